/*
 * Pairs the recharge presenter's two operations, loading products and claiming card coins, with
 * the view callbacks each one reports to on success or failure. The card-coin callbacks receive
 * the same amount and flag that were passed in.
 */
package caltetra.com.coinparty.modular.recharge;

import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.mvp.IBaseView;

/**
 * @Description: 充值契约
 */
public interface RechargeContract {

    interface IRecharge {
        /**充值商品列表*/
        void rechargeMoneyList();

        void getCardCoin(int allMoney, boolean canBuy);
    }

    interface RechargeView extends IBaseView{
        void fillRechargeMoneyListSuccess(RechargeTypeListEntity data);

        void fillRechargeMoneyListFailed();

        void getCardCoinSuccess(int allMoney, boolean doubleDays);

        void getCardCoinFailed(int allMoney, boolean doubleDays);
    }

}
