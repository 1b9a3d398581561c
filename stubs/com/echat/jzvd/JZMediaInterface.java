// Stand-in for the chat SDK's jzvd player library (com.echat.jzvd, unpublished): the media back end
// a JZVideoPlayer plays through. An implementation plays dataSource and reports back through
// onPrepared, onCompletion and onError, from any thread; the player hears on the main thread.
package com.echat.jzvd;

import android.os.Handler;
import android.os.Looper;

public abstract class JZMediaInterface {

    /** What to play; set by the player before prepare(). */
    public JZDataSource dataSource;

    JZVideoPlayer player;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** Starts loading dataSource; onPrepared() follows when it can play. */
    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void release();

    protected final void onPrepared() {
        mMainHandler.post(() -> {
            if (player != null) {
                player.onPrepared();
            }
        });
    }

    protected final void onCompletion() {
        mMainHandler.post(() -> {
            if (player != null) {
                player.onStateChanged(JZVideoPlayer.STATE_COMPLETE);
            }
        });
    }

    protected final void onError(int what, int extra) {
        mMainHandler.post(() -> {
            if (player != null) {
                player.onStateChanged(JZVideoPlayer.STATE_ERROR);
            }
        });
    }
}
