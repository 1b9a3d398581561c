/*
 * Binds room list entries to card views. Each card shows a thumbnail, a name and a price, and the
 * entry's status picks either a live indicator or the maintenance overlay. Coin-push lists also
 * get a pulsing header with the first portrait when the entry has portraits, a colored
 * linked-machine tag, and a mid-level inside image for level 2. The room type and level given to
 * the constructor decide which of these steps run. The ViewHolder looks up each child view once,
 * so binding only sets content.
 */
package caltetra.com.coinparty.main.game.list;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import java.util.Arrays;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import pl.droidsonroids.gif.GifImageView;

public class RoomListAdapter extends BaseRecycleViewHolderAdapter<RoomListEntity.DataBean, RoomListAdapter.ViewHolder> {

    private int mRoomType;

    private int  roomLevel;
    /**
     * Tag fill colors, created only for coin-push lists; while this is null, no linked-machine tag
     * is ever shown.
     */
    private String[] linkColors;

    public RoomListAdapter( int roomType,int level) {
        this.mRoomType = roomType;
        this.roomLevel = level;

        // 现阶段只针对 推币区
        if (mRoomType == RoomListPresenter.TYPE_MODE_PUSH_COIN){
            linkColors = new String[]{"#F53A61" ,"#EA32CF" ,"#FF9C00","#CF642F", "#359FFC"};


        }
    }

    @Override
    protected ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, RoomListEntity.DataBean dataBean) {
        ViewHelper.display(dataBean.thumb, holder.mImgRoom,R.drawable.iv_room_holder);
        // Admin and depot users see a "CS/" prefix on rooms whose useType is "1"; everyone else
        // sees the bare name.
        if(UserUtils.isAdmin(mContext) || UserUtils.isDepot(mContext)) {
            holder.mTxtName.setText(("1".equals(dataBean.useType)?"CS/" : "")+dataBean.name);
        } else {
            holder.mTxtName.setText(dataBean.name);
        }

        String strPrice = dataBean.amount;
        holder.mTxtPrice.setText( strPrice );

        // Status "1" shows the entry's portrait and an animated indicator, grab or push depending
        // on room type; any other status hides both.
        if ("1".equals(dataBean.status)) {
            holder.mImgAvatar.setVisibility(View.VISIBLE);
            ViewHelper.display(dataBean.portrait, holder.mImgAvatar, R.drawable.holder_avatar);

            holder.mGifImageView.setVisibility(View.VISIBLE);
            holder.mGifImageView.setImageResource(mRoomType == RoomListPresenter.TYPE_MODE_WAWA ? R.drawable.home_content_gif_grab : R.drawable.home_content_gif_push);
        } else {
            holder.mGifImageView.setVisibility(View.GONE);
            holder.mImgAvatar.setVisibility(View.GONE);
        }

        // Status "2" shows the maintenance overlay and hides the coin-push header and link tag;
        // every other status hides the overlay.
        if ("2".equals(dataBean.status)) {
            holder.mViewInMaintenance.setVisibility(View.VISIBLE);
            holder.iv_boss_charter_header.setVisibility(View.GONE);
            holder.stv_push_link.setVisibility(View.GONE);
        } else {
            holder.mViewInMaintenance.setVisibility(View.GONE);

            //当为推币房间的时候，
            if (mRoomType == RoomListPresenter.TYPE_MODE_PUSH_COIN) {
                // 增加沙发头像功能
                com.alibaba.fastjson.JSONArray portraits = dataBean.portraits;
                // A non-empty portraits array replaces the avatar from the status branch with its
                // first element and turns the push indicator on, whatever the status was.
                if (portraits != null && portraits.size() > 0) {
                    holder.iv_boss_charter_header.setVisibility(View.VISIBLE);
                    // The fastjson array is copied into a list only so its first element can be
                    // read.
                    List list1 = Arrays.asList(portraits.toArray());

                    holder.mImgAvatar.setVisibility(View.VISIBLE);
                    ViewHelper.display(list1.get(0), holder.mImgAvatar, R.drawable.holder_avatar);

                    holder.mGifImageView.setVisibility(View.VISIBLE);
                    holder.mGifImageView.setImageResource( R.drawable.home_content_gif_push);

                    // The sofa header pulses from 1x to 1.2x and back each second and repeats
                    // without end. A new set starts on every bind and replaces the holder's
                    // previous one.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.iv_boss_charter_header, "scaleX", 1f, 1.2f, 1f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.iv_boss_charter_header, "scaleY", 1f, 1.2f, 1f);
                    scaleX.setDuration(1000);
                    scaleY.setDuration(1000);
                    scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                    // A recycled holder may still run the set from its last bind; cancelling it
                    // keeps two pulse animations off the same view.
                    if (holder.headerAnim != null) {
                        holder.headerAnim.cancel();
                    }
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.playTogether( scaleX,scaleY);
                    holder.headerAnim = animSet;
                    animSet.start();

                }else {
                    holder.iv_boss_charter_header.setVisibility(View.GONE);
                }

                // 联动机器
                if (dataBean.linkMachineLabel > 0 && linkColors != null){
                    holder.stv_push_link.setVisibility(View.VISIBLE);
                    holder.stv_push_link.setFillColor(linkColors[(dataBean.linkMachineLabel - 1)%linkColors.length]);
                    // The label number is formatted into the push_link_tag string resource.
                    String labelStr = mContext.getString(R.string.push_link_tag ,dataBean.linkMachineLabel );
                    holder.stv_push_link.setText(labelStr);
                }else {
                    holder.stv_push_link.setVisibility(View.GONE);
                }
            }
        }

        if ( mRoomType == RoomListPresenter.TYPE_MODE_PUSH_COIN) {    //  场内推币
            // Only level 2 coin-push lists set the mid-level inside image here.
            if (roomLevel == 2) {
                holder.iv_room_list_inside.setImageResource(R.drawable.bg_room_list_inside_mid);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_room_list;
    }

    /**
     * Finds every child view once per inflated item and applies typeface style 2 to the price and
     * the link tag.
     */
    public class ViewHolder extends BaseRecycleViewHolderAdapter.BaseViewHolder  {
        private TextView mTxtName, mTxtPrice;
        private ImageView mImgRoom;
        private GifImageView mGifImageView;
        private ImageView mImgAvatar;
        private View mViewInMaintenance;   // 房间维护中

        private View iv_boss_charter_header;
        /**
         * Kept per holder so the next bind can cancel the pulse that is still running.
         */
        private AnimatorSet headerAnim;

        // 联动机
        private CommonShapeTextView stv_push_link;
        // 场内，累计奖池，的新标签
        private ImageView iv_room_list_inside;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtName = itemView.findViewById(R.id.txt_room_name);
            mTxtPrice = itemView.findViewById(R.id.txt_price);
            FontsUtils.getInstance(ApplicationEntrance.getInstance()).setTextViewTypeface(mTxtPrice, 2);
            mImgRoom = itemView.findViewById(R.id.img_room);
            mImgAvatar = itemView.findViewById(R.id.img_avatar);
            mViewInMaintenance = itemView.findViewById(R.id.img_in_maintenance);
            mGifImageView = itemView.findViewById(R.id.img_gif);
            iv_boss_charter_header = itemView.findViewById(R.id.iv_boss_charter_header);
            iv_room_list_inside = itemView.findViewById(R.id.iv_room_list_inside);

            stv_push_link = itemView.findViewById(R.id.stv_push_link);
            FontsUtils.getInstance(ApplicationEntrance.getInstance()).setTextViewTypeface(stv_push_link, 2);

        }


    }

}
