/*
 * Holds the state of one video slot for Pano RTC rendering: which user and stream it shows, its
 * subscribe and maximum profiles, and free and screen-share flags, with isFree starting true.
 * initView binds an RtcView with aspect-fill scaling, and setUser fills in the user and stream.
 */
package caltetra.com.coinparty.modular.pano.bean;

import com.pano.rtc.api.Constants;
import com.pano.rtc.api.IVideoRender;
import com.pano.rtc.api.RtcView;

import video.pano.RendererCommon;

public class UserViewInfo {
    public long userId;
    public Constants.VideoProfileType subProfile;
    public Constants.VideoProfileType maxProfile;
    public RtcView view;
    public boolean isFree = true;
    public int streamId;
    public boolean isScreen = false;

    public void initView(int zOrder,RtcView view) {
        this.view = view;
        view.setScalingType(IVideoRender.ScalingType.SCALE_ASPECT_FILL);
        view.init(new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {

            }

            @Override
            public void onFrameResolutionChanged(int i, int i1, int i2) {

            }
        });
        // Any nonzero zOrder marks the view as a media overlay so it draws above other video
        // surfaces; zero keeps the default layering.
        if (zOrder != 0) {
            view.setZOrderMediaOverlay(true);
        }
    }

    public void setUser(long userId, int streamId) {
        this.userId = userId;
        this.streamId = streamId;
    }
}
