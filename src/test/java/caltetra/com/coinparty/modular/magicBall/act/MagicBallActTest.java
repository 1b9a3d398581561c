/*
 * Plays a magic-ball session from end to end. The arcade room list opens the room, a start charges
 * coins, and a ball scores points that fly onto the operate panel. Leaving the game stores those
 * points, and the recharge button opens a package dialog. Coins and points are read back from
 * Standins.state, so each step is checked both on screen and on the server's books. Setup logs in
 * and leaves 601 as the only room of game type 8, and tearDown closes the connection
 * RoomTestSupport opened.
 */
package caltetra.com.coinparty.modular.magicBall.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.RoomTestSupport;
import caltetra.com.coinparty.main.game.arcade.ArcadeRoomListActivity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import standin.Standins;

/** The magic-ball room, opened from the arcade list, played and recharged against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MagicBallActTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.loggedIn();
        // With every type-8 room removed first, position 0 of the list is the room 601 added
        // below.
        Standins.state.rooms.values().removeIf(room -> room.gameType == 8); // the arcade list shows this room alone
        RoomTestSupport.arcadeRoom(601, RoomListEntity.TYPE_ROOM_MAGIC_BALL, "MB-601");
    }

    @After
    public void tearDown() {
        RoomTestSupport.disconnect();
    }

    @Test
    public void aBallAddedScoresAndTheScoreShows() throws Exception {
        Intent arcade = new Intent(app, ArcadeRoomListActivity.class).putExtra("bundle_all", 7);
        ArcadeRoomListActivity list = Robolectric.buildActivity(ArcadeRoomListActivity.class, arcade).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcv);
        AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Under Robolectric nothing lays out the RecyclerView, and it creates no view holders
        // until measured and laid out. So it gets exactly 1080 px of width and up to 4000 px of
        // height. Without this step, findViewHolderForAdapterPosition(0) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent room = shadowOf(list).getNextStartedActivity();
        assertEquals(MagicBallAct.class.getName(), room.getComponent().getClassName());
        MagicBallAct act = Robolectric.buildActivity(MagicBallAct.class, room).setup().get();
        assertEquals("MB-601", act.macId);
        // Play only takes effect once the long connection is enabled and the room video has
        // completed, so the test waits for both.
        AppTestSupport.waitFor(() -> CoreOptionUtil.getInstance(act).isClientEnable() && act.isVideoComplete);
        // what the panel flies in (the animations end at once here)
        List<String> flown = new ArrayList<>();
        ((ViewGroup) act.findViewById(R.id.operate_layout)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only TextViews are recorded; the scored points come as text views added to
                // operate_layout, and flown.contains checks for them later.
                if (child instanceof TextView) flown.add(((TextView) child).getText().toString());
            }

            // Removals are not recorded, so a score stays in flown even after its animation takes
            // the view away.
            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        View play = act.findViewById(R.id.ll_play);
        play.performClick();
        // Waits until the game is running and the play button is enabled again, since the next tap
        // needs both.
        AppTestSupport.waitFor(() -> act.isSelfGaming && play.isEnabled());
        // The balance drops from 990 here to 980 after the ball, so each of these actions costs 10
        // coins in Standins.state.
        assertEquals(990, Standins.state.coins);

        // a ball in: the machine plays it, and the points it scores fly onto the panel
        Thread.sleep(800); // the panel takes one tap in 800 ms
        play.performClick();
        // The ball is played by the machine, and "+2" is the score text the panel is expected to
        // fly in.
        AppTestSupport.waitFor(() -> flown.contains("+2"));
        assertEquals(980, Standins.state.coins);

        View deplane = act.findViewById(R.id.iv_deplane);
        AppTestSupport.waitFor(deplane::isEnabled);
        Thread.sleep(800);
        // Leaving needs the confirm dialog's positive button as well; the game ends only after
        // that tap.
        deplane.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        AppTestSupport.waitFor(() -> !act.isSelfGaming);
        // The 2 points the ball scored are now held by the server.
        assertEquals(2, Standins.state.points);
        // The leave button is hidden once the game is over.
        assertEquals(View.GONE, deplane.getVisibility()); // game over: the panel offers a start again

        // recharge from the room: the dialog with the server's packages (and the points home stored)
        UserUtils.setUserBounsPoint(app, String.valueOf(Standins.state.points));
        // The same pause as before the ball and leave taps, so the recharge tap is not taken too
        // soon.
        Thread.sleep(800);
        act.findViewById(R.id.ll_recharge).performClick();
        // The dialog can show before its package list exists, so the poll waits for
        // recyclerview_charge itself and not just for any dialog.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_charge) != null);
        RecyclerView packages = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_charge);
        assertTrue(packages.getAdapter().getItemCount() > 0);

        act.onBackPressed();
        // A back press from the room finishes the activity.
        assertTrue(act.isFinishing());
    }
}
