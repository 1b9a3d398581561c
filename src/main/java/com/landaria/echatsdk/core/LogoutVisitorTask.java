/*
 * Carries one logout request's inputs and, when run, enqueues a request to the sdkLogout endpoint
 * on the core's API host. LogoutVisitorParams builds the fields from this task and
 * LogoutVisitorCallback reports the result. Unlike UnbindVisitorTask, it sends the caller's
 * metaData without checking the store first.
 */
package com.landaria.echatsdk.core;

import com.landaria.echatsdk.utils.privacy.HttpManager;

class LogoutVisitorTask implements Runnable {
    final EChatCore core;
    final String metaData;
    final String pushInfo;
    final EChatSDK.VisitorLogoutStatusCallback callback;

    LogoutVisitorTask(EChatCore core,
                      String metaData,
                      String pushInfo,
                      EChatSDK.VisitorLogoutStatusCallback callback) {
        this.core = core;
        this.metaData = metaData;
        this.pushInfo = pushInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        final HttpManager httpManager = HttpManager.getInstance(core.getContext().getApplicationContext());
        httpManager.enqueueRequest("https://" + core.getApiServerHost() + "/chatapi/sdkLogout", 0,
                new LogoutVisitorParams(this),
                new LogoutVisitorCallback(this));
    }
}
