// Stand-in for the app's UMShareHelper, the share calls of Umeng's share SDK (not in this project,
// and no registry here serves it): there is no WeChat or other app to share to, so nothing is
// shared.
package caltetra.com.coinparty.modular.thirdPart;

import android.app.Activity;

import caltetra.com.coinparty.modular.user.bean.ShareContentBean;

public class UMShareHelper {

    public static void shareText(Activity activity, ShareContentBean content) {
    }

    public static void shareSingle(Activity activity, ShareContentBean content) {
    }

    public static void shareImagePlatform(Activity activity, ShareContentBean content) {
    }
}
