/*
 * Copies an input stream into a file in 8 KB chunks, creating missing parent folders first, and
 * turns every outcome into a boolean, logging I/O errors instead of throwing them.
 */
package com.landaria.echatsdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes streams to files.
 */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    public static boolean writeFileFromIS(File file, InputStream is) {
        if (file == null || is == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtils.eTag(EChatConstants.LOG_UTILS, e);
            return false;
        } finally {
            // Once the try is reached, the input stream is closed even if opening the file failed,
            // so callers must not read it afterwards; the early returns above leave it open.
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
