/*
 * Runs a magic-ball game room screen. It logs into a fixed Zego room and plays this room's live
 * stream into a SurfaceView; once the first playback completes, it joins the game room over the
 * push channel and loads room settings from the HTTP API. Server replies arrive as EventBus events
 * on the main thread and drive shared fields such as isSelfGaming, tipDeplane, playCountTime and
 * userAmount, which the header and operation layouts display. Timed behaviour runs through
 * MyHandler messages: the load delay, the per-second play and tip countdowns, the coin animation
 * and re-enabling coin adds. Leaving goes through exitRoom, which first sends operate 4 if this
 * user is still playing and not settling.
 */
package caltetra.com.coinparty.modular.magicBall.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TreeMap;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.user.UserBalanceBean;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NetUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.OSSUploadPicUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.gameDevilCastle.bean.ZegoStreamBean;
import caltetra.com.coinparty.modular.grabdoll.event.CommonEvent;
import caltetra.com.coinparty.modular.magicBall.bean.MagicBallRoomBean;
import caltetra.com.coinparty.modular.magicBall.event.MagicBallBarrageEvent;
import caltetra.com.coinparty.modular.magicBall.event.MagicBallOptionResultEvent;
import caltetra.com.coinparty.modular.magicBall.event.MagicBallRoomResultEvent;
import caltetra.com.coinparty.modular.magicBall.view.MagicBallDanmuLayout;
import caltetra.com.coinparty.modular.magicBall.view.MagicBallHeaderLayout;
import caltetra.com.coinparty.modular.magicBall.view.MagicBallOperationLayout;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.mpush.coreoption.RoomOptionEnum;
import caltetra.com.coinparty.modular.mpush.message.custom.MagicBallBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.MagicBallIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.MagicBallOperateMessage;
import caltetra.com.coinparty.modular.system.utils.ZegoApiManager;
import caltetra.com.coinparty.modular.system.utils.ZegoLiveUtils;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves one room per instance: room id, price and machine id come from the start intent, and much
 * of the game state is public so the static MyHandler can read and change it.
 */
public class MagicBallAct extends BaseActivity implements ZegoLiveUtils.VideoQualityCallback {

    /**
     * Number of coin-animation steps for one score event; MESSAGE_WHAT_ADD_COIN_ANIM counts
     * coinAnimIndex down from this value to zero.
     */
    public static final int GAME_SCORE_COUNT = 6;
    /**
     * Default play length in seconds, used as gameLimitTime until room details supply a positive
     * value.
     */
    public static final int GAME_PLAY_TIME = 60;
    /**
     * Prefix of the stream id for a room: room 12 plays stream "mb-12", and the same id is used to
     * play, stop and look up the pull address.
     */
    public static final String MAGIC_BALL_ROOM_STREAM_STR = "mb-";
    private static final String TAG = "MagicBallAct";
    /**
     * Every instance logs into this one Zego room regardless of mRoomId; rooms are told apart only
     * by the stream id.
     */
    private static final String MAGIC_BALL_ROOM_ID = "zegoMagicBallRoom";
    private static final String ZEGO_APP_ID = "YOUR_ZEGO_APP_ID";
    private static final String ZEGO_SERVER_SECRET = "YOUR_ZEGO_SERVER_SECRET";
    /**
     * Null until initViews runs, and every timer below posts to it.
     */
    public MyHandler myHandler;

    /**
     * Each what value selects one branch of MyHandler.handleMessage.
     */
    public static final int MESSAGE_WHAT_ADD_COIN_ANIM = 1;
    public static final int MESSAGE_WHAT_LOADING = 2;
    public static final int MESSAGE_WHAT_PLAY_COUNT = 4;
    public static final int MESSAGE_WHAT_ADD_COIN_ENABLE = 5;
    public static final int MESSAGE_WHAT_UPDATE_USER_BALANCE = 6;
    public static final int MESSAGE_WHAT_TIP_TIME = 7;

    private SurfaceView surfaceView;
    private View loadingLayout;
    private MagicBallHeaderLayout headerLayout;
    public MagicBallDanmuLayout danmuLayout;
    private MagicBallOperationLayout operationLayout;
    private TextView stv_com_tip;

