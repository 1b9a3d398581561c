/*
 * Handles the save button in the image browser, taking one of two routes depending on
 * write-storage permission. Without permission, devices below Android 10 (API 29) open the big URL
 * in a browser. Newer devices pick a folder and name and run SaveRemoteImageTask on disk I/O. With
 * permission, an image already shown in an ImageView is saved directly, an original image is saved
 * from its current URL, and any other image goes to SaveImageTask. Both storage paths require 50
 * MiB free before any work starts.
 */
package com.landaria.echatsdk.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.EncryptUtils;
import com.landaria.echatsdk.utils.FileUtils;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.PathUtils;
import com.landaria.echatsdk.utils.SDCardUtils;
import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.privacy.FileNameUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;
import com.landaria.imagebrowser.ImageBrowser;
import com.landaria.imagebrowser.model.ImagesModel;

import java.io.File;

class SaveImageClickListener implements View.OnClickListener {
    final EChatChatActivity chatActivity;
    final TextView textView;
    final LinearLayout layout;
    final Activity activity;

    SaveImageClickListener(EChatChatActivity chatActivity, TextView textView, LinearLayout layout, Activity activity) {
        this.chatActivity = chatActivity;
        this.textView = textView;
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (!EChatCore.getInstance().hasWriteStoragePermission()) {
            // The image comes from the activity's imageIndex rather than ImageBrowser's current
            // position, and this lookup sits outside the try block.
            ImagesModel.ImageBean imageBean = chatActivity.imagesModel.getImageList().get(chatActivity.imageIndex);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                EChatUtils.openBrowser(activity, imageBean.getBigUrl());
            } else {
                // Same rule as in DownloadImageTask: use external storage when the card is mounted
                // with at least 50 MiB free and an external files path exists. Otherwise internal
                // storage needs 50 MiB, or the user sees a space toast.
                boolean isExternal = SDCardUtils.isSDCardEnableByEnvironment() && FileUtils.getFsAvailableSize(SDCardUtils.getSDCardPathByEnvironment()) >= 50 * 1024 * 1024
                        && !TextUtils.isEmpty(PathUtils.getExternalAppFilesPath());
                if (!isExternal && FileUtils.getFsAvailableSize(PathUtils.getDataPath()) < 50 * 1024 * 1024) {
                    ToastUtils.showLong(I18nUtils.getInstance(chatActivity.getBaseContext()).getString("space_not_enough"));
                    return;
                }
                String dir = (isExternal ? PathUtils.getExternalAppPicturesPath() : (PathUtils.getInternalAppFilesPath() + File.separator + Environment.DIRECTORY_PICTURES)) + File.separator + "EChat";
                String name;
                if (TextUtils.isEmpty(imageBean.getFileName())) {
                    name = EncryptUtils.encryptMD5ToString(imageBean.getBigUrl());
                } else {
                    name = FileNameUtils.formatFileName(imageBean.getFileName());
                }
                // The folder and name are computed here on the click thread, so
                // SaveRemoteImageTask only has to look up or download the image.
                chatActivity.executorProvider.diskIO().execute(new SaveRemoteImageTask(this, imageBean, dir, name));
            }
        } else {
            try {
                // In this route only the isExternal flag goes on to SaveImageTask, which builds
                // the folder itself.
                boolean isExternal = SDCardUtils.isSDCardEnableByEnvironment() && FileUtils.getFsAvailableSize(SDCardUtils.getSDCardPathByEnvironment()) >= 50 * 1024 * 1024
                        && !TextUtils.isEmpty(PathUtils.getExternalAppFilesPath());
                if (!isExternal && FileUtils.getFsAvailableSize(PathUtils.getDataPath()) < 50 * 1024 * 1024) {
                    ToastUtils.showLong(I18nUtils.getInstance(chatActivity.getBaseContext()).getString("space_not_enough"));
                    return;
                }
                final ImageView imageView = ImageBrowser.getCurrentImageView();
                // A rendered ImageView is preferred, so no lookup or download happens when the
                // browser already shows the image.
                if (imageView != null) {
                    chatActivity.saveImageView(imageView);
                } else {
                    ImagesModel.ImageBean imageBean = chatActivity.imagesModel.getImageList().get(chatActivity.imageIndex);
                    // Original images are saved straight from getCurrentUrl without consulting the
                    // files-data repository.
                    if (imageBean != null && imageBean.isOriginImage()) {
                        chatActivity.saveImageToGallery(imageBean.getCurrentUrl());
                    } else {
                        chatActivity.executorProvider.diskIO().execute(new SaveImageTask(this, imageBean, isExternal));
                    }
                }
            } catch (Exception e) {
                LogUtils.eTag("EChat_UI", e);
            }
        }
    }
}
