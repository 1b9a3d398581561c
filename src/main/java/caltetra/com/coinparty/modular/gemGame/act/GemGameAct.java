/*
 * Runs one live gem-game room. The intent supplies the room, the machine id and the video
 * settings; initListener builds a Zego SurfaceView or a Pano player view depending on videoType,
 * and onStartRoom starts the stream. When playback is ready, onVideoCompletion reveals the game
 * UI, logs into the push room through CoreOptionUtil, loads the room details and starts a ping
 * thread. Push results arrive as EventBus events on the main thread and drive isSelfGaming, the
 * operation layout's play state and a countdown that MyHandler keeps from an elapsed-realtime
 * base. Staying paused for 60 s stops the stream, onResume restarts it, and exitRoom logs out,
 * releases the video surface and finishes.
 */
package caltetra.com.coinparty.modular.gemGame.act;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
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
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NetUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.OSSUploadPicUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.event.SystemNoticeChangeEvent;
import caltetra.com.coinparty.modular.gameDevilCastle.bean.ZegoStreamBean;
import caltetra.com.coinparty.modular.gameDevilCastle.utils.DevilDialogUtils;
import caltetra.com.coinparty.modular.gemGame.event.GemGameBarrageEvent;
import caltetra.com.coinparty.modular.gemGame.event.GemGameOptionResultEvent;
import caltetra.com.coinparty.modular.gemGame.event.GemGameRoomResultEvent;
import caltetra.com.coinparty.modular.gemGame.utils.GemGameDlgUtils;
import caltetra.com.coinparty.modular.gemGame.view.GemOperationLayout;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;
import caltetra.com.coinparty.modular.grabdoll.event.CommonEvent;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.magicBall.bean.MagicBallRoomBean;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.mpush.coreoption.RoomOptionEnum;
import caltetra.com.coinparty.modular.mpush.message.custom.GemGameBarrageMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.GemGameIORoomMessage;
import caltetra.com.coinparty.modular.mpush.message.custom.GemGameOperateMessage;
import caltetra.com.coinparty.modular.recharge.RechargeDlgUtils;
import caltetra.com.coinparty.modular.recharge.RechargePresenter;
import caltetra.com.coinparty.modular.system.utils.SettingUtils;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.system.utils.TrafficUtil;
import caltetra.com.coinparty.modular.system.utils.ZegoApiManager;
import caltetra.com.coinparty.modular.system.utils.ZegoLiveUtils;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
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
 * Serves as the recharge result listener for the recharge dialog, which receives GemGameAct.this,
 * and as the Zego video quality callback registered in onStartRoom.
 */
public class GemGameAct extends BaseActivity implements PayUtils.RechargeListenerWithSourceListener, ZegoLiveUtils.VideoQualityCallback {
    private static final String TAG = "GemGameAct";

    /**
     * Room id passed to Zego loginRoom. Every instance joins this same fixed room, and the stream
     * for each machine is then chosen by the lowercase macId.
     */
    public static final String GEM_ROOM_ID = "zegoGemRoom";

    // Handler message codes
    public static final int MESSAGE_WHAT_GAME_LOADING = 4, MESSAGE_WHAT_CHECK_NET = 7, MESSAGE_WHAT_TIME_CLOCK = 9, MESSAGE_WHAT_PLAY_COUNT
            = 10, MESSAGE_WHAT_DEPLANE_PRESS = 11;

    /**
     * Default round length in seconds. getRoomDetail replaces gameLimitTime with the server value
     * when that value is positive.
     */
    public static final int COUNT_TIME_GAME_NORMAL = 180;
    /**
     * Start value of deplanePressTime. The MESSAGE_WHAT_DEPLANE_PRESS chain shows 5, 4, 3, 2, 1, 0
     * at one-second steps.
     */
    public static final int COUNT_TIME_GAME_DEPLANE_PRESS = 5;
    private ImageView mIvLoading;
    private AnimationDrawable mLoadingDrawable;

    /**
     * Created in initListener, before any player callback or onVideoCompletion posts to it. It is
     * public, so code outside this class that holds the activity can post to it.
     */
    public MyHandler mHandler;
    private SurfaceView surfaceView;

    private TextView tv_time, tv_coin;
    private GemOperationLayout operationLayout;
    private View ll_loading, iv_how_play, iv_close, fl_coin;
    private FrameLayout fl_play_view;


    public Dialog playTipDlg;
    private Dialog rechargeDlg;
    /**
     * roomId starts from the intent and is overwritten by the room detail response; push events
     * for any other roomId are dropped. curZegoSteamSate holds the latest Zego quality value, and
     * currentFps holds the latest Pano frame rate once the game UI is shown.
     */
    public int roomId = 0, playState = 0, curZegoSteamSate = 1, currentFps = 100;
    /**
     * getStreamFailCount counts the playback errors that triggered a new pull address request; it
     * is never reset.
     */
    private int gameLimitTime = COUNT_TIME_GAME_NORMAL, getStreamFailCount = 0, screenW;
    /**
     * Remaining seconds of this player's round, recomputed on each tick from mTimeStartCountDown.
     * The value -1 marks a round that a type 54 broadcast ended.
     */
    private int playCountTime;
    public int deplanePressTime = COUNT_TIME_GAME_DEPLANE_PRESS;
    /**
     * isVideoComplete lets onVideoCompletion run its body only once. isRequestRecharge blocks a
     * second recharge list request while one is in flight.
     */
    private boolean isVideoComplete, isRequestRecharge;
    /**
     * Holds the 60 s stop timer from startStreamTime; onResume and exitRoom cancel it.
     */
    private Subscription subscription;
    public int videoType = 1, userAmount, roomAmount;
    public boolean isSelfGaming, isUiVisible;
    /**
     * requestRechargeTime throttles the out-of-coins dialog using wall-clock millis.
     * mTimeStartCountDown is an elapsedRealtime base, set so that the remaining seconds equal
     * gameLimitTime minus the seconds passed since the base.
     */
    private long requestRechargeTime, mTimeStartCountDown;
    public String macId, ruleUrl;
    private String videoPullUrl, userIdStr;
    /**
     * Created only when videoType is not 1 and both macId and videoPullUrl are set. Every use
     * checks it for null.
     */
    private PanoLivePlayer panoLivePlayer;
    private PanoVideoView panoVideoView;
    /**
     * Set once the paused timer has stopped the stream. onResume restarts playback only when this
     * flag is set, then clears it.
     */
    public boolean stopPlayStream = false;


