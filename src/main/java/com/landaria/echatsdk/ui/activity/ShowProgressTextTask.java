/*
 * Main-thread step that shows download progress as a whole-number percentage.
 */
package com.landaria.echatsdk.ui.activity;

class ShowProgressTextTask implements Runnable {
    final ImageDownloadCallback callback;
    final float progress;

    ShowProgressTextTask(ImageDownloadCallback callback, float progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The cast truncates, so 99.9 shows as "99%".
        callback.textView.setText((int) progress + "%");
    }
}
