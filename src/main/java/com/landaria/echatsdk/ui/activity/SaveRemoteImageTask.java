/*
 * Runs on disk I/O for the no-permission save route on Android 10 and later. If a stored download
 * record exists for the image, it saves that record's path to the gallery. Otherwise it downloads
 * into the folder and name chosen by SaveImageClickListener, and SaveRemoteImageCallback saves the
 * result. Exceptions are only logged.
 */
package com.landaria.echatsdk.ui.activity;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.FilesData;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.imagebrowser.model.ImagesModel;

import java.util.List;

class SaveRemoteImageTask implements Runnable {
    final SaveImageClickListener listener;
    final ImagesModel.ImageBean imageBean;
    final String dir;
    final String name;

    SaveRemoteImageTask(SaveImageClickListener listener, ImagesModel.ImageBean imageBean, String dir, String name) {
        this.listener = listener;
        this.imageBean = imageBean;
        this.dir = dir;
        this.name = name;
    }

    @Override
    public void run() {
        try {
            List<FilesData> list = EChatCore.getInstance().getFilesDataRepo().getFilesDataBySync(null,
                    imageBean.getClienFileId(), imageBean.getIdentityKey(), null, null);
            if (list != null && list.size() > 0) {
                String filepath = list.get(0).getFilePath();
                listener.chatActivity.saveImageToGallery(filepath);
            } else {
                // After a download, the callback performs the gallery save, not this task.
                EChatChatActivity.handleDownloadViewImage(listener.chatActivity, dir, name, imageBean, listener.chatActivity.imageIndex
                        , listener.textView, listener.layout, new SaveRemoteImageCallback(this));
            }
        } catch (Exception e) {
            LogUtils.eTag("EChat_UI", e);
        }
    }
}
