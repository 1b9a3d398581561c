/*
 * Limited-time recharge gift packs delivered through BaseEntity; each pack pairs a recharge amount
 * with gift items and a countdown. canShowChargeMain decides from a pack list whether the main
 * charge entry shows. recharged tells, per pack, whether it counts as used.
 */
package caltetra.com.coinparty.bean.home;

import java.util.List;

import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.base.BaseEntity;

/**
 * @description : 限时特惠列表信息
 */
public class HomeDailyRechargeGiftPackEntity extends BaseEntity<HomeDailyRechargeGiftPackEntity.HomeDailyRechargeGiftPackBean> {

    /**
     * Returns true at the first pack with rechargeFlag 0. An empty list gives false, and a null
     * list throws NullPointerException.
     */
    public static boolean canShowChargeMain(List<HomeDailyRechargeGiftPackEntity.HomeDailyRechargeGiftPackBean> model) {
        boolean show = false;
        for (HomeDailyRechargeGiftPackEntity.HomeDailyRechargeGiftPackBean bean : model) {
            if (bean.rechargeFlag == 0) {
                show = true;
                break;
            }
        }
        return show;
    }

    public static class HomeDailyRechargeGiftPackBean {
        public int rechargeSort;
        public int rechargeFlag;

        public long lessTime;//倒计时剩余时间 毫秒
        public RechargeTypeListEntity.DataBean.AmountListBean rechargeAmountModel;//充值金额对象
        public List<PackageGiftBean> packageModels;//赠送列表

        /**
         * True for rechargeFlag 1 or any rechargeSort above 1. So {flag 0, sort 2} counts as
         * recharged here, while canShowChargeMain still treats that pack as open.
         */
        public boolean recharged() {
            return rechargeFlag == 1 || rechargeSort > 1;
        }
    }

    public static class PackageGiftBean {
        public String desc;     //赠送项名称
        public String amount;   //赠送项金额
        public int sort;        //显示顺序
        public int coin;        //金币
        public boolean recharged; //是否已经领取该项
    }
}
