// Stand-in for android-gif-drawable's GifDrawable (the served library's native decoder can't load
// on the JVM): decodes the GIF with Glide's StandardGifDecoder and shows its frames on the main
// looper, each for its own delay. It starts when created, plays the GIF's loop count (0 = forever),
// stays on the last frame after the last loop and tells its listeners after every loop.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable implements Animatable, Runnable {

    private final StandardGifDecoder mDecoder = new StandardGifDecoder(new GifDecoder.BitmapProvider() {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    });
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> mListeners = new CopyOnWriteArrayList<>();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Frame on show; null once recycled. */
    private Bitmap mFrame;
    private boolean mRunning;
    private int mLoopsDone;

    public GifDrawable(Resources res, int id) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = res.openRawResource(id)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        if (mDecoder.read(out.toByteArray()) != GifDecoder.STATUS_OK || mDecoder.getFrameCount() == 0) {
            throw new IOException("Not a GIF: resource " + id);
        }
        showNextFrame();
        start();
    }

    public void addAnimationListener(AnimationListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void start() {
        if (mRunning || mFrame == null || mDecoder.getFrameCount() < 2) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(this, mDecoder.getNextDelay());
    }

    @Override
    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(this);
    }

    public void pause() {
        stop();
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    /** Back to the first frame and loop; a running animation goes on from there. */
    public void reset() {
        if (mFrame == null) {
            return;
        }
        mLoopsDone = 0;
        mDecoder.resetFrameIndex();
        showNextFrame();
        if (mRunning) {
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, mDecoder.getNextDelay());
        }
    }

    /** Stops and frees the frames; the drawable draws nothing afterwards. */
    public void recycle() {
        stop();
        mFrame = null;
        mDecoder.clear();
    }

    /** Shows the next frame once the current one's delay is over. */
    @Override
    public void run() {
        if (!mRunning) {
            return;
        }
        boolean loopDone = mDecoder.getCurrentFrameIndex() == mDecoder.getFrameCount() - 1;
        int loopNumber = mLoopsDone;
        if (loopDone) {
            mLoopsDone++;
        }
        int loops = mDecoder.getTotalIterationCount();
        if (loopDone && loops != 0 && mLoopsDone >= loops) {
            mRunning = false;
        } else {
            showNextFrame();
            mHandler.postDelayed(this, mDecoder.getNextDelay());
        }
        if (loopDone) {
            for (AnimationListener listener : mListeners) {
                listener.onAnimationCompleted(loopNumber);
            }
        }
    }

    private void showNextFrame() {
        mDecoder.advance();
        mFrame = mDecoder.getNextFrame();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mFrame != null) {
            Rect bounds = getBounds();
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            canvas.scale((float) bounds.width() / mFrame.getWidth(), (float) bounds.height() / mFrame.getHeight());
            canvas.drawBitmap(mFrame, 0, 0, mPaint);
            canvas.restore();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mDecoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDecoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // This stub always reports TRANSLUCENT, whatever the alpha and the frames, unlike the
        // library's GifDrawable, which reports OPAQUE for a GIF with no transparency drawn at full
        // alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
