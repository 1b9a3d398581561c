/*
 * Builds the Devil Castle room dialogs: the rules web page, the in-room recharge, the deplane
 * success reward, the deplane confirmation, the shell purchase grid and the auto-fire option grid.
 * Most methods fill a CenterInsideDialogBean or SparklingDialogBean and hand it to DialogUtils,
 * which shows the dialog and returns it. The deplane confirmation instead inflates its own layout
 * and shows it directly. The two grid dialogs share OnBuyShellItemClickListener, which gets the
 * tapped DevilFireBean and its adapter position. None of the methods keep state between calls.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.utils.WebUtils;
import caltetra.com.coinparty.common.widget.recyclerview.GridSpacingItemDecoration;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.common.widget.webview.FixBugBridgeWebView;
import caltetra.com.coinparty.modular.gameDevilCastle.adapter.DevilAutoFireAdapter;
import caltetra.com.coinparty.modular.gameDevilCastle.adapter.DevilBuyShellAdapter;
import caltetra.com.coinparty.modular.gameDevilCastle.bean.DevilFireBean;
import caltetra.com.coinparty.modular.grabdoll.bean.CenterInsideDialogBean;
import caltetra.com.coinparty.modular.grabdoll.bean.SparklingDialogBean;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DollDialogUtils;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class DevilDialogUtils {


    /**
     * 游戏帮助（网页规则）
     */
    public static Dialog showWebPlayTipDlg(Context context, BaseActivity baseActivity) {

        // The "ghosts_rule" statistics event is sent before anything is built, so every request to
        // open the rules is counted.
        UMStatisticsHelper.onEvent(context, "ghosts_rule");

        FixBugBridgeWebView webView = new FixBugBridgeWebView(context);
        // The web view fills its container, and the 10dp left and right margins keep the page off
        // the dialog's side edges.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = DensityUtils.dp2px(10);
        layoutParams.rightMargin = DensityUtils.dp2px(10);

        // Both setup calls run before any handler is registered or any URL is loaded.
        WebUtils.initWebView(webView);
        WebUtils.initWebJS(webView, context, baseActivity);

        // The page can call "callQQ"; the data string it sends goes straight to SystemUtil.callQQ,
        // and the callback function is never invoked.
        webView.registerHandler("callQQ", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SystemUtil.callQQ(context, data);
            }
        });

        // A rule URL stored in preferences wins; when it is null or empty, the built-in
        // Constans.URL_DEVIL_RULES is loaded instead.
        String url = SPUtil.getString(context, "SP_DEVIL_GAME_RULE");
        webView.loadUrl(StringUtil.isEmpty(url) ? Constans.URL_DEVIL_RULES : url);


        CenterInsideDialogBean dialogBean = new CenterInsideDialogBean(false);
        dialogBean.viewInside = webView;
        dialogBean.viewInsideParams = layoutParams;
        dialogBean.title = context.getString(R.string.devil_how_to_play_title);
        // For example, a full-screen device gets a 527:261 dialog at 0.75 width, and any other
        // device gets 527:280 at 0.82.
        boolean isWholeScreen = SystemUtil.isWholeScreen(context, true);
        //全面屏与普通屏使用不同的弹窗比例和宽度
        dialogBean.dlgDimensionRatio = isWholeScreen ? "527:261" : "527:280";
        dialogBean.widthPercent = isWholeScreen ? 0.75F : 0.82F;
        dialogBean.landSpace = true;
        return DialogUtils.showCommCenterInsideDialog(context, dialogBean);
    }


    /**
     * 房间内充值弹窗
     */
    public static Dialog showRechargeDlg(Context context, String roomId, RechargeTypeListEntity typeListEntity,
                                         PayUtils.RechargeListenerWithSourceListener rechargeListenerWithSourceListener) {
        // Without a rate list nothing is shown and no statistics are sent, so callers must be
        // ready for a null return.
        if (typeListEntity != null && typeListEntity.data != null) {
            // The charge-start statistic is tagged with the "ghost" game and the user's current
            // level before the dialog opens.
            UMStatisticsHelper.onEventChargeStart(context, "Recharge_Currency", "ghost", UserUtils.getUserLevel(context));
            // The context is cast to BaseActivity, so a context that is not a BaseActivity throws
            // ClassCastException here.
            return DollDialogUtils.showRoomRechargeDlg((BaseActivity) context, "recharge_page_devil"
                    , "devil", roomId, false, typeListEntity.data, true, rechargeListenerWithSourceListener);
        }
        return null;
    }


    //退机成功互动弹窗
    public static Dialog showDeplaneDlg(final Context context, int reward, OnSingleClickListener rightClickListener) {

        SparklingDialogBean dialogBean = new SparklingDialogBean();
        dialogBean.resCenter = R.drawable.doll_catch_success;
        dialogBean.resTitle = R.drawable.push_success_title;
        dialogBean.resGradient = R.drawable.doll_catch_success_bg;
        // The reward is turned into a string and put into the format resource, so a reward of 30
        // is shown as "30" inside that text.
        dialogBean.textCenter = context.getString(R.string.integral_get_input_space, String.valueOf(reward));
        dialogBean.textCenterSize = 16;
        dialogBean.resCircle = R.drawable.dialog_new_user_reward_bg_push;
        dialogBean.rightBtnStr = context.getString(R.string.room_play_again);
        //覆盖dialogBean的定义参数
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(DensityUtils.dp2px(83), DensityUtils.dp2px(113));
        dialogBean.imgCenterParams = layoutParams;
        //中间图片相对背景图和父布局定位
        dialogBean.imgCenterParams.topToTop = R.id.img_base_gradient;
        dialogBean.imgCenterParams.topMargin = DensityUtils.dp2px(28);
        dialogBean.imgCenterParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        dialogBean.imgCenterParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        dialogBean.imgGradientRatio = "375:252";//背景图宽比例 高根据宽等比例伸缩
        // Only the right button, labelled "play again", gets the caller's listener.
        dialogBean.rightClickListener = rightClickListener;
        dialogBean.landSpace = true;
        return DialogUtils.showSparklingDialog(context, dialogBean);
    }


    /**
     * Only a toast with the level-too-low text is shown; no dialog is created.
     */
    public static void showLevelLessDlg(Context context, View.OnClickListener onClickListener, OnSingleClickListener clickListener) {
        Toaster.toast(R.string.room_user_level_less_tip);
    }


    //退机(开始)
    public static Dialog showDeplanePressDlg(Context context, String title, String msg, String btnText, View.OnClickListener onClickListener) {

        // The window attributes and full-screen layout flags are set before setContentView, while
        // the dialog is still unshown.
        final Dialog dialog = new Dialog(context, R.style.Landscape_dlg);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_devil_deplane_press, null);
        ComDlgUtils.setBottomDlgAttributes(dialog, false);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        dialog.setContentView(view);

        TextView tv_positive = (TextView) view.findViewById(R.id.tv_positive);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);

        ViewHelper.setTextBold(tv_positive, true);

        // An empty title hides the title view, while an empty button text or message keeps
        // whatever text the layout already has.
        if (!StringUtil.isEmpty(title))
            tv_title.setText(title);
        else
            tv_title.setVisibility(View.GONE);

        if (!StringUtil.isEmpty(btnText))
            tv_positive.setText(btnText);
        if (!StringUtil.isEmpty(msg))
            tv_message.setText(msg);

        // The positive button and the close icon share one listener, which can tell them apart by
        // view id; this method never dismisses the dialog itself.
        tv_positive.setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(onClickListener);

        // Any exception from show() is caught, and the dialog is returned whether or not it
        // appeared.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        return dialog;
    }

    /**
     * 开火 购买炮弹（Fire only）
     */
    public static Dialog showBuyShellDlg(Context context, List<DevilFireBean> list, OnBuyShellItemClickListener listener) {
        // The RecyclerView is created even for a null or empty list, in which case the dialog
        // opens with its title and no items.
        RecyclerView recyclerView = new RecyclerView(context);
        //宽度match_parent，高度wrap_content
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (list != null && !list.isEmpty()) {
            layoutParams.topMargin = DensityUtils.dp2px(40f);
            layoutParams.leftMargin = DensityUtils.dp2px(36f);
            layoutParams.rightMargin = DensityUtils.dp2px(36f);
            layoutParams.bottomMargin = DensityUtils.dp2px(40);
            layoutParams.gravity = Gravity.CENTER;
            final DevilBuyShellAdapter shellAdapter = new DevilBuyShellAdapter();
            // Three columns per row, so five shells fill a row of three and a row of two.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(shellAdapter);
            shellAdapter.setData(list, true);
            shellAdapter.setOnItemClickListener(new MBaseRecyclerAdapter.OnItemClick() {
                @Override
                public void onItemClick(View v, int position) {
                    DevilFireBean bean = shellAdapter.getPositionData(position);
                    // The statistics name is built from the shell's bullet value; a bullet of 10
                    // gives "ghosts_10power".
                    UMStatisticsHelper.onEvent(context, "ghosts_" + bean.bullet + "power");
                    // The click is passed on without closing the dialog, so closing it is left to
                    // the listener.
                    if (listener != null)
                        listener.onBuyShellItemClick(bean, position);
                }
            });
        }


        CenterInsideDialogBean dlgBean = new CenterInsideDialogBean(false);
        dlgBean.viewInside = recyclerView;
        dlgBean.viewInsideParams = layoutParams;
        dlgBean.title = context.getString(R.string.devil_add_fire_title);
        // Unlike the rules dialog, the ratio and width here are the same on every screen type.
        dlgBean.dlgDimensionRatio = "527:261";
        dlgBean.widthPercent = 0.75f;
        dlgBean.landSpace = true;
        return DialogUtils.showCommCenterInsideDialog(context, dlgBean);

    }

    /**
     * 自动开火选项列表
     */
    public static Dialog showAutoFireDlg(Context context, List<DevilFireBean> list, OnBuyShellItemClickListener listener) {
        RecyclerView recyclerView = new RecyclerView(context);
        if (list != null && !list.isEmpty()) {
            // With three columns, up to three items fit in one 95dp row, and four or more get
            // 190dp for two rows; for example, 4 items give 190dp.
            int maxSize = list.size() > 3 ? 190 : 95;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, maxSize));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            recyclerView.setLayoutParams(layoutParams);
            final DevilAutoFireAdapter autoFireAdapter = new DevilAutoFireAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // Adds 10dp of spacing between cells across the three columns.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(context, 10), false));
            recyclerView.setAdapter(autoFireAdapter);
            autoFireAdapter.setData(list, true);
            autoFireAdapter.setOnItemClickListener(new MBaseRecyclerAdapter.OnItemClick() {
                @Override
                public void onItemClick(View v, int position) {
                    // Unlike the shell grid, taps here send no statistics event and go only to the
                    // listener, if one is set.
                    if (listener != null)
                        listener.onBuyShellItemClick(autoFireAdapter.getPositionData(position), position);
                }
            });
        }
        return null;
    }

    /**
     * The shell purchase and auto-fire grids both report taps through this interface, passing the
     * bound bean and its adapter position.
     */
    public interface OnBuyShellItemClickListener {
        void onBuyShellItemClick(DevilFireBean bean, int position);
    }
}
