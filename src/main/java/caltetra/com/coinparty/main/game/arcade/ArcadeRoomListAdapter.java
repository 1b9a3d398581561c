/*
 * Binds arcade room rows from RoomListEntity.DataBean items into the item_arcade_room_list layout.
 * The base adapter hands each inflated row to createViewHolder and calls bindViewHolder per
 * position. The holder looks up its views and sets fonts once, and each bind rewrites the name,
 * coin amount, thumbnail and player strip.
 */
package caltetra.com.coinparty.main.game.arcade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.modular.grabdoll.entity.HallowUserEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class ArcadeRoomListAdapter extends BaseRecycleViewHolderAdapter<RoomListEntity.DataBean, ArcadeRoomListAdapter.ViewHolder> {

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(int i, ViewHolder mHolder, RoomListEntity.DataBean data) {
        // Admin and depot accounts see a "CS/" prefix on rooms whose useType is "1"; an admin then
        // sees "CS/" plus the name from getShowUserName with limit 24, while a regular user sees
        // only that name.
        if (UserUtils.isAdmin(mContext) || UserUtils.isDepot(mContext)) {
            mHolder.mTxtName.setText((("1".equals(data.useType) ? "CS/" : "") + UserUtils.getShowUserName(data.name, 24)));
        } else {
            mHolder.mTxtName.setText(UserUtils.getShowUserName(data.name, 24));
        }
        mHolder.mTxtCoin.setText(data.amount);
        ViewHelper.display(data.thumb, mHolder.img_content, R.drawable.iv_room_holder);
        HallowUserEntity roomUserCountModel = data.roomUserCountModel;
        // The strip shows the first portrait only when the count model exists and its portrait
        // list is non-empty, and portrait must be non-null whenever the model is present.
        // Otherwise the strip is set GONE, so a recycled row does not keep the previous room's
        // avatar.
        if (roomUserCountModel != null && roomUserCountModel.portrait.size() > 0) {
            ViewHelper.display(data.roomUserCountModel.portrait.get(0), mHolder.img_avatar, R.drawable.holder_avatar);
            mHolder.mViewUsers.setVisibility(View.VISIBLE);
        } else {
            mHolder.mViewUsers.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_arcade_room_list;
    }

    public class ViewHolder extends BaseRecycleViewHolderAdapter.BaseViewHolder {


        private TextView mTxtName;
        private TextView mTxtCoin;
        private View mViewUsers;
        private ImageView img_content;
        private ImageView img_avatar;

        public ViewHolder(View itemView) {
            super(itemView);

            mViewUsers = itemView.findViewById(R.id.fyt_player);
            mTxtName = itemView.findViewById(R.id.txt_room_name);
            mTxtCoin = itemView.findViewById(R.id.txt_coin);
            img_content = itemView.findViewById(R.id.img_content);
            img_avatar = itemView.findViewById(R.id.img_avatar);

            // Typefaces are set here rather than in bindViewHolder because they stay on the view
            // across rebinds.
            FontsUtils.setTextViewTypefaceRegular(mTxtCoin);
            FontsUtils.setTextViewTypefaceMedium(mTxtName);
        }
    }

}
