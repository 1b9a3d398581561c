/*
 * Plays a live video of a coin-game machine, joins its room over the push connection once the
 * video first plays, and runs the player's round on screen. start() packs the room fields into the
 * intent, and initViews/initListener read them and build a Zego SurfaceView when videoType is 1,
 * or a Pano player otherwise. onStartRoom then starts playback, and the first playing callback
 * reaches onVideoCompletion, which logs into the room, fetches room details and enables the child
 * layouts. Server replies arrive as EventBus events on the main thread and update isSelfGaming,
 * playCountTime and the layouts, while MyHandler drives the one-second countdowns. Leaving the
 * foreground starts a 60-second timer that pauses the stream.
 */
package caltetra.com.coinparty.modular.coinCowGame.act;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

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
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NetUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.OSSUploadPicUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.ComRoomLoadingLayout;
import caltetra.com.coinparty.common.widget.SystemNoticeView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.event.SystemNoticeChangeEvent;
import caltetra.com.coinparty.modular.coinCowGame.event.CoinCowBarrageEvent;
import caltetra.com.coinparty.modular.coinCowGame.event.CoinCowOptionResultEvent;
import caltetra.com.coinparty.modular.coinCowGame.event.CoinCowRoomResultEvent;
import caltetra.com.coinparty.modular.coinCowGame.view.CoinCowDanmuLayout;
import caltetra.com.coinparty.modular.coinCowGame.view.CoinCowHeaderLayout;
import caltetra.com.coinparty.modular.coinCowGame.view.CoinCowOperationLayout;
import caltetra.com.coinparty.modular.gameDevilCastle.bean.ZegoStreamBean;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;
import caltetra.com.coinparty.modular.grabdoll.event.CommonEvent;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DollDialogUtils;
import caltetra.com.coinparty.modular.magicBall.bean.MagicBallRoomBean;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.mpush.coreoption.RoomOptionEnum;
import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.CoinCowOperateMessage;
import caltetra.com.coinparty.modular.recharge.RechargeDlgUtils;
import caltetra.com.coinparty.modular.recharge.RechargePresenter;
import caltetra.com.coinparty.modular.system.utils.SettingUtils;
import caltetra.com.coinparty.modular.system.utils.ZegoApiManager;
import caltetra.com.coinparty.modular.system.utils.ZegoLiveUtils;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.Call;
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

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import video.pano.liveplayer.api.Constants;
import video.pano.liveplayer.api.LivePlayerCallback;
import video.pano.liveplayer.api.PanoLivePlayer;
import video.pano.liveplayer.api.PanoVideoView;
import video.pano.liveplayer.api.model.PlayerStats;

/**
 * Receives recharge and exchange outcomes because the activity passes itself as the listener to
 * the recharge dialogs built in showRoomRechargeDlg.
 */
public class CoinCowGameAct extends BaseActivity implements ZegoLiveUtils.VideoQualityCallback, PayUtils.RechargeListenerWithSourceListener {
    private static final String TAG = "CoinCowGameAct";
    //房间ID
    public int roomId = 0;
    //房间价格
    public int roomAmount;
    //用户余额
    public int userAmount;
    //设备Code
    public String macId;
    //帮助url
    public String ruleUrl;
    /**
     * Switched into playing and game-over modes by the room and barrage events, and also shows
     * chat and user-entry barrages.
     */
    public CoinCowDanmuLayout danmuLayout;
    //当前房间状态
    public int playState = 0;
    //是否是我在游戏
    public boolean isSelfGaming;
    private FrameLayout fl_play_view;
    /**
     * Starts as the layout's surface. For videoType 1, initListener replaces it with a new
     * SurfaceView, and exitRoom sets it to null, so every Zego call checks it for null first.
     */
    private SurfaceView surfaceView;
    private ComRoomLoadingLayout loadingLayout;
    private CoinCowHeaderLayout headerLayout;
    private CoinCowOperationLayout operationLayout;
    /**
     * Created in initListener before any player callback can post to it. All countdown ticks run
     * through this handler.
     */
    public MyHandler mHandler;
    /**
     * Seconds left in the player's round, counted down once per second by MESSAGE_WHAT_PLAY_COUNT.
     * It is set to -1 when the round is stopped locally. It also picks the recharge dialog variant
     * (at least 5) and the success dialog variant (more than 1).
     */
    private int playCountTime;
    /**
     * Seconds given to a fresh round. getRoomDetail overwrites it only with a positive server
     * value.
     */
    private int gameLimitTime = 60;
    /**
     * Blocks a second recharge-list request while one is in flight. It is cleared in the
     * subscriber's onFinish.
     */
    private boolean isRequestRecharge;
    private Dialog roomChargeDlg;
    private Dialog rechargeSucDlg;
    //上传截图后是否退出
    private boolean uploadExit;
    //视频播放失败获取地址次数
    private int getStreamFailCount = 0;
    //超时未操作
    public boolean isOverTimeDeplane = false;
    //解除按钮按下时间
    private int deplanePressTime = 5;
    //uid
    private String userIdStr;
    //是否完成播放
    public boolean isVideoComplete;
    /**
     * When already true at onPause, the stream is paused at once; otherwise a 60-second timer sets
     * it and pauses the stream. onResume clears it after replaying.
     */
    public boolean stopPlayStream = false;
    /**
     * True only between onResume and onPause. The deplane-press and score dialogs are shown only
     * while it is true.
     */
    public boolean isUiVisible;
    /**
     * The pending 60-second pause timer. It is cancelled in onResume and onDestroy.
     */
    private Subscription subscription;
    /**
     * Created in onVideoCompletion, so it exists only after isVideoComplete is true.
     */
    private SystemNoticeView mSystemNoticeView;

