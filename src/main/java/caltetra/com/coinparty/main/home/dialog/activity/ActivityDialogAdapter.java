/*
 * Feeds a fixed list of activity-dialog fragments to a ViewPager2, using each fragment's hashCode
 * as its item id so that removed pages are recognised and their state dropped.
 */
package caltetra.com.coinparty.main.home.dialog.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityDialogAdapter extends FragmentStateAdapter {

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Built in the constructor from the same hashCodes getItemId returns, and kept in step with
     * mFragments.
     */
    private List<Long> pageId;

    public ActivityDialogAdapter(@NonNull FragmentActivity fragmentActivity, List<BaseActivityDialogFragment> fragments) {
        super(fragmentActivity);

        mFragments.addAll(fragments);
        pageId = new ArrayList<>();
        for (BaseActivityDialogFragment dialogFragment : fragments) {
            pageId.add((long) dialogFragment.hashCode());
        }

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    /**
     * Fragments not in the list are ignored.
     */
    public void removeFragment(Fragment fragment) {
        int i = mFragments.indexOf(fragment);
        if (i > -1) {
            removeFragment(i);
        }
    }

    /**
     * Both lists must shrink together, since containsItem checks pageId while getItemId reads
     * mFragments; otherwise a removed page's id would still be reported as present.
     */
    public void removeFragment(int i) {
        mFragments.remove(i);
        pageId.remove(i);
        // Refreshes pages from the removed index onward, then the whole set.
        notifyItemRangeChanged(i, mFragments.size());
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Matches the value stored in pageId for the same fragment.
        return mFragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        return pageId.contains(itemId);
    }
}
