package com.landaria.echatsdk.callback;

import android.app.Activity;

/**
 * The host app's own video player for videos in the chat.
 */
public interface VideoPlayerLoader {

    void playerVideo(Activity activity, String title, String url, String thumbnailUrl, String downloadUrl);
}
