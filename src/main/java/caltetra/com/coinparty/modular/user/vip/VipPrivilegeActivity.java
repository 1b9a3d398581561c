/*
 * Shows the VIP privilege screen: a header with the user's avatar, level badge and a progress bar
 * toward the next level, above a ViewPager2 with one page per VIP level. The pager runs from level
 * 0 to one level above the user's own. initView binds the views, initData fills the pager and then
 * the header, and initEvent wires the arrows, the page callbacks and the recharge button.
 * fillLevel sets mLevel and initUserInfo reads it, so fillLevel must run first. onResume refreshes
 * both when the stored level has risen, for example after coming back from recharging.
 */
package caltetra.com.coinparty.modular.user.vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.mvp.IBaseView;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class VipPrivilegeActivity extends BaseMvpActivity<IBaseView, WrapMvpBasePresenter<IBaseView>> {

    /**
     * 金币收集
     */
    public static final int LEVEL_SHOW_COLLECT_COIN = 1;
    /**
     * 在线领收集金币效果
     */
    public static final int LEVEL_GET_COLLECT_COIN = 2;

    /**
     * Upper bound on the pager's page count, applied in VipPrivilegeViewPagerAdapter, so pages are
     * numbered 0 to 10.
     */
    public static final int MAX_LEVEL = 11;

    private ImageView mImgPre;
    private ImageView mImgNext;

    private ViewPager2 mViewPager;
    private VipPrivilegeViewPagerAdapter mVipPrivilegeViewPagerAdapter;
    private ImageView civ_user_header;
    private ImageView iv_user_level;
    private ProgressBar progress_group;
    private TextView tv_less;
    private TextView tv_recharge;
    private View stv_start_press;

    @Override
    protected int getContentView() {
        return R.layout.activity_vip_privilege;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.view_pager);
        mImgPre = findViewById(R.id.img_pre);
        mImgNext = findViewById(R.id.img_next);
        civ_user_header = findViewById(R.id.civ_user_header);
        iv_user_level = findViewById(R.id.iv_user_level);
        progress_group = findViewById(R.id.progress_group);
        tv_less = findViewById(R.id.tv_less);
        tv_recharge = findViewById(R.id.tv_recharge);
        stv_start_press = findViewById(R.id.stv_start_press);
        FontsUtils.setTextViewTypefaceBold(tv_less);
    }

    @Override
    protected void initFromWhere() {
        super.initFromWhere();
        checkFinishOtherRechargeActivity();
    }


    /**
     * Acts only when fromWhere equals RechargeActivity's simple name, the same tag this screen
     * passes when it opens RechargeActivity. In that case it hands this class and this instance to
     * AppManager.checkFinishOneActivityWithOutSelf.
     */
    private void checkFinishOtherRechargeActivity() {
        if (TextUtils.equals(fromWhere, RechargeActivity.class.getSimpleName()))
            AppManager.checkFinishOneActivityWithOutSelf(VipPrivilegeActivity.class, this);
    }

    @Override
    protected void initData() {
        // fillLevel sets mLevel, which initUserInfo reads, so this order matters.
        fillLevel();
        initUserInfo();
    }

    @Override
    protected void initEvent() {
        mImgPre.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BuriedPointUtils.user_vip_check();
                // isSelected serves as the enabled flag set by fillBtnStatus; on page 0 it is
                // false, so a tap only records the event.
                if (mImgPre.isSelected())
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });

        mImgNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BuriedPointUtils.user_vip_check();
                // On the last page mImgNext is not selected, so the tap shows the
                // vip_privilege_upgrade_level_find toast instead of moving.
                if (mImgNext.isSelected())
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                else
                    Toaster.toast(R.string.vip_privilege_upgrade_level_find);
            }
        });

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                fillBtnStatus(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.e("onPageScrolled  ", "position  " + position);
                Log.e("onPageScrolled  ", "positionOffset   " + positionOffset);
                Log.e("onPageScrolled  ", "positionOffsetPixels   " + positionOffsetPixels);
                // A scroll state of 1 is ViewPager2.SCROLL_STATE_DRAGGING. Together with a zero
                // offset on the last page, this catches the user dragging past the end and gives
                // the same toast as the next arrow.
                if (mScrollStata == 1 && positionOffset == 0 && position == (mVipPrivilegeViewPagerAdapter.getItemCount() - 1)) {
                    Toaster.toast(R.string.vip_privilege_upgrade_level_find);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Keeps the latest scroll state for the check in onPageScrolled.
                mScrollStata = state;
            }
        });

        tv_recharge.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BuriedPointUtils.user_vip_recharge();
                // The third argument is this class's simple name, which is the value
                // checkFinishOtherRechargeActivity compares fromWhere against.
                RechargeActivity.start(mContext, "VipPrivilegeActivity", VipPrivilegeActivity.class.getSimpleName());
                RechargeSourceBean.getInstance().onStateStart(18);
            }
        });
    }

    @NonNull
    @Override
    public WrapMvpBasePresenter<IBaseView> createPresenter() {
        return new WrapMvpBasePresenter<>();
    }


    /**
     * Level last applied to the header and pager; it starts at 0 and is set by fillLevel and
     * onResume.
     */
    private int mLevel;
    /**
     * Latest ViewPager2 scroll state, written in onPageScrollStateChanged.
     */
    private int mScrollStata;
    /**
     * True until the first onResume posts the offscreen page limit.
     */
    private boolean mFirst = true;

    @Override
    protected void onResume() {
        super.onResume();

        int l = UserUtils.getUserLevel(mContext);
        // Only a higher level triggers a refresh; an equal or lower value leaves the screen as it
        // is. Example: with mLevel 2 and a stored level of 3, mLevel becomes 3, the header names
        // V4 as the next target, and fillLevel refreshes the pager.
        if (l > mLevel) {
            mLevel = l;
            initUserInfo();
            fillLevel();
        }

        if (mFirst) {
            mFirst = false;
            // Deferred through post and applied once per activity instance. A limit of 4 keeps up
            // to four pages on each side of the current one alive.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setOffscreenPageLimit(4);
                }
            });
        }
    }

    /**
     * Creates the pager adapter once; later calls make it refresh, which re-reads getItemCount and
     * so the page count for the current level. It then jumps, without animation, to the page for
     * the user's own level and sets the arrow states for that page.
     */
    private void fillLevel() {
        if (mVipPrivilegeViewPagerAdapter == null) {
            mVipPrivilegeViewPagerAdapter = new VipPrivilegeViewPagerAdapter(this);
            mViewPager.setAdapter(mVipPrivilegeViewPagerAdapter);
        } else
            mVipPrivilegeViewPagerAdapter.notifyDataSetChanged();
        mLevel = UserUtils.getUserLevel(mContext);
        mViewPager.setCurrentItem(mLevel, false);
        fillBtnStatus(mLevel);
    }

    /**
     * Selected means the arrow can move. Page 0 allows only next, the last page (or page 11)
     * allows only previous, and any other page allows both. Example: level 3 gives 5 pages, so on
     * page 4 next is off and tapping it shows the toast.
     */
    private void fillBtnStatus(int position) {
        if (position == 0) {
            mImgNext.setSelected(true);
            mImgPre.setSelected(false);
        } else if (position == 11 || position == (mVipPrivilegeViewPagerAdapter.getItemCount() - 1)) {
            mImgNext.setSelected(false);
            mImgPre.setSelected(true);
        } else {
            mImgNext.setSelected(true);
            mImgPre.setSelected(true);
        }
    }

    private void initUserInfo() {
        // Levels above 5 get 2dp padding and the ring background from UserUtils.getUserHeaderBg;
        // lower levels clear both.
        if (mLevel > 5) {
            int px2 = DensityUtils.dp2px(2);
            civ_user_header.setPadding(px2, px2, px2, px2);
            civ_user_header.setBackground(ContextCompat.getDrawable(mContext, UserUtils.getUserHeaderBg(mLevel)));
        } else {
            civ_user_header.setPadding(0, 0, 0, 0);
            civ_user_header.setBackground(null);
        }
        // Level 0 shows the plain user_level_v badge instead of a level logo.
        iv_user_level.setImageDrawable(ContextCompat.getDrawable(mContext, mLevel > 0 ? UserUtils.getUserLogo(mLevel) : R.drawable.user_level_v));
        ViewHelper.display(UserUtils.getPortrait(mContext), civ_user_header, R.drawable.holder_avatar);
        float levelUpAmount = UserUtils.getUserLevelUpperAmount(mContext);
        float totalPay = UserUtils.getUserLevelUpTotalAmount(mContext);
        // Max and progress are integer casts of the float amounts, so fractions are dropped.
        progress_group.setMax((int) totalPay);
        if (totalPay > levelUpAmount) {
            // Progress is totalPay minus levelUpAmount. Example: totalPay 100 and levelUpAmount 30
            // give 70, and 70/100 = 0.7, so the bar shows 70. With levelUpAmount 95 the result is
            // 5, giving 0.05, which is below 0.08, so the bar stays at 0 while stv_start_press is
            // still shown.
            int progress = (int) totalPay - (int) levelUpAmount;
            if (progress / totalPay < 0.08f) {
                progress_group.setProgress(0);
                stv_start_press.setVisibility(View.VISIBLE);
            } else {
                progress_group.setProgress(progress);
                stv_start_press.setVisibility(View.VISIBLE);
            }
        } else {
            // When levelUpAmount is at least totalPay, the bar is empty and stv_start_press is
            // hidden.
            stv_start_press.setVisibility(View.GONE);
            progress_group.setProgress(0);
        }
        // Fills the text with levelUpAmount as formatted by NumberUtils.moveLast0, plus the next
        // level label; for example, mLevel 3 gives V4.
        tv_less.setText(getString(R.string.user_vip_privilege_level_des, NumberUtils.moveLast0(levelUpAmount), "V" + (mLevel + 1)));
    }

}
