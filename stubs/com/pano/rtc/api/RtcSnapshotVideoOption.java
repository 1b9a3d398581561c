// Stand-in for the Pano RTC SDK's RtcSnapshotVideoOption (video.pano:rtc, not served here): how a
// snapshot is taken; the defaults are the only settings used.
package com.pano.rtc.api;

public class RtcSnapshotVideoOption {
}
