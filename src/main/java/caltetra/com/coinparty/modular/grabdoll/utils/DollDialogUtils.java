/*
 * Builds and shows the room dialogs for the claw and coin-pusher games: a forced-recharge offer,
 * success popups, prize details, a recharge/exchange dialog, game records, a rule web page, a task
 * unlock offer and a task reward. Most methods fill a SparklingDialogBean or
 * CenterInsideDialogBean and hand it to DialogUtils, while the forced-recharge and unlock offers
 * build a Dialog directly. Selection state lives in view tags: the chosen amount on the pay-method
 * container, "check"/"uncheck" on price items, and "charge"/"exchange" on the recharge root.
 * Static state is shared with CountdownDlgUtils (reset, timeout callback) and
 * DialogUtils.openPushVideoTime. Payments go through PayUtils.recharge and exchanges through
 * RechargeApi.exchangeCoin, and both report to the caller's RechargeListenerWithSourceListener.
 */
package caltetra.com.coinparty.modular.grabdoll.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.bean.task.TaskTypeBean;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.KeyboardUtil;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.RcvLoadManager;
import caltetra.com.coinparty.common.utils.RechargeUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.recyclerview.GridSpacingItemDecoration;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;
import caltetra.com.coinparty.common.widget.textview.CustomTypefaceSpan;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.adapter.RechargeDlgAdapter;
import caltetra.com.coinparty.modular.grabdoll.adapter.RoomRecordDlgAdapter;
import caltetra.com.coinparty.modular.grabdoll.api.GrabDollApi;
import caltetra.com.coinparty.modular.grabdoll.bean.CenterInsideDialogBean;
import caltetra.com.coinparty.modular.grabdoll.bean.SparklingDialogBean;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomRecordListEntity;
import caltetra.com.coinparty.modular.recharge.RechargeApi;
import caltetra.com.coinparty.modular.recharge.RechargeDlgUtils;
import caltetra.com.coinparty.modular.recharge.bean.PayParamsBean;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.bean.PayMethodBean;
import caltetra.com.coinparty.modular.user.guide.NewUserVideoPlayerAct;
import caltetra.com.coinparty.modular.user.utils.UserDialogUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * Has no fields, so each dialog keeps its state in its own views, their tags and the listener
 * closures created per call.
 */
public class DollDialogUtils {

