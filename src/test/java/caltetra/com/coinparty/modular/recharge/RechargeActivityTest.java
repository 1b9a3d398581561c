/*
 * Opens RechargeActivity for a logged-in user, waits for the packages the server lists, then taps
 * the first package and the Alipay entry in the pay dialog. It checks what the server recorded:
 * one order for that package with pay method 3, never marked paid, and a balance still at 1000.
 * Setup puts two pay methods into ApplicationEntrance before the activity is built.
 */
package caltetra.com.coinparty.modular.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.bean.PayMethodBean;
import standin.GameState;

/** Recharge: the server's packages are listed; an Alipay order for one is placed and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    private GameState state;

    @Before
    public void setUp() throws Exception {
        // loggedIn hands back the GameState the server side uses, which is read at the end for the
        // order and the coins.
        state = UserTestSupport.loggedIn();
        // The pay methods the home screen stores from the server (WeChat and Alipay).
        List<PayMethodBean> methods = new ArrayList<>();
        for (int id : new int[]{PayMethodBean.PAY_METHOD_WECHAT_SMALL_APP, PayMethodBean.PAY_METHOD_ZFB}) {
            methods.add(new PayMethodBean(id));
        }
        ApplicationEntrance.setPayTypeList(methods);
    }

    @Test
    public void anAlipayOrderIsPlacedAndStaysUnpaid() throws Exception {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView packages = recharge.findViewById(R.id.recycler_recharge);
        AppTestSupport.waitFor(() -> packages.getAdapter().getItemCount() > 0);
        // Idling the main looper lets the adapter's rows attach as children, so getChildAt(0)
        // below is a real row.
        shadowOf(Looper.getMainLooper()).idle();
        // The first package's configId is kept so the order the server records can be matched
        // against it.
        int configId = ((RechargeAdapter) packages.getAdapter()).getPositionData(0).configId;

        packages.getChildAt(0).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ViewGroup methods = pay.findViewById(R.id.ll_recharge_type);
        View alipay = null;
        // The Alipay row is found by the tag "3", the same value later asserted as the order's
        // payMethod; if no row carries it, alipay stays null and the click throws.
        for (int i = 0; i < methods.getChildCount(); i++) {
            if ("3".equals(methods.getChildAt(i).getTag())) alipay = methods.getChildAt(i);
        }
        alipay.performClick();

        // The order is placed asynchronously, so the test polls until the server holds exactly
        // one.
        AppTestSupport.waitFor(() -> state.orders.size() == 1);
        GameState.Order order = state.orders.get(0);
        assertEquals(configId, order.configId);
        assertEquals(3, order.payMethod);
        // The payment is left unpaid (cancelled or failed), and the screen says so.
        String cancelled = recharge.getString(R.string.pay_cancel);
        String failed = recharge.getString(R.string.common_recharge_fail_retry);
        // The test accepts either the cancelled text or the failed text.
        AppTestSupport.waitFor(() -> cancelled.equals(UserTestSupport.latestToast()) || failed.equals(UserTestSupport.latestToast()));
        assertFalse(order.paid);
        assertEquals(1000, state.coins);
        // The pay dialog is still open after the unpaid outcome.
        assertTrue(pay.isShowing());
    }
}
