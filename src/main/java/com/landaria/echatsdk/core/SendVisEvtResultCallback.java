/*
 * Turns the visitor-event reply into a single notifySendEvtStatus call. The success flag comes
 * straight from the parsed Result.
 */
package com.landaria.echatsdk.core;

import com.landaria.echatsdk.model.api.Result;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.privacy.HttpManager;

class SendVisEvtResultCallback implements HttpManager.ResultCallback<String> {
    final SendVisEvtTask task;

    SendVisEvtResultCallback(SendVisEvtTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String response) {
        try {
            Result result = JsonUtil.toBean(response, Result.class);
            // The error message is passed even when the call succeeded, so the callback may
            // receive null or a server text alongside true.
            task.core.notifySendEvtStatus(task.callback, result.isSuccessful(),
                    result.getErrorMsg());
        } catch (Exception e) {
            // Parse failures forward the exception's localized message, unlike the bind callbacks'
            // fixed text.
            task.core.notifySendEvtStatus(task.callback, false, e.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        task.core.notifySendEvtStatus(task.callback, false, error);
    }
}
