/*
 * Converts lengths between dp, sp and px by scaling with the display density (scaledDensity for
 * sp). It then adds 0.5 and truncates, so positive results round to the nearest whole pixel.
 */
package caltetra.com.coinparty.common.utils;

import android.content.Context;

import caltetra.com.coinparty.ApplicationEntrance;

/**
 * dp/sp/px conversions. The forms without a Context use the application's display metrics.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return dp2px(ApplicationEntrance.getInstance(), dp);
    }

    public static int dp2px(Context context, float dp) {
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
