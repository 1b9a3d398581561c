/*
 * Runs one live devil-castle room. It plays the room video, using Pano for videoType 3 and Zego
 * otherwise. Once playback starts it joins the room over the long connection, loads the room
 * detail and opens DevilOperationLayout. Seat, operation and settle replies arrive as EventBus
 * events filtered by roomId, and they update shared game state (currentPlayerStr, isSelfGame,
 * holdTime, autoFire) that MyHandler's countdowns also read. Leaving mid-game first requests a
 * settle, and handling that settle exits the room.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TreeMap;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.bean.user.UserBalanceBean;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.OSSUploadPicUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.event.SystemNoticeChangeEvent;
import caltetra.com.coinparty.modular.gameDevilCastle.bean.DevilFireBean;
import caltetra.com.coinparty.modular.gameDevilCastle.bean.DevilRoomBean;
import caltetra.com.coinparty.modular.gameDevilCastle.event.DevilBarrageEvent;
import caltetra.com.coinparty.modular.gameDevilCastle.event.DevilIORoomResultEvent;
import caltetra.com.coinparty.modular.gameDevilCastle.event.DevilOptionResultEvent;
import caltetra.com.coinparty.modular.gameDevilCastle.utils.DevilDialogUtils;
import caltetra.com.coinparty.modular.gameDevilCastle.view.DevilOperationLayout;
import caltetra.com.coinparty.modular.grabdoll.event.CommonEvent;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.mpush.coreoption.RoomOptionEnum;
import caltetra.com.coinparty.modular.mpush.message.custom.DevilBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.DevilGameOperateMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.DevilIORoomMessage;
import caltetra.com.coinparty.modular.recharge.RechargeDlgUtils;
import caltetra.com.coinparty.modular.recharge.RechargePresenter;
import caltetra.com.coinparty.modular.system.utils.SettingUtils;
import caltetra.com.coinparty.modular.system.utils.ZegoApiManager;
import caltetra.com.coinparty.modular.system.utils.ZegoLiveUtils;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

import video.pano.liveplayer.api.Constants;
import video.pano.liveplayer.api.LivePlayerCallback;
import video.pano.liveplayer.api.PanoLivePlayer;
import video.pano.liveplayer.api.PanoVideoView;
import video.pano.liveplayer.api.model.PlayerStats;

/**
 * 恶魔城堡房间：四个座位（"1"～"4"），每个座位一名玩家，坐下（12）付房间价，用游币买火药（1），
 * 用摇杆和开火键打恶魔，结算（11）后把得分换成积分。
 * <p>
 * 长连接上的约定：
 * 进出房间的回复 {@link DevilIORoomMessage} 带四个座位的信息 p1Info～p4Info，空为空座，
 * 否则为 "用户ID@#头像@#是否在玩(1 在玩，0 等待续玩)@#续玩倒计时"，座位有变化时推送给房间；
 * 操作回复 {@link DevilGameOperateMessage} 的 result：17 成功，5 座位已被占，9 游币不足，其他为失败；
 * 广播 {@link DevilBarrageMessage} 的 type 7 为结算结果 "积分@#座位"，只发给结算的玩家。
 */
public class DevilCastleMainAct extends BaseActivity implements PayUtils.RechargeListenerWithSourceListener, ZegoLiveUtils.VideoQualityCallback {
    private static final String TAG = "DevilCastleMainAct";

    /**
     * All devil rooms log in to this one Zego room name; rooms are told apart by roomId.
     */
    public static final String DEVIL_ROOM_ID = "zegoDevilRoom";

    /**
     * These are values of DevilGameOperateMessage.result. Any other value takes the default
     * branch, which toasts message.expand or a generic server error.
     */
    public static final int RESULT_SUCCESS = 17, RESULT_SEAT_TAKEN = 5, RESULT_NO_MONEY = 9;
    /**
     * Barrage messages of any other type are dropped in onEvent(DevilBarrageEvent).
     */
    public static final int BARRAGE_TYPE_SETTLE = 7;
    /**
     * 录像记录的房间类型（游戏记录里恶魔城堡为 6）
     */
    private static final int RECORD_ROOM_TYPE_DEVIL = 6;

    // Handler message codes: 2, 3 and 6 are also sent by DevilOperationLayout
    public static final int MESSAGE_WHAT_GAME_LOADING = 1, MESSAGE_WHAT_HOLD_TIME = 2, MESSAGE_WHAT_FIRE_TIME = 3,
            MESSAGE_WHAT_TIME_CLOCK = 4, MESSAGE_WHAT_DEPLANE_PRESS = 6;
    /**
     * 开火倒计时：不开火 60 秒后超时下机
     */
    public static final int USER_FIRE_TIME = 60;

