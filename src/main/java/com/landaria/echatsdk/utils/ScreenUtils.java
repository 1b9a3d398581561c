package com.landaria.echatsdk.utils;

import android.content.res.Resources;

/**
 * The screen's size.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
