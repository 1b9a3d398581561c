/*
 * Presenter that loads the task list and claims task rewards through mApi, then reports each
 * outcome to the attached TaskCenterView. Each request is built as a sorted parameter map through
 * ApiConfig, registered with addSubscribe and handled by a BaseSubscriber whose onDone, onFailed
 * and onError each call the view inside ifViewAttached, so a result arriving after the view
 * detaches is dropped. The list request shows loading UI only when its caller asks for it, while a
 * reward claim always does. Reward callbacks return the same position and beans they were given,
 * so the view can update that exact row.
 */
package caltetra.com.coinparty.main.task;

import java.util.TreeMap;

import caltetra.com.coinparty.bean.task.TaskProgressBean;
import caltetra.com.coinparty.bean.task.TaskTypeBean;
import caltetra.com.coinparty.bean.task.TaskWrapBean;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.main.task.center.TaskCenterContract;

import okhttp3.ResponseBody;

public class TaskCenterPresenter extends WrapMvpBasePresenter<TaskCenterContract.TaskCenterView> implements TaskCenterContract.ITaskCenter{

    @Override
    public void userTaskList(boolean isShowLoadding) {
        // Common parameters and the pairs position=0 and flag=0 come from one call here, whereas
        // the reward request adds its own keys first and applies setCommParamAuth afterwards.
        TreeMap<String, String> map = ApiConfig.getCommParamAuthMap(mApplication, "position", "0", "flag", "0");
        // With isShowLoadding false only applyIoSchedulers is composed, so a background refresh
        // switches threads without any loading indicator.
        addSubscribe(mApi.taskList(map)
                .compose(isShowLoadding ? processLoadAndCompleteAndThread() : SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String json) {
                        // The body is parsed into CommonResponse, and only its data part, a
                        // TaskWrapBean, is passed to the view.
                        TaskWrapBean userTaskBean = CommonResponse.fromJson(json, TaskWrapBean.class).getData();
                        ifViewAttached(taskCenterView -> taskCenterView.filUserTaskListSuccess(userTaskBean));
                    }

                    @Override
                    public void onFailed(String failedJson) {
                        // A server-reported failure and a transport error both end in
                        // filUserTaskListFailed, so the view has a single failure path to handle.
                        ifViewAttached(taskCenterView -> taskCenterView.filUserTaskListFailed());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ifViewAttached(taskCenterView -> taskCenterView.filUserTaskListFailed());
                    }
                }));
    }

    @Override
    public void userGetTaskReward(int position, TaskTypeBean userTaskBean) {
        // Claims whichever level the task currently shows; call the three-argument overload to
        // claim a specific level instead.
        userGetTaskReward(position, userTaskBean, userTaskBean.getCurrentShowTask());
    }

    public void userGetTaskReward(int position, TaskTypeBean userTaskBean, TaskProgressBean taskProgressBean) {
        TreeMap<String, String> map = ApiConfig.getCommParamMap(mApplication);
        map.put("taskId", String.valueOf(userTaskBean.taskId));
        map.put("progressId", String.valueOf(taskProgressBean.progressId));
        // setCommParamAuth runs after taskId and progressId are in the map, and the map it returns
        // replaces the local one.
        map = ApiConfig.setCommParamAuth(map);

        addSubscribe(mApi.taskReceive(map)
                .compose(processLoadAndCompleteAndThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String json) {
                        // The position and both beans captured at call time are echoed back so the
                        // view can change just that row.
                        ifViewAttached(taskCenterView -> taskCenterView.userGetTaskRewardSuccess(position, userTaskBean, taskProgressBean));
                    }

                    @Override
                    public void onFailed(String failedJson) {
                        super.onFailed(failedJson);
                        ifViewAttached(taskCenterView -> taskCenterView.userGetTaskRewardFailed(position, userTaskBean, taskProgressBean));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ifViewAttached(taskCenterView -> taskCenterView.userGetTaskRewardFailed(position, userTaskBean, taskProgressBean));
                    }

                    @Override
                    public boolean toastFrequentlyAccessed() {
                        return false;
                    }
                }));
    }
}
