package caltetra.com.coinparty.modular.thirdPart;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.user.bean.PayOrderBean;
import caltetra.com.coinparty.modular.user.event.ThirdLoginEvent;

/**
 * WeChat through its SDK: the login screen's authorization (WXEntryActivity gets the answer and
 * posts the ThirdLoginEvent), the mini program that takes the payments, and the app's entry that
 * UMShareHelper shares through. Without WeChat on the device each says so at once.
 */
public class WeChatHelper {

    /** The app's entry to WeChat, registered under the app's WeChat id. */
    static IWXAPI api(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constans.WECHAT_PUBLIC_ID, true);
        api.registerApp(Constans.WECHAT_PUBLIC_ID);
        return api;
    }

    public static void oauthAndObtainUserInfo(Context context, SHARE_MEDIA platform) {
        IWXAPI api = api(context);
        if (!api.isWXAppInstalled()) {
            EventBus.getDefault().post(new ThirdLoginEvent(ThirdLoginEvent.LOGIN_ERROR,
                    context.getString(R.string.login_wechat_error)));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * Forgets the app's WeChat registration, so the next login asks WeChat again.
     */
    public static void deleteOauth(Context context) {
        api(context).unregisterApp();
    }

    /**
     * Opens the payment mini program (originalId, as the game server names it) with the order; its
     * answer reaches WXEntryActivity. Without WeChat a toast says the recharge failed.
     */
    public static void goSmallAppPay(Context context, PayOrderBean order, String originalId) {
        IWXAPI api = api(context);
        if (!api.isWXAppInstalled()) {
            Toaster.toast(R.string.common_recharge_fail_retry);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        req.extData = new Gson().toJson(order);
        api.sendReq(req);
    }
}
