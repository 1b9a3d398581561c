/*
 * Bundles sign-in data, regular and VIP task lists and some level and amount values, with helpers
 * that filter or test the regular task list.
 */
package caltetra.com.coinparty.bean.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import caltetra.com.coinparty.bean.home.SignInfoEntity;

public class TaskWrapBean {

    // 签到信息
    public SignInfoEntity.DataBean signList;

    // 新手任务 或 Vip任务
    public List<TaskTypeBean> taskModelList;
    public List<TaskTypeBean> vipTaskModelList;

    // 额外信
    public int rechargeAmount;
    public int upperLevelLimitAmount;//升到xx级vip
    public int levelAmount;
    public long time;
    public int userLevel;

    /**
     * A null list gives false; otherwise it returns true at the first stage at status 1 in any
     * task. Each task's progressModelList must be non-null, or the inner loop throws.
     */
    public static boolean hadUnGetCoin(List<TaskTypeBean> list) {
        if (list == null) return false;
        Iterator<TaskTypeBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            for (TaskProgressBean temp : iterator.next().progressModelList) {
                if (temp.status == 1)
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list of daily tasks in their original order. taskModelList must be non-null
     * here and in the next two methods.
     */
    public List<TaskTypeBean> getDailyTask() {
        List<TaskTypeBean> tempMoveLogic = new ArrayList<>();
        for (TaskTypeBean temp : taskModelList) {
            if (temp.taskShowType == TaskTypeBean.SHOW_TYPE_DAILY) {
                tempMoveLogic.add(temp);
            }
        }
        return tempMoveLogic;
    }

    public TaskTypeBean getTaskNewUser() {
        TaskTypeBean newUserTask = null;
        // The loop does not break, so with several new-user tasks the last one wins; none gives
        // null.
        for (TaskTypeBean temp : taskModelList) {
            if (temp.taskShowType == TaskTypeBean.SHOW_TYPE_NEW) {
                newUserTask = temp;
            }
        }
        return newUserTask;
    }

    public boolean hadReward() {
        for (TaskTypeBean taskTypeBean : taskModelList) {
            if (taskTypeBean.isWinReward()) {
                return true;
            }
        }
        return false;
    }
}
