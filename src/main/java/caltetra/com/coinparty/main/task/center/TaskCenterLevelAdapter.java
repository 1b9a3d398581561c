/*
 * Renders a horizontal strip of task reward levels and works out where a tip label and the strip's
 * scroll should land. bindViewHolder sets each cell's look from the item's status (1 claimable, 2
 * done, any other value in progress). It then adds a locked or unlocked look on top: a cell is
 * unlocked when the user's level reaches limitLevel and the previous item's status is non-zero.
 * getTipMarginAndScrollX uses the same list and size fields to pick one focus item and turn its
 * index into pixel offsets.
 */
package caltetra.com.coinparty.main.task.center;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.task.TaskProgressBean;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.AnimUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ScreenUtils;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class TaskCenterLevelAdapter extends BaseRecycleViewHolderAdapter<TaskProgressBean, TaskCenterLevelAdapter.ViewHolder> {
    //外边距，左右每边8dp
    private int mSideMargin = DensityUtils.dp2px(8);
    //背景宽高
    private int mSizeBg = DensityUtils.dp2px(62);
    //next宽高
    private int mSizeNext = DensityUtils.dp2px(12);
    //滚动区域
    private int mCanUserWidth = ScreenUtils.getScreenWidth(ApplicationEntrance.getInstance()) - DensityUtils.dp2px(60);
    //任务类型
    private int mType;
    //是否日常
    private boolean mDaily;

    /**
     * Only stores the value, which bind reads for the unlocked colour set; cells already on screen
     * keep their colours until they are rebound.
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * daily switches the locked caption between a fixed VIP-limit string and one formatted with
     * the item's limitLevel; type picks the unlocked colour set.
     */
    public TaskCenterLevelAdapter(boolean daily, int type) {
        mDaily = daily;
        mType = type;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, TaskProgressBean item) {
        // Margins are rewritten on every bind because holders are recycled between positions. The
        // first cell gets only a left margin and the last only a right one; with a single item the
        // first-position branch wins, so it gets only the left margin.
        ViewGroup.MarginLayoutParams fytParams = (ViewGroup.MarginLayoutParams) holder.mFytBG.getLayoutParams();

        if (position == 0) {
            fytParams.setMargins(mSideMargin, 0, 0, 0);
        } else if (position == getItemCount() - 1) {
            fytParams.setMargins(0, 0, mSideMargin, 0);
        } else {
            fytParams.setMargins(0, 0, 0, 0);
        }

        int userLevel = UserUtils.getUserLevel(mContext);

        // Every branch sets all four views and the animations, so a recycled holder never keeps
        // another status's icons or breathing effect; only status 1 starts the breathing on the
        // caption and frame.
        if (item.status == 1) {
            //可领取
            holder.mImgComplete.setVisibility(View.GONE);
            holder.mImgType.setVisibility(View.GONE);
            holder.mTxtReward.setVisibility(View.GONE);
            holder.mTxtCanGet.setVisibility(View.VISIBLE);

            AnimUtils.startBreathAnim(holder.mTxtCanGet);
            AnimUtils.startBreathAnim(holder.mFytBG);
        } else if (item.status == 2) {
            //已完成
            holder.mImgComplete.setVisibility(View.VISIBLE);
            holder.mTxtReward.setVisibility(View.GONE);
            holder.mImgType.setVisibility(View.GONE);
            holder.mTxtCanGet.setVisibility(View.GONE);

            AnimUtils.cancelAnim(holder.mTxtCanGet);
            AnimUtils.cancelAnim(holder.mFytBG);
        } else {
            //进行中
            holder.mTxtReward.setVisibility(View.VISIBLE);
            holder.mImgComplete.setVisibility(View.GONE);
            holder.mImgType.setVisibility(View.VISIBLE);
            holder.mTxtCanGet.setVisibility(View.GONE);

            AnimUtils.cancelAnim(holder.mTxtCanGet);
            AnimUtils.cancelAnim(holder.mFytBG);
        }

        //如果上一个关卡已可领取或已领取，当前关卡已解锁
        boolean next = false;

        // A user level of 50 against limitLevel 10 still leaves the item locked when its
        // predecessor has status 0.
        if (userLevel >= item.limitLevel) {
            //等级足够
            if (position == 0) {
                next = true;
            } else {
                TaskProgressBean previous = getItem(position - 1);
                next = previous.status != 0;
            }
        }

        // A non-zero coin amount takes precedence; the integrate value and points icon are used
        // only when coin is 0.
        if (item.coin != 0) {
            //金币
            holder.mImgType.setImageResource(R.drawable.coin_amount);
            holder.mTxtReward.setText(CoinUtils.getMaxShowCoinW(String.valueOf(item.coin)));
        } else {
            //积分
            holder.mImgType.setImageResource(R.drawable.integral);
            holder.mTxtReward.setText(CoinUtils.getMaxShowCoinW(String.valueOf(item.integrate)));
        }

        //第一个不显示箭头
        if (position == 0) {
            holder.mImgNext.setVisibility(View.GONE);
        } else {
            holder.mImgNext.setVisibility(View.VISIBLE);
        }

        //已解锁状态
        if (next) {
            // checkType is given comma-separated type lists: 3 and 5 get the recharge colours, 18
            // the points colours, and the general list the normal ones, each with a matching
            // unlocked arrow.
            if (TaskCenterAdapter.checkType(mType, "3,5")) {
                //充值颜色
                holder.mTxtBg.setFillColor(ContextCompat.getColor(mContext, R.color.color_23f490));
                holder.mImgNext.setImageResource(R.drawable.task_next_unlocked_recharge);
            } else if (mType == 18) {
                //积分颜色
                holder.mTxtBg.setFillColor(ContextCompat.getColor(mContext, R.color.color_FF89FF));
                holder.mImgNext.setImageResource(R.drawable.task_next_unlocked_get_integral);
            } else if (TaskCenterAdapter.checkType(mType, "0,1,6,7,8,9,10,11,12,13,14,15,17")) {
                //普通颜色
                holder.mTxtBg.setFillColor(ContextCompat.getColor(mContext, R.color.color_FEE202));
                holder.mImgNext.setImageResource(R.drawable.task_next_unlocked_normal);
            }

            // Full alpha is restored here because the locked branch may have dimmed these views on
            // an earlier bind.
            holder.mTxtBg.setAlpha(1);
            holder.mImgType.setAlpha(1);
            holder.mTxtReward.setAlpha(1);

            holder.mImgLocked.setVisibility(View.GONE);
            holder.mTxtLevel.setVisibility(View.GONE);
        } else {
            //未解锁状态
            holder.mImgNext.setImageResource(R.drawable.task_next_normal);
            holder.mTxtBg.setFillColor(ContextCompat.getColor(mContext, R.color.color_6664d5));

            // clickShow keeps a locked item at full opacity; otherwise its background, icon and
            // reward are dimmed to half.
            if (item.clickShow) {
                holder.mTxtBg.setAlpha(1);
                holder.mImgType.setAlpha(1);
                holder.mTxtReward.setAlpha(1);
            } else {
                //透明度50%
                holder.mTxtBg.setAlpha(0.5f);
                holder.mImgType.setAlpha(0.5f);
                holder.mTxtReward.setAlpha(0.5f);
            }

            //等级是否足够
            if (userLevel >= item.limitLevel) {
                //隐藏
                holder.mImgLocked.setVisibility(View.GONE);
                holder.mTxtLevel.setVisibility(View.GONE);
            } else {
                // Below the required level the reward and type icon are hidden, overriding the
                // status branch above, and the lock with a level caption takes their place.
                holder.mTxtReward.setVisibility(View.GONE);
                holder.mImgType.setVisibility(View.GONE);
                holder.mImgLocked.setVisibility(View.VISIBLE);

                holder.mTxtLevel.setVisibility(View.VISIBLE);

                if (mDaily) {
                    holder.mTxtLevel.setText(R.string.task_vip_limit);
                } else {
                    holder.mTxtLevel.setText(mContext.getString(R.string.task_over_level_locked, item.limitLevel));
                }
            }
        }
    }

    /**
     * 获取标签的外边距以及scroll的停留位置
     * 0 marginLeft
     * 1 scrollTo
     */
    public int[] getTipMarginAndScrollX() {
        // Index 0 is the tip's left margin and index 1 the horizontal scroll offset; index 1 stays
        // 0 when the target fits in the visible width.
        int[] margin = new int[2];

        int userLevel = UserUtils.getUserLevel(mContext);

        // The focus index is chosen in priority order. First comes the first clickShow item, then
        // the first claimable item whose level is reached. Next, searching from the end, comes the
        // last reachable item that is first or follows a claimed (status 2) item. Otherwise it is
        // 0.
        int index = -1;

        //有点击
        for (int i = 0; i < mList.size(); i++) {
            TaskProgressBean bean = mList.get(i);
            if (bean.clickShow) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            //没有点击，需要找到可领取的
            for (int i = 0; i < mList.size(); i++) {
                TaskProgressBean bean = mList.get(i);
                // This check reads the level through the application instance rather than the
                // adapter context used for userLevel.
                if (UserUtils.getUserLevel(ApplicationEntrance.getInstance()) >= bean.limitLevel) {
                    if (mList.get(i).status == 1) {
                        index = i;
                        break;
                    }
                }
            }
        }

        if (index == -1) {
            //如果没有可领取的，需要寻找可进行的
            for (int i = mList.size() - 1; i >= 0; i--) {
                //等级足够
                if (userLevel >= mList.get(i).limitLevel) {
                    //是否第一个，或者前一个任务已经领取
                    if (i == 0 || getItem(i - 1).status == 2) {
                        index = i;
                        break;
                    }
                }
            }
        }

        if (index == -1) {
            index = 0;
        }

        //next长度
        int nextOne = mSizeBg + mSizeNext;

        //当前的宽度
        int currentWidth = mSizeBg + mSideMargin;

        // Each earlier cell adds one background plus one arrow, about 74dp, to the first cell's
        // 62dp plus 8dp margin; index 2 gives about 70 + 148 = 218dp to the target cell's right
        // edge.
        if (index != 0) {
            //不是第一个，需要加上前面每一段的长度
            currentWidth += nextOne * index;

            //如果是最后一个
            if (index == getItemCount() - 1) {
                //超过一屏,那么则需要多滚动部分的外边距
                if (currentWidth - DensityUtils.dp2px(10) > mCanUserWidth) {
                    // The last cell also carries the right side margin, so the extra 8dp is added
                    // to reach the real end of the strip when it scrolls.
                    currentWidth += mSideMargin;
                }
            }
        }

        //是否超过一屏
        if (currentWidth - DensityUtils.dp2px(10) > mCanUserWidth) {
            // With a usable width of 300dp, index 5 gives 70 + 370 = 440dp, and 440 - 10 > 300.
            // The scroll is then 440 - 300 - 8 = 132dp and the tip sits at 300 - 21 = 279dp.
            margin[1] = currentWidth - mCanUserWidth - DensityUtils.dp2px(8);
            margin[0] = mCanUserWidth - DensityUtils.dp2px(21);
        } else {
            // Without scrolling, the tip is centred on the cell: its right edge, minus half the
            // background, plus 2dp. For index 2 that is 218 - 31 + 2 = 189dp.
            margin[0] = currentWidth - (mSizeBg / 2) + DensityUtils.dp2px(2);
        }

        return margin;
    }

    public class ViewHolder extends BaseViewHolder {

        /**
         * 背景色可以动态转换为透明
         */
        private CommonShapeTextView mTxtBg;
        /**
         * 类型，积分或者金币
         */
        private ImageView mImgType;
        /**
         * 等级要求
         */
        private TextView mTxtLevel;
        /**
         * 奖励文本
         */
        private TextView mTxtReward;
        /**
         * 已完成
         */
        private View mImgComplete;
        /**
         * 可领取
         */
        private TextView mTxtCanGet;
        /**
         * 下一个箭头
         */
        private ImageView mImgNext;
        /**
         * 可领取时出现的外框
         */
        private View mFytBG;
        /**
         * 锁的图标
         */
        private View mImgLocked;

        /**
         * The child views are looked up once per holder. img_bg is held as a CommonShapeTextView
         * so bind can change its fill colour. Fonts are set here because they do not vary between
         * items.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            mTxtBg = itemView.findViewById(R.id.img_bg);
            mTxtLevel = itemView.findViewById(R.id.txt_level);
            mTxtCanGet = itemView.findViewById(R.id.txt_can_get);
            mTxtReward = itemView.findViewById(R.id.txt_reward);
            mImgComplete = itemView.findViewById(R.id.img_complete);
            mImgNext = itemView.findViewById(R.id.img_next);
            mFytBG = itemView.findViewById(R.id.fyt_bg);
            mImgType = itemView.findViewById(R.id.img_type);
            mImgLocked = itemView.findViewById(R.id.img_locked);

            FontsUtils.setTextViewTypefaceBold(mTxtLevel);
            FontsUtils.setTextViewTypefaceMedium(mTxtReward);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_task_center_level;
    }

}
