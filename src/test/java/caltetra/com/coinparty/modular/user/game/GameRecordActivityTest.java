package caltetra.com.coinparty.modular.user.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.game.appeal.AppealActivity;
import caltetra.com.coinparty.modular.user.game.record.GameRecordItemFragment;
import standin.GameState;

/** Game records list the claw games played; one not caught can be appealed, with a remark where the reason asks for one. */
@RunWith(RobolectricTestRunner.class)
public class GameRecordActivityTest {

    /**
     * Every call to clawGamePlayed puts a room under this id, so repeated calls replace one room
     * rather than adding rooms.
     */
    private static final int CLAW_ROOM = 9101;

    private GameState state;

    /** A claw game the user played (result 1 caught, 0 not), in a claw room of the state. */
    public static GameState.GameRecord clawGamePlayed(GameState state, int result) {
        GameState.Room room = new GameState.Room();
        room.id = CLAW_ROOM;
        room.name = "Bear machine";
        // Game type 3 matches the records tab whose "bundle_all" argument is 3, which
        // appealOfTheFirstGame looks for.
        room.gameType = 3;
        state.rooms.put(room.id, room);
        GameState.GameRecord record = new GameState.GameRecord();
        // Ids count up with the records held, so the first is 700 and the next 701.
        record.gameId = 700 + state.records.size();
        record.roomId = room.id;
        record.userId = state.userId;
        record.result = result;
        record.time = System.currentTimeMillis();
        state.records.add(record);
        return record;
    }

    /** Lets a tap through: the screens drop taps closer than 800 ms of real time to the last one. */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
    }

    /** Opens the records, taps the first claw game listed and opens the appeal it leads to. */
    private AppealActivity appealOfTheFirstGame() throws Exception {
        GameRecordActivity records = Robolectric.buildActivity(GameRecordActivity.class).setup().get();
        RecyclerView[] rcv = new RecyclerView[1];
        // Polls until the tab for type 3 has a view and its list holds at least one row. The
        // one-element array carries the list out of the lambda, which can only capture effectively
        // final locals.
        AppTestSupport.waitFor(() -> {
            for (Fragment fragment : records.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof GameRecordItemFragment && fragment.getView() != null
                        && fragment.getArguments().getInt("bundle_all") == 3) {
                    rcv[0] = fragment.getView().findViewById(R.id.rcv);
                }
            }
            return rcv[0] != null && rcv[0].getChildCount() > 0;
        });
        // The row tapped is that of a game not caught, which starts the appeal screen; nextStarted
        // returns that intent.
        rcv[0].getChildAt(0).performClick();
        Intent appeal = AppTestSupport.nextStarted(records);
        assertEquals(AppealActivity.class.getName(), appeal.getComponent().getClassName());
        // Building the activity from the started intent hands it the record's extras, just as the
        // app's own navigation would.
        return Robolectric.buildActivity(AppealActivity.class, appeal).setup().get();
    }

    /** Picks the appeal reason at position in the reasons the server lists (asking again until they are in). */
    private static void pickReason(AppealActivity appeal, int position) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            // Each try first waits past the 800 ms tap guard and then opens the reason dialog
            // again, so a retry is never dropped as too soon.
            pause(850);
            appeal.findViewById(R.id.txt_appeal_reason).performClick();
            Dialog reasons = ShadowDialog.getLatestDialog();
            list[0] = reasons.findViewById(R.id.rcv);
            // position counts from 0. While the server's reasons are still short of it, the dialog
            // is dismissed so the next try opens a fresh one.
            if (list[0].getAdapter().getItemCount() > position) return true;
            reasons.dismiss();
            return false;
        });
        // findViewByPosition returns null for an item that is not laid out, so the list scrolls to
        // it first and the next line polls for it.
        list[0].scrollToPosition(position);
        View[] item = new View[1];
        AppTestSupport.waitFor(() -> (item[0] = list[0].getLayoutManager().findViewByPosition(position)) != null);
        item[0].performClick();
    }

    @Test
    public void aGameNotCaughtIsAppealedWithTheReasonPicked() throws Exception {
        GameState.GameRecord game = clawGamePlayed(state, 0);
        AppealActivity appeal = appealOfTheFirstGame();

        pickReason(appeal, 1);
        // 850 ms covers the 800 ms guard since the reason was tapped.
        Thread.sleep(850);
        appeal.findViewById(R.id.view_commit).performClick();

        AppTestSupport.waitFor(() -> game.appealed);
        // The reason picked at position 1 is sent as its text.
        assertEquals("机器故障", game.appealType);
        UserTestSupport.waitForToast(R.string.appeal_commit_success);
    }

    @Test
    public void theOtherReasonIsNotSentWithoutARemark() throws Exception {
        GameState.GameRecord game = clawGamePlayed(state, 0);
        AppealActivity appeal = appealOfTheFirstGame();

        // Position 3 is the reason that asks for a remark. The remark is cleared so the first
        // commit has none.
        pickReason(appeal, 3);
        ((EditText) appeal.findViewById(R.id.edt_appeal_remark)).setText("");
        Thread.sleep(850);
        appeal.findViewById(R.id.view_commit).performClick();

        UserTestSupport.waitForToast(R.string.appeal_need_remark);
        // Lets a second of looper time pass, so a request sent by mistake would show up before the
        // check that nothing was appealed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(game.appealed);
        ((EditText) appeal.findViewById(R.id.edt_appeal_remark)).setText("The claw never closed");
        // The guard applies again between the two commit taps.
        Thread.sleep(850);
        appeal.findViewById(R.id.view_commit).performClick();
        AppTestSupport.waitFor(() -> game.appealed);
        assertTrue("The claw never closed".equals(game.appealInfo));
    }
}
