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
import caltetra.com.coinparty.modular.user.bean.PayOrderBean;
import caltetra.com.coinparty.modular.user.event.ThirdLoginEvent;

/**
 * WeChat login for the login screen: asks WeChat for an authorization (WXEntryActivity gets the
 * answer and posts the ThirdLoginEvent). Without WeChat on the device the login fails at once.
 * It also opens the WeChat mini program that takes the payments.
 */
public class WeChatHelper {

    private static IWXAPI api(Context context) {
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
     * answer reaches WXEntryActivity.
     */
    public static void goSmallAppPay(Context context, PayOrderBean order, String originalId) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        req.extData = new Gson().toJson(order);
        api(context).sendReq(req);
    }
}
