/*
 * Turns a task's progress levels into one cell per login day and draws each cell's state. setData
 * keeps the levels up to and including the first one above the user's level. It expands each into
 * cells from the previous level's progressNum up to its own, gives each cell a finishStatus (0
 * pending, 1 claimable gift, 2 done) and marks one cell as today. bindViewHolder and the query
 * methods read those cells, and getLoginCoinSuccess updates a claimed cell in place.
 * getTodayScrollIndex reads the stored TaskTypeBean, so setData must run first.
 */
package caltetra.com.coinparty.main.task.center;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.task.TaskContinueLoginBean;
import caltetra.com.coinparty.bean.task.TaskProgressBean;
import caltetra.com.coinparty.bean.task.TaskTypeBean;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.utils.AnimUtils;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class TaskContinueLoginAdapter extends BaseRecycleViewHolderAdapter<TaskContinueLoginBean, TaskContinueLoginAdapter.ViewHolder> {
    private TaskTypeBean mTaskTypeBean;

    /**
     * Stores the bean for later queries, then rebuilds the cells; with an empty progressModelList
     * nothing is rebuilt and the previous cells stay.
     */
    public void setData(TaskTypeBean taskTypeBean) {
        mTaskTypeBean = taskTypeBean;

        List<TaskProgressBean> currentLevel = new ArrayList<>();

        int size = taskTypeBean.progressModelList.size();

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                TaskProgressBean bean = taskTypeBean.progressModelList.get(i);
                currentLevel.add(bean);
                // The level that fails this check is still added before the loop stops, so at most
                // one locked level follows the reachable ones. For example, limits 0, 3 and 6 with
                // user level 2 keep the first two.
                if (bean.limitLevel > UserUtils.getUserLevel(ApplicationEntrance.getInstance())) {
                    break;
                }
            }

            // Ends as the largest finishNum minus one over the kept levels, which is the index of
            // today's cell.
            int currentMaxLogin = 0;

            //保存上一次的进度，以防进度断层
            int lastProgressNum = 0;
            List<TaskContinueLoginBean> continueLoginBeanList = new ArrayList<>();

            for (TaskProgressBean bean : currentLevel) {
                if (bean.finishNum > currentMaxLogin) {
                    currentMaxLogin = bean.finishNum - 1;
                }
                // lastProgressNum lets each level continue where the previous one ended. With
                // progressNum 3 and 7 the levels cover cells 0-2 and 3-6, and the last cell of
                // each is its big gift.
                for (int i = lastProgressNum; i <= bean.progressNum - 1; i++) {
                    TaskContinueLoginBean taskContinueLoginBean = new TaskContinueLoginBean();
                    taskContinueLoginBean.vipLimit = bean.limitLevel;

                    //是否是大宝箱
                    boolean bigGift = i == bean.progressNum - 1;
                    taskContinueLoginBean.bigGift = bigGift;

                    taskContinueLoginBean.mTaskProgressBean = bean;

                    // A claimed level marks all its cells done. Take progressNum 7, finishNum 4
                    // and status 0: cell 3 is done and cells 4-6 are pending. A cell becomes
                    // claimable only when finishNum reaches the gift cell and status is 1.
                    if (bean.status == 2) {
                        //已经领取
                        taskContinueLoginBean.finishStatus = 2;
                    } else {
                        //进度与累计登录是否相等，并且是否是大宝箱，并且状态为可领取
                        if (bean.finishNum - 1 == i && bigGift && bean.status == 1) {
                            taskContinueLoginBean.finishStatus = 1;
                        } else if (bean.finishNum - 1 < i) {
                            taskContinueLoginBean.finishStatus = 0;
                        } else {
                            taskContinueLoginBean.finishStatus = 2;
                        }
                    }

                    // Only the gift cell carries the level's coin and integral amounts.
                    if (bigGift) {
                        taskContinueLoginBean.coin = bean.coin;
                        taskContinueLoginBean.integral = bean.integrate;
                    }

                    continueLoginBeanList.add(taskContinueLoginBean);
                }

                lastProgressNum = bean.progressNum;
            }

            //标记今天所在的位置
            if (currentMaxLogin < 0) {
                currentMaxLogin = 0;
            }

            // In the example, a first level with finishNum 3 gives 2 and a second with finishNum 4
            // gives 3, so cell 3 is today.
            continueLoginBeanList.get(currentMaxLogin).today = true;

            // Passes the built cells to the base class's list overload of setData.
            setData(continueLoginBeanList);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_task_continue_login;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(int position, ViewHolder holder, TaskContinueLoginBean item) {
        // Found by a linear scan of the cells on every bind.
        int todayIndex = getTodayIndex();
        int userLevel = UserUtils.getUserLevel(mContext);
        if (item.finishStatus == 0) {
            AnimUtils.cancelAnim(holder.mBg);
            AnimUtils.cancelAnim(holder.mTxtGet);
            holder.mTxtGet.setVisibility(View.GONE);

            // A pending cell looks open only when the level is reached, the previous cell is not
            // pending and it is no later than today. Otherwise it turns purple, and it is dimmed
            // with a lock only when the VIP level is too low.
            if (userLevel >= item.vipLimit && (position == 0 || getItem(position - 1).finishStatus != 0) && position <= todayIndex) {
                //解锁
                holder.mImgLock.setVisibility(View.GONE);

                holder.mBg.setAlpha(1);
                holder.mTxt.setAlpha(1);
                holder.mImgGift.setAlpha(1);
                holder.mBg.setFillColor(ContextCompat.getColor(mContext, R.color.color_FEE202));
                holder.mImgComplete.setVisibility(View.GONE);
            } else {
                holder.mBg.setFillColor(ContextCompat.getColor(mContext, R.color.color_6664d5));
                holder.mTxt.setVisibility(View.VISIBLE);
                holder.mImgComplete.setVisibility(View.GONE);
                holder.mImgGift.setVisibility(View.GONE);
                if (userLevel < item.vipLimit) {//vip等级不够
                    holder.mBg.setAlpha(0.5f);
                    holder.mImgGift.setAlpha(0.5f);
                    holder.mTxt.setAlpha(0.5f);
                    holder.mImgLock.setVisibility(View.VISIBLE);
                } else {
                    holder.mBg.setAlpha(1);
                    holder.mImgGift.setAlpha(1);
                    holder.mTxt.setAlpha(1);
                    holder.mImgLock.setVisibility(View.GONE);
                }
            }


            // Gift cells show the gift icon instead of the day number, overriding the visibility
            // set just above.
            if (item.bigGift) {
                holder.mImgGift.setVisibility(View.VISIBLE);
                holder.mTxt.setVisibility(View.GONE);
            } else {
                holder.mTxt.setVisibility(View.VISIBLE);
                holder.mImgGift.setVisibility(View.GONE);
            }
        } else {
            // Status 1 and 2 cells never show a lock, number or gift; status 1 breathes green with
            // the claim caption, and status 2 turns yellow with the complete icon.
            holder.mImgLock.setVisibility(View.GONE);
            //已完成
            holder.mBg.setAlpha(1);
            holder.mTxt.setAlpha(1);

            holder.mTxt.setVisibility(View.GONE);
            holder.mImgGift.setVisibility(View.GONE);

            if (item.finishStatus == 1) {
                holder.mBg.setFillColor(ContextCompat.getColor(mContext, R.color.color_23f490));
                holder.mTxtGet.setVisibility(View.VISIBLE);
                holder.mImgComplete.setVisibility(View.GONE);

                AnimUtils.startBreathAnim(holder.mBg);
                AnimUtils.startBreathAnim(holder.mTxtGet);
            } else {
                AnimUtils.cancelAnim(holder.mBg);
                AnimUtils.cancelAnim(holder.mTxtGet);

                holder.mBg.setFillColor(ContextCompat.getColor(mContext, R.color.color_FEE202));
                holder.mImgComplete.setVisibility(View.VISIBLE);
                holder.mTxtGet.setVisibility(View.GONE);
            }
        }

        // The caption is the one-based day number even when it is hidden.
        holder.mTxt.setText(String.valueOf(position + 1));
    }

    /**
     * 今日登录
     */
    public TaskContinueLoginBean getReward() {
        // Returns null when no cell is marked today, as before setData has built any cells.
        for (TaskContinueLoginBean bean : mList) {
            if (bean.today) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 领取累计登录奖励
     */
    public void getLoginCoinSuccess(TaskProgressBean pb) {
        // Only the claimable cell of the matching level changes, pb is marked claimed too, and
        // just that row is redrawn; TextUtils.equals lets two null ids match.
        for (TaskContinueLoginBean bean : mList) {
            if (TextUtils.equals(bean.mTaskProgressBean.progressId, pb.progressId)) {
                if (bean.finishStatus == 1) {
                    //已经领取
                    bean.finishStatus = 2;
                    pb.status = 2;
                    notifyItemChanged(mList.indexOf(bean));
                    break;
                }
            }
        }
    }

    /**
     * 获取需要滚动的索引位置
     */
    public int getTodayScrollIndex() {
        // Walks the full progressModelList, not only the kept levels. A claimed level whose
        // finishNum equals progressNum returns that number, the first cell after it. An unclaimed
        // level returns where its cells start: 3 for the second of levels with progressNum 3 and
        // 7. The result is 0 when nothing matches.
        for (TaskProgressBean bean : mTaskTypeBean.progressModelList) {
            if (bean.status == 2) {
                if (bean.finishNum == bean.progressNum) {
                    return bean.finishNum;
                }
            } else {
                int index = mTaskTypeBean.progressModelList.indexOf(bean);
                if (index == 0) {
                    //第一个
                    return 0;
                } else {
                    //前一个的最后一个
                    return mTaskTypeBean.progressModelList.get(index - 1).progressNum;
                }
            }
        }
        return 0;
    }

    /**
     * 今天的索引
     */
    public int getTodayIndex() {
        // Falls back to 0 when no cell is marked today.
        for (TaskContinueLoginBean bean : mList) {
            if (bean.today) {
                return mList.indexOf(bean);
            }
        }
        return 0;
    }

    /**
     * 累计登录天数
     */
    public int getContinueLoginDays() {
        int loginCount = 0;
        // Counts done cells, which include every cell of a claimed level and the passed days of
        // the current one.
        for (TaskContinueLoginBean bean : mList) {
            if (bean.finishStatus == 2) {
                loginCount++;
            }
        }
        return loginCount;
    }

    /**
     * 获取升级等级
     */
    public int getUpgradeLevel() {
        // Returns the vipLimit of the first cell above the user's level, and setData keeps at most
        // one such level; 0 when every cell is reachable.
        int userLevel = UserUtils.getUserLevel(mApplication);
        for (TaskContinueLoginBean bean : mList) {
            if (userLevel < bean.vipLimit) {
                return bean.vipLimit;
            }
        }
        return 0;
    }

    /**
     * 获取当前数据
     */
    public TaskTypeBean getTaskTypeBean() {
        return mTaskTypeBean;
    }
    
    public class ViewHolder extends BaseViewHolder {
        /**
         * 序列号
         */
        private TextView mTxt;
        /**
         * 大宝箱
         */
        private View mImgGift;
        /**
         * 完成
         */
        private View mImgComplete;
        /**
         * 背景色
         */
        private CommonShapeTextView mBg;
        /**
         * 锁
         */
        private View mImgLock;
        /**
         * 领取
         */
        private TextView mTxtGet;

        /**
         * img_bg is held as a CommonShapeTextView so bind can change its fill colour.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTxt = itemView.findViewById(R.id.txt);
            mImgGift = itemView.findViewById(R.id.img_gift);
            mImgComplete = itemView.findViewById(R.id.img_complete);
            mBg = itemView.findViewById(R.id.img_bg);
            mImgLock = itemView.findViewById(R.id.img_lock);
            mTxtGet = itemView.findViewById(R.id.txt_get);
        }
    }
}
