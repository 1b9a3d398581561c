package com.landaria.echatsdk.ui.activity;

import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.echat.audio.AudioPlayManager;
import com.echat.jzvd.JZVideoPlayer;
import com.landaria.echatsdk.IEChatConnectService;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.ChatManager;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.ui.activity.chat.GalleryEvent;
import com.landaria.echatsdk.ui.activity.chat.RecordEvent;
import com.landaria.echatsdk.ui.base.EWebviewActivity;
import com.landaria.echatsdk.ui.base.WebViewActivity;
import com.landaria.echatsdk.ui.interfaces.WebviewBridgeCallback;
import com.landaria.echatsdk.utils.EChatMessageSubscription;
import com.landaria.echatsdk.utils.EChatNotification2Utils;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.NetworkUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.ThreadUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.luban.CompressTask;
import com.landaria.echatsdk.utils.luban.OnCompressListener;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.I18nUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import org.json.JSONException;
import org.json.JSONObject;

public class EChatChatActivity extends EWebviewActivity implements ServiceConnection, WebviewBridgeCallback {

    private static final long SHORT_DELAY_MS = 200L;
    private static final long LONG_DELAY_MS = 5000L;
    private static final int MAX_QUEUE_SIZE = 25;
    public static final int STATE_PAGE_INVISIBLE = 4;
    public static final int STATE_CLOSE = 16;
    private static volatile int activeInstanceId;
    private static final int MSG_CHECK_PAGE_READY;
    private static final int MSG_CONNECT;
    private static final int MSG_CHAT_READY;
    private static final int MSG_HEARTBEAT;
    private static final int MSG_ID_GALLERY;
    private static final int MSG_CANCEL_CHECKS;
    private static final int MSG_CHAT_PROGRESS_DIALOG;
    MainHandler mainHandler;
    RecordEvent recordEvent;
    boolean hasPermission;
    boolean isPageLoaded;
    boolean isDownloading;
    Uri cameraUri;
    private IEChatConnectService connectService;
    private boolean awaitingResult;
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackArray;
    private float mLastScale;
    private int lastCallbackCode;
    private boolean isFirstLoad;
    protected LinearLayout loadingLayout;
    private ObjectAnimator loadingAnimator;
    private String chatUrl;
    private int cacheMode;
    private boolean alertShowing;
    private boolean activeOffline;
    private NetworkChangeReceiver networkReceiver;

    private DownloadCompleteReceiver2 downloadReceiver;

    private VideoDownloadReceiver videoDownloadReceiver;

    private boolean chatStarted;

    private boolean chatEnded;

    private ArrayMap<String, String> cacheMap;

    private SdkMessageReceiver messageReceiver;

    private GalleryEvent galleryEvent;

    private boolean initStarted;

    private final EChatMessageSubscription.OnSubscribeCallback messageCallback;

