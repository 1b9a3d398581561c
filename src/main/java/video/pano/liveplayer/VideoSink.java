/*
 * Receives video frames; mirroring is optional and ignored by default.
 */
package video.pano.liveplayer;

interface VideoSink {

    void onFrame(VideoFrame frame);

    default void setDeviceMirror(boolean mirror) {
    }
}
