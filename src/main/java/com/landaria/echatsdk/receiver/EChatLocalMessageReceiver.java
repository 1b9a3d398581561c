package com.landaria.echatsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.landaria.echatsdk.model.SDKMessage;
import com.landaria.echatsdk.utils.EChatPushManager;
import com.landaria.echatsdk.utils.LogUtils;

@Keep
public abstract class EChatLocalMessageReceiver extends BroadcastReceiver {
  private static final String TAG = "EChat_Msg_Receive";

  @Override
  @Keep
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    LogUtils.iTag(TAG," current packageName："+context.getPackageName());
    String packageName = intent.getStringExtra("extra_sdk_package_name");
    LogUtils.iTag(TAG," broadcast packageName："+packageName);
    if(!context.getPackageName().equals(packageName)){
      return;
    }
    if ("com.landaria.echatsdk.action.SDK_LOCAL_MSG_NEW_MSG".equals(action)) {
      SDKMessage sdkMessage = intent.getParcelableExtra("extra_new_message");
      receiveNewMsg(context,sdkMessage);
    }else if("com.landaria.echatsdk.action.SDK_UNREAD_CHANGE".equals(action)){
      int count = intent.getIntExtra("extra_unread_change",0);
      long time = intent.getLongExtra("extra_unread_time",0);
      unreadCountChange(context,count,time);
    }else if("com.landaria.echatsdk.action.CLEAR_UNREAD_COUNT".equals(action)){
      clearUnRead(context);
    }
  }

  @Keep
  public void receiveNewMsg(Context context, SDKMessage sdkMessage){
    EChatPushManager.getInstance().handleLocalPush(sdkMessage).notifyChange(context);
  }

  @Keep
  public void unreadCountChange(Context context, int count, long time) {
    EChatPushManager.getInstance().clear().setLocalCount(count).setMsgLastTimestamp(time).notifyChange(context);
  }

  @Keep
  public void clearUnRead(Context context) {
    EChatPushManager.getInstance().clear().notifyChange(context);
  }

}
