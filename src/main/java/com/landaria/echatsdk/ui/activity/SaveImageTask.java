/*
 * Saves one image to the gallery when write permission is held. It first asks the files-data
 * repository for a record matching the image's client file id and identity key, and saves that
 * record's path if one is found. Otherwise it builds the target folder and name and downloads
 * through handleDownloadViewImage with a SaveImageCallback, which only shows a toast with the
 * result. Exceptions are logged and swallowed.
 */
package com.landaria.echatsdk.ui.activity;

import android.os.Environment;
import android.text.TextUtils;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.FilesData;
import com.landaria.echatsdk.utils.EncryptUtils;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.privacy.FileNameUtils;
import com.landaria.imagebrowser.model.ImagesModel;

import java.io.File;
import java.util.List;

class SaveImageTask implements Runnable {
    final SaveImageClickListener listener;
    final ImagesModel.ImageBean imageBean;
    final boolean isExternal;

    SaveImageTask(SaveImageClickListener listener, ImagesModel.ImageBean imageBean, boolean isExternal) {
        this.listener = listener;
        this.imageBean = imageBean;
        this.isExternal = isExternal;
    }

    @Override
    public void run() {
        try {
            List<FilesData> list = EChatCore.getInstance().getFilesDataRepo().getFilesDataBySync(null,
                    imageBean.getClienFileId(), imageBean.getIdentityKey(), null, null);
            // Only the first record's path is used.
            if (list != null && list.size() > 0) {
                String filepath = list.get(0).getFilePath();
                listener.chatActivity.saveImageToGallery(filepath);
            } else {
                // isExternal was decided on the click thread; for example, false gives <internal
                // files path>/Pictures/EChat.
                String dir = (isExternal ? PathUtils.getExternalAppPicturesPath() : (PathUtils.getInternalAppFilesPath() + File.separator + Environment.DIRECTORY_PICTURES)) + File.separator + "EChat";
                String name;
                if (TextUtils.isEmpty(imageBean.getFileName())) {
                    name = EncryptUtils.encryptMD5ToString(imageBean.getBigUrl());
                } else {
                    name = FileNameUtils.formatFileName(imageBean.getFileName());
                }
                // The activity's imageIndex is passed as the position, so the progress text and
                // the final image update target that browser slot.
                EChatChatActivity.handleDownloadViewImage(listener.chatActivity, dir, name, imageBean, listener.chatActivity.imageIndex
                        , listener.textView, listener.layout, new SaveImageCallback(this));
            }
        } catch (Exception e) {
            LogUtils.eTag("EChat_UI", e);
        }
    }
}
