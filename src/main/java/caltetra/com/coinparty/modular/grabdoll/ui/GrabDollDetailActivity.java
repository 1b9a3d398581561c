/*
 * Runs one room screen with a live video feed for either a claw machine or a coin pusher, as
 * chosen by the roomType extra. initViews reads the intent extras and picks a PanoPlayerLayout or
 * a PlayerLayout. It also picks the claw OperationLayout or the pusher OperationPushLayout.
 * onCreate starts the stream at once or after a random 5 to 10 second handler delay. When the
 * player layout reports the stream complete, onDataInit fills the views, logs into the room over
 * the socket, and starts the head-count poll and the ping thread. Game state then advances through
 * EventBus handlers on the main thread and the CommonHandler countdowns, which share fields such
 * as isSelfGaming, mCountDown, curScore and isFunPlaying. exitRoom logs out only after the video
 * has completed.
 */
package caltetra.com.coinparty.modular.grabdoll.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.pano.rtc.api.Constants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.home.HomeDailyRechargeGiftPackEntity;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.bean.user.UserBalanceBean;
import caltetra.com.coinparty.common.Api.BaseReturnSubscriber;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.baseBean.CommonResponse4List;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.mvp.IBaseView;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.ConvertUtil;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.EdgeScrollUtils;
import caltetra.com.coinparty.common.utils.FileUtil;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StatusBarUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.SystemNoticeView;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.dialog.HomeShowDialogUtils;
import caltetra.com.coinparty.main.home.event.GetCollectionCoinEvent;
import caltetra.com.coinparty.main.home.event.SystemNoticeChangeEvent;
import caltetra.com.coinparty.modular.grabdoll.api.GrabDollApi;
import caltetra.com.coinparty.modular.grabdoll.bean.DialogSceneBean;
import caltetra.com.coinparty.modular.grabdoll.bean.NetworkUploadBean;
import caltetra.com.coinparty.modular.grabdoll.bean.PushCoinLinkInfo;
import caltetra.com.coinparty.modular.grabdoll.bean.PushCoinMsgBean;
import caltetra.com.coinparty.modular.grabdoll.entity.OptionResultEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.PlayingUserInfoEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomExtendResultEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomNotifyEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomStatusEntity;
import caltetra.com.coinparty.modular.grabdoll.event.CommonEvent;
import caltetra.com.coinparty.modular.grabdoll.event.GameLogoutEvent;
import caltetra.com.coinparty.modular.grabdoll.event.GameSpeakEvent;
import caltetra.com.coinparty.modular.grabdoll.event.IORoomResultEvent;
import caltetra.com.coinparty.modular.grabdoll.event.OptionMachineResultEvent;
import caltetra.com.coinparty.modular.grabdoll.event.PushCharterCardEvent;
import caltetra.com.coinparty.modular.grabdoll.event.RoomExtendEvent;
import caltetra.com.coinparty.modular.grabdoll.event.RoomNotifyEvent;
import caltetra.com.coinparty.modular.grabdoll.utils.CommDollViewUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DollDialogUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.MediaController;
import caltetra.com.coinparty.modular.grabdoll.view.BasePlayerLayout;
import caltetra.com.coinparty.modular.grabdoll.view.DanmuLayout;
import caltetra.com.coinparty.modular.grabdoll.view.GrabCommHeaderLayout;
import caltetra.com.coinparty.modular.grabdoll.view.LoadingRoomLayout;
import caltetra.com.coinparty.modular.grabdoll.view.OperationLayout;
import caltetra.com.coinparty.modular.grabdoll.view.OperationPushLayout;
import caltetra.com.coinparty.modular.grabdoll.view.PlayerLayout;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.mpush.coreoption.RoomExtendEnum;
import caltetra.com.coinparty.modular.mpush.coreoption.RoomOptionEnum;
import caltetra.com.coinparty.modular.pano.PanoPlayerLayout;
import caltetra.com.coinparty.modular.pano.TokenController;
import caltetra.com.coinparty.modular.recharge.RechargeDlgUtils;
import caltetra.com.coinparty.modular.recharge.RechargePresenter;
import caltetra.com.coinparty.modular.recharge.bean.PayParamsBean;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.system.utils.TrafficUtil;
import caltetra.com.coinparty.modular.system.utils.ZegoLiveUtils;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.FunPlayingInfoBean;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.event.RefreshAmountEvent;
import caltetra.com.coinparty.modular.user.event.VIPLevelChangeEvent;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 娃娃机房间界面
 **/
public class GrabDollDetailActivity extends BaseActivity implements PayUtils.RechargeListenerWithSourceListener, IBaseView {

    private static final String TAG = "GrabDollDetailActivity";
    private static final String BUNDLE_TAB_NAME = "bundle_tab_name";
    /**
     * Compared with the remark extra in initViews; a match sets roomTypeTwoGrab to
     * ROOM_WAWA_CATCH_TWO, which then changes how startGame restores the catch state.
     */
    private static final String TYPE_TWO_GRAB_ROOM_FLAG = "ERZHUA";  //二抓房间标记

    /**
     * Compared against mRoomType. It shares the value 3 with ROOM_PUSH_COIN_ONLINE, but that
     * constant is only ever compared against roomTypeTry, so the two never meet in one test.
     */
    public static final int ROOM_SINGLE = 3;

    /**
     * 二抓
     */
    public final static int ROOM_WAWA_CATCH_TWO = 4;

    /**
     * ROOM_PUSH_COIN_ONLINE and ROOM_PUSH_COIN_TRY are matched against roomTypeTry (the useType
     * extra). ROOM_PUSH_COIN is matched against mRoomType and switches the whole screen into
     * pusher mode.
     */
    public static final int ROOM_PUSH_COIN_ONLINE = 3;  //在线房
    public static final int ROOM_PUSH_COIN_TRY = 2;  //体验房
    public static final int ROOM_PUSH_COIN = 5;  //推币机
    public static final int PUSH_COIN_TYPE_YUANQI = 0;  //元气币
    public static final int PUSH_COIN_TYPE_COIN = 1;    //金币

    /**
     * Values of mVideoType. VIDEO_PANO selects PanoPlayerLayout, token handling and the panoramic
     * quality listener. Every other value gets PlayerLayout, and only VIDEO_JEGO registers the
     * ZegoLiveUtils quality callback.
     */
    public static final int VIDEO_JEGO = 1;
    public static final int VIDEO_PANO = 3;

    /**
     * Static, so it is shared by every instance of this screen. onCreate and onDestroy both reset
     * it to false so that a previous room cannot leave it set. Most branches read it to tell
     * whether the current user holds the machine right now.
     */
    public static boolean isSelfGaming;
    /**
     * Incremented on every onCreate and never decremented in this class, so it counts room entries
     * for the whole process.
     */
    public static int sEnterWawaRoomCount;

    public ZegoStreamInfo[] mZegoStreams;
    public int mSessionID;
    /**
     * Recording id. Claw starts take it from the second field of the result's mac; pusher starts
     * take it from the first expand field. startScreenRecord and stopRecord receive it.
     */
    public String mVideoId;

    public int graspType;
    public String mMasterUrl;
    public String mSlideUrl;
    /**
     * Room parameters taken from the intent. roomDetail overwrites them after a room-change
     * broadcast. mGameTimeLimit is the per-round length in seconds that every countdown reset goes
     * back to.
     */
    public int mRoomId, mRoomAmount, mMachineId, mGameTimeLimit, mRoomType, mGoodsType;
    public int mGameId;
    public String mZegoRoomId;
    public String mMac;
    /**
     * Stream room id of the room being switched to, filled by roomDetail. reFreshNewRoomState
     * copies it into mZegoRoomId and restarts the stream only when it differs.
     */
    private String newZegoRoomId;
    public String mRoomThumb;
    public String mRoomName;
    public String mRoomStatus;
    public String mRemark;
    public boolean mIsCardIn;
    /**
     * roomTypeTwoGrab equals ROOM_WAWA_CATCH_TWO only for two-grab rooms. When roomLevel equals 2
     * in a pusher room, user-enter broadcasts also start the in-room state on the push layout.
     */
    public int roomTypeTwoGrab, roomLevel;
    /**
     * Try rooms have their coin price forced to 0 in initViews. initPanoPushViewData changes this
     * to ROOM_PUSH_COIN_ONLINE whenever the push info carries link entries, and doCoverMessage
     * then forwards every broadcast to the online header.
     */
    public int roomTypeTry;
    public int mVideoType;

    /**
     * Stored by startPlayingStatus and passed to OperationLayout.startPlayingStatus. startGame
     * sets it true when no resumable round time is left.
     */
    public boolean hasCatch;

    /**
     * Null until getRoomDetail succeeds. onCatchDollFail offers the hold dialog only when it is
     * set, and onCatchSuccess falls back to an empty bonus text without it.
     */
    public RoomDetailEntity.DataBean mRoomDetailEntity;
    public String mGrabId;
    /**
     * Last recharge dialog shown by showRoomRechargeDlg. Both recharge callbacks dismiss it before
     * showing their success dialog, so the two never stack.
     */
    private Dialog roomChargeDlg;

    public boolean jumpTip;

    /**
     * Set by goBack for pushers when the exit came from the close button. The deplane result then
     * skips the continue dialog, because the screen is about to finish.
     */
    public boolean mClickClose;

    /**
     * Constructed with the activity, so its messages run on the main thread. The ping thread posts
     * into it from the background, and onDestroy removes every pending message.
     */
    private CommonHandler mCommonHandler = new CommonHandler();

    /**
     * Message codes for CommonHandler. The timer codes reschedule themselves, so each has to be
     * removed before a fresh send, or two tick chains would run at once.
     */
    private final static int WHAT_DIALOG = 81;
    private final static int WHAT_FORCIBILY = 82;
    private final static int WHAT_ROOM_HUMENS = 83;
    private final static int WHAT_PLAYER_SHOW = 84;
    private final static int WHAT_CHECK_LONG_LOADING = 85;
    private final static int WHAT_CHECK_NET = 86;
    private final static int WHAT_PUSH_COIN_OFTEN = 87;
    private final static int WHAT_PUSH_COIN_GIVE_MACHINE = 88;

    private final static int WHAT_TIME_BOSS_CHARTER = 90;  //boss包机时间
    private final static int WHAT_TIME_GAME_COUNT = 91;  //游戏计时
    private final static int WHAT_ADD_COIN_ANIM = 92;  //金币动画
    private final static int WHAT_PUSH_FIX_WAIT = 93;  //修复工程师到来倒计时
    private final static int WHAT_PUSH_FUN_PLAYING_LOADING = 94;  //娱玩充值等待
    /**
     * Cleared at each push start and deplane. While it is true, a busy result from the machine
     * shows no toast.
     */
    public boolean isAutoCoin;
    /**
     * Static flag for a room change that arrived while the player was playing or holding. The
     * play-again button after a hold recharge reads it and shows the offline toast instead of
     * starting a new round.
     */
    public static boolean shouldToastRoomChange;

    /**
     * True while a hold after a failed catch is in progress, whether by this user or another, or
     * while another user is playing. roomDetail switches rooms at once when it is set.
     */
    public boolean isForcibiling;
    public boolean isDialogWaiting;
    public boolean isForceRechargeWating;
    /**
     * Set when the hold-begin button in the catch-fail dialog is tapped. rechargeSuccess branches
     * on it to show the countdown hold-success dialog instead of the plain one.
     */
    public boolean isForceCharge;
    public boolean isRechargeSuccess;
    public boolean hasNotch;

    /**
     * Hold length in seconds, defaulting to 40. getPlayingUserInfo replaces it with holdSecond,
     * and the hold-start broadcast passes it to the force dialog.
     */
    public int mForcibilyTime = 40;
    /**
     * Seconds that result dialogs count down. showRoomRechargeDlg also uses it as the minimum
     * remaining round time for the countdown variant of the recharge dialog.
     */
    private static final int DIALOG_CONTINUE_TIME = 5;
    private static final int PUSH_COIN_GIVE_MACHINE_COUNT_DOWN_LIMIT = 10;
    public boolean isVideoComplete;   //视频流视图加载完成，可以初始化其他数据
    /**
     * When true in a claw room, setDollWholeScreenTitle shows title_whole with a back button.
     */
    public boolean isWholeScreen;
    /**
     * Set in onResume and cleared in onPause. It gates sounds, the catch-result dialogs and the
     * pusher deplane dialog, so results that arrive in the background stay silent.
     */
    public boolean isUiVisiable;
    private CommonAppTitle title_whole;
    public BasePlayerLayout mPlayerLayout;
    public OperationLayout mOperationLayout;
    public OperationPushLayout mOperationPushLayout;
    private LoadingRoomLayout mLoadingLayout;
    private SystemNoticeView mSystemNoticeView;
    private View mViewGrabBottomRound;
    /**
     * Reused dialog content; goBack refills its text fields on every call before showing the exit
     * dialog.
     */
    public DialogSceneBean mSceneBean = new DialogSceneBean();

    public BasePlayerLayout.Angle mCurrentAngle = BasePlayerLayout.Angle.FIRST;
    private View iv_angle;

    private GrabCommHeaderLayout headerLayout;
    private DanmuLayout mDanmuLayout;

    /**
     * Accumulates the worst video status per slot, the peak packet loss and the net speeds during
     * a round. setNetworkInfoBean resets it at each start, and gameOver uploads it for claw rooms.
     * Both the ping thread and the main thread write to it.
     */
    private NetworkUploadBean networkInfoBean = new NetworkUploadBean();
    public String panoToken;
    public String mPlayingUserName;
    public int mPlayingTotalAmount;
    public int mPlayingUserId;
    /**
     * Game id of this user's own push round. A round-end broadcast is applied only when its first
     * field equals this id, or when the id is 0.
     */
    private int optDeplaneGameId;
    /**
     * 1 makes onCatchDollFail show the hold dialog; it is filled from canHoldRoom in
     * getPlayingUserInfo.
     */
    public int canForcibily;
    /**
     * Latest stream quality level; higher means worse. getNestState combines it with packet loss
     * to pick the header's signal state.
     */
    public int currentSteamSate;
    private FrameLayout playContentView;
    /**
     * Target of a room-change broadcast and 0 until one arrives. reFreshNewRoomState acts only
     * when it is positive and differs from mRoomId.
     */
    private int newRoomId;
    private View mViewDailyRecharge;
    public int statusH;

    public boolean mShouldUploadFirstPic;    //是否第一帧图片
    public String mTabName;

    /**
     * onCreate overwrites it from UserUtils.isEconnoisseur. When true, stream start is delayed
     * through WHAT_CHECK_LONG_LOADING.
     */
    public boolean isLongLoading = true;
    public String isRoomNotExitStr = null;

    public boolean isPushCoinOften;
    public boolean isPushFix;
    public boolean isPushRewarding;
    /**
     * Comma-separated list. Each push start in a try room drops its first id, e.g. "a,b,c" becomes
     * "b,c", then "c", then "".
     */
    public String experienceCardIds;
    /**
     * When true, the pusher countdown uses funPlayingTime, local coin deductions and countdown
     * resets are skipped, and updateUserInfo reads the fun-play record instead of the balance.
     */
    public boolean isFunPlaying;
    /**
     * onFunPlayingRechargeSuc does nothing unless this is true, and it clears the flag once it
     * switches into fun mode.
     */
    public boolean receiveFunRechargeLoc;

