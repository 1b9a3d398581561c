/*
 * Binds each TaskTypeBean to a row that shows the task name, reward, progress bar, type-group
 * colours, an action button driven by the shown level's status, and a nested horizontal list of
 * progress levels. Task types are grouped by comma-separated id strings (TASK_PUSH, TASK_RECHARGE)
 * tested with checkType, and recharge amounts are displayed scaled by 0.01. Tapping a level in the
 * nested list flags it clickShow and rebinds the row, while the action button forwards to
 * OnClickOptionListener unless the shown level has status 2. getChangeTypeIndex and getUnGetCoin
 * scan mList from index 1 onward.
 */
package caltetra.com.coinparty.main.task.center;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.task.TaskProgressBean;
import caltetra.com.coinparty.bean.task.TaskTypeBean;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.AnimUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.RecyclerViewUtils;
import caltetra.com.coinparty.common.widget.task.TaskProgressView;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class TaskCenterAdapter extends BaseRecycleViewHolderAdapter<TaskTypeBean, TaskCenterAdapter.ViewHolder> {

    /**
     * In daily mode an unfinished task shows a go button; otherwise it shows the not-complete text
     * and the button is hidden while keeping its space. The flag is also handed to each nested
     * level adapter.
     */
    private boolean mDaily;

    public TaskCenterAdapter(boolean daily) {
        mDaily = daily;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_task_center;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Returns the indices where a row's type falls in a different group from the row before it.
     * For example, types [0,1,3,5,4] give [2,4]: 1 to 3 leaves the push group, 3 to 5 stays inside
     * recharge, and 5 to 4 changes. A list of zero or one item gives an empty list.
     */
    public List<Integer> getChangeTypeIndex() {
        List<Integer> list = new ArrayList<>();
        if (!ListUtils.isEmpty(mList) && mList.size() > 1) {
            int oldType = 0;
            int newType = 0;
            for (int i = 1, size = getItemCount(); i < size; i++) {
                oldType = mList.get(i - 1).taskType;
                newType = mList.get(i).taskType;
                if (oldType != newType && !isSameType(oldType, newType)) {
                    list.add(i);
                }
            }
        }
        return list;
    }

    /**
     * Two types count as the same only when both are in TASK_PUSH or both are in TASK_RECHARGE. A
     * type in neither group never matches here, so equal unlisted types are kept together only by
     * the caller's != check.
     */
    public boolean isSameType(int oldType, int newType) {
        List<String> oldTypeList = Arrays.asList(TASK_PUSH.split(","));
        if (oldTypeList.contains(String.valueOf(oldType)) && oldTypeList.contains(String.valueOf(newType))) {
            return true;
        }

        oldTypeList = Arrays.asList(TASK_RECHARGE.split(","));
        return oldTypeList.contains(String.valueOf(oldType)) && oldTypeList.contains(String.valueOf(newType));
    }

    /**
     * Groups are matched token by token after splitting on commas, so 1 matches "1" but not "10"
     * or "17".
     */
    public static final String TASK_PUSH = "0,1,6,7,8,9,10,11,12,13,14,15,17";
    public static final String TASK_RECHARGE = "3,5";
    public static final int TASK_BIND_PHONE = 4;

    /**
     * The list is split again on every call, and tokens must carry no spaces, since " 3" does not
     * equal "3".
     */
    public static boolean checkType(int taskType, String taskTypeList) {
        List<String> list = Arrays.asList(taskTypeList.split(","));
        return list.contains(String.valueOf(taskType));
    }

    /**
     * Counts the rows from index 1 onward whose shown level has status 1. The result -1 means the
     * list has zero or one item, which is different from a count of 0.
     */
    public int getUnGetCoin() {
        if (!ListUtils.isEmpty(mList) && mList.size() > 1) {
            int count = 0;
            for (int i = 1, size = getItemCount(); i < size; i++) {
                // status 1: reward can be collected
                if (mList.get(i).getCurrentShowTask().status == 1) {
                    count++;
                }
            }
            return count;
        } else {
            return -1;
        }
    }

    /**
     * Placeholder in task names that is replaced with the level's target amount.
     */
    private static final String REPLACE_STR = "{0}";

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, TaskTypeBean userTaskBean) {
        final TaskProgressBean userTaskProgressBean = userTaskBean.getCurrentShowTask();

        String taskName = userTaskBean.taskName;
        // For a name like "Recharge {0}", the token becomes progressNum. For recharge types,
        // progressNum is first multiplied by 0.01 to two places, so 1000 becomes 10 before
        // moveLast0 and getMaxShowCoinW format it.
        if (taskName.contains(REPLACE_STR)) {
            String replaceObj = String.valueOf(userTaskProgressBean.progressNum);
            if (checkType(userTaskBean.taskType,TASK_RECHARGE)){
                replaceObj = NumberUtils.moveLast0(NumberUtils.mul(userTaskProgressBean.progressNum,0.01,2));
            }
            taskName = taskName.replace(REPLACE_STR, CoinUtils.getMaxShowCoinW(replaceObj));
        }

        holder.mTxtTaskName.setText(taskName);

        // The reward text uses coin when it is nonzero and falls back to integrate otherwise. The
        // icon below applies the same coin != 0 test, so text and icon agree.
        holder.mTxtReward.setText(mApplication.getString(R.string.task_center_reward_input, CoinUtils.getMaxShowCoinW(NumberUtils.moveLast0(userTaskProgressBean.coin == 0L ? userTaskProgressBean.integrate : userTaskProgressBean.coin))));
        // Recharge progress scales both numbers by 0.01; for example, finishNum 500 of progressNum
        // 1000 reads as 5 and 10.
        if (checkType(userTaskBean.taskType, TASK_RECHARGE)) {
            holder.mTxtProgress.setText(mApplication.getString(R.string.task_day_name_s, NumberUtils.moveLast0(NumberUtils.mul(userTaskProgressBean.finishNum, 0.01, 2)), NumberUtils.moveLast0(NumberUtils.mul(userTaskProgressBean.progressNum, 0.01, 2))));
        } else {
            holder.mTxtProgress.setText(mApplication.getString(R.string.task_day_name, userTaskProgressBean.finishNum, userTaskProgressBean.progressNum));
        }

        holder.mImgReward.setImageResource(userTaskProgressBean.coin != 0L ? R.drawable.task_coin : R.drawable.task_integral);

        // Dividing by 1f forces float division, so 3 of 10 gives 0.3 rather than integer 0. A
        // progressNum of 0 yields NaN or infinity instead of throwing.
        holder.mTaskProgressView.setProgress(userTaskProgressBean.finishNum / 1f / userTaskProgressBean.progressNum);

        // Colours are chosen in this order: the recharge group, then the push group, then types 2,
        // TASK_BIND_PHONE and 18 individually. Any other type sets no colour at this step.
        if (checkType(userTaskBean.taskType, TASK_RECHARGE)) {
            holder.mTaskProgressView.setColorBG(R.color.color_7dd1ce);
            holder.mMoreLayerTextViewBG.setFillColor(ContextCompat.getColor(mContext, R.color.color_C5FFFD));
        } else if (checkType(userTaskBean.taskType, TASK_PUSH)) {
            holder.mTaskProgressView.setColorBG(R.color.color_c8be6f);
            holder.mMoreLayerTextViewBG.setFillColor(ContextCompat.getColor(mContext, R.color.color_FFF9CA));
        } else {
            switch (userTaskBean.taskType) {
                case 2:{
                    holder.mTaskProgressView.setColorBG(R.color.color_c8be6f);
                    holder.mMoreLayerTextViewBG.setFillColor(ContextCompat.getColor(mContext, R.color.color_FFF9CA));
                }break;
                case TASK_BIND_PHONE: {
                    holder.mMoreLayerTextViewBG.setFillColor(ContextCompat.getColor(mContext, R.color.color_CAB7FF));
                    holder.mTaskProgressView.setColorBG(R.color.color_8E75D3);
                }break;
                case 18: {
                    holder.mMoreLayerTextViewBG.setFillColor(ContextCompat.getColor(mContext, R.color.color_ffd8ff));
                    holder.mTaskProgressView.setColorBG(R.color.color_e09be0);
                }
                break;
            }
        }

        // This step hides the tip for bind-phone rows. The block further down sets mImgLevelTip
        // visibility again from the level count alone, so a bind-phone task with several levels
        // ends with the tip visible while mRcvLevel stays hidden.
        if (userTaskBean.taskType == TASK_BIND_PHONE){
            holder.mImgLevelTip.setVisibility(View.GONE);
            holder.mRcvLevel.setVisibility(View.GONE);
        }else if (!ListUtils.isEmpty(userTaskBean.progressModelList) && userTaskBean.progressModelList.size() > 1) {
            holder.mImgLevelTip.setVisibility(View.VISIBLE);
            holder.mRcvLevel.setVisibility(View.VISIBLE);
            holder.mImgLevelTip.setImageResource(checkType(userTaskBean.taskType, TASK_RECHARGE) ?
                    R.drawable.task_tip_recharge : (userTaskBean.taskType == 18 ?
                    R.drawable.task_tip_integral : R.drawable.task_tip_normal));
        } else {
            holder.mImgLevelTip.setVisibility(View.GONE);
            holder.mRcvLevel.setVisibility(View.GONE);
        }

        holder.mMoreLayerTextViewOption.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The position is read at click time because the row may have moved since binding.
                // NO_POSITION means the holder is no longer bound or awaits layout, so the click
                // is ignored.
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The status test uses the current list item, but the listener receives
                // userTaskProgressBean as captured when this row was bound.
                TaskTypeBean userTaskBean = mList.get(pos);
                TaskProgressBean taskProgressBean = userTaskBean.getCurrentShowTask();
                // status 2: already completed
                if (taskProgressBean.status != 2 && mOnClickOptionListener != null) {
                    mOnClickOptionListener.OnClickOption(holder.getBindingAdapterPosition(), mList.get(pos), userTaskProgressBean);
                }
            }
        });

        // Status 1 shows the claim label with a breathing animation, status 2 shows the completed
        // label, and any other status depends on mDaily. Each branch sets or cancels the animation
        // explicitly, because a recycled holder may still carry one from a previous row.
        if (userTaskProgressBean.status == 1) {
            holder.mMoreLayerTextViewOption.setVisibility(View.VISIBLE);
            holder.mTxtNoComplete.setVisibility(View.GONE);
            holder.mMoreLayerTextViewOption.setStyle(3);
            holder.mMoreLayerTextViewOption.setText(mApplication.getString(R.string.task_center_progress_get));
            AnimUtils.startBreathAnim(holder.mMoreLayerTextViewOption);
        } else if (userTaskProgressBean.status == 2) {
            holder.mTxtNoComplete.setVisibility(View.GONE);
            holder.mMoreLayerTextViewOption.setVisibility(View.VISIBLE);
            holder.mMoreLayerTextViewOption.setStyle(2);
            holder.mMoreLayerTextViewOption.setText(mApplication.getString(R.string.task_center_progress_complete));
            AnimUtils.cancelAnim(holder.mMoreLayerTextViewOption);
        } else {
            AnimUtils.cancelAnim(holder.mMoreLayerTextViewOption);
            if (mDaily){
                holder.mTxtNoComplete.setVisibility(View.GONE);
                holder.mMoreLayerTextViewOption.setVisibility(View.VISIBLE);
                holder.mMoreLayerTextViewOption.setStyle(1);
                holder.mMoreLayerTextViewOption.setText(mApplication.getString(userTaskBean.taskType == TASK_BIND_PHONE ? R.string.task_center_progress_go_bind_phone : R.string.task_center_progress_go));
            }else{
                holder.mTxtNoComplete.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift.
                holder.mMoreLayerTextViewOption.setVisibility(View.INVISIBLE);
            }
        }

        // The nested level list appears only when a task has two or more levels; with a single
        // level, the row's own fields already describe it.
        if (!ListUtils.isEmpty(userTaskBean.progressModelList) && userTaskBean.progressModelList.size() > 1) {
            holder.mImgLevelTip.setVisibility(View.VISIBLE);
            holder.mCytRcv.setVisibility(View.VISIBLE);
            TaskCenterLevelAdapter mAdapter;
            // The nested adapter is created once per holder and then reused on rebinds. Its type,
            // data and click listener are replaced on every bind, so a recycled holder never keeps
            // the previous task's levels.
            if (holder.mRcvLevel.getAdapter() != null){
                mAdapter = (TaskCenterLevelAdapter) holder.mRcvLevel.getAdapter();
            }else{
                mAdapter = new TaskCenterLevelAdapter(mDaily,userTaskBean.taskType);
                holder.mRcvLevel.setAdapter(mAdapter);
            }
            mAdapter.setType(userTaskBean.taskType);
            mAdapter.setData(userTaskBean.progressModelList);
            // A tapped level below the user's level requirement only shows a toast naming
            // limitLevel. Otherwise it becomes the shown level of this row.
            mAdapter.setBaseOnItemClickListener(new BaseOnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    TaskProgressBean bean = mAdapter.getItem(i);
                    if (UserUtils.getUserLevel(mContext) < bean.limitLevel){
                        Toaster.toast(mContext.getString(R.string.task_upgrade_level_get,bean.limitLevel));
                    }else{
                        clickShowItem(holder.getBindingAdapterPosition(),userTaskBean,i);
                    }
                }
            });

            // Index 0 is the tip arrow's x offset, shifted left by 10dp, and index 1 is the
            // horizontal scroll offset. The scroll is posted to the view's queue so it runs after
            // this bind instead of during it.
            int[] tipMarginAndScrollX = mAdapter.getTipMarginAndScrollX();

            holder.mImgLevelTip.setTranslationX(tipMarginAndScrollX[0] - DensityUtils.dp2px(10));
            holder.mHorizontalScrollView.post(() -> holder.mHorizontalScrollView.scrollTo(tipMarginAndScrollX[1], 0));
        } else {
            holder.mImgLevelTip.setVisibility(View.GONE);
            holder.mCytRcv.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first level flagged clickShow. Tapping that same level does nothing; otherwise the
     * old flag is cleared, the tapped level is flagged and the row is rebound. For example, with
     * level 1 shown and level 3 tapped, level 1 becomes false, level 3 becomes true, and
     * notifyItemChanged(position) follows.
     */
    private void clickShowItem(int position,TaskTypeBean userTaskBean,int index){
        int currentShowIndex = -1;
        for (TaskProgressBean taskProgressBean: userTaskBean.progressModelList){
            if (taskProgressBean.clickShow){
                currentShowIndex = userTaskBean.progressModelList.indexOf(taskProgressBean);
                break;
            }
        }
        if (currentShowIndex == index){
            return;
        }else if (currentShowIndex != -1) {
            userTaskBean.progressModelList.get(currentShowIndex).clickShow = false;
        }
        userTaskBean.progressModelList.get(index).clickShow = true;
        notifyItemChanged(position);
    }

    /**
     * Looks up every row view once and gives the nested level list its horizontal
     * LinearLayoutManager here, so binding never has to set a layout manager.
     */
    public class ViewHolder extends BaseRecycleViewHolderAdapter.BaseViewHolder {

        private FontsUtils mFontsUtils = FontsUtils.getInstance(ApplicationEntrance.getInstance());
        private MoreLayerTextView mMoreLayerTextViewOption;
        private CommonShapeTextView mMoreLayerTextViewBG;
        private TextView mTxtProgress;
        private TextView mTxtReward;
        private TextView mTxtTaskName;
        private TextView mTxtNoComplete;
        private ImageView mImgReward;
        private TaskProgressView mTaskProgressView;
        private ImageView mImgLevelTip;
        private RecyclerView mRcvLevel;
        private View mCytRcv;
        private HorizontalScrollView mHorizontalScrollView;

        public ViewHolder(View view) {
            super(view);
            mTxtProgress = (TextView) view.findViewById(R.id.txt_task_progress);
            mTxtReward = (TextView) view.findViewById(R.id.txt_task_reward);
            mTxtTaskName = (TextView) view.findViewById(R.id.txt_task_name);
            mMoreLayerTextViewBG = (CommonShapeTextView) view.findViewById(R.id.more_layer_bg);
            mMoreLayerTextViewOption = (MoreLayerTextView) view.findViewById(R.id.more_layer_option);
            mTaskProgressView = (TaskProgressView)view.findViewById(R.id.task_progress_view);
            mTxtNoComplete = (TextView) view.findViewById(R.id.txt_no_complete);

            // mTxtReward gets a typeface here and again from setTextViewTypefaceMedium at the end
            // of the constructor, and the later call is applied last.
            mFontsUtils.setTextViewTypeface(mTxtProgress, 0);
            mFontsUtils.setTextViewTypeface(mTxtReward, 0);
            mImgLevelTip = (ImageView) view.findViewById(R.id.img_tip);
            mRcvLevel = (RecyclerView) view.findViewById(R.id.rcv_level_progress);
            mCytRcv = view.findViewById(R.id.cyt_rcv);
            mImgReward = view.findViewById(R.id.img_task_reward_type);
            mHorizontalScrollView = view.findViewById(R.id.hsl_rcv);
            LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            mRcvLevel.setLayoutManager(manager);
            RecyclerViewUtils.setNoSupportsChangeAnimations(mRcvLevel);
            FontsUtils.setTextViewTypefaceMedium(mTxtTaskName,mTxtReward);
        }
    }

    private OnClickOptionListener mOnClickOptionListener;

    public void setOnClickOptionListener(OnClickOptionListener onClickOptionListener) {
        mOnClickOptionListener = onClickOptionListener;
    }

    /**
     * OnClickOption fires from a row's action button whenever the shown level's status is not 2.
     */
    public interface OnClickOptionListener {
        void OnClickOption(int position, TaskTypeBean userTaskBean, TaskProgressBean taskProgressBean);
        void OnClickOptionLevel(int position, TaskTypeBean userTaskBean, TaskProgressBean taskProgressBean);
    }
}
