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
     * Unless isPortrait is set and the display is wider than tall, width and height are swapped
     * before getWidth chooses, so isPortrait false gives the display's own size and isPortrait
     * true the portrait one. For real metrics of 1080x2340, getWidth gives 1080 either way; for
     * 2340x1080 it gives 2340 with isPortrait false and 1080 with it true.
     */
    public static int getScreenSize(Context context, boolean getWidth, boolean isPortrait) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        int widthPixels;
        int heightPixels;

        if (isPortrait && height < width) {
            widthPixels = width;
            heightPixels = height;

        } else {
            widthPixels = height;
            heightPixels = width;
        }

        return getWidth ? heightPixels : widthPixels;
    }
}
