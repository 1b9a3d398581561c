/*
 * Drives the login screen under Robolectric, from tapping login to checking what MainActivity
 * shows. One test taps login without ticking the protocol box and expects the protocol-tip toast
 * and no next activity. Another ticks the box, uses the test login, follows the started intent
 * into MainActivity, and checks the stored token and the shown balance. A third checks the picture
 * toast helper on its own. Results that arrive asynchronously are polled with
 * AppTestSupport.waitFor instead of asserted at once.
 */
package caltetra.com.coinparty.modular.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import standin.Standins;

/** Log in: refused until the protocol is agreed to; the test login then leads home with the server's balance. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from what AppTestSupport.freshStart sets up
        // rather than from what the previous test left behind.
        AppTestSupport.freshStart();
    }

    @Test
    public void loginWithoutTheProtocolTickedIsRefusedWithItsMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.view_login).performClick();
        // The toast only appears once the click has been handled, so the test polls until
        // Robolectric has recorded one before reading it.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);

        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.login_protocol_tip), message.getText().toString());
        // A null next activity shows the refusal also kept the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theTestLoginWithTheProtocolTickedLeadsHomeShowingTheServersBalance() throws Exception {
        // Set before the activity is built, so this is the balance the server holds at login;
        // home's shown balance is later compared against it.
        Standins.state.coins = 4321;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The protocol box is ticked first; without it the login is refused as in the first test.
        login.findViewById(R.id.iv_protocol_check).performClick();
        login.findViewById(R.id.test_login).performClick();
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the one-element array carries out the intent
        // the poll found for the asserts below.
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);

        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(Standins.state.token, UserUtils.getUserToken(app));
        // Robolectric records the started intent but does not launch it, so home is built from the
        // captured intent by hand.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // The text is compared after formatting through CoinUtils.getMaxShowCoinStr, the same way
        // the screen shows it, and the balance may only have grown from 4321, never dropped.
        TextView balance = home.findViewById(R.id.view_coin_amount).findViewById(R.id.txt);
        // the balance the stand-in holds once home has loaded (home pop-ups may have added to it)
        AppTestSupport.waitFor(() -> CoinUtils.getMaxShowCoinStr(String.valueOf(Standins.state.coins)).equals(balance.getText().toString())
                && Standins.state.coins >= 4321);
    }

    @Test
    public void aToastWithAPictureShowsThePictureItWasGiven() {
        // The toast is raised straight through Toaster, with no activity, so only the helper's own
        // layout is checked.
        Toaster.toastCenterRoundAndImage(app.getString(R.string.login_protocol_tip), R.drawable.ic_check_n);

        ImageView picture = ShadowToast.getLatestToast().getView().findViewById(R.id.iv_top);
        // getCreatedFromResId checks which resource the drawable was built from, proving the given
        // id ended up on iv_top.
        assertEquals(R.drawable.ic_check_n, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }
}
