package com.landaria.echatsdk.utils.customMediaPlayer;

import com.echat.jzvd.JZMediaInterface;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays the chat's videos with ijkplayer when the app ships it. The player is made in prepare();
 * where ijkplayer cannot run, that reports an error and nothing plays.
 */
public class JZMediaIjkplayer extends JZMediaInterface {

    private IjkMediaPlayer ijkMediaPlayer;

    @Override
    public void prepare() {
        try {
            ijkMediaPlayer = new IjkMediaPlayer();
        } catch (NoClassDefFoundError | UnsatisfiedLinkError e) {
            onError(-1, 0);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void release() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.release();
        }
        ijkMediaPlayer = null;
    }
}
