/*
 * Drives the bottom control panel of a coin-pusher room: starting a game, single, multi and
 * automatic coin pushes, the wiper, balance display and the recharge entry points, all hosted
 * inside GrabDollDetailActivity. Button taps funnel through one single-click listener. It checks
 * activity flags such as fun playing, charter, fix and deplane state, then sends machine commands
 * through CoreOptionUtil. Game start is followed by a Handler countdown that reports a server
 * error if nothing cancels it within ten ticks. Auto push runs as an RxJava interval that splits a
 * total push count into per-second batches and tracks what remains in lessCount. The activity
 * calls back in (videoComplete, gameStart, gameOver, setTimeCount, setAutoPushState) to switch the
 * panel between idle, playing and auto states.
 */
package caltetra.com.coinparty.modular.grabdoll.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.baseBean.CommonResponse4List;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.PushAccessibilityUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.PushCheckClickUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.PushCoinDlgUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.mpush.coreoption.PushCoinOptionEnum;
import caltetra.com.coinparty.modular.recharge.RechargeDlgUtils;
import caltetra.com.coinparty.modular.recharge.bean.PayParamsBean;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads and writes many public fields of the hosting activity directly (isAutoCoin, isFunPlaying,
 * mSessionID and others), so that state is shared with the activity rather than owned here.
 */
public class OperationPushLayout extends FrameLayout {
    private static final String TAG = "OperationPushLayout";
    // play states
    private static final int NORMAL = 0;
    /**
     * playState value used while someone else holds the machine; start taps are refused with a
     * toast in this state.
     */
    private static final int OTHER_PLAYING = 2;
    // countdown handler messages
    private static final int LOADING_WHAT = 92;
    /**
     * Message used to delay startGame when the activity reports long loading; LOADING_WHAT is the
     * per-second start timeout tick.
     */
    private static final int LONG_LOADING_WHAT = 94;
    /**
     * Cast in the constructor, so inflating this view in any other Context type throws
     * ClassCastException.
     */
    private GrabDollDetailActivity mContext;
    private CountDownHandler mCountDownHandler;
    /**
     * Remaining one-second ticks before the start attempt is treated as failed; startGame resets
     * it to 10 on every attempt.
     */
    private int startLoadingTime = 10;
    /**
     * Set only by refreshBtnStartStatus; read by the start button and the fun-playing package
     * dialog to refuse taps while another player is on.
     */
    public int playState = NORMAL;
    /**
     * True while the fun-playing recharge list request is in flight, so repeated taps only re-show
     * the progress dialog instead of issuing a second request.
     */
    private boolean hasFunRequest;
    /**
     * Current auto-push timer; it is unsubscribed before a new one starts and on stop, pause or
     * game over, so at most one is kept active by this class.
     */
    private Subscription autoCoinSubs;
    /**
     * Kept so setTimeCount can refresh their countdown text and gameOver can dismiss any that are
     * still showing.
     */
    private Dialog autoCoinDlg, funPlayingStartDlg, funRechargeDlg;
    private PushPrizePoolView prizePoolView;
    private PushCheckClickUtils checkClickUtils;
    /**
     * Minimum push intervals in milliseconds from setTimePush, passed to the activity's
     * setPushCoinView after a push; zero means not set.
     */
    private int onceFrequentlyMs, multiFrequentlyMs;


