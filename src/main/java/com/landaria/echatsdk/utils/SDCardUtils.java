/*
 * Checks whether the shared external storage is mounted, and gives its absolute path or the empty
 * string when it is not mounted.
 */
package com.landaria.echatsdk.utils;

import android.os.Environment;

/**
 * The shared external storage.
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    public static boolean isSDCardEnableByEnvironment() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardPathByEnvironment() {
        return isSDCardEnableByEnvironment() ? Environment.getExternalStorageDirectory().getAbsolutePath() : "";
    }
}
