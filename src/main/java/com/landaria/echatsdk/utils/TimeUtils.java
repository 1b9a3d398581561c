package com.landaria.echatsdk.utils;

/**
 * The clock the SDK stamps messages with.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