    /**
     * Seconds of boss charter left. Each WHAT_TIME_BOSS_CHARTER tick shows it and then decrements
     * it.
     */
    public long bossCharterTime;
    public long pushLimitUserId;
    public String pushLimitCardIds;
    public boolean hasSendDeplaneMsg = false;

    /**
     * -1 means there is no two-grab state yet. A start result sets it to 0, and startGame copies
     * the saved state for two-grab rooms.
     */
    public int twoGrabState = -1;

    /**
     * Remaining steps of the score animation. A score broadcast sets it to 5, and the handler
     * steps down every 60 ms, so one burst lasts about 300 ms.
     */
    public int coinAnimIndex;
    public int curScore = 0;
    public int totalPoolScore = 0;  //当前奖池分

    private EdgeScrollUtils mEdgeScrollUtils;
    private int mScreenHieght;

    public int joystickSwitch;  //是否开启遥控器

    /**
     * Repair wait in seconds, defaulting to 15 * 60 = 900. setTimeCount replaces it with any
     * positive repair time it is given.
     */
    private int pushFixWaitTime = 15 * 60;
    /**
     * Seconds left in the round. Each tick decrements it, and a value below 0 ends the tick chain.
     */
    public int mCountDown;
    public int funPlayingCoin;
    private PushCoinMsgBean.DataBean pushData;
    /**
     * Fun-play length in seconds, defaulting to 1800. updateUserInfo replaces it with haveFunTimes
     * / 1000, e.g. 600000 ms becomes 600.
     */
    public int funPlayingTime = 1800;
    /**
     * Fun time waiting to be used. The next push start moves it into funPlayingTime and turns fun
     * mode on, if fun mode is not already on.
     */
    public int funPlayingTimeNext;
    /**
     * curScore captured when fun mode is entered. deplane treats a positive value as a reward to
     * show.
     */
    public int funPlayDeplaneScore;
    public int funPlayingDeplaneCoin;
    public int funPlayingDeplaneKeep;

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent with light icons so that the video can sit behind it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected boolean needBGM() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.checkFinishNotCurrentGame(GrabDollDetailActivity.this);
        // Clears any earlier player before onDataInit starts this room's background music.
        MediaController.getInstance().destroy();
        // Keeps the screen on while watching the stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sEnterWawaRoomCount++;
        setContentView(R.layout.activity_grab_doll_detail);
        getWindow().setBackgroundDrawable(null);
        UMStatisticsHelper.onEvent(mContext, "room");
        EventBus.getDefault().register(this);
        // Users for whom isEconnoisseur returns true get the delayed entry; everyone else starts
        // the stream immediately.
        if (UserUtils.isEconnoisseur(mContext)) {
            isLongLoading = true;
        } else {
            isLongLoading = false;
        }
        // A blocked user, a pusher-blocked user in a pusher room, or any stored teen-mode value
        // only gets a failure toast. The stream never starts, so onDataInit never runs and the
        // room stays on its loading view.
        boolean blackUser = UserUtils.isDismiss(mContext);
        boolean blackUserPush = false;
        if (mRoomType == ROOM_PUSH_COIN && UserUtils.isDismissPush(mContext)) {
            blackUserPush = true;
        }
        //青少年模式
        String openTeenMode = SPUtil.getString(mContext, "SP_OPEN_TEEN_MODE");
        if (blackUser || blackUserPush || !TextUtils.isEmpty(openTeenMode)) {
            Toaster.toast(R.string.room_loading_failed);
        } else {
            if (isLongLoading) {
                // The delay is a random number of seconds between 5 and 10 times 1000, e.g. 7
                // gives 7000 ms. The handler then calls inRoomInit.
                sendCommonMessage(mCommonHandler, WHAT_CHECK_LONG_LOADING, NumberUtils.getRandomNumber(5, 10) * 1000);
            } else {
                inRoomInit();
            }
        }

