package caltetra.com.coinparty.modular.user.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.bean.user.UserBalanceBean;
import caltetra.com.coinparty.common.Api.BaseReturnSubscriber;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.baseBean.CommonResponse4List;
import caltetra.com.coinparty.common.bean.LoginEntity;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.main.game.levelroom.LevelRoomListEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.UserInfoEntity;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.bean.WeChatBean;
import caltetra.com.coinparty.modular.user.event.RefreshAmountEvent;
import caltetra.com.coinparty.modular.user.event.VIPLevelChangeEvent;
import caltetra.com.coinparty.modular.user.utils.UserAgentUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscription;

/**
 * The user's requests to the game server over HttpApi: log in, user info and balance, rewards,
 * and the reports the rooms send. Every request is signed by ApiConfig.getParamMap and answered
 * on the main thread.
 */
public class UserServerAPI {

    /**
     * How the next room is entered, sent with the room entry log; set by the page that opens it.
     */
    public static int intoRoomWay;

    public interface LoginCallBack {
        void onSuccess(String requestURL);

        void onFailed();
    }

    public interface UserInfoCallBack {
        void onSuccess(UserInfoEntity userInfoEntity);

        void onFailed();
    }

    private static Map<String, String> params(Context context, String... keyValues) {
        Map<String, String> map = ParamsUtils.getUserIDParams(UserUtils.getUserId(context));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return ApiConfig.getParamMap(context, map);
    }

    private static Subscription send(Observable<ResponseBody> request, rx.Subscriber<ResponseBody> subscriber) {
        return request.compose(SchedulersCompat.<ResponseBody>applyIoSchedulers()).subscribe(subscriber);
    }

