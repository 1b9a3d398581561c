// Stand-in for RollingTextView's CharOrderStrategy (io.github.yvescheung:RollingText, not served
// here): how RollingTextView moves from a shown character to the next.
package com.yy.mobile.rollingtextview.strategy;

public interface CharOrderStrategy {

    /** The way every changing character rolls. */
    Direction getDirection();
}
