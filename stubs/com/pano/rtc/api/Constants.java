// Stand-in for the Pano RTC SDK's Constants (video.pano:rtc, not served here): the result and
// state values its calls and callbacks carry.
package com.pano.rtc.api;

public class Constants {

    public enum QResult {
        OK,
        InvalidArgs,
        InvalidState
    }

    /** The largest picture a stream is sent in. */
    public enum VideoProfileType {
        HD720
    }

    public enum UserLeaveReason {
        Normal
    }

    public enum MediaSubscribeResult {
        Success
    }

    /** A connection's quality; a higher value is better. */
    public enum QualityRating {
        Bad(1),
        Poor(2),
        Good(3);

        private final int value;

        QualityRating(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
