/*
 * Plays the app's sound effects and background music through two static MediaPlayer instances held
 * by one singleton. playBGMMusic, playActionMusic and startLong share sMediaPlayer, so each of
 * them releases whatever that player held and replaces it. actionMediaPlayer serves
 * playActionMediaMusic and is kept across calls for the same resource. Each play method first
 * checks the matching switch in SettingUtils. pause, stop and destroy act on both players, and
 * destroy leaves sMediaPlayer null until getInstance creates a new one.
 */
package caltetra.com.coinparty.modular.grabdoll.utils;

import android.content.Context;
import android.media.MediaPlayer;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.modular.system.utils.SettingUtils;

public class MediaController {

    private static final String TAG = "MediaController";

    /**
     * Looping flag of the last start or start1 call that loaded a player; resume restarts playback
     * only when it is true.
     */
    private boolean isRepeat;
    /**
     * Resource ID loaded in actionMediaPlayer, so repeating the same sound reuses that player.
     * destroy resets it to 0.
     */
    private static int rawActionId;
    private static MediaController instance = new MediaController();
    private static MediaPlayer sMediaPlayer;
    private static MediaPlayer actionMediaPlayer;

    public static MediaController getInstance() {
        // Creates an idle player only when none exists, so start has a player to stop and release.
        // After destroy, call this again before playing through start.
        if (sMediaPlayer == null) {
            sMediaPlayer = new MediaPlayer();
        }
        return instance;
    }

    public void playBGMMusic(Context context,int audio) {
        if(SettingUtils.getMusicBgmSwitch(context)){
            // Plays looped, so the music runs until another sound replaces sMediaPlayer or it is
            // paused or stopped.
            start(context,audio,true);
        }
    }

    public void playActionMusic(final Context context,int audio) {
        if(SettingUtils.getMusicActionSwitch(context)){
            // Plays once on sMediaPlayer, so it ends any background music playing there.
            start(context,audio,false);
        }
    }

    public void playActionMusic(final Context context,int audio,boolean isRepeat,MediaStatusListener listener) {
        if(SettingUtils.getMusicActionSwitch(context)){
            start1(context,audio,true,isRepeat,listener);
        }

    }

    public void playActionMediaMusic(final Context context, int audio) {
        if(SettingUtils.getMusicActionSwitch(context) && audio>0){
            if(actionMediaPlayer == null || audio != rawActionId){
                try {
                    if (actionMediaPlayer != null) {
                        actionMediaPlayer.release();
                    }
                    rawActionId = audio;
                    actionMediaPlayer = MediaPlayer.create(context, audio);
                    actionMediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                if(actionMediaPlayer != null){
                    // For the same sound, rewinds to 1 ms and restarts, so rapid repeats restart
                    // the sound rather than overlap it.
                    actionMediaPlayer.seekTo(1);
                    actionMediaPlayer.start();
                }
            }

        }
    }

    /**
     * Checks the action-sound switch, not the BGM switch. It leaves isRepeat unchanged, so resume
     * follows the flag from the last start or start1 call.
     */
    public void startLong(final Context context, int audio) {
        if(SettingUtils.getMusicActionSwitch(context)){
            try {
                if (sMediaPlayer != null) {
                    sMediaPlayer.release();
                }
                sMediaPlayer = MediaPlayer.create(context, audio);
                if (sMediaPlayer != null) {
                    sMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            try {
                                sMediaPlayer.setLooping(true);
                                playMedia();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // MediaPlayer.create returns a prepared player, so playback starts here
                    // directly. The prepared listener only repeats these same two steps if it is
                    // called.
                    sMediaPlayer.setLooping(true);
                    playMedia();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void playMedia() {
        sMediaPlayer.start();
    }

    /**
     * Stops, resets and releases the current player before replacing it with one from create. If
     * create returns null, sMediaPlayer stays null and no listener is set. isRepeat is kept so
     * resume knows whether to restart playback.
     */
    private void start(final Context context, final int audio, final boolean isRepeat) {
        try {
            if (sMediaPlayer.isPlaying()) {
                sMediaPlayer.stop();
            }
            sMediaPlayer.reset();
            sMediaPlayer.release();
            sMediaPlayer = MediaPlayer.create(context, audio);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(sMediaPlayer != null) {
            // isRepeat is stored only when create returned a player, so a failed load keeps the
            // previous flag.
            this.isRepeat = isRepeat;
            sMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        sMediaPlayer.setLooping(isRepeat);
                        playMedia();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                sMediaPlayer.setLooping(isRepeat);
                playMedia();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * With isNew false, the current player is kept and only its listeners are replaced;
     * playActionMusic passes true, so the requested resource is loaded and played. The listener is
     * only called on completion, which a looping player does not reach.
     */
    private void start1(final Context context,final int audio,boolean isNew,final boolean isRepeat, final MediaStatusListener listener) {
        if (isNew) {
            try {
                if (sMediaPlayer.isPlaying()) {
                    sMediaPlayer.stop();
                }
                sMediaPlayer.reset();
                sMediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // create runs outside the try, so a failure to stop or release the old player does not
            // keep the new sound from loading.
            sMediaPlayer = MediaPlayer.create(context, audio);

        }
        if(sMediaPlayer != null) {
            this.isRepeat = isRepeat;
            sMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        sMediaPlayer.setLooping(isRepeat);
                        playMedia();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Each call installs a new completion listener on the new player; with a null
            // listener, completion does nothing.
            sMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        listener.complete();
                    }
                }
            });
            try {
                sMediaPlayer.setLooping(isRepeat);
                playMedia();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays sMediaPlayer as it stands without loading anything. Exceptions, for example from a
     * null or released player, are caught.
     */
    public void start() {
        try {
            playMedia();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        // Nothing resumes while the app is in the background, and non-looping effects are not
        // resumed.
        if(!ApplicationEntrance.isAppForeground()) return;
        try {
            if(isRepeat) {
                playMedia();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only a player that exists and is currently playing, so a null player is skipped.
     */
    public void pause() {
        try {
            if (null != sMediaPlayer && sMediaPlayer.isPlaying()) {
                sMediaPlayer.pause();
            }
            if (null != actionMediaPlayer && actionMediaPlayer.isPlaying()) {
                actionMediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (null != sMediaPlayer) {
                if (sMediaPlayer.isPlaying()) {
                    sMediaPlayer.stop();
                }

            }
            if (null != actionMediaPlayer && actionMediaPlayer.isPlaying()) {
                actionMediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases both players and nulls them. With rawActionId back at 0 and the player null, the
     * next playActionMediaMusic creates a new player.
     */
    public void destroy() {
        try {
            if (null != sMediaPlayer) {
                sMediaPlayer.release();
                sMediaPlayer = null;
            }
            if (null != actionMediaPlayer) {
                rawActionId = 0;
                actionMediaPlayer.release();
                actionMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from start1's completion listener when a sound that does not loop reaches its end.
     */
    public interface MediaStatusListener{
        void complete();
    }
}
