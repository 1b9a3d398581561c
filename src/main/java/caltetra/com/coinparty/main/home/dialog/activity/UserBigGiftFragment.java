/*
 * Shows a two-tab gift dialog, a week-card tab and a consecutive-recharge tab, built from a
 * HomeBigGiftBean. initView binds the views and the tab switching, and initData renders the bean
 * through setViewData. That method attaches click handlers that claim coins or start a purchase on
 * the server. Each successful claim updates the bean in place and then calls checkGotAll, which
 * tells the dialog-done listener once canGetReward reports nothing left. A RefreshBigGiftEvent, or
 * a finished week-card purchase, reloads the bean through refreshData and setGiftData. The static
 * showDialog fetches the bean first and passes it to HomeShowDialogUtils instead of building the
 * fragment itself.
 */
package caltetra.com.coinparty.main.home.dialog.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.home.ActivityDialogResultBean;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.dialog.ActivityDialogParamsBean;
import caltetra.com.coinparty.main.home.dialog.HomeShowDialogUtils;
import caltetra.com.coinparty.main.home.event.RefreshBigGiftEvent;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.recharge.RechargeDlgUtils;
import caltetra.com.coinparty.modular.recharge.bean.HomeBigGiftBean;
import caltetra.com.coinparty.modular.recharge.bean.PayParamsBean;
import caltetra.com.coinparty.modular.recharge.utils.CoinAnimUtils;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserBigGiftFragment extends BaseActivityDialogFragment {

    private View group_week_card;
    /**
     * Only its children at indexes 3, 5 and 7 are read, as the three consecutive-recharge rows
     * that setViewData fills.
     */
    private ViewGroup ll_recharge_reward;
    private ImageView iv_tab_week_card;
    private ImageView iv_tab_recharge_reward;
    private TextView tv_time;
    private TextView tv_free_card_integral, stv_card_day_amount, stv_card_total_amount;
    private TextView tv_free_card_get, tv_card_get;
    private ViewGroup  contentView;
    /**
     * Visible only while giftBean.canGetContinueReward() is true. It is set again after each
     * successful day claim, so the dot can clear without a full refresh.
     */
    private View viewUnread;
    /**
     * This field and mActivityDialogParamsBean are set directly by newInstance. When they are
     * null, initView parses them back from the arguments. setGiftData keeps
     * mActivityDialogParamsBean.contentBean.newUserGiftPacks pointing at the same bean as
     * giftBean.
     */
    public HomeBigGiftBean giftBean;
    public ActivityDialogParamsBean mActivityDialogParamsBean;


    public static UserBigGiftFragment newInstance(HomeBigGiftBean giftBean, ActivityDialogParamsBean mActivityDialogParamsBean) {

        Bundle args = new Bundle();

        // Both beans also travel as JSON, so a fragment recreated from saved state reads copies of
        // them back in initView. Otherwise it works on the caller's objects.
        args.putString("bundle_all", ApplicationEntrance.getInstance().getGson().toJson(giftBean));
        args.putString("bundle_params", ApplicationEntrance.getInstance().getGson().toJson(mActivityDialogParamsBean));
        UserBigGiftFragment fragment = new UserBigGiftFragment();
        fragment.giftBean = giftBean;
        fragment.mActivityDialogParamsBean = mActivityDialogParamsBean;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // The params bean is the only field checked. If it is null, both beans are parsed back
        // together from the JSON arguments, so the two always come from the same source.
        if (mActivityDialogParamsBean == null) {
            giftBean = ApplicationEntrance.getInstance().getGson().fromJson(getArguments().getString("bundle_all"), HomeBigGiftBean.class);
            mActivityDialogParamsBean = ApplicationEntrance.getInstance().getGson().fromJson(getArguments().getString("bundle_params"), ActivityDialogParamsBean.class);
        }
        // Paired with the unregister in onDestroy, so onEvent receives RefreshBigGiftEvent only
        // between these two points.
        EventBus.getDefault().register(this);
        // Kept as the container that CoinAnimUtils.startCoinAnim receives when a claim succeeds.
        contentView = (ViewGroup) view;
        group_week_card = view.findViewById(R.id.group_week_card);
        ll_recharge_reward = view.findViewById(R.id.ll_recharge_reward);
        iv_tab_week_card = view.findViewById(R.id.iv_tab_week_card);
        iv_tab_recharge_reward = view.findViewById(R.id.iv_tab_recharge_reward);
        tv_time = view.findViewById(R.id.tv_time);
        viewUnread = view.findViewById(R.id.img_continue_unread);
        tv_free_card_integral = view.findViewById(R.id.tv_free_card_integral);
        stv_card_day_amount = view.findViewById(R.id.stv_card_day_amount);
        stv_card_total_amount = view.findViewById(R.id.stv_card_total_amount);
        tv_free_card_get = view.findViewById(R.id.tv_free_card_get);
        tv_card_get = view.findViewById(R.id.tv_card_get);
        // Each tab listener sets both tab images and both section visibilities. The shown state
        // therefore depends only on the last tab tapped, and exactly one of the two sections is
        // visible after any tap.
        iv_tab_week_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_tab_week_card.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.home_big_gift_week_card));
                iv_tab_recharge_reward.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.home_big_gift_recharge_reward));
                group_week_card.setVisibility(View.VISIBLE);
                ll_recharge_reward.setVisibility(View.GONE);
            }
        });
        iv_tab_recharge_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_tab_week_card.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.home_big_gift_week_card_n));
                iv_tab_recharge_reward.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.home_big_gift_recharge_reward_p));
                group_week_card.setVisibility(View.GONE);
                ll_recharge_reward.setVisibility(View.VISIBLE);
            }
        });
        //弹窗事件统计
        UMStatisticsHelper.onEventChargeStart(mContext, "Recharge_Currency",  "beginner_pop", UserUtils.getUserLevel(mContext));
        ViewHelper.setTextBold(tv_free_card_integral, true);
        FontsUtils.setTextViewTypefaceMedium(tv_free_card_integral);
        FontsUtils.setTextViewTypefaceBold(stv_card_day_amount, stv_card_total_amount, tv_card_get);
    }

    @Override
    public void initData() {
        // Must run after initView, because setViewData dereferences the views bound there.
        setViewData();
    }

    @Override
    public void initEvent() {

    }
    //更新数据
    public void setGiftData(HomeBigGiftBean newUserGiftPacks){
        // Requires mActivityDialogParamsBean and its contentBean to be non-null. Storing the new
        // bean in both places keeps the params and the fragment in agreement before the views are
        // redrawn.
        mActivityDialogParamsBean.contentBean.newUserGiftPacks = newUserGiftPacks;
        giftBean = newUserGiftPacks;
        setViewData();
    }
    //设置数据
    private void setViewData(){
        // With a null bean nothing is rendered or wired, and the views keep their layout defaults.
        if(giftBean != null) {
            viewUnread.setVisibility(  giftBean.canGetContinueReward() ? View.VISIBLE : View.GONE);
            tv_time.setText(String.valueOf(giftBean.lessDays));
            //免费金币
            boolean canGet = giftBean.status == 0;
            tv_free_card_get.setEnabled(canGet);
            tv_free_card_get.setText(mContext.getString(canGet ? R.string.task_center_progress_get : R.string.task_already_get));
            // Listeners are attached on every render, so each call to setViewData replaces the
            // handler from the previous render.
            tv_free_card_get.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(final View v) {
                    UMStatisticsHelper.onEvent(mContext, "beginnergift_pop_go");
                    BaseActivity baseActivity = mContext;
                    baseActivity.showProgressDialog();
                    // The arguments "1" and "0" select the free weekly coins. The same endpoint
                    // receives "2" plus a configId for the day rows.
                    UserServerAPI.getUserGiftIntegral(mContext, "1", "0", new BaseSubscriber() {
                        @Override
                        protected void onDone(String data) {
                            // The local bean is marked before checkGotAll so canGetReward sees
                            // this claim. This happens even when the activity is finishing, which
                            // is why it sits outside the checkNoFinish block.
                            giftBean.status = 1;
                            checkGotAll();
                            if (ActivityUtils.checkNoFinish(baseActivity)) {
                                baseActivity.hideProgressDialog();
                                // The coin animation runs only if the host activity has a
                                // view_integral view, flying from the tapped button toward it. The
                                // balance refresh happens in the animation callback, so without
                                // that view this path does not refresh the balance.
                                View view = baseActivity.findViewById(R.id.view_integral);
                                if(view != null) {
                                    CoinAnimUtils.startCoinAnim(baseActivity, v, view, contentView, giftBean.freeWeekBonus, new ComDlgCallBack() {
                                        @Override
                                        public void onDialogBtnBack(Dialog dig, View dlgV, int position) {
                                            reFreshUserBalance();
                                        }
                                    });
                                }
                                tv_free_card_get.setEnabled(false);
                                tv_free_card_get.setText(R.string.task_already_get);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // A second hide alongside the one in onDone. Both are guarded by
                            // checkNoFinish so a finishing activity is not touched.
                            if (ActivityUtils.checkNoFinish(baseActivity)) {
                                baseActivity.hideProgressDialog();
                            }
                        }
                    });
                }
            });
            tv_free_card_integral.setText(String.valueOf(giftBean.freeWeekBonus));
            //周卡部分
            final RechargeTypeListEntity.DataBean.CyclicalCardsBean cyclicalCardBean = giftBean.cyclicalCard;
            // The whole week-card section stays as laid out when cyclicalCard is null.
            if(cyclicalCardBean != null) {
                stv_card_day_amount.setText(String.valueOf(cyclicalCardBean.dayAmount));
                stv_card_total_amount.setText(String.valueOf(cyclicalCardBean.totalAmount));
                //判断是否购买
                if (cyclicalCardBean.hasCard == 1) {
                    // getStatus 0 means today's card coins can still be claimed. Any other value
                    // disables the button.
                    boolean canGetCard = cyclicalCardBean.getStatus == 0;
                    tv_card_get.setEnabled(canGetCard);
                    tv_card_get.setText(mContext.getString(canGetCard ? R.string.task_center_progress_get : R.string.task_already_get));
                    tv_card_get.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        protected void onSingleClick(View view) {
                            BaseActivity baseActivity = mContext;
                            baseActivity.showProgressDialog();
                            //领取周卡金币
                            UserServerAPI.getUserWeekCardCoin(mContext, new BaseSubscriber() {
                                @Override
                                protected void onDone(String data) {
                                    // Marked claimed locally before checkGotAll for the same
                                    // reason as the free-coin claim. The toast then reports
                                    // dayAmount as the coins received.
                                    cyclicalCardBean.getStatus = 1;
                                    checkGotAll();
                                    if (ActivityUtils.checkNoFinish(baseActivity)) {
                                        baseActivity.hideProgressDialog();
                                        tv_card_get.setEnabled(false);
                                        tv_card_get.setText(R.string.task_already_get);
                                        Toaster.toast(mContext.getString(R.string.user_get_task_suc_coin, String.valueOf(cyclicalCardBean.dayAmount)));
                                        //刷新用户信息
                                        reFreshUserBalance();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    if (ActivityUtils.checkNoFinish(baseActivity)) {
                                        baseActivity.hideProgressDialog();
                                    }
                                }
                            });

                        }
                    });
                } else {
                    tv_card_get.setEnabled(true);
                    // The price text is built from rechargeMoney through NumberUtils.moveLast0.
                    // The button is always enabled in this branch.
                    tv_card_get.setText(mContext.getString(R.string.dialog_recharge_money, NumberUtils.moveLast0(cyclicalCardBean.rechargeMoney)));
                    tv_card_get.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        protected void onSingleClick(View view) {
                            // A static field, so its value is whatever the last entry point wrote.
                            // The day rows write 14 before opening RechargeActivity.
                            PayParamsBean.rechargeSource = 13;
                            RechargeDlgUtils.showRechargeDiscountDlg(mContext, "home_big_gift",   "home_home",  cyclicalCardBean, null, false,new PayUtils.RechargeListenerWithSourceListener() {
                                @Override
                                public void rechargeSuccess(String payContent, String shortOrderStr, String code, int limitNoticeFlag, final int amount) {
                                    RechargeDlgUtils.showRechargeSucDlg(mContext, amount, new OnSingleClickListener() {
                                        @Override
                                        protected void onSingleClick(View view) {
                                            reFreshUserBalance();
                                        }
                                    });
                                    // Reloads the bean from the server so the new card ownership
                                    // is rendered. The success dialog's own button separately
                                    // refreshes the balance.
                                    refreshData();
                                }

                                @Override
                                public void exchangeSuccess(int limitNoticeFlag) {

                                }

                                @Override
                                public void rechargeFail() {

                                }
                            });
                            // Called right after the discount dialog is requested, not after a
                            // purchase completes.
                            RechargeSourceBean.getInstance().onStateStart(6);

                        }
                    });
                }
            }
            /*
                连续充值部分
             */
            List<HomeBigGiftBean.RechargeDaysModelsBean> rechargeDaysList = giftBean.rechargeDaysModels;
            // A null or empty list leaves all three rows as the layout defines them.
            if(!ListUtils.isEmpty(rechargeDaysList)) {
                final int count = rechargeDaysList.size();
                // The row count is fixed at three. Entries past the third are ignored, and rows
                // without an entry are left untouched. For example, count 2 fills the rows at
                // indexes 3 and 5 and skips the row at 7.
                for (int i = 0; i < 3; ++i) {
                    // 3 + i * 2 gives child indexes 3, 5 and 7 for i = 0, 1 and 2. Each of these
                    // children must be a ViewGroup.
                    ViewGroup childView = (ViewGroup) ll_recharge_reward.getChildAt(3 + i * 2);
                    if(count > i) {
                        final HomeBigGiftBean.RechargeDaysModelsBean daysModelsBean = rechargeDaysList.get(i);
                        ((TextView)childView.getChildAt(0)).setText(mContext.getString(R.string.home_big_gift_reward_item_day, i+1));
                        // The row's children at indexes 0, 2, 3, 4 and 6 are cast to TextView, so
                        // the row layout must keep TextViews at those positions.
                        TextView tvIntegral = (TextView) childView.getChildAt(2);
                        tvIntegral.setText(String.valueOf(daysModelsBean.amount));
                        TextView tvVertical1 = (TextView) childView.getChildAt(3);
                        TextView tvVertical2 = (TextView) childView.getChildAt(4);
                        // The two vertical labels are made visible and bold only for a row whose
                        // cardConfigId is positive.
                        if(daysModelsBean.cardConfigId > 0) {
                            tvVertical1.setVisibility(View.VISIBLE);
                            tvVertical2.setVisibility(View.VISIBLE);
                            ViewHelper.setTextBold(tvVertical1, true);
                            ViewHelper.setTextBold(tvVertical2, true);
                        }
                        childView.setTag(daysModelsBean);
                        final TextView getTxt = (TextView) childView.getChildAt(6);
                        // Status mapping: 0 shows "go" on a red button with white text, 1 shows
                        // "get" on a yellow button with black text, and 2 is disabled with the
                        // already-claimed text. Any other value stays enabled, shows the
                        // already-claimed text and does nothing when clicked.
                        getTxt.setEnabled(daysModelsBean.status != 2);
                        getTxt.setText(mContext.getString(daysModelsBean.status == 0?R.string.task_go: daysModelsBean.status == 1?R.string.task_center_progress_get:R.string.task_already_get));
                        getTxt.setBackground(ContextCompat.getDrawable(mContext, daysModelsBean.status == 0?R.drawable.comm_red_btn_6r:R.drawable.comm_yellow_btn_6r));
                        getTxt.setTextColor(ContextCompat.getColor(mContext, daysModelsBean.status == 0?R.color.white:R.color.black));
                        getTxt.setOnClickListener(new OnSingleClickListener() {
                            @Override
                            protected void onSingleClick(final View v) {
                                // Status is read at click time rather than at render time, so
                                // after a successful claim sets it to 2, later clicks fall through
                                // both branches.
                                if (daysModelsBean.status == 0) {
                                    PayParamsBean.rechargeSource = 14;
                                    RechargeActivity.start(mContext, "home_big_gift");
                                } else if (daysModelsBean.status == 1) {
                                    // The event name embeds the row's days value. For example,
                                    // days 3 gives "beginnergift_pop_continuous3recharge_go".
                                    UMStatisticsHelper.onEvent(mContext, "beginnergift_pop_continuous" + daysModelsBean.days + "recharge_go");
                                    BaseActivity baseActivity = mContext;
                                    baseActivity.showProgressDialog();
                                    UserServerAPI.getUserGiftIntegral(mContext, "2", String.valueOf(daysModelsBean.configId), new BaseSubscriber() {
                                        @Override
                                        protected void onDone(String data) {
                                            // Status is set first so that canGetContinueReward and
                                            // checkGotAll below both see this row as claimed.
                                            daysModelsBean.status = 2;
                                            viewUnread.setVisibility(  giftBean.canGetContinueReward()? View.VISIBLE: View.GONE);
                                            checkGotAll();
                                            if (ActivityUtils.checkNoFinish(baseActivity)) {
                                                baseActivity.hideProgressDialog();
                                                View view = baseActivity.findViewById(R.id.view_integral);
                                                if(view != null) {
                                                    CoinAnimUtils.startCoinAnim(baseActivity, v, view, contentView, daysModelsBean.amount,  new ComDlgCallBack() {
                                                        @Override
                                                        public void onDialogBtnBack(Dialog dig, View dlgV, int position) {
                                                            reFreshUserBalance();
                                                        }
                                                    });
                                                }
                                                getTxt.setEnabled(false);
                                                getTxt.setText(R.string.task_already_get);
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            if (ActivityUtils.checkNoFinish(baseActivity)) {
                                                baseActivity.hideProgressDialog();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        FontsUtils.setTextViewTypefaceMedium(tvIntegral);
                    }
                }
            }
        }
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onEvent(RefreshBigGiftEvent event){
        refreshData();
    }
    //展示弹窗
    public static void showDialog(final BaseActivity baseActivity) {
        baseActivity.showProgressDialog();
        UserServerAPI.homeUserBigGift(baseActivity, new BaseSubscriber() {
            @Override
            protected void onDone(String data) {
                if (ActivityUtils.checkNoFinish(baseActivity)) {
                    baseActivity.hideProgressDialog();
                    CommonResponse<HomeBigGiftBean> commonResponse = CommonResponse.fromJson(data, HomeBigGiftBean.class);
                    HomeBigGiftBean newUserGiftPacks = commonResponse.getData();
                    ActivityDialogParamsBean mActivityDialogParamsBean = new ActivityDialogParamsBean();
                    mActivityDialogParamsBean.canShowUserBigGift = true;
                    mActivityDialogParamsBean.contentBean = new ActivityDialogResultBean();
                    mActivityDialogParamsBean.contentBean.newUserGiftPacks = newUserGiftPacks;
                    HomeShowDialogUtils.showActivityDialog(baseActivity, mActivityDialogParamsBean);
                }
            }

            @Override
            public void onFinish() {
                if (ActivityUtils.checkNoFinish(baseActivity)) {
                    baseActivity.hideProgressDialog();
                }
            }
        });
    }
    //刷新数据
    public void refreshData(){
        BaseActivity baseActivity = mContext;
        baseActivity.showProgressDialog();
        UserServerAPI.homeUserBigGift(mContext, new BaseSubscriber() {
            @Override
            protected void onDone(String data) {
                if (ActivityUtils.checkNoFinish(baseActivity)) {
                    baseActivity.hideProgressDialog();
                    CommonResponse<HomeBigGiftBean> commonResponse = CommonResponse.fromJson(data, HomeBigGiftBean.class);
                    HomeBigGiftBean newUserGiftPacks = commonResponse.getData();
                    if(newUserGiftPacks != null) {
                        setGiftData(newUserGiftPacks);
                        checkGotAll();
                    }
                }
            }

            @Override
            public void onFinish() {
                if (ActivityUtils.checkNoFinish(baseActivity)) {
                    baseActivity.hideProgressDialog();
                }
            }
        });
    }
    //刷新余额
    private void reFreshUserBalance(){
        // Asks the server for the user's balance. Every claim or purchase path in this class ends
        // here once its animation or success dialog is done.
        UserServerAPI.updateUserInfoBalance(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 检查奖励是否都领取了，是则关闭弹窗不是则啥也不干
     */
    public void checkGotAll() {
        if (!giftBean.canGetReward()) {
            if (mActivityDialogDoneListener != null)
                mActivityDialogDoneListener.onActivityDialogDone();
        }
    }

    @Override
    protected int onCreateViewResId() {
        return R.layout.dialog_home_big_gift;
    }
}
