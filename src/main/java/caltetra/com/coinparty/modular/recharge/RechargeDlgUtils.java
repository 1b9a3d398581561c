/*
 * Builds and shows the recharge bottom sheets: a confirm-and-pay dialog for a recharge tier or a
 * week/month card, the coupon picker it opens, and the success popups. The confirm dialog keeps
 * its live state in view tags: the amount to pay sits on the title, the reward coins on the
 * description, and the chosen coupon id on the coupon row. setMoneyDesView and the coupon picker
 * rewrite these tags, and the pay-button listener reads them at click time to build a PayOrderBean
 * for PayUtils.recharge. Every shorter showRechargeDiscountDlg overload ends in the ten-argument
 * version. A static failure listener is cleared on each show, so it must be set after the dialog
 * is opened.
 */
package caltetra.com.coinparty.modular.recharge;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.RechargeUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.widget.textview.MultiTextLayout;
import caltetra.com.coinparty.modular.grabdoll.bean.SparklingDialogBean;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.recharge.adapter.ChooseTicketAdapter;
import caltetra.com.coinparty.modular.recharge.bean.RechargeTicketBean;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.user.bean.PayMethodBean;
import caltetra.com.coinparty.modular.user.bean.PayOrderBean;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class RechargeDlgUtils {
    /**
     * Extra failure hook, called after the per-dialog listener when a payment started from the
     * confirm dialog fails.
     */
    public interface OnRechargeFailedListener {

        void onRechargeFailed();
    }

    /**
     * Takes amountAppendStr before source, unlike the full overloads, and swaps them back when
     * forwarding; has no card, no coupons and portrait layout.
     */
    public static Dialog showRechargeDiscountDlg(Context context, String page, String amountAppendStr, String source, RechargeTypeListEntity.DataBean.AmountListBean amountBean, final PayUtils.RechargeListenerWithSourceListener listener) {
        return showRechargeDiscountDlg(context, page, source, amountAppendStr, null, amountBean, false, listener);
    }

    public static Dialog showRechargeDiscountDlg(Context context, String page, String amountAppendStr, String source, RechargeTypeListEntity.DataBean.AmountListBean amountBean, final PayUtils.RechargeListenerWithSourceListener listener, final PayUtils.OnClickPayTypeListener onClickPayTypeListener) {
        return showRechargeDiscountDlg(context, page, source, amountAppendStr, null, amountBean, false, listener, onClickPayTypeListener);
    }

    /**
     * @param context
     * @param cardBean           周月卡的数据应为空
     * @param amountBean         具体的充值档位内容
     * @param isLandSpace
     * @param rechargeListener
     */
    public static Dialog showRechargeDiscountDlg(final Context context,
                                                 String page, String source,
                                                 RechargeTypeListEntity.DataBean.CyclicalCardsBean cardBean,
                                                 RechargeTypeListEntity.DataBean.AmountListBean amountBean,
                                                 boolean isLandSpace,
                                                 final PayUtils.RechargeListenerWithSourceListener rechargeListener) {
        // Portrait-or-landscape entry for card or tier purchases with an empty append string and
        // no pay-type click callback.
        return showRechargeDiscountDlg(context, page, source, "", cardBean, amountBean, isLandSpace, rechargeListener);
    }

    public static Dialog showRechargeDiscountDlg(final Context context,
                                                 final String page, String source,
                                                 final String amountAppendStr,
                                                 RechargeTypeListEntity.DataBean.CyclicalCardsBean cardBean,
                                                 RechargeTypeListEntity.DataBean.AmountListBean amountBean,
                                                 boolean isLandSpace,
                                                 final PayUtils.RechargeListenerWithSourceListener rechargeListener) {
        return showRechargeDiscountDlg(context, page, source, amountAppendStr, cardBean, amountBean, isLandSpace, rechargeListener, null);
    }

    public static Dialog showRechargeDiscountDlg(final Context context,
                                                 final String page, String source,
                                                 final String amountAppendStr,
                                                 RechargeTypeListEntity.DataBean.CyclicalCardsBean cardBean,
                                                 RechargeTypeListEntity.DataBean.AmountListBean amountBean,
                                                 boolean isLandSpace,
                                                 final PayUtils.RechargeListenerWithSourceListener rechargeListener,
                                                 final PayUtils.OnClickPayTypeListener onClickPayTypeListener) {
        // Passes a null coupon list, so the coupon row stays hidden and the money text is built
        // without a coupon.
        return showRechargeDiscountDlg(context, page, source, amountAppendStr, cardBean, amountBean, null, isLandSpace, rechargeListener, onClickPayTypeListener);
    }

    public static Dialog showRechargeDiscountDlg(final Context context, RechargeTypeListEntity.DataBean.AmountListBean bean, final PayUtils.RechargeListenerWithSourceListener listener) {
        // Minimal entry: empty page, source and append string, no card, portrait.
        return showRechargeDiscountDlg(context, "", "", "", null, bean, false, listener);
    }

    /**
     * Shared across all confirm dialogs; the full overload sets it to null at the start of every
     * show, so a listener set before opening a dialog is dropped.
     */
    private static OnRechargeFailedListener sOnRechargeFailedListener;

    /**
     * Call this after showRechargeDiscountDlg returns; the value is read only when a payment
     * fails.
     */
    public static void setsOnRechargeFailedListener(OnRechargeFailedListener onRechargeFailedListener) {
        sOnRechargeFailedListener = onRechargeFailedListener;
    }

    /**
     * @param context
     * @param cardBean           周月卡的数据应为空
     * @param amountBean         具体的充值档位内容
     * @param ticketBeans        充值券列表，
     * @param isLandSpace
     * @param rechargeListener
     */
    @SuppressLint("StringFormatMatches")
    public static Dialog showRechargeDiscountDlg(final Context context,
                                                 final String page, String source,
                                                 final String amountAppendStr,
                                                 RechargeTypeListEntity.DataBean.CyclicalCardsBean cardBean,
                                                 final RechargeTypeListEntity.DataBean.AmountListBean amountBean,
                                                 final List<RechargeTicketBean> ticketBeans,
                                                 boolean isLandSpace,
                                                 final PayUtils.RechargeListenerWithSourceListener rechargeListener,
                                                 final PayUtils.OnClickPayTypeListener onClickPayTypeListener
    ) {
        // Resets the failure hook so a listener left by an earlier dialog does not fire for this
        // one.
        sOnRechargeFailedListener = null;

        // When cardBean is null this dereferences amountBean, so callers must pass at least one of
        // the two; the click handler relies on the same rule when it reads configId.
        BuriedPointUtils.recheck_sourcePage(page, source, cardBean != null ? String.valueOf(cardBean.rechargeMoney) : amountBean.getBuriedPointStr());
        final Dialog dialogDis = new Dialog(context, R.style.dialog_base_style);
        final View viewDis = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_discount, null);
        // setContentView runs after the window attributes and after the optional immersive flags
        // are set.
        ComDlgUtils.setBottomDlgAttributes(dialogDis, true, true);
        if (isLandSpace) {
            //设置沉浸式方法
            dialogDis.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        dialogDis.setContentView(viewDis);
        final TextView tvDisRealCoin = viewDis.findViewById(R.id.tv_title);
        final MultiTextLayout tvDisDes = viewDis.findViewById(R.id.tv_content_des);
        final View ivDisClose = viewDis.findViewById(R.id.iv_close);
        final TextView tvMoneyDis = viewDis.findViewById(R.id.tv_charge_money);
        final TextView tvMoneyOriginDis = viewDis.findViewById(R.id.tv_charge_origin_money);
        final TextView tvMoneyDesDis = viewDis.findViewById(R.id.tv_charge_money_des);
        //支付类型
        final ViewGroup llPayTypeDis = viewDis.findViewById(R.id.ll_recharge_type);
        final View viewCharge = viewDis.findViewById(R.id.ll_charge_money);
        final ViewGroup fl_ticket = viewDis.findViewById(R.id.fl_ticket);
        // Resets the shared statistics type on PayUtils on each show.
        PayUtils.umStatisticsType = 0;
        // Tag defaults: "0" for payment, reward and coupon id. A branch below that does not
        // overwrite them leaves the order at zero, and coupon id 0 means no coupon.
        tvDisRealCoin.setTag("0");
        tvDisDes.setTag("0");
        fl_ticket.setTag("0");

        // Stored preference that switches the money text to the richer format and lets
        // checkZfbRewardCoin remove the fixed gift for some pay methods.
        final boolean isRecommendZfb = SPUtil.getBoolean(context, "SP_USER_RECOMMEND_ZFB", false);
        // VIP reward percentage for the user's level; 0 or below means no VIP bonus.
        int vipReward = NumberUtils.getIntValue(UserUtils.getUserLevelRechargeReward(ApplicationEntrance.getInstance()));
        if (isLandSpace) {
            // The pay-type row is passed both as llPayType and as the last argument, so its
            // margins, right padding and first child's left margin are all changed.
            setLandSpaceRechargeView(viewCharge, llPayTypeDis, tvDisDes, fl_ticket, llPayTypeDis);
        }
        // Card branch. The reward tag holds only the first-day coins. Example: a week card with
        // firstAmount 100 and dayAmount 20 shows "100+20*7", with 7*20=140 coins spread over the
        // week, and tags reward as 100.
        if (cardBean != null) {//周月卡
            double realCoin = cardBean.rechargeMoney;
            tvMoneyDis.setText(context.getString(R.string.dialog_recharge_money, NumberUtils.moveLast0(realCoin)));
            tvMoneyOriginDis.setVisibility(View.GONE);
            tvDisDes.setVisibility(View.VISIBLE);
            boolean isWeekCard = cardBean.isWeekCard();
            String cardName = context.getString(isWeekCard ? R.string.recharge_card_week : R.string.recharge_card_month);
            int cardDay = isWeekCard ? 7 : 30;
            int coinFirst = cardBean.firstAmount, coinDay = cardBean.dayAmount;
            tvDisRealCoin.setText(context.getString(R.string.recharge_card_very_value_input, cardName));
            tvMoneyDesDis.setText(context.getString(R.string.recharge_coin_input, NumberUtils.moveLast0(realCoin), coinFirst + "+" + coinDay + "*" + cardDay));
            tvDisDes.setMultiText(String.format(context.getString(vipReward > 0 ? R.string.dialog_recharge_high_discount_des : R.string.dialog_recharge_discount_des), cardName, coinFirst, cardDay, coinDay, cardDay, cardDay * coinDay, cardName));
            tvDisRealCoin.setTag(String.valueOf(realCoin));
            tvDisDes.setTag(String.valueOf(coinFirst));
            // Global flag on the shared recharge source marking that this purchase is a cyclical
            // card.
            RechargeSourceBean.getInstance().cyclicalFlag = 1;
        } else if (amountBean != null) {
            double realCoin = amountBean.rechargeMoney;
            //增加金币额
            int sum = amountBean.convertAmount + amountBean.giftAmount;
            tvDisDes.setTag(String.valueOf(sum));
            //VIP等级奖励
            if (vipReward > 0 && (amountBean.levelFlag == 1 || amountBean.firstRechargeStatus)) {
                tvDisDes.setVisibility(View.VISIBLE);
                tvDisDes.setMultiText(context.getString(R.string.dialog_recharge_special_discount_des));
            }
            //实充额
            tvDisRealCoin.setTag(String.valueOf(realCoin));
            // First recharge: reward becomes sum plus firstRechargeGift (660+100=760 for a gift of
            // 100); no coupon row and no VIP coin math apply.
            if (amountBean.firstRechargeStatus) {//首充
                tvDisRealCoin.setText(context.getString(R.string.recharge_first_off));
                tvMoneyDis.setText(context.getString(R.string.dialog_recharge_money, NumberUtils.moveLast0(realCoin)));
                tvMoneyOriginDis.setVisibility(View.GONE);
                tvMoneyDesDis.setText(context.getString(R.string.recharge_coin_input, NumberUtils.moveLast0(realCoin), String.valueOf(sum + amountBean.firstRechargeGift)));
                tvDisDes.setTag(String.valueOf(sum + amountBean.firstRechargeGift));
            } else if (amountBean.funPlayingTime > 0) {//畅玩卡充值
                tvDisRealCoin.setText(context.getString(R.string.fun_playing_recharge_confirm_title));
                // funPlayingTime is in milliseconds; integer division turns 1800000 into 30
                // minutes and drops any partial minute.
                int minutes = amountBean.funPlayingTime / 60000;
                tvMoneyDis.setText(context.getString(R.string.dialog_recharge_money, NumberUtils.moveLast0(realCoin)));
                tvMoneyDesDis.setText(context.getString(R.string.recharge_coin_fun_playing_input, NumberUtils.moveLast0(realCoin), sum, minutes));
                tvDisDes.setTag(String.valueOf(sum));
            } else {//普通充值
                tvDisRealCoin.setText(context.getString(R.string.recharge_coin));
                // A custom description replaces the computed breakdown, so coupons are never
                // offered and the reward stays at the plain sum.
                if (!TextUtils.isEmpty(amountBean.rechargeContentCus)) {//自定义充值描述
                    tvMoneyDesDis.setText(context.getString(R.string.recharge_coin_input, NumberUtils.moveLast0(realCoin), amountBean.rechargeContentCus));
                    tvDisDes.setTag(String.valueOf(sum));
                } else {
                    // Shows the coupon row when coupons exist and writes the final reward tag
                    // through setMoneyDesView.
                    initRechargeTicket(context, fl_ticket, ticketBeans, tvMoneyDesDis, tvDisDes, isRecommendZfb, amountBean);
                }
                // Only hides the description line; the reward tag set above is still used by the
                // order.
                if (!amountBean.showRechargeContent) {
                    tvMoneyDesDis.setVisibility(View.GONE);
                }
                tvMoneyDis.setText(context.getString(R.string.dialog_recharge_money, NumberUtils.moveLast0(realCoin)));
            }
        }
        //判断显示的支付类型
        int payType = 1;
        if (amountBean != null && !amountBean.firstRechargeStatus) {//首充使用默认支付类型
            if (amountBean.largeAmount == 1) {//超大额度
                payType = 2;
            } else if (!amountBean.isActivity()) {//不是活动，显示后台配置的特定的支付方式
                payType = amountBean.payType == -1 ? 0 : amountBean.payType;
            }
        }
        final List<PayMethodBean> beans = ApplicationEntrance.getPayTypeList(payType);
        // Both aliases point to the same dialog object; one is dismissed on success and the other
        // by the close button.
        final Dialog clickDialog = dialogDis;
        final Dialog closeDialog = dialogDis;
        final OnSingleClickListener listenerDis = new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Each pay button carries its PayMethodBean.methodId as a string tag, set in the
                // loop below.
                int selectType = NumberUtils.getIntValue(view.getTag().toString());
                final int configId = cardBean == null ? amountBean.configId : cardBean.configId; //充值档位id / 周、月卡的id
                final int tickId = NumberUtils.getIntValue(fl_ticket.getTag().toString());  // 0为不使用，其他为使用的记录Id
                final int isCardRecharge = cardBean == null ? 0 : 1; // 0 非充值卡， 1是周卡，月卡
                // All three values are read from tags at click time, so a coupon changed after the
                // dialog opened is reflected in the order.
                final double payAmount = NumberUtils.getDouble(tvDisRealCoin.getTag().toString());//应付金额
                final double rewardAmount = NumberUtils.getDouble(tvDisDes.getTag().toString());//游戏币 :含vip享受多少折扣
                // Removes the fixed gift, and its coupon share, from the reward for some pay
                // methods so it is not granted twice; see checkZfbRewardCoin.
                double rewardCoin = checkZfbRewardCoin(rewardAmount, isRecommendZfb, tickId, selectType, amountBean, ticketBeans);
                final double finalRewardCoin = rewardCoin;
                if (onClickPayTypeListener != null) {
                    onClickPayTypeListener.onClickPayType(selectType);
                }
                // Wraps the caller's listener: success dismisses this dialog before forwarding,
                // failure leaves it open for another try and also notifies the static hook, and
                // exchange results are ignored.
                PayUtils.RechargeListenerWithSourceListener rechargeListenerWithSourceListener = new PayUtils.RechargeListenerWithSourceListener() {
                    @Override
                    public void rechargeSuccess(String orderNo, String price, String orderDes, int totalAwardCoin, int finalAwardCoin) {
                        if (clickDialog != null) {
                            clickDialog.dismiss();
                        }
                        if (rechargeListener != null) {
                            rechargeListener.rechargeSuccess(orderNo, price, orderDes, totalAwardCoin, finalAwardCoin);
                        }
                    }

                    @Override
                    public void rechargeFail() {
                        if (rechargeListener != null) {
                            rechargeListener.rechargeFail();
                        }
                        if (sOnRechargeFailedListener != null) {
                            sOnRechargeFailedListener.onRechargeFailed();
                        }
                    }

                    @Override
                    public void exchangeSuccess(int entCoin) {

                    }
                };
                PayOrderBean payOrderBean = new PayOrderBean();
                payOrderBean.page = page;
                payOrderBean.source = source;
                payOrderBean.amountAppendStr = amountAppendStr;
                payOrderBean.selectType = selectType;
                payOrderBean.configId = configId;
                payOrderBean.tickId = tickId;
                payOrderBean.isCardRecharge = isCardRecharge;
                payOrderBean.payAmount = payAmount;
                payOrderBean.rewardCoin = finalRewardCoin;
                // Always 1 here, whatever payType was used to choose the listed methods.
                payOrderBean.payType = 1;
                if (amountBean != null) {
                    // Uses isFirstRecharge(), a separate accessor from the firstRechargeStatus
                    // field used elsewhere in this method.
                    if (amountBean.isFirstRecharge()) {
                        payOrderBean.isFirstRecharge = 1;
                    }
                    //畅玩卡充值
                    if (amountBean.funPlayingTime > 0) {
                        payOrderBean.haveFunNum = amountBean.haveFunNum;
                        payOrderBean.haveFunType = 3; // 3为畅玩卡充值
                        payOrderBean.haveFunRoomId = amountBean.haveFunRoomId;
                    }
                }
                PayUtils.recharge(context, payOrderBean, rechargeListenerWithSourceListener);
            }
        };
        // Maps pay methods to the layout's existing children by index; each child must be a
        // TextView. Children beyond the list are hidden, and methods beyond the child count get no
        // button.
        int childCount = llPayTypeDis.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView tvPay = (TextView) llPayTypeDis.getChildAt(i);
            if (tvPay != null) {
                if (beans.size() > i) {
                    PayMethodBean bean = beans.get(i);
                    tvPay.setBackground(ContextCompat.getDrawable(context, bean.getPayBg()));
                    tvPay.setText(bean.getPayTypeName());
                    tvPay.setTag(String.valueOf(bean.methodId));
                    tvPay.setOnClickListener(listenerDis);
                } else {
                    tvPay.setVisibility(View.GONE);
                }
            }
        }
        ivDisClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog.dismiss();
            }
        });
        // Shows before returning, so callers get an already visible dialog.
        closeDialog.show();
        return closeDialog;
    }

    /**
     * Landscape tweaks: 4dp top margin on the money view, 12dp vertical margins on the pay row,
     * 60dp side margins on description and coupon row, and 60dp right padding plus a 60dp left
     * margin on the first child of the last argument.
     */
    private static void setLandSpaceRechargeView(View rechargeMoneyView, View llPayType, View tv_content_des, View fl_ticket, ViewGroup ll_charge_money) {
        ViewGroup.MarginLayoutParams rechargeMoneyParams = (ViewGroup.MarginLayoutParams) rechargeMoneyView.getLayoutParams();
        rechargeMoneyParams.topMargin = DensityUtils.dp2px(4);
        rechargeMoneyView.setLayoutParams(rechargeMoneyParams);
        ViewGroup.MarginLayoutParams payTypeParams = (ViewGroup.MarginLayoutParams) llPayType.getLayoutParams();
        payTypeParams.topMargin = payTypeParams.bottomMargin = DensityUtils.dp2px(12);
        llPayType.setLayoutParams(payTypeParams);
        int margin = DensityUtils.dp2px(60);
        ViewGroup.MarginLayoutParams contentDesParams = (ViewGroup.MarginLayoutParams) tv_content_des.getLayoutParams();
        ViewGroup.MarginLayoutParams ticketParams = (ViewGroup.MarginLayoutParams) fl_ticket.getLayoutParams();
        contentDesParams.leftMargin = contentDesParams.rightMargin = margin;
        ticketParams.leftMargin = ticketParams.rightMargin = margin;
        ll_charge_money.setPadding(0, 0, margin, 0);
        if (ll_charge_money.getChildCount() > 0) {
            // Only the layout params object is changed here and setLayoutParams is not called on
            // this child.
            ViewGroup.MarginLayoutParams rechargeTicketParams = (ViewGroup.MarginLayoutParams) ll_charge_money.getChildAt(0).getLayoutParams();
            rechargeTicketParams.leftMargin = margin;
        }
    }

    private static void initRechargeTicket(Context context,
                                           ViewGroup fl_ticket,
                                           List<RechargeTicketBean> ticketBeans,
                                           TextView tvMoneyDesDis,
                                           MultiTextLayout tvDisDes,
                                           boolean isRecommendZfb,
                                           RechargeTypeListEntity.DataBean.AmountListBean amountBean) {
        // With coupons, the first one in the list is preselected, its id goes into the row tag and
        // onto the shared RechargeSourceBean, and the money text is built with its discount.
        if (!ListUtils.isEmpty(ticketBeans)) {
            tvDisDes.setVisibility(View.VISIBLE);
            tvDisDes.setMultiText(context.getString(R.string.dialog_recharge_special_discount_des));
            RechargeTicketBean mRechargeTicketBean = ticketBeans.get(0);
            TextView tv_ticket_name = fl_ticket.findViewById(R.id.tv_ticket_name);
            fl_ticket.setVisibility(View.VISIBLE);
            fl_ticket.setTag(String.valueOf(mRechargeTicketBean.cardId));
            // The discount is shown as a percentage, e.g. cardConfigDisCount 10.0 becomes "10%"
            // after moveLast0 trims trailing zeros.
            tv_ticket_name.setText(context.getString(R.string.recharge_ticket_discount, NumberUtils.moveLast0(mRechargeTicketBean.cardConfigDisCount) + "%"));
            setMoneyDesView(context, mRechargeTicketBean, amountBean, isRecommendZfb, tvMoneyDesDis, tvDisDes);
            RechargeSourceBean.getInstance().cardId = mRechargeTicketBean.cardId;
            fl_ticket.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Passes the current selection so the picker opens with that coupon checked.
                    int checkId = NumberUtils.getIntValue(fl_ticket.getTag().toString());
                    showRechargeTicketDlg(context, ticketBeans, checkId, new OnSingleClickListener() {
                        @Override
                        protected void onSingleClick(final View v1) {
                            // The picker hands over its confirm button, whose tag is the chosen
                            // bean, or null when nothing matched the selection.
                            if (v1.getTag() != null) {
                                RechargeTicketBean bean = (RechargeTicketBean) v1.getTag();
                                fl_ticket.setTag(String.valueOf(bean.cardId));
                                // cardId 0 is the appended empty entry meaning no coupon; the row
                                // tag becomes "0" and the order is sent without a coupon.
                                if (bean.cardId == 0) {//不使用优惠券
                                    tv_ticket_name.setText(context.getString(R.string.recharge_ticket_no_use_go));
                                } else {
                                    tv_ticket_name.setText(context.getString(R.string.recharge_ticket_discount, NumberUtils.moveLast0(bean.cardConfigDisCount) + "%"));
                                }
                                RechargeSourceBean.getInstance().cardId = bean.cardId;
                                // Recomputes text and reward tag for the new choice, so the pay
                                // click uses the updated reward.
                                setMoneyDesView(context, bean, amountBean, isRecommendZfb, tvMoneyDesDis, tvDisDes);
                            }
                        }
                    });
                }
            });
        } else {
            // No coupons: the breakdown is built without a coupon and the row stays hidden.
            setMoneyDesView(context, null, amountBean, isRecommendZfb, tvMoneyDesDis, tvDisDes);
        }
    }

    /**
     * @param context
     * @param bean             充值券
     * @param amountBean       充值列表里的充值档位
     * @param tvMoneyDesDis    充值金额说明落地页
     * @param tvDisDes         折扣率或者金币说明
     */
    private static void setMoneyDesView(Context context, RechargeTicketBean bean, RechargeTypeListEntity.DataBean.AmountListBean amountBean, boolean isRecommendZfb, TextView tvMoneyDesDis, View tvDisDes) {
        // A null tier leaves text and tags unchanged, so the reward stays at whatever the caller
        // set.
        if (amountBean == null) {
            return;
        }
        //vip折扣特殊处理
        double realCoin = amountBean.rechargeMoney;
        int awardCoin = amountBean.giftAmount;
        int coin = amountBean.convertAmount + awardCoin;
        int vipReward = NumberUtils.getIntValue(UserUtils.getUserLevelRechargeReward(ApplicationEntrance.getInstance()));
        //vip系数叠加券折扣
        int coinVip = vipReward > 0 && amountBean.levelFlag != 1 ? (int) Math.ceil(coin * vipReward / 100f) : 0;
        // The gift phrase is produced only when the preference is on and the tier has a gift;
        // otherwise it is empty and drops out of the text.
        String awardCoinStr = isRecommendZfb && awardCoin > 0 ? context.getString(R.string.recharge_coin_zfb_gift, awardCoin) : "";
        // No coupon, or the "no coupon" entry: reward is coin plus VIP bonus, e.g. 660+33=693, or
        // just coin when there is no bonus.
        if (bean == null || bean.cardId == 0) {
            if (coinVip > 0) {
                int sum = coin + coinVip;
                if (isRecommendZfb) {
                    String coinVipStr = context.getString(R.string.recharge_coin_zfb_vip, coinVip);
                    // The VIP phrase gets a comma when the gift phrase follows it, and the gift
                    // phrase ends with a full stop.
                    if (awardCoin > 0) {
                        tvMoneyDesDis.setText(Html.fromHtml(context.getString(R.string.recharge_coin_zfb, NumberUtils.moveLast0(realCoin), sum, coinVipStr + "，", awardCoinStr + "。", "")));
                    } else {
                        tvMoneyDesDis.setText(Html.fromHtml(context.getString(R.string.recharge_coin_zfb, NumberUtils.moveLast0(realCoin), sum, coinVipStr, "", "")));
                    }
                } else {
                    tvMoneyDesDis.setText(Html.fromHtml(context.getString(R.string.recharge_coin_high_level_input, NumberUtils.moveLast0(realCoin), String.valueOf(coin), String.valueOf(coinVip), UserUtils.getUserLevelStr(), vipReward + "%")));
                }
                tvDisDes.setTag(String.valueOf(sum));
            } else {
                if (isRecommendZfb && awardCoin > 0) {
                    tvMoneyDesDis.setText(Html.fromHtml(context.getString(R.string.recharge_coin_zfb, NumberUtils.moveLast0(realCoin), coin, awardCoinStr, "", "")));
                } else {
                    tvMoneyDesDis.setText(Html.fromHtml(context.getString(R.string.recharge_coin_input, NumberUtils.moveLast0(realCoin), String.valueOf(coin))));
                }
                tvDisDes.setTag(String.valueOf(coin));
            }
        } else {//使用优惠券
            int couponCoin = coin;
            // Coupon bonus is rounded up on the base coins. Example: 660 at 10% gives 66; with a
            // VIP bonus of 33 the total is 660+66+33=759.
            int couponTotal = (int) Math.ceil(couponCoin * bean.cardConfigDisCount / 100.0);//券的折扣，向上取整
            int couponVip = couponTotal + coinVip; //用券折扣+享受多少折扣
            String couponCoinStr = context.getString(R.string.recharge_coin_zfb_ticket, couponTotal);
            String coinVipStr = coinVip > 0 ? context.getString(R.string.recharge_coin_zfb_vip, coinVip) : "";
            // Punctuation joins only the phrases that are present: the coupon phrase gets a comma
            // when anything follows, and the last non-empty phrase ends with a full stop. A coupon
            // phrase on its own gets no ending mark.
            if (!TextUtils.isEmpty(coinVipStr) || !TextUtils.isEmpty(awardCoinStr)) {
                couponCoinStr += "，";
                if (TextUtils.isEmpty(coinVipStr)) {
                    awardCoinStr += "。";
                } else if (TextUtils.isEmpty(awardCoinStr)) {
                    coinVipStr += "。";
                } else {
                    coinVipStr += "，";
                    awardCoinStr += "。";
                }
            }
            int discountSum = couponVip + coin;//含折扣总 -- 若用券，则用券金额+享受多少折扣
            tvMoneyDesDis.setText(Html.fromHtml(context.getString(R.string.recharge_coin_zfb, NumberUtils.moveLast0(realCoin), discountSum, couponCoinStr, coinVipStr, awardCoinStr)));
            tvDisDes.setTag(String.valueOf(discountSum));
        }
    }

    /**
     * 检测支付宝充值是否扣除自己固定增加的游戏币，以便在重试支付的时候不要重复赠送
     *
     * @param awardCoin  含折扣的，具体充值金额，不含固定赠送金额的总和
     * @param tickId     在重试支付的时候，会有券id传过来
     * @param selectType 在重试支付的时候，会有支付类型
     */
    private static double checkZfbRewardCoin(
            double awardCoin,
            boolean isRecommendZfb,
            int tickId, int selectType,
            RechargeTypeListEntity.DataBean.AmountListBean amountBean,
            List<RechargeTicketBean> ticketBeans) {
        // First recharges and calls with no tier keep the reward as is.
        if (amountBean == null || amountBean.firstRechargeStatus) return awardCoin;//首充则不处理
        // The gift is removed only when the preference is on and the pay type is neither 3 nor 10;
        // those two types pass the reward through.
        if (!isRecommendZfb || selectType == 3 || selectType == 10) return awardCoin;
        if (amountBean.giftAmount > 0) {
            // Example: reward 759 with gift 60 becomes 699; with a 10% coupon, ceil(60*10/100.0)=6
            // more is removed, giving 693. Any VIP bonus computed on the gift stays in the reward.
            awardCoin = awardCoin - amountBean.giftAmount; //含折扣的，具体充值多少游戏币,不含固定赠送
            // A coupon id with no match in the list removes only the gift itself.
            if (tickId > 0 && !ListUtils.isEmpty(ticketBeans)) { // 使用优惠券
                for (int i = 0; i < ticketBeans.size(); i++) {
                    RechargeTicketBean ticket = ticketBeans.get(i);
                    if (tickId == ticket.cardId) {
                        awardCoin = awardCoin - (int) Math.ceil(amountBean.giftAmount * ticket.cardConfigDisCount / 100.0);//券的折扣，向上取整
                        break;
                    }
                }
            }
        }
        return awardCoin;
    }

    public static Dialog showRechargeSucDlg(Context context, int coinCount, OnSingleClickListener onSingleClickListener) {
        // A resource id of -1 makes the full overload pick the center image from the coin count.
        return showRechargeSucDlg(context, coinCount, -1, true, onSingleClickListener);
    }

    public static Dialog showRechargeSucDlg(Context context, int coinCount, int resId, OnSingleClickListener onSingleClickListener) {
        return showRechargeSucDlg(context, coinCount, resId, true, onSingleClickListener);
    }

    public static Dialog showRechargeSucDlg(Context context, int coinCount, boolean isRecharge, OnSingleClickListener onSingleClickListener) {
        return showRechargeSucDlg(context, coinCount, -1, isRecharge, onSingleClickListener);
    }

    public static Dialog showRechargeSucDlg(Context context, int coinCount, int resId, boolean isRecharge, OnSingleClickListener onSingleClickListener) {
        return showRechargeSucDlg(context, coinCount, resId, isRecharge, false, onSingleClickListener);
    }


    public static Dialog showRechargeSucDlg(Context context, int coinCount, int resId, boolean isRecharge, boolean isLandSpace, OnSingleClickListener onSingleClickListener) {
        SparklingDialogBean dialogBean = new SparklingDialogBean();
        // The title image depends on whether this is a recharge or an exchange; the text shows the
        // coin count.
        dialogBean.resTitle = isRecharge ? R.drawable.recharge_suc_title : R.drawable.exchange_suc_title;
        dialogBean.textCenter = context.getString(R.string.room_exchange_input, String.valueOf(coinCount));
        dialogBean.rightBtnStr = context.getString(R.string.common_confirm);
        dialogBean.rightClickListener = onSingleClickListener;
        // Any resId of 0 or below falls back to the image chosen from the coin amount.
        dialogBean.resCenter = resId <= 0 ? RechargeUtils.getRechargeCoinRes(coinCount) : resId;
        dialogBean.landSpace = isLandSpace;
        if (isLandSpace) {
            dialogBean.imgGradientRatio = "375:252";
            dialogBean.imgCenterSize = DensityUtils.dp2px(50);
        } else {
            // Portrait image size is 90/375 of the screen width, e.g. 1080px wide gives 259px
            // after truncation; landscape uses a fixed 50dp and a fixed ratio string.
            dialogBean.imgCenterSize = (int) (SystemUtil.getScreenWidth(context) * 90f / 375);
        }
        return DialogUtils.showSparklingDialog(context, dialogBean);
    }

    /**
     * @param context          上下文
     * @param coinCount        金币/检车豆/房币
     * @param text             充值提示文案
     * @param resTitle         左上角图片， 群星解封 等
     * @param rightClickListener
     */
    public static Dialog showRechargeSucDlg(Context context, int coinCount, String text, @StringRes int stringId, @StringRes int rightString, @DrawableRes int resTitle, OnSingleClickListener rightClickListener) {
        SparklingDialogBean dialogBean = new SparklingDialogBean();
        dialogBean.resTitle = resTitle;
        // A non-empty text replaces the coin count in the formatted string, while the center image
        // is still chosen from coinCount; portrait sizing is always used.
        dialogBean.textCenter = context.getString(stringId, TextUtils.isEmpty(text) ? String.valueOf(coinCount) : text);
        dialogBean.rightBtnStr = context.getString(rightString);
        dialogBean.rightClickListener = rightClickListener;
        dialogBean.imgCenterSize = (int) (SystemUtil.getScreenWidth(context) * 90f / 375);
        dialogBean.resCenter = RechargeUtils.getRechargeCoinRes(coinCount);
        return DialogUtils.showSparklingDialog(context, dialogBean);
    }

    public static Dialog showRechargeSucDlg(Context context, int coinCount, String text, @StringRes int stringId, @DrawableRes int resTitle, OnSingleClickListener rightClickListener) {
        // Same as above, with the fixed "got it" button label.
        return showRechargeSucDlg(context, coinCount, text, stringId, R.string.common_know_la, resTitle, rightClickListener);
    }


    public static Dialog showRechargeTicketDlg(Context context, List<RechargeTicketBean> ticketBeans, int selectId, OnSingleClickListener positiveListener) {
        Dialog dialog = new Dialog(context, R.style.dialog_base_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge_ticket, null);
        ComDlgUtils.setBottomDlgAttributes(dialog, true, true);
        dialog.setContentView(view);
        RecyclerView recyclerview_ticket = view.findViewById(R.id.recyclerview_ticket);
        View tv_left = view.findViewById(R.id.tv_left);
        View tv_right = view.findViewById(R.id.tv_right);
        if (!ListUtils.isEmpty(ticketBeans)) {
            int checkIndex = 0;
            // Works on a copy so the caller's list is not changed, then appends an empty bean; the
            // confirm handler treats a cardId of 0 as "no coupon".
            final List<RechargeTicketBean> newDates = new ArrayList<>();
            newDates.addAll(ticketBeans);
            newDates.add(new RechargeTicketBean());
            // Finds the entry matching selectId and preloads it on the confirm button. With no
            // match, index 0 is checked but the button tag stays null.
            for (int i = 0; i < newDates.size(); i++) {
                RechargeTicketBean bean = newDates.get(i);
                if (bean.cardId == selectId) {
                    checkIndex = i;
                    tv_right.setTag(bean);
                    break;
                }
            }
            final ChooseTicketAdapter ticketAdapter = new ChooseTicketAdapter(checkIndex);
            recyclerview_ticket.setLayoutManager(new LinearLayoutManager(context));
            recyclerview_ticket.setAdapter(ticketAdapter);
            ticketAdapter.setData(newDates, true);
            ticketAdapter.setOnItemClickListener(new MBaseRecyclerAdapter.OnItemClick() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Selecting the already checked row does nothing; another row moves the check
                    // mark and becomes the confirm button's tag.
                    if (ticketAdapter.getCheckIndex() != position) {
                        tv_right.setTag(newDates.get(position));
                        ticketAdapter.setCheckIndex(position);
                    }
                }
            });
        }
        tv_left.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
        // Dismisses first, then passes the confirm button itself, so the listener reads the chosen
        // bean from its tag; with an empty list that tag is null.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });
        dialog.show();
        return dialog;
    }

}
