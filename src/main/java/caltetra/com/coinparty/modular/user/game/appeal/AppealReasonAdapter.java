/*
 * Binds each appeal reason to an item_appeal_reason row that shows only its type text, while the
 * reason's code stays in the data. The base adapter gets the row layout from getLayout and the
 * holder from createViewHolder, and the holder looks up its TextView once so binding only sets
 * text.
 */
package caltetra.com.coinparty.modular.user.game.appeal;

import android.view.View;
import android.widget.TextView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.appeal.AppealListEntity;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;

/**
 * 申诉原因Adapter
 */
public class AppealReasonAdapter extends BaseRecycleViewHolderAdapter<AppealListEntity.DataBean, AppealReasonAdapter.ViewHolder> {

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_appeal_reason;
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, AppealListEntity.DataBean data) {
        // Shows the same type text that AppealActivity displays and compares with "其他".
        holder.mTxt.setText(data.type);
    }

    public class ViewHolder extends BaseRecycleViewHolderAdapter.BaseViewHolder {
        private TextView mTxt;

        public ViewHolder(View view) {
            super(view);
            mTxt = (TextView) view.findViewById(R.id.txt);
        }
    }
}
