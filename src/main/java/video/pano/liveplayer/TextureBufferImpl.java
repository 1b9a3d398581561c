/*
 * Describes one GL texture for a VideoFrame (its ID, type, size and texture transform) and ties
 * its lifetime to a RefCountDelegate built from the release callback.
 */
package video.pano.liveplayer;

import android.graphics.Matrix;

class TextureBufferImpl implements VideoFrame.TextureBuffer {
    private final int width;
    private final int height;
    private final int unscaledWidth;
    private final int unscaledHeight;
    private VideoFrame.TextureBuffer.Type type;
    private int id;
    private final Matrix transformMatrix;
    private final RefCountDelegate refCountDelegate;

    /**
     * width and height fill both the scaled and unscaled sizes, so the two pairs always match.
     */
    public TextureBufferImpl(int width, int height, VideoFrame.TextureBuffer.Type type, int id, Matrix transformMatrix, Runnable releaseCallback) {
        this.unscaledWidth = width;
        this.unscaledHeight = height;
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        // Kept by reference; TXPlayer passes one shared matrix to every buffer, so changing it
        // affects all of them.
        this.transformMatrix = transformMatrix;
        this.refCountDelegate = new RefCountDelegate(releaseCallback);
    }

    public VideoFrame.TextureBuffer.Type getType() {
        return this.type;
    }

    public void setType(VideoFrame.TextureBuffer.Type type) {
        this.type = type;
    }

    public int getTextureId() {
        return this.id;
    }

    public void setTextureId(int id) {
        this.id = id;
    }

    public Matrix getTransformMatrix() {
        return this.transformMatrix;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * retain and release only forward to the delegate.
     */
    public void retain() {
        this.refCountDelegate.retain();
    }

    public void release() {
        this.refCountDelegate.release();
    }

}
