// Stand-in for GSYVideoPlayer's GSYVideoType (not served here): holds the scaling mode chosen for
// later players.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static int sShowType = 0;

    public static void setShowType(int type) {
        sShowType = type;
    }
}
