/*
 * Fills a RecyclerView list of gunpowder purchase options from DevilFireBean items. Each row shows
 * the coin price in a typeface set once when the holder is made. It also shows a bullet label
 * formatted from the devil_fire_num string and passed to FontsUtils with the bullet number and
 * size 16, plus a fire icon chosen by bullet count.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.modular.gameDevilCastle.bean.DevilFireBean;

public class DevilBuyShellAdapter extends MBaseRecyclerAdapter<DevilBuyShellAdapter.DevilBuyShellHolder, DevilFireBean> {


    @Override
    public DevilBuyShellHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DevilBuyShellHolder(mInflater.inflate(R.layout.item_buy_shell, parent, false));
    }

    @Override
    public void mOnBindViewHolder(DevilBuyShellHolder holder, int position) {
        DevilFireBean basData = getPositionData(position);
        holder.tv_coin_count.setText(String.valueOf(basData.amount));
        String msg = mContext.getString(R.string.devil_fire_num , basData.bullet);
        FontsUtils.getInstance(mContext).setTextViewTypeface(holder.tv_fire_count, msg,String.valueOf(basData.bullet),16);
        holder.iv_fire.setImageDrawable(ContextCompat.getDrawable(mContext, getFireImage(basData.bullet)));
    }

    /**
     * Picks one of three icons by bullet count: 5000 gives devil_fire1, 10000 gives devil_fire2,
     * and 100000 or more gives devil_fire3.
     */
    private int getFireImage(int count){
        if(count>=100000){
            return R.drawable.devil_fire3;
        }else if(count>=10000){
            return R.drawable.devil_fire2;
        }else{
            return R.drawable.devil_fire1;
        }
    }

    class DevilBuyShellHolder extends RecyclerView.ViewHolder {

        TextView tv_fire_count;
        TextView tv_coin_count;
        ImageView iv_fire;

        public DevilBuyShellHolder(@NonNull View itemView) {
            super(itemView);
            tv_fire_count = itemView.findViewById(R.id.tv_fire_count);
            tv_coin_count = itemView.findViewById(R.id.tv_coin_count);
            iv_fire = itemView.findViewById(R.id.iv_fire);
            // The coin typeface is applied here rather than in binding because it does not depend
            // on the item.
            FontsUtils.getInstance(mContext).setTextViewTypeface(tv_coin_count,0);
        }
    }
}
