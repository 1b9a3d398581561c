// Stand-in for the app's AliHelper, the hand-off to the Alipay cashier (its SDK is not in this
// project and no registry here serves it): there is no cashier to pay at, so every order stays
// unpaid and the payment listener hears that it was cancelled, on the main thread, as the cashier
// reports a payment the user leaves.
package caltetra.com.coinparty.modular.thirdPart;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AliHelper {

    public interface AliPayCallback {
        void success(String orderId);

        void failed(String orderNo);

        void cancel(String orderNo);
    }

    private static AliPayCallback sCallback;

    public static void setAliPayCallback(AliPayCallback callback) {
        sCallback = callback;
    }

    /**
     * orderString: the signed order the game server made.
     */
    public static void aliPay(Activity activity, final String orderString) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AliPayCallback callback = sCallback;
                if (callback != null) {
                    callback.cancel(orderString);
                }
            }
        });
    }
}
