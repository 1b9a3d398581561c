// Stand-in for Zego's ZegoStreamInfo (Zego LiveRoom SDK, not on any registry here): one stream
// published in a room.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {

    public String streamID;

    @Override
    public String toString() {
        return "ZegoStreamInfo{streamID=" + streamID + "}";
    }
}
