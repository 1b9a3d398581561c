/*
 * String store with optional expiry, backed by SharedPreferences. Each key's deadline, in epoch
 * milliseconds, is stored beside it under key + "#expire", and getString removes an expired pair
 * when it reads it.
 */
package com.landaria.echatsdk.utils.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import com.landaria.echatsdk.utils.AppContextProvider;

/**
 * A named store of texts that may expire: a value put with a lifetime (in seconds) reads as
 * missing once that time has passed.
 */
public class CacheStore {

    private static final String EXPIRE_SUFFIX = "#expire";
    private final SharedPreferences sp;

    private CacheStore(String name) {
        sp = AppContextProvider.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on each call; wrappers with the same name share one underlying
     * SharedPreferences file.
     */
    public static CacheStore getStore(String name) {
        return new CacheStore(name);
    }

    public void put(String key, String value) {
        // Removing the deadline means a plain put never expires, even when the key had a deadline
        // before.
        sp.edit().putString(key, value).remove(key + EXPIRE_SUFFIX).apply();
    }

    public void put(String key, String value, int saveTimeSeconds) {
        // E.g. saveTimeSeconds 60 stored at time t gives a deadline of t + 60000 ms; a zero or
        // negative lifetime gives a deadline at or before now.
        sp.edit().putString(key, value)
                .putLong(key + EXPIRE_SUFFIX, System.currentTimeMillis() + saveTimeSeconds * 1000L)
                .apply();
    }

    public String getString(String key, String defaultValue) {
        long expire = sp.getLong(key + EXPIRE_SUFFIX, 0L);
        // A deadline of 0 means none; a deadline equal to the current millisecond still reads as
        // alive.
        if (expire != 0L && expire < System.currentTimeMillis()) {
            remove(key);
            return defaultValue;
        }
        return sp.getString(key, defaultValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).remove(key + EXPIRE_SUFFIX).apply();
    }
}
