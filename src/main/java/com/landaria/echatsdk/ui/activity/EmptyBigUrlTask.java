/*
 * Posted to the main thread when an image has no big URL; it only logs an error under the EChat_UI
 * tag.
 */
package com.landaria.echatsdk.ui.activity;

import com.landaria.echatsdk.utils.LogUtils;

class EmptyBigUrlTask implements Runnable {
    final DownloadImageTask task;

    EmptyBigUrlTask(DownloadImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LogUtils.eTag("EChat_UI", "no sourceImage BUG");
    }
}
