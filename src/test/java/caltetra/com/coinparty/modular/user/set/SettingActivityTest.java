package caltetra.com.coinparty.modular.user.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.login.LoginActivity;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import standin.GameState;

/** Logging out ends the session on the server and here, and leads to the login. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensTheLogin() throws Exception {
        // The session token is kept before the tap so both sides can be compared with it
        // afterwards.
        String session = state.token;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.view_logout).performClick();

        Intent next = AppTestSupport.nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The local token has already changed by the time the login screen is started.
        assertFalse(UserUtils.getUserToken(app).equals(session));
        // The server side may change later, so it is polled rather than asserted at once.
        AppTestSupport.waitFor(() -> !session.equals(state.token));
        assertNotEquals(session, state.token);
    }
}
