// Stand-in for the Pano RTC SDK's RtcEngine (video.pano:rtc, not served here): an RTC service with
// no server and no decoder. Joining a channel succeeds, and the channel holds one other user, the
// machine's camera (MACHINE_USER_ID, named after the channel), which publishes video streams 1 and
// 2 and whose connection is good. The engine reports all this to its callback on the main thread.
package com.pano.rtc.api;

import android.os.Handler;
import android.os.Looper;

public class RtcEngine {

    public static final long MACHINE_USER_ID = 1;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final RtcEngineCallback mCallback;
    private final RtcVideoStreamManager mVideoStreamManager;
    private boolean mJoined;

    private RtcEngine(RtcEngineConfig config) {
        mCallback = config.callback;
        mVideoStreamManager = new RtcVideoStreamManager(this);
    }

    public static RtcEngine create(RtcEngineConfig config) {
        return new RtcEngine(config);
    }

    public Constants.QResult joinChannel(String token, String channelId, long userId, RtcChannelConfig config) {
        if (channelId == null || channelId.isEmpty()) {
            return Constants.QResult.InvalidArgs;
        }
        if (mJoined) {
            return Constants.QResult.InvalidState;
        }
        mJoined = true;
        post(() -> {
            mCallback.onChannelJoinConfirm(Constants.QResult.OK);
            mCallback.onUserJoinIndication(MACHINE_USER_ID, channelId);
            mCallback.onUserVideoStart(MACHINE_USER_ID, 1, Constants.VideoProfileType.HD720);
            mCallback.onUserVideoStart(MACHINE_USER_ID, 2, Constants.VideoProfileType.HD720);
            mCallback.onNetworkQuality(MACHINE_USER_ID, Constants.QualityRating.Good);
        });
        return Constants.QResult.OK;
    }

    public Constants.QResult leaveChannel() {
        mJoined = false;
        mVideoStreamManager.clear();
        return Constants.QResult.OK;
    }

    public Constants.QResult stopPreview() {
        return Constants.QResult.OK;
    }

    public Constants.QResult stopVideo() {
        return Constants.QResult.OK;
    }

    public Constants.QResult stopAudio() {
        return Constants.QResult.OK;
    }

    public Constants.QResult setLoudspeakerStatus(boolean enable) {
        return Constants.QResult.OK;
    }

    public RtcVideoStreamManager getVideoStreamManager() {
        return mVideoStreamManager;
    }

    boolean isJoined() {
        return mJoined;
    }

    RtcEngineCallback getCallback() {
        return mCallback;
    }

    /** Runs r on the main thread while a callback is set. */
    void post(Runnable r) {
        mMainHandler.post(() -> {
            if (mCallback != null) {
                r.run();
            }
        });
    }
}
