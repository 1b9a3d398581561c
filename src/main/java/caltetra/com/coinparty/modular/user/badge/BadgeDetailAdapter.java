/*
 * Binds single badges into detail cells that show an icon, a name and a description line, with a
 * different look for achieved badges. Only flag 1 counts as achieved; any other value shows the
 * pre-achievement picture without the star or shadow.
 */
package caltetra.com.coinparty.modular.user.badge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.badge.BadgeItemBean;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.ViewHelper;

public class BadgeDetailAdapter extends BaseRecycleViewHolderAdapter<BadgeItemBean, BadgeDetailAdapter.ViewHolder> {

    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView mImgIcon;
        TextView mTvDate;
        TextView mTvName;
        ImageView mImgShadow;
        ImageView mImgStar;

        public ViewHolder(View itemView) {
            super(itemView);

            mTvName = itemView.findViewById(R.id.tv_name);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mImgIcon = itemView.findViewById(R.id.iv);
            mImgShadow = itemView.findViewById(R.id.iv_shadow);
            mImgStar = itemView.findViewById(R.id.img_star);
        }
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, BadgeItemBean item) {

        // Achieved badges use pic and show the star and shadow; all others use bfPic, with the
        // star INVISIBLE so it keeps its space and the shadow GONE.
        if (item.flag == 1) {
            //已达成
            holder.mImgStar.setVisibility(View.VISIBLE);
            holder.mImgShadow.setVisibility(View.VISIBLE);
            ViewHelper.display(item.pic, holder.mImgIcon, R.drawable.iv_room_holder);
        } else {
            holder.mImgStar.setVisibility(View.INVISIBLE);
            holder.mImgShadow.setVisibility(View.GONE);
            ViewHelper.display(item.bfPic, holder.mImgIcon, R.drawable.iv_room_holder);
        }
        // The date field shows the description text, and the name comes from getBadgeName with the
        // adapter's context.
        holder.mTvDate.setText(item.description);
        holder.mTvName.setText(item.getBadgeName(mContext));
    }

    @Override
    protected int getLayout() {
        return R.layout.item_badge_detail;
    }
}
