// Stand-in for the Luban image compressor (top.zibin:luban, not served here). launch() compresses
// the loaded image on a worker thread: a file the filter refuses, or no larger than ignoreBy KB,
// comes back as it is; any other image is scaled down by powers of two until its longer side is at
// most MAX_SIDE pixels and written as a JPEG into the target directory. The listener hears on the
// main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The builder only stores its settings until launch(), which posts onStart and then runs
 * compress() on a new thread named Luban; a missing file or an image that cannot be decoded throws
 * IOException, which reaches onError like any other Throwable. A 4000x3000 image gets sample 4
 * (4000, 2000, then 1000 fits), and its JPEG is named by the current milliseconds, in the target
 * directory or else the app's cache directory.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mPath;
        private int mIgnoreKb = 100;
        private String mTargetDir;
        private CompressionPredicate mPredicate;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder load(String path) {
            mPath = path;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            mIgnoreKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            mPredicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            if (mListener != null) {
                main.post(mListener::onStart);
            }
            new Thread(() -> {
                try {
                    File result = compress();
                    if (mListener != null) {
                        main.post(() -> mListener.onSuccess(result));
                    }
                } catch (Throwable e) {
                    if (mListener != null) {
                        main.post(() -> mListener.onError(e));
                    }
                }
            }, "Luban").start();
        }

        private File compress() throws IOException {
            File source = new File(mPath);
            if (!source.isFile()) {
                throw new IOException("no such file: " + mPath);
            }
            if ((mPredicate != null && !mPredicate.apply(mPath)) || source.length() <= mIgnoreKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mPath, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);
            if (bitmap == null) {
                throw new IOException("not an image: " + mPath);
            }
            File dir = mTargetDir != null ? new File(mTargetDir) : mContext.getCacheDir();
            dir.mkdirs();
            File target = new File(dir, System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
