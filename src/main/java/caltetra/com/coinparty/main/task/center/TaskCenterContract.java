/*
 * Pairs the task-center view callbacks with the presenter actions. ITaskCenter requests the list
 * or a reward claim, and TaskCenterView receives success or failure for each, with reward
 * callbacks echoing back the row position and beans.
 */
package caltetra.com.coinparty.main.task.center;

import caltetra.com.coinparty.bean.task.TaskProgressBean;
import caltetra.com.coinparty.bean.task.TaskTypeBean;
import caltetra.com.coinparty.bean.task.TaskWrapBean;
import caltetra.com.coinparty.common.mvp.IBaseView;

public interface TaskCenterContract {

    interface TaskCenterView extends IBaseView {
        void filUserTaskListSuccess(TaskWrapBean userTaskBean);

        void filUserTaskListFailed();

        void userGetTaskRewardSuccess(int position, TaskTypeBean userTaskBean, TaskProgressBean taskProgressBean);

        void userGetTaskRewardFailed(int position, TaskTypeBean userTaskBean, TaskProgressBean taskProgressBean);
    }

    interface ITaskCenter {
        void userTaskList(boolean isShowLoadding);

        void userGetTaskReward(int position, TaskTypeBean userTaskBean);
    }
}