    /**
     * Filled from the intent, then mRoomId and roomAmount are overwritten by getRoomDetail; every
     * push event is ignored unless its roomId equals mRoomId.
     */
    public int mRoomId;
    public int roomAmount;
    public String macId;
    /**
     * Coin balance shown by the operation layout; lowered locally when a game starts or a coin is
     * added, then replaced by the server value in updateUserBalance.
     */
    public int userAmount;
    public String userIdStr;
    public String ruleUrl;

    /**
     * True while this user is the current player; it gates score animations, the back-press branch
     * and the operate-4 message in checkUserDeplane.
     */
    public boolean isSelfGaming;
    /**
     * Score from the latest type-7 barrage, passed to every animation step and reset to 0 when the
     * steps run out.
     */
    public int getScore;
    public int coinAnimIndex;
    /**
     * Seconds left in the play countdown; set to -1 on a cancel so no further over-time branch is
     * reached.
     */
    public int playCountTime;
    /**
     * Seconds left on the tip banner, shown and decremented by MESSAGE_WHAT_TIP_TIME.
     */
    private int tipTime;
    /**
     * Makes the tip banner show the settling text instead of the scoring text; while it is true,
     * back-press exits at once instead of calling headerLayout.onUserExit.
     */
    public boolean tipDeplane;
    /**
     * Timings in seconds from room details; each stays 0 until getRoomDetail succeeds.
     */
    private int startGameTime;
    private int settleTime;
    public int exchangePointTime;
    private int addPointTime;
    /**
     * Tracks whether the screen is between onResume and onPause.
     */
    public boolean isUiVisible;
    /**
     * Set on the first onCompleted; it guards against repeated callbacks and lets onResume restart
     * the stream only after it has played once.
     */
    public boolean isVideoComplete;
    private long lastNetToastTime;
    /**
     * Counts pull-address refetches and is never reset, so at most three refetches happen over the
     * activity's life.
     */
    private int getStreamFailCount = 0;
    /**
     * Starts at GAME_PLAY_TIME (60) and changes only to a positive value from room details.
     */
    private int gameLimitTime = GAME_PLAY_TIME;


