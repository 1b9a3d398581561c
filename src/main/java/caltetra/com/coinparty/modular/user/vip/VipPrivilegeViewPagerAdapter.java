/*
 * Supplies one VipPrivilegeFragment per pager position, with the position being the VIP level
 * shown. The page count is the user's level plus two, capped at MAX_LEVEL.
 */
package caltetra.com.coinparty.modular.user.vip;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class VipPrivilegeViewPagerAdapter extends FragmentStateAdapter {
    public VipPrivilegeViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return VipPrivilegeFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        // Re-read on every call. Example: level 3 gives 5 pages (0 to 4), and level 10 gives
        // min(11, 12) = 11.
        return Math.min(VipPrivilegeActivity.MAX_LEVEL, UserUtils.getUserLevel(ApplicationEntrance.getInstance()) + 2);
    }
}
