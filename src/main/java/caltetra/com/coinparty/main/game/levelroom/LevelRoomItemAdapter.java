/*
 * Renders the level room tiles from LevelRoomListEntity items, all inflated from item_level_room
 * with one holder type. mOnBindViewHolder picks the icon, the name background and the lock and
 * pool sections from item.type. Each branch writes every visibility, so a recycled holder carries
 * nothing over. Mid rooms also hook their pool counter onto one looping ValueAnimator, kept in the
 * adapter until resetPoolAnim cancels it.
 */
package caltetra.com.coinparty.main.game.levelroom;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.common.utils.FontsUtils;

import org.jetbrains.annotations.NotNull;

public class LevelRoomItemAdapter extends MBaseRecyclerAdapter<LevelRoomItemAdapter.LevelRoomItemHolder, LevelRoomListEntity> {

    /**
     * Room type codes compared against LevelRoomListEntity.type in the bind.
     */
    public static final int TYPE_LEVEL_ROOM_HIGH = 3;
    public static final int TYPE_LEVEL_ROOM_NEW = 0;
    public static final int TYPE_LEVEL_ROOM_PRIMARY = 1;
    public static final int TYPE_LEVEL_ROOM_MID = 2;

    /**
     * Shared by all mid-room pool counters; created on the first qualifying bind and null again
     * after resetPoolAnim.
     */
    private ValueAnimator animator;

    @Override
    public LevelRoomItemHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LevelRoomItemHolder(mInflater.inflate(R.layout.item_level_room, parent, false));
    }

    @Override
    public void mOnBindViewHolder(LevelRoomItemHolder holder, int position) {
        LevelRoomListEntity item = getPositionData(position);
        if (item.type == TYPE_LEVEL_ROOM_HIGH) {
            // High rooms are always shown locked, with no unlock progress text and no pool. The
            // name is INVISIBLE rather than GONE, so it still takes its layout space.
            holder.group_lock.setVisibility(View.VISIBLE);
            holder.tv_lock_num.setVisibility(View.GONE);
            holder.ll_mid_pool.setVisibility(View.GONE);
            holder.iv_icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.push_level_room_high));
            holder.tv_name.setVisibility(View.INVISIBLE);
        } else if (item.type == TYPE_LEVEL_ROOM_MID) {
            int status = item.status;
            // Only status 1 hides the lock; any other status shows the lock group together with
            // the progress text.
            if (status == 1) {
                holder.group_lock.setVisibility(View.GONE);
                holder.tv_lock_num.setVisibility(View.GONE);
            } else {
                holder.group_lock.setVisibility(View.VISIBLE);
                holder.tv_lock_num.setVisibility(View.VISIBLE);
                // The string resource receives the primary-level count first and the target count
                // second, for example 30 and then 100.
                holder.tv_lock_num.setText(mContext.getString(R.string.push_prize_pool_room_mid_unlock_integral, item.inPrimaryLevelHavePushOutNum,item.enterMiddleLevelShouldPushOutNum));
                FontsUtils.setTextViewTypefaceMedium(holder.tv_lock_num);
            }
            FontsUtils.setTextViewTypefaceBold(holder.tv_pool_num);
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_name.setBackgroundResource(R.drawable.push_level_mid);
            holder.ll_mid_pool.setVisibility(View.VISIBLE);
            holder.iv_icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.push_level_room_mid));

            // The counter is only animated once the shared poolSumNumber is positive; with 0, the
            // text view is left as the layout or an earlier bind left it.
            if (PushPoolNumUpdateListener.poolSumNumber > 0) {
                startPoolAnim(holder.tv_pool_num);
            }
        } else if (item.type == TYPE_LEVEL_ROOM_PRIMARY) {
            holder.group_lock.setVisibility(View.GONE);
            holder.tv_lock_num.setVisibility(View.GONE);
            holder.ll_mid_pool.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_name.setBackgroundResource(R.drawable.push_level_primary);
            holder.iv_icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.push_level_room_primary));
        } else {
            holder.group_lock.setVisibility(View.GONE);
            holder.tv_lock_num.setVisibility(View.GONE);
            holder.ll_mid_pool.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_name.setBackgroundResource(R.drawable.push_level_new);
            holder.iv_icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.push_level_room_new));
        }

        // The price range is set for every type, including high rooms whose name view is
        // invisible.
        holder.tv_name.setText(item.priceRange);
        FontsUtils.setTextViewTypefaceBold(holder.tv_name);
    }

    class LevelRoomItemHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;
        TextView tv_name;
        View ll_mid_pool;
        Group group_lock;
        TextView tv_lock_num;
        TextView tv_pool_num;

        public LevelRoomItemHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_mid_pool = itemView.findViewById(R.id.ll_mid_pool);
            group_lock = itemView.findViewById(R.id.group_lock);
            tv_lock_num = itemView.findViewById(R.id.tv_lock_num);
            tv_pool_num = itemView.findViewById(R.id.tv_pool_num);
        }
    }

    /**
     * The adapter keeps a single looping animator, 0 to 1000 over 1000ms. Later mid-room binds
     * replace their TextView's listener on the running animator instead of starting a new one.
     */
    private void startPoolAnim(TextView tvPoolNum) {
        // Unlike the banner adapter's version, the tag is written after the listener is attached,
        // and the old tag is only checked when the animator already exists.
        PushPoolNumUpdateListener listener = new PushPoolNumUpdateListener(tvPoolNum);
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1000.0f);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(listener);
            animator.start();
        } else {
            Object oldListener = tvPoolNum.getTag(R.id.tv_pool_num);
            if (oldListener instanceof ValueAnimator.AnimatorUpdateListener) {
                animator.removeUpdateListener((ValueAnimator.AnimatorUpdateListener) oldListener);
            }
            animator.addUpdateListener(listener);
        }
        tvPoolNum.setTag(R.id.tv_pool_num, listener);
    }

    /**
     * Detaches all counters and cancels the loop; the next qualifying mid-room bind then starts a
     * new animator.
     */
    public void resetPoolAnim() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
