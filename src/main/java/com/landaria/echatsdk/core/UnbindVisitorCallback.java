/*
 * Handles the reply to UnbindVisitorTask's sdkLogout request, reporting through notifyBindStatus,
 * so the bind-status callback also receives unbind results. Success clears the stored metaData,
 * and so does error code 114. Other errors report "code, message".
 */
package com.landaria.echatsdk.core;

import com.landaria.echatsdk.model.api.Result;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.privacy.HttpManager;

class UnbindVisitorCallback implements HttpManager.ResultCallback<String> {
    final UnbindVisitorTask task;

    UnbindVisitorCallback(UnbindVisitorTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        LogUtils.iTag(EChatCore.LOG_TAG, response);
        try {
            Result result = JsonUtil.toBean(response, Result.class);
            if (result.isSuccessful()) {
                task.core.notifyBindStatus(task.callback, true, "clear user info successful");
                // The store still points at the task's userKey, because run() switched to it
                // before sending, so that user's metaData is what gets cleared.
                task.core.getVisitorStore()
                        .setMetaData(null)
                        .save();
            } else {
                if (result.getErrorCode() == 114) {
                    task.core.getVisitorStore()
                            .setMetaData(null)
                            .save();
                }
                task.core.notifyBindStatus(task.callback, false,
                        String.format("%d, %s", result.getErrorCode(), result.getErrorMsg()));
            }

        } catch (Exception e) {
            LogUtils.eTag(EChatCore.LOG_TAG, e);
            task.core.notifyBindStatus(task.callback, false, "request error");
        }
    }

    @Override
    public void onFailure(String error) {
        LogUtils.eTag(EChatCore.LOG_TAG, error);
        task.core.notifyBindStatus(task.callback, false, error);
    }
}
