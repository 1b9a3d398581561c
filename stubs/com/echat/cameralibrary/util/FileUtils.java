// Stand-in for the chat SDK's camera library (com.echat.cameralibrary, unpublished): file helpers.
package com.echat.cameralibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Saves bitmap as a JPEG in the folder dir of the app's pictures directory and returns its
     * path, or null when it cannot be written.
     */
    public static String saveBitmap(Context context, String dir, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dir);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
