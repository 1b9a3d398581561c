/*
 * Renders a recharge dialog's amount options, choosing one of two row layouts from the landscape
 * flag given to the constructor. The constructor reads a stored boolean preference once, and
 * setData re-reads the user's level recharge reward, which binding treats as a percentage. Each
 * bind first sets the price, the gift badge and the base coin text, then picks one of four styles:
 * first recharge, activity, level-exclusive, or default. A style can overwrite the badge text and
 * the coin text set earlier, so the order of these steps decides what is shown.
 */
package caltetra.com.coinparty.modular.grabdoll.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.RechargeUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class RechargeDlgAdapter extends MBaseRecyclerAdapter<RechargeDlgAdapter.RechargeDlgHolder, RechargeTypeListEntity.DataBean.AmountListBean> {

    /**
     * Loaded once from shared preferences in the constructor and never refreshed; when true, gift
     * badges use the alternate string and activity rows keep the plain coin amount.
     */
    private boolean isRecommendZfb;
    private boolean isLandSpace;
    /**
     * Level bonus percentage; zero or less turns off the level bonus calculation in binding.
     */
    private int userLevelReward;

    public RechargeDlgAdapter(Context context, boolean isLandSpace) {
        isRecommendZfb = SPUtil.getBoolean(context, "SP_USER_RECOMMEND_ZFB", false);
        this.isLandSpace = isLandSpace;
    }

    @Override
    public void setData(List<RechargeTypeListEntity.DataBean.AmountListBean> data, boolean isNotify) {
        super.setData(data, isNotify);
        // Read after the list is replaced, so every setData call also picks up a changed user
        // level.
        userLevelReward = NumberUtils.getIntValue(
                UserUtils.getUserLevelRechargeReward(ApplicationEntrance.getInstance()));
    }

    @Override
    public RechargeDlgHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        // Landscape rooms get a separate item layout; both layouts must contain every id the
        // holder looks up.
        return new RechargeDlgHolder(mInflater.inflate(isLandSpace ? R.layout.item_devil_recharge_dlg :
                R.layout.item_room_recharge_dlg, null));
    }

    @Override
    public void mOnBindViewHolder(RechargeDlgHolder holder, int position) {
        RechargeTypeListEntity.DataBean.AmountListBean bean = getPositionData(position);
        int convertAmount = bean.convertAmount;
        int reward = bean.giftAmount;
        holder.tv_money.setText(mContext.getString(R.string.recharge_money_num,
                NumberUtils.moveLast0(bean.rechargeMoney)));
        // Rows flagged as level-exclusive (levelFlag 1) skip the bonus math here, because the
        // style step further down replaces their badge text with a level label.
        if (userLevelReward > 0 && bean.levelFlag != 1) {
            holder.tv_gift_amount.setVisibility(View.VISIBLE);
            if (isRecommendZfb && reward > 0) {
                holder.tv_gift_amount.setText(mContext.getString(R.string.recharge_gift_zfb_num, reward));
            } else {
                // The bonus applies to coins plus the base gift, rounded up. Example:
                // convertAmount 100, giftAmount 20, reward 10 gives 120 * 10 = 1200, then 1200 /
                // 100f = 12.0, so the badge shows 12 + 20 = 32. With 105, 0 and 5 the product is
                // 525, giving 5.25 and then 6. The product is computed in int before the float
                // division.
                int giftNum = (int) Math.ceil((convertAmount + reward) * userLevelReward / 100f);
                holder.tv_gift_amount.setText(
                        mContext.getString(R.string.recharge_gift_num, giftNum + reward));
            }
        } else if (reward > 0) {
            holder.tv_gift_amount.setVisibility(View.VISIBLE);
            holder.tv_gift_amount.setText(mContext.getString(isRecommendZfb ? R.string
                    .recharge_gift_zfb_num : R.string.recharge_gift_num, reward));
        } else {
            holder.tv_gift_amount.setVisibility(View.GONE);
        }
        // Default coin label of convertAmount alone; the first-recharge branch and non-alternate
        // activity rows overwrite it with a larger total below.
        FontsUtils.getInstance(mContext)
                .setTextViewTypeface(holder.stv_coin_amount, mContext.getString(R.string.recharge_amount_num_str,
                        String.valueOf(convertAmount)), String.valueOf
                        (convertAmount), 16);
        // Restores the pixel size captured when the holder was created, so a recycled holder that
        // showed a first-recharge row does not keep the smaller text.
        holder.tv_gift_amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.giftTextSize);
        // Each branch resets the row background, the coin label fill and colour, the price button
        // and the activity marker, because holders are reused across rows of different styles.
        if (isFirstItem(bean)) {
            holder.fl_item.setBackgroundResource(R.drawable.round_yellow_ffe927_4r);
            holder.tv_gift_amount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.doll_charge_give_first_bg));
            holder.tv_gift_amount.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            // The first-recharge label replaces whatever gift or bonus text was set above and
            // forces the badge visible, even when the earlier step hid it.
            holder.tv_gift_amount.setText(mContext.getString(R.string.recharge_first_double));
            holder.tv_gift_amount.setVisibility(View.VISIBLE);
            holder.stv_coin_amount.setFillColor("#FFF6A3");
            holder.stv_coin_amount.setTextColor(ContextCompat.getColor(mContext, R.color.text_881C08));
            holder.tv_money.setBackgroundResource(R.drawable.comm_red_btn_2r);
            holder.tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.iv_charge_activity.setVisibility(View.GONE);
            holder.iv_charge_pic.setImageResource(R.drawable.recharge_first_img_dlg);
            // The first-recharge total adds firstRechargeGift on top of coins and gift, and is
            // formatted with the integer variant of the amount string.
            int total = bean.convertAmount + bean.giftAmount + bean.firstRechargeGift;
            FontsUtils.getInstance(mContext).setTextViewTypeface(holder.stv_coin_amount,
                    mContext.getString(R.string.recharge_amount_num, total), String.valueOf(total), 16);
            // Only this branch shrinks the text size; other rows keep the layout's size.
            holder.tv_gift_amount.setTextSize(10);
        } else if (isActivity(bean)) {
            holder.fl_item.setBackgroundResource(R.drawable.round_orange_f29000_4r);
            holder.stv_coin_amount.setFillColor("#FFAA00");
            holder.stv_coin_amount.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.tv_money.setBackgroundResource(R.drawable.comm_pink_btn_2r);
            holder.tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.iv_charge_activity.setVisibility(View.VISIBLE);
            // Coins, base gift and first-recharge gift are summed; the sum selects the coin
            // picture and, when the alternate flag is off, the coin text.
            int total = bean.convertAmount + bean.giftAmount + bean.firstRechargeGift;
            holder.iv_charge_pic.setImageResource(RechargeUtils.getRechargeCoinRes(total));
            holder.tv_gift_amount.setVisibility(View.GONE);
            if (!isRecommendZfb) {
                FontsUtils.getInstance(mContext)
                        .setTextViewTypeface(holder.stv_coin_amount, mContext.getString(R.string
                                .recharge_amount_num_str, String.valueOf(total)), String.valueOf
                                (total), 16);
            }
        } else {
            if (bean.levelFlag == 1) {
                holder.tv_gift_amount.setVisibility(View.VISIBLE);
                holder.fl_item.setBackgroundResource(R.drawable.recharge_item_vip_bg);
                holder.tv_gift_amount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recharge_gift_vip_bg));
                holder.tv_gift_amount.setTextColor(ContextCompat.getColor(mContext, R.color.color_FEE202));
                holder.stv_coin_amount.setFillColor("#FFEE91");
                holder.stv_coin_amount.setTextColor(ContextCompat.getColor(mContext, R.color.text_881C08));
                holder.tv_money.setBackgroundResource(R.drawable.comm_red_btn_2r);
                holder.tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.iv_charge_activity.setVisibility(View.GONE);
                // Level-exclusive rows leave firstRechargeGift out of the total that selects the
                // picture, unlike the other branches.
                int total = bean.convertAmount + bean.giftAmount;
                holder.iv_charge_pic.setImageResource(RechargeUtils.getRechargeCoinRes(total));
                // Replaces any gift text from the earlier step with a label built from the user's
                // current level string.
                holder.tv_gift_amount.setText(mContext.getString(R.string.recharge_high_level_gift_num, UserUtils.getUserLevelStr()));
            } else {
                holder.fl_item.setBackgroundResource(R.drawable.round_blue_3d49d3_4r);
                holder.tv_gift_amount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.doll_charge_give_bg));
                holder.tv_gift_amount.setTextColor(ContextCompat.getColor(mContext, R.color.text_881C08));
                holder.stv_coin_amount.setFillColor("#505EFF");
                holder.stv_coin_amount.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.tv_money.setBackgroundResource(R.drawable.comm_yellow_btn_2r);
                holder.tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.text_881C08));
                holder.iv_charge_activity.setVisibility(View.GONE);
                int total = bean.convertAmount + bean.giftAmount + bean.firstRechargeGift;
                holder.iv_charge_pic.setImageResource(RechargeUtils.getRechargeCoinRes(total));
            }
        }
    }

    private boolean isFirstItem(RechargeTypeListEntity.DataBean.AmountListBean bean) {
        return bean.isFirstRecharge();
    }

    private boolean isActivity(RechargeTypeListEntity.DataBean.AmountListBean bean) {
        return bean.isActivity();
    }

    class RechargeDlgHolder extends RecyclerView.ViewHolder {

        CommonShapeTextView stv_coin_amount;

        TextView tv_money;

        TextView tv_gift_amount;

        View fl_item;

        ImageView iv_charge_pic;

        View iv_charge_activity;

        /**
         * Pixel size read from the inflated layout before any bind changes it; binding restores
         * this value on each bind.
         */
        float giftTextSize;

        public RechargeDlgHolder(@NonNull View itemView) {
            super(itemView);
            stv_coin_amount = itemView.findViewById(R.id.stv_coin_amount);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_gift_amount = itemView.findViewById(R.id.tv_gift_amount);
            fl_item = itemView.findViewById(R.id.fl_item);
            iv_charge_pic = itemView.findViewById(R.id.iv_charge_pic);
            iv_charge_activity = itemView.findViewById(R.id.iv_charge_activity);
            giftTextSize = tv_gift_amount.getTextSize();

            // Typeface style 0 is applied once per holder rather than on each bind; the inner
            // class reaches the adapter's context directly.
            FontsUtils.getInstance(mContext).setTextViewTypeface(stv_coin_amount, 0);
            FontsUtils.getInstance(mContext).setTextViewTypeface(tv_money, 0);
            FontsUtils.getInstance(mContext).setTextViewTypeface(tv_gift_amount, 0);

        }
    }

}
