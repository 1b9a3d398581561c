// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served here): a FrameLayout with the
// player's controls that decodes and draws no video. startPlayLogic reports the video prepared on
// the main thread; the start button and a double tap toggle between playing and paused.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * This stub plays nothing. GSYVideoPlayer decodes the URL and draws its frames, but here
 * startPlayLogic only posts a prepared report to the main thread. So onPrepared arrives at once,
 * whatever the URL, and the start button and double tap only flip a playing flag and the icons.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected View mBottomProgressBar;
    protected View mTopContainer;
    protected View mBottomContainer;

    protected String mUrl;
    protected String mTitle;
    protected boolean mPrepared;
    protected boolean mPlaying;
    protected VideoAllCallBack mVideoAllCallBack;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private GestureDetector mGestureDetector;

    /**
     * fullFlag is ignored here, while in GSYVideoPlayer it marks the full-screen copy of the
     * player.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mTopContainer = new LinearLayout(context);
        addView(mTopContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mBottomContainer = new LinearLayout(context);
        addView(mBottomContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(mBottomProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mLoadingProgressBar = new ProgressBar(context);
        addView(mLoadingProgressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> clickStartIcon());
        mStartButton = startButton;
        addView(mStartButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
        showState();
    }

    public View getStartButton() {
        return mStartButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /**
     * cacheWithPlay is ignored here, while GSYVideoPlayer caches the video as it plays when it is
     * true.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mPrepared = false;
        mPlaying = false;
        showState();
        return true;
    }

    /** Starts the set-up video: it shows as loading, then as playing once reported prepared. */
    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        mPrepared = false;
        mPlaying = false;
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        mMainHandler.post(() -> {
            mPrepared = true;
            mPlaying = true;
            showState();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
            }
        });
    }

    /** Starts the video if it was not started yet, else pauses or resumes it. */
    protected void clickStartIcon() {
        if (!mPrepared) {
            startPlayLogic();
            return;
        }
        mPlaying = !mPlaying;
        showState();
    }

    private void showState() {
        ((ImageView) mStartButton).setImageResource(mPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mBottomProgressBar, mPlaying ? VISIBLE : INVISIBLE);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** A double tap pauses or resumes, like the start button. */
    protected void touchDoubleUp() {
        clickStartIcon();
    }

    /** A drag on the picture would seek or change the volume; with no video there is nothing to change. */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }
}
