/*
 * Main-thread step after a failed download that resets the button text to the localized
 * "full_image" string.
 */
package com.landaria.echatsdk.ui.activity;

import com.landaria.echatsdk.utils.privacy.I18nUtils;

class ShowFullImageTextTask implements Runnable {
    final ImageDownloadCallback callback;

    ShowFullImageTextTask(ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.textView.setText(I18nUtils.getInstance(callback.chatActivity).getString("full_image"));
    }
}
