package com.landaria.echatsdk.receiver;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landaria.echatsdk.ui.common.DownloadManagerCallback;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

import java.lang.ref.WeakReference;

public class DownloadCompleteReceiver extends BroadcastReceiver {

  private WeakReference<Activity> activityRef = null;

  public DownloadCompleteReceiver(Activity activity) {
    if (activity instanceof DownloadManagerCallback) {
      activityRef = new WeakReference<>(activity);
    } else {
      throw new UnsupportedOperationException("must implements JavaScriptModeCallback");
    }
  }

  private Activity getActivity(){
    return activityRef==null?null:activityRef.get();
  }

  private Activity getCurrentActivity(){
    return getActivity();
  }

  public DownloadManagerCallback getCallback(){
    return ((DownloadManagerCallback) getActivity());
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent) {
    if (paramIntent != null){
      if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(paramIntent.getAction())){
        long fileId = paramIntent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
        if(getCallback().containsDownloadId(fileId)){
          getCallback().removeDownloadId(fileId);
          ToastUtils.showShort(I18nUtils.getInstance(paramContext).getString("saveSuccess"));
        }
      }
    }
  }
}
