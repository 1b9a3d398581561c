package com.landaria.echatsdk.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.landaria.echatsdk.utils.LogUtils;

import java.util.Date;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class EChatJobService extends JobService {
  private static final String LOG_TAG = "EChat_ChatService";

  @Override
  public void onCreate() {
    super.onCreate();
    LogUtils.iTag(LOG_TAG, "JobService Created");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LogUtils.iTag(LOG_TAG, "JobService Destroyed");
  }

  @Override
  public boolean onStartJob(JobParameters params) {
    LogUtils.iTag(LOG_TAG, "JobService on start job: " + params.getJobId() + " ,time: " + new Date().toString());
    Intent it = new Intent(this, EChatService.class);
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
      it.putExtra("extra_sdk_service_mode", 2);
      try {
        startForegroundService(it);
      }catch (Exception e){
        LogUtils.eTag(LOG_TAG,e);
      }

      LogUtils.iTag(LOG_TAG, "JobService start Foreground Service");
    } else {
      LogUtils.iTag(LOG_TAG, "JobService start Normal Service");
      it.putExtra("extra_sdk_service_mode", 1);
      startService(it);
    }
    jobFinished(params, false);
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    LogUtils.iTag(LOG_TAG, "JobService on stop job: " + params.getJobId());
    return false;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return START_NOT_STICKY;
  }
}
