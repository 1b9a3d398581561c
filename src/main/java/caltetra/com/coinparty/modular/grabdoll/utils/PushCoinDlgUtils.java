/*
 * Builds and shows the coin-drop game's dialogs: a guide pop-up, a card-count picker, a
 * level-unlock notice, a pool-room time-low prompt, an auto-drop settings panel and an in-play
 * recharge panel. Some build their own Dialog from a layout and apply ComDlgUtils attributes.
 * Others fill a CenterInsideDialogBean with an inflated inner view and pass it to
 * DialogUtils.showCommCenterInsideDialog. The user's choice goes back in one of three ways: the
 * caller's callback, an EventBus PushCharterCardEvent, or a tag set on the clicked view. Many
 * buttons also record analytics counts before dismissing.
 */
package caltetra.com.coinparty.modular.grabdoll.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.ScreenUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.utils.WebUtils;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.common.widget.webview.FixBugBridgeWebView;
import caltetra.com.coinparty.modular.grabdoll.bean.CenterInsideDialogBean;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.event.PushCharterCardEvent;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.guide.NewUserVideoPlayerAct;

import org.greenrobot.eventbus.EventBus;

/**
 * 丢币玩法Dlg统一工具
 *
 */
public class PushCoinDlgUtils {
    /**
     * 丢币引导
     */
    public static Dialog showPushGuideDlg(Context context) {
        // Passes -1, which the overload treats as having no room-list source, so no guide-map
        // analytics are recorded.
        return showPushGuideDlg(context, -1);
    }

