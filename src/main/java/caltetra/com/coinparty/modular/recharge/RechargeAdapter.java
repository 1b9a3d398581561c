/*
 * Binds recharge product entries into list cells that show the price, coin amount, coin image and
 * a bonus label. The gift label text depends on two adapter-wide values: the isRecommendZfb flag,
 * read from shared preferences once in the constructor, and the user's level reward percentage,
 * re-read on every setData call. Binding then picks one of three styles: activity, VIP (levelFlag
 * 1) or plain. Each style overwrites visibility and text set earlier in the same bind, so the gift
 * block must run before the style block.
 */
package caltetra.com.coinparty.modular.recharge;

import android.content.Context;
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

public class RechargeAdapter extends MBaseRecyclerAdapter<RechargeAdapter.RechargeHolder, RechargeTypeListEntity.DataBean.AmountListBean> {

    //是否是支付宝特惠商品
    private boolean isRecommendZfb;
    /**
     * Percentage bonus for the user's level, parsed to an int; zero or less turns off the
     * level-based gift text.
     */
    private int userLevelReward;

    public RechargeAdapter(Context context) {
        // Read only here, so a later change to the preference shows up only in a newly built
        // adapter.
        isRecommendZfb = SPUtil.getBoolean(context, "SP_USER_RECOMMEND_ZFB", false);
    }

    @Override
    public void setData(List<RechargeTypeListEntity.DataBean.AmountListBean> data, boolean goodNotify) {
        super.setData(data, goodNotify);
        // Refreshed after every data load, so the gift figures follow the user's current level.
        userLevelReward = NumberUtils.getIntValue(UserUtils.getUserLevelRechargeReward(ApplicationEntrance.getInstance()));
    }

    @Override
    public RechargeHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeHolder(mInflater.inflate(R.layout.item_recharge, null));
    }

    @Override
    public void mOnBindViewHolder(RechargeHolder holder, int position) {
        RechargeTypeListEntity.DataBean.AmountListBean rechargeAmountInfo = getPositionData(position);
        // convertAmount is the base coin count and giftAmount the extra coins; both feed the gift
        // text and the coin label below.
        int amount = rechargeAmountInfo.convertAmount;
        int giftVal = rechargeAmountInfo.giftAmount;
        holder.tv_money.setText(mContext.getString(R.string.recharge_money_num, NumberUtils.moveLast0(rechargeAmountInfo.rechargeMoney)));
        //区分正常赠送，还是VIP赠送显示
        if(userLevelReward > 0 && rechargeAmountInfo.levelFlag != 1){
            holder.tv_gift_amount.setVisibility(View.VISIBLE);
            if(isRecommendZfb && giftVal > 0){
                holder.tv_gift_amount.setText(mContext.getString(R.string.recharge_gift_zfb_num, giftVal));
            }else{
                // The reward is the rounded-up percentage of base plus gift coins. For example,
                // amount 50, gift 5 and reward 3 give 55*3 = 165, then 165/100f = 1.65, and ceil
                // gives 2, so the label shows 2 + 5 = 7. The multiply is done in int before the
                // float divide.
                int rewardNum = (int) Math.ceil((amount + giftVal) * userLevelReward / 100f);
                holder.tv_gift_amount.setText(mContext.getString(R.string.recharge_gift_num,rewardNum + giftVal));
            }
        }else{
            if(giftVal > 0){
                holder.tv_gift_amount.setVisibility(View.VISIBLE);
                holder.tv_gift_amount.setText(mContext.getString(isRecommendZfb
                                ? R.string.recharge_gift_zfb_num
                                : R.string.recharge_gift_num,
                        giftVal));
            }else{
                // Hidden explicitly because holders are reused and may still show a previous
                // item's label.
                holder.tv_gift_amount.setVisibility(View.GONE);
            }
        }


        // The coin label is written first with the base amount; the activity branch may overwrite
        // it with base plus gift.
        FontsUtils.getInstance(mContext).setTextViewTypeface(holder.stv_coin_amount,
                mContext.getString(R.string.recharge_amount_num_str, String.valueOf(amount)),
                String.valueOf(amount),
                16);

        holder.iv_charge_pic.setImageResource(RechargeUtils.getRechargeCoinRes(rechargeAmountInfo.convertAmount));
        //根据不同活动样式，处理背景
        if (isActivityItem(rechargeAmountInfo)) {
            holder.fl_item.setBackgroundResource(R.drawable.round_orange_f29000_4r);
            holder.stv_coin_amount.setFillColor("#FFAA00");
            holder.stv_coin_amount.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.tv_money.setBackgroundResource(R.drawable.comm_pink_btn_2r);
            holder.tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.iv_charge_activity.setVisibility(View.VISIBLE);
            // Activity items hide the gift label even if the block above made it visible; the
            // bonus goes into the coin count instead.
            holder.tv_gift_amount.setVisibility(View.GONE);
            //非支付宝特惠商品，把赠送币计入显示的币数
            if(!isRecommendZfb && giftVal > 0){
                //计算商品赠送币数量
                int activityAmount = amount + giftVal;
                FontsUtils.getInstance(mContext).setTextViewTypeface(holder.stv_coin_amount,
                        mContext.getString(R.string.recharge_amount_num_str, String.valueOf(activityAmount)),
                        String.valueOf(activityAmount),
                        16);

            }
        } else if (rechargeAmountInfo.levelFlag == 1) {//如果当前商品命中VIP活动显示
            // For VIP items, the gift text set by the block above is replaced with the user's
            // level string.
            holder.tv_gift_amount.setVisibility(View.VISIBLE);
            holder.fl_item.setBackgroundResource(R.drawable.recharge_item_vip_bg);
            holder.tv_gift_amount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recharge_gift_vip_bg));
            holder.tv_gift_amount.setTextColor(ContextCompat.getColor(mContext, R.color.color_FEE202));
            holder.stv_coin_amount.setFillColor("#FFEE91");
            holder.stv_coin_amount.setTextColor(ContextCompat.getColor(mContext, R.color.text_881C08));
            holder.tv_money.setBackgroundResource(R.drawable.comm_red_btn_2r);
            holder.tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.iv_charge_activity.setVisibility(View.GONE);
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
        }
    }

    private boolean isActivityItem(RechargeTypeListEntity.DataBean.AmountListBean rechargeAmountInfo) {
        return rechargeAmountInfo.isActivity();
    }

    /**
     * An inner class so it can use the adapter's mContext; fonts are applied once per created
     * holder, not on each bind.
     */
    class RechargeHolder extends RecyclerView.ViewHolder {
        private View fl_item;
        private View iv_charge_activity;
        CommonShapeTextView stv_coin_amount;
        TextView tv_money, tv_gift_amount;
        ImageView iv_charge_pic;

        public RechargeHolder(@NonNull View itemView) {
            super(itemView);
            stv_coin_amount = itemView.findViewById(R.id.stv_coin_amount);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_gift_amount = itemView.findViewById(R.id.tv_gift_amount);
            iv_charge_pic = itemView.findViewById(R.id.iv_charge_pic);
            fl_item = itemView.findViewById(R.id.fl_item);
            iv_charge_activity = itemView.findViewById(R.id.iv_charge_activity);

            FontsUtils.getInstance(mContext).setTextViewTypeface(stv_coin_amount, 0);
            FontsUtils.getInstance(mContext).setTextViewTypeface(tv_money, 0);
            FontsUtils.getInstance(mContext).setTextViewTypeface(tv_gift_amount, 0);
        }
    }
}
