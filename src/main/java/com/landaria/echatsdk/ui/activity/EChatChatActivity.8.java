package com.landaria.echatsdk.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.IEChatConnectService;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.DialogMessage;
import com.landaria.echatsdk.model.PreViewImageMesage;
import com.landaria.echatsdk.model.SDKGlobeData;
import com.landaria.echatsdk.model.ToastMessage;
import com.landaria.echatsdk.model.UploadMediaObject;
import com.landaria.echatsdk.model.VideoMessage;
import com.landaria.echatsdk.model.VoiceMessage;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.ui.activity.chat.RecordEvent;
import com.landaria.echatsdk.ui.base.EWebviewActivity;
import com.landaria.echatsdk.ui.interfaces.WebViewJavascriptBridge;
import com.landaria.echatsdk.ui.interfaces.WebviewBridgeCallback;
import com.landaria.echatsdk.utils.AppExecutors;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.EncryptUtils;
import com.landaria.echatsdk.utils.FileUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.ConnectionErrorManagerUtils;
import com.landaria.echatsdk.utils.privacy.FileNameUtils;
import com.landaria.echatsdk.utils.privacy.HttpManager;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

import java.io.File;
import org.json.JSONException;
import org.json.JSONObject;

public class EChatChatActivity extends EWebviewActivity implements ServiceConnection, WebviewBridgeCallback {
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_FOUR = 4;
    public static final int MODE_SIXTEEN = 1 << 4;
    private static final int DEFAULT_RESULT_CODE;

    AppExecutors executorProvider;
    private String chatUrl;
    private String chatStatus;
    protected Toolbar toolbar;

    private IEChatConnectService connectService;
    boolean serviceBound;
    // 正在选择/上传媒体时为 true，防止重复触发
    boolean loaded;

    /**
     * 下载视频的receiver
     */
    class VideoDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(action)) {
                String url = bundle.getString("extra_video_url");
                String fileName= bundle.getString("extra_video_file_name");
                EChatChatActivity.this.showDownloadChoice(EChatChatActivity.this,url,fileName);
            }
        }
    }

    private class RecordEventListener implements RecordEvent.OnEventCallback {
        @Override
        public void onEvent(String str) {
            loadJSFun(str);
        }

        /**
         * 录音完成
         */
        @Override
        public void onRecordFinished(Uri uri, int recordTime) {
            if (uri == null) {
                return;
            }
            sendVoiceMessage(uri, recordTime);
        }
    }

    private class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_POLL_UPLOAD) {
                removeMessages(MSG_POLL_UPLOAD);
                UploadMediaObject object = uploadQueue.poll();
                if (object != null && object.sendStatus == 0) {
                    requestUploadToken(object);
                }
                //一秒钟轮询一次
                this.sendEmptyMessageDelayed(MSG_POLL_UPLOAD, 1000);
            }
        }
    }

    MainHandler mainHandler;

    class EChatBridge implements WebViewJavascriptBridge {
        private final WebviewBridgeCallback bridgeCallback;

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
                    bridgeCallback.onPreviewImage(previewImageMessage);
                    break;
                }
                case "dialog": {
                    DialogMessage dialogMessage = null;
                    try {
                        dialogMessage = DialogMessage.parseObject(value);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",e);
                    }
                    bridgeCallback.onDialog(dialogMessage);
                    break;
                }
                case "video": {
                    VideoMessage videoMessage = null;
                    try {
                        videoMessage = VideoMessage.parseObject(value);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",e);
                    }
                    bridgeCallback.onVideo(videoMessage);
                    break;
                }
                case "voice": {
                    VoiceMessage voiceMessage = null;
                    try {
                        voiceMessage = VoiceMessage.parseObject(value);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI",e);
                    }
                    bridgeCallback.onVoice(voiceMessage);
                    break;
                }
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
                case "getLan" : {
                    try {
                        String lan = FileNameUtils.getDefaultLanguage(EChatChatActivity.this);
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
                    bridgeCallback.onToast(toastMessage);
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
                                    public void onFailure2(String error) {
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
                        final String saveFileName = EncryptUtils.encryptMD5ToString(identity)+(dotIndex >= 0 ? downloadFileName.substring(dotIndex) : "");
                        final File realFile = new File(PathUtils.getExternalDownloadsPath(), saveFileName);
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
                                    public void onFailure2(String error) {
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
                    bridgeCallback.getNetworkType();
                    break;
                }
                case "openUrl": {
                    try {
                        JSONObject openObj = jsonObject.getJSONObject("value");
                        String url = openObj.getString("url");
                        String openType = openObj.getString("openType");
                        int registerBridge = openObj.optInt("registerBridge",0);
                        int isCanOtherHandle= openObj.optInt("isCanOtherHandle",0);
                        bridgeCallback.openUrl(url, openType,registerBridge,isCanOtherHandle);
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
                            this.bridgeCallback.requestMedia(20001);
                            break;
                        }
                        case "record": {
                            this.bridgeCallback.requestMedia(20003);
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
                case "getVisitorId":{
                    String callback = jsonObject.optString("callback");
                    callJsWithVisitorInfo(callback);
                    break;
                }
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
                    bridgeCallback.openMap();
                    break;
                }
            }
            return  null;
        }
    }

    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name)
                && !".".equals(name)
                && !"..".equals(name)
                && name.equals(new File(name).getName());
    }

    interface ResultCallback {
        void onSuccess(String path);
        void onFailure(String reason);
    }
    private class DownloadCompleteReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null || !DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                return;
            }
            long downloadCompleteId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadIds.contains(downloadCompleteId)) {
                downloadIds.remove(downloadCompleteId);
                ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
            } else if (EChatChatActivity.activityState == 2) {
                openCompletedDownload(getBaseContext(), downloadCompleteId);
            }

        }
    }
}
