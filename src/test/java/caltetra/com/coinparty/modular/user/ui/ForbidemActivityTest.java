package caltetra.com.coinparty.modular.user.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import standin.GameState;

/** The administrators' screen for a user: muting needs a remark, and then reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ForbidemActivityTest {

    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        state.nickname = "Noisy";
    }

    @Test
    public void mutingAUserNeedsARemark() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForbidemActivity.class)
                .putExtra("userId", String.valueOf(state.userId));
        ForbidemActivity forbid = Robolectric.buildActivity(ForbidemActivity.class, intent).setup().get();
        TextView name = forbid.findViewById(R.id.tv_user_name);
        AppTestSupport.waitFor(() -> "Noisy".equals(name.getText().toString()));

        forbid.findViewById(R.id.tv_forbidem_speak).performClick();
        UserTestSupport.waitForToast(R.string.user_forbid_remark_tip);
        assertEquals(0, state.muted);

        ((EditText) forbid.findViewById(R.id.edit_remark)).setText("Spam in the room chat");
        Thread.sleep(850);
        forbid.findViewById(R.id.tv_forbidem_speak).performClick();
        AppTestSupport.waitFor(() -> state.muted == 1);
    }
}
