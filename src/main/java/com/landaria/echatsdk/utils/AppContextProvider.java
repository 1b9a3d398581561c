/*
 * Static store for the Application the SDK was started with, for code that has no Context of its
 * own. Until setApplication runs, every getter returns null.
 */
package com.landaria.echatsdk.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application the SDK was started with.
 */
public final class AppContextProvider {

    private static Application application;

    private AppContextProvider() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    /**
     * Returns null before setApplication rather than throwing.
     */
    public static Context getContext() {
        return application == null ? null : application.getApplicationContext();
    }
}
