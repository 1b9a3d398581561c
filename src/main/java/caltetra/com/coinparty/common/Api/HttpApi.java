/*
 * Declares the app's server calls as a Retrofit service, which HttpFactory and HttpSocketFactory
 * turn into a usable object. Each method maps to one POST path. All but two take a string map that
 * Retrofit form-encodes as the request body, so callers must put every parameter, including any
 * user id or token, into that map first. Every call returns an rx Observable of the raw
 * ResponseBody, and parsing is left to the subscriber. Paths without a leading slash resolve under
 * the base URL's path, while the few with one resolve from the host root.
 */
package caltetra.com.coinparty.common.Api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Http API get and post for HttpClient
 */
public interface HttpApi {
    /**
     * Retrofit reads the map when the request is built and writes each entry as one form field.
     * For example, a map of userId to 7 and code to 1234 is sent as userId=7&code=1234. A null key
     * or value is rejected with an IllegalArgumentException instead of being sent.
     */
    @FormUrlEncoded
    @POST("news/api/user/login/wechat")
    Observable<ResponseBody> wechatLogin(@FieldMap Map<String, String> ParamsMap);

    /**
     * Same form-map contract as wechatLogin, under the same news/api/user/login/ prefix; only the
     * last path segment differs.
     */
    @FormUrlEncoded
    @POST("news/api/user/login/facebook")
    Observable<ResponseBody> facebookLogin(@FieldMap Map<String, String> ParamsMap);

    /**
     * The method is named qqLogin, but the path segment is tencent, so search by path when
     * matching it to server routes.
     */
    @FormUrlEncoded
    @POST("news/api/user/login/tencent")
    Observable<ResponseBody> qqLogin(@FieldMap Map<String, String> ParamsMap);

    @FormUrlEncoded
    @POST("/api/user/webtoken")
    Observable<ResponseBody> userWebToken(@FieldMap Map<String, String> ParamsMap);

    /**
     * Also host-rooted by its leading slash, unlike getSystemInfo's app/system/info, which stays
     * under the base URL's path.
     */
    @FormUrlEncoded
    @POST("/app/system/init/userid")
    Observable<ResponseBody> userInitApp(@FieldMap Map<String, String> ParamsMap);


    /**
     * 首次启动上传设备信息
     *
     * @param ParamsMap
     * @return
     */
    @FormUrlEncoded
    @POST("news/ad/report/activate/jsonp")
    Observable<ResponseBody> userSystemOpen(@FieldMap Map<String, String> ParamsMap);

    /**
     * Takes no arguments and is not form-encoded, so Retrofit sends a POST with an empty body. The
     * path is a single space rather than an endpoint name, so where it lands depends on the base
     * URL of the client that runs it.
     */
    @POST(" ")
    Observable<ResponseBody> getSocketAddress();

    @FormUrlEncoded
    @POST("app/system/info")
    Observable<ResponseBody> getSystemInfo(@FieldMap Map<String, String> ParamsMap);

    /**
     * Posts under api/group, while getUserInfo reads from api/user/userinfo, so updates and reads
     * go to different path families.
     */
    @FormUrlEncoded
    @POST("api/group/update/perfect")
    Observable<ResponseBody> updateUserinfo(@FieldMap Map<String, String> ParamsMap);

    /**
     * 获取验证码
     *
     * @param ParamsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/send/sms")
    Observable<ResponseBody> getVerficode(@FieldMap Map<String, String> ParamsMap);

    @Multipart
    @POST("api/user/oss/upload/jsonp")
    Observable<ResponseBody> avatarUploadImage(
            @Query("auth") String auth,
            @Query("t") String type,
            @Query("userId") String userId,
            @Query("portrait") String fileName,
            @Part MultipartBody.Part files,
            @Query("token") String token);

    @FormUrlEncoded
    @POST("api/user/update/treaty")
    Observable<ResponseBody> agreeUserAgreement(@FieldMap Map<String, String> ParamsMap);

    /**
     * 版本更新
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("news/api/version/check/android")
    Observable<ResponseBody> checkUpdate(@FieldMap Map<String, String> paramsMap);


    @FormUrlEncoded
    @POST("api/user/userinfo")
    Observable<ResponseBody> getUserInfo(@FieldMap Map<String, String> ParamsMap);

    /**
     * A separate endpoint from getBannerList, which uses the versioned api/news/banner/list/v3
     * path; the two are not aliases.
     */
    @FormUrlEncoded
    @POST("api/banner/list")
    Observable<ResponseBody> bannerList(@FieldMap Map<String, String> ParamsMap);

