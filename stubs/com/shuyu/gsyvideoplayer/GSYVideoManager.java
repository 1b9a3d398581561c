// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu:gsyvideoplayer, not served here): keeps
// the process-wide player settings the app sets. Nothing is decoded, so nothing reads them back.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private Context mRawPlayContext;
    private boolean mNeedMute;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Lets android.resource:// URLs of this context's package be played. */
    public void enableRawPlay(Context context) {
        mRawPlayContext = context.getApplicationContext();
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }
}
