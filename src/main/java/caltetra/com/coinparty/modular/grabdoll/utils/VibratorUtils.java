/*
 * Vibrates the device once with a fixed pattern through the application context, but only when the
 * app's vibration setting is on.
 */
package caltetra.com.coinparty.modular.grabdoll.utils;

import android.content.Context;
import android.os.Vibrator;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.modular.system.utils.SettingUtils;

public class VibratorUtils {
    /**
     * 应用振动
     */
    public static void startAppVibrator() {
        if (!SettingUtils.getVibratorActionSwitch(ApplicationEntrance.getInstance())) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) ApplicationEntrance.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // The pattern waits 100 ms, vibrates 200 ms, pauses 200 ms and vibrates 200 ms.
                // The repeat index -1 plays it once.
                vibrator.vibrate(new long[]{100, 200, 200, 200}, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
