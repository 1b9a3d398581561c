/*
 * Builds the logout request's fields: the app credentials plus the task's URL-encoded metaData and
 * pushInfo, with no encrypted visitor id.
 */
package com.landaria.echatsdk.core;

import java.net.URLEncoder;
import java.util.HashMap;

class LogoutVisitorParams extends HashMap<String, String> {
    final LogoutVisitorTask task;

    LogoutVisitorParams(LogoutVisitorTask task) {
        super();
        this.task = task;
        put("appId", this.task.core.getAppId());
        put("appSecret", this.task.core.getAppSecret());
        put("metaData", URLEncoder.encode(this.task.metaData));
        put("pushInfo", URLEncoder.encode(this.task.pushInfo));
    }
}
