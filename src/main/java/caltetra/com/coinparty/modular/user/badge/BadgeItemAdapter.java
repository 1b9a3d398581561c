/*
 * Binds one badge cell of the item_badge layout from a BadgeSubItemBean, using the BadgeItemBean
 * returned by its getShowData as the badge shown. The ViewHolder looks up its views once.
 * bindViewHolder then switches them between an obtained look (flag 1) and a not-yet-obtained look.
 */
package caltetra.com.coinparty.modular.user.badge;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.badge.BadgeItemBean;
import caltetra.com.coinparty.bean.badge.BadgeSubItemBean;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public class BadgeItemAdapter extends BaseRecycleViewHolderAdapter<BadgeSubItemBean, BadgeItemAdapter.ViewHolder> {

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, BadgeSubItemBean item) {
        BadgeItemBean badgeItemBean = item.getShowData();

        // Placeholder drawable used for both the obtained picture and the pre-obtain picture.
        Integer defIcon = R.drawable.iv_room_holder;
        // flag 1 is the obtained case: shadow and date are shown, the picture comes from pic and
        // the name from getBadgeName(mContext). Any other flag uses bfPic instead. It also makes
        // the date INVISIBLE, so the cell keeps its height.
        if (badgeItemBean.flag == 1) {
            holder.mImgShadow.setVisibility(View.VISIBLE);
            holder.mTvDate.setVisibility(View.VISIBLE);
            holder.mMoreLayerTextView.setVisibility(View.GONE);
            ViewHelper.display(badgeItemBean.pic, holder.mImgIcon, defIcon);
            holder.mTvName.setText(badgeItemBean.getBadgeName(mContext));
        } else {
            holder.mImgShadow.setVisibility(View.GONE);
            holder.mTvDate.setVisibility(View.INVISIBLE);
            holder.mMoreLayerTextView.setVisibility(View.VISIBLE);
            ViewHelper.display(badgeItemBean.bfPic, holder.mImgIcon, defIcon);
            // For levels 0 and 1 the raw badgeName is shown. Higher levels go through
            // getBadgeName(mContext), as obtained badges do.
            if (badgeItemBean.level == 0 || badgeItemBean.level == 1) {
                holder.mTvName.setText(badgeItemBean.badgeName);
            } else {
                holder.mTvName.setText(badgeItemBean.getBadgeName(mContext));
            }
        }
        // The date is filled on every bind, even while it is invisible, as receiveTime formatted
        // yyyy.MM.dd.
        holder.mTvDate.setText(mContext.getString(R.string.badge_got_date_item,
                DateUtils.getDateToString(badgeItemBean.receiveTime, "yyyy.MM.dd")));

        // This check settles the more-layer label and overrides the visibility set above. It shows
        // only when flag is exactly 0 and jumpUrl is non-empty, so any flag other than 0 hides it.
        if (!TextUtils.isEmpty(badgeItemBean.jumpUrl) && badgeItemBean.flag == 0) {
            holder.mMoreLayerTextView.setVisibility(View.VISIBLE);
        } else {
            holder.mMoreLayerTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_badge;
    }

    public class ViewHolder extends BaseViewHolder {

        ImageView mImgShadow;
        ImageView mImgIcon;
        TextView mTvName;
        TextView mTvDate;
        MoreLayerTextView mMoreLayerTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mMoreLayerTextView = itemView.findViewById(R.id.more_layer_tv);
            // A 2 dp bottom text margin, converted to pixels, is set once per holder rather than
            // on each bind.
            mMoreLayerTextView.setTextMarginBottom(DensityUtils.dp2px(2));
            mImgIcon = itemView.findViewById(R.id.iv);
            mImgShadow = itemView.findViewById(R.id.iv_shadow);
        }
    }
}
