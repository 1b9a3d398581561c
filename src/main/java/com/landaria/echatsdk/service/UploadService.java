/*
 * Uploads the files behind pending chat messages and records each message's upload outcome. A
 * caller queues a client file id through startUpload, and onHandleIntent hands it to
 * uploadByClientFileId on the IntentService worker thread. That method builds multipart form
 * fields from the server's upload settings and the message's token JSON, then starts an upload
 * through HttpManager. The progress, success and failure callbacks rewrite the message's status,
 * progress and data through saveUploadState. Every id with an upload in flight is kept in a static
 * list and stored under "clientFileIds" through the privacy helper, along with a per-id status.
 */
package com.landaria.echatsdk.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.data.source.WebSocketMessageDataSource;
import com.landaria.echatsdk.model.UploadServiceData;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.msg.local.LocalMsg;
import com.landaria.echatsdk.model.msg.local.VideoLocalMsg;
import com.landaria.echatsdk.model.msg.receive.HandshakedMsg;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.RegexUtils;
import com.landaria.echatsdk.utils.TimeUtils;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class UploadService extends IntentService {

    private static final String TAG = "EChat_UploadService";
    

    /**
     * The action string onHandleIntent checks; intents carrying any other action are ignored.
     */
    private static final String ACTION_UPLOAD = "com.landaria.echatsdk.service.action.UPLOAD";

    /**
     * Intent extra key under which startUpload stores the client file id.
     */
    private static final String EXTRA_CLIENT_FILE_ID = "com.landaria.echatsdk.CLIENT_FILEID";

    private static final long DELAY_MILLIS = 500;

    /**
     * This list is static, so it is shared by every queued intent. An id is added only once, even
     * when marked again, so remove drops it entirely.
     */
    private static final ArrayList<String> uploadingClientFileIds = new ArrayList<>();

    /**
     * The name given to super names the worker thread that IntentService runs onHandleIntent on.
     */
    public UploadService() {
        super("UploadService");
    }

    /**
     * Builds an explicit intent for this service. IntentService handles queued intents one at a
     * time, so uploads for several ids are started in the order they were requested.
     */
    public static void startUpload(Context context, String clientFileId){
        Intent intent = new Intent(context, UploadService.class);
        intent.setAction(ACTION_UPLOAD);
        intent.putExtra(EXTRA_CLIENT_FILE_ID, clientFileId);
        context.startService(intent);
    }

    /**
     * A null intent or a foreign action is dropped without touching any message; otherwise the id
     * extra is passed on as is, even if it is null.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD.equals(action)) {
                String clientFileId = intent.getStringExtra(EXTRA_CLIENT_FILE_ID);
                uploadByClientFileId(clientFileId);
            }
        }
    }

    /**
     * Walks every message the repository returns for this id and prepares one upload per matching
     * message. A "return" inside the loop abandons all remaining messages, while "continue" only
     * skips the current one. Failures found before a request is sent set sendStatus 3, clear the
     * token JSON and persist through saveUploadState.
     */
    private void uploadByClientFileId(String clientFileId) {
        // An empty result ends the call before any upload settings are read.
        List<WebSocketMessage> list = EChatCore.getInstance().getWebSocketMessageRepo().getWebSocketMessagesBySyncInClientFileId(clientFileId);
        if(list.isEmpty()){
            return;
        }
        for (final WebSocketMessage webSocketMessage : list) {
            final LocalMsg localMsg = ChatHandler.toLocalMsg(webSocketMessage);
            // The repository query can return messages whose converted client file id differs from
            // the requested one, and those are skipped.
            if(!localMsg.getClientFileId().equals(clientFileId)){
                continue;
            }
            final WebSocketMessage wsMessage = webSocketMessage;
            // Server upload settings are read again for each message rather than once per call.
            UploadServiceData uploadServiceData = ConfigStore.getUploadServiceData();

            // Without a server list no message can be uploaded, so the first such message is
            // marked failed and the whole call stops.
            if(uploadServiceData.datas == null){
                LogUtils.wTag(TAG, "[uploading] upload server list is error, cancel");
                localMsg.sendStatus = 3;
                localMsg.originMediaTokenMsgJson = null;
                localMsg.isUploading = false;
                saveUploadState(localMsg,webSocketMessage);
                return;
            }
            final String uploadUrl;
            final String fileUploadParam;
            final int type;

            // The message's token JSON carries uploadServiceType, which selects the server entry,
            // and it also supplies the values used to fill the ${...} placeholders below.
            JSONObject jsonObject = JsonUtil.fromJson(localMsg.originMediaTokenMsgJson);
            try {
                // A missing type stops the whole call without changing or saving the message's
                // status.
                if(!jsonObject.has("uploadServiceType")){
                    LogUtils.wTag(TAG, "[uploading] upload params is error, cancel");
                    return;
                }
                // getInt throws when the value is not numeric, and the catch below then skips only
                // this message.
                type = jsonObject.getInt("uploadServiceType");
                //in priority https
                HandshakedMsg.FileUploadInfoBean fileUploadInfo = uploadServiceData.datas.get(type);
                // No server entry for this type counts as a failed upload and stops the call.
                if(fileUploadInfo == null){
                    if(EChatCore.isDebug()){
                        LogUtils.wTag(TAG, "[uploading] upload service is null, cancel");
                    }
                    localMsg.sendStatus = 3;
                    localMsg.originMediaTokenMsgJson = null;
                    localMsg.isUploading = false;
                    saveUploadState(localMsg,webSocketMessage);
                    return;
                }
                if(EChatCore.isDebug()){
                    LogUtils.wTag(TAG, "[uploading] upload service is " + JsonUtil.toJSON(fileUploadInfo));
                }
                uploadUrl = TextUtils.isEmpty(fileUploadInfo.fileUploadHttpsUrl) ? fileUploadInfo.fileUploadUrl : fileUploadInfo.fileUploadHttpsUrl;
                fileUploadParam = fileUploadInfo.fileUploadParam;
            } catch (Exception e) {
                continue;
            }


            File f;
            // fileType 4 takes the video branch, which sends a thumbnail and a video. Every other
            // type sends one file from localFile.
            if (localMsg.fileType != 4) {
                try {
                    // Flattens the token JSON into a map so placeholder names can be looked up by
                    // key.
                    Map<String, Object> uploadTokenParams = JsonUtil.toMap(JsonUtil.fromJson(localMsg.originMediaTokenMsgJson));
                    final String localFile = localMsg.localFile;
                    // An empty local path or a missing file marks the message failed and stops the
                    // whole call, not just this message.
                    if(TextUtils.isEmpty(localFile)){
                        if(EChatCore.isDebug()){
                            LogUtils.wTag(TAG, TAG + "[uploading] upload file local url is null, cancel ");
                        }
                        localMsg.sendStatus = 3;
                        localMsg.originMediaTokenMsgJson = null;
                        localMsg.isUploading = false;
                        saveUploadState(localMsg,webSocketMessage);

                        return;
                    }
                    f = new File(localFile);
                    if(!f.exists()){
                        if(EChatCore.isDebug()){
                            LogUtils.wTag(TAG, TAG + "[uploading] upload file  is not exist, cancel ");
                        }
                        localMsg.sendStatus = 3;
                        localMsg.originMediaTokenMsgJson = null;
                        localMsg.isUploading = false;
                        saveUploadState(localMsg,webSocketMessage);
                        return;
                    }
                    // LinkedHashMap keeps the form fields in the order they are listed in
                    // fileUploadParam, followed by "file", which is added last.
                    Map<String, Object> uploadParams = new LinkedHashMap<>();
                    if (!TextUtils.isEmpty(fileUploadParam)) {
                        // fileUploadParam is a comma-separated list of "field=value" or
                        // "field=${tokenKey}" entries, e.g.
                        // "token=${uptoken},x:filename=${name},bucket=img".
                        String[] splits = RegexUtils.getSplits(fileUploadParam, ",");
                        List<String> splitsList = Arrays.asList(splits);
                        if(!splitsList.isEmpty()){
                            for(int n = 0; n < splitsList.size(); n++){

                                // The greedy pattern takes everything before the last '=' as the
                                // field name, so "a=b=c" gives "a=b". The second pattern takes the
                                // text after "${" up to the first '}' or ')', so
                                // "token=${uptoken}" gives "token" and "uptoken".
                                List<String> firstKeys = RegexUtils.getMatches("^.+(?=\\=)", splitsList.get(n));
                                List<String> secondKeys = RegexUtils.getMatches("(?<=\\$\\{)[^\\}\\)]+", splitsList.get(n));
                                String firstKey = null;
                                String secondKey = null;

                                if(!firstKeys.isEmpty()){
                                    firstKey = firstKeys.get(0);
                                }
                                if(!secondKeys.isEmpty()){
                                    secondKey = secondKeys.get(0);

                                    // Placeholder values for these two fields are ignored. The
                                    // local file's name is sent instead, e.g.
                                    // "Content-Disposition" becomes
                                    // "attachment;filename=photo.jpg".
                                    if("x:filename".equals(firstKey)){
                                        uploadParams.put(firstKey, new File(localFile).getName());
                                        continue;
                                    }else if("Content-Disposition".equals(firstKey)) {
                                        uploadParams.put(firstKey, "attachment;filename=" + new File(localFile).getName());
                                        continue;
                                    }
                                }else {
                                    // An entry without a placeholder is a literal. "bucket=img"
                                    // splits into ["bucket","img"], and "img" is stored under the
                                    // field name from the regex.
                                    List<String> ks = Arrays.asList(RegexUtils.getSplits(splitsList.get(n), "="));
                                    if(!ks.isEmpty() && ks.size() >= 2){
                                        LogUtils.iTag(TAG, "key is == " + firstKey.equals(ks.get(0)));
                                        LogUtils.iTag(TAG, "value is " + ks.get(1));
                                        uploadParams.put(firstKey, ks.get(1));
                                        continue;
                                    }
                                }

                                // Entries whose field name or placeholder could not be found are
                                // dropped.
                                if(TextUtils.isEmpty(firstKey) || TextUtils.isEmpty(secondKey)){
                                    continue;
                                }
                                // Placeholders that the token JSON does not contain are left out
                                // rather than sent empty.
                                if(uploadTokenParams.containsKey(secondKey)){
                                    uploadParams.put(firstKey, uploadTokenParams.get(secondKey));
                                }
                            }
                        }
                    }

                    // The file object is added under "file" after all other fields, so a "file"
                    // entry in fileUploadParam is replaced.
                    uploadParams.put("file", f);


                    LogUtils.wTag(TAG, TAG + String.format(" upload url:%s, postParams:%s", uploadUrl, JsonUtil.toJSON(uploadParams)));
                    // Records the id and its current status before the request starts, so the
                    // stored list shows the upload as in flight.
                    markUploading(clientFileId, localMsg.sendStatus);
                    // One request per message. The callbacks below capture this loop iteration's
                    // localMsg and webSocketMessage, so each one updates only its own message.
                    HttpManager.getInstance(this).uploadMultipart(uploadUrl, uploadParams, new HttpManager.ProgressCallback<String>() {
                        // Throttle state for progress saves, starting from the moment the callback
                        // object is created.
                        long lastUpdateTime = TimeUtils.getNowMills();
                        float lastPercent;

                        @Override
                        public void onProgress(long total, long current) {
                            // fileType 3 gets no intermediate progress updates, only the final
                            // state.
                            if (localMsg.fileType == 3) {
                                return;
                            }
                            // For example, total 2000 and current 50 gives 2.5. The percent is
                            // floored to an int only when it is stored.
                            float percent = (float) current / total * 100;
                            long nowTime = System.currentTimeMillis();
                            float diffProgress = percent - lastPercent;
                            // A save needs a rise of at least one point and more than 200 ms since
                            // the last save. From 0 at 250 ms, 2.5% saves progress 2, and 3.0% 100
                            // ms later is skipped.
                            if (diffProgress >= 1.0f & (nowTime - lastUpdateTime) > 200) {
                                lastPercent = percent;
                                localMsg.progress = (int) percent;
                                lastUpdateTime = nowTime;
                                saveUploadState(localMsg,webSocketMessage);
                            }
                        }

                        @Override
                        public void onSuccess(String result) {
                            if (EChatCore.isDebug()) {
                                LogUtils.wTag(TAG, "onReqSuccess DEBUG INFO:upload successful - " + result);
                                LogUtils.dTag(TAG, "onReqSuccess DEBUG INFO:upload successful - " + localMsg.toString());
                            }

                            // Only errorCode 1 means the server accepted the file. A missing
                            // errorCode defaults to 0 and the message is marked failed.
                            JSONObject jsonObject = JsonUtil.fromJson(result);
                            int errorCode = jsonObject.optInt("errorCode", 0);
                            if(errorCode == 1){
                                localMsg.sendStatus = 2;
                            }else {
                                localMsg.sendStatus = 3;
                            }
                            // The ids stay listed after a response, now with status 2 or 3. Only
                            // onFailure and the catch blocks remove an id.
                            localMsg.isUploading = false;
                            localMsg.progress = 100;
                            // Stores the final status before saveUploadState runs, because
                            // saveUploadState clears the token JSON for status 3.
                            markUploading(clientFileId, localMsg.sendStatus);
                            saveUploadState(localMsg,webSocketMessage);
                        }

                        @Override
                        public void onFailure(String result) {
                            if (EChatCore.isDebug()) {
                                LogUtils.iTag(TAG, "onReqFailed: " + result);

                            }
                            // Transport failure resets progress to 0, marks the message failed and
                            // drops the id from the in-flight list.
                            localMsg.isUploading = false;
                            localMsg.sendStatus = 3;
                            localMsg.progress = 0;
                            saveUploadState(localMsg,webSocketMessage);
                            unmarkUploading(clientFileId);
                        }
                    });
                } catch (Exception e) {
                    // Any exception while building or starting the request counts as a failure for
                    // this message only, and the loop moves on.
                    LogUtils.e(TAG, e);
                    localMsg.sendStatus = 3;
                    localMsg.originMediaTokenMsgJson = null;
                    localMsg.isUploading = false;
                    saveUploadState(localMsg,webSocketMessage);
                    unmarkUploading(clientFileId);
                    continue;
                }

            } else {
                try {
                    // The cast assumes fileType 4 messages convert to VideoLocalMsg; a
                    // ClassCastException reaches the catch below and fails this message.
                    VideoLocalMsg videoLocalMsg = (VideoLocalMsg) localMsg;
                    String videoName = videoLocalMsg.localVideoName;
                    String videoPath = videoLocalMsg.localVideoPath;
                    String thumbnailPath = videoLocalMsg.localThumbnailPath;
                    String jsonString = videoLocalMsg.originMediaTokenMsgJson;
                    // Thumbnail fields go to their own map. Video fields go to the _v2 map, which
                    // also gets "x:preKey".
                    Map<String, Object> thumbnailParamsMap = new LinkedHashMap<>();
                    final LocalMsg fLocalMsg = localMsg;
                    Map<String, Object> uplaodVideoParamsMap_v2 = new LinkedHashMap<>();
                    if (!TextUtils.isEmpty(fileUploadParam)) {
                        String[] splits = RegexUtils.getSplits(fileUploadParam, ",");
                        List<String> splitsList = Arrays.asList(splits);
                        if(!splitsList.isEmpty()){
                            for(int n = 0; n < splitsList.size(); n++){

                                // Same entry parsing as the single-file branch, except that
                                // filename fields use localVideoName, and placeholder values are
                                // read from the raw token JSON string.
                                List<String> firstKeys = RegexUtils.getMatches("^.+(?=\\=)", splitsList.get(n));
                                List<String> secondKeys = RegexUtils.getMatches("(?<=\\$\\{)[^\\}\\)]+", splitsList.get(n));
                                String firstKey = null;
                                String secondKey = null;

                                if(!firstKeys.isEmpty()){
                                    firstKey = firstKeys.get(0);
                                }
                                if(!secondKeys.isEmpty()){
                                    secondKey = secondKeys.get(0);

                                    if("x:filename".equals(firstKey)){
                                        uplaodVideoParamsMap_v2.put(firstKey, videoName);
                                        continue;
                                    }else if("Content-Disposition".equals(firstKey)) {
                                        uplaodVideoParamsMap_v2.put(firstKey, "attachment;filename=" + videoName);
                                        continue;
                                    }
                                }else {
                                    List<String> ks = Arrays.asList(RegexUtils.getSplits(splitsList.get(n), "="));
                                    if(!ks.isEmpty() && ks.size() >= 2){
                                        LogUtils.iTag(TAG, "key is == " + firstKey.equals(ks.get(0)));
                                        LogUtils.iTag(TAG, "value is " + ks.get(1));
                                        uplaodVideoParamsMap_v2.put(firstKey, ks.get(1));
                                        continue;
                                    }
                                }

                                if(TextUtils.isEmpty(firstKey) || TextUtils.isEmpty(secondKey)){
                                    continue;
                                }

                                // The token JSON is parsed again for each entry; a parse error
                                // here only skips this entry.
                                try{
                                    JSONObject originMediaTokenMsg = new JSONObject(jsonString);
                                    // A token value may itself hold JSON, so it is tokenized to
                                    // tell an array from a plain value.
                                    if(!originMediaTokenMsg.isNull(secondKey)){
                                        String value = originMediaTokenMsg.getString(secondKey);
                                        JSONTokener jsonTokener = new JSONTokener(value);
                                        Object object = jsonTokener.nextValue();
                                        if(object instanceof JSONArray){
                                            // a pair of values: thumbnail first, video second
                                            JSONArray jsonArray = (JSONArray) object;
                                            // Any array length other than 2 stops the whole call.
                                            // The message stays in its current state, and no
                                            // request is sent for it.
                                            if(jsonArray.length() == 2){
                                                thumbnailParamsMap.put(firstKey, jsonArray.get(0));
                                                // The video request also carries the thumbnail's
                                                // value as "x:preKey", so the server receives both
                                                // keys with the video.
                                                uplaodVideoParamsMap_v2.put("x:preKey", jsonArray.get(0));
                                                uplaodVideoParamsMap_v2.put(firstKey, jsonArray.get(1));
                                            }else {
                                                if(EChatCore.isDebug()){
                                                    LogUtils.wTag(TAG, "[uploading] params is lack, canccel");
                                                }
                                                return;
                                            }
                                        }else {
                                            // A plain value is shared by both requests under the
                                            // same field name.
                                            thumbnailParamsMap.put(firstKey, originMediaTokenMsg.getString(secondKey));
                                            uplaodVideoParamsMap_v2.put(firstKey, originMediaTokenMsg.getString(secondKey));
                                        }
                                    }
                                }catch (Exception e){
                                    LogUtils.e(TAG, e);
                                }
                            }
                        }
                    }
                    // A content-scheme path is sent as a Uri, a file-scheme path as a File built
                    // from the Uri path, and anything else as a File built from the raw path.
                    if(EChatUtils.isContent(thumbnailPath)){
                        thumbnailParamsMap.put("file", Uri.parse(thumbnailPath));
                    }else if(EChatUtils.isFile(thumbnailPath)){
                        thumbnailParamsMap.put("file", new File(Uri.parse(thumbnailPath).getPath()));
                    }else {
                        thumbnailParamsMap.put("file", new File(thumbnailPath));
                    }

                    if(EChatUtils.isContent(videoPath)){
                        uplaodVideoParamsMap_v2.put("file", Uri.parse(videoPath));
                    }else if(EChatUtils.isFile(videoPath)) {
                        uplaodVideoParamsMap_v2.put("file", new File(Uri.parse(videoPath).getPath()));
                    }else {
                        uplaodVideoParamsMap_v2.put("file", new File(videoPath));
                    }

                    LogUtils.wTag(TAG, TAG + String.format(" upload url:%s, thumbnail postParams:%s", uploadUrl, JsonUtil.toJSON(thumbnailParamsMap)));
                    LogUtils.wTag(TAG, TAG + String.format(" upload url:%s, videoParamsMap postParams:%s", uploadUrl, JsonUtil.toJSON(uplaodVideoParamsMap_v2)));

                    // Service type 2 gets no separate thumbnail request. For other types the
                    // thumbnail result is only logged and never changes the message's status.
                    if(type != 2) {
                        HttpManager.getInstance(getApplicationContext()).setContext(this).uploadMultipart(uploadUrl, thumbnailParamsMap, new HttpManager.ProgressCallback<String>() {
                            @Override
                            public void onProgress(long total, long current) {
                            }

                            @Override
                            public void onSuccess(String result) {
                                if (EChatCore.isDebug()) {
                                    LogUtils.iTag(TAG, "onReqSuccess DEBUG INFO:upload video thumbnail successful - " + result);
                                }
                            }

                            @Override
                            public void onFailure(String result) {
                                if (EChatCore.isDebug()) {
                                    LogUtils.iTag(TAG, "onReqSuccess DEBUG INFO:upload video thumbnail fail - " + result);
                                }
                            }
                        });
                    }

                    // As in the single-file branch, the id is recorded as in flight before the
                    // video request starts.
                    markUploading(clientFileId, localMsg.sendStatus);
                    HttpManager.getInstance(getApplicationContext()).setContext(this).uploadMultipart(uploadUrl, uplaodVideoParamsMap_v2, new HttpManager.ProgressCallback<String>() {
                        float lastPercent = 0;
                        long lastUpdateTime = System.currentTimeMillis();
                        LocalMsg finalLocalMsg = fLocalMsg;

                        @Override
                        public void onProgress(long total, long current) {
                            // tmp is the floored percent. 10.0 through 10.99 all map to 10, so
                            // each callback in that band saves, with no time limit.
                            float percent = (float) current / total * 100;
                            int tmp = (int) percent;
                            if (tmp == 10 || tmp == 50 || tmp == 90) {
                                lastPercent = percent;
                                finalLocalMsg.progress = (int) percent;
                                saveUploadState(localMsg,wsMessage);
                            } else {
                                // Outside the milestones, callbacks within 300 ms of the last
                                // check are ignored. lastUpdateTime is refreshed even when no save
                                // follows.
                                long nowTime = System.currentTimeMillis();
                                if ((nowTime - lastUpdateTime) < 300) {
                                    return;
                                }
                                //防止频繁调用，减少更新
                                lastUpdateTime = System.currentTimeMillis();
                                // Needs more than one point of growth, stricter than the ">= 1"
                                // used for single files. From 10.5, a callback at 11.4 is skipped
                                // and one at 11.6 saves.
                                float diffProgress = percent - lastPercent;
                                if (diffProgress > 1) {
                                    lastPercent = percent;
                                    finalLocalMsg.progress = (int) percent;
                                    saveUploadState(localMsg,wsMessage);
                                } else {
                                    System.out.println("diffProgress < 1%");
                                }
                            }

                        }

                        @Override
                        public void onSuccess(String result) {
                            if (EChatCore.isDebug()) {
                                LogUtils.wTag(TAG, "onReqSuccess DEBUG INFO:upload successful - " + result);
                                LogUtils.dTag(TAG, "onReqSuccess DEBUG INFO:upload successful - " + finalLocalMsg.toString());
                            }
                            // Same outcome rule as the single-file upload: only errorCode 1 gives
                            // status 2.
                            JSONObject jsonObject = JsonUtil.fromJson(result);
                            int errorCode = jsonObject.optInt("errorCode", 0);
                            if(errorCode == 1){
                                finalLocalMsg.sendStatus = 2;
                            }else {
                                finalLocalMsg.sendStatus = 3;
                            }
                            finalLocalMsg.isUploading = false;
                            finalLocalMsg.progress = 100;
                            markUploading(clientFileId, finalLocalMsg.sendStatus);
                            saveUploadState(finalLocalMsg,wsMessage);
                        }

                        @Override
                        public void onFailure(String result) {
                            if (EChatCore.isDebug()) {
                                LogUtils.iTag(TAG, "onReqFailed: " + result);
                            }
                            // Failure of the video request alone decides the failed state; the
                            // thumbnail's outcome is not consulted.
                            finalLocalMsg.isUploading = false;
                            finalLocalMsg.sendStatus = 3;
                            finalLocalMsg.progress = 0;
                            saveUploadState(finalLocalMsg,wsMessage);
                            unmarkUploading(clientFileId);
                        }
                    });

                } catch (Exception e) {
                    // Any error while preparing the video upload fails this message and drops its
                    // id, then the loop continues with the next message.
                    LogUtils.e(TAG, e);
                    localMsg.sendStatus = 3;
                    localMsg.originMediaTokenMsgJson = null;
                    localMsg.isUploading = false;
                    saveUploadState(localMsg,webSocketMessage);
                    unmarkUploading(clientFileId);
                    continue;
                }
            }
        }

    }

    // sendStatus: 1 sending, 2 sent, 3 failed
    private void saveUploadState(LocalMsg msg, WebSocketMessage wsMessage){

        // The message JSON is written into the socket message before any status check, so even the
        // early return for status 2 leaves wsMessage holding the latest state.
        wsMessage.setData(JsonUtil.toJSON(msg));
        // Statuses 2, 3 and 4 stamp the current time on the socket message; other statuses keep
        // its existing time.
        if(msg.sendStatus == 3 || msg.sendStatus == 4 || msg.sendStatus == 2){
            wsMessage.setTime(TimeUtils.getNowMills());
        }

        // An accepted upload (status 2) is neither saved to the repository nor announced through
        // markMessageRead here.
        if(msg.sendStatus == 2){
            LogUtils.iTag(TAG, "get errcode = 1, not to save db" + JsonUtil.toJSON(msg));
            return;
        }

        if(msg.sendStatus != 1 || msg.sendStatus != 2){
            LogUtils.iTag(TAG, "save db" + JsonUtil.toJSON(msg));
            //update db
            EChatCore.getInstance().getWebSocketMessageRepo().save(wsMessage, new WebSocketMessageDataSource.GetMessageIdCallback() {
                @Override
                public void onLoaded(Long aLong) {
                }
            });


        }

        // Failed and sending states are announced under "uploadProgress", with the message JSON
        // serialized after the token JSON is nulled.
        if(msg.sendStatus == 3 || msg.sendStatus == 1){
            LogUtils.iTag(TAG, "SendStatus.FAILED/SENDING notify ui");
            // Clearing happens after the data and save steps, so the stored data for this call
            // still holds the token JSON. Later serializations of the same in-memory message omit
            // it.
            msg.originMediaTokenMsgJson = null;
            //notify ui
            ChatHandler.markMessageRead("uploadProgress", JsonUtil.toJSON(msg));
        }
    }

    /**
     * Stores the status under the id itself, then stores the whole id list under "clientFileIds".
     * Calling it again for the same id only updates the status.
     */
    private void markUploading(String clientFileId, Integer status){
        EChatCore.getInstance().getPrivacyHelper().putInteger(clientFileId, status);
        if (!uploadingClientFileIds.contains(clientFileId)) {
            uploadingClientFileIds.add(clientFileId);
        }
        EChatCore.getInstance().getPrivacyHelper().putStringList("clientFileIds", uploadingClientFileIds);
    }

    /**
     * Removes the per-id status and the id, then stores the shortened list. Removing an id that is
     * not listed still stores the list again.
     */
    private void unmarkUploading(String clientFileId){
        EChatCore.getInstance().getPrivacyHelper().remove(clientFileId);
        uploadingClientFileIds.remove(clientFileId);
        EChatCore.getInstance().getPrivacyHelper().putStringList("clientFileIds", uploadingClientFileIds);
    }
}
