/*
 * Runs a WebView chat page and acts as the native end of its JavaScript bridge. EChatBridge takes
 * the page's calls on the WebView's bridge thread and hands them to this activity's callback
 * methods, which post to the main thread or to executors and answer through loadJSFun,
 * loadJSConnectionFun or exceJSFunction. Unless activeOffline is set, initChat binds EChatService,
 * and connectService then carries connect, send and history requests, while MainHandler's
 * self-rescheduling messages poll page readiness and core chat status to drive the progress and
 * failure dialogs. Media picked in onActivityResult goes out either as a token request over the
 * service connection or through the HTTP token queue that UploadHandler drains. Lifecycle methods
 * record activityState for the newest instance only, and onDestroy sets the final chat status and
 * unbinds.
 */
package com.landaria.echatsdk.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.echat.audio.AudioPlayManager;
import com.echat.jzvd.JZDataSource;
import com.echat.jzvd.JZVideoPlayer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.IEChatConnectService;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.ChatManager;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.MessageReceiver;
import com.landaria.echatsdk.data.source.WebSocketMessageDataSource;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.DialogMessage;
import com.landaria.echatsdk.model.DialogMessageCallBack;
import com.landaria.echatsdk.model.EchatMessage;
import com.landaria.echatsdk.model.ExtraParamConfig;
import com.landaria.echatsdk.model.FilesData;
import com.landaria.echatsdk.model.MapPoi;
import com.landaria.echatsdk.model.MessageRules;
import com.landaria.echatsdk.model.PreViewImageMesage;
import com.landaria.echatsdk.model.SDKGlobeData;
import com.landaria.echatsdk.model.ToastMessage;
import com.landaria.echatsdk.model.UploadMediaObject;
import com.landaria.echatsdk.model.VideoMessage;
import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.model.VoiceMessage;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.model.msg.local.FileLocalMsg;
import com.landaria.echatsdk.model.msg.local.ImageLocalMsg;
import com.landaria.echatsdk.model.msg.local.LocalMsg;
import com.landaria.echatsdk.model.msg.local.VideoLocalMsg;
import com.landaria.echatsdk.model.msg.local.VoiceLocalMsg;
import com.landaria.echatsdk.model.msg.send.RequestUploadMsg;
import com.landaria.echatsdk.service.DownloadService;
import com.landaria.echatsdk.service.EChatService;
import com.landaria.echatsdk.service.EChatThirdFastbootService;
import com.landaria.echatsdk.service.UploadV2Service;
import com.landaria.echatsdk.ui.activity.chat.GalleryEvent;
import com.landaria.echatsdk.ui.activity.chat.RecordEvent;
import com.landaria.echatsdk.ui.base.CustomVideoPlayerStandard;
import com.landaria.echatsdk.ui.base.EWebviewActivity;
import com.landaria.echatsdk.ui.base.ListFragmentDialog;
import com.landaria.echatsdk.ui.base.WebViewActivity;
import com.landaria.echatsdk.ui.interfaces.WebViewJavascriptBridge;
import com.landaria.echatsdk.ui.interfaces.WebviewBridgeCallback;
import com.landaria.echatsdk.utils.AppExecutors;
import com.landaria.echatsdk.utils.EChatConstants;
import com.landaria.echatsdk.utils.EChatMessageSubscription;
import com.landaria.echatsdk.utils.EChatNotification2Utils;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.EncryptUtils;
import com.landaria.echatsdk.utils.FileIOUtils;
import com.landaria.echatsdk.utils.FileUtils;
import com.landaria.echatsdk.utils.ImageUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.NetworkUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.SPUtils;
import com.landaria.echatsdk.utils.ServiceUtils;
import com.landaria.echatsdk.utils.ThreadUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.customMediaPlayer.JZCustomMediaSystem;
import com.landaria.echatsdk.utils.customMediaPlayer.JZMediaIjkplayer;
import com.landaria.echatsdk.utils.helper.PermissionHelper;
import com.landaria.echatsdk.utils.luban.CompressTask;
import com.landaria.echatsdk.utils.luban.OnCompressListener;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.ConnectionErrorManagerUtils;
import com.landaria.echatsdk.utils.privacy.FileNameUtils;
import com.landaria.echatsdk.utils.privacy.H5ResourceManager;
import com.landaria.echatsdk.utils.privacy.HttpManager;
import com.landaria.echatsdk.utils.privacy.I18PublicUtils;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;
import com.landaria.echatsdk.utils.privacy.PrivacyPrefs;
import com.landaria.echatsdk.utils.privacy.UrlUtils;
import com.landaria.imagebrowser.ImageBrowser;
import com.landaria.imagebrowser.engine.EChatEngine;
import com.landaria.imagebrowser.listeners.OnPageChangeListener;
import com.landaria.imagebrowser.model.ImageBrowserConfig;
import com.landaria.imagebrowser.model.ImagesModel;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Chat screen that hosts the web page. It bridges page requests (media selection, dialogs, toasts,
 * network type, video playback) to native code and reports upload and voice-message progress back
 * through loadJSFun and loadJSConnectionFun.
 *
 * Binds the connect service through ServiceConnection. MainHandler messages poll page and
 * connection state and drive the loading and failure dialogs.
 */
public class EChatChatActivity extends EWebviewActivity implements ServiceConnection, WebviewBridgeCallback {

    /**
     * Intent extra key read in onCreate. When the extra is present it overrides the default of
     * activeOffline, so a launcher can force the low-version page path on any API level, or force
     * the service path.
     */
    public static final String TEMP_LOW_ANDROID = "TEMP_LOW_ANDROID";
    private final String logTag = "EChat_UI";


    /**
     * Layout shown in place of the web content while there is no network. showNoNetwork and
     * showWebview swap it with contentContainer.
     */
    protected LinearLayout loadingLayout;
    /**
     * Created on the main looper in onCreate. Every polling message (page ready, connect,
     * heartbeat, chat ready, status checks) runs here, and bridge and worker threads post their UI
     * work to it.
     */
    MainHandler mainHandler;
    protected Toolbar toolbar;
    protected ImageView leftIcon;
    protected TextView titleView;
    protected FrameLayout contentContainer;
    /**
     * Local-broadcast receiver for new SDK messages. It is registered in registerReceivers and
     * unregistered in onDestroy.
     */
    private SdkMessageReceiver messageReceiver;
    /**
     * Listens for the system connectivity broadcast. It is registered with the activity context
     * and unregistered and nulled in onDestroy.
     */
    private NetworkChangeReceiver networkReceiver;
    // 正在选择/上传媒体时为 true，防止重复触发
    private boolean loaded;
    /**
     * Defaults to true below Lollipop, and onCreate lets the TEMP_LOW_ANDROID extra override it.
     * When true the service is never bound: initChat builds the low-version page URL, most
     * MainHandler messages return at once, and lifecycle changes reach the page as EchatReConnect
     * and EchatActiveOffline script calls.
     */
    private boolean activeOffline = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected. MSG_CONNECT,
     * MSG_HEARTBEAT and MSG_CHAT_READY reschedule themselves every 50 ms while it is null. Bridge
     * calls and lifecycle methods call it directly inside try/catch blocks.
     */
    private IEChatConnectService connectService = null;
    /**
     * Only read in onStop, where true keeps AudioPlayManager playing after the activity stops.
     */
    boolean hasPermission = false;
    /** The voice message playing, so that a second tap on it stops it. */
    String currentUrl = "";
    /**
     * Starts true, which makes MSG_HEARTBEAT wait. loadChatConfig clears it when the intent
     * carried no configuration. Otherwise MSG_CHAT_READY clears it after handing the configuration
     * to the core. So the heartbeat connect always follows the configuration hand-off.
     */
    private boolean chatStarted = true;
    /**
     * Set whenever a failure dialog is shown. The close_dialog_* native commands dismiss dialogs
     * and re-run the page check only while it is true.
     */
    private boolean alertShowing = false;
    /**
     * Recomputed by updateChatEndedState as true for core statuses 2, 4, 6, 7, 8, 9, 10, 11 and
     * 15. close_dialog_handle_chat_success forces it to true. While it is true, a network loss
     * does not reset the chat, and the status polls stop retrying.
     */
    private boolean chatEnded = false;
    /**
     * Set by the page's pageReady bridge call and never cleared here. MSG_CONNECT and
     * MSG_CHECK_PAGE_READY finish their work only once it is true.
     */
    private boolean pageReady = false;

    /**
     * Starts at -1. configureWebView sets it to 2 when it loads without cache, and so does a
     * page-ready timeout in MainHandler.
     */
    private int cacheMode = -1;
    /**
     * Sampled in onCreate and refreshed by the refresh button and the connectivity receiver.
     * MSG_CONNECT does nothing while it is false, and updateTitleBar then shows the no-network
     * title whatever the chat state.
     */
    private boolean networkConnected = true;
    /**
     * Tracks whether the web content (true) or the no-network layout (false) is showing. This lets
     * showNoNetwork and showWebview act only when the state really changes.
     */
    private boolean isTitleVisible = true;
    /**
     * Marks that initChat has run. In service mode that means loadChatConfig registered the
     * message listener and bound the service, and onDestroy undoes both only when this is set.
     */
    private boolean initStarted = false;
    /**
     * Set by every outcome of the H5 resource update listener, or at once in low-version mode.
     * MSG_ID_GALLERY keeps polling every 100 ms until it is true.
     */
    private boolean bridgeReady = false;
    /**
     * True only after a successful H5 resource update. When MSG_ID_GALLERY sees it, the page is
     * reloaded bypassing the cache so the new resources take effect.
     */
    private boolean cacheClearNeeded = false;
    /**
     * Receives the local download-video broadcast and offers the save choice.
     */
    private VideoDownloadReceiver videoDownloadReceiver;

    /**
     * Set in onServiceConnected on the first connection. Later rebinds from reconnectService
     * therefore do not kick MSG_CONNECT and MSG_HEARTBEAT again.
     */
    boolean isPageLoaded = false;

    /**
     * Voice recorder wrapper. It is stopped in onStop and onDestroy so that no recording outlives
     * the visible screen.
     */
    RecordEvent recordEvent = new RecordEvent();
    /**
     * Opens the media picker and decodes its result in onActivityResult.
     */
    private GalleryEvent galleryEvent = new GalleryEvent();


    /**
     * Raw status string from the page's chatStatus bridge call, read by updateTitleBar in
     * low-version mode. A value such as end-2-0 is split on '-', and a third part of 0 resets this
     * field to unKnown.
     */
    private String chatStatus = "unKnown";
    /**
     * Staff name from the page's chatStaffInfo call. It is cleared when an end status with final
     * part 0 is seen.
     */
    private String staffNickName = null;
    /**
     * Read by onPrepareOptionsMenu to show or hide the close item. It is changed through
     * setMenuEnabled.
     */
    private boolean menuEnabled = true;
    /**
     * Volatile because handlePreviewImgMsg reads it on a disk thread, so work that finishes after
     * onDestroy is dropped.
     */
    volatile boolean isDestroyed = false;

    /**
     * Runs on the MediaHandler HandlerThread started in onCreate. onDestroy quits its looper,
     * which also ends the one-second upload poll.
     */
    private UploadHandler uploadHandler = null;
    /**
     * Filled by enqueueUpload and drained one entry per tick by UploadHandler.
     */
    private final Queue<UploadMediaObject> uploadQueue = new LinkedList<>();

    /**
     * Retry interval of MSG_CONNECT. With the limit of 25 retries the wait is bounded to about 25
     * × 200 ms = 5 s before the failure dialog.
     */
    private static final long SHORT_DELAY_MS = 200L;
    private static final long LONG_DELAY_MS = 5000L;

    public static final int MODE_SIXTEEN = 0x00000010;

    /**
     * Registered in loadChatConfig and unregistered in onDestroy. It forwards a message only when
     * the host app has installed a chat UI callback, passing this activity as context.
     */
    private final EChatMessageSubscription.OnSubscribeCallback messageCallback = new EChatMessageSubscription.OnSubscribeCallback() {
        @Override
        public void onMessage(EChatMessageSubscription.Message message) {
            //在接收到消息时处理消息
            if (EChatMessageSubscription.getInstance().getChatUICallback() != null) {
                EChatMessageSubscription.getInstance().getChatUICallback().onMessage(EChatChatActivity.this, message);
            }
        }
    };


    /**
     * Recreated by every startRefreshAnimation call and cancelled by stopRefreshAnimation.
     */
    private ObjectAnimator loadingAnimator;
    private float animatorValue;
    private String lastMessage;
    /**
     * Read from the intent in loadChatConfig or initLowVersionChat. MSG_CHAT_READY passes it to
     * the core and then nulls it, so later readers such as callJsWithVisitorInfo fall back to the
     * core's copy.
     */
    private ChatParamConfig chatConfig;
    /**
     * Extra routing configuration from the intent. It is passed to the core by MSG_CHAT_READY and
     * preferred over the core's copy in callJsWithVisitorInfo.
     */
    private ExtraParamConfig extraConfig;
    String tempFilePath;
    private ArrayMap<String, String> paramMap;


    // message ids are handed out in sequence starting at 100
    private static int sNextMessageId = 100;

    /**
     * Static fields initialise in textual order, so these ids come out as MSG_CHECK_PAGE_READY
     * 100, MSG_CONNECT 101, MSG_HEARTBEAT 102, MSG_CHAT_READY 103, DEFAULT_REQUEST_CODE 104,
     * DEFAULT_RESULT_CODE 105, MSG_ID_VOICE_PLAY 106, and so on up to MSG_CHECK_ALIVE 113.
     * Reordering the declarations renumbers them but keeps them distinct.
     */
    private static final int MSG_CHECK_PAGE_READY = sNextMessageId++;
    private static final int MSG_CONNECT = sNextMessageId++;
    private static final int MSG_HEARTBEAT = sNextMessageId++;
    private static final int MSG_CHAT_READY = sNextMessageId++;

    /**
     * MainHandler message ids taken from the same sequence. DEFAULT_REQUEST_CODE cancels page and
     * connect polling when the network drops, and DEFAULT_RESULT_CODE polls the chat status after
     * handleDialog.
     */
    private static final int DEFAULT_REQUEST_CODE = sNextMessageId++;
    private static final int DEFAULT_RESULT_CODE = sNextMessageId++;
    private static final int MAX_QUEUE_SIZE = 25;
    /**
     * When handled, removes every pending polling message: page check, status check, chat ready,
     * heartbeat and connect.
     */
    private static final int MSG_ID_VOICE_PLAY = sNextMessageId++;
    public static final int MODE_DEFAULT = 1;

    /**
     * Stops page-ready and chat-status polling once the page has removed its loading view or the
     * chat has settled.
     */
    private static final int MSG_CANCEL_CHECKS = sNextMessageId++;

    /**
     * Polls the H5 resource update started in initChat every 100 ms.
     */
    private static final int MSG_ID_GALLERY = sNextMessageId++;
    /**
     * 处理上传的 Handler 事件 id
     */
    private static final int MSG_POLL_UPLOAD = sNextMessageId++;
    private static final int MSG_LOAD_URL = sNextMessageId++;
    private static final int MSG_RELOAD_PAGE = sNextMessageId++;
    private static final int MSG_CHAT_PROGRESS_DIALOG = sNextMessageId++;
    private static final int MSG_CHECK_ALIVE = sNextMessageId++;


    /**
     * Set by the page's restartChat call. The next updateTitleBar in service mode then shows the
     * waiting title once and clears the flag.
     */
    private boolean isContinueChat = false;
    ImagesModel imagesModel;
    /**
     * Pending chooser result. onFileChooserDismissed delivers it to the waiting WebView callback
     * and then clears it.
     */
    Uri cameraUri;
    /**
     * Chooser callback from the older WebView openFileChooser path, answered by
     * onFileChooserDismissed.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Chooser callback from onShowFileChooser. WebView expects one answer per chooser, null
     * meaning cancelled, before it will open another.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;

    /**
     * Taken from EChatCore in onCreate. It supplies the main-thread, disk, network and work
     * executors used across this class.
     */
    AppExecutors executorProvider;
    /**
     * Last code passed to onCallbackCode.
     */
    private int lastCallbackCode;
    /**
     * Created on first onResume, registered on each resume and unregistered on each pause, so it
     * only hears completions while the activity is in the foreground.
     */
    private ChatDownloadCompleteReceiver downloadReceiver;

    /**
     * Set when the user picks camera or gallery in the chooser sheet. The sheet's dismiss listener
     * then leaves the WebView callback unanswered until onActivityResult supplies the file.
     * onFileChooserDismissed clears it.
     */
    boolean isDownloading = false;
    boolean isUploading = false;
    private final int defaultState = 0;
    /**
     * Page position of the image browser, updated by onPageSelected. The look-original and
     * download buttons and the download completion all read it.
     */
    int imageIndex;
    public static final int TYPE_VOICE = 0x00000008;

    public static final int TYPE_VIDEO = 0x00000002;

    /**
     * hashCode of the most recently created instance. setActivityState, setChatFlag and
     * onDestroy's pool cancellation act only for that instance, so destroying an older instance
     * cannot overwrite the newer one's state.
     */
    private static volatile int activeInstanceId;
    /**
     * Lifecycle state of the newest instance as written here: 1 created, 2 started or resumed, 4
     * paused, 8 stopped, 16 destroyed. ChatDownloadCompleteReceiver opens finished downloads only
     * in state 2.
     */
    public static int activityState;

    public final static int DEFAULT_CACHE_MODE = 0x00000004;

    /**
     * False on the first onStart and set by onStop, so only a return from the background makes
     * onStart resume the service connection.
     */
    private boolean isFirstLoad;

    /**
     * Ids returned by enqueueDcimDownload. When one of these completes, the receiver shows a saved
     * toast instead of opening the file.
     */
    private final ArrayList<Long> downloadIds = new ArrayList<>();

    public static final int DEFAULT_CHAT_MODE = 4;

    private float density;

    public static final int STATE_STOP = 4;

    /**
     * Last rotation angle of the refresh icon, in degrees. A restarted animation continues from
     * this angle instead of jumping back to 0.
     */
    private float mLastScale;

    /**
     * Page URL built by loadChatConfig or initLowVersionChat, loaded by configureWebView and
     * reloaded by the load-fail dialog's retry.
     */
    private String chatUrl;

