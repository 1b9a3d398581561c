/*
 * Wraps one SharedPreferences file per name behind typed put, get, contains and remove calls.
 * Instances are cached by name, so repeated getInstance calls share one object. Each write opens
 * its own editor and ends in finish, which either commits synchronously or applies asynchronously.
 * The file is opened with the application from AppContextProvider.
 */
package com.landaria.echatsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * A named SharedPreferences file; each put applies, or commits when {@code isCommit} is true.
 */
public final class SPUtils {

    /**
     * Name-to-instance cache. It is a plain HashMap, and its only reader and writer is the
     * synchronized getInstance.
     */
    private static final Map<String, SPUtils> SP_UTILS_MAP = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = AppContextProvider.getApplication().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads asking for the same new name cannot each create and store
     * an instance.
     */
    public static synchronized SPUtils getInstance(String spName) {
        SPUtils spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    public void put(String key, String value, boolean isCommit) {
        finish(sp.edit().putString(key, value), isCommit);
    }

    public void put(String key, int value) {
        put(key, value, false);
    }

    public void put(String key, int value, boolean isCommit) {
        finish(sp.edit().putInt(key, value), isCommit);
    }

    public void put(String key, long value) {
        put(key, value, false);
    }

    public void put(String key, long value, boolean isCommit) {
        finish(sp.edit().putLong(key, value), isCommit);
    }

    public void put(String key, boolean value) {
        put(key, value, false);
    }

    public void put(String key, boolean value, boolean isCommit) {
        finish(sp.edit().putBoolean(key, value), isCommit);
    }

    /**
     * Each getter returns the default when the key is missing; a key stored with another type
     * makes SharedPreferences throw ClassCastException.
     */
    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        remove(key, false);
    }

    public void remove(String key, boolean isCommit) {
        finish(sp.edit().remove(key), isCommit);
    }

    /**
     * commit writes on the calling thread and returns a success flag, which is ignored here; apply
     * returns at once and writes in the background, so the two-argument put and the one-argument
     * remove never block.
     */
    private static void finish(SharedPreferences.Editor editor, boolean isCommit) {
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
