/*
 * Checks which screen follows the splash, and how home reacts to a changed token. Each test begins
 * with AppTestSupport.freshStart, builds SplashActivity and reads the first activity the splash
 * starts; logging in first switches that screen from login to MainActivity. The last test opens
 * home directly after changing the token in Standins.state and waits for a login screen to be
 * started from the application.
 */
package caltetra.com.coinparty.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.modular.login.LoginActivity;
import standin.Standins;

/** The start: the splash goes on to the login screen, or to home when a user is stored. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    private String screenAfterSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local, so the one-element array carries the intent out. Each
        // poll takes the next started intent until there is one.
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void withoutAStoredUserTheSplashOpensTheLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void withAStoredUserTheSplashOpensHome() throws Exception {
        AppTestSupport.logIn();

        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void whenTheStoredUsersSessionHasExpiredHomeOpensTheLogin() throws Exception {
        AppTestSupport.logIn();
        // The token now differs from the one logIn stored.
        Standins.state.token = "token-of-a-later-login";
        Robolectric.buildActivity(MainActivity.class).setup();

        Intent[] next = new Intent[1];
        // This is read from the application's shadow because the login may be started from outside
        // home. getNextStartedActivity removes each intent it returns, so other started screens
        // are taken and skipped until the login appears.
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && LoginActivity.class.getName().equals(next[0].getComponent().getClassName()));
    }
}
