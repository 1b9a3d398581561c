/*
 * Describes one task and chooses which of its progress stages to show. The type constants feed
 * isWinReward. The stage scans compare each stage's limitLevel with the level UserUtils reports
 * for the application instance. They read progressModelList at call time, so it must be filled
 * before they run.
 */
package caltetra.com.coinparty.bean.task;

import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class TaskTypeBean {
    public static final int SHOW_TYPE_NEW = 0;
    public static final int SHOW_TYPE_DAILY = 1;
    public static final int TASK_TYPE_PUSH_COIN = 0;//推币
    public static final int TASK_TYPE_PUSH_POINT = 1;//推送到积分商城任务
    public static final int TASK_TYPE_GRAB = 2;//任意点击游戏抓娃娃任务
    public static final int TASK_TYPE_WIN_REWARD_0 = 6;//兑换实物
    public static final int TASK_TYPE_WIN_REWARD_1 = 7;//达到N币
    public static final int TASK_TYPE_WIN_REWARD_2 = 8;//1套泡泡
    public static final int TASK_TYPE_WIN_REWARD_TYPE_0 = 9;//竞技奖励任务
    public static final int TASK_TYPE_WIN_REWARD_TYPE_1 = 10;//冲上10级
    public static final int TASK_TYPE_WIN_REWARD_TYPE_2 = 11;//娃娃抓到N个娃娃
    public static final int TASK_TYPE_WIN_REWARD_TYPE_3 = 12;//玩世博娃娃机时长
    public static final int TASK_TYPE_WIN_REWARD_TYPE_4 = 13;//捕获N个娃娃
    public static final int TASK_TYPE_WIN_REWARD_TYPE_5 = 14;//抓娃娃赢取xxx娃娃
    public static final int TASK_TYPE_WIN_REWARD_TYPE_6 = 15;//长 达到无双
    public static final int TASK_TYPE_WIN_REWARD_CONTINUE_LOGIN = 16;//连续每日登录任务
    public static final int TASK_TYPE_ALL_PUSH = 17;//累积推币任务
    public static final int TASK_TYPE_ALL_WIN_INTEGRAL = 18;//赢取积分任务

    public String taskJumpUrl;//h5任务需跳转界面地址
    public int taskType;
    public boolean newUserTask;//是否是新手任务
    public long taskLimitStartTime;
    public long taskLimitEndTime;
    /**
     * Boxed, so unlike the long fields it can be null when absent, and unboxing a null throws.
     */
    public Long expireTime;
    public String taskName;
    public String taskDesc;
    public long endTime;
    public String taskId;
    public int taskShowType;//新老任务区分0，1
    public int taskShowTime;//展示几次
    public boolean vipTask;
    public List<TaskProgressBean> progressModelList;


    /**
     * True for types 6 through 15 only; types 0 to 2 and 16 to 18 return false.
     */
    public boolean isWinReward() {
        return taskType == TASK_TYPE_WIN_REWARD_0 || taskType == TASK_TYPE_WIN_REWARD_1 || taskType == TASK_TYPE_WIN_REWARD_2 || taskType == TASK_TYPE_WIN_REWARD_TYPE_0 || taskType == TASK_TYPE_WIN_REWARD_TYPE_1 || taskType == TASK_TYPE_WIN_REWARD_TYPE_2 || taskType == TaskTypeBean.TASK_TYPE_WIN_REWARD_TYPE_3
                || taskType == TASK_TYPE_WIN_REWARD_TYPE_4 || taskType == TASK_TYPE_WIN_REWARD_TYPE_5 || taskType == TASK_TYPE_WIN_REWARD_TYPE_6;
    }

    public TaskProgressBean getCurrentShowTask() {
        return getCurrentShowTask(false);
    }

    /**
     * Runs three passes in order. First it takes the first stage with clickShow set. Otherwise it
     * takes the first stage at status 1 whose level limit is met. Otherwise, scanning from the
     * end, it takes the last stage whose predecessor is at status 2 and whose limit is met. If
     * none match, it returns stage 0. forceShowStatus2 skips the level check in the last two
     * passes. Example: statuses 2, 2, 0 with limits met return index 2.
     */
    public TaskProgressBean getCurrentShowTask(boolean forceShowStatus2) {
        if (ListUtils.isEmpty(progressModelList)) return null;
        // Used when no pass matches, such as when every stage is at status 0.
        TaskProgressBean returnTemp = progressModelList.get(0);
        for (int i = 0; i < progressModelList.size(); i++) {
            TaskProgressBean temp = progressModelList.get(i);
            if (temp.clickShow) {
                return temp;
            }
        }
        for (int i = 0; i < progressModelList.size(); i++) {
            TaskProgressBean temp = progressModelList.get(i);
            if (!(forceShowStatus2 || UserUtils.getUserLevel(ApplicationEntrance.getInstance()) >= temp.limitLevel) || progressModelList.get(i).status != 1) {
                continue;
            }
            return progressModelList.get(i);
        }
        // Stops at i > 0 because each step reads i - 1, so stage 0 is reachable only through the
        // fallback.
        for (int i = progressModelList.size() -1; i > 0; i--) {
            TaskProgressBean temp = progressModelList.get(i);
            if (!(forceShowStatus2 || UserUtils.getUserLevel(ApplicationEntrance.getInstance()) >= temp.limitLevel) )  continue;
            if(progressModelList.get(i -1).status != 2) continue;
            return progressModelList.get(i);
        }
        return returnTemp;
    }

    /**
     * Searches from the end for the last stage at status 2 within the user's level, otherwise
     * returns stage 0. Statuses 2, 2, 0 give index 1. There is no flag to skip the level check.
     */
    public TaskProgressBean getCompleteTask() {
        if (ListUtils.isEmpty(progressModelList)) return null;
        TaskProgressBean returnTemp = progressModelList.get(0);
        for (int i = progressModelList.size() -1; i >= 0; i--) {
            TaskProgressBean temp = progressModelList.get(i);
            if (!(UserUtils.getUserLevel(ApplicationEntrance.getInstance()) >= temp.limitLevel) || progressModelList.get(i).status != 2) {
                continue;
            }
            return progressModelList.get(i);
        }
        return returnTemp;
    }

    public boolean allComplete() {
        // A null or empty list counts as complete.
        if (ListUtils.isEmpty(progressModelList)) return true;
        for (int i = 0; i < progressModelList.size(); i++) {
            TaskProgressBean temp = progressModelList.get(i);
            if (temp.status != 2) return false;//进行
        }
        return true;
    }
    public int localCount;
}
