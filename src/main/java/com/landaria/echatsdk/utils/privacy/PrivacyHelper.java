package com.landaria.echatsdk.utils.privacy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The chat's state in memory for the running conversation (e.g. the upload status of each file
 * and the list of files uploading); cleared when a chat ends.
 */
public class PrivacyHelper {

    private static final PrivacyHelper INSTANCE = new PrivacyHelper();
    private final Map<String, Object> values = new HashMap<>();

    public static PrivacyHelper getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized void putInteger(String key, Integer value) {
        values.put(key, value);
    }

    public synchronized void putStringList(String key, ArrayList<String> value) {
        values.put(key, value == null ? null : new ArrayList<>(value));
    }

    public synchronized void remove(String key) {
        values.remove(key);
    }

    public synchronized void clear() {
        values.clear();
    }
}
