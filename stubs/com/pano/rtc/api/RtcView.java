// Stand-in for the Pano RTC SDK's RtcView (video.pano:rtc, not served here): the SurfaceView a
// subscribed stream is rendered into. It draws nothing; when the engine delivers a stream's first
// frame, it reports the frame through the RendererEvents given to init.
package com.pano.rtc.api;

import android.content.Context;
import android.view.SurfaceView;

import video.pano.RendererCommon;

public class RtcView extends SurfaceView implements IVideoRender {

    private RendererCommon.RendererEvents mEvents;
    private ScalingType mScalingType = ScalingType.SCALE_ASPECT_FILL;
    private boolean mMirror;

    public RtcView(Context context) {
        super(context);
    }

    public void init(RendererCommon.RendererEvents events) {
        mEvents = events;
    }

    @Override
    public void setScalingType(ScalingType scalingType) {
        mScalingType = scalingType;
    }

    @Override
    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    public void release() {
        mEvents = null;
    }

    /** The engine's first frame of a stream, of the given size, reached this view. */
    void onFirstFrame(int width, int height) {
        if (mEvents != null) {
            mEvents.onFirstFrameRendered();
            mEvents.onFrameResolutionChanged(width, height, 0);
        }
    }
}