    /**
     * Copies the room entry into intent extras. The amount is converted to an int with NumberUtils
     * before sending, and initViews reads the same keys back with the defaults 0, 0, null, 1 and
     * null.
     */
    public static void start(Context mContext, RoomListEntity.DataBean result) {
        Intent intent = new Intent(mContext, GemGameAct.class);
        intent.putExtra("roomId", result.roomId);
        intent.putExtra("roomAmount", NumberUtils.getIntValue(result.amount));
        intent.putExtra("macId", result.mac);
        intent.putExtra("videoType", result.videoType);
        intent.putExtra("videoPullUrl", result.videoPullUrl);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.act_gem_game);
        getWindow().setBackgroundDrawable(null);
        // Registered here and unregistered in onDestroy, so push result events reach this activity
        // for its whole lifetime, including while it is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }
    @Override
    protected void initViews() {
        // Reads the extras first because initListener and onStartRoom branch on videoType, macId
        // and videoPullUrl. initListener must run before onStartRoom, since it creates mHandler
        // and the player view that onStartRoom and its callbacks use.
        Intent intentData = getIntent();
        if (intentData != null) {
            roomId = intentData.getIntExtra("roomId", 0);
            roomAmount = intentData.getIntExtra("roomAmount", 0);
            macId = intentData.getStringExtra("macId");
            videoType = intentData.getIntExtra("videoType", 1);
            videoPullUrl = intentData.getStringExtra("videoPullUrl");
        }

        ll_loading = findViewById(R.id.ll_loading);
        mIvLoading = findViewById(R.id.iv_loading);
        // The cast requires the iv_loading image in act_gem_game to be an AnimationDrawable. The
        // animation runs until onVideoCompletion stops it.
        mLoadingDrawable = (AnimationDrawable) mIvLoading.getDrawable();
        mLoadingDrawable.start();
        operationLayout = findViewById(R.id.operate_layout);


        tv_time = findViewById(R.id.tv_time);
        tv_coin = findViewById(R.id.tv_coin);
        iv_how_play = findViewById(R.id.iv_how_play);
        iv_close = findViewById(R.id.iv_close);
        fl_coin = findViewById(R.id.fl_coin);
        fl_play_view = findViewById(R.id.fl_play_view);
        ViewHelper.setTextTypefaceBaloo(tv_coin);

        // The balance shown starts from the cached user amount; updateUserBalance later replaces
        // it with the server value.
        userAmount = UserUtils.getUserAmount(mContext);
        userIdStr = UserUtils.getUserId(mContext);
        tv_coin.setText(CoinUtils.getMaxShowCoin(userAmount));

        CoreOptionUtil.getInstance(mContext).checkMpush(mContext);
        screenW = SystemUtil.getScreenWidth(mContext);

        initListener();
        onStartRoom();
    }

