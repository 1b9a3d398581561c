package com.landaria.echatsdk.ui.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import com.landaria.echatsdk.IEChatConnectService;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.RulesCache;
import com.landaria.echatsdk.core.ChatCore;
import com.landaria.echatsdk.core.SyncManager;
import com.landaria.echatsdk.model.EchatMessage;
import com.landaria.echatsdk.model.ExtraParamConfig;
import com.landaria.echatsdk.model.MessageRules;
import com.landaria.echatsdk.model.UploadMediaObject;
import com.landaria.echatsdk.ui.activity.chat.RecordEvent;
import com.landaria.echatsdk.ui.base.EWebviewActivity;
import com.landaria.echatsdk.ui.interfaces.WebViewJavascriptBridge;
import com.landaria.echatsdk.ui.interfaces.WebviewBridgeCallback;
import com.landaria.echatsdk.utils.AppExecutors;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.NetworkUtils;
import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.ThreadUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EChatChatActivity extends EWebviewActivity implements ServiceConnection, WebviewBridgeCallback {

    private static final int DEFAULT_REQUEST_CODE;
    private static final int MSG_CONNECT;
    /**
     * These modes are separate bits (1, 4, 16), so they can be OR-combined and tested with a mask.
     */
    public static final int MODE_DEFAULT = 0b0000_0001;
    public static final int DEFAULT_CHAT_MODE = 0b0000_0100;
    public static final int MODE_SIXTEEN = 0b0001_0000;

    public static int activityState;

    boolean hasPermission;
    boolean isDownloading;
    boolean loaded;
    private float mLastScale;

    MainHandler mainHandler;

    AppExecutors executorProvider;

    protected TextView titleView;
    protected LinearLayout loadingLayout;

    private IEChatConnectService connectService;


    private NetworkChangeReceiver networkReceiver;

    private boolean chatStarted;
    private boolean chatEnded;
    private boolean pageReady;
    private boolean networkConnected;
    private boolean isContinueChat;
    private ExtraParamConfig extraConfig;

    private static final int MSG_POLL_UPLOAD;
    private final Queue<UploadMediaObject> uploadQueue;


    /**
     * Every path returns true, so each item counts as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_close) {
            // 手动结束聊天
            loadJSFun(EchatMessage.of("closeChat").toJSONString());
        } else if (id == 2) {
            reloadWebView();
        } else {
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
                return true;
            }
            if (item.getItemId() == 22) {
                // support job info
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final JobScheduler jobScheduler =
                            (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    for (JobInfo info : jobScheduler.getAllPendingJobs()) {
                        LogUtils.wTag("EChat_UI", "Job Info ：" + info.toString());
                    }
                }
            }
        }

        return true;
    }


    private class RecordEventListener implements RecordEvent.OnEventCallback {
        @Override
        public void onEvent(String script) {
            loadJSFun(script);
        }

        @Override
        public void onRecordFinished(Uri filePaths, int time) {
            // A recording with no URI is not sent.
            if (null == filePaths) {
                return;
            }
            sendVoiceMessage(filePaths, time);
        }

    }


    private boolean hasStoragePermission() {
        return PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private final ArrayList<Long> downloadIds;

    /**
     * The id is not recorded, so on completion the file is opened only when activityState equals
     * 2. The file is saved in the public Downloads directory.
     */
    private void downloadFile(String url, String userAgent, String contentDisposition) {

        DownloadManager.Request request;
        request = new DownloadManager.Request(Uri.parse(url));

        request.allowScanningByMediaScanner();

        //设置通知特性：下载完成后可见
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // setAllowedOverMetered exists only from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            request.setAllowedOverMetered(true);
        }
        request.setVisibleInDownloadsUi(true);
        //允许漫游
        request.setAllowedOverRoaming(true);
        //仅允许通过WIFI或移动流量
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        // The name comes from the Content-Disposition header or the URL. The same name is used for
        // the notification title and the destination file.
        String destinationFileName = URLUtil.guessFileName(url, userAgent, contentDisposition);

        request.setTitle(I18nUtils.getInstance(this).getString("downloading") + ": " + destinationFileName);

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destinationFileName);
        //得到下载任务管理器
        DownloadManager mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        mDownloadManager.enqueue(request);
    }

    /**
     * Saves into the public DCIM directory. Completion shows a save toast rather than opening the
     * file.
     */
    private void enqueueDcimDownload(String url, String destinationFileName) {
        DownloadManager.Request request = null;
        request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();

        //设置通知特性：下载完成后可见
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            request.setAllowedOverMetered(true);
        }
        request.setVisibleInDownloadsUi(true);
        //允许漫游
        request.setAllowedOverRoaming(true);
        //仅允许通过WIFI或移动流量
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);


        request.setTitle(I18nUtils.getInstance(this).getString("downloading") + ": " + destinationFileName);

        //保存到公共目录
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, destinationFileName);

        request.allowScanningByMediaScanner();

        //得到下载任务管理器
        DownloadManager mDownloader = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        //获取下载任务的下载ID
        long downloadId = mDownloader.enqueue(request);
        // The id is recorded so the completion receiver shows a save toast for this download
        // instead of trying to open the file.
        downloadIds.add(downloadId);

    }

    private class DownloadCompleteReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                // The extra defaults to -1 when it is absent, so such an intent matches no
                // recorded id.
                long completeDownloadIntentId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Ids in downloadIds come only from enqueueDcimDownload. Any other completed
                // download, including those from downloadFile, falls to the else branch.
                if (downloadIds.contains(completeDownloadIntentId)) {
                    // A long argument cannot narrow to int, so this resolves to
                    // ArrayList.remove(Object) and removes the id by value, not by index.
                    downloadIds.remove(completeDownloadIntentId);
                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
                } else {
                    // Downloads not recorded in downloadIds are opened only while activityState
                    // equals 2; otherwise the completion is ignored.
                    if (activityState == 2) {
                        openCompletedDownload(getBaseContext(), completeDownloadIntentId);
                    }

                }
            }
        }
    }

    private void openCompletedDownload(Context context, long downloadId) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = dm.query(query);
        // No row means the id is unknown to DownloadManager, and nothing is opened. Only a
        // successful download with a non-null local URI is opened.
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = c.getInt(columnIndex);
            int uriIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
            int mediaTypeIndex = c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                String uriString = c.getString(uriIndex);
                String mediaType = c.getString(mediaTypeIndex);
                if (uriString != null) {
                    Uri downloadUri = Uri.parse(uriString);
                    openFileWithIntent(this, downloadUri, mediaType);
                }
            }
        }
        // The cursor is closed whether or not a row was found.
        c.close();
    }

    private void openFileWithIntent(Context context, Uri uri, String mediaType) {
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            File file = new File(uri.getPath());
            uri = FileProvider.getUriForFile(this, context.getPackageName() + ".echatprovider", file);
        }

        // Create an intent to open the file
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mediaType);
        // Without this read grant the viewer app cannot open the content URI. setFlags replaces
        // any flags already on the intent.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showLong("打开文件错误");
        }
    }

    class VideoDownloadReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(action)) {
                String videoUrl = bundle.getString("extra_video_url");
                String videoFileName = bundle.getString("extra_video_file_name");
                downloadVideoFile(EChatChatActivity.this, videoUrl, videoFileName);
            }
        }
    }

    /**
     * Posted to the main handler because callers include bridge methods that run off the main
     * thread. A null titleView is skipped.
     */
    private void showTitle(final String title) {
        LogUtils.iTag("EChat_UI", String.format("setTitle:%s", title));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (titleView != null) {
                    titleView.setText(title);
                }
            }

        });
    }

    /**
     * True only if the last ended chat was never viewed and the unread status is 0 or 1. Any other
     * status counts as no unread message.
     */
    private boolean hasUnreadMessage() {
        boolean hasUnreadMsg = false;
        boolean lastEndChatNoView = ChatCore.isChatEndUnviewed();
        if (lastEndChatNoView) {
            int unReadStatus = ChatCore.getInstance().getUnreadStatus();
            switch (unReadStatus) {
                case 0:
                    LogUtils.iTag("EChat_UI",
                            "checkHasUnreadMessage have unread mark isn't init!!!");
                    hasUnreadMsg = true;
                    break;
                case 1:
                    LogUtils.iTag("EChat_UI",
                            "checkHasUnreadMessage have unread msg and last chat nomarl close");
                    hasUnreadMsg = true;
                    break;
                default:
                    break;
            }
        }
        return hasUnreadMsg;
    }

    /**
     * The chat counts as ended for statuses 2, 4, 6, 7, 8, 9, 10, 11 and 15. Each comparison calls
     * getChatStatus() again.
     */
    private void updateChatEndedState() {
        chatEnded =
                ChatCore.getInstance().getChatStatus()
                        == 2
                        ||
                        ChatCore.getInstance().getChatStatus()
                                == 4
                        ||
                        ChatCore.getInstance().getChatStatus()
                                == 6
                        ||
                        ChatCore.getInstance().getChatStatus()
                                == 8
                        ||
                        ChatCore.getInstance().getChatStatus()
                                == 11
                        ||
                        ChatCore.getInstance().getChatStatus()
                                == 10
                        ||
                        ChatCore.getInstance().getChatStatus()
                                == 7
                        ||
                        ChatCore.getInstance().getChatStatus()
                                == 15
                        ||
                        ChatCore.getInstance().getChatStatus()
                                == 9;
    }

    private boolean isChatRunning() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Looper.getMainLooper();
        }
        return ChatCore.getInstance().isChatting();
    }

    private Context getSelfContext() {
        return this;
    }


    /**
     * Reports connectivity changes to the page. While the chat has not ended, a lost connection
     * also shows the no-network view and triggers a background sync.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() must be non-null here, or this comparison throws.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The network type is read once here and captured as final, so the posted runnable
                // reports the value seen when the broadcast arrived.
                final NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EchatMessage message = EchatMessage.of("networkChange", networkType.name());
                        String textMsg = message.toJSONString();
                        loadJSConnectionFun(textMsg);
                    }
                });
                // The last posted runnable reads this field when it runs, not when it was posted.
                networkConnected = NetworkUtils.isConnected();
                if (!networkConnected && !chatEnded) {
                    mainHandler.sendEmptyMessage(DEFAULT_REQUEST_CODE);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showNoNetwork();
                        }
                    });
                    ThreadUtils.executeByCustom(getChatPool(5), new ThreadUtils.SimpleTask<Object>() {

                        @Override
                        public Object doInBackground() {
                            SyncManager.getInstance().sync(100L);
                            return null;
                        }

                        @Override
                        public void onSuccess(Object o) {

                        }
                    });
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("functionName", "isNetworkConnected");
                            jsonObject.put("value", networkConnected ? 1 : 0);
                        } catch (JSONException e) {
                        }
                        loadJSFun(jsonObject.toString());
                    }
                });
            }
        }


    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onScriptResult(String result) {

    }


    private class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_POLL_UPLOAD) {
                // Clearing pending polls first keeps at most one poll message queued.
                removeMessages(MSG_POLL_UPLOAD);
                // One item is taken per tick. Items whose sendStatus is not 0 are removed from the
                // queue without being uploaded.
                UploadMediaObject uploadMediaObject = uploadQueue.poll();
                if (uploadMediaObject != null) {
                    if (uploadMediaObject.sendStatus == 0) {
                        requestUploadToken(uploadMediaObject);
                    }
                }
                // The poll reschedules itself every 1000 ms even when the queue is empty, so it
                // keeps running until its messages are removed.
                sendEmptyMessageDelayed(MSG_POLL_UPLOAD, 1000);
            }
        }
    }


    class EChatBridge implements WebViewJavascriptBridge {

        private final WebviewBridgeCallback bridgeCallback;


        public EChatBridge(WebviewBridgeCallback callback) {
            LogUtils.iTag("EChat_UI", "create EChatBridge object");
            this.bridgeCallback = callback;
        }

        @Override
        @JavascriptInterface
        public boolean callEchatNativeConnect(String msg) {
            LogUtils.iTag("EChat_UI",
                    "get callEchatNativeConnect msg："
                            + msg);
            JSONObject obj = JsonUtil.fromJson(msg);

            String function = "";

            try {
                function = obj.getString("functionName");

            } catch (JSONException e) {
                LogUtils.eTag("EChat_UI", e);
            }

            // If functionName is missing the parse fails, function stays "" and matches no case,
            // so the call still returns true.
            switch (function) {
                case "startChat":
                    LogUtils.iTag("EChat_UI", " startChat");
                    bridgeCallback.onBridgeEvent("startChat");
                    setChatFlag(true);
                    try {
                        connectService.connect();
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",
                                e.getMessage());
                    }
                    break;
                case "connectToGetUnread":
                    bridgeCallback.onBridgeEvent("connectGetUnread");
                    setChatFlag(true);
                    try {
                        connectService.connect();
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",
                                e.getMessage());
                    }
                    break;
                // Order matters here. The unviewed flag and chat status are reset and the title
                // refreshed before the service restarts, so the new chat does not start in the old
                // ended state.
                case "restartChat":
                    bridgeCallback.onBridgeEvent("restartChat");
                    ChatCore.setChatEndUnviewed(Boolean.FALSE);
                    setChatFlag(true);
                    ChatCore.getInstance().setChatStatus(0, false);
                    isContinueChat = true;
                    updateTitleBar();
                    try {
                        connectService.restartChat();
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",
                                e.getMessage());
                    }
                    break;
                case "queryTalkIDs":
                    // 获取服务端存储的聊天id
                    try {
                        connectService.queryTalkIds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "getUnReadMessage":
                    try {
                        connectService.getUnreadMessage();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "loadPreHistory":
                    // If parsing fails the service is still asked to load history, with null
                    // baseId and/or talkType.
                    String baseId = null;
                    String talkType = null;
                    try {
                        JSONObject valueObject = obj.getJSONObject("value");
                        baseId = valueObject.getString("baseTalkId");
                        talkType = valueObject.getString("talkType");
                    } catch (Exception ignored) {
                    }
                    try {
                        connectService.loadPreHistory(baseId, talkType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "resendFile":
                    try {
                        String id = obj.getString("value");
                        connectService.resendFile(id);
                    } catch (JSONException | NullPointerException e) {

                    } catch (Exception e) {

                    }
                    break;

                // This is the only function whose return value comes from the service. It is false
                // on any exception, and every other path returns true.
                case "registChatAction":
                    try {
                        String registInfo = obj.getString("value");
                        return connectService.registerChatAction(registInfo);
                    } catch (Exception e) {
                        LogUtils.iTag("EChat_UI",
                                " regist 109 fail:",
                                e);
                        return false;
                    }

                case "sendMessage":
                    String text = null;
                    try {
                        text = obj.getString("value");
                    } catch (JSONException e) {
                        LogUtils.eTag("EChat_UI",
                                e);
                    }
                    // A missing or empty value sends nothing.
                    if (TextUtils.isEmpty(text)) {
                        break;
                    }
                    try {
                        connectService.sendMessage(text);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",
                                e);
                    }
                    break;
                case "disconnect":
                    try {
                        connectService.disconnect();
                    } catch (Exception e) {
                        LogUtils.e("EChat_UI",
                                "disconnect WebSocket fail: ",
                                e);
                    }
                    break;

                case "removeLoading":
                    bridgeCallback.onLoadingState("stop");
                    break;
                case "pageReady":
                    pageReady = true;
                    // The connect message is queued only if one is not already pending, so
                    // repeated pageReady calls do not stack connect attempts.
                    if (!mainHandler.hasMessages(MSG_CONNECT)) {
                        mainHandler.sendEmptyMessage(MSG_CONNECT);
                    }
                    // The map-existence check runs on a worker thread, and its result is pushed to
                    // the page as a script call.
                    executorProvider.workerExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            EchatMessage message = EchatMessage.of("isGaodeMapExist",
                                    String.valueOf(ChatCore.getInstance().isGaodeMapExist()));
                            loadJSFun(message.toJSONString());
                        }
                    });
                    try {
                        // If value or history is missing, a null link in this chain throws. The
                        // catch below only logs it, and the cached rules stay unchanged.
                        JSONArray data = obj.optJSONObject("value").optJSONObject("history").optJSONArray("data");
                        JSONObject historyObj = new JSONObject();
                        historyObj.put("history", data);
                        if (!TextUtils.isEmpty(historyObj.toString())) {
                            MessageRules messageRules = JsonUtil.toBean(historyObj.toString(),
                                    MessageRules.class);
                            if (messageRules.history != null) {
                                MessageRules msgInfo = RulesCache.getMessageRules();
                                // Only the history field of the cached rules is replaced. Every
                                // other field of the cached MessageRules is kept.
                                msgInfo.history = messageRules.history;
                                RulesCache.setMessageRules(msgInfo);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",
                                e, obj);
                    }
                    break;
                case "downloadFile":
                    try {
                        JSONObject valueJSON = obj.getJSONObject("value");
                        String keys = valueJSON.getString("identityKey");
                        // downloadType and isNeedOpen fall back to 0 when absent. A missing
                        // identityKey throws, and the request is dropped without any message.
                        int downloadType = valueJSON.optInt("downloadType");
                        int isNeedOpen = valueJSON.optInt("isNeedOpen");
                        openLink(keys, downloadType, isNeedOpen);
                    } catch (JSONException e) {
                    }
                    break;
                case "cancelDownloadFile":
                    try {
                        JSONObject pValue = obj.getJSONObject("value");
                        String cancelKey = pValue.getString("identityKey");
                        markFileLoadFinished(cancelKey);
                    } catch (JSONException e) {
                    }
                    break;
            }
            return true;
        }

    }

    interface ResultCallback {
        void onSuccess(String url);

        void onFailure(String errorMessage);
    }

}
