/*
 * Sends one coin-exchange request and reports the result back to the exchange screen. It builds a
 * common auth parameter map that carries the amount under the key "balance" and posts it through
 * mApi.exchangeCoin, using the base presenter's processLoadAndCompleteAndThread transformer and
 * registering it with addSubscribe. A done response calls the view's success callback. A failed or
 * errored response runs the base handling first and then the failure callback, so the view can
 * re-enable its button in every outcome.
 */
package caltetra.com.coinparty.modular.user.exchange;

import java.util.Map;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;

import okhttp3.ResponseBody;

public class UserExchangePresenter extends WrapMvpBasePresenter<UserExchangeContract.UserExchangeView> implements UserExchangeContract.IUserExchange {

    @Override
    public void exchangeIntegral(String integral) {

        // The amount is passed on as the raw trimmed string taken from the input field.
        Map<String, String> paramsMap = ApiConfig.getCommParamAuthMap(ApplicationEntrance.getInstance(), "balance", integral);

        addSubscribe(mApi.exchangeCoin(paramsMap)
                .compose(processLoadAndCompleteAndThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {

                    @Override
                    protected void onDone(String msg) {
                        ifViewAttached(v -> v.exchangeIntegralSuc());
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        ifViewAttached(v -> v.exchangeIntegralFail());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ifViewAttached(v -> v.exchangeIntegralFail());
                    }
                }));
    }
}
