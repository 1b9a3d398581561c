package com.landaria.echatsdk.ui.activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.echat.jzvd.JZDataSource;
import com.echat.jzvd.JZVideoPlayer;
import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.IEChatConnectService;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.data.source.WebSocketMessageDataSource;
import com.landaria.echatsdk.model.DialogMessage;
import com.landaria.echatsdk.model.DialogMessageCallBack;
import com.landaria.echatsdk.model.EchatMessage;
import com.landaria.echatsdk.model.ToastMessage;
import com.landaria.echatsdk.model.UploadMediaObject;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.msg.local.VoiceLocalMsg;
import com.landaria.echatsdk.model.msg.send.RequestUploadMsg;
import com.landaria.echatsdk.service.UploadV2Service;
import com.landaria.echatsdk.ui.activity.chat.GalleryEvent;
import com.landaria.echatsdk.ui.base.CustomVideoPlayerStandard;
import com.landaria.echatsdk.ui.base.EWebviewActivity;
import com.landaria.echatsdk.ui.interfaces.WebviewBridgeCallback;
import com.landaria.echatsdk.utils.AppExecutors;
import com.landaria.echatsdk.utils.EChatConstants;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.NetworkUtils;
import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.ThreadUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.customMediaPlayer.JZCustomMediaSystem;
import com.landaria.echatsdk.utils.customMediaPlayer.JZMediaIjkplayer;
import com.landaria.echatsdk.utils.helper.PermissionHelper;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.HttpManager;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Queue;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Chat screen that hosts the web page. It bridges page requests (media selection, dialogs, toasts,
 * network type, video playback) to native code and reports upload and voice-message progress back
 * through loadJSFun and loadJSConnectionFun.
 */
public class EChatChatActivity extends EWebviewActivity implements ServiceConnection, WebviewBridgeCallback {
    /**
     * Pending uploads in arrival order; enqueueUpload adds to it and MSG_POLL_UPLOAD on
     * uploadHandler polls it.
     */
    private final Queue<UploadMediaObject> uploadQueue;
    private static final long SHORT_DELAY_MS = 200L;
    private static final long LONG_DELAY_MS = 5000L;

    private static final int MSG_ID_VOICE_PLAY;

    private static final int MSG_HEARTBEAT;

    private static final int MSG_CHECK_PAGE_READY;

    /**
     * 处理上传的 Handler 事件 id
     */
    private static final int MSG_POLL_UPLOAD;

    private IEChatConnectService connectService;

    private boolean chatStarted;

    AppExecutors executorProvider;
    private boolean loaded;

    boolean networkConnected;

    private int lastCallbackCode;

    int imageIndex;

    public static final int DEFAULT_CHAT_MODE = 4;

    MainHandler mainHandler;

    private GalleryEvent galleryEvent;

    private NetworkChangeReceiver networkReceiver;

    private UploadHandler uploadHandler;

