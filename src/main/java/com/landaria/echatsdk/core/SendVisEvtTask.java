/*
 * Carries one visitor event and its callback and, when run, posts the event as a JSON body to the
 * pushVisitorEvent/1.1 endpoint. SendVisEvtParams supplies the fields and SendVisEvtResultCallback
 * reports the outcome.
 */
package com.landaria.echatsdk.core;

import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.privacy.HttpManager;
import com.landaria.echatsdk.utils.privacy.MetaDataStore;

class SendVisEvtTask implements Runnable {
    final EChatCore core;
    final VisEvt visEvt;
    final EChatSDK.SendVisEvtCallback callback;

    SendVisEvtTask(EChatCore core, VisEvt evt, EChatSDK.SendVisEvtCallback callback) {
        this.core = core;
        this.visEvt = evt;
        this.callback = callback;
    }

    @Override
    public void run() {
        // MetaData is read from the shared store at run time, not at construction, so an event
        // queued before a bind completes is sent with the newer identity.
        final String metaData = MetaDataStore.getInstance().getMetaData();

        HttpManager.getInstance(core.getContext())
                .enqueuePostBody("https://" + core.getApiServerHost() + "/pushVisitorEvent/1.1",
                        new SendVisEvtParams(this, metaData),
                        JsonUtil.toJSON(visEvt),
                        new SendVisEvtResultCallback(this));
    }
}
