package video.pano.liveplayer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the holders of a buffer, starting at one. The release that brings the count to zero runs
 * the release callback (if any); a release past zero is an error.
 */
class RefCountDelegate {
    private final AtomicInteger refCount = new AtomicInteger(1);
    private final Runnable releaseCallback;

    RefCountDelegate(Runnable releaseCallback) {
        this.releaseCallback = releaseCallback;
    }

    void retain() {
        if (refCount.incrementAndGet() < 2) {
            throw new IllegalStateException("retain() called on an object with refcount < 1");
        }
    }

    void release() {
        int count = refCount.decrementAndGet();
        if (count < 0) {
            throw new IllegalStateException("release() called on an object with refcount < 1");
        }
        if (count == 0 && releaseCallback != null) {
            releaseCallback.run();
        }
    }
}
