/*
 * Hosts a three-page card voucher screen. initView binds three tab views and a ViewPager, and
 * initData gives the pager a CardListViewPagerAdapter that builds one CardListFragment per page.
 * initEvent wires tab clicks and page swipes to the same selection logic. A tab click moves the
 * pager and restyles the tabs itself, while a swipe restyles them through onPageSelected, so both
 * routes end in setSelectItem. The tabs are restyled only by those two routes, so the styles the
 * layout gives them stay in place until the first click or swipe.
 */
package caltetra.com.coinparty.modular.user.card;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.mvp.IBaseView;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

/**
 * 卡券列表
 */

public class CardListActivity extends BaseMvpActivity<IBaseView, WrapMvpBasePresenter<IBaseView>> {
    private MoreLayerTextView mTabUsed;
    private MoreLayerTextView mTabUnused;
    private MoreLayerTextView mTabExpired;
    private ViewPager         mViewPager;

    @Override
    protected int getContentView() {
        return R.layout.activity_card_list;
    }

    @Override
    protected void initView() {
        mTabUsed = findViewById(R.id.more_layer_used);
        mTabUnused = findViewById(R.id.more_layer_unused);
        mTabExpired = findViewById(R.id.more_layer_expired);
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        CardListViewPagerAdapter adapter = new CardListViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        mTabUsed.setOnClickListener(mOnSingleClickListener);
        mTabUnused.setOnClickListener(mOnSingleClickListener);
        mTabExpired.setOnClickListener(mOnSingleClickListener);
        // Only onPageSelected acts. A tab click that calls setCurrentItem with a new position also
        // fires it, which calls setSelectItem a second time with the same position and only
        // reapplies the same styles.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @NonNull
    @Override
    public WrapMvpBasePresenter<IBaseView> createPresenter() {
        return new WrapMvpBasePresenter<>();
    }

    // Page index: 0 = unused, 1 = used, 2 = expired
    private OnSingleClickListener mOnSingleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.more_layer_used:
                    mViewPager.setCurrentItem(1);
                    setSelectItem(1);
                    break;
                case R.id.more_layer_unused:
                    mViewPager.setCurrentItem(0);
                    setSelectItem(0);
                    break;
                case R.id.more_layer_expired:
                    mViewPager.setCurrentItem(2);
                    setSelectItem(2);
                    break;
            }
        }
    };

    /**
     * Style 1 goes to the tab for the given page and style 2 to the other two. Any position
     * outside 0 to 2 leaves every tab unchanged. Example: pos 2 sets unused to 2, used to 2 and
     * expired to 1.
     */
    private void setSelectItem(int pos) {
        switch (pos) {
            case 0:
                mTabUnused.setStyle(1);
                mTabUsed.setStyle(2);
                mTabExpired.setStyle(2);
                break;
            case 1:
                mTabUnused.setStyle(2);
                mTabUsed.setStyle(1);
                mTabExpired.setStyle(2);
                break;
            case 2:
                mTabUnused.setStyle(2);
                mTabUsed.setStyle(2);
                mTabExpired.setStyle(1);
                break;
            default:
                break;
        }
    }
}
