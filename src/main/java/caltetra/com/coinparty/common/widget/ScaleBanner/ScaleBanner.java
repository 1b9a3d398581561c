/*
 * Horizontal banner that pages through caller-supplied views in a ViewPager, with a dot indicator.
 * init inflates the layout and wires the adapter and a page-change listener; setData then hands
 * the view list to both the adapter and the indicator. While a page is dragged, the listener
 * shrinks the current view's padding from zero upward and the next view's padding toward zero, so
 * the incoming page grows. Each settled page selection moves the indicator's highlighted dot.
 */
package caltetra.com.coinparty.common.widget.ScaleBanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.widget.banner.GalleryIndicator;

public class ScaleBanner extends LinearLayout {

    /**
     * Padding in pixels reached at full scroll. The fields are static, so each new instance's init
     * overwrites the value for all instances.
     */
    public static int mWidthPadding;
    public static int mHeightPadding;
    private List<View> mImgList;
    private ViewPager mViewPager;
    private GalleryIndicator mIndicator;
    private ScaleBannerAdapter mAdapter;

    public ScaleBanner(Context context) {
        super(context);
        init(context);
    }

    public ScaleBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mWidthPadding = DensityUtils.dp2px(context, 25);
        mHeightPadding = DensityUtils.dp2px(context, 25);

        mAdapter = new ScaleBannerAdapter();
        // Inflation must come before the findViewById calls, which look up the viewpager and
        // indicator in the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_scale_banner, this, true);
        mViewPager = findViewById(R.id.viewpager);
        mIndicator = findViewById(R.id.indicator);

        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(createOnPageChangeListener());
    }

    /**
     * Keeps the caller's list reference, which the listener reads on every scroll, so this must be
     * called before the pager is scrolled.
     */
    public void setData(List<View> mImgList) {
        this.mImgList = mImgList;
        mAdapter.setData(mImgList);

        // A single page gets no indicator. setCount also resets the highlighted dot to the first.
        if (mImgList.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setCount(mImgList.size());
        } else {
            mIndicator.setVisibility(View.GONE);
        }
    }

    private ViewPager.OnPageChangeListener createOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the pair being scrolled; the check skips indexes
                // outside the list.
                if (mImgList.size() > 0 && position < mImgList.size()) {
                    // Example: with mWidthPadding 50 px and positionOffset 0.4, the left page gets
                    // 20 px side padding and the next page 30 px. The two trade sizes as the
                    // offset runs from 0 to 1.
                    int hPadding = (int) (mHeightPadding * positionOffset);
                    int wPadding = (int) (mWidthPadding * positionOffset);
                    mImgList.get(position).setPadding(wPadding, hPadding, wPadding, hPadding);

                    // The last page has no right neighbour to resize.
                    if (position < mImgList.size() - 1) {
                        wPadding = (int) (mWidthPadding * (1 - positionOffset));
                        hPadding = (int) (mHeightPadding * (1 - positionOffset));
                        mImgList.get(position + 1).setPadding(wPadding, hPadding, wPadding, hPadding);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // setSeletion clamps the index to the indicator's dot range.
                mIndicator.setSeletion(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

}