    @Override
    public void onCallbackCode(int code) {
        // Every code is recorded, but only 20001 and 20003 act, and both open the camera on the
        // main handler.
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
                        public void showRationale(PermissionUtils.PermissionRationale.RationaleRequest request) {
                            PermissionHelper.showRationale(request, EChatChatActivity.this);
                        }
                    })
                    .callback(new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(EChatChatActivity.this, CameraActivity.class);
                            long uploadFileSize = ConfigStore.getGlobeData().uploadFileSize;
                            // A configured size of 0 means unset and falls back to 5242880 bytes
                            // (5 MiB).
                            intent.putExtra("extra_size", uploadFileSize == 0L ? 5242880L : uploadFileSize);
                            if (isCamera) {
                                // Request codes 17021 and 17022 tell the result handler whether
                                // the camera was opened with isCamera set.
                                EChatChatActivity.this.startActivityForResult(intent, 17021);
                            } else {
                                EChatChatActivity.this.startActivityForResult(intent, 17022);
                            }
                        }

                        @Override
                        public void onDenied() {
                            // A denied camera or microphone permission sends the user to the app
                            // settings instead of asking again.
                            PermissionHelper.openSettings(EChatChatActivity.this);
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
            // Tells the page's errorCallback which native function failed and the numeric error
            // type.
            data.putOpt("errorFunctionName", "uploadMediaV2");
            data.putOpt("type", type);
            jsonObject.putOpt("functionName", "errorCallback");
            jsonObject.putOpt("value", data);
            loadJSFun(jsonObject.toString());
        } catch (JSONException e) {
            LogUtils.eTag("EChat_UI", e);
        }
    }

    public void notifyPrepareUpload(UploadMediaObject uploadMediaObject) {
        try {
            JSONObject data = new JSONObject();
            data.put("functionName", "prepareUpload");
            // The round trip through JSON turns the upload object into a JSONObject, so it nests
            // as an object rather than a quoted string.
            data.put("value", JsonUtil.fromJson(JsonUtil.toJSON(uploadMediaObject)));
            loadJSConnectionFun(data.toString());
        } catch (JSONException e) {
            LogUtils.eTag("EChat_UI", e);
        }
    }

    public void notifyUploadSuccess(final UploadMediaObject uploadMediaObject) {
        LogUtils.iTag("[feat]", "error - " + JsonUtil.toJSON(uploadMediaObject));
        // The page call is handed to the network executor, so this method returns before the page
        // is notified.
        executorProvider.getNetworkExecutor().execute(new Runnable() {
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
     * Adds to the FIFO and tells the page at once, so the page learns of the file before any token
     * request.
     */
    private void enqueueUpload(String uri, int fileType) {
        final UploadMediaObject uploadMediaObject = new UploadMediaObject(uri,
                fileType);
        uploadQueue.offer(uploadMediaObject);
        notifyPrepareUpload(uploadMediaObject);
    }

    private void queueUpload(String uri, int fileType) {
        enqueueUpload(uri, fileType);
        // Sends a poll only when none is pending, so a burst of selections queues behind one
        // MSG_POLL_UPLOAD message instead of posting one each.
        if (!uploadHandler.hasMessages(MSG_POLL_UPLOAD)) {
            uploadHandler.sendEmptyMessage(MSG_POLL_UPLOAD);
        }
    }

    private void requestUploadToken(final UploadMediaObject uploadMediaObject) {
        int chatMode = EChatCore.getInstance().getChatMode();
        // Only modes 1 and 2 have a token endpoint, so any other mode, including 4, falls back to
        // 1. The mode also indexes HTTP_MEIDA_TOEKN[chatMode - 1], so mode 2 uses index 1 and
        // every other mode uses index 0.
        if (chatMode > 2 || chatMode < 1) {
            chatMode = 1;
        }
        // Captured after clamping, so the token is tagged with the mode this request used even if
        // updateUploadRetry changes the chat mode before the response arrives.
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
                        if (jsonResponse.optInt("successful") == 1
                                && jsonResult.optInt("dataType") == 4) {
                            JSONObject jsonTokenObject = jsonResult.optJSONArray("data").optJSONObject(0);
                            // An empty token list counts as a failed attempt toward the mode
                            // switch, the same as a rejected response.
                            if (jsonTokenObject == null) {
                                updateUploadRetry();
                                // sendStatus 3 marks the upload as failed. It goes out through the
                                // same "uploadSuccess" page call, so the page has to read
                                // sendStatus rather than the function name.
                                uploadMediaObject.sendStatus = 3;
                                notifyUploadSuccess(uploadMediaObject);
                                return;
                            }
                            try {
                                jsonTokenObject.putOpt("uploadServiceType", uploadServiceType);
                            } catch (JSONException e) {
                                // the token is still usable without the service type
                            }
                            // The token JSON, including the service type, reaches UploadV2Service
                            // inside the upload object.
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
                        // A transport failure marks the upload failed but does not advance the
                        // retry count, so only answered-but-rejected requests can switch the chat
                        // mode.
                        uploadMediaObject.sendStatus = 3;
                        notifyUploadSuccess(uploadMediaObject);
                    }
                });
    }

    /**
     * Counts failed token responses in the push status. Starting from 0 the calls go 1, 2, 3, and
     * the fourth failure in a row (count above 2) flips the chat mode between 1 and 2 and resets
     * the count to 0.
     */
    private void updateUploadRetry() {
        if (EChatCore.getInstance().getPushStatus() > 2) {
            // Any mode of 2 or higher drops back to 1, not only mode 2.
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

    private void sendVoiceMessage(final Uri uri, final int duration) {
        // The file check, JSON building and socket send run as a task on pool 5; the result
        // reaches the page only through onSuccess.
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
                // A missing recording file produces a "fail" result and a toast; nothing is saved
                // or sent.
                if (file.exists()) {
                    callbackJsonObjectData.put("type", "success");
                    callbackJsonObjectData.put("duration", duration);
                    VoiceLocalMsg voiceLocalMsg = new VoiceLocalMsg();
                    voiceLocalMsg.localFile = uri.getPath();
                    voiceLocalMsg.duration = duration;
                    voiceLocalMsg.msgType = 1;
                    voiceLocalMsg.sendStatus = 1;
                    // The same client file id links the local message, the stored socket message
                    // and the upload request.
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
                    // With no running chat the token request cannot be sent, so the message is
                    // marked failed (status 3) and the page gets an uploadProgress update right
                    // away.
                    if (isChatRunning()) {
                        connectService.sendMessage(JsonUtil.toJSON(msg));
                    } else {
                        LogUtils.iTag("EChat_UI", "send Request token and network down, mark fail");
                        voiceLocalMsg.sendStatus = 3;
                        JSONObject progressBean = new JSONObject();
                        progressBean.put("functionName", "uploadProgress");
                        progressBean.put("value", JsonUtil.fromJson(JsonUtil.toJSON(voiceLocalMsg)));
                        loadJSConnectionFun(progressBean.toString());
                        // wsMessage was built from the status-1 copy. Resetting its data makes the
                        // stored record show the failure as well.
                        wsMessage.setData(JsonUtil.toJSON(voiceLocalMsg));
                    }
                    // The message is saved in both branches; the returned id is not used here.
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

    interface ResultCallback {
        void onSuccess(String filePath);

        void onFailure(String error);
    }

    private class DownloadCompleteReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null
                    && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent
                    .getAction())) {
                // A missing id extra yields -1, which matches no entry.
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Ids in downloadIds are explicit saves: they are removed and only a toast is
                // shown. Any other finished download is opened, and only while activityState is 2.
                if (downloadIds.contains(downloadId)) {

                    downloadIds.remove(downloadId);
                    ToastUtils.showShort(
                            I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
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
            Bundle extras = intent.getExtras();
            // Only the DOWNLOAD_VIDEO action is handled; its URL and file name go to the download
            // choice dialog.
            if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(action)) {
                String vu = extras.getString("extra_video_url");
                String vfn = extras.getString("extra_video_file_name");
                showDownloadChoice(EChatChatActivity.this, vu, vfn);
            }


        }
    }

    private void playVideo(String cdnVideoUrl, String videoTitle, String thumbnailUrl, String droodleUrl) {
        // The URL check and player setup run on the network executor, not on the caller's thread.
        executorProvider.getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(cdnVideoUrl)) {

                    ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("playVideoFail"));
                    return;
                }
                // A player loader registered with EChatSDK takes over completely; the built-in
                // player is used only when none is set.
                if (EChatSDK.getInstance().getPlayerLoader() != null) {
                    try {
                        EChatSDK.getInstance().getPlayerLoader().playerVideo(EChatChatActivity.this, videoTitle, cdnVideoUrl, thumbnailUrl, droodleUrl);
                    } catch (Exception e) {
                        LogUtils.eTag("EChat_UI", e);
                    }
                } else {
                    LogUtils.iTag("EChat_UI", "playVideo: url:" + cdnVideoUrl + ",title:" + videoTitle);
                    // The system player is installed first. It is replaced by ijkplayer only when
                    // constructing IjkMediaPlayer succeeds, so a build without ijkplayer still
                    // plays.
                    JZVideoPlayer.setMediaInterface(new JZCustomMediaSystem());
                    boolean usedIjk = false;
                    try {
                        // throws NoClassDefFoundError when ijkplayer is not on the classpath
                        new IjkMediaPlayer();
                        JZVideoPlayer.setMediaInterface(new JZMediaIjkplayer());
                        usedIjk = true;
                    } catch (NoClassDefFoundError error) {
                        // keep the system media player
                    }
                    try {
                        JZDataSource jzDataSource = null;
                        // For content URIs, ijkplayer gets an opened file descriptor and the
                        // system player gets the URI string.
                        if (EChatUtils.isContent(cdnVideoUrl)) {
                            if (usedIjk) {
                                FileDescriptor fileDescriptor = EChatUtils.getUri2Fd(getBaseContext(), Uri.parse(cdnVideoUrl));
                                jzDataSource = new JZDataSource(fileDescriptor);
                            } else {
                                jzDataSource = new JZDataSource(cdnVideoUrl);
                            }
                        } else {
                            jzDataSource = new JZDataSource(cdnVideoUrl);
                            // With a thumbnail, objects holds {thumbnail, title}, and the title
                            // falls back from droodleUrl to the video URL. Content URIs never get
                            // a thumbnail.
                            if (!TextUtils.isEmpty(thumbnailUrl)) {
                                String urlTitle = droodleUrl;
                                if (urlTitle == null) {
                                    urlTitle = cdnVideoUrl;
                                }
                                jzDataSource.objects = new Object[]{thumbnailUrl, urlTitle};
                            }
                        }
                        // NORMAL_ORIENTATION is a static on JZVideoPlayer, so this route mode also
                        // applies to every later fullscreen start.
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
        // A null message, or a type other than "short" or "long", shows nothing.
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
        // The network type is read on the calling thread; only the page call is posted to the main
        // handler.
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
        // String concatenation turns a null message into the text "null" instead of throwing.
        builder.setTitle(dialogMessage.title)
                .setMessage("" + dialogMessage.message);
        // alert, confirm and prompt are made non-cancelable, so the page always gets a "dialog"
        // callback. Any other type shows only the title and message, has no buttons and stays
        // cancelable.
        switch (dialogMessage.type) {
            case "alert":
                builder.setCancelable(false);
                // A missing or empty label list gets a single localized "ok".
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
                // Fewer than two labels replaces the whole list with localized "ok" and "cancel",
                // so a single supplied label is dropped.
                if (dialogMessage.buttonLabels == null || dialogMessage.buttonLabels.length < 2) {
                    dialogMessage.buttonLabels = new String[]{I18nUtils.getInstance(EChatChatActivity.this)
                            .getString("ok")
                            , I18nUtils.getInstance(EChatChatActivity.this)
                            .getString("cancel")
                    };
                }
                // The first label sits on the negative button and reports 1. The second label sits
                // on the positive button and reports 0.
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
            case "prompt":
                builder.setCancelable(false);
                if (dialogMessage.buttonLabels == null || dialogMessage.buttonLabels.length < 2) {
                    dialogMessage.buttonLabels = new String[]{I18nUtils.getInstance(EChatChatActivity.this)
                            .getString("ok")
                            , I18nUtils.getInstance(EChatChatActivity.this)
                            .getString("cancel")
                    };
                }

                // Only the first-label button returns the typed text; the other button returns
                // null.
                final EditText editText = new EditText(EChatChatActivity.this);
                builder.setView(editText)
                        .setNegativeButton(dialogMessage.buttonLabels[0], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Read inside the click handler, so the posted callback carries a
                                // plain string and does not touch the EditText later.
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

}