    public static final int STATE_PAGE_INVISIBLE = 4;
    public static final int STATE_CLOSE = 16;

    /**
     * True from showFileChooser until onActivityResult. While it is set, onStop does not tell a
     * low-version page that the visitor went offline.
     */
    private boolean awaitingResult;

    /**
     * Maps a content URI string to its local cached path. It is created on first use with capacity
     * 100.
     */
    private ArrayMap<String, String> cacheMap;

    public static final int MODE_FOUR = 4;

    boolean serviceBound;

    public static final int MODE_ALTERNATE = 4;

    /**
     * Set on the WebView only in low-version mode. It chooses between the browser, a direct
     * download, and a permission request followed by a download.
     */
    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                long contentLength) {
            // When the core was not configured with write-storage permission, the download is
            // handed to the browser.
            if (!EChatCore.getInstance().hasWriteStoragePermission()) {
                EChatUtils.openBrowser(EChatChatActivity.this, url);
            } else if (hasStoragePermission()) {
                // Storage already granted, so the download starts at once. Otherwise the storage
                // group is requested and the download runs only on grant.
                downloadFile(url, contentDisposition, mimeType);
            } else {
                // ask for storage access before downloading
                PermissionUtils.permission("android.permission-group.STORAGE").rationale(new PermissionUtils.PermissionRationale() {
                    @Override
                    public void rationale(PermissionUtils.PermissionRationale.RationaleRequest shouldRequest) {
                        PermissionHelper.showRationaleDialog(shouldRequest, EChatChatActivity.this);
                    }
                }).callback(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        downloadFile(url, contentDisposition, mimeType);
                    }

                    @Override
                    public void onDenied() {
                        PermissionHelper.showDeniedDialog(EChatChatActivity.this);
                    }
                }).request();
            }
        }
    };

    /**
     * Every overload ends in the four-argument form, using a null extra config and hasVisitor
     * false where none is given.
     */
    public static void startChat(Context mContext, ChatParamConfig mChatConfig) {
        startChat(mContext, mChatConfig, false);
    }


    public static void startChat(Context mContext, ChatParamConfig mChatConfig, ExtraParamConfig mExtraParamConfig) {
        startChat(mContext, mChatConfig, mExtraParamConfig, false);

    }

    public static void startChat(Context mContext, ChatParamConfig mChatConfig, boolean hasVisitor) {
        startChat(mContext, mChatConfig, null, hasVisitor);
    }

    /**
     * Configs travel as parcelable extras read back in loadChatConfig and initLowVersionChat. The
     * public language helper is set up before the activity starts, so its strings already use the
     * chosen language. The route flag extra is always put, so the launched intent always has
     * extras for onCreate to read.
     */
    public static void startChat(Context mContext, ChatParamConfig mChatConfig, ExtraParamConfig mExtraConfig, boolean hasVisitor) {

        Intent intent = new Intent();
        intent.setClass(mContext, EChatChatActivity.class);
        if (mChatConfig != null) {
            intent.putExtra("activity_extra_chatparam", mChatConfig);
            if (!TextUtils.isEmpty(mChatConfig.getLan())) {
                I18PublicUtils.getInstance(mContext).init(mChatConfig.getLan());
            }
        }
        if (mExtraConfig != null) {
            intent.putExtra("activity_extra_extraparam", mExtraConfig);
        }
        intent.putExtra("activity_extra_changeroute", hasVisitor);
        mContext.startActivity(intent);
    }

    /**
     * invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, which shows or
     * hides the close item from menuEnabled.
     */
    private void setMenuEnabled(boolean enable){
        this.menuEnabled = enable;
        invalidateOptionsMenu();
    }

    /**
     * A parse failure or a missing staffNickName key is swallowed, leaving the previous name and
     * title unchanged.
     */
    private void parseStaffNickName(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            staffNickName = jsonObject.getString("staffNickName");
            updateTitleBar();
        } catch (Exception e) {
        }
    }

    /**
     * Chooses the title and close-menu state. Loss of network wins over everything. In low-version
     * mode the choice follows the page's chatStatus string, and in service mode it follows
     * EChatCore's numeric chat status. showTitle posts to the main thread, so callers on the
     * bridge thread reach the view only through that post.
     */
    private void updateTitleBar() {
        if (!networkConnected){
            showTitle(I18nUtils.getInstance(this).getString("noNetWork"));
        } else if (activeOffline) {
            // unKnown is the starting value and the value left after an ended chat is cleared, so
            // the title is blank spaces and the menu is hidden.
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

                if (lastEnd.equals("0")){
                    staffNickName = null;
                    chatStatus = "unKnown";
                }
            } else if ("exceptionEnd".equals(chatStatus)){
                setMenuEnabled(false);
                showTitle(I18nUtils.getInstance(this).getString("joinFailed"));
            }
        } else {
            // Service mode, last chat ended without being viewed: the stored staff name is shown,
            // and the close menu is enabled unless the core's unread status is 1.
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


    /**
     * Named preference store shared with the rest of the SDK. Here it supplies only the robot
     * nickname.
     */
    private SPUtils getChatSharedPrefs() {
        return SPUtils.getInstance("EChatSP");
    }

    /**
     * A null service and a remote failure both end up in the catch and are only logged, so callers
     * in MainHandler can call this without checking connectService.
     */
    private void disconnectService() {
        try {
            connectService.disconnect();
        } catch (Exception e) {
            LogUtils.eTag(logTag, e);
        }
    }

    /**
     * New-message and video-download broadcasts arrive through LocalBroadcastManager, and
     * connectivity through the system. All three are undone in onDestroy.
     */
    private void registerReceivers() {

        messageReceiver = new SdkMessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.landaria.echatsdk.action.new_msg_received");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);

        networkReceiver = new NetworkChangeReceiver();
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, networkFilter);

        videoDownloadReceiver = new VideoDownloadReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(videoDownloadReceiver, new IntentFilter("com.echat.chat.action.DOWNLOAD_VIDEO"));
    }

    /**
     * Posting lets the bridge thread and receivers finish the activity on the main thread.
     */
    private void finishActivity() {
        mainHandler.post(EChatChatActivity.this::finish);
    }

    /**
     * Answers the page's getVisitorId request by calling the page function named in callbackFun
     * with a JSON object of visitor identity, data, tag, the visitor event and routing fields. An
     * empty callback name sends nothing.
     */
    private void callJsWithVisitorInfo(String callbackFun){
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
            params.putOpt("echatTag", EChatCore.getInstance().getChatParamConfig().getEchatTag());

            // Visitor event precedence: this launch's config first, then the core's parameter
            // config, then the core's own stored event. The first non-null one is serialized into
            // the payload.
            VisEvt visEvt = null;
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

            // Routing fields come from this launch's extra config when present, otherwise from the
            // core's. They are added only if one of the two exists.
            if (extraConfig != null || EChatCore.getInstance().getExtraParamConfig() != null) {
                ExtraParamConfig extraParamConfig =
                        extraConfig == null ? EChatCore.getInstance().getExtraParamConfig() : extraConfig;
                params.putOpt("acdStaffId", extraParamConfig.getAcdStaffId());
                params.putOpt("acdType", extraParamConfig.getAcdType());
            }
        } catch (JSONException e) {
        }
        // The script call runs on the core's background executor, so the bridge thread returns
        // without waiting for it.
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
        if (!TextUtils.isEmpty(voiceMessage.localFile)){
            File file = new File(voiceMessage.localFile);
            if (file != null && file.exists())
                voiceUrl = voiceMessage.localFile;
        }
        String finalFilePath = voiceUrl;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                waitSocketChatSendVoice(type, recordTime, EChatChatActivity.this, finalFilePath);
            }
        });
    }

    /**
     * Runs the page's voice action (init, record, play...) on the calling thread.
     */
    private void waitSocketChatSendVoice(String action, int value, Activity activity, String playUrl) {
        new AudioActionTask(this, action, value, activity, playUrl).run();
    }

    /**
     * Relays recorder events to the page and sends finished recordings.
     */
    private class RecordEventListener implements RecordEvent.OnEventCallback {
        @Override
        public void onEvent(String event) {
            // Each recorder event string is passed to the page unchanged.
            EChatChatActivity.this.loadJSFun(event);
        }

        @Override
        public void onRecordFinished(Uri uri, int action) {
            if (uri == null) {
                return;
            }
            EChatChatActivity.this.sendVoiceMessage(uri, action);
        }
    }

    /**
     * Drains uploadQueue one item per second on the upload thread. Each tick polls one object,
     * requests a token only when its sendStatus is 0, and re-arms itself, so three queued videos
     * start at 0 s, 1 s and 2 s. The tick keeps running on an empty queue until onDestroy quits
     * the looper.
     */
    private class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message m) {
            if (m.what != MSG_POLL_UPLOAD) return;

            // Dropping any pending tick first keeps a single poll chain even if queueUpload sent
            // an extra message.
            removeMessages(MSG_POLL_UPLOAD);

            UploadMediaObject next = uploadQueue.poll();
            if (next != null && next.sendStatus == 0) {
                requestUploadToken(next);
            }
            long delay = 1000;
            sendEmptyMessageDelayed(MSG_POLL_UPLOAD, delay);
        }
    }

    /**
     * Outcome of downloadViewImage for callers that need the saved path, such as the browser's
     * download button.
     */
    interface ResultCallback {
        void onSuccess(String data);

        void onFailure(String error);
    }

    /**
     * Receives the local com.echat.chat.action.DOWNLOAD_VIDEO broadcast. It reads the URL and file
     * name extras and lets the user choose whether to save the video.
     */
    class VideoDownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String intentAction = intent.getAction();
            Bundle bundle = intent.getExtras();

            if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(intentAction)) {

                String videoUrl = bundle.getString("extra_video_url");
                String videoName = bundle.getString("extra_video_file_name");
                showDownloadChoice(EChatChatActivity.this, videoUrl, videoName);
            }
        }
    }

    /**
     * Handles DownloadManager completions. Ids queued by enqueueDcimDownload are removed and
     * reported with a saved toast. Any other id is opened with a viewer, but only while the newest
     * instance is in state 2.
     */
    private class ChatDownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null || !DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                return;
            }

            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1L);

            if (downloadIds.contains(downloadId)) {
                downloadIds.remove(downloadId);

                ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
            } else {
                if (EChatChatActivity.activityState == 2) {
                    openCompletedDownload(getBaseContext(), downloadId);
                }
            }
        }
    }

    @Override
    public void handleDialog(final String type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("restartChat".equals(type)) {
                    LogUtils.wTag("EChat_UI", "handleDialog restartChat dismissProgressDialog");
                    // Clearing alertShowing here stops the close_dialog_* commands from re-running
                    // the page check for an alert that the restart has replaced.
                    alertShowing = false;
                    dismissProgressDialog();
                    showProgressDialog(I18nUtils.getInstance(getSelfContext()).getString("ui_chat_process_error_Reconnecting"));
                    mainHandler.sendEmptyMessageDelayed(DEFAULT_RESULT_CODE, 1000);
                } else if ("startChat".equals(type)) {
                    LogUtils.wTag("EChat_UI", "handleDialog startChat dismissProgressDialog");
                    dismissProgressDialog();
                    showProgressDialog(I18nUtils.getInstance(getSelfContext()).getString("connecting"));
                    mainHandler.sendEmptyMessageDelayed(DEFAULT_RESULT_CODE, 1000);
                } else if ("connectGetUnread".equals(type)) {
                    LogUtils.wTag("EChat_UI", "handleDialog connectGetUnread dismissProgressDialog");
                    dismissProgressDialog();
                    showProgressDialog(I18nUtils.getInstance(getSelfContext()).getString("connecting"));
                    mainHandler.sendEmptyMessageDelayed(DEFAULT_RESULT_CODE, 1000);
                }
            }
        });

    }

    @Override
    public void handleProgressDialog(final String type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("stop".equals(type)) {
                    LogUtils.wTag("EChat_UI", "handleProgressDialog dismissProgressDialog");
                    dismissProgressDialog();
                    mainHandler.sendEmptyMessage(MSG_CANCEL_CHECKS);
                }
            }
        });
    }

    @Override
    public void handleOpenMap() {
        final Activity activity = this;
        if (EChatSDK.getInstance().getMapLoader() != null) {
            executorProvider.mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        EChatSDK.getInstance().getMapLoader().openMap(activity, 17003);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI", e);
                    }
                }
            });
        } else {
            if (EChatCore.getInstance().isAmapAvailable()) {
                PermissionUtils.permission("android.permission-group.PHONE", "android.permission-group.LOCATION")
                        .rationale(new PermissionUtils.PermissionRationale() {
                            @Override
                            public void rationale(PermissionUtils.PermissionRationale.RationaleRequest rationaleRequest) {
                                PermissionHelper.showRationaleDialog(rationaleRequest, EChatChatActivity.this);
                            }
                        })
                        .callback(new PermissionUtils.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                startActivityForResult(new Intent(EChatChatActivity.this, GaodeMapActivity.class), 17003);

                            }

                            @Override
                            public void onDenied() {
                                PermissionHelper.showDeniedDialog(activity);
                            }
                        })
                        .request();
            } else {
                LogUtils.wTag("EChat_UI", "No Gaode Map library");
            }
        }
    }

    @Override
    public void handlePreviewImgMsg(final PreViewImageMesage previewImgMsg) {
        if (previewImgMsg != null && previewImgMsg.urls != null && previewImgMsg.urls.size() != 0) {
            LogUtils.wTag("EChat_UI", "handlePreviewImgMsg:" + JsonUtil.toJSON(previewImgMsg));

            // Checked before and after the disk work, so a preview requested just before
            // destruction does not open a browser on a dead activity.
            if (isDestroyed) {
                return;
            }

            final int previewPos = previewImgMsg.current;

            executorProvider.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    ImagesModel model = new ImagesModel();
                    ArrayList<ImagesModel.ImageBean> images = new ArrayList<>();
                    for (PreViewImageMesage.ImageUrls url : previewImgMsg.urls) {
                        ImagesModel.ImageBean image = new ImagesModel.ImageBean();
                        image.setId(url.clientFileId);
                        image.setBigUrl(url.bigImg);
                        image.setSmallUrl(url.smallImg);
                        fillImageUrl(url, image);
                        images.add(image);
                    }
                    model.setImageList(images);

                    if (isDestroyed) {
                        return;
                    }

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showImageBrowser(previewPos, model);
                        }
                    });
                }
            });
        }
    }

    /**
     * Uses the locally stored original when the repository has a record for this client file id
     * and identity key and the file still exists on disk, and marks the image as original.
     * Otherwise the small thumbnail URL is shown.
     */
    private void fillImageUrl(PreViewImageMesage.ImageUrls urls, ImagesModel.ImageBean image) {
        List<FilesData> files = EChatCore.getInstance().getFilesDataRepo().getFilesDataBySync(null, urls.clientFileId, urls.identityKey, null, null);
        if (!files.isEmpty()) {
            File file = new File(files.get(0).getFilePath());
            if (file.exists()) {
                image.setCurrentUrl(files.get(0).getFilePath());
                image.setOriginImage(true);
            } else {
                image.setCurrentUrl(urls.smallImg);
            }
        } else {
            image.setCurrentUrl(urls.smallImg);
        }
    }

    /**
     * Builds the overlay with close, look-original and download buttons, then opens the browser
     * over the WebView at the requested page. Button handlers read the browser's current list at
     * imageIndex rather than the model passed in.
     */
    private void showImageBrowser(final int previewPos, final ImagesModel model) {
        View shadeView = LayoutInflater.from(EChatChatActivity.this).inflate(R.layout.echat_layout_image_custom_view, null);
        final ImageView closeView = shadeView.findViewById(R.id.iv_close);
        final LinearLayout lookPicLayout = (LinearLayout) shadeView.findViewById(R.id.btn_look_pic);
        final TextView lookPicText = (TextView) shadeView.findViewById(R.id.tv_look_pic);
        final ImageView downloadView = shadeView.findViewById(R.id.iv_download);
        lookPicText.setText(I18nUtils.getInstance(EChatChatActivity.this).getString("full_image"));

        ArrayList<ImagesModel.ImageBean> imageList = model.getImageList();
        // the browser position is zero-based, the preview position one-based
        int index = previewPos - 1;
        // For example, current 3 opens page index 2, while current 0 would give -1 and is clamped
        // to 0.
        index = index >= 0 ? index : 0;
        ImagesModel.ImageBean imageBean = imageList.get(index);
        // An image already available as a local original needs no look-original button.
        if (imageBean.isOriginImage()) {
            executorProvider.mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    lookPicLayout.setVisibility(View.GONE);
                    lookPicText.setVisibility(View.GONE);
                }
            });

        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageBrowser.finishImageBrowser();
            }
        });
        // Downloads the original into the public downloads directory as "<id>_<url path>", then
        // hides the button when it finishes. Images that are already originals are skipped.
        lookPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagesModel.ImageBean currentBean = ImageBrowser.getActivityImageList().getImageList().get(imageIndex);
                if (!currentBean.isOriginImage()) {
                    downloadViewImage(currentBean.getId() + "_" + FileUtils.getUrlPath(currentBean.getBigUrl()), PathUtils.getExternalDownloadsPath(), currentBean, imageIndex, lookPicText, lookPicLayout, null);
                }
            }
        });

        // A local original that still exists is copied straight to the gallery. Otherwise the
        // original is downloaded first and then saved from the downloaded path.
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagesModel.ImageBean currentBean = ImageBrowser.getActivityImageList().getImageList().get(imageIndex);
                if (currentBean.isOriginImage() && !TextUtils.isEmpty(currentBean.getCurrentUrl()) && new File(currentBean.getCurrentUrl()).exists()) {
                    saveImageFile(currentBean.getCurrentUrl());
                } else {
                    downloadViewImage(currentBean.getId() + "_" + FileUtils.getUrlPath(currentBean.getBigUrl()), PathUtils.getExternalDownloadsPath(), currentBean, imageIndex, lookPicText, lookPicLayout, new ResultCallback() {
                        @Override
                        public void onSuccess(String path) {
                            saveImageFile(path);
                        }

                        @Override
                        public void onFailure(String error) {
                            ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this).getString("saveFail"));
                        }
                    });
                }
            }
        });
        ImageBrowser.with(EChatChatActivity.this)
                .setIndicatorHide(true)
                .setCustomShadeView(shadeView)
                .setCurrentPosition(index)
                .setImageEngine(new EChatEngine())
                .setScreenOrientationType(getScreenOrientation())
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        imageIndex = position;
                        ImagesModel imagesModel = ImageBrowser.getActivityImageList();
                        ImagesModel.ImageBean imageBean = imagesModel.getImageList().get(position);
                        if (imageBean.isOriginImage()) {
                            lookPicLayout.setVisibility(View.GONE);
                            lookPicText.setVisibility(View.GONE);
                        } else {
                            lookPicLayout.setVisibility(View.VISIBLE);
                            lookPicText.setVisibility(View.VISIBLE);
                            lookPicText.setText(I18nUtils.getInstance(EChatChatActivity.this).getString("full_image"));
                        }
                    }

                })
                .setImagesModel(model)
                .show(getWebView());
    }

    /**
     * Maps the core route mode to the browser orientation: 4 or -1 follow the default, 1 forces
     * portrait, and any other value forces landscape. The same route mode sets the activity's
     * requested orientation in onCreate.
     */
    private ImageBrowserConfig.ScreenOrientationType getScreenOrientation() {
        ImageBrowserConfig.ScreenOrientationType orientation;
        int mode = EChatCore.getInstance().getRouteMode();
        if (mode == EChatChatActivity.DEFAULT_CHAT_MODE || mode == -1) {
            orientation = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
        } else if (mode == 1) {
            orientation = ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait;
        } else {
            orientation = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Landscape;
        }
        return orientation;
    }

    /**
     * Shared storage request with the SDK's rationale dialog. The caller supplies what happens on
     * grant or denial.
     */
    private void requestStoragePermission(PermissionUtils.PermissionCallback callback) {
        PermissionUtils.permission("android.permission-group.STORAGE")
                .rationale(new PermissionUtils.PermissionRationale() {
                    @Override
                    public void rationale(PermissionUtils.PermissionRationale.RationaleRequest rationaleRequest) {
                        PermissionHelper.showRationaleDialog(rationaleRequest, EChatChatActivity.this);
                    }
                })
                .callback(callback)
                .request();
    }

    /**
     * Saves the bitmap shown in an ImageView to the gallery. Without storage permission it
     * requests the permission and calls itself again on grant. A drawable that is not a
     * BitmapDrawable leaves the bitmap null, and the save result then decides the toast.
     */
    void saveImageView(final ImageView imgView) {
        Log.i("EChat_UI", "DownloadImage -> downloadOriginImageByView");
        if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            imgView.buildDrawingCache(true);
            imgView.buildDrawingCache();
            Drawable d = imgView.getDrawable();
            boolean saveResult = false;
            Bitmap bitmap = null;
            try {
                bitmap = ((BitmapDrawable) d).getBitmap();
            } catch (Exception e) {
                LogUtils.eTag("EChat_UI", e);
            }
            // Below Lollipop the image is written into an app pictures directory, falling back to
            // an internal Images folder, and then copied into the public Pictures directory. The
            // save counts as successful only if both steps succeed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                String picturesDir = !TextUtils.isEmpty(PathUtils.getExternalAppPicturesPath()) ? PathUtils.getExternalAppPicturesPath() : (PathUtils.getInternalAppFilesPath() + File.separator + "Images");
                picturesDir = TextUtils.isEmpty(picturesDir) ? PathUtils.getExternalPicturesPath() + File.separator + "EChat" : picturesDir;
                String path = picturesDir + File.separator + "Picture_" + System.currentTimeMillis() + ".jpg";
                boolean result = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
                if (result) {
                    result = FileUtils.copyFile(path, PathUtils.getExternalPicturesPath() + File.separator + "Picture_" + System.currentTimeMillis() + ".jpg");
                }
                saveResult = result;
            } else {
                // From Lollipop on, the bitmap goes straight into a URI created by EChatUtils
                // under an EChat folder with a timestamped name.
                Uri insertUri = EChatUtils.makeImageFileUri(getBaseContext(), "EChat", "Picture_" + System.currentTimeMillis() + ".jpg");
                saveResult = EChatUtils.savetBitmapToUri(getBaseContext(), bitmap, insertUri);
            }
            // Turns the drawing cache off again after the save has read the drawable.
            imgView.buildDrawingCache(false);
            if (saveResult) {
                ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this).getString("saveSuccess"));
            } else {
                ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this).getString("saveFail"));
            }

        } else {
            requestStoragePermission(new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    saveImageView(imgView);
                }

                @Override
                public void onDenied() {
                    PermissionHelper.showDeniedDialog(EChatChatActivity.this);
                }
            });
        }
    }

    /**
     * Copies an existing file into the gallery on a disk thread, using the same API split as
     * saveImageView. A missing permission leads to a request and a retry.
     */
    private void saveImageFile(String filePath) {
        Log.i("EChat_UI", "DownloadImage -> saveFile");
        if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            executorProvider.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    boolean saveResult = false;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        String path = PathUtils.getExternalPicturesPath() + File.separator + System.currentTimeMillis() + ".jpg";
                        saveResult = FileUtils.copyFile(filePath, path);
                    } else {
                        Uri insertUri = EChatUtils.makeImageFileUri(getBaseContext(), "EChat", "Picture_" + System.currentTimeMillis() + ".jpg");
                        saveResult = EChatUtils.saveFileToUri(EChatChatActivity.this, filePath, insertUri);
                    }
                    if (saveResult) {
                        ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
                    } else {
                        ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveFail"));
                    }
                }
            });
        } else {
            requestStoragePermission(new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    saveImageFile(filePath);
                }

                @Override
                public void onDenied() {
                    PermissionHelper.showDeniedDialog(EChatChatActivity.this);
                }
            });
        }

    }

    /**
     * Copies a file into a new gallery URI on a disk thread without checking permissions first,
     * and toasts the result.
     */
    final void saveImageToGallery(final String filePath) {
        final Activity activity = this;
        executorProvider.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                Uri insertUri = EChatUtils.makeImageFileUri(getBaseContext(), "EChat", "Picture_" + System.currentTimeMillis() + ".jpg");

                if (EChatUtils.saveFileToUri(activity.getApplicationContext(), filePath, insertUri)) {
                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
                } else {
                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveFail"));
                }
            }
        });
    }

    /**
     * The image browser's download for callers outside this class: dir and name as they work
     * them out.
     */
    static void handleDownloadViewImage(EChatChatActivity activity, String filePath, String fileName, ImagesModel.ImageBean imageBean, int currIndex, TextView lookPicText, LinearLayout lookPicLayout, ResultCallback callback) {
        activity.downloadViewImage(fileName, filePath, imageBean, currIndex, lookPicText, lookPicLayout, callback);
    }

    /**
     * Resumable download of an image's big URL into filePath/fileName. On success it records the
     * file in the repository, reports the path to the callback, and updates the browser's state.
     * Failures go to the callback only.
     */
    private void downloadViewImage(String fileName, String filePath, final ImagesModel.ImageBean imageBean, final int currIndex, final TextView lookPicText, final LinearLayout lookPicLayout, final ResultCallback callback) {
        Log.i("EChat_UI", "DownloadImage -> handleDownloadViewImage");
        HttpManager.getInstance(EChatChatActivity.this).downloadResumable(imageBean.getBigUrl(), fileName, filePath, new HttpManager.ProgressCallback<File>() {
            ImagesModel.ImageBean currImageBean = imageBean;

            @Override
            public void onSuccess(final File file) {
                LogUtils.wTag("EChat_UI", "HttpManager.getInstance(EChatChatActivity.this).download onComplete file:" + file.toString());
                // Saving a FilesData record with the downloaded path lets fillImageUrl find the
                // local original the next time the preview opens.
                executorProvider.diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        FilesData filesData = new FilesData();
                        filesData.setServiceImgUrl(imageBean.getBigUrl());

                        filesData.setOriginImgUrl(file.toString());
                        filesData.setFileId(imageBean.getId());
                        filesData.setClientFileId(imageBean.getId());
                        filesData.setFilePath(file.toString());
                        filesData.setImgUrl(imageBean.getBigUrl());
                        EChatCore.getInstance().getFilesDataRepo().save(filesData, null);
                    }
                });
                // The callback runs on the download's callback thread, before the posted UI update
                // below.
                if (callback != null) {
                    callback.onSuccess(file.toString());
                }

                // The button is hidden only if the browser is still on the same image id and page
                // index as when the download began, so a finished download does not change another
                // page's buttons.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        currImageBean.setCurrentUrl(file.toString());
                        currImageBean.setOriginImage(true);
                        ImagesModel.ImageBean imageBean = ImageBrowser.getActivityImageList().getImageList().get(imageIndex);
                        if (imageBean != null && imageBean.getId().equals(currImageBean.getId()) && currIndex == imageIndex) {
                            lookPicLayout.setVisibility(View.GONE);
                            lookPicText.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onProgress(long downloaded, long total) {
            }

            @Override
            public void onFailure(String e) {
                LogUtils.eTag("EChat_UI", "DownloadImage HttpManager.getInstance(EChatChatActivity.this).downloadResumable：", e);
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void handleVideoMessage(final VideoMessage videoMessage) {
        if (videoMessage == null) {
            return;
        }
        if (TextUtils.isEmpty(videoMessage.title)) {
            videoMessage.title = "";
        }
        if (!TextUtils.isEmpty(videoMessage.localVideoPath)) {
            // Content URIs are checked through a resolver query, and plain paths with File.exists.
            if (EChatUtils.isContent(videoMessage.localVideoPath)) {
                Uri uri = Uri.parse(videoMessage.localVideoPath);
                if (!EChatUtils.queryUriFilexists(getBaseContext(), uri)) {
                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("playVideoError"));
                    return;
                }
            } else if (!new File(videoMessage.localVideoPath).exists()) {
                ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("playVideoError"));
                return;
            }
            playVideo(videoMessage.localVideoPath, videoMessage.title, null, null);
        } else if (!TextUtils.isEmpty(videoMessage.url)) {
            // For remote videos the file name and download URL go in as playVideo's third and
            // fourth arguments, which set the full-screen player's extra objects.
            playVideo(videoMessage.url, videoMessage.title, videoMessage.fileName, videoMessage.downloadUrl);
        } else {
            // no path in the message itself: look up the stored local message with the same client file id
            executorProvider.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Each stored message matching the id is tried in turn. A local path is played
                    // when present or still resolvable, otherwise the remote path, and a message
                    // with neither shows the play error.
                    for (WebSocketMessage message : EChatCore.getInstance().getWebSocketMessageRepo()
                            .getWebSocketMessagesBySyncInClientFileId(videoMessage.clientFileId)) {
                        LocalMsg localMsg = JsonUtil.toBean(message.getData(), VideoLocalMsg.class);
                        if (localMsg.getClientFileId().equals(videoMessage.clientFileId)) {
                            VideoLocalMsg videoLocalMsg = (VideoLocalMsg) localMsg;
                            if (!TextUtils.isEmpty(videoLocalMsg.localVideoPath)) {
                                if (!new File(videoLocalMsg.localVideoPath).exists()) {
                                    if (!EChatUtils.isContent(videoLocalMsg.localVideoPath)) {
                                        ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this.getBaseContext())
                                                .getString("playVideoError"));
                                        return;
                                    }
                                    Uri uri = Uri.parse(videoLocalMsg.localVideoPath);
                                    if (!EChatUtils.queryUriFilexists(EChatChatActivity.this.getBaseContext(), uri)) {
                                        ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this.getBaseContext())
                                                .getString("playVideoError"));
                                        return;
                                    }
                                }
                                EChatChatActivity.this.playVideo(videoLocalMsg.localVideoPath, videoMessage.title, null, null);
                                continue;
                            }
                            if (!TextUtils.isEmpty(videoLocalMsg.remoteVideoPath)) {
                                EChatChatActivity.this.playVideo(videoLocalMsg.remoteVideoPath, videoMessage.title, null, null);
                                continue;
                            }
                            LogUtils.eTag("EChat_UI",
                                    I18nUtils.getInstance(EChatChatActivity.this.getBaseContext())
                                            .getString("playVideoError"));
                            ToastUtils.showShort(I18nUtils.getInstance(EChatChatActivity.this.getBaseContext())
                                    .getString("playVideoError"));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCallbackCode(int code) {
        lastCallbackCode = code;
        if (code == 20001) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    openCameraOrRequest();
                }
            });
        } else if (code == 20003) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    openCameraOrRequest();
                }
            });
        }
    }

    @Override
    public void selectMedia(String type, int limit, boolean isCamera, int fileType) {
        if ("camera".equals(type)) {
            PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.MICROPHONE")
                    .rationale(new PermissionUtils.PermissionRationale() {
                        @Override
                        public void rationale(PermissionUtils.PermissionRationale.RationaleRequest request) {
                            PermissionHelper.showRationaleDialog(request, EChatChatActivity.this);
                        }
                    })
                    .callback(new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(EChatChatActivity.this, CameraActivity.class);
                            long uploadFileSize = ConfigStore.getGlobeData().uploadFileSize;
                            // When the server gave no size, the limit defaults to 5242880 bytes,
                            // which is 5 × 1024 × 1024.
                            intent.putExtra("extra_size", uploadFileSize == 0L ? 5242880L : uploadFileSize);
                            // The request code decides the send path in onActivityResult: 17021
                            // sends video through the service token request, 17022 through the
                            // HTTP upload queue.
                            if (isCamera) {
                                EChatChatActivity.this.startActivityForResult(intent, 17021);
                            } else {
                                EChatChatActivity.this.startActivityForResult(intent, 17022);
                            }
                        }

                        @Override
                        public void onDenied() {
                            PermissionHelper.showDeniedDialog(EChatChatActivity.this);
                        }
                    }).request();
        } else if ("gallery".equals(type)) {
            galleryEvent.openMediaPicker(this, isCamera, fileType);
        }
    }

    @Override
    public void reportUploadError(int type) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject data = new JSONObject();
            data.putOpt("errorFunctionName", "uploadMediaV2");
            data.putOpt("type", type);
            jsonObject.putOpt("functionName", "errorCallback");
            jsonObject.putOpt("value", data);
            loadJSFun(jsonObject.toString());
        } catch (JSONException e) {
            LogUtils.eTag("EChat_UI", e);
        }
    }

    /**
     * Tells the page about a queued media object before any token is fetched, so the page can show
     * a pending item.
     */
    public void notifyPrepareUpload(UploadMediaObject uploadMediaObject) {
        try {
            JSONObject data = new JSONObject();
            data.put("functionName", "prepareUpload");
            data.put("value", JsonUtil.fromJson(JsonUtil.toJSON(uploadMediaObject)));
            loadJSConnectionFun(data.toString());
        } catch (JSONException e) {
            LogUtils.eTag("EChat_UI", e);
        }
    }

    /**
     * Also used on failure: the token paths set sendStatus to 3 and report through this same
     * uploadSuccess message. The script call runs on a network thread.
     */
    public void notifyUploadSuccess(final UploadMediaObject uploadMediaObject) {
        LogUtils.iTag("[feat]", "error - " + JsonUtil.toJSON(uploadMediaObject));
        executorProvider.networkIO().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject data = new JSONObject();
                    data.put("functionName", "uploadSuccess");
                    data.put("value", JsonUtil.fromJson(JsonUtil.toJSON(uploadMediaObject)));
                    loadJSConnectionFun(data.toString());
                } catch (JSONException e) {
                    LogUtils.eTag("EChat_UI", e);
                }
            }
        });

    }

    /**
     * The page is told about the item in the same call that queues it, so the pending item appears
     * before the first poll picks it up.
     */
    private void enqueueUpload(String uri, int fileType) {
        final UploadMediaObject uploadMediaObject = new UploadMediaObject(uri,
                fileType);
        uploadQueue.offer(uploadMediaObject);
        notifyPrepareUpload(uploadMediaObject);
    }

    /**
     * Queues the item and starts the poll immediately unless a tick is already pending, in which
     * case the item waits for that tick.
     */
    private void queueUpload(String uri, int fileType) {
        enqueueUpload(uri, fileType);
        if (!uploadHandler.hasMessages(MSG_POLL_UPLOAD)) {
            uploadHandler.sendEmptyMessage(MSG_POLL_UPLOAD);
        }
    }

    /**
     * Fetches an upload token over HTTP for one queued object, using the work order token stored
     * by uploadMediaV2. On a usable token it starts UploadV2Service. Any other outcome marks the
     * object failed (sendStatus 3) and reports it to the page.
     */
    private void requestUploadToken(final UploadMediaObject uploadMediaObject) {
        int chatMode = EChatCore.getInstance().getChatMode();
        // The chat mode also indexes the token endpoint array, so anything outside 1..2 is forced
        // to 1. For example, mode 3 uses index 0, the same endpoint as mode 1.
        if (chatMode > 2 || chatMode < 1) {
            chatMode = 1;
        }
        final int uploadServiceType = chatMode;
        String s = "https://" + EChatCore.getInstance().getApiServerHost() + EChatConstants.HTTP_MEIDA_TOEKN[chatMode - 1];
        HttpManager.getInstance(this)
                .enqueueRequest(s, 0, new HashMap<String, String>() {
                    {
                        put("token", EChatCore.getInstance().getWorkOrderToken().token);
                        put("nonce", EChatCore.getInstance().getWorkOrderToken().nonce);
                        put("companyId", String.valueOf(EChatCore.getInstance().getCompanyId()));
                        put("requesterVisitorId", EChatCore.getInstance().getVisitorId());
                        put("fileType", String.valueOf(uploadMediaObject.fileType));
                        put("tokenNum", "1");
                    }
                }, new HttpManager.ResultCallback<String>() {

                    @Override
                    public void onSuccess(String response) {

                        JSONObject jsonResponse = JsonUtil.fromJson(response);
                        JSONObject jsonResult = jsonResponse.optJSONObject("result");
                        // Only a response with successful == 1 and result.dataType == 4 is treated
                        // as a token. The first element of result.data is the token object.
                        if (jsonResponse.optInt("successful") == 1
                                && jsonResult.optInt("dataType") == 4) {
                            JSONObject jsonTokenObject = jsonResult.optJSONArray("data").optJSONObject(0);
                            if (jsonTokenObject == null) {
                                updateUploadRetry();
                                uploadMediaObject.sendStatus = 3;
                                notifyUploadSuccess(uploadMediaObject);
                                return;
                            }
                            try {
                                // The chosen service type travels inside the token JSON so the
                                // upload service uses the same endpoint family.
                                jsonTokenObject.putOpt("uploadServiceType", uploadServiceType);
                            } catch (JSONException e) {
                                // the token is still usable without the service type
                            }
                            uploadMediaObject.tokenString = jsonTokenObject.toString();
                            LogUtils.iTag("[feat]", JsonUtil.toJSON(uploadMediaObject));
                            UploadV2Service.start(EChatChatActivity.this, uploadMediaObject);
                        } else {
                            updateUploadRetry();
                            uploadMediaObject.sendStatus = 3;
                            notifyUploadSuccess(uploadMediaObject);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        LogUtils.eTag("EChat_UI", error);
                        uploadMediaObject.sendStatus = 3;
                        notifyUploadSuccess(uploadMediaObject);
                    }
                });
    }

    /**
     * Counts consecutive bad token responses in the core's push status and flips chat mode between
     * 1 and 2 after three of them. Starting from 0, calls one to three raise it to 1, 2 and 3, and
     * the fourth sees 3 > 2, switches the mode and resets it to 0.
     */
    private void updateUploadRetry() {
        if (EChatCore.getInstance().getPushStatus() > 2) {
            if (EChatCore.getInstance().getChatMode() >= 2) {
                EChatCore.getInstance().setChatMode(1);
            } else if (EChatCore.getInstance().getChatMode() == 1) {
                EChatCore.getInstance().setChatMode(2);
            }
            EChatCore.getInstance().setPushStatus(0);
        } else {
            EChatCore.getInstance().setPushStatus(EChatCore.getInstance().getPushStatus() + 1);
        }

    }

    /**
     * On chat pool 5, turns a recorded file into a voice message. The page gets prepareUpload, the
     * service gets a token request with ft 3, and the message is stored. The page's voice callback
     * reports success with the duration or failure.
     */
    private void sendVoiceMessage(final Uri uri, final int duration) {
        getChatPool(5).execute(new ThreadUtils.ThreadTask() {
            @Override
            public Object doInBackground() throws RemoteException, JSONException {
                return buildResult();
            }

            @Override
            public void onSuccess(Object result) {
                notifyResult((JSONObject) result);
            }

            public JSONObject buildResult() throws RemoteException, JSONException {
                File file = new File(uri.getPath());
                JSONObject callbackJsonObject = new JSONObject();
                JSONObject callbackJsonObjectData = new JSONObject();
                callbackJsonObject.put("functionName", "voice");
                // A missing recording skips the message entirely and reports type fail after a
                // toast.
                if (file.exists()) {
                    callbackJsonObjectData.put("type", "success");
                    callbackJsonObjectData.put("duration", duration);
                    VoiceLocalMsg voiceLocalMsg = new VoiceLocalMsg();
                    voiceLocalMsg.localFile = uri.getPath();
                    voiceLocalMsg.duration = duration;
                    voiceLocalMsg.msgType = 1;
                    voiceLocalMsg.sendStatus = 1;
                    String fileMDFive = voiceLocalMsg.getClientFileId();
                    WebSocketMessage wsMessage = ChatHandler.buildWebSocketMessage(JsonUtil.toJSON(voiceLocalMsg), "voice_local", EChatCore.getInstance().getMessageGroupId(), voiceLocalMsg.getClientFileId());
                    JSONObject data = new JSONObject();
                    data.put("functionName", "prepareUpload");
                    data.put("value", JsonUtil.fromJson(JsonUtil.toJSON(voiceLocalMsg)));
                    // 在发送到 token 之前告知前端 UI 语音已发送
                    loadJSConnectionFun(data.toString());
                    RequestUploadMsg msg = new RequestUploadMsg();
                    msg.setEt(msg.getEt());
                    msg.ft = 3;
                    msg.clientFileId = fileMDFive;
                    msg.voiceDuration = duration;
                    msg.uploadServiceType = EChatCore.getInstance().getChatMode();
                    // When the SDK connection is down, no request is sent. The stored copy is
                    // marked failed (sendStatus 3) and the page gets an uploadProgress update, so
                    // the item shows as failed instead of waiting for a token.
                    if (isChatRunning()) {
                        connectService.sendMessage(JsonUtil.toJSON(msg));
                    } else {
                        LogUtils.iTag("EChat_UI", "send Request token and network down, mark fail");
                        voiceLocalMsg.sendStatus = 3;
                        JSONObject progressBean = new JSONObject();
                        progressBean.put("functionName", "uploadProgress");
                        progressBean.put("value", JsonUtil.fromJson(JsonUtil.toJSON(voiceLocalMsg)));
                        loadJSConnectionFun(progressBean.toString());
                        wsMessage.setData(JsonUtil.toJSON(voiceLocalMsg));
                    }
                    // Saving happens in both cases, so a failed voice message stays in the
                    // history.
                    EChatCore.getInstance().getWebSocketMessageRepo().save(wsMessage, new WebSocketMessageDataSource.GetMessageIdCallback() {

                        @Override
                        public void onLoaded(Long connectImId) {

                        }
                    });
                } else {
                    ToastUtils.showShortSafe(I18nUtils.getInstance(getBaseContext()).getString("voiceRecordFail"));
                    callbackJsonObjectData.put("type", "fail");
                }
                callbackJsonObject.put("value", callbackJsonObjectData);
                return callbackJsonObject;
            }

            public void notifyResult(JSONObject callbackJsonObject) {
                loadJSFun(callbackJsonObject.toString());
            }

            @Override
            public void onCancel() {
                LogUtils.eTag("EChat_UI", "cancel send voice msg");
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag("EChat_UI", t);
            }
        });
    }

    /**
     * Plays in full screen from a network thread. An empty URL toasts a failure. A host player
     * loader takes precedence over the bundled player.
     */
    private void playVideo(String cdnVideoUrl, String videoTitle, String thumbnailUrl, String droodleUrl) {
        executorProvider.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(cdnVideoUrl)) {

                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("playVideoFail"));
                    return;
                }
                if (EChatSDK.getInstance().getPlayerLoader() != null) {
                    try {
                        EChatSDK.getInstance().getPlayerLoader().playerVideo(EChatChatActivity.this, videoTitle, cdnVideoUrl, thumbnailUrl, droodleUrl);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI", e);
                    }
                } else {
                    LogUtils.iTag("EChat_UI", "playVideo: url:" + cdnVideoUrl + ",title:" + videoTitle);
                    // The system player is installed first, then replaced by ijkplayer if creating
                    // and releasing one succeeds. A missing class or native library leaves the
                    // system player in place.
                    JZVideoPlayer.setMediaInterface(new JZCustomMediaSystem());
                    boolean usedIjk = false;
                    try {
                        // throws NoClassDefFoundError when ijkplayer is not on the classpath,
                        // UnsatisfiedLinkError when its native libraries do not load
                        new IjkMediaPlayer().release();
                        JZVideoPlayer.setMediaInterface(new JZMediaIjkplayer());
                        usedIjk = true;
                    } catch (NoClassDefFoundError | UnsatisfiedLinkError error) {
                        // keep the system media player
                    }
                    try {
                        JZDataSource jzDataSource = null;
                        // ijkplayer is given an opened file descriptor for content URIs, while the
                        // system player takes the URI string itself.
                        if (EChatUtils.isContent(cdnVideoUrl)) {
                            if (usedIjk) {
                                FileDescriptor fileDescriptor = EChatUtils.getUri2Fd(getBaseContext(), Uri.parse(cdnVideoUrl));
                                jzDataSource = new JZDataSource(fileDescriptor);
                            } else {
                                jzDataSource = new JZDataSource(cdnVideoUrl);
                            }
                        } else {
                            jzDataSource = new JZDataSource(cdnVideoUrl);
                            // With a third argument present, the data source carries it together
                            // with the fourth argument, or the video URL when that is null, as the
                            // player's extra objects.
                            if (!TextUtils.isEmpty(thumbnailUrl)) {
                                String urlTitle = droodleUrl;
                                if (urlTitle == null) {
                                    urlTitle = cdnVideoUrl;
                                }
                                jzDataSource.objects = new Object[]{thumbnailUrl, urlTitle};
                            }
                        }
                        // The player's normal orientation follows the core route mode, like the
                        // activity itself.
                        JZVideoPlayer.NORMAL_ORIENTATION = EChatCore.getInstance().getRouteMode();
                        JZVideoPlayer.startFullscreen(EChatChatActivity.this, CustomVideoPlayerStandard.class, jzDataSource);
                    } catch (Throwable e) {
                        LogUtils.eTag("EChat_UI", e);
                        ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("playVideoFail"));
                    }
                }
            }
        });
    }

    @Override
    public void showToastMessage(ToastMessage message) {
        if (message == null) {
            return;
        }
        switch (message.type) {
            case "short":
                ToastUtils.showShortSafe(message.message);
                break;
            case "long":
                ToastUtils.showLongSafe(message.message);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendNetworkType() {
        final NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadJSFun(EchatMessage.of("getNetworkType", networkType.name()).toJSONString());
            }
        });
    }

    @Override
    public void showDialog(DialogMessage dialogMessage) {
        if (dialogMessage == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(EChatChatActivity.this);
        builder.setTitle(dialogMessage.title)
                .setMessage("" + dialogMessage.message);
        switch (dialogMessage.type) {
            case "alert":
                builder.setCancelable(false);
                // Missing labels fall back to the localized OK, so alert always has one button.
                // Its reply carries code 0.
                if (dialogMessage.buttonLabels == null || dialogMessage.buttonLabels.length < 1) {
                    dialogMessage.buttonLabels = new String[]{I18nUtils.getInstance(EChatChatActivity.this)
                            .getString("ok")
                    };
                }
                builder.setPositiveButton(dialogMessage.buttonLabels[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LogUtils.iTag("EChat_UI", which);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                loadJSFun(EchatMessage.of("dialog", new DialogMessageCallBack(0, null).toJSONString()).toJSONString());
                            }
                        });
                    }
                });
                break;
            case "confirm":
                builder.setCancelable(false);
                // Fewer than two labels are replaced by OK and Cancel. The first label is the
                // negative button and replies with code 1, and the second replies with code 0, so
                // with the defaults OK answers 1 and Cancel answers 0.
                if (dialogMessage.buttonLabels == null || dialogMessage.buttonLabels.length < 2) {
                    dialogMessage.buttonLabels = new String[]{I18nUtils.getInstance(EChatChatActivity.this)
                            .getString("ok")
                            , I18nUtils.getInstance(EChatChatActivity.this)
                            .getString("cancel")
                    };
                }
                builder.setNegativeButton(dialogMessage.buttonLabels[0], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadJSFun(EchatMessage.of("dialog", new DialogMessageCallBack(1, null).toJSONString()).toJSONString());
                            }
                        });
                    }
                })
                        .setPositiveButton(dialogMessage.buttonLabels[1], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadJSFun(EchatMessage.of("dialog", new DialogMessageCallBack(0, null).toJSONString()).toJSONString());
                                    }
                                });
                            }
                        });
                break;
            // Same buttons as confirm, plus an edit field. Only the first button sends the typed
            // text, with code 1.
            case "prompt":
                builder.setCancelable(false);
                if (dialogMessage.buttonLabels == null || dialogMessage.buttonLabels.length < 2) {
                    dialogMessage.buttonLabels = new String[]{I18nUtils.getInstance(EChatChatActivity.this)
                            .getString("ok")
                            , I18nUtils.getInstance(EChatChatActivity.this)
                            .getString("cancel")
                    };
                }

                final EditText editText = new EditText(EChatChatActivity.this);
                builder.setView(editText)
                        .setNegativeButton(dialogMessage.buttonLabels[0], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                final String input = editText.getText().toString();
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadJSFun(EchatMessage.of("dialog", new DialogMessageCallBack(1, input).toJSONString()).toJSONString());
                                    }
                                });
                            }
                        })
                        .setPositiveButton(dialogMessage.buttonLabels[1], new DialogInterface.OnClickListener() {// 否
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();//关闭提示框
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadJSFun(EchatMessage.of("dialog", new DialogMessageCallBack(0, null).toJSONString()).toJSONString());
                                    }
                                });
                            }
                        });
                break;
            default:
                break;
        }
        builder.show();
    }

    /**
     * Same flow as the voice send, for an image file on chat pool 5: prepareUpload to the page,
     * token request with ft 2 when the SDK is running, otherwise a failed mark, and the message
     * stored either way.
     */
    final void uploadImage(final String imagePath) {
        getChatPool(5).execute(new ThreadUtils.ThreadTask<Object>() {
            @Override
            public Object doInBackground() throws RemoteException, JSONException {
                LocalMsg localMsg = new ImageLocalMsg();
                localMsg.localFile = imagePath;
                localMsg.msgType = 1;
                localMsg.sendStatus = 1;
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
            dialPhone(link.replaceAll("tel:", ""));
        } else if (link.startsWith("mailto:")) {
            composeMessage(link);
        } else {
            boolean ret = true;
            if (linkType == 1 && EChatSDK.getInstance().getOpenUrlLoader() != null) {
                try {
                    // The loader returns true when it handled the link, so ret becomes false and
                    // the built-in opening is skipped. A loader exception falls through to the
                    // built-in opening.
                    ret = !EChatSDK.getInstance().getOpenUrlLoader().openUrl(this, link);
                } catch (Exception e) {
                    LogUtils.eTag("EChat_UI", e);
                }
            }
            if (ret) {
                if ("coverChat".equals(coverType)) {
                    WebViewActivity.start(this, link, chatModel);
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
            if (file.length() > 0) {
                EChatUtils.openFile(this, filePath);
                notifyOpenFile(identityKey, true);
            } else {
                notifyOpenFile(identityKey, false);
            }
        } else {
            executorProvider.diskIO().execute(new Runnable() {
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

    /**
     * Replies with status 1 for opened and 0 for failed, tagged with the page's identity key.
     */
    private void notifyOpenFile(String identityKey, boolean status) {
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("functionName", "callbackOpenFile");
            JSONObject value = new JSONObject();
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
     * Only the newest instance writes the shared lifecycle state.
     */
    private void setActivityState(int state) {
        if (activeInstanceId == this.hashCode()) {
            EChatChatActivity.activityState = state;
        }
    }

    /**
     * Only the newest instance changes the core's chat-active flag.
     */
    private void setChatFlag(boolean isActive) {
        if (activeInstanceId == this.hashCode()) {
            EChatCore.getInstance().setChatActive(isActive);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The instance id must be claimed before setActivityState and setChatFlag, which only act
        // for the owning instance.
        activeInstanceId = this.hashCode();
        setActivityState(1);
        setChatFlag(false);
        super.onCreate(savedInstanceState);

        int routeMode = EChatCore.getInstance().getRouteMode();
        setRequestedOrientation(routeMode);

        setContentView(R.layout.echat_activity_chat);
        // A core status of 5 left from an earlier session is reset to 0 before this screen starts.
        if (EChatCore.getInstance().getChatStatus() == 5) {
            EChatCore.getInstance().updateChatStatus(0, false);
        }
        executorProvider = EChatCore.getExecutors();

        mainHandler = new MainHandler(Looper.getMainLooper());
        HandlerThread uploadThread = new HandlerThread("MediaHandler");
        uploadThread.start();
        uploadHandler = new UploadHandler(uploadThread.getLooper());

        if (getIntent() != null) {
            // The TEMP_LOW_ANDROID extra, when present, overrides the API-level default of
            // activeOffline.
            activeOffline = getIntent().getExtras().getBoolean("TEMP_LOW_ANDROID", activeOffline);
        }
        networkConnected = NetworkUtils.isConnected();
        registerReceivers();

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbar_title);
        contentContainer = findViewById(R.id.webviewLayout);
        loadingLayout = findViewById(R.id.layout_notnetwork);
        leftIcon = (ImageView) findViewById(R.id.not_network_refresh);

        // Refresh button on the no-network layout. It is disabled while checking. With network it
        // retries initChat. Without network it stops the spin and re-enables the button after 500
        // ms with a toast.
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                startRefreshAnimation();
                //判断网络
                networkConnected = NetworkUtils.isConnected();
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

        // Offline at creation: the title is set from the no-network state, and initChat waits for
        // the refresh button.
        if (!networkConnected) {
            showNoNetwork();
            updateTitleBar();
        } else {
            initChat();
        }

        // Started on every creation, whatever the network state.
        startFastbootService();
    }

    /**
     * Only list position 1 starts the download. Other positions just close the list.
     */
    private void showDownloadChoice(final FragmentActivity activity, final String url, final String fileName) {
        ListFragmentDialog listFragmentDialog = new ListFragmentDialog(new ListFragmentDialog.OnItemClickListener() {
            @Override
            public void onClick(int posoion) {
                if (posoion == 1) {
                    downloadFile(activity, url, fileName);
                }
            }
        });
        listFragmentDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Below Android Q: no configured write permission sends the URL to the browser, otherwise the
     * storage group is requested before enqueuing. From Q on the download is queued into DCIM
     * directly.
     */
    private void downloadFile(final FragmentActivity activity, final String url, final String fileName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!EChatCore.getInstance().hasWriteStoragePermission()) {
                EChatUtils.openBrowser(activity, url);
            } else {
                PermissionUtils.permission("android.permission-group.STORAGE").rationale(new PermissionUtils.PermissionRationale() {
                    @Override
                    public void rationale(PermissionUtils.PermissionRationale.RationaleRequest request) {
                        PermissionHelper.showRationaleDialog(request, activity);
                    }
                }).callback(new PermissionUtils.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        ToastUtils.showShort(I18nUtils.getInstance(activity.getApplicationContext()).getString("downloading"));
                        enqueueDcimDownload(url, fileName);
                    }

                    @Override
                    public void onDenied() {
                        PermissionHelper.showDeniedDialog(activity);
                    }

                }).request();
            }
        } else {
            enqueueDcimDownload(url, fileName);
        }
    }

    /**
     * Guarded by isTitleVisible so repeated network-loss broadcasts change views only once.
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

    /**
     * Infinite 800 ms rotation of the refresh icon. From API 22 it resumes at the last angle, for
     * example 180 degrees gives fraction 0.5.
     */
    private void startRefreshAnimation() {
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimator = ObjectAnimator.ofFloat(leftIcon, "rotation", 0, 359).setDuration(800);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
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

    /**
     * Low-version mode builds the parameterised page URL and marks the bridge ready. Service mode
     * shows the connecting dialog, binds the service and loads the page, and when H5 resources are
     * due it starts an update and a 100 ms poll that reloads the page after a successful update.
     */
    private void initChat() {
        LogUtils.iTag("EChat_UI", "start initChat");
        initStarted = true;
        updateTitleBar();

        if (activeOffline) {
            initLowVersionChat();
            bridgeReady = true;
        } else {
            showProgressDialog(I18nUtils.getInstance(getBaseContext()).getString("connecting"));
            loadChatConfig();
            // The update runs only when it is due and not already running. Otherwise bridgeReady
            // stays false and no MSG_ID_GALLERY poll is sent.
            if (H5ResourceManager.getInstance(this).isUpdateDue() && !H5ResourceManager.getInstance(this).isUpdating()) {
                LogUtils.iTag("EChat_UI", "initChat ,need update h5 res ");
                mainHandler.sendEmptyMessageDelayed(MSG_ID_GALLERY, 100);
                H5ResourceManager.getInstance(this).checkUpdate(new H5ResourceManager.UpdateListener() {
                    @Override
                    public void onUpdateSuccess() {
                        LogUtils.iTag("EChat_UI", "h5 update successful");
                        bridgeReady = true;
                        cacheClearNeeded = true;
                    }

                    @Override
                    public void onUpdateFailed() {
                        LogUtils.iTag("EChat_UI", "h5 update fail");
                        bridgeReady = true;
                        cacheClearNeeded = false;
                    }

                    @Override
                    public void onUpToDate() {
                        LogUtils.iTag("EChat_UI", "no update");
                        bridgeReady = true;
                        cacheClearNeeded = false;
                    }

                    @Override
                    public void onBusy() {
                        LogUtils.iTag("EChat_UI", "h5 update is running");
                        bridgeReady = true;
                        cacheClearNeeded = false;
                    }
                });
            }
        }
    }

    /**
     * Registers the message listener, starts and binds the service, builds the page URL, reads the
     * intent configs, and schedules the first page-ready check at 1 s. configureWebView then loads
     * the page. The heartbeat starts here unless the WebView restored its state or the core status
     * is 9 or 10, and onServiceConnected starts it later in any case.
     */
    private void loadChatConfig() {
        EChatMessageSubscription.getInstance().registerListener(this, messageCallback);
        startChatService();
        chatUrl = H5ResourceManager.getInstance(this).getChatHtmlUrl();
        // A non-empty core deviceToken replaces the page URL built from the H5 resources.
        if (!TextUtils.isEmpty(EChatCore.getInstance().deviceToken)) {
            chatUrl = EChatCore.getInstance().deviceToken;
        }

        Intent intent = getIntent();
        // Unless the extra_h5_console extra is true, noConsole=1 is appended to the URL.
        if (!intent.getBooleanExtra("extra_h5_console", false)) {
            chatUrl = UrlUtils.appendParam(chatUrl, "noConsole", "1");
        }
        chatConfig = intent.getParcelableExtra("activity_extra_chatparam");

        extraConfig = intent.getParcelableExtra("activity_extra_extraparam");
        // Any config at all schedules MSG_CHAT_READY to hand it to the core. Only the chat config
        // sets the languages here.
        if (chatConfig != null || extraConfig != null) {
            if (chatConfig != null) {
                I18nUtils.getInstance(EChatChatActivity.this).init(chatConfig.getLan());
                I18nRulesUtils.getInstance(this).init(chatConfig.getLan());
            }
            chatStarted = true;
            mainHandler.sendEmptyMessage(MSG_CHAT_READY);
        } else {
            chatStarted = false;
        }
        // The hasVisitor flag from startChat becomes the core's pending-chat flag.
        EChatCore.getInstance().setPendingChat(intent.getBooleanExtra("activity_extra_changeroute", false));
        mainHandler.sendEmptyMessageDelayed(MSG_CHECK_PAGE_READY, 1000L);
        configureWebView();
        if (!isWebviewRestored() && (EChatCore.getInstance().getChatStatus() != 9 && EChatCore
                .getInstance().getChatStatus() != 10)) {
            mainHandler.sendEmptyMessage(MSG_HEARTBEAT);
        }
        LogUtils.iTag("EChat_UI", "[time] loaded url ");
    }

    /**
     * Builds the low-version page URL with the app credentials, OS data and, when a chat config
     * exists, its data, tag, push info, route entrance (only if non-zero), URL-encoded visitor
     * event and language. The WebView gets the download listener here because this is the only
     * path that sets it.
     */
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
            // The config's push info replaces the core's value set above, since the map keeps one
            // value per key.
            params.put("pushInfo", chatConfig.getPushInfo());
            if (chatConfig.getRouteEntranceId() != 0) {
                params.put("routeEntranceId", String.valueOf(chatConfig.getRouteEntranceId()));
            }
            if (chatConfig.getVisEvt() != null) {
                try {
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

    /**
     * Starts EChatService in UI mode (1) when it is not running, or when it is running but the
     * stored mode is 2. Binding always follows, and BIND_AUTO_CREATE creates the service if the
     * start did not.
     */
    private void startChatService() {

        Intent intent = new Intent(this, EChatService.class);
        intent.putExtra("extra_sdk_service_mode", 1);
        if (!ServiceUtils.isServiceRunning(EChatService.class.getName())) {
            startService(intent);
        } else {
            String mode = PrivacyPrefs.getValue("extra_sdk_service_mode", "0");
            // The stored mode defaults to "0", so a fresh install never takes the restart branch.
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

    /**
     * Used after the service dies: restarts it only if it is not running, whatever mode was
     * stored, then binds again so onServiceConnected restores connectService.
     */
    private void reconnectService() {
        LogUtils.wTag("EChat_UI", "EChatService reConnect");
        Intent intent = new Intent(this, EChatService.class);
        intent.putExtra("extra_sdk_service_mode", 1);
        if (!ServiceUtils.isServiceRunning(EChatService.class.getName())) {
            LogUtils.wTag("EChat_UI", "EChatService reStart");
            startService(intent);
        }
        bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    private void unbindChatService() {
        unbindService(this);
    }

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
            downloadReceiver = new ChatDownloadCompleteReceiver();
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

    /**
     * Pools are numbered 1 to 10. This class uses 5 for sends, 8 for chat config, 9 for heartbeat
     * and 10 for connect checks.
     */
    private ExecutorService getChatPool(@IntRange(from = 1, to = 10) int chatPool) {
        return ThreadUtils.getChatPool(chatPool);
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
        isDestroyed = true;
        // Quitting the looper stops the one-second upload poll. Items still in uploadQueue are not
        // sent.
        uploadHandler.getLooper().quit();
        isFirstLoad = false;
        if (!activeOffline) {
            stopRefreshAnimation();
            if (EChatCore.isLastEndChatNoView()) {
                EChatCore.getInstance().updateUnReadState();
            }
            LogUtils.wTag("EChat_UI", "when destory, current Chat status：" + EChatCore.getInstance().getChatStatus());
            // Status 9 is kept when the last chat ended unviewed and its unread status is 0 or 1,
            // so the unread state survives the screen closing.
            if (EChatCore.getInstance().getChatStatus() == 9 && !hasUnreadMessage()) {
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
            // Listener and binding exist only if initChat ran in service mode, which is why both
            // guards are checked.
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

    /**
     * Enables scripts, DOM storage and the app cache, then loads chatUrl. Service mode without
     * network shows the load-fail dialog and returns early with cache-first loading, so neither
     * the bridge nor the URL is set up on that call.
     */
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
                // With network, service mode always loads fresh content without the cache.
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
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Older system WebViews inject searchBoxJavaBridge_, accessibility and
            // accessibilityTraversal themselves. Removing them leaves EchatJsBridge as the page's
            // native entry point.
            getWebView().removeJavascriptInterface("searchBoxJavaBridge_");
        }
        getWebView().removeJavascriptInterface("accessibility");
        getWebView().removeJavascriptInterface("accessibilityTraversal");
        try {
            // The page calls native code through window.EchatJsBridge, whose methods are in
            // EChatBridge below.
            getWebView().addJavascriptInterface(new EChatBridge(this), "EchatJsBridge");
            LogUtils.iTag("EChat_UI", "EChatBridge obj add successful");
        } catch (Exception e) {
            LogUtils.eTag("EChat_UI", e);
        }
        this.loadUrl(this.chatUrl);
    }

    /**
     * Sends the voice init state to the page: 0 while permission is being requested, 1 once
     * recording starts.
     */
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

    /**
     * Asks the recorder for microphone permission. On grant it records with RecordEventListener
     * relaying events and the finished file. Denial sends nothing to the page.
     */
    void requestRecordPermission(final int requestCode) {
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

    /**
     * Opens a camera or gallery bottom sheet for a page file input. Picking an item sets
     * isDownloading before dismissing, so the dismiss listener leaves the callback for
     * onActivityResult. Dismissing without a pick answers with null.
     */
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

    /**
     * Answers whichever chooser callback is waiting with cameraUri and clears it. A null URI tells
     * WebView the chooser was cancelled.
     */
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

    /**
     * Connect-failure dialog. Cancel restarts ChatManager after 500 ms when the service says the
     * chat is not active, then finishes either way. Retry shows the connecting dialog and restarts
     * MSG_CONNECT after 500 ms.
     */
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

    /**
     * Shows a server-provided failure message whose only button closes the screen. It runs on the
     * UI thread directly or through runOnUiThread, and is not shown when isInvalidContext reports
     * the context unusable.
     */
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

    /**
     * Load-failure dialog. Cancel closes the screen. Retry reloads chatUrl and restarts the
     * page-ready check one second later.
     */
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
                        mainHandler.sendEmptyMessageDelayed(MSG_CHECK_PAGE_READY, 1000);
                    }
                });
            }
        });
    }

    /**
     * Posted to the main thread, with camera allowed and file type 9 passed to the picker.
     */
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

    /**
     * Ensures the cache directory exists before compressing. The boolean is passed on as
     * compressList's flag, which decides whether a compress progress message is sent. Null or
     * empty input does nothing.
     */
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

    /**
     * Compresses into the internal cache directory. Only the start and error outcomes have visible
     * effects here: a progress message when checkFreeSize is set and no dialog exists, and an
     * error toast when the result is empty or failed.
     */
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

    /**
     * Lazily created so an activity that never caches a URI allocates nothing.
     */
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

    private String getLocalPath(Uri uri) {
        return this.getCacheMap().get(uri.toString());
    }

    private void putLocalPath(Uri uri, String localPath) {
        this.getCacheMap().put(uri.toString(), localPath);
    }

    /**
     * Copies a content URI into the internal cache Upload folder under its display name and
     * returns the path. The name is reduced to its last path part, and an empty name, ".", or ".."
     * becomes "<now>.jpg". For example "a/b/../photo.png" becomes "photo.png".
     */
    private String copyUriToCache(Uri uri) {
        String localPath;
        FileInputStream is = null;
        long timeSign = System.currentTimeMillis();
        Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
        LogUtils.iTag("EChat_UI", "123 -> " + DatabaseUtils.dumpCursorToString(returnCursor));
        String fileName = "";
        if (returnCursor != null && returnCursor.moveToFirst()) {
            fileName = returnCursor.getString(returnCursor.getColumnIndex("_display_name"));
        }

        if (fileName != null) {
            fileName = new File(fileName).getName();
        }

        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            fileName = timeSign + ".jpg";
        }
        localPath = PathUtils.getInternalAppCachePath() + File.separator + "Upload" + File.separator + fileName;
        File chacheFile = new File(localPath);
        if (!chacheFile.getParentFile().exists()) {
            chacheFile.getParentFile().mkdirs();
        }

        try {
            ParcelFileDescriptor descriptor = this.getContentResolver().openFileDescriptor(uri, "r");
            is = new FileInputStream(descriptor.getFileDescriptor());
        } catch (FileNotFoundException ignored) {
        }

        FileIOUtils.writeFileFromIS(chacheFile, is);
        return localPath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.iTag("EChat_UI", "onActivityResult", requestCode, resultCode, intent);
        this.awaitingResult = false;
        // Clearing loaded lets the page start another uploadMediaV2 or uploadMedia after any
        // returned result, cancelled ones included.
        this.loaded = false;
        String videoPath;
        String url;
        // A cancelled location pick sends nothing.
        if (requestCode == 17003 && resultCode == Activity.RESULT_OK) {
            MapPoi mapPoi;
            if (EChatSDK.getInstance().getMapLoader() != null) {
                mapPoi = EChatSDK.getInstance().getMapLoader().handleMapResult(requestCode, resultCode, intent);
            } else {
                // Without a host map loader, the bundled map activity returns the point as a
                // serializable extra.
                mapPoi = (MapPoi) intent.getSerializableExtra("extra_map_poi");
            }

            EchatMessage echatMessage = new EchatMessage();
            echatMessage.functionName = "location";
            echatMessage.value = mapPoi;
            loadJSFun(echatMessage.toJSONString());
        }

        if (galleryEvent.handleActivityResult(this, requestCode, resultCode, intent, new GalleryEvent.OnResultCallback() {
            @Override
            public void onSingleUri(Uri uri) {
                // A single URI belongs to a page file input. It is ignored when the matching
                // chooser callback is gone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (uploadCallbackArray == null) return;
                } else {
                    if (uploadCallback == null) return;
                }

                LogUtils.iTag("EChat_UI", "Gallery uri: " + uri);
                cameraUri = uri;
                onFileChooserDismissed();
            }

            @Override
            public void onUriResult(boolean isOriginal, Uri uri) {
                compressUris(isOriginal, new Uri[]{uri});
            }

            @Override
            public void onPathResult(boolean isOriginal, String path) {
                compressPaths(isOriginal, new String[]{path});
            }

            // Source videos are sent as chat messages through the service. Others go through the
            // HTTP upload queue with file type 4.
            @Override
            public void onPathAndUriResult(boolean isSource, String thumbnailPath, Uri videoUri) {
                LogUtils.iTag("EChat_UI", "onVideoResult", isSource, thumbnailPath, videoUri);
                if (isSource) {
                    sendVideoMsgFromUris(Uri.fromFile(new File(thumbnailPath)), videoUri);
                } else {
                    queueUpload(videoUri.toString(), 4);
                }
            }

            @Override
            public void onPathAndThumbResult(boolean isSource, String thumbnailPath, String videoPath) {
                LogUtils.iTag("EChat_UI", "onVideoResult", isSource, thumbnailPath, videoPath);
                if (isSource) {
                    sendLocalVideoMsg(thumbnailPath, videoPath);
                } else {
                    queueUpload(videoPath, 4);
                }
            }

            @Override
            public void onCancelled() {
                onFileChooserDismissed();
            }
        })) {
            return;
        } else if (requestCode == 17021) {
            // Below Lollipop the camera result answers the page's file input instead of being
            // sent: content and file URIs are parsed as they are, and a plain path is wrapped with
            // Uri.fromFile.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                videoPath = null;
                if (101 == resultCode) {
                    videoPath = CameraActivity.getImagePath(intent);
                }

                if (102 == resultCode) {
                    videoPath = CameraActivity.getVideoPath(intent);
                }

                if (103 == resultCode) {
                    ToastUtils.showShortSafe(I18nUtils.getInstance(this).getString("checkCameraPermission"));
                }

                if (!TextUtils.isEmpty(videoPath)) {
                    if (EChatUtils.isContent(videoPath)) {
                        cameraUri = Uri.parse(videoPath);
                    } else if (EChatUtils.isFile(videoPath)) {
                        cameraUri = Uri.parse(videoPath);
                    } else {
                        cameraUri = Uri.fromFile(new File(videoPath));
                    }
                }
                onFileChooserDismissed();

            } else {
                // Images are compressed with the flag on. Content URIs, file URIs (converted to
                // their path) and plain paths each take their own compress call.
                if (101 == resultCode) {
                    videoPath = CameraActivity.getImagePath(intent);
                    if (!TextUtils.isEmpty(videoPath)) {
                        if (EChatUtils.isContent(videoPath)) {
                            compressUris(new Uri[]{Uri.parse(videoPath)});
                        } else if (EChatUtils.isFile(videoPath)) {
                            String videoFilePath = Uri.parse(videoPath).getPath();
                            compressPaths(new String[]{videoFilePath});
                        } else {
                            compressPaths(new String[]{videoPath});
                        }
                    }
                } else if (102 == resultCode) {
                    videoPath = CameraActivity.getImagePath(intent);
                    url = CameraActivity.getVideoPath(intent);
                    // If either path is a content URI, the video is validated as a URI and sent
                    // with both as URIs. Otherwise it is validated as a file path and sent with
                    // the local paths. An invalid video shows the validator's message.
                    if (EChatUtils.isContent(videoPath) || EChatUtils.isContent(url)) {
                        Uri videoUri = Uri.parse(url);
                        int resultValidation = FileNameUtils.validateUri(this, Uri.parse(url));
                        if (!FileNameUtils.MediaValidationResult.isValid(resultValidation)) {
                            ToastUtils.showLongSafe(FileNameUtils.MediaValidationResult.getErrorMessage(resultValidation));
                        } else {
                            sendVideoMsgFromUris(Uri.parse(videoPath), videoUri);
                        }
                    } else {
                        int resultValidation = FileNameUtils.validatePath(url);
                        if (!FileNameUtils.MediaValidationResult.isValid(resultValidation)) {
                            ToastUtils.showLongSafe(FileNameUtils.MediaValidationResult.getErrorMessage(resultValidation));
                        } else {
                            sendLocalVideoMsg(videoPath, url);
                        }
                    }
                }

                if (103 == resultCode) {
                    ToastUtils.showShortSafe(I18nUtils.getInstance(this).getString("checkCameraPermission"));
                }
            }
        } else if (requestCode == 17022) {
            // captured media is sent as a plain file
            if (101 == resultCode) {
                // Same image handling as 17021, but with the compress flag off.
                videoPath = CameraActivity.getImagePath(intent);
                if (!TextUtils.isEmpty(videoPath)) {
                    if (EChatUtils.isContent(videoPath)) {
                        compressUris(false, new Uri[]{Uri.parse(videoPath)});
                    } else if (EChatUtils.isFile(videoPath)) {
                        String videoFilePath = Uri.parse(videoPath).getPath();
                        compressPaths(false, new String[]{videoFilePath});
                    } else {
                        compressPaths(false, new String[]{videoPath});
                    }
                }
            } else if (102 == resultCode) {
                videoPath = CameraActivity.getImagePath(intent);
                url = CameraActivity.getVideoPath(intent);
                // Valid videos go to the HTTP upload queue with type 4 instead of the service
                // token request.
                if (EChatUtils.isContent(videoPath) || EChatUtils.isContent(url)) {
                    Uri videoUri = Uri.parse(url);
                    int resultValidation = FileNameUtils.validateUri(this, Uri.parse(url));
                    if (!FileNameUtils.MediaValidationResult.isValid(resultValidation)) {
                        ToastUtils.showLongSafe(FileNameUtils.MediaValidationResult.getErrorMessage(resultValidation));
                    } else {
                        queueUpload(videoUri.toString(), 4);
                    }
                } else {
                    int resultValidation = FileNameUtils.validatePath(url);
                    if (!FileNameUtils.MediaValidationResult.isValid(resultValidation)) {
                        ToastUtils.showLongSafe(FileNameUtils.MediaValidationResult.getErrorMessage(resultValidation));
                    } else {
                        queueUpload(url, 4);
                    }
                }
            }

            if (103 == resultCode) {
                ToastUtils.showShortSafe(I18nUtils.getInstance(this).getString("checkCameraPermission"));
            }
        }
    }

    /**
     * Builds an outgoing video message from local files, with names from the file paths.
     */
    private void sendLocalVideoMsg(String thumbnailPath, String videoPath) {
        VideoLocalMsg videoLocalMsg = new VideoLocalMsg();
        videoLocalMsg.localThumbnailName = new File(thumbnailPath).getName();
        videoLocalMsg.localThumbnailPath = thumbnailPath;
        videoLocalMsg.localVideoName = new File(videoPath).getName();
        videoLocalMsg.localVideoPath = videoPath;
        videoLocalMsg.msgType = 1;
        videoLocalMsg.sendStatus = 1;
        uploadVideoMsg(videoLocalMsg);
    }

    /**
     * Builds an outgoing video message from URIs, with display names queried from the resolver.
     */
    private void sendVideoMsgFromUris(Uri thumbnailUri, Uri videoUri) {
        VideoLocalMsg videoLocalMsg = new VideoLocalMsg();
        videoLocalMsg.localThumbnailPath = thumbnailUri.toString();
        videoLocalMsg.localVideoPath = videoUri.toString();
        videoLocalMsg.localVideoName = EChatUtils.queryUriFileName(this, videoUri);
        videoLocalMsg.localThumbnailName = EChatUtils.queryUriFileName(this, thumbnailUri);
        videoLocalMsg.msgType = 1;
        videoLocalMsg.sendStatus = 1;
        uploadVideoMsg(videoLocalMsg);
    }

    /**
     * On chat pool 5: builds the stored message and tells the page prepareUpload. It requests a
     * token with ft 4 when the SDK is running, otherwise marks the message failed and sends
     * uploadProgress. The message is saved synchronously in both cases.
     */
    private void uploadVideoMsg(VideoLocalMsg videoLocalMsg) {
        getChatPool(5).execute(new ThreadUtils.ThreadTask<Object>() {
            @Override
            public Object doInBackground() throws RemoteException, JSONException {
                final WebSocketMessage socketMessage = ChatHandler.buildWebSocketMessage(JsonUtil.toJSON(videoLocalMsg), "video_local", EChatCore.getInstance().getMessageGroupId(), videoLocalMsg.getClientFileId());
                String clientFileId = videoLocalMsg.getClientFileId();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("functionName", "prepareUpload");
                jsonObject.put("value", JsonUtil.fromJson(JsonUtil.toJSON(videoLocalMsg)));
                loadJSConnectionFun(jsonObject.toString());


                RequestUploadMsg uploadMsg = new RequestUploadMsg();
                uploadMsg.setEt(uploadMsg.getEt());
                uploadMsg.ft = 4;
                uploadMsg.clientFileId = clientFileId;
                uploadMsg.uploadServiceType = EChatCore.getInstance().getChatMode();
                LogUtils.iTag("EChat_UI", "uploadServiceType -> " + uploadMsg.uploadServiceType);
                if (isChatRunning()) {
                    connectService.sendMessage(JsonUtil.toJSON(uploadMsg));
                } else {
                    videoLocalMsg.sendStatus = 3;
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("functionName", "uploadProgress");
                    jsonObject2.put("value", JsonUtil.fromJson(JsonUtil.toJSON(videoLocalMsg)));
                    loadJSConnectionFun(jsonObject2.toString());
                    socketMessage.setData(JsonUtil.toJSON(videoLocalMsg));
                }

                EChatCore.getInstance().getWebSocketMessageRepo().saveBySync(socketMessage);
                return null;
            }

            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag("EChat_UI", t);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * A host media loader may open its own camera with code 17005 and return true. Otherwise,
     * after camera and microphone permission, CameraActivity opens with code 17021 and the upload
     * size limit, defaulting to 5 × 1024 × 1024 bytes when the server gave none.
     */
    private void openCameraOrRequest() {
        boolean openCamera = false;
        if (EChatSDK.getInstance().getMeidaLoader() != null) {
            try {
                openCamera = EChatSDK.getInstance().getMeidaLoader().openCamera(this, 17005);
            } catch (Exception ex) {
                LogUtils.eTag("EChat_UI", ex);
            }

        }

        if (!openCamera) {
            PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.MICROPHONE").rationale(new PermissionUtils.PermissionRationale() {
                @Override
                public void rationale(PermissionUtils.PermissionRationale.RationaleRequest request) {
                    PermissionHelper.showRationaleDialog(request, EChatChatActivity.this);
                }
            }).callback(new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(EChatChatActivity.this, CameraActivity.class);
                    long uploadSize = ConfigStore.getGlobeData().uploadFileSize;
                    if (uploadSize == 0) {
                        uploadSize = 5 * 1024 * 1024;
                    }
                    intent.putExtra("extra_size", uploadSize);
                    EChatChatActivity.this.startActivityForResult(intent, 17021);
                }

                @Override
                public void onDenied() {
                    PermissionHelper.showDeniedDialog(EChatChatActivity.this);
                }
            }).request();
        }
    }

    private void dialPhone(String url) {
        // Opens the dialer rather than placing the call.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("tel:" + url)));
    }

    private void composeMessage(String url) {
        // A missing mail app is caught and logged.
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse(url));
            this.startActivity(intent);
        } catch (Exception e) {
            LogUtils.eTag("EChat_UI", e);
        }

    }

    /**
     * With write permission configured in the core, DownloadService saves the file after the
     * runtime permission check. From Android Q the service runs without one. Otherwise the remote
     * URL opens in the browser and the page is told the download finished (loadStatus 3).
     */
    private void saveRemoteFile(final String clientFileId, final int messageType, final int fileType) {
        if (EChatCore.getInstance().hasWriteStoragePermission()) {
            if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                DownloadService.start(this, clientFileId, messageType);
            } else {
                final EChatChatActivity chatActivity = this;
                PermissionUtils.permission("android.permission-group.STORAGE").rationale(new PermissionUtils.PermissionRationale() {
                    @Override
                    public void rationale(PermissionUtils.PermissionRationale.RationaleRequest request) {
                        PermissionHelper.showRationaleDialog(request, chatActivity);
                    }
                }).callback(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        DownloadService.start(chatActivity, clientFileId, messageType);
                    }

                    @Override
                    public void onDenied() {
                        PermissionHelper.showDeniedDialog(chatActivity);
                    }
                }).request();
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DownloadService.start(this, clientFileId, messageType);
        } else {
            final EChatChatActivity chatActivity = this;
            ThreadUtils.executeByCpu(new ThreadUtils.ThreadTask<FileLocalMsg>() {
                @Override
                public FileLocalMsg doInBackground() {
                    FileLocalMsg fileLocalMsg = null;
                    List<WebSocketMessage> allMessage = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySyncInClientFileId(clientFileId);
                    // The loop keeps overwriting, so the last stored file message (msgType 2) with
                    // this client id wins.
                    for (WebSocketMessage message : allMessage) {
                        LocalMsg localMsg = ChatHandler.toLocalMsg(message);
                        if (null != localMsg && !TextUtils.isEmpty(localMsg.getClientFileId()) && localMsg.getClientFileId().equals(clientFileId)
                                && localMsg.msgType == 2) {
                            fileLocalMsg = (FileLocalMsg) localMsg;
                        }
                    }
                    return fileLocalMsg;
                }

                @Override
                public void onSuccess(FileLocalMsg msg) {
                    // A missing message or remote URL toasts a failure. The page is updated only
                    // when a message was found.
                    if (null == msg || TextUtils.isEmpty(msg.remoteFileUrl)) {
                        ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveFail"));
                    } else {
                        EChatUtils.openBrowser(chatActivity, msg.remoteFileUrl);
                    }

                    if (null == msg) {
                        return;
                    }

                    msg.loadStatus = 3;
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.putOpt("functionName", "downloadProgress");
                        jsonObject.put("value", JsonUtil.fromJson(JsonUtil.toJSON(msg)));
                    } catch (JSONException ignored) { }

                    loadJSConnectionFun(jsonObject.toString());
                }

                @Override
                public void onFail(Throwable e) {
                    Log.e("EChat_UI", "No Storage Permission to save file", e);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Marks every stored file message (msgType 2) with this id as finished (loadStatus 3), saves
     * it, and cancels its HTTP download by remote URL.
     */
    private void markFileLoadFinished(final String clientFileId) {
        executorProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<WebSocketMessage> allMessage = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySyncInClientFileId(clientFileId);

                for (WebSocketMessage message : allMessage) {
                    LocalMsg fileLocalMsg = JsonUtil.toBean(message.getData(), FileLocalMsg.class);

                    if (fileLocalMsg.getClientFileId().equals(clientFileId) && fileLocalMsg.msgType == 2) {
                        FileLocalMsg fileLocal = (FileLocalMsg) fileLocalMsg;
                        fileLocal.loadStatus = 3;
                        message.setData(JsonUtil.toJSON(fileLocal));
                        EChatCore.getInstance().getWebSocketMessageRepo().saveBySync(message);
                        HttpManager.getInstance(EChatChatActivity.this).cancelDownload(fileLocal.remoteFileUrl);
                    }
                }

            }
        });
    }

    /**
     * Stops loading, clears history, form data and the disk cache, then reloads. It is triggered
     * from menu item 2.
     */
    private void reloadWebView() {
        getWebView().stopLoading();
        getWebView().clearHistory();
        getWebView().clearFormData();
        getWebView().clearCache(true);
        getWebView().reload();
    }

    @Override
    public void onBackPressed() {
        if (activeOffline) {
            this.callJs("EchatActiveOffline", null);
        }

        try {
            if (JZVideoPlayer.backPress()) {
                return;
            }
        } catch (Exception ignored) {
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.echat_menu_close, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_close).setVisible(menuEnabled);
        return true;
    }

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

    /**
     * Both read and write storage must be granted.
     */
    private boolean hasStoragePermission() {
        return PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Queues a WebView download into the public downloads directory, named by
     * URLUtil.guessFileName. Its id is not recorded, so on completion the receiver opens the file
     * if the activity is in the foreground.
     */
    private void downloadFile(String url, String userAgent, String contentDisposition) {

        DownloadManager.Request request;
        request = new DownloadManager.Request(Uri.parse(url));

        request.allowScanningByMediaScanner();

        //设置通知特性：下载完成后可见
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            request.setAllowedOverMetered(true);
        }
        request.setVisibleInDownloadsUi(true);
        //允许漫游
        request.setAllowedOverRoaming(true);
        //仅允许通过WIFI或移动流量
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        String destinationFileName = URLUtil.guessFileName(url, userAgent, contentDisposition);

        request.setTitle(I18nUtils.getInstance(this).getString("downloading") + ": " + destinationFileName);

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destinationFileName);
        //得到下载任务管理器
        DownloadManager mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        mDownloadManager.enqueue(request);
    }

    /**
     * Queues a download into public DCIM under the given name, with a completion notification. Its
     * id is recorded so completion shows a saved toast instead of opening the file.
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
        downloadIds.add(downloadId);

    }

    /**
     * Opens a completed download found by id, only when its status is successful and it has a
     * local URI. The cursor is closed after use.
     */
    private void openCompletedDownload(Context context, long downloadId) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = dm.query(query);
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
        c.close();
    }

    /**
     * Opens a URI with an ACTION_VIEW intent and the given media type, granting read access. file
     * URIs are converted to a FileProvider content URI under "<package>.echatprovider", because
     * apps cannot share raw file URIs from Android 7. A missing viewer shows a toast.
     */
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
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showLong("打开文件错误");
        }
    }

    /**
     * Posts the text change to the main thread, so updateTitleBar and bridge calls can use it from
     * any thread.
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
     * Only when the last chat ended without being viewed do unread statuses 0 and 1 count as
     * unread. Any other state returns false.
     */
    private boolean hasUnreadMessage() {
        boolean hasUnreadMsg = false;
        boolean lastEndChatNoView = EChatCore.isLastEndChatNoView();
        if (lastEndChatNoView) {
            int unReadStatus = EChatCore.getInstance().getUnReadStatus();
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
     * Writes chatEnded from the core status. The set 2, 4, 6, 7, 8, 9, 10, 11, 15 is the same set
     * MSG_CONNECT treats as settled, minus 12.
     */
    private void updateChatEndedState() {
        chatEnded =
                EChatCore.getInstance().getChatStatus()
                        == 2
                        ||
                        EChatCore.getInstance().getChatStatus()
                                == 4
                        ||
                        EChatCore.getInstance().getChatStatus()
                                == 6
                        ||
                        EChatCore.getInstance().getChatStatus()
                                == 8
                        ||
                        EChatCore.getInstance().getChatStatus()
                                == 11
                        ||
                        EChatCore.getInstance().getChatStatus()
                                == 10
                        ||
                        EChatCore.getInstance().getChatStatus()
                                == 7
                        ||
                        EChatCore.getInstance().getChatStatus()
                                == 15
                        ||
                        EChatCore.getInstance().getChatStatus()
                                == 9;
    }

    /**
     * Reports the core's SDK running flag. The send paths use it to choose between requesting a
     * token and marking the message failed.
     */
    private boolean isChatRunning() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Looper.getMainLooper();
        }
        return EChatCore.getInstance().isSdkRunning();
    }

    private Context getSelfContext() {
        return this;
    }

    /**
     * On each connectivity change it sends the network type and then the connected flag (1 or 0)
     * to the page. On a loss while chatEnded is false it also cancels polling and dialogs, shows
     * the no-network layout, and restarts ChatManager after 100 ms on chat pool 5.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                final NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EchatMessage message = EchatMessage.of("networkChange", networkType.name());
                        String textMsg = message.toJSONString();
                        loadJSConnectionFun(textMsg);
                    }
                });
                networkConnected = NetworkUtils.isConnected();
                // The loss reset is skipped once the chat status is settled, so a finished or
                // active chat is not restarted by a network drop.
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
                            ChatManager.getInstance().restart(100L);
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

    /**
     * Object exposed to the page as EchatJsBridge. Its two methods run on the WebView's bridge
     * thread, so UI work inside them is posted to the main thread or goes through callbacks that
     * post.
     */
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

            switch (function) {
                // Shows the connecting dialog and status polling, marks the chat active for the
                // newest instance, and asks the service to connect.
                case "startChat":
                    LogUtils.iTag("EChat_UI", " startChat");
                    bridgeCallback.handleDialog("startChat");
                    setChatFlag(true);
                    try {
                        connectService.connect();
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",
                                e.getMessage());
                    }
                    break;
                case "connectToGetUnread":
                    bridgeCallback.handleDialog("connectGetUnread");
                    setChatFlag(true);
                    try {
                        connectService.connect();
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",
                                e.getMessage());
                    }
                    break;
                // Clears the core's ended-unviewed flag and resets the core status to 0 before the
                // service restarts, so the title immediately shows the waiting state.
                case "restartChat":
                    bridgeCallback.handleDialog("restartChat");
                    EChatCore.setLastEndChatNoView(Boolean.FALSE);
                    setChatFlag(true);
                    EChatCore.getInstance().updateChatStatus(0, false);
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
                // History loading takes baseTalkId and talkType from value. A missing field leaves
                // that argument null.
                case "loadPreHistory":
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

                // The only case whose return value reaches the page: the service's registration
                // result, or false on any failure.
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

                // An empty or missing value is not sent.
                case "sendMessage":
                    String text = null;
                    try {
                        text = obj.getString("value");
                    } catch (JSONException e) {
                        LogUtils.eTag("EChat_UI",
                                e);
                    }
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
                    bridgeCallback.handleProgressDialog("stop");
                    break;
                // Marks the page ready and starts the connect check unless one is already queued.
                // It tells the page whether the map library exists, and stores value.history.data
                // as the message-rule history when it parses.
                case "pageReady":
                    pageReady = true;
                    if (!mainHandler.hasMessages(MSG_CONNECT)) {
                        mainHandler.sendEmptyMessage(MSG_CONNECT);
                    }
                    executorProvider.workExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            EchatMessage message = EchatMessage.of("isGaodeMapExist",
                                    String.valueOf(EChatCore.getInstance().isAmapAvailable()));
                            loadJSFun(message.toJSONString());
                        }
                    });
                    try {
                        JSONArray data = obj.optJSONObject("value").optJSONObject("history").optJSONArray("data");
                        JSONObject historyObj = new JSONObject();
                        historyObj.put("history", data);
                        if (!TextUtils.isEmpty(historyObj.toString())) {
                            MessageRules messageRules = JsonUtil.toBean(historyObj.toString(),
                                    MessageRules.class);
                            if (messageRules.history != null) {
                                MessageRules msgInfo = ConfigStore.getMessageRules();
                                msgInfo.history = messageRules.history;
                                ConfigStore.saveMessageRules(msgInfo);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",
                                e, obj);
                    }
                    break;
                // Hands the identity key and the download type to saveRemoteFile. A malformed
                // value is ignored.
                case "downloadFile":
                    try {
                        JSONObject valueJSON = obj.getJSONObject("value");
                        String keys = valueJSON.getString("identityKey");
                        int downloadType = valueJSON.optInt("downloadType");
                        int isNeedOpen = valueJSON.optInt("isNeedOpen");
                        saveRemoteFile(keys, downloadType, isNeedOpen);
                    } catch (JSONException e) {
                    }
                    break;
                // Cancels by identity key through markFileLoadFinished. A malformed value is
                // ignored.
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

        @JavascriptInterface
        @Override
        public String callEchatNative(String msg) {
            LogUtils.iTag("EChat_UI"," get callEchatNative msg: "+msg);
            JSONObject jsonObject = JsonUtil.fromJson(msg);
            String functionName = "";
            String value = "";
            try {
                functionName = jsonObject.getString("functionName");
                if(jsonObject.has("value")) {
                    value = jsonObject.getString("value");
                }
            } catch (JSONException e) {
                LogUtils.eTag("EChat_UI",e);
            }
            switch (functionName) {
                case "chatStatus": {
                    LogUtils.iTag("EChat_UI"," ChatStatus:" + value);
                    // The string is stored before updateTitleBar so the low-version title reflects
                    // it at once.
                    chatStatus = value;
                    updateTitleBar();
                    switch (value) {
                        case "chatting":

                            break;
                        case "leaveDisabled":
                        case "leaveToUrl":
                        case "leaveToService":

                            break;
                        case "waiting":

                            break;
                    }
                    if(value.startsWith("end")) {
                        String[] args = value.split("-");
                        switch (args[1]) {
                            case "0":

                                break;
                            case "1":

                                break;
                            case "2":

                                break;
                            case "5":

                                break;
                            case "6":

                                break;
                            case "8":

                                break;
                        }
                        switch (args[2]) {
                            case "0":

                                break;
                            case "1":

                                break;
                        }
                    }

                    break;
                }
                //销毁视图
                case "destoryView": {
                    finishActivity();
                    break;
                }
                //关闭所有dialog
                case "dismissDialog": {
                    dismissAlertDialog();
                    break;
                }
                //客户开始发消息时，更新消息列表
                case "visitorStartSendMsg": {
                    ChatHandler.broadcastUpdateLastMessage(value,1);
                    break;
                }
                //设置访客信息
                case "setVisitorId": {
                    // Zero or empty fields are skipped, so the page can set visitor data but not
                    // clear it. The global data is saved even when nothing changed.
                    JSONObject data = jsonObject.optJSONObject("value");
                    long companyId = data.optLong("companyId",0);
                    String encryptVisitorId = data.optString("encryptVID");
                    String visitorId = data.optString("visitorId");
                    String metaData = data.optString("metaData");
                    String myData = data.optString("myData");
                    SDKGlobeData globeData = ConfigStore.getGlobeData();
                    if(companyId != 0) {
                        EChatCore.getInstance().setCompanyId(companyId);
                    }
                    if(!TextUtils.isEmpty(encryptVisitorId)) {
                        EChatCore.getInstance().setEncryptVisitorId(encryptVisitorId);
                    }
                    if(!TextUtils.isEmpty(visitorId)) {
                        EChatCore.getInstance().setVisitorId(visitorId);
                    }
                    if(!TextUtils.isEmpty(metaData)) {
                        EChatCore.getInstance().getChatParamConfig().setMetaData(metaData);
                        globeData.metaData=metaData;
                    }
                    if(!TextUtils.isEmpty(myData)) {
                        EChatCore.getInstance().getChatParamConfig().setMyData(myData);
                        globeData.myData = myData;
                    }
                    ConfigStore.saveGlobeData(globeData);
                    break;
                }
                // Returned synchronously so the page can read the data host in the same script
                // call.
                case "getDataHost":{
                    return ConnectionErrorManagerUtils.getInstance().getServiceUrl();
                }
                case "previewImage": {
                    PreViewImageMesage previewImageMessage = null;
                    try {
                        previewImageMessage = PreViewImageMesage.parseObject(value);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",e);
                    }
                    bridgeCallback.handlePreviewImgMsg(previewImageMessage);
                    break;
                }
                case "dialog": {
                    DialogMessage dialogMessage = null;
                    try {
                        dialogMessage = DialogMessage.parseObject(value);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",e);
                    }
                    bridgeCallback.showDialog(dialogMessage);
                    break;
                }
                case "video": {
                    VideoMessage videoMessage = null;
                    try {
                        videoMessage = VideoMessage.parseObject(value);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",e);
                    }
                    bridgeCallback.handleVideoMessage(videoMessage);
                    break;
                }
                case "voice": {
                    VoiceMessage voiceMessage = null;
                    try {
                        voiceMessage = VoiceMessage.parseObject(value);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",e);
                    }
                    bridgeCallback.sendVoiceMessage(voiceMessage);
                    break;
                }
                // WebView must be driven from its own thread, so the URL is loaded through the
                // main-thread executor.
                case "jumpToUrl"://web使用自己的方式打开新页面
                {
                    String loadUrl = jsonObject.optString("value");
                    executorProvider.mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            getWebView().loadUrl(loadUrl);
                        }
                    });
                    break;
                }
                case "newMsg": {
                    bridgeCallback.onNewMessage(value);
                    break;
                }
                //评价
                case "visitorEvaluate": {
                    if(TextUtils.isEmpty(value)) {
                        return null;
                    }
                    String[] args = value.split("-");
                    switch (args[0]) {
                        case "0": {

                            break;
                        }
                        case "1": {

                            break;
                        }
                    }
                    switch (args[1]) {
                        case "1": {

                            break;
                        }
                        case "2": {

                            break;
                        }
                    }
                    break;
                }
                // The config's language, when set, wins over the device default, and the string is
                // returned straight to the script.
                case "getLan" : {
                    try {
                        String lan = FileNameUtils.getDefaultLanguage();
                        ChatParamConfig paramConfig = EChatCore.getInstance().getChatParamConfig();
                        if (!TextUtils.isEmpty(paramConfig.getLan())) {
                            lan = paramConfig.getLan();
                        }
                        return lan;
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",e);
                    }
                    break;
                }
                case "toast": {
                    ToastMessage toastMessage = null;
                    try {
                        toastMessage = ToastMessage.parseObject(value);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",e);
                    }
                    bridgeCallback.showToastMessage(toastMessage);
                    break;
                }
                //下载网页中的文件，完成后打开
                case "downloadFileInWeb": {
                    String fileUrl = jsonObject.optJSONObject("value").optString("value");
                    if (fileUrl.startsWith("http")) {
                        String fileName = fileUrl.substring(fileUrl.lastIndexOf("attname=") + 8);
                        if (!isPlainFileName(fileName)) {
                            ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveFail"));
                            break;
                        }
                        File localFile = new File(PathUtils.getExternalDownloadsPath(), fileName);
                        if (localFile.exists()) {
                            FileUtils.delete(localFile);
                        }
                        Runnable downloadRunnable = new Runnable() {
                            @Override
                            public void run() {
                                executorProvider.mainThread().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgressDialog(I18nUtils.getInstance(getBaseContext()).getString("downloading"));
                                    }
                                });
                                HttpManager.getInstance(EChatChatActivity.this).downloadResumable(fileUrl, fileName, PathUtils.getExternalDownloadsPath(), new HttpManager.ProgressCallback<File>() {
                                    @Override
                                    public void onSuccess(File file) {
                                        executorProvider.mainThread().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissProgressDialog();
                                            }
                                        });
                                        ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
                                        EChatUtils.openFile(EChatChatActivity.this, file.getAbsolutePath());
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        executorProvider.mainThread().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissProgressDialog();
                                            }
                                        });
                                        ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveFail"));
                                    }

                                    @Override
                                    public void onProgress(long current, long total) {
                                    }
                                });
                            }
                        };

                        executorProvider.networkIO().execute(downloadRunnable);
                        break;
                    }
                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveFail"));
                    break;
                }
                // The file is stored under the MD5 of its identity plus the original extension. If
                // a file of the same size already exists it is reported at once. Otherwise a
                // resumable download runs on a network thread, and success, progress and failure
                // reach the page as handleDownloadFile and handleDownloadFileProgress. Any missing
                // field returns early.
                case "downloadFile": {
                    // 结果通过 JS 函数 handleDownloadFile 回传
                    final JSONObject obj;
                    try {
                        obj = jsonObject.getJSONObject("value");
                        String downloadFileName = obj.getString("fileName");
                        String downloadFileUrl = obj.getString("fileUrl");
                        final String identity = obj.getString("fileIdentity");
                        final long size = obj.getLong("fileSize");
                        if(TextUtils.isEmpty(downloadFileUrl)){
                            return null;
                        }
                        if(TextUtils.isEmpty(identity)){
                            return null;
                        }
                        if(TextUtils.isEmpty(downloadFileName)){
                            return null;
                        }

                        int dotIndex = downloadFileName.lastIndexOf(".");
                        // For example "report.final.pdf" keeps ".pdf" after the hash, while a name
                        // without a dot gets no extension.
                        final String saveFileName = EncryptUtils.encryptMD5ToString(identity)+(dotIndex >= 0 ? downloadFileName.substring(dotIndex) : "");
                        final File realFile = new File(PathUtils.getExternalDownloadsPath(), saveFileName);
                        // An existing file counts as done only when its length equals fileSize, so
                        // a partial file is downloaded again.
                        if(realFile.exists() && realFile.length() ==size){
                            JSONObject object = new JSONObject();
                            object.put("functionName","handleDownloadFile");
                            JSONObject contentObject = new JSONObject();
                            contentObject.put("fileIdentity",identity);
                            contentObject.put("code",0);
                            contentObject.put("message","本地已存在");
                            contentObject.put("realFilePath",realFile.getAbsolutePath());
                            object.put("value",contentObject);
                            loadJSFun(object.toString());
                            return null;
                        }

                        Runnable downloadRunnable = new Runnable() {
                            @Override
                            public void run() {
                                HttpManager.getInstance(EChatChatActivity.this).downloadResumable(downloadFileUrl, saveFileName, PathUtils.getExternalDownloadsPath(), new HttpManager.ProgressCallback<File>() {
                                    final String fileIdentity = identity;
                                    @Override
                                    public void onSuccess(File file) {
                                        try {
                                            JSONObject object = new JSONObject();
                                            object.put("functionName","handleDownloadFile");
                                            JSONObject contentObject = new JSONObject();
                                            contentObject.put("fileIdentity",fileIdentity);
                                            contentObject.put("code",0);
                                            contentObject.put("message","下载成功");
                                            contentObject.put("realFilePath",file.getAbsolutePath());
                                            object.put("value",contentObject);
                                            loadJSFun(object.toString());
                                        } catch (JSONException e) {

                                        }
                                    }

                                    @Override
                                    public void onProgress(long current, long total) {
                                        try {
                                            JSONObject object = new JSONObject();
                                            object.put("functionName","handleDownloadFileProgress");
                                            JSONObject contentObject = new JSONObject();
                                            contentObject.put("fileIdentity",fileIdentity);
                                            contentObject.put("total",2321313);
                                            contentObject.put("current",11112);
                                            object.put("value",contentObject);
                                            loadJSFun(object.toString());
                                        } catch (JSONException e) {

                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        try {
                                            JSONObject object = new JSONObject();
                                            object.put("functionName","handleDownloadFile");
                                            JSONObject contentObject = new JSONObject();
                                            contentObject.put("code",1);
                                            contentObject.put("fileIdentity",fileIdentity);
                                            contentObject.put("message",error);
                                            object.put("value",contentObject);
                                            loadJSFun(object.toString());
                                        } catch (JSONException e) {

                                        }
                                    }
                                });
                            }
                        };

                        executorProvider.networkIO().execute(downloadRunnable);

                    } catch (JSONException e) {

                    }
                    break;
                }

                // Cancels the HTTP download by its URL on a network thread. An empty URL returns
                // early.
                case "cancelDownloadFile":{
                    try {
                    final JSONObject obj = jsonObject.getJSONObject("value");

                    final String downloadFileUrl = obj.getString("fileUrl");
                    if(TextUtils.isEmpty(downloadFileUrl)){
                        return null;
                    }

                    Runnable downloadRunnable = new Runnable() {
                        @Override
                        public void run() {
                            HttpManager.getInstance(EChatChatActivity.this).cancelDownload(downloadFileUrl);
                        }
                    };

                    executorProvider.networkIO().execute(downloadRunnable);

                    } catch (JSONException e) {

                    }
                    break;
                }

                // Sets the toolbar text directly, without the chat-status logic of updateTitleBar.
                case "setTitle": {
                    String title = jsonObject.optString("value");
                    showTitle(title);
                    break;
                }
                case "chatStaffInfo": {
                    parseStaffNickName(value);
                    break;
                }
                case "getNetworkType":
                {
                    bridgeCallback.sendNetworkType();
                    break;
                }
                case "openUrl": {
                    try {
                        JSONObject openObj = jsonObject.getJSONObject("value");
                        String url = openObj.getString("url");
                        String openType = openObj.getString("openType");
                        int registerBridge = openObj.optInt("registerBridge",0);
                        int isCanOtherHandle= openObj.optInt("isCanOtherHandle",0);
                        bridgeCallback.openLink(url, openType,registerBridge,isCanOtherHandle);
                    } catch (JSONException e) {
                        LogUtils.eTag("EChat_UI",e);
                    }
                    break;
                }
                case "openFile": {// 打开聊天发送的文件
                    try {
                        JSONObject obj = jsonObject.getJSONObject("value");
                        LogUtils.wTag("EChat_UI","openFile value:" + obj.toString());

                        String identityKey= obj.optString("identityKey", "");
                        String fileId = obj.optString("clientFileId","");
                        String fileUrl = obj.optString("localFile","");
                        bridgeCallback.openFile(identityKey,fileId,fileUrl);

                    } catch (JSONException e) {
                        LogUtils.eTag("EChat_UI",e);
                    }
                    break;
                }
                // Ignored while a previous selection is pending, meaning loaded is still true
                // until onActivityResult. A token and nonce pair is stored for the later HTTP
                // upload-token request. maxNum 0 and unknown types report error type 0 to the
                // page.
                case "uploadMediaV2":{//发送图片/视频
                    if (EChatChatActivity.this.loaded) {
                        return null;
                    }
                    EChatChatActivity.this.loaded = true;
                    JSONObject values = JsonUtil.fromJson(value);
                    String type = values.optString("type");
                    int requestType = values.optInt("requestType");
                    int intSave = values.optInt("isSave");
                    boolean isSave = intSave == 1;
                    int maxNum = values.optInt("maxNum");
                    String token = values.optString("token");
                    String nonce = values.optString("nonce");
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(nonce)) {
                        EChatCore.getInstance().setWorkOrderToken(new WorkOrderToken(token, nonce));
                    }
                    if (maxNum == 0) {
                        reportUploadError(0);
                        return null;
                    }
                    if ("camera".equals(type) || "gallery".equals(type) || "all".equals(type)) {
                        selectMedia(type, requestType, isSave, maxNum);
                    } else {
                        reportUploadError(0);
                    }
                   break;
                }
                // Older upload call. Gallery opens the picker, and camera and record send callback
                // codes 20001 and 20003, both of which open the camera.
                case "uploadMedia":{
                    if (EChatChatActivity.this.loaded) {
                        return null;
                    }
                    EChatChatActivity.this.loaded = true;

                    if ("gallery".equals(value)) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                openGallery();
                            }
                        });

                    }
                    switch (value) {
                        case "camera": {
                            this.bridgeCallback.onCallbackCode(20001);
                            break;
                        }
                        case "record": {
                            this.bridgeCallback.onCallbackCode(20003);
                            break;
                        }
                    }
                    break;
                }
                case "updateLocalMsg": {
                    try {
                        connectService.updateLocalMsg(value);
                    }catch (Exception e){
                        LogUtils.eTag("EChat_UI", e);
                    }
                    break;
                }
                // The callback name comes from a top-level callback field, not from value.
                case "getVisitorId":{
                    String callback = jsonObject.optString("callback");
                    callJsWithVisitorInfo(callback);
                    break;
                }
                // "1" enables the close item, any other number disables it, and non-numbers are
                // ignored.
                case "changeCloseBtnStatus":{
                    if(!TextUtils.isEmpty(value)) {
                        try {
                            boolean enabled = Integer.parseInt(value) == 1;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setMenuEnabled(enabled);
                                }
                            });
                        } catch (NumberFormatException e) {

                        }
                    }
                    break;
                }
                // "1" shows the toolbar and any other number hides it. The change is posted
                // because views belong to the main thread.
                case "toggleTitleBar": {
                    if (!TextUtils.isEmpty(value)) {
                        final boolean isshow = Integer.parseInt(value) == 1;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (toolbar != null) {
                                    toolbar.setVisibility(isshow ? View.VISIBLE : View.GONE);
                                }

                            }
                        });

                    }
                    break;
                }
                case "map": {
                    bridgeCallback.handleOpenMap();
                    break;
                }
            }
            return  null;
        }

    }

    /**
     * Accepts only a bare name: "report.pdf" passes, while "", ".", "..", "a/b.txt" and "../x"
     * fail, because File.getName of the last two differs from the input.
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name)
                && !".".equals(name)
                && !"..".equals(name)
                && name.equals(new File(name).getName());
    }

	interface StringResultCallback {
		void onSuccess(String result);

		void onError(String message);
	}

	/**
	 * Runs the activity's polls on the main looper. Each handled message removes its own pending
	 * copies first, so a poll chain never doubles. Blocking work in MSG_CONNECT, MSG_HEARTBEAT and
	 * MSG_CHAT_READY runs on chat pools 10, 9 and 8.
	 */
	class MainHandler extends Handler {
		/**
		 * MSG_CONNECT retries, up to 25 at 200 ms each, reset on success or when the failure
		 * dialog shows.
		 */
		private int connectRetryCount = 0;
		/**
		 * MSG_CHECK_PAGE_READY checks made while the page has not reported ready.
		 */
		private int pageCheckCount = 0;
		/**
		 * DEFAULT_RESULT_CODE checks made while the chat status has not settled.
		 */
		private int chatCheckCount = 0;

		public MainHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Waits for the H5 update listener to set bridgeReady. A successful update then
			// reloads once with the cache off and switches the cache mode back to default. Any
			// other outcome just stops polling.
			if (msg.what == MSG_ID_GALLERY) {

				if (bridgeReady) {
					if (cacheClearNeeded) {
						mainHandler.removeMessages(MSG_ID_GALLERY);
						getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
						getWebView().clearCache(true);
						getWebView().reload();
						getWebView().getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
					}
				} else {
					mainHandler.sendEmptyMessageDelayed(MSG_ID_GALLERY, 100);
				}
			} else if (msg.what == MSG_CHECK_PAGE_READY) {
				if (activeOffline) return;
				LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY Num. " + pageCheckCount + " check");
				mainHandler.removeMessages(MSG_CHECK_PAGE_READY);
				updateChatEndedState();
				LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY isChatSuccessful = " + chatEnded);
				// Settled status and ready page: dialogs close, the service binding's socket is
				// disconnected and the title refreshed. A settled status without a ready page
				// keeps polling every second and shows the fail dialog on the check where the
				// count is 5.
				if (chatEnded) {
					LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY isPageReady = " + pageReady);
					if (pageReady) {
						LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY close all dialog");
						/**
						 * 有WebSocket正常连接加载成功页面 关闭所有网络loading
						 */
						dismissProgressDialog();
						dismissAlertDialog();
						pageCheckCount = 0;
						try {
							disconnectService();
							updateTitleBar();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY not check webview send pageReady");
						if (pageCheckCount == 5) {
							LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY check time > 5s, show network error");
							cacheMode = 2;
							if (isShowProgressDialog()) {
								dismissProgressDialog();
							}
							if (!isShowAlertDialog()) {
								showLoadFailDialog();
							}
						}
						mainHandler.sendEmptyMessageDelayed(MSG_CHECK_PAGE_READY, 1000);
						pageCheckCount++;
					}
				} else {
					LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY isPageReady = " + pageReady);
					if (pageReady) {
						if (isShowProgressDialog()) {
							/**
							 * 没有webSoket连接加载有应答页面 关闭所有网络loading
							 */
							LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY close progress dialog");
							dismissProgressDialog();
						}
						pageCheckCount = 0;
					} else {
						// Unsettled status and no ready page: counts 0 to 4 each reschedule, so
						// the sixth check, about 6 s after the first was queued, resets the count
						// and shows the load-fail dialog without rescheduling.
						if (pageCheckCount > 4) {
							cacheMode = 2;
							LogUtils.iTag("EChat_UI", " WEBVIEW_CHECK_PAGE_READY check time > 5s, show network error");
							pageCheckCount = 0;
							showLoadFailDialog();
						} else {
							pageCheckCount++;
							mainHandler.sendEmptyMessageDelayed(MSG_CHECK_PAGE_READY, 1000);
						}
					}
				}
			} else if (msg.what == MSG_CANCEL_CHECKS) {
				// Stops page and status polling. Connect and heartbeat chains are left running.
				mainHandler.removeMessages(MSG_CHECK_PAGE_READY);
				mainHandler.removeMessages(DEFAULT_RESULT_CODE);
			} else if (msg.what == MSG_ID_VOICE_PLAY) {
				// Clears every polling chain at once.
				mainHandler.removeMessages(MSG_CHECK_PAGE_READY);
				mainHandler.removeMessages(DEFAULT_RESULT_CODE);
				mainHandler.removeMessages(MSG_CHAT_READY);
				mainHandler.removeMessages(MSG_HEARTBEAT);
				mainHandler.removeMessages(MSG_CONNECT);
			} else if (msg.what == DEFAULT_RESULT_CODE) {
				// Status poll started by handleDialog. A settled status closes the progress dialog
				// and cancels checks. Otherwise the count goes to 1 at the first check and at 6
				// the dialog is replaced by the load-fail dialog.
				if (activeOffline) return;
				mainHandler.removeMessages(DEFAULT_RESULT_CODE);
				updateChatEndedState();
				if (chatEnded) {
					//连接成功，关闭弹窗
					chatCheckCount = 0;
					dismissProgressDialog();
					mainHandler.sendEmptyMessage(MSG_CANCEL_CHECKS);
				} else {
					//检测次数 +1
					chatCheckCount++;
					if (chatCheckCount > 5) {
						//超过5次检测，显示网络异常
						chatCheckCount = 0;
						dismissProgressDialog();
						showLoadFailDialog();
					} else {
						mainHandler.sendEmptyMessageDelayed(DEFAULT_RESULT_CODE, 1000);
					}
				}
			} else if (msg.what == DEFAULT_REQUEST_CODE) {
				// Sent on network loss: page and connect polling stop, the retry count resets, and
				// both dialogs close.
				if (activeOffline) return;
				mainHandler.removeMessages(MSG_CHECK_PAGE_READY);
				mainHandler.removeMessages(MSG_CONNECT);
				connectRetryCount = 0;
				// 弹窗消失 并终止处理未接入逻辑
				dismissProgressDialog();
				dismissAlertDialog();
			} else if (msg.what == MSG_CONNECT) {
				// Nothing happens in low-version mode or offline. A pending page check is
				// cancelled in favour of this connect check, and its alert is dismissed. While the
				// service is unbound it retries every 50 ms.
				if (activeOffline) return;
				if (!networkConnected) return;
				if (mainHandler.hasMessages(MSG_CHECK_PAGE_READY)) {
					mainHandler.removeMessages(MSG_CHECK_PAGE_READY);
					dismissAlertDialog();
				}
				mainHandler.removeMessages(MSG_CONNECT);
				if (connectService == null) {
					mainHandler.sendEmptyMessageDelayed(MSG_CONNECT, 50);
					return;
				}
				// The status check runs on chat pool 10 because isChatRunning and the service
				// calls may block.
				getChatPool(10).execute(new ThreadUtils.ThreadTask<Object>() {
					@Override
					public Object doInBackground() {
						boolean isChatPushAlive = isChatRunning();
						boolean isStopRetryConnect = false;
						// The core's registered flag decides below whether a dead connection is
						// retried (false) or fails straight to the dialog (true).
						isStopRetryConnect = EChatCore.getInstance().isRegistered();

						if (isChatPushAlive) {
							int chatStatus = EChatCore.getInstance().getChatStatus();
							// With the SDK running, these statuses count as settled. Until the
							// page reports ready the check repeats every 100 ms. After that the
							// socket is disconnected, the dialog closed, the title refreshed and
							// the retry count reset.
							if (chatStatus == 2 || chatStatus == 4 || chatStatus == 6
									|| chatStatus == 8 || chatStatus == 11
									|| chatStatus == 12 || chatStatus == 15
									|| chatStatus == 10 || chatStatus == 9
									|| chatStatus == 7) {
								if (!pageReady) {
									//若没有收到页面准备就绪的通知
									if (!mainHandler.hasMessages(MSG_CONNECT)) {
										mainHandler.sendEmptyMessageDelayed(MSG_CONNECT, 100);
									}
									return null;
								} else {
									disconnectService();
									dismissProgressDialog();
									updateTitleBar();// 标题栏刷新
									connectRetryCount = 0;
								}
							} else {
								// SDK running but status not settled: unread history stops the
								// check quietly. Otherwise it retries every 200 ms, and on the
								// 25th retry shows a restart dialog whose cancel restarts
								// ChatManager and closes the screen.
								showProgressDialog(I18nUtils.getInstance(getBaseContext()).getString("connecting"));
								LogUtils.iTag("EChat_UI", " HTML5_PAGE_READY WebSocket no normal status");
								boolean flag = hasUnreadMessage();
								if (flag) {
									LogUtils.iTag("EChat_UI", " HTML5_PAGE_READY ----> had unread message, don't to connnect");
									dismissProgressDialog();
									dismissAlertDialog();
									return null;
								} else {
									LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ---->  had not unread message, don't to connnect");
									showProgressDialog(I18nUtils.getInstance(getBaseContext()).getString("connecting"));
									if (connectRetryCount < 25) {
										mainHandler.sendEmptyMessageDelayed(MSG_CONNECT, SHORT_DELAY_MS);
										connectRetryCount++;
										LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ---->  no normal status，check num " + connectRetryCount);
									} else {
										LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ---->  no normal status -> close ws -> show restart dialog");
										connectRetryCount = 0;
										alertShowing = true;
										dismissProgressDialog();
										dismissAlertDialog();
										showAlertDialog(I18nUtils.getInstance(EChatChatActivity.this).getString("chatFailTitle"),
												I18nUtils.getInstance(EChatChatActivity.this).getString("chatFailContent"),
												new String[] { I18nUtils.getInstance(EChatChatActivity.this).getString("chatFailCancel"),
														I18nUtils.getInstance(EChatChatActivity.this).getString("chatFailRetry") },
												new WebViewActivity.AlertDiaglogCallback() {
													@Override
													public void cancel() {
														ChatManager.getInstance().restart(500L);
														finish();
													}

													@Override
													public void confirm() {
														alertShowing = false;
														mainHandler.post(new Runnable() {
															@Override
															public void run() {
																showProgressDialog(I18nUtils.getInstance(getBaseContext()).getString("connecting"));
																mainHandler.sendEmptyMessageDelayed(MSG_CONNECT, SHORT_DELAY_MS);
															}
														});

													}
												});
									}
								}
								return null;
							}
						} else {
							LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY WebSocket not connect/maybe reconnect");
							LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY  ----> isStopRetryConnect ：" + isStopRetryConnect);
							// 连接异常 ：有未接入
							if (EChatCore.getInstance().getChatStatus() == 9) {
								LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ---->  hasUnReadMessage ");
								disconnectService();
								dismissProgressDialog();
								dismissAlertDialog();
								updateTitleBar();
								return null;
							}
							// 存在 未点击接入情况
							boolean flag = hasUnreadMessage();
							if (flag) {
								LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ---->  had unread message,don't to connect ws ");
								dismissProgressDialog();
								dismissAlertDialog();
								if (EChatCore.getInstance().getChatStatus() == 9) {
									disconnectService();
									updateTitleBar();
								}
								return null;
							} else {
								int chatStatus = EChatCore.getInstance().getChatStatus();
								if (chatStatus == 13) {
									LogUtils.iTag("EChat_UI", "HTML5_PAGE_READY ---> handshake and get 10009, msg:" + EChatCore.getInstance().getExtraInfo());
									dismissProgressDialog();
									showChatFailDialog(EChatCore.getInstance().getExtraInfo());
									EChatCore.getInstance().setExtraInfo((String) null);
									return null;
								}
								LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ----> had not unread, is need connect? ");
								if (!isStopRetryConnect) {
									LogUtils.iTag("EChat_UI",
											"EChat_UI HTML5_PAGE_READY ----> isStopRetryConnect:" + EChatCore.getInstance()
													.getChatStatus());
									if (EChatCore.getInstance().getChatStatus() == 9) {
										LogUtils.wTag("EChat_UI", "hasUnReadMessage had unread, continueConnectUI");
										disconnectService();
										dismissProgressDialog();
										dismissAlertDialog();
										return null;
									}
									if (EChatCore.getInstance().getChatStatus() == 10) {
										LogUtils.wTag("EChat_UI", "gotoOtherWeb goto ohter web, continueConnectUI");
										disconnectService();
										dismissProgressDialog();
										dismissAlertDialog();
										return null;
									}
									if (EChatCore.getInstance().getChatStatus() == 11) {
										LogUtils.wTag("EChat_UI", "disableLeaveWord disable leave word, continueConnectUI ");
										disconnectService();
										dismissProgressDialog();
										dismissAlertDialog();
										return null;
									}
									if (EChatCore.getInstance().getChatStatus() == 12) {
										LogUtils.wTag("EChat_UI", "disconnectByError disconnect by error, continueConnectUI");
										disconnectService();
										dismissProgressDialog();
										dismissAlertDialog();
										return null;
									}
									if (EChatCore.getInstance().getChatStatus() == 15) {
										LogUtils.wTag("EChat_UI", "disconnectByWorkOrder disconnect by error, continueConnectUI");
										disconnectService();
										dismissProgressDialog();
										dismissAlertDialog();
										return null;
									}
									if (connectRetryCount >= 25) {// 超过5s
										connectRetryCount = 0;
										dismissProgressDialog();
										dismissAlertDialog();
										showConnectFailDialog();// 网络异常
										LogUtils.iTag("EChat_UI", " HTML5_PAGE_READY ----> exceed 25 count，every 200ms WS connect fail");
									} else {
										mainHandler.sendEmptyMessageDelayed(MSG_CONNECT, SHORT_DELAY_MS);
										connectRetryCount++;
									}
								} else {
									dismissProgressDialog();
									dismissAlertDialog();
									showConnectFailDialog();
									LogUtils.iTag("EChat_UI", "EChat_UI HTML5_PAGE_READY ----> show dialog");
								}
							}

						}
						return null;
					}

					@Override
					public void onSuccess(Object object) {
					}

					@Override
					public void onFail(Throwable throwable) {
						LogUtils.eTag("EChat_UI", throwable);
					}

					@Override
					public void onCancel() {

					}

				});
			} else if (msg.what == MSG_HEARTBEAT) {
				// Waits every 50 ms while the intent's config has not been handed over
				// (chatStarted) or the service is unbound. It then connects on chat pool 9 if the
				// SDK is not already running.
				if (activeOffline) return;
				LogUtils.iTag("EChat_UI", "ACTIVITY_START_CONNECT - Activity started, to open ws connect, wait pageReady");
				mainHandler.removeMessages(MSG_HEARTBEAT);
				if (chatStarted || connectService == null) {
					LogUtils.iTag("EChat_UI", "ACTIVITY_START_CONNECT no Param or Service no connect");
					mainHandler.sendEmptyMessageDelayed(MSG_HEARTBEAT, 50);
					return;
				}
				getChatPool(9).execute(new ThreadUtils.ThreadTask<Object>() {
					@Override
					public Object doInBackground() throws RemoteException {
						boolean isChatPushAlive = isChatRunning();
						if (!isChatPushAlive) {
							connectService.connect();
						}
						return null;
					}

					@Override
					public void onSuccess(Object object) {
					}

					@Override
					public void onFail(Throwable throwable) {
						LogUtils.eTag("EChat_UI", throwable);
					}

					@Override
					public void onCancel() {

					}
				});
			} else if (msg.what == MSG_CHAT_READY) {
				// Waits for the service, then on chat pool 8 either stores the configs in the core
				// while disconnected, or pushes the new visitor event and any merged data through
				// the service while connected. Clearing chatStarted afterwards releases
				// MSG_HEARTBEAT.
				mainHandler.removeMessages(MSG_CHAT_READY);
				if (connectService == null) {
					mainHandler.sendEmptyMessageDelayed(MSG_CHAT_READY, 50);
					return;
				}
				getChatPool(8).execute(new ThreadUtils.ThreadTask<Object>() {
					@Override
					public Object doInBackground() {
						boolean isChatPushAlive = isChatRunning();
						if (!isChatPushAlive) {
							LogUtils.iTag("EChat_UI", "ChatParamConfig : websocks no connect, setting ");
							EChatCore.getInstance().updateChatParamConfig(chatConfig);
							EChatCore.getInstance().setExtraParamConfig(extraConfig);
						} else {
							LogUtils.iTag("EChat_UI", "ChatParamConfig : send new visevt");
							// A running chat only takes the visitor event and merged meta and my
							// data, and sendVisitorData runs only when the merge reported a
							// change.
							EChatCore.getInstance().updateVisEvt(chatConfig.getVisEvt());
							boolean sendNewVisData = EChatCore.getInstance().mergeChatParamConfig(chatConfig);
							try {
								connectService.sendVisEvt();
								if (sendNewVisData) {
									LogUtils.iTag("EChat_UI", "ChatParamConfig : send new metaData and myData");
									connectService.sendVisitorData();
								}
							} catch (Exception e) {
								LogUtils.eTag("EChat_UI", e);
							}
						}
						chatStarted = false;
						chatConfig = null;
						return null;
					}

					@Override
					public void onSuccess(Object object) {
					}

					@Override
					public void onFail(Throwable throwable) {

					}

					@Override
					public void onCancel() {

					}
				});
			}
		}
	}

    /**
     * 数据变化的接收
     */
    private class SdkMessageReceiver extends MessageReceiver {

        /**
         * All parsing and routing happen in MessageReceiver, which calls the dispatch methods
         * below.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
        }

        @Override
        protected void dispatchToWeb(final String message, final String sourceConversationId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadJSConnectionFun(message);
                }
            });

        }


        @Override
        protected void dispatchJsonToWeb(final String name, final String value) {
            if (null != value && value.length() > 1024) {
                LogUtils.iTag("EChat_UI", String.format("handleSDKMsg:%s - more, leave", name));
                LogUtils.file("EChat_UI", String.format("handleSDKMsg:%s - %s", name, value));
            } else if (null != value) {
                "isCometdConnect".equals(name);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    Map body = JsonUtil.toBean(value, Map.class, false);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("functionName", name);
                        if (body == null) {
                            jsonObject.put("value", value);
                        } else {
                            jsonObject.put("value", JsonUtil.fromJson(value));
                        }
                    } catch (JSONException e) {
                        LogUtils.eTag("EChat_UI", e);
                    }

                    loadJSConnectionFun(jsonObject.toString());
                }
            });
        }

        @Override
        protected void handleNativeCommand(final String name, final String value) {

            if ("close_chat".equals(name)) {
                LogUtils.iTag("EChat_UI", "handleSDKNative: global disconnect");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            connectService.globalDisconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                });
            } else if ("close_dialog_handle_chat_success".equals(name)) {        // 关闭顶部弹框
                // Only an alert opened by this screen is dismissed. The success variant also marks
                // the status settled, even when no alert was showing.
                if (alertShowing) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            dismissAlertDialog();
                        }
                    });
                    mainHandler.sendEmptyMessage(MSG_CHECK_PAGE_READY);
                }
                chatEnded = true;
            } else if ("close_dialog_handle_chat_visitor_operation".equals(name)) {    // 访客反馈成功缓存关闭弹框
                // Same dismissal as the success case, but chatEnded is left unchanged.
                if (alertShowing) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            dismissAlertDialog();
                        }
                    });
                    mainHandler.sendEmptyMessage(MSG_CHECK_PAGE_READY);
                }
            } else if ("update_title".equals(name)) {
                // Refreshes the title from current state on the main thread.
                LogUtils.iTag("EChat_UI", "handleSDKNative : updateTitle :  ");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateTitleBar();
                    }
                });
            }
        }

    }

}
