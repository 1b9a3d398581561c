/*
 * PagerAdapter whose pages are the given views themselves, each returned as its own key.
 * instantiateItem moves a view into the pager container, and destroyItem leaves it attached, so a
 * view can still have a parent when it is requested again.
 */
package caltetra.com.coinparty.common.widget.ScaleBanner;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScaleBannerAdapter extends PagerAdapter {

    private List<View> mViewList = new ArrayList<>();

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View iv = mViewList.get(position);
        // A view can have only one parent, so it is detached from wherever it sits before being
        // added; otherwise addView would throw IllegalStateException.
        ViewParent parent = iv.getParent();
        if (parent != null) {
            ViewGroup vg = (ViewGroup) parent;
            vg.removeView(iv);
        }
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the view itself as the key.
        return view == object;
    }

    public void setData(List<View> list) {
        mViewList = list;
        // Stores the given list itself, not a copy, then tells the pager that the count may have
        // changed.
        notifyDataSetChanged();
    }
}
