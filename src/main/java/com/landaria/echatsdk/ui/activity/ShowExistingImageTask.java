/*
 * Main-thread step that points the browser slot at the task's position to an already downloaded
 * local file. It then hides the download layout and its text, because no download is needed.
 */
package com.landaria.echatsdk.ui.activity;

import android.view.View;

import com.landaria.imagebrowser.ImageBrowser;

class ShowExistingImageTask implements Runnable {
    final DownloadImageTask task;
    final String filepath;

    ShowExistingImageTask(DownloadImageTask task, String filepath) {
        this.task = task;
        this.filepath = filepath;
    }

    @Override
    public void run() {
        ImageBrowser.updateShowImageUrl(task.position, filepath);
        task.listener.layout.setVisibility(View.GONE);
        task.listener.textView.setVisibility(View.GONE);
    }
}
