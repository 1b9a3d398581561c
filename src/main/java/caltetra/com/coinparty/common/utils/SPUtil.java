/*
 * Wraps one private SharedPreferences file as static get and set helpers for booleans, strings,
 * ints, floats, longs and string sets, plus key removal. Every method first makes sure the shared
 * static handle exists, opening it from whatever Context the first caller passes, so later calls
 * ignore their Context argument. Writes go through apply, which returns at once and saves in the
 * background, except the string-set writer, which uses commit and reports success. Reading a key
 * with a getter of a different type than it was written with throws ClassCastException.
 */
package caltetra.com.coinparty.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SPUtil {

    /**
     * Name of the preferences file; changing it makes every key written before unreachable.
     */
    private static String XML_NAME = "hlkzww";

    /**
     * Created on first use and shared by every method for the life of the process.
     */
    private static SharedPreferences sp;

    /**
     * 保存布尔类型的值
     */
    public static void setBoolean(Context context, String key, boolean value) {
        // Lazy open, repeated in each method so that any of them may be the first call.
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * 获取布尔类型的值
     *
     * @param defValue 默认值
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, defValue);
    }

    /**
     * 保存字符串类型的值
     */
    public static void setString(Context context, String key, String value) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, value).apply();
    }

    /**
     * 获取字符串类型的值
     */
    public static String getString(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        // Missing keys read as an empty string, not null.
        return sp.getString(key, "");
    }

    /**
     * 保存int类型的值
     */
    public static void setInt(Context context, String key, int value) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, value).apply();
    }

    /**
     * 获取int类型的值
     */
    public static int getInt(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        // Missing keys read as 0; use the three-argument overload when 0 is a real value.
        return sp.getInt(key, 0);
    }

    /**
     * 获取int类型的值
     */
    public static int getInt(Context context, String key, int distValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        return sp.getInt(key, distValue);
    }

    /**
     * 保存Float类型的值
     */
    public static void setFloat(Context context, String key, float value) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putFloat(key, value).apply();
    }

    /**
     * 获取Float类型的值
     */
    public static Float getFloat(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        // Boxed on return, so a missing key gives 0.0, never null.
        return sp.getFloat(key, 0);
    }


    /**
     * 保存long类型的值
     */
    public static void setLong(Context context, String key, long value) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putLong(key, value).apply();
    }

    /**
     * 获取long类型的值
     */
    public static Long getLong(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        return sp.getLong(key, 0);
    }


    public static boolean setList(Context context, String key, Set<String> set_strings) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        // commit writes synchronously on the calling thread and returns false if saving fails,
        // unlike the other setters.
        return sp.edit().putStringSet(key, set_strings).commit();
    }

    public static Set<String> getList(Context context, String key, Set<String> set_string) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        // The default set is returned as given when the key is missing; the returned set should
        // not be modified in place.
        return sp.getStringSet(key, set_string);
    }

    /**
     * 删除
     */
    public static void remove(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().remove(key).apply();

    }

    public static void remove(Context context, String... key) {
        if (sp == null) {
            sp = context.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        // All keys go into one editor so they are removed in a single write; zero keys still
        // applies an empty edit.
        for (String k : key) {
            editor.remove(k);
        }
        editor.apply();

    }

}
