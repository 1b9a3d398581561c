package caltetra.com.coinparty.modular.user.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.widget.switch_btn.SwitchButton;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import standin.GameState;

/** Push settings: a switch turned off reaches the server, with the other switch as it was. */
@RunWith(RobolectricTestRunner.class)
public class UserPushSettingActTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        // As the user centre stores them from the server.
        SPUtil.setBoolean(app, "SP_USER_PUSH_GET", true);
        // 1 marks a switch as on for both stored keys.
        SPUtil.setInt(app, "SP_USER_PUSH_ACTIVITY", 1);
        SPUtil.setInt(app, "SP_USER_PUSH_MESSAGE", 1);
    }

    @Test
    public void turningActivityNoticesOffReachesTheServer() throws Exception {
        UserPushSettingAct push = Robolectric.buildActivity(UserPushSettingAct.class).setup().get();

        ((SwitchButton) push.findViewById(R.id.sb_action_push_activity)).setChecked(false);

        // setChecked alone triggers the request, with no further tap.
        AppTestSupport.waitFor(() -> state.activitySwitch == 0);
        // The other switch is sent along unchanged.
        assertEquals(1, state.systemSwitch);
        // The stored value changes only after the request, so it is polled too.
        AppTestSupport.waitFor(() -> SPUtil.getInt(app, "SP_USER_PUSH_ACTIVITY") == 0);
    }
}
