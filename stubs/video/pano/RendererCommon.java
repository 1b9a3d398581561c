// Stand-in for video.pano.RendererCommon, which ships inside the Pano RTC SDK (video.pano:rtc, not
// served here): the events a video view reports about what it renders.
package video.pano;

public class RendererCommon {

    public interface RendererEvents {

        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
