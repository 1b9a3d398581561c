package caltetra.com.coinparty.modular.system.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.core.app.NotificationManagerCompat;

import java.io.File;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.config.Constans;

/**
 * Screen metrics and the hand-offs to other apps and system settings.
 */
public class SystemUtil {

    /**
     * Width in px of the app's display area.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height in px of the app's display area, without the navigation bar.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isWholeScreen(Context context) {
        return isWholeScreen(context, false);
    }

    /**
     * True for a tall screen (long side at least 1.9 times the short one, 18:9 and up); realSize
     * measures the whole display, bars included, instead of the app's area.
     */
    public static boolean isWholeScreen(Context context, boolean realSize) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (realSize) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        float longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && longSide / shortSide >= 1.9f;
    }

    /**
     * Whether the user lets the app post notifications.
     */
    public static boolean isSystemNoticeEnable() {
        return NotificationManagerCompat.from(ApplicationEntrance.getInstance()).areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings.
     */
    public static void goToPushSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
    }

    /**
     * Opens a QQ chat with that number (Constans.SCHEMA_QQ_START); false when no QQ is installed.
     */
    public static boolean callQQ(Context context, String qq) {
        return startUri(context, Constans.SCHEMA_QQ_START.replace("{qq}", qq == null ? "" : qq));
    }

    /**
     * Opens QQ on the group with that key; false when no QQ is installed.
     */
    public static boolean joinQQGroup(Context context, String key) {
        return startUri(context, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key);
    }

    private static boolean startUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the Xposed framework is installed on the device.
     */
    public static boolean checkIsExist() {
        return new File("/system/framework/XposedBridge.jar").exists();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Draws the whole content of the scroll view, also the part scrolled out of sight, on white.
     */
    public static Bitmap getScrollViewBitmap(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }
}
