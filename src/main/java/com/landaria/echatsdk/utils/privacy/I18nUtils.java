package com.landaria.echatsdk.utils.privacy;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The chat's texts by key: the string resource of that name, in the device's language; a key
 * with no resource reads as itself.
 */
public class I18nUtils {

    private static I18nUtils instance;
    private Context context;

    private I18nUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized I18nUtils getInstance(Context context) {
        if (instance == null) {
            instance = new I18nUtils(context);
        }
        return instance;
    }

    /** Reads the texts in the given language (a tag such as "en" or "zh-CN") from now on. */
    public void init(String lan) {
        if (TextUtils.isEmpty(lan)) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.forLanguageTag(lan.replace('_', '-')));
        context = context.getApplicationContext().createConfigurationContext(configuration);
    }

    public String getString(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }
}
