/*
 * Decodes bitmaps from a path or a file descriptor and writes a bitmap to a file, turning null
 * input into a null or false result instead of an exception.
 */
package com.landaria.echatsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes bitmaps.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap getBitmap(String filePath) {
        // BitmapFactory returns null when the file is missing or is not an image it can decode.
        return filePath == null ? null : BitmapFactory.decodeFile(filePath);
    }

    public static Bitmap getBitmap(FileDescriptor fd) {
        return fd == null ? null : BitmapFactory.decodeFileDescriptor(fd);
    }

    public static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        if (bitmap == null || filePath == null) {
            return false;
        }
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest lossy setting, and PNG ignores it. The result is
            // compress's own success flag, while failing to open the file is logged and gives
            // false.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
            return false;
        }
    }
}
