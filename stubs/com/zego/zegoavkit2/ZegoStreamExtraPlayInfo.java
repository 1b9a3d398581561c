// Stand-in for Zego's ZegoStreamExtraPlayInfo (Zego LiveRoom SDK, not on any registry here): extra
// sources for playing a stream.
package com.zego.zegoavkit2;

public class ZegoStreamExtraPlayInfo {

    /** RTMP addresses to pull the stream from. */
    public String[] rtmpUrls;
}
