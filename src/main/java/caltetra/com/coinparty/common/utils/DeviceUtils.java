package caltetra.com.coinparty.common.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

public class DeviceUtils {

    /**
     * Keeps the app's text at its designed size whatever the system font scale is.
     */
    public static Resources getResources(Resources res) {
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1f) {
            config.fontScale = 1f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
