/*
 * Tests whether a touch falls inside a view's on-screen rectangle, with the edges included.
 */
package caltetra.com.coinparty.common.utils;

import android.view.MotionEvent;
import android.view.View;

public class ViewUtils {

    /**
     * 如果返回true,事件才响应
     */
    public static boolean inRangeOfView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // getX and getY are local to the receiving view, so they match screen coordinates only
        // when that view starts at the screen's top-left corner.
        if (event.getX() < x || event.getX() > (x + view.getWidth()) || event.getY() < y || event.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }
}
