/*
 * Shows a web page in a bottom-sheet dialog and ties this activity's lifecycle to that dialog.
 * start puts the URL and an integer JS parameter into an Intent; onCreate reads them, builds the
 * dialog, loads the URL, and finishes the activity when the dialog is dismissed. The lifecycle
 * callbacks pass resume, pause and destroy on to the dialog's web view and register and unregister
 * the download and new-message receivers. The back key goes first to the video player and then to
 * the web view. The callback-interface methods expose the JS parameter, a fixed mode value and the
 * list of started download ids.
 */
package com.landaria.echatsdk.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.echat.jzvd.JZVideoPlayer;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.receiver.DownloadCompleteReceiver;
import com.landaria.echatsdk.receiver.DownloadVideoReceiver;
import com.landaria.echatsdk.ui.base.BaseActivity;
import com.landaria.echatsdk.ui.common.DownloadManagerCallback;
import com.landaria.echatsdk.ui.common.EChatNoChatForwardMessageReceiver;
import com.landaria.echatsdk.ui.common.JavaScriptModeCallback;
import com.landaria.echatsdk.ui.widget.EChatWebviewBottomSheetDialog;

import java.util.ArrayList;

public class WebviewBottomDialogActivity extends BaseActivity implements DownloadManagerCallback,
        JavaScriptModeCallback {

    /**
     * Keys for the Intent extras. EXTRA_JS_PARAMS is also the key in the saved-state Bundle, so
     * the JS parameter survives recreation.
     */
    private static final String EXTRA_URL = "extra_brower_url";
    private static final String EXTRA_JS_PARAMS = "extra_brower_js_params";

    /**
     * Stays null when onCreate finishes early on an empty URL, which is why the callbacks go
     * through isWebviewReady before using it.
     */
    private EChatWebviewBottomSheetDialog webviewDialog;

    private DownloadCompleteReceiver downloadCompleteReceiver;

    private DownloadVideoReceiver downloadVideoReceiver;

    /**
     * Created the first time onStart finds the web view ready and kept until onDestroy, so later
     * onStart calls do not register it a second time.
     */
    private EChatNoChatForwardMessageReceiver noChatForwardReceiver;

    // 网页 js 参数
    private int browserJsParams = 0;

    // 已开始下载的 DownloadId
    private final ArrayList<Long> downloadIds = new ArrayList<>();

    /**
     * A null context is ignored. onCreate finishes at once if the URL extra is null or empty.
     */
    public static void start(Context context, String url, int jsParams) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebviewBottomDialogActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_JS_PARAMS, jsParams);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 26 the orientation is left unspecified; on every other level it follows the route
        // mode from EChatCore.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(EChatCore.getInstance().getRouteMode());
        }

        String url = getIntent().getStringExtra(EXTRA_URL);
        // Finishing here happens before the dialog or any receiver exists, so onDestroy finds only
        // nulls and skips its cleanup.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        browserJsParams = getIntent().getIntExtra(EXTRA_JS_PARAMS, 0);

        webviewDialog = new EChatWebviewBottomSheetDialog(this, R.style.BottomSheetEdit);
        // Any dismissal of the sheet also finishes the host activity, so no empty activity stays
        // on screen.
        webviewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        webviewDialog.loadUrl(url);
        webviewDialog.show();

        // 动态注册下载视频的广播接收者
        downloadVideoReceiver = new DownloadVideoReceiver(this);
        // Goes through LocalBroadcastManager, so it receives only in-process broadcasts of this
        // action; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadVideoReceiver,
                new IntentFilter("com.echat.chat.action.DOWNLOAD_VIDEO"));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 注册新消息接收者
        if (isWebviewReady() && noChatForwardReceiver == null) {
            // The receiver is given the dialog's AgentWeb. It is registered with the activity's
            // own registerReceiver rather than LocalBroadcastManager.
            noChatForwardReceiver = new EChatNoChatForwardMessageReceiver(
                    webviewDialog.getAgentWeb());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.landaria.echatsdk.action.new_msg_received");
            registerReceiver(noChatForwardReceiver, intentFilter);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is offered first to the video player, then any key goes to the web view, and only
        // keys neither consumes reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && JZVideoPlayer.backPress()) {
            // 正在播放就先消费掉点击按钮的事件
            return true;
        }

        //web视图处理返回键事件
        if (isWebviewReady()
                && webviewDialog.getAgentWeb().handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.i("DEBUG", "onConfigurationChanged: " + newConfig.orientation);

        // setState(3) puts the BottomSheetBehavior into its expanded state, so the sheet opens
        // fully whenever the device turns to landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (webviewDialog != null) {
                // 展开
                webviewDialog.getBehavior().setState(3);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isWebviewReady()) {
            // 网页视图继续
            webviewDialog.getAgentWeb().getLifeCycle().onResume();
        }
        // One receiver object is reused. It is registered on each onResume and unregistered on
        // each onPause, so it listens only while the activity is in the foreground.
        if (downloadCompleteReceiver == null) {
            downloadCompleteReceiver = new DownloadCompleteReceiver(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadCompleteReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isWebviewReady()) {
            // 网页视图暂停
            webviewDialog.getAgentWeb().getLifeCycle().onPause();
        }
        if (downloadCompleteReceiver != null) {
            unregisterReceiver(downloadCompleteReceiver);
        }
    }

    /**
     * 检测webview是否初始化完成，用于避免空指针异常
     */
    private boolean isWebviewReady() {
        // Needs both the dialog and its AgentWeb to be non-null.
        return webviewDialog != null && webviewDialog.getAgentWeb() != null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same key as the Intent extra. onRestoreInstanceState later overwrites
        // the value that onCreate read from the Intent.
        outState.putInt(EXTRA_JS_PARAMS, browserJsParams);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        browserJsParams = savedInstanceState.getInt(EXTRA_JS_PARAMS);
    }

    /**
     * The requested animation ids are always replaced with zero, so every transition on this
     * activity, including the one in finish, runs without animation.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // 取消activity的动画
        super.overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down only if it was created. The unregister calls sit in a try
        // block so a failure there does not escape onDestroy.
        super.onDestroy();
        // 销毁资源
        if (isWebviewReady()) {
            webviewDialog.getAgentWeb().getLifeCycle().onDestroy();
            webviewDialog.onDestroy();
        }

        try {
            if (downloadVideoReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadVideoReceiver);
                downloadVideoReceiver = null;
            }

            if (noChatForwardReceiver != null) {
                unregisterReceiver(noChatForwardReceiver);
                noChatForwardReceiver = null;
            }

            // Already unregistered in onPause, so here the reference is only dropped.
            downloadCompleteReceiver = null;
        } catch (Exception e) {
            // ignore
        }

    }

    @Override
    public void finish() {
        super.finish();
        // 取消activity的动画
        overridePendingTransition(0, 0);
    }

    @Override
    public int getMode() {
        // Constant mode value returned to callers of the callback interface.
        return 2;
    }

    @Override
    public int getJsParams() {
        return browserJsParams;
    }

    @Override
    public void addDownloadId(long downloadId) {
        // Duplicates are allowed; the list holds every id added and not yet removed.
        downloadIds.add(downloadId);
    }

    @Override
    public boolean containsDownloadId(long downloadId) {
        return downloadIds.contains(downloadId);
    }

    @Override
    public void removeDownloadId(long downloadId) {
        // The long is boxed to Long, so this calls ArrayList.remove(Object) and drops the first
        // equal id; it is not a removal by index.
        downloadIds.remove(downloadId);
    }

}
