/*
 * Shows a list of TaskTypeBean rows, each with a description, a progress bar, a reward amount with
 * its icon, and a complete marker. setData replaces the list and may reset animation state. As
 * rows attach, the first four positions slide in once each, unless scrolling up has been flagged.
 * Binding sizes the description text to fit the width left over by the reward and the tip, using
 * widths measured by the holder constructor and the width given to setData, which stays 0 until
 * setData runs. changeItem updates a single row's local count in place.
 */
package caltetra.com.coinparty.modular.grabdoll.task;

import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.task.TaskProgressBean;
import caltetra.com.coinparty.bean.task.TaskTypeBean;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.InputUtils;
import caltetra.com.coinparty.common.widget.progress.PushRoomTaskProgressView;

import org.jetbrains.annotations.NotNull;

public class PushTaskAdapter extends BaseRecycleViewHolderAdapter<TaskTypeBean, PushTaskAdapter.ViewHolder> {

    /**
     * Tip text width, measured in every ViewHolder constructor and overwritten by each new holder.
     */
    private float mRewardTipWidth;
    private float mRewardWidth;
    /**
     * Fixed 76dp of other row content, converted to pixels in the ViewHolder constructor.
     */
    private float mWidthOther;
    private boolean isScrollingUp = false;
    /**
     * Maps an adapter position to the animation it has already run; a stored entry stops that
     * position animating again until a reset clears the map.
     */
    private SparseArray<Animation> mShowPos = new SparseArray<>();
    private int mWidth;

    /**
     * isReset takes precedence over isUpdate. With both false the list is swapped without any
     * notify call, so visible rows keep their old binding until they are refreshed.
     */
    public void setData(List<TaskTypeBean> list, boolean isReset, boolean isUpdate, int width) {
        mWidth = width;
        isScrollingUp = false;
        mList.clear();
        mList.addAll(list);
        if (isReset) {
            mShowPos.clear();
            mShowPos = new SparseArray<>();
            notifyDataSetChanged();
        } else if (isUpdate) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull @NotNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int layoutPosition = holder.getAdapterPosition();

        // Only positions 0 to 3 ever animate.
        if (layoutPosition > 3) {
            return;
        }
        if (!isScrollingUp) {
            startItemAnim(holder, layoutPosition);
        }
    }

    private void startItemAnim(@NotNull ViewHolder holder, int layoutPosition) {
        Animation animationM = mShowPos.get(layoutPosition);
        if (animationM == null) {
            Animation animation = AnimationUtils.loadAnimation(mApplication,
                    R.anim.item_animation_from_left);
            // Staggers the entries: position 0 gets 500 ms and position 3 gets 800 ms.
            if (layoutPosition <= 3) {
                animation.setDuration(500 + (layoutPosition * 100));
            }
            mShowPos.put(layoutPosition, animation);
            holder.itemView.startAnimation(animation);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder vh, TaskTypeBean data) {
        vh.itemView.setVisibility(View.VISIBLE);
        TaskProgressBean showTask = data.getCurrentShowTask();
        TextPaint textPaint = vh.mTxtReward.getPaint();
        // The reward shown is coin when it is non-zero, otherwise integrate; coin 0 with integrate
        // 20 shows 20.
        mRewardWidth = textPaint.measureText(String.valueOf(showTask.coin == 0 ? showTask.integrate : showTask.coin));
        // Example: width 1080, tip 120, other 228 and reward 40 leave 692 for the description.
        float maxWidth = mWidth - mRewardTipWidth - mWidthOther - mRewardWidth;
        int textSize = InputUtils.getMaxTextSizeWithMaxWidth(data.taskDesc, vh.mTxtName.getPaint(), maxWidth);
        vh.mTxtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        vh.mTxtName.setText(data.taskDesc);
        // localCount is added only while the reward is not won: finishNum 2 with localCount 1
        // gives 3, and once the reward is won the result is just 2.
        int currentNum = showTask.finishNum + (data.isWinReward() ? 0 : data.localCount);
        vh.mTaskProgressView.setValue(currentNum, showTask.progressNum, false);
        vh.mTxtReward.setText(String.valueOf(showTask.coin == 0 ? showTask.integrate : showTask.coin));
        vh.mImgCompleteStatus.setVisibility(showTask.status == 1 ? View.VISIBLE : View.GONE);
        vh.mImgCoinIntegral.setImageResource(showTask.coin == 0 ? R.drawable.integral : R.drawable.coin_amount);
    }

    /**
     * Finds the first row with the same taskId (two nulls count as equal), copies localCount and
     * refreshes that row only. If no row matches, nothing changes.
     */
    public void changeItem(TaskTypeBean bean) {
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            TaskTypeBean task = mList.get(i);
            if (TextUtils.equals(task.taskId, bean.taskId)) {
                task.localCount = bean.localCount;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setScrollingUp(boolean scrollingUp) {
        isScrollingUp = scrollingUp;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_push_task_room;
    }

    public class ViewHolder extends BaseRecycleViewHolderAdapter.BaseViewHolder {

        private TextView mTxtName;
        private View mImgCompleteStatus;
        private TextView mTxtReward;
        private PushRoomTaskProgressView mTaskProgressView;
        private TextView mTxtRewardTip;
        private ImageView mImgCoinIntegral;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtName = itemView.findViewById(R.id.txt_task_name);
            mImgCompleteStatus = itemView.findViewById(R.id.img_complete_status);
            mTxtReward = itemView.findViewById(R.id.txt_task_reward);
            mTaskProgressView = itemView.findViewById(R.id.push_task_progress);
            mTxtRewardTip = itemView.findViewById(R.id.txt_reward_tip);
            mImgCoinIntegral = itemView.findViewById(R.id.img_coin_integral);
            // These writes to adapter fields feed the maxWidth sum in bindViewHolder.
            TextPaint textPaint2 = mTxtRewardTip.getPaint();
            mRewardTipWidth = textPaint2.measureText(mTxtRewardTip.getText().toString());
            mWidthOther = DensityUtils.dp2px(76.0F);
            FontsUtils.setTextViewTypefaceBold(mTxtName, mTxtReward);
        }
    }
}
