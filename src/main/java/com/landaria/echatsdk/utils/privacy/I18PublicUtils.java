package com.landaria.echatsdk.utils.privacy;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The language the chat runs in: the one set by the app, else the device's (e.g. "zh-CN").
 */
public class I18PublicUtils {

    private static I18PublicUtils instance;
    private String lan;

    private I18PublicUtils(Context context) {
        lan = defaultLanguage();
    }

    public static synchronized I18PublicUtils getInstance(Context context) {
        if (instance == null) {
            instance = new I18PublicUtils(context);
        }
        return instance;
    }

    public I18PublicUtils init(String lan) {
        if (!TextUtils.isEmpty(lan)) {
            this.lan = lan;
        }
        return this;
    }

    /** The device's language as a tag such as "zh-CN". */
    public static String defaultLanguage() {
        Locale locale = Locale.getDefault();
        return TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage()
                : locale.getLanguage() + "-" + locale.getCountry();
    }

    public String getLan() {
        return lan;
    }
}
