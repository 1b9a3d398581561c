// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, not served here): there is no
// Getui server, so initialize only remembers the app and registerPushIntentService the service
// that hears its pushes; deliver is what that server does with a message for this device: it hands
// the payload to that service.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context mContext;
    private Class<? extends Service> mIntentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        mIntentService = service;
    }

    /** Pushes a message to this device; false while the SDK is not started or no service hears it. */
    public boolean deliver(byte[] payload) {
        if (mContext == null || mIntentService == null) {
            return false;
        }
        mContext.startService(new Intent(mContext, mIntentService).putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
        return true;
    }
}
