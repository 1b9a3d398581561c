/*
 * Unbinds a stored user, but only when the caller's pushInfo matches what the store holds for
 * userKey and that user still has metaData.
 */
package com.landaria.echatsdk.core;

import com.landaria.echatsdk.utils.privacy.HttpManager;
import com.landaria.echatsdk.utils.privacy.MetaDataStore;

class UnbindVisitorTask implements Runnable {
    final EChatCore core;
    final String pushInfo;
    final String userKey;
    final EChatSDK.VisitorBindStatusCallback callback;

    UnbindVisitorTask(EChatCore core, String pushInfo, String userKey, EChatSDK.VisitorBindStatusCallback callback) {
        this.core = core;
        this.pushInfo = pushInfo;
        this.userKey = userKey;
        this.callback = callback;
    }

    @Override
    public void run() {
        final MetaDataStore dataStore = core.getVisitorStore();
        // switchUser changes the store's current user as a side effect, and that change stays even
        // when the check fails. For example, a stored pushInfo of "A" with a caller passing "B"
        // fails the check.
        final boolean matched = pushInfo.equals(dataStore.switchUser(userKey).getPushInfo())
                && dataStore.getMetaData() != null;
        if (!matched) {
            // A mismatch is reported through the bind-status callback without any network request.
            core.notifyBindStatus(callback, false, "data mismatch");
        } else {
            // The metaData is read again after the check; it is the same user's value that the
            // check just required to be non-null.
            final String metaData = dataStore.getMetaData();
            final HttpManager httpManager = HttpManager.getInstance(core.getContext().getApplicationContext());
            httpManager.enqueueRequest("https://" + core.getApiServerHost() + "/chatapi/sdkLogout", 0,
                    new UnbindVisitorParams(this, metaData),
                    new UnbindVisitorCallback(this));
        }
    }
}
