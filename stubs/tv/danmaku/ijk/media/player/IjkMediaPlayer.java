// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java, not served here).
// The real player is native code, which this host cannot load. The chat SDK probes for it with
// `new IjkMediaPlayer()` and treats NoClassDefFoundError as "no ijkplayer": the constructor answers
// that way, so the SDK keeps the platform media player.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {

    public IjkMediaPlayer() {
        throw new NoClassDefFoundError("ijkplayer's native player is not available on this host");
    }

    public void release() {
    }
}