    private static BaseSubscriber<ResponseBody> ignore() {
        return new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String result) {
            }
        };
    }

    // ------------------------------------------------------------------ log in

    /**
     * Logs in with the third-party account the platform handed over: WeChat on the WeChat path,
     * QQ otherwise.
     */
    public static void loginThirdSucBack(Context context, WeChatBean bean, SHARE_MEDIA platform, LoginCallBack callBack) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("openId", bean.openId);
        map.put("unionId", bean.unionId);
        map.put("nickName", bean.nickName);
        map.put("iconUrl", bean.iconUrl);
        map.put("gender", bean.gender);
        map.put("province", bean.province);
        map.put("city", bean.city);
        map.put("country", bean.country);
        map.put("accessToken", bean.accessToken);
        map.put("uuid", UserAgentUtils.getLoginUUID(context));
        // WeChat's answer fills only openId and accessToken: the fields it leaves null are not sent.
        map.values().removeIf(value -> value == null);
        map = ApiConfig.getParamMap(context, map);
        boolean weChat = platform == SHARE_MEDIA.WEIXIN;
        login(context, weChat ? HttpFactory.getHttpApi().wechatLogin(map) : HttpFactory.getHttpApi().qqLogin(map),
                weChat ? "wechat" : "qq", callBack);
    }

    /**
     * The test login: the device's own account (its login uuid), on the WeChat or the QQ path.
     */
    public static void testLogin(Context context, boolean isWx, LoginCallBack callBack) {
        String uuid = UserAgentUtils.getLoginUUID(context);
        Map<String, String> map = new LinkedHashMap<>();
        map.put("openId", uuid);
        map.put("uuid", uuid);
        map = ApiConfig.getParamMap(context, map);
        login(context, isWx ? HttpFactory.getHttpApi().wechatLogin(map) : HttpFactory.getHttpApi().qqLogin(map),
                isWx ? "wechat" : "qq", callBack);
    }

    /**
     * A successful answer stores the user (saveUserInfo) and marks them logged in; a failed one has
     * already been toasted by BaseSubscriber.
     */
    private static void login(final Context context, Observable<ResponseBody> request, final String platform, final LoginCallBack callBack) {
        send(request, new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String result) {
                LoginEntity entity = ApplicationEntrance.getInstance().getGson().fromJson(result, LoginEntity.class);
                UserUtils.saveUserInfo(context, entity);
                UserUtils.setLogin(context, true);
                UserUtils.setUserLoginPlatform(context, platform);
                UserUtils.setFirstLogin(context, entity.data.isNew == 1);
                UserUtils.setFirstLoginAmount(context, entity.data.amount);
                if (callBack != null) callBack.onSuccess(Constans.BASE_URL);
            }

            @Override
            public void onFailed(String s) {
                if (callBack != null) callBack.onFailed();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack != null) callBack.onFailed();
            }
        });
    }

    // ------------------------------------------------------------------ user info and balance

    /**
     * Loads the user's info, stores it (balance, points, profile, level, roles) and then calls
     * back on the main thread.
     */
    public static Subscription getUserInfo(final Context context, final UserInfoCallBack callBack) {
        return send(HttpFactory.getHttpApi().getUserInfo(params(context)), new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String result) {
                UserInfoEntity entity = ApplicationEntrance.getInstance().getGson().fromJson(result, UserInfoEntity.class);
                if (entity.data != null) {
                    saveUserInfo(context, entity.data);
                }
                if (callBack != null) callBack.onSuccess(entity);
            }

            @Override
            public void onFailed(String s) {
                if (callBack != null) callBack.onFailed();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (callBack != null) callBack.onFailed();
            }
        });
    }

    private static void saveUserInfo(Context context, UserInfoEntity.DataBean data) {
        UserUtils.setUserAmount(context, data.balance);
        UserUtils.setUserBounsPoint(context, data.bonusPoint);
        UserUtils.setUserEggAmount(context, data.gashaponBalance);
        UserUtils.setUserWallet(context, data.balanceReal);
        UserUtils.setUserYuanqi(context, data.vitality);
        UserUtils.setNickName(context, data.nickName);
        UserUtils.setUserPortrait(context, data.portrait);
        UserUtils.setUserGender(context, data.sex);
        UserUtils.setUserBirth(context, data.birth);
        UserUtils.setUserCity(context, data.city);
        UserUtils.setUserProvince(context, data.province);
        UserUtils.setUserPhone(context, data.mobileNum);
        UserUtils.setIdentityStatus(context, data.identityStatus);
        UserUtils.setUserTreaty(context, data.userTreaty);
        UserUtils.setSignEnable(context, data.signShow);
        UserUtils.setUserRechargeAmount(context, data.rechargeAmount);
        UserUtils.setUserLevelUpTotalAmount(context, data.levelAmount);
        UserUtils.setUserLevelUpperAmount(context, data.upperLevelLimitAmount);
        UserUtils.setUserLevelRechargeReward(context, data.levelRechargeReward);
        UserUtils.setUserRegisterVersionName(context, data.regVersion);
        UserUtils.setAdmin(context, UserUtils.isSpecialRole(data.role, UserUtils.USER_ROLE_ADMIN));
        UserUtils.setDepot(context, UserUtils.isSpecialRole(data.role, UserUtils.USER_ROLE_DEPOT));
        UserUtils.setOfficial(context, UserUtils.isOfficialRole(data.role));
        UserUtils.setHasPersonalMachine(context, data.hasPersonalMachine == 1);
        UserUtils.setDismiss(context, data.dismiss == 1);
        UserUtils.setDismissPush(context, data.pushDismiss == 1);
        UserUtils.setEconnoisseur(context, data.econnoisseur == 1);
        checkUserLevelChangeAndSendEvent(context, data.userLevel);
    }

    /**
     * Stores the level and posts VIPLevelChangeEvent when it differs from the stored one.
     */
    public static void checkUserLevelChangeAndSendEvent(Context context, int userLevel) {
        if (UserUtils.getUserLevel(context) != userLevel) {
            UserUtils.setUserLevel(context, userLevel);
            EventBus.getDefault().post(new VIPLevelChangeEvent(userLevel));
        }
    }

    /**
     * A recharge can raise the level; the level the task centre got is checked as above.
     */
    public static void checkUserRechargeChangeAndSendEvent(Context context, int userLevel) {
        checkUserLevelChangeAndSendEvent(context, userLevel);
    }

    /**
     * Hands the raw balance answer (CommonResponse of UserBalanceBean) to the callback as msg.obj;
     * msg.obj is null when the request failed.
     */
    public static void getUserSimpleInfo(Context context, final Handler.Callback callback) {
        send(HttpFactory.getHttpApi().userBalance(params(context)), new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String result) {
                Message message = Message.obtain();
                message.obj = result;
                callback.handleMessage(message);
            }

            @Override
            public void onFailed(String s) {
                callback.handleMessage(Message.obtain());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.handleMessage(Message.obtain());
            }
        });
    }

    public static void updateUserInfoBalance(Context context) {
        updateUserInfoBalance(context, true, null);
    }

    /**
     * Stores the balance and points the server holds, then posts RefreshAmountEvent (when
     * sendEvent) and runs onSuccess.
     */
    public static void updateUserInfoBalance(final Context context, final boolean sendEvent, final Runnable onSuccess) {
        send(HttpFactory.getHttpApi().userBalance(params(context)), new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String result) {
                UserBalanceBean bean = CommonResponse.fromJson(result, UserBalanceBean.class).getData();
                if (bean == null) return;
                UserUtils.setUserAmount(context, NumberUtils.getIntValue(bean.balance));
                UserUtils.setUserBounsPoint(context, bean.bonusPoint);
                checkUserLevelChangeAndSendEvent(context, bean.userLevel);
                if (sendEvent) {
                    EventBus.getDefault().post(new RefreshAmountEvent());
                }
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }
        });
    }

    /**
     * Tells the server the app started for this user.
     */
    public static void userInitApp(Context context) {
        send(HttpFactory.getHttpApi().userInitApp(params(context, "uuid", UserAgentUtils.getLoginUUID(context))), ignore());
    }

    /**
     * The token the web pages use for this user.
     */
    public static void userWebToken(Context context, BaseReturnSubscriber subscriber) {
        send(HttpFactory.getHttpApi().userWebToken(params(context)), subscriber);
    }

    /**
     * Keeps CommUtils.comPushJumpLevel at the highest unlocked coin-pusher level, the level a
     * quick start opens.
     */
    public static void setUserPushJumpLevel() {
        Context context = ApplicationEntrance.getInstance();
        send(HttpFactory.getHttpApi().pushLevelList(ApiConfig.getCommParamAuthMap(context, "")), new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String result) {
                List<LevelRoomListEntity> levels = CommonResponse4List.fromJson(result, LevelRoomListEntity.class).getData();
                if (levels == null) return;
                for (int i = levels.size() - 1; i >= 0; i--) {
                    if (levels.get(i).status == 1) {
                        CommUtils.comPushJumpLevel = levels.get(i).type;
                        return;
                    }
                }
            }
        });
    }

    // ------------------------------------------------------------------ rewards

    public static void userSign(Context context, BaseSubscriber subscriber) {
        send(HttpFactory.getHttpApi().sign(params(context)), subscriber);
    }

    public static void userTaskDone(Context context, int taskId, BaseReturnSubscriber subscriber) {
        send(HttpFactory.getHttpApi().userTaskDone(params(context, "taskId", String.valueOf(taskId))), subscriber);
    }

    public static void homeUserBigGift(Context context, BaseSubscriber subscriber) {
        send(HttpFactory.getHttpApi().homeUserBigGift(params(context)), subscriber);
    }

    /**
     * type "1" with id "0" is the free weekly bonus; type "2" with a configId a continuous-days gift.
     */
    public static void getUserGiftIntegral(Context context, String type, String configId, BaseSubscriber subscriber) {
        send(HttpFactory.getHttpApi().getUserGiftIntegral(params(context, "type", type, "configId", configId)), subscriber);
    }

    /**
     * Today's coins of the week card (the daily bonus with weekMonth "0").
     */
    public static void getUserWeekCardCoin(Context context, BaseSubscriber subscriber) {
        send(HttpFactory.getHttpApi().dailyBonus(params(context, "weekMonth", "0")), subscriber);
    }

    public static void getMailReward(Context context, String mailId, String type, BaseSubscriber subscriber) {
        send(HttpFactory.getHttpApi().getEmailGift(params(context, "messageId", mailId, "receiveType", type)), subscriber);
    }

    public static void getSystemNoticeReward(Context context, BaseReturnSubscriber subscriber) {
        send(HttpFactory.getHttpApi().getSystemNoticeReward(params(context)), subscriber);
    }

    /**
     * An empty password turns teen mode off.
     */
    public static void setTeenMode(Context context, String pwd, BaseSubscriber subscriber) {
        send(HttpFactory.getHttpApi().setTeenMode(params(context, "teenModePwd", pwd)), subscriber);
    }

    // ------------------------------------------------------------------ fun playing (bubble game)

    public static void funPlayingInfo(Context context, String roomType, String gameId, BaseReturnSubscriber subscriber) {
        send(HttpFactory.getHttpApi().funPlayingInfo(params(context, "roomType", roomType, "gameId", gameId)), subscriber);
    }

    public static void funPlayingExchange(Context context, String num, String roomType, String gameId, BaseSubscriber subscriber) {
        send(HttpFactory.getHttpApi().funPlayingExchange(params(context, "num", num, "roomType", roomType, "gameId", gameId)), subscriber);
    }

    public static void funPlayingRechargeList(Context context, int roomType, String gameId, BaseSubscriber subscriber) {
        send(HttpFactory.getHttpApi().funPlayingRechargeList(params(context, "roomType", String.valueOf(roomType), "gameId", gameId)), subscriber);
    }

    // ------------------------------------------------------------------ room reports

    public static void pushCardLimitActive(Context context, String cardIds, String machineId, BaseSubscriber subscriber) {
        send(HttpFactory.getHttpApi().pushCardLimitActive(params(context, "cardIds", cardIds, "machineId", machineId)), subscriber);
    }

    /**
     * roomType 3 for coin pushers, 0 otherwise; way says how the room was entered.
     */
    public static void gameRoomIntoLog(Context context, String roomId, int roomType, int way) {
        send(HttpFactory.getHttpApi().gameRoomIntoLog(params(context, "roomId", roomId,
                "roomType", String.valueOf(roomType), "intoWay", String.valueOf(way))), ignore());
    }

    /**
     * leaveType 2 when the user left with a prize won, 1 otherwise.
     */
    public static void gameRoomLeaveLog(Context context, String roomId, int roomType, int leaveType) {
        send(HttpFactory.getHttpApi().gameRoomLeaveLog(params(context, "roomId", roomId,
                "roomType", String.valueOf(roomType), "leaveType", String.valueOf(leaveType))), ignore());
    }

    /**
     * Reports a live-video player problem of a room.
     */
    public static void pusherWarnUpload(Context context, String roomId, String content) {
        send(HttpFactory.getHttpApi().pusherWarnUpload(params(context, "roomId", roomId, "content", content)), ignore());
    }

    /**
     * type "1": an accessibility service is on; "2": the machine was clicked too often.
     */
    public static void pushDisputeSign(Context context, String type) {
        send(HttpFactory.getHttpApi().pushDisputeSign(params(context, "type", type)), ignore());
    }

    /**
     * Logs one step (RechargeSourceBean.STATE_*) of a recharge with where it started.
     */
    public static void logRechargePoint(Context context, RechargeSourceBean bean, int state) {
        send(HttpFactory.getHttpApi().logRechargePoint(params(context,
                "state", String.valueOf(state),
                "rechargeSource", String.valueOf(bean.rechargeSource),
                "rechargeConfigId", String.valueOf(bean.rechargeConfigId),
                "cardId", String.valueOf(bean.cardId),
                "cyclicalFlag", String.valueOf(bean.cyclicalFlag),
                "payMethod", String.valueOf(bean.payMethod))), ignore());
    }

    /**
     * The credentials of the OSS uploads: short-lived tokens the game server hands out for the
     * logged-in user.
     */
    public static OSSCredentialProvider ossProviderToken(Context context) {
        return new OSSAuthCredentialsProvider(Constans.BASE_URL + "api/user/oss/sts/token?userId="
                + UserUtils.getUserId(context) + "&token=" + UserUtils.getUserToken(context));
    }
}
