/*
 * Bundles three NewUserTaskBean lists with sign-in data and a remaining-time value. Because it is
 * Serializable, those field types must be serializable too.
 */
package caltetra.com.coinparty.bean.task;

import java.io.Serializable;
import java.util.List;

import caltetra.com.coinparty.bean.home.NewUserTaskBean;
import caltetra.com.coinparty.bean.home.SignInfoEntity;

public class UserTaskBean implements Serializable {

    public List<NewUserTaskBean> userTaskModels;
    public SignInfoEntity.DataBean appUserSignModel;//签到信息
    public List<NewUserTaskBean> userTaskNewModels;
    public List<NewUserTaskBean> userTaskDailyRewardModels;
    public long lessMilliSecond;//连续登录 距离后日24点时间
}
