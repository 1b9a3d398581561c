/*
 * Binds one voucher row per MyTicketEntity.DataBean for one of the three list pages, chosen by the
 * page position given to the constructor. bindViewHolder fills the texts from the card type, then
 * picks drawables, colors and the go button from the page position. It also attaches click
 * listeners that expand or collapse the row's detail panel through switchStatus. The expanded flag
 * is kept on the bean rather than the holder, so a recycled holder is put back in the right state
 * when it is bound again. Go button clicks are passed to the OnClickGoFoldRoomListener that the
 * owner registered.
 */
package caltetra.com.coinparty.modular.user.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.modular.user.bean.MyTicketEntity;

/**
 * 卡券列表 adapter
 */

public class CardListAdapter extends BaseRecycleViewHolderAdapter<MyTicketEntity.DataBean, CardListAdapter.ViewHolder> {
    /**
     * Page position from CardListFragment. Page 0 uses the unused-page drawables and colors and
     * shows a go button. Pages 1 and 2 use the used-page drawables and show a status stamp
     * instead.
     */
    private int mFragmentPos;
    private OnClickGoFoldRoomListener mOnClickGoFoldRoomListener;

    public CardListAdapter(int fragmentPos) {
        mFragmentPos = fragmentPos;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_card_list;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(int pos, ViewHolder viewHolder, MyTicketEntity.DataBean bean) {
        // The expiration date is formatted for every card type, before the branch on type.
        viewHolder.txtDate.setText(mApplication.getString(R.string.card_list_limit_input, bean.expirationDate));
        // Type 4 is compared as a literal here. It takes its tip and limit from the effective
        // minutes, uses the minute unit, and switches the header to vertical orientation.
        if (bean.cardConfigType == 4) {
            viewHolder.txtName.setText(mApplication.getString(R.string.card_list_name_push_coin_charter));
            viewHolder.txtTip0.setText(mApplication.getString(R.string.card_list_tip_0, bean.pushCardEffectiveMinutes));
            viewHolder.txtTip1.setText(mApplication.getString(R.string.card_list_tip_1));
            viewHolder.txtLimit.setText(bean.pushCardEffectiveMinutes);
            viewHolder.ll_header.setOrientation(LinearLayout.VERTICAL);
            viewHolder.txtLimitUnit.setText(R.string.card_list_minute);
        } else if (bean.cardConfigType == CardListPresenter.TYPE_TICKET_DISCOUNT_YUANQI) {
            viewHolder.txtName.setText(mApplication.getString(R.string.card_list_name_recharge_add_coin));
            viewHolder.txtTip0.setText(mApplication.getString(R.string.card_list_recharge_add_coin_tip_0, bean.cardConfigDisCount +"%"));
            viewHolder.txtTip1.setText(mApplication.getString(R.string.card_list_recharge_add_coin_tip_1));
            viewHolder.txtLimit.setText(bean.cardConfigDisCount);
            viewHolder.ll_header.setOrientation(LinearLayout.HORIZONTAL);
            viewHolder.txtLimitUnit.setText("%");
        } else {
            viewHolder.txtName.setText("--");
            viewHolder.txtTip0.setText("--");
            viewHolder.txtTip1.setText("--");
            viewHolder.txtLimit.setText("--");
            viewHolder.ll_header.setOrientation(LinearLayout.HORIZONTAL);
            viewHolder.txtLimitUnit.setText("");
        }
        // Read from bean.unfold, so an expansion made by switchStatus survives scrolling and
        // rebinding.
        viewHolder.mViewTip.setVisibility(bean.unfold ? View.VISIBLE : View.GONE);
        if (mFragmentPos == 0) {
            viewHolder.mViewGo.setVisibility(View.VISIBLE);
            // A new listener is set on each bind so it captures the bean now shown. The tracking
            // call runs even when no go listener is registered.
            viewHolder.mViewGo.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    BuriedPointUtils.user_coupon_allbook_go();
                    if (mOnClickGoFoldRoomListener != null) {
                        mOnClickGoFoldRoomListener.onClickGoFoldRoom(bean);
                    }
                }
            });
            // Only page 0 shows the go button. Every other page hides it and shows the status
            // stamp in its place.
            viewHolder.mImgStatus.setVisibility(View.GONE);
            viewHolder.mImgBG.setImageResource(R.drawable.card_list_unused_bg);
            viewHolder.mViewTip.setBackgroundResource(R.color.color_301F7A);
            viewHolder.txtLimit.setTextColor(ContextCompat.getColor(mApplication, R.color.white));
            viewHolder.txtName.setTextColor(ContextCompat.getColor(mApplication, R.color.white));
            viewHolder.txtDate.setTextColor(ContextCompat.getColor(mApplication, R.color.color_CAB7FF));
            viewHolder.txtLimitUnit.setTextColor(ContextCompat.getColor(mApplication, R.color.color_CAB7FF));
            viewHolder.txtDetail.setTextColor(ContextCompat.getColor(mApplication, R.color.color_CAB7FF));
            viewHolder.txtTip0.setTextColor(ContextCompat.getColor(mApplication, R.color.color_CAB7FF));
            viewHolder.txtTip1.setTextColor(ContextCompat.getColor(mApplication, R.color.color_CAB7FF));
            viewHolder.mImgFold.setImageResource(bean.unfold ? R.drawable.card_list_unused_fold : R.drawable.card_list_unused_unfold);
        } else {
            viewHolder.mViewGo.setVisibility(View.GONE);
            viewHolder.mImgStatus.setVisibility(View.VISIBLE);
            viewHolder.mImgBG.setImageResource(R.drawable.card_list_used_bg);
            // Page 1 gets the used stamp. Any other nonzero position, which here is page 2, gets
            // the expired stamp.
            viewHolder.mImgStatus.setImageResource(mFragmentPos == 1 ? R.drawable.card_list_used_status : R.drawable.card_list_expired_status);
            viewHolder.mViewTip.setBackgroundResource(R.color.color_BFB8D1);
            viewHolder.txtLimit.setTextColor(ContextCompat.getColor(mApplication, R.color.color_77739D));
            viewHolder.txtName.setTextColor(ContextCompat.getColor(mApplication, R.color.color_77739D));
            viewHolder.txtDate.setTextColor(ContextCompat.getColor(mApplication, R.color.color_9793B4));
            viewHolder.txtLimitUnit.setTextColor(ContextCompat.getColor(mApplication, R.color.color_9793B4));
            viewHolder.txtDetail.setTextColor(ContextCompat.getColor(mApplication, R.color.color_9793B4));
            viewHolder.txtTip0.setTextColor(ContextCompat.getColor(mApplication, R.color.color_9793B4));
            viewHolder.txtTip1.setTextColor(ContextCompat.getColor(mApplication, R.color.color_9793B4));
            viewHolder.mImgFold.setImageResource(bean.unfold ? R.drawable.card_list_used_fold : R.drawable.card_list_used_unfold);
        }
        // The detail text and the fold icon both toggle the same bean, so either control expands
        // or collapses the row.
        viewHolder.txtDetail.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switchStatus(bean, viewHolder);
            }
        });
        viewHolder.mImgFold.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                switchStatus(bean, viewHolder);
            }
        });
    }

    /**
     * Flips bean.unfold and updates only this holder's fold icon and detail panel in place,
     * without rebinding the row. The icon choice follows the same page rule as bindViewHolder so
     * the two stay consistent. A tracking event is recorded on every toggle.
     */
    private void switchStatus(MyTicketEntity.DataBean bean, ViewHolder viewHolder) {
        BuriedPointUtils.user_coupon_allbook_detail();
        bean.unfold = !bean.unfold;
        if (mFragmentPos == 0) {
            viewHolder.mImgFold.setImageResource(bean.unfold ? R.drawable.card_list_unused_fold : R.drawable.card_list_unused_unfold);
        } else {
            viewHolder.mImgFold.setImageResource(bean.unfold ? R.drawable.card_list_used_fold : R.drawable.card_list_used_unfold);
        }
        viewHolder.mViewTip.setVisibility(bean.unfold ? View.VISIBLE : View.GONE);
    }

    /**
     * Only one listener is held. A later call replaces the earlier one, and with null a go click
     * only records the tracking event.
     */
    public void setOnClickGoFoldRoomListener(OnClickGoFoldRoomListener on) {
        mOnClickGoFoldRoomListener = on;
    }

    public class ViewHolder extends BaseRecycleViewHolderAdapter.BaseViewHolder {
        private ImageView mImgBG;
        private TextView  txtLimit;
        private TextView  txtDate;
        private TextView  txtName;
        private TextView  txtTip0;
        private TextView  txtTip1;
        private View      mViewGo;
        private View      mViewTip;
        private TextView  txtDetail;
        private ImageView mImgFold;
        private ImageView mImgStatus;
        private TextView   txtLimitUnit;//券限额 单位
        private LinearLayout ll_header;

        /**
         * Child views are looked up and the date and limit typefaces set once per holder, so
         * bindViewHolder only changes content, colors and listeners.
         */
        public ViewHolder(View view) {
            super(view);
            txtLimit = view.findViewById(R.id.txt_limit);
            txtLimitUnit = view.findViewById(R.id.txt_limit_unit);
            txtDate = view.findViewById(R.id.txt_date);
            txtName = view.findViewById(R.id.txt_name);
            txtTip0 = view.findViewById(R.id.txt_tip_0);
            txtTip1 = view.findViewById(R.id.txt_tip_1);
            mViewGo = view.findViewById(R.id.lyt_go_use);
            mViewTip = view.findViewById(R.id.lyt_unfold);
            mImgBG = view.findViewById(R.id.img_bg);
            mImgFold = view.findViewById(R.id.img_fold);
            txtDetail = view.findViewById(R.id.txt_detail);
            mImgStatus = view.findViewById(R.id.img_status);
            ll_header = view.findViewById(R.id.ll_header);
            FontsUtils.setTextViewTypefaceRegular(txtDate);
            FontsUtils.setTextViewTypefaceBold(txtLimit);
        }
    }

    /**
     * 继续去使用 跳转 房间
     */
    public interface OnClickGoFoldRoomListener {
        void onClickGoFoldRoom(MyTicketEntity.DataBean dataBean);
    }
}
