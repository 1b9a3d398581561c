package caltetra.com.coinparty.modular.thirdPart;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's statistics over Umeng's MobclickAgent: events, recharge starts and the market channel.
 */
public class UMStatisticsHelper {

    /**
     * The channel the build declares in the manifest (meta-data UMENG_CHANNEL), "" when none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Switches the statistics log on (the home screen calls this once it is up).
     */
    public static void init(Context context) {
        com.umeng.commonsdk.UMConfigure.setLogEnabled(caltetra.com.coinparty.common.utils.Log.isLog);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId, null);
    }

    /**
     * A recharge started from that place, with the user's level.
     */
    public static void onEventChargeStart(Context context, String eventId, String source, int userLevel) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("level", String.valueOf(userLevel));
        MobclickAgent.onEvent(context, eventId, params);
    }

    public static void onCreate(Context context) {
    }

    /**
     * A screen shown: counted as a page view under its class name.
     */
    public static void onResume(Context context) {
        MobclickAgent.onPageStart(context.getClass().getName());
    }

    public static void onPause(Context context) {
        MobclickAgent.onPageEnd(context.getClass().getName());
    }

    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }
}
