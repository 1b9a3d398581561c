/*
 * Uploads one picked image or video per intent on the IntentService worker thread, so uploads run
 * one after another. start() writes the UploadMediaObject into the intent as JSON, and
 * onHandleIntent parses it back. It then picks the server by the token's uploadServiceType from
 * ConfigStore and posts a multipart form. When no server matches, report sends status 3. Otherwise
 * the upload callback reports 2 on success or 3 on failure, always under the name "uploadSuccess".
 */
package com.landaria.echatsdk.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.landaria.echatsdk.ConfigStore;
import com.landaria.echatsdk.model.UploadMediaObject;
import com.landaria.echatsdk.model.msg.receive.HandshakedMsg;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.privacy.ChatHandler;
import com.landaria.echatsdk.utils.privacy.HttpManager;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads a picked image or video with the token granted for it (UploadMediaObject.tokenString):
 * to the upload server the handshake named for the token's uploadServiceType, with the token's
 * fields as form fields and the file last. The outcome goes to the chat page as "uploadSuccess"
 * with sendStatus 2 (sent) or 3 (failed).
 */
public class UploadV2Service extends IntentService {

    private static final String TAG = "EChat_UploadV2Service";
    private static final String EXTRA_MEDIA = "extra_upload_media";

    public UploadV2Service() {
        super("UploadV2Service");
    }

    public static void start(Context context, UploadMediaObject uploadMediaObject) {
        Intent intent = new Intent(context, UploadV2Service.class);
        // The whole object travels as JSON, so clientFileId and tokenString reach the worker
        // unchanged.
        intent.putExtra(EXTRA_MEDIA, JsonUtil.toJSON(uploadMediaObject));
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing or unparsable object is dropped with no report, so the page gets no status for
        // it.
        final UploadMediaObject media = JsonUtil.toBean(intent.getStringExtra(EXTRA_MEDIA), UploadMediaObject.class);
        if (media == null) {
            return;
        }
        JSONObject token = JsonUtil.fromJson(media.tokenString);
        Map<Integer, HandshakedMsg.FileUploadInfoBean> servers = ConfigStore.getUploadServiceData().datas;
        // A null token or no server map leads to failure status 3. optInt returns 0 when the key
        // is missing, so a token without uploadServiceType looks up server 0.
        HandshakedMsg.FileUploadInfoBean server = token == null || servers == null ? null
                : servers.get(token.optInt("uploadServiceType"));
        if (server == null) {
            LogUtils.wTag(TAG, "no upload server for " + media.tokenString);
            report(media, 3);
            return;
        }
        // The HTTPS URL is used when it is non-empty. Otherwise the plain URL is used.
        String url = server.fileUploadHttpsUrl == null || server.fileUploadHttpsUrl.isEmpty()
                ? server.fileUploadUrl : server.fileUploadHttpsUrl;
        // LinkedHashMap keeps the token's key order, and "file" is put last. A token key named
        // "file" would be replaced by the file.
        Map<String, Object> params = new LinkedHashMap<>();
        Iterator<String> keys = token.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, token.opt(key));
        }
        // When EChatUtils.isContent accepts the uri it is sent as a Uri. Otherwise it is treated
        // as a file path.
        params.put("file", EChatUtils.isContent(media.uri) ? Uri.parse(media.uri) : new File(media.uri));
        HttpManager.getInstance(this).setContext(this).uploadMultipart(url, params, new HttpManager.ProgressCallback<String>() {
            @Override
            public void onProgress(long total, long current) {
            }

            @Override
            public void onSuccess(String result) {
                report(media, 2);
            }

            @Override
            public void onFailure(String message) {
                LogUtils.wTag(TAG, "upload failed: " + message);
                report(media, 3);
            }
        });
    }

    /**
     * Changes the passed object in place. Success and failure both go to the page as
     * "uploadSuccess", told apart only by sendStatus (2 or 3).
     */
    private void report(UploadMediaObject media, int sendStatus) {
        media.sendStatus = sendStatus;
        ChatHandler.markMessageRead("uploadSuccess", JsonUtil.toJSON(media));
    }
}
