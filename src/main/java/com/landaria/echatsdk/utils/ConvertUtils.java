package com.landaria.echatsdk.utils;

import android.content.res.Resources;

/**
 * Unit conversions.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The milliseconds counted in the given unit (e.g. 1000 for seconds). */
    public static long millis2TimeSpan(long millis, int unit) {
        return millis / unit;
    }

    /** The byte count in the given unit (e.g. 1048576 for MB). */
    public static double byte2MemorySize(long byteSize, int unit) {
        return byteSize < 0 ? -1 : (double) byteSize / unit;
    }
}
