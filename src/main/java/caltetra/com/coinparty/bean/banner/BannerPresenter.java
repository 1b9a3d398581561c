/*
 * Loads the banner configuration for a game type and location and passes the outcome to the
 * attached view. queryBannerConfig starts from the user-id params, adds gameType and locationType,
 * and wraps them through ApiConfig.getParamMap. It runs the request on the IO schedulers and
 * registers the subscription through addSubscribe. The body is parsed as
 * CommonResponse<BannerConfigBean>: non-null data goes to fillBannerSuccess, while null data,
 * onFailed and onError each end in fillBannerFailed.
 */
package caltetra.com.coinparty.bean.banner;

import java.util.Map;

import caltetra.com.coinparty.bean.room.BannerConfigBean;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.ParamsUtils;

import okhttp3.ResponseBody;

public class BannerPresenter extends WrapMvpBasePresenter<BannerContract.BannerView> implements BannerContract.IBanner {


    @Override
    public void queryBannerConfig(int gameType,int locationType) {
        // put is called on this map next, so getUserIDParams must return a map that can be
        // changed.
        Map<String, String> params = ParamsUtils.getUserIDParams();
        params.put("gameType", String.valueOf(gameType));
        params.put("locationType", String.valueOf(locationType));

        addSubscribe(mApi.bannerList(ApiConfig.getParamMap(mApplication, params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {

                    @Override
                    protected void onDone(String result) {
                        CommonResponse<BannerConfigBean> response = CommonResponse.fromJson(result, BannerConfigBean.class);
                        BannerConfigBean bannerConfigBean = response.getData();
                        // A response that parses but carries no data counts as a failure, so the
                        // view gets exactly one outcome per completed request.
                        if (bannerConfigBean != null) {
                            //成功
                            ifViewAttached(view -> view.fillBannerSuccess(bannerConfigBean));
                        } else {
                            //失败
                            ifViewAttached(view -> view.fillBannerFailed());
                        }
                    }

                    @Override
                    public void onFailed(String errorCode) {
                        // The base handling runs first and the view is told second; ifViewAttached
                        // skips the callback if the view has gone.
                        super.onFailed(errorCode);
                        ifViewAttached(view -> view.fillBannerFailed());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ifViewAttached(view -> view.fillBannerFailed());
                    }
                }));


    }

    /**
     * These are static but not final, so any assignment elsewhere changes the value for every
     * later reader.
     */
    public static  int BANNER_TYPE_HOME = 0;
    public static  int LOCATION_TYPE_OTHER = 1;//默认的

    public static  int LOCATION_TYPE_PUSH = 21;//推币机
    public static  int LOCATION_TYPE_GRAB = 22;//起重机
    public static  int LOCATION_TYPE_HALLOWEEN =25;//恶魔万圣节游戏
    public static  int LOCATION_TYPE_ARCADE = 27;//街机
}
