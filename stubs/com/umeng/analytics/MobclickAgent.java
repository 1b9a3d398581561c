// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common; the served builds fail JVM bytecode
// verification): a statistics service with nowhere to report to. Page views and events are
// dropped, or written to the log when UMConfigure's log switch is on.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String pageName) {
        log("page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        log("page end " + pageName);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        log("event " + eventId + " " + params);
    }

    private static void log(String message) {
        if (UMConfigure.isLogEnabled()) {
            Log.d(TAG, message);
        }
    }
}
