package com.landaria.echatsdk.receiver;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.landaria.echatsdk.ui.base.ListFragmentDialog;
import com.landaria.echatsdk.ui.common.DownloadManagerCallback;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.helper.PermissionHelper;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

import java.lang.ref.WeakReference;

public class DownloadVideoReceiver extends BroadcastReceiver {
  private static final String TAG = "EChat_DownloadSYS";
  private WeakReference<Activity> activityRef = null;

  public DownloadVideoReceiver(Activity activity) {
    if (activity instanceof DownloadManagerCallback) {
      activityRef = new WeakReference<>(activity);
    } else {
      throw new UnsupportedOperationException("must implements DownloadManagerCallback");
    }
  }

  final Activity getActivity() {
    return activityRef == null ? null : activityRef.get();
  }

  private Activity getCurrentActivity(){
    return getActivity();
  }
  public DownloadManagerCallback getCallback() {
    return ((DownloadManagerCallback) getActivity());
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent) {
    String action = paramIntent.getAction();
    Bundle bundle = paramIntent.getExtras();
    if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(action)) {
      if(getActivity()==null){
        LogUtils.eTag(TAG,"Activity is null.");
      }else{
        String remoteUrl = bundle.getString("extra_video_url");
        String fileName = bundle.getString("extra_video_file_name");
        showDownloadChoice((FragmentActivity) getActivity(), remoteUrl, fileName);
      }
    }
  }


  private void showDownloadChoice(FragmentActivity activity, final String videoUrl, final String fileName) {
    ListFragmentDialog dialog = new ListFragmentDialog(
        new ListFragmentDialog.OnItemClickListener() {
          @Override
          public void onClick(int which) {
            switch (which) {
              case 1:
                PermissionUtils.permission("android.permission-group.STORAGE")
                    .rationale(new PermissionUtils.RationaleListener() {
                      @Override
                      public void onRationale(PermissionUtils.RationaleListener.ShouldRequest request) {
                        PermissionHelper.showRationaleDialog(request, getActivity());
                      }
                    })
                    .callback(new PermissionUtils.SimpleCallback() {
                      @Override
                      public void onAllGranted() {
                        ToastUtils.showShort(I18nUtils.getInstance(activity).getString("downloading"));
                        enqueueDownload(videoUrl,fileName);
                      }

                      @Override
                      public void onSomeDenied() {
                        PermissionHelper.showDeniedDialog(getActivity());
                      }
                    })
                    .request();
                break;
            }
          }
        }
    );
    dialog.show(activity.getSupportFragmentManager(),"");
  }

  final void enqueueDownload(String videoUrl, String fileName) {
    DownloadManager.Request item = new DownloadManager.Request(Uri.parse(videoUrl));
    // Allow scanning by MediaScanner
    item.allowScanningByMediaScanner();
    item.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    item.allowScanningByMediaScanner();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
      item.setAllowedOverMetered(true);
    }
    item.setVisibleInDownloadsUi(true);
    item.setAllowedOverRoaming(true);
    item.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
    item.setTitle("下载：" + fileName);
    item.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, fileName);
    // Allow scanning by MediaScanner
    item.allowScanningByMediaScanner();

    long fileId = ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(item);
    getCallback().addDownloadId(fileId);
  }
}