    /**
     * userAmount is the balance on screen. getRoomDetail and updateUserBalance both overwrite it,
     * and whichever answers last wins.
     */
    public int roomId, roomAmount, userAmount;
    /**
     * 当前玩家的座位 "1"～"4"，未坐下为空
     */
    public String currentPlayerStr = "";
    /**
     * Public game flags. isSelfGame means this user is playing in a seat. isQuitDeplane marks a
     * leave the user asked for, so settlement ends in exitRoom. Once isReceiveDeplaneMessage is
     * set, further settle broadcasts are ignored.
     */
    public boolean isSelfGame, autoFire, isQuitDeplane, isForceDeplane, isTimeOverDeplane, isReceiveDeplaneMessage;
    /**
     * Countdowns in seconds. Each one is shown and then decremented once per second by its own
     * MyHandler message until it reaches 0.
     */
    public int userFireTime = USER_FIRE_TIME, pressDeplaneTime, holdTime;
    /**
     * Purchase options taken from getRoomDetail; they are null until that request answers with
     * data.
     */
    public List<DevilFireBean> arcadeConfigs, autoFireConfigs;

    private MyHandler mHandler;
    private DevilOperationLayout operationLayout;
    private SurfaceView surfaceView;
    private PanoVideoView panoVideoView;
    private PanoLivePlayer panoLivePlayer;
    private View ll_loading, iv_loading, stv_first_tip, iv_auto_fire;
    private TextView tv_time, tv_doll_coin;
    private Dialog rechargeDlg, playTipDlg;

    /**
     * The default of 1 selects the Zego path; only 3 selects Pano.
     */
    private int videoType = 1;
    private String videoPullUrl, streamId, userIdStr;
    /**
     * isVideoComplete guards the one-time room setup and the network-state display.
     * isRequestRecharge blocks a second recharge-list request while one is pending.
     * requestRechargeTime limits no-money dialogs to one per second.
     */
    private boolean isVideoComplete, isRequestRecharge;
    private long requestRechargeTime;
    /**
     * 游币不足没坐下的座位：充值成功后直接提示坐下
     */
    private String quickStartPlayer;

