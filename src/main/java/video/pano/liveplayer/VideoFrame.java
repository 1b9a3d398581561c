package video.pano.liveplayer;

import android.graphics.Matrix;

/**
 * One decoded video frame: its pixel buffer, the clockwise rotation (0, 90, 180 or 270) to show it
 * with, and its timestamp in nanoseconds.
 */
public class VideoFrame {

    /**
     * Pixels of a frame, counted by retain and release; the last release frees them.
     */
    public interface Buffer {
        int getWidth();

        int getHeight();

        void retain();

        void release();
    }

    /**
     * A frame held in a GL texture of the sharing EGL context. The transform matrix maps texture
     * coordinates to picture coordinates.
     */
    public interface TextureBuffer extends Buffer {
        enum Type {
            /** A GL_TEXTURE_2D texture. */
            RGB
        }

        Type getType();

        int getTextureId();

        Matrix getTransformMatrix();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        if (buffer == null) {
            throw new IllegalArgumentException("buffer not allowed to be null");
        }
        if (rotation % 90 != 0) {
            throw new IllegalArgumentException("rotation must be a multiple of 90");
        }
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    /**
     * Width and height as shown, after the rotation.
     */
    public int getRotatedWidth() {
        return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
    }
}
