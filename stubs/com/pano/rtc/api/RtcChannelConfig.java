// Stand-in for the Pano RTC SDK's RtcChannelConfig (video.pano:rtc, not served here): how to join a
// channel.
package com.pano.rtc.api;

public class RtcChannelConfig {

    public String userName;
    public boolean mode_1v1;
    public int serviceFlags;
    public boolean subscribeAudioAll;
}
