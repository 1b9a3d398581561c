/*
 * Handles the download button in the image browser. It captures the shown image's position and the
 * image list on the click thread, then hands the lookup-or-download work to DownloadImageTask on
 * the disk I/O executor.
 */
package com.landaria.echatsdk.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landaria.imagebrowser.ImageBrowser;
import com.landaria.imagebrowser.model.ImagesModel;

class DownloadImageClickListener implements View.OnClickListener {
    final EChatChatActivity chatActivity;
    final LinearLayout layout;
    final TextView textView;

    DownloadImageClickListener(EChatChatActivity chatActivity, LinearLayout layout, TextView textView) {
        this.chatActivity = chatActivity;
        this.layout = layout;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Read now, so a later swipe does not change which image the background task targets.
        int position = ImageBrowser.getCurrentPosition();
        ImagesModel imagesModel = ImageBrowser.getActivityImageList();
        chatActivity.executorProvider.diskIO().execute(new DownloadImageTask(this, imagesModel, position));
    }

}
