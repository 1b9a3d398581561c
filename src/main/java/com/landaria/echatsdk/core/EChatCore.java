package com.landaria.echatsdk.core;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.data.SaveKVUtils;
import com.landaria.echatsdk.data.source.FilesDataRepostiory;
import com.landaria.echatsdk.data.source.TalkIdMsgGroupIdRepostiory;
import com.landaria.echatsdk.data.source.WebSocketMessageRepostiory;
import com.landaria.echatsdk.data.source.local.FilesDataLocalDataSource;
import com.landaria.echatsdk.data.source.local.TalkIdMsgGroupIdLocalDataSource;
import com.landaria.echatsdk.data.source.local.WebSocketMessageLocalDataSource;
import com.landaria.echatsdk.db.DBManager;
import com.landaria.echatsdk.db.TalkIDJionMsgGroupIDDao;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.ExtraParamConfig;
import com.landaria.echatsdk.model.SDKGlobeData;
import com.landaria.echatsdk.model.TalkIDJionMsgGroupID;
import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.model.api.Result;
import com.landaria.echatsdk.model.api.Unread;
import com.landaria.echatsdk.model.msg.local.FileLocalMsg;
import com.landaria.echatsdk.model.msg.local.LocalMsg;
import com.landaria.echatsdk.service.EChatService;
import com.landaria.echatsdk.ui.activity.EChatChatActivity;
import com.landaria.echatsdk.utils.AppContextProvider;
import com.landaria.echatsdk.utils.AppExecutors;
import com.landaria.echatsdk.utils.EChatConstants;
import com.landaria.echatsdk.utils.EChatLogger;
import com.landaria.echatsdk.utils.EChatNotification2Utils;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.NetworkUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.RegexUtils;
import com.landaria.echatsdk.utils.SPUtils;
import com.landaria.echatsdk.utils.ServiceUtils;
import com.landaria.echatsdk.utils.ThreadUtils;
import com.landaria.echatsdk.utils.privacy.CrashHandler;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.FileNameUtils;
import com.landaria.echatsdk.utils.privacy.H5ResourceManager;
import com.landaria.echatsdk.utils.privacy.HttpManager;
import com.landaria.echatsdk.utils.privacy.I18nRulesUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;
import com.landaria.echatsdk.utils.privacy.MetaDataStore;
import com.landaria.echatsdk.utils.privacy.PrivacyHelper;
import com.landaria.echatsdk.utils.privacy.PrivacyPrefs;
import com.landaria.echatsdk.utils.provider.datashare.EChatDataShareHelper;
import com.landaria.echatsdk.utils.provider.sp.MultiProcessSharedPreferences;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EChatCore {

    private static final boolean ENABLED = true;
    public static final String LOG_TAG = "EChat_Core";
    private static volatile boolean sPreloaded = false;
    private static PrivacyHelper privacyHelper;
    private static EChatCore sInstance;
    private static boolean sDebug = false;
    private static boolean sModeFlag = false;
    private static boolean sSwitchFlag = false;
    private static boolean sOperating = false;
    private static boolean sChatWindowShown = false;
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final AppExecutors sExecutors = new AppExecutors();
    /**
     * 聊天状态
     */
    private int chatStatus = 0;
    /**
     * 聊天 id
     */
    private String messageGroupId;
    /**
     * 接待状态
     */
    private int stateCode;
    /**
     * 是否处于聊天中
     */
    private volatile boolean chatActive = false;

    private String appId;

    private String appSecret;
    private boolean customFlag = false;
    private boolean extraFlag = false;
    private String cachedShareValue;
    private boolean optionFlag = false;
    private boolean amapAvailable = false;
    private boolean featureFlag = false;
    private long companyId;
    private String encryptVisitorId;
    private String visitorId;
    private String apiServerHost;
    private ChatParamConfig chatParamConfig;
    private WorkOrderToken workOrderToken;
    private String extraInfo;
    private String websocketLoadUrl;
    private String lowVersionHtml5Url;
    public boolean hasReadStoragePermission;
    public boolean hasWriteStoragePermission;
    public String extraValue = null;
    private ExtraParamConfig extraParamConfig;
    private boolean isRegistered = false;
    private int chatMode = 1;
    private int pushStatus = 0;
    private int splashMode = 0;
    private boolean pendingChat = false;
    private int unReadStatus;
    private boolean isChatEnded = false;
    private boolean isLastChatFlag = false;

    private int routeMode = 1;
    private VisEvt visEvt;
    private volatile boolean sdkRunning = false;
    private int transportMode;
    private boolean disableDefaultNotification = false;
    private boolean connectFailed = false;
    private boolean continueChat = false;
    private boolean keepLastTalkId = false;
    private boolean flagW = false;
    /**
     * 临时在线地址
     */
    public String deviceToken;

    private EChatCore(Application application) {
        sInstance = this;
        AppContextProvider.setApplication(application);
        privacyHelper = PrivacyHelper.getInstance();
        initLogConfig();
        //检查是否有文件读写权限
        checkStoragePermissions(application);
        //设置WebView数据目录
        initWebviewDataDir();

        if (chatParamConfig == null) {
            chatParamConfig = new ChatParamConfig();
        }
        //获取WebSocket连接地址
        websocketLoadUrl = getSpUtils().getString("extra_websocket_load_url", "https://e.chat.example");

        SDKGlobeData sdkGlobeData = ConfigStore.getGlobeData();
        chatParamConfig.setMetaData(sdkGlobeData.metaData);
        chatParamConfig.setMyData(sdkGlobeData.myData);

        //判断是否是聊天进程走初始化逻辑
        if (EChatUtils.isChatProcess()) {
            ThreadUtils.executeByCpu(new ThreadUtils.Task<String>() {
                @Override
                public String doInBackground() {
                    return initI18n();
                }

                @Override
                public void onSuccess(String result) {
                    logI18nSuccess(result);
                }

                public String initI18n() {
                    I18nUtils.getInstance(application);
                    I18nRulesUtils.getInstance(application);
                    return null;
                }

                public void logI18nSuccess(String result) {
                    LogUtils.iTag(LOG_TAG, "init i18n success");
                }
            });

            //初始化传输模式
            initTransportMode();
            checkAmapAvailable();

            // 本地升级 H5 资源
            if (!H5ResourceManager.getInstance(application).initFromAssets()) {
                H5ResourceManager.getInstance(application).checkUpdate(new H5ResourceManager.UpdateListener() {
                    @Override
                    public void onUpdateSuccess() {
                        LogUtils.iTag(LOG_TAG, "init EChatCore, Update H5 res successful");
                    }

                    @Override
                    public void onUpdateFailed() {
                        LogUtils.iTag(LOG_TAG, "init EChatCore, Update H5 res fail");
                    }

                    @Override
                    public void onUpToDate() {
                        LogUtils.iTag(LOG_TAG, "init EChatCore, not update");
                    }

                    @Override
                    public void onBusy() {
                        LogUtils.iTag(LOG_TAG, "init EChatCore, Update is Running");
                    }
                });
            }

            if (getSpUtils().getInt("EChatSPVersion", 0) < 1) {
                LogUtils.iTag(LOG_TAG, "SP_KV need migrate");
                try {
                    SaveKVUtils instance = SaveKVUtils.getInstance();
                    companyId = instance.getLong("kv_companyid", 0L);
                    visitorId = instance.getString("kv_visitorid", "");
                    encryptVisitorId = instance.getString("kv_encryptvid", "");
                    String metadataPushInfoVipCurrentUser = instance.getString("kv_metadata_pushinfo_vip_current_user", null);
                    if (metadataPushInfoVipCurrentUser != null) {
                        getSpUtils().put("kv_metadata_pushinfo_vip_current_user", metadataPushInfoVipCurrentUser);
                    }
                    String chatParamsConfig = instance.getString("kv_chatparamconfig", "");
                    if (!TextUtils.isEmpty(chatParamsConfig)) {
                        getSpUtils().put("kv_chatparamconfig", chatParamsConfig, true);
                    }
                } catch (Throwable throwable) {
                    LogUtils.eTag(LOG_TAG, "SP_KV migrate: read KV data error", throwable);
                }

                if (companyId != 0L) {
                    getSpUtils().put("kv_companyid", companyId, true);
                }
                if (!TextUtils.isEmpty(visitorId)) {
                    getSpUtils().put("kv_visitorid", visitorId, true);
                }
                if (!TextUtils.isEmpty(encryptVisitorId)) {
                    getSpUtils().put("kv_encryptvid", encryptVisitorId, true);
                }
                LogUtils.iTag(LOG_TAG, "SP_KV migrate ok");
            }

            getSpUtils().put("EChatSPVersion", 1, true);
            handleFailedMediaUpload();
        } else {
            EChatNotification2Utils.initNotificationChannel(application);
        }

        initUnReadState();

        handler.sendEmptyMessageDelayed(EChatConstants.MSG_START_SERVICE, 2 * 1_000);
        if (EChatUtils.isMainProcess()) {
            handler.sendEmptyMessageDelayed(EChatConstants.MSG_MAINTENANCE_SERVICE, 6000L);
        }

        CrashHandler.initDefault();

        if (EChatUtils.isMainProcess()) {
            CrashHandler.uploadLogs();
        }
    }

    public void setSdkRunning(boolean sdkRunning) {
        synchronized (EChatCore.this) {
            this.sdkRunning = sdkRunning;
        }
    }

    public boolean isSdkRunning() {
        return sdkRunning;
    }

    public void setDisableDefaultNotification(boolean disable) {
        this.disableDefaultNotification = disable;
    }

    public boolean isDisableDefaultNotification() {
        return disableDefaultNotification;
    }

    /**
     * 心跳是否失败
     */
    public void setConnectFailed(boolean connectFailed) {
        this.connectFailed = connectFailed;
    }

    public boolean isConnectFailed() {
        return connectFailed;
    }

    /**
     * 是否继续上次的聊天（带上 nonce 与 reChatTag 注册）
     */
    public boolean isContinueChat() {
        return continueChat;
    }

    public void setContinueChat(boolean continueChat) {
        this.continueChat = continueChat;
    }

    /**
     * 是否沿用上次的 talkId 注册
     */
    public boolean isKeepLastTalkId() {
        return keepLastTalkId;
    }

    /**
     * 新消息通知交给宿主应用（广播 SDKMessage）而不是由 SDK 直接弹出
     */
    public boolean isFlagW() {
        return flagW;
    }

    /**
     * 上传是否可能在进行（HttpManager 已创建）
     */
    public boolean isHttpManagerActive() {
        return HttpManager.isCreated();
    }

    private void checkStoragePermissions(Application application) {
        //读取Manifest.xml，检测是否有文件读写权限
        try {
            PackageInfo packageInfo = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_PERMISSIONS);

            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions == null) {
                Log.i(LOG_TAG, "NO STOREAGE PERMISSION");
                return;
            }
            for (String per : requestedPermissions) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(per)) {
                    Log.i(LOG_TAG, "WRITE STOREAGE PERMISSION");
                    hasWriteStoragePermission = true;
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(per)) {
                    Log.i(LOG_TAG, "READ STOREAGE PERMISSION");
                    hasReadStoragePermission = true;
                } else if (hasReadStoragePermission && hasWriteStoragePermission) {
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "STORAGE PERMISSION CHECK ERROR", e);
        }
    }

    private SPUtils getSpUtils() {
        return SPUtils.getInstance("EChatSP");
    }

    private MultiProcessSharedPreferences getMultiProcessSp() {
        return MultiProcessSharedPreferences.getInstance("EChatSP");
    }

    public String getH5ResUrl() {
        return PrivacyPrefs.getValue("c_h5_res_url");
    }

    public void setH5ResUrl(String h5ResUrl) {
        PrivacyPrefs.putValue("c_h5_res_url", h5ResUrl);
    }

    public int getChatMode() {
        return chatMode;
    }

    public void setChatMode(int chatMode) {
        this.chatMode = chatMode;
    }

    /**
     * 获取额外信息
     *
     * @return
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * 设置额外信息
     *
     * @param extraInfo
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    /**
     * 获取访客ID MetaDataStore
     *
     * @return
     */
    public MetaDataStore getVisitorStore() {
        return MetaDataStore.getInstance();
    }

    /**
     * 开启聊天服务进程
     */
    private void startChatServiceIfNeeded() {
        if (sPreloaded) {
            synchronized (EChatCore.this) {
                return;
            }
        }
        if (ServiceUtils.isServiceRunning(EChatService.class.getName())) {
            return;
        }

        final Intent intent = new Intent(getApplication(), EChatService.class);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.putExtra("extra_sdk_service_mode", 2);
            try {
                getApplication().startForegroundService(intent);
                LogUtils.iTag(LOG_TAG, "init Chat Service by background");
            } catch (Exception e) {
                LogUtils.eTag(LOG_TAG, e);
            }
        } else {
            intent.putExtra("extra_sdk_service_mode", 1);
            getApplication().startService(intent);
        }
    }

    public void updateUnReadState() {
        if (ChatHandler.getLocalCount() > 0) {
            setUnReadStatus(1);
        } else {
            setUnReadStatus(2);
        }
    }

    private void initUnReadState() {
        LogUtils.iTag(LOG_TAG, "initHasUnRead: " + unReadStatus);
        updateUnReadState();
    }

    /**
     * 媒体消息有网络请求，在环境变化的时候做失败处理
     */
    private void handleFailedMediaUpload() {
        sExecutors.getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<WebSocketMessage> messages = EChatCore.this.getWebSocketMessageRepo()
                        .getLocalMsgBySync(EChatCore.this.getVisitorId(),
                                null,
                                Arrays.asList("file_local",
                                        "image_local",
                                        "local",
                                        "video_local",
                                        "voice_local"),
                                null, null, null);
                LogUtils.iTag(LOG_TAG, "handleFailMediaUpload start");
                for (int i = 0; i < messages.size(); i++) {
                    WebSocketMessage message = messages.get(i);
                    LocalMsg localMsg = ChatHandler.toLocalMsg(message);
                    if (localMsg == null) {
                        continue;
                    }
                    if (localMsg instanceof FileLocalMsg) {
                        continue;
                    }
                    if (localMsg.sendStatus == 3) {
                        LogUtils.iTag(LOG_TAG, "handleFailMediaUpload find one failed media msg");
                        continue;
                    }
                    if (localMsg.sendStatus == 4) {
                        continue;
                    }
                    LogUtils.iTag(LOG_TAG, "handleFailMediaUpload find one no include 86x media msg");
                    localMsg.sendStatus = 3;
                    localMsg.isUploading = false;
                    localMsg.progress = 0;
                    message.setData(JsonUtil.toJSON(localMsg));
                    EChatCore.getInstance().getWebSocketMessageRepo().updateBySync(message);
                }
            }
        });
    }

    /**
     * 按进程设置 WebView 数据目录后缀
     */
    private void initWebviewDataDir() {
        try {
            if (EChatUtils.isChatProcess()) {
                //Android 9 新增WebView同目录多线程安全警告，可通过设置uniqueDirectoryName
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    WebView.setDataDirectorySuffix("ChatWebview");
                }
            } else if (EChatUtils.isEChatWebviewProcess()) {
                //Android 9 新增WebView同目录多线程安全警告，可通过设置uniqueDirectoryName
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    WebView.setDataDirectorySuffix("EChatWebview");
                }
            }
        } catch (Exception e) {
            EChatLogger.logError(LOG_TAG, "Webview init before EChatSDK init", e);
        }
    }

    public static AppExecutors getExecutors() {
        return sExecutors;
    }

    private void initLogConfig() {
        String filePath;

        try {
            if (TextUtils.isEmpty(PathUtils.getExternalAppCachePath())) {
                filePath = PathUtils.getExternalStoragePath();
            } else {
                filePath = PathUtils.getExternalAppCachePath();
            }
        } catch (Exception e) {
            filePath = PathUtils.getInternalAppCachePath();
        }
        String dir = filePath + File.separator + "EChat";
        LogUtils.v(LogUtils.getConfig()
                .setLogSwitch(ENABLED)
                .setBorderSwitch(sDebug)
                .setGlobalTag(LOG_TAG)
                .setLogHeadSwitch(ENABLED)
                .setStackSwitch(ENABLED)
                .setConsoleSwitch(false)
                .setDir(dir)
                .setSaveSwitch(false)
                .setStackDeep(2)
                .setStackOffset(2)
                .addFormatter(new LogUtils.Formatter<ArrayList>() {
                    @Override
                    public String format(ArrayList message) {
                        return "LogUtils Formatter ArrayList { " + message.toString() + " }";
                    }
                }).toString());
    }

    public static void init(Application application) {
        if (sInstance == null) {
            new EChatCore(application);
        }
    }

    public static EChatCore getInstance() {
        if (sInstance == null) {
            sInstance = new EChatCore(AppContextProvider.getApplication());
        }
        return sInstance;
    }

    public String getMessageGroupId() {
        if (messageGroupId == null) {
            createMessageGroupId();
        }
        return messageGroupId;
    }

    public void clearMessageGroupId() {
        messageGroupId = null;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getUnReadStatus() {
        return unReadStatus;
    }

    public void setUnReadStatus(int unReadStatus) {
        this.unReadStatus = unReadStatus;
    }

    public boolean isChatEnded() {
        return isChatEnded;
    }

    public void setChatEnded(boolean chatEnded) {
        isChatEnded = chatEnded;
    }

    public boolean isLastChatFlag() {
        return isLastChatFlag;
    }

    public void setLastChatFlag(boolean lastChatFlag) {
        isLastChatFlag = lastChatFlag;
    }

    public void updateChatStatus(int chatStatus, boolean save) {
        LogUtils.iTag(LOG_TAG, String.format("messageGroupId: %s , save: %b\nchat status: %d ", messageGroupId, save, chatStatus));

        this.chatStatus = chatStatus;
        if (save) {
            if (chatStatus == 2
                    || chatStatus == 4
                    || chatStatus == 7
                    || chatStatus == 8
                    || chatStatus == 10
                    || chatStatus == 11) {
                this.setChatEnded(false);
            }
            SDKGlobeData sdkGlobeData = ConfigStore.getGlobeData();
            sdkGlobeData.nativeStatus = String.valueOf(this.chatStatus);
            ConfigStore.saveGlobeData(sdkGlobeData);

            if (this.messageGroupId != null) {
                List<TalkIDJionMsgGroupID> list = EChatCore.getInstance().getTalkIdMsgGroupRepo()
                        .getTalkIDJionMsgGroupIDsBySync(null,
                                null,
                                null,
                                Arrays.asList(this.messageGroupId),
                                TalkIDJionMsgGroupIDDao.Properties.Time,
                                "ASC",
                                1,
                                null);
                if (list.size() == 1) {
                    TalkIDJionMsgGroupID messageID = list.get(0);
                    messageID.setConversationStatus(chatStatus);
                    EChatCore.getInstance().getTalkIdMsgGroupRepo().saveBySync(messageID);
                }
            }
        }
    }

    public void updateChatStatusAndSave(int chatStatus) {
        updateChatStatus(chatStatus, true);
    }

    synchronized void createMessageGroupId() {
        messageGroupId = (System.currentTimeMillis() + "E" + FileNameUtils.generateId());
        List<TalkIDJionMsgGroupID> list = EChatCore.getInstance().getTalkIdMsgGroupRepo()
                .getTalkIDJionMsgGroupIDsBySync(null,
                        null,
                        null,
                        Arrays.asList(messageGroupId),
                        TalkIDJionMsgGroupIDDao.Properties.Time,
                        "ASC",
                        1,
                        null);
        if (list.size() == 0) {
            TalkIDJionMsgGroupID messageID = new TalkIDJionMsgGroupID(null, messageGroupId, chatStatus);
            EChatCore.getInstance().getTalkIdMsgGroupRepo().saveBySync(messageID);
        }
    }

    public Application getApplication() {
        return AppContextProvider.getApplication();
    }

    public Context getContext() {
        return AppContextProvider.getApplication();
    }

    public String getWebsocketLoadUrl() {
        if (TextUtils.isEmpty(websocketLoadUrl)) {
            if (EChatUtils.isChatProcess()) {
                websocketLoadUrl = getSpUtils().getString("extra_websocket_load_url", "https://e.chat.example");
            } else {
                websocketLoadUrl = EChatDataShareHelper.getServerUrl();
            }
        }
        return websocketLoadUrl;
    }

    public String getLowVersionHtml5Url() {

        if (TextUtils.isEmpty(lowVersionHtml5Url)) {
            if (EChatUtils.isChatProcess()) {
                lowVersionHtml5Url = getWebsocketLoadUrl() + getSpUtils().getString("extra_low_version_html5_url",
                        "/visitor/sdk/chat.html");
            }
        }
        return lowVersionHtml5Url;
    }

    /**
     * 是否有读取外部 存储(SDCard) 的权限
     *
     * @return
     */
    public boolean hasReadStoragePermission() {
        return hasReadStoragePermission;
    }

    /**
     * 是否有写入外部 存储(SDCard) 的权限
     *
     * @return
     */
    public boolean hasWriteStoragePermission() {
        return hasWriteStoragePermission;
    }

    public void setWebsocketLoadUrl(String websocketLoadUrl) {
        if (TextUtils.isEmpty(websocketLoadUrl)) {
            return;
        }
        if (EChatUtils.isChatProcess()) {
            this.websocketLoadUrl = websocketLoadUrl;
            // 更新WebSocket连接地址
            getSpUtils().put("extra_websocket_load_url", websocketLoadUrl);
        } else {
            this.websocketLoadUrl = websocketLoadUrl;
            EChatDataShareHelper.setServerUrl(websocketLoadUrl);
        }
    }

    public boolean setRouteMode(int routeMode) {
        if (routeMode != 1 && routeMode != 0 && routeMode != 4 && routeMode != -1) {
            return false;
        }
        this.routeMode = routeMode;
        return true;
    }

    /**
     * 聊天路由模式
     *
     * @return
     */
    public int getRouteMode() {
        if (EChatUtils.isChatProcess()) {
            return routeMode;
        } else {
            return EChatDataShareHelper.getOrientation();
        }
    }

    void setAppId(String appId) {
        this.appId = appId;
    }

    void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * 获取公司ID
     *
     * @return
     */
    public Long getCompanyId() {
        if (EChatUtils.isChatProcess()) {
            if (companyId == 0L) {
                companyId = getSpUtils().getLong("kv_companyid", 0L);
            }
            return companyId;
        } else {
            long l = getMultiProcessSp().getLong("kv_companyid", 0L);
            companyId = l;
            return l;
        }
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
        if (EChatUtils.isChatProcess()) {
            // 保存公司ID
            getSpUtils().put("kv_companyid", companyId, true);
        } else {
            // 保存公司ID
            getMultiProcessSp().edit().putLong("kv_companyid", companyId).commit();
        }
    }

    public String getEncryptVisitorId() {
        if (EChatUtils.isChatProcess()) {
            if (TextUtils.isEmpty(encryptVisitorId)) {
                encryptVisitorId = getSpUtils().getString("kv_encryptvid", "");
            }
        } else {
            encryptVisitorId = getMultiProcessSp().getString("kv_encryptvid", "");
        }
        return encryptVisitorId;
    }

    public void setEncryptVisitorId(String encryptVisitorId) {
        this.encryptVisitorId = encryptVisitorId;
        if (TextUtils.isEmpty(encryptVisitorId)) {
            getSpUtils().remove("kv_encryptvid", true);
        } else {
            getMultiProcessSp().edit().putString("kv_encryptvid", encryptVisitorId).commit();
        }
    }

    public static boolean isLastEndChatNoView() {
        SDKGlobeData sdkGlobeData = ConfigStore.getGlobeData();
        String lastEndChatNoView = sdkGlobeData.lastEndChatNoView;
        return Boolean.valueOf(lastEndChatNoView);
    }

    public static void setLastEndChatNoView(Boolean lastEndChatNoView) {
        SDKGlobeData sdkGlobeData = ConfigStore.getGlobeData();
        sdkGlobeData.lastEndChatNoView = String.valueOf(lastEndChatNoView);
        ConfigStore.saveGlobeData(sdkGlobeData);
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public void setRegistered(boolean registered) {
        isRegistered = registered;
    }

    /**
     * 获取访客外部唯一 ID
     *
     * @return
     */
    public String getVisitorId() {
        if (EChatUtils.isChatProcess()) {
            if (TextUtils.isEmpty(visitorId)) {
                visitorId = getSpUtils().getString("kv_visitorid", "");
            }
        } else {
            visitorId = getMultiProcessSp().getString("kv_visitorid", "");
        }
        return visitorId;
    }

    public String getApiServerHost() {
        if (EChatUtils.isChatProcess()) {
            if (TextUtils.isEmpty(apiServerHost)) {
                synchronized (EChatCore.class) {
                    apiServerHost = getSpUtils().getString("kv_api_server_host", "eapi.chat.example");
                }
            }
        } else {
            apiServerHost = getMultiProcessSp().getString("kv_api_server_host", "eapi.chat.example");
        }
        LogUtils.iTag(LOG_TAG, "API Server url:" + apiServerHost);
        return apiServerHost;
    }

    public void setApiServerHost(String apiServerHost) {
        if (TextUtils.isEmpty(apiServerHost)) {
            return;
        }
        LogUtils.iTag(LOG_TAG, "update api server: " + apiServerHost);
        this.apiServerHost = apiServerHost;
        getMultiProcessSp().edit().putString("kv_api_server_host", this.apiServerHost).commit();
    }

    public void updateApiServerHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String apiServerUrlPattern = "^(.*:)//([A-Za-z0-9\\-\\.]+)(:[0-9]+)?(.*)$";
        List<List<String>> matched = RegexUtils.getMatcheAllGroups(apiServerUrlPattern, url);
        if (!matched.isEmpty()) {
            List<String> list = matched.get(0);
            if (!list.isEmpty() && list.size() >= 3) {
                String group = list.get(2);
                setApiServerHost(group.substring(0, group.indexOf(".")) + "api" + group.substring(group.indexOf(".")));
            }
        }
    }

    /**
     * 重置服务器
     */
    public void resetApiServerHost() {
        apiServerHost = "eapi.chat.example";
        getSpUtils().remove("kv_api_server_host");
    }

    public void setVisitorId(String visitorId) {
        setVisitorIdAndSave(visitorId, true);
    }

    public void setVisitorIdAndSave(String visitorId, boolean isSave) {
        this.visitorId = visitorId;
        if (isSave) {
            if (TextUtils.isEmpty(visitorId)) {
                getSpUtils().remove("kv_visitorid", true);
            } else {
                // 保存访客ID
                getMultiProcessSp().edit().putString("kv_visitorid", visitorId).commit();
            }
        }
    }

    public void setLastHaveChatStatus(boolean lastHaveChatStatus) {
        SDKGlobeData sdkGlobeData = ConfigStore.getGlobeData();
        sdkGlobeData.lastHaveChatStatus = String.valueOf(lastHaveChatStatus);
        ConfigStore.saveGlobeData(sdkGlobeData);
    }

    /**
     * 是否经过了聊天
     *
     * @return
     */
    public boolean isLastHaveChatStatus() {
        SDKGlobeData sdkGlobeData = ConfigStore.getGlobeData();
        String lastHaveChatStatus = sdkGlobeData.lastHaveChatStatus;
        return Boolean.valueOf(lastHaveChatStatus);
    }

    public boolean isChatActive() {
        return chatActive;
    }

    /**
     * 设置当前处于聊天中
     *
     * @param active
     */
    public void setChatActive(boolean active) {
        synchronized (EChatCore.this) {
            this.chatActive = active;
        }
    }

    /**
     * 是否在聊天界面
     *
     * @return
     */
    public synchronized boolean isInChatActivity() {
        return (EChatChatActivity.activityState & 6) > 0;
    }

    public boolean isCustomFlag() {
        return customFlag;
    }

    public void setCustomFlag(boolean customFlag) {
        this.customFlag = customFlag;
    }

    public boolean isExtraFlag() {
        return extraFlag;
    }

    public void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    public String getCachedShareValue() {
        if (EChatUtils.isChatProcess()) {
            return cachedShareValue;
        }
        this.cachedShareValue = EChatDataShareHelper.getTalkId();
        return cachedShareValue;
    }

    public void setCachedShareValue(String cachedShareValue) {
        this.cachedShareValue = cachedShareValue;
    }

    public void setOptionFlag(boolean optionFlag) {
        this.optionFlag = optionFlag;
    }

    public boolean isOptionFlag() {
        return optionFlag;
    }

    public boolean isAmapAvailable() {
        return amapAvailable;
    }

    public void setFeatureFlag(boolean featureFlag) {
        this.featureFlag = featureFlag;
    }

    public boolean isFeatureFlag() {
        return featureFlag;
    }

    private void checkAmapAvailable() {
        boolean mapViewExist = FileNameUtils.isClassPresent("com.amap.api.maps.MapView");
        boolean locationExist = FileNameUtils.isClassPresent("com.amap.api.location.AMapLocation");
        boolean pointSearchExists = FileNameUtils.isClassPresent("com.amap.api.services.core.PoiItem");
        if (mapViewExist && locationExist && pointSearchExists) {
            this.amapAvailable = true;
        }
    }

    /**
     * 获取设备扩展配置参数
     *
     * @return
     */
    public ChatParamConfig getChatParamConfig() {
        if (chatParamConfig == null) {
            chatParamConfig = new ChatParamConfig();
        }
        return chatParamConfig;
    }

    /**
     * 获取设备扩展配置参数
     *
     * @return
     */
    public ExtraParamConfig getExtraParamConfig() {
        if (extraParamConfig == null) {
            extraParamConfig = new ExtraParamConfig();
        }
        return extraParamConfig;
    }

    /**
     * 更新设备扩展参数
     *
     * @param newChatParamConfig
     */
    public void updateChatParamConfig(ChatParamConfig newChatParamConfig) {
        if (TextUtils.isEmpty(newChatParamConfig.getMetaData())) {
            MetaDataStore.getInstance().clearMetaData();
        } else {
            String oldMetaData = MetaDataStore.getInstance().getMetaData();
            if (newChatParamConfig.getMetaData().equals(oldMetaData)) {
                MetaDataStore.getInstance().setMetaData(newChatParamConfig.getMetaData());
            }
        }
        setChatParamConfigAndSave(newChatParamConfig);
    }

    /**
     * 更新设备扩展参数并保存到kv中
     *
     * @param chatParamConfig
     */
    public void setChatParamConfigAndSave(ChatParamConfig chatParamConfig) {
        this.chatParamConfig = chatParamConfig;
        if (!TextUtils.isEmpty(chatParamConfig.getMetaData())
                || !TextUtils.isEmpty(chatParamConfig.getMyData())) {
            SDKGlobeData sdkGlobeData = ConfigStore.getGlobeData();
            sdkGlobeData.metaData = chatParamConfig.getMetaData();
            sdkGlobeData.myData = chatParamConfig.getMyData();
            ConfigStore.saveGlobeData(sdkGlobeData);
        }
        if (EChatUtils.isChatProcess()) {
            getSpUtils().put("kv_chatparamconfig", JsonUtil.toJSON(chatParamConfig), true);
        }
    }

    /**
     * 更新设备扩展参数
     *
     * @param extraParamConfig
     */
    public void setExtraParamConfig(ExtraParamConfig extraParamConfig) {
        this.extraParamConfig = extraParamConfig;
    }

    /**
     * 合并chatConfigParam
     *
     * @param chatParamConfig
     * @return metaData 或 myData 是否有改变
     */
    public boolean mergeChatParamConfig(ChatParamConfig chatParamConfig) {
        boolean isUpdated = false;
        if (this.chatParamConfig != null) {
            if (!TextUtils.isEmpty(chatParamConfig.getMetaData())) {
                if (!chatParamConfig.getMetaData().equals(this.chatParamConfig.getMetaData())) {
                    this.chatParamConfig.setMetaData(chatParamConfig.getMetaData());
                    isUpdated = true;
                }
            }
            if (!TextUtils.isEmpty(chatParamConfig.getMyData())) {
                if (!chatParamConfig.getMyData().equals(this.chatParamConfig.getMyData())) {
                    this.chatParamConfig.setMyData(chatParamConfig.getMyData());
                    isUpdated = true;
                }
            }
        }

        if (isUpdated) {
            SDKGlobeData sdkGlobeData = ConfigStore.getGlobeData();
            sdkGlobeData.metaData = this.chatParamConfig.getMetaData();
            sdkGlobeData.myData = this.chatParamConfig.getMyData();
            ConfigStore.saveGlobeData(sdkGlobeData);
        }
        return isUpdated;
    }

    public void setVisEvt(VisEvt visEvt) {
        this.visEvt = visEvt;
    }

    public VisEvt getVisEvt() {
        return visEvt;
    }

    public void updateVisEvt(VisEvt visEvt) {
        if (this.visEvt != null) {
            if (!this.visEvt.equals(visEvt)) {
                // 更新设备扩展参数
                this.chatParamConfig.setVisEvt(visEvt);
            }
        } else {
            // 更新设备扩展参数
            this.chatParamConfig.setVisEvt(visEvt);
        }
    }

    /**
     * 获取设备推送 ID
     *
     * @return
     */
    public String getPushInfo() {
        return chatParamConfig.getPushInfo();
    }

    public String getMetaData() {

        if (EChatUtils.isChatProcess()) {
            return chatParamConfig.getMetaData();
        }
        if (chatParamConfig == null) {
            chatParamConfig = new ChatParamConfig();
        }
        chatParamConfig.setMetaData(EChatDataShareHelper.getMetaData());
        return chatParamConfig.getMetaData();
    }

    public String getMyData() {
        if (EChatUtils.isChatProcess()) {
            return chatParamConfig.getMyData();
        }
        if (chatParamConfig == null) {
            chatParamConfig = new ChatParamConfig();
        }
        chatParamConfig.setMyData(EChatDataShareHelper.getMyData());
        return chatParamConfig.getMyData();
    }

    /**
     * 获取未读消息条数
     *
     * @param callback
     */
    public void getUnReadCount(EChatSDK.UnReadCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The Callback is not null");
        }
        final String metaData = MetaDataStore.getInstance().getMetaData();
        sExecutors.getWorkerExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final HttpManager httpManager =
                        HttpManager.getInstance(getContext().getApplicationContext());
                httpManager.enqueueRequest("https://" + getApiServerHost() + "/getVisitorUnReadMsgCount/1.2",
                        0,
                        new HashMap<String, String>() {
                            {
                                put("appId", getAppId());
                                put("appSecret", getAppSecret());
                                if (!TextUtils.isEmpty(metaData)) {
                                    put("metaData", URLEncoder.encode(metaData));
                                } else {
                                    put("encryptVId", URLEncoder.encode(getEncryptVisitorId()));
                                    put("from", String.valueOf(3));
                                }
                            }
                        },
                        new HttpManager.ResultCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                if (TextUtils.isEmpty(response)) {
                                    return;
                                }
                                Type rspType = new TypeToken<Result<Unread>>() {
                                }.getType();
                                Result<Unread> result = JsonUtil.gson.fromJson(response, rspType);
                                if (result.isSuccessful()) {
                                    if (result.getResult() == null) {
                                        return;
                                    }
                                    final int unReadCount = result.getResult().getUnreadMsgCount();
                                    sExecutors.getCallbackExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.unReadRemoteCount(unReadCount);
                                        }
                                    });
                                    getMultiProcessSp().edit().putInt("server_count", unReadCount).commit();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                LogUtils.iTag(LOG_TAG, error);
                            }
                        });
            }
        });
    }

    void bindVisitor(@NonNull String userKey,
                     @NonNull String metaData,
                     @NonNull String pushInfo,
                     @NonNull EChatSDK.VisitorBindStatusCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The callback must be not null");
        }
        if (TextUtils.isEmpty(userKey)
                || TextUtils.isEmpty(metaData)
                || TextUtils.isEmpty(pushInfo)) {
            callback.onStatus(false, "Request parameter cannot be empty");
        } else {
            sExecutors.getWorkerExecutor()
                    .execute(new BindVisitorTask(this, metaData, pushInfo, callback, userKey));
        }
    }

    void notifyBindStatus(final EChatSDK.VisitorBindStatusCallback callback,
                          boolean success, String message) {
        sExecutors.getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                callback.onStatus(success, message);
            }
        });
    }

    void notifySendEvtStatus(final EChatSDK.SendVisEvtCallback callback,
                             boolean success, String message) {
        sExecutors.getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                callback.onStatus(success, message);
            }
        });
    }

    private void notifyLogoutStatus(final EChatSDK.VisitorLogoutStatusCallback callback,
                                    boolean success, String message) {
        sExecutors.getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                callback.onStatus(success, message);
            }
        });
    }

    final void notifyRemoteLogoutStatus(final EChatSDK.VisitorLogoutStatusCallback callback,
                                        boolean success, String message) {
        sExecutors.getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                callback.onRemoteStatus(success, message);
            }
        });
    }

    void logout(@NonNull EChatSDK.VisitorLogoutStatusCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The callback is not null");
        }
        if (!EChatUtils.isChatProcess()) {
            EChatDataShareHelper.logout();
            this.notifyLogoutStatus(callback, true, "successful");
        } else {
            LogUtils.iTag(LOG_TAG, "[logout] chat process, do logout");
            ChatManager.getInstance().restartWithCallback(500L, new ChatManager.ActionCallback() {
                @Override
                public void doIt() {
                    // clear nativeStatus
                    SDKGlobeData sdkGlobeData = ConfigStore.getGlobeData();
                    sdkGlobeData.nativeStatus = null;
                    sdkGlobeData.reChatTag = null;

                    sdkGlobeData.nonce = null;
                    sdkGlobeData.lastEndChatNoView = null;

                    ConfigStore.saveGlobeData(sdkGlobeData);

                    ChatHandler.resetCounts();
                    EChatCore.getInstance().setLastChatFlag(false);
                    EChatCore.getInstance().updateChatStatusAndSave(5);
                    // clean visitorId
                    EChatCore.getInstance().setEncryptVisitorId(null);
                    EChatCore.getInstance().setVisitorId(null);
                    notifyLogoutStatus(callback, true, "successful");
                    LogUtils.iTag(LOG_TAG, "[logout] chat process, do logout -> okk");
                }


                @Override
                public void error() {
                    LogUtils.iTag(LOG_TAG, "[logout] chat process, do logout -> error");
                    notifyLogoutStatus(callback, false, "logout fail");
                }
            });
        }

        MetaDataStore metaDataStore = getVisitorStore();
        String oldPushInfo = metaDataStore.getPushInfo();
        String oldMetaData = metaDataStore.getMetaData();

        boolean matched = !TextUtils.isEmpty(oldPushInfo) && !TextUtils.isEmpty(oldMetaData);
        if (matched) {
            sExecutors.getWorkerExecutor().execute(new LogoutVisitorTask(this,
                    oldMetaData,
                    oldPushInfo,
                    callback));
        }
    }

    /**
     * 不再接收离线消息推送
     *
     * @param userKey
     * @param pushInfo
     * @param callback
     */
    void unbindVisitor(@NonNull String userKey,
                       @NonNull String pushInfo,
                       @NonNull EChatSDK.VisitorBindStatusCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The callback is not null");
        }
        if (TextUtils.isEmpty(userKey) || TextUtils.isEmpty(pushInfo)) {
            callback.onStatus(false, "Request parameter cannot be empty");
        } else {
            sExecutors.getWorkerExecutor()
                    .execute(new UnbindVisitorTask(this, pushInfo, userKey, callback));
        }
    }

    public void sendVisEvt(@NonNull VisEvt visEvt, EChatSDK.SendVisEvtCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("The Callback is not null");
        }
        if (visEvt == null) {
            callback.onStatus(false, "VisEvt cannot be empty");
        } else {
            sExecutors.getWorkerExecutor().execute(new SendVisEvtTask(this, visEvt, callback));
        }
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static boolean isModeFlag() {
        return sModeFlag;
    }

    public static boolean isSwitchFlag() {
        return sSwitchFlag;
    }

    public static void setSwitchFlag(boolean switchFlag) {
        EChatCore.sSwitchFlag = switchFlag;
    }

    public static void setDebug(boolean isDebugMode) {
        sDebug = isDebugMode;
        LogUtils.getConfig()
                .setLogSwitch(sDebug)
                .setBorderSwitch(sDebug);
    }

    public static void setModeFlag(boolean modeFlag) {
        EChatCore.sModeFlag = modeFlag;
    }

    public static void setOperating(boolean isOperating) {
        sOperating = isOperating;
    }

    public static void setChatWindowShown(boolean chatWindowStatus) {
        sChatWindowShown = chatWindowStatus;
    }

    public static boolean isChatWindowShown() {
        return sChatWindowShown;
    }

    public static boolean isOperating() {
        return sOperating;
    }

    public WebSocketMessageRepostiory getWebSocketMessageRepo() {
        return WebSocketMessageRepostiory.getInstance(WebSocketMessageLocalDataSource.
                getInstance(getExecutors(),
                        DBManager.getInstance()
                                .getDaoSession(EChatCore.getInstance().getContext(), EChatSDK.USERID)
                                .getWebSocketMessageDao()));
    }

    public TalkIdMsgGroupIdRepostiory getTalkIdMsgGroupRepo() {
        return TalkIdMsgGroupIdRepostiory.getInstance(TalkIdMsgGroupIdLocalDataSource.getInstance(
                EChatCore.getExecutors(),
                DBManager.getInstance().getDaoSession(
                        EChatCore.getInstance().getContext(), EChatSDK.USERID)
                        .getTalkIDJionMsgGroupIDDao()));
    }

    public FilesDataRepostiory getFilesDataRepo() {
        return FilesDataRepostiory.getInstance(FilesDataLocalDataSource.getInstance(
                DBManager.getInstance().getDaoSession(EChatCore.getInstance().getContext(), EChatSDK.USERID).getFilesDataDao(),
                EChatCore.getExecutors()));
    }

    public PrivacyHelper getPrivacyHelper() {
        if (privacyHelper == null) {
            synchronized (EChatCore.class) {
                if (privacyHelper == null) {
                    privacyHelper = PrivacyHelper.getInstance();
                }
            }
        }
        return privacyHelper;
    }

    public static synchronized void preload(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        try {
            LogUtils.iTag(LOG_TAG, "preload, content:" + context.hashCode());
            sPreloaded = true;
            final Intent intent = new Intent(context, EChatService.class);
            intent.putExtra("extra_sdk_service_mode", 1);
            // 服务已经 running
            if (ServiceUtils.isServiceRunning(EChatService.class.getName())) {
                String mode = PrivacyPrefs.getValue("extra_sdk_service_mode", "0");
                LogUtils.iTag(LOG_TAG, "preload, find Service is running, start mode = " + mode + "(1 NORMAL/2 NOTUI)");
                int startMode = Integer.parseInt(mode);
                if (startMode == 2) {
                    LogUtils.iTag(LOG_TAG, "preload, find start service mode is NOT_UI");
                    context.startService(intent);
                }
            } else {
                JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (hasChatJob(scheduler)) {
                    scheduler.cancel(1700);
                    LogUtils.iTag(LOG_TAG, "preload, cancel Job id 1700");
                }
                LogUtils.iTag(LOG_TAG, "preload, " + EChatService.class.getSimpleName() + " is not running, and start job");
                context.startService(intent);
            }
        } catch (Exception e) {
            LogUtils.eTag(LOG_TAG, "preload error", e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static boolean hasChatJob(JobScheduler jobScheduler) {
        List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
        if (allPendingJobs != null) {
            for (JobInfo pendingJob : allPendingJobs) {
                if (pendingJob.getId() == 1700) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isChatProcessRunning(Context context) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if ((context.getPackageName() + ":chat").equals(processInfo.processName)) {
                return true;
            }
        }
        return false;
    }

    public int getSplashMode() {
        return splashMode;
    }

    public void setSplashMode(int splashMode) {
        this.splashMode = splashMode;
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void postOnMainThreadDelayed(Runnable task, long delayMills) {
        mainHandler.postDelayed(task, delayMills);
    }

    public boolean isPendingChat() {
        return pendingChat;
    }

    public void setPendingChat(boolean pendingChat) {
        this.pendingChat = pendingChat;
    }

    public static boolean startOtherRouteChat(Context context, ChatParamConfig otherRouteChatParam) {
        if (!NetworkUtils.isConnected()) {
            LogUtils.iTag(LOG_TAG, "startOtherRouteChat network is not connected");
            return false;
        }
        final boolean isSocketConnected = EChatUtils.isChatProcess()
                ? ChatManager.getInstance().isConnected() : EChatDataShareHelper.checkWebsocketStatus();
        if (isSocketConnected) {

            if (EChatUtils.isChatProcess()) {
                return ChatManager.getInstance().gotoOtherRoute("109", otherRouteChatParam);
            }

            return EChatDataShareHelper.notifyGotoOther("109", otherRouteChatParam);
        } else {
            final boolean isActivityAlive = EChatUtils.isChatProcess()
                    ? EChatDataShareHelper.checkActivityStatus()
                    : (EChatChatActivity.activityState > 0
                    && EChatChatActivity.activityState < 8
                    && EChatCore.getInstance().isChatActive());
            if (isActivityAlive) {
                if (EChatUtils.isChatProcess()) {
                    if (!ChatManager.getInstance().isConnected()) {
                        EChatCore.getInstance().setChatParamConfigAndSave(otherRouteChatParam);
                        EChatCore.getInstance().setPendingChat(true);
                        if (!ServiceUtils.isServiceRunning(EChatService.class.getName())) {
                            LogUtils.iTag(LOG_TAG, "not run service");
                            Intent intent = new Intent(context, EChatService.class);
                            intent.putExtra("extra_sdk_service_mode", 1);
                            context.startActivity(intent);
                        } else {
                            com.landaria.echatsdk.core.ChatHandler.getInstance().sendSdkNativeBroadcast("init_websocket", "");
                        }
                    }
                }
            } else {
                // open chat activity
                if (!EChatUtils.isChatProcess()) {
                    EChatChatActivity.startChat(context, otherRouteChatParam, true);
                }
            }
        }
        return false;
    }

    public int startRouteChat(boolean force) {
        if (!NetworkUtils.isConnected()) {
            LogUtils.iTag(LOG_TAG, "startOtherRouteChat network is not connected");
            return 2;
        }
        try {
            final boolean isSocketConnected = EChatUtils.isChatProcess()
                    ? ChatManager.getInstance().isConnected() : EChatDataShareHelper.checkWebsocketStatus();
            if (isSocketConnected) {
                if (EChatUtils.isChatProcess()) {
                    getExecutors().getWorkerExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            ChatManager.getInstance().checkAlive(force);
                        }
                    });
                } else {
                    EChatDataShareHelper.closeChat(force);
                }
                return 1;
            } else {
                return 3;
            }
        } catch (Exception e) {
            return 4;
        }
    }

    public void stopRouteChat() {
        if (EChatUtils.isChatProcess()) {

            getExecutors().getWorkerExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ChatManager.getInstance().closeChat();
                }
            });
        } else {
            EChatDataShareHelper.disconnect();
        }
    }

    public void setWorkOrderToken(WorkOrderToken workOrderToken) {
        this.workOrderToken = workOrderToken;
    }

    public WorkOrderToken getWorkOrderToken() {
        return workOrderToken;
    }

    private void initTransportMode() {
        transportMode = getSpUtils().getInt("sp_transport_mode", 2);
    }

    public int getTransportMode() {
        return transportMode;
    }

    /**
     * 设置传输模式，低 4 位全为 0 时忽略
     *
     * @param transportMode
     */
    public void setTransportMode(int transportMode) {
        if ((transportMode & 0xf) <= 0) {
            return;
        }
        this.transportMode = transportMode;
        getSpUtils().put("sp_transport_mode", this.transportMode);

    }

    private final EventHandler handler = new EventHandler(Looper.getMainLooper());

    class EventHandler extends Handler {

        public EventHandler(Looper looper) {
            super(looper);
        }

        private byte pingCount = 0;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EChatConstants.MSG_MAINTENANCE_SERVICE:
                    removeMessages(EChatConstants.MSG_MAINTENANCE_SERVICE);
                    if (pingCount == 0) {
                        pingCount += 1;
                    } else {
                        ServiceUtils.isServiceRunning(EChatService.class.getName());
                    }
                    sendEmptyMessageDelayed(EChatConstants.MSG_MAINTENANCE_SERVICE, 2000L);
                    break;

                case EChatConstants.MSG_START_SERVICE:
                    startChatServiceIfNeeded();
                    break;
            }
        }
    }
}
