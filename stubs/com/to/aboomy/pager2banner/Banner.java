// Stand-in for pager2banner's Banner (io.github.zguop:pager2banner, not served here): a layout
// holding a ViewPager2 that shows the adapter's pages and, while attached, turns to the next page
// every auto-turning interval, wrapping from the last page to the first.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * pager2banner's Banner scrolls endlessly, but this stub hands the adapter to ViewPager2 as it is,
 * so auto-turning jumps from the last page straight back to the first.
 */
public class Banner extends RelativeLayout {

    private final ViewPager2 mViewPager;
    private long mAutoTurningTime = 3000;
    private boolean mTurning;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getItemCount(), true);
            }
            postDelayed(this, mAutoTurningTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        mAutoTurningTime = autoTurningTime;
        return this;
    }

    public Banner setAdapter(RecyclerView.Adapter<?> adapter) {
        mViewPager.setAdapter(adapter);
        startTurning();
        return this;
    }

    public int getCurrentPager() {
        return mViewPager.getCurrentItem();
    }

    public void startTurning() {
        removeCallbacks(mTurnTask);
        mTurning = true;
        postDelayed(mTurnTask, mAutoTurningTime);
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            startTurning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }
}
