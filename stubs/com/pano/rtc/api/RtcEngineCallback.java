// Stand-in for the Pano RTC SDK's RtcEngineCallback (video.pano:rtc, not served here): the events
// of the channel and its video streams, delivered on the main thread.
package com.pano.rtc.api;

public interface RtcEngineCallback {

    void onChannelJoinConfirm(Constants.QResult result);

    void onChannelLeaveIndication(Constants.QResult result);

    void onChannelCountDown(long remain);

    void onUserJoinIndication(long userId, String userName);

    void onUserLeaveIndication(long userId, Constants.UserLeaveReason reason);

    void onNetworkQuality(long userId, Constants.QualityRating quality);

    void onUserVideoStart(long userId, int streamId, Constants.VideoProfileType maxProfile);

    void onUserVideoStop(long userId, int streamId);

    void onUserVideoMute(long userId, int streamId);

    void onUserVideoUnmute(long userId, int streamId);

    void onUserVideoSubscribe(long userId, int streamId, Constants.MediaSubscribeResult result);

    void onVideoSnapshotCompleted(long userId, int streamId, boolean succeed, String filePath);

    void onFirstVideoFrameRendered(long userId, int streamId);
}
