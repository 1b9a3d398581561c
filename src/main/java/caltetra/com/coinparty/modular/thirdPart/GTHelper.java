package caltetra.com.coinparty.modular.thirdPart;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * Starts the Getui push SDK; each push it receives reaches {@link GTPushIntentService}.
 */
public class GTHelper {

    public static void init(Context context) {
        PushManager.getInstance().initialize(context);
        PushManager.getInstance().registerPushIntentService(context, GTPushIntentService.class);
    }
}
