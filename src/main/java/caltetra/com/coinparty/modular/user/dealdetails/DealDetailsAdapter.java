/*
 * Binds each transaction detail record into a row that shows its formatted time, its description
 * and a signed, coloured amount. The base adapter inflates rows from getLayout, wraps them with
 * createViewHolder and calls bindViewHolder for each item. The view holder looks up the three text
 * views once and sets the amount's typeface.
 */
package caltetra.com.coinparty.modular.user.dealdetails;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.deal.DollCoinDetailListEntity;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.widget.IntegralView;

public class DealDetailsAdapter extends BaseRecycleViewHolderAdapter<DollCoinDetailListEntity.DataBean, DealDetailsAdapter.ViewHolder> {

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, DollCoinDetailListEntity.DataBean data) {
        // createTime is formatted down to the second.
        viewHolder.mTxtDate.setText(DateUtils.getDateToString(data.createTime, "yyyy-MM-dd HH:mm:ss"));

        viewHolder.mTxtContent.setText(data.useDescribe);

        // Strips every sign character so the amount formatter gets only the magnitude, and each
        // branch below adds its sign back; for example "+120" is shown in green as "+" followed by
        // the formatted "120".
        String replaceStr =data.money.replace("+","").replace("-","");

        // Only a leading '+' or '-' selects a branch and its colour.
        if (data.money.startsWith("+")){
            viewHolder.mTxtDeal.setTextColor(ContextCompat.getColor(ApplicationEntrance.getInstance(), R.color.color_00C61D));

            viewHolder.mTxtDeal.setText("+"+IntegralView.getIntegralShowCount(replaceStr));
        }
        else if (data.money.startsWith("-")){
            viewHolder.mTxtDeal.setTextColor(ContextCompat.getColor(ApplicationEntrance.getInstance(), R.color.color_F96060));

            viewHolder.mTxtDeal.setText("-"+IntegralView.getIntegralShowCount(replaceStr));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_deal_details;
    }

    public class ViewHolder extends BaseViewHolder {

        private TextView mTxtDate;

        private TextView mTxtDeal;

        private TextView mTxtContent;

        public ViewHolder(View itemView) {
            super(itemView);

            mTxtDate = itemView.findViewById(R.id.txt_date);

            mTxtDeal = itemView.findViewById(R.id.txt_deal);

            mTxtContent = itemView.findViewById(R.id.txt_content);

            // Only the amount view gets the typeface selected by index 1.
            FontsUtils.getInstance(ApplicationEntrance.getInstance()).setTextViewTypeface(mTxtDeal,1);

        }
    }
}
