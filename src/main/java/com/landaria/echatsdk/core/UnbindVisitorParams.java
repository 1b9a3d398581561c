/*
 * Builds the unbind request's fields: the app credentials, the metaData that run() read from the
 * store, and the task's pushInfo, both URL-encoded.
 */
package com.landaria.echatsdk.core;

import java.net.URLEncoder;
import java.util.HashMap;

class UnbindVisitorParams extends HashMap<String, String> {
    final UnbindVisitorTask task;
    final String metaData;

    UnbindVisitorParams(UnbindVisitorTask task, String metaData) {
        super();
        this.task = task;
        this.metaData = metaData;
        put("appId", this.task.core.getAppId());
        put("appSecret", this.task.core.getAppSecret());
        put("metaData", URLEncoder.encode(this.metaData));
        put("pushInfo", URLEncoder.encode(this.task.pushInfo));
    }
}
