/*
 * Binds the week and month card rows of a recharge dialog's content view to a list of cyclical
 * card entries. Index 0 of the list is treated as the week card and index 1, when present, as the
 * month card. The constructor finds and styles the views and binds once, and bindCardView redraws
 * both rows whenever card state changes. While an owned card's reward is already claimed, a
 * one-second Rx interval counts down the recharge bean's shared time field and reloads the list
 * from the server when it runs out. Claiming a reward updates the card locally, then posts the
 * claim request. setRoomRechargeDlg supplies the dialog that must be showing for either request to
 * run, and its dismissal stops the countdown.
 */
package caltetra.com.coinparty.modular.grabdoll.utils;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.dialog.HomeShowDialogUtils;
import caltetra.com.coinparty.modular.recharge.RechargePresenter;
import caltetra.com.coinparty.modular.user.event.RefreshAmountEvent;
import caltetra.com.coinparty.modular.user.utils.UserDialogUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class BindCardViewUtils {

    /**
     * The running countdown subscription. checkStartCountDown replaces it and checkUnSubscribe
     * stops it, so through this field only one interval ticks at a time.
     */
    private Subscription mSubscriber;
    BaseActivity context;
    private Dialog roomRechargeDlg;
    private OnSingleClickListener singleClickListener;
    /**
     * Reward animators are created on the first claimable bind and reused; they are cancelled
     * whenever the card is not claimable.
     */
    private AnimatorSet mAnimMonthReward;
    private AnimatorSet mAnimWeekReward;
    private Dialog getSucDlg;
    /**
     * Holds the countdown base time in milliseconds; replaced by the bean from each server
     * refresh.
     */
    private RechargeTypeListEntity.DataBean mRechargeBean;
    /**
     * The list that the claim click rebinds from; replaced together with mRechargeBean after a
     * refresh.
     */
    private List<RechargeTypeListEntity.DataBean.CyclicalCardsBean> cyclicalCardList;
    private View ll_week_month_card;
    private View cv_week_card;
    private View cv_month_card;
    private TextView stv_week_amount;
    private MoreLayerTextView stv_week_money;
    private TextView stv_month_amount;
    private MoreLayerTextView stv_month_money;
    private TextView mTxtWeekCardLast;
    private TextView mTxtMonthCardLast;

    /**
     * dataBean must be non-null because its cyclicalCards field is read directly. With an empty or
     * null list nothing is bound, so the card row keeps its layout visibility.
     */
    public BindCardViewUtils(BaseActivity context, View contentView, RechargeTypeListEntity.DataBean dataBean, OnSingleClickListener singleClickListener) {
        this.context = context;
        mRechargeBean = dataBean;
        cyclicalCardList = dataBean.cyclicalCards;
        this.singleClickListener = singleClickListener;
        ll_week_month_card = contentView.findViewById(R.id.ll_week_month_card);
        cv_week_card = contentView.findViewById(R.id.cv_week_card);
        cv_month_card = contentView.findViewById(R.id.cv_month_card);
        stv_week_amount = contentView.findViewById(R.id.stv_week_amount);
        stv_week_money = contentView.findViewById(R.id.stv_week_money);
        stv_month_amount = contentView.findViewById(R.id.stv_month_amount);
        stv_month_money = contentView.findViewById(R.id.stv_month_money);
        mTxtWeekCardLast = contentView.findViewById(R.id.txt_week_card_last);
        mTxtMonthCardLast = contentView.findViewById(R.id.txt_monty_card_last);
        FontsUtils.getInstance(context).setTextViewTypeface(stv_week_amount, Typeface.NORMAL);
        FontsUtils.getInstance(context).setTextViewTypeface(stv_month_amount, Typeface.NORMAL);
        FontsUtils.getInstance(context).setTextViewTypeface(mTxtMonthCardLast, Typeface.NORMAL);
        FontsUtils.getInstance(context).setTextViewTypeface(mTxtWeekCardLast, Typeface.NORMAL);
        fillAmount(stv_week_money);
        fillAmount(stv_month_money);
        if (!ListUtils.isEmpty(dataBean.cyclicalCards)) {
            bindCardView(dataBean.cyclicalCards);
        }
    }

    /**
     * Passing null stops the countdown instead of registering a listener. Without a dialog,
     * reFreshMoneyList and getCardCoin do nothing, because both require it to be showing.
     */
    public void setRoomRechargeDlg(Dialog roomRechargeDlg) {
        this.roomRechargeDlg = roomRechargeDlg;
        if (roomRechargeDlg != null) {
            roomRechargeDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Stops the interval so it no longer writes into the views, and closes any
                    // claim-success dialog still open.
                    checkUnSubscribe();
                    if (getSucDlg != null && getSucDlg.isShowing()) {
                        getSucDlg.dismiss();
                    }

                }
            });
        } else {
            checkUnSubscribe();
        }
    }

    /**
     * Gives the inner TextView of a money button a 12sp bold face; it runs for both buttons before
     * any text is set.
     */
    private void fillAmount(MoreLayerTextView tv) {
        TextView textView = tv.getTextView();
        FontsUtils mInstace = FontsUtils.getInstance(context);
        textView.setTextSize(12f);
        ViewHelper.setTextBold(textView, true);
        mInstace.setTextViewTypeface(textView, Typeface.NORMAL);
    }

    /**
     * Draws the button of an owned card. A getStatus of 0 takes the waiting branch: a countdown
     * text, a toast showing the days-left string, and a stopped animation. Any other value takes
     * the claim branch: claim text, a claim click handler and a restarted animation.
     */
    private void fillCardText(RechargeTypeListEntity.DataBean.CyclicalCardsBean weekCardBean, MoreLayerTextView tv, final boolean isMonth, final String day) {
        int style = isMonth ? 11 : 10;
        if (weekCardBean.getStatus == 0) {
            // Each bind of a waiting card restarts the shared interval. When both cards are
            // waiting, the second call cancels the first interval, so a single timer updates both
            // buttons.
            checkStartCountDown();
            // The first text formats the card's expirationTimeNext as seconds; later ticks
            // overwrite it with text derived from mRechargeBean.time.
            String textBtn = context.getString(R.string.recharge_card_get_coin_next, DateUtils.convertSecToHHmmss(weekCardBean.expirationTimeNext));
            tv.setText(textBtn);
            tv.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    Toaster.toast(context.getString(R.string.recharge_card_get_coin_next_toast, String.valueOf(day)));
                }
            });
            tv.setStyle(2);
            if (isMonth) {
                if (mAnimMonthReward != null) {
                    mAnimMonthReward.cancel();
                }
            } else {
                if (mAnimWeekReward != null) {
                    mAnimWeekReward.cancel();
                }
            }
        } else {
            tv.setStyle(style);
            String textBtn = context.getString(R.string.recharge_card_get_coin, String.valueOf(weekCardBean.dayAmount));
            tv.setText(textBtn);
            final RechargeTypeListEntity.DataBean.CyclicalCardsBean finalWeek = weekCardBean;
            tv.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The bean is marked claimed and the row rebound before the request, so the
                    // waiting state and countdown appear at once. If the request fails, onFailed
                    // in getCardCoin sets the status back to 1 and rebinds.
                    finalWeek.getStatus = 0;
                    bindCardView(cyclicalCardList);
                    getCardCoin(finalWeek.dayAmount, isMonth);
                }
            });
            if (isMonth) {
                // The animator is built once on the money button and reused. Cancel followed by
                // start replays it from the beginning on every bind.
                if (mAnimMonthReward == null) {
                    mAnimMonthReward = getAnimReward(tv);
                }
                mAnimMonthReward.cancel();
                mAnimMonthReward.start();
            } else {
                if (mAnimWeekReward == null) {
                    mAnimWeekReward = getAnimReward(tv);
                }
                mAnimWeekReward.cancel();
                mAnimWeekReward.start();
            }
        }
    }

    private AnimatorSet getAnimReward(View view) {
        return HomeShowDialogUtils.getAnimReward(view);
    }

    /**
     * Requires at least one element. It sets the amount label and click handler for each card,
     * then takes either the owned branch or the price branch depending on expirationTime.
     */
    private void bindCardView(List<RechargeTypeListEntity.DataBean.CyclicalCardsBean> list) {
        ll_week_month_card.setVisibility(View.VISIBLE);
        RechargeTypeListEntity.DataBean.CyclicalCardsBean week = list.get(0);
        // The bonus is the total minus seven daily payouts. For example, totalAmount 1000 and
        // dayAmount 100 give 300, shown as "300+100*7".
        int weekExtraAmount = week.totalAmount - week.dayAmount * 7;
        stv_week_amount.setText(weekExtraAmount + "+" + week.dayAmount + "*7");
        cv_week_card.setTag(week);
        cv_week_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.取出bean
                RechargeTypeListEntity.DataBean.CyclicalCardsBean cardBean = (RechargeTypeListEntity.DataBean.CyclicalCardsBean) v.getTag();
                // Only a card with a negative expirationTime opens the purchase flow. An owned
                // card (positive) and a card at exactly 0 both return here.
                if (cardBean == null || cardBean.expirationTime >= 0) {
                    return;
                }
                //2 关闭dlg
                if (roomRechargeDlg != null) {
                    roomRechargeDlg.dismiss();
                }
                //3 打开卡片购买弹窗
                singleClickListener.onClick(v);
            }
        });

        // The days label is DateUtils.getDays of expirationTime/1000 plus one. It is computed for
        // every card but shown only in the owned branch.
        int weekLast = DateUtils.getDays(week.expirationTime / 1000) + 1;
        // Tapping a money button forwards to its card's click, so the purchase rule above governs
        // both views.
        stv_week_money.setOnClickListener(view -> cv_week_card.performClick());
        stv_month_money.setOnClickListener(view -> cv_month_card.performClick());
        // Stops any countdown before redrawing. fillCardText starts it again only for a card still
        // waiting, so if no card waits, no timer runs after this bind.
        checkUnSubscribe();
        if (week.expirationTime > 0) {
            // 还有周卡才倒计时
            mTxtWeekCardLast.setVisibility(View.VISIBLE);
            String last = String.valueOf(weekLast);
            mTxtWeekCardLast.setText(context.getString(R.string.recharge_card_day_last, last));
            fillCardText(week, stv_week_money, false, last);
        } else {
            // 无周卡不倒计时去抖
            if (mAnimWeekReward != null) {
                mAnimWeekReward.cancel();
            }
            // Not owned: the button shows the price, formatted by moveLast0. INVISIBLE rather than
            // GONE keeps the days label's space in the layout.
            stv_week_money.setText(context.getString(R.string.recharge_money_num, NumberUtils.moveLast0(week.rechargeMoney)));
            mTxtWeekCardLast.setVisibility(View.INVISIBLE);
            stv_week_money.setStyle(10);
        }

        if (list.size() > 1) {
            RechargeTypeListEntity.DataBean.CyclicalCardsBean month = list.get(1);
            // Same split over thirty days. For example, totalAmount 4000 and dayAmount 100 give
            // 1000, shown as "1000+100*30".
            int monthExtraAmount = month.totalAmount - month.dayAmount * 30;
            stv_month_amount.setText(monthExtraAmount + "+" + month.dayAmount + "*30");
            cv_month_card.setTag(month);
            cv_month_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //1.取出bean
                    RechargeTypeListEntity.DataBean.CyclicalCardsBean cardBean = (RechargeTypeListEntity.DataBean.CyclicalCardsBean) v.getTag();
                    if (cardBean == null || cardBean.expirationTime >= 0) {
                        return;
                    }
                    //2 关闭dlg
                    if (roomRechargeDlg != null) {
                        roomRechargeDlg.dismiss();
                    }
                    //3 打开卡片购买弹窗
                    singleClickListener.onClick(v);
                }
            });

            // Computed like weekLast; a list with a single card never reaches this month block, so
            // the month row keeps whatever it showed before.
            int monthLast = DateUtils.getDays(month.expirationTime / 1000) + 1;
            if (month.expirationTime > 0) {
                // 还有月卡才倒计时
                mTxtMonthCardLast.setVisibility(View.VISIBLE);
                String last = String.valueOf(monthLast);
                fillCardText(month, stv_month_money, true, last);
                mTxtMonthCardLast.setText(context.getString(R.string.recharge_card_day_last, last));
            } else {
                if (mAnimMonthReward != null) {
                    mAnimMonthReward.cancel();
                }
                stv_month_money.setText(context.getString(R.string.recharge_money_num, NumberUtils.moveLast0(month.rechargeMoney)));
                stv_month_money.setStyle(11);
                mTxtMonthCardLast.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The interval emits at once and then every second, using the schedulers from
     * applyIoSchedulers. Each tick takes 1000 from mRechargeBean.time, so time is kept in
     * milliseconds while the formatter is given seconds.
     */
    private void checkStartCountDown() {

        checkUnSubscribe();
        mSubscriber = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(SchedulersCompat.<Long>applyIoSchedulers())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        reFreshMoneyList();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (mRechargeBean != null) {
                            // A single time value drives both cards, so both waiting buttons show
                            // the same countdown.
                            mRechargeBean.time = mRechargeBean.time - 1000;
                        }
                        List<RechargeTypeListEntity.DataBean.CyclicalCardsBean> list = mRechargeBean.cyclicalCards;
                        if (!ListUtils.isEmpty(list)) {

                            // For example, a time of 3661000 passes 3661 seconds to
                            // convertSecToHHmmss.
                            String next = context.getString(R.string.recharge_card_get_coin_next, DateUtils.convertSecToHHmmss(mRechargeBean.time / 1000));
                            RechargeTypeListEntity.DataBean.CyclicalCardsBean bean1 = list.get(0);
                            // Only buttons for cards that are both owned and waiting are
                            // overwritten; claimable buttons keep their claim text.
                            if (bean1.expirationTime > 0 && bean1.getStatus == 0) {
                                // week
                                stv_week_money.setText(next);
                            }
                            if (list.size() > 1) {
                                RechargeTypeListEntity.DataBean.CyclicalCardsBean bean2 = list.get(1);
                                if (bean2.expirationTime > 0 && bean2.getStatus == 0) {
                                    // month
                                    stv_month_money.setText(next);
                                }
                            }
                        }
                        // An interval never completes by itself, so this check ends the countdown.
                        // For example, a time of 1500 drops to 500 on the next tick, which stops
                        // the timer and triggers a reload.
                        if (mRechargeBean.time < 1000) {
                            mSubscriber.unsubscribe();
                            reFreshMoneyList();
                        }
                    }
                });
    }

    private void checkUnSubscribe() {
        if (mSubscriber != null) {
            mSubscriber.unsubscribe();
        }
    }

    /**
     * Runs only while the dialog is showing and the activity is not finishing. The progress dialog
     * is hidden only in onDone.
     */
    private void reFreshMoneyList() {
        if (roomRechargeDlg != null && roomRechargeDlg.isShowing() && ActivityUtils.checkNoFinish(context)) {
            context.showProgressDialog();
            HttpFactory.getHttpApi().rechargeMoneyList(RechargePresenter.getRechargeParams(0))
                    .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                    .subscribe(new BaseSubscriber<ResponseBody>() {
                        @Override
                        protected void onDone(String json) {
                            if (ActivityUtils.checkNoFinish(context)) {
                                context.hideProgressDialog();
                                // The parsed bean replaces mRechargeBean, which also resets the
                                // base time for the next countdown. The list is rebound only when
                                // non-empty.
                                RechargeTypeListEntity mRechargeTestBean = new Gson().fromJson(json, RechargeTypeListEntity.class);
                                mRechargeBean = mRechargeTestBean.data;
                                cyclicalCardList = mRechargeBean.cyclicalCards;
                                if (!ListUtils.isEmpty(cyclicalCardList)) {
                                    bindCardView(cyclicalCardList);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * coin is used only in the success text. isMonth is sent as "1" or "0" in the weekMonth
     * parameter.
     */
    private void getCardCoin(final int coin, final boolean isMonth) {
        if (roomRechargeDlg != null && roomRechargeDlg.isShowing() && ActivityUtils.checkNoFinish(context)) {
            context.showProgressDialog();
            HttpFactory.getHttpApi().dailyBonus(ApiConfig.getCommParamAuthMap(context, "weekMonth", isMonth ? "1" : "0"))
                    .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                    .subscribe(new BaseSubscriber<ResponseBody>() {
                        @Override
                        protected void onDone(String json) {
                            if (ActivityUtils.checkNoFinish(context)) {
                                context.hideProgressDialog();
                                String sucTex = context.getString(R.string.user_get_task_suc_coin, String.valueOf(coin));
                                // The success dialog is kept in a field so that dismissing the
                                // recharge dialog, or the timer below, can close it.
                                getSucDlg = UserDialogUtils.showUserSignScuDlg(context, sucTex, true);
                                if (ll_week_month_card != null) {
                                    // Posting on the card row runs the close on the main thread
                                    // after 3000 ms. The checks inside allow for the activity
                                    // finishing or the dialog already being closed during the
                                    // delay.
                                    ll_week_month_card.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ActivityUtils.checkNoFinish(context) && getSucDlg != null && getSucDlg.isShowing()) {
                                                getSucDlg.dismiss();
                                            }
                                        }
                                    }, 3000);
                                }
                                // Posts a RefreshAmountEvent on the default EventBus after a
                                // successful claim.
                                EventBus.getDefault().post(new RefreshAmountEvent());
                            }
                        }

                        @Override
                        public void onFailed(String json) {
                            // Restores the claimable state: isMonth selects index 1, used only if
                            // present, and otherwise index 0. Setting the status to 1 and
                            // rebinding brings back the claim button and its animation.
                            if (ActivityUtils.checkNoFinish(context) && mRechargeBean != null) {
                                context.hideProgressDialog();
                                List<RechargeTypeListEntity.DataBean.CyclicalCardsBean> list = mRechargeBean.cyclicalCards;
                                if (!ListUtils.isEmpty(list)) {
                                    int showInterval = isMonth ? 1 : 0;
                                    RechargeTypeListEntity.DataBean.CyclicalCardsBean bean = null;
                                    if (showInterval == 1) {
                                        if (list.size() > 1) {
                                            // month
                                            bean = list.get(1);
                                        }
                                    } else {
                                        // week
                                        bean = list.get(0);
                                    }
                                    if (bean != null) {
                                        bean.getStatus = 1;
                                        bindCardView(mRechargeBean.cyclicalCards);
                                    }
                                }
                            }
                        }
                    });
        }
    }

}
