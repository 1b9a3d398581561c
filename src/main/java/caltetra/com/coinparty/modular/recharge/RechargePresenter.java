/*
 * Loads the recharge product list and claims card-coin rewards, reporting each result to
 * RechargeView. Each request runs through processLoadAndCompleteAndThread, and its subscription is
 * registered with addSubscribe. Results reach the view only through ifViewAttached. A parsed
 * response that is null or not successful, a failure callback and a thrown error all end in the
 * same failed callback.
 */
package caltetra.com.coinparty.modular.recharge;

import com.google.gson.Gson;

import java.util.Map;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import rx.Subscription;

/**
 * @Description: 充值逻辑层
 */
public class RechargePresenter extends WrapMvpBasePresenter<RechargeContract.RechargeView> implements RechargeContract.IRecharge {

    @Override
    public void rechargeMoneyList() {
        // Asks with returnCyclicalCards set to 1, using the query built by getRechargeParams
        // below.
        Subscription subscription = HttpFactory.getHttpApi()
                .rechargeMoneyList(getRechargeParams(1))
                .compose(processLoadAndCompleteAndThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String response) {
                        ifViewAttached(view -> {
                            RechargeTypeListEntity data = new Gson().fromJson(response, RechargeTypeListEntity.class);
                            // Gson returns null for an empty body, so both null and a false
                            // success flag count as failure.
                            if (data == null || !data.success) {
                                view.fillRechargeMoneyListFailed();
                            } else {
                                view.fillRechargeMoneyListSuccess(data);
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        ifViewAttached(RechargeContract.RechargeView::fillRechargeMoneyListFailed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base subscriber's error handling
                        // happens before the view is told.
                        super.onError(e);
                        ifViewAttached(RechargeContract.RechargeView::fillRechargeMoneyListFailed);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getCardCoin(int allMoney, boolean doubleDays) {
        Map<String, String> map = ParamsUtils.getUserIDParams();
        map.put("weekMonth", doubleDays ? "1" : "0");
        // The response body is not parsed: any onDone counts as success, and allMoney and
        // doubleDays go back unchanged to whichever view callback fires.
        Subscription subscription = HttpFactory.getHttpApi().dailyBonus(ApiConfig.getParamMap(mApplication, map)).compose(processLoadAndCompleteAndThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String response) {
                        ifViewAttached(view -> view.getCardCoinSuccess(allMoney,doubleDays));
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        ifViewAttached(view -> view.getCardCoinFailed(allMoney,doubleDays));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ifViewAttached(view -> view.getCardCoinFailed(allMoney,doubleDays));
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Static and needs no presenter state; userLevel is read at call time, and the map is wrapped
     * using the application instance rather than a view context.
     */
    public static Map<String, String> getRechargeParams(int returnCyclicalCards) {
        Map<String,String> map = ParamsUtils.getUserIDParams();
        map.put("appType",Constans.APP_TYPE+"");
        map.put("sourceId","0");
        map.put("rechargeType","1");
        map.put("returnCyclicalCards",String.valueOf(returnCyclicalCards));
        int userLevel = UserUtils.getUserLevel(ApplicationEntrance.getInstance());
        map.put("userLevel",String.valueOf(userLevel));
        return ApiConfig.getParamMap(ApplicationEntrance.getInstance(),map);
    }
}
