package video.pano.liveplayer.api;

/**
 * The values PanoLivePlayer's calls return and its callbacks carry.
 */
public class Constants {

    /**
     * Result of a player call. OK is success; every other value names why the call failed.
     */
    public enum QResult {
        OK,
        Failed,
        InvalidArgs,
        InvalidState,
        NotSupported,
        Timeout,
        NetworkError,
        VideoBlock
    }

    public enum PlayStatus {
        Stopped,
        Playing,
        Loading
    }

    /**
     * Why the play status changed.
     */
    public enum StatusChangeReason {
        Internal,
        BufferingBegin,
        BufferingEnd,
        LocalStarted,
        LocalStopped,
        RemoteStarted,
        RemoteStopped,
        RemoteOffline
    }

    /**
     * Clockwise rotation of the rendered picture.
     */
    public enum RenderRotation {
        Rotation_0,
        Rotation_90,
        Rotation_180,
        Rotation_270
    }

    /**
     * How a PanoVideoView fits the picture: FullFill fills the view and crops the overflow.
     */
    public enum ScalingType {
        FullFill
    }
}
