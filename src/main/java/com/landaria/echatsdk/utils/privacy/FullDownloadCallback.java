/*
 * Handles the result of downloading a full static zip: on success it moves the current work folder
 * aside as a backup and unpacks the zip; on failure it reports failure to the task's listener.
 */
package com.landaria.echatsdk.utils.privacy;

import com.landaria.echatsdk.utils.LogUtils;

import java.io.File;

class FullDownloadCallback implements H5ResourceManager.DownloadCallback {


    final FullUpdateTask task;

    FullDownloadCallback(FullUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onDownloaded(File file) {
        task.manager.archiveWorkDir();
        task.manager.applyZipUpdate(file, new FullUpdateListener(this));
    }

    @Override
    public void onDownloadFailed(String msg) {
        LogUtils.iTag("H5res", "download increment fail："+msg);
        task.manager.notifyFailure(task.listener);
    }
}
