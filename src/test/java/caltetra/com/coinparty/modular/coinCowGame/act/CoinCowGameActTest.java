/*
 * Tests one game of the coin-cow room, opened through its list as a player would open it. The test
 * waits until the push client is enabled and the video has finished loading. It then starts a
 * game, pushes coins, moves the cannon, fires and settles. Each step is checked against the
 * counters in Standins.state: coins fall at the start and with each push, and the points won come
 * back in the result dialog. tearDown disconnects after every test.
 */
package caltetra.com.coinparty.modular.coinCowGame.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.RoomTestSupport;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import standin.Standins;

/** The coin-cow room, opened as the arcade list opens it, played against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoinCowGameActTest {
    /**
     * Used only to format the expected result string for the countdown dialog.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private RoomListEntity.DataBean bean;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.loggedIn();
        // The list entry the room is opened from. It is built fresh for each test from fixed
        // arguments.
        bean = RoomTestSupport.arcadeRoom(501, 5, "COW-501");
    }

    @After
    public void tearDown() {
        RoomTestSupport.disconnect();
    }

    @Test
    public void coinsPushedInAndShotDownComeBackAsTheResult() throws Exception {
        // open builds a list screen and lets the lambda launch the room from it, which returns the
        // room's controller.
        CoinCowGameAct act = RoomTestSupport.open(CoinCowGameAct.class, list -> CoinCowGameAct.start(list, bean)).get();
        // The start button is only tested once both the long connection is enabled and the video
        // has completed.
        AppTestSupport.waitFor(() -> CoreOptionUtil.getInstance(act).isClientEnable() && act.isVideoComplete);
        assertTrue(act.findViewById(R.id.iv_push_start).getGlobalVisibleRect(new Rect())); // on screen over the video

        act.findViewById(R.id.iv_push_start).performClick();
        AppTestSupport.waitFor(() -> act.isSelfGaming);
        // Starting the game takes the room's price from the 1000 coins the account starts with,
        // leaving 990.
        assertEquals(990, Standins.state.coins);

        // ten coins in, the cannon one step right onto the cow, fire
        act.findViewById(R.id.iv_coin_bg).performClick();
        // The coin push is checked by the balance alone: 990 minus 100 leaves 890.
        AppTestSupport.waitFor(() -> Standins.state.coins == 890);
        act.findViewById(R.id.iv_right).performClick();
        act.findViewById(R.id.iv_fire).performClick();

        act.findViewById(R.id.iv_deplane).performClick();
        // Deplaning asks for confirmation, and tv_positive accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        AppTestSupport.waitFor(() -> !act.isSelfGaming);
        // The cow hit earns 10 points, which the server adds before it ends the game.
        assertEquals(10, Standins.state.points);
        // CountdownDlgUtils.mDialog is static, so the test waits until the dialog exists and is
        // showing before it reads it.
        AppTestSupport.waitFor(() -> CountdownDlgUtils.mDialog != null && CountdownDlgUtils.mDialog.isShowing());
        assertTrue(RoomTestSupport.shows(CountdownDlgUtils.mDialog.getWindow().getDecorView(),
                app.getString(R.string.integral_get_input_space, "10")));

        // Leaving after the game has settled lets the screen finish at once.
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }
}