    /**
     * initViews reads these extras back with defaults 0, 0 and null.
     */
    public static void start(Context context, int mRoomId, int roomAmount, String macId) {
        Intent starter = new Intent(context, MagicBallAct.class);
        starter.putExtra("roomId", mRoomId);
        starter.putExtra("roomAmount", roomAmount);
        starter.putExtra("macId", macId);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.checkFinishNotCurrentGame(this);
        // Keeps the screen on during play.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.act_magic_ball);
        // Removes the window background so only the layout draws behind the video.
        getWindow().setBackgroundDrawable(null);

        // Paired with the unregister in onDestroy; the four onEvent overloads receive server
        // results on the main thread.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initViews() {
        // Missing extras give 0 for the numbers and null for macId.
        mRoomId = getIntent().getIntExtra("roomId", 0);
        roomAmount = getIntent().getIntExtra("roomAmount", 0);
        macId = getIntent().getStringExtra("macId");

        myHandler = new MyHandler(this);
        surfaceView = findViewById(R.id.surface);
        loadingLayout = findViewById(R.id.loading_layout);
        headerLayout = findViewById(R.id.head_layout);
        danmuLayout = findViewById(R.id.danmu_layout);
        operationLayout = findViewById(R.id.operate_layout);
        stv_com_tip = findViewById(R.id.stv_com_tip);

        // The balance starts from the locally stored value and is refreshed from the server later.
        userAmount = UserUtils.getUserAmount(mContext);
        userIdStr = UserUtils.getUserId(mContext);

        // Without a machine id nothing loads: the loading message is never sent, so no Zego login
        // or room join happens.
        if (StringUtil.isEmpty(macId)) {
            Toaster.toast("房间加载失败，请退出重试");
        } else {
            // Loading starts 500 ms later in MyHandler, with the push check, then the Zego room
            // login, then onLoginCompletion.
            myHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_LOADING, 500);
        }
    }


    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }


    /**
     * @param cmd    {@link caltetra.com.coinparty.modular.mpush.coreoption.RoomOptionEnum#cmd}
     * @param extend 扩展字段，用于传递一些其他参数
     */
    private void inOrOutRoom(byte cmd, String extend) {
        // Sends the room login or logout command only when the push connection has started;
        // otherwise it shows a toast and drops the command, without queueing it.
        boolean booleanValue = CoreOptionUtil.getInstance(mContext).hasStarted();
        if (booleanValue) {
            CoreOptionUtil.getInstance(mContext).ioMagicBallRoomResult(cmd, mRoomId, extend);
        } else {
            Toaster.toast(mContext.getString(R.string.net_server_broken));
        }
    }


    /**
     * Called after the Zego room login, after a pull-address refresh, and after an address request
     * fails; it returns early once exitRoom has cleared surfaceView.
     */
    private void onLoginCompletion() {
        if (surfaceView == null) {
            return;
        }
        // Each call starts playback with a new listener; the error path below calls back into this
        // method through getPullStreamAddress.
        ZegoLiveUtils.playRtmp(surfaceView, MAGIC_BALL_ROOM_STREAM_STR + mRoomId, new ZegoLiveUtils.PlayerListener() {
            @Override
            public void onCompleted() {
                //防止onCompleted回调多次
                if (!isVideoComplete && surfaceView != null) {
                    // The join sequence runs once, in this order: show the video, join the room on
                    // the push channel, hide loading, notify the three layouts, show the balance,
                    // then load the room settings.
                    isVideoComplete = true;
                    surfaceView.setVisibility(View.VISIBLE);
                    inOrOutRoom(RoomOptionEnum.OPTION_LOGIN.cmd, "");
                    loadingLayout.setVisibility(View.GONE);
                    danmuLayout.videoComplete();
                    headerLayout.videoComplete(mRoomId);
                    operationLayout.videoComplete();
                    operationLayout.updateUserAmount(userAmount);
                    // Room settings arrive asynchronously, so timing fields stay 0 and the price
                    // stays the intent value until this returns.
                    getRoomDetail();
                }
            }


            @Override
            public void onError(int errorCode, String streamID) {
                // 拉流失败时最多重新获取三次拉流地址
                if (getStreamFailCount < 3) {
                    // Example: errors one to three raise the count to 1, 2 and 3, and each
                    // refetches the address; the fourth error shows the failure toast and uploads
                    // a report with the error code and stream id.
                    getStreamFailCount++;
                    getPullStreamAddress(MAGIC_BALL_ROOM_STREAM_STR + mRoomId);
                } else {
                    Toaster.toast(getString(R.string.server_in_room_fail));
                    UserServerAPI.pusherWarnUpload(mContext, String.valueOf(mRoomId), "playError" + "==magic==" + (errorCode) + "==streamId==" + streamID);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        Log.v(TAG, "Socket 连接状态监听 onEvent: " + event.scence);
        // Events can still arrive while the activity is closing; they are ignored then.
        if (isFinishing()) {
            return;
        }

        // Scene 6 re-sends the room login, scenes 5 and 4 show and hide the progress dialog, and
        // other scenes do nothing.
        switch (event.scence) {
            case 6:
                inOrOutRoom(RoomOptionEnum.OPTION_LOGIN.cmd, "");
                break;
            case 5:
                showProgressDialog();
                break;
            case 4:
                hideProgressDialog();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MagicBallRoomResultEvent event) {
        MagicBallIORoomMessage roomMessage = event.roomMessage;
        Log.v(TAG, "进出房间事件监听 onEvent: " + roomMessage);
        // Events are app-wide, so results for other rooms are dropped.
        if (mRoomId == roomMessage.roomId) {
            switch (roomMessage.result) {
                // Result 6 makes this user the player. Extend holds separator-split values: a
                // first value of 1 marks a continued game, and a second value is the live id. For
                // example, values "1" and "abc" give isContinue true and liveId "abc".
                case 6:
                    isSelfGaming = true;
                    String extend = roomMessage.extend;
                    boolean isContinue = false;
                    String liveId = "";
                    if (!StringUtil.isEmpty(extend)) {
                        String[] split = extend.split(Constans.BARRAGE_SPLITE_REGEX);
                        int intValue = NumberUtils.getIntValue(split[0]);
                        if (intValue == 1) {
                            isContinue = true;
                        }
                        if (split.length > 1) {
                            liveId = split[1];
                        }
                    }
                    // The header gets the full limit and the server's remaining seconds, for
                    // example 60 and 42.
                    headerLayout.startPlayingStatus(gameLimitTime, roomMessage.countDown);
                    operationLayout.setPlayState(1);
                    // A fresh game restarts the play countdown from the server's countDown and
                    // records the live id. A continued game shows the settling banner for
                    // countDown seconds and keeps coin adds disabled instead.
                    if (!isContinue) {
                        playCountTime = roomMessage.countDown;
                        myHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                        myHandler.sendEmptyMessage(MESSAGE_WHAT_PLAY_COUNT);
                        OSSUploadPicUtils.getInstance(mContext).setRecorderId(liveId, userIdStr, 8);
                    } else {
                        tipDeplane = true;
                        tipTime = roomMessage.countDown;
                        myHandler.removeMessages(MESSAGE_WHAT_TIP_TIME);
                        myHandler.sendEmptyMessage(MESSAGE_WHAT_TIP_TIME);
                        operationLayout.setAddCoinEnable(false);
                    }
                    break;
                // Result 2 means another user holds the machine, so this client shows the watching
                // state.
                case 2:
                    isSelfGaming = false;
                    headerLayout.startPlayingStatus();
                    operationLayout.setPlayState(2);
                    break;
                case 3:
                case 5:
                    Toaster.toast(getString(R.string.doll_mpush_system_error));
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MagicBallOptionResultEvent event) {
        MagicBallOperateMessage optionReMessage = event.optionReMessage;
        Log.v(TAG, "操作房间事件结果 onEvent: " + optionReMessage);
        if (mRoomId == optionReMessage.roomId) {
            // Results 1, 2 and 4 show a server error, 3 means another player holds the machine, 5
            // opens recharge, 6 and 7 are refusals, 9 shows server text and 8 is success, which
            // goes to onOperateSuc.
            switch (optionReMessage.result) {
                case 1:
                case 2:
                case 4:
                    Toaster.toast(mContext.getString(R.string.net_server_error));
                    break;
                case 3:
                    isSelfGaming = false;
                    headerLayout.startPlayingStatus();
                    operationLayout.setPlayState(2);
                    Toaster.toast(mContext.getString(R.string.already_has_player));
                    break;
                case 5:
                    String expand = optionReMessage.expand;
                    if (!StringUtil.isEmpty(expand)) {
                        String[] split = expand.split(Constans.BARRAGE_SPLITE_REGEX);
                        // The recharge amount is the second field; an expand with a single field
                        // opens no dialog, and an empty expand opens it with 0.
                        if (split.length >= 2) {
                            int intValue = NumberUtils.getIntValue(split[1]);
                            operationLayout.showRechargeDlg(intValue);

                        }
                    } else {
                        operationLayout.showRechargeDlg(0);
                    }
                    break;
                case 6:
                    Toaster.toast(getString(R.string.server_user_forbidden));
                    break;
                case 7:
                    Toaster.toast(R.string.room_user_level_less_tip);
                    break;
                case 9:
                    String extend = optionReMessage.expand;
                    // The progress dialog stays up when the message text is empty.
                    if (!StringUtil.isEmpty(extend)) {
                        Toaster.toast(extend);
                        hideProgressDialog();
                    }
                    break;
                case 8:
                    onOperateSuc(optionReMessage);
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MagicBallBarrageEvent event) {
        MagicBallBarrageMessage barrageMessage = event.barrageMessage;
        Log.v(TAG, "烟花传奇广播 onEvent: " + barrageMessage);
        int roomId = barrageMessage.roomId;
        if (mRoomId == roomId) {
            String message = barrageMessage.message;
            // Type 20 is chat, 19 an entrance animation, 7 a score for the player, 50 another
            // player's start and 51 game over.
            switch (barrageMessage.type) {
                case 20:
                    danmuLayout.chatBarrage(message);
                    break;
                case 19:
                    danmuLayout.onUserInRoomAnim(message);
                    break;
                case 7:
                    // Scores count only for the current player; the first field of the message is
                    // the score, and a value of 0 or less plays nothing.
                    if (isSelfGaming && !StringUtil.isEmpty(message)) {
                        String[] split = message.split(Constans.BARRAGE_SPLITE_REGEX);
                        getScore = NumberUtils.getIntValue(split[0]);
                        if (getScore > 0) {
                            // Runs six animation steps 60 ms apart, each receiving the step index
                            // and the score.
                            coinAnimIndex = GAME_SCORE_COUNT;
                            myHandler.sendEmptyMessage(MESSAGE_WHAT_ADD_COIN_ANIM);
                        }
                    }
                    break;
                case 50:
                    if (!isSelfGaming) {
                        headerLayout.startPlayingStatus();
                        operationLayout.setPlayState(2);
                    }
                    break;
                case 51:
                    // Game over re-enables coin adds for the player before the state is reset.
                    if (isSelfGaming) {
                        operationLayout.setAddCoinEnable(true);
                    }

                    // Removing the pending tick and setting -1 keeps the ended game's countdown
                    // from reaching onUserOverTimeDeplane.
                    if (playCountTime > 0) {
                        myHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                        playCountTime = -1;
                        operationLayout.setCountDownTime(-1);
                    }
                    isSelfGaming = false;
                    headerLayout.gameOver();
                    operationLayout.setPlayState(0);
                    break;
            }
        }
    }

    /**
     * Applies a successful operation according to its operate code; each branch removes its
     * pending handler messages before posting new ones, so only one chain of each kind runs.
     */
    private void onOperateSuc(MagicBallOperateMessage optionReMessage) {
        switch (optionReMessage.operate) {
            // Operate 4 shows the settling banner for settleTime seconds, disables coin adds and
            // stops the play countdown; with settleTime 0 the banner hides on the first tick.
            case 4:
                tipDeplane = true;
                tipTime = settleTime;
                myHandler.removeMessages(MESSAGE_WHAT_TIP_TIME);
                myHandler.sendEmptyMessage(MESSAGE_WHAT_TIP_TIME);

                myHandler.removeMessages(MESSAGE_WHAT_ADD_COIN_ENABLE);
                operationLayout.setAddCoinEnable(false);
                myHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                playCountTime = -1;
                operationLayout.setCountDownTime(-1);
                break;
            // Operate 3 starts a game: it resets the header's network tip count, charges
            // roomAmount locally, runs the play countdown from gameLimitTime and re-enables coin
            // adds after startGameTime seconds.
            case 3:
                this.headerLayout.resetNetTipCount();
                isSelfGaming = true;
                tipDeplane = false;
                operationLayout.setPlayState(1);


                headerLayout.startPlayingStatus(gameLimitTime, gameLimitTime);
                // Example: a balance of 100 and a price of 10 shows 90 at once, and
                // updateUserBalance below then replaces it with the server's figure.
                userAmount -= roomAmount;
                operationLayout.updateUserAmount(userAmount);
                playCountTime = gameLimitTime;
                myHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                myHandler.sendEmptyMessage(MESSAGE_WHAT_PLAY_COUNT);
                operationLayout.setAddCoinEnable(false);

                myHandler.removeMessages(MESSAGE_WHAT_ADD_COIN_ENABLE);
                // With startGameTime 0, for example before room details have loaded, coin adds are
                // re-enabled immediately.
                myHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_ADD_COIN_ENABLE, 1000 * startGameTime);
                updateUserBalance();

                String expand = optionReMessage.expand;
                if (!StringUtil.isEmpty(expand)) {
                    // The first field of expand is the live id, handed to the upload helper
                    // together with the user id.
                    String liveId = expand.split(Constans.BARRAGE_SPLITE_REGEX)[0];
                    OSSUploadPicUtils.getInstance(mContext).setRecorderId(liveId, userIdStr, 8);
                }
                break;
            // Operate 1 charges roomAmount again, restarts the play countdown at the full limit
            // and blocks coin adds for at least 3 seconds: addPointTime 5 gives 5000 ms, and 0
            // gives 3000 ms.
            case 1:
                isSelfGaming = true;
                tipDeplane = false;
                userAmount -= roomAmount;
                operationLayout.updateUserAmount(userAmount);
                playCountTime = gameLimitTime;
                myHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                myHandler.sendEmptyMessage(MESSAGE_WHAT_PLAY_COUNT);
                operationLayout.setAddCoinEnable(false, (byte) 1);
                myHandler.removeMessages(MESSAGE_WHAT_ADD_COIN_ENABLE);
                myHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_ADD_COIN_ENABLE, 1000 * Math.max(3, addPointTime));
                updateUserBalance();
                break;
            // Operate 2 shows the scoring banner for exchangePointTime seconds and re-enables coin
            // adds after max(3, exchangePointTime) seconds; it leaves the play countdown and the
            // balance as they are.
            case 2:
                isSelfGaming = true;
                operationLayout.setAddCoinEnable(false);
                tipDeplane = false;
                tipTime = exchangePointTime;
                myHandler.removeMessages(MESSAGE_WHAT_TIP_TIME);
                myHandler.sendEmptyMessage(MESSAGE_WHAT_TIP_TIME);

                myHandler.removeMessages(MESSAGE_WHAT_ADD_COIN_ENABLE);
                myHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_ADD_COIN_ENABLE, Math.max(3, exchangePointTime) * 1000);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // A player who is not yet settling goes to headerLayout.onUserExit; anyone else leaves at
        // once.
        if (isSelfGaming && !tipDeplane) {
            headerLayout.onUserExit();
        } else {
            exitRoom();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        isUiVisible = false;

        if (surfaceView != null) {
            // Playback stops while the screen is hidden, but the Zego room login is kept.
            ZegoApiManager.getInstance().getZegoLiveRoom().stopPlayingStream(MAGIC_BALL_ROOM_STREAM_STR + mRoomId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUiVisible = true;
        if (surfaceView != null) {
            // Only a stream that has already completed is restarted, and with no listener, so the
            // join sequence in onLoginCompletion does not run again.
            if (isVideoComplete) {
                ZegoLiveUtils.playRtmp(surfaceView, MAGIC_BALL_ROOM_STREAM_STR + mRoomId, null);
            }
        }
    }


    /**
     * Order matters: operate 4 goes out while the push room is still joined, then the logout
     * command is sent, then the stream stops. Clearing surfaceView makes later onLoginCompletion
     * calls return early, and the null check stops a second call from releasing the surface or
     * logging out twice.
     */
    public void exitRoom() {
        checkUserDeplane();
        isSelfGaming = false;
        inOrOutRoom(RoomOptionEnum.OPTION_LOGOUT.cmd, "");
        ZegoApiManager.getInstance().getZegoLiveRoom().stopPlayingStream(MAGIC_BALL_ROOM_STREAM_STR + mRoomId);
        if (surfaceView != null) {
            surfaceView.getHolder().getSurface().release();
            ZegoLiveUtils.setVideoQualityCallback(null);
            surfaceView = null;
            ZegoLiveUtils.getZegoLiveRoom().logoutRoom();
        }
        finish();
    }


    // 游戏中且未下机时，离开前先发送下机操作
    public void checkUserDeplane() {
        // Clears isSelfGaming after sending, so a second call sends nothing.
        if (isSelfGaming && !tipDeplane) {
            operationLayout.setAddCoinEnable(false);
            operationLayout.magicBallOptionMessage((byte) 4);
            isSelfGaming = false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops push results from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /*
     * 获取拉流地址
     * 拼装参数
     *
     * */
    private void getPullStreamAddress(String streamId) {
        // Dispatch endpoint for pulling the given stream; both the host and the path embed the app
        // id.
        String url = "https://udpapigw" + ZEGO_APP_ID + ".zego.im/api/rtmp/dispatch/" + ZEGO_APP_ID + "/" + streamId + "/pull";
        // Timestamp in whole seconds; the same value goes into both the body and the signature.
        long timestamp = System.currentTimeMillis() / 1000;
        // The signature is the MD5 of the app id, the timestamp and the server secret,
        // concatenated in that order.
        String tt = ZEGO_APP_ID + timestamp + ZEGO_SERVER_SECRET;
        String signature = StringUtil.md5(tt);
        String ipAddress = NetUtils.getIPAddress(mContext);
        JSONObject json = new JSONObject();
        try {
            json.put("appid", ZEGO_APP_ID);
            json.put("biz_type", 0);
            json.put("timestamp", timestamp);
            json.put("signature", signature);
            json.put("clientip", ipAddress);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, json.toString()); // json为String类型的json数据
            Request request = new Request.Builder().url(url).post(body).build();
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            Call call = okHttpClient.newCall(request);
            // Callbacks run off the main thread; the failure branch switches to the UI thread
            // before touching the activity.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(() -> {
                        if (!isFinishing()) {
                            Toaster.toast(getString(R.string.server_in_room_fail));
                            // A failed request still retries playback, and that playback's own
                            // error path counts against the retry limit.
                            onLoginCompletion();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String string = response.body().string();
                    Log.v(TAG, "getPullStreamAddress onResponse=======" + string);
                    if (!StringUtil.isEmpty(string)) {
                        ZegoStreamBean zegoStreamBean = new Gson().fromJson(string, ZegoStreamBean.class);
                        // Only a code of 0 with at least one host goes on; any other reply ends
                        // the retry path silently.
                        if (zegoStreamBean != null && zegoStreamBean.code == 0) {
                            List<String> hosts = zegoStreamBean.hosts;
                            if (hosts != null && !hosts.isEmpty()) {
                                String host = zegoStreamBean.hosts.get(0);

                                String stringBuffer = "rtmp://" + host + "/" + ZEGO_APP_ID + "/";
                                SPUtil.setString(mContext, "SP_DEVIL_GAME_URL_BASE_STREAM", stringBuffer);
                                onLoginCompletion();
                            }
                        }
                    }
                }
            });
        } catch (IllegalArgumentException e) {
        } catch (JSONException e) {
        }
    }


    @Override
    public void videoQuality(String s, int i) {


    }

    /**
     * Fetches the server balance and overwrites userAmount, the stored amount and the shown value;
     * it runs after each local charge, so the local deduction is corrected.
     */
    public void updateUserBalance() {
        UserServerAPI.getUserSimpleInfo(mContext, new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // The reply can arrive after the screen closes; it is ignored then.
                if (mContext != null && !mContext.isFinishing()) {
                    Object responseO = msg.obj;
                    if (responseO != null) {
                        CommonResponse<UserBalanceBean> commonResponse = CommonResponse.fromJson(responseO.toString(), UserBalanceBean.class);
                        UserBalanceBean userBalanceBean = commonResponse.getData();
                        if (userBalanceBean != null) {
                            userAmount = NumberUtils.getIntValue(userBalanceBean.balance);
                            UserUtils.setUserAmount(mContext, userAmount);
                            operationLayout.updateUserAmount(userAmount);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Loads room settings with the common auth parameters, with isPaypal sent as "0".
     */
    private void getRoomDetail() {
        TreeMap<String, String> commParamAuthMap = ApiConfig.getCommParamAuthMap(mContext, "roomId", String.valueOf(mRoomId), "isPaypal", "0");
        HttpFactory.getHttpApi().detailMagicBall(commParamAuthMap).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers()).subscribe(new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String response) {
                if (mContext != null && !mContext.isFinishing()) {
                    CommonResponse<MagicBallRoomBean> commonResponse = CommonResponse.fromJson(response, MagicBallRoomBean.class);
                    MagicBallRoomBean magicBallRoomBean = commonResponse.getData();
                    if (magicBallRoomBean != null) {
                        // The server's room id and price replace the intent values.
                        mRoomId = magicBallRoomBean.roomId;
                        roomAmount = magicBallRoomBean.roomAmount;
                        exchangePointTime = magicBallRoomBean.exchangePointTime;
                        addPointTime = magicBallRoomBean.addPointTime;
                        startGameTime = magicBallRoomBean.startGameTime;
                        settleTime = magicBallRoomBean.settleTime;

                        // A missing or zero limit keeps the current gameLimitTime.
                        if (magicBallRoomBean.gameLimitTime > 0) {
                            gameLimitTime = magicBallRoomBean.gameLimitTime;
                        }
                        operationLayout.setRechargeAmountModels(magicBallRoomBean.rechargeAmountModels);
                        ruleUrl = magicBallRoomBean.ruleUrl;
                    }
                }
            }
        });
    }


    /**
     * Static, holding only a weak reference, so delayed messages do not keep the activity alive;
     * each branch runs only while the activity exists and is not finishing.
     */
    public static class MyHandler extends Handler {
        private WeakReference<MagicBallAct> mainActWeakReference;

        public MyHandler(MagicBallAct mainAct) {
            mainActWeakReference = new WeakReference<>(mainAct);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            MagicBallAct mainAct = mainActWeakReference.get();
            if (mainAct != null && !mainAct.isFinishing()) {
                switch (msg.what) {
                    case MESSAGE_WHAT_ADD_COIN_ANIM:
                        // Example: coinAnimIndex 6 calls addCoinAnim with 6, 5, 4, 3, 2 and 1 at
                        // 60 ms intervals, then the seventh message sets getScore to 0.
                        if (mainAct.coinAnimIndex > 0) {
                            mainAct.operationLayout.addCoinAnim(mainAct.coinAnimIndex,mainAct. getScore);
                            mainAct.coinAnimIndex--;
                            mainAct.myHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_ADD_COIN_ANIM, 60);
                        } else {
                            mainAct.getScore = 0;
                        }

                        break;
                    case MESSAGE_WHAT_LOADING:
                        // Loading checks the push connection, registers the quality callback, then
                        // logs into the fixed Zego room; onLoginCompletion runs whatever error
                        // code comes back.
                        CoreOptionUtil.getInstance(mainAct).checkMpush(mainAct);
                        ZegoLiveUtils.setVideoQualityCallback(mainAct);
                        ZegoApiManager.getInstance().getZegoLiveRoom().loginRoom(MAGIC_BALL_ROOM_ID, 2, new IZegoLoginCompletionCallback() {
                            @Override
                            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                                Log.v(TAG, "onLoginCompletion===" + errorCode);
                                mainAct.onLoginCompletion();
                            }
                        });
                        break;
                    case MESSAGE_WHAT_PLAY_COUNT:
                        // Shows the value, then decrements it: a playCountTime of 60 displays 60
                        // down to 1 over 60 seconds, and the next tick, at 0, tells the operation
                        // layout that time ran out.
                        if (mainAct.playCountTime > 0) {
                            mainAct.operationLayout.setCountDownTime(mainAct.playCountTime);
                            mainAct.myHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_PLAY_COUNT, 1000);
                            mainAct.playCountTime--;
                        } else {
                            mainAct.operationLayout.onUserOverTimeDeplane();
                        }
                        break;
                    case MESSAGE_WHAT_ADD_COIN_ENABLE:
                        // End of the timer posted by onOperateSuc: hides the progress dialog and
                        // allows coin adds again.
                        mainAct.hideProgressDialog();
                        mainAct.operationLayout.setAddCoinEnable(true);
                        break;
                    case MESSAGE_WHAT_UPDATE_USER_BALANCE:
                        mainAct.updateUserBalance();
                        break;
                    case MESSAGE_WHAT_TIP_TIME:
                        // Same pattern as the play countdown: tipTime 3 shows 3, 2 and 1 a second
                        // apart and then hides the banner; tipDeplane picks the settling or
                        // scoring text on every tick.
                        if (mainAct.tipTime > 0) {

                            mainAct.stv_com_tip.setVisibility(View.VISIBLE);
                            if (mainAct.tipDeplane) {
                                mainAct.stv_com_tip.setText(Html.fromHtml("下机结算中，请稍等<font color='#ff465a'> " + mainAct.tipTime + " </font>秒"));

                            } else {
                                mainAct.stv_com_tip.setText(Html.fromHtml("得分中，请稍等<font color='#ff465a'> " + mainAct.tipTime + " </font>秒"));
                            }
                            mainAct.tipTime--;
                            mainAct.myHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_TIP_TIME, 1000);
                        } else {
                            mainAct.stv_com_tip.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }
}
