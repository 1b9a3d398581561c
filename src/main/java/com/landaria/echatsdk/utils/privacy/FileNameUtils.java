package com.landaria.echatsdk.utils.privacy;

import android.text.Html;
import android.text.TextUtils;

import com.landaria.echatsdk.core.EChatCore;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Ids, names and small text helpers of the chat.
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** A new random id (32 hex digits). */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The conversations whose messages the running chat shows. */
    public static List<String> getMessageGroupIds() {
        return Collections.singletonList(EChatCore.getInstance().getMessageGroupId());
    }

    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className, false, FileNameUtils.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** Rich text (HTML) as plain text. */
    public static String convert(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /** The device's language as a tag such as "zh-CN". */
    public static String getDefaultLanguage() {
        return I18PublicUtils.defaultLanguage();
    }
}
