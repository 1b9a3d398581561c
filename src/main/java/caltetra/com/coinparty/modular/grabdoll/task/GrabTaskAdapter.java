/*
 * Binds a list of GrabTaskProgressBean items to rows that each hold a doll image and a connector
 * line. Each item's selected flag picks the doll drawable and the line colour, and the final row
 * hides its line.
 */
package caltetra.com.coinparty.modular.grabdoll.task;

import android.view.View;
import android.widget.ImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.modular.grabdoll.bean.GrabTaskProgressBean;

public class GrabTaskAdapter extends BaseRecycleViewHolderAdapter<GrabTaskProgressBean, GrabTaskAdapter.ViewHolder> {

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, GrabTaskProgressBean entity) {
        // Both branches set visibility because holders are reused. With 5 items only position 4
        // hides its line, and a reused holder moved to position 2 shows its line again.
        if (position == getItemCount() - 1) {
            holder.mIvLine.setVisibility(View.GONE);
        } else {
            holder.mIvLine.setVisibility(View.VISIBLE);
        }

        if (entity.selected) {
            holder.mIvDoll.setImageResource(R.drawable.grab_task_doll_got);
            holder.mIvLine.setImageResource(R.color.color_FEE202);
        } else {
            holder.mIvDoll.setImageResource(R.drawable.grab_task_doll);
            holder.mIvLine.setImageResource(R.color.color_white_trans_30);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_grab_task;
    }

    public class ViewHolder extends BaseRecycleViewHolderAdapter.BaseViewHolder {

        ImageView mIvDoll;
        ImageView mIvLine;

        /**
         * Looks up both images once per holder, so binding does not search the view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mIvDoll = itemView.findViewById(R.id.iv_doll);
            mIvLine = itemView.findViewById(R.id.iv_line);
        }
    }
}
