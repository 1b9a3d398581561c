/*
 * Reads and writes three on/off settings through SPUtil, each under its own key. Every getter
 * passes true as the default, so a switch that was never stored reads as on.
 */
package caltetra.com.coinparty.modular.system.utils;

import android.content.Context;

import caltetra.com.coinparty.common.utils.SPUtil;

/**
 * The sound and vibration switches of the settings screen; each is on until turned off.
 */
public class SettingUtils {

    /**
     * Each key is the only link between a getter and its setter. Renaming a key hides the choices
     * already stored, and that switch falls back to on.
     */
    private static final String SP_MUSIC_BGM = "SP_SETTING_MUSIC_BGM";
    private static final String SP_MUSIC_ACTION = "SP_SETTING_MUSIC_ACTION";
    private static final String SP_VIBRATOR_ACTION = "SP_SETTING_VIBRATOR_ACTION";

    /**
     * Returns the stored value, or true if none has been written yet.
     */
    public static boolean getMusicBgmSwitch(Context context) {
        return SPUtil.getBoolean(context, SP_MUSIC_BGM, true);
    }

    public static void setMusicBgmSwitch(Context context, boolean on) {
        SPUtil.setBoolean(context, SP_MUSIC_BGM, on);
    }

    public static boolean getMusicActionSwitch(Context context) {
        return SPUtil.getBoolean(context, SP_MUSIC_ACTION, true);
    }

    public static void setMusicActionSwitch(Context context, boolean on) {
        SPUtil.setBoolean(context, SP_MUSIC_ACTION, on);
    }

    public static boolean getVibratorActionSwitch(Context context) {
        return SPUtil.getBoolean(context, SP_VIBRATOR_ACTION, true);
    }

    public static void setVibratorActionSwitch(Context context, boolean on) {
        SPUtil.setBoolean(context, SP_VIBRATOR_ACTION, on);
    }
}
