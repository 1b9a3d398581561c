package caltetra.com.coinparty.modular.user.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import standin.GameState;

/** Exchanging points: all the coins the points are worth become coins; without enough points nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class UserExchangeIntegralActTest {

    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
    }

    @Test
    public void thePointsBecomeTheCoinsTheyAreWorth() throws Exception {
        state.points = 115;
        // With 115 points the field fills in 10. The balances asserted below show those 10 coins
        // cost 110 points, and the 5 points left over buy no more.
        UserExchangeIntegralAct exchange = Robolectric.buildActivity(UserExchangeIntegralAct.class).setup().get();
        EditText amount = exchange.findViewById(R.id.et_exchange_amount);
        AppTestSupport.waitFor(() -> "10".equals(amount.getText().toString()));

        exchange.findViewById(R.id.tv_sure_exchange).performClick();

        // Coins start at 1000 from loggedIn, as the other test asserts, so 10 more make 1010. The
        // first point deal records the 110 points spent as "-110".
        AppTestSupport.waitFor(() -> state.coins == 1010);
        assertEquals(5, state.points);
        assertEquals("-110", state.pointDeals.get(0).money);
        // Once the exchange is done, the field ends at 0 with 5 points left.
        AppTestSupport.waitFor(() -> "0".equals(amount.getText().toString()));
    }

    @Test
    public void withTooFewPointsNothingIsExchanged() throws Exception {
        state.points = 10;
        UserExchangeIntegralAct exchange = Robolectric.buildActivity(UserExchangeIntegralAct.class).setup().get();
        // There is no filled-in amount to wait for here, so one second of main-looper time lets
        // the screen finish starting before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        exchange.findViewById(R.id.tv_sure_exchange).performClick();

        UserTestSupport.waitForToast(R.string.room_exchange_no_integral_toast);
        assertEquals(1000, state.coins);
        assertEquals(10, state.points);
    }
}
