// Stand-in for the chat SDK's audio library (com.echat.audio, unpublished): plays one voice message
// at a time, with no sound device. startPlay stops the message playing before, reports the new one
// started and, as there is nothing to hear, completed right after on the main thread; stopPlay
// reports it stopped.
package com.echat.audio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayManager {

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Uri mPlayingUri;
    private IAudioPlayListener mListener;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        stopPlay();
        mPlayingUri = uri;
        mListener = listener;
        if (listener != null) {
            listener.onStart(uri);
        }
        mMainHandler.post(() -> {
            if (mPlayingUri == uri && mListener == listener) {
                mPlayingUri = null;
                mListener = null;
                if (listener != null) {
                    listener.onComplete(uri);
                }
            }
        });
    }

    public void stopPlay() {
        Uri uri = mPlayingUri;
        IAudioPlayListener listener = mListener;
        mPlayingUri = null;
        mListener = null;
        if (uri != null && listener != null) {
            listener.onStop(uri);
        }
    }

    public void stop() {
        stopPlay();
    }
}
