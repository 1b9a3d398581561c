/*
 * Builds the query fields for a visitor event. The app credentials are always sent. The visitor is
 * identified either by the given metaData or, when that is null or empty, by the encrypted visitor
 * id plus a "from" value of 3.
 */
package com.landaria.echatsdk.core;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;

class SendVisEvtParams extends HashMap<String, String> {
    final SendVisEvtTask task;
    final String metaData;

    SendVisEvtParams(SendVisEvtTask task, String metaData) {
        super();
        this.task = task;
        this.metaData = metaData;
        put("appId", this.task.core.getAppId());
        put("appSecret", this.task.core.getAppSecret());
        // TextUtils.isEmpty is true for both null and "", so a visitor with no stored metaData
        // falls back to the encrypted id.
        if (!TextUtils.isEmpty(this.metaData)) {
            put("metaData", URLEncoder.encode(this.metaData));
        } else {
            put("encryptVId", URLEncoder.encode(this.task.core.getEncryptVisitorId()));
            put("from", String.valueOf(3));
        }
    }
}
