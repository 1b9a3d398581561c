/*
 * Routes a recharge request to a payment channel and reports the outcome back to the calling
 * screen. A recharge entry point checks the chosen channel, shows the activity's progress dialog,
 * sets the shared isPayPressing flag and hands the order to a channel method, which calls
 * PaymentApi with a callback. Every channel callback ends in rechargeSuccess or rechargeFail,
 * which hide the dialog and notify the listener unless the activity is finishing. The Context is
 * cast to BaseActivity before the dialog and PaymentApi calls, so callers must pass a
 * BaseActivity.
 */
package caltetra.com.coinparty.common.utils;

import android.content.Context;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.capital.PaymentApi;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.PayOrderBean;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;

public class PayUtils {

    private static final String TAG = PayUtils.class.getSimpleName();

    public static int umStatisticsType;

    public static final int TYPE_NORMAL_PAY = 0;//正常的支付
    public static final int TYPE_SPECIAL_PAY = 1;//特殊的支付
    public static final int TYPE_SPECIAL_PAY_LEVEL = 2;//等级卡的支付

    /**
     * Both recharge entry points set this to true just before a channel is called; this class
     * never sets it back to false.
     */
    public static boolean isPayPressing = false;

    /**
     * Delegates with an empty amountAppendStr, which ends up in the PayOrderBean given to the
     * WeChat and Alipay channels.
     */
    public static void recharge(final Context context, final String page, final String source, int selectType, final int configId, int tickId, int isCardRecharge, final double payAmount, final double rewardCoin, final RechargeListenerWithSourceListener rechargeListener) {
        recharge(context, page, source, "", selectType, configId, tickId, isCardRecharge, payAmount, rewardCoin, rechargeListener);
    }

    /**
     * Builds a PayOrderBean from the separate arguments and dispatches on selectType: 1 and 8 go
     * to WeChat, 3 to Alipay, and 7, 9 and 10 to union pay, with that same value passed on as the
     * union pay type. Any other value still shows the progress dialog and sets isPayPressing, but
     * starts no payment.
     */
    public static void recharge(final Context context, final String page, final String source, final String amountAppendStr, int selectType, final int configId, int tickId, int isCardRecharge, final double payAmount, final double rewardCoin, final RechargeListenerWithSourceListener rechargeListener) {

        Log.e(TAG, "selectType===" + selectType + "=configId==" + configId + "=tickId==" + tickId + "=isCardRecharge====" + isCardRecharge + "=payAmount==" + payAmount + "=rewardCoin==" + rewardCoin);

        // -1 means no channel was picked, so the user gets a tip and the method returns before any
        // dialog is shown.
        if (selectType == -1) {
            Toaster.toast(R.string.recharge_choose_type_tip);
            return;
        }
        ((BaseActivity) context).showProgressDialog();

        isPayPressing = true;

        final PayOrderBean payOrderBean = new PayOrderBean();
        payOrderBean.page = page;
        payOrderBean.source = source;
        payOrderBean.amountAppendStr = amountAppendStr;
        payOrderBean.configId = configId;
        payOrderBean.tickId = tickId;
        payOrderBean.isCardRecharge = isCardRecharge;
        payOrderBean.payAmount = payAmount;
        payOrderBean.rewardCoin = rewardCoin;
        // payType is fixed at 1 here; on this path selectType is not copied into the bean and only
        // drives the switch below.
        payOrderBean.payType = 1;

        switch (selectType) {
            case 1:
                wechatPay(context, payOrderBean, rechargeListener);
                break;
            case 3:
                aliPay(context, payOrderBean, rechargeListener);
                break;
            case 7:
                // Union pay takes the raw values instead of the bean.
                unionPay(context, page, source, amountAppendStr, configId, tickId, isCardRecharge, payAmount, rewardCoin, 7, rechargeListener);
                break;
            case 8:
                wechatPay(context, payOrderBean, rechargeListener);
                break;
            case 9:
                unionPay(context, page, source, amountAppendStr, configId, tickId, isCardRecharge, payAmount, rewardCoin, 9, rechargeListener);
                break;
            case 10:
                unionPay(context, page, source, amountAppendStr, configId, tickId, isCardRecharge, payAmount, rewardCoin, 10, rechargeListener);
                break;
            default:
                break;
        }
    }

    /**
     * Bean-based entry point, so the bean must already carry selectType. Only 1 and 8 (WeChat) and
     * 3 (Alipay) start a payment; a null bean returns before any dialog appears.
     */
    public static void recharge(final Context context, PayOrderBean payOrderBean, RechargeListenerWithSourceListener rechargeListener) {

        if (payOrderBean == null) {
            return;
        }

        if (payOrderBean.selectType == -1) {
            Toaster.toast(R.string.recharge_choose_type_tip);
            return;
        }
        ((BaseActivity) context).showProgressDialog();

        isPayPressing = true;

        switch (payOrderBean.selectType) {
            case 1:
            case 8:
                wechatPay(context, payOrderBean, rechargeListener);
                break;
            case 3:
                aliPay(context, payOrderBean, rechargeListener);
                break;
            default:
                break;
        }
    }

