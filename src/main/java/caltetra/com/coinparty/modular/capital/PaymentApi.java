/*
 * Holds the payment entry points for UnionPay, Alipay and WeChat mini-program recharges, and turns
 * server and SDK results into success, cancel and failed callbacks. Building the request and
 * sending the Alipay order are handed to CapitalServerAPI. This class adds result listeners on
 * AliHelper and WXEntryActivity, shows toasts on failure or cancel, and uploads log entries
 * through SystemAPI. The Alipay and WeChat paths also store the config id and a payMethod code on
 * the shared RechargeSourceBean singleton and report it through UserServerAPI.logRechargePoint.
 * Every direct use of a caller's callback first checks it for null.
 */
package caltetra.com.coinparty.modular.capital;

import android.app.Activity;
import android.content.Context;

import com.torvalix.dwd.app.wxapi.WXEntryActivity;

import java.util.Map;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.JSONUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.system.api.SystemAPI;
import caltetra.com.coinparty.modular.thirdPart.AliHelper;
import caltetra.com.coinparty.modular.thirdPart.WeChatHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.PayOrderBean;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentApi {

    //类型：0-元气充值订单；1-普通充值；2-邮费充值；9-活动充值
    public static final int TYPE_RECHARGE_YUANQI_ORDER = 0;
    public static final int TYPE_RECHARGE_NORMAL = 1;
    public static final int TYPE_RECHARGE_FREIGHT = 2;
    /**
     * The value 4 is not among the types listed in the comment above.
     */
    public static final int TYPE_RECHARGE_EGG_TICKET = 4;
    public static final int TYPE_RECHARGE_APP_ACTIVITY = 9;


    /**
     * AlipayCallback, WXPayCallback and UnionPayCallback share the same three outcomes. failed is
     * also called when the order request itself fails, not only when the payment does.
     */
    public interface AlipayCallback {
        void success();

        void cancel();

        void failed();
    }

    public interface WXPayCallback {
        void success();

        void cancel();

        void failed();
    }

    public interface UnionPayCallback {
        void success();

        void cancel();

        void failed();
    }


    //====================================== 银联支付
    public static void unionPayRecharge(final Activity context, final int configId, final int cardId, final int prizeId, final int balanceReal, final int isCyclial,
                                        final PaymentApi.UnionPayCallback callback, int payMethod) {
        // The order-number callback passed down uploads a log entry of kind 12, with the current
        // time in the second slot and the order number in the fourth. The caller's
        // UnionPayCallback is passed on unchanged, along with payMethod.
        CapitalServerAPI.unionPayRecharge(context, configId, cardId, prizeId, balanceReal, isCyclial, new CapitalServerAPI.AliPayParamsCallback() {
            @Override
            public void params(String orderNo) {
                SystemAPI.uploadLog(context, 12,
                        DateUtils.getDateToString(System.currentTimeMillis(), Constans.TIME_REGEX_ALL),
                        "",
                        orderNo,
                        "");

            }
        }, callback, payMethod);
    }

    //====================================== 支付宝支付

    public static void aliPayRecharge(final Activity context, PayOrderBean payOrderBean, final AlipayCallback callback) {
        if (payOrderBean == null) {
            return;
        }

        // If the order request fails, failed is called and the retry toast is shown. When an order
        // string arrives, params logs kind 4 with the start time in the second slot; the result
        // handlers below put their time in the third slot instead.
        CapitalServerAPI.aliPayRecharge(context, payOrderBean, new CapitalServerAPI.AliPayParamsCallback2() {
            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.failed();
                }
                Toaster.toast(R.string.common_recharge_fail_retry);
            }

            @Override
            public void params(String orderNo) {
                SystemAPI.uploadLog(context, 4,
                        DateUtils.getDateToString(System.currentTimeMillis(), Constans.TIME_REGEX_ALL),
                        "",
                        orderNo,
                        "");

            }
        });


        // The payment-result listener is registered on AliHelper right after the asynchronous
        // order request starts. AliHelper then reports success, failure or cancel to it, along
        // with the order number.
        AliHelper.setAliPayCallback(new AliHelper.AliPayCallback() {
            @Override
            public void success(String orderId) {
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void failed(String orderNo) {
                if (callback != null) {
                    callback.failed();
                }
                Toaster.toast(R.string.common_recharge_fail_retry);
                SystemAPI.uploadLog(context, 4,
                        "",
                        DateUtils.getDateToString(System.currentTimeMillis(), Constans.TIME_REGEX_ALL),
                        "",
                        orderNo);
            }

            @Override
            public void cancel(String orderNo) {
                if (callback != null) {
                    callback.cancel();
                }
                // A cancel logs the fixed text 取消支付 in the fifth slot instead of an order number.
                Toaster.toast(R.string.pay_cancel);
                SystemAPI.uploadLog(context, 4,
                        "",
                        DateUtils.getDateToString(System.currentTimeMillis(), Constans.TIME_REGEX_ALL),
                        "",
                        "取消支付");

            }
        });

        // This runs straight after the request starts, so it is recorded whether or not the order
        // succeeds. payMethod 3 is set on the Alipay path, against 1 in wechatRecharge.
        RechargeSourceBean.getInstance().rechargeConfigId = payOrderBean.configId;
        RechargeSourceBean.getInstance().payMethod = 3;
        ApplicationEntrance entrance = ApplicationEntrance.getInstance();
        UserServerAPI.logRechargePoint(entrance, RechargeSourceBean.getInstance(), 1);
    }


    /**
     * The shared failure path for the WeChat flow. It only calls failed, shows no toast, and
     * accepts a null callback.
     */
    private static void processRequestWeChatSmallAppPayError(final Context context, WXPayCallback callback){
        WXPayCallback finalCallback = callback;
        if(finalCallback != null){
            finalCallback.failed();
        }
    }


    public static void wechatOrderSmallApp(final Activity context, final PayOrderBean payOrderBean, final WXPayCallback callback) {
        if(payOrderBean == null){
            return;
        }
        Map<String, String> paramsMap = ParamsUtils.getUserIDParams();
        // The amount is multiplied by 100 and rounded to zero decimals, so a payAmount of 6.5
        // becomes 650 before moveLast0 formats it as rechargeAmount.
        double res = NumberUtils.mul(payOrderBean.payAmount, 100.0, 0);
        res = NumberUtils.round(res, 0);
        paramsMap.put("rechargeAmount", String.valueOf(NumberUtils.moveLast0(res)));
        // 1)向后台请求小程序支付所需的originalId
        HttpFactory.getHttpApi().queryWeChatSmallAppPayID(ApiConfig.getParamMap(context, paramsMap))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                        try {
                            // The body must hold a "data" object with originalId inside. If data
                            // is missing, getJSONObject throws JSONException, which is sent to the
                            // failed callback.
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // The result listener is attached only after goSmallAppPay has been
                            // called, and only on this path; a parse failure never registers it.
                            String originalId = JSONUtils.getString(jsonObject1, "originalId");
                            // 2)获取originalId,拉起小程序支付
                            WeChatHelper.goSmallAppPay(context, payOrderBean, originalId);
                            // 3)监听支付结果
                            WXEntryActivity.setWechatCallback(new WXEntryActivity.WechatCallback() {
                                @Override
                                public void success() {
                                    WXPayCallback finalCallback = callback;
                                    if (finalCallback != null) {
                                        finalCallback.success();
                                    }
                                }

                                @Override
                                public void failed() {
                                    WXPayCallback finalCallback = callback;
                                    if (finalCallback != null) {
                                        finalCallback.failed();
                                    }
                                    Toaster.toast(R.string.common_recharge_fail_retry);
                                }

                                @Override
                                public void cancle() {
                                    WXPayCallback finalCallback = callback;
                                    if (finalCallback != null) {
                                        finalCallback.cancel();
                                    }
                                    // Cancel shows a literal string, while failed uses the string
                                    // resource.
                                    Toaster.toast("取消支付");
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            processRequestWeChatSmallAppPayError(context, callback);
                        }
                    }

                    // A server-side failure and a transport error both reach the same failed
                    // callback, after the base class has handled them.
                    @Override
                    public void onFailed(String errorMessage) {
                        super.onFailed(errorMessage);
                        processRequestWeChatSmallAppPayError(context, callback);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        processRequestWeChatSmallAppPayError(context, callback);
                    }
                });
    }


    /**
     * Returns silently for a null order. Only users for whom isUseWeChatSmallApp is true take the
     * mini-program flow; for everyone else failed is called at once and no request is made.
     */
    public static void wechatRecharge(Activity context, final PayOrderBean payOrderBean, final WXPayCallback callback) {
        if (payOrderBean == null) {
            return;
        }
        if(UserUtils.isUseWeChatSmallApp(context)){
            wechatOrderSmallApp(context, payOrderBean, callback);
        } else {
            processRequestWeChatSmallAppPayError(context, callback);
        }

        // This runs after either branch, so the recharge point with payMethod 1 is logged even
        // when failed was called right away.
        RechargeSourceBean.getInstance().rechargeConfigId = payOrderBean.configId;
        RechargeSourceBean.getInstance().payMethod = 1;
        UserServerAPI.logRechargePoint(ApplicationEntrance.getInstance(), RechargeSourceBean.getInstance(), 1);
    }

}
