package caltetra.com.coinparty.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import standin.Standins;

/** Home's pull to refresh: pulling the page down asks the server again, and the balance shows what it holds. */
@RunWith(RobolectricTestRunner.class)
public class HomePullToRefreshTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
    }

    /** A finger put on the view and drawn 600 px down the screen, then lifted. */
    private static void pullDown(MainActivity home, View from) {
        int[] at = new int[2];
        from.getLocationInWindow(at);
        float x = at[0] + from.getWidth() / 2f;
        float y = at[1] + from.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 30; step++) {
            home.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y + step * 20, 0));
        }
        home.dispatchTouchEvent(MotionEvent.obtain(down, down + 31 * 16, MotionEvent.ACTION_UP, x, y + 600, 0));
    }

    @Test
    public void aPullShowsTheBalanceTheServerHolds() throws Exception {
        HomeTestSupport.logIn(app);
        MainActivity home = HomeTestSupport.quietHome(app);
        TextView balance = home.findViewById(R.id.view_coin_amount).findViewById(R.id.txt);
        AppTestSupport.waitFor(() -> "1000".equals(balance.getText().toString()));
        // the balance changes on the server; home asks it again at most every 5 s
        Standins.state.coins = 1500;
        Thread.sleep(5000);
        AppTestSupport.waitFor(() -> true);
        assertEquals("1000", balance.getText().toString());

        pullDown(home, home.findViewById(R.id.fyt_banner));

        AppTestSupport.waitFor(() -> "1500".equals(balance.getText().toString()));
    }
}
