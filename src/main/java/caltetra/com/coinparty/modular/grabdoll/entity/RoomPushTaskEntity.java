/*
 * Typed response whose payload groups two user task models, a recharge amount option, expiry times
 * and a daily reward task list.
 */
package caltetra.com.coinparty.modular.grabdoll.entity;

import java.util.List;

import caltetra.com.coinparty.bean.home.NewUserTaskBean;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.base.BaseEntity;

public class RoomPushTaskEntity extends BaseEntity<RoomPushTaskEntity.RoomPushTaskBean> {

    public static class RoomPushTaskBean {
        public NewUserTaskBean userTaskV2Model;
        public NewUserTaskBean userTaskV2ModelNew;

        public RechargeTypeListEntity.DataBean.AmountListBean rechargeAmountV2Model;
        /**
         * 过期时间
         */
        public long taskExpireTime;
        /**
         * 过期时间
         */
        public Long rechargeExpireTime;
        /**
         * 奖励列表，同首页第一次进入
         */
        public List<NewUserTaskBean> dailyRewardTaskList;
    }
}
