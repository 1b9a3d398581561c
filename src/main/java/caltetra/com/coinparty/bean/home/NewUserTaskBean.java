package caltetra.com.coinparty.bean.home;

import java.io.Serializable;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * @description : 新手任务
 */
public class NewUserTaskBean implements Serializable {

    /**
     * Values for type.
     */
    public static final int TASK_TYPE_EXPERIENCE_PUSH_COIN = 2;
    public static final int TASK_TYPE_EXPERIENCE_LIPSTICK = 3;//口红
    public static final int TASK_TYPE_EXPERIENCE_CAPSULE = 4;//扭蛋
    /**
     * Values for receiveStatus: 0 task to do, 1 reward ready, 2 task finished.
     */
    public static final int STATE_TASK_UNDO = 0;
    public static final int STATE_TASK_DONE = 1;
    public static final int STATE_TASK_HAS_REWARD = 2;
    public static final int JUMP_TYPE_NONE = 0;

    public int taskId; //任务ID
    public int type; //任务大类
    public int level; //任务等级
    public String taskName;
    public String taskNameShort;
    public String taskPic; //任务Icon图
    public String amount; //任务固定奖励(新手任务礼包默认奖励)
    public String giftAmount; //新手礼包现金
    public int gameCoin; //娃娃或扭蛋币奖励
    public int progress; //任务进度, 例如此任务需要完成几次游戏待定
    public int number;//任务完成的中奖次数
    public String bonus; //固定奖励(保留字段待定)
    public int receiveStatus; //领取状态: 0 我要做任务, 1 立即领取, 2 任务完成
    public int finishType; //0-本地完成，1-服务器验证
    public String rewardType; //保留字段

    public long timeEnd;
    public int rechargeConfigId;//充值配置表ID
    public String content;
    public int localCount;//本地来任务完成次数
    public long systemTime;//服务器当前系统时间
    public int jumpType;//0,nothing,符合标准的条件进行跳转
    public String jumpUrl;
    public boolean newUserTask;//新手是否开启，
    public int node; //任务进度节点
    /**
     * Each entry is a complete task for one level, nested under this bean.
     */
    public List<NewUserTaskBean> leveList;//等级列表，多个等级的新手任务

    /**
     * When ListUtils.isEmpty(leveList) holds, this bean itself is returned. Otherwise the first
     * entry is the default, replaced by the highest-index entry within the user's level whose
     * predecessor has STATE_TASK_HAS_REWARD.
     */
    public NewUserTaskBean getCurrentShowTask() {
        NewUserTaskBean taskBean = this;
        if (!ListUtils.isEmpty(leveList)) {
            taskBean = leveList.get(0);
            for (int i = leveList.size() - 1; i > 0; i--) {
                int userLevel = UserUtils.getUserLevel(ApplicationEntrance.getInstance());
                if (userLevel >= leveList.get(i).level) {
                    NewUserTaskBean down= leveList.get(i - 1);
                    if (down.receiveStatus == STATE_TASK_HAS_REWARD) {
                        taskBean = leveList.get(i);
                        break;
                    }
                }
            }
        }
        return taskBean;
    }
}
