/*
 * Builds the parameter maps for recharge and order calls and, for Alipay, also sends the request
 * and passes on its result. Each method fills a LinkedHashMap, which keeps keys in insertion
 * order, with the user id from UserUtils and the order fields as strings, then passes it through
 * ApiConfig.getParamMap. On the Alipay path the returned map goes to HttpFactory on the IO
 * schedulers. The reply is parsed with Gson, payment is started through AliHelper, and the order
 * string is then given to the caller. Failures reach only callers that implement
 * AliPayParamsCallback2.
 */
package caltetra.com.coinparty.modular.capital;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.modular.grabdoll.entity.AliRechargeEntity;
import caltetra.com.coinparty.modular.recharge.bean.PayParamsBean;
import caltetra.com.coinparty.modular.thirdPart.AliHelper;
import caltetra.com.coinparty.modular.user.bean.PayOrderBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

public class CapitalServerAPI {

    private static final String TAG = "CapitalServerAPI";

    public interface WXPayParamsCallback {
        void params(String orderString);
    }

    public interface AliPayParamsCallback {
        void params(String orderString);
    }

    /**
     * Adds a failure hook to the plain callback. aliPayRecharge checks for this subtype with
     * instanceof, so a plain AliPayParamsCallback hears nothing when the request fails.
     */
    public interface AliPayParamsCallback2 extends AliPayParamsCallback {
        void onFailed();
    }


    /**
     * Each int is turned into its decimal string, so a configId of 12 is stored as "12", and the
     * ordered map is then passed through ApiConfig.getParamMap.
     */
    public static void wechatRecharge(final Context context, final int configId, final int cardId, final int prizeId, final int balanceReal, final int isCyclial,
                                      final WXPayParamsCallback callback) {
        final Map<String, String> paramsLinkedMap = new LinkedHashMap<>();
        paramsLinkedMap.put("userId", UserUtils.getUserId(context));
        paramsLinkedMap.put("configId", configId + "");
        paramsLinkedMap.put("cardId", cardId + "");
        paramsLinkedMap.put("prizeId", prizeId + "");
        paramsLinkedMap.put("balanceReal", balanceReal + "");
        paramsLinkedMap.put("isCyclial", isCyclial + "");
        ApiConfig.getParamMap(context, paramsLinkedMap);
    }

    /**
     * A null payOrderBean returns at once, with no request and no callback. Note that tickId is
     * sent under the key cardId and isCardRecharge under isCyclial.
     */
    public static void aliPayRecharge(final Activity context, PayOrderBean payOrderBean, final AliPayParamsCallback callback) {
        if (payOrderBean == null) {
            return;
        }
        final Map<String, String> paramsLinkedMap = new LinkedHashMap<>();
        paramsLinkedMap.put("userId", UserUtils.getUserId(context));
        paramsLinkedMap.put("configId", payOrderBean.configId + "");
        paramsLinkedMap.put("cardId", payOrderBean.tickId + "");
        paramsLinkedMap.put("isCyclial", payOrderBean.isCardRecharge + "");
        paramsLinkedMap.put("isFirstRecharge", payOrderBean.isFirstRecharge + "");
        // rechargeSource comes from a static field of PayParamsBean, not from the order, so it
        // holds whatever value was last stored there.
        paramsLinkedMap.put("rechargeSource", PayParamsBean.rechargeSource + "");

        // The three haveFun keys are added only when haveFunType is zero or more: a value of 0
        // adds all three, and -1 leaves them out of the request.
        if (payOrderBean.haveFunType >= 0) {
            paramsLinkedMap.put("haveFunType", String.valueOf(payOrderBean.haveFunType));
            paramsLinkedMap.put("haveFunNum", String.valueOf(payOrderBean.haveFunNum));
            paramsLinkedMap.put("haveFunRoomId", String.valueOf(payOrderBean.haveFunRoomId));
        }

        // The map returned by getParamMap, not paramsLinkedMap, is the one sent to the server.
        final Map<String, String> paramsMap = ApiConfig.getParamMap(context, paramsLinkedMap);

        HttpFactory.getHttpApi().aliCoinRecharge(paramsMap)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String s) {
                        // The body is mapped onto AliRechargeEntity. The Alipay SDK is launched
                        // with data.orderString before the caller's params callback gets the same
                        // string.
                        AliRechargeEntity aliRechargeEntity = new Gson().fromJson(s, AliRechargeEntity.class);
                        AliHelper.aliPay(context, aliRechargeEntity.data.orderString);
                        if (callback != null) {
                            callback.params(aliRechargeEntity.data.orderString);
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        super.onFailed(s);
                        // A failed response and a thrown error both end in the same onFailed hook,
                        // after the base subscriber's own handling.
                        if (callback != null && callback instanceof AliPayParamsCallback2) {
                            ((AliPayParamsCallback2) callback).onFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && callback instanceof AliPayParamsCallback2) {
                            ((AliPayParamsCallback2) callback).onFailed();
                        }
                    }
                });
    }


    /**
     * Only the user id and exchangeId, each as a string, go through ApiConfig.getParamMap.
     */
    public static void wechatOrder(Activity context, int exchangeId, WXPayParamsCallback callback) {
        final Map<String, String> paramsLinkedMap = new LinkedHashMap<>();
        paramsLinkedMap.put("userId", UserUtils.getUserId(context));
        paramsLinkedMap.put("exchangeId", exchangeId + "");
        ApiConfig.getParamMap(context, paramsLinkedMap);
    }


    /**
     * Uses the same fields as wechatRecharge, in the same order, plus payMethod.
     */
    public static void unionPayRecharge(final Activity context, final int configId, final int cardId, final int prizeId, final int balanceReal, final int isCyclial,
                                        CapitalServerAPI.AliPayParamsCallback callback, PaymentApi.UnionPayCallback unionPayCallback, int payMethod) {
        final Map<String, String> paramsLinkedMap = new LinkedHashMap<>();
        paramsLinkedMap.put("userId", UserUtils.getUserId(context));
        paramsLinkedMap.put("configId", configId + "");
        paramsLinkedMap.put("cardId", cardId + "");
        paramsLinkedMap.put("prizeId", prizeId + "");
        paramsLinkedMap.put("balanceReal", balanceReal + "");
        paramsLinkedMap.put("isCyclial", isCyclial + "");
        paramsLinkedMap.put("payMethod", payMethod + "");
        ApiConfig.getParamMap(context, paramsLinkedMap);

    }

}
