/*
 * Converts between JSON text, org.json objects, maps and beans; the bean conversions share one
 * Gson instance, and the text readers log and return null on empty or malformed input.
 */
package com.landaria.echatsdk.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON in and out for the SDK: beans through Gson, loose reading through org.json. Text that does
 * not parse gives null, not an exception.
 */
public final class JsonUtil {

    public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private JsonUtil() {
    }

    public static String toJSON(Object object) {
        // An org.json object already knows its JSON text; handing it to Gson would serialize its
        // internal fields instead.
        if (object instanceof JSONObject) {
            return object.toString();
        }
        return gson.toJson(object);
    }

    public static JSONObject fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            LogUtils.eTag(EChatConstants.LOG_JSONUtils, e);
            return null;
        }
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Gson reports bad input with unchecked exceptions such as JsonSyntaxException, which
            // become a logged null; the JSON text null also yields null.
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            LogUtils.eTag(EChatConstants.LOG_JSONUtils, e);
            return null;
        }
    }

    /** As {@link #toBean(String, Class)}; with {@code log} false a failure is not logged. */
    public static <T> T toBean(String json, Class<T> clazz, boolean log) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            if (log) {
                LogUtils.eTag(EChatConstants.LOG_JSONUtils, e);
            }
            return null;
        }
    }

    public static <T> T toBean(Map<String, Object> map, Class<T> clazz) {
        if (map == null) {
            return null;
        }
        // The map goes through a JSON tree, so its keys must match the bean's field names; unlike
        // the string overloads, failures here are not caught.
        return gson.fromJson(gson.toJsonTree(map), clazz);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return toBean(json, clazz);
    }

    /** The object's top-level fields, each value as text. */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> toMap(JSONObject object) {
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return (Map<String, V>) map;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Every value is stored as text: {"a":1,"b":{"c":2}} becomes a="1" and b="{\"c\":2}",
            // and a JSON null becomes "null", so reads only succeed when V is String or a
            // supertype of it.
            map.put(key, String.valueOf(object.opt(key)));
        }
        return (Map<String, V>) map;
    }

    /** The map's entries, each value as text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <V> Map<String, V> toMap(Map source) {
        Map<String, Object> map = new HashMap<>();
        if (source == null) {
            return (Map<String, V>) map;
        }
        for (Object entry : source.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            // Keys and values both go through String.valueOf, so a null key or value becomes the
            // text "null".
            map.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return (Map<String, V>) map;
    }
}
