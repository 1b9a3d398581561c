package caltetra.com.coinparty.common.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a Banner, one per item: subclasses make a page view and bind an item to it.
 */
public abstract class AutoFlingPagerAdapter<T> extends PagerAdapter {

    private final List<T> mData = new ArrayList<>();

    public abstract View instantiateView(Context context);

    public abstract void bindView(T data, View view, int position);

    /**
     * The text Banner shows under the page.
     */
    public abstract String getTitle(int position);

    /**
     * Replaces the items (null empties the banner) and redraws.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = instantiateView(container.getContext());
        bindView(mData.get(position), view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt on every data change, so a new list never shows stale pages.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