    /**
     * initViews reads these extras back with the defaults 0, 0, 1 and null.
     */
    public static void start(Context context, int roomId, int roomAmount, int videoType, String videoPullUrl) {
        Intent intent = new Intent(context, DevilCastleMainAct.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("roomAmount", roomAmount);
        intent.putExtra("videoType", videoType);
        intent.putExtra("videoPullUrl", videoPullUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole session, since play can go on without touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.act_devile_castle);
        getWindow().setBackgroundDrawable(null);
        // Registered here and unregistered in onDestroy, so room events reach this activity for
        // its whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        roomId = intent.getIntExtra("roomId", 0);
        roomAmount = intent.getIntExtra("roomAmount", 0);
        videoType = intent.getIntExtra("videoType", 1);
        videoPullUrl = intent.getStringExtra("videoPullUrl");

        mHandler = new MyHandler(this);
        ll_loading = findViewById(R.id.ll_loading);
        iv_loading = findViewById(R.id.iv_loading);
        stv_first_tip = findViewById(R.id.stv_first_tip);
        surfaceView = findViewById(R.id.surface);
        panoVideoView = findViewById(R.id.panoVideoView);
        operationLayout = findViewById(R.id.operation_layout);
        tv_time = findViewById(R.id.tv_time);
        tv_doll_coin = findViewById(R.id.tv_doll_coin);
        iv_auto_fire = findViewById(R.id.iv_auto_fire);
        findViewById(R.id.iv_close).setOnClickListener(singleClickListener);
        findViewById(R.id.iv_how_play).setOnClickListener(singleClickListener);
        findViewById(R.id.fyt_doll_coin).setOnClickListener(singleClickListener);
        stv_first_tip.setOnClickListener(singleClickListener);

        userAmount = UserUtils.getUserAmount(mContext);
        userIdStr = UserUtils.getUserId(mContext);
        tv_doll_coin.setText(CoinUtils.getMaxShowCoin(userAmount));
        // The stream is named by the last part of the pull address; the rest is the base address
        // ZegoLiveUtils plays from.
        if (!StringUtil.isEmpty(videoPullUrl)) {
            // Example: for "a/b/c", streamId is "c" and the saved base is "a/b/". With no slash
            // the index is -1, so streamId is the whole string and no base is saved. A
            // leading-slash "/c" gives "c", and nothing is saved.
            int index = videoPullUrl.lastIndexOf("/");
            streamId = videoPullUrl.substring(index + 1);
            if (index > 0) {
                SPUtil.setString(mContext, UserUtils.SP_DEVIL_GAME_URL_BASE_STREAM, videoPullUrl.substring(0, index + 1));
            }
        }
        // The long-connection check comes before playback. Later, inOrOutRoom only toasts if the
        // client is not enabled.
        CoreOptionUtil.getInstance(mContext).checkMpush(mContext);
        onStartRoom();
    }

    /**
     * 播放直播流：类型 3 用 Pano 拉流，其他用 Zego
     */
    private void onStartRoom() {
        // Without a stream name neither player starts, so onVideoCompletion never runs: the room
        // is not joined and the controls stay hidden.
        if (StringUtil.isEmpty(streamId)) {
            Toaster.toast(R.string.devil_tip_url_empty);
            return;
        }
        if (videoType == 3) {
            surfaceView.setVisibility(View.GONE);
            // The player gets the application context, so it does not hold this activity.
            panoLivePlayer = PanoLivePlayer.create(mContext.getApplicationContext());
            panoVideoView.setScalingType(Constants.ScalingType.FullFill);
            panoLivePlayer.setRenderView(panoVideoView);
            panoLivePlayer.setCallback(new LivePlayerCallback() {
                @Override
                public void onError(PanoLivePlayer player, Constants.QResult err, String errString, Bundle extraInfo) {
                    super.onError(player, err, errString, extraInfo);
                    Toaster.toast(R.string.devil_tip_url_empty);
                }

                @Override
                public void onVideoPlayStatusUpdate(PanoLivePlayer player, Constants.PlayStatus playStatus, Constants.StatusChangeReason reason, Bundle extraInfo) {
                    super.onVideoPlayStatusUpdate(player, playStatus, reason, extraInfo);
                    if (Constants.PlayStatus.Playing == playStatus) {
                        // Setup is routed through MyHandler with a 200 ms delay, which skips it if
                        // the activity is finishing. Repeated Playing statuses are absorbed by
                        // onVideoCompletion's flag.
                        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_GAME_LOADING, 200);
                    }
                }

                @Override
                public void onStatsUpdate(PanoLivePlayer player, PlayerStats stats) {
                    super.onStatsUpdate(player, stats);
                    if (isVideoComplete) {
                        // Frame rate maps to the layout's net state: above 15 fps gives 0, above
                        // 10 up to 15 gives 1, and 10 or below gives 2. For example, 12 fps gives
                        // 1. Stats that arrive before setup are ignored.
                        operationLayout.setNetState(stats.fps > 15 ? 0 : stats.fps > 10 ? 1 : 2);
                    }
                }

                @Override
                public void onSnapshotComplete(PanoLivePlayer player, Bitmap bitmap) {
                    // The bitmap asked for by panoLivePlayer.snapshot() in onUserUploadPic comes
                    // back here to be saved and uploaded.
                    OSSUploadPicUtils.getInstance(mContext).saveAndUploadPic(bitmap);
                }
            });
            // With the music switch off, audio is paused from the start; onResume resumes it only
            // when the switch is on.
            if (!SettingUtils.getMusicBgmSwitch(mContext)) {
                panoLivePlayer.pauseAudio();
            }
            panoLivePlayer.startPlay(videoPullUrl);
        } else {
            panoVideoView.setVisibility(View.GONE);
            ZegoLiveUtils.setVideoQualityCallback(this);
            // Every devil room logs in to the same Zego room name. The stream is then played
            // whatever result code the login reports.
            ZegoApiManager.getInstance().getZegoLiveRoom().loginRoom(DEVIL_ROOM_ID, 2, new IZegoLoginCompletionCallback() {
                @Override
                public void onLoginCompletion(int i, ZegoStreamInfo[] zegoStreamInfos) {
                    playStream(new ZegoLiveUtils.PlayerListener() {
                        @Override
                        public void onCompleted() {
                            onVideoCompletion();
                        }

                        @Override
                        public void onError(int code, String stream) {
                            Toaster.toast(getString(R.string.server_in_room_fail));
                            // Playback failures are reported to the server with the room, the
                            // error code and the stream name.
                            UserServerAPI.pusherWarnUpload(mContext, String.valueOf(roomId), "playError==devil==" + code + "==streamId==" + stream);
                        }
                    });
                }
            });
        }
    }

