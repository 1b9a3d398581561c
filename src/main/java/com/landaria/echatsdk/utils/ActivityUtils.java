package com.landaria.echatsdk.utils;

import android.app.Activity;

/**
 * Closing the SDK's screens.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Finishes the screen unless it is already finishing. */
    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
