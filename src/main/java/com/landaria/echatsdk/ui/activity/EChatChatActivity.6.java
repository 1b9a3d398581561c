package com.landaria.echatsdk.ui.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.echat.jzvd.JZVideoPlayer;
import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.IEChatConnectService;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.model.EchatMessage;
import com.landaria.echatsdk.model.MapPoi;
import com.landaria.echatsdk.model.UploadMediaObject;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.msg.local.FileLocalMsg;
import com.landaria.echatsdk.model.msg.local.LocalMsg;
import com.landaria.echatsdk.model.msg.local.VideoLocalMsg;
import com.landaria.echatsdk.model.msg.send.RequestUploadMsg;
import com.landaria.echatsdk.service.DownloadService;
import com.landaria.echatsdk.ui.activity.chat.GalleryEvent;
import com.landaria.echatsdk.ui.base.EWebviewActivity;
import com.landaria.echatsdk.ui.interfaces.WebviewBridgeCallback;
import com.landaria.echatsdk.utils.AppExecutors;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.FileIOUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.ThreadUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.helper.PermissionHelper;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.FileNameUtils;
import com.landaria.echatsdk.utils.privacy.HttpManager;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class EChatChatActivity extends EWebviewActivity implements ServiceConnection, WebviewBridgeCallback {

    public static final int DEFAULT_CHAT_MODE = 4;
    private static final int DEFAULT_REQUEST_CODE;
    private static final int DEFAULT_RESULT_CODE;
    boolean loaded;
    private boolean chatStarted;
    private boolean networkConnected;
    private boolean activeOffline;
    private boolean awaitingResult;
    private boolean menuEnabled;
    /**
     * The single-Uri callback serves pre-LOLLIPOP choosers. The array callback below serves later
     * ones.
     */
    private ValueCallback<Uri> uploadCallback;
    private ValueCallback<Uri[]> uploadCallbackArray;
    private GalleryEvent galleryEvent;
    MainHandler mainHandler;
    AppExecutors executorProvider;
    /**
     * Holds the pending picked or captured URI until onFileChooserDismissed consumes it.
     */
    Uri cameraUri;
    private IEChatConnectService connectService;
    private SdkMessageReceiver messageReceiver;
    private NetworkChangeReceiver networkReceiver;

    protected LinearLayout loadingLayout;

    /**
     * Keys are the URI's string form, so put and get must use equal string forms of the URI.
     */
    private String getLocalPath(Uri uri) {
        return this.getCacheMap().get(uri.toString());
    }

    private void putLocalPath(Uri uri, String localPath) {
        this.getCacheMap().put(uri.toString(), localPath);
    }

    /**
     * Copies the content behind a URI into the app's internal cache under "Upload" and returns the
     * local path.
     */
    private String copyUriToCache(Uri uri) {
        String localPath;
        FileInputStream is = null;
        long timeSign = System.currentTimeMillis();
        Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
        LogUtils.iTag("EChat_UI", "123 -> " + DatabaseUtils.dumpCursorToString(returnCursor));
        String fileName = "";
        // A null or empty cursor leaves fileName as "", which takes the timestamp fallback.
        if (returnCursor != null && returnCursor.moveToFirst()) {
            fileName = returnCursor.getString(returnCursor.getColumnIndex("_display_name"));
        }

        if (fileName != null) {
            // Keeps only the last segment, so a display name such as "a/b/c.png" becomes "c.png"
            // and is written inside the Upload directory.
            fileName = new File(fileName).getName();
        }

        // "." and ".." would name the directory itself or its parent, so they take the same
        // fallback as an empty name.
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            // The fallback name is the current time in milliseconds plus ".jpg", e.g. "12345.jpg",
            // whatever the content type.
            fileName = timeSign + ".jpg";
        }
        // Two URIs with the same display name map to the same cache path.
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

    /**
     * awaitingResult and loaded are cleared before any dispatch, whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.iTag("EChat_UI", "onActivityResult", requestCode, resultCode, intent);
        this.awaitingResult = false;
        this.loaded = false;
        String videoPath;
        String url;
        // -1 is Activity.RESULT_OK, so a cancelled location pick sends nothing.
        if (requestCode == 17003 && resultCode == -1) {
            MapPoi mapPoi;
            // A registered map loader takes precedence over the "extra_map_poi" extra.
            if (EChatSDK.getInstance().getMapLoader() != null) {
                mapPoi = EChatSDK.getInstance().getMapLoader().handleMapResult(requestCode, resultCode, intent);
            } else {
                mapPoi = (MapPoi) intent.getSerializableExtra("extra_map_poi");
            }

            EchatMessage echatMessage = new EchatMessage();
            echatMessage.functionName = "location";
            echatMessage.value = mapPoi;
            loadJSFun(echatMessage.toJSONString());
        }

        // Every result reaches the gallery handler first, including the location result above.
        // When it returns true the camera branches below are skipped.
        if (galleryEvent.handleActivityResult(this, requestCode, resultCode, intent, new GalleryEvent.OnResultCallback() {
            @Override
            public void onSingleUri(Uri uri) {
                // From LOLLIPOP on, the web chooser waits on the array callback. Without a pending
                // callback the picked URI is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (uploadCallbackArray == null) return;
                } else {
                    if (uploadCallback == null) return;
                }

                LogUtils.iTag("EChat_UI", "Gallery uri: " + uri);
                // Handed over through cameraUri, which onFileChooserDismissed reads.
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

            @Override
            public void onPathAndUriResult(boolean isSource, String thumbnailPath, Uri videoUri) {
                LogUtils.iTag("EChat_UI", "onVideoResult", isSource, thumbnailPath, videoUri);
                // When isSource is true, a video message with a thumbnail is sent. Otherwise only
                // the video URI is queued for upload under type 4.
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
            // Before LOLLIPOP the capture is not compressed or sent here. It goes back to the file
            // chooser through cameraUri.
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
                // For 101, the variable videoPath holds the image path from getImagePath. For 102
                // it holds the thumbnail path, and url holds the video.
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
                    // If either the thumbnail or the video is a content URI, both are treated as
                    // URIs. Otherwise both are treated as file paths. A failed validation shows a
                    // toast and sends nothing.
                    if (EChatUtils.isContent(videoPath) || EChatUtils.isContent(url)) {
                        Uri videoUri = Uri.parse(url);
                        int resultValidation = FileNameUtils.validateVideoUri(this, Uri.parse(url));
                        if (!FileNameUtils.MediaValidationResult.isValid(resultValidation)) {
                            ToastUtils.showLongSafe(FileNameUtils.MediaValidationResult.getMessage(resultValidation));
                        } else {
                            sendVideoMsgFromUris(Uri.parse(videoPath), videoUri);
                        }
                    } else {
                        int resultValidation = FileNameUtils.validateVideoPath(url);
                        if (!FileNameUtils.MediaValidationResult.isValid(resultValidation)) {
                            ToastUtils.showLongSafe(FileNameUtils.MediaValidationResult.getMessage(resultValidation));
                        } else {
                            sendLocalVideoMsg(videoPath, url);
                        }
                    }
                }

                // 103 is checked apart from the 101/102 chain, so it always shows the permission
                // toast.
                if (103 == resultCode) {
                    ToastUtils.showShortSafe(I18nUtils.getInstance(this).getString("checkCameraPermission"));
                }
            }
        } else if (requestCode == 17022) {
            // captured media is sent as a plain file
            if (101 == resultCode) {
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
                if (EChatUtils.isContent(videoPath) || EChatUtils.isContent(url)) {
                    Uri videoUri = Uri.parse(url);
                    int resultValidation = FileNameUtils.validateVideoUri(this, Uri.parse(url));
                    if (!FileNameUtils.MediaValidationResult.isValid(resultValidation)) {
                        ToastUtils.showLongSafe(FileNameUtils.MediaValidationResult.getMessage(resultValidation));
                    } else {
                        // Unlike the 17021 branch, a valid video here is queued for upload under
                        // type 4 rather than sent as a video message with a thumbnail.
                        queueUpload(videoUri.toString(), 4);
                    }
                } else {
                    int resultValidation = FileNameUtils.validateVideoPath(url);
                    if (!FileNameUtils.MediaValidationResult.isValid(resultValidation)) {
                        ToastUtils.showLongSafe(FileNameUtils.MediaValidationResult.getMessage(resultValidation));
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
     * Names are the last path segment, so "/cache/v/clip.mp4" gives "clip.mp4". msgType 1 and
     * sendStatus 1 match sendVideoMsgFromUris.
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
     * The URI strings are stored as the local paths. Display names come from the content resolver.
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
     * Runs on the chat pool. It tells the page "prepareUpload" first. If the chat is running it
     * requests an upload. Otherwise it marks the message status 3 and pushes "uploadProgress". In
     * both cases the message is then persisted.
     */
    private void uploadVideoMsg(VideoLocalMsg videoLocalMsg) {
        getChatPool(5).execute(new ThreadUtils.ThreadTask<Object>() {
            @Override
            public Object doInBackground() throws RemoteException, JSONException {
                // The socket message is built from the state at this point, with sendStatus 1. The
                // offline branch below must call setData so the stored record carries status 3.
                final WebSocketMessage socketMessage = ChatHandler.createWebSocketMessage(JsonUtil.toJSON(videoLocalMsg), "video_local", EChatCore.getInstance().getVisitorId(), videoLocalMsg.getClientFileId());
                String clientFileId = videoLocalMsg.getClientFileId();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("functionName", "prepareUpload");
                jsonObject.put("value", JsonUtil.fromJson(JsonUtil.toJSON(videoLocalMsg)));
                loadJSConnectionFun(jsonObject.toString());


                RequestUploadMsg uploadMsg = new RequestUploadMsg();
                uploadMsg.setEt(uploadMsg.getEt());
                uploadMsg.ft = 4;
                uploadMsg.clientFileId = clientFileId;
                uploadMsg.uploadServiceType = EChatCore.getInstance().getUploadServiceType();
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

                // Persisted in both branches, so an unsent video still survives in the message
                // store.
                EChatCore.getInstance().getMessageStore().saveBySync(socketMessage);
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
     * A media loader may take over the camera. If it returns false or throws, the built-in
     * CameraActivity opens after the camera and microphone permissions are granted.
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
                public void onRationale(PermissionUtils.PermissionRationale.RationaleRequest request) {
                    PermissionHelper.showRationaleDialog(request, EChatChatActivity.this);
                }
            }).callback(new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(EChatChatActivity.this, CameraActivity.class);
                    long uploadSize = ConfigStore.getGlobeData().uploadFileSize;
                    // A size of zero is replaced by 5 * 1024 * 1024 = 5,242,880 bytes. The result
                    // comes back under request code 17021.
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

    /**
     * The number is prefixed with "tel:", so "123" becomes "tel:123".
     */
    private void dialPhone(String url) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("tel:" + url)));
    }

    /**
     * The url is used as the full data URI. Failures, such as no matching handler, are only
     * logged.
     */
    private void composeMessage(String url) {
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse(url));
            this.startActivity(intent);
        } catch (Exception e) {
            LogUtils.eTag("EChat_UI", e);
        }

    }

    /**
     * There are three paths. With external saving on, DownloadService starts only after storage
     * permission. Without it, on API 29 and up, DownloadService starts directly. On older versions
     * the remote URL opens in a browser.
     */
    private void saveRemoteFile(final String clientFileId, final int messageType, final int fileType) {
        if (EChatCore.getInstance().isSaveToExternalStorage()) {
            if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                DownloadService.start(this, clientFileId, messageType);
            } else {
                final EChatChatActivity chatActivity = this;
                PermissionUtils.permission("android.permission-group.STORAGE").rationale(new PermissionUtils.PermissionRationale() {
                    @Override
                    public void onRationale(PermissionUtils.PermissionRationale.RationaleRequest request) {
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

        } else if (Build.VERSION.SDK_INT >= 29) {
            DownloadService.start(this, clientFileId, messageType);
        } else {
            final EChatChatActivity chatActivity = this;
            ThreadUtils.executeByCpu(new ThreadUtils.ThreadTask<FileLocalMsg>() {
                @Override
                public FileLocalMsg doInBackground() {
                    FileLocalMsg fileLocalMsg = null;
                    List<WebSocketMessage> allMessage = EChatCore.getInstance().getMessageStore().getWebSocketMessagesBySyncInClientFileId(clientFileId);
                    for (WebSocketMessage message : allMessage) {
                        LocalMsg localMsg = ChatHandler.toLocalMsg(message);
                        // The loop does not break, so the last matching file message wins.
                        if (null != localMsg && !TextUtils.isEmpty(localMsg.getClientFileId()) && localMsg.getClientFileId().equals(clientFileId)
                                && localMsg.msgType == 2) {
                            fileLocalMsg = (FileLocalMsg) localMsg;
                        }
                    }
                    return fileLocalMsg;
                }

                @Override
                public void onSuccess(FileLocalMsg msg) {
                    // A null message or an empty remote URL shows "saveFail". Only a null message
                    // skips the page update. A message with an empty URL is still pushed with
                    // loadStatus 3.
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
     * On the executor, it sets loadStatus 3 on every matching file message, persists it, and
     * cancels the HTTP download of its remote URL.
     */
    private void markFileLoadFinished(final String clientFileId) {
        executorProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<WebSocketMessage> allMessage = EChatCore.getInstance().getMessageStore().getWebSocketMessagesBySyncInClientFileId(clientFileId);

                for (WebSocketMessage message : allMessage) {
                    // Every record is parsed as FileLocalMsg and only then filtered to msgType 2.
                    LocalMsg fileLocalMsg = JsonUtil.toBean(message.getData(), FileLocalMsg.class);

                    if (fileLocalMsg.getClientFileId().equals(clientFileId) && fileLocalMsg.msgType == 2) {
                        FileLocalMsg fileLocal = (FileLocalMsg) fileLocalMsg;
                        fileLocal.loadStatus = 3;
                        message.setData(JsonUtil.toJSON(fileLocal));
                        EChatCore.getInstance().getMessageStore().saveBySync(message);
                        HttpManager.getInstance(EChatChatActivity.this).cancelDownload(fileLocal.remoteFileUrl);
                    }
                }

            }
        });
    }

    private void reloadWebView() {
        getWebView().stopLoading();
        getWebView().clearHistory();
        getWebView().clearFormData();
        // The true argument also removes the WebView's disk cache files, not just in-memory ones.
        getWebView().clearCache(true);
        getWebView().reload();
    }

    /**
     * The page is told about the offline state even when the video player then consumes the back
     * press.
     */
    @Override
    public void onBackPressed() {
        if (activeOffline) {
            this.callJs("EchatActiveOffline", null);
        }

        try {
            // A fullscreen player consumes back. Any exception from the player is ignored so the
            // screen still closes.
            if (JZVideoPlayer.backPress()) {
                return;
            }
        } catch (Exception ignored) {
        }
        // Closes directly without consulting the WebView's back history.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.echat_menu_close, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Visibility follows menuEnabled each time the menu is prepared. After changing the flag,
        // the menu must be invalidated for it to show.
        menu.findItem(R.id.action_close).setVisible(menuEnabled);
        return true;
    }

    private class DownloadCompleteReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;

            if (!"android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
                return;
            }

            // Yields -1 when the broadcast carries no download id.
            long downloadId = intent.getLongExtra("extra_download_id", -1L);
            // Ids held in downloadIds get a success toast and are removed once. Any other id is
            // opened only while activityState is 2.
            if (downloadIds.contains(downloadId)) {
                // Long.valueOf selects remove(Object). A bare long would not match remove(Object),
                // and an int would call remove by index.
                downloadIds.remove(Long.valueOf(downloadId));
                ToastUtils.showShort(I18nUtils.getInstance(getBaseContext()).getString("saveSuccess"));
            } else {
                if (activityState == 2) {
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

            // Only the DOWNLOAD_VIDEO action is handled, and its extras are read without a null
            // check.
            if ("com.echat.chat.action.DOWNLOAD_VIDEO".equals(action)) {
                String videoUrl = extras.getString("extra_video_url");
                String videoFileName = extras.getString("extra_video_file_name");

                downloadFile(EChatChatActivity.this, videoUrl, videoFileName);
            }
        }
    }

    /**
     * Takes at most one queued item per tick and re-polls every second for as long as the looper
     * runs.
     */
    private class UploadHandler extends Handler {

        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_POLL_UPLOAD) {
                // Clearing pending polls first keeps a single poll chain, even if MSG_POLL_UPLOAD
                // is also sent from elsewhere.
                removeMessages(MSG_POLL_UPLOAD);

                // poll removes the item, so an item whose sendStatus is not 0 leaves the queue
                // without being uploaded.
                UploadMediaObject mediaObject = uploadQueue.poll();
                if (null != mediaObject && mediaObject.sendStatus == 0) {
                    requestUploadToken(mediaObject);
                }

                sendEmptyMessageDelayed(MSG_POLL_UPLOAD, 1000L);
            }
        }
    }

    interface ResultCallback {
        void onSuccess(String filePath);
        void onFailure(String code);
    }

}
