/*
 * Generic adapter with a typed view holder K; subclasses supply the layout, the holder factory and
 * the bind step. Each insert and remove method updates the backing list and then sends the
 * narrowest RecyclerView notification it can. getRealPosition maps an adapter position to a list
 * index, and both binding and BaseViewHolder clicks go through it. BaseViewHolder stores its
 * view's context in the adapter and sends clicks to the single shared listener.
 */
package caltetra.com.coinparty.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;

public abstract class BaseRecycleViewHolderAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {
    protected ArrayList<T> mList = new ArrayList<>();
    protected Context mContext;
    /**
     * Application-wide context taken when the adapter is built; mContext is filled in later from
     * each BaseViewHolder's item view.
     */
    protected Context mApplication = ApplicationEntrance.getInstance();

    public void setData(List<T> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mList.add(data);
        // The first item added to an empty list triggers a full refresh; after that, an insert is
        // reported at the last index, e.g. size 3 gives notifyItemInserted(2).
        if (mList.size() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void addData(int position, T data) {
        // position must lie in 0..size, or ArrayList.add throws before any notify is sent.
        mList.add(position, data);
        notifyItemInserted(position);
    }

    public void addData(List<T> data) {
        addData(data, false);
    }

    public void addData(List<T> data, boolean refreshLast) {
        int pos = mList.size();
        mList.addAll(data);
        // refreshLast also rebinds the old last row; e.g. 5 rows plus 3 new gives
        // notifyItemChanged(4), then an insert of 3 at 5. An empty list skips the change call.
        if (pos > 0 && refreshLast) {
            notifyItemChanged(pos - 1);
        }
        notifyItemRangeInserted(pos, data.size());
    }

    public void removeData(T data) {
        for (int i = 0; i < mList.size(); i++) {
            // Matches by reference, not equals, and removes only the first match.
            if (mList.get(i) == data) {
                mList.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void removeData(int position) {
        removeData(position, false);
    }

    public void removeData(int position, boolean silent) {
        // Negative or out-of-range positions are ignored; with silent set, the row is removed
        // without a notify, so the caller has to refresh.
        if (position < 0)
            return;

        if (position < mList.size()) {
            mList.remove(position);
            if (!silent) {
                notifyItemRemoved(position);
            }
        }
    }

    public List<T> getData() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        // NO_POSITION and positions past the end both give null.
        if (position == RecyclerView.NO_POSITION) {
            return null;
        } else if (position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root's layout params resolve and
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
        return createViewHolder(itemView);
    }

    @LayoutRes
    protected abstract int getLayout();

    protected abstract K createViewHolder(View itemView);

    protected abstract void bindViewHolder(int position, K vh, T data);

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (mList.size() > 0) {
            int realPosition = getRealPosition(position);
            // A row is bound only when the mapped index is inside the list; bindViewHolder
            // receives the adapter position but the data comes from the mapped index.
            if (realPosition < mList.size()) {
                bindViewHolder(position, holder, mList.get(realPosition));
            }
        }
    }

    /**
     * Identity by default; overrides map adapter positions to list indices for both binding and
     * clicks.
     */
    public int getRealPosition(int position) {
        return position;
    }

    /**
     * One listener per adapter; each set call replaces it, and null stops click delivery.
     */
    protected BaseOnItemClickListener sOnItemClickListener;

    public void setBaseOnItemClickListener(BaseOnItemClickListener listener) {
        sOnItemClickListener = listener;
    }

    public interface BaseOnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * RecycleViewAdapter 得ViewHolder基类，只有点击事件
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);

            // Each new holder overwrites the adapter's mContext with its own view's context.
            mContext = itemView.getContext();
            itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (sOnItemClickListener != null) {

                        // getAdapterPosition can be NO_POSITION when the holder has no current
                        // position; that value still goes through getRealPosition to the listener.
                        sOnItemClickListener.onItemClick(getRealPosition(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