    @FormUrlEncoded
    @POST("api/user/bonus/point/info")
    Observable<ResponseBody> integralDetailList(@FieldMap Map<String, String> ParamsMap);

    /**
     * Sibling of integralDetailList: both sit under api/user, with bonus/point/info for one and
     * virtual/info for the other.
     */
    @FormUrlEncoded
    @POST("api/user/virtual/info")
    Observable<ResponseBody> dollCoinDetailList(@FieldMap Map<String, String> ParamsMap);

    @FormUrlEncoded
    @POST("api/recharge/exchange")
    Observable<ResponseBody> exchangeCoin(@FieldMap Map<String, String> ParamsMap);

    /**
     * Shares the api/recharge prefix with exchangeCoin, aliCoinRecharge and
     * funPlayingRechargeList, but each is its own path.
     */
    @FormUrlEncoded
    @POST("api/recharge/amounts")
    Observable<ResponseBody> rechargeMoneyList(@FieldMap Map<String, String> ParamsMap);

    @FormUrlEncoded
    @POST("api/user/idcard/update")
    Observable<ResponseBody> idcardUpdate(@FieldMap Map<String, String> ParamsMap);

    /**
     * Differs from idcardUpdate, which posts to api/user/idcard/update; this one goes to
     * api/user/update/phone/idCard.
     */
    @FormUrlEncoded
    @POST("api/user/update/phone/idCard")
    Observable<ResponseBody> idcardUpdatePhone(@FieldMap Map<String, String> ParamsMap);

