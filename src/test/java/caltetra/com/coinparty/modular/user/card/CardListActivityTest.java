/*
 * Tests the card list's tabs against the server's cards. setUp replaces the user's cards with
 * three. The listed helper switches the ViewPager to a tab and finds that tab's CardListFragment
 * by its bundle_all argument. It waits until the fragment's list has items. The test reads the
 * adapter data, and it lays out the unused list to check one card's recharge tip text.
 */
package caltetra.com.coinparty.modular.user.card;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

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

/** The cards: the unused tab lists the user's unused cards, with what each gives, the expired tab the expired ones. */
@RunWith(RobolectricTestRunner.class)
public class CardListActivityTest {

    private GameState state;

    @Before
    public void setUp() throws Exception {
        state = UserTestSupport.loggedIn();
        state.cards.clear();
        // The first two cards share a 1 in the fourth argument and appear on the unused tab (page
        // 0); the third, with 3, appears on the expired tab (page 2).
        state.cards.add(new GameState.Card(11, "Ten off", 1, 1, 3));
        state.cards.add(new GameState.Card(12, "Bonus coins", 5, 1, 3));
        state.cards.add(new GameState.Card(13, "Old voucher", 5, 3, -1));
    }

    /** The tab at page's list, once its page has loaded. */
    private static RecyclerView listed(CardListActivity cards, int page) throws Exception {
        // Switching pages without animation makes the pager create that tab's fragment right away.
        ViewPager pager = cards.findViewById(R.id.view_pager);
        pager.setCurrentItem(page, false);
        // A one-slot array lets the polling lambda hand the found list out, since it cannot assign
        // a local variable.
        RecyclerView[] rcv = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            for (Fragment fragment : cards.getSupportFragmentManager().getFragments()) {
                // Fragments for other tabs are also alive, so the match is by a created view and a
                // bundle_all equal to the page.
                if (fragment instanceof CardListFragment && fragment.getView() != null
                        && fragment.getArguments().getInt("bundle_all") == page) {
                    rcv[0] = fragment.getView().findViewById(R.id.rcv);
                }
            }
            // The list counts as loaded only once its adapter has at least one card; an empty tab
            // would time out here.
            return rcv[0] != null && rcv[0].getAdapter().getItemCount() > 0;
        });
        return rcv[0];
    }

    private static List<MyTicketEntity.DataBean> cardsOf(RecyclerView list) {
        return ((CardListAdapter) list.getAdapter()).getData();
    }

    @Test
    public void eachTabListsTheCardsInItsState() throws Exception {
        CardListActivity cards = Robolectric.buildActivity(CardListActivity.class).setup().get();

        RecyclerView unusedList = listed(cards, 0);
        List<MyTicketEntity.DataBean> unused = cardsOf(unusedList);
        assertEquals(2, unused.size());
        assertEquals("Ten off", unused.get(0).cardConfigName);
        // the coin voucher tells what it adds to a recharge
        unusedList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        unusedList.layout(0, 0, 1080, unusedList.getMeasuredHeight());
        // Position 1 is "Bonus coins", whose tip should read the recharge-bonus text with "10%".
        TextView tip = unusedList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_tip_0);
        assertEquals(cards.getString(R.string.card_list_recharge_add_coin_tip_0, "10%"), tip.getText().toString());
        List<MyTicketEntity.DataBean> expired = cardsOf(listed(cards, 2));
        assertEquals(1, expired.size());
        assertEquals("Old voucher", expired.get(0).cardConfigName);
    }
}
