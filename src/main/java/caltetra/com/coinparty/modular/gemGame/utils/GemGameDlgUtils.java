/*
 * Builds two dialogs for the gem game screen. showWebPlayTipDlg logs an analytics event, then puts
 * the given page in a bridge-enabled web view inside a titled, landscape, centered dialog; script
 * on that page can call the "callQQ" handler. showDeplanePressDlg inflates a full-screen overlay
 * whose close button asks the hosting GemGameAct to leave the room. Both return the dialog they
 * show, so the caller can keep it to dismiss or show again later.
 */
package caltetra.com.coinparty.modular.gemGame.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.WebUtils;
import caltetra.com.coinparty.common.widget.webview.FixBugBridgeWebView;
import caltetra.com.coinparty.modular.gemGame.act.GemGameAct;
import caltetra.com.coinparty.modular.grabdoll.bean.CenterInsideDialogBean;
import caltetra.com.coinparty.modular.grabdoll.dialog.ComDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;

public class GemGameDlgUtils {

    public static Dialog showWebPlayTipDlg(BaseActivity baseActivity, String url) {
        // The event is logged before the url check, so it is counted even when an empty url makes
        // the method return null without showing anything.
        UMStatisticsHelper.onEvent(baseActivity, "stone_room_gameplay");
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        FixBugBridgeWebView webView = new FixBugBridgeWebView(baseActivity);
        // The 10dp side margins inset the page from the dialog edges.
        FrameLayout.LayoutParams webViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webViewLayoutParams.leftMargin = DensityUtils.dp2px(10F);
        webViewLayoutParams.rightMargin = DensityUtils.dp2px(10F);
        WebUtils.initWebView(webView);
        WebUtils.initWebJS(webView, baseActivity.getBaseContext(), baseActivity);
        // Page script passes its data string straight to SystemUtil.callQQ; the callback function
        // is never invoked, so the page gets no reply.
        webView.registerHandler("callQQ", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                SystemUtil.callQQ(baseActivity, data);
            }
        });
        webView.loadUrl(url);
        CenterInsideDialogBean dialogBean = new CenterInsideDialogBean(false);
        dialogBean.viewInside = webView;
        dialogBean.viewInsideParams = webViewLayoutParams;
        dialogBean.title = baseActivity.getString(R.string.devil_how_to_play_title);
        // The ratio string, width fraction and landscape flag are handed to
        // showCommCenterInsideDialog, which sizes the dialog from them.
        dialogBean.dlgDimensionRatio = "527:261";
        dialogBean.widthPercent = 0.75F;
        dialogBean.landSpace = true;
        return DialogUtils.showCommCenterInsideDialog(baseActivity, dialogBean);
    }

    public static Dialog showDeplanePressDlg(Context context) {
        Dialog dialog = new Dialog(context, R.style.full_screen_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_gem_deplane_press, null);
        ComDlgUtils.setBottomDlgAttributes(dialog, false, true, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content lay out under the status bar while
        // keeping the reported insets fixed as system bars show or hide.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        dialog.setContentView(contentView);
        contentView.findViewById(R.id.iv_close_dialog).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The button only acts when the context is a GemGameAct; from any other context a
                // tap does nothing, and the dialog is not dismissed here.
                if (context instanceof GemGameAct) {
                    GemGameAct gameAct = (GemGameAct) context;
                    gameAct.exitRoom();
                }
            }
        });
        dialog.show();
        return dialog;
    }

}
