/*
 * Opens the room detail screen (GrabDollDetailActivity) by copying room fields into Intent extras,
 * usually after fetching the room's details over the network. Each network path shows the
 * activity's progress dialog first and, in its callbacks, hides it only while the activity is not
 * finishing. It then parses the JSON reply with Gson into RoomDetailEntity and passes the bean to
 * grabDollDetailIntent before calling startActivity. A play-state string in shared preferences
 * links saveUserPlayState, clearUserPlayState and checkJumpDollRoom, so an unfinished timed game
 * can reopen its room on a later launch.
 */
package caltetra.com.coinparty.modular.grabdoll.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.TreeMap;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.api.GrabDollApi;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import caltetra.com.coinparty.modular.user.bean.CommSimpleBean;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class CommUtils {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_LOOKING = 2;
    public static final int STATE_ADDING = 3;
    public static final int STATE_DEPLANING = 4;

    //运营开关，禁止评论
    public static final int SWITCH_FORBIDDEN_COMMENT = 1;

    public static int commentSwitch;
    public static int comPushJumpLevel;

    /**
     * Returns null when roomBean is null, so every caller here checks for null before
     * startActivity. The extra keys are the contract with the detail activity. Unlike
     * grabDollIntent, this sets isFunPlaying and leaves isCardIn and the string-to-int useType
     * conversion out.
     */
    public static Intent grabDollDetailIntent(Context context, RoomDetailEntity.DataBean roomBean) {
        if (roomBean != null) {
            Intent intent = new Intent(context, GrabDollDetailActivity.class);
            intent.putExtra("roomId", roomBean.roomId);
            intent.putExtra("roomType", roomBean.roomType);
            intent.putExtra("machineId", roomBean.machineId);
            intent.putExtra("videoType", roomBean.videoType);
            intent.putExtra("zegoRoomId", roomBean.zegoRoomId);
            intent.putExtra("masterUrl", roomBean.videoPositive);
            intent.putExtra("slideUrl", roomBean.videoReverse);
            intent.putExtra("amount", roomBean.amount);
            intent.putExtra("remark", roomBean.remark);
            intent.putExtra("mac", roomBean.mac);
            intent.putExtra("timeLimit", roomBean.timeLimit);
            intent.putExtra("goodsType", roomBean.goodsType);
            intent.putExtra("thumb", roomBean.thumb);
            intent.putExtra("name", roomBean.name);
            intent.putExtra("status", roomBean.status);
            intent.putExtra("graspType", roomBean.graspType);
            intent.putExtra("goodsId", roomBean.goodsId);
            intent.putExtra("useType", roomBean.useType);
            intent.putExtra("roomLevel", roomBean.roomLevel);
            intent.putExtra("isFunPlaying", roomBean.isFunPlaying);
            return intent;
        }
        return null;
    }

    /**
     * Used as the gameType for the room-detail request in checkJumpDollRoom.
     */
    public static final int GAME_TYPE_PUSH_COIN = 3; //推币机 gameType=3

    /**
     * Does nothing, not even the dialog, when activity is null. The int roomId is sent as a
     * string. The callback gets an empty Message only after the room screen has started, never on
     * failure or when data is null.
     */
    public static void jumpToRoom(BaseActivity activity, int gameType, int roomId, boolean isFunPlay, Handler.Callback callback) {
        if (activity != null) {
            activity.showProgressDialog();
            GrabDollApi.roomDetail(activity, roomId + "", gameType, new GrabDollApi.GrabDollCallback2() {
                @Override
                public void onSuccess(String content) {
                    // The reply can arrive after the user has left the screen, so nothing on the
                    // activity is touched once it is finishing.
                    if (activity != null && !activity.isFinishing()) {
                        activity.hideProgressDialog();
                        RoomDetailEntity roomDetail = new Gson().fromJson(content, RoomDetailEntity.class);
                        RoomDetailEntity.DataBean roomBean = roomDetail.data;
                        if (roomBean != null) {
                            // Set before the intent is built, so the flag reaches the
                            // "isFunPlaying" extra.
                            roomBean.isFunPlaying = isFunPlay;
                        }
                        Intent intent = grabDollDetailIntent(activity, roomBean);
                        if (intent != null) {
                            activity.startActivity(intent);

                            if (callback != null) {
                                callback.handleMessage(Message.obtain());
                            }
                        }
                    }
                }

                @Override
                public void onFailed(String content) {
                    if (activity != null && !activity.isFinishing()) {
                        activity.hideProgressDialog();
                    }
                }
            });
        }
    }

    /**
     * Same as the five-argument form with isFunPlay false.
     */
    public static void jumpToRoom(BaseActivity activity, int gameType, int roomId, Handler.Callback callback) {
        jumpToRoom(activity, gameType, roomId, false, callback);
    }

    /**
     * Writes "gameType, roomId, gameTime, startTime" joined by the separator, e.g. 3, "12", 60,
     * 1000 gives "3" sep "12" sep "60" sep "1000". checkJumpDollRoom splits this same key on the
     * same separator and needs all four parts.
     */
    public static void saveUserPlayState(int gameType, String roomId, int gameTime, long startTime) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(gameType);
        stringBuilder.append(Constans.BARRAGE_SPLITE_REGEX);
        stringBuilder.append(roomId);
        stringBuilder.append(Constans.BARRAGE_SPLITE_REGEX);
        stringBuilder.append(gameTime);
        stringBuilder.append(Constans.BARRAGE_SPLITE_REGEX);
        stringBuilder.append(startTime);

        // A single preference key, so each save replaces the previous state.
        SPUtil.setString(ApplicationEntrance.getInstance(), "saveUserDollPlayState", stringBuilder.toString());
    }

    public static void clearUserPlayState() {
        // An empty value makes the isEmpty check in checkJumpDollRoom return false, which counts
        // as "no saved game".
        SPUtil.setString(ApplicationEntrance.getInstance(), "saveUserDollPlayState", "");
    }

    /**
     * @param context
     * @return 返回true表示有未完成的游戏，会自动跳转进入
     */
    public static boolean checkJumpDollRoom(Context context) {
        // The cast to BaseActivity means the caller must pass a BaseActivity. True is returned as
        // soon as the detail request is sent, not when the screen actually opens. Fewer than four
        // parts returns false and keeps the stored string.
        String saveStr = SPUtil.getString(context, "saveUserDollPlayState");
        if (!StringUtil.isEmpty(saveStr)) {
            String[] split = saveStr.split(Constans.BARRAGE_SPLITE_REGEX);
            if (split.length >= 4) {
                String roomId = split[0];
                int gameTime = NumberUtils.getIntValue(split[2]);
                long startTime = NumberUtils.getLongValue(split[3]);
                long nowTime = System.currentTimeMillis();
                // Elapsed whole seconds since startTime; integer division truncates, e.g. 59,900
                // ms gives 59.
                int nextTime = (int) ((nowTime - startTime) / 1000);

                // Resumes only if more than 3 seconds of gameTime remain. Example: gameTime 60 and
                // 50 s elapsed gives 10 > 3, so it resumes. With 58 s elapsed the result is 2, so
                // the saved state is cleared and false is returned.
                if (gameTime - nextTime > 3) {
                    // Parts 1 to 3 are copied into static fields on CommDollViewUtils; part 0 is
                    // used as the room id for the request below.
                    CommDollViewUtils.saveGrabId = split[1];
                    CommDollViewUtils.saveGameTime = gameTime;
                    CommDollViewUtils.saveStartTime = startTime;
                } else {
                    clearUserPlayState();
                    return false;
                }

                BaseActivity activity = (BaseActivity) context;
                activity.showProgressDialog();
                GrabDollApi.roomDetail(activity, roomId, GAME_TYPE_PUSH_COIN, new GrabDollApi.GrabDollCallback() {
                    @Override
                    public void onSuccess(String content) {
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideProgressDialog();

                            RoomDetailEntity roomDetail = new Gson().fromJson(content, RoomDetailEntity.class);
                            RoomDetailEntity.DataBean roomBean = roomDetail.data;

                            Intent intent = grabDollDetailIntent(activity, roomBean);
                            if (intent != null) {
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike grabDollDetailIntent there is no null check, so roomItem must not be null. isCardIn
     * carries the playing flag. useType is passed through NumberUtils.getIntValue so the extra is
     * an int, matching grabDollDetailIntent.
     */
    public static Intent grabDollIntent(Context context, RoomListEntity.DataBean roomItem, boolean playing) {
        Intent mIntent = new Intent(context, GrabDollDetailActivity.class);
        mIntent.putExtra("roomId", roomItem.roomId);
        mIntent.putExtra("roomType", roomItem.roomType);
        mIntent.putExtra("machineId", roomItem.machineId);
        mIntent.putExtra("videoType", roomItem.videoType);
        mIntent.putExtra("zegoRoomId", roomItem.zegoRoomId);
        mIntent.putExtra("masterUrl", roomItem.videoPositive);
        mIntent.putExtra("slideUrl", roomItem.videoReverse);
        mIntent.putExtra("amount", roomItem.amount);
        mIntent.putExtra("remark", roomItem.remark);
        mIntent.putExtra("mac", roomItem.mac);
        mIntent.putExtra("timeLimit", roomItem.timeLimit);
        mIntent.putExtra("goodsType", roomItem.goodsType);
        mIntent.putExtra("thumb", roomItem.thumb);
        mIntent.putExtra("name", roomItem.name);
        mIntent.putExtra("status", roomItem.status);
        mIntent.putExtra("isCardIn", playing);
        mIntent.putExtra("graspType", roomItem.graspType);
        mIntent.putExtra("goodsId", roomItem.goodsId);
        mIntent.putExtra("useType", NumberUtils.getIntValue(roomItem.useType));
        mIntent.putExtra("roomLevel", roomItem.roomLevel);
        return mIntent;
    }

    /**
     * 请求推币房间，再获取房间详情
     *
     * @param mActivity
     * @param useType   房间级别
     * @param pushBack
     */
    public static void pushRoomJump(final Context mActivity, final int useType, final GrabDollApi.GrabDollCallback2 pushBack) {
        // Chains two requests. The first asks the server for a push-coin room matching roomLevel =
        // useType. flatMap then feeds that room id into a roomInfo request with gameType 5. The
        // caller must pass a BaseActivity because of this cast.
        final BaseActivity activity = (BaseActivity) mActivity;
        activity.showProgressDialog();
        TreeMap<String, String> storeParams = ApiConfig.getCommParamAuthMap(ApplicationEntrance.getInstance(),
                "roomLevel", String.valueOf(useType),
                "useType", "0",
                "excludeLink", "0");

        HttpFactory.getHttpApi().pushRoomJump(storeParams)
                .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(ResponseBody body) {

                        try {
                            // bytes() reads the whole body; a read failure lands in the
                            // IOException branch below, which reports failure the same way.
                            String jsonString = new String(body.bytes());
                            CommonResponse<CommSimpleBean> commonResponse = CommonResponse.fromJson(jsonString, CommSimpleBean.class);
                            if (commonResponse != null && commonResponse.success) {
                                CommSimpleBean detailBean = commonResponse.getData();

                                TreeMap<String, String> storeParams = ApiConfig.getCommParamAuthMap(ApplicationEntrance.getInstance(),
                                        "roomId", detailBean.roomId,
                                        "gameType", String.valueOf(5));
                                // This observable replaces the first response, so the subscriber
                                // receives the room-info body.
                                return HttpFactory.getHttpApi().roomInfo(storeParams);
                            } else {
                                // Failure is reported through runOnUiThread so the dialog and
                                // pushBack are handled on the main thread, with an empty string as
                                // content.
                                if (ActivityUtils.checkNoFinish(activity)) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.hideProgressDialog();
                                            if (pushBack != null) pushBack.onFailed("");
                                        }
                                    });
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (ActivityUtils.checkNoFinish(activity)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.hideProgressDialog();
                                        if (pushBack != null) pushBack.onFailed("");
                                    }
                                });
                            }
                        }
                        // Reached only on failure; the empty observable emits no body, so the
                        // subscriber below gets nothing from this branch.
                        return Observable.<ResponseBody>empty();
                    }
                })
                .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String content) {
                        // content here is the roomInfo reply, handed unparsed to
                        // pushBack.onSuccess for the caller to parse.
                        if (ActivityUtils.checkNoFinish(activity)) {
                            activity.hideProgressDialog();
                            if (pushBack != null) pushBack.onSuccess(content);
                        }
                    }
                });

    }

    /**
     * Same as the four-argument form with gradeType 0.
     */
    public static void jumpToPushTryRoom(BaseActivity activity, String type, Handler.Callback callback) {
        jumpToPushTryRoom(activity, type, 0, callback);
    }

    /**
     * @param activity
     * @param type     "2"为试玩房
     */
    public static void jumpToPushTryRoom(BaseActivity activity, String type, int gradeType, Handler.Callback callback) {
        // getTypeRoomId returns JSON whose "data" holds a room id. That id is parsed to an int and
        // used to fetch room details with gameType 5, which then opens the room.
        activity.showProgressDialog();
        GrabDollApi.getTypeRoomId(activity, type, gradeType, new GrabDollApi.GrabDollCallback2() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.has("data")) {
                        String dataString = jsonObject.getString("data");
                        // The id goes through NumberUtils.getIntValue and back to a string before
                        // the detail request.
                        final int roomIdValue = NumberUtils.getIntValue(dataString);
                        GrabDollApi.roomDetail(activity, String.valueOf(roomIdValue), 5, new GrabDollApi.GrabDollCallback() {
                            @Override
                            public void onSuccess(String content) {
                                if (activity != null && !activity.isFinishing()) {
                                    activity.hideProgressDialog();

                                    RoomDetailEntity roomDetail = new Gson().fromJson(content, RoomDetailEntity.class);
                                    RoomDetailEntity.DataBean roomBean = roomDetail.data;

                                    Intent intent = grabDollDetailIntent(activity, roomBean);
                                    if (intent != null) {
                                        activity.startActivity(intent);
                                    }
                                    // Unlike jumpToRoom, the callback runs with a new Message even
                                    // when the intent is null.
                                    if (callback != null) {
                                        callback.handleMessage(new Message());
                                    }
                                }
                            }
                        });
                    } else {
                        // A reply without "data" means no room is available. The dialog is hidden
                        // and only a HandlerCallBack2 hears of the failure.
                        if (activity != null && !activity.isFinishing()) {
                            activity.hideProgressDialog();
                            if (callback instanceof HandlerCallBack2) {
                                ((HandlerCallBack2) callback).onFailed();
                            }
                        }
                        // Shown even if the activity is finishing. Type "2" gives the
                        // try-room-not-open message; any other type gives room-not-found.
                        Toaster.toast("2".equals(type) ? R.string.room_not_open_try : R.string.room_not_found);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String content) {
                if (activity != null && !activity.isFinishing()) {
                    activity.hideProgressDialog();
                }
                // A plain Handler.Callback gets no signal on failure; only the HandlerCallBack2
                // subtype has onFailed.
                if (callback instanceof HandlerCallBack2) {
                    ((HandlerCallBack2) callback).onFailed();
                }
            }
        });

    }

    /**
     * Lets callers of jumpToPushTryRoom hear of failure through onFailed, while success still
     * arrives through handleMessage.
     */
    public interface HandlerCallBack2 extends Handler.Callback {
        void onFailed();
    }
}
