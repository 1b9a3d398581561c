package com.landaria.echatsdk.ui.activity;

import android.animation.ObjectAnimator;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.IEChatConnectService;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.ExtraParamConfig;
import com.landaria.echatsdk.model.UploadMediaObject;
import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.model.VoiceMessage;
import com.landaria.echatsdk.ui.activity.chat.GalleryEvent;
import com.landaria.echatsdk.ui.activity.chat.RecordEvent;
import com.landaria.echatsdk.ui.base.EWebviewActivity;
import com.landaria.echatsdk.ui.interfaces.WebviewBridgeCallback;
import com.landaria.echatsdk.utils.EChatMessageSubscription;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.ExecutorProvider;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.SPUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.helper.PermissionHelper;
import com.landaria.echatsdk.utils.privacy.I18PublicUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;
import com.landaria.imagebrowser.model.ImagesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import org.json.JSONException;
import org.json.JSONObject;

public class EChatChatActivity extends EWebviewActivity implements ServiceConnection, WebviewBridgeCallback {

    public static final String TEMP_LOW_ANDROID = "TEMP_LOW_ANDROID";
    private final String logTag = "EChat_UI";


    protected LinearLayout loadingLayout;
    MainHandler mainHandler;
    protected Toolbar toolbar;
    protected ImageView leftIcon;
    protected TextView titleView;
    protected FrameLayout contentContainer;
    private SdkMessageReceiver messageReceiver;
    private NetworkChangeReceiver networkReceiver;
    private boolean loaded;
    /**
     * True only below API 21 (Lollipop). This picks the string-status path in updateTitleBar.
     */
    private boolean activeOffline = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    private IEChatConnectService connectService = null;
    boolean hasPermission = false;
    private boolean chatStarted = true;
    private boolean alertShowing = false;
    private boolean chatEnded = false;
    private boolean pageReady = false;

    private int cacheMode = -1;
    private boolean networkConnected = true;
    private boolean isTitleVisible = true;
    private boolean initStarted = false;
    private boolean bridgeReady = false;
    private boolean cacheClearNeeded = false;
    private VideoDownloadReceiver videoDownloadReceiver;

    boolean isPageLoaded = false;

    RecordEvent recordEvent = new RecordEvent();
    private GalleryEvent galleryEvent = new GalleryEvent();


    private String chatStatus = "unKnown";
    private String staffNickName = null;
    private boolean menuEnabled = true;
    volatile boolean isDestroyed = false;

    private UploadHandler uploadHandler = null;
    private final Queue<UploadMediaObject> uploadQueue = new LinkedList<>();

    private static final long SHORT_DELAY_MS = 200L;
    private static final long LONG_DELAY_MS = 5000L;

    public static final int MODE_SIXTEEN = 0x00000010;

    private final EChatMessageSubscription.OnSubscribeCallback messageCallback = new EChatMessageSubscription.OnSubscribeCallback() {
        @Override
        public void onMessage(EChatMessageSubscription.Message message) {
            //在接收到消息时处理消息
            if (EChatMessageSubscription.getInstance().getChatUICallback() != null) {
                EChatMessageSubscription.getInstance().getChatUICallback().onMessage(EChatChatActivity.this, message);
            }
        }
    };


    private ObjectAnimator loadingAnimator;
    private float animatorValue;
    private String lastMessage;
    private ChatParamConfig chatConfig;
    private ExtraParamConfig extraConfig;
    String tempFilePath;
    private ArrayMap<String, String> paramMap;


    // message ids are handed out in sequence starting at 100
    private static int sDownloadSession = 100;

    /**
     * Static initializers run top to bottom, so these ids come out as 100 (page ready), 101
     * (connect), 102 (heartbeat), 103 (chat ready), 104 and 105 (request and result codes), 106
     * (voice play), 107 (cancel checks), 108 (gallery) and 109 (upload poll). Moving or inserting
     * a declaration shifts every value after it.
     */
    private static final int MSG_CHECK_PAGE_READY = sDownloadSession++;
    private static final int MSG_CONNECT = sDownloadSession++;
    private static final int MSG_HEARTBEAT = sDownloadSession++;
    private static final int MSG_CHAT_READY = sDownloadSession++;

