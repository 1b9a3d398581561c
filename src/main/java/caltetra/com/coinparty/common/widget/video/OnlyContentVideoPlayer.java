/*
 * Video player view built on StandardGSYVideoPlayer that keeps its control widgets hidden and
 * replaces several touch callbacks with no-ops.
 */
package caltetra.com.coinparty.common.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OnlyContentVideoPlayer extends StandardGSYVideoPlayer {
    public OnlyContentVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public OnlyContentVideoPlayer(Context context) {
        super(context);
    }

    public OnlyContentVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * The start button, loading bar, bottom progress bar and top and bottom containers are forced
     * to GONE whatever the base class requests; other views get the requested visibility, and null
     * is ignored.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        if(view != null) {
            if (view != mStartButton && view != mLoadingProgressBar && view != mBottomProgressBar&&view != mTopContainer&&view != mBottomContainer) {
                view.setVisibility(visibility);
            }else{
                view.setVisibility(GONE);
            }
        }

    }

    /**
     * These empty bodies replace the base class handling, so these touch callbacks do nothing.
     */
    @Override
    protected void touchDoubleUp() {

    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float v) {

    }


    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {

    }


}
