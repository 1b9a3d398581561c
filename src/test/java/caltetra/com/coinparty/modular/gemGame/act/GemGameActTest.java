/*
 * Tests the gem room, opened from the arcade list. The first test runs a full game: start, buy a
 * credit, stake and launch, then deplane. It checks the coins and points in Standins.state and the
 * amount in the result dialog. The second test leaves mid-game and moves the clock on, then
 * reopens the room. It shows that the game timer is restored from the server's remaining time.
 * Taps are spaced with real sleeps because the screen drops clicks that come too close together.
 */
package caltetra.com.coinparty.modular.gemGame.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.RoomTestSupport;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import standin.Standins;

/** The gem room, opened as the arcade list opens it, played against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GemGameActTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private RoomListEntity.DataBean bean;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.loggedIn();
        // The list entry each test opens the room from.
        bean = RoomTestSupport.arcadeRoom(401, 4, "GEM-401");
    }

    @After
    public void tearDown() {
        RoomTestSupport.disconnect();
    }

    @Test
    public void aCreditStakedAndLaunchedComesBackAsTheResult() throws Exception {
        GemGameAct act = RoomTestSupport.open(GemGameAct.class, list -> GemGameAct.start(list, bean)).get();
        // The how-to-play icon being shown is used as the sign that the room's controls are laid
        // out.
        AppTestSupport.waitFor(() -> CoreOptionUtil.getInstance(act).isClientEnable() && act.findViewById(R.id.iv_how_play).isShown());
        // the video and the controls over it both lie on the screen
        assertTrue(act.findViewById(R.id.fl_play_view).getGlobalVisibleRect(new Rect()));
        assertTrue(act.findViewById(R.id.iv_start).getGlobalVisibleRect(new Rect()));

        act.findViewById(R.id.iv_start).performClick();
        AppTestSupport.waitFor(() -> act.isSelfGaming);
        // The start charge: 1000 minus 10 leaves 990.
        assertEquals(990, Standins.state.coins);

        // a credit bought, staked and launched (the buttons take one tap per 100 ms)
        act.findViewById(R.id.fl_score).performClick();
        // Buying one credit costs another 10 coins: 990 becomes 980.
        AppTestSupport.waitFor(() -> Standins.state.coins == 980);
        Thread.sleep(150);
        act.findViewById(R.id.iv_set_score).performClick();
        Thread.sleep(150);
        act.findViewById(R.id.iv_go).performClick();

        // deplane (its button shares the start button's 800 ms guard)
        Thread.sleep(800);
        act.findViewById(R.id.iv_deplane).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        AppTestSupport.waitFor(() -> !act.isSelfGaming);
        // One launched credit comes back as 2 points in this room.
        assertEquals(2, Standins.state.points);
        AppTestSupport.waitFor(() -> CountdownDlgUtils.mDialog != null && CountdownDlgUtils.mDialog.isShowing());
        assertTrue(RoomTestSupport.shows(CountdownDlgUtils.mDialog.getWindow().getDecorView(),
                app.getString(R.string.integral_get_input_space, "2")));

        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void reEnteringDuringTheUsersOwnGameCountsDownFromTheServersTime() throws Exception {
        // Keeps the controller, so the first screen can be destroyed before the room is opened
        // again.
        ActivityController<GemGameAct> first = RoomTestSupport.open(GemGameAct.class, list -> GemGameAct.start(list, bean));
        AppTestSupport.waitFor(() -> CoreOptionUtil.getInstance(first.get()).isClientEnable() && first.get().findViewById(R.id.iv_start).isShown());
        first.get().findViewById(R.id.iv_start).performClick();
        AppTestSupport.waitFor(() -> first.get().isSelfGaming);
        // The room is left without deplaning, so the server still counts the game as running.
        first.get().exitRoom(); // left mid-game: the game goes on at the server
        first.pause().stop().destroy();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2)); // a phone's clock counts from its start

        GemGameAct act = RoomTestSupport.open(GemGameAct.class, list -> GemGameAct.start(list, bean)).get();
        // The new screen becomes self-gaming without a start tap, because the server reports the
        // user's game is still on.
        AppTestSupport.waitFor(() -> act.isSelfGaming);
        TextView time = act.findViewById(R.id.tv_game_time);
        AppTestSupport.waitFor(() -> "58s".equals(time.getText().toString())); // the server's 60 s, two ticks on

        Thread.sleep(800); // deplane shares the start button's 800 ms guard
        act.findViewById(R.id.iv_deplane).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // Deplaning ends the game, so the server holds no running game when the test stops.
        AppTestSupport.waitFor(() -> !act.isSelfGaming);
    }
}
