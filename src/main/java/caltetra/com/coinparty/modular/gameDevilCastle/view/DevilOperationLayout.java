/*
 * Custom FrameLayout for the operate state of the game room: it inflates the control layout, turns
 * taps on the seat buttons, the joystick, the arrow images and the fire buttons into byte
 * operation codes, and sends them through CoreOptionUtil under a tag built from the room id and
 * the seat string. Most of the state it reads and writes lives on the host DevilCastleMainAct:
 * balance, room price, current seat, the auto-fire flag, the settle flags and the countdown
 * values. Countdowns restart by clearing and re-sending messages on the activity's handler. The
 * activity calls the public methods to redraw seats, countdowns, the network badge and the settle
 * dialogs. Seats are numbered 1 to 4: seat p is child p-1 of the player row, child p*2-2 of the
 * start, continue and press rows, and child p*2-1 of the add-fire row.
 */
package caltetra.com.coinparty.modular.gameDevilCastle.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.SystemNoticeView;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.gameDevilCastle.bean.DevilFireBean;
import caltetra.com.coinparty.modular.gameDevilCastle.ui.DevilCastleMainAct;
import caltetra.com.coinparty.modular.gameDevilCastle.utils.DevilDialogUtils;
import caltetra.com.coinparty.modular.grabdoll.view.LongEventImageView;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * 恶魔城堡的Operate状态布局
 */

public class DevilOperationLayout extends FrameLayout {
    private static final String TAG = "DevilOperationLayout";
    /**
     * Seconds at or below which setFireHoldTime shows the large final-countdown overlay; 5 times
     * 12, which is 60, is also the full fire countdown that a shot or a cancelled auto-fire
     * restores.
     */
    private static final int USER_FIRE_TIME_FINAL = 5;//最后读秒开始的时间
    /**
     * Equals 10; setFireHoldTime starts the pulsing scale animation on the fire button only when
     * the countdown is exactly this value, not on every value below it.
     */
    private static final int USER_FIRE_TIME_ANIM = USER_FIRE_TIME_FINAL*2;//射击按钮开始缩放动画的时间
    /**
     * Host activity, cast from the constructor's context; the listeners read and write its public
     * game fields directly.
     */
    private DevilCastleMainAct mContext;
    private RockerView rockerView;
    private View rl_arrow;
    private View rl_fire;
    /**
     * One view per seat; the listeners tell them apart by resource id.
     */
    private View stv_player1_deplane, stv_player2_deplane, stv_player3_deplane, stv_player4_deplane;
    private View stv_start_game_player1, stv_start_game_player2, stv_start_game_player3, stv_start_game_player4;
    private View stv_add_fire1, stv_add_fire2, stv_add_fire3, stv_add_fire4;
    private ViewGroup fyt_continue_player1, fyt_continue_player2, fyt_continue_player3, fyt_continue_player4;
    private LinearLayout ll_add_fire, ll_start_play, ll_continue_play, ll_deplane_press;
    private LinearLayout ll_players;
    private LongEventImageView iv_devil_fire, iv_double_fire;
    private ImageView eventIv_left, eventIv_right, eventIv_up, eventIv_down;
    private TextView tv_countdown;
    /**
     * Prefix of the operation tag; for room id 88 and seat "2" devilOptionMessage sends "DG-88-2".
     */
    public static final String DEVIL_PLAYER_OPERATE_START_STRING = "DG-";
    /**
     * Last direction reported by the joystick; it is compared with each new report to throttle
     * repeats.
     */
    private RockerView.Direction curDirection;
    /**
     * Time in milliseconds of the last throttled repeat; 0 means no repeat has been sent yet.
     */
    private long timeRepeatDirect;
    /**
     * Arrow image that currently shows its pressed drawable, or null when none is highlighted.
     */
    private ImageView curEventView;
    private CommonShapeTextView stv_net_state;

    private View iv_devil_fire_tip;//射击按钮的提示文字
    /**
     * Persisted under the key "iv_devil_fire_tip_count"; it grows on each release of a long press
     * on the fire button and is stored only up to 3.
     */
    private int tipCount;//点击屏幕的射击次数：3次后将不再提示

    private ImageView iv_auto_fire;

    private Dialog buyShellDlg;//购买子弹dlg
    private Dialog autoFireDlg;//自动开火dlg
    /**
     * Item last chosen in the buy or auto-fire dialog; onFireAddSuc reads it for the toast and
     * setAutoFireState reads its autoFireSeconds.
     */
    private DevilFireBean devilFireBean;//点击的子弹item的子弹信息

    private Dialog userDeplaneDlg;
    private Dialog deplanePressDlg;//返回dialog

    private SystemNoticeView mNoticeView;

    private View fl_final_time;//最后读秒布局
    private TextView tv_final_countdown;//最后读秒时间

