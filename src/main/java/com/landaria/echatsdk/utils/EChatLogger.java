package com.landaria.echatsdk.utils;

import android.util.Log;

/**
 * Logs that go to Logcat even when the SDK's own log is off.
 */
public final class EChatLogger {

    private EChatLogger() {
    }

    public static void log(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static void logError(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }
}
