package com.landaria.echatsdk.utils.privacy;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.Html;
import android.text.TextUtils;

import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.utils.AppContextProvider;
import com.landaria.echatsdk.utils.EChatUtils;

import java.io.File;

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

    /** The name with the characters no file name may hold replaced by "_". */
    public static String formatFileName(String name) {
        return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** Opens the link in a browser tab over the app. */
    public static void openInCustomTab(Activity activity, String url, int toolbarColor, int secondaryToolbarColor) {
        EChatUtils.openBrowser(activity, url);
    }

    /** Whether a picked file can be sent: it must exist and be no larger than the upload limit. */
    public static int validatePath(String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return MediaValidationResult.NOT_FOUND;
        }
        return file.length() > uploadLimit() ? MediaValidationResult.TOO_LARGE : MediaValidationResult.VALID;
    }

    public static int validateUri(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return MediaValidationResult.NOT_FOUND;
            }
            int index = cursor.getColumnIndex(OpenableColumns.SIZE);
            long size = index < 0 ? 0 : cursor.getLong(index);
            return size > uploadLimit() ? MediaValidationResult.TOO_LARGE : MediaValidationResult.VALID;
        } catch (Exception e) {
            return MediaValidationResult.NOT_FOUND;
        }
    }

    /** The configured upload limit in bytes; 0 (unset) means 5 MiB. */
    private static long uploadLimit() {
        long size = ConfigStore.getGlobeData().uploadFileSize;
        return size == 0L ? 5242880L : size;
    }

    /** The outcome of validatePath/validateUri. */
    public static final class MediaValidationResult {
        public static final int VALID = 0;
        public static final int NOT_FOUND = 1;
        public static final int TOO_LARGE = 2;

        private MediaValidationResult() {
        }

        public static boolean isValid(int result) {
            return result == VALID;
        }

        public static String getErrorMessage(int result) {
            return I18nUtils.getInstance(AppContextProvider.getContext())
                    .getString(result == TOO_LARGE ? "fileSizeLimit" : "fileNotExist");
        }
    }
}
