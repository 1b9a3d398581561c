/*
 * Custom FrameLayout holding the gem game's control panel, which must be hosted by GemGameAct
 * because the constructor casts its context to that class. Taps on the start, score and fire
 * buttons become one-byte option codes sent through CoreOptionUtil with the activity's machine and
 * room ids. The activity drives the rest: setPlayState switches between the start group, the
 * operation group and the playing-user banner; setPlayCountTime and setTimeDeplanePressDlg are fed
 * countdown values; setNestState gets stream statistics. State is shared both ways through
 * activity fields such as playState, deplanePressTime and the handler's MESSAGE_WHAT_DEPLANE_PRESS
 * message.
 */
package caltetra.com.coinparty.modular.gemGame.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnSetIntervalSingleClickListener;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.SystemNoticeView;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.gemGame.act.GemGameAct;
import caltetra.com.coinparty.modular.gemGame.utils.GemGameDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.api.GrabDollApi;
import caltetra.com.coinparty.modular.grabdoll.entity.PlayingUserInfoEntity;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class GemOperationLayout extends FrameLayout {

    /**
     * At a countdown of this many seconds or fewer, the large two-digit overlay is shown.
     */
    private static final int USER_FIRE_TIME_FINAL = 10;//最后10秒
    /**
     * At exactly this count the pulse animation starts; a count of three times this (180) or more
     * stops it again.
     */
    private static final int USER_LEFT_TIME_ANIM = 60;//倒数60秒

    private Group group_start;
    private Group group_opt;
    private View iv_start;
    private View rl_playing_user;
    private CommonShapeTextView tv_playing_user_name;

    private CircleImageView iv_playing_user_portrait;
    private CommonShapeTextView stv_net_state;
    /**
     * Records whether the settlement confirmation came from a back action (true) or from the
     * deplane button (false); public so the activity can read it later.
     */
    public boolean mClickBack;
    private View iv_deplane;
    private TextView tv_game_time;
    private View iv_set_score;
    private View fl_score;
    private View iv_go;
    private TextView tv_room_amount;
    private View fl_final_time;
    private TextView tv_final_countdown;
    private AnimatorSet animatorTime;
    private Dialog userDeplaneDlg;
    private Dialog userDeplanePressDlg;
    /**
     * Counts weak-network toasts for the life of this layout; checkNetStateShowTip stops at 3.
     */
    private int mNetLowTipCount;
    /**
     * Starts at 0 (good), so a first reading of good is not a change and shows no tip.
     */
    private int mCurrentNetState;
    private SystemNoticeView mNoticeView;

    /**
     * Score and fire buttons share the listener built with 100, unlike the start and deplane
     * buttons; each sends its own option byte (4, 2 or 3) after logging its event.
     */
    private OnSetIntervalSingleClickListener mOnSetIntervalSingleClickListener = new OnSetIntervalSingleClickListener(100) {
        @Override
        protected void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.iv_set_score: {
                    UMStatisticsHelper.onEvent(mContext, "stone_pledge");
                    gemOptionMessage((byte) 4);
                    break;
                }
                case R.id.fl_score: {
                    UMStatisticsHelper.onEvent(mContext, "stone_up");
                    gemOptionMessage((byte) 2);
                    break;
                }
                case R.id.iv_go: {//点击发射
                    UMStatisticsHelper.onEvent(mContext, "stone_fire");
                    gemOptionMessage((byte) 3);
                    break;
                }
            }
        }
    };

    /**
     * Start sends option 1 at once, while deplane only opens a confirmation; option 8 is sent
     * later from that dialog.
     */
    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_start: {//上机
                    UMStatisticsHelper.onEvent(mContext, "stone_go");
                    gemOptionMessage((byte) 1);
                    break;
                }
                case R.id.iv_deplane: {//下机
                    UMStatisticsHelper.onEvent(mContext, "stone_account");
                    onUserDeplane(false);
                    break;
                }
            }
        }
    };
    /**
     * Set by a cast in the constructor, so inflating this view under any other context throws
     * ClassCastException.
     */
    GemGameAct mContext;

    public GemOperationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = (GemGameAct) context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.gem_operation_layout, this);
        group_start = (Group) findViewById(R.id.group_start);
        group_opt = (Group) findViewById(R.id.group_opt);

        iv_start = findViewById(R.id.iv_start);

        rl_playing_user = findViewById(R.id.rl_playing_user);
        tv_playing_user_name = (CommonShapeTextView) findViewById(R.id.tv_playing_user_name);
        iv_playing_user_portrait = (CircleImageView) findViewById(R.id.iv_playing_user_portrait);
        stv_net_state = (CommonShapeTextView) findViewById(R.id.stv_net_state);
        iv_deplane = findViewById(R.id.iv_deplane);

        tv_game_time = (TextView) findViewById(R.id.tv_game_time);
        iv_set_score = findViewById(R.id.iv_set_score);
        fl_score = findViewById(R.id.fl_score);
        iv_go = findViewById(R.id.iv_go);
        tv_room_amount = (TextView) findViewById(R.id.tv_room_amount);

        fl_final_time = findViewById(R.id.fl_final_time);
        tv_final_countdown = (TextView) findViewById(R.id.tv_final_countdown);

        ViewHelper.setTextTypefaceBaloo(tv_game_time);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_final_countdown, 0);

        initListener();
    }

    private void initListener() {
        iv_start.setOnClickListener(clickListener);
        iv_deplane.setOnClickListener(clickListener);
        iv_set_score.setOnClickListener(mOnSetIntervalSingleClickListener);
        fl_score.setOnClickListener(mOnSetIntervalSingleClickListener);
        iv_go.setOnClickListener(mOnSetIntervalSingleClickListener);
    }

    /**
     * Shows the start controls and the network label, fills in the room amount from the activity,
     * then creates or refreshes the system notice.
     */
    public void onComplete() {
        group_start.setVisibility(View.VISIBLE);
        stv_net_state.setVisibility(View.VISIBLE);
        tv_room_amount.setText(mContext.getString(R.string.recharge_coin_num, mContext.roomAmount));
        checkShowSystemNotice();
    }

    /**
     * The value is written to the activity first. 2 hides both control groups and shows only the
     * banner, 1 shows the operation group with the banner, anything else shows only the start
     * group. Both 1 and 2 request the current player's info.
     */
    public void setPlayState(int playState) {
        mContext.playState = playState;
        if (playState == 2) {
            group_start.setVisibility(View.GONE);
            group_opt.setVisibility(View.GONE);
            rl_playing_user.setVisibility(View.VISIBLE);
            getPlayingUserInfo();
        } else if (playState == 1) {
            group_start.setVisibility(View.GONE);
            group_opt.setVisibility(View.VISIBLE);
            rl_playing_user.setVisibility(View.VISIBLE);
            getPlayingUserInfo();
        } else {
            group_start.setVisibility(View.VISIBLE);
            group_opt.setVisibility(View.GONE);
            rl_playing_user.setVisibility(View.GONE);
        }
    }

    /**
     * The option is sent only while the client is enabled; otherwise a toast is shown and the
     * option is dropped, with no queue or retry.
     */
    private void gemOptionMessage(byte option) {
        if (CoreOptionUtil.getInstance(mContext).isClientEnable()) {
            CoreOptionUtil.getInstance(mContext).gemGameOptionMessage(option, mContext.macId, mContext.roomId, "");
        } else {
            Toaster.toast(mContext.getString(R.string.net_server_broken));
        }
    }

    /**
     * A new confirmation dialog is built on each call and replaces the stored reference.
     */
    public void onUserDeplane(boolean back) {
        mClickBack = back;
        String title = mContext.getString(R.string.gem_game_sure_settlement_title);
        String message = mContext.getString(R.string.gem_game_sure_settlement_message);
        userDeplaneDlg = new CommonDialog.Builder(mContext)
                .setDimAmount(0.5f)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(mContext.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击确定，通知后台下机，同时上传图片
                        gemOptionMessage((byte) 8);
                        mContext.onUserUploadPic();
                        setDeplanePressDlg(true);
                    }
                }).setNegativeButton(mContext.getString(R.string.continue_play), null)
                .create();
        userDeplaneDlg.show();
    }

    /**
     * The confirmation is dismissed on every call. When showing, the overlay is created once and
     * reused afterwards; deplanePressTime is reset to 5 and any pending countdown message is
     * removed before a new one is sent, so only one countdown chain runs.
     */
    public void setDeplanePressDlg(boolean show) {
        if (userDeplaneDlg != null && userDeplaneDlg.isShowing()) {
            userDeplaneDlg.dismiss();
        }
        if (show) {
            if (userDeplanePressDlg == null) {
                userDeplanePressDlg = GemGameDlgUtils.showDeplanePressDlg(mContext);
            } else if (!userDeplanePressDlg.isShowing()) {
                userDeplanePressDlg.show();
            }
            mContext.deplanePressTime = 5;
            mContext.mHandler.removeMessages(GemGameAct.MESSAGE_WHAT_DEPLANE_PRESS);
            mContext.mHandler.sendEmptyMessage(GemGameAct.MESSAGE_WHAT_DEPLANE_PRESS);
        } else {
            if (userDeplanePressDlg != null && userDeplanePressDlg.isShowing()) {
                userDeplanePressDlg.dismiss();
            }
        }
    }

    /**
     * Does nothing unless the overlay is showing. A positive value fills the HTML string with the
     * seconds left; 0 or less shows the plain message.
     */
    public void setTimeDeplanePressDlg(int value) {
        if (userDeplanePressDlg != null && userDeplanePressDlg.isShowing()) {
            TextView tv_message = userDeplanePressDlg.findViewById(R.id.tv_message);
            if (tv_message != null) {
                if (value > 0) {
                    tv_message.setText(Html.fromHtml(mContext.getString(R.string.gem_game_settlement_pressing_message, value)));
                } else {
                    tv_message.setText(mContext.getString(R.string.gem_game_settlement_pressing_message_nor));
                }
            }
        }
    }

    /**
     * Example counts: 200 stops the pulse and hides the overlay; 60 starts the pulse, building it
     * once; 7 shows the overlay as "07"; 30 or 100 only update the text. Because the branches are
     * exclusive, 60 never shows the overlay. Every positive count also sets text such as "7s"; 0
     * or less clears everything.
     */
    public void setPlayCountTime(int countTime) {
        if (countTime > 0) {
            if (countTime >= USER_LEFT_TIME_ANIM * 3) {
                if (animatorTime != null) {
                    animatorTime.cancel();
                    // cancel leaves the text at whatever scale it reached, so it is animated back
                    // to 1 over 60 ms.
                    tv_game_time.animate().scaleX(1F).scaleY(1F).setDuration(60).start();
                }
                tv_game_time.clearAnimation();
                fl_final_time.setVisibility(View.GONE);
            } else if (countTime == USER_LEFT_TIME_ANIM) {
                if (animatorTime == null) {
                    // Each axis goes 1 → 1.1 → 1 over one second and repeats until cancel.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(tv_game_time, View.SCALE_X, 1, 1.1F, 1);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(tv_game_time, View.SCALE_Y, 1, 1.1F, 1);
                    scaleX.setDuration(1000);
                    scaleY.setDuration(1000);
                    scaleX.setRepeatCount(ObjectAnimator.INFINITE);
                    scaleY.setRepeatCount(ObjectAnimator.INFINITE);
                    animatorTime = new AnimatorSet();
                    animatorTime.playTogether(scaleX, scaleY);
                }
                animatorTime.start();
            } else if (countTime <= USER_FIRE_TIME_FINAL) {
                fl_final_time.setVisibility(View.VISIBLE);
                tv_final_countdown.setText(String.format(Locale.getDefault(), "%02d", countTime));
            }
            tv_game_time.setText(countTime + "s");
        } else {
            if (animatorTime != null) {
                animatorTime.cancel();
                tv_game_time.animate().scaleX(1F).scaleY(1F).setDuration(60).start();
            }
            tv_game_time.clearAnimation();
            tv_game_time.setText("");
            fl_final_time.setVisibility(View.GONE);
        }
    }

    private void getPlayingUserInfo() {
        // Data from the response is used only when it is non-empty and the activity is not
        // finishing.
        GrabDollApi.getPlayingUserInfo(mContext, mContext.roomId, 9, "0", new GrabDollApi.GrabDollCallback() {
            @Override
            public void onSuccess(String data) {
                if (!StringUtil.isEmpty(data) && ActivityUtils.checkNoFinish(mContext)) {
                    PlayingUserInfoEntity infoEntity = new Gson().fromJson(data, PlayingUserInfoEntity.class);
                    PlayingUserInfoEntity.DataBean info = infoEntity.data;
                    // A userId of 0 or less leaves the banner as it was.
                    if (info.userId > 0) {
                        setPlayingUserInfo(info.userId, info.userLevel, info.effectClosed, info.nickName, info.portrait);
                    }
                }
            }
        });
    }

    /**
     * Levels above 5 get a 2dp padded level frame around the portrait; levels of 0 or less get no
     * name badge. The portrait is loaded with a placeholder and made clickable with the user id.
     */
    protected void setPlayingUserInfo(int userId, int userLevel, int userEffect, String username, String face) {
        rl_playing_user.setVisibility(View.VISIBLE);
        if (userLevel > 5) {
            int padding = DensityUtils.dp2px(2);
            iv_playing_user_portrait.setPadding(padding, padding, padding, padding);
            iv_playing_user_portrait.setBackground(ContextCompat.getDrawable(mContext, UserUtils.getUserHeaderBg(userLevel)));
        } else {
            iv_playing_user_portrait.setPadding(0, 0, 0, 0);
            iv_playing_user_portrait.setBackground(null);
        }
        tv_playing_user_name.setText(UserUtils.getShowUserName(username));
        if (userLevel > 0) {
            tv_playing_user_name.setDrawable(2, UserUtils.getUserLogo(userLevel));
        } else {
            tv_playing_user_name.setDrawable(2, 0);
        }
        ViewHelper.display(face, iv_playing_user_portrait, R.drawable.holder_avatar);
        UserUtils.setUserHeadClick(iv_playing_user_portrait, String.valueOf(userId));
    }

    /**
     * A toast is shown only for a weak state (2) while the local user is the player, and at most
     * three times.
     */
    protected void checkNetStateShowTip(int netState, boolean isPlayUser) {
        if (netState == 2 && isPlayUser) {
            if (mNetLowTipCount < 3) {
                mNetLowTipCount++;
                Toaster.toast(R.string.room_net_low_tip);
            }
        }
    }

    /**
     * Latency is the first space-separated token after the last '/': "a/45 ms" gives 45, and an
     * empty string gives 0. For videoType 3, fps above 15 with latency under 50 is good (0), fps
     * 11–15 with latency under 100 is normal (1), and anything else is weak (2). Other types use
     * the activity's stream quality (≤1 and ≤2) with the same latency limits. A negative latency
     * always counts as weak.
     */
    public int setNestState(String netStatusStr) {
        int netState = 0;//0 good ; 1 normal ; 2 weak
        double latency = 0;
        if (!StringUtil.isEmpty(netStatusStr)) {
            netStatusStr = netStatusStr.substring(netStatusStr.lastIndexOf("/") + 1);
            String[] netStatusArr = netStatusStr.split(" ");
            latency = NumberUtils.getDouble(netStatusArr[0]);
        }
        if (mContext.videoType == 3) {
            if (mContext.currentFps > 15 && latency >= 0 && latency < 50) {
                netState = 0;
            } else if (mContext.currentFps > 10 && mContext.currentFps <= 15 && latency >= 0 && latency < 100) {
                netState = 1;
            } else {
                netState = 2;
            }
        } else {
            int quality = mContext.curZegoSteamSate;
            if (quality <= 1 && latency >= 0 && latency < 50) {
                netState = 0;
            } else if (quality <= 2 && latency >= 0 && latency < 100) {
                netState = 1;
            } else {
                netState = 2;
            }
        }
        // The tip is checked only when the state changes, but the label is updated on every call.
        if (mCurrentNetState != netState) {
            mCurrentNetState = netState;
            checkNetStateShowTip(netState, mContext.isSelfGaming);
        }
        setNetState(netState);
        return netState;
    }

    /**
     * Values other than 0, 1 and 2 leave the label unchanged.
     */
    public void setNetState(int netState) {
        switch (netState) {
            case 0: {
                stv_net_state.setText(R.string.room_net_status_good);
                stv_net_state.setTextColor(Color.parseColor("#89FF11"));
                stv_net_state.setDrawable(0, R.drawable.ic_room_net_state_good);
                break;
            }
            case 1: {
                stv_net_state.setText(R.string.room_net_status_normal);
                stv_net_state.setTextColor(Color.parseColor("#FFC249"));
                stv_net_state.setDrawable(0, R.drawable.ic_room_net_state_normal);
                break;
            }
            case 2: {
                stv_net_state.setText(R.string.room_net_status_weak);
                stv_net_state.setTextColor(Color.parseColor("#FC5552"));
                stv_net_state.setDrawable(0, R.drawable.ic_room_net_state_bad);
                break;
            }
        }
    }

    /**
     * The notice view is created once at half width, then refilled from the activity on every
     * call.
     */
    private void checkShowSystemNotice() {
        if (mNoticeView == null) {
            mNoticeView = new SystemNoticeView(mContext);
            mNoticeView.setWidthPercent(0.5F);
        }
        mNoticeView.fillRoom(mContext);
    }

    public void changeSystemNotice() {
        checkShowSystemNotice();
    }
}
