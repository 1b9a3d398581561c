/*
 * Exercises the task centre reached from home's task tab, with tasks, records and balance held in
 * Standins.state. setUp resets every task so only id "1" is complete and none is claimed, clears
 * the records, and opens home through a controller kept for later pause and resume. tapTask finds
 * a task's row by id and taps its option button. The tests check that a claim adds the task's
 * coins and later reaches home's balance, that an open sign-in task shows the sign-in dialog, and
 * that an open pusher task starts a room list without paying.
 */
package caltetra.com.coinparty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.task.TaskTypeBean;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.widget.IntegralView;
import caltetra.com.coinparty.main.game.RoomListActivity;
import caltetra.com.coinparty.main.home.HomeDialogUtils;
import caltetra.com.coinparty.main.home.dialog.activity.ActivityDialogAdapter;
import caltetra.com.coinparty.main.home.dialog.activity.UserSignFragment;
import caltetra.com.coinparty.main.task.center.TaskCenterActivity;
import standin.GameState;
import standin.Standins;

/**
 * The task centre, opened from home: a done task's reward claimed, an open one's link followed
 * (today's sign-in opens the sign-in dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final GameState state = Standins.state;
    /**
     * Home is kept as a controller, not an activity, so a test can pause and resume it to make it
     * refresh.
     */
    private ActivityController<MainActivity> home;
    /**
     * This is when home was opened; the balance test waits until 5100 ms after it before resuming
     * home.
     */
    private long homeOpened;

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.logIn(app);
        // no games played yet today: the pusher task is still open
        state.records.clear();
        for (GameState.Task task : state.tasks) {
            // Task "1" gets done equal to its need, so it is complete; every other task is reset
            // to 0 done.
            task.done = task.id.equals("1") ? task.need : 0;
            task.claimed = false;
        }
        home = HomeTestSupport.controller(MainActivity.class, new Intent(app, MainActivity.class));
        homeOpened = System.currentTimeMillis();
    }

    private TaskCenterActivity openTaskCentre() throws Exception {
        home.get().findViewById(R.id.home_tab_task).performClick();
        Intent opened = AppTestSupport.nextStarted(home.get());
        assertEquals(TaskCenterActivity.class.getName(), opened.getComponent().getClassName());
        // The task tab only starts TaskCenterActivity; the test opens it from that intent so
        // closeAll ends it.
        return HomeTestSupport.open(TaskCenterActivity.class, opened);
    }

    /** Taps the claim (or go) button of the task centre's row for that task. */
    private void tapTask(TaskCenterActivity centre, String taskId) throws Exception {
        RecyclerView list = centre.findViewById(R.id.rcv);
        // The list must hold every task before a row is searched for.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == state.tasks.size());
        BaseRecycleViewHolderAdapter<TaskTypeBean, ?> rows = (BaseRecycleViewHolderAdapter<TaskTypeBean, ?>) list.getAdapter();
        int row = 0;
        while (!rows.getItem(row).taskId.equals(taskId)) row++;
        HomeTestSupport.tapRow(list, row);
        // tapRow has laid the list out, so the view holder exists; the row's option button is what
        // claims or goes.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.more_layer_option).performClick();
    }

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
    }

    @Test
    public void aDoneTasksRewardGoesToTheBalance() throws Exception {
        TaskCenterActivity centre = openTaskCentre();
        // This is the task the sign-in test taps as id "1", the one setUp completed.
        GameState.Task signIn = state.tasks.get(0);
        long before = state.coins;

        tapTask(centre, signIn.id);
        AppTestSupport.waitFor(() -> signIn.claimed);
        assertEquals(before + signIn.coin, state.coins);

        // back home, its next refresh (at most one each 5 s) shows the balance the stand-in holds
        Thread.sleep(Math.max(0, homeOpened + 5100 - System.currentTimeMillis()));
        home.pause().resume();
        TextView balance = home.get().findViewById(R.id.view_coin_amount).findViewById(R.id.txt);
        // The expected text is the balance formatted through IntegralView.getIntegralShowCount,
        // not the raw number.
        AppTestSupport.waitFor(() -> IntegralView.getIntegralShowCount(String.valueOf(state.coins)).equals(balance.getText().toString()));
    }

    @Test
    public void signingInTodayFromTheTaskCentreOpensTheSignInDialog() throws Exception {
        // not signed in today: the sign-in task is still open, and home knows it
        state.tasks.get(0).done = 0;
        // Home's main info must have loaded into HomeDialogUtils before the test leaves home.
        AppTestSupport.waitFor(() -> HomeDialogUtils.mMainInfoEntity != null);
        TaskCenterActivity centre = openTaskCentre();

        tapTask(centre, "1");
        Dialog sign = HomeTestSupport.shownDialog(R.id.view_pager2);
        ViewPager2 pager = sign.findViewById(R.id.view_pager2);
        // The sign-in dialog is recognised by its pager, and its first page must be a
        // UserSignFragment.
        assertEquals(UserSignFragment.class, ((ActivityDialogAdapter) pager.getAdapter()).getFragments().get(0).getClass());
    }

    @Test
    public void anOpenTaskLeadsToWhereItIsDone() throws Exception {
        TaskCenterActivity centre = openTaskCentre();
        GameState.Task pusher = state.tasks.get(1);
        long before = state.coins;

        tapTask(centre, pusher.id);
        // The go button starts a room list with bundle_all 5 instead of claiming anything.
        Intent opened = AppTestSupport.nextStarted(centre);
        assertEquals(RoomListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("bundle_all", 0));
        assertFalse(pusher.claimed);
        assertEquals(before, state.coins);
    }
}
