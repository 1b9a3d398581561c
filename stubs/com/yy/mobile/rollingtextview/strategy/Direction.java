// Stand-in for RollingTextView's Direction (io.github.yvescheung:RollingText, not served here): the
// way a changing character rolls.
package com.yy.mobile.rollingtextview.strategy;

public enum Direction {
    /** The old character leaves upwards and the new one comes up from below. */
    SCROLL_UP(-1);

    /** The sign of the characters' vertical movement on screen. */
    public final int sign;

    Direction(int sign) {
        this.sign = sign;
    }
}
