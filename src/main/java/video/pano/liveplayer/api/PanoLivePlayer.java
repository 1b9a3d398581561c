package video.pano.liveplayer.api;

import android.content.Context;

import java.lang.reflect.Constructor;

/**
 * Plays one live stream URL into a PanoVideoView. create() returns the implementation over the
 * live-player SDK (video.pano.liveplayer.TXPlayer, which is package-private and so built by
 * reflection).
 */
public abstract class PanoLivePlayer {

    private static final String IMPL_CLASS = "video.pano.liveplayer.TXPlayer";

    public static PanoLivePlayer create(Context context) {
        try {
            Constructor<?> constructor = Class.forName(IMPL_CLASS).getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return (PanoLivePlayer) constructor.newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no live player: " + e, e);
        }
    }

    public abstract void setCallback(LivePlayerCallback callback);

    public abstract Constants.QResult setRenderView(PanoVideoView videoView);

    public abstract Constants.QResult setRenderRotation(Constants.RenderRotation rotation);

    public abstract Constants.QResult startPlay(String url);

    public abstract Constants.QResult stopPlay();

    public abstract boolean isPlaying();

    public abstract Constants.QResult pauseAudio();

    public abstract Constants.QResult resumeAudio();

    public abstract Constants.QResult pauseVideo();

    public abstract Constants.QResult resumeVideo();

    /**
     * volume from 0 to 100.
     */
    public abstract Constants.QResult setPlayoutVolume(int volume);

    /**
     * The player's cache bounds, in seconds.
     */
    public abstract Constants.QResult setCacheParams(float minTime, float maxTime);

    /**
     * Reports the playout volume every interval ms; 0 turns it off.
     */
    public abstract Constants.QResult enableVolumeEvaluation(int interval);

    /**
     * Takes a picture of the next rendered frame; it arrives in onSnapshotComplete.
     */
    public abstract Constants.QResult snapshot();
}
