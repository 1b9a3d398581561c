/*
 * Main-thread step after a successful download. It points the browser slot at the callback's
 * position to the new file's absolute path and hides the download layout and text.
 */
package com.landaria.echatsdk.ui.activity;

import android.view.View;

import com.landaria.imagebrowser.ImageBrowser;

import java.io.File;

class ShowImageTask implements Runnable {
    final ImageDownloadCallback callback;
    final File file;

    ShowImageTask(ImageDownloadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        ImageBrowser.updateShowImageUrl(callback.position, file.getAbsolutePath());
        callback.layout.setVisibility(View.GONE);
        callback.textView.setVisibility(View.GONE);
    }
}
