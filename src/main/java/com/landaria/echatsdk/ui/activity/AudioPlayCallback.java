/*
 * Keeps the chat activity's currentUrl and hasPermission in step with playback. They are set while
 * a URL plays and reset to an empty string and false when playback stops or completes.
 */
package com.landaria.echatsdk.ui.activity;

import android.net.Uri;

import com.echat.audio.IAudioPlayListener;

class AudioPlayCallback implements IAudioPlayListener {
    final AudioActionTask task;

    AudioPlayCallback(AudioActionTask task) {
        this.task = task;
    }

    @Override
    public void onStart(Uri uri) {
        // AudioActionTask compares against this value to turn a repeat tap into a stop.
        task.chatActivity.currentUrl = task.playUrl;
        task.chatActivity.hasPermission = true;
    }

    @Override
    public void onStop(Uri uri) {
        task.chatActivity.currentUrl = "";
        task.chatActivity.hasPermission = false;
    }

    @Override
    public void onComplete(Uri uri) {
        task.chatActivity.currentUrl = "";
        task.chatActivity.hasPermission = false;
    }
}
