/*
 * Completes a full update after the zip is unpacked: on success it stores the task's version and
 * the current time in the manager, persists them and then notifies the caller's listener; on
 * failure it forwards the failure.
 */
package com.landaria.echatsdk.utils.privacy;

import com.landaria.echatsdk.utils.ConvertUtils;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.TimeUtils;

class FullUpdateListener implements H5ResourceManager.UpdateListener {

    final FullDownloadCallback callback;

    FullUpdateListener(FullDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onUpdateSuccess() {
        LogUtils.iTag("H5res", "update successful");
        callback.task.manager.currentVersion = callback.task.version;
        callback.task.manager.lastUpdateTime = ConvertUtils.millis2TimeSpan(TimeUtils.getNowMills(), 1000);
        callback.task.manager.saveState();
        callback.task.manager.notifySuccess(callback.task.listener);
    }

    @Override
    public void onUpdateFailed() {
        callback.task.manager.notifyFailure(callback.task.listener);

    }

    /**
     * applyZipUpdate reports only success or failure, so this and onBusy are left empty.
     */
    @Override
    public void onUpToDate() {

    }

    @Override
    public void onBusy() {

    }
}
