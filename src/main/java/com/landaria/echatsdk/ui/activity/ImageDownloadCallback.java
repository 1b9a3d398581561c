/*
 * Reports one image download to the browser UI and to storage. Progress updates are throttled to
 * at most one per second and shown as text. On success it records the file in the files-data
 * repository, notifies the optional ResultCallback and swaps the browser image. On failure it
 * notifies the callback and restores the button text. Every view change is posted through the
 * activity's main-thread executor.
 */
package com.landaria.echatsdk.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.FilesData;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.privacy.HttpManager;
import com.landaria.imagebrowser.model.ImagesModel;

import java.io.File;

/**
 * 文件下载进度回调
 */
class ImageDownloadCallback implements HttpManager.ProgressCallback<File> {
    /**
     * Time of the last posted progress text. It starts at construction, so the first percentage
     * appears only after more than one second has passed.
     */
    long lastProgressTime;
    final EChatChatActivity chatActivity;
    final TextView textView;
    final ImagesModel.ImageBean imageBean;
    final EChatChatActivity.ResultCallback resultCallback;
    final int position;

    final LinearLayout layout;

    ImageDownloadCallback(EChatChatActivity chatActivity, TextView textView, ImagesModel.ImageBean imageBean,
                          EChatChatActivity.ResultCallback resultCallback, int position, LinearLayout layout) {
        this.chatActivity = chatActivity;
        this.textView = textView;
        this.imageBean = imageBean;
        this.resultCallback = resultCallback;
        this.position = position;
        this.layout = layout;
        lastProgressTime = System.currentTimeMillis();
    }

    @Override
    public void onProgress(long totalLength, long loadedLength) {
        // An unknown or zero length shows a loading text instead, which also avoids dividing by
        // zero; this path is not throttled.
        if (totalLength <= 0) {
            chatActivity.executorProvider.mainThread().execute(new ShowLoadingTextTask(this));
            return;
        }
        long current = System.currentTimeMillis();
        // 超过1s 才更新进度
        if (current - lastProgressTime > 1000) {
            // For example, 3,000,000 loaded of 12,000,000 bytes gives 25.0.
            float progress = (float) loadedLength / totalLength * 100;
            LogUtils.wTag("download image progress: " + progress);
            chatActivity.executorProvider.mainThread().execute(new ShowProgressTextTask(this, progress));
            lastProgressTime = current;
        }
    }

    @Override
    public void onSuccess(File file) {
        FilesData filesData = new FilesData();
        filesData.setClientFileId(imageBean.getClienFileId());
        filesData.setIdentityKey(imageBean.getIdentityKey());
        filesData.setFilePath(file.getAbsolutePath());
        filesData.setUrlPath(imageBean.getBigUrl());
        // Later lookups in DownloadImageTask and the save tasks find this record, which is keyed
        // by client file id and identity key.
        EChatCore.getInstance().getFilesDataRepo().save(filesData, null);
        // This is null when the download starts from the download button; the save flows pass a
        // callback.
        if (resultCallback != null) {
            resultCallback.onSuccess(file.getAbsolutePath());
        }
        chatActivity.executorProvider.mainThread().execute(new ShowImageTask(this, file));
    }

    @Override
    public void onFailure(String msg) {
        if (resultCallback != null) {
            resultCallback.onFailure(msg);
        }
        chatActivity.executorProvider.mainThread().execute(new ShowFullImageTextTask(this));
    }
}