    //拉流start
    private int videoType = 1;
    /**
     * For videoType 1 this is cut down to its base ending in "/" before it is stored.
     */
    private String videoPullUrl;
    private PanoVideoView panoVideoView;
    /**
     * Null unless initListener took the non-1 branch with both macId and the URL present.
     */
    private PanoLivePlayer panoLivePlayer;
    //拉流end

    public static final int MESSAGE_WHAT_GAME_LOADING = 4;
    /**
     * A self-reposting one-second tick that counts playCountTime down.
     */
    public static final int MESSAGE_WHAT_PLAY_COUNT = 10;
    /**
     * A self-reposting one-second tick for the deplane-press dialog countdown.
     */
    public static final int MESSAGE_WHAT_DEPLANE_PRESS = 11;

    /**
     * Countdown seconds passed to the push-fail dialog in onUserScoreDlg.
     */
    public static final int COUNT_TIME_DIALOG = 8;
    /**
     * Starting value for deplanePressTime. Because the tick runs while the value is 0 or more, a
     * start of 5 shows six ticks: 5, 4, 3, 2, 1 and 0.
     */
    public static final int COUNT_TIME_GAME_DEPLANE_PRESS = 5;
    public static final int COUNT_TIME_GAME_NORMAL = 60;

    /**
     * Fixed Zego room name used by loginRoom for every machine. The machine is chosen by the
     * stream id, which is the lowercased macId.
     */
    public static final String COIN_COW_ROOM_ID = "zegoCoinCowRoom";

    public static final int ROOM_TYPE_COIN_COW = 6;

    /**
     * Keeps the activity only through a WeakReference, so delayed ticks do not hold a finished
     * activity. Messages that arrive after the activity is collected or finishing are dropped. It
     * uses the looper of the thread that builds it in initListener.
     */
    public static class MyHandler extends Handler {
        private WeakReference<CoinCowGameAct> mainActWeakReference;

        public MyHandler(CoinCowGameAct mainAct) {
            mainActWeakReference = new WeakReference<>(mainAct);
        }