    public static Dialog showPushGuideDlg(Context context,int fromRoomListType) {
        // -1 skips the analytics. 3 records index 1 and later picks the grab top image. Any other
        // value records index 0 and uses the default image.
        if (fromRoomListType != -1) {
            if (fromRoomListType == 3) {
                BuriedPointUtils.index_dozerguideMap(1);
            } else {
                BuriedPointUtils.index_dozerguideMap(0);
            }
        }
        Dialog dialog = new Dialog(context, R.style.dialog_app_sparkling);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_push_guide, null);
        ComDlgUtils.setDlgComAttributes(dialog, false, -1, -1, 0f);
        dialog.setContentView(view);
        View tvLeft = view.findViewById(R.id.tv_left);
        ImageView imgBaseTop = view.findViewById(R.id.img_base_top);
        imgBaseTop.setImageResource(fromRoomListType == 3 ? R.drawable.push_guide_top_grab : R.drawable.push_guide_top);
        View tvRight = view.findViewById(R.id.tv_right);
        // The left button records the source index with false, then the close counters, and then
        // dismisses.
        tvLeft.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (fromRoomListType != -1) {
                    if (fromRoomListType == 3) {
                        BuriedPointUtils.index_dozerguideMap(1, false);
                    } else {
                        BuriedPointUtils.index_dozerguideMap(0, false);
                    }
                }
                BuriedPointUtils.DozerGuide_Pop_Close();
                BuriedPointUtils.addBuriedPointCount("dozer_guide_pop0");
                dialog.dismiss();
            }
        });
        // The right button records the source index with true and the go counters. It dismisses,
        // then opens NewUserVideoPlayerAct with 2 through the dialog's context.
        tvRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (fromRoomListType != -1) {
                    if (fromRoomListType == 3) {
                        BuriedPointUtils.index_dozerguideMap(1, true);
                    } else {
                        BuriedPointUtils.index_dozerguideMap(0, true);
                    }
                }
                BuriedPointUtils.DozerGuide_Pop_Go();
                BuriedPointUtils.addBuriedPointCount("dozer_guide_pop1");
                dialog.dismiss();
                NewUserVideoPlayerAct.start(context, 2);
            }
        });
        // If show throws, the stack trace is only printed, and the dialog object is still returned
        // to the caller.
        try {
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 老板卡-足币抽取 -- 弹框
     *
     * @param myCardIds 我的老板卡
     */
    public static Dialog showPushBossCharterDlg(Context context, String myCardIds, String roomID) {
        // An empty id string yields null instead of a dialog, so callers must handle a null
        // return.
        if (StringUtil.isEmpty(myCardIds)) {
            return null;
        }
        // The card count is the number of comma-separated ids, and it is the picker's upper bound.
        // For example, "a,b,c" gives 3. String.split drops trailing empty parts, so "a,b," gives
        // 2.
        String[] cardIdsArray = myCardIds.split(",");
        final int cardCount = cardIdsArray.length;
        View viewInside = LayoutInflater.from(context).inflate(R.layout.dialog_push_charter_content_view, null);
        final ImageView iv_des = viewInside.findViewById(R.id.iv_des);
        final ImageView iv_add = viewInside.findViewById(R.id.iv_add);
        final TextView tv_num = viewInside.findViewById(R.id.tv_num);

        TextView tvContent = viewInside.findViewById(R.id.tv_content);
        FontsUtils.setTextViewTypefaceBold(tv_num);
        ViewHelper.setTextBold(tvContent, true);
        // With one card, the plus button starts in its disabled look because the count cannot
        // rise. The starting number and the minus button's look come from the layout.
        if (cardCount <= 1) {
            iv_add.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.push_charter_add_un));
            iv_add.setBackground(ContextCompat.getDrawable(context, R.drawable.comm_left_btn));
        }
        iv_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count lives only in tv_num's text and is re-parsed on every tap. Above 1 it
                // is decremented and plus is re-enabled, for example 2 becomes 1 and minus is then
                // greyed. At 1 a toast is shown instead.
                int num = NumberUtils.getIntValue(tv_num.getText().toString());
                if (num > 1) {
                    iv_add.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.push_charter_add));
                    iv_add.setBackground(ContextCompat.getDrawable(context, R.drawable.comm_right_btn));
                    tv_num.setText(String.valueOf(--num));
                    if (num == 1) {
                        iv_des.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.push_charter_des_un));
                        iv_des.setBackground(ContextCompat.getDrawable(context, R.drawable.comm_left_btn));
                    }
                } else {
                    Toaster.toast(R.string.push_charter_card_des_tip);
                }
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = NumberUtils.getIntValue(tv_num.getText().toString());
                // This mirrors the minus button. Below cardCount the count is incremented and
                // minus is re-enabled. Reaching cardCount greys plus; for example, with 3 cards, 2
                // becomes 3. Further taps toast.
                if (num < cardCount) {
                    iv_des.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.push_charter_des));
                    iv_des.setBackground(ContextCompat.getDrawable(context, R.drawable.comm_right_btn));
                    tv_num.setText(String.valueOf(++num));
                    if (num == cardCount) {
                        iv_add.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.push_charter_add_un));
                        iv_add.setBackground(ContextCompat.getDrawable(context, R.drawable.comm_left_btn));
                    }
                } else {
                    Toaster.toast(R.string.push_charter_card_add_tip);
                }
            }
        });
        CenterInsideDialogBean bean = new CenterInsideDialogBean(true);
        bean.viewInside = viewInside;
        bean.title = context.getString(R.string.push_charter_title);
        bean.centerBottomText = context.getString(R.string.common_confirm);
        bean.moreLayerTextStyle = 1;
        // Confirm posts a PushCharterCardEvent on the default EventBus carrying the chosen count
        // and the room id. Close only records analytics.
        bean.dialogNoticeCallback = new DialogUtils.DialogNoticeCallbackWithView() {
            @Override
            public void positive(Dialog dialog, View view) {
                BuriedPointUtils.dozer_allbook_go();
                int num = NumberUtils.getIntValue(tv_num.getText().toString());
                EventBus.getDefault().post(new PushCharterCardEvent(num, roomID));
            }

            @Override
            public void negative(Dialog dialog, View view) {
                BuriedPointUtils.dozer_allbook_close();
            }
        };
        // The dialog returned is whatever showCommCenterInsideDialog produces for the bean.
        return DialogUtils.showCommCenterInsideDialog(context, bean);
    }


    /**
     * 丢币等级解锁弹框
     *
     * @param showKnow 只显示"知道了"按钮及奖池房提示
     */
    public static void showPushLevelUnlockDlg(Context context, boolean showKnow, ComDlgCallBack dlgCallBack) {
        // A new dialog is created and shown on each call. Nothing is returned, so callers cannot
        // dismiss it themselves.
        Dialog dialog = new Dialog(context, R.style.dialog_app_sparkling);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_push_level_unlock, null);
        ComDlgUtils.setDlgComAttributes(dialog, false, -1, -1, 0f);
        dialog.setContentView(view);
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        final TextView tvContent = view.findViewById(R.id.tv_content);
        final View tvLeft = view.findViewById(R.id.tv_left);
        final TextView tvRight = view.findViewById(R.id.tv_right);
        // showKnow replaces the title, content and right-button text with the prize-pool room
        // strings and leaves the left button as the layout has it. Otherwise the left button is
        // made visible and only dismisses.
        if (showKnow) {
            tvTitle.setText(context.getString(R.string.push_prize_pool_room_mid_title));
            tvContent.setText(context.getString(R.string.push_prize_pool_room_mid_content));
            tvRight.setText(context.getString(R.string.common_know_la));
        } else {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // In both modes the right button dismisses first and then reports index 1 to the callback,
        // if one is given.
        tvRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();
                if (dlgCallBack != null) {
                    dlgCallBack.onDialogBtnBack(dialog, v, 1);
                }
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 丢币-奖池房-时间不足
     */
    public static Dialog showPushPoolTimeLessDlg(Context context, ComDlgCallBack dlgCallBack) {
        // Unlike the guide and unlock dialogs, this one is returned without being shown, so the
        // caller must call show.
        Dialog dialog = new Dialog(context, R.style.dialog_app_sparkling);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_push_pool_time_less, null);
        ComDlgUtils.setDlgComAttributes(dialog, false, -1, -1, 0f);
        dialog.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        FontsUtils.setTextViewTypefaceBold(tvTitle);
        View tvLeft = view.findViewById(R.id.tv_left);
        View tvRight = view.findViewById(R.id.tv_right);
        // Both buttons dismiss and then call CountdownDlgUtils.reset(). Only the right button also
        // notifies the callback, with index 1.
        tvLeft.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();
                CountdownDlgUtils.reset();
            }
        });
        tvRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();
                CountdownDlgUtils.reset();
                if (dlgCallBack != null) {
                    dlgCallBack.onDialogBtnBack(dialog, v, 1);
                }
            }
        });
        return dialog;
    }

    /**
     * 自动丢币
     *
     * @param roomAmount       房间币
     * @param totalCoin        用户总币数
     * @param timeSec          倒计时秒数
     */
    public static Dialog showAutoCoinDlg(final Context context, int roomAmount, int totalCoin, int timeSec, final DialogUtils.DialogNoticeCallbackWithView dialogNoticeCallback) {
        // A room cost of zero or less returns null before the division below, so it never divides
        // by zero.
        if (roomAmount <= 0) {
            return null;
        }
        // This is how many whole drops the user can afford. For example, 250 coins at 20 per drop
        // gives 12. Less than one drop shows a toast and returns null.
        final int maxCount = totalCoin / roomAmount;
        if (maxCount <= 0) {
            Toaster.toast(R.string.devil_charge_no_money_tip);
            return null;
        }
        View viewInside = LayoutInflater.from(context).inflate(R.layout.view_push_auto_content, null);
        final MoreLayerTextView sureBtn = viewInside.findViewById(R.id.mtv_sure);
        final MoreLayerTextView negBtn = viewInside.findViewById(R.id.mtv_neg);
        final TextView tv_auto_num = viewInside.findViewById(R.id.tv_auto_num);
        final TextView tv_auto_speed = viewInside.findViewById(R.id.tv_auto_speed);
        final SeekBar seek_auto_num = viewInside.findViewById(R.id.seek_auto_num);
        final SeekBar seek_auto_speed = viewInside.findViewById(R.id.seek_auto_speed);
        negBtn.setTextColor(ContextCompat.getColor(context, R.color.color_41408A));
        // The labels start at the cost of one drop and speed 1.
        tv_auto_num.setText(context.getString(R.string.push_auto_num, roomAmount));
        tv_auto_speed.setText(context.getString(R.string.push_auto_speed, 1));
        // The number bar's maximum is the affordable drop count. The speed bar's maximum is
        // lowered only when fewer than 3 drops are affordable; otherwise it keeps the layout's
        // maximum.
        seek_auto_num.setMax(maxCount);
        if (maxCount < 3) {
            seek_auto_speed.setMax(maxCount);
        }
        seek_auto_num.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is pushed back to 1, which re-enters this listener with 1, so 1 is
                // the effective minimum. The label shows the total cost. For example, progress 5
                // with roomAmount 20 shows 100.
                if (progress <= 0) {
                    seek_auto_num.setProgress(1);
                }
                tv_auto_num.setText(context.getString(R.string.push_auto_num, Math.max(progress, 1) * roomAmount));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seek_auto_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same minimum-of-1 rule applies to speed, and the label shows the level
                // itself.
                if (progress <= 0) {
                    seek_auto_speed.setProgress(1);
                }
                tv_auto_speed.setText(context.getString(R.string.push_auto_speed, Math.max(progress, 1)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        CenterInsideDialogBean bean = new CenterInsideDialogBean(false);
        bean.viewInside = viewInside;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // The inner view is measured unconstrained at screen size, so its natural height is known
        // before any dialog window exists.
        viewInside.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(context), View.MeasureSpec.UNSPECIFIED));
        // This forms a width:height ratio string. For example, on a 1080 px screen at density 3,
        // dp2px(48) is 144, giving 936. A measured height of 600 plus dp2px(36) = 108 gives
        // "936:708".
        bean.dlgDimensionRatio = (screenWidth - DensityUtils.dp2px(48)) + ":" + (viewInside.getMeasuredHeight() + DensityUtils.dp2px(36));
        bean.title = context.getString(R.string.push_auto_title);
        // The countdown is zero-padded to two digits, so 5 shows "05", while 125 shows "125".
        bean.titleTime = String.format(Locale.getDefault(), "%02d", timeSec);
        // The buttons are wired only after this call, because their listeners need the dialog to
        // dismiss.
        final Dialog dialog = DialogUtils.showCommCenterInsideDialog(context, bean);
        negBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                BuriedPointUtils.addBuriedPointCount("auto_cancel");
                dialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                UMStatisticsHelper.onEvent(context, "auto_switch");
                BuriedPointUtils.addBuriedPointCount("auto_go");
                dialog.dismiss();
                if (dialogNoticeCallback != null) {
                    // The choice is passed as the clicked view's tag in the form "count,speed",
                    // for example "5,2". The tag is set only when a callback exists.
                    view.setTag(seek_auto_num.getProgress() + "," + seek_auto_speed.getProgress());
                    dialogNoticeCallback.positive(dialog, view);
                }
            }
        });
        return dialog;
    }

    /**
     * 玩法中充值弹框
     *
     * @param isAdd            是否在玩中增加在玩时间
     * @param countDownSec     倒计时秒数，大于0时显示
     * @param clickItem        点击充值项的回调，tag为对应充值项
     */
    public static Dialog showFunPlayingStartDlg(Context context,boolean isAdd, int countDownSec, List<RechargeTypeListEntity.DataBean.AmountListBean> amountList, final View.OnClickListener clickItem) {
        // An empty list returns null. Only the first two entries are used, and the second is
        // optional.
        if (ListUtils.isEmpty(amountList)) {
            return null;
        }
        final RechargeTypeListEntity.DataBean.AmountListBean item1 = amountList.get(0);
        final RechargeTypeListEntity.DataBean.AmountListBean item2 = (amountList.size() > 1) ? amountList.get(1) : null;
        View content = LayoutInflater.from(context).inflate(R.layout.fun_playing_recharge_dlg, null);
        final TextView coin1Text = content.findViewById(R.id.stv_coin1);
        final TextView coin2Text = content.findViewById(R.id.stv_coin2);
        final TextView money1Text = content.findViewById(R.id.tv_item1_money);
        final TextView money2Text = content.findViewById(R.id.tv_item2_money);
        final TextView title1Text = content.findViewById(R.id.tv_item1_title);
        final TextView title2Text = content.findViewById(R.id.tv_item2_title);
        final View group_recharge = content.findViewById(R.id.group_recharge);
        final View csl_item2 = content.findViewById(R.id.csl_item2);
        final View csl_item1 = content.findViewById(R.id.csl_item1);
        final FixBugBridgeWebView webView = content.findViewById(R.id.webView);
        final View tv_rule = content.findViewById(R.id.tv_rule);
        // funPlayingTime is in milliseconds and is truncated to whole minutes. For example, 150000
        // gives 2.
        int min1 = item1.funPlayingTime / (60 * 1000);
        if (isAdd) {
            title1Text.setText(context.getString(R.string.fun_playing_recharge_item_title_add, min1));
        } else {
            title1Text.setText(context.getString(R.string.fun_playing_recharge_item_title, min1));
        }
        // The coin figure shown is the converted amount plus the gift amount.
        coin1Text.setText(String.valueOf(item1.convertAmount + item1.giftAmount));
        money1Text.setText(context.getString(R.string.fun_playing_recharge_money, NumberUtils.moveLast0(item1.rechargeMoney)));
        if (item2 != null) {
            coin2Text.setText(String.valueOf(item2.convertAmount + item2.giftAmount));
            money2Text.setText(context.getString(R.string.fun_playing_recharge_money, NumberUtils.moveLast0(item2.rechargeMoney)));

            int min2 = item2.funPlayingTime / (60 * 1000);
            if (isAdd) {
                title2Text.setText(context.getString(R.string.fun_playing_recharge_item_title_add, min2));
            } else {
                title2Text.setText(context.getString(R.string.fun_playing_recharge_item_title, min2));
            }
        } else {
            // With a single item, the second card is hidden and the first is enlarged to 136x216
            // dp with a 12 dp right margin. The params are changed in place before the view is
            // attached, so the first layout uses them.
            csl_item2.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) csl_item1.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(136);
            layoutParams.height = DensityUtils.dp2px(216);
            layoutParams.rightMargin = DensityUtils.dp2px(12);
        }
        // The rules page is loaded up front but stays hidden until the rule link is tapped.
        // tv_rule's tag records which page is showing.
        WebUtils.initWebView(webView);
        webView.loadUrl(Constans.URL_FUN_PLAYING_RULE);
        tv_rule.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The rule link swaps the recharge cards for the web view and tags tv_rule
                // "rule_des", which the negative callback checks.
                group_recharge.setVisibility(View.GONE);
                csl_item2.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                tv_rule.setTag("rule_des");
                UMStatisticsHelper.onEvent(context,"dozer_allplay_guide");
            }
        });

        CenterInsideDialogBean dlgBean = new CenterInsideDialogBean(false);
        dlgBean.viewInside = content;
        dlgBean.dlgDimensionRatio = "327:388";
        // autoDismiss is off, and the negative callback below decides whether to go back from the
        // rules page or dismiss.
        dlgBean.autoDismiss = false;
        dlgBean.title = context.getString(R.string.fun_playing_recharge_dlg_title);
        if (countDownSec > 0) {
            // The title time is shown only for a positive countdown. Up to 60 seconds it is
            // zero-padded, for example 7 shows "07". Longer countdowns go through
            // DateUtils.convertSecTommss.
            dlgBean.titleTime = countDownSec <= 60 ? String.format(Locale.getDefault(), "%02d", countDownSec) : DateUtils.convertSecTommss(countDownSec);
        }
        final RechargeTypeListEntity.DataBean.AmountListBean clickItem2 = item2;
        dlgBean.dialogNoticeCallback = new DialogUtils.DialogNoticeCallbackWithView() {

            @Override
            public void positive(Dialog dialog, View view) {
            }

            @Override
            public void negative(Dialog dialog, View view) {
                // 规则页显示时先返回充值页，否则关闭弹框
                if (tv_rule.getTag() != null && "rule_des".equals(tv_rule.getTag())) {
                    group_recharge.setVisibility(View.VISIBLE);
                    // The second card is restored only when a second item exists, so a single-item
                    // dialog keeps it hidden.
                    if (clickItem2 != null) {
                        csl_item2.setVisibility(View.VISIBLE);
                    }
                    webView.setVisibility(View.GONE);
                    tv_rule.setTag("fun_recharge");
                } else if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        final Dialog dialog = DialogUtils.showCommCenterInsideDialog(context, dlgBean);
        // A price tap dismisses, then tags the view with its item and forwards it to clickItem.
        money1Text.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dialog.dismiss();
                if (clickItem != null) {
                    view.setTag(item1);
                    clickItem.onClick(view);
                }
            }
        });
        money2Text.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                dialog.dismiss();
                // The second price also requires a second item; without one, the tap only
                // dismisses.
                if (clickItem != null && clickItem2 != null) {
                    view.setTag(clickItem2);
                    clickItem.onClick(view);
                }
            }
        });
        return dialog;
    }
}
