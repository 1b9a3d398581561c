// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served here): the player's events, of which
// the app listens to the prepared one only.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** The video at url is ready and playing; objects are the title and the player. */
    void onPrepared(String url, Object... objects);
}
