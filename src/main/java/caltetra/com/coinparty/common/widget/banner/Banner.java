/*
 * Wires the binding's AutoFlingPager to the indicator and the title. The page-change listener
 * moves both on every turn. updateIndicator recomputes visibility, dot count and title whenever
 * the adapter is set, its data changes or the indicator switch flips. start and stop only forward
 * to the pager, so the caller decides when the banner turns.
 */
package caltetra.com.coinparty.common.widget.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import caltetra.com.coinparty.databinding.ViewHomeBannerBinding;

/**
 * The home banner (view_home_banner): an AutoFlingPager of the adapter's pages, the page
 * indicator and the page title. The indicator shows for two pages or more unless it is switched
 * off.
 */
public class Banner extends FrameLayout {

    private final ViewHomeBannerBinding mBinding;
    private AutoFlingPagerAdapter<?> mAdapter;
    private boolean mShowIndicator = true;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = ViewHomeBannerBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.pagerAdbanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mBinding.indicator.setSeletion(position);
                if (mAdapter != null) {
                    mBinding.tvTitle.setText(mAdapter.getTitle(position));
                }
            }
        });
    }

    public void setShowInficator(boolean show) {
        mShowIndicator = show;
        updateIndicator();
    }

    public void setAdapter(AutoFlingPagerAdapter<?> adapter) {
        mAdapter = adapter;
        mBinding.pagerAdbanner.setAdapter(adapter);
        // setData's notifyDataSetChanged reaches this observer, so a list that grows from 1 to 3
        // items brings up the indicator with 3 dots.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateIndicator();
            }
        });
        updateIndicator();
    }

    private void updateIndicator() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Example: 1 page hides the indicator even with mShowIndicator true. With 0 pages the
        // title update below is skipped too, so the previous text stays.
        boolean visible = mShowIndicator && count > 1;
        mBinding.indicatorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            mBinding.indicator.setCount(count);
            // The pager's current item is read again because a data change can leave the pager on
            // a page other than the one the indicator last showed.
            mBinding.indicator.setSeletion(mBinding.pagerAdbanner.getCurrentItem());
        }
        if (mAdapter != null && count > 0) {
            mBinding.tvTitle.setText(mAdapter.getTitle(mBinding.pagerAdbanner.getCurrentItem()));
        }
    }

    public void start() {
        mBinding.pagerAdbanner.start();
    }

    public void stop() {
        mBinding.pagerAdbanner.stop();
    }
}
