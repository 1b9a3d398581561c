// Stand-in for the Pano RTC SDK's IVideoRender (video.pano:rtc, not served here): a view that
// shows a video stream.
package com.pano.rtc.api;

public interface IVideoRender {

    enum ScalingType {
        /** Fills the view, cropping the picture's overflow. */
        SCALE_ASPECT_FILL
    }

    void setScalingType(ScalingType scalingType);

    void setMirror(boolean mirror);
}