    private void playStream(ZegoLiveUtils.PlayerListener listener) {
        // exitRoom sets surfaceView to null, so a play request after leaving does nothing.
        if (surfaceView != null) {
            ZegoLiveUtils.playRtmp(surfaceView, streamId, listener);
        }
    }

    /**
     * 视频开始播放后进房、取房间详情、显示操作界面，只做一次
     */
    private void onVideoCompletion() {
        if (isVideoComplete) {
            return;
        }
        isVideoComplete = true;
        ll_loading.setVisibility(View.GONE);
        iv_loading.setVisibility(View.GONE);
        tv_time.setVisibility(View.VISIBLE);
        // Starts the clock loop, which refreshes the time every 10 s until the activity finishes.
        mHandler.sendEmptyMessage(MESSAGE_WHAT_TIME_CLOCK);
        // The join is sent before the detail request. Seat states arrive later as
        // DevilIORoomResultEvent.
        inOrOutRoom(RoomOptionEnum.OPTION_LOGIN.cmd);
        getRoomDetail();
        operationLayout.onComplete();
        // 第一次进恶魔城堡显示玩法提示
        if (!SPUtil.getBoolean(mContext, UserUtils.SP_DEVIL_GAME_FIRST_IN, false)) {
            SPUtil.setBoolean(mContext, UserUtils.SP_DEVIL_GAME_FIRST_IN, true);
            stv_first_tip.setVisibility(View.VISIBLE);
        }
    }

    public void inOrOutRoom(byte option) {
        // When the long connection is down only a toast appears, and no join or leave is sent.
        if (CoreOptionUtil.getInstance(mContext).isClientEnable()) {
            CoreOptionUtil.getInstance(mContext).inOrOutDevilRoom(option, roomId, "");
        } else {
            Toaster.toast(mContext.getString(R.string.net_server_broken));
        }
    }

