/*
 * Callbacks for a remote user's video streams, keyed by user id cid and stream id sid; every
 * method has an empty default, so implementers override only the events they use.
 */
package caltetra.com.coinparty.modular.pano;

import com.pano.rtc.api.Constants;

public interface PanoStreamHandler
{
    default void onUserVideoStart(long cid, int sid, Constants.VideoProfileType maxProfile) {}
    default void onUserVideoStop(long cid, int sid) {}
    default void onUserVideoUnmute(long cid, int sid) {}
    default void onUserVideoMute(long cid, int sid) {}
    default void onUserVideoSubscribe(long cid, int sid, Constants.MediaSubscribeResult result) {}
    default void onVideoSnapshotCompleted(long cid, int sid, boolean success, String path) {}
    default void onFirstVideoFrameRendered(long cid, int sid) {}
}
