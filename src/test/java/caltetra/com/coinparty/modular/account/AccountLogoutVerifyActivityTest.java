/*
 * Tests the account-cancel flow on two screens, each built with Robolectric's ActivityController.
 * The first test shows that AccountLogoutActivity's confirm tap does not move on to another screen
 * before the user has agreed. The second test takes AccountLogoutVerifyActivity through a wrong
 * code and then the right one. It fetches the code into the GameState from UserTestSupport, and
 * only the real code starts LoginActivity and sets the cancelled flag. Each test must assign
 * screen, because tearDown destroys it.
 */
package caltetra.com.coinparty.modular.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.login.LoginActivity;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import standin.GameState;

/** Cancelling the account: only after agreeing, and only with the code the server sent to the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountLogoutVerifyActivityTest {

    /**
     * Shared with the server side of the test: it supplies the phone, and the test reads back
     * cancelCode and cancelled after the screen talks to it.
     */
    private GameState state;

    /**
     * Assigned by each test before its first tap. tearDown dereferences it, so a new test that
     * never builds a screen would fail in tearDown.
     */
    private ActivityController<?> screen;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        // Storing the phone before the screen is built is what lets the verify screen prefill its
        // phone field, as the second test checks.
        UserUtils.setUserPhone(RuntimeEnvironment.getApplication(), state.phone);
    }

    /** Ends the screen, whose countdown would otherwise go on changing its views in later tests. */
    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    @Test
    public void confirmingBeforeAgreeingGoesNoFurther() throws Exception {
        screen = Robolectric.buildActivity(AccountLogoutActivity.class).setup();
        AccountLogoutActivity logout = (AccountLogoutActivity) screen.get();

        // Nothing has been ticked to agree, so the tap should only raise a dialog.
        logout.findViewById(R.id.txt_confirm).performClick();

        assertNotNull(ShadowDialog.getLatestDialog());
        // Runs the main looper one second ahead, so any posted or delayed start of another screen
        // would already have happened before the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(null, shadowOf(logout).getNextStartedActivity());
    }

    @Test
    public void theCodeSentToTheBoundPhoneCancelsTheAccount() throws Exception {
        screen = Robolectric.buildActivity(AccountLogoutVerifyActivity.class).setup();
        AccountLogoutVerifyActivity verify = (AccountLogoutVerifyActivity) screen.get();
        assertEquals(state.phone, ((EditText) verify.findViewById(R.id.edt_phone)).getText().toString());

        verify.findViewById(R.id.txt_get_verify_code).performClick();
        // cancelCode stays null until the request for a code arrives, so this waits for the round
        // trip from the tap.
        AppTestSupport.waitFor(() -> state.cancelCode != null);
        EditText code = verify.findViewById(R.id.edt_verify_code);
        // Picks whichever of "0000" and "1111" differs from the real code, so this first try is
        // always wrong. For example, a cancelCode of "0000" makes the test type "1111".
        code.setText(state.cancelCode.equals("0000") ? "1111" : "0000");
        Thread.sleep(850);
        verify.findViewById(R.id.txt_logout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A wrong code ends in a toast rather than a new screen, and the account must stay
        // uncancelled.
        AppTestSupport.waitFor(() -> UserTestSupport.latestToast() != null);
        assertFalse(state.cancelled);

        // The same field now gets the code the server sent, so only the code differs from the
        // failed attempt.
        code.setText(state.cancelCode);
        Thread.sleep(850);
        verify.findViewById(R.id.txt_logout).performClick();

        // nextStarted from AppTestSupport returns the started Intent, and its component must be
        // the login screen.
        Intent next = AppTestSupport.nextStarted(verify);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(state.cancelled);
    }
}
