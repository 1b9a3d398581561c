/*
 * Single-line text view that scrolls its text horizontally, using a Scroller installed as the
 * view's own scroller. startScroll resets the state and calls resumeScroll, which sizes the run
 * from the text width and posts the first run after a delay. computeScroll, called during drawing,
 * notices when a run ends and either stops or restarts from just past the right edge. pauseScroll
 * saves the current offset, and resumeScroll continues from it with a proportionally shorter
 * duration. Delayed starts go through a main-looper Handler whose pending callbacks are removed by
 * pause and stop.
 */
package caltetra.com.coinparty.common.widget.textview;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

public class HorMarqueeTextView extends AppCompatTextView {
    private int mXPaused = 0;        // x pause process
    private int mScrollMode;         // set scroll mode
    public static final int SCROLL_ONCE = 101;       // scroll once, then stop this roll
    public static final int SCROLL_FOREVER = 100;   // scroll repeatedly (default mode)
    private static final int FIRST_SCROLL_DELAY_DEFAULT = 1000;
    private static final int ROLLING_INTERVAL_DEFAULT = 5000;
    private int mRollingInterval; // duration of one full roll / ms
    private int mFirstScrollDelay; // delay before the first roll / ms
    private Scroller mScroller;
    private boolean mPaused = true;
    private boolean mFirst = true;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public HorMarqueeTextView(Context context) {
        this(context, null);
    }

    public HorMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mRollingInterval = ROLLING_INTERVAL_DEFAULT;
        mScrollMode = SCROLL_FOREVER;
        mFirstScrollDelay = FIRST_SCROLL_DELAY_DEFAULT;
        // Ellipsizing is turned off so the whole single line is laid out and can scroll past the
        // view's edge.
        setSingleLine();
        setEllipsize(null);
    }


    public void setShowText(String content) {
        this.setText(content);

        if(!TextUtils.isEmpty(content)) {
            // The duration scales with text length at 500 ms per character, so 12 characters give
            // 6000 ms. This replaces any value set with setRndDuration; empty text keeps the
            // previous interval.
            mRollingInterval = content.length() * 500;
        }
    }

    // begin roll
    public void startScroll() {
        mXPaused = 0;
        mPaused = true;
        mFirst = true;
        resumeScroll();
    }

    // continue roll
    public void resumeScroll() {
        if (!mPaused) {
            return;
        }
        setHorizontallyScrolling(true);
        if (mScroller == null) {
            mScroller = new Scroller(getContext(), new LinearInterpolator());
            // Installing the Scroller on the TextView lets computeScroll drive scrollX from it.
            setScroller(mScroller);
        }
        final int scrollingLen = calculateScrollingLen();
        final int distance = scrollingLen - mXPaused;
        // The duration is scaled by the fraction still to cover. Example: text width 400, paused
        // at 100 and interval 5000 give distance 300 and 3750 ms. A restart from -300 gives
        // distance 700 and 8750 ms.
        final int duration = Double.valueOf(mRollingInterval * distance * 1.00 / (scrollingLen)).intValue();
        // Only the first run after startScroll waits mFirstScrollDelay; mPaused stays true until
        // the posted runnable actually starts the Scroller.
        if (mFirst) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScroller.startScroll(mXPaused, 0, distance, 0, duration);
                    invalidate();
                    mPaused = false;
                }
            }, mFirstScrollDelay);

        } else {
            mScroller.startScroll(mXPaused, 0, distance, 0, duration);
            invalidate();
            mPaused = false;
        }
    }

    /**
     * scroll pause
     */
    public void pauseScroll() {
        if (null == mScroller) {
            return;
        }
        // Removing the callbacks cancels a delayed first run that has not started yet, even while
        // mPaused is still true.
        mHandler.removeCallbacksAndMessages(null);
        if (mPaused) {
            return;
        }
        mPaused = true;
        mXPaused = mScroller.getCurrX();
        mScroller.abortAnimation();
    }

    /**
     * scroll stop
     */
    public void stopScroll() {
        if (null == mScroller) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mPaused = true;
        // A zero-length scroll to 0 resets the offset on the next computeScroll; because mPaused
        // is true, computeScroll will not restart the run.
        mScroller.startScroll(0, 0, 0, 0, 0);
    }

    // calculate width for single roll
    private int calculateScrollingLen() {
        TextPaint tp = getPaint();
        Rect rect = new Rect();
        String strTxt = getText().toString();
        tp.getTextBounds(strTxt, 0, strTxt.length(), rect);
        // The result is the width of the glyphs' pixel bounds, which can differ slightly from the
        // advance width.
        return rect.width();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (null == mScroller) {
            return;
        }
        // Acts only when a started run has finished. SCROLL_ONCE resets to the start through
        // stopScroll; any other mode schedules a new run without the first-run delay.
        if (mScroller.isFinished() && (!mPaused)) {
            if (mScrollMode == SCROLL_ONCE) {
                stopScroll();
            } else {
                // restart from just beyond the right edge
                mPaused = true;
                // Starting at minus the view width places the text just beyond the right edge, so
                // it slides in again.
                mXPaused = -1 * getWidth();
                mFirst = false;
                resumeScroll();
            }

        }
    }

    /**
     * get roll length
     *
     * @return rndDuration
     */
    public int getRndDuration() {
        return mRollingInterval;
    }

    /**
     * set roll length
     *
     * @param duration roll duration in ms
     */
    public void setRndDuration(int duration) {
        this.mRollingInterval = duration;
    }

    /**
     * set roll scroll mode
     *
     * @param model SCROLL_ONCE or SCROLL_FOREVER
     */
    public void setScrollMode(int model) {
        this.mScrollMode = model;
    }

    /**
     * get mode
     *
     * @return scroll mode
     */
    public int getScrollMode() {
        return mScrollMode;
    }

    public void setScrollFirstDelay(int time) {
        mFirstScrollDelay = time;
    }

    public int getScrollFirstDelay() {
        return mFirstScrollDelay;
    }

    public boolean isPaused() {
        return mPaused;
    }

}
