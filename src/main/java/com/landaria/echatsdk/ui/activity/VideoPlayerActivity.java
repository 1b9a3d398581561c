/*
 * Plays the video at a URL passed in the starting intent, full screen. open() puts the URL into
 * the intent; onCreate reads it back, sets a VideoView as the whole content and starts playback at
 * once.
 */
package com.landaria.echatsdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.landaria.echatsdk.ui.base.BaseActivity;

/**
 * Plays one video of the chat full screen.
 */
public class VideoPlayerActivity extends BaseActivity {

    private static final String EXTRA_URL = "extra_video_url";

    public static void open(Activity activity, String url) {
        activity.startActivity(new Intent(activity, VideoPlayerActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // MediaController gives the play, pause and seek controls shown when the video is touched.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
        videoView.start();
    }
}
