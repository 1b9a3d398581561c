/*
 * Shows a list of recharge discount tickets with one selected row. The adapter keeps a single
 * selected position in checkIndex, and each bound row compares its own position with it to pick
 * the check icon and the text colour. setCheckIndex redraws every row, so the old selection is
 * cleared and the new one is drawn in one pass. A ticket whose cardId is 0 shows a fixed "no use"
 * label instead of discount text.
 */
package caltetra.com.coinparty.modular.recharge.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.modular.recharge.bean.RechargeTicketBean;

import org.jetbrains.annotations.NotNull;

public class ChooseTicketAdapter extends MBaseRecyclerAdapter<ChooseTicketAdapter.ChooseTicketHolder, RechargeTicketBean> {

    /**
     * This is a list position, not a card id. A value that matches no row, such as -1, leaves
     * every row unchecked.
     */
    private int checkIndex;

    public ChooseTicketAdapter(int checkIndex){
        this.checkIndex = checkIndex;
    }
    @Override
    public ChooseTicketHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseTicketHolder(mInflater.inflate(R.layout.item_choose_ticket, parent, false));
    }

    @Override
    public void mOnBindViewHolder(ChooseTicketHolder holder, int position) {
        RechargeTicketBean positionData = getPositionData(position);
        holder.iv_check.setImageDrawable(ContextCompat.getDrawable(mContext, position == checkIndex ? R.drawable.recharge_ticket_check_p : R.drawable.recharge_ticket_check_n));
        if (positionData.cardId == 0){
            holder.tv_name.setText(mContext.getString(R.string.recharge_ticket_no_use));
        }else {
            // The discount goes through NumberUtils.moveLast0 and gets a "%" appended. It is then
            // placed with number into a string resource that Html.fromHtml parses, so markup in
            // that resource styles the row.
            holder.tv_name.setText(Html.fromHtml(mContext.getString(R.string.recharge_ticket_discount_item_dlg, NumberUtils.moveLast0(positionData.cardConfigDisCount) + "%", positionData.number)));
        }
        holder.tv_name.setTextColor(ContextCompat.getColor(mContext, position == checkIndex ? R.color.color_fee203 : R.color.color_CAB7FF));
    }

    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
        // A full refresh is needed because both the previously checked row and the newly checked
        // row must be rebound.
        notifyDataSetChanged();
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    class ChooseTicketHolder extends RecyclerView.ViewHolder{

        ImageView iv_check;
        TextView tv_name;

        public ChooseTicketHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
