/*
 * Pairs the exchange screen's success and failure callbacks with the presenter call, which takes
 * the amount to exchange as a string.
 */
package caltetra.com.coinparty.modular.user.exchange;

import caltetra.com.coinparty.common.mvp.IBaseView;

public interface UserExchangeContract {

    interface UserExchangeView extends IBaseView {

        void exchangeIntegralSuc();
        void exchangeIntegralFail();
    }

    interface IUserExchange {

        void exchangeIntegral(String integral);
    }
}
