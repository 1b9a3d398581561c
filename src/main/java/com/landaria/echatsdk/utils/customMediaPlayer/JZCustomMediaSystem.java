/*
 * Adapts the platform MediaPlayer to JZMediaInterface. prepare builds a fresh player for the
 * current data source and reports preparation, completion and errors back through the interface's
 * callbacks. start, pause and isPlaying act only while a player exists, and release frees it and
 * clears the field.
 */
package com.landaria.echatsdk.utils.customMediaPlayer;

import android.media.MediaPlayer;

import com.echat.jzvd.JZMediaInterface;

import java.io.FileDescriptor;

/**
 * Plays the chat's videos with the platform's MediaPlayer, from a URL, a path or an open file.
 */
public class JZCustomMediaSystem extends JZMediaInterface {

    private MediaPlayer mediaPlayer;

    @Override
    public void prepare() {
        // Releasing first means each prepare drops any player left over from a previous source.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> onPrepared());
        mediaPlayer.setOnCompletionListener(mp -> onCompletion());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError(what, extra);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            Object source = dataSource.getCurrentUrl();
            // A FileDescriptor source plays an already open file; anything else is turned into
            // text and used as a URL or path, so a null source becomes the text "null".
            if (source instanceof FileDescriptor) {
                mediaPlayer.setDataSource((FileDescriptor) source);
            } else {
                mediaPlayer.setDataSource(String.valueOf(source));
            }
            // prepareAsync returns at once, and MediaPlayer throws IllegalStateException if start
            // is called before onPrepared has arrived.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
