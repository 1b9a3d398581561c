package caltetra.com.coinparty.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.rollingtextview.RollingTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.IntegralView;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import caltetra.com.coinparty.modular.user.vip.VipPrivilegeFragment;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import standin.GameState;
import standin.Standins;

/** Collecting online coins on home: time online fills the pot, opening it pays the coins out. */
@RunWith(RobolectricTestRunner.class)
public class CollectCoinTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final GameState state = Standins.state;
    /** The clock home's one-second online ticker runs on. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        HomeTestSupport.logIn(app);
        // a level-1 user, as the app stored at the last login
        state.level = 1;
        UserUtils.setUserLevel(app, 1);
        // Both pot fields are zeroed so that coins an earlier test left in the pot cannot count
        // here.
        state.potCoins = 0;
        state.potOpenedLevel = 0;
        // This must be set before home opens. The hook takes effect when the computation scheduler
        // is asked for, so a ticker built earlier would keep running on real time.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        HomeTestSupport.closeAll();
        // Resetting the hooks gives later tests the real schedulers back.
        RxJavaHooks.reset();
        state.level = 0;
    }

    @Test
    public void timeOnlineFillsThePotAndOpeningItPaysTheBalance() throws Exception {
        MainActivity home = HomeTestSupport.open(MainActivity.class, new Intent(app, MainActivity.class));
        AppTestSupport.waitFor(() -> home.getCollectionCoinBean() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lyt_collect_coin).getVisibility());

        // a level-1 user's online time goes to the pot each LEVEL_COLLECTION_COIN_ONLINE_DURATION[1]
        // seconds, counted by a one-second ticker on the main thread
        int duration = VipPrivilegeFragment.LEVEL_COLLECTION_COIN_ONLINE_DURATION[1];
        int[] seconds = {0};
        AppTestSupport.waitFor(() -> {
            if (seconds[0] < duration) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                seconds[0]++;
            }
            return state.potCoins > 0;
        });
        // The pot must hold exactly one period's online coins, no more.
        assertEquals(state.potOnlineCoins, state.potCoins);
        RollingTextView potAmount = home.findViewById(R.id.txt_collect_coin);
        AppTestSupport.waitFor(() -> String.valueOf(state.potOnlineCoins).equals(potAmount.getText().toString()));

        long before = state.coins;
        home.findViewById(R.id.gif_collect_coin).performClick();
        // The dialog is found by its rotating background, and tapping its img_bg claims the pot.
        HomeTestSupport.shownDialog(R.id.img_bg_rotate).findViewById(R.id.img_bg).performClick();
        AppTestSupport.waitFor(() -> state.potCoins == 0);
        // The balance must rise by exactly the pot's amount.
        assertEquals(before + state.potOnlineCoins, state.coins);
        TextView balance = home.findViewById(R.id.view_coin_amount).findViewById(R.id.txt);
        // The balance is compared in IntegralView's display format, not as the raw number.
        AppTestSupport.waitFor(() -> IntegralView.getIntegralShowCount(String.valueOf(state.coins)).equals(balance.getText().toString()));
    }
}
