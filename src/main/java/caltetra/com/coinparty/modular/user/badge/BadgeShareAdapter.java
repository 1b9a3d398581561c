/*
 * Adapter for a grid that shows only each badge's pic, with the room placeholder, in the
 * item_badge_share layout. Every cell's picture and background image are forced to a square whose
 * side is the size given to the constructor.
 */
package caltetra.com.coinparty.modular.user.badge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.badge.BadgeItemBean;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.ViewHelper;

//分享用的adapter
public class BadgeShareAdapter extends BaseRecycleViewHolderAdapter<BadgeItemBean, BadgeShareAdapter.ViewHolder> {

    /**
     * Side length in pixels applied to both images of every holder. Holders read it when they are
     * created, so it must be fixed before the adapter creates any views.
     */
    private int mSize;

    public BadgeShareAdapter(int size) {
        this.mSize = size;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, BadgeItemBean item) {
        ViewHelper.display(item.pic, holder.iv, Integer.valueOf(R.drawable.iv_room_holder));
    }

    @Override
    protected int getLayout() {
        return R.layout.item_badge_share;
    }

    class ViewHolder extends BaseViewHolder {

        ImageView iv;
        ImageView ivBG;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            ivBG = itemView.findViewById(R.id.iv_bg);
            // The existing layout params objects are edited in place, replacing the sizes from
            // item_badge_share for both images.
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            layoutParams.width = mSize;
            layoutParams.height = mSize;
            ViewGroup.LayoutParams layoutParamsBg = ivBG.getLayoutParams();
            layoutParamsBg.width = mSize;
            layoutParamsBg.height = mSize;
        }
    }
}
