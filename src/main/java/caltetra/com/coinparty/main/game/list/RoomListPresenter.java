/*
 * Presenter for the game room list screen. Each query builds an authenticated parameter map, sends
 * it through the API, and hands the parsed result or a failure to the attached view. Banner
 * queries go to an inner banner presenter registered with this one. Jumping into a coin-push room
 * chains two requests: one picks a room for the level and the next loads that room's detail. The
 * count sent and the status reported are kept in fields shared between those two steps and across
 * calls.
 */
package caltetra.com.coinparty.main.game.list;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.bean.banner.BannerPresenter;
import caltetra.com.coinparty.bean.room.RoomListPushCoinEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.baseBean.CommonResponse4List;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.main.game.levelroom.LevelRoomListEntity;
import caltetra.com.coinparty.main.game.levelroom.PushPoolBannerBean;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;
import caltetra.com.coinparty.modular.user.bean.CommSimpleBean;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class RoomListPresenter extends WrapMvpBasePresenter<RoomListContract.RoomListView> implements RoomListContract.IGameList {

    public static final int COUNT_RANK_USER = 5;

    public static final int TYPE_MODE_WAWA      = 3;
    public static final int TYPE_MODE_LIPSTICK  = 4;
    public static final int TYPE_MODE_PUSH_COIN = 5;

    public static final int TYPE_MODE_SHAKE_EGG = 6;
    public static final int TYPE_MODE_DEVIL = 6;
    public static final int TYPE_MODE_ARCADE = 7;// 外街电玩城
    public static final int TYPE_MODE_MAGIC_BALL = 8;
    public static final int TYPE_MODE_GEM = 9;// 宝石
    public static final int TYPE_MODE_COIN_COW = 10;// 自动猪


    /**
     * Registered through addRequestPresenter in the constructor; queryBannerConfig only forwards
     * to it.
     */
    private BannerPresenter  mBannerPresenter;
    /**
     * Sent as the count parameter of a room jump. Only a jump whose detail arrives flips it
     * between 1 and 2, so a failed jump resends the same value.
     */
    private int queryCount = 1;

    public RoomListPresenter() {
        mBannerPresenter = new BannerPresenter();
        addRequestPresenter(mBannerPresenter);

    }

    /**获取房间列表*/
    @Override
    public void queryGameList( int type,int level) {
        int gameType = type ;
        // Arcade rooms are requested with the gem game type, but the endpoint and the result list
        // are still chosen by the original type.
        if ( type == TYPE_MODE_ARCADE ){
            gameType = TYPE_MODE_GEM;
        }
        TreeMap<String, String> map = ApiConfig.getCommParamMap(mApplication);
        // A single page of up to 300 rooms is requested.
        map.put("pageSize", "300");
        map.put("pageNum", "1");
        map.put("gameType", String.valueOf(gameType));
        map.put("roomLevel", String.valueOf(level));
        TreeMap<String, String> commParamAuth = ApiConfig.setCommParamAuth(map);

        Observable<ResponseBody> responseBodyObservable ;
        // Shake-egg and arcade types use the Halloween list endpoint and read appSportsRoomModels
        // from the reply; all other types use the grab list and read appRoomModelList.
        if (type == TYPE_MODE_SHAKE_EGG || type == TYPE_MODE_ARCADE){
            responseBodyObservable = HttpFactory.getHttpApi().getHalloweenList( commParamAuth);
        }else {
            responseBodyObservable = HttpFactory.getHttpApi().getGrabAllList( commParamAuth);
        }

        addSubscribe(responseBodyObservable
                .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {

                    @Override
                    protected void onDone(String noProcessJson) {
                        // An empty body still counts as success and gives the view an empty list.
                        if (!TextUtils.isEmpty(noProcessJson)) {
                            RoomListPushCoinEntity mGrabAllListEntity = new Gson().fromJson(noProcessJson, RoomListPushCoinEntity.class);
                            List<RoomListEntity.DataBean> dataBeans = type == TYPE_MODE_SHAKE_EGG || type == TYPE_MODE_ARCADE ?
                                    mGrabAllListEntity.data.appSportsRoomModels
                                    : mGrabAllListEntity.data.appRoomModelList;
                            fillListDataEntity(dataBeans);
                        }else {
                            fillListDataEntity( new ArrayList<RoomListEntity.DataBean>() );
                        }
                    }

                    private void fillListDataEntity(List<RoomListEntity.DataBean> dataBeans ) {
                        ifViewAttached(view -> view.fillGameListSuccess(dataBeans));
                    }

                    // A failed reply and a transport error both end in fillGameListError.
                    @Override
                    public void onFailed(String noProcessJson) {
                        super.onFailed(noProcessJson);
                        ifViewAttached(view -> view.fillGameListError());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ifViewAttached(view -> view.fillGameListError());
                    }
                }));
    }


    @Override
    public void queryBannerConfig(int roomType ,int roomLevel) {
        mBannerPresenter.queryBannerConfig( roomType,roomLevel);
    }

    @Override
    public void pushPrizePoolInfo() {
        // Only the common auth parameters are built for this request.
        TreeMap<String, String> map = ApiConfig.getCommParamAuthMap(ApplicationEntrance.getInstance(), "");

        addSubscribe(

                mApi.pushPrizePoolInfo(map)
                .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {

                    @Override
                    protected void onDone(String noProcessJson) {

                        CommonResponse<PushPoolBannerBean> poolBean = CommonResponse.fromJson(noProcessJson, PushPoolBannerBean.class);

                        // The data object goes to the view as parsed, with no null check.
                        PushPoolBannerBean data = poolBean.getData();
                        ifViewAttached(view -> view.pushPrizePoolSuc(data));
                    }

                    // Only onFailed is overridden, so other errors are left to BaseSubscriber.
                    @Override
                    public void onFailed(String noProcessJson) {
                        ifViewAttached(view -> view.pushPrizePoolFail());
                    }

                })

        );
    }

    @Override
    public void queryList(int level) {
        TreeMap<String, String> map = ApiConfig.getCommParamAuthMap(ApplicationEntrance.getInstance(), "");


        addSubscribe(
                mApi.pushLevelList(map)
                        .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                        .subscribe(new BaseSubscriber<ResponseBody>() {

                            @Override
                            protected void onDone(String noProcessJson) {

                                // Parsed with the list response wrapper; this request has no
                                // failure callback to the view.
                                CommonResponse4List<LevelRoomListEntity> poolBean = CommonResponse4List.fromJson(noProcessJson, LevelRoomListEntity.class);
                                ifViewAttached(view -> view.fillLevelListSuccess(poolBean.getData()));
                            }


                        })

        );
    }

    /**
     * Reset to 0 at the start of each jump, set in the flatMap step, and read by the subscriber
     * when the room detail arrives.
     */
    private int status;
    @Override
    public void pushRoomJump(int roomLevel) {
        // Besides the level and the alternating count, useType and excludeLink are always sent as
        // "0".
        TreeMap<String, String> map = ApiConfig.getCommParamAuthMap(ApplicationEntrance.getInstance(),
                "roomLevel",String.valueOf(roomLevel),
                "useType","0" ,
                "excludeLink","0",
                "count",String.valueOf(queryCount));
        status = 0 ;
        Observable<ResponseBody> detailEntityObservable =
                mApi.pushRoomJump(map)
                        .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {

                            @Override
                            public Observable<ResponseBody> call(ResponseBody s) {
                                CommonResponse<CommSimpleBean> commResp;
                                try {
                                    // bytes() reads the whole first body so it can be parsed as a
                                    // CommSimpleBean reply.
                                    commResp = CommonResponse.fromJson(new String(s.bytes()), CommSimpleBean.class);
                                    if (commResp != null && commResp.success) {
                                        CommSimpleBean data = commResp.getData();
                                        // With count 1 the view always gets status 0; only count 2
                                        // passes the server's status through.
                                        status = queryCount == 1 ? 0 : data.status;
                                        // The chosen roomId feeds a second request for the room's
                                        // detail, whose body replaces the first one in the stream.
                                        TreeMap<String, String> roomInfo = ApiConfig.getCommParamAuthMap( ApplicationEntrance.getInstance(),
                                                "roomId",data.roomId,"gameType",String.valueOf(TYPE_MODE_PUSH_COIN));

                                        return mApi.roomInfo(roomInfo);
                                    }else {
                                        ifViewAttached(view -> view.pushRoomJumpFail());
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ifViewAttached(view -> view.pushRoomJumpFail());
                                }
                                return null;
                            }

                        });

        addSubscribe(

            detailEntityObservable

                    .compose(this.processLoadAndCompleteAndThread())
                    .subscribe(new BaseSubscriber<ResponseBody>() {

                        @Override
                        protected void onDone(String noProcessJson) {
                            // Example: the first jump sends count 1, reports status 0 and flips
                            // the count to 2; the next jump sends 2, reports data.status and flips
                            // it back to 1.
                            if (queryCount == 2) {
                                queryCount = 1;
                            }else {
                                queryCount = 2;
                            }
                            // The room detail is parsed from the raw second body with Gson, not
                            // through the common response wrapper.
                            RoomDetailEntity roomDetailEntity = new Gson().fromJson(noProcessJson, RoomDetailEntity.class);
                            ifViewAttached(view -> {
                                view.pushRoomJumpSuc(roomDetailEntity,status);
                            });




                        }

                    })

        );
    }

}
