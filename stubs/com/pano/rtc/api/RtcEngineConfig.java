// Stand-in for the Pano RTC SDK's RtcEngineConfig (video.pano:rtc, not served here): what an engine
// is created with. With no service to reach, the callback is all the stand-in engine needs.
package com.pano.rtc.api;

public class RtcEngineConfig {

    public RtcEngineCallback callback;
}
