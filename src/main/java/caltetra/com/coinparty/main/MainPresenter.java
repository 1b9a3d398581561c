/*
 * Delegates the banner calls to a BannerPresenter made in the constructor. The game-list and
 * online-coin requests follow one path: build user-ID params, sign them with
 * ApiConfig.getParamMap, run the call on IO schedulers and parse the body text in onDone.
 * Subscriptions are handed to addSubscribe. Results go to the view only through ifViewAttached, so
 * an answer that arrives after the view is gone is dropped.
 */
package caltetra.com.coinparty.main;

import java.util.Map;

import caltetra.com.coinparty.bean.banner.BannerPresenter;
import caltetra.com.coinparty.bean.collectioncoin.CollectionCoinBean;
import caltetra.com.coinparty.bean.home.MainGameBean;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.baseBean.CommonResponse4List;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.ParamsUtils;

import okhttp3.ResponseBody;

/**
 * Home presenter. Banner requests go to a BannerPresenter registered with addRequestPresenter, as
 * the room list presenters do.
 */
public class MainPresenter extends WrapMvpBasePresenter<MainContract.MainView> implements MainContract.IMain {

    private final BannerPresenter mBannerPresenter;

    public MainPresenter() {
        mBannerPresenter = new BannerPresenter();
        // The banner presenter is registered with the base presenter here, so the two are managed
        // together.
        addRequestPresenter(mBannerPresenter);
    }

    @Override
    public void queryBannerConfig(int gameType, int locationType) {
        // Only forwards the call: the banner request and its parsing live in BannerPresenter.
        mBannerPresenter.queryBannerConfig(gameType, locationType);
    }

    /**
     * Only a list that parses reaches the view; failures leave the tiles as they are.
     */
    @Override
    public void queryMainGameList() {
        Map<String, String> params = ParamsUtils.getUserIDParams();
        addSubscribe(mApi.mainGameList(ApiConfig.getParamMap(mApplication, params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String result) {
                        CommonResponse4List<MainGameBean> response = CommonResponse4List.fromJson(result, MainGameBean.class);
                        if (response.getData() != null) {
                            ifViewAttached(view -> view.queryMainGameListSuccess(response.getData()));
                        }
                    }
                }));
    }

    /**
     * The answer is the pot after the save; canAddOnlineFlag 0 means it takes no more online coins.
     */
    @Override
    public void savePortOnline(String onlineReturnCoin) {
        Map<String, String> params = ParamsUtils.getUserIDParams();
        // The coin amount is sent as the text the caller gives, added next to the user-ID params
        // before signing.
        params.put("onlineReturnCoin", onlineReturnCoin);
        addSubscribe(mApi.savingPortOnline(ApiConfig.getParamMap(mApplication, params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String result) {
                        CollectionCoinBean bean = CommonResponse.fromJson(result, CollectionCoinBean.class).getData();
                        // Only a parsed bean with canAddOnlineFlag 0 goes to
                        // savePortOnlineOverLimit. A flag of 1 or a null bean, for example a reply
                        // with no data, goes to savePortOnlineSuccess.
                        if (bean != null && bean.canAddOnlineFlag == 0) {
                            ifViewAttached(MainContract.MainView::savePortOnlineOverLimit);
                        } else {
                            ifViewAttached(MainContract.MainView::savePortOnlineSuccess);
                        }
                    }
                }));
    }
}
