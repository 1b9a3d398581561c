package com.landaria.echatsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.model.SDKMessage;
import com.landaria.echatsdk.utils.EChatPushManager;

@Keep
public class EChatPrivacyReceiver extends BroadcastReceiver {
  private static final String TAG = "EChatPrivacyReceiver";

  @Override
  public void onReceive(Context context, Intent intent) {
    String packageName = intent.getStringExtra("extra_sdk_package_name");
    if(!context.getPackageName().equals(packageName)){
      return;
    }
    String action = intent.getAction();
    if(! EChatSDK.getInstance().isDisableDefaultNotification()){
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
    if("com.landaria.echatsdk.action.UPDATE_LAST_MESSAGE".equals(action)){
      SDKMessage sdkMessage = intent.getParcelableExtra("extra_update_message");
      updateMessage(context,sdkMessage);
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
    EChatPushManager.getInstance().clear();
    EChatPushManager.getInstance().notifyChange(context);
  }

  public void updateMessage(Context context, SDKMessage sdkMessage){
    EChatPushManager.getInstance().updateLastMessage(sdkMessage);
  }
}
