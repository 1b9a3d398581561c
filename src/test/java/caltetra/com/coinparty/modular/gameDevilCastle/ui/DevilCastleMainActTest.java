/*
 * Tests the devil-castle room end to end. Two rooms are registered in Standins.state.rooms, and a
 * room is opened from a list through enter. enter returns the ActivityController, so a test can
 * destroy the screen and open it again. The tests take seat 2 and buy a gunpowder pack from a
 * dialog whose list has no id. They aim the joystick with raw touch events and fire, and the fire
 * is checked against the gunpowder count the server keeps. Settling is checked both by the deplane
 * button and by the idle timer. A further test shows that reopening a room while still seated
 * restores that seat without a second charge.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.RoomTestSupport;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import standin.GameState;
import standin.Standins;

/** The devil-castle room, opened as its room list opens it, played against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DevilCastleMainActTest {
    /**
     * OTHER_ROOM is only used by the re-entry test, which leaves its seat taken; the other tests
     * use ROOM.
     */
    private static final int ROOM = 601, OTHER_ROOM = 602;
    /**
     * Each room's pull URL is this prefix plus its id, and the same value is passed to start.
     */
    private static final String VIDEO = "rtmp://127.0.0.1/live/devil-";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.loggedIn();
        // Gunpowder is kept per room id in state that lives across tests, so it is cleared before
        // each one; the pack test expects exactly 1000 after one purchase.
        Standins.state.gunpowder.clear();
        // Both rooms get price 20, which matches the price passed to start in enter and the 1000
        // to 980 drop seen after sitting down.
        for (int id : new int[]{ROOM, OTHER_ROOM}) {
            GameState.Room room = new GameState.Room();
            room.id = id;
            room.price = 20;
            room.gameType = 6;
            room.type = 2;
            room.videoPullUrl = VIDEO + id;
            Standins.state.rooms.put(id, room);
        }
    }

    /**
     * Opens the room from a list and waits until the push client is enabled and arcadeConfigs has
     * arrived. Controls that rely on the configs are only touched after this.
     */
    private ActivityController<DevilCastleMainAct> enter(int roomId) throws InterruptedException {
        ActivityController<DevilCastleMainAct> room = RoomTestSupport.open(DevilCastleMainAct.class,
                list -> DevilCastleMainAct.start(list, roomId, 20, 1, VIDEO + roomId));
        DevilCastleMainAct act = room.get();
        AppTestSupport.waitFor(() -> CoreOptionUtil.getInstance(act).isClientEnable() && act.arcadeConfigs != null);
        return room;
    }

    /** Taps a seat's start button and confirms. */
    private static void sitDown(DevilCastleMainAct act) throws InterruptedException {
        // Only seat 2 is used, so the seat checks below expect "2".
        act.findViewById(R.id.stv_start_game_player2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // isSelfGame flips when the server accepts the seat, not when the dialog closes.
        AppTestSupport.waitFor(() -> act.isSelfGame);
    }

    @After
    public void tearDown() {
        RoomTestSupport.disconnect();
    }

    @Test
    public void aSeatIsTakenPlayedAndSettledToThePointsWon() throws Exception {
        DevilCastleMainAct act = enter(ROOM).get();

        sitDown(act);
        assertEquals("2", act.currentPlayerStr);
        // Taking the seat costs the room price: 1000 minus 20 leaves 980.
        assertEquals(980, Standins.state.coins);

        // buy the first gunpowder pack: the own seat's button shows
        assertEquals(View.VISIBLE, act.findViewById(R.id.stv_add_fire2).getVisibility());
        act.findViewById(R.id.stv_add_fire2).performClick();
        // The pack dialog's list has no id, so it is found by searching the dialog's view tree.
        RecyclerView packs = findRecycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Rows appear only after the pack list is loaded, so the test waits for a child before
        // tapping the first one.
        AppTestSupport.waitFor(() -> packs.getChildCount() > 0);
        packs.getChildAt(0).performClick();
        // getOrDefault covers the moment before the room has any entry. The first pack gives 1000
        // gunpowder and costs 100 coins, so 980 becomes 880.
        AppTestSupport.waitFor(() -> Standins.state.gunpowder.getOrDefault(ROOM, 0L) == 1000);
        assertEquals(880, Standins.state.coins);

        // the joystick to the right (the devil stands one step right of the gun), then fire
        View rocker = act.findViewById(R.id.rockerView);
        // Press at the centre, drag to the right edge and release, all at mid-height, so the
        // joystick reports a move to the right.
        touch(rocker, MotionEvent.ACTION_DOWN, rocker.getWidth() / 2f);
        touch(rocker, MotionEvent.ACTION_MOVE, rocker.getWidth());
        touch(rocker, MotionEvent.ACTION_UP, rocker.getWidth());
        act.findViewById(R.id.iv_devil_fire).performClick();
        // Each shot spends one unit of gunpowder: 1000 becomes 999.
        AppTestSupport.waitFor(() -> Standins.state.gunpowder.get(ROOM) == 999);

        // settle (the button shares the start button's 800 ms guard)
        Thread.sleep(800);
        act.findViewById(R.id.stv_player2_deplane).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        // The settle result arrives as a message. After it the seat is free, currentPlayerStr is
        // empty and the dialog shows the 10 points won.
        AppTestSupport.waitFor(() -> act.isReceiveDeplaneMessage);
        assertEquals(10, Standins.state.points);
        assertFalse(act.isSelfGame);
        assertEquals("", act.currentPlayerStr);
        assertTrue(RoomTestSupport.shows(CountdownDlgUtils.mDialog.getWindow().getDecorView(),
                app.getString(R.string.integral_get_input_space, "10")));

        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void aPlayerWhoDoesNotFireForAMinuteIsSettled() throws Exception {
        DevilCastleMainAct act = enter(ROOM).get();
        sitDown(act);

        // Moves the main looper one second past USER_FIRE_TIME with no shot fired, so the room's
        // idle timer runs and settles the seat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(DevilCastleMainAct.USER_FIRE_TIME + 1));
        AppTestSupport.waitFor(() -> act.isReceiveDeplaneMessage);
        assertFalse(act.isSelfGame);
        assertEquals("", act.currentPlayerStr);
    }

    @Test
    public void enteringAgainPutsThePlayerBackOnTheirSeat() throws Exception {
        // a room of its own: the seat stays taken when the test ends
        ActivityController<DevilCastleMainAct> first = enter(OTHER_ROOM);
        // The seat is taken and then the screen is destroyed without settling, so the server still
        // holds the seat.
        sitDown(first.get());
        first.pause().stop().destroy();

        DevilCastleMainAct again = enter(OTHER_ROOM).get();
        // No tap is made here: the reopened screen must find its own seat from the server.
        AppTestSupport.waitFor(() -> again.isSelfGame);
        assertEquals("2", again.currentPlayerStr);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_fire).getVisibility());
        // Coins still show 980, so returning to the seat charged nothing more.
        assertEquals(980, Standins.state.coins);
    }

    /**
     * Sends one event at the given x and the view's vertical middle. It is recycled after dispatch
     * because MotionEvent.obtain takes it from a pool.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, or null if the
     * tree holds none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
