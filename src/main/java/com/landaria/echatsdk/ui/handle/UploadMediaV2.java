/*
 * Handles the page's request to pick or capture media and upload it. handle checks the JSON
 * request, stores its token and nonce, and opens the camera or the gallery picker.
 * onActivityResult receives the chosen items: images go through compression first, and videos go
 * straight to the queue. enqueueUpload adds each item to a concurrent queue, tells the page it is
 * being prepared, and wakes a handler on a private background thread; that handler takes one item
 * per tick, fetches an upload token for it and hands it to UploadV2Service. The busy flag blocks a
 * new request until the current pick has produced its results, and onDestroy must be called to end
 * the background thread.
 */
package com.landaria.echatsdk.ui.handle;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.UploadMediaObject;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.service.UploadV2Service;
import com.landaria.echatsdk.ui.activity.CameraActivity;
import com.landaria.echatsdk.ui.activity.chat.GalleryEvent;
import com.landaria.echatsdk.ui.webview.AgentWeb;
import com.landaria.echatsdk.utils.EChatConstants;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.FileIOUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.PermissionUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.helper.PermissionHelper;
import com.landaria.echatsdk.utils.luban.CompressTask;
import com.landaria.echatsdk.utils.luban.OnCompressListener;
import com.landaria.echatsdk.utils.privacy.FileNameUtils;
import com.landaria.echatsdk.utils.privacy.HttpManager;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadMediaV2 extends BaseHandle {
    /**
     * The only message code MediaHandler acts on; a single such message, re-posted by itself,
     * drives the whole upload loop.
     */
    private static final int MSG_UPLOAD_NEXT = 0x97;
    public static final String FUNCTION_NAME = "uploadMediaV2";
    /**
     * Handler type reported by getHandleType.
     */
    public static final int TYPE_UPLOAD = 8;
    /**
     * Set when handle accepts a request. Cleared on permission denial, on the gallery or camera
     * result, or when compression calls back. While it is set, handle drops new requests without
     * replying to the page.
     */
    private boolean busy = false;
    private GalleryEvent galleryEvent = new GalleryEvent();
    private MediaHandler mediaHandler = null;
    /**
     * A concurrent queue, because items are offered by the callers of enqueueUpload and polled on
     * the MediaHandler thread.
     */
    private Queue<UploadMediaObject> pendingUploads = new ConcurrentLinkedQueue<>();
    /**
     * Created lazily by getUriCache; maps a URI's string form to a local path.
     */
    private ArrayMap<String, String> uriPathCache;

    public UploadMediaV2(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
        // Each instance starts its own thread, and its looper runs until onDestroy quits it, so
        // requestUploadToken is always called from that thread.
        HandlerThread handlerThread = new HandlerThread("MediaHandler");
        handlerThread.start();
        mediaHandler = new MediaHandler(handlerThread.getLooper());
    }

    @Override
    public int getHandleType() {
        return TYPE_UPLOAD;
    }

    /** Ends the upload thread; called when the screen that shows the page is destroyed. */
    public void onDestroy() {
        mediaHandler.getLooper().quit();
    }

    @Override
    public String handle(String jsonData) {
        LogUtils.wTag("Inject", "handle successful");
        // Without an activity no picker can be opened, so the page gets error type 1 and busy is
        // left as it was.
        if (getActivity() == null) {
            sendError(1);
            return null;
        }

        // A request that arrives while another is open is dropped silently, with no errorCallback.
        if (busy) {
            return null;
        }
        busy = true;
        JSONObject jsonObject = JsonUtil.fromJson(jsonData);
        String type = jsonObject.optString("type");
        int requestType = jsonObject.optInt("requestType");
        jsonObject.optInt("isSave");
        int maxNum = jsonObject.optInt("maxNum");
        final String token = jsonObject.optString("token");
        final String nonce = jsonObject.optString("nonce");

        // Stored before the maxNum and type checks, so even a rejected request replaces the token
        // and nonce that requestUploadToken later sends.
        EChatCore.getInstance().setWorkOrderToken(new WorkOrderToken(token, nonce));

        // Error type 0 marks an unusable request (zero count or unknown type); busy is cleared
        // first so the next request is accepted.
        if (maxNum == 0) {
            busy = false;
            sendError(0);
            return null;
        }
        if (!"camera".equals(type) && !"gallery".equals(type) && !"all".equals(type)) {
            busy = false;
            sendError(0);
            return null;
        }

        // busy stays true here; it is cleared later by a permission denial, by onActivityResult or
        // by the compression callbacks.
        openMediaPicker(type, requestType, maxNum);
        return null;
    }

    public void openMediaPicker(String type, int fileType, int maxNum) {

        // The camera path needs the storage, camera and microphone permission groups before
        // CameraActivity can be started.
        if ("camera".equals(type)) {
            PermissionUtils.permission(
                            "android.permission-group.STORAGE",
                            "android.permission-group.CAMERA",
                            "android.permission-group.MICROPHONE")
                    .rationale(new PermissionUtils.RationaleListener() {
                        @Override
                        public void onRationale(PermissionUtils.RationaleListener.ShouldRequest shouldRequest) {
                            PermissionHelper.showRationaleDialog(shouldRequest, getActivity());
                        }
                    })
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onAllGranted() {
                            Intent intent = new Intent(getActivity(), CameraActivity.class);
                            // A configured limit of 0 means unset and falls back to 5 * 1024 *
                            // 1024 = 5242880 bytes, which is passed to CameraActivity as
                            // extra_size.
                            long size = ConfigStore.getGlobeData().uploadFileSize;
                            if (size == 0) {
                                size = 5 * 1024 * 1024;
                            }
                            intent.putExtra("extra_size", size);
                            // Request code 17022 is what onActivityResult matches to recognise the
                            // camera's result.
                            getActivity().startActivityForResult(intent, 17022);
                        }

                        @Override
                        public void onSomeDenied() {
                            // Clearing busy lets the page retry after a denial.
                            busy = false;
                            PermissionHelper.showDeniedDialog(getActivity());
                        }
                    })
                    .request();


        } else if ("gallery".equals(type)) {
            // The result comes back through onActivityResult and
            // galleryEvent.handleActivityResult; maxNum is passed through unchanged.
            galleryEvent.openMediaPicker(getActivity(), false, maxNum);
        } else {
            // Reached for type all, which passed the check in handle: nothing is opened and the
            // page gets no reply.
            busy = false;
        }

    }

    /**
     * Sends {functionName: errorCallback, value: {errorFunctionName: uploadMediaV2, type: code}}
     * to the page's callEchatJs on the UI thread. Here code 0 means an unusable request and 1
     * means a missing activity or a failed compression.
     */
    private void sendError(int code) {
        try {
            final JSONObject jsonObject = new JSONObject();
            final JSONObject jsonData = new JSONObject();
            jsonData.putOpt("errorFunctionName", FUNCTION_NAME);
            jsonData.putOpt("type", code);
            jsonObject.putOpt("functionName", "errorCallback");
            jsonObject.putOpt("value", jsonData);
            EChatUtils.runInUiThread(new Runnable() {
                @Override
                public void run() {
                    agentWeb.getJsAccess().callJs("callEchatJs",
                            jsonObject.toString());
                }
            });

        } catch (JSONException e) {
            LogUtils.eTag("EChat_Handle", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.wTag("Inject", "onResult successful");
        // GalleryEvent reports through this callback and returns true when it recognised the
        // result. Images are routed to compression, and videos are queued directly as type 4.
        if (galleryEvent.handleActivityResult(getActivity(), requestCode, resultCode, data, new GalleryEvent.OnResultCallback() {
            @Override
            public void onUriResult(boolean isLogo, Uri uri) {
                compressUris(uri);
            }

            @Override
            public void onPathResult(boolean isLogo, String path) {
                compressPaths(path);
            }

            @Override
            public void onPathAndUriResult(boolean isLogo, String path, Uri uri) {
                // 视频
                LogUtils.iTag("EChat_Handle", "onVideoResult", isLogo, path, uri);
                String uriStr = uri.toString();
                // For this video the content URI string, not the path, is what gets queued.
                enqueueUpload(uriStr, 4);
            }

            @Override
            public void onPathAndThumbResult(boolean isLogo, String path, String thumb) {
                // 视频
                LogUtils.iTag("EChat_Handle", "onVideoResult", isLogo, path, thumb);
                // Only the thumb value is queued here; the path argument is only logged.
                enqueueUpload(thumb, 4);
            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onSingleUri(Uri data) {

            }

        })) {
            // 图集处理
            busy = false;
        } else {
            // Camera result codes: 101 is a photo, 102 a recorded video, and 103 brings a
            // checkCameraPermission toast.
            if (requestCode == 17022) {
                if (resultCode == 101) {
                    // 如果是拍照
                    String mediaPath = CameraActivity.getImagePath(data);
                    if (!TextUtils.isEmpty(mediaPath)) {
                        if (EChatUtils.isContent(mediaPath)) {
                            compressUris(Uri.parse(mediaPath));
                        } else {
                            compressPaths(mediaPath);
                        }
                    } else {
                        busy = false;
                    }

                    // Returning skips the busy reset below, so for a photo busy stays set until
                    // compression calls back.
                    return;
                } else if (resultCode == 102) {
                    // 录制视频
                    String progress = CameraActivity.getImagePath(data);
                    String pic = CameraActivity.getVideoPath(data);
                    // If either value is a content URI, the video value is parsed and validated as
                    // a URI. A failed check only shows a toast, and busy is still cleared below.
                    if (EChatUtils.isContent(progress) || EChatUtils.isContent(pic)) {
                        Uri uri = Uri.parse(pic);
                        int checkResult = FileNameUtils.validateUri(getActivity(), Uri.parse(pic));
                        if (FileNameUtils.MediaValidationResult.isValid(checkResult)) {
                            enqueueUpload(uri.toString(), 4);
                        } else {
                            ToastUtils.showLongSafe(FileNameUtils.MediaValidationResult.getErrorMessage(checkResult));
                        }
                    } else {
                        int checkResult = FileNameUtils.validatePath(pic);
                        if (FileNameUtils.MediaValidationResult.isValid(checkResult)) {
                            enqueueUpload(pic, 4);
                        } else {
                            ToastUtils.showLongSafe(FileNameUtils.MediaValidationResult.getErrorMessage(checkResult));
                        }
                    }
                }
                if (resultCode == 103) {
                    ToastUtils.showShortSafe(I18nUtils.getInstance(getActivity())
                            .getString("checkCameraPermission"));
                }
            }
            // Reached for videos and any other result. Queued videos upload on the handler thread,
            // so busy does not wait for them.
            busy = false;
        }
    }

    /**
     * Once the loop has run, a delayed MSG_UPLOAD_NEXT is always pending, so hasMessages is true
     * and new items wait for the next one-second tick. Only when no message is queued does the
     * first item start at once.
     */
    private void enqueueUpload(String path, int type) {
        queueMedia(path, type);
        if (!mediaHandler.hasMessages(MSG_UPLOAD_NEXT)) {
            mediaHandler.sendEmptyMessage(MSG_UPLOAD_NEXT); // 立即处理首个
        }
    }

    private void queueMedia(String path, int type) {
        UploadMediaObject mediaObject = new UploadMediaObject(path, type);
        // The item is offered before the page is notified, so a tick that is already due may poll
        // it right away.
        pendingUploads.offer(mediaObject);
        // 加到队列中
        notifyPrepareUpload(mediaObject);
    }

    private void requestUploadToken(final UploadMediaObject mediaObject) {
        int chatMode = EChatCore.getInstance().getChatMode();
        // Chat mode picks the token endpoint, and values outside 1..2 are treated as 1. For
        // example, mode 0 or 3 uses HTTP_MEIDA_TOEKN[0], and mode 2 uses index 1.
        if (chatMode > 2 || chatMode < 1) {
            chatMode = 1;
        }
        // Captured here so the callback records which endpoint issued the token, even if
        // switchUploadServer changes the chat mode in the meantime.
        final int serviceType = chatMode;
        HttpManager.getInstance(getActivity()).enqueueRequest("https://"
                        + EChatCore.getInstance().getApiServerHost()
                        + EChatConstants.HTTP_MEIDA_TOEKN[chatMode - 1],
                0, new HashMap<String, String>() {
                    {
                        put("token", EChatCore.getInstance().getWorkOrderToken().token);
                        put("nonce", EChatCore.getInstance().getWorkOrderToken().nonce);
                        put("companyId", String.valueOf(EChatCore.getInstance().getCompanyId()));
                        put("requesterVisitorId", EChatCore.getInstance().getVisitorId());
                        put("fileType", String.valueOf(mediaObject.fileType));
                        // One token is requested per item.
                        put("tokenNum", "1");
                    }
                }, new HttpManager.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JsonUtil.fromJson(response);
                        JSONObject jsonArray = jsonObject.optJSONObject("result");
                        // A usable reply has successful == 1 and result.dataType == 4; the first
                        // entry of result.data holds the token fields.
                        if (jsonObject.optInt("successful") == 1
                                && jsonArray.optInt("dataType") == 4) {
                            final JSONObject arrayData = jsonArray.optJSONArray("data")
                                    .optJSONObject(0);
                            // A missing first entry is treated like a bad reply: the channel
                            // counter advances and the item is reported with sendStatus 3.
                            if (arrayData == null) {
                                // 这个上传通道存在问题，需要重新换上传的通道。
                                switchUploadServer();
                                mediaObject.sendStatus = 3;
                                notifyUploadResult(mediaObject);
                            } else {
                                try {
                                    // uploadServiceType records which endpoint (1 or 2) issued the
                                    // token. A JSONException here is ignored, and the entry is
                                    // passed on without that field.
                                    arrayData.putOpt("uploadServiceType", serviceType);
                                } catch (JSONException ex) { }
                                // The whole entry travels as a string inside the media object,
                                // which UploadV2Service receives from here on.
                                mediaObject.tokenString = arrayData.toString();
                                LogUtils.iTag("[feat]", JsonUtil.toJSON(mediaObject));
                                UploadV2Service.start(getActivity(), mediaObject);
                            }
                        } else {
                            // 这个上传通道存在问题，需要重新换上传的通道。
                            switchUploadServer();
                            mediaObject.sendStatus = 3;
                            notifyUploadResult(mediaObject);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        LogUtils.eTag("EChat_Handle", error);
                        // A request failure marks the item failed (sendStatus 3), but unlike a bad
                        // reply it does not call switchUploadServer.
                        mediaObject.sendStatus = 3;
                        notifyUploadResult(mediaObject);
                    }
                });
    }

    /**
     * pushStatus counts bad token replies. Starting from 0, three calls raise it to 3, and the
     * fourth flips the chat mode between 1 and 2 (any mode of 2 or more becomes 1) and resets the
     * count to 0. A mode below 1 is left unchanged, but the count still resets.
     */
    private void switchUploadServer() {
        if (EChatCore.getInstance().getPushStatus() > 2) {
            if (EChatCore.getInstance().getChatMode() >= 2) {
                EChatCore.getInstance().setChatMode(1);
            } else if (EChatCore.getInstance().getChatMode() == 1){
                EChatCore.getInstance().setChatMode(2);
            }
            EChatCore.getInstance().setPushStatus(0);
        } else {
            EChatCore.getInstance().setPushStatus(EChatCore.getInstance().getPushStatus() + 1);
        }
    }

    /**
     * Runs on the thread created in the constructor and takes at most one queued item per message.
     */
    private class MediaHandler extends Handler {
        public MediaHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_UPLOAD_NEXT) {
                // Clears duplicate ticks sent by enqueueUpload, so only one is pending at a time.
                removeMessages(MSG_UPLOAD_NEXT);
                UploadMediaObject mediaObject = pendingUploads.poll();
                // Items whose sendStatus is not 0 are removed from the queue without a token
                // request.
                if (mediaObject != null
                        && mediaObject.sendStatus == 0) {
                    // 只有发送中的消息允许发送
                    requestUploadToken(mediaObject);
                }
                // Re-posts itself every 1000 ms even when the queue is empty, so the loop keeps
                // ticking until onDestroy quits the looper. This spaces token requests at least
                // one second apart.
                sendEmptyMessageDelayed(MSG_UPLOAD_NEXT, 1000);
            }
        }
    }

    /**
     * Reports an item's state to the page as uploadSuccess through callEchatJsConnect, with the
     * whole object serialised so sendStatus is included. In this code it is called from the HTTP
     * callbacks, so the page call is posted to the UI thread.
     */
    public void notifyUploadResult(final UploadMediaObject mediaObject) {
        LogUtils.iTag("[feat]", "error - " + JsonUtil.toJSON(mediaObject));
        EChatUtils.runInUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("functionName", "uploadSuccess");
                    jsonObject.put("value", JsonUtil.fromJson(JsonUtil.toJSON(mediaObject)));
                    agentWeb.getJsAccess().callJs("callEchatJsConnect",
                            jsonObject.toString());
                } catch (JSONException e) {
                    LogUtils.eTag("EChat_Handle", e);
                }
            }
        });
    }

    /**
     * Unlike notifyUploadResult, this calls the page on the caller's own thread.
     */
    public void notifyPrepareUpload(UploadMediaObject mediaObject) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("functionName", "prepareUpload");
            jsonObject.put("value", JsonUtil.fromJson(JsonUtil.toJSON(mediaObject)));
            agentWeb.getJsAccess().callJs("callEchatJsConnect",
                    jsonObject.toString());
        } catch (JSONException e) {
            LogUtils.eTag("EChat_Handle", e);
        }
    }

    private void compressPaths(final String ...paths) {
        if (paths == null || paths.length == 0) {
            return;
        }
        // compressFiles repeats this directory check, so the URI route gets the same guarantee.
        String path = PathUtils.getInternalAppCachePath();
        File cacheDir = new File(path);
        if (!cacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
        compressFiles(Arrays.asList(paths));
    }

    private void compressUris(final Uri ...uris) {
        if (uris == null || uris.length == 0) {
            return;
        }
        compressFiles(Arrays.asList(uris));
    }

    /**
     * Accepts either file paths or URIs; each compressed file is queued as an image. Every
     * outcome, including the Throwable one, clears busy.
     */
    private <T> void compressFiles(List<T> sources) {
        String path = PathUtils.getInternalAppCachePath();
        File cacheDir = new File(path);
        if (!cacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
        // The threshold 2 * 1024 = 2048 is given to ignoreBy, and the output goes to the app cache
        // directory that was just ensured.
        CompressTask.with(getActivity())
                .load(sources)
                .ignoreBy(2 * 1024)
                .setTargetDir(path)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<File> compressFiles) {
                        // busy is cleared before queuing, so a new request can start while these
                        // images wait for upload ticks.
                        busy = false;
                        for (File compressFile : compressFiles) {
                            String imagePath = compressFile.getAbsolutePath();
                            enqueueUpload(imagePath, 1);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.eTag("EChat_Handle", throwable);
                        // The page sees error type 1, and nothing from this batch is queued.
                        sendError(1);
                        busy = false;
                    }
                })
                .launch();
    }

    /**
     * Lazily creates the map with an initial capacity of 100 entries.
     */
    private ArrayMap<String, String> getUriCache() {
        if (uriPathCache == null) {
            uriPathCache = new ArrayMap<>(100);
        }
        return uriPathCache;
    }

    /**
     * Keyed by the URI's string form, so two Uri objects with the same text share an entry;
     * returns null when nothing was stored.
     */
    private String getCachedPath(Uri uri) {
        ArrayMap<String, String> cache = getUriCache();
        return cache.get(uri.toString());
    }

    private void putCachedPath(Uri uri, String path) {
        ArrayMap<String, String> cache = getUriCache();
        cache.put(uri.toString(), path);
    }

    /**
     * Copies a URI's content into cacheDir/Upload/<display name> and returns that destination
     * path.
     */
    private String copyUriToCache(Uri uri) {
        long now = System.currentTimeMillis();
        Cursor returnCursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        String displayName;
        // With no cursor or no row, the name becomes empty and is replaced by a generated one
        // below.
        if (returnCursor == null || !returnCursor.moveToFirst()) {
            displayName = "";
        } else {
            int columnIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            displayName = returnCursor.getString(columnIndex);
        }
        if (displayName != null) {
            // 只保留文件名，防止路径穿越
            displayName = new File(displayName).getName();
        }
        if (TextUtils.isEmpty(displayName)) {
            // The fallback name is the current time in milliseconds plus .jpg, whatever the media
            // type.
            displayName = now + ".jpg";
        }
        String dstPath = PathUtils.getInternalAppCachePath()
                + File.separator + "Upload" + File.separator + displayName;
        File file = new File(dstPath);
        // Creates the Upload subdirectory on first use.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileInputStream fis = null;
        try {
            // The descriptor is opened read-only.
            ParcelFileDescriptor parcelFileDescriptor = getActivity().getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
            fis = new FileInputStream(fd);
        } catch (FileNotFoundException ignored) {
        }
        FileIOUtils.writeFileFromIS(file, fis);
        return dstPath;
    }
}