        @Override
        public void handleMessage(Message msg) {
            CoinCowGameAct mainAct = mainActWeakReference.get();
            if (mainAct != null) {
                if (mainAct.isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case MESSAGE_WHAT_GAME_LOADING:
                        mainAct.onVideoCompletion();
                        break;
                    case MESSAGE_WHAT_PLAY_COUNT:
                        // The handler shows the current value, schedules the next tick, then
                        // decrements. With playCountTime 3, ticks show 3, 2 and 1 one second
                        // apart, and the next tick shows 0, flags overtime and posts nothing more,
                        // so the chain ends.
                        if (mainAct.playCountTime > 0) {
                            mainAct.headerLayout.setTimeCount(mainAct.playCountTime);
                            mainAct.mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_PLAY_COUNT, 1000);
                            mainAct.playCountTime--;
                        } else {
                            // Time ran out: the header is told to handle the overtime, and no
                            // further tick is scheduled.
                            mainAct.isOverTimeDeplane = true;
                            mainAct.headerLayout.setTimeCount(mainAct.playCountTime);
                            mainAct.headerLayout.onUserOverTimeDeplane();
                        }
                        break;
                    case MESSAGE_WHAT_DEPLANE_PRESS:
                        // After 0 is shown the value becomes -1. The following tick fails this
                        // test and schedules nothing, which stops the chain.
                        if (mainAct.deplanePressTime >= 0) {
                            mainAct.headerLayout.setTimeDeplanePressDlg(mainAct.deplanePressTime);
                            mainAct.mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_DEPLANE_PRESS, 1000);
                            mainAct.deplanePressTime--;
                        }
                        break;
                }
            }
        }
    }

    /**
     * The extra keys must match the ones initViews reads. The amount is converted to an int here
     * because the activity reads it with getIntExtra.
     */
    public static void start(Context mContext, RoomListEntity.DataBean bean) {
        Intent intent = new Intent(mContext, CoinCowGameAct.class);
        intent.putExtra("roomId", bean.roomId);
        intent.putExtra("roomAmount", NumberUtils.getIntValue(bean.amount));
        intent.putExtra("macId", bean.mac);
        intent.putExtra("videoType", bean.videoType);
        intent.putExtra("videoPullUrl", bean.videoPullUrl);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止息屏模式
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.act_coin_cow);
        getWindow().setBackgroundDrawable(null);
        // Events are delivered to the @Subscribe methods below on the main thread until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Reads the extras written by start(), with room 0, amount 0 and videoType 1 when they are
     * missing, then finds the layouts and shows the loading view. It finishes by calling
     * initListener and onStartRoom in that order, because onStartRoom needs the player or surface
     * that initListener builds.
     */
    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            roomId = intent.getIntExtra("roomId", 0);
            roomAmount = intent.getIntExtra("roomAmount", 0);
            macId = intent.getStringExtra("macId");
            videoType = intent.getIntExtra("videoType", 1);
            videoPullUrl = intent.getStringExtra("videoPullUrl");
        }
        loadingLayout = findViewById(R.id.loading_layout);
        loadingLayout.onVideoLoading();
        fl_play_view = findViewById(R.id.fl_play_view);
        surfaceView = findViewById(R.id.surface);
        headerLayout = findViewById(R.id.head_layout);
        danmuLayout = findViewById(R.id.danmu_layout);
        operationLayout = findViewById(R.id.operate_layout);
        CoreOptionUtil.getInstance(mContext).checkMpush(mContext);
        //监听
        initListener();
        //开始播放房间
        onStartRoom();

    }

    /**
     * Besides creating the handler and loading the cached balance and user id, this builds the
     * video view. It must run before onStartRoom.
     */
    private void initListener() {
        mHandler = new MyHandler(this);
        userAmount = UserUtils.getUserAmount(mContext);
        userIdStr = UserUtils.getUserId(mContext);
        // With no macId only a toast is shown and no video view is added. onLoginRoomCompletion
        // also refuses to play without macId.
        if (StringUtil.isEmpty(macId)) {
            //macId 错误
            Toaster.toast(R.string.server_in_room_fail);
        } else {
            // With no pull URL it returns before building any view, so the Zego path keeps the
            // surface from the layout and no Pano player exists.
            if (StringUtil.isEmpty(videoPullUrl)) {
                return;
            }
            if (videoType == 1) {
                if (!StringUtil.isEmpty(videoPullUrl)) {
                    int index = videoPullUrl.lastIndexOf("/");
                    if (index > 0) {
                        videoPullUrl = videoPullUrl.substring(0, index + 1);
                        SPUtil.setString(mContext, "SP_DEVIL_GAME_URL_BASE_STREAM", videoPullUrl);
                    }
                }
                // A new SurfaceView replaces the layout's one in the field and is added to
                // fl_play_view. Later Zego play, stop and release calls all use this new view.
                surfaceView = new SurfaceView(mContext);
                FrameLayout.LayoutParams playParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                fl_play_view.addView(surfaceView, playParams);
            } else {
                // Every videoType other than 1 gets a Pano view and player here, but only
                // videoType 3 starts the player in onStartRoom.
                panoVideoView = new PanoVideoView(mContext);
                panoLivePlayer = PanoLivePlayer.create(mContext.getApplicationContext());
                //铺满全屏
                panoVideoView.setScalingType(Constants.ScalingType.FullFill);
                panoLivePlayer.setRenderView(panoVideoView);
                panoLivePlayer.setCallback(new LivePlayerCallback() {
                    // Play errors only toast; this path makes no retry.
                    @Override
                    public void onError(PanoLivePlayer player, Constants.QResult err, String errString, Bundle extraInfo) {
                        super.onError(player, err, errString, extraInfo);
                        Toaster.toast(R.string.devil_tip_url_empty);
                    }

                    @Override
                    public void onVideoPlayStatusUpdate(PanoLivePlayer player, Constants.PlayStatus playStatus, Constants.StatusChangeReason reason, @androidx.annotation.Nullable Bundle extraInfo) {
                        super.onVideoPlayStatusUpdate(player, playStatus, reason, extraInfo);
                        // Every Playing update posts a loading message, but the isVideoComplete
                        // flag makes only the first one do any work.
                        if (Constants.PlayStatus.Playing == playStatus) {
                            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_GAME_LOADING, 200);
                        }
                        Log.v(TAG, "onVideoPlayStatusUpdate===" + playStatus + "====" + reason);
                    }

                    @Override
                    public void onStatsUpdate(PanoLivePlayer player, PlayerStats stats) {
                        super.onStatsUpdate(player, stats);
                        Log.v(TAG, "onStatsUpdate===" + stats.videoBitrate + "====" + stats.fps + "====" + stats.width + "===" + stats.height + "====" + stats.appCpu + "===" + stats.systemCpu);
                        // The FPS is shown only after the room has been entered.
                        if (isVideoComplete) {
                            headerLayout.setCurrentFps(stats.fps);
                        }
                    }

                    // Runs after onUserUploadPic requests a snapshot. When an exit was requested,
                    // operation 10 with "0@#" is sent right after the bitmap is handed to the
                    // uploader.
                    @Override
                    public void onSnapshotComplete(PanoLivePlayer player, Bitmap bitmap) {
                        OSSUploadPicUtils.getInstance(mContext).saveAndUploadPic(bitmap);
                        if (uploadExit) {
                            operationLayout.coinCowOptionMessage((byte) 10, "0@#");
                        }
                    }
                });
                // When background music is switched off, the audio starts paused. onResume resumes
                // it only if the switch is on.
                if (!SettingUtils.getMusicBgmSwitch(mContext)) {
                    panoLivePlayer.pauseAudio();
                }
                FrameLayout.LayoutParams playParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                fl_play_view.addView(panoVideoView, playParams);
            }
        }
    }

    /**
     * Sends the room command only while the push client is enabled; otherwise it shows a toast and
     * nothing is queued. Login is sent from onVideoCompletion and on CommonEvent scene 6, and
     * logout from exitRoom.
     */
    private void inOrOutRoom(byte cmd, String push) {
        if (CoreOptionUtil.getInstance(mContext).isClientEnable()) {
            CoreOptionUtil.getInstance(mContext).inOrOutCoinCowRoom(cmd, roomId, macId, push);
        } else {
            Toaster.toast(mContext.getString(R.string.net_server_broken));
        }
    }

    /**
     * 播放直播流
     */
    private void onStartRoom() {
        // For videoType 3 the Pano player plays the URL directly. All other types log into the
        // fixed Zego room, and the login callback ignores its result code and stream list and
        // always goes on to onLoginRoomCompletion.
        CoreOptionUtil.getInstance(mContext).checkMpush(mContext);
        if (videoType == 3) {
            if (StringUtil.isEmpty(videoPullUrl)) {
                Toaster.toast(R.string.devil_tip_url_empty);
            } else {
                // The player is null when initListener built a SurfaceView or returned early.
                if (panoLivePlayer != null) {
                    panoLivePlayer.startPlay(videoPullUrl);
                }
            }
        } else {
            // Registers this activity for quality reports, and exitRoom clears the registration.
            ZegoLiveUtils.setVideoQualityCallback(this);
            ZegoApiManager.getInstance().getZegoLiveRoom().loginRoom(COIN_COW_ROOM_ID, 2, new IZegoLoginCompletionCallback() {
                @Override
                public void onLoginCompletion(int i, ZegoStreamInfo[] zegoStreamInfos) {
                    onLoginRoomCompletion();
                }
            });
        }
    }

    private void onLoginRoomCompletion() {
        if (surfaceView != null && !StringUtil.isEmpty(macId)) {
            // Plays the stream named by the lowercased macId into the surface. This is re-entered
            // after getPullStreamAddress refreshes the stored base address.
            ZegoLiveUtils.playRtmp(surfaceView, macId.toLowerCase(), new ZegoLiveUtils.PlayerListener() {
                @Override
                public void onCompleted() {
                    onVideoCompletion();
                }

                @Override
                public void onError(int i, String streamId) {
                    // The first three errors each trigger a new address fetch, which replays the
                    // stream. The fourth error toasts and sends a warning with the error code and
                    // stream id.
                    if (getStreamFailCount < 3) {
                        getStreamFailCount++;
                        getPullStreamAddress(macId.toLowerCase());
                    } else {
                        Toaster.toast(getString(R.string.server_in_room_fail));
                        UserServerAPI.pusherWarnUpload(mContext, String.valueOf(roomId), "playError==coincow==" + i + "==streamId==" + streamId);
                    }
                }
            });
        }
    }

    private void onVideoCompletion() {
        if (!isVideoComplete) {
            // Setting the flag first makes repeated completion callbacks harmless. The room login
            // is sent before getRoomDetail, so it uses the roomId from the intent even if the
            // detail reply later changes it.
            isVideoComplete = true;
            //进房
            inOrOutRoom(RoomOptionEnum.OPTION_LOGIN.cmd, "");
            //房间详情
            getRoomDetail();
            loadingLayout.videoComplete();
            headerLayout.videoComplete(roomId, macId, 10);
            danmuLayout.videoComplete();
            operationLayout.videoComplete();
            //系统公告
            mSystemNoticeView = new SystemNoticeView(this);
            mSystemNoticeView.fillRoom(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNoticeChangeEvent(SystemNoticeChangeEvent event) {
        // The notice view is created only in onVideoCompletion, so events that arrive earlier are
        // ignored.
        if (isVideoComplete) {
            mSystemNoticeView.fillRoom(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent event) {
        Log.v(TAG, "Socket 连接状态监听 onEvent: " + event.scence);
        if (isFinishing()) {
            return;
        }
        // Scene 6 sends the room login again, scene 5 shows the progress dialog and scene 4 hides
        // it. Other scenes do nothing.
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
    public void onEvent(CoinCowRoomResultEvent resultEvent) {
        CoinCowIORoomMessage message = resultEvent.roomMessage;
        Log.v(TAG, "进出结果=======" + message);
        // Results for other rooms are ignored.
        if (roomId == message.roomId) {
            switch (message.result) {
                case 6://开始游戏
                    isSelfGaming = true;
                    String extend = message.extend;
                    int isContinue = 0;
                    String userImg = "";
                    // extend is split on Constans.BARRAGE_SPLITE_REGEX. A first field equal to 1
                    // marks a continued round, and any other value, or an empty extend, means a
                    // fresh round; the second field, if present, is the image id. Example: "1", a
                    // separator and "x" gives isContinue 1 and userImg "x".
                    if (!StringUtil.isEmpty(extend)) {
                        String[] split = extend.split(Constans.BARRAGE_SPLITE_REGEX);
                        isContinue = NumberUtils.getIntValue(split[0]) == 1 ? 1 : 0;
                        if (split.length > 1) {
                            userImg = split[1];
                        }
                    }
                    headerLayout.gameStart();
                    danmuLayout.startPlayingStatus();
                    operationLayout.setPlayState(1);
                    // A fresh round counts down from the server's countDown and shows the limit
                    // and remaining time. A continued round shows the player's own cached profile
                    // (gold 0) and the five-second deplane-press dialog.
                    if (isContinue == 0) {
                        playCountTime = message.countDown;
                        headerLayout.startPlayingStatus(gameLimitTime, playCountTime);
                        // Removing pending ticks before sending keeps a single chain. Two chains
                        // would each decrement, taking two seconds off every second.
                        mHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                        mHandler.sendEmptyMessage(MESSAGE_WHAT_PLAY_COUNT);
                        OSSUploadPicUtils.getInstance(mContext).setRecorderId(userImg, userIdStr, MESSAGE_WHAT_PLAY_COUNT);
                        headerLayout.setDeplanePressDlg(false);
                    } else {
                        int userId = NumberUtils.getIntValue(UserUtils.getUserId(mContext));
                        int level = UserUtils.getUserLevel(mContext);
                        int gold = 0;
                        String nickname = UserUtils.getNickName(mContext);
                        String avatar = UserUtils.getPortrait(mContext);
                        headerLayout.setPlayingUserInfo(userId, level, gold, nickname, avatar);
                        headerLayout.setDeplanePressDlg(true);
                        deplanePressTime = COUNT_TIME_GAME_DEPLANE_PRESS;
                        mHandler.removeMessages(MESSAGE_WHAT_DEPLANE_PRESS);
                        mHandler.sendEmptyMessage(MESSAGE_WHAT_DEPLANE_PRESS);
                    }
                    break;
                // Results 3 and 5 only show a system-error toast.
                case 3:
                case 5:
                    Toaster.toast(getString(R.string.doll_mpush_system_error));
                    break;
                // Result 1 ends the round locally: playing state 0, with the deplane dialog
                // closed.
                case 1:
                    isSelfGaming = false;
                    headerLayout.gameOver();
                    danmuLayout.gameOver();
                    operationLayout.setPlayState(0);
                    headerLayout.setDeplanePressDlg(false);
                    break;
                // Result 2 puts the UI into the same state 2 as operate result 3, without the
                // toast.
                case 2:
                    isSelfGaming = false;
                    headerLayout.startPlayingStatus();
                    operationLayout.setPlayState(2);
                    headerLayout.setDeplanePressDlg(false);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoinCowOptionResultEvent resultEvent) {
        CoinCowOperateMessage message = resultEvent.optionReMessage;
        Log.v(TAG, "操作结果=======" + message);
        if (roomId == message.roomId) {
            // Only result 8 changes game state through onOperateSuc. The other codes only show a
            // toast or dialog, except code 3, which also switches the UI to state 2.
            switch (message.result) {
                case 3:
                    isSelfGaming = false;
                    headerLayout.startPlayingStatus();
                    operationLayout.setPlayState(2);
                    Toaster.toast(mContext.getString(R.string.already_has_player));
                    break;
                case 1:
                case 2:
                case 4:
                    //服务器内部错误
                    Toaster.toast(mContext.getString(R.string.net_server_error));
                    break;
                    //成功
                case 8:
                    onOperateSuc(message);
                    break;
                // Result 5 opens the recharge dialog. While the player is in a round, the
                // countdown variant can be used.
                case 5:
                    showRoomRechargeDlg(isSelfGaming, getString(R.string.room_coin_not_enough), "source", false);
                    break;
                case 6:
                    Toaster.toast(getString(R.string.server_user_forbidden));
                    break;
                case 7:
                    Toaster.toast(R.string.room_user_level_less_tip);
                    break;
                case 9:
                    // The progress dialog is hidden only when the server sent text to show.
                    if (!StringUtil.isEmpty(message.expand)) {
                        Toaster.toast(message.expand);
                        hideProgressDialog();
                    }
                    break;

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoinCowBarrageEvent barrageEvent) {
        CoinCowBarrageMessage message = barrageEvent.barrageMessage;
        Log.v(TAG, "广播======" + message);
        // Broadcasts for other rooms are ignored. msg carries the type-specific payload.
        if (roomId == message.roomId) {
            String msg = message.message;
            switch (message.type) {
                // Another player's start switches watchers to state 2. The player who started
                // ignores it, because its own result events set the UI.
                case 55://开始游戏广播
                    if (!isSelfGaming) {
                        headerLayout.startPlayingStatus();
                        operationLayout.setPlayState(2);
                    }
                    break;
                // Ends the round for every watcher. Only the player refreshes the balance and
                // closes the deplane dialog, and a running countdown is stopped and marked -1.
                case 56://解除
                    if (isSelfGaming) {
                        danmuLayout.gameOver();
                        updateUserBalance();
                        headerLayout.setDeplanePressDlg(false);
                    }
                    if (playCountTime > 0) {
                        mHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                        headerLayout.setTimeCount(-1);
                        playCountTime = -1;
                    }
                    isSelfGaming = false;
                    headerLayout.gameOver();
                    operationLayout.setPlayState(0);
                    break;
                case 7://解除结果
                    // The deplane result is handled only by the player, only with a payload, and
                    // only while the screen is visible. The first field is the count passed to
                    // onUserScoreDlg, where a count of 0 or less takes the push-fail branch.
                    if (isSelfGaming && !StringUtil.isEmpty(msg) && isUiVisible) {
                        headerLayout.setDeplanePressDlg(false);
                        String[] split = msg.split(Constans.BARRAGE_SPLITE_REGEX);
                        int deplaneCount = NumberUtils.getIntValue(split[0]);
                        onUserScoreDlg(deplaneCount);
                    }
                    break;
                case 19://用户进入区域
                    danmuLayout.onUserInRoomAnim(msg);
                    break;
                case 20://文本聊天
                    danmuLayout.chatBarrage(msg);
                    break;
            }
        }
    }

    /**
     * 结束本局并通知服务端解除
     */
    private void forceDeplane() {
        // The UI is reset before the request is sent, so it does not wait for a reply. When the
        // push client is disabled nothing is sent and no toast appears.
        isSelfGaming = false;
        headerLayout.gameOver();
        danmuLayout.gameOver();
        operationLayout.setPlayState(0);
        if (CoreOptionUtil.getInstance(mContext).isClientEnable()) {
            CoreOptionUtil.getInstance(mContext).roomExtend((byte) 6, (byte) 0, roomId, macId + Constans.BARRAGE_SPLITE_REGEX);
        }
    }

    /**
     * Called only for operate result 8, and it branches on the operation the server confirmed.
     */
    private void onOperateSuc(CoinCowOperateMessage message) {
        switch (message.operate) {
            // Operations 2 and 3 restart the countdown at the full gameLimitTime and refresh the
            // balance.
            case 2:
            case 3:
                isSelfGaming = true;
                updateUserBalance();
                playCountTime = gameLimitTime;
                mHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                mHandler.sendEmptyMessage(MESSAGE_WHAT_PLAY_COUNT);
                break;
            // Operation 1 starts a fresh round: the network tip count and the overtime flag are
            // reset, and the countdown starts from gameLimitTime.
            case 1://开始游戏
                headerLayout.resetNetTipCount();
                isSelfGaming = true;
                isOverTimeDeplane = false;
                headerLayout.gameStart();
                operationLayout.setPlayState(1);
                headerLayout.startPlayingStatus(gameLimitTime, gameLimitTime);
                danmuLayout.startPlayingStatus();

                //开始游戏减币
                userAmount = userAmount - roomAmount;
                // The deduction is shown at once and later replaced by the server balance.
                // Example: a balance of 500 and a price of 20 show 480 until updateUserBalance
                // returns.
                operationLayout.updateUserAmount(userAmount);
                playCountTime = gameLimitTime;
                mHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                mHandler.sendEmptyMessage(MESSAGE_WHAT_PLAY_COUNT);
                updateUserBalance();
                String msg = message.expand;
                if (!StringUtil.isEmpty(msg)) {
                    String[] split = msg.split(Constans.BARRAGE_SPLITE_REGEX);
                    OSSUploadPicUtils.getInstance(mContext).setRecorderId(split[0], userIdStr, MESSAGE_WHAT_PLAY_COUNT);
                }
                break;
            // Operation 10 stops the play countdown and marks it -1. It then starts the
            // five-second deplane-press countdown; the dialog is shown only when visible, but the
            // countdown always starts.
            case 10:
                mHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                mHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                headerLayout.setTimeCount(-1);
                playCountTime = -1;
                if (isUiVisible) {
                    headerLayout.setDeplanePressDlg(true);
                }
                deplanePressTime = COUNT_TIME_GAME_DEPLANE_PRESS;
                mHandler.removeMessages(MESSAGE_WHAT_DEPLANE_PRESS);
                mHandler.sendEmptyMessage(MESSAGE_WHAT_DEPLANE_PRESS);
                break;
        }
    }

    /**
     * 退出房间
     */
    public void exitRoom() {
        // Logout is sent before the video is torn down, and finish() runs last in both branches.
        inOrOutRoom(RoomOptionEnum.OPTION_LOGOUT.cmd, "");
        if (videoType == 3) {
            if (panoLivePlayer != null) {
                panoLivePlayer.stopPlay();
                // When uploadExit is set, the Pano view is not released here.
                if (panoVideoView != null && !uploadExit) {
                    panoVideoView.getHolder().getSurface().release();
                    panoVideoView.release();
                    panoVideoView = null;
                }
            }
        } else {
            // The stream is stopped before its surface is released, and the Zego room is logged
            // out only when a surface existed.
            if (macId != null) {
                ZegoApiManager.getInstance().getZegoLiveRoom().stopPlayingStream(macId.toLowerCase());
            }
            if (surfaceView != null) {
                surfaceView.getHolder().getSurface().release();
                ZegoLiveUtils.setVideoQualityCallback(null);
                surfaceView = null;
                ZegoLiveUtils.getZegoLiveRoom().logoutRoom();
            }
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isUiVisible = false;
        // If stopPlayStream is already set, audio and video pause at once. Otherwise only Pano
        // audio pauses, and the stream keeps playing for 60 more seconds.
        if (stopPlayStream) {
            if (videoType == 3) {
                if (panoLivePlayer != null) {
                    panoLivePlayer.pauseAudio();
                    panoLivePlayer.pauseVideo();
                }
            } else {
                if (surfaceView != null && !StringUtil.isEmpty(macId)) {
                    ZegoApiManager.getInstance().getZegoLiveRoom().stopPlayingStream(macId.toLowerCase());
                }
            }
        } else {
            if (panoLivePlayer != null) {
                panoLivePlayer.pauseAudio();
            }
            startStreamTime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUiVisible = true;
        // The stream is restarted only if it was stopped and the room had been entered. The Zego
        // replay passes no listener, so errors after a resume are not retried.
        if (isVideoComplete && !StringUtil.isEmpty(macId)) {
            if (stopPlayStream) {
                if (videoType == 3) {
                    if (panoLivePlayer != null) {
                        panoLivePlayer.resumeVideo();
                    }
                } else {
                    if (surfaceView != null && !StringUtil.isEmpty(macId)) {
                        ZegoLiveUtils.playRtmp(surfaceView, macId.toLowerCase(), null);
                    }
                }
            }
        }
        // Audio resumes only when the background music switch is on.
        if (panoLivePlayer != null && SettingUtils.getMusicBgmSwitch(mContext)) {
            panoLivePlayer.resumeAudio();
        }
        // Clearing the flag and cancelling the timer leave onPause to start a new countdown. The
        // balance is refreshed on every resume.
        stopPlayStream = false;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        updateUserBalance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending pause timer. Delayed handler ticks are dropped by MyHandler's
        // isFinishing check.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // During the player's own round, back is handed to the header's exit handling instead of
        // leaving the room.
        if (isSelfGaming) {
            headerLayout.onUserExit();
        } else {
            exitRoom();
        }
    }

    /**
     * 一分钟后自动暂停拉流
     */
    private void startStreamTime() {
        // Emits one tick after 60 seconds and completes because of take(1), so the work is in
        // onCompleted on the main thread. It skips a finished activity and a stream that is
        // already stopped.
        subscription = Observable.interval(60, TimeUnit.SECONDS).take(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                if (!ActivityUtils.checkNoFinish(mContext)) {
                    return;
                }
                if (!stopPlayStream) {
                    stopPlayStream = true;
                    if (videoType == 3) {
                        if (panoLivePlayer != null) {
                            panoLivePlayer.pauseAudio();
                            panoLivePlayer.pauseVideo();
                        }
                    } else {
                        if (surfaceView != null && !StringUtil.isEmpty(macId)) {
                            ZegoApiManager.getInstance().getZegoLiveRoom().stopPlayingStream(macId.toLowerCase());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long tick) {
            }
        });
    }

    /**
     * 显示充值弹窗
     */
    public void showRoomRechargeDlg(boolean isCountDownDlg, String errorMsg, String source, boolean forceBalance) {
        // Fetches the recharge options, then shows a dialog with this activity as the payment
        // listener. It uses the countdown dialog when asked and at least 5 seconds remain: with 12
        // seconds left the countdown dialog opens, and with 3 seconds left the plain one does.
        if (!isRequestRecharge) {
            isRequestRecharge = true;
            showProgressDialog();
            addSubscribe(HttpFactory.getHttpApi().rechargeMoneyList(RechargePresenter.getRechargeParams(1)).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseSubscriber<ResponseBody>() {
                @Override
                protected void onDone(String response) {
                    if (ActivityUtils.checkNoFinish(CoinCowGameAct.this.mContext)) {
                        hideProgressDialog();
                        RechargeTypeListEntity bean = new Gson().fromJson(response, RechargeTypeListEntity.class);
                        // playCountTime is read when the reply arrives, not when the request is
                        // sent.
                        if (isCountDownDlg && playCountTime >= 5) {
                            roomChargeDlg = CountdownDlgUtils.showRoomRechargeDlg(CoinCowGameAct.this, "recharge_page_coincow", source, playCountTime, errorMsg, bean.data, CoinCowGameAct.this);
                        } else {
                            roomChargeDlg = DollDialogUtils.showRoomRechargeDlg(CoinCowGameAct.this, "recharge_page_coincow", source, errorMsg, forceBalance, bean.data, false, CoinCowGameAct.this);
                        }
                    }
                }


                @Override
                public void onFinish() {
                    isRequestRecharge = false;
                }
            }));
        }
    }

    /**
     * Closes the recharge dialog, then shows a countdown success dialog while the player is in a
     * round with more than 1 second left. Closing the success dialog refreshes the balance.
     */
    @Override
    public void rechargeSuccess(String orderNo, String platformOrderNo, String payAmount, int type, int rechargeCoin) {
        if (roomChargeDlg != null && roomChargeDlg.isShowing()) {
            roomChargeDlg.dismiss();
        }
        if (isSelfGaming && playCountTime > 1) {
            rechargeSucDlg = CountdownDlgUtils.showRechargeSucDlg(mContext, playCountTime, rechargeCoin, true);
        } else {
            rechargeSucDlg = RechargeDlgUtils.showRechargeSucDlg(mContext, rechargeCoin, null);
        }
        rechargeSucDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateUserBalance();
            }
        });
    }

    @Override
    public void rechargeFail() {

    }

    /**
     * Same flow as rechargeSuccess, but it passes false to the countdown success dialog.
     */
    @Override
    public void exchangeSuccess(int rechargeCoin) {
        if (roomChargeDlg != null && roomChargeDlg.isShowing()) {
            roomChargeDlg.dismiss();
        }
        if (isSelfGaming && playCountTime > 1) {
            rechargeSucDlg = CountdownDlgUtils.showRechargeSucDlg(mContext, playCountTime, rechargeCoin, false);
        } else {
            rechargeSucDlg = RechargeDlgUtils.showRechargeSucDlg(mContext, rechargeCoin, null);
        }
        rechargeSucDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateUserBalance();
            }
        });
    }

    /**
     * A positive count shows the success dialog, whose first button ends the round through
     * forceDeplane. The second button exits when uploadExit is set and otherwise sends operation 1
     * to continue, and when its countdown ends it exits only if uploadExit is set.
     */
    public void onUserScoreDlg(int deplaneCount) {
        if (deplaneCount > 0) {
            CountdownDlgUtils.showCoinCowSucDlg(mContext, String.valueOf(deplaneCount), uploadExit, new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    forceDeplane();
                    UMStatisticsHelper.onEvent(mContext, "legend_account_finish_close");
                }
            }, new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (uploadExit) {
                        exitRoom();
                    } else {
                        UMStatisticsHelper.onEvent(mContext, "legend_play_continue");
                        operationLayout.coinCowOptionMessage((byte) 1);
                    }
                }
            }, new CountdownDlgUtils.DialogCallback() {
                @Override
                public void callback(int time) {
                    if (uploadExit) {
                        exitRoom();
                    }
                }
            });
        } else {
            // A count of 0 or less exits at once when uploadExit is set. Otherwise it shows the
            // push-fail dialog with an 8-second countdown and the same end and continue buttons.
            if (uploadExit) {
                exitRoom();
            } else {
                CountdownDlgUtils.showPushFailDlg(mContext, COUNT_TIME_DIALOG, new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        forceDeplane();
                        UMStatisticsHelper.onEvent(mContext, "legend_account_finish_close");
                    }
                }, new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        UMStatisticsHelper.onEvent(mContext, "legend_play_continue");
                        operationLayout.coinCowOptionMessage((byte) 1);
                    }
                });
            }
        }
    }

    /**
     * 截图并上传
     */
    public void onUserUploadPic(boolean exit) {
        // The flag is stored before the snapshot because the Pano result arrives later in
        // onSnapshotComplete, which reads it.
        uploadExit = exit;
        if (videoType == 3) {
            if (panoLivePlayer != null) {
                panoLivePlayer.snapshot();
            }
        } else {
            if (!StringUtil.isEmpty(macId)) {
                // On the Zego path, an exit sends operation 10 from the upload callback. Without
                // an exit, only the upload is made.
                if (exit) {
                    OSSUploadPicUtils.getInstance(mContext).upLoadDevilImg(macId.toLowerCase(), new Handler.Callback() {
                        @Override
                        public boolean handleMessage(@NonNull Message msg) {
                            operationLayout.coinCowOptionMessage((byte) 10, "0@#");
                            return false;
                        }
                    });
                } else {
                    OSSUploadPicUtils.getInstance(mContext).upLoadDevilImg(macId.toLowerCase());
                }
            }
        }
    }

    /**
     * 刷新用户余额
     */
    public void updateUserBalance() {
        // Replaces userAmount with the server balance, caches it and the bonus points, and updates
        // the operation layout. Replies that arrive after finishing, or with no body, are ignored.
        UserServerAPI.getUserSimpleInfo(mContext, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (mContext != null && !mContext.isFinishing() && msg.obj != null) {
                    CommonResponse<UserBalanceBean> response = CommonResponse.fromJson(msg.obj.toString(), UserBalanceBean.class);
                    UserBalanceBean bean = response.getData();
                    if (bean != null) {
                        userAmount = NumberUtils.getIntValue(bean.balance);
                        UserUtils.setUserAmount(mContext, userAmount);
                        UserUtils.setUserBounsPoint(mContext, bean.bonusPoint);
                        operationLayout.updateUserAmount(userAmount);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 房间详情
     */
    private void getRoomDetail() {
        // The reply is parsed as MagicBallRoomBean. It can overwrite roomId, roomAmount and
        // ruleUrl, and gameLimitTime only when positive, so a new limit applies from the next
        // round start.
        TreeMap<String, String> paramsMap = ApiConfig.getCommParamAuthMap(mContext, "roomId", String.valueOf(roomId), "isPaypal", "0");
        HttpFactory.getHttpApi().detailCoinCow(paramsMap).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String response) {
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                CommonResponse<MagicBallRoomBean> baseRes = CommonResponse.fromJson(response, MagicBallRoomBean.class);
                MagicBallRoomBean roomBean = baseRes.getData();
                if (roomBean != null) {
                    roomId = roomBean.roomId;
                    roomAmount = roomBean.roomAmount;
                    if (roomBean.gameLimitTime > 0) {
                        gameLimitTime = roomBean.gameLimitTime;
                    }
                    ruleUrl = roomBean.ruleUrl;
                }
            }
        });
    }

    /**
     * stream 拉流地址
     */
    private void getPullStreamAddress(String streamId) {
        // Asks Zego's dispatch endpoint for pull hosts of this stream. The request is signed with
        // an MD5 over the app id, a timestamp in seconds and a fixed key.
        String appId = "YOUR_ZEGO_APP_ID";
        String url = "https://udpapigw" + appId + ".zego.im/api/rtmp/dispatch/" + appId + "/" + streamId + "/pull";
        // Seconds since the epoch, for example 12,345,678 ms becomes 12,345 s.
        long timestamp = System.currentTimeMillis() / 1000;
        String signature = StringUtil.md5(appId + timestamp + "YOUR_ZEGO_SERVER_SECRET");
        String clientIp = NetUtils.getIPAddress(mContext);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", appId);
            jsonObject.put("biz_type", 0);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("signature", signature);
            jsonObject.put("clientip", clientIp);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
            Request request = new Request.Builder().url(url).post(requestBody).build();
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder().build();
            Call call = mOkHttpClient.newCall(request);
            // 异步请求
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The failure path moves to the UI thread, checks that the activity is alive,
                    // then toasts and replays with the old base address.
                    runOnUiThread(() -> {
                        if (ActivityUtils.checkNoFinish(mContext)) {
                            Toaster.toast(getString(R.string.server_in_room_fail));
                            onLoginRoomCompletion();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // This callback runs on OkHttp's worker thread, not the main thread, so
                    // onLoginRoomCompletion below is also called from there. A non-zero code ends
                    // the retry chain silently; a failed request toasts and replays the stream.
                    String body = response.body().string();
                    Log.v(TAG, "getPullStreamAddress onResponse=======" + body);
                    if (!StringUtil.isEmpty(body)) {
                        ZegoStreamBean streamBean = new Gson().fromJson(body, ZegoStreamBean.class);
                        if (streamBean != null && streamBean.code == 0) {
                            List<String> hosts = streamBean.hosts;
                            if (hosts != null && hosts.size() > 0) {
                                //成功
                                String videoPullUrl = "rtmp://" + hosts.get(0) + "/" + appId + "/";
                                SPUtil.setString(mContext, "SP_DEVIL_GAME_URL_BASE_STREAM", videoPullUrl);
                                onLoginRoomCompletion();
                            }
                        }
                    }
                }
            });
        } catch (IllegalArgumentException | JSONException e) {
        }
    }

    /**
     * Receives the quality reports registered in onStartRoom; they are not acted on.
     */
    @Override
    public void videoQuality(String videoQuality, int lossRate) {

    }
}
