// Stand-in for RollingTextView's Strategy (io.github.yvescheung:RollingText, not served here): the
// char-order strategies on offer.
package com.yy.mobile.rollingtextview.strategy;

public class Strategy {

    /** Each changing character rolls straight from its old value to its new one, all the same way. */
    public static CharOrderStrategy SameDirectionAnimation(Direction direction) {
        return () -> direction;
    }
}
