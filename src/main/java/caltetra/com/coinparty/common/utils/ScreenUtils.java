package caltetra.com.coinparty.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {


    /**
     * 获取横屏，屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return getScreenSize(context, true, false);
    }

    /**
     * 获取横屏，屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return getScreenSize(context, false, false);
    }

    /**
     * Unless isPortrait is set and the display is taller than wide, width and height are swapped
     * before getWidth chooses. For real metrics of 1080x2340: with isPortrait false, getWidth
     * gives 1080, otherwise 2340. With isPortrait true it is 2340 and 1080.
     */
    public static int getScreenSize(Context context, boolean getWidth, boolean isPortrait) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        int widthPixels;
        int heightPixels;

        if (isPortrait && height > width) {
            widthPixels = width;
            heightPixels = height;

        } else {
            widthPixels = height;
            heightPixels = width;
        }

        return getWidth ? heightPixels : widthPixels;
    }
}