    /**
     * Wires the three buttons, creates the handler, then builds the video view. With an empty
     * macId only a toast is shown and no view is built, so the later playback steps find
     * surfaceView and panoLivePlayer null and play nothing. With an empty videoPullUrl no view is
     * built either, and no toast is shown.
     */
    private void initListener() {
        fl_coin.setOnClickListener(singleClickListener);
        iv_close.setOnClickListener(singleClickListener);
        iv_how_play.setOnClickListener(singleClickListener);

        mHandler = new MyHandler(this);

        if (StringUtil.isEmpty(macId)) {
            Toaster.toast(R.string.server_in_room_fail);
        } else if (!StringUtil.isEmpty(videoPullUrl)) {
            if (videoType == 1) {
                // keep only the base part of the pull address
                if (!StringUtil.isEmpty(videoPullUrl)) {
                    int lastIndex = videoPullUrl.lastIndexOf("/");
                    if (lastIndex > 0) {
                        videoPullUrl = videoPullUrl.substring(0, lastIndex + 1);
                        // Stored under the same key that getPullStreamAddress overwrites with a
                        // freshly dispatched host.
                        SPUtil.setString(mContext, "SP_DEVIL_GAME_URL_BASE_STREAM", videoPullUrl);
                    }
                }

                // The SurfaceView fills fl_play_view and is the target that ZegoLiveUtils.playRtmp
                // renders into.
                surfaceView = new SurfaceView(mContext);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                fl_play_view.addView(surfaceView, params);
            } else {
                panoVideoView = new PanoVideoView(mContext);
                // The player is created with the application context rather than the activity.
                panoLivePlayer = PanoLivePlayer.create(mContext.getApplicationContext());
                panoVideoView.setScalingType(Constants.ScalingType.FullFill);
                panoLivePlayer.setRenderView(panoVideoView);

                panoLivePlayer.setCallback(new LivePlayerCallback() {
                    @Override
                    public void onError(PanoLivePlayer livePlayer, Constants.QResult kQResult, String s, Bundle bundle) {
                        super.onError(livePlayer, kQResult, s, bundle);
                        Toaster.toast(R.string.devil_tip_url_empty);
                    }

                    @Override
                    public void onVideoPlayStatusUpdate(PanoLivePlayer livePlayer, Constants.PlayStatus playStatus, Constants
                            .StatusChangeReason statusChangeReason, Bundle bundle) {
                        super.onVideoPlayStatusUpdate(livePlayer, playStatus, statusChangeReason, bundle);
                        if (Constants.PlayStatus.Playing == playStatus) {
                            // Calls onVideoCompletion after a 200 ms delay. Repeated Playing
                            // updates do no harm, because onVideoCompletion runs its body only
                            // once.
                            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_GAME_LOADING, 200);
                        }
                        Log.v(TAG, "onVideoPlayStatusUpdate===" + playStatus + "====" + statusChangeReason);
                    }

                    @Override
                    public void onWarning(PanoLivePlayer livePlayer, Constants.QResult kQResult, String s, Bundle bundle) {
                        super.onWarning(livePlayer, kQResult, s, bundle);
                        Log.v(TAG, "onWarning===" + s + "====" + bundle);

                    }

                    @Override
                    public void onAudioPlayStatusUpdate(PanoLivePlayer livePlayer, Constants.PlayStatus playStatus, Constants
                            .StatusChangeReason statusChangeReason, Bundle bundle) {
                        super.onAudioPlayStatusUpdate(livePlayer, playStatus, statusChangeReason, bundle);
                        Log.v(TAG, "onAudioPlayStatusUpdate===" + playStatus + "====" + statusChangeReason);
                    }

                    @Override
                    public void onPlayoutVolumeUpdate(PanoLivePlayer livePlayer, int i) {
                        super.onPlayoutVolumeUpdate(livePlayer, i);
                        Log.v(TAG, "onPlayoutVolumeUpdate===" + i + "====");

                    }

                    @Override
                    public void onStatsUpdate(PanoLivePlayer livePlayer, PlayerStats playerStatus) {
                        super.onStatsUpdate(livePlayer, playerStatus);
                        Log.v(TAG, "onStatsUpdate===" + playerStatus.videoBitrate + "====" + playerStatus.fps + "====" + playerStatus
                                .width + "===" + playerStatus.height + "====" + playerStatus.appCpu + "===" + playerStatus.systemCpu);

                        // The frame rate is recorded only after the game UI has been shown.
                        if (isVideoComplete) {
                            currentFps = playerStatus.fps;
                        }
                    }

                    @Override
                    public void onSnapshotComplete(PanoLivePlayer livePlayer, Bitmap bitmap) {
                        // The snapshot requested by onUserUploadPic arrives here and is saved and
                        // uploaded.
                        OSSUploadPicUtils.getInstance(mContext).saveAndUploadPic(bitmap);
                    }
                });

                // Audio starts paused when the background music switch is off, and onResume
                // resumes it only when the switch is on.
                if (!SettingUtils.getMusicBgmSwitch(mContext)) {
                    panoLivePlayer.pauseAudio();
                }

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                fl_play_view.addView(panoVideoView, params);
            }
        }
    }

    public void inOrOutRoom(byte option, String extend) {
        // Sends the command with the current roomId only while the push client is enabled.
        // Otherwise the user gets a toast, and the command is dropped, not queued.
        if (CoreOptionUtil.getInstance(mContext).isClientEnable()) {
            CoreOptionUtil.getInstance(mContext).inOrOutGemRoom(option, roomId, extend);
        } else {
            Toaster.toast(mContext.getString(R.string.net_server_broken));
        }
    }

    /* Starts playing the video stream */
    private void onStartRoom() {
        CoreOptionUtil.getInstance(mContext).checkMpush(mContext);
        // For videoType 3 the Pano player pulls videoPullUrl directly. Every other type logs into
        // the Zego room first and plays from the login callback, which ignores the result code and
        // stream list, so playback is tried whatever the login outcome.
        if (videoType == 3) {
            //说明是拉流
            if (StringUtil.isEmpty(videoPullUrl)) {
                Toaster.toast(R.string.devil_tip_url_empty);
            } else {
                if (panoLivePlayer != null)
                    panoLivePlayer.startPlay(videoPullUrl);
            }
        } else {
            // Registered before login so that quality reports from the coming playback reach
            // videoQuality; exitRoom clears it.
            ZegoLiveUtils.setVideoQualityCallback(this);
            ZegoApiManager.getInstance().getZegoLiveRoom().loginRoom(GEM_ROOM_ID, 2, new IZegoLoginCompletionCallback() {
                @Override
                public void onLoginCompletion(int i, ZegoStreamInfo[] zegoStreamInfos) {
                    onLoginRoomCompletion();
                }
            });
        }
    }

    /* Plays the stream once the room login has completed */
    private void onLoginRoomCompletion() {
        // Needs both the SurfaceView and a machine id, and uses the lowercase macId as the Zego
        // stream id. getPullStreamAddress calls this again to replay with a new address, which
        // registers the same listener again, so a later error can still retry while the count
        // allows.
        if (surfaceView != null && !StringUtil.isEmpty(macId)) {
            ZegoLiveUtils.playRtmp(surfaceView, macId.toLowerCase(), new ZegoLiveUtils.PlayerListener() {
                @Override
                public void onCompleted() {
                    onVideoCompletion();
                }

                @Override
                public void onError(final int code, String streamId) {
                    // The first three playback errors each fetch a fresh pull address, and that
                    // fetch replays the stream, with the stored address if it fails. Later errors
                    // only toast and report. getStreamFailCount is never reset, so the three
                    // retries cover the whole activity lifetime.
                    if (getStreamFailCount < 3) {
                        getStreamFailCount = getStreamFailCount + 1;
                        getPullStreamAddress(macId.toLowerCase());
                    } else {
                        Toaster.toast(getString(R.string.server_in_room_fail));
                        UserServerAPI.pusherWarnUpload(mContext, String.valueOf(roomId), "playError==coincow==" + code +
                                "==streamId" + "==" + streamId);
                    }
                }
            });
        }
    }

    /* Shows the game UI once the video is playing */
    private void onVideoCompletion() {
        // The flag keeps this one-shot, even though both the Zego completion listener and the Pano
        // GAME_LOADING message reach it. After the UI is revealed, it starts the clock chain, logs
        // into the push room, fetches the room details, notifies the layout and starts the ping
        // thread. The guard means each of these starts only once per activity.
        if (!isVideoComplete) {
            isVideoComplete = true;

            mLoadingDrawable.stop();
            mIvLoading.clearAnimation();
            ll_loading.setVisibility(View.GONE);
            if (surfaceView != null)
                surfaceView.setVisibility(View.VISIBLE);

            iv_how_play.setVisibility(View.VISIBLE);
            fl_coin.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(MESSAGE_WHAT_TIME_CLOCK);
            inOrOutRoom(RoomOptionEnum.OPTION_LOGIN.cmd, "");

            getRoomDetail();
            operationLayout.onComplete();
            startPingThread();
        }
    }

    /********************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEvent msg) {
        Log.v(TAG, "Socket \u8fde\u63a5\u72b6\u6001\u76d1\u542c onEvent: " + msg.scence);
        // Socket state events are ignored once the activity is finishing. Scene 6 sends the room
        // login again, scenes 4 and 5 hide and show the progress dialog, and other scenes do
        // nothing.
        if (isFinishing()) {
            return;
        }
        switch (msg.scence) {
            case 6:
                inOrOutRoom(RoomOptionEnum.OPTION_LOGIN.cmd, "");
                break;
            case 4:
                hideProgressDialog();
                break;
            case 5:
                showProgressDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GemGameRoomResultEvent event) {
        GemGameIORoomMessage roomMessage = event.roomMessage;
        Log.v(TAG, "\u8fdb\u51fa\u7ed3\u679c=======" + roomMessage);

        // Results for another room are ignored. Results 1 and 2 clear isSelfGaming and set layout
        // states 0 and 2. Results 3 and 5 only show a toast. Result 6 marks this user as the
        // player and may carry a round that is still running.
        if (roomId != roomMessage.roomId)
            return;
        switch (roomMessage.result) {
            case 1:
                isSelfGaming = false;
                operationLayout.setPlayState(0);
                break;
            case 2:
                isSelfGaming = false;
                operationLayout.setPlayState(2);
                break;
            case 3:
            case 5:
                Toaster.toast(getString(R.string.doll_mpush_system_error));
                break;
            case 6:
                isSelfGaming = true;
                String extend = roomMessage.extend;
                int isGaming = 0;
                String imgHeader = "";

                // extend holds isGaming and an image header separated by BARRAGE_SPLITE_REGEX;
                // "0<sep>head" gives isGaming 0 and imgHeader "head". An empty extend leaves
                // isGaming at 0, so the countdown is resumed.
                if (!StringUtil.isEmpty(extend)) {
                    String[] arr = extend.split(Constans.BARRAGE_SPLITE_REGEX);
                    isGaming = NumberUtils.getIntValue(arr[0]);
                    if (arr.length > 1)
                        imgHeader = arr[1];
                }

                operationLayout.setPlayState(1);

                // When isGaming is not 1, the server's countDown is resumed by moving the base
                // back in time. With gameLimitTime 180 and countDown 150, the base is set 30 000
                // ms before now, so the first tick computes 180 - 30 = 150.
                if (isGaming != 1) {
                    playCountTime = roomMessage.countDown;
                    mTimeStartCountDown = SystemClock.elapsedRealtime() - (gameLimitTime - playCountTime) * 1000L;
                    mHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                    mHandler.sendEmptyMessage(MESSAGE_WHAT_PLAY_COUNT);
                    OSSUploadPicUtils.getInstance(mContext).setRecorderId(imgHeader, userIdStr, 9);

                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GemGameOptionResultEvent event) {
        GemGameOperateMessage resMesage = event.optionReMessage;
        Log.v(TAG, "\u64cd\u4f5c\u7ed3\u679c=======" + resMesage);

        // Results for another room are ignored. Result 7 is a successful operation. Result 2 means
        // another player has the machine. Result 4 opens the recharge dialog at most once per 1000
        // ms of wall-clock time, so a burst of the same result shows it once. Result 8 shows the
        // server text and hides the progress dialog, but only when that text is non-empty.
        if (roomId != resMesage.roomId)
            return;
        switch (resMesage.result) {
            case 7:
                onOperateSuc(resMesage);
                break;
            case 1:
            case 3:
                Toaster.toast(mContext.getString(R.string.net_server_error));
                break;
            case 2:
                Toaster.toast(mContext.getString(R.string.already_has_player));
                isSelfGaming = false;
                operationLayout.setPlayState(2);
                break;
            case 4:
                long currentTime = System.currentTimeMillis();
                if (currentTime - requestRechargeTime > 1000) {
                    requestRechargeTime = currentTime;
                    showRechargeDlg(mContext.getString(R.string.devil_charge_no_money_tip));
                }
                break;
            case 5:
                Toaster.toast(getString(R.string.server_user_forbidden));
                break;
            case 6:
                Toaster.toast(R.string.room_user_level_less_tip);
                break;
            case 8:
                String message = resMesage.expand;
                if (!StringUtil.isEmpty(message)) {
                    Toaster.toast(message);
                    hideProgressDialog();
                }
                break;
        }
    }

    private void onOperateSuc(GemGameOperateMessage resMesage) {
        // Operate 1 starts a fresh round: a full countdown from now, play state 1, a balance
        // refresh, and the recorder id taken from the first field of expand. Operates 2 and 3
        // restart the countdown without changing the layout's play state, and only 2 refreshes the
        // balance. Other values change nothing. Each restart removes pending ticks first, so only
        // one tick chain runs.
        switch (resMesage.operate) {
            case 1:
                isSelfGaming = true;
                operationLayout.setPlayState(1);
                playCountTime = gameLimitTime;
                resetTimeCountDown();
                mHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                mHandler.sendEmptyMessage(MESSAGE_WHAT_PLAY_COUNT);
                updateUserBalance();
                String path = resMesage.expand;
                if (!StringUtil.isEmpty(path)) {
                    String[] pathArr = path.split(Constans.BARRAGE_SPLITE_REGEX);
                    OSSUploadPicUtils.getInstance(mContext).setRecorderId(pathArr[0], userIdStr, 9);
                }
                break;
            case 3:
                isSelfGaming = true;
                playCountTime = gameLimitTime;
                resetTimeCountDown();
                mHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                mHandler.sendEmptyMessage(MESSAGE_WHAT_PLAY_COUNT);
                break;
            case 2:
                isSelfGaming = true;
                playCountTime = gameLimitTime;
                resetTimeCountDown();
                mHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                mHandler.sendEmptyMessage(MESSAGE_WHAT_PLAY_COUNT);
                updateUserBalance();
                break;
        }
    }

    private void resetTimeCountDown() {
        // Setting the base to now makes the next tick compute gameLimitTime - 0, so the full round
        // is shown.
        mTimeStartCountDown = SystemClock.elapsedRealtime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GemGameBarrageEvent event) {
        GemGameBarrageMessage resultMsg = event.barrageMessage;
        Log.v(TAG, "\u5e7f\u64ad======" + resultMsg);

        // Other rooms are ignored. Type 53 sets play state 2 only when this user is not playing.
        // Type 54 ends any running countdown: it removes pending ticks and shows -1, so no pending
        // tick remains to open the deplane press dialog, and then it resets the play state to 0.
        if (roomId != resultMsg.roomId)
            return;
        switch (resultMsg.type) {

            case 7:
                String message = resultMsg.message;
                // The type 7 round result counts only while this user is playing. The first field
                // of message is the amount won: a positive amount shows the reward dialog and
                // refreshes the balance, and otherwise the room is left only when mClickBack is
                // set.
                if (isSelfGaming && !StringUtil.isEmpty(message)) {
                    operationLayout.setDeplanePressDlg(false);
                    String[] resultArr = message.split(Constans.BARRAGE_SPLITE_REGEX);
                    int blance = NumberUtils.getIntValue(resultArr[0]);
                    if (blance > 0) {
                        showRewardDlg(blance);
                        updateUserBalance();
                    } else {
                        if (operationLayout.mClickBack) {
                            exitRoom();
                        }
                    }
                }
                break;
            case 53:
                if (!isSelfGaming) {
                    operationLayout.setPlayState(2);
                }
                break;
            case 54:
                if (playCountTime > 0) {
                    mHandler.removeMessages(MESSAGE_WHAT_PLAY_COUNT);
                    playCountTime = -1;
                    operationLayout.setPlayCountTime(-1);
                }
                isSelfGaming = false;
                operationLayout.setDeplanePressDlg(false);
                operationLayout.setPlayState(0);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNoticeChangeEvent(SystemNoticeChangeEvent event){
        // The null check covers an event that arrives before operationLayout is assigned.
        if(operationLayout !=null){
            operationLayout.changeSystemNotice();
        }
    }

    private void showRewardDlg(int balance) {
        // The dialog receives !mClickBack. Both confirming and dismissing leave the room only when
        // mClickBack is set. The dismiss path also checks that the activity is still alive and
        // resets CountdownDlgUtils before exiting.
        CountdownDlgUtils.showDevilDeplaneDlg(mContext, balance, !operationLayout.mClickBack, new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UMStatisticsHelper.onEvent(mContext, "stone_account_yes");
                if (operationLayout.mClickBack) {
                    exitRoom();
                }
            }
        }, dialog -> {
            if (mContext != null && !mContext.isFinishing()) {
                if (operationLayout.mClickBack) {
                    CountdownDlgUtils.reset();
                    exitRoom();
                }
            }
        });
    }

    // Pings every 3 seconds and reports the result to the handler
    private void startPingThread() {
        new Thread() {
            @Override
            public void run() {
                // The loop ends only when checkNoFinish reports that the activity is finishing,
                // with a 3000 ms sleep between pings. Index 1 of the ping result becomes the
                // message object, which the handler passes to setNestState on the main thread. An
                // interrupt only prints the trace, and the loop continues.
                while (ActivityUtils.checkNoFinish(mContext)) {
                    String[] resultPing = TrafficUtil.startPing();
                    Message msgPing = new Message();
                    msgPing.what = MESSAGE_WHAT_CHECK_NET;
                    msgPing.obj = resultPing[1];
                    mHandler.sendMessage(msgPing);
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
        }.start();
    }

    @Override
    public void rechargeSuccess(String orderId, String rechargeId, String moneyCnt, int cntNumber, int giftCoin) {
        // Closes the recharge list dialog before showing the success dialog. The balance refresh
        // waits until the success dialog is dismissed.
        if (rechargeDlg != null && rechargeDlg.isShowing()) {
            rechargeDlg.dismiss();
        }
        RechargeDlgUtils.showRechargeSucDlg(mContext, giftCoin, -1, true, true, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateUserBalance();
            }
        });
    }

    @Override
    public void exchangeSuccess(int coin) {
        // Same flow as rechargeSuccess; the only difference is that the fourth argument is false
        // here instead of true.
        if (rechargeDlg != null && rechargeDlg.isShowing())
            rechargeDlg.dismiss();

        RechargeDlgUtils.showRechargeSucDlg(mContext, coin, -1, false, true, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateUserBalance();
            }
        });
    }

    /**
     * A failed recharge leaves the recharge dialog and the balance untouched.
     */
    @Override
    public void rechargeFail() {

    }

    @Override
    public void videoQuality(String s, int i) {
        // Keeps the latest Zego quality level; the string argument is dropped.
        curZegoSteamSate = i;
    }

    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            // Close behaves like back: while this user is playing, the layout's
            // onUserDeplane(true) handles leaving, and otherwise the room is left at once. The
            // rules dialog is built once with the ruleUrl known at that moment and is only shown
            // again later, so a ruleUrl loaded after the first open does not reach it.
            int vId = v.getId();
            if (vId == R.id.fl_coin) {
                showRechargeDlg(mContext.getString(R.string.charge_coin));
            } else if (vId == R.id.iv_close) {
                if (isSelfGaming) {
                    operationLayout.onUserDeplane(true);
                } else {
                    exitRoom();
                }

            } else if (vId == R.id.iv_how_play) {
                UMStatisticsHelper.onEvent(mContext, "stone_room_gameplay");
                if (playTipDlg == null) {
                    playTipDlg = GemGameDlgUtils.showWebPlayTipDlg((BaseActivity) mContext, ruleUrl);
                } else {
                    if (!playTipDlg.isShowing())
                        playTipDlg.show();
                }
            }
        }
    };


    @Override
    public void onBackPressed() {
        // super is not called, so the system back action never finishes the activity directly.
        // Leaving always goes through exitRoom, which logs out of the push room first.
        if (isSelfGaming) {
            operationLayout.onUserDeplane(true);
        } else {
            exitRoom();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If the timer has already stopped the stream, pausing stops it again. Otherwise only the
        // audio stops now; the video keeps playing while the 60 s timer runs.
        if (stopPlayStream) {
            if (videoType == 3) {
                //说明是拉流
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
            // Each pause starts a new timer, and its subscription replaces the field that onResume
            // and exitRoom cancel.
            startStreamTime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only after the first load has finished. The Zego restart passes a null
        // listener, so errors after a resume get no address retry. Audio resumes only while the
        // music switch is on.
        if (isVideoComplete && !StringUtil.isEmpty(macId)) {
            if (stopPlayStream) {
                if (videoType == 3) {
                    //说明是拉流
                    if (panoLivePlayer != null)
                        panoLivePlayer.resumeVideo();
                } else {
                    if (surfaceView != null)
                        ZegoLiveUtils.playRtmp(surfaceView, macId.toLowerCase(), null);
                }
            }
            if (panoLivePlayer != null && SettingUtils.getMusicBgmSwitch(mContext)) {
                panoLivePlayer.resumeAudio();
            }
            stopPlayStream = false;
        }
        // Cancelling the timer on every resume, the video still loading or not, stops a pending
        // 60 s stop from halting a stream that is visible again.
        if (subscription != null)
            subscription.unsubscribe();
    }

    // Stops the stream once the activity has stayed paused for 60 seconds
    private void startStreamTime() {
        // interval(60 s).take(1) emits once and then completes, so the stop runs in onCompleted on
        // the main thread through observeOn. The guard skips the stop when the activity is
        // finishing or the stream is already stopped.
        subscription = Observable.interval(60, TimeUnit.SECONDS).take(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                if (ActivityUtils.checkNoFinish(mContext) && !stopPlayStream) {
                    stopPlayStream = true;
                    if (videoType == 3) {
                        //说明是拉流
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
            public void onNext(Long aLong) {

            }
        });
    }

    public void exitRoom() {
        // Logs out of the push room first, while roomId is still set. Zego logout and the callback
        // removal sit inside the surfaceView check, and surfaceView is cleared afterwards, so a
        // second call does not log out twice. The timer is cancelled so that it does not fire
        // after finish.
        inOrOutRoom(RoomOptionEnum.OPTION_LOGOUT.cmd, "");
        if (videoType == 3) {
            //说明是拉流
            if (panoLivePlayer != null) {
                panoLivePlayer.stopPlay();
                if (panoVideoView != null) {
                    panoVideoView.getHolder().getSurface().release();
                    panoVideoView.release();
                    panoVideoView = null;
                }
            }
        } else {
            if (macId != null) {
                ZegoApiManager.getInstance().getZegoLiveRoom().stopPlayingStream(macId.toLowerCase());
            }
            if (surfaceView != null) {
                surfaceView.getHolder().getSurface().release();
                ZegoLiveUtils.setVideoQualityCallback(null);
                surfaceView = null;
                //ZEGO API
                ZegoLiveUtils.getZegoLiveRoom().logoutRoom();
            }
        }


        if (subscription != null)
            subscription.unsubscribe();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no event handler runs on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void showRechargeDlg(String title) {
        // onStateStart(27) is called even when initRechargeData returns early because a request is
        // already in flight.
        initRechargeData(title);
        RechargeSourceBean.getInstance().onStateStart(27);
    }

    private void initRechargeData(final String titleStr) {
        // The flag is set before the request and cleared in onFinish, so taps during the request
        // are ignored. The local subscription shadows the timer field and is tracked through
        // addSubscribe instead.
        if (isRequestRecharge) return;
        showProgressDialog();
        isRequestRecharge = true;
        Subscription subscription = HttpFactory.getHttpApi().rechargeMoneyList(RechargePresenter.getRechargeParams(1)).compose(SchedulersCompat
                .applyIoSchedulers()).subscribe(new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String data) {
                if (!ActivityUtils.checkNoFinish(mContext)) {
                    return;
                }
                hideProgressDialog();
                Gson gson = new Gson();
                // The response JSON is mapped straight to RechargeTypeListEntity. The dialog
                // reports back through this activity's rechargeSuccess, exchangeSuccess and
                // rechargeFail.
                RechargeTypeListEntity result = gson.fromJson(data, RechargeTypeListEntity.class);
                rechargeDlg = DevilDialogUtils.showRechargeDlg(mContext, titleStr, result, GemGameAct.this);
            }

            @Override
            public void onFinish() {
                isRequestRecharge = false;
            }
        });
        addSubscribe(subscription);
    }

    public void updateUserBalance() {
        UserServerAPI.getUserSimpleInfo(mContext, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Runs when the user info request answers, with msg.obj holding the JSON text. A
                // null obj or missing data changes nothing.
                if (mContext == null || mContext.isFinishing()) {
                    return false;
                }
                Object resultObj = msg.obj;
                if (resultObj != null) {
                    CommonResponse<UserBalanceBean> result = CommonResponse.fromJson(resultObj.toString(), UserBalanceBean.class);
                    UserBalanceBean userBalance = result.getData();
                    if (userBalance != null) {
                        // The server balance replaces both the field and the cached amount, and
                        // the bonus points and level are stored with it. The coin label is then
                        // redrawn.
                        userAmount = NumberUtils.getIntValue(userBalance.balance);
                        UserUtils.setUserAmount(mContext, userAmount);
                        UserUtils.setUserBounsPoint(mContext, userBalance.bonusPoint);
                        UserUtils.setUserLevel(mContext, userBalance.userLevel);
                        tv_coin.setText(CoinUtils.getMaxShowCoin(userAmount));
                    }
                }
                return false;
            }
        });
    }

    public void onUserUploadPic() {
        // Pano takes a local snapshot, which arrives in onSnapshotComplete. Zego playback uploads
        // by the lowercase machine id instead.
        if (videoType == 3) {
            //说明是拉流
            if (panoLivePlayer != null) {
                panoLivePlayer.snapshot();
            }
        } else {
            if (!StringUtil.isEmpty(macId)) {
                OSSUploadPicUtils.getInstance(mContext).upLoadDevilImg(macId.toLowerCase());
            }
        }
    }

    /* Requests a fresh RTMP pull address from the Zego dispatch API */
    private void getPullStreamAddress(String macStr) {
        String appId = "YOUR_ZEGO_APP_ID";
        // The signature is the MD5 of appId, the seconds timestamp and the server secret key,
        // joined in that order. The body carries appid, biz_type 0, the timestamp, the signature
        // and the device IP.
        String urlStr = "https://udpapigw" + appId + ".zego.im/api/rtmp/dispatch/" + appId + "/" + macStr + "/pull";

        long timeStamp = System.currentTimeMillis() / 1000;
        String secretKey = "YOUR_ZEGO_SERVER_SECRET";
        String signature = StringUtil.md5(appId + timeStamp + secretKey);
        String clientIp = NetUtils.getIPAddress(mContext);

        JSONObject jsonParam = new JSONObject();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        // A JSON put error or an OkHttp URL rejection (IllegalArgumentException) is caught with no
        // replay, so the retry path ends for that error.
        try {
            jsonParam.put("appid", appId);
            jsonParam.put("biz_type", 0);
            jsonParam.put("timestamp", timeStamp);
            jsonParam.put("signature", signature);
            jsonParam.put("clientip", clientIp);

            RequestBody body = RequestBody.create(JSON, jsonParam.toString());
            Request android = new Request.Builder().url(urlStr).post(body).build();

            OkHttpClient httpClient = new OkHttpClient.Builder().build();
            Call call = httpClient.newCall(android);
            // The enqueue callbacks run on an OkHttp worker thread, not on the main thread. A
            // failure shows a toast and replays the stream with the stored address on the main thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (ActivityUtils.checkNoFinish(mContext)) {
                            Toaster.toast(getString(R.string.server_in_room_fail));
                            onLoginRoomCompletion();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    final String results = response.body().string();
                    Log.v("GemGameAct", "getPullStreamAddress onResponse=======" + results);
                    if (!StringUtil.isEmpty(results)) {
                        Gson gson = new Gson();
                        ZegoStreamBean streamBeen = gson.fromJson(results, ZegoStreamBean.class);
                        if (streamBeen != null) {
                            int code = streamBeen.code;
                            if (code == 0 && streamBeen.hosts != null && !streamBeen.hosts.isEmpty()) {
                                String hostAddress = streamBeen.hosts.get(0);
                                String rtmpAddressHeader = "rtmp://" + hostAddress + "/" + appId + "/";
                                SPUtil.setString(mContext, "SP_DEVIL_GAME_URL_BASE_STREAM", rtmpAddressHeader);
                                onLoginRoomCompletion();
                            }
                        }
                    }
                }
            });
        } catch (IllegalArgumentException | JSONException e) {
        }
    }

    /** Loads the room details after entering the room */
    private void getRoomDetail() {
        // Sends roomId and isPaypal "0" along with the common auth parameters, and parses the
        // reply as MagicBallRoomBean. Responses that arrive after the activity starts finishing
        // are dropped.
        TreeMap<String, String> paramsMap = ApiConfig.getCommParamAuthMap(mContext, "roomId", String.valueOf(roomId), "isPaypal", "0");
        HttpFactory.getHttpApi().detailGemGame(paramsMap).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String data) {
                        if (mContext == null || mContext.isFinishing()) {
                            return;
                        }
                        CommonResponse<MagicBallRoomBean> result = CommonResponse.fromJson(data, MagicBallRoomBean.class);
                        MagicBallRoomBean resultBean = result.getData();
                        if (resultBean != null) {
                            // The server's roomId replaces the one from the intent. A non-positive
                            // gameLimitTime keeps the 180 s default. A countdown already running,
                            // such as the server's one on re-entering, keeps its remaining time.
                            roomId = resultBean.roomId;
                            roomAmount = resultBean.roomAmount;
                            if (resultBean.gameLimitTime > 0) {
                                mTimeStartCountDown += (resultBean.gameLimitTime - gameLimitTime) * 1000L;
                                gameLimitTime = resultBean.gameLimitTime;
                            }
                            // ruleUrl reaches the rules dialog only if that dialog has not been
                            // built yet.
                            ruleUrl = resultBean.ruleUrl;
                        }
                    }
                });
    }

    // Handler holding the activity through a weak reference
    public static class MyHandler extends Handler {
        /**
         * The weak reference lets a finished activity be collected while messages are still
         * queued.
         */
        private WeakReference<GemGameAct> mainActWeakReference;

        public MyHandler(GemGameAct mainAct) {
            mainActWeakReference = new WeakReference<>(mainAct);
        }

        @Override
        public void handleMessage(Message msg) {
            final GemGameAct mainAct = mainActWeakReference.get();
            // Messages are dropped once the activity is collected or finishing, which also ends
            // every self-rescheduling chain.
            if (mainAct != null && !mainAct.isFinishing()) {
                switch (msg.what) {
                    case MESSAGE_WHAT_CHECK_NET:
                        if (msg.obj != null)
                            mainAct.operationLayout.setNestState(msg.obj.toString());
                        break;
                    case MESSAGE_WHAT_TIME_CLOCK:
                        String curTime = DateUtils.getCurrentHHmmTime();
                        mainAct.tv_time.setText(curTime);

                        // Reschedules itself every 10 s. onVideoCompletion starts it only once, so
                        // only one clock chain runs.
                        mainAct.mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_TIME_CLOCK, 10000);
                        break;
                    case MESSAGE_WHAT_PLAY_COUNT:
                        Log.e("playCountTime", "playCountTime   " + mainAct.playCountTime);
                        // Shows the current value, then recomputes it from the elapsed base
                        // instead of decrementing, so a late tick does not drift. With a limit of
                        // 180 and a base 3.4 s old, the interval is 3 and the value is 177.
                        if (mainAct.playCountTime > 0) {
                            mainAct.operationLayout.setPlayCountTime(mainAct.playCountTime);
                            long intervalTime = (SystemClock.elapsedRealtime() - mainAct.mTimeStartCountDown) / 1000;
                            mainAct.playCountTime = mainAct.gameLimitTime - (int) intervalTime;
                            Log.e("playCountTime", "playCountTime after  " + mainAct.playCountTime);
                            // Values of -1 and above keep ticking. A tick that starts at 0 or -1
                            // goes to the else branch, which opens the deplane press dialog and
                            // ends the chain. Falling below -1 happens only when ticks are delayed
                            // by two seconds or more near the end; the room is then left and
                            // joined again 500 ms later, and the chain ends.
                            if (mainAct.playCountTime < -1) {
                                // leave and re-enter the room to resync the state
                                mainAct.inOrOutRoom(RoomOptionEnum.OPTION_LOGOUT.cmd, "");
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    if (ActivityUtils.checkNoFinish(mainAct)) {
                                        mainAct.inOrOutRoom(RoomOptionEnum.OPTION_LOGIN.cmd, "");
                                    }
                                }, 500);
                            } else {
                                mainAct.mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_PLAY_COUNT, 1000);
                            }
                        } else {
                            mainAct.operationLayout.setPlayCountTime(mainAct.playCountTime);
                            mainAct.operationLayout.setDeplanePressDlg(true);
                        }
                        break;
                    case MESSAGE_WHAT_DEPLANE_PRESS:
                        // Shows 5 down to 0 while deplanePressTime is at least 0, decrementing
                        // after each scheduling step. The chain ends at -1, and nothing in this
                        // class sets the value back to 5.
                        if (mainAct.deplanePressTime >= 0) {
                            mainAct.operationLayout.setTimeDeplanePressDlg(mainAct.deplanePressTime);
                            mainAct.mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_DEPLANE_PRESS, 1000);
                            mainAct.deplanePressTime--;
                        }
                        break;
                    case MESSAGE_WHAT_GAME_LOADING:
                        // The Pano Playing status sends this message 200 ms after playback starts.
                        mainAct.onVideoCompletion();
                        break;
                }
            }
        }
    }
}
