/*
 * Result callback for SaveImageTask downloads that only shows a localized save-success or
 * save-fail toast; it ignores the file path and error message it receives.
 */
package com.landaria.echatsdk.ui.activity;

import com.landaria.echatsdk.utils.ToastUtils;
import com.landaria.echatsdk.utils.privacy.I18nUtils;

class SaveImageCallback implements EChatChatActivity.ResultCallback {
    final SaveImageTask task;

    SaveImageCallback(SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String b) {
        ToastUtils.showShort(I18nUtils.getInstance(task.listener.chatActivity.getBaseContext()).getString("saveSuccess"));
    }

    @Override
    public void onFailure(String e) {
        ToastUtils.showShort(I18nUtils.getInstance(task.listener.chatActivity.getBaseContext()).getString("saveFail"));
    }
}
