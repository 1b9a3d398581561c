/*
 * Binds one room row per RoomListEntity.DataBean through three overrides: the layout, the holder
 * factory and the per-row bind. The holder finds its views and sets the fonts once. Each bind
 * fills the name, coin and cover, then shows as many of the four avatar slots as there are
 * portraits. Admin and depot users also see a "CS/" prefix on rooms whose useType is "1".
 */
package caltetra.com.coinparty.main.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.modular.grabdoll.entity.HallowUserEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * Binds Halloween (devil party) room rows: the name, the coin amount, the cover image, and up to
 * four player avatars with the player count when the room has anyone in it.
 */
public class HalloweenRoomListAdapter extends BaseRecycleViewHolderAdapter<RoomListEntity.DataBean, HalloweenRoomListAdapter.ViewHolder> {

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(int i, ViewHolder mHolder, RoomListEntity.DataBean data) {
        if (UserUtils.isAdmin(mContext) || UserUtils.isDepot(mContext)) {
            // Example: an admin sees "CS/" plus the shown name for a useType "1" room, while a
            // player sees the name alone. Both paths pass the name through getShowUserName with
            // 24.
            mHolder.mTxtName.setText((("1".equals(data.useType) ? "CS/" : "") + UserUtils.getShowUserName(data.name, 24)));
        } else {
            mHolder.mTxtName.setText(UserUtils.getShowUserName(data.name, 24));
        }
        mHolder.mTxtCoin.setText(data.amount);
        ViewHelper.display(data.thumb, mHolder.img_content, R.drawable.iv_room_holder);
        HallowUserEntity roomUserCountModel = data.roomUserCountModel;
        List<String> portraits = roomUserCountModel == null ? null : roomUserCountModel.portrait;
        // Rows are recycled, so every slot is set either way. With 2 portraits, slots 0 and 1 get
        // images and slots 2 and 3 are GONE. A fifth portrait or more is never drawn.
        if (portraits != null && portraits.size() > 0) {
            for (int j = 0; j < mHolder.img_users.length; j++) {
                if (j < portraits.size()) {
                    ViewHelper.display(portraits.get(j), mHolder.img_users[j], R.drawable.holder_avatar);
                    mHolder.img_users[j].setVisibility(View.VISIBLE);
                } else {
                    mHolder.img_users[j].setVisibility(View.GONE);
                }
            }
            // The number shown is the model's count field as given, not the number of avatars
            // drawn.
            mHolder.mTxtUsers.setText(String.valueOf(roomUserCountModel.count));
            mHolder.mViewUsers.setVisibility(View.VISIBLE);
        } else {
            // A null model, a null list and an empty list all hide the whole users group, count
            // included.
            mHolder.mViewUsers.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_halloween_room_list;
    }

    public class ViewHolder extends BaseRecycleViewHolderAdapter.BaseViewHolder {

        private TextView mTxtName;
        private TextView mTxtCoin;
        private TextView mTxtUsers;
        private View mViewUsers;
        private ImageView img_content;
        private ImageView[] img_users;

        public ViewHolder(View itemView) {
            super(itemView);
            mViewUsers = itemView.findViewById(R.id.lyt_users);
            mTxtName = itemView.findViewById(R.id.txt_room_name);
            mTxtCoin = itemView.findViewById(R.id.txt_coin);
            mTxtUsers = itemView.findViewById(R.id.txt_users);
            img_content = itemView.findViewById(R.id.img_content);
            // The array order is the order portraits fill the slots, and its length of 4 caps the
            // avatars.
            img_users = new ImageView[]{itemView.findViewById(R.id.img_user_0), itemView.findViewById(R.id.img_user_1),
                    itemView.findViewById(R.id.img_user_2), itemView.findViewById(R.id.img_user_3)};

            // Fonts are set once per holder here rather than on every bind.
            FontsUtils.setTextViewTypefaceRegular(mTxtCoin);
            FontsUtils.setTextViewTypefaceMedium(mTxtName);
        }
    }
}
