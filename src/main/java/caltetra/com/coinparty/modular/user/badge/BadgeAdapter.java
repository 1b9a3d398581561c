/*
 * Lists badge groups; each row shows a title and a three-column grid of its sub items through a
 * nested BadgeItemAdapter. A tap inside a grid becomes a group and child position pair for the
 * listener given to setOnClickBadgeListener.
 */
package caltetra.com.coinparty.modular.user.badge;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.badge.BadgeWrapBean;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;

public class BadgeAdapter extends BaseRecycleViewHolderAdapter<BadgeWrapBean, BadgeAdapter.ViewHolder> {

    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        TextView mTvTitle;
        RecyclerView mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.txt_title);
            mRecyclerView = itemView.findViewById(R.id.rv);
            mRecyclerView.setNestedScrollingEnabled(false);
            // Nested scrolling is turned off on the inner grid, and each grid has three fixed
            // columns.
            mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        }
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, BadgeWrapBean item) {

        BadgeItemAdapter tempAdapter;
        // A recycled holder keeps its grid adapter, so only a new holder gets a new
        // BadgeItemAdapter; in both cases setData replaces the items for this row.
        if (holder.mRecyclerView.getAdapter() instanceof BadgeItemAdapter) {
            tempAdapter = (BadgeItemAdapter) holder.mRecyclerView.getAdapter();
        } else {
            tempAdapter = new BadgeItemAdapter();
            holder.mRecyclerView.setAdapter(tempAdapter);
        }
        holder.mTvTitle.setText(item.titleRes);

        tempAdapter.setData(item.subItemBeans);

        // The group position is read from the holder at tap time, not taken from position, so it
        // follows later moves; it can be -1 if the holder is no longer bound, and taps before a
        // listener is set are dropped.
        tempAdapter.setBaseOnItemClickListener(position1 -> {

            if (mOnClickBadgeListener != null) {
                mOnClickBadgeListener.onClick(holder.getBindingAdapterPosition(), position1);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.item_badge_wrap;
    }

    public interface OnClickBadgeListener {
        void onClick(int groupPos, int childPos);
    }

    private OnClickBadgeListener mOnClickBadgeListener;

    public void setOnClickBadgeListener(OnClickBadgeListener onClickBadgeListener) {
        mOnClickBadgeListener = onClickBadgeListener;
    }
}
