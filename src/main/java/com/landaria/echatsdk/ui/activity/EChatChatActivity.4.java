package com.landaria.echatsdk.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.landaria.echatsdk.IEChatConnectService;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.ExtraParamConfig;
import com.landaria.echatsdk.model.UploadMediaObject;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.msg.local.FileLocalMsg;
import com.landaria.echatsdk.model.msg.local.ImageLocalMsg;
import com.landaria.echatsdk.model.msg.local.LocalMsg;
import com.landaria.echatsdk.model.msg.send.RequestUploadMsg;
import com.landaria.echatsdk.service.EChatService;
import com.landaria.echatsdk.service.EChatThirdFastbootService;
import com.landaria.echatsdk.ui.base.EWebviewActivity;
import com.landaria.echatsdk.ui.base.ListFragmentDialog;
import com.landaria.echatsdk.ui.interfaces.WebviewBridgeCallback;
import com.landaria.echatsdk.utils.AppExecutors;
import com.landaria.echatsdk.utils.EChatMessageSubscription;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.NetworkUtils;
import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.ServiceUtils;
import com.landaria.echatsdk.utils.ThreadUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.helper.PermissionHelper;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.ChatParmasManager;
import com.landaria.echatsdk.utils.privacy.FileNameUtils;
import com.landaria.echatsdk.utils.privacy.H5ResourceManager;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;
import com.landaria.echatsdk.utils.privacy.UrlUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class EChatChatActivity extends EWebviewActivity implements ServiceConnection, WebviewBridgeCallback {

    private static final long SHORT_DELAY_MS = 200L;
    private static final long LONG_DELAY_MS = 5000L;

    public static int activityState;

    public static final int STATE_STOP = 4;

    private static volatile int activeInstanceId;

    private static final int MSG_CHECK_PAGE_READY;
    private static final int MSG_CONNECT;
    private static final int MSG_CANCEL_CHECKS;
    private static final int MSG_HEARTBEAT;
    private static final int MSG_CHAT_READY;
    private static final int MSG_ID_VOICE_PLAY;
    private static final int MSG_LOAD_URL;
    private static final int MSG_RELOAD_PAGE;
    private static final int MSG_ID_GALLERY;
    private static final int MSG_POLL_UPLOAD;

    private ObjectAnimator loadingAnimator;

    private float mLastScale;

    private String chatUrl;

    private ChatParamConfig chatConfig;
    private ExtraParamConfig extraConfig;

    AppExecutors mExecutorProvider;

    protected Toolbar toolbar;
    protected TextView titleView;
    protected FrameLayout contentContainer;
    protected LinearLayout loadingLayout;
    protected ImageView leftIcon;

    MainHandler mainHandler;

    private final String logTag;

    private boolean activeOffline;

    private IEChatConnectService connectService;
    private boolean chatStarted;
    private boolean networkConnected;
    private boolean isTitleVisible;
    private boolean initStarted;
    private boolean bridgeReady;
    private boolean cacheClearNeeded;

    private UploadHandler uploadHandler;

    private final EChatMessageSubscription.OnSubscribeCallback messageCallback;

    boolean loaded;

    public DownloadListener downloadListener;

    private class DownloadCompleteReceiver2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // The id is -1 when the broadcast carries none. Ids in downloadIds are saves
                // started here and only get a toast. Any other finished download is opened, and
                // only while activityState is 2.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                if (downloadIds.contains(downloadId)) {
                    downloadIds.remove(downloadId);
                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
                } else if (activityState == 2) {
                    openCompletedDownload(getBaseContext(), downloadId);
                }
            }
        }
    }

    class VideoDownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(action)) {
                String url = bundle.getString("extra_video_url");
                String fileName = bundle.getString("extra_video_file_name");
                showDownloadChoice(EChatChatActivity.this, url, fileName);
            }
        }
    }

    private class UploadHandler extends Handler {

        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Any pending poll is dropped first so exactly one stays scheduled, and the handler
            // re-arms itself every 1000 ms. One queued item is taken per tick. An item whose
            // sendStatus is not 0 leaves the queue without a token request.
            if (msg.what == MSG_POLL_UPLOAD) {
                removeMessages(MSG_POLL_UPLOAD);
                UploadMediaObject obj = uploadQueue.poll();
                if (obj != null && obj.sendStatus == 0) {
                    requestUploadToken(obj);
                }
                sendEmptyMessageDelayed(MSG_POLL_UPLOAD, 1000);
            }
        }
    }

    interface ResultCallback {

        void onSuccess(String path);

        void onFailure(String code);
    }

    /**
     * Runs on the chat pool: shows the image locally first, then asks for an upload token, then
     * persists the message record.
     */
    final void uploadImage(final String imagePath) {
        getChatPool(5).execute(new ThreadUtils.ThreadTask<Object>() {
            @Override
            public Object doInBackground() throws RemoteException, JSONException {
                LocalMsg localMsg = new ImageLocalMsg();
                localMsg.localFile = imagePath;
                localMsg.msgType = 1;
                localMsg.sendStatus = 1;
                // The record is built while sendStatus is still 1. It is rewritten only in the
                // offline branch below, so the saved record keeps status 1 when the token request
                // is sent.
                WebSocketMessage webSocketMessage = ChatHandler.buildWebSocketMessage((JsonUtil.toJSON(localMsg)), "image_local",
                        EChatCore.getInstance().getMessageGroupId(), localMsg.getClientFileId());
                String clientFileId = localMsg.getClientFileId();
                // Show the local image in the page before the upload starts
                JSONObject functionNameObj = new JSONObject();
                functionNameObj.put("functionName", "prepareUpload");
                functionNameObj.put("value", JsonUtil.fromJson(JsonUtil.toJSON(localMsg)));
                loadJSConnectionFun(functionNameObj.toString());
                // Ask the service for an upload token
                RequestUploadMsg op = new RequestUploadMsg();
                op.setEt(op.getEt());
                op.ft = 2;
                op.clientFileId = clientFileId;
                op.uploadServiceType = EChatCore.getInstance().getChatMode();
                // With no running chat connection no token can be requested. The upload is marked
                // failed (status 3) at once and the page is told through uploadProgress.
                if (isChatRunning()) {
                    connectService.sendMessage(JsonUtil.toJSON(op));
                } else {
                    LogUtils.iTag("EChat_UI", "send Request token and network down, mark fail");
                    localMsg.sendStatus = 3;
                    JSONObject functionNameObjj = new JSONObject();
                    functionNameObjj.put("functionName", "uploadProgress");
                    functionNameObjj.put("value", JsonUtil.fromJson(JsonUtil.toJSON(localMsg)));
                    loadJSConnectionFun(functionNameObjj.toString());
                    webSocketMessage.setData(JsonUtil.toJSON(localMsg));
                }
                // The record is persisted in both branches, after the page has been updated.
                EChatCore.getInstance().getWebSocketMessageRepo().saveBySync(webSocketMessage);
                return null;
            }

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(Throwable th) {
                LogUtils.eTag("EChat_UI", th);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void openLink(String link, String coverType, int chatModel, int linkType) {
        if (link.startsWith("tel:")) {
            // Every "tel:" occurrence is removed, not only the prefix.
            dialPhone(link.replaceAll("tel:", ""));
        } else if (link.startsWith("mailto:")) {
            composeMessage(link);
        } else {
            // True means the link still needs built-in handling. A custom loader returning true
            // claims the link. If the loader throws, the link falls through to the built-in
            // handling.
            boolean ret = true;
            if (linkType == 1 && EChatSDK.getInstance().getOpenUrlLoader() != null) {
                try {
                    ret = !EChatSDK.getInstance().getOpenUrlLoader().openUrl(this, link);
                } catch (Exception e) {
                    LogUtils.eTag("EChat_UI", e);
                }
            }
            if (ret) {
                // A coverType other than these three opens nothing.
                if ("coverChat".equals(coverType)) {
                    BrowserActivity.start(this, link, chatModel);
                } else if ("default".equals(coverType)) {
                    FileNameUtils.openInCustomTab(this, link, ContextCompat.getColor(this, R.color.echatColorPrimary), ContextCompat.getColor(this, R.color.echatColorPrimaryDark));
                } else if ("half".equals(coverType)) {
                    WebviewBottomDialogActivity.start(this, link, chatModel);
                }
            }
        }

    }

    @Override
    public void openFile(final String identityKey, final String clientFileId, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // A zero-length file is reported as a failed open.
            if (file.length() > 0) {
                EChatUtils.openFile(this, filePath);
                notifyOpenFile(identityKey, true);
            } else {
                notifyOpenFile(identityKey, false);
            }
        } else {
            // The file is not at the given path, so the stored messages for this clientFileId are
            // searched off the main thread. The search looks for a file message (msgType 2) whose
            // local copy still exists and is non-empty. Each matching record sends its own
            // callback, and when nothing matches no callback is sent.
            mExecutorProvider.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    List<WebSocketMessage> webSocketMessages = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySyncInClientFileId(clientFileId);
                    for (WebSocketMessage webSocketMessage : webSocketMessages) {
                        LocalMsg localMsg = JsonUtil.toBean(webSocketMessage.getData(), FileLocalMsg.class);
                        if (localMsg.getClientFileId().equals(clientFileId) && localMsg.msgType == 2) {
                            File tempFile = new File(localMsg.localFile);
                            if (tempFile.exists() && tempFile.length() > 0) {
                                try {
                                    EChatUtils.openFile(EChatChatActivity.this, localMsg.localFile);
                                    notifyOpenFile(identityKey, true);
                                } catch (ActivityNotFoundException e) {
                                    notifyOpenFile(identityKey, false);
                                    LogUtils.eTag("EChat_UI", e, "file cannot open");
                                } catch (RuntimeException e) {
                                    notifyOpenFile(identityKey, false);
                                    LogUtils.eTag("EChat_UI", e, "Runtime error");
                                }
                            } else {
                                notifyOpenFile(identityKey, false);
                            }
                        }
                    }
                }
            });
        }
    }

    private void notifyOpenFile(String identityKey, boolean status) {
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("functionName", "callbackOpenFile");
            JSONObject value = new JSONObject();
            // The page expects 1 for opened and 0 for failed, returned together with the
            // identityKey it sent.
            if (status) {
                value.put("status", 1);
            } else {
                value.put("status", 0);
            }
            value.put("identityKey", identityKey);
            dataJson.put("value", value);
            loadJSFun(dataJson.toString());
        } catch (JSONException e) {

        }
    }

    /**
     * Only the most recently created chat activity may change the shared state; calls from any
     * other instance are ignored.
     */
    private void setActivityState(int state) {
        if (activeInstanceId == this.hashCode()) {
            EChatChatActivity.activityState = state;
        }
    }

    /**
     * Same guard as the state setter: the core's chat-active flag follows only the latest
     * instance.
     */
    private void setChatFlag(boolean isActive) {
        if (activeInstanceId == this.hashCode()) {
            EChatCore.getInstance().setChatActive(isActive);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Record this instance as the active one before anything else, so the guarded state and
        // chat-flag writes just below take effect. An older instance still being torn down can
        // then no longer overwrite the shared static state.
        activeInstanceId = this.hashCode();
        setActivityState(1);
        setChatFlag(false);
        super.onCreate(savedInstanceState);

        int routeMode = EChatCore.getInstance().getRouteMode();
        setRequestedOrientation(routeMode);

        setContentView(R.layout.echat_activity_chat);
        // A chat status of 5 is reset to 0 before this screen sets itself up.
        if (EChatCore.getInstance().getChatStatus() == 5) {
            EChatCore.getInstance().updateChatStatus(0, false);
        }
        mExecutorProvider = EChatCore.getExecutors();

        mainHandler = new MainHandler(Looper.getMainLooper());
        HandlerThread uploadThread = new HandlerThread("MediaHandler");
        uploadThread.start();
        uploadHandler = new UploadHandler(uploadThread.getLooper());

        if (getIntent() != null) {
            // activeOffline selects the path in initChat that skips the chat service.
            activeOffline = getIntent().getExtras().getBoolean("TEMP_LOW_ANDROID", activeOffline);
        }
        networkConnected = NetworkUtils.isConnected();
        registerReceivers();

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbar_title);
        contentContainer = findViewById(R.id.webviewLayout);
        loadingLayout = findViewById(R.id.layout_notnetwork);
        leftIcon = (ImageView) findViewById(R.id.not_network_refresh);

        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                startRefreshAnimation();
                //判断网络
                networkConnected = NetworkUtils.isConnected();
                // The button is disabled so repeated taps cannot start several inits. It is
                // re-enabled here only on the offline path, after 500 ms.
                view.setEnabled(false);
                if (networkConnected) {
                    initChat();
                } else {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopRefreshAnimation();
                            view.setEnabled(true);
                            ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this).getString("noNetWork"));
                        }
                    }, 500);
                }
            }
        });

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Without a network the no-network view is shown, and initialisation waits for the refresh
        // button.
        if (!networkConnected) {
            showNoNetwork();
            updateTitleBar();
        } else {
            initChat();
        }

        startFastbootService();
    }

    private void showDownloadChoice(final FragmentActivity activity, final String url, final String fileName) {
        ListFragmentDialog listFragmentDialog = new ListFragmentDialog(new ListFragmentDialog.OnItemClickListener() {
            @Override
            public void onClick(int posoion) {
                // Only the item at position 1 starts a download; any other position does nothing
                // here.
                if (posoion == 1) {
                    downloadFile(activity, url, fileName);
                }
            }
        });
        listFragmentDialog.show(activity.getSupportFragmentManager(), "");
    }

    private void downloadFile(final FragmentActivity activity, final String url, final String fileName) {
        // Below Android 10, a false hasWriteStoragePermission() hands the URL to the browser.
        // Otherwise the storage permission group is requested, and the download starts only once
        // it is granted. From Android 10 on, the download is enqueued with no permission request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!EChatCore.getInstance().hasWriteStoragePermission()) {
                EChatUtils.openBrowser(activity, url);
            } else {
                PermissionUtils.permission("android.permission-group.STORAGE").rationale(new PermissionUtils.PermissionRationale() {
                    @Override
                    public void rationale(PermissionUtils.PermissionRationale.RationaleRequest request) {
                        PermissionHelper.showRationale(request, activity);
                    }
                }).callback(new PermissionUtils.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        ToastUtils.showShort(I18nUtils.getInstance(activity.getApplicationContext()).getString("downloading"));
                        enqueueDcimDownload(url, fileName);
                    }

                    @Override
                    public void onDenied() {
                        PermissionHelper.showPermissionDenied(activity);
                    }

                }).request();
            }
        } else {
            enqueueDcimDownload(url, fileName);
        }
    }

    /**
     * isTitleVisible records which of the two views is shown, so repeated calls are no-ops. It
     * starts false, so this has no effect until showWebview has run once.
     */
    private void showNoNetwork() {
        if (!isTitleVisible) return;
        isTitleVisible = false;
        contentContainer.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void showWebview() {
        if (isTitleVisible) return;
        isTitleVisible = true;
        contentContainer.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    private void startRefreshAnimation() {
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimator = ObjectAnimator.ofFloat(leftIcon, "rotation", 0, 359).setDuration(800);
        if (Build.VERSION.SDK_INT >= 22) {
            // The spin resumes from the last angle instead of snapping back to 0; a last angle of
            // 180 gives a fraction of 0.5. setCurrentFraction exists only from API 22.
            loadingAnimator.setCurrentFraction(mLastScale / 360);
        }
        loadingAnimator.setRepeatCount(Animation.INFINITE);
        loadingAnimator.setInterpolator(lin);
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mLastScale = (float) animation.getAnimatedValue();
            }
        });
        loadingAnimator.start();
    }

    private void stopRefreshAnimation() {
        if (loadingAnimator != null) loadingAnimator.cancel();
    }

    private void initChat() {
        LogUtils.iTag("EChat_UI", "start initChat");
        initStarted = true;
        updateTitleBar();

        // The offline path builds the page URL locally and has no update check to wait for, so the
        // bridge counts as ready at once.
        if (activeOffline) {
            initLowVersionChat();
            bridgeReady = true;
        } else {
            showProgressDialog(I18nUtils.getInstance(getBaseContext()).getString("connecting"));
            loadChatConfig();
            // While an H5 resource update is pending, the bridge becomes ready only once
            // checkUpdate reports an outcome. Every outcome marks it ready, but only a successful
            // update asks for the cache to be cleared.
            if (H5ResourceManager.getInstance(this).isUpdateEnabled() && !H5ResourceManager.getInstance(this).isUpToDate()) {
                LogUtils.iTag("EChat_UI", "initChat ,need update h5 res ");
                mainHandler.sendEmptyMessageDelayed(MSG_ID_GALLERY, 100);
                H5ResourceManager.getInstance(this).checkUpdate(new H5ResourceManager.UpdateListener() {
                    @Override
                    public void onSuccess() {
                        LogUtils.iTag("EChat_UI", "h5 update successful");
                        bridgeReady = true;
                        cacheClearNeeded = true;
                    }

                    @Override
                    public void onFail() {
                        LogUtils.iTag("EChat_UI", "h5 update fail");
                        bridgeReady = true;
                        cacheClearNeeded = false;
                    }

                    @Override
                    public void onNoUpdate() {
                        LogUtils.iTag("EChat_UI", "no update");
                        bridgeReady = true;
                        cacheClearNeeded = false;
                    }

                    @Override
                    public void onRunning() {
                        LogUtils.iTag("EChat_UI", "h5 update is running");
                        bridgeReady = true;
                        cacheClearNeeded = false;
                    }
                });
            }
        }
    }

    private void loadChatConfig() {
        EChatMessageSubscription.getInstance().registerListener(this, messageCallback);
        startChatService();
        chatUrl = H5ResourceManager.getInstance(this).getChatUrl();
        // A non-empty deviceToken replaces the resource-manager URL entirely.
        if (!TextUtils.isEmpty(EChatCore.getInstance().deviceToken)) {
            chatUrl = EChatCore.getInstance().deviceToken;
        }

        Intent intent = getIntent();
        // The page console is hidden unless the intent explicitly asks for it.
        if (!intent.getBooleanExtra("extra_h5_console", false)) {
            chatUrl = UrlUtils.appendParam(chatUrl, "noConsole", "1");
        }
        chatConfig = intent.getParcelableExtra("activity_extra_chatparam");

        extraConfig = intent.getParcelableExtra("activity_extra_extraparam");
        if (chatConfig != null || extraConfig != null) {
            I18nUtils.getInstance(EChatChatActivity.this).init(chatConfig.getLan());
            I18nRulesUtils.getInstance(this).init(chatConfig.getLan());
            chatStarted = true;
            mainHandler.sendEmptyMessage(MSG_CHAT_READY);
        } else {
            chatStarted = false;
        }
        EChatCore.getInstance().setPendingChat(intent.getBooleanExtra("activity_extra_changeroute", false));
        // Page readiness is first checked one second after the config is loaded.
        mainHandler.sendEmptyMessageDelayed(MSG_CHECK_PAGE_READY, 1000L);
        configureWebView();
        // The heartbeat starts only for a WebView that was not restored, and only while the chat
        // status is neither 9 nor 10.
        if (!isWebviewRestored() && (EChatCore.getInstance().getChatStatus() != 9 && EChatCore
                .getInstance().getChatStatus() != 10)) {
            mainHandler.sendEmptyMessage(MSG_HEARTBEAT);
        }
        LogUtils.iTag("EChat_UI", "[time] loaded url ");
    }

    private void initLowVersionChat() {
        LogUtils.iTag("EChat_UI", "low version Android don't run Service");
        chatUrl = EChatCore.getInstance().getLowVersionHtml5Url();
        chatConfig = getIntent().getParcelableExtra("activity_extra_chatparam");
        if (chatConfig != null) {
            I18nUtils.getInstance(EChatChatActivity.this).init(chatConfig.getLan());
            I18nRulesUtils.getInstance(this).init(chatConfig.getLan());
            chatStarted = true;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appId", EChatCore.getInstance().getAppId());
        params.put("appSecret", EChatCore.getInstance().getAppSecret());
        params.put("pushInfo", EChatCore.getInstance().getPushInfo());
        params.put("screenResolution", EChatCore.getInstance().getAppId());
        params.put("osName", "Android");
        params.put("osVersion", Build.VERSION.RELEASE);

        if (chatConfig != null) {
            params.put("metaData", chatConfig.getMetaData());
            params.put("myData", chatConfig.getMyData());
            params.put("echatTag", chatConfig.getEchatTag());
            // When a chat config is present, its pushInfo overrides the core value put above.
            params.put("pushInfo", chatConfig.getPushInfo());
            // A value of 0 means no route entrance, so the parameter is left out.
            if (chatConfig.getRouteEntranceId() != 0) {
                params.put("routeEntranceId", String.valueOf(chatConfig.getRouteEntranceId()));
            }
            if (chatConfig.getVisEvt() != null) {
                try {
                    // The JSON is URL-encoded before being appended. If encoding fails, the
                    // parameter is left out.
                    params.put("visEvt", URLEncoder.encode(JsonUtil.toJSON(chatConfig.getVisEvt()), "UTF-8"));
                } catch (UnsupportedEncodingException e) {

                }
            }
            params.put("lan", chatConfig.getLan());
        }

        params.put("encryptVID", EChatCore.getInstance().getEncryptVisitorId());
        chatUrl = UrlUtils.appendParams(chatUrl, params);

        if (!getIntent().getBooleanExtra("extra_h5_console", false)) {
            chatUrl = UrlUtils.appendParam(chatUrl, "noConsole", "1");
        }

        getWebView().setDownloadListener(downloadListener);
        configureWebView();
    }

    private void startChatService() {

        Intent intent = new Intent(this, EChatService.class);
        intent.putExtra("extra_sdk_service_mode", 1);
        // The service is started if it is not running. It is also restarted with mode 1 when it
        // was last started in mode 2 (NOT_UI): a stored "2" leads to a second startService.
        // Binding happens in every case.
        if (!ServiceUtils.isServiceRunning(EChatService.class.getName())) {
            startService(intent);
        } else {
            String mode = ChatParmasManager.getString("extra_sdk_service_mode", "0");
            // The mode is stored as a string and defaults to "0" when absent.
            int serviceMode = Integer.parseInt(mode);
            if (serviceMode == 2) {
                LogUtils.iTag("EChat_UI", "Chat Activity start service, the startup method before discovery is NOT_UI");
                startService(intent);
            }
        }
        bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    private void startFastbootService() {
        startService(new Intent(this, EChatThirdFastbootService.class));
    }

    private void reconnectService() {
        LogUtils.wTag("EChat_UI", "EChatService reConnect");
        Intent intent = new Intent(this, EChatService.class);
        intent.putExtra("extra_sdk_service_mode", 1);
        // Unlike the first start, a running service keeps whatever mode it has; only the binding
        // is redone.
        if (!ServiceUtils.isServiceRunning(EChatService.class.getName())) {
            LogUtils.wTag("EChat_UI", "EChatService reStart");
            startService(intent);
        }
        bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    private void unbindChatService() {
        unbindService(this);
    }
}
