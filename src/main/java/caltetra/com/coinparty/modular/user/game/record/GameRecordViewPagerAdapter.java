/*
 * Supplies the game record tabs, one GameRecordItemFragment per type. The type list is fixed once
 * in the constructor by UserUtils.isInApply: a single type 6 tab when it returns true, and five
 * tabs otherwise.
 */
package caltetra.com.coinparty.modular.user.game.record;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class GameRecordViewPagerAdapter extends FragmentStatePagerAdapter {

    private int[] mTypes;

    public GameRecordViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (UserUtils.isInApply(ApplicationEntrance.getInstance())) {
            mTypes = new int[]{6};
        } else {
            mTypes = new int[]{3, 5, 6, 9, 10};
        }

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment. position indexes mTypes, so it stays below getCount.
        return GameRecordItemFragment.newInstance(mTypes[position]);
    }

    @Override
    public int getCount() {
        return mTypes.length;
    }
}
