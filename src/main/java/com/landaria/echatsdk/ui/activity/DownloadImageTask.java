/*
 * Loads the full-size version of one browser image off the main thread. It first skips images
 * without a big URL, then checks that at least 50 MiB (52,428,800 bytes) is free and picks a
 * target folder and file name. Next it looks up a saved download record by client file id and
 * identity key. If that record's file still exists, it is shown through ShowExistingImageTask on
 * the main thread. Otherwise handleDownloadViewImage downloads the image with no result callback,
 * and ImageDownloadCallback updates the view.
 */
package com.landaria.echatsdk.ui.activity;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.FilesData;
import com.landaria.echatsdk.utils.EncryptUtils;
import com.landaria.echatsdk.utils.FileUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.SDCardUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.privacy.FileNameUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;
import com.landaria.imagebrowser.model.ImagesModel;

import java.io.File;
import java.util.List;

class DownloadImageTask implements Runnable {
    final ImagesModel imagesModel;
    final int position;
    DownloadImageClickListener listener;

    DownloadImageTask(DownloadImageClickListener listener, ImagesModel imagesModel, int position) {
        this.listener = listener;
        this.imagesModel = imagesModel;
        this.position = position;
    }

    @Override
    public void run() {
        // The position comes from the click, so it must still index this list; an out-of-range
        // value throws here.
        ImagesModel.ImageBean imageBean = imagesModel.getImageList().get(position);
        if (TextUtils.isEmpty(imageBean.getBigUrl())) {
            listener.chatActivity.executorProvider.mainThread().execute(new EmptyBigUrlTask(this));
            return;
        }
        // External storage is chosen only when the card is mounted, has at least 50 MiB free and
        // the app's external files path is non-empty. Otherwise the internal data partition must
        // itself have 50 MiB free, or the task shows a toast and stops.
        boolean isExternal = SDCardUtils.isSDCardEnableByEnvironment() && FileUtils.getFsAvailableSize(SDCardUtils.getSDCardPathByEnvironment()) >= 50 * 1024 * 1024
                && !TextUtils.isEmpty(PathUtils.getExternalAppFilesPath());
        if (!isExternal && FileUtils.getFsAvailableSize(PathUtils.getDataPath()) < 50 * 1024 * 1024) {
            ToastUtils.showLong(I18nUtils.getInstance(listener.chatActivity.getBaseContext()).getString("space_not_enough"));
            return;
        }
        // External storage gives <external pictures path>/EChat, and internal storage gives
        // <internal files path>/Pictures/EChat.
        String dir = (isExternal ? PathUtils.getExternalAppPicturesPath() : (PathUtils.getInternalAppFilesPath() + File.separator + Environment.DIRECTORY_PICTURES)) + File.separator + "EChat";
        String name;
        // Without a file name, the name is derived from the big URL with encryptMD5ToString, so
        // the same URL gives the same name.
        if (TextUtils.isEmpty(imageBean.getFileName())) {
            name = EncryptUtils.encryptMD5ToString(imageBean.getBigUrl());
        } else {
            name = FileNameUtils.formatFileName(imageBean.getFileName());
        }
        List<FilesData> list = EChatCore.getInstance().getFilesDataRepo().getFilesDataBySync(null,
                imageBean.getClienFileId(), imageBean.getIdentityKey(), null, null);
        // Only the first matching record is used, and a record whose file no longer exists falls
        // through to a fresh download.
        if (list != null && list.size() > 0) {
            String filepath = list.get(0).getFilePath();
            File file = new File(filepath);
            Log.i("EChat_UI", "DownloadImage -> look orignal pic -> " + file.getAbsolutePath());
            if (file.exists()) {
                listener.chatActivity.executorProvider.mainThread().execute(new ShowExistingImageTask(this, filepath));
            } else {
                Log.i("EChat_UI", "DownloadImage -> look orignal pic -> handleDownloadViewImage");
                EChatChatActivity.handleDownloadViewImage(listener.chatActivity, dir, name, imageBean, position, listener.textView, listener.layout, null);

            }
        } else {
            Log.i("EChat_UI", "DownloadImage -> look orignal pic -> handleDownloadViewImage");
            EChatChatActivity.handleDownloadViewImage(listener.chatActivity, dir, name, imageBean, position, listener.textView, listener.layout, null);
        }
    }
}
