package video.pano.liveplayer.api;

import android.graphics.Bitmap;
import android.os.Bundle;

import video.pano.liveplayer.api.model.PlayerStats;

/**
 * The events of a PanoLivePlayer. Every event does nothing here, so a listener overrides only the
 * ones it needs.
 */
public abstract class LivePlayerCallback {

    public void onError(PanoLivePlayer player, Constants.QResult err, String errString, Bundle extraInfo) {
    }

    public void onWarning(PanoLivePlayer player, Constants.QResult warn, String warnString, Bundle extraInfo) {
    }

    public void onVideoPlayStatusUpdate(PanoLivePlayer player, Constants.PlayStatus playStatus, Constants.StatusChangeReason reason, Bundle extraInfo) {
    }

    public void onAudioPlayStatusUpdate(PanoLivePlayer player, Constants.PlayStatus playStatus, Constants.StatusChangeReason reason, Bundle extraInfo) {
    }

    public void onPlayoutVolumeUpdate(PanoLivePlayer player, int volume) {
    }

    public void onStatsUpdate(PanoLivePlayer player, PlayerStats stats) {
    }

    /**
     * The picture that snapshot() asked for.
     */
    public void onSnapshotComplete(PanoLivePlayer player, Bitmap bitmap) {
    }
}
