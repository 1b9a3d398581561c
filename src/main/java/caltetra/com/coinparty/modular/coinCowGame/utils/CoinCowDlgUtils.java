/*
 * Builds three dialogs for the coin cow room: a rules page shown in a web view, a blocking
 * "settling" dialog shown while a deplane is processed, and a result dialog shown after a game
 * ends. The rules and result dialogs are described by bean objects that carry the layout, text and
 * click callbacks, and the shared DialogUtils builders then show them. The settling dialog is
 * built here directly and returned, so the caller can keep it, show it again, update its text or
 * dismiss it. Closing the settling dialog exits the room only when the context is a
 * CoinCowGameAct.
 */
package caltetra.com.coinparty.modular.coinCowGame.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.coinCowGame.act.CoinCowGameAct;
import caltetra.com.coinparty.modular.grabdoll.bean.CenterInsideDialogBean;
import caltetra.com.coinparty.modular.grabdoll.bean.SparklingDialogBean;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.utils.UserDialogUtils;

/**
 * 说明：金牛房间 各种弹窗 工具类
 */
public class CoinCowDlgUtils {


    /**
     * 显示游戏规则
     */
    public static void showRuleDlg(Context context, String url) {
        // The analytics event is logged before the URL check, so a click is counted even when no
        // rule URL is set and no dialog appears.
        UMStatisticsHelper.onEvent(context, "legend_gameplay");
        if (StringUtil.isEmpty(url)) return;

        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_weight_verified, null);
        final ViewGroup viewWeb = view.findViewById(R.id.fyt_web);
        final BridgeWebView webView = view.findViewById(R.id.web_view);
        UserDialogUtils.initWebView(webView);
        // LOAD_NO_CACHE makes each opening fetch the rule page from the network instead of the web
        // view cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);

        CenterInsideDialogBean bean = new CenterInsideDialogBean(false);
        bean.viewInside = view;
        bean.moreLayerTextStyle = 1;
        bean.title = context.getString(R.string.devil_how_to_play_title);
        // Width-to-height ratio string that the shared center dialog builder uses to size the
        // dialog.
        bean.dlgDimensionRatio = "327:460";
        bean.dialogNoticeCallback = new DialogUtils.DialogNoticeCallbackWithView() {
            @Override
            public void negative(Dialog dialog, View viewIn) {
                dialog.dismiss();
                // The web view is removed from its container only in the negative callback, after
                // the dialog is dismissed; the positive callback does nothing.
                UserDialogUtils.removeWebView(viewWeb, webView);
            }

            @Override
            public void positive(Dialog dialog, View viewIn) {}
        };
        DialogUtils.showCommCenterInsideDialog(context, bean);
    }


    /**
     * 显示Deplane 结算中弹窗
     */
    public static Dialog showDeplanePressDlg(Context context, boolean isOverTime) {
        Dialog dlg = new Dialog(context, R.style.dialog_base_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coin_cow_deplane_press, null);
        ComDlgUtils.setDlgComAttributes(dlg,false,-1,-1,0);
        // LAYOUT_FULLSCREEN lays the content out as if the status bar were hidden, and
        // LAYOUT_STABLE keeps the insets stable while system bars change.
        dlg.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        dlg.setContentView(view);

        // Only the initial text depends on isOverTime; the header's countdown update later
        // replaces it while the dialog is showing.
        if(isOverTime) {
            TextView stv = view.findViewById(R.id.stv_deplane);
            stv.setText(context.getString(R.string.coin_cow_settlement_pressing_time_out_nor));
        }

        View iv_close_dialog = view.findViewById(R.id.iv_close_dialog);
        iv_close_dialog.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The close button does not dismiss the dialog itself; it asks the activity to
                // exit the room, and in any other context the click does nothing.
                if (context instanceof CoinCowGameAct) {
                    CoinCowGameAct mContext = (CoinCowGameAct) context;
                    mContext.exitRoom();
                }
            }
        });
        dlg.show();
        // The dialog is returned already showing so the caller can cache it and control it later.
        return dlg;
    }


    /**
     * 说明：游戏结果弹窗 房间游戏结束后
     */
    public static Dialog showCoinCowSucDlg(Context context, String get, boolean isOneBtn, OnSingleClickListener leftClickListener, final OnSingleClickListener rightClickListener) {
        SparklingDialogBean bean = new SparklingDialogBean();
        bean.resCenter = R.drawable.doll_catch_success;
        bean.resTitle = R.drawable.push_success_title;
        bean.resGradient = R.drawable.doll_catch_success_bg;
        // The reward amount text is inserted into the formatted string as given, without any
        // parsing.
        bean.textCenter = context.getString(R.string.integral_get_input_space, get);
        bean.textCenterSize = 16;

        bean.resCircle = R.drawable.dialog_new_user_reward_bg_push;
        // With one button only the right label is set and the left label stays unset; with two
        // buttons the left is "wait" and the right is "play again".
        if (isOneBtn) {
            bean.rightBtnStr = context.getString(R.string.common_know_la);
        } else {
            bean.leftBtnStr = context.getString(R.string.room_play_wait);
            bean.rightBtnStr = context.getString(R.string.room_play_again);
        }

        // The image is scaled to the screen width relative to a 375-wide design. For example, a
        // 1080 px screen gives 1080 * 180 / 375 = 518.4, which the cast truncates to 518 px.
        int sizeImg = (int) (SystemUtil.getScreenWidth(context) * 180f / 375f);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(sizeImg, sizeImg);
        bean.imgCenterParams = layoutParams;
        // The image's top is anchored to the gradient image and its start and end to the parent,
        // which centers it horizontally 28 dp below the gradient's top.
        bean.imgCenterParams.topToTop = R.id.img_base_gradient;
        bean.imgCenterParams.topMargin = DensityUtils.dp2px(28);
        bean.imgCenterParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        bean.imgCenterParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        bean.imgGradientRatio = "375:252";
        bean.leftClickListener = leftClickListener;
        bean.rightClickListener = rightClickListener;
        return DialogUtils.showSparklingDialog(context, bean);
    }


}
