/*
 * Lists room play records, showing each player's nickname, avatar and a time line. In push-coin
 * mode the time line is a formatted string that also carries the amount. Only admin or depot users
 * get a click handler on the avatar, and the handler receives the record's user id.
 */
package caltetra.com.coinparty.modular.grabdoll.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomRecordListEntity;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class RoomRecordDlgAdapter extends BaseRecycleViewHolderAdapter<RoomRecordListEntity.DataBean, RoomRecordDlgAdapter.RoomRecordHolder> {

    /**
     * Fixed at construction; chooses between the bare time text and the time-plus-money format for
     * every row.
     */
    private boolean isPushCoin;

    public RoomRecordDlgAdapter(boolean isPushCoin) {
        this.isPushCoin = isPushCoin;
    }
    @Override
    protected RoomRecordHolder createViewHolder(View itemView) {
        return new RoomRecordHolder(itemView);
    }

    @Override
    protected void bindViewHolder(int position, RoomRecordHolder holder, RoomRecordListEntity.DataBean bean) {
        holder.tv_name.setText(bean.nickName);
        String time = isPushCoin ? mContext.getString(R.string.push_coin_mun, bean.spaceTime, bean.money) : bean.spaceTime;
        holder.tv_time.setText(time);
        ViewHelper.display(bean.portrait, holder.civ_user, R.drawable.default_image);
        // The role check runs on each bind, but a handler is only attached when it passes, never
        // cleared.
        if (UserUtils.isAdmin(mContext) || UserUtils.isDepot(mContext)) {
            UserUtils.setUserHeadClick(holder.civ_user, String.valueOf(bean.userId));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_room_record_dlg;
    }

    class RoomRecordHolder extends BaseViewHolder {

        TextView tv_name;
        TextView tv_time;
        ImageView civ_user;

        FontsUtils mFontsUtils = FontsUtils.getInstance(mApplication);

        public RoomRecordHolder(@NonNull View itemView) {
            super(itemView);
            this.civ_user = itemView.findViewById(R.id.civ_user);
            this.tv_name = itemView.findViewById(R.id.tv_name);
            this.tv_time = itemView.findViewById(R.id.tv_time);

            // Typeface style 2 is applied once when the holder is created, and only to the time
            // text.
            mFontsUtils.setTextViewTypeface(tv_time, 2);
        }
    }
}
