/*
 * Fetches one page of coin or integral transaction details for the current user and reports the
 * outcome to the attached view. The request joins the user id params with pageNum and a fixed
 * pageSize, then passes them through ApiConfig.getParamMap. The call is subscribed on the
 * schedulers from SchedulersCompat. On success the JSON is parsed into DollCoinDetailListEntity
 * and its data list is forwarded; errors and failures both lead to the same failure callback.
 */
package caltetra.com.coinparty.modular.user.dealdetails;

import com.google.gson.Gson;

import java.util.Map;

import caltetra.com.coinparty.bean.deal.DollCoinDetailListEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.ParamsUtils;

import okhttp3.ResponseBody;

import rx.Observable;

public class DealDetailsPresenter extends WrapMvpBasePresenter<DealDetailsContract.DealDetailsView> implements DealDetailsContract.IDealDetails {
    @Override
    public void queryDealDetails(boolean isCoin, int page) {
        Map<String, String> params = ParamsUtils.getUserIDParams();

        params.put("pageNum", String.valueOf(page));

        // Each request asks for 20 records.
        params.put("pageSize", "20");

        // addSubscribe registers the subscription with the presenter base.
        addSubscribe(getResponseBodyObservable(isCoin, ApiConfig.getParamMap(mApplication, params))

                .compose(SchedulersCompat.applyIoSchedulers())

                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String json) {
                        // Parses the response text itself with a new Gson instance.
                        DollCoinDetailListEntity dollCoinDetailListEntity = new Gson().fromJson(json, DollCoinDetailListEntity.class);

                        ifViewAttached(view -> view.fillDealDetailsSuccess(dollCoinDetailListEntity.data));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's own handling runs first, before the view is told.
                        super.onError(e);

                        ifViewAttached(DealDetailsContract.DealDetailsView::fillDealDetailsFailed);
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);

                        ifViewAttached(DealDetailsContract.DealDetailsView::fillDealDetailsFailed);
                    }
                }));
    }

    private Observable<ResponseBody> getResponseBodyObservable(boolean isCoin, Map<String, String> params) {
        // The flag selects the endpoint, and both endpoints take the same parameter map.
        return isCoin ? mApi.dollCoinDetailList(params) : mApi.integralDetailList(params);
    }
}
