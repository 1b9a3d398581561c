/*
 * Drives home's mail dialog against the shared GameState in Standins. Opening the dialog marks
 * every message read, take-all moves the summed coins into the balance, a refused take-all still
 * closes its loading dialog, and an empty mailbox shows its empty view. Each test starts from
 * quietHome so no start-up pop-up covers the mail tab. It then opens the dialog from the message
 * tab and finds it by its list view R.id.rcv.
 */
package caltetra.com.coinparty.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import standin.GameState;
import standin.Standins;

/** Home's mail: the system messages read, their coins taken, home's mail mark cleared. */
@RunWith(RobolectricTestRunner.class)
public class MailTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final GameState state = Standins.state;

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.logIn(app);
        // Standins.state is static and outlives a test, so every message is made unread and
        // untaken again before each one.
        for (GameState.Mail mail : state.mails) {
            mail.read = false;
            mail.taken = false;
        }
    }

    /**
     * The message tab shows the mail as a dialog, which is found as the showing dialog that holds
     * R.id.rcv.
     */
    private Dialog openMail(MainActivity home) throws Exception {
        home.findViewById(R.id.home_tab_message).performClick();
        return HomeTestSupport.shownDialog(R.id.rcv);
    }

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
    }

    @Test
    public void readingTheMessagesAndTakingTheirCoinsClearsHomesMailMark() throws Exception {
        MainActivity home = HomeTestSupport.quietHome(app);
        View mark = home.findViewById(R.id.text_unread_mail);
        AppTestSupport.waitFor(() -> mark.getVisibility() == View.VISIBLE);

        Dialog mail = openMail(home);
        RecyclerView messages = mail.findViewById(R.id.rcv);
        AppTestSupport.waitFor(() -> messages.getAdapter().getItemCount() == state.mails.size());
        // Loading the list is enough to mark every message read; no row is tapped.
        assertTrue(state.mails.stream().allMatch(m -> m.read));

        // This is the expected gain: for example, mails of 50, 0 and 30 coins give 80.
        long coins = state.mails.stream().mapToLong(m -> m.coin).sum();
        long before = state.coins;
        View takeAll = mail.findViewById(R.id.more_layer_center_txt_base);
        assertTrue(takeAll.isEnabled());
        takeAll.performClick();
        // Messages holding no coins need not be taken, so they are left out of the wait.
        AppTestSupport.waitFor(() -> state.mails.stream().allMatch(m -> m.coin == 0 || m.taken));
        assertEquals(before + coins, state.coins);
        // With nothing left to take, the take-all button turns disabled.
        AppTestSupport.waitFor(() -> !takeAll.isEnabled());

        mail.dismiss();
        // The mark is checked after the dialog is dismissed, the point at which home is expected
        // to hide it.
        AppTestSupport.waitFor(() -> mark.getVisibility() == View.GONE);
    }

    @Test
    public void aTakeAllTheServerRefusesEndsItsLoading() throws Exception {
        Dialog mail = openMail(HomeTestSupport.quietHome(app));
        RecyclerView messages = mail.findViewById(R.id.rcv);
        AppTestSupport.waitFor(() -> messages.getAdapter().getItemCount() == state.mails.size());
        // the coins were taken meanwhile, on another phone: nothing is left to take
        state.mails.forEach(m -> m.taken = true);

        // The tap first shows a loading dialog. It is the latest shown dialog, recognised by
        // R.id.tv_content, and it has to close even though the server has nothing to give.
        mail.findViewById(R.id.more_layer_center_txt_base).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading.findViewById(R.id.tv_content));
        AppTestSupport.waitFor(() -> !loading.isShowing());
    }

    @Test
    public void anEmptyMailboxShowsItsEmptyStateWithoutTakeAll() throws Exception {
        // The mailbox is copied before clearing so the finally block can restore the shared list
        // for later tests.
        List<GameState.Mail> kept = new ArrayList<>(state.mails);
        state.mails.clear();
        try {
            Dialog mail = openMail(HomeTestSupport.quietHome(app));
            View empty = mail.findViewById(R.id.view_empty);
            AppTestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
            // isShown also checks the ancestors, so a take-all hidden through its parent counts as
            // not shown.
            assertFalse(mail.findViewById(R.id.more_layer_center_txt_base).isShown());
        } finally {
            state.mails.addAll(kept);
        }
    }
}
