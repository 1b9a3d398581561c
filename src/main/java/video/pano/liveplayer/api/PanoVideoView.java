package video.pano.liveplayer.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import video.pano.liveplayer.EglBase;
import video.pano.liveplayer.VideoFrame;

/**
 * The view a PanoLivePlayer plays into. The player hands it the EGL context the frames' textures
 * belong to (changeEglBase) and then each frame (onFrame). No GL renderer is built in here, so the
 * surface shows no picture; a frame listener gets, for the next frame, a bitmap of that frame's
 * shown size times its scale.
 */
public class PanoVideoView extends SurfaceView {

    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private static class PendingListener {
        final FrameListener listener;
        final float scale;

        PendingListener(FrameListener listener, float scale) {
            this.listener = listener;
            this.scale = scale;
        }
    }

    private final List<PendingListener> mFrameListeners = new ArrayList<>();
    private Constants.ScalingType mScalingType = Constants.ScalingType.FullFill;
    private EglBase mEglBase;

    public PanoVideoView(Context context) {
        super(context);
    }

    public PanoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScalingType(Constants.ScalingType scalingType) {
        mScalingType = scalingType;
    }

    /**
     * The frames to come belong to this context; the previous one is released.
     */
    public synchronized void changeEglBase(EglBase eglBase) {
        if (mEglBase != null && mEglBase != eglBase) {
            mEglBase.release();
        }
        mEglBase = eglBase;
    }

    /**
     * Adds a listener for the next frame only.
     */
    public synchronized void addFrameListener(FrameListener listener, float scale) {
        mFrameListeners.add(new PendingListener(listener, scale));
    }

    public void onFrame(VideoFrame frame) {
        List<PendingListener> listeners;
        synchronized (this) {
            if (mEglBase == null || mFrameListeners.isEmpty()) {
                return;
            }
            listeners = new ArrayList<>(mFrameListeners);
            mFrameListeners.clear();
        }
        for (PendingListener pending : listeners) {
            int width = Math.max(1, Math.round(frame.getRotatedWidth() * pending.scale));
            int height = Math.max(1, Math.round(frame.getRotatedHeight() * pending.scale));
            pending.listener.onFrame(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }
    }

    public synchronized void release() {
        mFrameListeners.clear();
        if (mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
        }
    }
}