    /**
     * Handles the leave, start, continue and auto-fire buttons through OnSingleClickListener; the
     * add-fire and arrow views use the plain onClickListener below.
     */
    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.stv_player1_deplane || id == R.id.stv_player2_deplane
                    || id == R.id.stv_player3_deplane || id == R.id.stv_player4_deplane) {
                UMStatisticsHelper.onEvent(mContext, "account");
                onUserDeplane();
            } else if (id == R.id.stv_start_game_player1 || id == R.id.stv_start_game_player2
                    || id == R.id.stv_start_game_player3 || id == R.id.stv_start_game_player4) {
                // Each start button must carry its seat string as a view tag; it becomes the
                // player passed to the confirm dialog.
                String player3 = v.getTag().toString();
                UMStatisticsHelper.onEvent(mContext, "ghosts_play");
                onUserStartGame(player3, false);
            } else if (id == R.id.fyt_continue_player1 || id == R.id.fyt_continue_player2
                    || id == R.id.fyt_continue_player3 || id == R.id.fyt_continue_player4) {
                final String player = v.getTag().toString();
                // Continuing needs a balance of at least the room price; the seat is stored in
                // currentPlayerStr first, so the one-argument overload tags code 12 with that
                // seat.
                if (mContext.userAmount >= mContext.roomAmount) {
                    mContext.currentPlayerStr = player;
                    devilOptionMessage((byte) 12);
                } else {
                    mContext.showRechargeDlg(mContext.getString(R.string.charge_coin));
                }
            } else if (id == R.id.iv_auto_fire) {
                // While auto-fire is on, a tap sends code 8 and shows no dialog; otherwise the
                // selection dialog opens.
                if (mContext.autoFire) {
                    devilOptionMessage((byte) 8);
                } else {
                    UMStatisticsHelper.onEvent(mContext, "play_automatic");
                    // The dialog is built once and then only re-shown; the listener reads
                    // autoFireDlg when an item is tapped, by which time the field has been
                    // assigned.
                    if (autoFireDlg == null) {
                        DevilDialogUtils.OnBuyShellItemClickListener listener = new DevilDialogUtils.OnBuyShellItemClickListener() {
                            @Override
                            public void onBuyShellItemClick(DevilFireBean fire, int pos) {
                                if (fire != null) {
                                    // pos is zero-based, so the first item logs
                                    // "play_automatic_1".
                                    UMStatisticsHelper.onEvent(mContext, "play_automatic_" + (pos + 1));
                                    autoFireDlg.dismiss();
                                    // The price check uses the chosen item's amount; the item is
                                    // kept so setAutoFireState can later start the countdown from
                                    // its autoFireSeconds.
                                    if (mContext.userAmount >= fire.amount) {
                                        devilFireBean = fire;
                                        // The parameter is the item's cfgId followed by the
                                        // separator; cfgId 3 gives "3" plus the separator.
                                        String params = fire.cfgId + Constans.BARRAGE_SPLITE_REGEX;
                                        devilOptionMessage((byte) 7, params);
                                    } else {
                                        mContext.showRechargeDlg(mContext.getString(R.string.charge_coin));
                                    }
                                }
                            }
                        };
                        autoFireDlg = DevilDialogUtils.showAutoFireDlg(mContext, mContext.autoFireConfigs, listener);
                    } else if (!autoFireDlg.isShowing()) {
                        autoFireDlg.show();
                    }
                }
            }
        }
    };

    /**
     * Plain click listener for the add-fire buttons and the four arrow images; the arrows send the
     * same codes the joystick sends in dealDirectionOperate.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.stv_add_fire1 || id == R.id.stv_add_fire2
                    || id == R.id.stv_add_fire3 || id == R.id.stv_add_fire4) {
                UMStatisticsHelper.onEvent(mContext, "play_coin");
                if (buyShellDlg == null) {
                    DevilDialogUtils.OnBuyShellItemClickListener listener = new DevilDialogUtils.OnBuyShellItemClickListener() {
                        @Override
                        public void onBuyShellItemClick(DevilFireBean fire, int pos) {
                            if (fire != null) {
                                UMStatisticsHelper.onEvent(mContext, "play_coin_" + (pos + 1));
                                buyShellDlg.dismiss();
                                if (mContext.userAmount >= fire.amount) {
                                    // The progress dialog opened here stays up until onFireAddSuc
                                    // hides it.
                                    mContext.showProgressDialog(mContext.getString(R.string.devil_fire_adding));
                                    devilFireBean = fire;
                                    // Parameters are amount, separator, bullet, separator; an item
                                    // of amount 100 and bullet 50 gives "100", sep, "50", sep.
                                    String params = fire.amount + Constans.BARRAGE_SPLITE_REGEX + fire.bullet + Constans.BARRAGE_SPLITE_REGEX;
                                    devilOptionMessage((byte) 1, params);
                                } else {
                                    mContext.showRechargeDlg(mContext.getString(R.string.charge_coin));
                                }
                            }
                        }
                    };
                    // Built once from the activity's arcadeConfigs; later taps only re-show the
                    // same dialog.
                    buyShellDlg = DevilDialogUtils.showBuyShellDlg(mContext, mContext.arcadeConfigs, listener);
                } else if (!buyShellDlg.isShowing()) {
                    buyShellDlg.show();
                }
            } else if (id == R.id.eventIv_left) {
                // Left 4, right 5, up 13, down 6, the same mapping dealDirectionOperate uses.
                devilOptionMessage((byte) 4);
            } else if (id == R.id.eventIv_right) {
                devilOptionMessage((byte) 5);
            } else if (id == R.id.eventIv_up) {
                devilOptionMessage((byte) 13);
            } else if (id == R.id.eventIv_down) {
                devilOptionMessage((byte) 6);
            }
        }
    };

    public DevilOperationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The context must be a DevilCastleMainAct; inflating this view under any other context
        // throws ClassCastException here.
        this.mContext = (DevilCastleMainAct) context;
        initView();
    }

    private void initView() {
        // Inflates into this FrameLayout, so every findViewById below searches the inflated
        // layout.
        LayoutInflater.from(mContext).inflate(R.layout.devil_operate_layout, this);
        rockerView = findViewById(R.id.rockerView);
        rl_arrow = findViewById(R.id.rl_arrow);
        rl_fire = findViewById(R.id.rl_fire);
        ll_deplane_press = findViewById(R.id.ll_deplane_press);
        ll_start_play = findViewById(R.id.ll_start_play);
        ll_continue_play = findViewById(R.id.ll_continue_play);
        ll_add_fire = findViewById(R.id.ll_add_fire);
        ll_players = findViewById(R.id.ll_players);
        iv_devil_fire = findViewById(R.id.iv_devil_fire);
        iv_double_fire = findViewById(R.id.iv_double_fire);
        eventIv_left = findViewById(R.id.eventIv_left);
        eventIv_right = findViewById(R.id.eventIv_right);
        eventIv_up = findViewById(R.id.eventIv_up);
        eventIv_down = findViewById(R.id.eventIv_down);
        tv_countdown = findViewById(R.id.tv_countdown);
        iv_devil_fire_tip = findViewById(R.id.iv_devil_fire_tip);
        iv_auto_fire = findViewById(R.id.iv_auto_fire);
        stv_player1_deplane = findViewById(R.id.stv_player1_deplane);
        stv_player2_deplane = findViewById(R.id.stv_player2_deplane);
        stv_player3_deplane = findViewById(R.id.stv_player3_deplane);
        stv_player4_deplane = findViewById(R.id.stv_player4_deplane);
        stv_start_game_player1 = findViewById(R.id.stv_start_game_player1);
        stv_start_game_player2 = findViewById(R.id.stv_start_game_player2);
        stv_start_game_player3 = findViewById(R.id.stv_start_game_player3);
        stv_start_game_player4 = findViewById(R.id.stv_start_game_player4);
        stv_add_fire1 = findViewById(R.id.stv_add_fire1);
        stv_add_fire2 = findViewById(R.id.stv_add_fire2);
        stv_add_fire3 = findViewById(R.id.stv_add_fire3);
        stv_add_fire4 = findViewById(R.id.stv_add_fire4);
        fyt_continue_player1 = findViewById(R.id.fyt_continue_player1);
        fyt_continue_player2 = findViewById(R.id.fyt_continue_player2);
        fyt_continue_player3 = findViewById(R.id.fyt_continue_player3);
        fyt_continue_player4 = findViewById(R.id.fyt_continue_player4);
        // The continue labels are looked up only to set their typeface; setHoldTime finds them
        // again by child index.
        TextView tv_p1 = findViewById(R.id.stv_continue_player1);
        TextView tv_p2 = findViewById(R.id.stv_continue_player2);
        TextView tv_p3 = findViewById(R.id.stv_continue_player3);
        TextView tv_p4 = findViewById(R.id.stv_continue_player4);
        stv_net_state = findViewById(R.id.stv_net_state);
        fl_final_time = findViewById(R.id.fl_final_time);
        tv_final_countdown = findViewById(R.id.tv_final_countdown);

        //控制加农炮上的BuTTON的显示
        tipCount = SPUtil.getInt(mContext, "iv_devil_fire_tip_count");
        // Once three long-press releases have been stored, the hint under the fire button stays
        // hidden.
        if (tipCount >= 3) {
            iv_devil_fire_tip.setVisibility(GONE);
        }
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_countdown, 0);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_p1, 0);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_p2, 0);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_p3, 0);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_p4, 0);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_final_countdown, 0);

        // Must run after every view lookup, because initListener dereferences the fields filled
        // above.
        initListener();

        //双重暴击：设置-点击后不改变图片-点击没有声音
        iv_double_fire.setClickViewState(true);
        iv_double_fire.setPlaySound(false);

    }

    private void initListener() {
        // Double-fire taps send code 3 with no parameters.
        iv_double_fire.setShortClickListener(new LongEventImageView.ShortClickListener() {
            @Override
            public void onClick(View view) {
                //双重暴击
                UMStatisticsHelper.onEvent(mContext, "play_double");
                devilOptionMessage((byte) 3);
            }
        });
        iv_devil_fire.setShortClickListener(mShortClickListener);
        // Holding the fire button calls mLongEventListener again after each interval of 100.
        iv_devil_fire.setLongClickRepeatListener(mLongEventListener, 100);
        iv_devil_fire.setOnLongClickCancelListener(new LongEventImageView.OnLongClickCancelListener() {
            @Override
            public void onLongClickCancel(View v) {
                // The pre-increment stores counts only up to 3; stored 2 becomes 3, is saved and
                // hides the hint, and later releases skip the write.
                if (++tipCount <= 3) {
                    SPUtil.setInt(mContext, "iv_devil_fire_tip_count", tipCount);
                    if (tipCount == 3) {
                        iv_devil_fire_tip.setVisibility(GONE);
                    }
                }
            }
        });
        stv_start_game_player1.setOnClickListener(singleClickListener);
        stv_start_game_player2.setOnClickListener(singleClickListener);
        stv_start_game_player3.setOnClickListener(singleClickListener);
        stv_start_game_player4.setOnClickListener(singleClickListener);
        stv_player1_deplane.setOnClickListener(singleClickListener);
        stv_player2_deplane.setOnClickListener(singleClickListener);
        stv_player3_deplane.setOnClickListener(singleClickListener);
        stv_player4_deplane.setOnClickListener(singleClickListener);
        stv_add_fire1.setOnClickListener(onClickListener);
        stv_add_fire2.setOnClickListener(onClickListener);
        stv_add_fire3.setOnClickListener(onClickListener);
        stv_add_fire4.setOnClickListener(onClickListener);
        fyt_continue_player1.setOnClickListener(singleClickListener);
        fyt_continue_player2.setOnClickListener(singleClickListener);
        fyt_continue_player3.setOnClickListener(singleClickListener);
        fyt_continue_player4.setOnClickListener(singleClickListener);
        iv_auto_fire.setOnClickListener(singleClickListener);
        // Turns off sound and enables the pressed-image state on the main fire button, matching
        // the double-fire setup in initView.
        iv_devil_fire.setPlaySound(false);
        iv_devil_fire.setClickViewState(true);

        // The joystick reports while it moves, so direction() can fire many times per drag.
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
        rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void onStart() {
                UMStatisticsHelper.onEvent(mContext, "play_rocker");
            }

            @Override
            public void direction(RockerView.Direction direction) {
                // Repeats of the same direction pass at most once per 75 ms; sends at t=1000 and
                // t=1080 go through, one at t=1050 is dropped. A change of direction sends at once
                // and leaves timeRepeatDirect as it was.
                if (direction == curDirection) {
                    long timeNowDirect = System.currentTimeMillis();
                    if (timeRepeatDirect == 0 || timeNowDirect - timeRepeatDirect >= 75) {
                        timeRepeatDirect = timeNowDirect;
                        curDirection = direction;
                        dealDirectionOperate(true);
                    }
                } else {
                    curDirection = direction;
                    dealDirectionOperate(true);
                }
            }

            @Override
            public void onFinish() {
                // On release, the highlighted arrow goes back to its normal image.
                releaseCurEventView();
            }

            @Override
            public void onLongClickCallBack(int longClickTime, RockerView.Direction direction) {
                // A long press that ends at the center clears the highlight and sends code 18.
                if (direction == RockerView.Direction.DIRECTION_CENTER) {
                    releaseCurEventView();
                    devilOptionMessage((byte) 18);
                    Log.e(TAG,"长按结束命令");
                } else {
                    Log.e(TAG,"长按开始命令===" + direction);
                    curDirection = direction;
                    // Highlights the arrow without sending its tap code, then sends 16 for left
                    // and 17 for any other direction.
                    dealDirectionOperate(false);
                    devilOptionMessage(direction == RockerView.Direction.DIRECTION_LEFT ? (byte) 16 : (byte) 17);
                }
            }
        });
    }

    /**
     * A short tap fires only while isTimeOverDeplane is false, so after a time-out the fire button
     * sends nothing.
     */
    private LongEventImageView.ShortClickListener mShortClickListener = new LongEventImageView.ShortClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_devil_fire && !mContext.isTimeOverDeplane) {
                UMStatisticsHelper.onEvent(mContext, "play_fire");
                // Sends code 2, then restarts the idle countdown.
                devilOptionMessage((byte) 2);

                //普通用户点击时：重置时间
                mContext.userFireTime = USER_FIRE_TIME_FINAL * 12;
                mContext.getHandler().removeMessages(DevilCastleMainAct.MESSAGE_WHAT_FIRE_TIME);
                mContext.getHandler().sendEmptyMessage(DevilCastleMainAct.MESSAGE_WHAT_FIRE_TIME);
            }
        }
    };

    /**
     * Runs on each repeat of a held fire button; it sends the same code 2 and resets the countdown
     * the same way as a short tap.
     */
    private LongEventImageView.LongClickRepeatListener mLongEventListener = new LongEventImageView.LongClickRepeatListener() {
        @Override
        public void repeatAction(View view) {
            if (view.getId() == R.id.iv_devil_fire) {
                devilOptionMessage((byte) 2);

                //普通用户点击时：重置时间
                mContext.userFireTime = USER_FIRE_TIME_FINAL * 12;
                mContext.getHandler().removeMessages(DevilCastleMainAct.MESSAGE_WHAT_FIRE_TIME);
                mContext.getHandler().sendEmptyMessage(DevilCastleMainAct.MESSAGE_WHAT_FIRE_TIME);
            }
        }
    };

    /**
     * The start buttons are shown only when the user has no game of their own; the notice refresh
     * and the network badge run either way.
     */
    public void onComplete() {
        if (!mContext.isSelfGame) {
            ll_start_play.setVisibility(VISIBLE);
        }
        //关联房间和显示广告
        checkShowSystemNotice();
        stv_net_state.setVisibility(VISIBLE);
    }

    /**
     * Clears the previous highlight first, so at most one arrow looks pressed. With operate false
     * it only highlights; any other direction, center included, leaves nothing highlighted.
     */
    private void dealDirectionOperate(boolean operate) {
        releaseCurEventView();
        Log.e(TAG,"dealDirectionOperate==77==" + curDirection + "===" + operate);
        if (curDirection == RockerView.Direction.DIRECTION_UP) {
            curEventView = eventIv_up;
            eventIv_up.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.devil_operate_up_p));
            if (operate) devilOptionMessage((byte) 13);
        } else if (curDirection == RockerView.Direction.DIRECTION_DOWN) {
            curEventView = eventIv_down;
            eventIv_down.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.devil_operate_down_p));
            if (operate) devilOptionMessage((byte) 6);
        } else if (curDirection == RockerView.Direction.DIRECTION_LEFT) {
            curEventView = eventIv_left;
            eventIv_left.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.devil_operate_left_p));
            if (operate) devilOptionMessage((byte) 4);
        } else if (curDirection == RockerView.Direction.DIRECTION_RIGHT) {
            curEventView = eventIv_right;
            eventIv_right.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.devil_operate_right_p));
            if (operate) devilOptionMessage((byte) 5);
        }
    }

    /**
     * Puts the normal drawable back on whichever arrow is highlighted and clears the reference; it
     * does nothing when no arrow is highlighted.
     */
    private void releaseCurEventView() {
        if (curEventView != null) {
            if (curEventView == eventIv_down) {
                curEventView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.devil_operate_down_n));
            } else if (curEventView == eventIv_up) {
                curEventView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.devil_operate_up_n));
            } else if (curEventView == eventIv_left) {
                curEventView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.devil_operate_left_n));
            } else if (curEventView == eventIv_right) {
                curEventView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.devil_operate_right_n));
            }
            curEventView = null;
        }
    }

    /**
     * With auto-fire on, the countdown restarts from the chosen item's autoFireSeconds, but only
     * if an item was picked in this view; otherwise the timer is left alone. With it off, the
     * countdown restarts at 60.
     */
    public void setAutoFireState() {
        if (mContext.autoFire) {
            if (devilFireBean != null) {
                mContext.userFireTime = devilFireBean.autoFireSeconds;
                mContext.getHandler().removeMessages(DevilCastleMainAct.MESSAGE_WHAT_FIRE_TIME);
                mContext.getHandler().sendEmptyMessage(DevilCastleMainAct.MESSAGE_WHAT_FIRE_TIME);
            }
        } else {
            //普通用户取消定时：恢复默认
            mContext.userFireTime = USER_FIRE_TIME_FINAL * 12;
            mContext.getHandler().removeMessages(DevilCastleMainAct.MESSAGE_WHAT_FIRE_TIME);
            mContext.getHandler().sendEmptyMessage(DevilCastleMainAct.MESSAGE_WHAT_FIRE_TIME);
        }
        setAutoFireViewState();
    }

    public void setAutoFireViewState() {
    }

    /**
     * Uses currentPlayerStr as it is at send time, so callers that change the seat must do so
     * before calling.
     */
    private void devilOptionMessage(byte operate) {
        devilOptionMessage(operate, "", mContext.currentPlayerStr);
    }

    private void devilOptionMessage(byte operate, String params) {
        devilOptionMessage(operate, params, mContext.currentPlayerStr);
    }

    /**
     * Settle parameter: "0" plus the separator when the user is quitting the room, "1" plus the
     * separator otherwise.
     */
    private static final String DEVIL_OPTION_SETTLE_FORCE = "0" + Constans.BARRAGE_SPLITE_REGEX;
    private static final String DEVIL_OPTION_SETTLE_NORMAL = "1" + Constans.BARRAGE_SPLITE_REGEX;

    /**
     * Sends only when CoreOptionUtil reports the client enabled; otherwise it shows a toast and
     * the operation is dropped, not queued. For room "88" and seat "3" the tag is "DG-88-3", and
     * the byte argument is always 0.
     */
    private void devilOptionMessage(byte operate, String params, String currentPlayerStr) {
        if (CoreOptionUtil.getInstance(mContext).isClientEnable()) {
            CoreOptionUtil.getInstance(mContext).devilOptionMessage(operate, DEVIL_PLAYER_OPERATE_START_STRING + mContext.roomId + "-" + currentPlayerStr, mContext.roomId, (byte) 0, params);
        } else {
            Toaster.toast(mContext.getString(R.string.net_server_broken));
        }
    }

    /**
     * Title and message depend on isQuitDeplane, and a new dialog is built on each call.
     */
    public void onUserDeplane() {
        String title = mContext.getString(mContext.isQuitDeplane ? R.string.sure_deplane_title : R.string.sure_settlement_title);
        String message = mContext.getString(mContext.isQuitDeplane ? R.string.sure_deplane_message : R.string.sure_settlement_message);
        userDeplaneDlg = new CommonDialog.Builder(mContext).setTitle(title)
                .setMessage(message)
                .setPositiveButton(mContext.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UMStatisticsHelper.onEvent(mContext, "account_yes");
                        // The press dialog opens and the fire countdown stops and clears before
                        // code 11 goes out with the settle parameter; then the activity uploads
                        // the picture.
                        showDeplanePressDlg();
                        mContext.getHandler().removeMessages(DevilCastleMainAct.MESSAGE_WHAT_FIRE_TIME);
                        setFireHoldTime(0);
                        devilOptionMessage((byte) 11, mContext.isQuitDeplane ? DEVIL_OPTION_SETTLE_FORCE : DEVIL_OPTION_SETTLE_NORMAL);
                        mContext.onUserUploadPic();
                    }
                }).setNegativeButton(mContext.getString(R.string.continue_play), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UMStatisticsHelper.onEvent(mContext, "play_continue");
                        // Choosing to keep playing clears isQuitDeplane, so the next settle uses
                        // the normal parameter and texts.
                        mContext.isQuitDeplane = false;
                    }
                }).create();
        // Any exception from show() is caught and ignored, so the dialog just does not appear.
        try {
            userDeplaneDlg.show();
        } catch (Exception e) {
        }
    }

    /**
     * Closes whichever of the three dialogs is open, marks the time-out and opens the press
     * dialog; unlike the confirm path, it sends no code 11.
     */
    public void onUserOverTimeDeplane() {
        if (userDeplaneDlg != null && userDeplaneDlg.isShowing()) {
            mContext.isQuitDeplane = false;
            userDeplaneDlg.dismiss();
        }
        if (buyShellDlg != null && buyShellDlg.isShowing()) {
            buyShellDlg.dismiss();
        }
        if (autoFireDlg != null && autoFireDlg.isShowing()) {
            autoFireDlg.dismiss();
        }

        // Must be set before showDeplanePressDlg, which reads it to pick an empty title and the
        // time-out message; it also blocks short-tap firing.
        mContext.isTimeOverDeplane = true;
        showDeplanePressDlg();
        mContext.onUserUploadPic();
    }

    /**
     * Starts a 5-second lock by setting pressDeplaneTime and restarting the handler message;
     * setDeplanePressDlgTime updates the button label while the lock runs.
     */
    public void showDeplanePressDlg() {
        String title = mContext.isTimeOverDeplane ? "" : mContext.getString(R.string.devil_deplaning);
        String startText = mContext.getString(mContext.isQuitDeplane ? R.string.exit_room : R.string.exit);
        String message = mContext.getString(mContext.isTimeOverDeplane ? R.string.devil_deplane_press_message_time_over : R.string.devil_deplane_press_message);
        mContext.pressDeplaneTime = 5;
        mContext.isReceiveDeplaneMessage = false;
        mContext.getHandler().removeMessages(DevilCastleMainAct.MESSAGE_WHAT_DEPLANE_PRESS);
        mContext.getHandler().sendEmptyMessage(DevilCastleMainAct.MESSAGE_WHAT_DEPLANE_PRESS);
        deplanePressDlg = DevilDialogUtils.showDeplanePressDlg(mContext, title, message, startText, new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The close icon always exits the room, even during the lock.
                if (v.getId() == R.id.iv_close_dialog) {
                    UMStatisticsHelper.onEvent(mContext, "account_finish_close");
                    mContext.exitRoom();
                } else {
                    // The confirm button does nothing until pressDeplaneTime reaches 0.
                    if (mContext.pressDeplaneTime > 0) {
                        return;
                    }
                    UMStatisticsHelper.onEvent(mContext, "account_finish_yes");
                    if (mContext.isQuitDeplane) {
                        mContext.exitRoom();
                    } else {
                        // When not quitting, the dialog closes, the user stops owning the game,
                        // isForceDeplane is set and the seat switches to the pressing view.
                        hideDeplanePressDlg();
                        mContext.isSelfGame = false;
                        mContext.isForceDeplane = true;
                        setDeplanePressingView();
                    }
                }
            }
        });
        deplanePressDlg.show();
    }

    /**
     * Works only while the press dialog is showing. closeTime 3 gives a disabled button reading
     * the label plus "(3s)" in two colors; 0 or less enables it with the plain label.
     */
    public void setDeplanePressDlgTime(int closeTime) {
        if (deplanePressDlg != null && deplanePressDlg.isShowing()) {
            String text = mContext.getString(mContext.isQuitDeplane ? R.string.exit_room : R.string.exit);
            TextView positiveTV = deplanePressDlg.findViewById(R.id.tv_positive);
            if (closeTime > 0) {
                positiveTV.setEnabled(false);
                positiveTV.setText(Html.fromHtml("<font color='#CAB7FF'>" + text + "</font>  <font color='#D541FF'>(" + closeTime + "s)</font>"));
            } else {
                positiveTV.setEnabled(true);
                positiveTV.setText(text);
            }
        }
    }

    /**
     * Dismisses the last press dialog created; it does nothing if none was ever created.
     */
    public void hideDeplanePressDlg() {
        if (deplanePressDlg != null) {
            deplanePressDlg.dismiss();
        }
    }

    /**
     * Hides the progress dialog opened by a purchase; the toast uses the bullet and amount of the
     * last chosen item.
     */
    public void onFireAddSuc() {
        mContext.hideProgressDialog();
        if (devilFireBean != null) {
            Toaster.toast(mContext.getString(R.string.devil_fire_add_suc, devilFireBean.bullet, devilFireBean.amount));
        }
    }

    /**
     * A quick start puts a success title over the seat text; otherwise the seat text is the title.
     * Confirm sends code 12 tagged with the given player, not currentPlayerStr.
     */
    public void onUserStartGame(final String player, boolean isQuickStart) {
        CommonDialog.Builder builder = new CommonDialog.Builder(mContext);
        if (isQuickStart) {
            builder.setTitle(mContext.getString(R.string.common_recharge_success));
            builder.setMessage(mContext.getString(R.string.devil_play_title, player));
        } else {
            builder.setTitle(mContext.getString(R.string.devil_play_title, player));
        }
        builder.setPositiveButton(mContext.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UMStatisticsHelper.onEvent(mContext, "devil_play_yes");
                devilOptionMessage((byte) 12, "", player);
            }
        }).setNegativeButton(mContext.getString(R.string.common_cancel), null).create().show();
    }

    /**
     * Hides or shows the start row and the controls by isStartPlay, stops the hold timer and
     * clears the continue countdown, then fills the current seat with the user's portrait or, with
     * an empty image, frees it.
     */
    public void setPlayViewState(boolean isStartPlay) {
        ll_start_play.setVisibility(isStartPlay ? GONE : VISIBLE);
        ll_deplane_press.setVisibility(GONE);
        mContext.getHandler().removeMessages(DevilCastleMainAct.MESSAGE_WHAT_HOLD_TIME);
        setHoldTime(0);
        rl_arrow.setVisibility(isStartPlay ? VISIBLE : GONE);
        rl_fire.setVisibility(isStartPlay ? VISIBLE : GONE);
        int position = NumberUtils.getIntValue(mContext.currentPlayerStr);
        setPlayUserViewState(position, isStartPlay ? UserUtils.getPortrait(mContext) : "", true, 1);
    }

    /**
     * Seats outside 1 to 4 are ignored. Seat 2 hides add-fire child 3 and the icon of player child
     * 1, and shows only press child 2; the other press children go INVISIBLE so spacing stays the
     * same.
     */
    public void setDeplanePressingView() {
        int position = NumberUtils.getIntValue(mContext.currentPlayerStr);
        if (position <= 0 || position > 4) return;
        ll_deplane_press.setVisibility(VISIBLE);
        ll_start_play.setVisibility(GONE);
        ll_continue_play.setVisibility(GONE);
        rl_arrow.setVisibility(GONE);
        rl_fire.setVisibility(GONE);
        View stv_add_fire = ll_add_fire.getChildAt(position * 2 - 1);
        if (stv_add_fire != null) {
            stv_add_fire.setVisibility(INVISIBLE);
        }
        RelativeLayout ll_player = (RelativeLayout) ll_players.getChildAt(position - 1);
        if (ll_player != null) {
            ll_player.getChildAt(2).setVisibility(GONE);
        }
        int num = ll_deplane_press.getChildCount();
        for (int i = 0; i < num; i++) {
            View stv_deplane_press = ll_deplane_press.getChildAt(i);
            if (stv_deplane_press != null) {
                stv_deplane_press.setVisibility(i == position * 2 - 2 ? VISIBLE : INVISIBLE);
            }
        }
    }

    /**
     * isPlaying 1 marks the game as the user's own and shows the controls. Any other value shows
     * the continue countdown in in-room mode and draws the given user's head at userPosition,
     * while setHoldTime uses currentPlayerStr for its seat.
     */
    public void setInRoomPlayState(int userPosition, String userHeadImg, int isPlaying, int countDown) {
        if (isPlaying == 1) {
            mContext.isSelfGame = true;
            setPlayViewState(true);
        } else {
            ll_start_play.setVisibility(GONE);
            ll_deplane_press.setVisibility(GONE);
            setHoldTime(countDown, true);
            setPlayUserViewState(userPosition, userHeadImg, true, isPlaying);
        }
    }

    /**
     * Seats outside 1 to 4 are ignored. A seat's children are 0 head, 1 label and 2 icon. A
     * non-empty image shows the seat and hides its start button; an empty image hides the seat,
     * shows its start button and hides its add-fire button.
     */
    public void setPlayUserViewState(int position, String image, boolean canPlay, int playType) {
        if (position <= 0 || position > 4) return;
        RelativeLayout ll_player = (RelativeLayout) ll_players.getChildAt(position - 1);
        if (ll_player != null) {
            if (!StringUtil.isEmpty(image)) {
                ll_player.setVisibility(VISIBLE);
                CircleImageView iv_head = (CircleImageView) ll_player.getChildAt(0);
                View iv_icon = ll_player.getChildAt(2);
                CommonShapeTextView tv_player = (CommonShapeTextView) ll_player.getChildAt(1);
                if (canPlay) {
                    int userLevel = UserUtils.getUserLevel(mContext);
                    // Levels above 5 get 2 dp padding and a level-based ring behind the head;
                    // lower levels have both cleared.
                    if (userLevel > 5) {
                        int padding = DensityUtils.dp2px(2);
                        iv_head.setPadding(padding, padding, padding, padding);
                        iv_head.setBackground(ContextCompat.getDrawable(mContext, UserUtils.getUserHeaderBg(userLevel)));
                    } else {
                        iv_head.setPadding(0, 0, 0, 0);
                        iv_head.setBackground(null);
                    }
                    ll_player.setAlpha(1f);
                    tv_player.setFillColor(Color.parseColor("#FEE202"));
                    tv_player.setTextColor(ContextCompat.getColor(mContext, R.color.color_A95407));
                    // playType 1 shows the add-fire button and the seat icon and hides the press
                    // marker; other values only hide the icon.
                    if (playType == 1) {
                        View stv_add_fire = ll_add_fire.getChildAt(position * 2 - 1);
                        if (stv_add_fire != null) {
                            stv_add_fire.setVisibility(VISIBLE);
                        }
                        iv_icon.setVisibility(VISIBLE);
                        View stv_deplane_press = ll_deplane_press.getChildAt(position * 2 - 2);
                        if (stv_deplane_press != null) {
                            stv_deplane_press.setVisibility(INVISIBLE);
                        }
                    } else {
                        iv_icon.setVisibility(GONE);
                    }
                } else {
                    iv_head.setPadding(0, 0, 0, 0);
                    iv_head.setBackground(null);
                    // A seat that cannot play is dimmed to 0.8 alpha with a dark label and no icon
                    // or ring.
                    ll_player.setAlpha(0.8f);
                    iv_icon.setVisibility(GONE);
                    tv_player.setFillColor(Color.parseColor("#242360"));
                    tv_player.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
                ViewHelper.display(image, iv_head, R.drawable.default_image);
                View stv_start_play = ll_start_play.getChildAt(position * 2 - 2);
                if (stv_start_play != null) {
                    stv_start_play.setVisibility(INVISIBLE);
                }
            } else {
                ll_player.setVisibility(GONE);
                View stv_start_play = ll_start_play.getChildAt(position * 2 - 2);
                if (stv_start_play != null) {
                    stv_start_play.setVisibility(VISIBLE);
                }
                View stv_add_fire = ll_add_fire.getChildAt(position * 2 - 1);
                if (stv_add_fire != null) {
                    stv_add_fire.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Only for the user's own game at a level above 5; it re-applies the ring and padding to the
     * current seat's head and never removes them.
     */
    public void updateUserPlayHeadView() {
        int userLevel = UserUtils.getUserLevel(mContext);
        if (!mContext.isSelfGame || userLevel <= 5) return;
        int position = NumberUtils.getIntValue(mContext.currentPlayerStr);
        if (position <= 0 || position > 4) return;
        RelativeLayout ll_player = (RelativeLayout) ll_players.getChildAt(position - 1);
        if (ll_player != null) {
            CircleImageView iv_head = (CircleImageView) ll_player.getChildAt(0);
            int padding = DensityUtils.dp2px(2);
            iv_head.setPadding(padding, padding, padding, padding);
            iv_head.setBackground(ContextCompat.getDrawable(mContext, UserUtils.getUserHeaderBg(userLevel)));
        }
    }

    public void setHoldTime(int holdTime) {
        setHoldTime(holdTime, false);
    }

    /**
     * Uses the current seat; seat 3 reads continue child 4, whose child 1 is the label. A value of
     * exactly 60, or in-room mode, first hides the add-fire button, the arrows, the fire area, the
     * press row and the seat icon.
     */
    public void setHoldTime(int holdTime, boolean isInRoomPlay) {
        int position = NumberUtils.getIntValue(mContext.currentPlayerStr);
        if (position <= 0 || position > 4) return;
        ViewGroup fyt_continue_click = (ViewGroup) ll_continue_play.getChildAt(position * 2 - 2);
        TextView tv_continue = (TextView) fyt_continue_click.getChildAt(1);
        if (holdTime == USER_FIRE_TIME_FINAL * 12 || isInRoomPlay) {
            View stv_add_fire = ll_add_fire.getChildAt(position * 2 - 1);
            if (stv_add_fire != null) {
                stv_add_fire.setVisibility(INVISIBLE);
            }
            rl_arrow.setVisibility(GONE);
            rl_fire.setVisibility(GONE);
            ll_deplane_press.setVisibility(GONE);

            RelativeLayout ll_player = (RelativeLayout) ll_players.getChildAt(position - 1);
            if (ll_player != null) {
                ll_player.getChildAt(2).setVisibility(GONE);
            }
        }
        if (tv_continue != null) {
            // A positive value clears the fire countdown text and shows the continue row with the
            // seconds; 0 or less hides the row and its seat button.
            if (holdTime > 0) {
                //倒计时时 隐藏掉最终的倒计时UI
                tv_countdown.setText("");

                ll_continue_play.setVisibility(VISIBLE);
                tv_continue.setText(mContext.getString(R.string.devil_continue_play, holdTime));
                fyt_continue_click.setVisibility(VISIBLE);
            } else {
                ll_continue_play.setVisibility(GONE);
                fyt_continue_click.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Built lazily on first use and reused afterwards, so at most one pulse animation exists.
     */
    private AnimatorSet animatorFire;

    /**
     * 60 or more stops the pulse, eases the scale back over 60 ms and hides the overlay. Exactly
     * 10 starts the endless 1-second pulse from 1.0 to 1.1 and back. 5 or less shows the overlay.
     * Every positive value sets the two-digit label, so 7 shows "07"; 0 or less stops everything
     * and clears the label.
     */
    public void setFireHoldTime(int holdTime) {
        if (holdTime > 0) {
            if (holdTime >= (USER_FIRE_TIME_FINAL * 12)) {
                if (animatorFire != null) {
                    animatorFire.cancel();
                    iv_devil_fire.animate().scaleX(1.0f).scaleY(1.0f).setDuration(60).start();
                }
                iv_devil_fire.clearAnimation();
                fl_final_time.setVisibility(View.GONE);
            } else if (holdTime == USER_FIRE_TIME_ANIM) {
                if (animatorFire == null) {
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv_devil_fire, View.SCALE_X, 1.0f, 1.1f, 1.0f );
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv_devil_fire, View.SCALE_Y, 1.0f, 1.1f, 1.0f );
                    scaleX.setDuration(1000);
                    scaleY.setDuration(1000);
                    scaleX.setRepeatCount(ValueAnimator.INFINITE);
                    scaleY.setRepeatCount(ValueAnimator.INFINITE);
                    animatorFire = new AnimatorSet();
                    animatorFire.playTogether(scaleX, scaleY);
                }
                animatorFire.start();
            } else if (holdTime <= USER_FIRE_TIME_FINAL) {
                fl_final_time.setVisibility(View.VISIBLE);
                tv_final_countdown.setText(String.format(Locale.getDefault(), "%02d", holdTime));
            }
            tv_countdown.setText(String.format(Locale.getDefault(), "%02d", holdTime));
        } else {
            // Cancelling leaves the button at whatever scale it had reached, so a short animation
            // restores it to 1.0.
            if (animatorFire != null) {
                animatorFire.cancel();
                iv_devil_fire.animate().scaleX(1.0f).scaleY(1.0f).setDuration(60).start();
            }
            iv_devil_fire.clearAnimation();
            tv_countdown.setText("");
            fl_final_time.setVisibility(View.GONE);
        }
    }

    /**
     * Last network state passed to setNetState: 0, 1 or 2.
     */
    private int mCurrentNetState;
    /**
     * Number of weak-network toasts shown since the last reset, capped at 3.
     */
    private int mNetLowTipCount;

    /**
     * Zeroes the counter, then two seconds later re-checks with force on, so a weak state shows a
     * toast even when the user is not playing; the check is skipped if the activity is finishing
     * or destroyed.
     */
    public void resetNetTipCount() {
        mNetLowTipCount = 0;
        postDelayed(() -> {
                    if (mContext.isDestroyed() || mContext.isFinishing()) {
                        return;
                    }
                    checkNetStateShowTip(mCurrentNetState, true);
                }
                , 2 * 1000);
    }
    private void checkNetStateShowTip() {
        checkNetStateShowTip(mCurrentNetState, false);
    }
    /**
     * Only state 2 can show a toast, and only for the user's own game or a forced check, and only
     * until three toasts have been shown.
     */
    private void checkNetStateShowTip(int netState, boolean forceShow) {
        if (netState == 2) {
            if (mContext.isSelfGame || forceShow) {
                if (mNetLowTipCount < 3) {
                    mNetLowTipCount++;
                    Toaster.toast(R.string.room_net_low_tip);
                }
            }
        }
    }

    /**
     * The toast check runs only when the state changes, but the badge is redrawn on every call;
     * values other than 0 to 2 leave the badge as it was.
     */
    public void setNetState(int netState) {
        if (mCurrentNetState != netState) {
            mCurrentNetState = netState;
            checkNetStateShowTip();
        }
        switch (netState) {
            case 0:
                stv_net_state.setText(R.string.room_net_status_good);
                stv_net_state.setTextColor(Color.parseColor("#89FF11"));
                stv_net_state.setDrawable(0, R.drawable.ic_room_net_state_good);
                break;
            case 1:
                stv_net_state.setText(R.string.room_net_status_normal);
                stv_net_state.setTextColor(Color.parseColor("#FFC249"));
                stv_net_state.setDrawable(0, R.drawable.ic_room_net_state_normal);
                break;
            case 2:
                stv_net_state.setText(R.string.room_net_status_weak);
                stv_net_state.setTextColor(Color.parseColor("#FC5552"));
                stv_net_state.setDrawable(0, R.drawable.ic_room_net_state_bad);
                break;
        }
    }

    /**
     * The notice view is created once at half width; fillRoom runs on every call.
     */
    private void checkShowSystemNotice() {
        if (mNoticeView == null) {
            mNoticeView = new SystemNoticeView(mContext);
            mNoticeView.setWidthPercent(0.5F);
        }
        mNoticeView.fillRoom(mContext);
    }

    /**
     * Public entry to the same notice refresh that onComplete runs.
     */
    public void changeSystemNotice() {
        checkShowSystemNotice();
    }
}
