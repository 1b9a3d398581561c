/*
 * Fills a RecyclerView list of auto-fire purchase options from DevilFireBean items. Each row is
 * inflated from item_auto_fire and its three text views are looked up once in the holder. Binding
 * then writes the item's coin amount, bullet count and seconds.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.modular.gameDevilCastle.bean.DevilFireBean;

public class DevilAutoFireAdapter extends MBaseRecyclerAdapter<DevilAutoFireAdapter.DevilAutoFireHolder, DevilFireBean> {


    @Override
    public DevilAutoFireHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DevilAutoFireHolder(mInflater.inflate(R.layout.item_auto_fire, parent, false));
    }

    @Override
    public void mOnBindViewHolder(DevilAutoFireHolder holder, int position) {
        // Example: amount 200, bullet 50 and autoFireSeconds 30 show as "200", "50火药" and "30s".
        DevilFireBean basData = getPositionData(position);
        holder.tv_coin_count.setText(""+basData.amount);
        holder.tv_fire_count.setText(basData.bullet+"火药");
        holder.tv_time.setText(basData.autoFireSeconds+"s");
    }

    class DevilAutoFireHolder extends RecyclerView.ViewHolder {

        TextView tv_fire_count;
        TextView tv_coin_count;
        TextView tv_time;

        /**
         * Finds the views once, so rebinding a recycled row needs no further lookups.
         */
        public DevilAutoFireHolder(@NonNull View itemView) {
            super(itemView);
            tv_fire_count = itemView.findViewById(R.id.tv_fire_count);
            tv_coin_count = itemView.findViewById(R.id.tv_coin_count);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
