/*
 * Status-bar helpers: the height is read through SystemUtil, and the notch check asks the decor
 * view's root window insets for a display cutout.
 */
package caltetra.com.coinparty.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import caltetra.com.coinparty.modular.system.utils.SystemUtil;

public class StatusBarUtil {

    public static int getStatusBarHeight(Activity activity) {
        return SystemUtil.getStatusBarHeight(activity);
    }

    /**
     * True when the window reports a display cutout (API 28 and up).
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        // getRootWindowInsets is null until the decor view is attached, so a call made too early
        // reports no notch.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout != null;
    }
}
