/*
 * Tests the coin deal list's paging against the server's deal records. Opening with 25 deals shows
 * the first page of 20. Pulling down reloads page 1 with any newer deals. Dragging up loads later
 * pages until an empty page sets the footer to "nothing more". A load-more that fails is asked for
 * again. The last test checks which deal type the recharge and points screens open.
 */
package caltetra.com.coinparty.modular.user.dealdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.exchange.UserExchangeIntegralAct;
import standin.GameServer;
import standin.GameState;
import standin.Standins;

/** The deal details list the user's coin movements, newest first, 20 a page; the recharge and points screens open them from their title bars. */
@RunWith(RobolectricTestRunner.class)
public class DealDetailsActivityTest {

    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        // Claw game is added before Recharge, so newest first it sorts after it, at the list's
        // end.
        state.coinDeals.add(deal("-30", "Claw game"));
        state.coinDeals.add(deal("+60", "Recharge"));
    }

    private static GameState.Deal deal(String money, String describe) {
        GameState.Deal deal = new GameState.Deal();
        deal.money = money;
        deal.describe = describe;
        // Every deal is stamped with the current time when built.
        deal.time = System.currentTimeMillis();
        return deal;
    }

    /** Drags the list up until the condition holds, each drag let finish. */
    private static void dragUpUntil(DealDetailsActivity deals, SmartRefreshLayout refresh, BooleanSupplier condition) throws Exception {
        // Up to ten upward drags of 400, each waited on until the refresh layout is idle again; if
        // the condition still fails, the final assert fails the test.
        for (int drag = 0; drag < 10 && !condition.getAsBoolean(); drag++) {
            AppTestSupport.drag(deals, refresh, -400);
            AppTestSupport.waitFor(() -> refresh.getState() == RefreshState.None);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the coin movements, 25 in all, once their first page of 20 is shown. */
    private DealDetailsActivity openedAtPageOne() throws Exception {
        // 23 more deals make 25 in all, so page one holds 20 and page two 5.
        for (int i = 0; i < 23; i++) {
            state.coinDeals.add(deal("-10", "Pusher game " + i));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealDetailsActivity.class)
                .putExtra("bundle_all", DealDetailsActivity.TYPE_COIN);
        DealDetailsActivity deals = Robolectric.buildActivity(DealDetailsActivity.class, intent).setup().get();
        RecyclerView list = deals.findViewById(R.id.rcv);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        return deals;
    }

    @Test
    public void listsTheCoinMovementsNewestFirstAPageAtATime() throws Exception {
        DealDetailsActivity deals = openedAtPageOne();
        SmartRefreshLayout refresh = deals.findViewById(R.id.smart_refresh_layout);
        DealDetailsAdapter adapter = (DealDetailsAdapter) ((RecyclerView) deals.findViewById(R.id.rcv)).getAdapter();

        // each pull asks for page 1 again
        for (String newest : new String[]{"Recharge 1", "Recharge 2"}) {
            state.coinDeals.add(deal("+100", newest));
            AppTestSupport.drag(deals, refresh, 600);
            AppTestSupport.waitFor(() -> newest.equals(adapter.getData().get(0).useDescribe)
                    && adapter.getItemCount() == 20 && refresh.getState() == RefreshState.None);
        }

        // the list's end loads page 2; the empty page 3 then shows there is no more
        dragUpUntil(deals, refresh, () -> adapter.getItemCount() == 27);
        assertEquals("+60", adapter.getData().get(25).money);
        assertEquals("Claw game", adapter.getData().get(26).useDescribe);
        TextView footer = ((View) refresh.getRefreshFooter()).findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
        String noMore = deals.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing);
        // Page 3 is empty, so the footer switches to the library's "nothing more" text and the
        // count stays at 27.
        dragUpUntil(deals, refresh, () -> noMore.equals(footer.getText().toString()));
        assertEquals(27, adapter.getItemCount());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        DealDetailsActivity deals = openedAtPageOne();
        SmartRefreshLayout refresh = deals.findViewById(R.id.smart_refresh_layout);
        DealDetailsAdapter adapter = (DealDetailsAdapter) ((RecyclerView) deals.findViewById(R.id.rcv)).getAdapter();

        // the server fails the first load more, the next one gets page 2
        GameServer.Endpoint coinDeals = Standins.game.endpoint("api/user/virtual/info");
        AtomicInteger failed = new AtomicInteger();
        // Every request to the endpoint now throws and is counted, so the drags stop once one
        // load-more has failed.
        Standins.game.on("api/user/virtual/info", (f, r) -> {
            failed.incrementAndGet();
            throw new IllegalStateException("down");
        });
        try {
            dragUpUntil(deals, refresh, () -> failed.get() > 0);
        } finally {
            Standins.game.on("api/user/virtual/info", coinDeals);
        }
        // With the handler restored, further drags must still reach page 2: 25 items, the last
        // being Claw game at index 24.
        dragUpUntil(deals, refresh, () -> adapter.getItemCount() == 25);
        assertEquals("Claw game", adapter.getData().get(24).useDescribe);
    }

    /** The deal details the title bar's end image of that screen opens (its type). */
    private static int dealDetailsOpenedFrom(Class<? extends Activity> screen) throws Exception {
        // Opens the screen, checks its title bar's right image is visible, taps it, and returns
        // the bundle_all of the started deal details, or -1 if none was sent.
        Activity from = Robolectric.buildActivity(screen).setup().get();
        View details = from.findViewById(R.id.iv_right_title);
        assertTrue(details.isShown());
        details.performClick();
        Intent next = AppTestSupport.nextStarted(from);
        assertEquals(DealDetailsActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("bundle_all", -1);
    }

    @Test
    public void rechargeOpensTheCoinsAndPointsExchangeThePoints() throws Exception {
        assertEquals(DealDetailsActivity.TYPE_COIN, dealDetailsOpenedFrom(RechargeActivity.class));
        assertEquals(DealDetailsActivity.TYPE_INTEGRAL, dealDetailsOpenedFrom(UserExchangeIntegralAct.class));
    }
}
