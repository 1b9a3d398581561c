/*
 * Picks a coin image for a recharge price and finds the first-recharge offer in an amount list.
 */
package caltetra.com.coinparty.common.utils;

import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;

public class RechargeUtils {
    private static int[] sCoinRes = new int[]{
            R.drawable.recharge_coin_12,
            R.drawable.recharge_coin_38,
            R.drawable.recharge_coin_98,
            R.drawable.recharge_coin_198,
            R.drawable.recharge_coin_498,
            R.drawable.recharge_coin_698,
            R.drawable.recharge_coin_1888
    };

    /**
     * Each band's upper bound is inclusive, e.g. 380 gives index 1 and 381 gives index 2; anything
     * above 6980, and nothing lower, uses the last image.
     */
    public static int getRechargeCoinRes(int price) {
        int index = 0;
        if (price <= 120) {
            index = 0;
        } else if (price <= 380) {
            index = 1;
        } else if (price <= 980) {
            index = 2;
        } else if (price <= 1980) {
            index = 3;
        } else if (price <= 4980) {
            index = 4;
        } else if (price <= 6980) {
            index = 5;
        } else {
            index = 6;
        }
        return sCoinRes[index];
    }

    public static boolean hasFirstRecharge(List<RechargeTypeListEntity.DataBean.AmountListBean> amountList) {
        if (ListUtils.isEmpty(amountList)) {
            return false;
        }
        // Passes false so the check leaves the list unchanged.
        return getFirstRechargeBean(amountList, false) != null;
    }

    /**
     * Returns the first entry whose isFirstRecharge is true, or null for a null list or no match.
     * With shouldRemoveFromList it also removes that entry from the caller's list, so a later call
     * finds the next match, if any.
     */
    public static RechargeTypeListEntity.DataBean.AmountListBean getFirstRechargeBean(List<RechargeTypeListEntity.DataBean.AmountListBean> amountList, boolean shouldRemoveFromList) {
        if (amountList != null) {
            for (int i = 0; i < amountList.size(); i++) {
                if (amountList.get(i).isFirstRecharge()) {
                    RechargeTypeListEntity.DataBean.AmountListBean amountListBean = amountList.get(i);
                    if (shouldRemoveFromList) {
                        amountList.remove(i);
                    }
                    return amountListBean;
                }
            }
        }
        return null;
    }
}
