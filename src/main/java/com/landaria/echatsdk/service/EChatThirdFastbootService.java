package com.landaria.echatsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.landaria.echatsdk.core.EChatCore;

/**
 * Started with the chat screen: makes sure the chat service is up (EChatCore.preload), then stops.
 */
public class EChatThirdFastbootService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EChatCore.preload(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
