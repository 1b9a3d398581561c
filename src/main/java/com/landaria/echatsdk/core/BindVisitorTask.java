/*
 * Carries one bind request's inputs and, when run, enqueues a request to the sdkLogin endpoint on
 * the core's API host. BindVisitorParams builds the fields from this task and BindVisitorCallback
 * handles the reply. Both read everything back through this object, so it holds the shared state
 * for the whole round trip.
 */
package com.landaria.echatsdk.core;

import com.landaria.echatsdk.utils.privacy.HttpManager;

class BindVisitorTask implements Runnable {
    final EChatCore core;
    final String metaData;
    final String pushInfo;
    final EChatSDK.VisitorBindStatusCallback callback;
    final String userKey;

    BindVisitorTask(EChatCore core, String metaData, String pushInfo,
                    EChatSDK.VisitorBindStatusCallback callback, String userKey) {
        this.core = core;
        this.metaData = metaData;
        this.pushInfo = pushInfo;
        this.callback = callback;
        this.userKey = userKey;
    }

    @Override
    public void run() {
        final HttpManager httpManager = HttpManager.getInstance(core.getContext().getApplicationContext());
        httpManager.enqueueRequest("https://" + core.getApiServerHost() + "/chatapi/sdkLogin", 0,
                new BindVisitorParams(this),
                new BindVisitorCallback(this));
    }
}
