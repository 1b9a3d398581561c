package caltetra.com.coinparty.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list of items, with optional header and footer views around them
 * (the landscape recharge dialog puts its card views there). Subclasses create and bind the item
 * holders through mOnCreateViewHolder and mOnBindViewHolder, and may split items into view types
 * with getChildViewType; positions handed to them and to the OnItemClick are item positions,
 * headers not counted.
 */
public abstract class MBaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    /**
     * View types of header i and footer i; item view types are expected to be 0 or above.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    /**
     * Both are taken from the parent of the first holder created, so they are null before that.
     */
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mData = new ArrayList<>();
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private OnItemClick mOnItemClick;

    public abstract VH mOnCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void mOnBindViewHolder(VH holder, int position);

    /**
     * The view type of the item at that position; 0 for every item unless overridden.
     */
    public int getChildViewType(int position) {
        return 0;
    }

    public void addHeaderLandView(View view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public void addFootLandView(View view) {
        mFooters.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER - position;
        }
        int item = position - mHeaders.size();
        if (item < mData.size()) {
            return getChildViewType(item);
        }
        return TYPE_FOOTER - (item - mData.size());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
            mInflater = LayoutInflater.from(mContext);
        }
        if (viewType <= TYPE_FOOTER) {
            return (VH) new RecyclerView.ViewHolder(mFooters.get(TYPE_FOOTER - viewType)) { };
        }
        if (viewType <= TYPE_HEADER) {
            return (VH) new RecyclerView.ViewHolder(mHeaders.get(TYPE_HEADER - viewType)) { };
        }
        return mOnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        int item = position - mHeaders.size();
        if (item < 0 || item >= mData.size()) {
            return;
        }
        mOnBindViewHolder(holder, item);
        if (mOnItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clicked = holder.getAdapterPosition() - mHeaders.size();
                    if (mOnItemClick != null && clicked >= 0 && clicked < mData.size()) {
                        mOnItemClick.onItemClick(v, clicked);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mData.size() + mFooters.size();
    }

    /**
     * Replaces the items (a null list empties the adapter); notify redraws the list.
     */
    public void setData(List<T> data, boolean notify) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public T getPositionData(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
}
