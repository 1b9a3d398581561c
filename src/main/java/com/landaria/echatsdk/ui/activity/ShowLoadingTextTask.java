/*
 * Main-thread step that shows a fixed loading text while the download's total length is unknown.
 */
package com.landaria.echatsdk.ui.activity;

class ShowLoadingTextTask implements Runnable {
    final ImageDownloadCallback callback;

    ShowLoadingTextTask(ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.textView.setText("正在加载");
    }
}
