/*
 * Supplies the three card list pages, creating a new CardListFragment for each position. Only the
 * visible page is resumed.
 */
package caltetra.com.coinparty.modular.user.card;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class CardListViewPagerAdapter extends FragmentStatePagerAdapter {

    public CardListViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return CardListFragment.newInstance(position);
    }
    @Override
    public int getCount() {
        // Must match the three tabs and the positions 0 to 2 that CardListActivity handles.
        return 3;
    }
}
