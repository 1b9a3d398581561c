/*
 * Binds one VipPrivilegeBean per grid cell. The name and description are always set, while the
 * icon, text colours and MoreLayerTextView style depend on whether the privilege is enabled. It
 * also holds VIP_Privilege, the per-level count of unlocked privileges that VipPrivilegeFragment
 * reads.
 */
package caltetra.com.coinparty.modular.user.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.modular.user.bean.VipPrivilegeBean;

public class VipPrivilegeAdapter extends BaseRecycleViewHolderAdapter<VipPrivilegeBean, VipPrivilegeAdapter.ViewHolder> {

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, VipPrivilegeBean bean) {
        viewHolder.mTxtName.setText(bean.name);
        viewHolder.mTxtDesc.setText(bean.desc);
        // Enabled cells use bean.res, style 2 and the first colour pair; disabled cells use
        // bean.resUnable, style 17 and the second pair.
        if (bean.enable) {
            viewHolder.mMoreLayerTextView.setStyle(2);
            viewHolder.mImgIcon.setImageResource(bean.res);
            viewHolder.mTxtName.setTextColor(ContextCompat.getColor(mApplication, R.color.color_4D2FA1));
            viewHolder.mTxtDesc.setTextColor(ContextCompat.getColor(mApplication, R.color.color_8C79CE));
            // The collect-coin tip appears only on the enabled online-reward cell. The disabled
            // branch hides it too, since a holder reused for another bean would otherwise keep it
            // visible.
            viewHolder.iv_collect_coin_tip.setVisibility(bean.res == R.drawable.vip_privilege_online_reward ? View.VISIBLE : View.GONE);
        } else {

            viewHolder.iv_collect_coin_tip.setVisibility(View.GONE);

            viewHolder.mMoreLayerTextView.setStyle(17);
            viewHolder.mImgIcon.setImageResource(bean.resUnable);
            viewHolder.mTxtName.setTextColor(ContextCompat.getColor(mApplication, R.color.color_77739D));
            viewHolder.mTxtDesc.setTextColor(ContextCompat.getColor(mApplication, R.color.color_9793B4));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_vip_privilege;
    }

    /**
     * Indexed by VIP level 0 to 10, each value is how many privileges, counted from the start of
     * the fragment's lists, that level unlocks. Example: level 3 unlocks the first 9. Level 11 has
     * no entry.
     */
    public static final int[] VIP_Privilege = {1, 4, 5, 9, 9, 9, 10, 10, 10, 10, 10};

    /**
     * Looks up the cell's views once per holder and gives the description the regular typeface.
     */
    public class ViewHolder extends BaseRecycleViewHolderAdapter.BaseViewHolder {

        TextView mTxtName;
        TextView mTxtDesc;
        ImageView mImgIcon;
        MoreLayerTextView mMoreLayerTextView;
        View iv_collect_coin_tip;

        public ViewHolder(View itemView) {
            super(itemView);

            mTxtName = itemView.findViewById(R.id.txt_name);
            mTxtDesc = itemView.findViewById(R.id.txt_desc);
            mImgIcon = itemView.findViewById(R.id.img_icon);
            mMoreLayerTextView = itemView.findViewById(R.id.more_layer_bg);
            iv_collect_coin_tip = itemView.findViewById(R.id.iv_collect_coin_tip);

            FontsUtils.setTextViewTypefaceRegular(mTxtDesc);
        }
    }
}
