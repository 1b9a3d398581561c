/*
 * Holds a first-recharge dialog's status, a time value and the recharge amount entry it offers.
 */
package caltetra.com.coinparty.modular.recharge.bean;

import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;

public class FirstRechargeDlgBean {
    public int status;
    public long time;
    public RechargeTypeListEntity.DataBean.AmountListBean rechargeAmountV2Model;
}