    private static final int DEFAULT_REQUEST_CODE = sDownloadSession++;
    private static final int DEFAULT_RESULT_CODE = sDownloadSession++;
    private static final int MAX_QUEUE_SIZE = 25;
    private static final int MSG_ID_VOICE_PLAY = sDownloadSession++;
    public static final int MODE_DEFAULT = 1;

    private static final int MSG_CANCEL_CHECKS = sDownloadSession++;

    private static final int MSG_ID_GALLERY = sDownloadSession++;
    private static final int MSG_POLL_UPLOAD = sDownloadSession++;


    private boolean isContinueChat = false;
    ImagesModel imagesModel;
    Uri cameraUri;
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackArray;

    ExecutorProvider executorProvider;
    private int lastCallbackCode;
    private DownloadCompleteReceiver2 downloadReceiver;

    boolean isDownloading = false;
    boolean isUploading = false;
    private final int defaultState = 0;
    int imageIndex;
    public static final int TYPE_VOICE = 0x00000008;

    public static final int TYPE_VIDEO = 0x00000002;

    private static volatile int activeInstanceId;
    public static int activityState;

    public final static int DEFAULT_CACHE_MODE = 0x00000004;

    private boolean isFirstLoad;

    private final ArrayList<Long> downloadIds = new ArrayList<>();

    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                long contentLength) {
            // With downloads disabled in EChatCore, the link is handed to the browser instead.
            if (!EChatCore.getInstance().isDownloadEnabled()) {
                EChatUtils.openBrowser(EChatChatActivity.this, url);
            } else if (hasStoragePermission()) {
                startDownload(url, contentDisposition, mimeType);
            } else {
                // ask for storage access before downloading
                PermissionUtils.permission("android.permission-group.STORAGE").rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        PermissionHelper.showRationaleDialog(shouldRequest, EChatChatActivity.this);
                    }
                }).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startDownload(url, contentDisposition, mimeType);
                    }

                    @Override
                    public void onDenied() {
                        PermissionHelper.showDeniedDialog(EChatChatActivity.this);
                    }
                }).request();
            }
        }
    };

    public static void startChat(Context mContext, ChatParamConfig mChatConfig) {
        startChat(mContext, mChatConfig, false);
    }


    public static void startChat(Context mContext, ChatParamConfig mChatConfig, ExtraParamConfig mExtraParamConfig) {
        startChat(mContext, mChatConfig, mExtraParamConfig, false);

    }

    public static void startChat(Context mContext, ChatParamConfig mChatConfig, boolean hasVisitor) {
        startChat(mContext, mChatConfig, null, hasVisitor);
    }

    public static void startChat(Context mContext, ChatParamConfig mChatConfig, ExtraParamConfig mExtraConfig, boolean hasVisitor) {

        Intent intent = new Intent();
        intent.setClass(mContext, EChatChatActivity.class);
        if (mChatConfig != null) {
            intent.putExtra("activity_extra_chatparam", mChatConfig);
            if (!TextUtils.isEmpty(mChatConfig.getLan())) {
                // The language is set up before the activity starts, and only when the config
                // names one.
                I18PublicUtils.getInstance(mContext).init(mChatConfig.getLan());
            }
        }
        if (mExtraConfig != null) {
            intent.putExtra("activity_extra_extraparam", mExtraConfig);
        }
        // This flag is always written, false when the overload without it is used.
        intent.putExtra("activity_extra_changeroute", hasVisitor);
        mContext.startActivity(intent);
    }

    private void setMenuEnabled(boolean enable){
        this.menuEnabled = enable;
        // The options menu is rebuilt so that the new flag takes effect.
        invalidateOptionsMenu();
    }

    private void parseStaffNickName(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws when the key is missing. The exception is swallowed, so the title
            // is then left unchanged.
            staffNickName = jsonObject.getString("staffNickName");
            updateTitleBar();
        } catch (Exception e) {
        }
    }

    private void updateTitleBar() {
        if (!networkConnected){
            showTitle(I18nUtils.getInstance(this).getString("noNetWork"));
        } else if (activeOffline) {
            if (chatStatus.equals("unKnown")){
                showTitle("   ");
                setMenuEnabled(false);
            } else if ("waiting".equals(chatStatus) || "registerChat".equals(chatStatus)){
                setMenuEnabled(false);
                showTitle(I18nUtils.getInstance(this).getString("waitingTitle"));
            } else if ("chatting".equals(chatStatus)){
                setMenuEnabled(true);
                if (!TextUtils.isEmpty(staffNickName)){
                    showTitle(staffNickName);
                } else {
                    showTitle(I18nUtils.getInstance(this).getString("staffNickName"));
                }
            } else if (chatStatus.equals("leaveDisabled")){
                setMenuEnabled(false);
                showTitle(I18nUtils.getInstance(this).getString("staffOffline"));
            } else if (chatStatus.equals("leaveToService")){
                setMenuEnabled(true);
                showTitle(I18nUtils.getInstance(this).getString("leaveWordTitle"));
            } else if (chatStatus.equals("leaveToUrl")){
                setMenuEnabled(false);
                showTitle(I18nUtils.getInstance(this).getString("leaveDisabledTitle"));
            } else if (chatStatus.equals("robot")){
                setMenuEnabled(true);
                if (TextUtils.isEmpty(staffNickName)){
                    showTitle(I18nUtils.getInstance(this).getString("staffNickName"));
                }else {
                    showTitle(staffNickName);
                }
            } else if (chatStatus.contains("end")){
                setMenuEnabled(false);
                String[] split = chatStatus.split("-");
                String lastEnd = split[2];
                showTitle(I18nUtils.getInstance(this).getString("chatEnd"));

                // A third part of "0" clears the nickname and status after the end title is shown,
                // so the next update starts again from the "unKnown" blank title.
                if (lastEnd.equals("0")){
                    staffNickName = null;
                    chatStatus = "unKnown";
                }
            } else if ("exceptionEnd".equals(chatStatus)){
                setMenuEnabled(false);
                showTitle(I18nUtils.getInstance(this).getString("joinFailed"));
            }
        } else {
            if (EChatCore.isLastEndChatNoView()) {
                LogUtils.iTag(logTag,"updateTitleBar isEndChatNoView");
                String nickName = ConfigStore.getGlobeData().staffNickName;
                if (TextUtils.isEmpty(nickName)){
                    showTitle(I18nUtils.getInstance(this).getString("staffNickName"));
                }else {
                    showTitle(nickName);
                }
                setMenuEnabled(EChatCore.getInstance().getUnReadStatus() != 1);
            } else if (isContinueChat){
                LogUtils.iTag(logTag,"updateTitleBar isContinueChat");
                showTitle(I18nUtils.getInstance(this).getString("waitingTitle"));
                setMenuEnabled(false);
                isContinueChat = false;
            } else if (EChatCore.getInstance().getChatStatus() == 0
                    || EChatCore.getInstance().getChatStatus() == 1
                    || EChatCore.getInstance().getChatStatus() == 4) {
                setMenuEnabled(false);
                // Same end-status rule as the string branch: at least three '-' parts, and a "0"
                // third part resets the nickname and status.
                if (chatStatus.contains("end")){
                    LogUtils.iTag(logTag,"updateTitleBar ing end");
                    String[] split = chatStatus.split("-");
                    String lastEnd = split[2];
                    if (lastEnd.equals("0")){
                        staffNickName = null;
                        chatStatus = "unKnown";
                    }
                    showTitle("");
                }else {
                    LogUtils.iTag(logTag,"updateTitleBar ing else");
                    if (EChatCore.getInstance().getChatStatus() == 4) {
                        setMenuEnabled(true);
                    }
                }
            } else if (EChatCore.getInstance().getChatStatus() == 2) {
                LogUtils.iTag(logTag,"updateTitleBar Chatting");
                setMenuEnabled(true);
                String nickName = ConfigStore.getGlobeData().staffNickName;
                if (TextUtils.isEmpty(nickName)){
                    showTitle(I18nUtils.getInstance(this).getString("staffNickName"));
                }else {
                    showTitle(nickName);
                }
            } else if (EChatCore.getInstance().getChatStatus() == 7) {
                LogUtils.iTag(logTag,"updateTitleBar robotStatus");
                setMenuEnabled(true);
                String nickName = getChatSharedPrefs().getString("sp_robot_nickname", "");
                if (TextUtils.isEmpty(nickName)){
                    showTitle(I18nUtils.getInstance(this).getString("staffNickName"));
                }else {
                    showTitle(nickName);
                }
            } else if (EChatCore.getInstance().getChatStatus() == 8) {
                LogUtils.iTag(logTag,"updateTitleBar leaveWordWChating");
                setMenuEnabled(true);
                showTitle(I18nUtils.getInstance(this).getString("leaveWordTitle"));
            } else if (EChatCore.getInstance().getChatStatus() == 11) {
                LogUtils.iTag(logTag,"updateTitleBar disableLeaveWord");
                setMenuEnabled(false);
                showTitle(I18nUtils.getInstance(this).getString("staffOffline"));
            } else if (EChatCore.getInstance().getChatStatus() == 12) {
                LogUtils.iTag(logTag,"updateTitleBar disconnectByError");
                setMenuEnabled(false);
                showTitle(I18nUtils.getInstance(this).getString("joinFailed"));
            } else if (EChatCore.getInstance().getChatStatus() == 5) {
                LogUtils.iTag(logTag,"updateTitleBar Disconnected");
                setMenuEnabled(false);
                showTitle(I18nUtils.getInstance(this).getString("chatEnd"));
            } else if (EChatCore.getInstance().getChatStatus() == 9) {
                LogUtils.iTag(logTag,"updateTitleBar hasUnReadMessage show staffNickName");
                setMenuEnabled(false);
                showTitle(I18nUtils.getInstance(this).getString("staffNickName"));
            } else if (EChatCore.getInstance().getChatStatus() == 6) {
                setMenuEnabled(false);
            } else {
                LogUtils.iTag(logTag,"updateTitleBar end else");
                setMenuEnabled(false);
                showTitle("");
            }
        }
    }


    private SPUtils getChatSharedPrefs() {
        return SPUtils.getInstance("EChatSP");
    }

    private void disconnectService() {
        try {
            // Any failure is logged and ignored, including a null connectService before the
            // service is bound.
            connectService.disconnect();
        } catch (Exception e) {
            LogUtils.eTag(logTag, e);
        }
    }

    private void registerReceivers() {

        messageReceiver = new SdkMessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landaria.echatsdk.action.new_msg_received");
        // Message and video broadcasts are local to the app. Connectivity changes come from the
        // system, so that receiver is registered with the Context instead.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);

        networkReceiver = new NetworkChangeReceiver();
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, networkFilter);

        videoDownloadReceiver = new VideoDownloadReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(videoDownloadReceiver, new IntentFilter("com.echat.chat.action.DOWNLOAD_VIDEO"));
    }

    private void finishActivity() {
        // finish is posted through mainHandler, so it runs on that handler's thread after the
        // current work.
        mainHandler.post(EChatChatActivity.this::finish);
    }

    private void callJsWithVisitorInfo(String callbackFun){
        // A null or empty callback name sends nothing.
        if (TextUtils.isEmpty(callbackFun)){
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.putOpt("companyId", EChatCore.getInstance().getCompanyId());
            params.putOpt("encryptVID", EChatCore.getInstance().getEncryptVisitorId());
            params.putOpt("visitorId", EChatCore.getInstance().getVisitorId());
            params.putOpt("metaData", EChatCore.getInstance().getMetaData());
            params.putOpt("myData", EChatCore.getInstance().getMyData());
            // putOpt skips null values, so absent fields are left out of the JSON instead of being
            // sent as null.
            params.putOpt("echatTag", EChatCore.getInstance().getChatParamConfig().getEchatTag());

            VisEvt visEvt = null;
            // Precedence: this activity's chatConfig, then EChatCore's config, then EChatCore's
            // own VisEvt.
            if (chatConfig != null && chatConfig.getVisEvt() != null) {
                visEvt = chatConfig.getVisEvt();
            } else if (EChatCore.getInstance().getChatParamConfig().getVisEvt() != null){
                visEvt = EChatCore.getInstance().getChatParamConfig().getVisEvt();
            } else if (EChatCore.getInstance().getVisEvt() != null) {
                visEvt = EChatCore.getInstance().getVisEvt();
            }
            if (visEvt != null) {
                JSONObject visEvt1 = JsonUtil.fromJson(JsonUtil.toJSON(visEvt));
                LogUtils.iTag(logTag, "returnVisitorId:"+ (visEvt1 != null ? visEvt1.toString() : "null"));
                params.putOpt("visEvt", visEvt1);
            }

            if (extraConfig != null || EChatCore.getInstance().getExtraParamConfig() != null) {
                // This activity's extraConfig wins over the one held by EChatCore.
                ExtraParamConfig extraParamConfig =
                        extraConfig == null ? EChatCore.getInstance().getExtraParamConfig() : extraConfig;
                params.putOpt("acdStaffId", extraParamConfig.getAcdStaffId());
                params.putOpt("acdType", extraParamConfig.getAcdType());
            }
        } catch (JSONException e) {
        }
        // This runs even after a JSONException, so the callback may receive only the fields added
        // before the failure.
        EChatCore.getExecutors().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                exceJSFunction(callbackFun, params.toString());
            }
        });
    }

    @Override
    public void onBridgeClose() {
        finishActivity();
    }

    @Override
    public void sendVoiceMessage(VoiceMessage voiceMessage) {
        if (voiceMessage == null){
            return;
        }
        int recordTime = voiceMessage.record_time;
        String type = voiceMessage.type;

        String voiceUrl = voiceMessage.url;
        // A local file is used only when it still exists. Otherwise the remote url is sent.
        if (!TextUtils.isEmpty(voiceMessage.localFile)){
            File file = new File(voiceMessage.localFile);
            if (file != null && file.exists())
                voiceUrl = voiceMessage.localFile;
        }
        String finalFilePath = voiceUrl;

        // Sending is posted to mainHandler, not run on the caller's thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                waitSocketChatSendVoice(type, recordTime, EChatChatActivity.this, finalFilePath);
            }
        });
    }

    private class RecordEventListener implements RecordEvent.OnEventCallback {

        @Override
        public void onEvent(String event) {
            loadJSFun(event);
        }

        @Override
        public void onRecordFinished(Uri trimmed, int length) {
            // A null Uri means there is nothing to send, so no voice file is sent.
            if (trimmed == null) {
                return;
            }
            sendVoiceFile(trimmed, length);
        }
    }

    private class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message m) {
            if (m.what != MSG_POLL_UPLOAD) return;

            // Clearing pending polls first keeps at most one poll message queued, however often
            // this is triggered.
            removeMessages(MSG_POLL_UPLOAD);

            // One item is taken per second. It is removed from the queue even when its sendStatus
            // is not 0, so such items are dropped, never retried.
            UploadMediaObject next = uploadQueue.poll();
            if (next != null && next.sendStatus == 0) {
                requestUploadToken(next);
            }
            // The poll re-arms itself every 1000 ms even when the queue is empty, so it keeps
            // running until these messages are removed.
            long delay = 1000;
            sendEmptyMessageDelayed(MSG_POLL_UPLOAD, delay);
        }
    }

    interface ResultCallback {
        void onSuccess(String data);

        void onFailure(String error);
    }

    class VideoDownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String intentAction = intent.getAction();
            Bundle bundle = intent.getExtras();

            if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(intentAction)) {

                // The extras bundle is read without a null check once the action matches.
                String videoUrl = bundle.getString("extra_video_url");
                String videoName = bundle.getString("extra_video_file_name");
                showDownloadChoice(EChatChatActivity.this, videoUrl, videoName);
            }
        }
    }

    private class DownloadCompleteReceiver2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null || !DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                return;
            }

            // -1 is the fallback when the broadcast carries no id. It never matches a stored id.
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1L);

            // Ids this activity started show a toast. remove takes the boxed Long here, so it
            // removes by value, not by index.
            if (downloadIds.contains(downloadId)) {
                downloadIds.remove(downloadId);

                ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
            } else {
                // Downloads not started here are opened only when activityState is 2.
                if (EChatChatActivity.activityState == 2) {
                    openCompletedDownload(getBaseContext(), downloadId);
                }
            }
        }
    }
}
