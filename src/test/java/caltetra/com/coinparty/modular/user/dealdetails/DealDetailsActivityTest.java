package caltetra.com.coinparty.modular.user.dealdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.deal.DollCoinDetailListEntity;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.exchange.UserExchangeIntegralAct;
import standin.GameState;

/** The deal details list the user's coin movements, newest first; the recharge and points screens open them from their title bars. */
@RunWith(RobolectricTestRunner.class)
public class DealDetailsActivityTest {

    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        state.coinDeals.add(deal("-30", "Claw game"));
        state.coinDeals.add(deal("+60", "Recharge"));
    }

    private static GameState.Deal deal(String money, String describe) {
        GameState.Deal deal = new GameState.Deal();
        deal.money = money;
        deal.describe = describe;
        deal.time = System.currentTimeMillis();
        return deal;
    }

    @Test
    public void listsTheCoinMovementsNewestFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DealDetailsActivity.class)
                .putExtra("bundle_all", DealDetailsActivity.TYPE_COIN);
        DealDetailsActivity deals = Robolectric.buildActivity(DealDetailsActivity.class, intent).setup().get();
        RecyclerView rcv = deals.findViewById(R.id.rcv);
        AppTestSupport.waitFor(() -> rcv.getAdapter().getItemCount() == 2);

        List<DollCoinDetailListEntity.DataBean> listed = ((DealDetailsAdapter) rcv.getAdapter()).getData();
        assertEquals("+60", listed.get(0).money);
        assertEquals("Claw game", listed.get(1).useDescribe);
    }

    /** The deal details the title bar's end image of that screen opens (its type). */
    private static int dealDetailsOpenedFrom(Class<? extends Activity> screen) throws Exception {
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
