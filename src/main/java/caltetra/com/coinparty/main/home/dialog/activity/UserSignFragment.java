/*
 * Shows a seven-day sign-in dialog built from a sign-info bean. newInstance stores the bean as
 * JSON in the arguments, and initView parses it back and finds the views. initEvent and initData
 * read that bean and those views, so both depend on initView having run first. initEvent builds
 * one day view per slot and wires the centre button to the first unclaimed day, but only when
 * today is not yet signed. Pressing it calls userSign, which on server success refreshes the
 * balance, notifies the done listener, marks the day and the bean as signed, restyles the button
 * and posts SignSuccessEvent.
 */
package caltetra.com.coinparty.main.home.dialog.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.home.SignInfoEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.widget.SignDailyView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.event.SignSuccessEvent;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到对话框
 */
public class UserSignFragment extends BaseActivityDialogFragment {

    /**
     * Parsed copy of the bean given to newInstance. After a successful sign, userSign changes this
     * same object, so the click handler's later check sees it as signed.
     */
    private SignInfoEntity.DataBean signInfoBean;
    private LinearLayout lytTop;
    private LinearLayout lytBottom;
    private LinearLayout lytBottomStart;
    private MoreLayerTextView txtCenter;

    public static UserSignFragment newInstance(SignInfoEntity.DataBean signInfoBean) {

        Bundle args = new Bundle();

        // The bean travels as a JSON string under "bundle_all" so it fits in the arguments Bundle.
        // initView reads it back with the same Gson instance.
        String json = ApplicationEntrance.getInstance().getGson().toJson(signInfoBean);

        args.putString("bundle_all", json);

        UserSignFragment fragment = new UserSignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int onCreateViewResId() {
        return R.layout.dialog_user_sign;
    }

    @Override
    public void initView(View view) {
        String json = getArguments().getString("bundle_all");
        signInfoBean = ApplicationEntrance.getInstance().getGson().fromJson(json, SignInfoEntity.DataBean.class);

        lytTop = (LinearLayout) view.findViewById(R.id.lyt_sign_daily_top);
        lytBottom = (LinearLayout) view.findViewById(R.id.lyt_sign_daily_bottom);
        lytBottomStart = (LinearLayout) view.findViewById(R.id.lyt_sign_daily_bottom_start);
        txtCenter = (MoreLayerTextView) view.findViewById(R.id.more_layer_center_txt_base);
    }

    @Override
    public void initEvent() {

        // Limits the click binding to one day view: the first day whose status is 0, and only when
        // isSignStatus is 0.
        boolean canClickServer = false;
        for (int i = 0; i < 7; i++) {

            final SignDailyView signDailyView = new SignDailyView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1f;
            signDailyView.setLayoutParams(lp);

            // Days past the end of the reward list stay as empty views without data. When the list
            // is empty, all seven do.
            if (!ListUtils.isEmpty(signInfoBean.rewardList) && i < signInfoBean.rewardList.size()) {

                SignInfoEntity.DataBean.RewardListBean rewardListBean = signInfoBean.rewardList.get(i);
                signDailyView.setDailyData(rewardListBean);

                //绑定可点击事件,绑定一次，并且签到
                if (rewardListBean.status == 0 && !canClickServer && signInfoBean.isSignStatus == 0) {
                    // The listener captures this day's view, so a successful sign updates exactly
                    // that day. If no day qualifies, txtCenter gets no listener here.
                    txtCenter.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        protected void onSingleClick(View v) {

                            // Checked again at click time because a successful userSign sets
                            // isSignStatus to 1. Later clicks then show a toast instead of sending
                            // a second request.
                            if (signInfoBean.isSignStatus == 1) {
                                Toaster.toast(R.string.sign_in_signed_tomorrow_continue_user);
                            } else {
                                userSign(mContext, signInfoBean, signDailyView, txtCenter);
                            }
                        }
                    });
                    canClickServer = true;
                }
            }

            // Days 0 to 3 go in the top row, days 4 and 5 in lytBottomStart, and day 6 alone in
            // lytBottom.
            if (i < 4) {
                lytTop.addView(signDailyView);
            } else if (i == 6) {
                lytBottom.addView(signDailyView);
            } else {
                lytBottomStart.addView(signDailyView);
            }
        }
    }

    @Override
    public void initData() {

        // An isSignStatus of 1 gives style 2 with the clicked title. Any other value gives style 1
        // and the click title.
        txtCenter.setStyle(signInfoBean.isSignStatus == 1 ? 2 : 1);
        txtCenter.setText(getString(signInfoBean.isSignStatus == 1 ? R.string.sign_title_clicked : R.string.sign_title_click));

    }

    /**
     * 签到
     */
    private void userSign(final BaseActivity context, final SignInfoEntity.DataBean signInfoBean, final SignDailyView signDailyView, final MoreLayerTextView moreLayerTextView) {

        // Both onDone and onFailed hide this dialog, but only while the activity is not finishing.
        context.showProgressDialog();

        UserServerAPI.userSign(context, new BaseSubscriber() {
            @Override
            protected void onDone(String result) {
                UMStatisticsHelper.onEvent(context, "sign");
                //主界面更新用户收益
                UserServerAPI.updateUserInfoBalance(context);

                //活动窗口是不是有新的，修改活动窗口标签
                if (mActivityDialogDoneListener != null) {
                    mActivityDialogDoneListener.onActivityDialogDone();
                }

                // The statistics event, balance refresh and listener call above run even when the
                // activity is finishing. Only the view updates and the event post are skipped.
                if (!context.isFinishing()) {
                    context.hideProgressDialog();
                    moreLayerTextView.setText(context.getString(R.string.sign_title_clicked));

                    // Marks the clicked day as claimed and the bean as signed, so both the redrawn
                    // day and the click handler's check reflect the sign-in.
                    SignInfoEntity.DataBean.RewardListBean rewardListBean = signDailyView.getBean();
                    rewardListBean.status = 1;
                    signInfoBean.isSignStatus = 1;
                    signInfoBean.signStatus = true;
                    signDailyView.setDailyData(rewardListBean);
                    moreLayerTextView.setStyle(2);

                    //完成签到，刷新签到实体
                    EventBus.getDefault().post(new SignSuccessEvent());

                }
            }

            @Override
            public void onFailed(String msg) {
                // After the base handler runs, only the progress dialog is hidden. The day and the
                // bean stay unsigned, so a later click calls userSign again.
                super.onFailed(msg);
                if (!context.isFinishing()) {
                    context.hideProgressDialog();
                }
            }
        });
    }

}
