package com.landaria.echatsdk.utils.privacy;

import android.content.Context;

/**
 * The chat's texts by key: the string resource of that name, in the device's language; a key
 * with no resource reads as itself.
 */
public class I18nUtils {

    private static I18nUtils instance;
    private final Context context;

    private I18nUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized I18nUtils getInstance(Context context) {
        if (instance == null) {
            instance = new I18nUtils(context);
        }
        return instance;
    }

    public String getString(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }
}
