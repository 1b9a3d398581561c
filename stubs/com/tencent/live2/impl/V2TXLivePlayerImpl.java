// Stand-in for Tencent LiteAV's V2TXLivePlayerImpl (com.tencent.liteav; the served 9.1 lacks the
// API the app calls and fails JVM bytecode verification): a live player with no network and no
// decoder. startPlay reports on the main thread, to the observer set then, that video and audio
// are loading and then playing, followed by one statistics update of the stream's size; stopPlay
// reports them stopped. No video frame is ever delivered. Calls return 0 (OK); startPlay without
// a URL returns -2 (bad argument).
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLiveDef.V2TXLivePlayStatus;
import com.tencent.live2.V2TXLiveDef.V2TXLiveStatusChangeReason;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {

    private static final int OK = 0;
    private static final int ERROR_INVALID_PARAMETER = -2;
    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver mObserver;
    private boolean mPlaying;

    public V2TXLivePlayerImpl(Context context) {
    }

    public int setObserver(V2TXLivePlayerObserver observer) {
        mObserver = observer;
        return OK;
    }

    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        return OK;
    }

    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return ERROR_INVALID_PARAMETER;
        }
        mPlaying = true;
        mMainHandler.post(() -> {
            V2TXLivePlayerObserver observer = mObserver;
            if (observer == null || !mPlaying) {
                return;
            }
            observer.onVideoPlayStatusUpdate(this, V2TXLivePlayStatus.V2TXLivePlayStatusLoading,
                    V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStarted, null);
            observer.onVideoPlayStatusUpdate(this, V2TXLivePlayStatus.V2TXLivePlayStatusPlaying,
                    V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonBufferingEnd, null);
            observer.onAudioPlayStatusUpdate(this, V2TXLivePlayStatus.V2TXLivePlayStatusPlaying,
                    V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStarted, null);
            V2TXLiveDef.V2TXLivePlayerStatistics statistics = new V2TXLiveDef.V2TXLivePlayerStatistics();
            statistics.width = VIDEO_WIDTH;
            statistics.height = VIDEO_HEIGHT;
            observer.onStatisticsUpdate(this, statistics);
        });
        return OK;
    }

    public int stopPlay() {
        if (!mPlaying) {
            return OK;
        }
        mPlaying = false;
        mMainHandler.post(() -> {
            V2TXLivePlayerObserver observer = mObserver;
            if (observer != null) {
                observer.onVideoPlayStatusUpdate(this, V2TXLivePlayStatus.V2TXLivePlayStatusStopped,
                        V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStopped, null);
                observer.onAudioPlayStatusUpdate(this, V2TXLivePlayStatus.V2TXLivePlayStatusStopped,
                        V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStopped, null);
            }
        });
        return OK;
    }

    /** 1 while playing, else 0. */
    public int isPlaying() {
        return mPlaying ? 1 : 0;
    }

    public int pauseAudio() {
        return OK;
    }

    public int resumeAudio() {
        return OK;
    }

    public int pauseVideo() {
        return OK;
    }

    public int resumeVideo() {
        return OK;
    }

    public int setPlayoutVolume(int volume) {
        return OK;
    }

    public int setCacheParams(float minTime, float maxTime) {
        return OK;
    }

    public int enableVolumeEvaluation(int intervalMs) {
        return OK;
    }

    /** Frames would come to onRenderVideoFrame; with no decoder none come. */
    public int enableObserveVideoFrame(boolean enable, V2TXLiveDef.V2TXLivePixelFormat pixelFormat,
                                       V2TXLiveDef.V2TXLiveBufferType bufferType) {
        return OK;
    }
}
