package caltetra.com.coinparty.modular.user.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.modular.grabdoll.api.GrabDollApi;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.mpush.android.MPush;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.game.GameRecordActivityTest;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import standin.GameState;

/**
 * The administrators' screen for a user, reached as an administrator reaches it: home learns the
 * role from the user info, and a long press on a player's head in a room's records opens it with
 * the player's registration date; muting needs a remark, and then reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ForbidemActivityTest {

    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        // The nickname the forbid screen should show. The "admin" role is what makes home report
        // the user as an administrator.
        state.nickname = "Noisy";
        state.role = "admin";
    }

    @After
    public void tearDown() {
        // Home enables the push client while roomRecords runs, so it is paused here to keep it
        // from carrying into later tests.
        MPush.I.pausePush();
    }

    /** Home, then the room where the user played, with its records open. */
    private RecyclerView roomRecords() throws Exception {
        // The claw game gives the room a record of this user to long-press.
        int roomId = GameRecordActivityTest.clawGamePlayed(state, 0).roomId;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for both the admin role and the push client, since the later steps rely on both.
        AppTestSupport.waitFor(() -> UserUtils.isAdmin(home) && MPush.I.isClientEnable());
        String[] detail = new String[1];
        // Fetches the room detail with type 3 through the app's own API and builds the room intent
        // from it with CommUtils, just as the app does.
        GrabDollApi.roomDetail(home, String.valueOf(roomId), 3, data -> detail[0] = data);
        AppTestSupport.waitFor(() -> detail[0] != null);
        Intent intent = CommUtils.grabDollDetailIntent(home, new Gson().fromJson(detail[0], RoomDetailEntity.class).data);
        GrabDollDetailActivity room = Robolectric.buildActivity(GrabDollDetailActivity.class, intent).setup().get();
        room.findViewById(R.id.iv_record).performClick();
        RecyclerView[] records = new RecyclerView[1];
        // Scans every dialog shown and keeps the list of a dialog still showing whose adapter has
        // items, which is the records dialog.
        AppTestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                RecyclerView list = d.isShowing() ? d.findViewById(R.id.rcv) : null;
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) records[0] = list;
            }
            return records[0] != null;
        });
        return records[0];
    }

    @Test
    public void anAdministratorMutesAPlayerFromTheRoom() throws Exception {
        RecyclerView records = roomRecords();
        // The dialog's list is measured and laid out by hand, 1080 wide exactly and at most 2000
        // high, so that findViewHolderForAdapterPosition(0) has a holder to return.
        records.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        records.layout(0, 0, 1080, records.getMeasuredHeight());
        records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.civ_user).performLongClick();
        // The list's context is the room activity, which starts the forbid screen.
        Intent intent = AppTestSupport.nextStarted((android.app.Activity) records.getContext());
        assertEquals(ForbidemActivity.class.getName(), intent.getComponent().getClassName());

        ForbidemActivity forbid = Robolectric.buildActivity(ForbidemActivity.class, intent).setup().get();
        TextView name = forbid.findViewById(R.id.tv_user_name);
        AppTestSupport.waitFor(() -> "Noisy".equals(name.getText().toString()));
        // The expected text formats state.createTime in the same pattern and the default time
        // zone, so both sides agree on the date.
        String registered = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(state.createTime));
        assertEquals(registered, ((TextView) forbid.findViewById(R.id.tv_regist_time)).getText().toString());

        forbid.findViewById(R.id.tv_forbidem_speak).performClick();
        // The first tap has no remark, so it only shows the tip, and muted stays 0.
        UserTestSupport.waitForToast(R.string.user_forbid_remark_tip);
        assertEquals(0, state.muted);

        ((EditText) forbid.findViewById(R.id.edit_remark)).setText("Spam in the room chat");
        // Waits past the 800 ms tap guard before the second tap.
        Thread.sleep(850);
        forbid.findViewById(R.id.tv_forbidem_speak).performClick();
        AppTestSupport.waitFor(() -> state.muted == 1);
    }
}
