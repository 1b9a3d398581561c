/*
 * Abstract RecyclerView adapter that keeps its rows in a list and leaves the row layout and
 * binding to subclasses through getLayout and bindView. reFreshData replaces the rows and
 * loadMoreData appends to them, and both redraw the whole list. On each bind, onBindViewHolder
 * calls bindView and then attaches a click listener and a long-click listener, which pass the
 * bound item, the view and the position to the registered listeners. Subclasses share a
 * per-position flag map, which is cleared on every non-null refresh.
 */
package caltetra.com.coinparty.common.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import caltetra.com.coinparty.common.listener.OnItemClickListener;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;

/**
 * BaseRecycleAdapter 只有点击事件的recyclerView适配器
 */

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter {
    /**
     * Backing list for all rows; getData hands out this same list, so changes made through it only
     * show after a notify call.
     */
    protected ArrayList<T> mDataList = new ArrayList<>();
    /**
     * Per-position flags kept for subclasses; getCheckMap returns this live map and initCheckMap
     * clears it.
     */
    protected Map<Integer, Boolean> mCheckMap = new HashMap<>();
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener longClickListener;

    public BaseRecycleAdapter() {
    }

    /**
     * Called by reFreshData after the new rows are copied in; the base version ignores its
     * argument and only clears the flags, so overrides can seed entries for the new rows.
     */
    public void initCheckMap(ArrayList<T> data) {
        mCheckMap.clear();
    }

    /**
     * @param data setData in adapter
     */
    public void reFreshData(List<T> data) {
        // A null list still empties the rows and notifies, but skips initCheckMap.
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
            initCheckMap(mDataList);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty list does nothing and sends no notify; otherwise the rows are appended, the
     * whole list redraws, and the flag map is left as it was.
     */
    public void loadMoreData(List<T> data) {
        if (data != null && data.size() > 0) {
            mDataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * @return the data be selected
     */
    public Map<Integer, Boolean> getCheckMap() {
        return mCheckMap;
    }

    /**
     * @return displayed data
     */
    public List<T> getData() {
        return mDataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // A null argument is ignored, so this method cannot clear a listener once one is set.
        if (onItemClickListener != null)
            this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        if (longClickListener != null)
            this.longClickListener = longClickListener;
    }

    /**
     * Long-press callback; despite its name, onItemClick receives the item, the pressed view and
     * the position it was bound at.
     */
    public interface OnItemLongClickListener<T> {
        void onItemClick(T itemEntity, View view, int position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), getLayout(), null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read once and captured by both listeners below, so a click reports the item
        // and position from this bind.
        final T itemEntity = mDataList.get(position);

        bindView(position, holder.itemView, itemEntity);

        // A subclass returning true gets no row click listener and has to wire clicks on child
        // views in bindView; the long-click listener is attached either way.
        if (!isNeedSetSonViewClick()) {
            holder.itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(final View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(itemEntity, v, position);
                }
            });
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null)
                    longClickListener.onItemClick(itemEntity, v, position);
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }


    /***********************************/
    /*****     protected method     *****/
    /***********************************/

    /**
     * RVAdapter init layout callback
     *
     * @return layout id
     */
    @LayoutRes
    protected abstract int getLayout();


    /**
     * RVAdapter bind data callback
     *
     * @param itemView bind view
     * @param t        bind data
     */
    protected abstract void bindView(int position, View itemView, T t);


    class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Hook with a default of false, which makes the whole row clickable.
     */
    protected boolean isNeedSetSonViewClick() {
        return false;
    }
}
