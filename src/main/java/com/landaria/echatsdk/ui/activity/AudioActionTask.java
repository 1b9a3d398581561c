/*
 * Runs one voice-message command, chosen by its action string, against the chat activity's
 * recorder or the shared AudioPlayManager. Recording commands go to recordEvent, and play commands
 * start or stop the player. AudioPlayCallback records the URL that is playing, so a later "play"
 * for that same URL stops playback instead of restarting it.
 */
package com.landaria.echatsdk.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.echat.audio.AudioPlayManager;

class AudioActionTask implements Runnable {
    final EChatChatActivity chatActivity;
    final String action;
    /**
     * Only read by "init", which passes it to requestRecordPermission.
     */
    final int value;
    final Activity activity;
    final String playUrl;

    AudioActionTask(EChatChatActivity chatActivity, String action, int value, Activity activity, String playUrl) {
        this.chatActivity = chatActivity;
        this.action = action;
        this.value = value;
        this.activity = activity;
        this.playUrl = playUrl;
    }

    @Override
    public void run() {
        // The constant is on the left of each comparison, so a null action matches no branch; a
        // null or unknown action leaves the task doing nothing.
        if ("init".equals(action)) {
            chatActivity.requestRecordPermission(value);
        } else if ("startrecord".equals(action)) {
            chatActivity.recordEvent.prepareRecord(activity);
        } else if ("willcancelrecord".equals(action)) {
            chatActivity.recordEvent.pauseRecord(activity);
        } else if ("continuerecord".equals(action)) {
            // Resuming reuses prepareRecord, the same call that "startrecord" makes.
            chatActivity.recordEvent.prepareRecord(activity);
        } else if ("stoprecord".equals(action)) {
            chatActivity.recordEvent.stopRecord(activity);
        } else if ("play".equals(action)) {
            // A null or empty URL skips playback entirely.
            if (!TextUtils.isEmpty(playUrl)) {
                // 再次点击正在播放的语音则停止播放
                if (!playUrl.equals(chatActivity.currentUrl)) {
                    Uri playUri = Uri.parse(playUrl);
                    AudioPlayManager.getInstance().startPlay(chatActivity, playUri, new AudioPlayCallback(this));
                } else {
                    AudioPlayManager.getInstance().stopPlay();
                }
            }
        } else if ("stopplay".equals(action)) {
            AudioPlayManager.getInstance().stopPlay();
        }
    }
}