    /**
     * 发给当前座位的操作，目标与 DevilOperationLayout 的相同："DG-房间ID-座位"
     */
    private void devilOptionMessage(byte option) {
        if (CoreOptionUtil.getInstance(mContext).isClientEnable()) {
            // Example: room 12, seat "3" gives DEVIL_PLAYER_OPERATE_START_STRING followed by
            // "12-3". With no seat the target ends in "12-".
            CoreOptionUtil.getInstance(mContext).devilOptionMessage(option, DevilOperationLayout.DEVIL_PLAYER_OPERATE_START_STRING + roomId + "-" + currentPlayerStr, roomId, (byte) 0, "");
        } else {
            Toaster.toast(mContext.getString(R.string.net_server_broken));
        }
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        if (isFinishing()) {
            return;
        }
        // Scene 6 sends the room join again; 5 and 4 show and hide the progress dialog; other
        // scenes are ignored.
        switch (event.scence) {
            case 6:
                inOrOutRoom(RoomOptionEnum.OPTION_LOGIN.cmd);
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
    public void onSystemNoticeChangeEvent(SystemNoticeChangeEvent event) {
        // Notices that arrive before setup are ignored, because the operation layout has not been
        // completed yet.
        if (isVideoComplete) {
            operationLayout.changeSystemNotice();
        }
    }

    /**
     * 座位变化：自己的座位（重进房间时）恢复游戏或续玩倒计时，别人的座位显示头像，空座显示坐下按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DevilIORoomResultEvent event) {
        DevilIORoomMessage message = event.roomMessage;
        Log.v(TAG, "进出结果=======" + message);
        // All rooms share the connection, so events for other rooms are dropped here and in the
        // other handlers.
        if (roomId != message.roomId) {
            return;
        }
        String[] infos = {message.p1Info, message.p2Info, message.p3Info, message.p4Info};
        for (int i = 0; i < infos.length; i++) {
            int position = i + 1;
            // Example: a seat string with four parts such as user ID, avatar, "0" and "20" means
            // the user is waiting to continue, with 20 s left. Fewer than four parts counts as an
            // empty seat.
            String[] info = StringUtil.isEmpty(infos[i]) ? new String[0] : infos[i].split(Constans.BARRAGE_SPLITE_REGEX);
            if (info.length < 4) {
                // 空座；自己的座位等结算结果再放开
                if (!String.valueOf(position).equals(currentPlayerStr)) {
                    operationLayout.setPlayUserViewState(position, "", false, 0);
                }
            } else if (info[0].equals(userIdStr)) {
                int isPlaying = NumberUtils.getIntValue(info[2]);
                // 已在游戏或已在续玩倒计时的不再重置
                if (isPlaying == 1 ? isSelfGame : holdTime > 0) {
                    continue;
                }
                // Adopting the seat here restores this user's game or wait after rejoining, even
                // if currentPlayerStr was empty.
                currentPlayerStr = String.valueOf(position);
                operationLayout.setInRoomPlayState(position, info[1], isPlaying, NumberUtils.getIntValue(info[3]));
                if (isPlaying == 1) {
                    // The fire countdown restarts at the full 60 s, not at any time left from
                    // before.
                    restartFireTime(USER_FIRE_TIME);
                } else {
                    // 等待续玩：开火倒计时停止，续玩倒计时开始
                    isSelfGame = false;
                    mHandler.removeMessages(MESSAGE_WHAT_FIRE_TIME);
                    operationLayout.setFireHoldTime(0);
                    // The server's seconds replace holdTime, and the loop is restarted so only one
                    // chain counts down. For example, "20" shows 20, then 19 a second later.
                    holdTime = NumberUtils.getIntValue(info[3]);
                    mHandler.removeMessages(MESSAGE_WHAT_HOLD_TIME);
                    mHandler.sendEmptyMessage(MESSAGE_WHAT_HOLD_TIME);
                }
            } else {
                operationLayout.setPlayUserViewState(position, info[1], false, NumberUtils.getIntValue(info[2]));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DevilOptionResultEvent event) {
        DevilGameOperateMessage message = event.optionReMessage;
        Log.v(TAG, "操作结果=======" + message);
        if (roomId != message.roomId) {
            return;
        }
        switch (message.result) {
            case RESULT_SUCCESS:
                onOperateSuc(message);
                break;
            case RESULT_SEAT_TAKEN:
                Toaster.toast(mContext.getString(R.string.already_has_player));
                break;
            case RESULT_NO_MONEY:
                hideProgressDialog();
                if (message.operate == DevilGameOperateMessage.OPTION_START_GAME) {
                    // Remembers the seat that failed for lack of coins, so a later recharge can
                    // sit down there directly.
                    quickStartPlayer = getPlayer(message.position);
                }
                long currentTime = System.currentTimeMillis();
                // Example: two no-money replies 300 ms apart open a single recharge flow.
                if (currentTime - requestRechargeTime > 1000) {
                    requestRechargeTime = currentTime;
                    showRechargeDlg(mContext.getString(R.string.devil_charge_no_money_tip));
                }
                break;
            default:
                hideProgressDialog();
                Toaster.toast(StringUtil.isEmpty(message.expand) ? mContext.getString(R.string.net_server_error) : message.expand);
                break;
        }
    }

    private void onOperateSuc(DevilGameOperateMessage message) {
        switch (message.operate) {
            case DevilGameOperateMessage.OPTION_START_GAME:
                // 坐下或续玩：座位在操作目标 "DG-房间ID-座位" 的最后一段
                currentPlayerStr = getPlayer(message.position);
                // A fresh start clears every leave flag and any hold countdown, so the new round
                // can settle normally.
                isSelfGame = true;
                isQuitDeplane = false;
                isForceDeplane = false;
                isTimeOverDeplane = false;
                holdTime = 0;
                operationLayout.setPlayViewState(true);
                operationLayout.resetNetTipCount();
                restartFireTime(USER_FIRE_TIME);
                updateUserBalance();
                // The first part of expand is passed to OSSUploadPicUtils as the record ID,
                // together with the user ID and type 6.
                if (!StringUtil.isEmpty(message.expand)) {
                    String[] split = message.expand.split(Constans.BARRAGE_SPLITE_REGEX);
                    OSSUploadPicUtils.getInstance(mContext).setRecorderId(split[0], userIdStr, RECORD_ROOM_TYPE_DEVIL);
                }
                break;
            case DevilGameOperateMessage.OPTION_ADD_POINT:
                // Powder bought: the layout is told and the balance is fetched again.
                operationLayout.onFireAddSuc();
                updateUserBalance();
                break;
            case DevilGameOperateMessage.OPTION_AUTOMATIC_FIRE:
                autoFire = true;
                operationLayout.setAutoFireState();
                updateUserBalance();
                break;
            case DevilGameOperateMessage.OPTION_AUTOMATIC_FIRE_STOP:
                autoFire = false;
                operationLayout.setAutoFireState();
                break;
        }
    }

    private static String getPlayer(String position) {
        // Example: "DG-12-3" gives "3". A string with no dash is returned whole, and null or empty
        // gives "".
        return StringUtil.isEmpty(position) ? "" : position.substring(position.lastIndexOf("-") + 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DevilBarrageEvent event) {
        DevilBarrageMessage message = event.barrageMessage;
        Log.v(TAG, "广播======" + message);
        // Other rooms, types other than settle, and empty text are all ignored.
        if (roomId != message.roomId || message.type != BARRAGE_TYPE_SETTLE || StringUtil.isEmpty(message.message)) {
            return;
        }
        String[] split = message.message.split(Constans.BARRAGE_SPLITE_REGEX);
        // 只处理自己座位的结算，且每次下机只处理一次
        if (split.length < 2 || !split[1].equals(currentPlayerStr) || isReceiveDeplaneMessage) {
            return;
        }
        isReceiveDeplaneMessage = true;
        // Example: "150" and "2" joined by the separator, while seated in "2", settles 150 points.
        onSettled(NumberUtils.getIntValue(split[0]));
    }

    /**
     * 结算完成：放开座位，显示获得的积分
     */
    private void onSettled(int reward) {
        // Every countdown is stopped and the game flags are cleared before the dialog, so no late
        // timer can send a force-over after settlement.
        operationLayout.hideDeplanePressDlg();
        mHandler.removeMessages(MESSAGE_WHAT_FIRE_TIME);
        mHandler.removeMessages(MESSAGE_WHAT_DEPLANE_PRESS);
        mHandler.removeMessages(MESSAGE_WHAT_HOLD_TIME);
        holdTime = 0;
        operationLayout.setFireHoldTime(0);
        isSelfGame = false;
        isForceDeplane = false;
        isTimeOverDeplane = false;
        autoFire = false;
        operationLayout.setPlayViewState(false);
        // Clearing the seat lets later seat events show it as empty, because
        // onEvent(DevilIORoomResultEvent) skips the seat that matches currentPlayerStr.
        currentPlayerStr = "";
        updateUserBalance();
        // With points, the dialog is told whether this is not a quit. When quitting, both the
        // dialog's click and its countdown end in exitRoom. With no points, a quit exits at once
        // and otherwise the user stays.
        if (reward > 0) {
            CountdownDlgUtils.showDevilDeplaneDlg(mContext, reward, !isQuitDeplane, new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (isQuitDeplane) {
                        exitRoom();
                    }
                }
            }, time -> {
                // The activity may have closed before the countdown ends, so exitRoom runs only
                // while it is still open.
                if (ActivityUtils.checkNoFinish(mContext) && isQuitDeplane) {
                    CountdownDlgUtils.reset();
                    exitRoom();
                }
            });
        } else if (isQuitDeplane) {
            exitRoom();
        }
    }