    @Override
    protected void onStart() {
        setActivityState(2);
        super.onStart();
        if(!EChatSDK.getInstance().isDisableDefaultNotification()){
            ChatHandler.saveLocalCount(0);
            EChatNotification2Utils.getInstance(this).cancel();
        } else {
            ChatHandler.saveLocalCount(0);
        }

        if (isFirstLoad) {
            isFirstLoad = false;
            if (!this.activeOffline) {
                setChatFlag(false);
                try {
                    connectService.resumeConnection();
                } catch (Exception e) {
                    LogUtils.eTag("EChat_UI", e);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityState(2);
        if (activeOffline) {
            this.callJs("EchatReConnect", null);
        }
        if (null == downloadReceiver) {
            downloadReceiver = new DownloadCompleteReceiver2();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);
    }

    @Override
    protected void onPause() {
        setActivityState(4);
        super.onPause();
        try {
            JZVideoPlayer.releaseAllVideos();
        } catch (NoClassDefFoundError e) {

        }
        if (null != downloadReceiver) {
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    protected void onStop() {
        setActivityState(8);
        super.onStop();
        recordEvent.stopRecord(this);
        if (!hasPermission) {
            AudioPlayManager.getInstance().stop();
        }
        if (activeOffline) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!awaitingResult && powerManager.isScreenOn()) {
                this.callJs("EchatActiveOffline", null);
            }
        }
        this.setChatFlag(false);
        isFirstLoad = true;
    }

    private ExecutorService getDefaultChatPool() {
        return getChatPool(10);
    }

    private ExecutorService getChatPool(@IntRange(from = 1, to = 10) int chatPool) {
        return ThreadUtils.getChatPool(10);
    }

    @Override
    protected void onDestroy() {
        // Only the instance that owns the shared pools cancels them
        if (activeInstanceId == this.hashCode()) {
            ThreadUtils.cancel(getChatPool(10));
            ThreadUtils.cancel(getChatPool(9));
            ThreadUtils.cancel(getChatPool(8));
            ThreadUtils.cancel(getChatPool(7));
            ThreadUtils.cancel(getChatPool(5));
        }
        setActivityState(16);
        isFirstLoad = false;
        if (!activeOffline) {
            stopRefreshAnimation();
            if (EChatCore.isLastEndChatNoView()) {
                EChatCore.getInstance().updateUnReadState();
            }
            LogUtils.wTag("EChat_UI", "when destory, current Chat status：" + EChatCore.getInstance().getChatStatus());
            if (EChatCore.getInstance().getChatStatus() == 9 && !hasUnreadMessages()) {
                LogUtils.iTag("EChat_UI", "onDestory 当前没有未读消息状态 对 ws进行关闭 清理状态");
                try {
                    if (connectService.isConnected()) {
                        connectService.disconnect();
                    }
                } catch (Exception e) {

                }
                EChatCore.getInstance().updateChatStatusAndSave(5);
                EChatCore.getInstance().clearMessageGroupId();
            }
            if (EChatCore.getInstance().getChatStatus() == 10 || EChatCore.getInstance().getChatStatus() == 10 || EChatCore.getInstance().getChatStatus() == 11 || EChatCore.getInstance().getChatStatus() == 15) {
                try {
                    if (connectService.isConnected()) {
                        connectService.disconnect();
                    }
                    EChatCore.getInstance().updateChatStatusAndSave(5);
                    EChatCore.getInstance().clearMessageGroupId();
                } catch (Exception e) {

                }
            }
            if (EChatCore.getInstance().getChatStatus() == 6) {
                try {
                    if (connectService.isConnected()) {
                        connectService.disconnect();
                    }
                    EChatCore.getInstance().updateChatStatusAndSave(5);
                    EChatCore.getInstance().clearMessageGroupId();
                } catch (Exception e) {

                }

            }
            if (EChatCore.getInstance().getChatStatus() == 13) {
                EChatCore.getInstance().updateChatStatusAndSave(5);
            }
            this.setChatFlag(false);
            if (initStarted && !activeOffline) {
                EChatMessageSubscription.getInstance().unregisterListener(EChatChatActivity.this, messageCallback);
                unbindChatService();
            }
            recordEvent.stopRecord(this);
            AudioPlayManager.getInstance().stop();
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(videoDownloadReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
        finish();
    }

    private void configureWebView() {
        WebSettings settings = getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setTextZoom(100);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (activeOffline) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        } else {
            if (!NetworkUtils.isConnected()) {
                dismissProgressDialog();
                this.mainHandler.sendEmptyMessage(MSG_CANCEL_CHECKS);
                this.showLoadFailDialog();
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                return;
            } else {
                this.cacheMode = 2;
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
        }
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        String cachePath = PathUtils.getInternalAppCachePath();
        settings.setDatabasePath(cachePath);
        settings.setAppCachePath(cachePath);
        settings.setAppCacheEnabled(true);
        settings.setAppCacheMaxSize(10 * 1024 * 1024);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (EChatCore.isDebug()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(getWebView(), true);
        }
        if (Build.VERSION.SDK_INT < 17) {
            getWebView().removeJavascriptInterface("searchBoxJavaBridge_");
        }
        getWebView().removeJavascriptInterface("accessibility");
        getWebView().removeJavascriptInterface("accessibilityTraversal");
        try {
            getWebView().addJavascriptInterface(new EChatBridge(this), "EchatJsBridge");
            LogUtils.iTag("EChat_UI", "EChatBridge obj add successful");
        } catch (Exception e) {
            LogUtils.eTag("EChat_UI", e);
        }
        this.loadUrl(this.chatUrl);
    }

    private void sendVoiceState(int state) {
        JSONObject obj = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            obj.put("functionName", "voice");
            value.put("init", state);
            obj.put("value", value);
        } catch (JSONException e) {
            LogUtils.eTag("EChat_UI", e);
        }
        this.loadJSFun(obj.toString());
    }

    private void requestRecordPermission(final int requestCode) {
        EChatChatActivity activity = this;
        recordEvent.requestRecordPermission(this, new RecordEvent.OnPermissionCallback() {
            @Override
            public void onPermissionRequesting() {
                sendVoiceState(0);
            }

            @Override
            public void onPermissionGranted() {
                recordEvent.startRecord(activity, requestCode, new RecordEventListener());
                sendVoiceState(1);
            }

            @Override
            public void onPermissionDenied() {

            }
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            dialPhone(url.replaceAll("tel:", ""));
        }
        if (url.startsWith("mailto:")) {
        }
        if (url.startsWith("http")) {
            view.loadUrl(url);
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if (uri != null) {
            return shouldOverrideUrlLoading(view, uri.toString());
        } else {
            return false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        stopRefreshAnimation();
        showWebview();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (EChatCore.getInstance().getChatStatus() == 10) {
            showTitle(title);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        uploadCallback = valueCallback;
        showFileChooser();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        uploadCallbackArray = filePathCallback;
        showFileChooser();
        return true;
    }

    private BottomSheetDialog showBottomSheet(View sheet, DialogInterface.OnDismissListener onDismissListener) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(sheet);
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
        return dialog;
    }

    public void showFileChooser() {
        awaitingResult = true;
        final View view = View.inflate(this, R.layout.echat_layout_choose, null);
        final BottomSheetDialog sheet = showBottomSheet(view, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isDownloading) {
                    onFileChooserDismissed();
                }
            }
        });
        final LinearLayout btnCamera = (LinearLayout) view.findViewById(R.id.ll_camera);
        final TextView tvCamera = view.findViewById(R.id.tv_camera);
        final LinearLayout btnGallery = (LinearLayout) view.findViewById(R.id.ll_photo);
        final TextView tvPhoto = view.findViewById(R.id.tv_photo);
        if (tvCamera != null) {
            tvCamera.setText(I18nUtils.getInstance(this).getString("camera"));
        }
        if (tvPhoto != null) {
            tvPhoto.setText(I18nUtils.getInstance(this).getString("photos"));
        }
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDownloading = true;
                sheet.dismiss();
                openCameraOrRequest();
            }
        });
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDownloading = true;
                sheet.dismiss();
                openGallery();
            }
        });
    }

    final void onFileChooserDismissed() {
        isDownloading = false;
        if (null != uploadCallback) {
            uploadCallback.onReceiveValue(cameraUri);
            uploadCallback = null;
            cameraUri = null;
        }
        if (null != uploadCallbackArray) {
            uploadCallbackArray.onReceiveValue(cameraUri != null ? new Uri[]{cameraUri} : null);
            uploadCallbackArray = null;
            cameraUri = null;
        }
    }

    private void showConnectFailDialog() {
        this.alertShowing = true;
        this.showAlertDialog(I18nUtils.getInstance(this).getString("chatFailTitle"), I18nUtils.getInstance(this).getString("chatFailContent"), new String[]{I18nUtils.getInstance(this).getString("chatFailCancel"), I18nUtils.getInstance(this).getString("chatFailRetry")}, new WebViewActivity.AlertDiaglogCallback() {
            @Override
            public void cancel() {
                ThreadUtils.executeByCustom(getChatPool(10), new ThreadUtils.ThreadTask<Object>() {
                    @Override
                    public Object doInBackground() throws RemoteException {
                        if (!connectService.isChatActive()) {
                            ChatManager.getInstance().restart(500L);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Object result) {
                        finish();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }

            @Override
            public void confirm() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog(I18nUtils.getInstance(getBaseContext()).getString("connecting"));
                        mainHandler.sendEmptyMessageDelayed(MSG_CONNECT, 500);
                    }
                });
            }
        });
    }

    private void showChatFailDialog(final String message) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mDialog == null) {
                    mDialog = new AlertDialog.Builder(getSelfContext());
                }
                alertDialog = mDialog.setTitle(I18nUtils.getInstance(getSelfContext()).getString("chatFailTitle")).setMessage(message).setPositiveButton(I18nUtils.getInstance(getBaseContext()).getString("ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create();
                alertDialog.setCancelable(false);
                if (!isInvalidContext()) {
                    alertShowing = true;
                    alertDialog.show();
                }
            }
        };
        if (isMainThread()) {
            runnable.run();
        } else {
            runOnUiThread(runnable);
        }
    }

    private void showLoadFailDialog() {
        this.alertShowing = true;
        this.showAlertDialog(I18nUtils.getInstance(this).getString("chatFailTitle"), I18nUtils.getInstance(this).getString("chatFailContent"), new String[]{I18nUtils.getInstance(this).getString("chatFailCancel"), I18nUtils.getInstance(this).getString("chatFailRetry")}, new WebViewActivity.AlertDiaglogCallback() {
            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void confirm() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog(I18nUtils.getInstance(getSelfContext()).getString("ui_chat_process_error_reloading"));
                        loadUrl(chatUrl);
                        mainHandler.removeMessages(MSG_CHECK_PAGE_READY);
                        mainHandler.sendEmptyMessageDelayed(MSG_CHECK_PAGE_READY, 1000 * 1);
                    }
                });
            }
        });
    }

    private void openGallery() {
        EChatChatActivity activity = this;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                galleryEvent.openMediaPicker(activity, true, 9);
            }
        });
    }

    private void compressPaths(String... paths) {
        compressPaths(true, paths);
    }

    private void compressPaths(boolean freeSize, String... paths) {
        if (null == paths || paths.length == 0) return;
        String cachePath = PathUtils.getInternalAppCachePath();
        File cacheFileDir = new File(cachePath);
        if (!cacheFileDir.exists()) {
            cacheFileDir.mkdirs();
        }
        compressList(Arrays.asList(paths), freeSize);
    }

    private void compressUris(Uri... uris) {
        compressUris(true, uris);
    }

    private void compressUris(boolean freeSize, Uri... uris) {
        if (null == uris || uris.length == 0) return;
        compressList(Arrays.asList(uris), freeSize);
    }

    private <T> void compressList(List<T> paths) {
        compressList(paths, true);
    }

    private <T> void compressList(List<T> paths, boolean checkFreeSize) {
        String cachePath = PathUtils.getInternalAppCachePath();
        File cacheFileDir = new File(cachePath);
        if (!cacheFileDir.exists()) {
            cacheFileDir.mkdirs();
        }
        CompressTask.with(this).load(paths).ignoreBy(2 * 1024)
                .setTargetDir(cachePath).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                if (checkFreeSize && mDialog == null) {
                    mainHandler.obtainMessage(MSG_CHAT_PROGRESS_DIALOG, I18nUtils.getInstance(getSelfContext()).getString("compress")).sendToTarget();
                }
            }

            @Override
            public void onSuccess(List<File> fileList) {
                if (fileList == null || fileList.isEmpty()) {
                    ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this).getString("sameError"));
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this).getString("sameError"));
            }
        }).launch();
    }

    private ArrayMap<String, String> getCacheMap() {
        if (this.cacheMap == null) {
            cacheMap = new ArrayMap<>(100);
        }
        return cacheMap;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtils.iTag("EChat_UI", "[time] onServiceConnected service" + service);
        connectService = IEChatConnectService.ConnectServiceStub.asInterface(service);
        if (!isPageLoaded) {
            mainHandler.sendEmptyMessage(MSG_CONNECT);
            if (mainHandler.hasMessages(MSG_HEARTBEAT)) {
                mainHandler.removeMessages(MSG_HEARTBEAT);
            }
            mainHandler.sendEmptyMessage(MSG_HEARTBEAT);
            isPageLoaded = true;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtils.wTag("EChat_UI", "EChatService Died");
        this.connectService = null;
        unbindService(this);
        this.reconnectService();
    }

    private class DownloadCompleteReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadIds.contains(id)) {
                    downloadIds.remove(Long.valueOf(id));
                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
                } else if (activityState == 2) {
                    openCompletedDownload(getBaseContext(), id);
                }
            }
        }
    }

    class VideoDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            final Bundle bundle = intent.getExtras();
            if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(action)) {
                String url = bundle.getString("extra_video_url");
                String filePath = bundle.getString("extra_video_file_name");
                showDownloadChoice(EChatChatActivity.this, url, filePath);
            }
        }
    }

    private class RecordEventListener implements RecordEvent.OnEventCallback {

        @Override
        public void onEvent(String text) {
            loadJSFun(text);
        }

        @Override
        public void onRecordFinished(Uri audioUri, int duration) {
            if (audioUri == null) {
                return;
            }
            sendVoiceMessage(audioUri, duration);
        }
    }

    interface ResultCallback {
        void onSuccess(String response);

        void onFailure(String reason);
    }

}
