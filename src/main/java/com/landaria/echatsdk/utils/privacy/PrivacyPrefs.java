package com.landaria.echatsdk.utils.privacy;

import com.landaria.echatsdk.utils.EChatConstants;
import com.landaria.echatsdk.utils.SPUtils;

/**
 * Single text settings of the SDK kept across runs (e.g. the H5 resource server, the service's
 * start mode).
 */
public final class PrivacyPrefs {

    private PrivacyPrefs() {
    }

    private static SPUtils sp() {
        return SPUtils.getInstance(EChatConstants.SP_NAME);
    }

    public static String getValue(String key) {
        return sp().getString(key, null);
    }

    public static String getValue(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static void putValue(String key, String value) {
        sp().put(key, value, true);
    }
}
