/*
 * Loads data for the level room list screen over the shared API and reports results to the
 * attached view. queryList and pushPrizePoolInfo each make one authenticated request and parse the
 * body into a list response or a single-object response. pushRoomJump chains two requests, first
 * fetching a room id and then that room's details. Banner queries are delegated to a
 * BannerPresenter registered in the constructor. Each subscription goes through addSubscribe, and
 * results reach the view only through ifViewAttached.
 */
package caltetra.com.coinparty.main.game.levelroom;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.TreeMap;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.bean.banner.BannerPresenter;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.baseBean.CommonResponse4List;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class LevelRoomListPresenter extends WrapMvpBasePresenter<LevelRoomListContract.LevelRoomListView> implements LevelRoomListContract.ILevelList {

    private BannerPresenter mBannerPresenter;

    public LevelRoomListPresenter() {
        //banner相关
        mBannerPresenter = new BannerPresenter();
        // Registered through addRequestPresenter alongside this presenter's own requests;
        // queryBannerConfig below forwards to it.
        addRequestPresenter(mBannerPresenter);
    }

    @Override
    public void queryList(int pushRoomType) {
        // The request carries only the common auth parameters from getCommParamAuthMap;
        // pushRoomType is not added to it.
        TreeMap<String, String> map = ApiConfig.getCommParamAuthMap(ApplicationEntrance.getInstance(), "");
        addSubscribe(
                mApi.pushLevelList(map)
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
                            @Override
                            protected void onDone(String str) {
                                // The body is parsed as a list response of LevelRoomListEntity,
                                // and getData is handed to the view as is.
                                CommonResponse4List<LevelRoomListEntity> data = CommonResponse4List.fromJson(str, LevelRoomListEntity.class);
                                ifViewAttached(v -> v.fillLevelListSuccess(data.getData()));
                            }

                            @Override
                            public void onFailed(String str) {
                                // A failed response and a transport error both end in
                                // fillLevelListError, so the view has one failure path.
                                ifViewAttached(v -> v.fillLevelListError());
                            }

                            @Override
                            public void onError(Throwable e) {
                                ifViewAttached(v -> v.fillLevelListError());
                            }
                        })
        );
    }

    @Override
    public void queryBannerConfig(int pageType, int position) {
        mBannerPresenter.queryBannerConfig(pageType, position);
    }

    @Override
    public void pushPrizePoolInfo() {
        TreeMap<String, String> map = ApiConfig.getCommParamAuthMap(ApplicationEntrance.getInstance(), "");
        addSubscribe(
                mApi.pushPrizePoolInfo(map)
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
                            @Override
                            protected void onDone(String s) {
                                // Parsed as a single-object response; getData is passed to
                                // pushPrizePoolSuc without a null check.
                                CommonResponse<PushPoolBannerBean> bannerBeanCommonResponse = CommonResponse.fromJson(s, PushPoolBannerBean.class);
                                PushPoolBannerBean data = bannerBeanCommonResponse.getData();
                                ifViewAttached(v -> v.pushPrizePoolSuc(data));
                            }

                            @Override
                            public void onFailed(String str) {
                                ifViewAttached(v -> v.pushPrizePoolFail());
                            }
                        })
        );
    }

    @Override
    public void pushRoomJump(int gameType) {

        TreeMap<String, String> map = ApiConfig.getCommParamAuthMap(ApplicationEntrance.getInstance(), "");
        addSubscribe(
                mApi.pushLevelRoomJump(map)
                        .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
                            @Override
                            public Observable<ResponseBody> call(ResponseBody bodyStr) {
                                String s = null;
                                try {
                                    s = new String(bodyStr.bytes());
                                    CommonResponse response = CommonResponse.fromJson(s, String.class);
                                    // Each failure here reports pushRoomJumpFail with code 0 from
                                    // inside flatMap: a null or unsuccessful response, an empty
                                    // id, or an unreadable body.
                                    if (response == null || !response.success) {
                                        ifViewAttached(v -> v.pushRoomJumpFail(0));
                                        return null;
                                    }
                                    String data1 = (String) response.getData();
                                    if (!TextUtils.isEmpty(data1)) {
                                        // The second request sends the id as roomId and gameType
                                        // as the literal "5", independent of the method's gameType
                                        // argument.
                                        TreeMap<String, String> map1 = ApiConfig.getCommParamAuthMap(ApplicationEntrance.getInstance(),
                                                "roomId", data1, "gameType", String.valueOf(5));
                                        return mApi.roomInfo(map1);
                                    }
                                    ifViewAttached(v -> v.pushRoomJumpFail(0));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ifViewAttached(v -> v.pushRoomJumpFail(0));
                                }

                                return null;
                            }
                        })
                        .compose(processLoadAndCompleteAndThread())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
                            @Override
                            protected void onDone(String s) {
                                // The room info body is parsed straight into RoomDetailEntity with
                                // Gson, not through CommonResponse.
                                RoomDetailEntity bbean = new Gson().fromJson(s, RoomDetailEntity.class);
                                ifViewAttached(v -> v.pushRoomJumpSuc(bbean));
                            }
                        })
        );
    }
}
