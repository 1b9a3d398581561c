/*
 * Builder that collects image sources and settings; launch then works through them one by one on a
 * new thread named CompressTask. compress copies a content Uri into a file in the target directory
 * and reads file Uris and paths in place. Files at or under the ignore size are returned as they
 * are; others are decoded with a power-of-two sample size and written as a JPEG at quality 60.
 * Listener calls are posted to the main looper: onStart, then either onSuccess with the files in
 * source order or onError with the first failure.
 */
package com.landaria.echatsdk.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks picked images before they are sent. Each image (a path or a content Uri) no larger than
 * ignoreBy KB comes back as it is; any other is scaled down by powers of two until its longer side
 * is at most 1280 pixels and written as a JPEG into the target directory. The work runs on a
 * worker thread; the listener hears on the main thread.
 */
public class CompressTask {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private final Context context;
    private final List<Object> sources = new ArrayList<>();
    /**
     * Threshold in KB: a file whose byte length is at most ignoreKb * 1024 skips compression; the
     * default is 100.
     */
    private int ignoreKb = 100;
    private String targetDir;
    private OnCompressListener listener;

    private CompressTask(Context context) {
        // Only the application context is kept, so a running task does not hold a reference to the
        // calling activity.
        this.context = context.getApplicationContext();
    }

    public static CompressTask with(Context context) {
        return new CompressTask(context);
    }

    /** Paths (String) or Uris. */
    public <T> CompressTask load(List<T> list) {
        // Elements are stored as Object; compress turns anything that is not a Uri into a path
        // with String.valueOf, so a null element becomes the path "null" and fails with "no such
        // file".
        sources.addAll(list);
        return this;
    }

    public CompressTask ignoreBy(int sizeKb) {
        this.ignoreKb = sizeKb;
        return this;
    }

    public CompressTask setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public CompressTask setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            // onStart is posted before the worker thread starts, so the main looper handles it
            // ahead of onSuccess or onError.
            main.post(listener::onStart);
        }
        new Thread(() -> {
            try {
                final List<File> files = new ArrayList<>();
                for (Object source : sources) {
                    // The loop stops at the first failing source; files already produced stay on
                    // disk and are not reported.
                    files.add(compress(source));
                }
                if (listener != null) {
                    main.post(() -> listener.onSuccess(files));
                }
            } catch (final Throwable e) {
                if (listener != null) {
                    main.post(() -> listener.onError(e));
                }
            }
        }, "CompressTask").start();
    }

    private File dir() {
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        // The result of mkdirs is ignored; a directory that cannot be created surfaces later as an
        // IOException from FileOutputStream.
        dir.mkdirs();
        return dir;
    }

    private File compress(Object source) throws IOException {
        File file;
        if (source instanceof Uri && !"file".equals(((Uri) source).getScheme())) {
            // The copied source stays in the target directory after compression, and when it is
            // small enough it is the file returned.
            file = new File(dir(), "source_" + System.nanoTime());
            try (InputStream in = context.getContentResolver().openInputStream((Uri) source);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot read " + source);
                }
                byte[] buffer = new byte[8192];
                int read;
                // InputStream.read returns 0 only for a zero-length buffer, so stopping at
                // anything not above 0 still copies to the end of the stream.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
        } else {
            file = new File(source instanceof Uri ? ((Uri) source).getPath() : String.valueOf(source));
        }
        if (!file.isFile()) {
            throw new IOException("no such file: " + file);
        }
        if (file.length() <= ignoreKb * 1024L) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // E.g. a 4000x3000 image: 4000/1 and 4000/2 exceed 1280, but 4000/4 = 1000 does not, so
        // sample is 4 and the decoded bitmap is about 1000x750. When bounds decoding fails, both
        // sides are -1 and sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // decodeFile returns null for data it cannot read as an image.
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        // Names come from System.nanoTime. The output is always JPEG, so any transparency in the
        // source is lost.
        File target = new File(dir(), System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            // recycle runs even if writing fails, releasing the bitmap's pixel memory at once.
            bitmap.recycle();
        }
        return target;
    }
}
