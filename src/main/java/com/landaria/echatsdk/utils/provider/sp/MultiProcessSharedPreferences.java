/*
 * Reads and edits a named SharedPreferences file opened with MODE_MULTI_PROCESS through the
 * application from AppContextProvider. Each getInstance call builds a new wrapper that holds only
 * the name, and each read or edit reopens the file through sp(), so no SharedPreferences object is
 * kept here.
 */
package com.landaria.echatsdk.utils.provider.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.landaria.echatsdk.utils.AppContextProvider;

/**
 * A SharedPreferences file that each process reads afresh, for the values the app's process and
 * the chat's process both use.
 */
public final class MultiProcessSharedPreferences {

    private final String name;

    private MultiProcessSharedPreferences(String name) {
        this.name = name;
    }

    public static MultiProcessSharedPreferences getInstance(String name) {
        return new MultiProcessSharedPreferences(name);
    }

    /**
     * MODE_MULTI_PROCESS is deprecated, hence the suppressed warning; reopening the file on every
     * call makes each read go through getSharedPreferences again.
     */
    @SuppressWarnings("deprecation")
    private SharedPreferences sp() {
        return AppContextProvider.getApplication().getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Changes reach the file only once the caller commits or applies the returned editor.
     */
    public SharedPreferences.Editor edit() {
        return sp().edit();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