        // Reset because the static flag may still hold the value from an earlier room screen.
        isSelfGaming = false;
    }

    @Override
    protected void initViews() {
        // All extras are read inside one try block. An exception leaves the rest of the fields at
        // their defaults: room type 3 (claw), a 40 second limit and the VIDEO_JEGO video type.
        try {
            Intent intent = getIntent();
            mRoomId = intent.getIntExtra("roomId", 0);
            mRoomType = intent.getIntExtra("roomType", 3);
            mVideoType = intent.getIntExtra("videoType", VIDEO_JEGO);
            mMachineId = intent.getIntExtra("machineId", 0);
            mZegoRoomId = intent.getStringExtra("zegoRoomId");
            mMasterUrl = intent.getStringExtra("masterUrl");
            mSlideUrl = intent.getStringExtra("slideUrl");
            mRoomAmount = NumberUtils.getIntValue(intent.getStringExtra("amount"));
            mRemark = intent.getStringExtra("remark");
            mMac = intent.getStringExtra("mac");
            mGameTimeLimit = intent.getIntExtra("timeLimit", 40);
            mGoodsType = intent.getIntExtra("goodsType", 0);
            mRoomThumb = intent.getStringExtra("thumb");
            mRoomName = intent.getStringExtra("name");
            mRoomStatus = intent.getStringExtra("status");
            mIsCardIn = intent.getBooleanExtra("isCardIn", false);
            graspType = intent.getIntExtra("graspType", 0);
            roomTypeTry = intent.getIntExtra("useType", 0);
            mTabName = intent.getStringExtra(BUNDLE_TAB_NAME);
            roomLevel = intent.getIntExtra("roomLevel", 0);
            jumpTip = intent.getBooleanExtra("jumpTip", false);
            jumpLoadingTip = intent.getStringExtra("jumpLoadingTip");
            isFunPlaying = intent.getBooleanExtra("isFunPlaying", false);
            // Try rooms charge nothing, so the coin deduction in the coin-in result subtracts 0.
            if (roomTypeTry == ROOM_PUSH_COIN_TRY) {
                mRoomAmount = 0;
            }
            if (TYPE_TWO_GRAB_ROOM_FLAG.equals(mRemark)) {
                roomTypeTwoGrab = ROOM_WAWA_CATCH_TWO;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSystemNoticeView = new SystemNoticeView(this);
        isWholeScreen = SystemUtil.isWholeScreen(mContext);
        statusH = StatusBarUtil.getStatusBarHeight(mContext);
        if (mRoomType == ROOM_PUSH_COIN) {
            hasNotch = StatusBarUtil.hasNotchScreen(mContext);
        }
        mViewDailyRecharge = findViewById(R.id.img_daily_recharge_floating);
        title_whole = (CommonAppTitle) findViewById(R.id.title_whole);
        mLoadingLayout = (LoadingRoomLayout) findViewById(R.id.loading_layout);
        mLoadingLayout.onCreate(jumpLoadingTip);
        playContentView = (FrameLayout) findViewById(R.id.player_layout);
        // The player view is built in code so that its class can follow the video type. It fills
        // the container, and initView must run before any stream call.
        if (mVideoType == VIDEO_PANO) {
            mPlayerLayout = new PanoPlayerLayout(mContext);
        } else {
            mPlayerLayout = new PlayerLayout(mContext);
        }
        playContentView.addView(mPlayerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mPlayerLayout.initView();

        headerLayout = (GrabCommHeaderLayout) findViewById(R.id.headerLayout);
        mOperationLayout = (OperationLayout) findViewById(R.id.doll_operation);

        mViewGrabBottomRound = findViewById(R.id.img_room_grab_bottom_round);

        mOperationPushLayout = (OperationPushLayout) findViewById(R.id.push_operation);

        // Pushers remove the constraint ratio and stretch the video to full height. Claws keep the
        // ratio from the layout and show the bottom overlay and the room title.
        if (mRoomType == ROOM_PUSH_COIN) {  // 推币机
            mViewGrabBottomRound.setVisibility(View.GONE);
            mOperationPushLayout.initView();
            ConstraintLayout.LayoutParams cla = (ConstraintLayout.LayoutParams) playContentView.getLayoutParams();
            cla.dimensionRatio = null;
            cla.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        } else {  // 娃娃机
            mViewGrabBottomRound.setVisibility(View.VISIBLE);
            title_whole.setMiddleTitle(mRoomName);
            mOperationLayout.initView();
        }

        iv_angle = findViewById(R.id.iv_angle);
        mDanmuLayout = (DanmuLayout) findViewById(R.id.danmuLayout);
        // Pano pushers fetch push info now, with isInitVideo true, to get the videoToken before
        // the stream starts. Other pushers fetch it in onDataInit. Claws show the thumbnail and
        // load the room detail right away.
        if (mRoomType == ROOM_PUSH_COIN) { //推币机
            if (mVideoType == VIDEO_PANO) {
                pushCoinInfo(true);
            }
        } else {  //娃娃机
            mOperationLayout.disPlayRoomPic(mRoomThumb);
            getRoomDetail(mRoomId, true);
        }
        initListener();
    }

    private void initListener() {
        // Zego streams whose id ends in "_2" are recorded in the B slot and all others in slot A.
        // Each slot keeps only the highest status seen since the last reset, e.g. 0, 2, 1 leaves
        // 2.
        if (mVideoType == VIDEO_JEGO) { //其他类型直播流流畅度回调
            ZegoLiveUtils.setVideoQualityCallback(new ZegoLiveUtils.VideoQualityCallback() {
                @Override
                public void videoQuality(String videoId, int status) {
                    currentSteamSate = status;
                    if (videoId.endsWith("_2")) {
                        networkInfoBean.videoIdB = videoId;
                        if (status > networkInfoBean.videoStatusB) {
                            networkInfoBean.videoStatusB = status;
                        }
                    } else {
                        networkInfoBean.videoIdA = videoId;
                        if (status > networkInfoBean.videoStatusA) {
                            networkInfoBean.videoStatusA = status;
                        }
                    }
                }
            });
        }else if (mVideoType == VIDEO_PANO){ //全景直播流流畅度回调
            ((PanoPlayerLayout)mPlayerLayout).setNetListener(new PanoPlayerLayout.PanoNetListener() {
                @Override
                public void onNetworkQuality(long userId,Constants.QualityRating quality) {
                    // Maps the panoramic rating onto the same scale: Good or better gives 0, Poor
                    // or better gives 1, and anything lower gives 3. Only slot A is used, and it
                    // keeps the highest value.
                    int status = quality.getValue();
                    if (status >= Constants.QualityRating.Good.getValue()){
                        currentSteamSate = 0;  //网络信号良好
                    }else if (status >= Constants.QualityRating.Poor.getValue()){
                        currentSteamSate = 1;  //网络信号一般
                    }else {
                        currentSteamSate = 3;  //网络信号差
                    }
                    networkInfoBean.videoIdA = "pano_A";
                    if (currentSteamSate > networkInfoBean.videoStatusA) {
                        networkInfoBean.videoStatusA = currentSteamSate;
                    }
                }

            });
        }
        // The stream-complete callback is the single gate into onDataInit, so no room data, socket
        // login or polling starts before the first video arrives.
        mPlayerLayout.setLiveCallBack(new BasePlayerLayout.LiveCallBack() {
            @Override
            public void completed() {
                onDataInit();
            }
        });
        iv_angle.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Toggles between the two camera angles and remembers the current one in
                // mCurrentAngle.
                if (mCurrentAngle == BasePlayerLayout.Angle.FIRST) {
                    mPlayerLayout.showSecondAngel();
                    mCurrentAngle = BasePlayerLayout.Angle.SECOND;
                } else {
                    mPlayerLayout.showFirstAngel();
                    mCurrentAngle = BasePlayerLayout.Angle.FIRST;
                }
            }
        });

        playContentView.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {  //点击空白处
                // Tapping the video area hides the in-room message strip.
                mDanmuLayout.setShowInRoomMsg(false);
            }
        });
    }

    private void inOrOutRoom(byte opt) {
        // Claws send the in/out command directly. Pushers first confirm the deplane in the header
        // when logging out during their own game, then send through pushCoinIORoom. Other room
        // types send nothing.
        if (mRoomType == ROOM_SINGLE) {
            CoreOptionUtil.getInstance(mContext).inOrOutRoom(opt, mRoomId);
        } else if (mRoomType == ROOM_PUSH_COIN) { //推币机
            if (opt == RoomOptionEnum.OPTION_LOGOUT.cmd) {  //退出房间
                if (isSelfGaming) {
                    headerLayout.confirmDeplane();
                }
            }
            CoreOptionUtil.getInstance(mContext).pushCoinIORoom(mRoomId, opt, "");
        }
    }

    private void inRoomInit() {
        // Checks the socket before the stream starts. The Pano token is fetched only when none has
        // arrived yet, e.g. from pushCoinInfo or getRoomDetail.
        CoreOptionUtil.getInstance(mContext).checkMpush(mContext);
        if (mRoomType == ROOM_SINGLE || mRoomType == ROOM_PUSH_COIN) {
            if (panoToken == null && mVideoType == VIDEO_PANO) {
                panoToken = TokenController.getPaiLToken(mZegoRoomId, mContext);
            }
            videoLoginRoom(false);
        }
    }

    private void videoLoginRoom(boolean isSwitch) {
        // The isSwitch argument is not passed on; a real room switch calls startPlayStream with
        // true from reFreshNewRoomState.
        mPlayerLayout.startPlayStream(mZegoRoomId, false);
    }

    /**
     * Runs once the stream is up. It fills every sub-layout, then logs into the room. Non-Pano
     * pushers fetch push info here, and Pano pushers apply the pushData fetched in initViews; that
     * call does nothing if the data has not returned yet. The room head count is then polled every
     * 5 s, and the ping thread starts.
     */
    public void onDataInit() {
        checkShowDailyRecharge();
        MediaController.getInstance().playBGMMusic(mContext, mRoomType == ROOM_PUSH_COIN ? R.raw.bgm_coin : R.raw.bgm_1);
        // Set before the sub-layouts are told, so that onResume, exitRoom and the notice handler
        // from here on treat the room as live.
        isVideoComplete = true;
        mSystemNoticeView.fillRoom(this);
        setUserAmount();
        setDollWholeScreenTitle();
        mPlayerLayout.videoComplete();
        mDanmuLayout.videoComplete();
        if (mRoomType == ROOM_PUSH_COIN) {  //推币机
            mOperationPushLayout.videoComplete();
        } else {  //娃娃机
            iv_angle.setVisibility(View.VISIBLE);
            mOperationLayout.videoComplete();
        }
        mLoadingLayout.videoComplete();
        headerLayout.videoComplete();
        updateUserInfo();
        if (mRoomType == ROOM_SINGLE) {  //娃娃机
            inOrOutRoom(RoomOptionEnum.OPTION_LOGIN.cmd);
        } else if (mRoomType == ROOM_PUSH_COIN) { //推币机
            inOrOutRoom(RoomOptionEnum.OPTION_LOGIN.cmd);
            if (mVideoType != VIDEO_PANO) {
                pushCoinInfo(true);
            }else {
                initPanoPushViewData(pushData);
            }
        }
        sendCommonMessage(mCommonHandler, WHAT_ROOM_HUMENS, 5000);  //获取房间人数
        startPingThread();

        //进入房间记录日志
        UserServerAPI.gameRoomIntoLog(mContext, String.valueOf(mRoomId), (mRoomType == ROOM_PUSH_COIN ? 3 : 0), UserServerAPI.intoRoomWay);
    }

    private void checkShowDailyRecharge() {
        //展示首页浮窗
        HttpFactory.getHttpApi().dailyGiftPackageListMulti(ParamsUtils.getMapUserIdParams()).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers()).subscribe(new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String responseBody) {
                if (ActivityUtils.checkNoFinish(mContext)) {
                    if (HomeDailyRechargeGiftPackEntity.canShowChargeMain(CommonResponse4List.fromJson(responseBody,
                            HomeDailyRechargeGiftPackEntity.HomeDailyRechargeGiftPackBean.class).getData())) {
                        mViewDailyRecharge.setTag("show");
                        if (!isFunPlaying) {
                            mViewDailyRecharge.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mViewDailyRecharge.setTag("unshow");
                        mViewDailyRecharge.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
        mViewDailyRecharge.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String sourcePage = "";
                if (mRoomType == ROOM_PUSH_COIN) {//推币机
                    sourcePage = "Dozer_Room";
                } else {
                    sourcePage = "Claw_Room";
                }
                // Records the recharge source before the gift dialog opens: 8 for pushers, 7 for
                // claws.
                PayParamsBean.rechargeSource = mRoomType == ROOM_PUSH_COIN ? 8 : 7;
                BuriedPointUtils.everyday_recharge_sourcePage("Everyday_recharge",sourcePage);
                // After the gift dialog closes, the balance is refreshed and the icon hidden on
                // the assumption that a purchase happened; isRechargeSuccess is set either way.
                final DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //充值之后刷新玩家信息
                        isRechargeSuccess = true;
                        updateUserInfo();
                        mViewDailyRecharge.setTag("unshow");
                        mViewDailyRecharge.setVisibility(View.GONE);
                    }
                };
                HomeShowDialogUtils.showUserDailyRechargeGiftPack(GrabDollDetailActivity.this,sourcePage,listener, true);
                RechargeSourceBean.getInstance().onStateStart(29);
            }
        });
    }

    private void controlAreaStatus() {
        // Marks the user as no longer playing and reopens the start button for the current room.
        isSelfGaming = false;
        refreshBtnStartStatus(true, mRoomId, mMac);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(CommonEvent event) {
        Log.v(TAG, "Socket 连接状态监听 onEvent: " + event.scence);
        // Socket state: a disconnect shows the progress dialog and stops auto push until
        // reconnect; a socket login repeats the room login; scene 10 reloads the room detail.
        switch (event.scence) {
            case 4:  // socket 连接
                hideProgressDialog();
                break;
            case 5: // socket 断开
                showProgressDialog();
                if (mRoomType == ROOM_PUSH_COIN) {
                    if (mOperationPushLayout != null) {
                        mOperationPushLayout.setAutoPushState(false, 0);
                    }
                }
                break;
            case 6:  // socket 登陆成功
                inOrOutRoom(RoomOptionEnum.OPTION_LOGIN.cmd);
                break;
            case 10:
                getRoomDetail(mRoomId, true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final IORoomResultEvent emitterEvent) {
        RoomStatusEntity resultEntity = emitterEvent.roomStatusEntity;
        Log.v(TAG, "进出房间事件监听 onEvent: " + resultEntity.toString());
        // Result of the socket room login or logout, applied without a room-id filter.
        switch (resultEntity.getResult()) {
            // Both 1 and 2 end the user's own game view. Result 1 reopens the start button, while
            // result 2 fetches the current player and keeps the button closed.
            case 1:
                isSelfGaming = false;
                if (mRoomType != ROOM_PUSH_COIN) {
                    mOperationLayout.gameOver();
                } else {
                    mOperationPushLayout.gameOver();
                }
                headerLayout.gameOver();
                mDanmuLayout.gameOver();
                refreshBtnStartStatus(true, mRoomId, mMac);
                checkFunPlayingRecharge(false);
                break;
            case 2:
                isSelfGaming = false;
                if (mRoomType != ROOM_PUSH_COIN) {
                    mOperationLayout.gameOver();
                } else {
                    mOperationPushLayout.gameOver();
                }
                getPlayingUserInfo(mRoomId, mMac);
                headerLayout.gameOver();
                refreshBtnStartStatus(false, mRoomId, mMac);
                checkFunPlayingRecharge(false);

                break;
            // Someone else is playing: a hold is assumed, so the player info is loaded and the
            // start button stays closed.
            case 7:  // 房间玩家正在游戏中
                isForcibiling = true;
                getPlayingUserInfo(mRoomId, mMac);
                refreshBtnStartStatus(false, mRoomId, mMac);
                break;
            case 8:    // 房间不允许进入
                Toaster.toast(getString(R.string.doll_mpush_room_distribution_error));
                break;
            // Restores a round after re-entry. For pushers, expand is split into fields. With four
            // or more fields, field 2 is the coin timer's remaining seconds and field 3 is the
            // next fun time. A positive field 3 replaces the countdown and turns fun mode on;
            // otherwise field 1 becomes the score. E.g. [x,"120","930","0"] gives score 120 and
            // remain 930. A negative countdown is clamped to 0. Claws resume from the saved local
            // state instead.
            case 4: // 恢复游戏状态
                if (mRoomType == ROOM_PUSH_COIN) {
                    mGameId = (int) resultEntity.getGameId();
                    String expand = resultEntity.getExpand();
                    int times = resultEntity.getCountDown() > 0 ? resultEntity.getCountDown() : 0;
                    int remain = 0;
                    if (!StringUtil.isEmpty(expand)) {
                        String[] split = expand.split(Constans.BARRAGE_SPLITE_REGEX);
                        if (split.length > 3) {
                            remain = NumberUtils.getIntValue(split[2]);  // 投币定时器剩余时间
                            int nextTime = NumberUtils.getIntValue(split[3]);
                            if (nextTime > 0) {
                                times = nextTime;
                            } else {
                                curScore = NumberUtils.getIntValue(split[1]);
                            }
                            isFunPlaying = nextTime > 0;
                        } else if (split.length > 1) {
                            curScore = NumberUtils.getIntValue(split[1]);
                        }
                    }
                    startPlayingStatus(mRoomId, times, false, mMac);
                    // Checks whether the remaining coin timer shows that the machine is waiting on
                    // a repair request.
                    checkPushFixTime(remain);
                    mDanmuLayout.startGame();
                    // Auto push resumes only if no reward video is running for this user.
                    if (!isPushRewarding) {
                        mOperationPushLayout.setAutoPushState(true, 0);
                    }
                    checkFunPlayingRecharge(false);
                } else {
                    startGame();
                }
                break;
            case 3:
            case 5:   // 服务异常
                refreshBtnStartStatus(true, mRoomId, mMac);
                Toaster.toast(getString(R.string.doll_mpush_system_error));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GameLogoutEvent event) {
        Log.v(TAG, "GameLogoutEvent=====");
        // A logout pushed from elsewhere closes the screen and records a leave of type 2.
        exitRoom(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OptionMachineResultEvent optionResultEvent) {
        OptionResultEntity optionResultEntity = optionResultEvent.optionResultEntity;
        Log.v(TAG, "操作娃娃机结果事件监听 onEvent: " + optionResultEntity.toString());
        // Results for other rooms are dropped; result 9 is handled after the switch, outside this
        // filter.
        if (canContinue(optionResultEntity.getRoomId(), mMac)) {
            hideProgressDialog();
            if (mRoomType == ROOM_PUSH_COIN) {
                mOperationPushLayout.removeLoadingMsg();
            } else {
                mOperationLayout.removeLoadingMsg();
            }
            switch (optionResultEntity.getResult()) {
                // Failed catch: the room detail is refreshed, the start area is reset and the fail
                // dialog shown, then gameOver stops the timer and uploads network data. The button
                // reopens, the sound plays, any pending room change is applied, and recording
                // stops.
                case 0:    // 本次游戏失败
                    headerLayout.checkRefreshGrabTask();
                    UMStatisticsHelper.onEvent(mContext, "catch_room");
                    getRoomDetail(mRoomId, true);
                    controlAreaStatus();
                    onCatchDollFail();
                    gameOver();
                    refreshBtnStartStatus(true, optionResultEntity.getRoomId(), optionResultEntity.getMac());
                    MediaController.getInstance().playActionMusic(mContext, R.raw.catch_failed);
                    reFreshNewRoomState();
                    mPlayerLayout.stopRecord(mVideoId);
                    break;
                // Successful catch: the same order as a failure, except that the room detail is
                // not reloaded and the success dialog is shown.
                case 1:   // 本次游戏成功
                    headerLayout.checkRefreshGrabTask();
                    UMStatisticsHelper.onEvent(mContext, "catch_room");
                    controlAreaStatus();
                    onCatchSuccess();
                    gameOver();
                    refreshBtnStartStatus(true, optionResultEntity.getRoomId(), optionResultEntity.getMac());
                    MediaController.getInstance().playActionMusic(mContext, R.raw.catch_success);
                    reFreshNewRoomState();
                    mPlayerLayout.stopRecord(mVideoId);
                    break;
                // Round start. Scores are reset; pushers take the countdown and game id from the
                // result, and the game id is kept for matching the later deplane broadcast.
                case 2:   // 游戏开始
                    UMStatisticsHelper.onEvent(mContext, mRoomType == ROOM_SINGLE ? "start_room" : "pushcoins_start");
                    isForcibiling = false;
                    curScore = 0;
                    totalPoolScore = 0;
                    if (mRoomType == ROOM_PUSH_COIN) {  //推币机
                        isPushRewarding = false;
                        isAutoCoin = false;
                        mGameTimeLimit = optionResultEntity.getCountDown();
                        mGameId = (int) optionResultEntity.getGameId();
                        optDeplaneGameId = mGameId;
                        // The literal string "null" is treated as missing; otherwise the first
                        // expand field is the recording id.
                        if (!TextUtils.isEmpty(optionResultEntity.getExpand()) && !"null".equals(optionResultEntity.getExpand())) {
                            String[] expands = optionResultEntity.getExpand().split(Constans.BARRAGE_SPLITE_REGEX);
                            mVideoId = expands[0];
                        }
                        // Fun time bought while not in fun mode is applied at the start of this
                        // round.
                        if (!isFunPlaying && funPlayingTimeNext > 0) {
                            isFunPlaying = true;
                            funPlayingTime = funPlayingTimeNext;
                            funPlayingTimeNext = 0;
                        }
                        mOperationPushLayout.gameStart();
                        mDanmuLayout.startGame();
                        // Each start in a try room uses up the first experience card id.
                        if (roomTypeTry == ROOM_PUSH_COIN_TRY && !StringUtil.isEmpty(experienceCardIds)) {
                            int index = experienceCardIds.indexOf(",");
                            if (index >= 0) {
                                experienceCardIds = experienceCardIds.substring(index + 1);
                            } else {
                                experienceCardIds = "";
                            }
                            Log.e(TAG, "experienceCardIds=====" + experienceCardIds);
                        }
                        // Marks on the device that the user has played a pusher at least once.
                        if (!SPUtil.getBoolean(mContext, "SP_KEY_PUSH_PLAYED", false)) {
                            SPUtil.setBoolean(mContext, "SP_KEY_PUSH_PLAYED", true);
                        }
                    } else {  //娃娃机
                        // For claw rooms the mac field carries the grab id and the recording id as
                        // fields 0 and 1. Both are saved with the start time and limit in
                        // CommDollViewUtils and CommUtils so that startGame can resume the
                        // countdown after re-entry.
                        if (mRoomType == ROOM_SINGLE) {
                            mGrabId = optionResultEntity.getMac().split(Constans.BARRAGE_SPLITE_REGEX)[0];
                            mVideoId = optionResultEntity.getMac().split(Constans.BARRAGE_SPLITE_REGEX)[1];
                        }
                        CommDollViewUtils.saveGrabId = mGrabId;
                        CommDollViewUtils.saveStartTime = System.currentTimeMillis();
                        CommDollViewUtils.saveGameTime = mGameTimeLimit;
                        CommUtils.saveUserPlayState(mRoomId, mGrabId, mGameTimeLimit, CommDollViewUtils.saveStartTime);
                        MediaController.getInstance().playActionMusic(mContext, R.raw.ready_go);
                        // Screen recording starts only when UserUtils.getScreenRecord returns 2.
                        if (UserUtils.getScreenRecord(mContext) == 2) {
                            mPlayerLayout.startScreenRecord(mVideoId);

                        }
                    }
                    updateUserInfo();
                    twoGrabState = 0;
                    // Fun rounds count down funPlayingTime instead of the room limit.
                    startPlayingStatus(optionResultEntity.getRoomId(), isFunPlaying ? funPlayingTime : mGameTimeLimit, false, optionResultEntity.getMac());
                    break;
                case 3:
                case 12:   // 服务端异常
                    Toaster.toast(getString(R.string.net_server_error));
                    break;
                // The mac field carries the error text here; NVL falls back to the generic system
                // error when it is absent.
                case 4:   // 系统错误
                    controlAreaStatus();
                    Toaster.toast(ConvertUtil.NVL(optionResultEntity.getMac(), mContext.getString(R.string.doll_mpush_system_error)));
                    break;
                // Not enough coins. Claws first let the header show its advance-task dialog and
                // return if it does; otherwise the recharge dialog opens.
                case 5:   // 金币不足
                    if (mRoomType == ROOM_SINGLE) {  //娃娃机
                        if (headerLayout.checkShowPushTaskGetInAdvanceDialog()) {
                            return;
                        }
                        controlAreaStatus();
                        showRoomRechargeDlg(false, getString(R.string.room_coin_not_enough), "recharge_sourcePage_clawpop", false);
                        RechargeSourceBean.getInstance().onStateStart(24);
                    } else if (mRoomType == ROOM_PUSH_COIN) { //推币机金币不足
                        // In fun mode the fun recharge dialog replaces the normal path. Otherwise
                        // the recharge source depends on whether the user is mid-round, and the
                        // header's advance-task dialog can again take over.
                        if (isFunPlaying) {
                            mOperationPushLayout.showFunRechargeDlg();
                            break;
                        }
                        String source = isSelfGaming ? "recharge_sourcePage_ingdozerpop" : "recharge_sourcePage_dozerpop";
                        headerLayout.checkShowTaskGetInAdvanceGuide(isSelfGaming, true);
                        if (headerLayout.checkShowPushTaskGetInAdvanceDialog(true)) {
                            return;
                        }
                        showRoomRechargeDlg(isSelfGaming, getString(R.string.room_coin_not_enough), source, false);
                        RechargeSourceBean.getInstance().onStateStart(21);
                    }
                    break;
                // A busy machine shows the toast only for manual pushes; auto push stays quiet.
                case 11:   // 娃娃机繁忙
                    if (!isAutoCoin) {
                        Toaster.toast(R.string.room_push_coin_busy);
                    }
                    break;
                // Another player holds the machine; the current player info is fetched and the
                // button stays closed, unless this user is the one playing.
                case 6:   // 机器已有人在玩
                    if (!isSelfGaming) {
                        Toaster.toast(getString(R.string.doll_mpush_has_someone));
                        if (canContinue(optionResultEntity.getRoomId(), optionResultEntity.getMac())) {
                            getPlayingUserInfo(optionResultEntity.getRoomId(), optionResultEntity.getMac());
                            refreshBtnStartStatus(false, optionResultEntity.getRoomId(), optionResultEntity.getMac());
                        }
                    }
                    break;
                case 7:   // 用户被禁止
                    controlAreaStatus();
                    Toaster.toast(getString(R.string.server_user_forbidden));
                    updateUserInfo();
                    break;
                case 8:   // 当前房间限制玩家等级
                    Toaster.toast(R.string.room_user_level_less_tip);
                    controlAreaStatus();
                    break;
                // Coins accepted. Outside fun mode the balance is reduced locally at once: amount
                // minus num times the price, floored at 0. E.g. 500 - 3 * 20 = 440, and 30 - 2 *
                // 20 = -10 becomes 0. The server balance follows through updateUserInfo.
                case 10: // 投币成功
                    if (!isFunPlaying) {
                        int sumCoin = UserUtils.getUserAmount(mContext) - optionResultEntity.getNum() * mRoomAmount;
                        sumCoin = Math.max(sumCoin, 0);
                        UserUtils.setUserAmount(mContext, sumCoin);
                        mOperationPushLayout.setUserAmount(false, optionResultEntity.getNum() > 0);
                    }
                    updateUserInfo();
                    headerLayout.pushCoinSuccess(optionResultEntity.getNum() * mRoomAmount);
                    if (noEnoughCoinToPush()) {
                        headerLayout.checkShowTaskGetInAdvanceGuide(isSelfGaming);
                    }
                    // Each accepted push restarts the round timer at the full limit, except in fun
                    // mode or while waiting for the repair technician.
                    if (checkPushCoinResetCountDown() && !isFunPlaying) {
                        mCountDown = mGameTimeLimit;
                        mCommonHandler.removeMessages(WHAT_TIME_GAME_COUNT);
                        mCommonHandler.sendEmptyMessage(WHAT_TIME_GAME_COUNT);
                    }
                    if (isUiVisiable) {
                        MediaController.getInstance().playActionMusic(mContext, R.raw.add_coin);
                    }
                    break;
                // Restarts the countdown at the full room limit for non-fun rounds.
                case 13:
                    if (!isFunPlaying) {
                        startPlayingStatus(optionResultEntity.getRoomId(), mGameTimeLimit, false, optionResultEntity.getMac());
                    }
                    break;
                // Shows the first field of expand as a toast.
                case 14:
                    String expand = optionResultEntity.getExpand();
                    if (!StringUtil.isEmpty(expand)) {
                        String[] split3 = expand.split(Constans.BARRAGE_SPLITE_REGEX);
                        Toaster.toast(split3[0]);
                    }
                    break;
                case 20://娱玩记录查看中
                    Toaster.toast(R.string.fun_playing_looking_tip);
                    break;
                // Game end for pushers: the timer is stopped and every layout returns to the idle
                // state.
                case 15: // 游戏结束
                    if (mRoomType == ROOM_PUSH_COIN) { //推币机
                        isSelfGaming = false;
                        controlAreaStatus();
                        mCommonHandler.removeMessages(WHAT_TIME_GAME_COUNT);
                        mOperationPushLayout.gameOver();
                        mDanmuLayout.gameOver();
                        headerLayout.gameOver();
                        refreshBtnStartStatus(true, optionResultEntity.getRoomId(), optionResultEntity.getMac());
                    }
                    break;
                // Deplane. With five or more expand fields, field 1 == 1 means a catch, field 4 is
                // the remaining pool score, field 2 the fun reward and field 3 the
                // consecutive-play count.
                case 16: // 下机
                    String expand1 = optionResultEntity.getExpand();
                    boolean catchSuc = false;
                    if (!StringUtil.isEmpty(expand1)) {
                        String[] split = expand1.split(Constans.BARRAGE_SPLITE_REGEX);
                        if (split.length > 4) {
                            catchSuc = NumberUtils.getIntValue(split[1]) == 1;
                            totalPoolScore = NumberUtils.getIntValue(split[4]);     //剩余奖池积分
                            funPlayingDeplaneCoin = NumberUtils.getIntValue(split[2]);  // 娱玩中奖数量
                            funPlayingDeplaneKeep = NumberUtils.getIntValue(split[3]);  // 娱玩连续上机次数
                        }
                    }
                    // In the background the game id is zeroed, which suppresses the deplane dialog
                    // below.
                    if (!isUiVisiable) {
                        if (isSelfGaming) {
                            mGameId = 0;
                        }
                    }
                    // If this user had a repair request open, the finished game id is recorded for
                    // that request.
                    if (mDanmuLayout.mSelfCallFix) {    //报修成功
                        mDanmuLayout.addPushFixRecord(mGameId);
                    }
                    isSelfGaming = false;

                    isPushRewarding = false;
                    isAutoCoin = false;
                    gameOver();
                    mOperationPushLayout.gameOver();
                    mDanmuLayout.gameOver();
                    // The deplane dialog appears only when the screen is visible, a game id is
                    // known and the exit was not from the close button; otherwise only a catch
                    // produces a toast, with the keep count when it is positive.
                    if (isUiVisiable && (mGameId != 0) && !mClickClose) {
                        mGameId = 0;
                        deplane(catchSuc);
                    } else {
                        if (catchSuc) {
                            if (funPlayingDeplaneKeep > 0) {
                                Toaster.toast(
                                        mContext.getString(R.string.fun_playing_end_keep_dlg_content,
                                                "" + funPlayingDeplaneCoin,
                                                funPlayingDeplaneKeep));
                            } else {
                                Toaster.toast(
                                        mContext.getString(R.string.fun_playing_end_dlg_content,
                                                "" + funPlayingDeplaneCoin));
                            }
                        }
                    }
                    break;
                case 18:    //报修中提示
                    Toaster.toastCenterRound(R.string.push_fix_in_fix_toast);
                    break;
                case 19:
                    // Marks that the next first frame should be uploaded.
                    mShouldUploadFirstPic = true;
                    break;
            }
        }

        // Result 9 is read even for other room ids. Claw rooms treat it as a hold and reload the
        // player; pusher rooms reset and show the system error.
        if (9 == optionResultEntity.getResult()) {//这种情况需要重新获取玩家信息
            if (mRoomType == ROOM_SINGLE) {
                isForcibiling = true;
                getPlayingUserInfo(optionResultEntity.getRoomId(), optionResultEntity.getMac());
                refreshBtnStartStatus(false, optionResultEntity.getRoomId(), optionResultEntity.getMac());
            } else if (mRoomType == ROOM_PUSH_COIN) {
                controlAreaStatus();
                Toaster.toast(getString(R.string.doll_mpush_system_error));
            }
        }
    }

    public boolean hasWhatPushFixWaitMessage() {
        return mCommonHandler.hasMessages(WHAT_PUSH_FIX_WAIT);
    }

    /**
     * Any open exit notice is closed first, because the result dialog replaces it.
     */
    private void deplane(boolean catchSuc) {
        DialogUtils.hideCommonNoticeDialog();
        // Fun mode: with no catch and no saved score, play restarts immediately. Otherwise a 3
        // second dialog shows the reward, and both a tap and the timeout restart play.
        if (isFunPlaying) {  //娱玩下机，有奖励时显示弹窗，并开始倒计时游戏
            boolean haveReward = catchSuc || funPlayDeplaneScore > 0;
            if (!haveReward) {
                mOperationPushLayout.startPlay();
                return;
            }
            String coin = String.valueOf(catchSuc ? funPlayingDeplaneCoin : funPlayDeplaneScore);
            int keepPlay = catchSuc ? funPlayingDeplaneKeep : -1;
            CountdownDlgUtils.showPushSucDlg(mContext, 3, coin, totalPoolScore, isFunPlaying, keepPlay, null, new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    CountdownDlgUtils.reset();
                    mOperationPushLayout.startPlay();
                }
            }, new CountdownDlgUtils.DialogCallback() {
                @Override
                public void callback(int countTime) {
                    mOperationPushLayout.startPlay();
                }
            });
            return;
        }
        updateUserInfo();
        // Positive ends the session and shows the deplane state; negative, which is play again,
        // restarts play through the push layout.
        OnSingleClickListener positiveListener = new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                headerLayout.fillDeplaneUI();
                CountdownDlgUtils.reset();
                mOperationPushLayout.gameOver();
                headerLayout.gameOver();
            }
        };
        OnSingleClickListener negativeListener = new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BuriedPointUtils.dozer_again();
                mOperationPushLayout.startPlay();
                CountdownDlgUtils.reset();
            }
        };
        CountdownDlgUtils.reset();
        // A catch shows the fun reward with the keep count. Without a catch, a score of 0 plays
        // the fail sound and shows the fail dialog; any other score shows it with -1 as the keep
        // count.
        if (catchSuc) {
            CountdownDlgUtils.showPushSucDlg(mContext, DIALOG_CONTINUE_TIME, String.valueOf(funPlayingDeplaneCoin), totalPoolScore, false, funPlayingDeplaneKeep, positiveListener, negativeListener, null);
        } else {
            int catchScore = curScore;
            if (catchScore == 0) {
                MediaController.getInstance().playActionMusic(mContext, R.raw.out_coin_failed);
                CountdownDlgUtils.showPushFailDlg(mContext, DIALOG_CONTINUE_TIME, positiveListener, negativeListener);
            } else { //计算有分数
                CountdownDlgUtils.showPushSucDlg(mContext, DIALOG_CONTINUE_TIME, String.valueOf(catchScore), totalPoolScore, false, -1, positiveListener, negativeListener, null);
            }
        }
        // Set on the shared static dialog that was just shown, so collected coins are processed
        // once it closes by any route.
        CountdownDlgUtils.mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDanmuLayout.processGameOverCollectionCoin();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomNotifyEvent emitterEvent) {
        RoomNotifyEntity roomNotifyEntity = emitterEvent.roomNotifyEntity;
        Log.v(TAG, "房间广播事件监听 onEvent: " + roomNotifyEntity.toString());
        // Broadcasts handled for any room run first; the room filter applies only to the switch
        // below.
        doCoverMessage(roomNotifyEntity);
        if (canContinue(roomNotifyEntity.getRoomId(), roomNotifyEntity.getMac())) {
            switch (roomNotifyEntity.getType()) {
                case 1: {    // 本局结束
                    String macId = roomNotifyEntity.getMac();
                    // A round end that arrives within 1000 ms of the saved start time is ignored,
                    // so an end notice that arrives right after a new start cannot end it.
                    if ((System.currentTimeMillis() - CommDollViewUtils.saveStartTime) >= 1000) {
                        if (mRoomType == ROOM_SINGLE) {
                            isForcibiling = false;
                            isSelfGaming = false;
                            headerLayout.gameOver();
                            mDanmuLayout.gameOver();
                            mOperationLayout.gameOver();
                            reFreshNewRoomState();
                            if (isUiVisiable) {
                                MediaController.getInstance().playBGMMusic(mContext, R.raw.bgm_1);
                            }
                            refreshBtnStartStatus(true, mRoomId, macId);
                        } else if (mRoomType == ROOM_PUSH_COIN) {  //推币机
                            // The first message field is the game id that ended. It is applied
                            // only when it matches this user's own push game or no own game is
                            // recorded, which keeps another round's end from resetting this one.
                            int deplaneId = 0;
                            if (!StringUtil.isEmpty(roomNotifyEntity.getMessage())) {
                                String[] split = roomNotifyEntity.getMessage().split(Constans.BARRAGE_SPLITE_REGEX);
                                if (split.length > 0) {
                                    deplaneId = NumberUtils.getIntValue(split[0]);
                                }
                            }
                            if (optDeplaneGameId == 0 || deplaneId == optDeplaneGameId) {
                                isSelfGaming = false;
                                headerLayout.gameOver();
                                mDanmuLayout.gameOver();
                                isPushRewarding = false;
                                isAutoCoin = false;
                                optDeplaneGameId = 0;
                                updateUserInfo();
                                mOperationPushLayout.gameOver();
                                if (isUiVisiable) {
                                    MediaController.getInstance().playBGMMusic(mContext, R.raw.bgm_coin);
                                }
                                refreshBtnStartStatus(true, mRoomId, macId);
                            }
                        }
                    }
                    break;
                }
                // Hold started. If the first field is this user's id, the own hold dialog counts
                // down mForcibilyTime. Otherwise another player is holding, so the header shows it
                // and the start button closes.
                case 21: {
                    String msg = roomNotifyEntity.getMessage();
                    if (!StringUtil.isEmpty(msg)) {
                        String userId = msg.split(Constans.BARRAGE_SPLITE_REGEX)[0];
                        if (TextUtils.equals(UserUtils.getUserId(mContext), userId)) {
                            isForcibiling = true;
                            isForceRechargeWating = false;
                            CountdownDlgUtils.setStartForceDlg(mForcibilyTime);
                            RechargeSourceBean.getInstance().onStateStart(25);
                            break;
                        }
                        isForcibiling = true;
                        headerLayout.tvPlayingUserStatus(true);
                        refreshBtnStartStatus(false, mRoomId, mMac);
                    }
                    break;
                }
                case 47: {
                    String msg = roomNotifyEntity.getMessage();
                    if (!StringUtil.isEmpty(msg)) {
                        String[] tag = msg.split(Constans.BARRAGE_SPLITE_REGEX);
                        // Barrage messages need at least four fields; the fourth is the nickname.
                        if (tag.length >= 4) {
                            String nickname = tag[3];
                            mDanmuLayout.operationBarrage(nickname);
                        }
                    }
                    break;
                }
                // Another player started, so the hold flag is cleared and, unless this user is
                // playing, the player info is reloaded and the button closed.
                case 2:
                    isForcibiling = false;
                    if (!isSelfGaming) {
                        getPlayingUserInfo(mRoomId, roomNotifyEntity.getMac());
                        refreshBtnStartStatus(false, mRoomId, roomNotifyEntity.getMac());
                    }
                    break;
                case 48: { // 抓失败
                    String message1 = roomNotifyEntity.getMessage();
                    if (!StringUtil.isEmpty(message1)) {
                        String[] tag1 = message1.split(Constans.BARRAGE_SPLITE_REGEX);
                        if (tag1.length >= 4) {
                            String name = tag1[3];
                            mDanmuLayout.catchFailedBarrage(name);
                        }
                    }
                    break;
                }
                case 26: { // 换房
                    String message = roomNotifyEntity.getMessage();
                    if (!StringUtil.isEmpty(message) && mRoomType == ROOM_SINGLE) {
                        String[] tag = message.split(Constans.BARRAGE_SPLITE_REGEX);
                        newRoomId = Integer.parseInt(tag[0]);
                        if (newRoomId != mRoomId) {
                            roomDetail(mContext, "" + newRoomId, mRoomType);
                            // The switch happens when the room detail returns if the player is
                            // waiting to recharge, holding, or not playing. While the player is in
                            // a normal game it is deferred to the catch result, which calls
                            // reFreshNewRoomState.
                            // The offline toast is shown now only when nobody is playing or
                            // holding. Otherwise shouldToastRoomChange defers it to the "play
                            // again" button after a hold recharge.
                            if (!isForceRechargeWating && !isForcibiling && !isSelfGaming) {
                                shouldToastRoomChange = false;
                                Toaster.toast(getString(R.string.doll_mpush_goods_offline));
                            } else {
                                shouldToastRoomChange = true;
                            }
                        }
                    }
                    break;
                }
                case 20: // 文字消息 code 20
                    mDanmuLayout.chatBarrage(roomNotifyEntity.getMessage());
                    break;
                case 19:  //用户进入房间动画
                    mDanmuLayout.onUserInRoomAnim(roomNotifyEntity.getMessage());
                    // Level 2 pusher rooms also feed the entering user into the push layout,
                    // together with whether this user has an open repair request.
                    if (roomLevel == 2 && mRoomType == ROOM_PUSH_COIN) {
                        mOperationPushLayout.startInRoomState(roomNotifyEntity.getMessage(), mDanmuLayout.mSelfCallFix);
                    }
                    break;
                // Machine reported broken: the first field is an int id for the error view,
                // pushing is blocked and auto push stops.
                case 103://推币机修复中广播
                    if (mRoomType == ROOM_PUSH_COIN) {
                        String nickName = roomNotifyEntity.getMessage();
                        mDanmuLayout.showMachineInError(Integer.parseInt(nickName.split(Constans.BARRAGE_SPLITE_REGEX)[0]));
                        mOperationPushLayout.setPushFix(true);
                        isPushFix = true;
                        mOperationPushLayout.setAutoPushState(false,1);
                    }
                    break;
                case 102://推币机工程师到来广播
                    if (mRoomType == ROOM_PUSH_COIN) {
                        mDanmuLayout.showFixerComing();
                        // Technician on the way. If this user is playing and the repair wait is
                        // still pending, the normal countdown resumes through setTimeCount(false,
                        // 0).
                        if (isSelfGaming && hasWhatPushFixWaitMessage()) {
                            setTimeCount(false, 0);
                        }
                    }
                    break;
                // Repair finished: the push info is reloaded, a message addressed to this user is
                // shown, and auto push resumes.
                case 101://推币机修复结束广播
                    if (mRoomType == ROOM_PUSH_COIN) {
                        pushCoinInfo(false);
                        mDanmuLayout.showInFix(false,true);
                        checkSendSystemMessage(roomNotifyEntity.getMessage());
                        mOperationPushLayout.setPushFix(false);
                        isPushFix = false;
                        mOperationPushLayout.setAutoPushState(true,1);
                    }
                    break;
                case 100:    //购买Boss包机成功广播
                    if (mRoomType == ROOM_PUSH_COIN) {
                        pushCoinInfo(false);
                    }
                    break;
                // Score update with at least three fields: field 1 is the new score and field 2
                // the player's user id. A five-step coin animation always runs, and only the
                // player's own client resets the countdown and plays the sound.
                case 99: {
                    String event_message = roomNotifyEntity.getMessage();
                    if (!StringUtil.isEmpty(event_message)) {
                        String[] dataArr = event_message.split(Constans.BARRAGE_SPLITE_REGEX);
                        if (dataArr.length >= 3) {
                            curScore = NumberUtils.getIntValue(dataArr[1]);
                            coinAnimIndex = 5;
                            mCommonHandler.sendEmptyMessage(WHAT_ADD_COIN_ANIM);
                            String userId = dataArr[2];
                            if (userId.equals(UserUtils.getUserId(mContext))) {
                                isSelfGaming = true;
                                if (checkPushCoinResetCountDown() && !isFunPlaying) {
                                    mCountDown = mGameTimeLimit;
                                    mCommonHandler.removeMessages(WHAT_TIME_GAME_COUNT);
                                    mCommonHandler.sendEmptyMessage(WHAT_TIME_GAME_COUNT);
                                }
                                if (isUiVisiable) {
                                    MediaController.getInstance().playActionMediaMusic(mContext, R.raw.out_coin_success);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    // 不受房间过滤的广播
    private void doCoverMessage(RoomNotifyEntity roomNotifyEntity) {
        // Reward and pool broadcasts are applied whatever room they name.
        switch (roomNotifyEntity.getType()) {
            case 22: // 抓中
                mDanmuLayout.catchSuccessBarrage(roomNotifyEntity.getMessage());
                break;
            case 39:    //中奖视频
                // Unless isInApply is true, the reward is shown in the header, barrage and push
                // layout. When it is this user's own reward, auto push pauses until the matching
                // end broadcast.
                if (!UserUtils.isInApply(mContext)) {
                    int pushReward_roomId = roomNotifyEntity.getRoomId();
                    String message3 = roomNotifyEntity.getMessage();
                    if (isSelfGaming && pushReward_roomId == mRoomId) {
                        headerLayout.pushReward();
                    }
                    headerLayout.onOnlinePushRewardChange(true, pushReward_roomId, message3);
                    mDanmuLayout.pushRewardBarrage(message3);
                    mOperationPushLayout.startLinkReward(message3, true);
                }
                if (CommDollViewUtils.isMyPushReward(roomNotifyEntity.getMessage(), true)) {
                    isPushRewarding = true;
                    mOperationPushLayout.setAutoPushState(false, 0);
                }
                break;
            case 40:    //本次直播内容结束
                headerLayout.onOnlinePushRewardChange(false, roomNotifyEntity.getRoomId(), null);
                // Auto push resumes only for the player in the room that the broadcast names.
                if (isSelfGaming && mRoomId == roomNotifyEntity.getRoomId()) {
                    isPushRewarding = false;
                    mOperationPushLayout.setAutoPushState(true, 0);
                }
                break;
            case 104:    //通知公池与中奖金额
                mDanmuLayout.pushPoolRewardMsg(roomNotifyEntity.getMessage());
                break;
            case 105:    //本次红包直播内容结束
                mOperationPushLayout.startLinkReward(roomNotifyEntity.getMessage(), false);
                if (CommDollViewUtils.isMyPushReward(roomNotifyEntity.getMessage(), false)) {
                    isPushRewarding = false;
                    mOperationPushLayout.setAutoPushState(true, 0);
                }
                break;
        }
        // Online rooms pass every broadcast, of any type, to the online header.
        if (roomTypeTry == ROOM_PUSH_COIN_ONLINE) {
            headerLayout.onOnlinePushHeaderChange(roomNotifyEntity);
        }
    }

    private void startGame() {
        int startCountDown;
        boolean hasCatch;
        // Resumes a claw round from the saved start time. E.g. a 40 s limit started 15 s ago gives
        // 25 s and a resume toast; one started 50 s ago gives -10, clamped to 0.
        if (!StringUtil.isEmpty(CommDollViewUtils.saveGrabId)) {  //本地缓存有游戏没结束
            mGrabId = CommDollViewUtils.saveGrabId;
            int countDown = CommDollViewUtils.saveGameTime - (int) ((System.currentTimeMillis() - CommDollViewUtils.saveStartTime) / 1000);
            if (countDown >= 0) {
                startCountDown = countDown;
                Toaster.toast(R.string.room_start_continue);
            } else {
                startCountDown = 0;
            }
            if (roomTypeTwoGrab == ROOM_WAWA_CATCH_TWO) {
                twoGrabState = CommDollViewUtils.twoGrabState;
            }
        } else {
            startCountDown = 0;
        }

        // The local flag hides the field. It is true when no time is left, or in a two-grab room
        // whose state is still -1.
        hasCatch = startCountDown == 0;
        if (roomTypeTwoGrab == ROOM_WAWA_CATCH_TWO && twoGrabState == -1) {
            hasCatch = true;
        }
        startPlayingStatus(mRoomId, startCountDown, hasCatch, mMac);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomExtendEvent emitterEvent) {
        RoomExtendResultEntity roomExtendResultEntity = emitterEvent.roomExtendResultEntity;
        Log.v(TAG, "房间扩展结果事件监听 onEvent: " + roomExtendResultEntity.toString());
        // Result 2 ends a hold and clears the pending dialog message.
        switch (roomExtendResultEntity.getResult()) {
            case 1:
                Toaster.toast(getString(R.string.doll_mpush_system_error));
                break;
            case 2:
                isForcibiling = false;
                removeDialogMsg();
                break;
        }
    }

    private void getPlayingUserInfo(final int roomId, final String mac) {
        if (canContinue(roomId, mac)) {
            // The arguments only gate the call; the request uses the current room fields. The
            // response also sets the hold permission and length used after a failed catch.
            GrabDollApi.getPlayingUserInfo(mContext, mRoomId, mRoomType, mMac, new GrabDollApi.GrabDollCallback() {
                @Override
                public void onSuccess(String result) {
                    PlayingUserInfoEntity entity = new Gson().fromJson(result, PlayingUserInfoEntity.class);
                    canForcibily = entity.data.canHoldRoom;
                    mForcibilyTime = entity.data.holdSecond;
                    mPlayingUserId = entity.data.userId;
                    mPlayingTotalAmount = entity.data.totalMoney;
                    mPlayingUserName = entity.data.nickName;
                    headerLayout.setPlayingUserInfo(entity.data.userLevel, entity.data.effectClosed, entity.data.portrait, entity.data.photo, mPlayingUserName, mPlayingUserId);
                }
            });
        }
    }

    /**
     * Only the room id decides the match, and any room type other than the two playable ones
     * always returns false.
     */
    public boolean canContinue(int roomId, String mac) {//消息属于当前房间时返回true
        boolean back = false;
        if (mRoomType == ROOM_SINGLE || mRoomType == ROOM_PUSH_COIN) {
            back = roomId == mRoomId;

        }
        return back;
    }

    /**
     * Updates the button of whichever operation layout matches the room type, and only for the
     * current room.
     */
    private void refreshBtnStartStatus(boolean isOpen, int roomId, String mac) {
        if (canContinue(roomId, mac)) {
            if (mRoomType == ROOM_PUSH_COIN) {
                mOperationPushLayout.refreshBtnStartStatus(isOpen);
            } else {
                mOperationLayout.refreshBtnStartStatus(isOpen);
            }
        }
    }

    public OperationPushLayout getOperationPushLayout() {
        return mOperationPushLayout;
    }

    // 换房后切换到新房间
    private void reFreshNewRoomState() {
        // Applies a pending room change by switching the stream when its id differs and then
        // logging into the new room.
        if (mRoomId != newRoomId && newRoomId > 0) {
            mRoomId = newRoomId;
            if (!StringUtil.isEmpty(mZegoRoomId) && !mZegoRoomId.equals(newZegoRoomId)) {
                mZegoRoomId = newZegoRoomId;
                mPlayerLayout.startPlayStream(mZegoRoomId, true);
            }
            inOrOutRoom(RoomOptionEnum.OPTION_LOGIN.cmd);
        }
    }

    /**
     * Enters the playing state. It resets the network stats, then removes any queued tick before
     * sending one so that exactly one countdown chain runs from remainTime.
     */
    private void startPlayingStatus(int roomId, int remainTime, boolean hasCatch, String mac) {
        isSelfGaming = true;
        updateUserInfo();
        getPlayingUserInfo(roomId, mac);
        setNetworkInfoBean();
        this.hasCatch = hasCatch;
        if (mRoomType == ROOM_PUSH_COIN) {
            hasSendDeplaneMsg = false;
            mOperationPushLayout.startPlayingStatus(remainTime);
        } else {
            mOperationLayout.startPlayingStatus(remainTime, hasCatch);
        }
        mDanmuLayout.startPlayingStatus();
        headerLayout.startPlayingStatus(remainTime);
        mCountDown = remainTime;
        mCommonHandler.removeMessages(WHAT_TIME_GAME_COUNT);
        mCommonHandler.sendEmptyMessage(WHAT_TIME_GAME_COUNT);
    }

    private void setNetworkInfoBean() {
        // Sentinels of -1 make any real reading larger, and worstNetSpeed -1 means no sample yet.
        networkInfoBean.packetLoss = -1;
        networkInfoBean.videoIdA = "";
        networkInfoBean.videoIdB = "";
        networkInfoBean.videoStatusA = -1;
        networkInfoBean.videoStatusB = -1;
        networkInfoBean.worstNetSpeed = -1;
        networkInfoBean.avgNetSpeed = "";
        networkInfoBean.sumAvgCount = 0;
        networkInfoBean.sumAvgSpeed = 0;
    }

    public boolean inFix() {
        return mDanmuLayout.inFix();
    }

    @SuppressLint("HandlerLeak")
    private class CommonHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the screen starts finishing are dropped, because the
            // views may already be released.
            if (mContext == null || isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Polls the head count, then queues itself again in 5 s, until the screen
                // finishes.
                case WHAT_ROOM_HUMENS:
                    headerLayout.getRoomHumens(mRoomId);
                    sendCommonMessage(this, WHAT_ROOM_HUMENS, 5000);
                    break;
                case WHAT_CHECK_LONG_LOADING:
                    inRoomInit();
                    break;
                // The object is the ping line posted by the ping thread.
                case WHAT_CHECK_NET:
                    String packetInfo = msg.obj != null ? msg.obj.toString() : null;
                    int nestState = getNestState(packetInfo);
                    headerLayout.setNetState(nestState);
                    break;
                case WHAT_PUSH_COIN_OFTEN:
                    mOperationPushLayout.setPushCoinOftenView(false);
                    isPushCoinOften = false;
                    break;
                // Shows the time and then decrements it; e.g. 3 shows 3, 2, 1, 0. At -1 the start
                // button is refreshed for a user who is not playing, open only when playState is
                // 0.
                case WHAT_TIME_BOSS_CHARTER:    //Boss包机计时
                    if (bossCharterTime >= 0) {
                        headerLayout.setBossCharterTime(bossCharterTime, mOperationPushLayout.playState);
                        bossCharterTime--;
                        sendCommonMessage(this, WHAT_TIME_BOSS_CHARTER, 1000);
                    } else {
                        if (!isSelfGaming) {
                            mOperationPushLayout.refreshBtnStartStatus(mOperationPushLayout.playState == 0);
                        }
                    }
                    break;
                // Each tick shows mCountDown and then decrements it. For pushers, reaching 0 sends
                // the deplane message once and logs the timeout. E.g. 2 shows 2, 1, 0, and the
                // tick at -1 ends the round on the operation layout.
                case WHAT_TIME_GAME_COUNT:  //游戏计时
                    if (mCountDown >= 0) {
                        headerLayout.setTimeCount(mCountDown);
                        if (mRoomType == ROOM_PUSH_COIN) {
                            if (mCountDown == 0) {
                                hasSendDeplaneMsg = true;
                                isFunPlaying = false;
                                mOperationPushLayout.sendPushDeplaneMsg();
                                logTimeOut();
                            }
                            mOperationPushLayout.setTimeCount(mCountDown);
                            mDanmuLayout.setTimeCount(mCountDown);
                        }
                        mCountDown--;
                        mCommonHandler.sendEmptyMessageDelayed(WHAT_TIME_GAME_COUNT, 1000);
                    } else {
                        headerLayout.setTimeCount(mCountDown);
                        if (mRoomType == ROOM_PUSH_COIN) {
                            mOperationPushLayout.gameOver();
                        } else {
                            mOperationLayout.onCountTimeOver();
                        }
                    }
                    break;
                // The repair wait has run out: the pusher round returns to the normal countdown.
                case WHAT_PUSH_FIX_WAIT:  //报修等待结束
                    isPushFix = false;
                    if (isSelfGaming) {
                        mDanmuLayout.toastPushFixTimeOut(false);
                        setTimeCount(false, 0);
                        mOperationPushLayout.setPushFix(isPushFix);
                    }
                    break;
                // Runs 1 s after checkFunPlayingRecharge(true).
                case WHAT_PUSH_FUN_PLAYING_LOADING:
                    hideProgressDialog();
                    onFunPlayingRechargeSuc();
                    break;
                // Steps the coin animation down to 1, 60 ms apart.
                case WHAT_ADD_COIN_ANIM:
                    if (coinAnimIndex > 0) {
                        headerLayout.addCoinAnim(coinAnimIndex, curScore);
                        coinAnimIndex--;
                        mCommonHandler.sendEmptyMessageDelayed(WHAT_ADD_COIN_ANIM, 60);
                    }
                    break;
            }
        }
    }

    /**
     * Takes the first space-separated token after the last "/" as the loss percentage; e.g.
     * "1.2/3.4/35 x" gives 35. Stream 0 or 1 with loss below 50 returns 0, stream up to 2 with
     * loss below 100 returns 1, and anything else returns 2.
     */
    private int getNestState(String packetInfo) {
        String lossStr = "0";
        double lossLevel = 0;   // loss
        if (!StringUtil.isEmpty(packetInfo)) {
            int index = packetInfo.lastIndexOf("/");
            String temp = packetInfo.substring(index + 1);
            String[] numberArr = temp.split(" ");
            lossStr = numberArr[0];
            lossLevel = NumberUtils.getDouble(lossStr);
        }
        if (currentSteamSate <= 1 && lossLevel >= 0 && lossLevel < 50) {
            return 0;
        } else if (currentSteamSate <= 2 && lossLevel >= 0 && lossLevel < 100) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * 点击叉号退出
     **/
    public void goBack() {
        goBack(false);
    }

    /**
     * Scene 30 tells the notice dialog which exit context it is in. During the user's own game an
     * open repair request takes priority; otherwise a confirm dialog appears. Its wording depends
     * on pusher, try room and fun mode.
     */
    public void goBack(final boolean isClickClick) {
        mSceneBean.sceneEnum = 30;
        if (isSelfGaming) {
            if (mRoomType == ROOM_PUSH_COIN) {
                mClickClose = isClickClick;
            }
            if (showCallFixBackTipDialog(true)) return;
            if (mRoomType == ROOM_PUSH_COIN) {
                mClickClose = isClickClick;
                if (roomTypeTry == ROOM_PUSH_COIN_TRY) {
                    mSceneBean.noticeContent = getString(R.string.push_exitroom_try_content_tip);
                } else {
                    mSceneBean.noticeContent = getString(isFunPlaying ? R.string.fun_playing_exit_content : R.string.push_exitroom_tip);
                }
            } else {
                mSceneBean.noticeContent = getString(R.string.doll_exitroom_tip);
            }
            mSceneBean.positiveText = getString(
                    mRoomType == ROOM_PUSH_COIN ? R.string.continue_play : R.string.common_confirm);
            mSceneBean.negativeText = mRoomType == ROOM_PUSH_COIN
                    ? getString(isFunPlaying ? R.string.fun_playing_exit_neg : R.string.push_deplane)
                    : getString(R.string.common_cancel);
            // For claws the positive button ends and exits, while negative only closes the dialog.
            // For pushers the positive button keeps playing, while negative ends the game and
            // exits.
            DialogUtils.showCommonNoticeDialog(mContext, mSceneBean, new DialogUtils.DialogNoticeCallback() {
                @Override
                public void positive() {
                    if (mRoomType == ROOM_SINGLE) {
                        mPlayerLayout.stopRecord(mVideoId);
                        gameOver();
                        exitRoom(false);
                    } else {
                        UMStatisticsHelper.onEvent(mContext, "pushcoins_continue");
                    }
                }

                @Override
                public void negative() {
                    if (mRoomType == ROOM_PUSH_COIN) { //推币机
                        gameOver();
                        if (isFunPlaying) {
                            UMStatisticsHelper.onEvent(mContext, "dozer_allplay_quit");
                        }
                        exitRoom(false);
                    }
                }
            });
        } else {
            // With no game running, only an open repair request can stop the exit.
            if (showCallFixBackTipDialog(false)) return;
            exitRoom(false);
        }
    }

    /**
     * Shown only while this user's repair request is open. Positive leaves the user in the room;
     * negative ends any game and exits.
     */
    private boolean showCallFixBackTipDialog(final boolean isGame) {
        if (mRoomType == ROOM_PUSH_COIN) {  //报修中,返回需要弹框二次确认
            if (mDanmuLayout.mSelfCallFix) {
                Dialog dlg = new CommonDialog.Builder(mContext)
                        .setTitle(mContext.getString(R.string.common_tip))
                        .setMessageColor(ContextCompat.getColor(mContext, R.color.home_bg))
                        .setTitleColor(ContextCompat.getColor(mContext, R.color.home_bg))
                        .setMessage(mContext.getString(R.string.push_fix_dialog_tip_back_room))
                        .setPositiveButton(
                                mContext.getString(R.string.push_fix_dialog_tip_back_pos),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }
                        )
                        .setNegativeButton(
                                mContext.getString(R.string.push_fix_dialog_tip_back_neg),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (isGame) {
                                            gameOver();
                                        }
                                        exitRoom(false);
                                    }
                                }).create();
                dlg.show();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "onResume =========");
        isUiVisiable = true;
        mPlayerLayout.onResume();
        // Checks run only once the room is live: a fun recharge done elsewhere is picked up after
        // a 1 s wait, and the balance and VIP view are refreshed.
        if (isVideoComplete) {
            checkFunPlayingRecharge(true);
            updateUserInfo();
            mDanmuLayout.onVIPLevelChangeEvent();
            MediaController.getInstance().resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops traffic sampling and pauses the music while the screen is hidden.
        isUiVisiable = false;
        mPlayerLayout.onPause();
        TrafficUtil.onStop();
        MediaController.getInstance().pause();
        Log.v(TAG, "onPause =========");
    }

    @Override
    public void finish() {
        // Music is released on every finish path, not only through exitRoom.
        MediaController.getInstance().stop();
        MediaController.getInstance().destroy();
        super.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MediaController.getInstance().stop();
        Log.v(TAG, "onStop =========");
    }

    private void gameOver() {
        // Stops the countdown only when it is still running, so a finished timer is left alone.
        // Claw rooms also upload the network stats for the grab id.
        if (mCountDown > 0) {
            mCountDown = 0;
            mCommonHandler.removeMessages(WHAT_TIME_GAME_COUNT);
        }
        TrafficUtil.onStop();
        if (mRoomType != ROOM_PUSH_COIN) {
            GrabDollApi.uploadNetworkInfo(mGrabId, networkInfoBean, mVideoType == VIDEO_PANO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 换房后获取新房间信息
     */
    public void roomDetail(Context context, String roomId, int gameType) {
        // The linked map keeps parameters in insertion order before ApiConfig.getParamMap builds
        // the request.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("userId", UserUtils.getUserId(context));
        param.put("roomId", roomId);
        param.put("gameType", String.valueOf(gameType));
        Map<String, String> requestParams = ApiConfig.getParamMap(context, param);
        HttpFactory.getHttpApi().roomInfo(requestParams).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers()).subscribe(new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String result) {
                RoomDetailEntity entity = new Gson().fromJson(result, RoomDetailEntity.class);
                // Any failure, such as a non-numeric amount, stops the remaining assignments and
                // keeps the old values for them.
                try {
                    newZegoRoomId = entity.data.zegoRoomId;
                    mRoomType = entity.data.roomType;
                    mMachineId = entity.data.machineId;
                    mRoomAmount = Integer.parseInt(entity.data.amount);
                    mMac = entity.data.mac;
                    mGameTimeLimit = entity.data.timeLimit;
                    mGoodsType = entity.data.goodsType;
                    mRoomThumb = entity.data.thumb;
                    mRoomName = entity.data.name;
                    mRoomStatus = entity.data.status;
                    graspType = entity.data.graspType;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The switch happens now when the user is holding, waiting to recharge or not
                // playing; during a normal game it waits for the catch result.
                if (isForceRechargeWating || isForcibiling || !isSelfGaming) {
                    reFreshNewRoomState();
                }
                getRoomDetail(newRoomId, false);
                headerLayout.getRoomHumens(newRoomId);
            }
        });
    }

    //获取房间详情更换房间图
    private void getRoomDetail(final int roomId, final boolean needCheckNew) {
        // Every room type other than pusher is requested as ROOM_SINGLE.
        int roomType = mRoomType == ROOM_PUSH_COIN ? ROOM_PUSH_COIN : ROOM_SINGLE;
        GrabDollApi.getRoomDetail(mContext, roomType, roomId, mRoomStatus, new GrabDollApi.GrabDollCallback2() {
            @Override
            public void onSuccess(String result) {
                RoomDetailEntity entity = new Gson().fromJson(result, RoomDetailEntity.class);
                if (entity != null) {
                    // Stores the detail used by the hold dialog and the success text, and takes
                    // the Pano token here as well.
                    mRoomDetailEntity = entity.data;
                    joystickSwitch = mRoomDetailEntity.joystickSwitch;
                    if (mVideoType == VIDEO_PANO) {
                        panoToken = entity.data.videoToken;
                    }
                    mOperationLayout.disPlayRoomPic(mRoomDetailEntity.bonusPoint);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the sub-layouts and dialogs, drops every queued handler message, unregisters
        // from EventBus and clears the static callbacks before the base class tears down.
        headerLayout.onDestroy();
        mPlayerLayout.onDestroy();
        mDanmuLayout.onDestroy();
        mOperationLayout.onDestroy();
        mOperationPushLayout.onDestroy();
        CountdownDlgUtils.onDestroy();
        mCommonHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);

        TrafficUtil.setTrafficStatsListener(null);
        ZegoLiveUtils.setVideoQualityCallback(null);
        isSelfGaming = false;
        super.onDestroy();
    }

    private void sendCommonMessage(CommonHandler handler, int what, long delayMillis) {
        Message message = Message.obtain();
        message.what = what;
        handler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * Clears the dialog wait flag and its pending message together.
     */
    private void removeDialogMsg() {
        isDialogWaiting = false;
        mCommonHandler.removeMessages(WHAT_DIALOG);
    }

    /**
     * 房间充值回调 兑换成功
     */
    @Override
    public void exchangeSuccess(int resId) {
        // Redeem success closes the recharge dialog and refreshes the balance once the success
        // dialog closes.
        if (roomChargeDlg != null && roomChargeDlg.isShowing()) {
            roomChargeDlg.dismiss();
        }
        RechargeDlgUtils.showRechargeSucDlg(mContext, resId, false, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateUserInfo();
            }
        });
    }

    /**
     * 房间充值回调 充值成功
     */
    @Override
    public void rechargeSuccess(String amout, String money, String currency, int type, final int items) {
        isRechargeSuccess = true;
        checkHideTaskGetInAdvanceGuide();
        // A recorded recharge amount of 0 triggers a full user info reload.
        if (UserUtils.getUserRechargeAmount(this) == 0) {
            UserServerAPI.getUserInfo(this, null);
        }
        // Hold recharge: the dialog's remaining seconds are read before reset clears them. Only
        // when time remains, a success dialog offers later (end hold and round), again (play
        // unless the room changed) or timeout (end hold).
        if (isForceCharge) {
            final int countTime = CountdownDlgUtils.countTime;
            CountdownDlgUtils.reset();
            if (countTime > 0) {
                CountdownDlgUtils.showForceChargeSuc(mContext, countTime, new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        BuriedPointUtils.claw_holdpop_su_later();
                        updateUserInfo(true);
                        CountdownDlgUtils.reset();
                        finishForcibily();
                        gameOver();
                        headerLayout.gameOver();
                        mOperationLayout.gameOver();
                    }
                }, new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        BuriedPointUtils.claw_holdpop_su_again();
                        updateUserInfo(true);
                        CountdownDlgUtils.reset();
                        if (shouldToastRoomChange) {
                            shouldToastRoomChange = false;
                            Toaster.toast(getString(R.string.doll_mpush_goods_offline));
                        } else {
                            mOperationLayout.startPlay();
                        }
                    }
                }, new CountdownDlgUtils.DialogCallback() {
                    @Override
                    public void callback(int countTime) {
                        finishForcibily();
                        CountdownDlgUtils.reset();
                        gameOver();
                        headerLayout.gameOver();
                        mOperationLayout.gameOver();
                    }
                });
            }
        } else {
            // A normal recharge closes the recharge dialog, and the success dialog refreshes the
            // balance and player header when it closes.
            if (roomChargeDlg != null && roomChargeDlg.isShowing()) {
                roomChargeDlg.dismiss();
            }
            RechargeDlgUtils.showRechargeSucDlg(mContext, items, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    updateUserInfo(true);
                }
            });
        }
    }

    public void checkShowPushTaskGetInAdvanceGuide() {
        headerLayout.checkShowTaskGetInAdvanceGuide(isSelfGaming);
    }

    public void checkHideTaskGetInAdvanceGuide() {
        headerLayout.checkHideTaskGetInAdvanceGuide();
    }

    public boolean noEnoughCoinToPush() {
        return noEnoughCoinToPush(false);
    }

    /**
     * Pushers ask the push layout, which also counts the header's multi-push state; claws ask
     * whether the balance covers one play.
     */
    public boolean noEnoughCoinToPush(boolean isCountTime) {
        return isCoinPusher() ? mOperationPushLayout.noEnoughCoinToPush(isCountTime || headerLayout.checkMultiCount()) : mOperationLayout.noEnoughToPlay();
    }

    public boolean isCoinPusher() {
        return mRoomType == GrabDollDetailActivity.ROOM_PUSH_COIN;
    }

    public boolean checkMultiCount() {
        return headerLayout.checkMultiCount();
    }

    public boolean checkShowPushTaskGetInAdvanceDialog() {
        return headerLayout.checkShowPushTaskGetInAdvanceDialog();
    }

    @Override
    public void rechargeFail() {

    }

    @Override
    public void showToast(String msg) {
        Toaster.toast(msg);
    }

    /**
     * Three icons fly the same path at 0, 50 and 100 ms, and the balance is reloaded under a
     * progress dialog. Fun play shows no animation.
     */
    public void showGetTaskRewardAnim(int icon_item, boolean isCoin) {
        if (isFunPlaying) {  //娱玩不显示任务完成动画
            return;
        }
        int[] fromLocation = new int[2];
        int[] fromHeadLocation = new int[2];
        final int[] toLocation = new int[2];
        headerLayout.getTaskView().getLocationOnScreen(fromLocation);
        final View amountView = mOperationPushLayout.getAmountView(isCoin);
        amountView.getLocationOnScreen(toLocation);
        headerLayout.mImgTaskGet.getLocationInWindow(fromHeadLocation);
        startGetReawrdAnim(fromHeadLocation, toLocation, amountView, isCoin);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startGetReawrdAnim(fromHeadLocation, toLocation, amountView, isCoin);
            }
        }, 50);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startGetReawrdAnim(fromHeadLocation, toLocation, amountView, isCoin);
            }
        }, 100);
        showProgressDialog();
        updateUserInfo(true);
    }


    /**
     * The icon starts below the header task icon, and the horizontal move ends centred on the
     * amount view: to[0] - size/2 - from[0] + width/2. E.g. 600 - 15 - 100 + 50 = 535 px. It is
     * added to the content view and removed when the animation ends.
     */
    public void startGetReawrdAnim(int[] from, int[] to, View amountView, final boolean isCoin) {
        final ImageView img = new ImageView(mContext);
        img.setImageResource(isCoin ? R.drawable.integral : R.drawable.coin_amount);
        final int mAnimViewSize = DensityUtils.dp2px(15);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mAnimViewSize, mAnimViewSize);

        int fromTopMargin = from[1] + headerLayout.mImgTaskGet.getHeight();
        int fromLeftMargin = from[0];
        layoutParams.topMargin = fromTopMargin;
        layoutParams.leftMargin = fromLeftMargin;
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        decorView.addView(img, layoutParams);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(img, "translationX", 0f, to[0] - mAnimViewSize / 2 - fromLeftMargin + amountView.getWidth() / 2);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(img, "translationY", 0f, to[1] - fromTopMargin);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY);
        animatorSet.setDuration(800);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ActivityUtils.safeRemoveViewInAnim(img);
            }
        });
        animatorSet.start();
    }

    private String jumpLoadingTip;

    public void jumpToRoom(int roomId, boolean isWawaBack, int gameType) {
        // Jumps only to a different positive room id while the user is not playing. The new screen
        // starts first, and then this one exits with a leave of type 2.
        if (roomId > 0 && !isSelfGaming && roomId != mRoomId && !isWawaBack) {
            GrabDollApi.roomDetail(mContext, roomId + "", gameType, new GrabDollApi.GrabDollCallback() {
                @Override
                public void onSuccess(String result) {
                    RoomDetailEntity entity = new Gson().fromJson(result, RoomDetailEntity.class);
                    Intent intent = CommUtils.grabDollDetailIntent(mContext, entity.data);
                    if (intent != null) {
                        mContext.startActivity(intent);
                        exitRoom(true);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAmountEvent(RefreshAmountEvent emitterEvent) {
        updateUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameSpeakEvent emitterEvent) {
        Log.e(TAG, "GameSpeakEvent====" + CommUtils.commentSwitch);
        mDanmuLayout.setCommentViewState();
    }

    /**
     * When the response's errorCode equals "80010", its errorInfo is kept in isRoomNotExitStr;
     * unparsable text is ignored.
     */
    private void checkRoomExit(String responseBody) {
        if (StringUtil.isEmpty(responseBody)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(responseBody);
            if ("80010".equals(object.optString("errorCode"))) {
                isRoomNotExitStr = object.optString("errorInfo");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Background loop until the screen finishes. Each pass pings, keeps the peak packet loss and
     * posts the ping line to the handler, then sleeps 3 s. During the user's own game it also
     * records the received-bytes speed over those 3 s as the worst value and the sum and count for
     * an average.
     */
    private void startPingThread() {
        new Thread() {
            @Override
            public void run() {
                while (!isFinishing()) {
                    String[] accessData = TrafficUtil.startPing();
                    double packetLoss = NumberUtils.getDouble(accessData[0]);   //丢包率
                    if (packetLoss > networkInfoBean.packetLoss) {
                        networkInfoBean.packetLoss = packetLoss;
                    }
                    long totalBytes = TrafficStats.getTotalRxBytes();
                    Message message = new Message();
                    message.what = WHAT_CHECK_NET;
                    message.obj = accessData[1];
                    mCommonHandler.sendMessage(message);
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (isSelfGaming) {  //游戏中统计网速
                        double netSpeed = TrafficUtil.getOnNetSpeed(totalBytes, 3);
                        if (networkInfoBean.worstNetSpeed == -1 || netSpeed < networkInfoBean.worstNetSpeed) {
                            networkInfoBean.worstNetSpeed = netSpeed;
                        }
                        networkInfoBean.sumAvgCount ++;
                        networkInfoBean.sumAvgSpeed += netSpeed;
                    }

                }
            }
        }.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The header may consume a touch to hide its task popup; the event is still dispatched so
        // that the touched view also sees it.
        if (headerLayout.checkHideOtherPushTask(ev)) {
            super.dispatchTouchEvent(ev);
            return true;
        }
        // When the user is not playing, edge swipes are checked against the full screen height and
        // may be consumed; the helper is created on first use.
        if (!isSelfGaming) {
            if (mEdgeScrollUtils == null) {
                mScreenHieght = SystemUtil.getScreenHeight(this);
                mEdgeScrollUtils = new EdgeScrollUtils();
            }
            if (mOperationLayout != null) {
                if (mEdgeScrollUtils.checkScrollWithEdge(ev, this, 0, mScreenHieght)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clears both hold flags before sending hold end, which roomExtend sends only for claw rooms.
     */
    private void finishForcibily() {
        isForcibiling = false;
        isForceRechargeWating = false;
        roomExtend(RoomExtendEnum.OPTION_HOLD_END.cmd);
    }

    private void setDollWholeScreenTitle() {
        if (mRoomType != ROOM_PUSH_COIN && isWholeScreen) {
            title_whole.setVisibility(View.VISIBLE);
            title_whole.setOnCommonTitleClickListener(new CommonAppTitle.OnCommonTitleClickListenerAdapter() {
                @Override
                public void onClickStartImage(View view) {
                    goBack();
                }
            });
        }
    }

    /**
     * Pusher rooms send no extend command.
     */
    private void roomExtend(byte opt) {
        if (mRoomType == ROOM_SINGLE) {
            CoreOptionUtil.getInstance(mContext).roomExtend(opt, (byte) 0, mRoomId, "");
        }
    }

    /**
     * The type argument is a delay in ms. The busy view appears after 300 ms and clears when the
     * handler fires; e.g. type 1000 clears it after 1 s.
     */
    public void setPushCoinView(int type) {
        isPushCoinOften = true;
        mOperationPushLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mOperationPushLayout.setPushCoinOftenView(true);
            }
        }, 300);

        mCommonHandler.removeMessages(WHAT_PUSH_COIN_OFTEN);
        sendCommonMessage(mCommonHandler, WHAT_PUSH_COIN_OFTEN, type);
    }

    public void setAutoPushCount(int autoCount, int time) {
        if (mOperationPushLayout != null) {
            mOperationPushLayout.setAutoPushCount(autoCount, time);
        }
    }

    /**
     * Pusher only. Fun mode never resets mCountDown: a normal call resumes ticking, and a repair
     * call waits repairTime seconds. Otherwise a normal call restarts at the full limit; a repair
     * call shows the frozen limit and waits pushFixWaitTime minus the limit, e.g. 900 - 30 = 870
     * s.
     */
    public void setTimeCount(boolean isFixTime, int repairTime) {
        if (mRoomType != ROOM_PUSH_COIN) {
            return;
        }
        mCommonHandler.removeMessages(WHAT_TIME_GAME_COUNT);
        mCommonHandler.removeMessages(WHAT_PUSH_FIX_WAIT);
        if (isFunPlaying) {
            if (!isFixTime) {
                mCommonHandler.sendEmptyMessage(WHAT_TIME_GAME_COUNT);
            } else if (repairTime > 0) {
                pushFixWaitTime = repairTime;
                mCommonHandler.sendEmptyMessageDelayed(WHAT_PUSH_FIX_WAIT, repairTime * 1000);
            }
            return;
        }
        if (!isFixTime) {
            mCountDown = mGameTimeLimit;
            mCommonHandler.sendEmptyMessage(WHAT_TIME_GAME_COUNT);
        } else {
            if (repairTime > 0) {
                pushFixWaitTime = repairTime;
            }
            int fixWaitTime = pushFixWaitTime - mGameTimeLimit;
            mCountDown = mGameTimeLimit;
            headerLayout.setTimeCount(mCountDown);
            mCommonHandler.sendEmptyMessageDelayed(WHAT_PUSH_FIX_WAIT, fixWaitTime * 1000);
        }
    }

    /**
     * False only while a repair is open, the technician is not on the way and the wait has not
     * timed out; countdown resets are skipped during that time.
     */
    private boolean checkPushCoinResetCountDown() {
        return !(mDanmuLayout != null && (mDanmuLayout.inFix() && !mDanmuLayout.isFixComing() && !mDanmuLayout.isPushFixTimeOut())); //报修等待工程师期间不重置倒计时
    }

    /**
     * A remaining time above the limit means a repair wait. E.g. 930 - 30 = 900 s until
     * WHAT_PUSH_FIX_WAIT, while 25 - 30 does nothing.
     */
    private void checkPushFixTime(int currentRemainTime) {
        int fixWaitTime = currentRemainTime - mGameTimeLimit;
        if (fixWaitTime > 0) {  //处于报修时间
            isPushFix = true;
            boolean isFixTime = mDanmuLayout.inFix();
            if (isFixTime) {
                mDanmuLayout.mSelfCallFix = true;
            }
            mDanmuLayout.setRepairStatus(isFixTime ? 1 : mDanmuLayout.mRepairStatus);
            mCommonHandler.removeMessages(WHAT_TIME_GAME_COUNT);
            if (!isFunPlaying) {
                mCountDown = mGameTimeLimit;
                headerLayout.setTimeCount(mCountDown);
            }
            mCommonHandler.removeMessages(WHAT_PUSH_FIX_WAIT);
            mCommonHandler.sendEmptyMessageDelayed(WHAT_PUSH_FIX_WAIT, fixWaitTime * 1000);
        }
    }

    public void updateUserInfo() {
        updateUserInfo(false);
    }

    /**
     * Fun-mode pushers with a known game id read the fun record; its haveFunTimes is in ms.
     * Everyone else reads the balance, stores it through UserUtils and redraws the amount.
     */
    public void updateUserInfo(final boolean needCheckUserPlaying) {
        if (isFunPlaying && mRoomType == ROOM_PUSH_COIN) {
            if (mGameId > 0) {
                UserServerAPI.funPlayingInfo(mContext, String.valueOf(3), String.valueOf(mGameId), new BaseReturnSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String responseBody) {
                        if (ActivityUtils.checkNoFinish(mContext) && !StringUtil.isEmpty(responseBody)) {
                            CommonResponse data = CommonResponse.fromJson(responseBody, FunPlayingInfoBean.class);
                            if (data != null && data.success && data.getData() != null) {
                                FunPlayingInfoBean funPlayData = (FunPlayingInfoBean) data.getData();
                                funPlayingCoin = funPlayData.amount;
                                curScore = funPlayData.bonusPoint;
                                if (funPlayData.haveFunTimes > 0) {
                                    funPlayingTime = funPlayData.haveFunTimes / 1000;
                                }
                                setUserAmount(true);
                                if (needCheckUserPlaying) {
                                    headerLayout.updateUserPlayHeadView();
                                }
                                headerLayout.checkFunPlayingBtn();
                            }
                        }
                    }
                });
            }
        } else {
            UserServerAPI.getUserSimpleInfo(mContext, new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    if (mContext == null || mContext.isFinishing()) {
                        return false;
                    }
                    if (msg.obj != null) {
                        UserBalanceBean userBalanceBean = CommonResponse.fromJson(msg.obj.toString(), UserBalanceBean.class).getData();
                        if (userBalanceBean != null) {
                            UserUtils.setUserAmount(mContext, NumberUtils.getIntValue(userBalanceBean.balance));
                            UserUtils.setUserBounsPoint(mContext, userBalanceBean.bonusPoint);
                            UserUtils.setUserLevel(mContext, userBalanceBean.userLevel);
                            setUserAmount(true);
                            if (needCheckUserPlaying) {
                                headerLayout.updateUserPlayHeadView();
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }
    /**
     * The isForceCharge read inside onDone is the parameter, not the field, which this method has
     * just cleared. The countdown dialog is used only when it is true and at least 5 s of the
     * round remain.
     */
    public void showRoomRechargeDlg(boolean isForceCharge, String alertMsg, String buriedPoint, boolean isRecommend) {
        BuriedPointUtils.recharge_sourcePage("recharge_page_pushroom",buriedPoint);
        this.isForceCharge = false;
        if (mRoomType == ROOM_SINGLE) {
            BuriedPointUtils.claw_start_recharge();
            UMStatisticsHelper.onEventChargeStart(mContext, "Recharge_Currency", "Claw", UserUtils.getUserLevel(mContext));
        } else if (mRoomType == ROOM_PUSH_COIN) {
            if (isSelfGaming) {
                BuriedPointUtils.dozer_ing_recharge();
            } else {
                BuriedPointUtils.dozer_start_recharge();
            }
            UMStatisticsHelper.onEventChargeStart(mContext, "Recharge_Currency", "Dozer", UserUtils.getUserLevel(mContext));
        }
        showProgressDialog();
        addSubscribe(HttpFactory.getHttpApi().rechargeMoneyList(RechargePresenter.getRechargeParams(1)).compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String responseBody) {
                        if (ActivityUtils.checkNoFinish(mContext)) {
                            hideProgressDialog();
                            RechargeTypeListEntity entity = new Gson().fromJson(responseBody, RechargeTypeListEntity.class);
                            if (isForceCharge && mCountDown >= DIALOG_CONTINUE_TIME) {
                                roomChargeDlg = CountdownDlgUtils.showRoomRechargeDlg(GrabDollDetailActivity.this, "recharge_page_pushroom", buriedPoint, mCountDown, alertMsg, entity.data, GrabDollDetailActivity.this);
                            } else {
                                roomChargeDlg = DollDialogUtils.showRoomRechargeDlg(GrabDollDetailActivity.this, "recharge_page_pushroom", buriedPoint, alertMsg, isRecommend, entity.data, false, GrabDollDetailActivity.this);
                            }
                        }
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNoticeChangeEvent(SystemNoticeChangeEvent changeEvent) {
        if (isVideoComplete) {
            mSystemNoticeView.fillRoom(this);
        }
    }

    private void setUserAmount() {
        setUserAmount(false);
    }

    private void setUserAmount(boolean isPushAccount) {
        if (mRoomType == ROOM_PUSH_COIN) {  //推币机
            mOperationPushLayout.setUserAmount(isPushAccount, false);
        } else {  //娃娃机
            mOperationLayout.setUserAmount();
        }
    }

    public void exitRoom(boolean isWawaBack) {
        UMStatisticsHelper.onEvent(mContext, mRoomType == ROOM_SINGLE ? "quit_room" : "pushcoins_room_quit");
        // Logs out only when the login in onDataInit has run. The leave log uses 2 for a jump or a
        // pushed logout and 1 otherwise.
        if (isVideoComplete) {
            inOrOutRoom(RoomOptionEnum.OPTION_LOGOUT.cmd);
        }
        MediaController.getInstance().stop();
        MediaController.getInstance().destroy();
        mPlayerLayout.onLevelRoom();
        setResult(RESULT_OK);
        UserServerAPI.gameRoomLeaveLog(mContext, String.valueOf(mRoomId), (mRoomType == ROOM_PUSH_COIN ? 3 : 0), isWawaBack ? 2 : 1);
        this.finish();
    }

    /**
     * The header shows the pool score only for type 1 outside fun mode; the value is stored in
     * every case.
     */
    public void setCurPoolScore(int type, int totalPoolScore) {
        this.totalPoolScore = totalPoolScore;
        if (type == 1 && !isFunPlaying) {
            headerLayout.setPoolScore(totalPoolScore);
        }
    }

    /**
     * With waiting on, a progress dialog shows for 1 s before the check; otherwise any pending
     * check is cancelled and run now.
     */
    public void checkFunPlayingRecharge(final boolean needWaiting) {
        if (needWaiting) {
            showProgressDialog();
            mCommonHandler.sendEmptyMessageDelayed(WHAT_PUSH_FUN_PLAYING_LOADING, 1000);
        } else {
            hideProgressDialog();
            mCommonHandler.removeMessages(WHAT_PUSH_FUN_PLAYING_LOADING);
            onFunPlayingRechargeSuc();
        }
    }

    public void onFunPlayingRechargeSuc() {
        if (!receiveFunRechargeLoc) {
            return;
        }
        // Acts only when the room is visible and the socket client is enabled; otherwise the
        // progress dialog stays up until the next call. A player mid-round deplanes to switch; in
        // playState 2 a dialog appears and the time is kept for the next round; otherwise play
        // starts.
        if (isUiVisiable && mRoomType == ROOM_PUSH_COIN) {
            if (CoreOptionUtil.getInstance(mContext).isClientEnable()) {
                hideProgressDialog();
                isFunPlaying = true;
                receiveFunRechargeLoc = false;
                funPlayDeplaneScore = curScore;
                if (isSelfGaming) {
                    mOperationPushLayout.sendPushDeplaneMsg();
                } else {
                    if (mOperationPushLayout.playState == 2) {
                        Dialog dialog = new CommonDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.common_tip))
                                .setMessage(mContext.getString(R.string.fun_playing_looking_dlg_content))
                                .setPositiveButton(mContext.getString(R.string.common_ok), null)
                                .create();
                        dialog.show();
                        funPlayingTimeNext = funPlayingTime;
                        isFunPlaying = false;
                    } else {
                        mOperationPushLayout.startPlay();
                    }
                }
            } else {
                showProgressDialog();
            }
        }
    }

    /**
     * The dialog cannot be cancelled. Its only button jumps with game type 5 to the fun room and
     * exits this screen when the jump reports back.
     */
    private void showFunPlayingEnterDlg(final int funPlayingRoomId) {
        Dialog dialog = new CommonDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.common_tip))
                .setMessage(mContext.getString(R.string.fun_playing_home_dlg_content))
                .setCancelAble(false)
                .setPositiveButton(mContext.getString(R.string.fun_playing_home_dlg_pos), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommUtils.jumpToRoom((BaseActivity) mContext, 5, funPlayingRoomId, true, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(@NonNull android.os.Message msg) {
                                GrabDollDetailActivity.this.exitRoom(true);
                                return false;
                            }
                        });
                    }
                })
                .create();
        if (ActivityUtils.checkNoFinish(mContext)) {
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Appends a timestamped line with the room, score and repair state to the day's log file.
     */
    private void logTimeOut() {
        String content = DateUtils.dateFormatYMDHMS.format(new Date(System.currentTimeMillis())) + " send: push deplane time out roomID==" + mRoomId + "==curScore==" + curScore + "==isInfix==" + checkPushCoinResetCountDown() + "\n";
        String logDirDay = Log.getLogDirDay(null);
        String fileName = Log.getLogFileName(false, false, null);
        FileUtil.input2File(content, logDirDay, fileName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCollectionCoinEvent(GetCollectionCoinEvent eventBus) {
        updateUserInfo();  //同步金额
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPLevelChangeEvent(VIPLevelChangeEvent eventBus) {
        mDanmuLayout.onVIPLevelChangeEvent();
    }

    public void recordPushGame(long delayTime, BasePlayerLayout.GetCurrentSnapShotCallBack callback) {
        mPlayerLayout.savePushRecord(delayTime, callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushCharterCardEvent event) {
        // Splits the card list: the first useCardCount ids are sent and the rest kept. E.g.
        // "a,b,c" with 2 sends "a,b" and keeps "c"; a count of 3 or more sends all of them. The
        // returned data is ms of charter time, turned into seconds for the boss timer.
        if (!TextUtils.equals(event.mRoomID, String.valueOf(mRoomId))) {
            return;
        }
        if (!StringUtil.isEmpty(pushLimitCardIds)) {
            String[] cardIds = pushLimitCardIds.split(",");
            String useCards = pushLimitCardIds;
            String unUseCards = "";
            if (event.useCardCount < cardIds.length) {
                StringBuilder useBuilder = new StringBuilder();
                StringBuilder unUseBuilder = new StringBuilder();
                for (int i = 0; i < cardIds.length; i++) {
                    if (i < event.useCardCount) {
                        if (i == event.useCardCount - 1) {
                            useBuilder.append(cardIds[i]);
                        } else {
                            useBuilder.append(cardIds[i]).append(",");
                        }
                    } else {
                        if (i == cardIds.length - 1) {
                            unUseBuilder.append(cardIds[i]);
                        } else {
                            unUseBuilder.append(cardIds[i]).append(",");
                        }
                    }
                }
                useCards = useBuilder.toString();
                unUseCards = unUseBuilder.toString();
            }
            Log.v(TAG, "useCards=====" + useCards + "======" + unUseCards);
            final String finalUnUseCards = unUseCards;
            showProgressDialog();
            UserServerAPI.pushCardLimitActive(mContext, useCards, String.valueOf(mMachineId), new BaseSubscriber<ResponseBody>() {
                @Override
                protected void onDone(String responseBody) {
                    CommonResponse response = CommonResponse.fromJson(responseBody, String.class);
                    if (mContext != null && !mContext.isFinishing()) {
                        hideProgressDialog();
                        Toaster.toast(mContext.getString(R.string.push_charter_use_suc_tip, event.useCardCount * 10));
                        pushLimitCardIds = finalUnUseCards;
                        pushLimitUserId = NumberUtils.getLongValue(UserUtils.getUserId(mContext));
                        headerLayout.updateLimitCardsView(pushLimitCardIds);
                        bossCharterTime = NumberUtils.getLongValue((String) response.getData()) / 1000;
                        mCommonHandler.removeMessages(WHAT_TIME_BOSS_CHARTER);
                        mCommonHandler.sendEmptyMessage(WHAT_TIME_BOSS_CHARTER);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (mContext != null && !mContext.isFinishing()) {
                        hideProgressDialog();
                    }
                }
            });
        }
    }

    /**
     * Failures are checked for the missing-room code. On success this loads the fun time, alarm
     * state, boss charter time and card ids. On first load, Pano only stores the token and its
     * views are filled later in onDataInit; every other case fills the views now.
     */
    private void pushCoinInfo(final boolean isInitVideo) {
        addSubscribe(GrabDollApi.pushCoinInfo(mContext, mRoomId, new BaseSubscriber() {
            @Override
            public void onFailed(String msg) {
                checkRoomExit(msg);
            }

            @Override
            protected void onDone(String responseBody) {
                PushCoinMsgBean data = new Gson().fromJson(responseBody, PushCoinMsgBean.class);
                if (data != null && data.isSuccess()) {
                    pushData = data.getData();
                    if (pushData != null) {
                        funPlayingTimeNext = pushData.haveFunTimes / 1000;  //娱玩时间
                        mDanmuLayout.setRepairStatus(pushData.repairStatus);  //警报状态
                        bossCharterTime = pushData.pushLimitTimeLeft / 1000; //Boss包机剩余时间
                        if (bossCharterTime > 0) {
                            mCommonHandler.removeMessages(WHAT_TIME_BOSS_CHARTER);
                            mCommonHandler.sendEmptyMessage(WHAT_TIME_BOSS_CHARTER);
                        }
                        experienceCardIds = pushData.experienceCardIds;
                        if (isInitVideo) {
                            if (mVideoType != VIDEO_PANO) {
                                initPanoPushViewData(pushData);
                            } else {
                                panoToken = pushData.videoToken;
                            }
                        } else {
                            initPanoPushViewData(pushData);
                        }
                    }
                }
            }
        }));
    }
    /**
     * With more than two fields, field 1 is a user id and field 2 the text, which is shown only to
     * that user.
     */
    private void checkSendSystemMessage(String message) {
        Log.e(TAG,"checkSendSystemMessage   "+message);
        String[] barr = message.split(Constans.BARRAGE_SPLITE_REGEX);
        if(barr.length > 2){
            if (TextUtils.equals(UserUtils.getUserId(mContext),barr[1])){
              Toaster.toastCenterRound(barr[2]);
            }
        }

    }
    /**
     * Runs for both video types. It sets the cards, alarm and switches, and during a boss charter
     * shows the charter holder with the first portrait. Link info marks the room as online. A fun
     * room other than this one opens the prompt to jump there.
     */
    private void initPanoPushViewData(PushCoinMsgBean.DataBean pushData) {
        if (pushData != null) {
            pushLimitCardIds = pushData.pushLimitCardIds;
            headerLayout.initPushBossView(pushLimitCardIds);
            mDanmuLayout.setRepairStatus(pushData.repairStatus);
            mDanmuLayout.setShowAutoCoin(pushData.showPushCoinAuto == 1);
            mDanmuLayout.setShowFunPlaying(pushData.haveFunPushSwitch == 1);
            if (bossCharterTime > 0) {  //BOSS包机中
                JSONArray portraits = pushData.portraits;
                String portrait = portraits != null ? Arrays.asList(portraits.toArray()).get(0).toString() : "";
                pushLimitUserId = pushData.pushLimitUserId;
                headerLayout.setPlayingUserInfo(pushData.pushLimitUserLevel, pushData.pushLimitEffectClosed, portrait, pushData.photo, pushData.pushLimitNickName, pushLimitUserId);
            }
            List<PushCoinLinkInfo> linkInfoList = pushData.linkInfoList;
            if (linkInfoList != null && !linkInfoList.isEmpty()) {
                roomTypeTry = ROOM_PUSH_COIN_ONLINE;
                headerLayout.initPushOnlineHeader(linkInfoList);
            }
            if (pushData.isPushNoticeSwitch()) {
                headerLayout.setPushCoinMsg(pushData);
            }
            mOperationPushLayout.setTimePush(pushData.onceFrequentlyMs, pushData.multiFrequentlyMs);
            int haveFunRoom = pushData.haveFunRoom;
            if(haveFunRoom > 0 && haveFunRoom != mRoomId){
                showFunPlayingEnterDlg(haveFunRoom);
            }
        }
    }
    /**
     * With hold allowed and the detail loaded, the dialog offers timeout, end round, hold begin
     * and hold end; hold begin sets isForceCharge for rechargeSuccess. Otherwise the plain fail
     * dialog offers end or play again.
     */
    public void onCatchDollFail() {
        if (isUiVisiable) {
            if (canForcibily == 1 && mRoomDetailEntity != null) {
                BuriedPointUtils.claw_holdpop();
                CountdownDlgUtils.showCatchForceDlg(mContext, "recharge_sourcePage_holdpop", DIALOG_CONTINUE_TIME, new CountdownDlgUtils.DialogCallback() {
                    @Override
                    public void callback(int countTime) {
                        if (isForcibiling) {
                            Toaster.toast(getString(R.string.doll_force_time_over));
                            roomExtend(RoomExtendEnum.OPTION_HOLD_END.cmd);
                        }
                        isForcibiling = false;
                        isForceRechargeWating = false;
                    }
                }, new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        //结束我的回合
                        CountdownDlgUtils.reset();
                        mOperationLayout.gameOver();
                        headerLayout.gameOver();
                        isForcibiling = false;
                        isForceRechargeWating = false;
                    }
                }, new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        isForceCharge = true;
                        roomExtend(RoomExtendEnum.OPTION_HOLD_BEGIN.cmd);
                    }
                }, new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        isForcibiling = false;
                        isForceRechargeWating = false;
                        roomExtend(RoomExtendEnum.OPTION_HOLD_END.cmd);
                    }
                }, mRoomDetailEntity.rechargeAmountModels, this);
            } else {
                CountdownDlgUtils.showCatchFailDlg(mContext, DIALOG_CONTINUE_TIME, new CountdownDlgUtils.DialogCallback() {
                    @Override
                    public void callback(int countTime) {
                        isForceRechargeWating = false;
                    }
                }, new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        CountdownDlgUtils.reset();
                        mOperationLayout.gameOver();
                        headerLayout.gameOver();
                    }
                }, new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        //我再来一把
                        BuriedPointUtils.claw_fa_again();
                        mOperationLayout.startPlay();
                        CountdownDlgUtils.reset();
                    }
                });
            }
            CountdownDlgUtils.mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDanmuLayout.processGameOverCollectionCoin();
                }
            });
        }
    }

    /**
     * Shows the bonus from the room detail in a countdown dialog whose close processes collected
     * coins and reloads the balance.
     */
    private void onCatchSuccess() {
        if (isUiVisiable) {
            String msg = getString(R.string.integral_get_input, mRoomDetailEntity == null ? "" : mRoomDetailEntity.bonusPoint);
            CountdownDlgUtils.showCatchSucDlg(mContext, msg, DIALOG_CONTINUE_TIME, new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    CountdownDlgUtils.reset();
                    mOperationLayout.gameOver();
                    headerLayout.gameOver();
                }
            }, new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    BuriedPointUtils.claw_su_again();//娃娃机抓中弹窗的继续抓
                    mOperationLayout.startPlay();
                    CountdownDlgUtils.reset();
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDanmuLayout.processGameOverCollectionCoin();
                    updateUserInfo();
                }
            });
        }
    }


}
