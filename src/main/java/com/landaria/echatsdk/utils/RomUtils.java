/*
 * Reports the device maker and its system version. On Huawei the version comes from the EMUI
 * system property, read through reflection; on other devices it comes from Build.DISPLAY.
 */
package com.landaria.echatsdk.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * The device maker's system: its name and version.
 */
public final class RomUtils {

    private RomUtils() {
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }

    /** The maker's system; on Huawei the EMUI version, e.g. "10.1.0". */
    public static RomInfo getRomInfo() {
        String version = isHuawei() ? systemProperty("ro.build.version.emui") : Build.DISPLAY;
        // Keeps only what follows the first underscore, so a value such as "EmotionUI_10.1.0"
        // gives "10.1.0"; a value with no underscore is kept whole.
        int separator = version.indexOf('_');
        return new RomInfo(Build.MANUFACTURER, separator >= 0 ? version.substring(separator + 1) : version);
    }

    private static String systemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so its get(key, default) is looked up
            // by reflection; any reflective failure yields "", which getRomInfo then returns as
            // the version.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /** The maker's name and the system's version. */
    public static final class RomInfo {
        private final String name;
        private final String version;

        RomInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }
}
