// Stand-in for Zego's IZegoLivePlayerCallback (Zego LiveRoom SDK, not on any registry here): the
// events of the streams being played.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

public interface IZegoLivePlayerCallback {

    /** state 0 means the stream plays; anything else is an error code. */
    void onPlayStateUpdate(int state, String streamID);

    void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality);

    void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);

    void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomID);

    void onVideoSizeChangedTo(String streamID, int width, int height);
}
