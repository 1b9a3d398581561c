package caltetra.com.coinparty.modular.user.card;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import caltetra.com.coinparty.AppTestSupport;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.user.UserTestSupport;
import caltetra.com.coinparty.modular.user.bean.MyTicketEntity;
import standin.GameState;

/** The cards: the unused tab lists the user's unused cards, the expired tab the expired ones. */
@RunWith(RobolectricTestRunner.class)
public class CardListActivityTest {

    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        state.cards.clear();
        state.cards.add(new GameState.Card(11, "Ten off", 1, 1, 3));
        state.cards.add(new GameState.Card(12, "Bonus coins", 5, 1, 3));
        state.cards.add(new GameState.Card(13, "Old voucher", 5, 3, -1));
    }

    /** What the tab at page lists, once its page has loaded. */
    private static List<MyTicketEntity.DataBean> listed(CardListActivity cards, int page) throws Exception {
        ViewPager pager = cards.findViewById(R.id.view_pager);
        pager.setCurrentItem(page, false);
        RecyclerView[] rcv = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            for (Fragment fragment : cards.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CardListFragment && fragment.getView() != null
                        && fragment.getArguments().getInt("bundle_all") == page) {
                    rcv[0] = fragment.getView().findViewById(R.id.rcv);
                }
            }
            return rcv[0] != null && rcv[0].getAdapter().getItemCount() > 0;
        });
        return ((CardListAdapter) rcv[0].getAdapter()).getData();
    }

    @Test
    public void eachTabListsTheCardsInItsState() throws Exception {
        CardListActivity cards = Robolectric.buildActivity(CardListActivity.class).setup().get();

        List<MyTicketEntity.DataBean> unused = listed(cards, 0);
        assertEquals(2, unused.size());
        assertEquals("Ten off", unused.get(0).cardConfigName);
        List<MyTicketEntity.DataBean> expired = listed(cards, 2);
        assertEquals(1, expired.size());
        assertEquals("Old voucher", expired.get(0).cardConfigName);
    }
}
