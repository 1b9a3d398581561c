package caltetra.com.coinparty.modular.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import standin.GameState;

/** Teen mode: a password typed twice alike turns it on; a mismatch or a wrong password changes nothing; the right one turns it off. */
@RunWith(RobolectricTestRunner.class)
public class UserTeenSetActTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        // An empty stored password is the off state that the tests start from and return to.
        SPUtil.setString(app, "SP_OPEN_TEEN_MODE", "");
    }

    private UserTeenSetAct open(int mode) {
        Intent intent = new Intent(app, UserTeenSetAct.class).putExtra("teenMode", mode);
        return Robolectric.buildActivity(UserTeenSetAct.class, intent).setup().get();
    }

    @Test
    public void aPasswordTypedTwiceAlikeTurnsTeenModeOn() throws Exception {
        // With no password set, MODE_UN_LOCK starts password entry once the button is tapped.
        UserTeenSetAct teen = open(UserTeenSetAct.MODE_UN_LOCK);
        teen.findViewById(R.id.stv_btn).performClick();
        EditText pwd = teen.findViewById(R.id.et_pwd);

        // Setting the text twice without a tap stands for typing the password and then typing it
        // again to confirm; the screen reacts to each entry as it is completed.
        pwd.setText("1234");
        pwd.setText("1234");

        // The server holds the MD5 of "1234", and the local copy follows it.
        AppTestSupport.waitFor(() -> StringUtil.md5("1234").equals(state.teenPassword));
        AppTestSupport.waitFor(() -> state.teenPassword.equals(SPUtil.getString(app, "SP_OPEN_TEEN_MODE")));
    }

    @Test
    public void aSecondPasswordThatDiffersIsRefused() throws Exception {
        UserTeenSetAct teen = open(UserTeenSetAct.MODE_UN_LOCK);
        teen.findViewById(R.id.stv_btn).performClick();
        EditText pwd = teen.findViewById(R.id.et_pwd);

        pwd.setText("1234");
        // The confirming entry differs from the first.
        pwd.setText("5678");

        UserTestSupport.waitForToast(R.string.teen_set_pwd_again_fail_tip);
        // Neither the server nor local storage gets a password.
        assertEquals("", state.teenPassword);
        assertEquals("", SPUtil.getString(app, "SP_OPEN_TEEN_MODE"));
    }

    @Test
    public void onlyTheRightPasswordTurnsTeenModeOff() throws Exception {
        // Turns teen mode on at both places before opening.
        state.teenPassword = StringUtil.md5("1234");
        SPUtil.setString(app, "SP_OPEN_TEEN_MODE", state.teenPassword);
        UserTeenSetAct teen = open(UserTeenSetAct.MODE_LOCK);
        teen.findViewById(R.id.stv_btn).performClick();
        EditText pwd = teen.findViewById(R.id.et_pwd);

        pwd.setText("0000");
        // Waits past the 800 ms tap guard before each confirming tap.
        Thread.sleep(850);
        teen.findViewById(R.id.stv_btn).performClick();
        UserTestSupport.waitForToast(R.string.teen_set_pwd_fail_tip);
        // A wrong entry leaves the server's hash as it was.
        assertEquals(StringUtil.md5("1234"), state.teenPassword);

        pwd.setText("1234");
        Thread.sleep(850);
        teen.findViewById(R.id.stv_btn).performClick();
        // The right entry clears the server's password, the screen then finishes, and the local
        // copy is emptied.
        AppTestSupport.waitFor(() -> state.teenPassword.isEmpty());
        AppTestSupport.waitFor(teen::isFinishing);
        assertTrue(SPUtil.getString(app, "SP_OPEN_TEEN_MODE").isEmpty());
    }
}
