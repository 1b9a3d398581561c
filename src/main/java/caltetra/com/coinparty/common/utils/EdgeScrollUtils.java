/*
 * Detects a swipe that starts at the left screen edge and turns it into a back press. Each touch
 * event must be fed to checkScrollWithEdge in order. A DOWN near the edge arms the instance, a
 * MOVE past a quarter of the screen width fires onBackPressed once, and UP or CANCEL disarms it.
 */
package caltetra.com.coinparty.common.utils;

import android.app.Activity;
import android.view.MotionEvent;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;

public class EdgeScrollUtils {

    /**
     * Armed state carried between calls; only the DOWN branch can set it to true.
     */
    private boolean mInCheckLeftScrollBackPress;
    /**
     * 触发 dispatchTouch 后 ，左边滑动 size
     */
    private int mActionEdgeScrollSize;
    /**
     * 左边滑动超过多少进行返回键 触发，而不是只追踪
     */
    private int mActionEdgeScrollBackSize;

    public EdgeScrollUtils() {
        int screenWidth = SystemUtil.getScreenWidth(ApplicationEntrance.getInstance());
        // For a 1080-pixel-wide screen the edge zone is 108 pixels and the trigger point is 270.
        mActionEdgeScrollSize = (int) (screenWidth * 0.1f);
        mActionEdgeScrollBackSize = (int) (screenWidth / 4f);
    }

    public boolean checkScrollWithEdge(MotionEvent event, Activity activity) {
        return checkScrollWithEdge(event, activity, 0, 0);
    }

    public boolean checkScrollWithEdge(MotionEvent event, Activity activity, int startY, int height) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInCheckLeftScrollBackPress = event.getRawX() <= mActionEdgeScrollSize;
                // A vertical band from startY to startY + height is excluded; passing 0 for either
                // disables the exclusion.
                if (mInCheckLeftScrollBackPress && startY != 0 && height != 0) {
                    float rawY = event.getRawY();
                    if (rawY >= startY && rawY <= startY + height) {
                        mInCheckLeftScrollBackPress = false;// 禁用掉该功能
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mInCheckLeftScrollBackPress) {
                    if (event.getRawX() > mActionEdgeScrollBackSize) {
                        // Disarming before the back press keeps later MOVE events of the same
                        // gesture from firing it again; this is the only path that returns true.
                        mInCheckLeftScrollBackPress = false;
                        activity.onBackPressed();
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mInCheckLeftScrollBackPress = false;
                break;

        }
        return false;
    }
}
