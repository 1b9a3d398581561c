/*
 * Stores objects as JSON strings in a private SharedPreferences file, converting with JsonUtil in
 * both directions.
 */
package com.landaria.echatsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Objects kept as JSON in a named SharedPreferences file.
 */
public class ObjectPreferences {

    private final SharedPreferences sp;

    public ObjectPreferences(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putObject(String key, Object object) {
        // commit() writes to disk synchronously on the calling thread, and its success result is
        // dropped.
        sp.edit().putString(key, JsonUtil.toJSON(object)).commit();
    }

    public <T> T getObject(String key, Class<T> clazz) {
        return JsonUtil.toBean(sp.getString(key, null), clazz);
    }
}
