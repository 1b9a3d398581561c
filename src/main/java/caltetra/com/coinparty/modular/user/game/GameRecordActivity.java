/*
 * Shows the user's game records as five pages in a ViewPager under a horizontally scrolling strip
 * of five tabs. A tab click moves the pager, and the pager's onPageSelected keeps the tabs and
 * strip in step: setSelectItem restyles the tabs and logs analytics, then onSelectPos scrolls the
 * strip. The scroll step uses scrollW and screenW, which initData fills in, so onSelectPos relies
 * on initData having run first. When UserUtils.isInApply is true, the strip is hidden but the
 * pager keeps its adapter.
 */
package caltetra.com.coinparty.modular.user.game;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.mvp.IBaseView;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.ScreenUtils;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.game.record.GameRecordViewPagerAdapter;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class GameRecordActivity extends BaseMvpActivity<IBaseView, WrapMvpBasePresenter<IBaseView>> {
    private MoreLayerTextView mTabGrab;//抓取记录
    private MoreLayerTextView mTabPush;//推币记录
    private MoreLayerTextView more_layer_devil;//堕魔记录
    private MoreLayerTextView more_layer_gem;//宝石捕手记录
    private MoreLayerTextView more_layer_coincow;//金币牛记录
    private ViewPager mViewPager;
    private HorizontalScrollView mLytTab;//标签栏
    /**
     * Fixed 600dp in pixels, set in initData and used as the strip's full content width. The strip
     * is not measured.
     */
    private int scrollW;
    /**
     * Screen width in pixels, set in initData. Together with scrollW it gives the distance the
     * strip can scroll.
     */
    private int screenW;
    public static final int TAB_COUNT = 5;
    /**
     * Launches the screen with no extras, so it always opens on page 0.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GameRecordActivity.class));
    }

    /**
     * Each tab pages to its own index. If the page really changes, onPageSelected runs
     * setSelectItem and also scrolls the strip. Re-tapping the current tab fires no page change,
     * so the handler calls setSelectItem itself.
     */
    private OnSingleClickListener mOnSingleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            // Any other view id falls through and nothing happens.
            switch (v.getId()) {
                case R.id.more_layer_grab://抓取记录
                    if (mViewPager.getCurrentItem() == 0) setSelectItem(0);
                    mViewPager.setCurrentItem(0);
                    break;
                case R.id.more_layer_push://推币记录
                    if (mViewPager.getCurrentItem() == 1) setSelectItem(1);
                    mViewPager.setCurrentItem(1);
                    break;
                case R.id.more_layer_devil://堕魔记录
                    if (mViewPager.getCurrentItem() == 2) setSelectItem(2);
                    mViewPager.setCurrentItem(2);
                    break;
                case R.id.more_layer_gem://宝石捕手记录
                    if (mViewPager.getCurrentItem() == 3) setSelectItem(3);
                    mViewPager.setCurrentItem(3);
                    break;
                case R.id.more_layer_coincow://金币牛记录
                    if (mViewPager.getCurrentItem() == 4) setSelectItem(4);
                    mViewPager.setCurrentItem(4);
                    break;
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_game_record;
    }

    @Override
    protected void initView() {
        mTabGrab = (MoreLayerTextView) findViewById(R.id.more_layer_grab);
        mTabPush = (MoreLayerTextView) findViewById(R.id.more_layer_push);
        more_layer_devil = (MoreLayerTextView) findViewById(R.id.more_layer_devil);
        more_layer_gem = (MoreLayerTextView) findViewById(R.id.more_layer_gem);
        more_layer_coincow = (MoreLayerTextView) findViewById(R.id.more_layer_coincow);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mLytTab = (HorizontalScrollView) findViewById(R.id.lyt_tab);
        // Logs the claw-record event for page 0, the first page shown, because ViewPager does not
        // call onPageSelected for the page that is current when the adapter is set.
        BuriedPointUtils.user_record_claw();
    }

    @Override
    protected void initData() {
        // Hiding the strip leaves the pager and its adapter in place, so pages can still be
        // swiped. onPageSelected then still restyles and scrolls the hidden tabs.
        if (UserUtils.isInApply(this)){
            mLytTab.setVisibility(View.GONE);
        }
        GameRecordViewPagerAdapter adapter = new GameRecordViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The strip's width is taken as this constant rather than measured, so onSelectPos is only
        // as accurate as 600dp matches the real tab layout.
        scrollW = DensityUtils.dp2px(600);//滚动宽度
        screenW = ScreenUtils.getScreenWidth(mContext);//屏幕宽度

    }

    @Override
    protected void initEvent() {
        mTabGrab.setOnClickListener(mOnSingleClickListener);
        mTabPush.setOnClickListener(mOnSingleClickListener);
        more_layer_devil.setOnClickListener(mOnSingleClickListener);
        more_layer_gem.setOnClickListener(mOnSingleClickListener);
        more_layer_coincow.setOnClickListener(mOnSingleClickListener);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Restyle and log first, then scroll the strip toward the selected tab.
                setSelectItem(i);
                onSelectPos(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Marks the tab at index with style 1 and the other four with style 2. Pages 0, 1 and 2 also
     * log an analytics event, while pages 3 and 4 log none. Each call logs again, including a
     * re-tap of the current tab. An index outside 0–4 changes nothing.
     */
    private void setSelectItem(int index) {
        switch (index) {
            case 0:
                BuriedPointUtils.user_record_claw();
                mTabGrab.setStyle(1);
                mTabPush.setStyle(2);
                more_layer_devil.setStyle(2);
                more_layer_gem.setStyle(2);
                more_layer_coincow.setStyle(2);
                break;
            case 1:
                BuriedPointUtils.user_record_dozer();
                mTabGrab.setStyle(2);
                more_layer_devil.setStyle(2);
                mTabPush.setStyle(1);
                more_layer_gem.setStyle(2);
                more_layer_coincow.setStyle(2);
                break;
            case 2:
                UMStatisticsHelper.onEvent(mContext,"ghosts_record");
                mTabGrab.setStyle(2);
                more_layer_devil.setStyle(1);
                mTabPush.setStyle(2);
                more_layer_gem.setStyle(2);
                more_layer_coincow.setStyle(2);
                break;
            case 3:
                mTabGrab.setStyle(2);
                more_layer_devil.setStyle(2);
                mTabPush.setStyle(2);
                more_layer_gem.setStyle(1);
                more_layer_coincow.setStyle(2);
                break;
            case 4:
                mTabGrab.setStyle(2);
                more_layer_devil.setStyle(2);
                mTabPush.setStyle(2);
                more_layer_gem.setStyle(2);
                more_layer_coincow.setStyle(1);
                break;
        }

    }

    /**
     * Spreads the strip's scrollable distance evenly over the five positions so that tab 0 is at
     * the left edge and tab 4 is at the right end. Example: screenW 1080 and scrollW 1800 give a
     * step of (1800−1080)/4 = 180, so position 4 scrolls to 720, which equals scrollW − screenW.
     * If the content fits on screen, nothing scrolls. Integer division can leave the last position
     * a few pixels short of the end.
     */
    public void onSelectPos(int position) {
        //计算步长
        if (scrollW > screenW) {
            int step = (scrollW - screenW) / 4;
            mLytTab.smoothScrollTo(step * position, 0);
        }
    }

    @NonNull
    @Override
    public WrapMvpBasePresenter<IBaseView> createPresenter() {
        // Plain base presenter; this screen makes no requests of its own.
        return new WrapMvpBasePresenter<>();
    }
}
