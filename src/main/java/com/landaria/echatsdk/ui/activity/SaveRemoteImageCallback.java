/*
 * Finishes the no-permission save route. On success it saves the downloaded file's absolute path,
 * supplied by ImageDownloadCallback, to the gallery; on failure it shows a localized save-fail
 * toast.
 */
package com.landaria.echatsdk.ui.activity;

import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

class SaveRemoteImageCallback implements EChatChatActivity.ResultCallback {
    final SaveRemoteImageTask task;

    SaveRemoteImageCallback(SaveRemoteImageTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String b) {
        task.listener.chatActivity.saveImageToGallery(b);
    }

    @Override
    public void onFailure(String e) {
        ToastUtils.showShort(I18nUtils.getInstance(task.listener.chatActivity.getBaseContext()).getString("saveFail"));
    }
}