    @FormUrlEncoded
    @POST("api/recharge/wechat/applets/init/jsonp")
    Observable<ResponseBody> queryWeChatSmallAppPayID(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/user/balance")
    Observable<ResponseBody> userBalance(@FieldMap Map<String, String> ParamsMap);

    @FormUrlEncoded
    @POST("api/recharge/alipay/pay/new")
    Observable<ResponseBody> aliCoinRecharge(@FieldMap Map<String, String> ParamsMap);

    @FormUrlEncoded
    @POST("api/news/banner/list/v3")
    Observable<ResponseBody> getBannerList(@FieldMap Map<String, String> ParamsMap);

    /**
     * This api/task family is separate from the api/user/task/new family used by userTaskList,
     * userTaskDone and the userGetTaskReward calls.
     */
    @FormUrlEncoded
    @POST("api/task/list")
    Observable<ResponseBody> taskList(@FieldMap Map<String, String> ParamsMap);

    @FormUrlEncoded
    @POST("api/task/receive/record")
    Observable<ResponseBody> taskReceive(@FieldMap Map<String, String> ParamsMap);

    @FormUrlEncoded
    @POST("api/sign/insert")
    Observable<ResponseBody> sign(@FieldMap Map<String, String> ParamsMap);

    @FormUrlEncoded
    @POST("api/user/set/teen/mode/pwd")
    Observable<ResponseBody> setTeenMode(@FieldMap Map<String, String> paramsMap);

    /**
     * One of three fun calls: funPlayingExchange and funPlayingInfo are under api/user/have/fun,
     * while funPlayingRechargeList is under api/recharge/have/fun.
     */
    @FormUrlEncoded
    @POST("api/user/have/fun/exchange")
    Observable<ResponseBody> funPlayingExchange(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/user/have/fun/info")
    Observable<ResponseBody> funPlayingInfo(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/recharge/have/fun")
    Observable<ResponseBody> funPlayingRechargeList(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/group/message/system/query/list")
    Observable<ResponseBody> systemMsgList(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/appeal/list")
    Observable<ResponseBody> getAppealList(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/appeal/insert")
    Observable<ResponseBody> submitAppeal(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/banner/user/user/gift/packs")
    Observable<ResponseBody> homeUserBigGift(@FieldMap Map<String, String> paramsMap);

    /**
     * One of three saving-port calls under api/user, together with openSavingPort and
     * savingPortInfo, each on its own path.
     */
    @FormUrlEncoded
    @POST("api/user/insert/saving/port/online")
    Observable<ResponseBody> savingPortOnline(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/user/open/saving/port")
    Observable<ResponseBody> openSavingPort(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/user/saving/port/info")
    Observable<ResponseBody> savingPortInfo(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/game/room/message/jsonp")
    Observable<ResponseBody> getLastDanmu(@FieldMap Map<String, String> paramsMap);

    /**
     * Unlike getLastDanmu, which posts under api/game, this one posts under app/sports, so the two
     * room message calls reach different path families.
     */
    @FormUrlEncoded
    @POST("app/sports/room/message/jsonp")
    Observable<ResponseBody> getRoomLastDanmu(@FieldMap Map<String, String> paramsMap);

    /**
     * Not the same as roomCatchRecord, which posts to app/game/grap/room/list.
     */
    @FormUrlEncoded
    @POST("api/grap/list")
    Observable<ResponseBody> gamesRecordList(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/mainpage/game/type")
    Observable<ResponseBody> mainGameList(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/mainpage/info")
    Observable<ResponseBody> mainPageInfo(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/mainpage/dialog")
    Observable<ResponseBody> mainActivityDialog(@FieldMap Map<String, String> paramsMap);

    /**
     * 游戏
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("app/game/room/info")
    Observable<ResponseBody> gameRoomDetail(@FieldMap Map<String, String> paramsMap);

    /**
     * One of four room-detail calls under app/sports: coincow, gemgame, magicball and, for
     * devilRoomDetail, arcade. Gem game and magic ball come next.
     */
    @FormUrlEncoded
    @POST("app/sports/coincow/room/detail")
    Observable<ResponseBody> detailCoinCow(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("app/sports/gemgame/room/detail")
    Observable<ResponseBody> detailGemGame(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("app/sports/magicball/room/detail")
    Observable<ResponseBody> detailMagicBall(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("app/sports/arcade/room/detail")
    Observable<ResponseBody> devilRoomDetail(@FieldMap Map<String, String> paramsMap);

    /**
     * The method name speaks of a record, but the path is a lipstick room detail path under
     * app/game.
     */
    @FormUrlEncoded
    @POST("app/game/lipstick/room/detail/jsonp")
    Observable<ResponseBody> addEnterLipstickRecord(@FieldMap Map<String, String> paramsMap);


    /**
     * Pairs with gameRoomLeaveLog; both are jsonp paths under app/game/room, with into for this
     * one and leave for the other.
     */
    @FormUrlEncoded
    @POST("app/game/room/into/jsonp")
    Observable<ResponseBody> gameRoomIntoLog(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("app/game/room/leave/jsonp")
    Observable<ResponseBody> gameRoomLeaveLog(@FieldMap Map<String, String> paramsMap);

    /**
     * Shares the app/user/loginout prefix with accountLogout. logout uses a different path,
     * news/api/user/delete.
     */
    @FormUrlEncoded
    @POST("app/user/loginout/send/sms")
    Observable<ResponseBody> logoutRequestCode(@FieldMap Map<String, String> paramsMap);

    /**
     * Companion of activeCheck: both are under app/aliyun/idcard/check, with token for activeCheck
     * and result for this one.
     */
    @FormUrlEncoded
    @POST("app/aliyun/idcard/check/result")
    Observable<ResponseBody> activeCheckResult(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("app/user/loginout")
    Observable<ResponseBody> accountLogout(@FieldMap Map<String, String> paramsMap);


    /**
     * 游币赠送
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/insert/new/user/gift")
    Observable<ResponseBody> getUserGiftIntegral(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/user/center/set/effect")
    Observable<ResponseBody> userEffect(@FieldMap Map<String, String> paramsMap);

    /**
     * 领取礼包奖励
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/receive/email/gift")
    Observable<ResponseBody> getEmailGift(@FieldMap Map<String, String> paramsMap);

    /**
     * Separate from getEmailGift, which posts to api/user/receive/email/gift; this one updates
     * under api/user/update/extend.
     */
    @FormUrlEncoded
    @POST("api/user/update/extend/email/mark")
    Observable<ResponseBody> getSystemNoticeReward(@FieldMap Map<String, String> paramsMap);

    /**
     * 领取礼包奖励
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/recharge/daily/bonus")
    Observable<ResponseBody> dailyBonus(@FieldMap Map<String, String> paramsMap);

    /**
     * 首冲
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/banner/user/recharge/index")
    Observable<ResponseBody> firstRecharge(@FieldMap Map<String, String> paramsMap);

    /**
     * 每日礼包 - 购买
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("daily/gift/package/list")
    Observable<ResponseBody> dailyGiftPackageList(@FieldMap Map<String, String> paramsMap);

    /**
     * 每日礼包 - 购买
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/many/daily/gift/package/list")
    Observable<ResponseBody> dailyGiftPackageListMulti(@FieldMap Map<String, String> paramsMap);

    /**
     * Shares the api/user/update/extend prefix with getSystemNoticeReward, but ends in verified.
     */
    @FormUrlEncoded
    @POST("api/user/update/extend/verified")
    Observable<ResponseBody> mustCheckStatus(@FieldMap Map<String, String> paramsMap);

    /**
     * 任务 - 获取邀请的活动列表
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/invitation/list")
    Observable<ResponseBody> getInvitationData(@FieldMap Map<String, String> paramsMap);

    /**
     * 任务 - 接受邀请
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/invitation/insert")
    Observable<ResponseBody> acceptInvitation(@FieldMap Map<String, String> paramsMap);

    /**
     * Pairs with badgeInfo; both are under api/user/badge, with check/new for this one and info
     * for the other.
     */
    @FormUrlEncoded
    @POST("api/user/badge/check/new")
    Observable<ResponseBody> badgeCheck(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/user/badge/info")
    Observable<ResponseBody> badgeInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * 任务 - 获取活动详情
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/invitation/activity/detail")
    Observable<ResponseBody> getInvitationDetail(@FieldMap Map<String, String> paramsMap);


    /**
     * Not the same endpoint as acceptInvitation, which posts to api/invitation/insert; this one is
     * api/invitation/activity/code.
     */
    @FormUrlEncoded
    @POST("api/invitation/activity/code")
    Observable<ResponseBody> acceptActInvitation(@FieldMap Map<String, String> paramsMap);

    /**
     * 活动 - 获取用户抢娃娃信息
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("app/game/operation/user")
    Observable<ResponseBody> getCatchingUserInfo(@FieldMap Map<String, String> paramsMap);


    /**
     * 任务 - 任务中心 - 完任务
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/task/new/finish")
    Observable<ResponseBody> userTaskDone(@FieldMap Map<String, String> paramsMap);


    /**
     * 任务 - 中心
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/task/new/list")
    Observable<ResponseBody> userTaskList(@FieldMap Map<String, String> paramsMap);


    /**
     * 任务 - 领取每日任务奖励
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/task/new/receive")
    Observable<ResponseBody> userGetTaskRewardDaily(@FieldMap Map<String, String> paramsMap);

    /**
     * 任务 - 领取其他任务奖励
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/task/new/receive/other")
    Observable<ResponseBody> userGetTaskReward(@FieldMap Map<String, String> paramsMap);

    /**
     * 任务 - 领取 抢娃娃 任务奖励
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/room/task")
    Observable<ResponseBody> userGetTaskRewardGrab(@FieldMap Map<String, String> paramsMap);

    /**
     * 我的 - 获取用户信息
     */
    @FormUrlEncoded
    @POST("api/user/center/info")
    Observable<ResponseBody> getUserCenter(@FieldMap Map<String, String> paramsMap);

    /**
     * Base of a path family: pushRoomJump adds /new and pushLevelRoomJump adds /room/level to
     * app/push/room/jump/checked.
     */
    @FormUrlEncoded
    @POST("app/push/room/jump/checked")
    Observable<ResponseBody> getTypeRoomId(@FieldMap Map<String, String> paramsMap);

    /**
     * 实名认证-阿里云
     */
    @FormUrlEncoded
    @POST("app/aliyun/idcard/check/token")
    Observable<ResponseBody> activeCheck(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("api/user/delete/service/point")
    Observable<ResponseBody> deleteServicePoint(@FieldMap Map<String, String> paramsMap);


    /**
     * 重新绑定手机号
     */
    @FormUrlEncoded
    @POST("api/user/retrieve/mobile")
    Observable<ResponseBody> certificationPhone(@FieldMap Map<String, String> paramsMap);


    /**
     * 退出当前账号
     */
    @FormUrlEncoded
    @POST("news/api/user/delete")
    Observable<ResponseBody> logout(@FieldMap Map<String, String> paramsMap);

    /**
     * 锁定当前账号
     */
    @FormUrlEncoded
    @POST("api/user/update/status")
    Observable<ResponseBody> forbidemUser(@FieldMap Map<String, String> paramsMap);

    /**
     * 查询锁定账户信息
     */
    @FormUrlEncoded
    @POST("api/user/extend/info")
    Observable<ResponseBody> forbidemUserInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * 上传网络状态
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/grap/network/total/upload/jsonp")
    Observable<ResponseBody> uploadNetworkInfo(@FieldMap Map<String, String> paramsMap);


    /**
     * A list read under api/card; pushCardLimitActive posts to a deeper api/card/push path.
     */
    @FormUrlEncoded
    @POST("api/card/list")
    Observable<ResponseBody> myTicketList(@FieldMap Map<String, String> paramsMap);


    /**
     * 上传卡券信息
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/card/push/limit/active")
    Observable<ResponseBody> pushCardLimitActive(@FieldMap Map<String, String> paramsMap);


    /**
     * 日志提交
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("app/client/log/upload")
    Observable<ResponseBody> uploadLog(@FieldMap Map<String, String> paramsMap);


    /**
     * 推流模块日志上传
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("app/client/sdk/warn/upload")
    Observable<ResponseBody> pusherWarnUpload(@FieldMap Map<String, String> paramsMap);


    @FormUrlEncoded
    @POST("api/recharge/record/recharge/point/jsonp")
    Observable<ResponseBody> logRechargePoint(@FieldMap Map<String, String> paramsMap);

    /**
     * 用户游戏中的房间列表
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("app/game/room/type/list")
    Observable<ResponseBody> getGrabAllList(@FieldMap Map<String, String> paramsMap);


    /**
     * 用户抓取房间统计
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("app/game/grap/room/list")
    Observable<ResponseBody> roomCatchRecord(@FieldMap Map<String, String> paramsMap);


    /**
     * Same app/game/room prefix as gameRoomDetail and the into and leave log calls.
     */
    @FormUrlEncoded
    @POST("app/game/room/usercount")
    Observable<ResponseBody> roomHumens(@FieldMap Map<String, String> paramsMap);


    /**
     * 万圣节房间列表
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("app/sports/room/list")
    Observable<ResponseBody> getHalloweenList(@FieldMap Map<String, String> paramsMap);


    @FormUrlEncoded
    @POST("app/push/room/jump/checked/new")
    Observable<ResponseBody> pushRoomJump(@FieldMap Map<String, String> paramsMap);


    /**
     * The level list is under app/room, while the jump check that follows is under app/push.
     */
    @FormUrlEncoded
    @POST("app/room/level/list")
    Observable<ResponseBody> pushLevelList(@FieldMap Map<String, String> paramsMap);


    @FormUrlEncoded
    @POST("app/push/room/jump/checked/room/level")
    Observable<ResponseBody> pushLevelRoomJump(@FieldMap Map<String, String> paramsMap);


    @FormUrlEncoded
    @POST("app/activity/room/info")
    Observable<ResponseBody> roomInfo(@FieldMap Map<String, String> paramsMap);


    @FormUrlEncoded
    @POST("api/user/update/dispute/sign")
    Observable<ResponseBody> pushDisputeSign(@FieldMap Map<String, String> paramsMap);


    /**
     * Under app/game/push, the same prefix as pushCoinInfo.
     */
    @FormUrlEncoded
    @POST("app/game/push/list")
    Observable<ResponseBody> pushGameRecord(@FieldMap Map<String, String> paramsMap);


    /**
     * 推游币查询
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("app/game/push/coin/info")
    Observable<ResponseBody> pushCoinInfo(@FieldMap Map<String, String> paramsMap);


    /**
     * 用户提交推币信息
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/repair/insert")
    Observable<ResponseBody> pushCoinRepair(@FieldMap Map<String, String> paramsMap);


    /**
     * Update counterpart of pushCoinRepair, which inserts at api/repair/insert. echatVerify below
     * also has a leading slash, so it is host-rooted like userWebToken.
     */
    @FormUrlEncoded
    @POST("api/repair/update/extend")
    Observable<ResponseBody> pushCoinRepairUpdate(@FieldMap Map<String, String> paramsMap);


    /**
     * 奖池
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/banner/reward/for/push/info")
    Observable<ResponseBody> pushPrizePoolInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * echat 验证
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("/api/echat/verify")
    Observable<ResponseBody> echatVerify(@FieldMap Map<String, String> paramsMap);
}
