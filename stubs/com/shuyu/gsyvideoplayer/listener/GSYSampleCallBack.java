// Stand-in for GSYVideoPlayer's GSYSampleCallBack (not served here): a VideoAllCallBack that
// ignores every event, for callers to override the ones they want.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }
}
