/*
 * Keeps one Boolean per indicator dot and maps it to the dot view's selected state, with selected
 * moving the single true entry to a new position.
 */
package caltetra.com.coinparty.main.home.dialog.activity;

import android.view.View;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;

public class ActivityDialogIndicatorAdapter extends BaseRecycleViewHolderAdapter<Boolean, ActivityDialogIndicatorAdapter.ViewHolder> {

    @Override
    protected ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, Boolean item) {
        holder.mView.setSelected(item);
    }

    // 选中指定位置,取消上一个选中项
    public void selected(int position) {
        // Scans the whole list, so if several entries were true only the last is cleared. E.g.
        // [false,true,false] with selected(2) clears 1, sets 2 and refreshes both rows;
        // selected(1) would return at once.
        int last = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i)) {
                last = i;
            }
        }
        if (last != -1) {
            if (last == position) {
                return;
            }
            mList.set(last, false);
            notifyItemChanged(last);
        }

        // position must lie inside the list.
        mList.set(position, true);
        notifyItemChanged(position);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_activity_dialog_indicator;
    }

    public class ViewHolder extends BaseViewHolder {

        private View mView;

        public ViewHolder(View itemView) {
            super(itemView);

            mView = itemView.findViewById(R.id.fyt);
        }
    }
}
