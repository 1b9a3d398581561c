/*
 * Returns absolute paths of the app's and the device's storage folders, reading the app-specific
 * ones from the application context; a folder the platform reports as null comes back as "".
 */
package com.landaria.echatsdk.utils;

import android.os.Environment;

import java.io.File;

/**
 * The app's and the device's folders; an external folder that is not there gives "".
 */
public final class PathUtils {

    private PathUtils() {
    }

    private static String path(File file) {
        // Callers test for "" rather than null: for example, getExternalCacheDir() is null while
        // shared storage is not mounted, so getExternalAppCachePath() returns "".
        return file == null ? "" : file.getAbsolutePath();
    }

    public static String getDataPath() {
        return path(Environment.getDataDirectory());
    }

    public static String getInternalAppCachePath() {
        return path(AppContextProvider.getApplication().getCacheDir());
    }

    public static String getInternalAppFilesPath() {
        return path(AppContextProvider.getApplication().getFilesDir());
    }

    public static String getExternalStoragePath() {
        return path(Environment.getExternalStorageDirectory());
    }

    public static String getExternalDownloadsPath() {
        return path(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }

    public static String getExternalPicturesPath() {
        return path(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    public static String getExternalAppCachePath() {
        return path(AppContextProvider.getApplication().getExternalCacheDir());
    }

    public static String getExternalAppFilesPath() {
        // A null type asks for the root of the app's external files folder; the named types below
        // are subfolders of that root.
        return path(AppContextProvider.getApplication().getExternalFilesDir(null));
    }

    public static String getExternalAppPicturesPath() {
        return path(AppContextProvider.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    public static String getExternalAppDownloadPath() {
        return path(AppContextProvider.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
    }
}