    /**
     * Requires a GrabDollDetailActivity as context; views are not inflated here, so initView must
     * be called before any other method.
     */
    public OperationPushLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = (GrabDollDetailActivity) context;
    }

    public View fl_push_one,fl_push_ten,fl_wiper,fl_charge;
    public View ll_push_opt;
    private View ll_push_start, ll_charge;
    private ImageView iv_push_start;
    private RollingTextView stv_coin_amount, tv_push_opt_amount;
    private View mImgStvCoinAmount;

    private TextView tv_push_state, tv_push_amount, stv_integral_amount, tv_one_amount, tv_ten_amount,
            tv_one, tv_ten, tv_wiper,
            tv_auto_push_less, stv_auto_push_coin;
    private View fl_auto_push, ll_fun_playing_tip;
    /**
     * Push counts per button parsed from mRemark in videoComplete (0 until then); lessCount is the
     * number of pushes still left in the current auto run.
     */
    private int mSingleCount, mMultiCount, lessCount;
    /**
     * autoCoinCount is the batch size sent on each auto-push tick and totalCount the size of the
     * run last started.
     */
    private int autoCoinCount, totalCount;

    /**
     * Inflates the layout, binds views, sets fonts and listeners, then hides the panel; it stays
     * hidden until videoComplete makes it visible.
     */
    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.operation_push_layout, this);
        ll_push_start = findViewById(R.id.ll_push_start);
        iv_push_start = (ImageView) findViewById(R.id.iv_push_start);
        ll_charge = findViewById(R.id.ll_charge);
        tv_push_state = (TextView) findViewById(R.id.tv_push_state);
        tv_push_amount = (TextView) findViewById(R.id.tv_push_amount);
        stv_integral_amount = (TextView) findViewById(R.id.stv_integral_amount);
        stv_coin_amount = (RollingTextView) findViewById(R.id.stv_coin_amount);
        mImgStvCoinAmount = findViewById(R.id.img_coin_amount);
        ll_push_opt = findViewById(R.id.ll_push_opt);
        fl_wiper = findViewById(R.id.fl_wiper);
        fl_push_one = findViewById(R.id.fl_push_one);
        fl_push_ten = findViewById(R.id.fl_push_ten);
        fl_charge = findViewById(R.id.fl_charge);
        tv_one_amount = (TextView) findViewById(R.id.tv_one_amount);
        tv_ten_amount = (TextView) findViewById(R.id.tv_ten_amount);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_ten = (TextView) findViewById(R.id.tv_ten);
        tv_push_opt_amount = (RollingTextView) findViewById(R.id.tv_push_opt_amount);
        tv_wiper = (TextView) findViewById(R.id.tv_wiper);
        fl_auto_push = findViewById(R.id.fl_auto_push);
        tv_auto_push_less = (TextView) findViewById(R.id.tv_auto_push_less);
        stv_auto_push_coin = (TextView) findViewById(R.id.stv_auto_push_coin);
        ll_fun_playing_tip = findViewById(R.id.ll_fun_playing_tip);
        // Both balance labels roll upward over 500 ms when setText is called with animation
        // enabled.
        stv_coin_amount.setAnimationDuration(500L);
        stv_coin_amount.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        stv_coin_amount.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        // Typeface index 0 is fetched once and shared by both rolling labels, which accept a
        // Typeface directly rather than through setTextViewTypeface.
        Typeface guessTypeface = FontsUtils.getInstance(mContext).getTypefaceByType(0);
        stv_coin_amount.setTypeface(guessTypeface);
        tv_push_opt_amount.setAnimationDuration(500L);
        tv_push_opt_amount.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        tv_push_opt_amount.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        tv_push_opt_amount.setTypeface(guessTypeface);
        FontsUtils.getInstance(mContext).setTextViewTypeface(stv_integral_amount, 0);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_push_amount, 2);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_one_amount, 2);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_ten_amount, 2);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_one, 1);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_ten, 1);
        ViewHelper.setTextBold(tv_push_state, true);

        checkClickUtils = new PushCheckClickUtils();
        // The handler is created here, so sendCountDownMsg, removeLoadingMsg and onDestroy assume
        // initView has already run.
        mCountDownHandler = new CountDownHandler();
        iv_push_start.setOnClickListener(singleClickListener);
        ll_charge.setOnClickListener(singleClickListener);
        fl_wiper.setOnClickListener(singleClickListener);
        fl_push_one.setOnClickListener(singleClickListener);
        fl_push_ten.setOnClickListener(singleClickListener);
        fl_charge.setOnClickListener(singleClickListener);
        stv_integral_amount.setOnClickListener(singleClickListener);
        fl_auto_push.setOnClickListener(singleClickListener);

        // The press-down offset is applied only to these four buttons; start, charge row, points
        // label and auto-push use just the click listener.
        fl_wiper.setOnTouchListener(textOnTouchAnim);
        fl_push_one.setOnTouchListener(textOnTouchAnim);
        fl_push_ten.setOnTouchListener(textOnTouchAnim);
        fl_charge.setOnTouchListener(textOnTouchAnim);
        setVisibility(GONE);
        // Must come after the findViewById calls because it restyles the bound buttons for
        // roomLevel 2.
        setLevelRoomView();
    }


    /**
     * Single-click listener for every control; each branch checks activity state first and only
     * then sends a machine command or opens a dialog.
     */
    OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.iv_push_start:
                    BuriedPointUtils.dozer_start();
                    // A charter is active (bossCharterTime > 0) and the current user is not the
                    // user it is limited to, so this user cannot start.
                    if (mContext.bossCharterTime > 0 && mContext.pushLimitUserId != NumberUtils.getLongValue(UserUtils.getUserId(mContext))) {
                        Toaster.toast(mContext.getString(R.string.push_charter_play_tip));
                    } else {
                        if (playState == OTHER_PLAYING) {
                            Toaster.toast(mContext.getString(R.string.grab_play_tip_other_playing_click));
                        } else {
                            if (checkPlayState()) {
                                // Outside fun playing, but with funPlayingTimeNext still positive,
                                // the user is first asked to confirm through a dialog whose
                                // positive button calls startGame directly, skipping startPlay's
                                // long-loading delay.
                                if (!mContext.isFunPlaying && mContext.funPlayingTimeNext > 0) {
                                    showFunPlayingStartDlg();
                                } else {
                                    UMStatisticsHelper.onEvent(mContext, "push_start");
                                    startPlay();
                                }

                            }
                        }
                    }
                    break;
                case R.id.ll_charge:
                case R.id.fl_charge:
                    // During fun playing the charge buttons open the fun-playing package list
                    // instead of the normal recharge, unless the machine is in fix.
                    if (mContext.isFunPlaying) {
                        if (mContext.inFix()) {
                            Toaster.toast(R.string.push_fix_in_fix_fun_playing_tip);
                        } else {
                            showFunRechargeDlg();
                        }
                    } else {
                        // The task guide dialog can take over the tap; return ends the handler
                        // just as break would.
                        if (mContext.checkShowPushTaskGetInAdvanceDialog()) {
                            return;
                        }
                        // Static recharge source tag read when the recharge is later made; 10
                        // marks the balance button as the entry point.
                        PayParamsBean.rechargeSource = 10;
                        mContext.showRoomRechargeDlg(false, mContext.getString(R.string.room_recharge_exchange), "recharge_sourcePage_dozerbalance", false);
                        RechargeSourceBean.getInstance().onStateStart(21);
                    }
                    break;
                case R.id.stv_integral_amount:
                    if (mContext.checkShowPushTaskGetInAdvanceDialog()) {
                        return;
                    }
                    // Same recharge dialog as the charge buttons, with the last argument true when
                    // opened from the points label.
                    mContext.showRoomRechargeDlg(false, mContext.getString(R.string.room_recharge_exchange), "recharge_sourcePage_dozerbalance", true);
                    RechargeSourceBean.getInstance().onStateStart(21);
                    break;
                case R.id.fl_wiper:
                    BuriedPointUtils.dozer_wipe();
                    // Wiper command carries no count or text and goes out without the
                    // isClientEnable check that sendPushOpt makes.
                    CoreOptionUtil.getInstance(mContext).pushCoinOptionMachine(PushCoinOptionEnum.OPTION_WIPER.cmd, mContext.mRoomId, NumberUtils.getLongValue(mContext.mMac), mContext.mGameId, (byte) 0, 0, "", 0, mContext.mSessionID);
                    break;
                case R.id.fl_push_one:
                    // Every path of checkMachineClick returns false, so this return is never taken
                    // and the in-fix check always follows.
                    if (checkMachineClick()) {
                        return;
                    }
                    if (checkInFix()) return;
                    // Pushes are ignored while the activity's rate flag is set or after the leave
                    // request has been sent.
                    if (!mContext.isPushCoinOften && !mContext.hasSendDeplaneMsg) {
                        BuriedPointUtils.dozer_one();
                        UMStatisticsHelper.onEvent(mContext, "pushcoins_one");
                        sendPushOpt(PushCoinOptionEnum.OPTION_ADD_COIN.cmd, mSingleCount, "");
                        // The rate limit view is armed only when a single-push interval was
                        // configured.
                        if (onceFrequentlyMs > 0) {
                            mContext.setPushCoinView(onceFrequentlyMs);
                        }
                    }
                    break;
                case R.id.fl_push_ten:
                    if (checkMachineClick()) {
                        return;
                    }
                    if (checkInFix()) return;
                    if (!mContext.isPushCoinOften && !mContext.hasSendDeplaneMsg) {
                        BuriedPointUtils.dozer_ten();
                        UMStatisticsHelper.onEvent(mContext, "pushcoins_ten");
                        sendPushOpt(PushCoinOptionEnum.OPTION_ADD_COIN.cmd, mMultiCount, "");
                        // A multi push always arms the rate limit view, falling back to 3000 ms
                        // when no interval was configured.
                        mContext.setPushCoinView(multiFrequentlyMs > 0 ? multiFrequentlyMs : 3000);
                    }
                    break;
                case R.id.fl_auto_push:
                    // Tapping the auto-push indicator while auto push runs stops it
                    // (setAutoPushCount with zeros restores the buttons) and reopens the setup
                    // dialog so a new run can be chosen.
                    if (mContext.isAutoCoin) {
                        mContext.isAutoCoin = false;
                        setAutoPushCount(0, 0);
                        showAutoPushDlg();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void showAutoPushDlg() {

        // The dialog shows fun-playing coins during fun playing, otherwise the stored user
        // balance.
        int coinAmount = mContext.isFunPlaying ? mContext.funPlayingCoin : UserUtils.getUserAmount(mContext);
        autoCoinDlg = PushCoinDlgUtils.showAutoCoinDlg(mContext, mContext.mRoomAmount, coinAmount, mContext.mCountDown, new DialogUtils.DialogNoticeCallbackWithView() {
            @Override
            public void positive(Dialog dialog, View view) {
                // Outside fun playing, auto push cannot start while a reward is running; fun
                // playing adds to the run instead through refreshAutoPush.
                if (mContext.isPushRewarding && !mContext.isFunPlaying) {
                    Toaster.toast(R.string.push_auto_reward_tip);
                    return;
                }
                if (mContext.hasSendDeplaneMsg) return;
                if (!CoreOptionUtil.getInstance(mContext).isClientEnable()) {
                    Toaster.toast(mContext.getString(R.string.net_server_broken));
                    return;
                }
                // The chosen option's tag holds "total,perPush"; an empty tag aborts without
                // starting.
                if (view != null && view.getTag() != null) {
                    String tagStr = view.getTag().toString();
                    if (TextUtils.isEmpty(tagStr)) {
                        return;
                    }
                    // tag format: "total,perPush"
                    String[] countStr = tagStr.split(",");
                    // For a tag "25,10", tCount is 25 pushes in total, sent 10 per second.
                    int tCount = NumberUtils.getIntValue(countStr[0]);
                    int aCount = NumberUtils.getIntValue(countStr[1]);
                    // isAutoCoin must be true before setAutoPushCount, which only starts the timer
                    // when that flag is set.
                    mContext.isAutoCoin = true;
                    setAutoPushCount(tCount, aCount);
                }
            }

            @Override
            public void negative(Dialog dialog, View view) {

            }
        });

    }


    /**
     * Toasts and returns true when the machine is in fix, so push taps stop there.
     */
    private boolean checkInFix() {
        if (mContext.inFix()) {
            Toaster.toast(R.string.push_fix_in_fix_push_toast);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gate for the start button: a stored forbid flag of 1, a room-unavailable message, or a
     * pending room-change notice each block the start with a toast.
     */
    private boolean checkPlayState() {
        if (SPUtil.getInt(mContext, "SP_USER_CANT_PLAY") == 1) {
            Toaster.toast(R.string.server_user_forbidden);
            return false;
        }
        if (!StringUtil.isEmpty(mContext.isRoomNotExitStr)) {
            Toaster.toast(mContext.isRoomNotExitStr);
            return false;
        }
        // Static one-shot flag: it is cleared as it is consumed, so only the first start tap after
        // a room change is refused.
        if (GrabDollDetailActivity.shouldToastRoomChange) {
            GrabDollDetailActivity.shouldToastRoomChange = false;
            Toaster.toast(R.string.doll_mpush_goods_offline);
            return false;
        }

        return true;
    }

    @SuppressLint("SimpleDateFormat")
    public void startPlay() {
        // With long loading, the game starts only after a getRandomNumber(5, 10) second delay
        // delivered as LONG_LOADING_WHAT, with the progress dialog shown meanwhile.
        if (mContext.isLongLoading) {
            mContext.showProgressDialog(false);
            sendCountDownMsg(mCountDownHandler, LONG_LOADING_WHAT, NumberUtils.getRandomNumber(5, 10) * 1000);
        } else {
            startGame();
        }
    }

    private void startGame() {
        // A fresh session id is built from the current time formatted as yyyyMMddHHmmss and then
        // sent with this and every later command of the game.
        mContext.mSessionID = DateUtils.dateTimeLong2Int(Long.parseLong(DateUtils.getDateToString(System.currentTimeMillis(), "yyyyMMddHHmmss")));
        String experienceCardId = "";
        // Trial room type 2 sends the first experience card id, followed by the separator
        // constant, as the command text.
        if (mContext.roomTypeTry == 2 && !StringUtil.isEmpty(mContext.experienceCardIds)) {
            String[] experienceCardIds = mContext.experienceCardIds.split(",");
            experienceCardId = experienceCardIds[0] + Constans.BARRAGE_SPLITE_REGEX;
        }
        sendPushOpt(PushCoinOptionEnum.OPTION_GAME_START.cmd, 0, experienceCardId);
        // The timeout is re-armed on each attempt: ten one-second ticks, after which the handler
        // gives up unless removeLoadingMsg has cancelled it.
        startLoadingTime = 10;
        mContext.showProgressDialog(false);
        sendCountDownMsg(mCountDownHandler, LOADING_WHAT, 1000);
        // Only after the start command is sent and the timeout armed is
        // PushAccessibilityUtils.pushDisputeSign called.
        PushAccessibilityUtils.pushDisputeSign();

    }


    /**
     * Sends the leave command with the current session id, or only toasts when the machine
     * connection is down.
     */
    public void sendPushDeplaneMsg() {
        if (CoreOptionUtil.getInstance(mContext).isClientEnable()) {
            CoreOptionUtil.getInstance(mContext).pushCoinOptionMachine(PushCoinOptionEnum.OPTION_DEPLANE.cmd, mContext.mRoomId,
                    NumberUtils.getLongValue(mContext.mMac), mContext.mGameId, (byte) 0, 0, "", 0, mContext.mSessionID);
        } else {
            Toaster.toast(mContext.getString(R.string.net_server_broken));
        }
    }

    /**
     * Shows the panel and reads push counts from mRemark as "single,multi"; a bad or short remark
     * keeps the previous counts (0 at first) after printing the stack trace.
     */
    public void videoComplete() {
        setVisibility(VISIBLE);
        try {
            String[] split = mContext.mRemark.split(",");
            mSingleCount = Integer.valueOf(split[0]);
            mMultiCount = Integer.valueOf(split[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_one.setText(mContext.getString(R.string.room_push_count_input, mSingleCount));
        tv_ten.setText(mContext.getString(R.string.room_push_count_input, mMultiCount));
        // Button prices are count times mRoomAmount, so a remark "1,10" with room amount 20 shows
        // 20 and 200.
        tv_one_amount.setText(mContext.getString(R.string.room_push_coin_input, mSingleCount * mContext.mRoomAmount));
        tv_ten_amount.setText(mContext.getString(R.string.room_push_coin_input, mMultiCount * mContext.mRoomAmount));
        tv_push_amount.setText(mContext.getString(R.string.room_push_coin_count_input, mContext.mRoomAmount));

        // Picks the room tier name for roomLevel 1 or 2, falling back to the new-room name, and
        // mentions ten times the room amount.
        if (mContext.jumpTip) {
            String typeStr = mContext.getString(R.string.push_level_room_tip_new_name);
            if (mContext.roomLevel == 1) {
                typeStr = mContext.getString(R.string.push_level_room_tip_primary_name);
            } else if (mContext.roomLevel == 2) {
                typeStr = mContext.getString(R.string.push_level_room_tip_mid_name);
            }
            Toaster.toast(mContext.getString(R.string.push_level_room_jump_tip, typeStr, mContext.mRoomAmount * 10));
        }
    }

    /**
     * Admins skip the click check; for others PushCheckClickUtils records the push click, and
     * every path returns false.
     */
    private boolean checkMachineClick() {
        if (UserUtils.isAdmin(mContext)) return false;
        if (checkClickUtils != null) {
            checkClickUtils.checkPushCoinClick();
        }
        return false;
    }

    /**
     * Swaps the start area for the push controls and starts the prize pool when roomLevel 2
     * created one; countTime is not used.
     */
    public void startPlayingStatus(int countTime) {
        ll_push_opt.setVisibility(VISIBLE);
        ll_push_start.setVisibility(GONE);

        if (prizePoolView != null) {
            prizePoolView.startGame();
        }
    }

    /**
     * Deducts one room amount from the stored balance for a normal game; trial room type 2 and fun
     * playing do not touch it.
     */
    public void gameStart() {
        if (mContext.roomTypeTry != 2 && !mContext.isFunPlaying) {
            UserUtils.setUserAmount(mContext, UserUtils.getUserAmount(mContext) - mContext.mRoomAmount);
            setUserAmount();

        }
        // The fun-playing tip is hidden again after 3 seconds, but only if the activity is still
        // alive.
        if (mContext.isFunPlaying) {
            ll_fun_playing_tip.setVisibility(VISIBLE);
            ll_fun_playing_tip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtils.checkNoFinish(mContext)) {
                        ll_fun_playing_tip.setVisibility(GONE);
                    }
                }
            }, 3000);
        }
    }

    /**
     * Linked rewards are shown only in roomLevel 2 rooms, the only ones with a prize pool view.
     */
    public void startLinkReward(String uid, boolean isStart) {
        if (mContext.roomLevel == 2) {
            if (prizePoolView != null) {
                if (isStart) {
                    prizePoolView.startLinkReward(uid);
                } else {
                    prizePoolView.endLinkReward(uid);
                }
            }
        }
    }

    /**
     * Coin cost of one single push, mSingleCount times mRoomAmount.
     */
    public int getOnePushAmount() {
        return mSingleCount * mContext.mRoomAmount;
    }

    /**
     * Coin cost of one multi push, mMultiCount times mRoomAmount, despite returning an amount.
     */
    public int getMultiCount() {
          return mMultiCount * mContext.mRoomAmount;
    }

    public boolean noEnoughCoinToPush() {
        return noEnoughCoinToPush(false);
    }

    /**
     * True when the stored balance is below one push's cost; for a balance of 150 and room amount
     * 20, a single count of 1 costs 20 (enough) while a multi count of 10 costs 200 (not enough).
     */
    public boolean noEnoughCoinToPush(boolean multi) {
        int amount = UserUtils.getUserAmount(mContext);
        if (multi) {
            if (amount < mMultiCount * mContext.mRoomAmount) {
                return true;
            }
        } else {
            if (amount < mSingleCount * mContext.mRoomAmount) {
                return true;
            }
        }
        return false;
    }

    public void refreshBtnStartStatus(boolean isStart) {
        // playState follows the caller's flag before the charter override below, so a
        // charter-blocked user still has NORMAL state and is refused by the charter check in the
        // click handler.
        playState = isStart ? NORMAL : OTHER_PLAYING;

        // Under another user's charter the button is drawn disabled even when the machine is free.
        if (mContext.bossCharterTime > 0 && mContext.pushLimitUserId != NumberUtils.getLongValue(UserUtils.getUserId(mContext))) {
            isStart = false;
        }
        if (isStart) {
            if (mContext.roomLevel == 2) {
                iv_push_start.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_push_start_mid));
                tv_push_state.setTextColor(Color.parseColor("#5D608B"));
                tv_push_amount.setTextColor(Color.parseColor("#5D608B"));
            } else {
                iv_push_start.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_push_start));
                tv_push_state.setTextColor(Color.parseColor("#712A10"));
                tv_push_amount.setTextColor(Color.parseColor("#712A10"));
            }

            tv_push_state.setText(R.string.room_push_start);
        } else {
            iv_push_start.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.push_start_bg_un));
            tv_push_state.setText(mContext.bossCharterTime > 0 ? R.string.push_charter_play_btn : R.string.room_other_play);
            tv_push_state.setTextColor(Color.parseColor("#8C79CE"));
            tv_push_amount.setTextColor(Color.parseColor("#8C79CE"));
        }
    }

    /**
     * Stores the minimum intervals in milliseconds applied after single and multi pushes; zero or
     * less disables the single one and makes the multi one fall back to 3000.
     */
    public void setTimePush(int onePush, int multiPush) {
        onceFrequentlyMs = onePush;
        multiFrequentlyMs = multiPush;
    }

    /**
     * Sends a push-coin command with count and text in the current session, or toasts that the
     * machine connection is down and sends nothing.
     */
    public void sendPushOpt(byte cmd, int count, String text) {
        if (CoreOptionUtil.getInstance(mContext).isClientEnable()) {
            CoreOptionUtil.getInstance(mContext).pushCoinStartGame(cmd, mContext.mRoomId, NumberUtils.getLongValue(mContext.mMac), mContext.mGameId, (byte) 0, 0, text, count, mContext.mSessionID);
        } else {
            Toaster.toast(mContext.getString(R.string.net_server_broken));
        }
    }

    public void setUserAmount() {
        setUserAmount(false, false);
    }

    /**
     * isOftenPush enables the rolling animation; isMultiCount, or the activity's own multi check,
     * decides which push cost is tested for showing the task guide.
     */
    public void setUserAmount(boolean isOftenPush, boolean isMultiCount) {
        // Fun playing shows only its own coin pool, without animation, and skips the guide and
        // points update.
        if (mContext.isFunPlaying) {
            stv_coin_amount.setText(CoinUtils.getMaxShowCoin(mContext.funPlayingCoin), false);
            tv_push_opt_amount.setText(CoinUtils.getMaxShowCoin(mContext.funPlayingCoin), false);
            return;
        }
        int amount = UserUtils.getUserAmount(mContext);
        if (noEnoughCoinToPush(isMultiCount || mContext.checkMultiCount())) {
            mContext.checkShowPushTaskGetInAdvanceGuide();
        } else {
            mContext.checkHideTaskGetInAdvanceGuide();
        }
        // Both the idle and the playing balance labels get the same capped value, plus the points
        // label.
        stv_coin_amount.setText(CoinUtils.getMaxShowCoin(amount), isOftenPush);
        tv_push_opt_amount.setText(CoinUtils.getMaxShowCoin(amount), isOftenPush);
        stv_integral_amount.setText(CoinUtils.getMaxShowCoinStr(UserUtils.getUserBounsPoint(mContext)));
    }


    /**
     * clickY true shows the disabled push backgrounds, false the pressable selectors, using the
     * mid-tier drawables in roomLevel 2.
     */
    public void setPushCoinOftenView(boolean clickY) {
        if (mContext.roomLevel == 2) {
            fl_push_one.setBackgroundResource(!clickY ? R.drawable.selector_push_coin_mid : R.drawable.push_coin_mid_bg_un);
            fl_push_ten.setBackgroundResource(!clickY ? R.drawable.selector_push_coin_mid : R.drawable.push_coin_mid_bg_un);
        } else {
            fl_push_one.setBackgroundResource(!clickY ? R.drawable.selector_push_coin : R.drawable.push_coin_bg_un);
            fl_push_ten.setBackgroundResource(!clickY ? R.drawable.selector_push_coin : R.drawable.push_coin_bg_un);
        }
    }

    /**
     * Starts an auto run of totalCount pushes split into batches of autoCoinCount, one batch per
     * second; with zero counts or auto off it restores the normal buttons and stops any timer.
     */
    public void setAutoPushCount(int totalCount, int autoCoinCount) {
        this.autoCoinCount = autoCoinCount;
        // autoCoinCount is stored before this test, so even a call that does not start a run
        // changes the per-tick batch size.
        if (totalCount > 0 && mContext.isAutoCoin && autoCoinCount > 0) {
            // A running timer is replaced, not joined, so restarting with the remaining count does
            // not double the pushes.
            if (autoCoinSubs != null) {
                autoCoinSubs.unsubscribe();
            }
            this.totalCount = totalCount;
            // For 25 pushes in batches of 10: loop is 2, less is 5 and totalLoop is 3.
            final int loop = this.totalCount / this.autoCoinCount;
            final int less = this.totalCount % this.autoCoinCount;
            Log.v(TAG, "setAutoPushCount====" + this.totalCount + "====" + this.autoCoinCount + "=====" + loop + "===" + less);
            // 自动状态
            fl_push_one.setVisibility(INVISIBLE);
            fl_push_ten.setVisibility(INVISIBLE);
            fl_auto_push.setVisibility(VISIBLE);
            stv_auto_push_coin.setVisibility(VISIBLE);
            stv_auto_push_coin.setText(mContext.getString(R.string.room_push_coin_count_input, mContext.mRoomAmount));
            // One extra round is added when there is a remainder; less is never negative here, so
            // min caps the addition at 1.
            final int totalLoop = loop + (Math.min(1, less));
            // a single round is pushed right away; the timer then only finishes the run
            int delay = totalLoop == 1 ? 1 : 0;
            // A single-round run is pushed right away; with delay 1 the timer then fires once, and
            // onNext skips it because totalLoop is 1, so it only ends the run. For 10 in batches
            // of 10, or 5 in batches of 10, the immediate push is 10 or 5.
            if (delay > 0 && !mContext.hasSendDeplaneMsg) {
                tv_auto_push_less.setText(mContext.getString(R.string.push_auto_playing_less, totalCount));
                lessCount = 0;
                sendPushOpt(PushCoinOptionEnum.OPTION_ADD_COIN.cmd, less <= 0 ? this.autoCoinCount : less, "");
            }
            // The interval emits 0, 1, 2… once per second (starting immediately when delay is 0),
            // and take(totalLoop) makes it complete after the last round, which fires onCompleted.
            autoCoinSubs = Observable.interval(delay, 1, TimeUnit.SECONDS)
                    .take(totalLoop)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            // Completion clears auto mode and restores the manual buttons; an
                            // unsubscribe does not call it, so a paused run keeps the auto
                            // indicator showing.
                            mContext.isAutoCoin = false;
                            fl_push_one.setVisibility(VISIBLE);
                            fl_push_ten.setVisibility(VISIBLE);
                            fl_auto_push.setVisibility(GONE);
                            stv_auto_push_coin.setVisibility(GONE);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            Log.v(TAG, "setAutoPushCount==onNext==" + aLong + "====" + lessCount + "===" + (loop + 1));
                            // Each tick pushes only while the activity is alive, this user is
                            // playing, no leave request has been sent, the batch size is positive,
                            // the run has more than one round and the machine connection is up;
                            // otherwise the tick passes silently.
                            if (ActivityUtils.checkNoFinish(mContext) && GrabDollDetailActivity.isSelfGaming && !mContext.hasSendDeplaneMsg && OperationPushLayout.this.autoCoinCount > 0 && totalLoop > 1 && CoreOptionUtil.getInstance(mContext).isClientEnable()) {
                                final int interval = aLong.intValue() + 1;
                                // interval counts rounds from 1; the round after the last full
                                // batch sends the remainder. With 25 in batches of 10, rounds 1
                                // and 2 send 10 (lessCount 15, then 5) and round 3 sends 5.
                                if (interval == loop + 1 && less > 0) {
                                    lessCount = 0;
                                    sendPushOpt(PushCoinOptionEnum.OPTION_ADD_COIN.cmd, less, "");
                                } else {
                                    sendPushOpt(PushCoinOptionEnum.OPTION_ADD_COIN.cmd, OperationPushLayout.this.autoCoinCount, "");
                                    // lessCount is what remains after this batch and is what
                                    // setAutoPushState uses to resume the run.
                                    lessCount = OperationPushLayout.this.totalCount - (interval * OperationPushLayout.this.autoCoinCount);
                                    tv_auto_push_less.setText(mContext.getString(R.string.push_auto_playing_less, lessCount));
                                }
                            }

                        }
                    });
        } else if (!mContext.isAutoCoin) {
            // Stop path, taken only when auto mode is already off: manual buttons are shown and
            // any timer is stopped.
            fl_push_one.setVisibility(VISIBLE);
            fl_push_ten.setVisibility(VISIBLE);
            fl_auto_push.setVisibility(GONE);
            stv_auto_push_coin.setVisibility(GONE);
            if (autoCoinSubs != null) autoCoinSubs.unsubscribe();
        }
    }

    /**
     * Remembers that auto push was stopped because of a fix, so it can be offered again when the
     * fix ends.
     */
    private boolean autoPushFixStop;

    /**
     * fromTag 1 handles fix start and end: ending offers a new auto run, starting stops the run
     * and remembers it. Other tags pause or resume the current run.
     */
    public void setAutoPushState(boolean isAutoPush, int fromTag) {
        Log.v(TAG, "setAutoPushState=====" + isAutoPush + "====" + fromTag + "===" + mContext.isAutoCoin);
        if (fromTag == 1) {
            // When the fix ends after an auto run was stopped, auto mode stays off and the setup
            // dialog is shown again if this user is still playing.
            if (isAutoPush && autoPushFixStop) {
                autoPushFixStop = false;
                mContext.isAutoCoin = false;
                if (GrabDollDetailActivity.isSelfGaming) {
                    showAutoPushDlg();
                }
            } else if (!isAutoPush) {
                // autoPushFixStop is set only if a run was actually active when the fix started.
                if (mContext.isAutoCoin) {
                    autoPushFixStop = true;
                }
                mContext.isAutoCoin = false;
                setAutoPushCount(0, 0);
            }
        } else {
            // Pause and resume apply only to an active run outside a fix; resuming restarts the
            // timer with the pushes left, and pausing just stops the timer while isAutoCoin stays
            // true.
            if (mContext.isAutoCoin && !mContext.isPushFix) {
                if (isAutoPush) {
                    setAutoPushCount(lessCount, autoCoinCount);
                } else {
                    if (autoCoinSubs != null) autoCoinSubs.unsubscribe();
                }
            }
        }
    }

    /**
     * During fun playing, extends a running auto push by coins the caller reports, converted to
     * pushes.
     */
    public void refreshAutoPush(int coinCount) {
        if (mContext.isFunPlaying) {
            // Integer division turns coins into whole pushes; 250 coins at room amount 100 adds 2.
            coinCount /= mContext.mRoomAmount;
            Log.v(TAG, "refreshAutoPush====" + coinCount + "=====" + mContext.isPushRewarding + "===" + lessCount);
            if (mContext.isAutoCoin && autoCoinCount > 0 && coinCount > 0) {
                if (mContext.isPushRewarding) {
                    // While a reward is running only the remaining label grows; the timer is left
                    // as is and the extra pushes wait in lessCount.
                    tv_auto_push_less.setText(mContext.getString(R.string.push_auto_playing_less, (lessCount += coinCount)));
                } else {
                    // Otherwise the run restarts with the remaining and added pushes combined.
                    setAutoPushCount(lessCount + coinCount, autoCoinCount);
                }
            }
        }
    }

    /**
     * Returns the panel to idle: auto mode off, start area shown, timer stopped and every dialog
     * kept by this class dismissed.
     */
    public void gameOver() {
        mContext.isAutoCoin = false;
        ll_push_start.setVisibility(VISIBLE);
        ll_push_opt.setVisibility(GONE);
        fl_auto_push.setVisibility(GONE);
        fl_push_one.setVisibility(VISIBLE);
        fl_push_ten.setVisibility(VISIBLE);
        stv_auto_push_coin.setVisibility(GONE);
        if (prizePoolView != null) prizePoolView.gameOver();
        if (autoCoinSubs != null) {
            autoCoinSubs.unsubscribe();
        }
        if (autoCoinDlg != null && autoCoinDlg.isShowing()) {
            autoCoinDlg.dismiss();
        }
        if (funPlayingStartDlg != null && funPlayingStartDlg.isShowing()) {
            funPlayingStartDlg.dismiss();
        }
        if (funRechargeDlg != null && funRechargeDlg.isShowing()) {
            funRechargeDlg.dismiss();
        }
    }

    /**
     * Called with the game's seconds left; updates the countdown in the open dialogs and closes
     * the fun recharge dialog when time runs out.
     */
    public void setTimeCount(int time) {
        // At exactly 10 seconds left, outside fun playing, when the prize pool still has more than
        // 10 seconds, the user is offered a push; button position 1 sends one single push.
        if (prizePoolView != null && !mContext.isFunPlaying && time == 10 && prizePoolView.timeLess > 10) {
            CountdownDlgUtils.showPushPoolTimeLessDlg(mContext, new ComDlgCallBack() {
                @Override
                public void onDialogBtnBack(Dialog dialog, View contentView, int position) {
                    if (position == 1 && !mContext.isPushCoinOften && !mContext.hasSendDeplaneMsg) {
                        sendPushOpt(PushCoinOptionEnum.OPTION_ADD_COIN.cmd, mSingleCount, "");
                    }
                }
            });
        }
        DialogUtils.updateDlgTime(autoCoinDlg, time);
        DialogUtils.updateDlgTime(funPlayingStartDlg, time);
        setFunRechargeTimeDlg(time);
    }


    public void setPushFix(boolean isFix) {
        if (prizePoolView != null) prizePoolView.setPushFix(isFix);
    }

    public void startInRoomState(String nickName, boolean isStartGame) {
        if (prizePoolView != null) prizePoolView.startInRoomState(nickName, isStartGame);
    }


    /**
     * Cancels the start timeout, so the error toast for the current attempt never appears.
     */
    public void removeLoadingMsg() {
        mCountDownHandler.removeMessages(LOADING_WHAT);
    }

    /**
     * Drops all pending countdown and delayed start messages so none run after the activity is
     * gone.
     */
    public void onDestroy() {
        if (mCountDownHandler != null) {
            mCountDownHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Returns the balance or points label while idle and the charge button while playing.
     */
    public View getAmountView(boolean isIntegral) {
        if (!GrabDollDetailActivity.isSelfGaming) {
            return isIntegral ? stv_integral_amount : stv_coin_amount;
        }
        return fl_charge;
    }

    /**
     * Loads fun-playing packages and shows them; picking one opens the discount recharge, and a
     * successful payment stores the package time in seconds on the activity.
     */
    public void showFunRechargeDlg() {
        // A second tap during the request only re-shows the progress dialog; onFinish clears the
        // flag.
        if (hasFunRequest) {
            mContext.showProgressDialog();
            return;
        }
        mContext.showProgressDialog();
        hasFunRequest = true;
        UserServerAPI.funPlayingRechargeList(mContext, 3, String.valueOf(mContext.mGameId), new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String result) {
                if (ActivityUtils.checkNoFinish(mContext)) {
                    // An empty or missing list shows nothing; the progress dialog is still hidden
                    // in onFinish.
                    List<RechargeTypeListEntity.DataBean.AmountListBean> dataList = CommonResponse4List.fromJson(result, RechargeTypeListEntity.DataBean.AmountListBean.class).getData();
                    if (!ListUtils.isEmpty(dataList)) {
                        funPlayingStartDlg = PushCoinDlgUtils.showFunPlayingStartDlg(mContext, mContext.isFunPlaying, mContext.mCountDown, dataList, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Package taps are refused while another player holds the machine.
                                if (playState == OTHER_PLAYING) {
                                    Toaster.toast(mContext.getString(R.string.grab_play_tip_other_playing_click));
                                } else if (v.getTag() != null) {
                                    final RechargeTypeListEntity.DataBean.AmountListBean amountBean = (RechargeTypeListEntity.DataBean.AmountListBean) v.getTag();
                                    amountBean.haveFunRoomId = mContext.mRoomId;
                                    funRechargeDlg = RechargeDlgUtils.showRechargeDiscountDlg(mContext, amountBean, new PayUtils.RechargeListenerWithSourceListener() {
                                        @Override
                                        public void rechargeSuccess(String orderNo, String payTypeName, String orderNoSign, int source, int rechargeAmountId) {
                                            // funPlayingTime arrives in milliseconds and is stored
                                            // in seconds, so 300000 becomes 300.
                                            mContext.funPlayingTime = amountBean.funPlayingTime / 1000;
                                            mContext.receiveFunRechargeLoc = true;
                                        }

                                        @Override
                                        public void exchangeSuccess(int msgCode) {

                                        }

                                        @Override
                                        public void rechargeFail() {

                                        }
                                    });
                                    // The new recharge dialog gets its countdown title right away
                                    // instead of waiting for the next setTimeCount.
                                    if (mContext.mCountDown > 0) {
                                        setFunRechargeTimeDlg(mContext.mCountDown);
                                    }
                                }
                            }
                        });
                    }
                }

            }

            @Override
            public void onFinish() {
                if (ActivityUtils.checkNoFinish(mContext)) {
                    // The flag and progress are reset only if the activity is still alive.
                    hasFunRequest = false;
                    mContext.hideProgressDialog();
                }
            }
        });
        // Recharge source 33 marks the request as made during fun playing, 32 as made before it.
        RechargeSourceBean.getInstance().onStateStart(mContext.isFunPlaying ? 33 : 32);
    }

    /**
     * Updates the fun recharge dialog title with the seconds left, or dismisses it once time
     * reaches zero.
     */
    public void setFunRechargeTimeDlg(int time) {
        if (funRechargeDlg != null && funRechargeDlg.isShowing()) {
            if (time > 0) {
                TextView tv_title = funRechargeDlg.findViewById(R.id.tv_title);
                if (tv_title != null) {
                    // Above 60 seconds the time is shown as minutes and seconds via
                    // convertSecTommss, 60 or less as plain seconds.
                    if (time > 60) {
                        tv_title.setText(Html.fromHtml(mContext.getString(R.string.fun_playing_recharge_time_large_title, DateUtils.convertSecTommss(time))));
                    } else {
                        tv_title.setText(Html.fromHtml(mContext.getString(R.string.fun_playing_recharge_time_title, time)));
                    }
                }
            } else {
                funRechargeDlg.dismiss();
            }
        }
    }

    /**
     * Only roomLevel 2 rooms get the prize pool view and the mid-tier drawables and text colour;
     * other levels keep the layout defaults.
     */
    private void setLevelRoomView() {
        if (mContext.roomLevel == 2) {
            prizePoolView = new PushPrizePoolView(mContext, null);
            addView(prizePoolView);

            iv_push_start.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_push_start_mid));
            fl_push_one.setBackgroundResource(R.drawable.selector_push_coin_mid);
            fl_push_ten.setBackgroundResource(R.drawable.selector_push_coin_mid);
            fl_wiper.setBackgroundResource(R.drawable.selector_push_wiper_mid);
            fl_charge.setBackgroundResource(R.drawable.selector_push_wiper_mid);
            int textColor = Color.parseColor("#5D608B");
            tv_push_state.setTextColor(textColor);
            tv_push_amount.setTextColor(textColor);
            tv_one.setTextColor(textColor);
            tv_ten.setTextColor(textColor);
            tv_one_amount.setTextColor(textColor);
            tv_ten_amount.setTextColor(textColor);
            tv_push_opt_amount.setTextColor(textColor);
            tv_wiper.setTextColor(textColor);
        }
    }

    /**
     * Confirmation before starting outside fun playing while fun-playing time is still pending;
     * cancelling does nothing.
     */
    private void showFunPlayingStartDlg() {
        new CommonDialog.Builder(mContext).setTitle(mContext.getString(R.string.common_tip)).setMessage(mContext.getString(R.string.fun_playing_start_dlg_content)).setPositiveButton(mContext.getString(R.string.fun_playing_start), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startGame();
            }
        }).setNegativeButton(mContext.getString(R.string.common_cancel), null).create().show();
    }

    /**
     * Handler bound to the thread that creates it, which is the one calling initView; messages
     * come from sendCountDownMsg.
     */
    @SuppressLint("HandlerLeak")
    private class CountDownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the activity has finished are dropped.
            if (!ActivityUtils.checkNoFinish(mContext)) {
                return;
            }
            switch (msg.what) {
                case LOADING_WHAT:
                    // Counts the start timeout down by one each second; reaching 0 hides the
                    // progress, toasts a server error and stops the chain.
                    --startLoadingTime;
                    if (startLoadingTime == 0) {
                        mContext.hideProgressDialog();
                        removeLoadingMsg();
                        Toaster.toast(R.string.net_server_error);
                    } else {
                        sendCountDownMsg(this, LOADING_WHAT, 1000);
                    }
                    break;
                // End of the long-loading delay: the progress dialog is hidden and the game start
                // is sent.
                case LONG_LOADING_WHAT:
                    mContext.hideProgressDialog();
                    startGame();
                    break;

            }
        }
    }

    /**
     * Posts an empty message with only what set, delayed by time milliseconds.
     */
    private void sendCountDownMsg(CountDownHandler handler, int what, long time) {
        Message message = Message.obtain();
        message.what = what;
        handler.sendMessageDelayed(message, time);
    }

    /**
     * Pressing shifts the button content down by 2 dp top padding until release or cancel.
     */
    private View.OnTouchListener textOnTouchAnim = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setPadding(0, DensityUtils.dp2px(2), 0, 0);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPadding(0, 0, 0, 0);
                        break;
                    default:
                        break;
                }
            }
            // Returning false lets the click listener still receive the tap.
            return false;
        }
    };


}
