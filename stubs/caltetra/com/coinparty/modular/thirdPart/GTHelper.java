// Stand-in for the app's GTHelper, the start of the Getui push service (its SDK is not in this
// project and no registry here serves it): there is no push service to register the device with,
// so starting it does nothing. Pushes reach the app over MPush only.
package caltetra.com.coinparty.modular.thirdPart;

import android.content.Context;

public class GTHelper {

    public static void init(Context context) {
    }
}