    /**
     * Success reports pay type 1 to rechargeSuccess, while failure and cancellation both go to
     * rechargeFail, so the listener cannot tell those two apart.
     */
    private static void wechatPay(final Context context, final PayOrderBean payOrderBean, final RechargeListenerWithSourceListener rechargeListener) {

        PaymentApi.wechatRecharge(((BaseActivity) context), payOrderBean, new PaymentApi.WXPayCallback() {
            @Override
            public void success() {
                rechargeSuccess(context, payOrderBean.page, payOrderBean.source, payOrderBean.amountAppendStr, 1, payOrderBean.payAmount, payOrderBean.rewardCoin, rechargeListener);
            }

            @Override
            public void failed() {
                rechargeFail(context, rechargeListener);
            }

            @Override
            public void cancel() {
                rechargeFail(context, rechargeListener);
            }
        });
    }

    private static void aliPay(final Context context, final PayOrderBean payOrderBean, final RechargeListenerWithSourceListener rechargeListener) {

        // Both recharge overloads already hand over a non-null bean; this guards other direct
        // calls.
        if (payOrderBean == null) {
            return;
        }

        // Success reports pay type 3; failure and cancellation both end in rechargeFail.
        PaymentApi.aliPayRecharge(((BaseActivity) context), payOrderBean, new PaymentApi.AlipayCallback() {
            @Override
            public void success() {
                rechargeSuccess(context, payOrderBean.page, payOrderBean.source, payOrderBean.amountAppendStr, 3, payOrderBean.payAmount, payOrderBean.rewardCoin, rechargeListener);
            }

            @Override
            public void failed() {
                rechargeFail(context, rechargeListener);
            }

            @Override
            public void cancel() {
                rechargeFail(context, rechargeListener);
            }
        });
    }

    /**
     * 银联支付
     *
     * @param context
     * @param configId
     * @param payType
     * @param rechargeListener
     */
    private static void unionPay(final Context context, final String page, final String source, final String amountAppendStr, int configId, int tickId, int isCardRecharge, final double payAmount, final double rewardCoin, int payType, final RechargeListenerWithSourceListener rechargeListener) {
        // The two zero arguments and the trailing payType are passed straight to PaymentApi; on
        // success the result is reported with pay type 7.
        PaymentApi.unionPayRecharge(((BaseActivity) context), configId, tickId, 0, 0, isCardRecharge, new PaymentApi.UnionPayCallback() {
            @Override
            public void success() {
                rechargeSuccess(context, page, source, amountAppendStr, 7, payAmount, rewardCoin, rechargeListener);
            }

            @Override
            public void failed() {
                rechargeFail(context, rechargeListener);
            }

            @Override
            public void cancel() {
                rechargeFail(context, rechargeListener);
            }
        }, payType);
    }

    /**
     * Does nothing if the context is not a BaseActivity or is finishing, which also skips the
     * points log. The listener receives the amount as a string and the reward cut to an int, e.g.
     * payAmount 6.0 and rewardCoin 60.9 arrive as "6.0" and 60; amountAppendStr is not forwarded.
     * Afterwards UserServerAPI.logRechargePoint is called with the shared RechargeSourceBean
     * instance and 2.
     */
    public static void rechargeSuccess(Context context, String page, String source, String amountAppendStr, int payType, double payAmount, double rewardCoin, RechargeListenerWithSourceListener rechargeListener) {
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            if (baseActivity.isFinishing()) {
                return;
            }
            baseActivity.hideProgressDialog();
            if (rechargeListener != null) {
                rechargeListener.rechargeSuccess(page, source, String.valueOf(payAmount), payType, (int) rewardCoin);
            }
            //充值后获得积分
            UserServerAPI.logRechargePoint(context, RechargeSourceBean.getInstance(), 2);
        }
    }

    /**
     * Mirrors rechargeSuccess for failure and cancellation: it hides the dialog and calls
     * rechargeFail unless the activity is finishing or the context is not a BaseActivity.
     */
    public static void rechargeFail(Context context, RechargeListenerWithSourceListener rechargeListener) {
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            if (baseActivity.isFinishing()) {
                return;
            }
            baseActivity.hideProgressDialog();
            if (rechargeListener != null) {
                rechargeListener.rechargeFail();
            }
        }
    }

    public interface RechargeListener2 extends RechargeListener {
        void exchangeSuccess(int coin);
    }

    /**
     * Listener that only takes a coin count; the recharge methods in this class take
     * RechargeListenerWithSourceListener instead.
     */
    public interface RechargeListener {
        void rechargeSuccess(int coin);

        void rechargeFail();
    }

    /**
     * Callback type for every recharge path here; none of these methods call exchangeSuccess.
     */
    public interface RechargeListenerWithSourceListener {
        void rechargeSuccess(String page, String source, String payAmount, int payType, int reward);

        void exchangeSuccess(int coin);

        void rechargeFail();
    }

    public interface OnClickPayTypeListener {
        void onClickPayType(int payType);
    }

}
