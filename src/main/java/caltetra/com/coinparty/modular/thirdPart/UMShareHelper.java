package caltetra.com.coinparty.modular.thirdPart;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.user.bean.ShareContentBean;

/**
 * The share board's shares, sent to WeChat through its SDK (WeChatHelper): to a chat for
 * SHARE_MEDIA.WEIXIN, to Moments for WEIXIN_CIRCLE. WeChat's answer reaches WXEntryActivity.
 * Without WeChat on the device nothing is sent and a toast says the share failed.
 */
public class UMShareHelper {

    /** Width of the picture's thumbnail, which WeChat shows in the chat. */
    private static final int THUMB_WIDTH = 150;

    /** The text alone. */
    public static void shareText(Activity activity, ShareContentBean content) {
        WXMediaMessage message = new WXMediaMessage(new WXTextObject(content.shareContent));
        message.description = content.shareContent;
        send(activity, content.platform, message);
    }

    /** The link (shareUrl) under its title and text. */
    public static void shareSingle(Activity activity, ShareContentBean content) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(content.shareUrl));
        message.title = content.shareTitle;
        message.description = content.shareContent;
        send(activity, content.platform, message);
    }

    /** The picture (shareBitmap), with a small copy of it as its thumbnail. */
    public static void shareImagePlatform(Activity activity, ShareContentBean content) {
        Bitmap picture = content.shareBitmap;
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(picture));
        int thumbHeight = Math.max(1, picture.getHeight() * THUMB_WIDTH / picture.getWidth());
        message.setThumbImage(Bitmap.createScaledBitmap(picture, THUMB_WIDTH, thumbHeight, true));
        send(activity, content.platform, message);
    }

    private static void send(Activity activity, SHARE_MEDIA platform, WXMediaMessage message) {
        IWXAPI api = WeChatHelper.api(activity);
        if (!api.isWXAppInstalled()) {
            Toaster.toast(R.string.common_operation_fail);
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
