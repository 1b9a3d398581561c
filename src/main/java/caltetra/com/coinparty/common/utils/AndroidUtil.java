package caltetra.com.coinparty.common.utils;

import android.app.Activity;
import android.content.res.Resources;

public class AndroidUtil {

    /**
     * Height in px of the system navigation bar, 0 when the system declares none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
