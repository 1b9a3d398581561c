/*
 * Checks that home's balance follows a change on the server only when the page is pulled. After a
 * change and a 5 s wait nothing updates. A drag from the banner 600 px down then brings the new
 * figure in and returns the layout to idle, and the same holds for a second change.
 */
package caltetra.com.coinparty.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import standin.Standins;

/** Home's pull to refresh: each pull of the page asks the server again, and the balance shows what it holds. */
@RunWith(RobolectricTestRunner.class)
public class HomePullToRefreshTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
    }

    @Test
    public void eachPullShowsTheBalanceTheServerHolds() throws Exception {
        HomeTestSupport.logIn(app);
        MainActivity home = HomeTestSupport.quietHome(app);
        TextView balance = home.findViewById(R.id.view_coin_amount).findViewById(R.id.txt);
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        AppTestSupport.waitFor(() -> "1000".equals(balance.getText().toString()));
        // the balance changes on the server; home asks it again at most every 5 s
        Standins.state.coins = 4321;
        Thread.sleep(5000);
        // The condition is already true, so this returns at once. It still runs a frame if one was
        // asked for, so the balance is read after any pending redraw.
        AppTestSupport.waitFor(() -> true);
        assertEquals("1000", balance.getText().toString());

        // The drag makes 30 moves down from the middle of the banner.
        AppTestSupport.drag(home, home.findViewById(R.id.fyt_banner), 600);

        // Waiting for RefreshState.None as well lets the second pull start from idle.
        AppTestSupport.waitFor(() -> "4321".equals(balance.getText().toString()) && refresh.getState() == RefreshState.None);
        Standins.state.coins = 5678;
        // This sleep passes the 5 s limit again, so the second pull is allowed to ask the server.
        Thread.sleep(5000);

        AppTestSupport.drag(home, home.findViewById(R.id.fyt_banner), 600);

        AppTestSupport.waitFor(() -> "5678".equals(balance.getText().toString()) && refresh.getState() == RefreshState.None);
    }
}
