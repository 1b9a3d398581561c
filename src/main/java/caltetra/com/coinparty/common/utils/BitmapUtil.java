package caltetra.com.coinparty.common.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;


/**
 * Bitmap helpers: rasterizing drawables, JPEG compression to a size and saving to the gallery.
 */
public class BitmapUtil {

    public interface CompressCallBack {
        void success(List<String> pictures);
    }

    /**
     * Draws the drawable into a size x size bitmap; null when there is no drawable or no size.
     */
    public static Bitmap getBitmapFromVectorDrawable(Drawable drawable, int size) {
        if (drawable == null || size <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales the bitmap down to at most maxWidth px wide and writes it as a JPEG to path, lowering
     * the quality in steps of 10 until it is at most maxKb kilobytes (or the quality reaches 10).
     */
    public static void compressSize(Bitmap bitmap, String path, int maxWidth, int maxKb) {
        if (bitmap == null) return;
        Bitmap scaled = bitmap;
        if (bitmap.getWidth() > maxWidth && maxWidth > 0) {
            int height = (int) (bitmap.getHeight() * (maxWidth / (float) bitmap.getWidth()));
            scaled = Bitmap.createScaledBitmap(bitmap, maxWidth, Math.max(height, 1), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.writeTo(os);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * Compresses each image next to itself ("_c.jpg", 720 px wide, at most 200 KB) on a worker
     * thread, then hands the new paths to the callback on that thread.
     */
    public void compressImage(final List<String> paths, final CompressCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> pictures = new ArrayList<>();
                for (String path : paths) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    if (bitmap == null) continue;
                    String out = path + "_c.jpg";
                    compressSize(bitmap, out, 720, 200);
                    if (new File(out).exists()) pictures.add(out);
                }
                if (callBack != null) {
                    callBack.success(pictures);
                }
            }
        }).start();
    }

    /**
     * Inserts the bitmap into the media store's pictures as a JPEG.
     */
    public static void saveImageToGallery(Activity activity, Bitmap bitmap) {
        if (bitmap == null) return;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return;
        try (OutputStream os = activity.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
