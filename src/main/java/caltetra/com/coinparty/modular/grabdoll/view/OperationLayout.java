/*
 * Runs the control panel of a claw-machine room screen, hosted by a GrabDollDetailActivity whose
 * public fields (room id, room type, camera angle, catch flag) it reads and writes directly. The
 * host must call initView first: it inflates the layout, wires the listeners and keeps the panel
 * hidden until videoComplete shows it. The start button passes through checkPlayState and
 * startPlay to startGame, which sends the start command and runs a loading countdown on
 * CountDownHandler. Direction arrows turn the on-screen arrow into a machine command that depends
 * on the camera angle, and they replay a move sound every second while held. The catch button or
 * onCountTimeOver sends the catch command, and onDestroy clears all pending handler messages.
 */
package caltetra.com.coinparty.modular.grabdoll.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DollDialogUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.MediaController;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.mpush.coreoption.OptionEnum;
import caltetra.com.coinparty.modular.recharge.bean.PayParamsBean;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class OperationLayout extends FrameLayout {
    private static final String TAG = "OperationLayout";

    /**
     * Message codes for CountDownHandler, which reacts only to LOADING, CHECK_LONG_LOADING and
     * DIR_SOUND; COUNTDOWN is only ever removed here.
     */
    public static final int WHAT_COUNTDOWN = 91;
    public static final int WHAT_LOADING = 92;
    public static final int WHAT_CHECK_LONG_LOADING = 94;
    public static final int WHAT_DIR_SOUND = 95;
    /**
     * Number of one-second ticks the loading countdown runs before it gives up with a server-error
     * toast.
     */
    public static final int DIALOG_LOADING_TIME = 10;
    public static final byte OPERATE_TURN_ANGLE = 101;

    private View fl_start_game;
    private TextView tv_room_state, tv_room_amount,stv_coin_amount ,stv_integral_amount;
    private View fl_doll_start, fl_doll_opt, stv_recharge, stv_des;
    private TextView tv_des;
    private OptImageView iv_catch_left, iv_catch_right, iv_catch_up, iv_catch_down;
    private ImageView iv_catch,mImgGrabBG;

    private GrabDollDetailActivity mContext;
    /**
     * Remaining loading ticks; each startGame resets it to DIALOG_LOADING_TIME, and each
     * WHAT_LOADING message lowers it by one.
     */
    private int startLoadingTime = DIALOG_LOADING_TIME;

    // 0: 空闲, 2: 他人正在游戏
    private int playState = 0;
    /**
     * Created in initView and null before then, so the listeners and startGame need initView to
     * have run.
     */
    private CountDownHandler mCountDownHandler;

    /**
     * One handler for the start, catch, description and recharge views, chosen by view id.
     */
    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.fl_start_game:
                    // playState is 2 after refreshBtnStartStatus(false), meaning another player
                    // holds the machine; in that case the start button only shows a toast.
                    if (playState == 2) {
                        Toaster.toast(mContext.getString(R.string.grab_play_tip_other_playing_click));
                    } else {
                        if (checkPlayState()) {
                            BuriedPointUtils.claw_start();
                            startPlay();
                        }
                    }
                    break;
                case R.id.iv_catch:
                    BuriedPointUtils.claw_catch();
                    // goCatching sets hasCatch, so taps after a catch send nothing more.
                    if (!mContext.hasCatch) {
                        goCatching();
                    }
                    break;
                case R.id.stv_des:
                    BuriedPointUtils.claw_details();
                    // Falls back to empty strings while the room details are still null.
                    DollDialogUtils.showRoomDetailDlg(mContext, mContext.mRoomDetailEntity == null ? "" : mContext.mRoomDetailEntity.giftPic, mContext.mRoomDetailEntity != null ? mContext.mRoomDetailEntity.bonusPoint : "");
                    break;
                case R.id.stv_recharge:
                    PayParamsBean.rechargeSource = 9;
                    mContext.showRoomRechargeDlg(false, mContext.getString(R.string.room_recharge_exchange), "recharge_sourcePage_clawbalance", false);
                    RechargeSourceBean.getInstance().onStateStart(24);
                    break;
                default:
                    break;
            }
        }
    };

    public OperationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Throws ClassCastException unless the view is inflated with a GrabDollDetailActivity
        // context.
        mContext = (GrabDollDetailActivity) context;
    }

    /**
     * The host calls this after construction; the ids below belong to operation_layout, and the
     * panel stays GONE until videoComplete.
     */
    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.operation_layout, this);
        fl_doll_start = findViewById(R.id.fl_doll_start);
        fl_doll_opt = findViewById(R.id.fl_doll_opt);
        fl_start_game = findViewById(R.id.fl_start_game);
        tv_room_state = findViewById(R.id.tv_room_state);
        tv_room_amount = findViewById(R.id.tv_room_amount);
        stv_coin_amount = findViewById(R.id.stv_coin_amount);
        stv_integral_amount = findViewById(R.id.stv_integral_amount);
        stv_recharge = findViewById(R.id.stv_recharge);
        stv_des = findViewById(R.id.stv_des);
        tv_des = findViewById(R.id.tv_des);
        iv_catch_left = findViewById(R.id.iv_catch_left);
        iv_catch_right = findViewById(R.id.iv_catch_right);
        iv_catch_up = findViewById(R.id.iv_catch_up);
        iv_catch_down = findViewById(R.id.iv_catch_down);
        iv_catch = findViewById(R.id.iv_catch);
        mImgGrabBG = findViewById(R.id.img_grab_option_bg);
        mCountDownHandler = new CountDownHandler();

        FontsUtils.getInstance(mContext).setTextViewTypeface(stv_coin_amount, 0);
        FontsUtils.getInstance(mContext).setTextViewTypeface(stv_integral_amount, 0);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_room_amount, 2);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_des, 1);
        ViewHelper.setTextBold(tv_room_state, true);

        initListener();
        setVisibility(GONE);
        checkFillWholeScreen();
    }

    /**
     * Screens that are not full-screen get another background image with a 12dp top margin and a
     * fixed aspect ratio. Full-screen screens instead center the direction pad vertically on the
     * background image. The layout params are changed in place.
     */
    private void checkFillWholeScreen() {
        boolean fit = mContext.isWholeScreen;
        if (!fit){
            mImgGrabBG.setImageResource(R.drawable.ic_room_doll_option_bg);
            ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) mImgGrabBG.getLayoutParams();
            imgParams.topMargin = DensityUtils.dp2px(12);
            imgParams.dimensionRatio = "1131:339";
        }else{
            ConstraintLayout.LayoutParams optParams = (ConstraintLayout.LayoutParams) fl_doll_opt.getLayoutParams();
            optParams.topToTop = R.id.img_grab_option_bg;
            optParams.bottomToBottom = R.id.img_grab_option_bg;
        }
    }

    /**
     * Called by OptImageView on ACTION_DOWN: sends the long-press move command and starts the
     * sound loop at once. Removing WHAT_DIR_SOUND first leaves only one sound loop pending.
     */
    private OptImageView.LongClickRepeatListener mLongEventListener = new OptImageView.LongClickRepeatListener() {
        @Override
        public void repeatAction(View view) {
            if (!mContext.hasCatch) {
                optionLongClickMachine(view, false);
                mCountDownHandler.removeMessages(WHAT_DIR_SOUND);
                sendCountDownMsg(mCountDownHandler, WHAT_DIR_SOUND, 0L);
            }
        }
    };

    /**
     * Called on ACTION_UP or ACTION_CANCEL: sends the matching cancel command and stops the sound
     * loop. There is no hasCatch check here, so a press begun before a catch is still released.
     */
    private OptImageView.OnLongClickCancelListener cancelListener = new OptImageView.OnLongClickCancelListener() {
        @Override
        public void onLongClickCancel(View view) {
            optionLongClickMachine(view, true);
            mCountDownHandler.removeMessages(WHAT_DIR_SOUND);
        }
    };

    private void initListener() {
        fl_start_game.setOnClickListener(singleClickListener);
        iv_catch.setOnClickListener(singleClickListener);
        stv_des.setOnClickListener(singleClickListener);
        stv_recharge.setOnClickListener(singleClickListener);

        iv_catch_left.setLongClickRepeatListener(mLongEventListener);
        iv_catch_right.setLongClickRepeatListener(mLongEventListener);
        iv_catch_up.setLongClickRepeatListener(mLongEventListener);
        iv_catch_down.setLongClickRepeatListener(mLongEventListener);

        iv_catch_left.setOnLongClickCancelListener(cancelListener);
        iv_catch_right.setOnLongClickCancelListener(cancelListener);
        iv_catch_up.setOnLongClickCancelListener(cancelListener);
        iv_catch_down.setOnLongClickCancelListener(cancelListener);
    }

    /**
     * Maps a tapped arrow to a machine direction. At Angle.FIRST, left/right/up/down send
     * LEFT/RIGHT/BACK/FRONT. At any other angle the mapping turns a quarter: left sends FRONT,
     * right BACK, up LEFT and down RIGHT.
     */
    private void optionMachine(View v) {
        switch (v.getId()) {
            case R.id.iv_catch_left:
                optionMachine(((mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST) ? OptionEnum.OPTION_LEFT : OptionEnum.OPTION_FRONT).cmd);
                break;
            case R.id.iv_catch_right:
                optionMachine(((mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST) ? OptionEnum.OPTION_RIGHT : OptionEnum.OPTION_BACK).cmd);
                break;
            case R.id.iv_catch_up:
                optionMachine(((mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST) ? OptionEnum.OPTION_BACK : OptionEnum.OPTION_LEFT).cmd);
                break;
            case R.id.iv_catch_down:
                optionMachine(((mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST) ? OptionEnum.OPTION_FRONT : OptionEnum.OPTION_RIGHT).cmd);
                break;
        }
    }

    /**
     * Uses the same angle mapping as optionMachine(View), picking the _LONG command on press and
     * the _CANCEL command on release. A press and a release at the same angle therefore name the
     * same direction; for example, up at a non-FIRST angle sends OPTION_LEFT_LONG and then
     * OPTION_LEFT_CANCEL.
     */
    private void optionLongClickMachine(View v, boolean isCancel) {
        switch (v.getId()) {
            case R.id.iv_catch_left:
                if (isCancel) {
                    optionMachine(((mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST) ? OptionEnum.OPTION_LEFT_CANCEL : OptionEnum.OPTION_FRONT_CANCEL).cmd);
                } else {
                    optionMachine(((mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST) ? OptionEnum.OPTION_LEFT_LONG : OptionEnum.OPTION_FRONT_LONG).cmd);
                }
                break;
            case R.id.iv_catch_right:
                if (isCancel) {
                    optionMachine(((mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST) ? OptionEnum.OPTION_RIGHT_CANCEL : OptionEnum.OPTION_BACK_CANCEL).cmd);
                } else {
                    optionMachine(((mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST) ? OptionEnum.OPTION_RIGHT_LONG : OptionEnum.OPTION_BACK_LONG).cmd);
                }
                break;
            case R.id.iv_catch_up:
                if (isCancel) {
                    optionMachine(((mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST) ? OptionEnum.OPTION_BACK_CANCEL : OptionEnum.OPTION_LEFT_CANCEL).cmd);
                } else {
                    optionMachine(((mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST) ? OptionEnum.OPTION_BACK_LONG : OptionEnum.OPTION_LEFT_LONG).cmd);
                }
                break;
            case R.id.iv_catch_down:
                if (isCancel) {
                    optionMachine(((mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST) ? OptionEnum.OPTION_FRONT_CANCEL : OptionEnum.OPTION_RIGHT_CANCEL).cmd);
                } else {
                    optionMachine(((mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST) ? OptionEnum.OPTION_FRONT_LONG : OptionEnum.OPTION_RIGHT_LONG).cmd);
                }
                break;
        }
    }

    /**
     * Sends the command only when the push client is connected and the room is ROOM_SINGLE. Other
     * room types drop it without notice, and a disconnected client shows a toast.
     */
    public void optionMachine(byte cmd) {
        if (CoreOptionUtil.getInstance(this.mContext).isClientEnable()) {
            if (this.mContext.mRoomType == GrabDollDetailActivity.ROOM_SINGLE) {
                CoreOptionUtil.getInstance(this.mContext).optionDollMachine(cmd, mContext.mRoomId, (byte) 0, mContext.mMac);
            }

        } else {
            Toaster.toast(R.string.net_server_broken);
        }
    }

    /**
     * 选择后启动游戏
     */
    private void startGame() {
        // The session id is the current local time formatted as yyyyMMddHHmmss, packed into an int
        // by DateUtils.dateTimeLong2Int; the start command below carries the same id.
        mContext.mSessionID = DateUtils.dateTimeLong2Int(Long.parseLong(DateUtils.getDateToString(System.currentTimeMillis(), "yyyyMMddHHmmss")));
        if (mContext.mRoomType == GrabDollDetailActivity.ROOM_SINGLE) {
            if (mContext.roomTypeTwoGrab == 4) {
                byte cmd = (mContext.mCurrentAngle == BasePlayerLayout.Angle.FIRST || mContext.mCurrentAngle == BasePlayerLayout.Angle.SECOND) ? OptionEnum.OPTION_FRONT.cmd : OptionEnum.OPTION_BACK.cmd;
            }
            // The start command goes out only for ROOM_SINGLE, but the loading countdown below
            // runs for every room type.
            CoreOptionUtil.getInstance(this.mContext).startGame(OptionEnum.OPTION_GAME_START.cmd, mContext.mRoomId, (byte) 0, mContext.mMac, mContext.mSessionID);
        }
        // Reset before the first tick so each start gets the full ten-tick window.
        startLoadingTime = DIALOG_LOADING_TIME;

        //启动计时
        mContext.showProgressDialog(false);
        // The first WHAT_LOADING tick comes after one second and the handler reschedules itself.
        // After ten ticks (about ten seconds) the dialog closes with a server-error toast, unless
        // removeLoadingMsg runs first.
        sendCountDownMsg(mCountDownHandler, WHAT_LOADING, 1000);
    }

    /**
     * Sets playState to 0 when free or 2 when busy, and restyles the start button to match.
     */
    public void refreshBtnStartStatus(boolean isFree) {
        playState = isFree ? 0 : 2;
        if (isFree) {
            fl_start_game.setBackground(ContextCompat.getDrawable(mContext, R.drawable.comm_right_btn));
            tv_room_state.setText(R.string.room_start_play);
            tv_room_state.setTextColor(Color.parseColor("#913200"));
            tv_room_amount.setTextColor(Color.parseColor("#913200"));
        } else {
            fl_start_game.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_room_looking_bg));
            tv_room_state.setText(R.string.room_other_play);
            tv_room_state.setTextColor(Color.parseColor("#8C79CE"));
            tv_room_amount.setTextColor(Color.parseColor("#8C79CE"));
        }
    }

    /**
     * 开始游戏
     */
    public void startPlayingStatus(int second, boolean isEnable) {
        // Swaps the start panel for the direction pad. isEnable true shows the disabled catch
        // image; false shows the selectable one.
        fl_doll_start.setVisibility(GONE);
        fl_doll_opt.setVisibility(VISIBLE);

        if (isEnable) {
            iv_catch.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.doll_catch_unenable));
        } else {
            iv_catch.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_catch_btn));
        }
    }


    /**
     * 自动抓取
     */
    public void onCountTimeOver() {
        // Catches automatically when the round timer ends, except when roomTypeTwoGrab is 4.
        // Unlike the catch button, it does not check hasCatch.
        if (mContext.roomTypeTwoGrab != 4) {
            goCatching();
        }
    }

    public void videoComplete() {
        setVisibility(VISIBLE);
        // Shows the panel once the video is ready and fills in the per-play cost mRoomAmount.
        tv_room_amount.setText(mContext.getString(R.string.room_push_coin_count_input, mContext.mRoomAmount));
    }

    /**
     * 游戏结束
     */
    public void gameOver() {
        fl_doll_start.setVisibility(VISIBLE);
        fl_doll_opt.setVisibility(GONE);
    }

    public void setUserAmount() {
        stv_coin_amount.setText(CoinUtils.getMaxShowCoin(UserUtils.getUserAmount(mContext)));
        stv_integral_amount.setText(CoinUtils.getMaxShowCoinStr(UserUtils.getUserBounsPoint(mContext)));
    }

    /**
     * 显示房间宣传语
     */
    public void disPlayRoomPic(String giftPic) {
        tv_des.setText(mContext.getString(R.string.room_grab_gift_desc, giftPic));
    }

    @SuppressLint("SimpleDateFormat")
    public void startPlay() {
        // If the host flags long loading, a progress dialog shows and startGame waits for
        // WHAT_CHECK_LONG_LOADING. That delay is getRandomNumber(5, 10) times 1000 ms, and its
        // handler hides the dialog before starting.
        if (mContext.isLongLoading) {
            mContext.showProgressDialog(false);
            sendCountDownMsg(mCountDownHandler, WHAT_CHECK_LONG_LOADING, NumberUtils.getRandomNumber(5, 10) * 1000);
        } else {
            startGame();
        }
    }

    /**
     * 抓取
     */
    private void goCatching() {
        // The catch command goes out only for ROOM_SINGLE, but the local state below changes for
        // every room type. hasCatch blocks further moves and catches, the catch image turns
        // disabled, and the round countdown message is dropped.
        if (mContext.mRoomType == GrabDollDetailActivity.ROOM_SINGLE) {
            CoreOptionUtil.getInstance(this.mContext).optionDollMachine(OptionEnum.OPTION_CATCH.cmd, mContext.mRoomId, (byte) 0, mContext.mMac);
        }
        MediaController.getInstance().playActionMusic(mContext, R.raw.after_catched);
        mContext.hasCatch = true;
        iv_catch.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.doll_catch_unenable));
        CommUtils.clearUserPlayState();
        removeCountDownMsg();
        Toaster.toast(R.string.room_grab_catched_wait);
    }

    /**
     * 启动游戏前判断是否可以开始游戏
     */
    private boolean checkPlayState() {
        // The checks run in order and the first failure shows its toast: the banned-user flag,
        // then the room-missing message, then the one-shot room-change flag. That last flag is
        // cleared here, so only the next tap is refused.
        if (SPUtil.getInt(mContext, "SP_USER_CANT_PLAY") == 1) {
            Toaster.toast(R.string.server_user_forbidden);
            return false;
        } else if (!StringUtil.isEmpty(mContext.isRoomNotExitStr)) {
            Toaster.toast(mContext.isRoomNotExitStr);
            return false;
        } else if (GrabDollDetailActivity.shouldToastRoomChange) {
            GrabDollDetailActivity.shouldToastRoomChange = false;
            Toaster.toast(R.string.doll_mpush_goods_offline);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Message.obtain takes a message from the shared pool; time is the delay in milliseconds.
     */
    private void sendCountDownMsg(CountDownHandler handler, int what, long time) {
        Message message = Message.obtain();
        message.what = what;
        handler.sendMessageDelayed(message, time);
    }

    /**
     * 检查玩家金额是否足够游戏
     */
    public boolean noEnoughToPlay() {
        // A balance equal to the per-play cost counts as enough.
        return UserUtils.getUserAmount(mContext) < mContext.mRoomAmount;
    }

    private void removeCountDownMsg() {
        mCountDownHandler.removeMessages(WHAT_COUNTDOWN);
    }

    /**
     * 移除加载计时消息
     */
    public void removeLoadingMsg() {
        mCountDownHandler.removeMessages(WHAT_LOADING);

    }

    /**
     * Uses the no-argument Handler constructor, so it is bound to the looper of the thread that
     * runs initView. As an inner class it keeps this view and its activity reachable until
     * onDestroy removes the messages.
     */
    @SuppressLint("HandlerLeak")
    private class CountDownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive once the activity is finishing are dropped, which also ends the
            // self-rescheduling loops.
            if (ActivityUtils.checkNoFinish(mContext)) {
                switch (msg.what) {
                    case WHAT_LOADING:
                        startLoadingTime--;
                        // Example: after a reset to 10, ticks one to nine reschedule after 1000 ms
                        // each, and tick ten reaches 0 and ends the loop with a toast.
                        if (startLoadingTime == 0) {
                            mContext.hideProgressDialog();
                            removeLoadingMsg();
                            Toaster.toast(R.string.net_server_error);
                        } else {
                            sendCountDownMsg(this, WHAT_LOADING, 1000);
                        }
                        break;
                    case WHAT_CHECK_LONG_LOADING:
                        mContext.hideProgressDialog();
                        // Delayed path from startPlay; startGame then shows its own dialog and
                        // starts its loading countdown.
                        startGame();
                        break;
                    case WHAT_DIR_SOUND:
                        MediaController.getInstance().playActionMediaMusic(mContext, R.raw.move_short);
                        // Plays the short move sound now and again every second while an arrow is
                        // held, until the cancel listener removes the message.
                        sendCountDownMsg(this, WHAT_DIR_SOUND, 1000);
                        break;
                }
            }
        }
    }

    /**
     * 清除Handler中的未执行的消息
     */
    public void onDestroy() {
        // Null when initView never ran.
        if (mCountDownHandler != null) {
            mCountDownHandler.removeCallbacksAndMessages(null);
        }
    }
}