    private void restartFireTime(int time) {
        userFireTime = time;
        // Removing first keeps two chains from decrementing userFireTime at once.
        mHandler.removeMessages(MESSAGE_WHAT_FIRE_TIME);
        mHandler.sendEmptyMessage(MESSAGE_WHAT_FIRE_TIME);
    }

    /**
     * 开火倒计时到 0：自动开火时长用完则恢复普通倒计时，否则超时下机
     */
    private void onFireTimeOver() {
        // Ignored when not playing, or when a timeout leave is already under way.
        if (!isSelfGame || isTimeOverDeplane) {
            return;
        }
        // When an auto-fire period ends, auto-fire is only switched off here. This method does not
        // restart the fire countdown.
        if (autoFire) {
            autoFire = false;
            operationLayout.setAutoFireState();
            return;
        }
        // Idle for the full countdown: the server is told to end the game, and the layout shows
        // the timeout leave.
        devilOptionMessage(DevilGameOperateMessage.OPTION_FORCE_GAME_OVER);
        operationLayout.onUserOverTimeDeplane();
    }

    public void onUserUploadPic() {
        // A Pano snapshot is asynchronous and uploads in onSnapshotComplete; the Zego path uploads
        // by stream name instead.
        if (videoType == 3) {
            if (panoLivePlayer != null) {
                panoLivePlayer.snapshot();
            }
        } else if (!StringUtil.isEmpty(streamId)) {
            OSSUploadPicUtils.getInstance(mContext).upLoadDevilImg(streamId);
        }
    }

