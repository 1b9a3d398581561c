/*
 * Shares one flag, mStarted, between the self-reposting main-thread runnable, the touch hook and
 * the attach hook. start() and stop() set the flag and add or remove the pending turn. Touch,
 * detach and reattach only move the pending turn and never change the flag. The constructor swaps
 * the pager's private scroller by reflection so animated turns take SCROLL_DURATION ms.
 */
package caltetra.com.coinparty.common.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that turns to the next page every FLING_INTERVAL ms while started, back to the first
 * after the last; a finger on it holds the turning. Page turns glide through FixedSpeedScroller.
 */
public class AutoFlingPager extends ViewPager {

    private static final long FLING_INTERVAL = 4000;
    private static final int SCROLL_DURATION = 600;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;

    private final Runnable mFling = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) return;
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                // The modulo wraps to the first page: with 3 pages and page 2 showing, (2 + 1) % 3
                // = 0. With 0 or 1 page nothing turns, but the runnable keeps rescheduling itself.
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            mHandler.postDelayed(this, FLING_INTERVAL);
        }
    };

    public AutoFlingPager(Context context) {
        this(context, null);
    }

    public AutoFlingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Replaces ViewPager's private mScroller so smooth setCurrentItem calls run 600 ms. If
            // the field cannot be found or set, the exception is caught and the default timing
            // stays.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(context);
            fixedSpeedScroller.setDuration(SCROLL_DURATION);
            scroller.set(this, fixedSpeedScroller);
        } catch (Exception e) {
            // the pager keeps its own scroller
        }
    }

    public void start() {
        // Clearing first means repeated start() calls never leave two mFling chains posted, which
        // would turn the pages twice per interval.
        stop();
        mStarted = true;
        mHandler.postDelayed(mFling, FLING_INTERVAL);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mFling);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mStarted) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Removing the turn on DOWN keeps the page still under a drag. UP or CANCEL then
                // waits a full 4000 ms rather than the remainder of the old wait.
                mHandler.removeCallbacks(mFling);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mFling);
                mHandler.postDelayed(mFling, FLING_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removes the pending turn but leaves mStarted set, so reattaching rearms the
        // turning without another start().
        if (mStarted) {
            mHandler.removeCallbacks(mFling);
            mHandler.postDelayed(mFling, FLING_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The main-looper Handler would otherwise keep running turns, and holding this view, while
        // it is off screen.
        mHandler.removeCallbacks(mFling);
        super.onDetachedFromWindow();
    }
}
