/*
 * Carries a home gift offer's state. canGetReward is true when status is 0, when a cyclical card
 * has getStatus 1, or when any consecutive-recharge day entry has status 1. These are checked in
 * that order, and the first match ends the check.
 */
package caltetra.com.coinparty.modular.recharge.bean;

import java.util.List;

import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;

public class HomeBigGiftBean {
    //2已领取
    public static final int STATUS_ALREADY_GET = 2;

    public int status;
    public int lessDays;
    public int freeWeekBonus;

    public RechargeTypeListEntity.DataBean.CyclicalCardsBean cyclicalCard;
    public List<RechargeDaysModelsBean> rechargeDaysModels;

    //是否可领取奖励
    public boolean canGetReward(){
        if (status == 0){
            return true;
        }

        //周薪可以领取
        if (cyclicalCard != null && cyclicalCard.getStatus == 1){
            return true;
        }

        return canGetContinueReward();
    }

    //连续充值奖励是否可以领取
    public boolean canGetContinueReward(){
        // rechargeDaysModels must be non-null here because a null list throws
        // NullPointerException. An empty list returns false.
        for (RechargeDaysModelsBean spDayChargeBean : rechargeDaysModels) {
            if (spDayChargeBean.status == 1){
                return true;
            }
        }
        return false;
    }

    public static class RechargeDaysModelsBean {
        public int configId;
        public int cardConfigId;
        public int days;
        public int amount;
        public int status;
    }
}