    public void exitRoom() {
        // The room logout is sent before the video stops, so the seat is released even if player
        // cleanup fails.
        inOrOutRoom(RoomOptionEnum.OPTION_LOGOUT.cmd);
        if (videoType == 3) {
            if (panoLivePlayer != null) {
                panoLivePlayer.stopPlay();
                panoVideoView.release();
            }
        } else if (surfaceView != null) {
            ZegoApiManager.getInstance().getZegoLiveRoom().stopPlayingStream(streamId);
            ZegoLiveUtils.setVideoQualityCallback(null);
            // With surfaceView null, a second exitRoom skips the Zego cleanup and playStream does
            // nothing.
            surfaceView = null;
            ZegoLiveUtils.getZegoLiveRoom().logoutRoom();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        onUserExit();
    }

    /**
     * 游戏中退出要先结算（结算后退出房间），否则直接退出
     */
    private void onUserExit() {
        // Mid-game, leaving becomes a settle request, and onSettled calls exitRoom because
        // isQuitDeplane is set.
        if (isSelfGame) {
            isQuitDeplane = true;
            operationLayout.onUserDeplane();
        } else {
            exitRoom();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (panoLivePlayer != null) {
            panoLivePlayer.pauseAudio();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Audio resumes only when the music switch is on, so a muted room stays muted after
        // returning.
        if (panoLivePlayer != null && SettingUtils.getMusicBgmSwitch(mContext)) {
            panoLivePlayer.resumeAudio();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showRechargeDlg(String title) {
        // The recharge source is recorded before the pending check, so every tap marks DEVIL_ROOM
        // even when no new request is sent.
        RechargeSourceBean.getInstance().onStateStart(RechargeSourceBean.DEVIL_ROOM);
        if (isRequestRecharge) return;
        isRequestRecharge = true;
        showProgressDialog();
        Subscription subscription = HttpFactory.getHttpApi().rechargeMoneyList(RechargePresenter.getRechargeParams(1))
                .compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                        // If the activity is gone the dialog is skipped, and onFinish still clears
                        // isRequestRecharge.
                        if (!ActivityUtils.checkNoFinish(mContext)) {
                            return;
                        }
                        hideProgressDialog();
                        RechargeTypeListEntity result = new Gson().fromJson(data, RechargeTypeListEntity.class);
                        rechargeDlg = DevilDialogUtils.showRechargeDlg(mContext, title, result, DevilCastleMainAct.this);
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the flag here lets a later tap request the list again.
                        isRequestRecharge = false;
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void rechargeSuccess(String orderNo, String platformOrderNo, String payAmount, int type, int rechargeCoin) {
        onRechargeDone(rechargeCoin, true);
    }

    @Override
    public void exchangeSuccess(int coin) {
        onRechargeDone(coin, false);
    }

    private void onRechargeDone(int coin, boolean isRecharge) {
        if (rechargeDlg != null && rechargeDlg.isShowing()) {
            rechargeDlg.dismiss();
        }
        updateUserBalance();
        // After a no-money sit-down, success sits the remembered seat down directly instead of
        // showing the success dialog. The seat is then cleared so it is used once.
        if (quickStartPlayer != null) {
            operationLayout.onUserStartGame(quickStartPlayer, true);
            quickStartPlayer = null;
        } else {
            // The balance is fetched again when the success dialog closes.
            RechargeDlgUtils.showRechargeSucDlg(mContext, coin, -1, isRecharge, true, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    updateUserBalance();
                }
            });
        }
    }

    @Override
    public void rechargeFail() {
    }

    @Override
    public void videoQuality(String streamID, int quality) {
        if (isVideoComplete) {
            // Zego quality 0 or 1 gives 0, 2 gives 1, and anything higher gives 2. Reports that
            // arrive before setup are ignored.
            operationLayout.setNetState(quality <= 1 ? 0 : quality == 2 ? 1 : 2);
        }
    }

    public void updateUserBalance() {
        UserServerAPI.getUserSimpleInfo(mContext, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // No response text or a finished activity skips the update.
                if (mContext == null || mContext.isFinishing() || msg.obj == null) {
                    return false;
                }
                UserBalanceBean bean = CommonResponse.fromJson(msg.obj.toString(), UserBalanceBean.class).getData();
                if (bean != null) {
                    userAmount = NumberUtils.getIntValue(bean.balance);
                    // The fresh balance, bonus points and level are written to the user store as
                    // well as shown.
                    UserUtils.setUserAmount(mContext, userAmount);
                    UserUtils.setUserBounsPoint(mContext, bean.bonusPoint);
                    UserUtils.setUserLevel(mContext, bean.userLevel);
                    tv_doll_coin.setText(CoinUtils.getMaxShowCoin(userAmount));
                    operationLayout.updateUserPlayHeadView();
                }
                return false;
            }
        });
    }

    /**
     * 房间详情：买火药和自动开火的选项、剩余游币
     */
    private void getRoomDetail() {
        // Auth-signed params carrying the room ID.
        TreeMap<String, String> paramsMap = ApiConfig.getCommParamAuthMap(mContext, "roomId", String.valueOf(roomId));
        addSubscribe(HttpFactory.getHttpApi().devilRoomDetail(paramsMap).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                        if (!ActivityUtils.checkNoFinish(mContext)) {
                            return;
                        }
                        DevilRoomBean bean = CommonResponse.fromJson(data, DevilRoomBean.class).getData();
                        if (bean != null) {
                            arcadeConfigs = bean.arcadeConfigs;
                            autoFireConfigs = bean.autoFireConfigs;
                            userAmount = bean.amount;
                            tv_doll_coin.setText(CoinUtils.getMaxShowCoin(userAmount));
                            // The auto-fire button shows only when showAutoFire is 1.
                            iv_auto_fire.setVisibility(bean.showAutoFire == 1 ? View.VISIBLE : View.GONE);
                        }
                    }
                }));
    }

    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_close) {
                onUserExit();
            } else if (id == R.id.iv_how_play) {
                // The play-tip dialog is built on the first tap and reused afterwards, shown again
                // only if it is not already showing.
                if (playTipDlg == null) {
                    playTipDlg = DevilDialogUtils.showWebPlayTipDlg(mContext, DevilCastleMainAct.this);
                } else if (!playTipDlg.isShowing()) {
                    playTipDlg.show();
                }
            } else if (id == R.id.fyt_doll_coin) {
                showRechargeDlg(mContext.getString(R.string.charge_coin));
            } else if (id == R.id.stv_first_tip) {
                stv_first_tip.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Static with a WeakReference, so queued messages do not keep the activity alive. Messages
     * that arrive after finishing are dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<DevilCastleMainAct> mainActWeakReference;

        public MyHandler(DevilCastleMainAct mainAct) {
            mainActWeakReference = new WeakReference<>(mainAct);
        }

        @Override
        public void handleMessage(Message msg) {
            DevilCastleMainAct mainAct = mainActWeakReference.get();
            if (mainAct == null || mainAct.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_WHAT_GAME_LOADING:
                    mainAct.onVideoCompletion();
                    break;
                case MESSAGE_WHAT_HOLD_TIME:
                    // 续玩倒计时：显示当前值，每秒减一，到 0 收起续玩按钮
                    mainAct.operationLayout.setHoldTime(mainAct.holdTime);
                    // Example: holdTime 3 shows 3, 2, 1 and 0 over three seconds, then stops.
                    if (mainAct.holdTime > 0) {
                        mainAct.holdTime--;
                        sendEmptyMessageDelayed(MESSAGE_WHAT_HOLD_TIME, 1000);
                    }
                    break;
                case MESSAGE_WHAT_FIRE_TIME:
                    mainAct.operationLayout.setFireHoldTime(mainAct.userFireTime);
                    // Example: 60 shows 60 down to 0 over 60 s. At 0 it calls onFireTimeOver once,
                    // and the loop stops.
                    if (mainAct.userFireTime > 0) {
                        mainAct.userFireTime--;
                        sendEmptyMessageDelayed(MESSAGE_WHAT_FIRE_TIME, 1000);
                    } else {
                        mainAct.onFireTimeOver();
                    }
                    break;
                case MESSAGE_WHAT_TIME_CLOCK:
                    // Refreshes every 10 s, so the shown minute can lag by up to 10 s.
                    mainAct.tv_time.setText(DateUtils.getCurrentHHmmTime());
                    sendEmptyMessageDelayed(MESSAGE_WHAT_TIME_CLOCK, 10000);
                    break;
                case MESSAGE_WHAT_DEPLANE_PRESS:
                    // 下机按钮 5 秒后才能点：显示剩余秒数，到 0 可点
                    mainAct.operationLayout.setDeplanePressDlgTime(mainAct.pressDeplaneTime);
                    if (mainAct.pressDeplaneTime > 0) {
                        mainAct.pressDeplaneTime--;
                        sendEmptyMessageDelayed(MESSAGE_WHAT_DEPLANE_PRESS, 1000);
                    }
                    break;
            }
        }
    }
}