    /**
     * Shows the forced-recharge offer and returns the shown dialog. tv_right reveals the offer
     * area, while tv_left and "later" both dismiss it and reset the countdown before calling their
     * listeners. When eventPrice is not empty it must hold at least two items, because indices 0
     * and 1 are read.
     */
    public static Dialog showDollForceRechargeDlg(Context context, String normalSource,
                                                  final OnSingleClickListener negListener,
                                                  final OnSingleClickListener centerListener,
                                                  final OnSingleClickListener callbackListener,
                                                  List<RoomDetailEntity.DataBean.RechargeAmountModelsBean> eventPrice,
                                                  final PayUtils.RechargeListenerWithSourceListener rechargeListener) {
        // The source page is logged before any view is built, so it is recorded even if the user
        // closes the dialog at once.
        BuriedPointUtils.recharge_sourcePage("recharge_page_pushroom", normalSource);
        final Dialog dialog = new Dialog(context, R.style.translate_dialog);
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_doll_force_recharge, null);
        ComDlgUtils.setDlgComAttributes(dialog, false, -1, -1, 0.0F);
        dialog.setContentView(inflate);
        final View tv_left = inflate.findViewById(R.id.tv_left);
        final View tv_right = inflate.findViewById(R.id.tv_right);
        final View ll_force_item = inflate.findViewById(R.id.ll_force_item);
        TextView tvLaterTry = inflate.findViewById(R.id.tv_later_try);
        // Html.fromHtml lets the string resource carry markup instead of plain text.
        tvLaterTry.setText(Html.fromHtml(context.getString(R.string.room_play_wait_u)));
        // With a null or empty price list, the price items and pay-method buttons are left
        // unbound, but the three buttons below are still wired.
        if (!ListUtils.isEmpty(eventPrice)) {
            final boolean isRecommendZfb = SPUtil.getBoolean(context, "SP_USER_RECOMMEND_ZFB", false);
            final ViewGroup ll_recharge_type = inflate.findViewById(R.id.ll_recharge_type);
            ViewGroup fl_charge_item1 = inflate.findViewById(R.id.fl_charge_item1);
            ViewGroup fl_charge_item2 = inflate.findViewById(R.id.fl_charge_item2);
            // Each item gets the other as its partner so that selecting one can deselect the
            // other; the first item starts selected.
            setForceChargeItemView(fl_charge_item1, eventPrice.get(0), true, ll_recharge_type, fl_charge_item2);
            setForceChargeItemView(fl_charge_item2, eventPrice.get(1), false, ll_recharge_type, fl_charge_item1);
            // The container's tag holds the amount currently chosen. It starts as the first item
            // to match the default selection, price-item clicks overwrite it, and pay-button
            // clicks read it.
            ll_recharge_type.setTag(eventPrice.get(0));
            //设置充值类型布局
            List<PayMethodBean> payMethodBeans = ApplicationEntrance.getPayTypeList(1);
            // Children are paired with pay methods by index. A child whose index is at or past the
            // end of the method list is hidden.
            int childCount = ll_recharge_type.getChildCount();
            for (int i = 0; i < childCount; i++) {
                TextView childAt = (TextView) ll_recharge_type.getChildAt(i);
                if (childAt != null) {
                    if (payMethodBeans.size() > i) {
                        PayMethodBean payMethodBean = payMethodBeans.get(i);
                        childAt.setBackground(ContextCompat.getDrawable(context, payMethodBean.getPayBg()));
                        childAt.setText(payMethodBean.getPayTypeName());
                        // The method id is kept as a string tag and parsed back into payType when
                        // the button is clicked.
                        childAt.setTag(String.valueOf(payMethodBean.methodId));
                        childAt.setOnClickListener(new OnSingleClickListener() {
                            @Override
                            protected void onSingleClick(View v) {
                                BuriedPointUtils.claw_holdpop_recharge();
                                // The shared static recharge source is set before the payment call
                                // so that PayUtils sees it.
                                PayParamsBean.rechargeSource = 9;
                                RoomDetailEntity.DataBean.RechargeAmountModelsBean o = (RoomDetailEntity.DataBean.RechargeAmountModelsBean) ll_recharge_type.getTag();
                                // The tag is always set above, so a null here can only come from a
                                // tag cleared elsewhere; the click is then ignored.
                                if (null == o) return;
                                int payType = NumberUtils.getIntValue(v.getTag().toString());
                                int payId = o.configId;
                                double rechargeMoney = o.rechargeMoney;
                                // The credited amount is the base coins plus the gift. When the
                                // recommend flag is on and the pay type is neither 3 nor 10, the
                                // gift is dropped. For example, convertAmount 100 and giftAmount
                                // 20 give 120, or 100 with another method.
                                double realAmount = o.convertAmount + o.giftAmount;
                                if (isRecommendZfb && payType != 3 && payType != 10) {
                                    realAmount -= o.giftAmount;
                                }
                                PayUtils.recharge(context, "recharge_page_pushroom", normalSource, payType, payId, 0, 0, rechargeMoney, realAmount, rechargeListener);
                            }
                        });
                    } else {
                        childAt.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Hides both choice buttons and shows ll_force_item, so this step cannot be undone within
        // the same dialog.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_force_item.setVisibility(View.VISIBLE);
                tv_left.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                if (null != centerListener) {
                    centerListener.onClick(view);
                }
            }
        });
        // Dismisses and resets the countdown before calling the caller's listener, so the listener
        // sees a cleared countdown.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CountdownDlgUtils.reset();
                if (null != negListener) {
                    negListener.onClick(view);
                }
            }
        });
        // Follows the same dismiss-then-reset order as tv_left, but reports to callbackListener.
        tvLaterTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CountdownDlgUtils.reset();
                if (null != callbackListener) {
                    callbackListener.onClick(view);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Binds one price item: child 1 is the coin text and child 2 the price, and both are cast to
     * TextView. A missing child gives null from getChildAt and is skipped. The item's click stores
     * its amount on chargeView and moves the selection from itemViewNext to itself.
     */
    private static void setForceChargeItemView(ViewGroup flItem, final RoomDetailEntity.DataBean.RechargeAmountModelsBean amountModelsBean, boolean defaultSelect, final View chargeView, final ViewGroup itemViewNext) {
        if (null == flItem || null == amountModelsBean) return;
        TextView txtRecharge = (TextView) flItem.getChildAt(1);
        if (null != txtRecharge) {
            FontsUtils.getInstance(flItem.getContext()).setTextViewTypeface(txtRecharge, Typeface.NORMAL);
            int realRecharge = amountModelsBean.giftAmount;
            // 先获取等级充值提升比例
            int userLevelRechargeReward = NumberUtils.getIntValue(UserUtils.getUserLevelRechargeReward(ApplicationEntrance.getInstance()));
            // Three texts are possible: a level bonus shows the total plus the extra coins, a gift
            // alone shows "convert+gift", and otherwise only the base coins are shown.
            if (userLevelRechargeReward > 0) {
                // 计算实际额外给谁
                int realLevelUpperAmount = (int) Math.ceil(((amountModelsBean.convertAmount + realRecharge) * userLevelRechargeReward) / 100f);
                //设置文案
                String text = flItem.getContext().getString(R.string.recharge_force_high_level_num, (amountModelsBean.convertAmount + realRecharge), realLevelUpperAmount, UserUtils.getUserLevelStr(), userLevelRechargeReward + "%");
                txtRecharge.setText(text);
            } else if (realRecharge > 0) {
                String moneyStr = amountModelsBean.convertAmount + "+" + realRecharge;
                txtRecharge.setText(moneyStr);
            } else {
                txtRecharge.setText(String.valueOf(amountModelsBean.convertAmount));
            }
        }
        TextView txtCharge = (TextView) flItem.getChildAt(2);
        if (null != txtCharge) {
            FontsUtils.getInstance(flItem.getContext()).setTextViewTypeface(txtCharge, Typeface.NORMAL);
            // The price is prefixed with the yuan sign and formatted through
            // ViewHelper.getIntegerPrice.
            txtCharge.setText("¥ " + ViewHelper.getIntegerPrice(amountModelsBean.rechargeMoney));
        }
        // The tag mirrors the selected state so the click handler can read which item was chosen.
        if (defaultSelect) {
            flItem.setSelected(true);
            flItem.setTag("check");
        } else {
            flItem.setTag("uncheck");
            flItem.setSelected(false);
        }
        flItem.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The chosen amount is stored on every click, including a click on the item that
                // is already selected.
                if (null != chargeView) {
                    chargeView.setTag(amountModelsBean);
                }
                // Both branches end with this item selected and its partner cleared, so a click
                // always selects the clicked item.
                if ("check".equals(v.getTag())) {
                    v.setSelected(true);
                    v.setTag("check");
                    itemViewNext.setTag("uncheck");
                    itemViewNext.setSelected(false);
                } else {
                    itemViewNext.setSelected(false);
                    itemViewNext.setTag("uncheck");
                    v.setTag("check");
                    v.setSelected(true);
                }
            }
        });
    }

    /**
     * 引导强制充值获奖后弹窗
     */
    public static Dialog showForceChargeSuc(Context context,OnSingleClickListener leftClickListener,
                                            OnSingleClickListener rightClickListener) {
        // Only the fields set here are customised; DialogUtils.showSparklingDialog builds, shows
        // and returns the dialog.
        SparklingDialogBean sparklingDialogBean = new SparklingDialogBean();
        sparklingDialogBean.resCenter = R.drawable.doll_force_charge_coin;
        sparklingDialogBean.resTitle = R.drawable.doll_force_charge_dlg_title;
        sparklingDialogBean.textCenter = context.getString(R.string.room_grab_last_only_one_point);
        sparklingDialogBean.leftBtnStr = context.getString(R.string.room_grab_play_wait);
        sparklingDialogBean.rightBtnStr = context.getString(R.string.room_grab_play_continue);
        sparklingDialogBean.resCircle = R.drawable.dialog_new_user_reward_bg_push;
        sparklingDialogBean.leftClickListener = leftClickListener;
        sparklingDialogBean.rightClickListener = rightClickListener;
        return DialogUtils.showSparklingDialog(context, sparklingDialogBean);
    }

    /** 抓取成功 */
    public static Dialog showCatchSucDlg(Context context, String desc,
                                         OnSingleClickListener leftClickListener,
                                         OnSingleClickListener rightClickListener) {
        // Uses the same sparkling layout as the force-charge success dialog, but adds a gradient
        // background, 16-size centre text and a centre image scaled to the screen.
        SparklingDialogBean sparklingDialogBean = new SparklingDialogBean();
        sparklingDialogBean.resCenter = R.drawable.doll_catch_success;
        sparklingDialogBean.resTitle = R.drawable.doll_catch_success_title;
        sparklingDialogBean.resGradient = R.drawable.doll_catch_success_bg;
        sparklingDialogBean.textCenter = desc;
        sparklingDialogBean.textCenterSize = 16;
        sparklingDialogBean.leftBtnStr = context.getString(R.string.room_play_wait);
        sparklingDialogBean.resCircle = R.drawable.dialog_new_user_reward_bg_push;
        sparklingDialogBean.rightBtnStr = context.getString(R.string.room_play_again);
        // 屏幕宽度
        int screenWidth = SystemUtil.getScreenWidth(context);
        // 按 375 设计宽度等比缩放，宽高均为 180
        int targetWidth = (int) (180 * screenWidth / 375F);
        // The image is square. The product is taken in int and then divided by 375F: a 1080 px
        // screen gives 180*1080/375 = 518.4, which becomes 518 px.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(targetWidth, targetWidth);
        sparklingDialogBean.imgCenterParams = layoutParams;
        // The image's top is tied to img_base_gradient with a 28 dp margin. The start and end
        // constraints of 0 are ConstraintLayout's PARENT_ID, which centres the image horizontally.
        layoutParams.topToTop = R.id.img_base_gradient;
        layoutParams.topMargin = DensityUtils.dp2px(28);
        sparklingDialogBean.imgCenterParams.startToStart = 0;
        sparklingDialogBean.imgCenterParams.endToEnd = 0;
        // Sets the gradient image's width-to-height ratio as a ConstraintLayout ratio string.
        sparklingDialogBean.imgGradientRatio = "375:252";
        sparklingDialogBean.leftClickListener = leftClickListener;
        sparklingDialogBean.rightClickListener = rightClickListener;
        return DialogUtils.showSparklingDialog(context, sparklingDialogBean);
    }

    /**
     * Shows the prize image and its integral reward inside the common centre dialog and returns
     * nothing. An empty headImg keeps the layout's own image instead of loading one.
     */
    public static void showRoomDetailDlg(Context context, String headImg, String integralDe) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dlg_doll_room_detail, null);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView stv_integral_reward = (TextView) inflate.findViewById(R.id.stv_integral_reward);
        ImageView riv_pic = (ImageView) inflate.findViewById(R.id.riv_pic);
        ViewHelper.setTextBold(tv_title, true);
        ViewHelper.setTextBold(stv_integral_reward, true);
        FontsUtils.getInstance(context).setTextViewTypeface(stv_integral_reward, Typeface.BOLD);
        if (!StringUtil.isEmpty(headImg)) {
            ViewHelper.display(headImg, riv_pic, R.drawable.default_image);
        }
        // integralDe is passed as-is into the integral_input format string.
        stv_integral_reward.setText(context.getString(R.string.integral_input, integralDe));
        CenterInsideDialogBean centerInsideDialogBean = new CenterInsideDialogBean(false);
        centerInsideDialogBean.viewInside = inflate;
        centerInsideDialogBean.title = context.getString(R.string.room_reward_desc);
        DialogUtils.showCommCenterInsideDialog(context, centerInsideDialogBean);
    }

    /**
     * Builds a two-tab dialog and returns it after showing it. The recharge tab holds a price list
     * and an optional cyclical card view; the exchange tab turns points into coins. landScape
     * picks alternate layouts, a horizontal list and different sizing, and exchangeDlg picks the
     * starting tab. The caller's listener gets exchange results and is passed on to the discount
     * dialogs.
     */
    public static Dialog showRoomRechargeDlg(final BaseActivity baseActivity, final String pageSource, final String source, String title, boolean exchangeDlg, RechargeTypeListEntity.DataBean mRechargeBean, final boolean landScape, final PayUtils.RechargeListenerWithSourceListener rechargeListener) {
        // Every "recharge" in source is replaced, so "recharge_page_room" gives
        // "exchange_page_room". The result is used only for exchange-tab logging.
        final String pageExchange = source.replace("recharge", "exchange");
        View inflate = LayoutInflater.from(baseActivity).inflate(landScape ? R.layout.dlg_devil_room_recharge : R.layout.dlg_doll_room_recharge, null);
        final View contentView = inflate;
        View nsv_charge = inflate.findViewById(R.id.nsv_charge);
        EditText et_exchange_amount = inflate.findViewById(R.id.et_exchange_amount);
        RecyclerView recyclerview_charge = inflate.findViewById(R.id.recyclerview_charge);
        View ll_exchange = inflate.findViewById(R.id.ll_exchange);
        TextView tv_recharge = inflate.findViewById(R.id.tv_recharge);
        TextView tv_exchange = inflate.findViewById(R.id.tv_exchange);
        TextView tv_integral_exchange = inflate.findViewById(R.id.tv_integral_exchange);
        TextView tv_sure_exchange = inflate.findViewById(R.id.tv_sure_exchange);
        TextView txt_exchange_rate = inflate.findViewById(R.id.txt_exchange_rate);
        TextView tvHighLevelDes = inflate.findViewById(R.id.tv_high_level_des);
        View ll_charge_view = null;
        // Only the portrait layout has this container; in landscape the card view goes into the
        // adapter's header or footer instead.
        if (!landScape)
            ll_charge_view = inflate.findViewById(R.id.ll_charge_view);
        int bonusRate = UserUtils.getSP_bonusRate(baseActivity);
        txt_exchange_rate.setText(baseActivity.getString(landScape ? R.string.room_exchange_devil_rate_input : R.string.room_exchange_rate_input, String.valueOf(bonusRate)));
        String userBounsPoint = UserUtils.getUserBounsPoint(baseActivity);
        // 实际上可换成金币的
        final int exchangeMax = (int) Math.floor(NumberUtils.mul(Double.valueOf(userBounsPoint).doubleValue(), 1f / bonusRate, 1));

        FontsUtils fontsUtils = FontsUtils.getInstance(baseActivity);
        // The cursor stays hidden until the field is tapped or focused; both listeners at the end
        // turn it on.
        et_exchange_amount.setCursorVisible(false);
        // Starts the field at the maximum. The text watcher is attached later, so this first value
        // is not clamped.
        et_exchange_amount.setText(String.valueOf(exchangeMax));
        fontsUtils.setTextViewTypeface(et_exchange_amount, Typeface.NORMAL);

        String exchangeMaxStr = String.valueOf(exchangeMax);
        String str = baseActivity.getString(R.string.room_exchange_all, userBounsPoint, exchangeMaxStr);

        SpannableString spannableString = new SpannableString(str);
        // Each number is assumed to start one character after its marker text. For example, a
        // 2-character marker found at index 4 makes the span start at 7. Each span covers exactly
        // the length of the inserted number.
        int indexOf = str.indexOf(baseActivity.getString(R.string.room_exchange_index_start)) + baseActivity.getString(R.string.room_exchange_index_start).length() + 1;
        int indexEnd = str.indexOf(baseActivity.getString(R.string.room_exchange_index_end)) + baseActivity.getString(R.string.room_exchange_index_end).length() + 1;
        // Both numbers get the same two spans: a bold typeface and the D541FF colour.
        spannableString.setSpan(new CustomTypefaceSpan(fontsUtils.getTypefaceByType(Typeface.BOLD)), indexOf, indexOf + userBounsPoint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(baseActivity, R.color.color_D541FF)), indexOf, indexOf + userBounsPoint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan(fontsUtils.getTypefaceByType(Typeface.BOLD)), indexEnd, indexEnd + exchangeMaxStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(baseActivity, R.color.color_D541FF)), indexEnd, indexEnd + exchangeMaxStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_integral_exchange.setText(spannableString);

        // With nothing to exchange, the confirm button gets the inactive look and only shows a
        // toast.
        if (exchangeMax == 0) {
            fillCantExchangeUI(tv_sure_exchange);
        } else {
            tv_sure_exchange.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The amount is read when the button is clicked, and an empty field sends no
                    // request.
                    String amount = et_exchange_amount.getText().toString().trim();
                    if (TextUtils.isEmpty(amount)) return;
                    baseActivity.showProgressDialog();
                    // The button is disabled while the request runs, and each of the three
                    // outcomes enables it again and hides the progress dialog.
                    tv_sure_exchange.setEnabled(false);
                    RechargeApi.exchangeCoin(baseActivity, amount, new BaseSubscriber() {
                        @Override
                        protected void onDone(String result) {
                            baseActivity.hideProgressDialog();
                            tv_sure_exchange.setEnabled(true);
                            BuriedPointUtils.exchangeResultPageMap(pageExchange, true);
                            KeyboardUtil.hideKeyboard(baseActivity, et_exchange_amount.getWindowToken());
                            // The dialog stays open; the caller decides what to do after a
                            // successful exchange.
                            rechargeListener.exchangeSuccess(Integer.valueOf(amount));
                        }

                        @Override
                        public void onFailed(String result) {
                            super.onFailed(result);
                            tv_sure_exchange.setEnabled(true);
                            baseActivity.hideProgressDialog();
                            BuriedPointUtils.exchangeResultPageMap(pageExchange, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            tv_sure_exchange.setEnabled(true);
                            baseActivity.hideProgressDialog();
                            BuriedPointUtils.exchangeResultPageMap(pageExchange, false);
                        }
                    });
                }
            });
        }
        // The root's tag records the active tab, and both tab click handlers read it. The exchange
        // tab shows the right-hand drawable and A95407 text to mark it active, and the recharge
        // tab is styled inactive.
        if (exchangeDlg) {
            nsv_charge.setVisibility(View.GONE);
            ll_exchange.setVisibility(View.VISIBLE);
            inflate.setTag("exchange");
            tv_recharge.setBackgroundResource(R.drawable.comm_left_btn);
            tv_exchange.setBackgroundResource(R.drawable.comm_right_btn);
            tv_recharge.setTextColor(Color.parseColor("#8C79CE"));
            tv_exchange.setTextColor(Color.parseColor("#A95407"));
        } else {
            inflate.setTag("charge");
        }

        View finalLl_exchange = ll_exchange;
        TextView finalTv_recharge = tv_recharge;
        TextView finalTv_exchange = tv_exchange;
        tv_recharge.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Clicking the tab that is already active does nothing.
                if ("charge".equals(contentView.getTag())) return;
                nsv_charge.setVisibility(View.VISIBLE);
                finalLl_exchange.setVisibility(View.GONE);
                contentView.setTag("charge");
                finalTv_recharge.setBackgroundResource(R.drawable.comm_right_btn);
                finalTv_exchange.setBackgroundResource(R.drawable.comm_left_btn);
                finalTv_recharge.setTextColor(Color.parseColor("#A95407"));
                finalTv_exchange.setTextColor(Color.parseColor("#8C79CE"));
            }
        });
        tv_exchange.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Switches only from the recharge tab, and logs an exchange page view on each
                // switch.
                if ("charge".equals(contentView.getTag())) {
                    BuriedPointUtils.exchangePageMap(pageExchange);
                    nsv_charge.setVisibility(View.GONE);
                    finalLl_exchange.setVisibility(View.VISIBLE);
                    contentView.setTag("exchange");
                    finalTv_recharge.setBackgroundResource(R.drawable.comm_left_btn);
                    finalTv_exchange.setBackgroundResource(R.drawable.comm_right_btn);
                    finalTv_recharge.setTextColor(Color.parseColor("#8C79CE"));
                    finalTv_exchange.setTextColor(Color.parseColor("#A95407"));
                }
            }
        });

        // Level 0 shows the v1 tip with the amount needed and "V1", level 1 the v2 tip with "V2",
        // and level 2 and above the high-level tip with the level text and reward percent.
        int userLevel = UserUtils.getUserLevel(baseActivity);
        if (userLevel < 1) {
            tvHighLevelDes.setText(baseActivity.getString(R.string.recharge_v1_des_tip, NumberUtils.moveLast0(UserUtils.getUserLevelUpperAmount(baseActivity)), "V" + (userLevel + 1)));
        } else if (userLevel < 2) {
            tvHighLevelDes.setText(baseActivity.getString(R.string.recharge_v2_des_tip, NumberUtils.moveLast0(UserUtils.getUserLevelUpperAmount(baseActivity)), "V" + (userLevel + 1)));
        } else {
            tvHighLevelDes.setText(baseActivity.getString(R.string.recharge_v1_high_des_tip, UserUtils.getUserLevelStr(), UserUtils.getUserLevelRechargeReward(baseActivity) + "%"));
        }
        if (landScape) {
            recyclerview_charge.setLayoutManager(new LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false));
        } else {
            // The portrait list is a 3-column grid with 6 dp and 12 dp spacing; landscape uses a
            // single horizontal row.
            recyclerview_charge.setLayoutManager(new GridLayoutManager(baseActivity, 3));
            recyclerview_charge.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(6), DensityUtils.dp2px(12), false));
        }
        final RechargeDlgAdapter adapter = new RechargeDlgAdapter(baseActivity, landScape);
        final BindCardViewUtils bindCardViewUtils;
        // Stays null unless there is an amount list and RechargeUtils.getFirstRechargeBean finds
        // an entry in it.
        RechargeTypeListEntity.DataBean.AmountListBean firstPriceRecharge = null;
        if (mRechargeBean != null && !ListUtils.isEmpty(mRechargeBean.amountList)) {
            firstPriceRecharge = RechargeUtils.getFirstRechargeBean(mRechargeBean.amountList, false);
        }
        // The card view is added only when there are cards and displayType is not 0, unless a
        // first-recharge price exists and the first card's expirationTime is 0 or less. In all
        // other cases bindCardViewUtils stays null.
        if (null != mRechargeBean && !ListUtils.isEmpty(mRechargeBean.cyclicalCards) && mRechargeBean.displayType != 0) {
            if (firstPriceRecharge != null && mRechargeBean.cyclicalCards.get(0).expirationTime <= 0) {
                bindCardViewUtils = null;
            } else {
                View inflate1 = LayoutInflater.from(baseActivity).inflate(landScape ? R.layout.layout_devil_recharge_card_view : R.layout.layout_recharge_card_view, null);
                // displayType 1 places the card before the price list (header, or index 0); any
                // other value places it after (footer, or index 1).
                int index = mRechargeBean.displayType == 1 ? 0 : 1;
                bindCardViewUtils = new BindCardViewUtils(baseActivity, inflate1, mRechargeBean, new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        Object tag = v.getTag();
                        if (tag instanceof RechargeTypeListEntity.DataBean.CyclicalCardsBean) {
                            RechargeTypeListEntity.DataBean.CyclicalCardsBean cyclicalCardsBean = (RechargeTypeListEntity.DataBean.CyclicalCardsBean) tag;
                            // Opens the discount dialog only for a card whose expirationTime is
                            // negative; other cards and other tags are ignored.
                            if (cyclicalCardsBean.expirationTime >= 0) return;
                            RechargeDlgUtils.showRechargeDiscountDlg(baseActivity, pageSource, source, cyclicalCardsBean, null, landScape, rechargeListener);
                        }
                    }
                });
                if (landScape) {
                    if (index == 0) {
                        adapter.addHeaderLandView(inflate1);
                    } else {
                        adapter.addFootLandView(inflate1);
                    }
                } else {
                    if (null != ll_charge_view) {
                        ViewGroup vp_ll_charge_view = (ViewGroup) ll_charge_view;
                        // The card is inserted as a sibling of the price list inside
                        // ll_charge_view, at the index chosen above.
                        vp_ll_charge_view.addView(inflate1, index);
                    }
                }
            }
        } else {
            bindCardViewUtils = null;
        }
        recyclerview_charge.setAdapter(adapter);

        CenterInsideDialogBean centerInsideDialogBean = new CenterInsideDialogBean(false);
        centerInsideDialogBean.viewInside = inflate;
        centerInsideDialogBean.title = title;
        // Because autoDismiss is off, the negative callback below dismisses the dialog itself
        // after hiding the keyboard.
        centerInsideDialogBean.autoDismiss = false;
        if (landScape) {
            // Landscape sizing: full-screen devices get ratio 527:261 at 75% width, and other
            // devices get 527:280 at 82% width.
            boolean wholeScreen = SystemUtil.isWholeScreen(baseActivity, true);
            centerInsideDialogBean.dlgDimensionRatio = wholeScreen ? "527:261" : "527:280";
            centerInsideDialogBean.widthPercent = wholeScreen ? 0.75f : 0.82f;
            centerInsideDialogBean.landSpace = true;
        }
        final EditText finalEt_exchange_amount = et_exchange_amount;
        centerInsideDialogBean.dialogNoticeCallback = new DialogUtils.DialogNoticeCallbackWithView() {
            @Override
            public void positive(Dialog dialog, View view) {
            }

            @Override
            public void negative(Dialog dialog, View view) {
                KeyboardUtil.hideKeyboard(baseActivity, finalEt_exchange_amount.getWindowToken());
                dialog.dismiss();
            }
        };

        // The dialog is shown before the list data is set, so the item-click closure and the card
        // helper can both hold this dialog.
        final Dialog rechargeDlgCurrent = DialogUtils.showCommCenterInsideDialog(baseActivity, centerInsideDialogBean);
        if (null != bindCardViewUtils)
            bindCardViewUtils.setRoomRechargeDlg(rechargeDlgCurrent);

        if (mRechargeBean != null && !ListUtils.isEmpty(mRechargeBean.amountList)) {
            // The list is filled and clickable only when there are amounts; otherwise it stays
            // empty.
            adapter.setData(mRechargeBean.amountList, true);
            adapter.setOnItemClickListener(new MBaseRecyclerAdapter.OnItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    RechargeTypeListEntity.DataBean.AmountListBean item = adapter.getPositionData(position);
                    if (null == item) return;
                    rechargeDlgCurrent.dismiss();
                    // This local shadows the outer firstPriceRecharge. A levelFlag of 1 or a
                    // first-recharge item gets no cardModels in the discount dialog.
                    boolean firstPriceRecharge = item.levelFlag == 1 || item.isFirstRecharge();
                    final Dialog discountDialog = RechargeDlgUtils.showRechargeDiscountDlg(baseActivity, pageSource, source, "", null, item, firstPriceRecharge ? null : mRechargeBean.cardModels, landScape, rechargeListener, null);
                    // While a countdown runs, a static timeout callback closes the discount dialog
                    // and hides the keyboard. It replaces any callback set earlier.
                    if (CountdownDlgUtils.countTime > 0) {
                        CountdownDlgUtils.timeOutCallback = new CountdownDlgUtils.DialogCallback() {
                            @Override
                            public void callback(int time) {
                                KeyboardUtil.hideKeyboard(baseActivity, finalEt_exchange_amount.getWindowToken());
                                if (null != discountDialog && discountDialog.isShowing())
                                    discountDialog.dismiss();
                            }
                        };
                    }
                }
            });
        }

        final TextView textView = tv_sure_exchange;
        final EditText editText = et_exchange_amount;
        et_exchange_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the input to the range 1..exchangeMax, or forces "0" when nothing can be
                // exchanged. With a max of 23, typing 50 becomes 23 and typing 0 becomes 1.
                // setText fires the watcher again, and that second pass stops because the new text
                // is already in range.
                String inputStr = s.toString();
                if (exchangeMax == 0) {
                    if (!TextUtils.equals(inputStr, "0")) {
                        editText.setText("0");
                        editText.setSelection(1);
                    }
                    return;
                }
                // An empty field gives the confirm button the inactive look, and any digits
                // restore the active look.
                if (TextUtils.isEmpty(inputStr)) {
                    textView.setBackgroundResource(R.drawable.comm_left_btn);
                    textView.setTextColor(Color.parseColor("#8C79CE"));
                } else {
                    textView.setBackgroundResource(R.drawable.comm_right_btn);
                    textView.setTextColor(Color.parseColor("#A95407"));
                    int input = NumberUtils.getIntValue(inputStr);
                    if (exchangeMax < input) {
                        String inputNum = String.valueOf(exchangeMax);
                        editText.setText(inputNum);
                        editText.setSelection(inputNum.length());
                    } else if (input == 0 && exchangeMax > 0) {
                        editText.setText("1");
                        editText.setSelection(1);
                    }
                }
            }
        });

        // Moving the cursor to the end is posted so that it runs after the focus change is
        // handled.
        et_exchange_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setCursorVisible(true);
                    editText.post(new Runnable() {
                        @Override
                        public void run() {
                            String trim = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(trim))
                                return;
                            editText.setSelection(trim.length());
                        }
                    });
                }
            }
        });
        // A tap also shows the cursor and puts it at the end, which covers taps on a field that is
        // already focused.
        et_exchange_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setCursorVisible(true);
                String trim = editText.getText().toString().trim();
                if (TextUtils.isEmpty(trim))
                    return;
                editText.setSelection(trim.length());
            }
        });
        return rechargeDlgCurrent;
    }

    /**
     * Turns the exchange button into a no-points notice: inactive colours, and a click that only
     * shows a toast.
     */
    private static void fillCantExchangeUI(TextView textView) {
        textView.setText(R.string.room_exchange_no_integral);
        textView.setBackgroundResource(R.drawable.comm_left_btn);
        textView.setTextColor(Color.parseColor("#8C79CE"));
        textView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Toaster.toast(R.string.room_exchange_no_integral_toast);
            }
        });
    }

    /**
     * Shows a room's record list with load-more turned off. isPushDll picks the pusher record API
     * over the claw one. The first load is started before the dialog is shown, and a refresh
     * reloads through the same helper.
     */
    public static void showGameRecordDlg(Context context, String title, int mRoomID, boolean isPushDll) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_room_record, null);
        RecyclerView mRecycler = inflate.findViewById(R.id.rcv);
        LoadStatusLayout loadStatusLayout = inflate.findViewById(R.id.load_status_layout);
        SmartRefreshLayout smartRefreshLayout = inflate.findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setEnableLoadMore(false);
        final RoomRecordDlgAdapter roomRecordDlgAdapter = new RoomRecordDlgAdapter(isPushDll);
        mRecycler.setAdapter(roomRecordDlgAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                outRect.top = 0;
                outRect.bottom = 0;
                if (childAdapterPosition == 0) {
                    outRect.top = DensityUtils.dp2px(30);
                } else if (childAdapterPosition == roomRecordDlgAdapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dp2px(30);
                }
            }
        });
        final RcvLoadManager<RoomRecordListEntity.DataBean> rcvLoadManager = new RcvLoadManager<>(smartRefreshLayout, roomRecordDlgAdapter, loadStatusLayout, new RcvLoadManager.RcvLoadCallBack<RoomRecordListEntity.DataBean>() {
            @Override
            public void onLoadData(RcvLoadManager<RoomRecordListEntity.DataBean> rcvLoadManager, int page) {
                // The page number is ignored, so every load fetches the whole list again.
                loadSystemMessageData(context, mRoomID, isPushDll, rcvLoadManager);
            }
        });
        rcvLoadManager.setLoadMoreEnable(false);
        loadSystemMessageData(context, mRoomID, isPushDll, rcvLoadManager);
        CenterInsideDialogBean centerInsideDialogBean = new CenterInsideDialogBean(false);
        centerInsideDialogBean.viewInside = inflate;
        centerInsideDialogBean.title = title;
        DialogUtils.showCommCenterInsideDialog(context, centerInsideDialogBean);
    }

    /**
     * Both branches parse the same JSON shape into RoomRecordListEntity. An empty or missing list
     * is reported to RcvLoadManager the same way as a failed request.
     */
    private static void loadSystemMessageData(Context context, int mRoomID, boolean isPushDll, final RcvLoadManager<RoomRecordListEntity.DataBean> rcvLoadManager) {
        if (!isPushDll) {
            GrabDollApi.getGrabRecord(context, mRoomID, new GrabDollApi.GrabDollCallback2() {
                @Override
                public void onFailed(String data) {
                    rcvLoadManager.fillDataError();
                }

                @Override
                public void onSuccess(String data) {
                    // Gson maps the response body to the entity, and only its data list is used.
                    List<RoomRecordListEntity.DataBean> list = new Gson().fromJson(data, RoomRecordListEntity.class).data;
                    if (!ListUtils.isEmpty(list)) {
                        rcvLoadManager.fillData(list);
                    } else {
                        rcvLoadManager.fillDataError();
                    }
                }
            });
        } else {
            GrabDollApi.pushGameRecord(context, mRoomID, new GrabDollApi.GrabDollCallback2() {
                @Override
                public void onFailed(String data) {
                    rcvLoadManager.fillDataError();
                }

                @Override
                public void onSuccess(String data) {
                    List<RoomRecordListEntity.DataBean> list = new Gson().fromJson(data, RoomRecordListEntity.class).data;
                    if (!ListUtils.isEmpty(list)) {
                        rcvLoadManager.fillData(list);
                    } else {
                        rcvLoadManager.fillDataError();
                    }
                }
            });
        }
    }

    /**
     * 推币机推币规则
     */
    @Nullable
    public static Dialog showPushCoinRuleDialog(Context context, int type) {
        // Type 2 uses the fixed prize-pool rule URL; other types use the URL stored for the user.
        // An empty URL returns null and shows no dialog.
        String url;
        // 2为大奖池规则
        if (type == 2) {
            url = Constans.HTML_PUSH_POOL_RULE;
        } else {
            url = UserUtils.getPushCoinRuleUrl(context);
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_weight_verified, null);
        final ViewGroup viewGroup = inflate.findViewById(R.id.fyt_web);
        final BridgeWebView webView = inflate.findViewById(R.id.web_view);
        UserDialogUtils.initWebView(webView);
        // Caching is off, so the rule page is fetched again each time it opens.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);

        CenterInsideDialogBean centerInsideDialogBean = new CenterInsideDialogBean(false);
        centerInsideDialogBean.viewInside = inflate;
        centerInsideDialogBean.moreLayerTextStyle = 1;
        centerInsideDialogBean.title = context.getString(type == 2 ? R.string.push_game_pool_desc : R.string.push_game_desc);
        centerInsideDialogBean.dialogNoticeCallback = new DialogUtils.DialogNoticeCallbackWithView() {
            @Override
            public void positive(Dialog dialog, View view) {
            }

            @Override
            public void negative(Dialog dialog, View view) {
                dialog.dismiss();
                // The dialog is dismissed before the web view is removed from its container.
                UserDialogUtils.removeWebView(viewGroup, webView);
            }
        };
        final Dialog dialog = DialogUtils.showCommCenterInsideDialog(context, centerInsideDialogBean);
        // Handles the page's "videoTeachPlay" call at most once per 5 seconds across all dialogs,
        // using the static openPushVideoTime. A second call 3000 ms later is ignored. When
        // accepted, it logs an event, opens the video screen, closes this dialog and removes the
        // web view. The bridge callback is never answered.
        webView.registerHandler("videoTeachPlay", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                if (System.currentTimeMillis() - DialogUtils.openPushVideoTime > 5000) {
                    UMStatisticsHelper.onEvent(context, "pushcoin_mathod_video");
                    DialogUtils.openPushVideoTime = System.currentTimeMillis();
                    NewUserVideoPlayerAct.start(context, 2, 2);
                    dialog.dismiss();
                    UserDialogUtils.removeWebView(viewGroup, webView);
                }
            }
        });
        return dialog;
    }

    /**
     * 推币机提前解锁奖励的dialog
     */
    public static Dialog showPushTaskGetInAdvanceDialog(Context context, int rewardCoinNumber, double price,
                                                        final DialogUtils.DialogNoticeCallbackWithView dialogNoticeCallbackWithView) {
        // The source is logged before the dialog is built, so it is recorded even if the dialog is
        // closed at once.
        BuriedPointUtils.recharge_sourcePage("recheck_page_pushroom", "recharge_sourcePage_pushtask");
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_push_task_unlock_reward, null);
        TextView tvCoin = inflate.findViewById(R.id.tv_coin);
        TextView tvPrice = inflate.findViewById(R.id.tv_price);
        TextView tvCountDown = inflate.findViewById(R.id.tv_count_down);
        View viewUnlock = inflate.findViewById(R.id.view_unlock);
        View ivClose = inflate.findViewById(R.id.iv_close);

        FontsUtils.setTextViewTypefaceBold(tvCoin,tvPrice,tvCountDown);

        tvCoin.setText(String.valueOf(rewardCoinNumber));
        tvPrice.setText(NumberUtils.moveLast0(price));
        // The listeners are set before setContentView. The unlock button only forwards the dialog
        // to the caller's positive callback and does not dismiss it; the close icon dismisses it.
        final Dialog dialog = ComDlgUtils.getBaseFullScreenDialog(context);
        viewUnlock.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialogNoticeCallbackWithView.positive(dialog, v);
            }
        });
        ivClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();

        return dialog;
    }

    /**
     * Shows a task reward that lists only integral points: the coin and plus images are hidden,
     * and the text is the result string followed by the formatted integral amount. Nothing is
     * returned.
     */
    public static void showGrabTaskGetSuccessDialog(Context context, TaskTypeBean task) {
        SparklingDialogBean sparklingDialogBean = new SparklingDialogBean();
        sparklingDialogBean.resTitle = R.drawable.push_success_title;
        sparklingDialogBean.rightBtnStr = context.getString(R.string.common_confirm);
        sparklingDialogBean.resGradient = R.drawable.doll_catch_success_bg;
        sparklingDialogBean.resCircle = R.drawable.dialog_new_user_reward_bg_push;
        View viewContent = LayoutInflater.from(context).inflate(R.layout.dialog_grab_task_reward, null);
        ImageView imgCoin = viewContent.findViewById(R.id.img_coin);
        ImageView imgIntegral = viewContent.findViewById(R.id.img_integral);
        ImageView img_plus = viewContent.findViewById(R.id.img_plus);
        TextView txt = viewContent.findViewById(R.id.txt);

        StringBuilder stringBuilder = new StringBuilder().append(context.getString(R.string.grab_task_get_result));
        imgCoin.setVisibility(View.GONE);
        img_plus.setVisibility(View.GONE);
        // The trailing space is part of the argument, so it is placed inside the formatted
        // integral text.
        stringBuilder.append(" ").append(context.getString(R.string.integral_input, task.getCurrentShowTask().integrate + " "));
        FontsUtils.setTextViewTypefaceMedium(txt);
        txt.setText(stringBuilder);
        // The content spans the width and is centred.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
        viewContent.setLayoutParams(layoutParams);
        // The custom content replaces the default centre content of the sparkling dialog. Only the
        // confirm label is set, and no click listeners are passed.
        sparklingDialogBean.viewContent = viewContent;
        DialogUtils.showSparklingDialog(context, sparklingDialogBean);
    }
}
