/*
 * Builds the bind request's fields: the app credentials from the core, plus the URL-encoded
 * encrypted visitor id, metaData and pushInfo taken from the task.
 */
package com.landaria.echatsdk.core;

import java.net.URLEncoder;
import java.util.HashMap;

class BindVisitorParams extends HashMap<String, String> {
    final BindVisitorTask task;

    BindVisitorParams(BindVisitorTask task) {
        super();
        this.task = task;
        put("appId", this.task.core.getAppId());
        put("appSecret", this.task.core.getAppSecret());
        put("encryptVId", URLEncoder.encode(this.task.core.getEncryptVisitorId()));
        put("metaData", URLEncoder.encode(this.task.metaData));
        put("pushInfo", URLEncoder.encode(this.task.pushInfo));
    }
}
