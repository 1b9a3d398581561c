/*
 * Handles the downloaded incremental zip: copies the work folder as a backup and unpacks the zip
 * over it; if the download fails, it falls back to downloading the full zip for the same version
 * and listener.
 */
package com.landaria.echatsdk.utils.privacy;

import com.landaria.echatsdk.utils.LogUtils;

import java.io.File;

class IncrementDownloadCallback implements H5ResourceManager.DownloadCallback {


    final IncrementUpdateTask task;

    IncrementDownloadCallback(IncrementUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onDownloaded(File file) {
        task.manager.saveWorkDirCopy();
        task.manager.applyZipUpdate(file, new IncrementUpdateListener(this));
    }

    @Override
    public void onDownloadFailed(String msg) {
        LogUtils.iTag("H5res", "download increment fail："+msg);
        task.manager.downloadFull(task.version, task.listener);
    }
}
