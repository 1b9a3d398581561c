/*
 * Wraps another adapter and forwards view creation, binding, item count, view types, ids, attach
 * and detach callbacks and observer registration to it, while animating each item view as it is
 * attached to the window. Subclasses supply the Animator array for a given item view.
 * mLastPosition records the last animated position and stops earlier rows from replaying their
 * animation while isFirstOnly is true or canShowAnim is false.
 */
package caltetra.com.coinparty.common.base;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimationAdapter<T, K extends RecyclerView.ViewHolder> extends BaseRecycleViewHolderAdapter<T, K> {
    private BaseRecycleViewHolderAdapter<T, K> mAdapter;
    private int mDuration = 500;

    private int mDurationLong = 800;
    private Interpolator mInterpolator;
    /**
     * Starts at -1 so that position 0 counts as not yet animated.
     */
    private int mLastPosition = -1;
    private boolean canShowAnim = true;
    private boolean isFirstOnly = true;

    public AnimationAdapter(BaseRecycleViewHolderAdapter<T, K> adapter) {
        this.mInterpolator = new LinearInterpolator();
        this.mAdapter = adapter;
    }

    protected abstract Animator[] getAnimators(View view);

    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.mAdapter.onCreateViewHolder(parent, viewType);
    }

    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers are registered both here and on the wrapped adapter, so change notifications
        // raised by either one reach the RecyclerView.
        super.registerAdapterDataObserver(observer);
        this.mAdapter.registerAdapterDataObserver(observer);
    }

    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        this.mAdapter.unregisterAdapterDataObserver(observer);
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        this.mAdapter.onViewAttachedToWindow(holder);
        // A list with exactly one item never animates.
        if (getItemCount() == 1) {
            return;
        }

        int position = holder.getAdapterPosition();
        // When isFirstOnly is true or canShowAnim is false, a position at or below the last
        // animated one is skipped, so scrolling back does not replay it. New positions above
        // mLastPosition still animate even while canShowAnim is false.
        if ((this.isFirstOnly || !this.canShowAnim) && position <= this.mLastPosition) {
            return;
        }

        for (Animator anim : getAnimators(holder.itemView)) {
            // Positions 1, 4, 7 and so on (position % 3 == 1) use mDurationLong (800 ms by
            // default) and all others use mDuration (500 ms), which staggers neighbouring rows.
            anim.setDuration((position % 3 == 1) ? mDurationLong : mDuration).start();
            anim.setInterpolator(this.mInterpolator);
        }
        this.mLastPosition = position;
    }

    public void onViewDetachedFromWindow(@NonNull K holder) {
        super.onViewDetachedFromWindow(holder);
        this.mAdapter.onViewDetachedFromWindow(holder);
    }

    public void onBindViewHolder(@NonNull K holder, int position) {
        this.mAdapter.onBindViewHolder(holder, position);
    }

    public void onViewRecycled(@NonNull K holder) {
        this.mAdapter.onViewRecycled(holder);
        // The wrapped adapter is told about the recycled holder before this adapter's own handling
        // runs.
        super.onViewRecycled(holder);
    }

    public int getItemCount() {
        return this.mAdapter.getItemCount();
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.mInterpolator = interpolator;
    }

    /**
     * Treats every position up to start as already animated, so only rows after it animate on
     * first attach.
     */
    public void setStartPosition(int start) {
        this.mLastPosition = start;
    }

    public void setFirstOnly(boolean firstOnly) {
        this.isFirstOnly = firstOnly;
    }

    public int getItemViewType(int position) {
        return this.mAdapter.getItemViewType(position);
    }

    public RecyclerView.Adapter<K> getWrappedAdapter() {
        return this.mAdapter;
    }

    public long getItemId(int position) {
        return this.mAdapter.getItemId(position);
    }


    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

}
