/*
 * Receives WeChat payment responses and forwards the result code to a static WechatCallback that
 * callers register beforehand. Responses of other types are ignored. When no callback is
 * registered, nothing is reported and the activity is not finished.
 */
package com.torvalix.dwd.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import caltetra.com.coinparty.common.utils.Log;

/**
 * 支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    /**
     * Static so it survives until WeChat starts this activity. It is never cleared here, so it
     * stays registered for later payments.
     */
    private static WechatCallback wechatCallback;

    public interface WechatCallback{
        void success(int code);
        void failed(int code);
        void cancle(int code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        return;
    }


    @Override
    public void onResp(BaseResp resp) {
        Log.v(TAG, "onResp errStr: " + resp.errStr + " errCode: " + resp.errCode);
        // Only payment responses are handled. For example, errCode 0 calls success(0), -1 calls
        // failed(-1) and -2 calls cancle(-2).
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (wechatCallback != null) {
                switch (resp.errCode) {
                    //支付成功
                    case 0:
                        wechatCallback.success(resp.errCode);
                        break;
                    //支付失败
                    case -1:
                        wechatCallback.failed(resp.errCode);
                        break;
                    //取消支付
                    case -2:
                        wechatCallback.cancle(resp.errCode);
                        break;
                }
                // Runs for any errCode while a callback is set, including codes that reach no
                // callback method.
                finish();
            }

        }
    }

    /**
     * Must be called before starting a payment, or its result is lost.
     */
    public static void setWechatCallback(WechatCallback wechatCallback) {
        WXPayEntryActivity.wechatCallback = wechatCallback;
    }
}
