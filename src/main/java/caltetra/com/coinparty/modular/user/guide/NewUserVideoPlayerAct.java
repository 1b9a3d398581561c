/*
 * Runs a scripted new-user tutorial over a bundled, muted guide video, so no real game takes
 * place. Playback is paused and resumed by clicking the player's own start button. The Handler and
 * the click listener both move the shared currentStep counter forward. Each step shows tip popups
 * next to highlighted overlay views and either waits for a tap or schedules the next message after
 * a fixed delay. At step 10, or when the user skips, deplane shows a summary dialog with the
 * accumulated sumCoin and then may jump into a real room before the activity finishes.
 */
package caltetra.com.coinparty.modular.user.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.yy.mobile.rollingtextview.RollingTextView;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StatusBarUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.DecorationAvatarImageView;
import caltetra.com.coinparty.common.widget.video.OnlyContentVideoPlayer;
import caltetra.com.coinparty.modular.grabdoll.api.GrabDollApi;
import caltetra.com.coinparty.modular.grabdoll.bean.SparklingDialogBean;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.MediaController;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * The guide flow uses step numbers 1 to 10, and only the pusher video type (TYPE_VIDEO_PUSHER)
 * loads a video and shows popups. Step 4 is only ever passed through: step 3 sets the counter to
 * 4, and the next MSG_NORMAL adds one to reach 5.
 */
public class NewUserVideoPlayerAct extends BaseActivity {
  public static final int FROM_WEB = 0;
  public static final int FROM_ROOM_LIST = 1;
  public static final int FROM_PUSH_ROOM = 2;
  public static final int TYPE_VIDEO_DOLL = 1;
  public static final int TYPE_VIDEO_PUSHER = 2;
  private static final String TAG = "NewUserVideoPlayerAct";
  private static final int PUSH_STEP_GET_REWARD = 6;//领取奖励
  private static final int PUSH_STEP_GET_REWARD_CLICK = 7;//爆币
  private static final int PUSH_STEP_GET_REWARD_ED = 8;//奖励领取完毕
  private static final int MSG_NORMAL = 0;
  private static final int MSG_PUSH_POP = 1;
  private static final int MSG_PUSH_POP_WAITE = 2;
  private static final int MSG_PUSH_COIN = 87;
  private static final int MSG_PUSH_COIN_COUNT = 88;
  private static final int MSG_PUSH_POP_START = 3;
  private TextView stv_jump;
  private OnlyContentVideoPlayer videoView;
  private DecorationAvatarImageView civ_user_header;
  private TextView tv_name;
  private TextView tv_play_state;
  private View fl_play_time;
  private ProgressBar progress_time;
  private TextView tv_time;
  private TextView tv_push_integral;
  private View rl_header;
  private View stv_push_deplane;
  private View view_shadow_bg;
  private View mViewIntegralHead;
  private View fl_push_deplane;
  private View ll_push_start;
  private View ll_push_opt;
  private View ll_push_opt_highlight;
  private View iv_push_start_highlight;
  private View ll_push_start_highlight;
  private View fl_push_one_highlight;
  private View fl_push_ten_highlight;
  private View fl_wiper_highlight;
  private TextView tv_one_amount;
  private TextView tv_ten_amount;
  private RollingTextView tv_push_opt_amount;
  private TextView stv_integral_amount;
  private RollingTextView stv_coin_amount;

  private TextView tv_look_user;
  private TextView tv_push_amount;
  private TextView tv_one;
  private TextView tv_ten;
  private ImageView iv_top_tip;
  private ImageView iv_bottom_tip;
  private ImageView iv_hand;
  private ImageView iv_top_tip_second;
  private ImageView iv_bottom_tip_second;
  private ImageView iv_hand_second;
  private PushGuideShadowLayout shadowLayout;
  /**
   * Seconds left in the MSG_PUSH_COIN countdown; nothing shown here resets it.
   */
  private int coinAnimTime = 2;
  /**
   * Number of 400-point coin rounds played while currentStep is 6.
   */
  private int coinCountStep6 = 2;
  /**
   * Number of 400-point coin rounds played at any step other than 6, which in practice means step
   * 8.
   */
  private int coinCountStep7 = 22;
  /**
   * Running point total shown as "+N" and in the completion dialog; it is never reset, so a full
   * run ends at (2 + 22) × 400 = 9600.
   */
  private int sumCoin = 0;

  private int videoType = 1;
  private int jumpRoomLevel;
  /**
   * One of FROM_WEB, FROM_ROOM_LIST or FROM_PUSH_ROOM; it decides the analytics event and whether
   * confirming the dialog jumps to a room.
   */
  private int fromWhere;
  /**
   * True while the video runs because of a user tap; it blocks repeated coin taps until a Handler
   * message clears it.
   */
  private boolean isPlaying = false;
  private boolean isStartGame = false;
  private PopupWindow popupWindowPush;
  private PopupWindow popupWindowSecond;
  /**
   * Every infinite hand-bob animator is kept here so that finish can cancel it.
   */
  private final List<Animator> handAnimators = new ArrayList<>();
  /**
   * Measured once in initPopView; it is used to place popupWindowPush above its anchor view.
   */
  private int popupHeightPush;
  private int screenW;
  private int screenH;

  /**
   * Screen position of the points header, read on the first coin animation and then cached.
   */
  private int[] mIntegralPos;
  //当前时第几步
  private int currentStep = 0;
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // finish removes no pending messages, so delayed messages can still arrive after it; this
      // guard stops them from touching views.
      if (mContext == null || mContext.isFinishing()) return;
      switch (msg.what) {
        // Pauses the video at the next guide point by toggling playback, advances the step, and
        // re-allows taps before the tip for the new step is shown.
        case MSG_NORMAL:
          Log.v(TAG, "MSG_NORMAL===="+currentStep);
          // If toggling playback fails, the error is printed and the step still advances.
          try {
            videoView.getStartButton().performClick();
          } catch (Exception e) {
            e.printStackTrace();
          }
          currentStep++;
          isPlaying = false;
          // Step 10 is the last step: a cut-out spotlight is drawn around the deplane button at
          // its window position, in place of the plain dim background.
          if (currentStep == 10) {
            shadowLayout.setVisibility(View.VISIBLE);
            int[] outLocation = new int[2];
            stv_push_deplane.getLocationInWindow(outLocation); //获取在当前窗口内的绝对坐标
            shadowLayout.setPushGuideMargin(outLocation[0], outLocation[1], stv_push_deplane.getWidth(), stv_push_deplane.getHeight());
            view_shadow_bg.setVisibility(View.GONE);
          } else {
            view_shadow_bg.setVisibility(View.VISIBLE);
          }
          setBackFilter(false);
          showPopLocation();
          break;
        // Advances the step after a tap-triggered play period without toggling playback, so the
        // video keeps running into the next tip.
        case MSG_PUSH_POP:
          Log.v(TAG, "MSG_PUSH_POP===="+currentStep);
          if (popupWindowPush != null) popupWindowPush.dismiss();
          currentStep++;
          showPopLocation();
          break;
        // Closes a timed tip; what follows depends on which step posted the message.
        case MSG_PUSH_POP_WAITE:
          Log.v(TAG, "MSG_PUSH_POP_WAITE===="+currentStep);
          if (popupWindowPush != null) popupWindowPush.dismiss();
          shadowLayout.setVisibility(View.GONE);
          // Step 3 resumes the video and sets the counter to 4; MSG_NORMAL then adds one, so the
          // next pause lands on step 5, the ten-coin tip.
          if (currentStep == 3) {
            currentStep = 4;
            try {
              videoView.getStartButton().performClick();
            } catch (Exception e) {
              e.printStackTrace();
            }
            shadowLayout.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(MSG_NORMAL, 1100);
          } else if (currentStep == 6) { // 领取礼物步骤
            handler.sendEmptyMessageDelayed(MSG_NORMAL, 5200);
          } else if (currentStep == PUSH_STEP_GET_REWARD_ED) {
            handler.sendEmptyMessageDelayed(MSG_PUSH_POP, 3000);
          } else if (currentStep == 9) {
            ll_push_opt.setVisibility(View.VISIBLE);
            if (popupWindowSecond != null) popupWindowSecond.dismiss();
            handler.sendEmptyMessageDelayed(MSG_NORMAL, 1500);
          } else if (currentStep == 1) {
            if (popupWindowSecond != null) {
              popupWindowSecond.dismiss();
            }
            fl_wiper_highlight.setVisibility(View.INVISIBLE);
            // 执行擦屏幕的操作
            try {
              videoView.getStartButton().performClick();
            } catch (Exception e) {
              e.printStackTrace();
            }
            handler.sendEmptyMessageDelayed(MSG_NORMAL, 1000);
          }
          break;
        // Counts down once per second. With coinAnimTime at 2, the first message leaves 1 and
        // reposts; the second reaches 0, stops, and clears isOutCoining.
        case MSG_PUSH_COIN:
          coinAnimTime--;
          if (coinAnimTime == 0) {
            handler.removeMessages(MSG_PUSH_COIN);
            isOutCoining = false;
          } else {
            handler.sendEmptyMessageDelayed(MSG_PUSH_COIN, 1000);
          }
          break;
        case MSG_PUSH_COIN_COUNT:
          // Stays -1 when the active counter is already used up, which ends the chain of messages.
          int msgStep = -1;
          // At step 6 only coinCountStep6 is used, even when it is 0; every other step draws on
          // coinCountStep7.
          if (currentStep == PUSH_STEP_GET_REWARD) {
            if (coinCountStep6 > 0) {
              coinCountStep6--;
              msgStep = coinCountStep6;
            }
          } else if (coinCountStep7 > 0) {
            coinCountStep7--;
            msgStep = coinCountStep7;
          }
          // A counter that has just dropped to 0 still plays one more round. For example,
          // coinCountStep6 goes 2→1 and 1→0 for two rounds, and the third message finds 0 and
          // stops.
          if (msgStep != -1) {
            // Each round adds 400: two rounds at step 6 give 800, and 22 more at step 8 give 9600.
            sumCoin += 400;
            tv_push_integral.setText("+" + sumCoin);
            // Index 10 never equals 1, so these flying coins do not start balanceAnim.
            addCoinAnim(10);
            // Rounds come 600 ms apart, or 800 ms apart at step 6. Twenty-two rounds at 600 ms
            // fill about 13 s, which outlasts the 7 s step 8 tip.
            int delay = 600;
            if (currentStep == PUSH_STEP_GET_REWARD) {
              delay = 800;
            }
            handler.sendEmptyMessageDelayed(MSG_PUSH_COIN_COUNT, delay);
          }
          break;
        // Arrives 1200 ms after the start tap. It pauses the video, shows the wiper tips with a
        // shadow cut-out, and closes them 3 s later through MSG_PUSH_POP_WAITE at step 1.
        case MSG_PUSH_POP_START:
          Log.v(TAG, "MSG_PUSH_POP_START===");
          try {
            videoView.getStartButton().performClick();
          } catch (Exception e) {
            e.printStackTrace();
          }
          isPlaying = false;
          shadowLayout.setVisibility(View.VISIBLE);
          shadowLayout.setPushGuideMargin(4);
          showPopWiper();
          handler.sendEmptyMessageDelayed(MSG_PUSH_POP_WAITE, 3000);
          break;
        default:
          break;
      }
    }
  };

  /**
   * Only index 0 is read in this file: it is the 1 ms delay before the first MSG_NORMAL for the
   * doll video type.
   */
  private int[] timeDoll = new int[]{
      1,
      0,
      1500,
      2800,
      2000,
      2000,
      6000,
  };

  /**
   * Uses the shared jump level from CommUtils and marks the caller as the room list.
   */
  public static void start(Context context, int videoType) {
    start(context, videoType, CommUtils.comPushJumpLevel, FROM_ROOM_LIST);
  }

  /**
   * The argument order here is fromWhere and then videoType, the reverse of the four-argument
   * overload's first two values.
   */
  public static void start(Context context, int fromWhere, int videoType) {
    start(context, videoType, CommUtils.comPushJumpLevel, fromWhere);
  }

  /**
   * Everything the screen needs travels as int extras, which initViews reads back with its own
   * defaults.
   */
  public static void start(Context context, int videoType, int jumpRoomLevel, int fromWhere) {
    Intent intent = new Intent(context, NewUserVideoPlayerAct.class);
    intent.putExtra("videoType", videoType);
    intent.putExtra("jumpRoomLevel", jumpRoomLevel);
    intent.putExtra("fromWhere", fromWhere);
    context.startActivity(intent);
  }


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // These player settings are static calls on the library's shared manager and factory, so they
    // are made before the layout and its player view are inflated.
    super.onCreate(savedInstanceState);

    GSYVideoType.setShowType(-4);
    PlayerFactory.setPlayManager(SystemPlayerManager.class);
    GSYVideoManager.instance().enableRawPlay(ApplicationEntrance.getInstance());
    GSYVideoManager.instance().setNeedMute(true);
    setContentView(R.layout.act_new_user_video_player);
  }

  @Override
  protected void initViews() {
    // Missing extras fall back to videoType 1 (doll), FROM_WEB and jump level 0.
    videoType = getIntent().getIntExtra("videoType", 1);
    fromWhere = getIntent().getIntExtra("fromWhere", 0);
    jumpRoomLevel = getIntent().getIntExtra("jumpRoomLevel", 0);

    view_shadow_bg = findViewById(R.id.view_shadow_bg);
    mViewIntegralHead = findViewById(R.id.img_integral_head);
    shadowLayout = (PushGuideShadowLayout) findViewById(R.id.shadowLayout);
    stv_jump = (TextView) findViewById(R.id.stv_jump);
    videoView = (OnlyContentVideoPlayer) findViewById(R.id.videoView);
    civ_user_header = (DecorationAvatarImageView) findViewById(R.id.civ_user_header);
    tv_name = (TextView) findViewById(R.id.tv_name);
    tv_play_state = (TextView) findViewById(R.id.tv_play_state);
    fl_play_time = findViewById(R.id.fl_play_time);
    progress_time = (ProgressBar) findViewById(R.id.progress_time);
    tv_time = (TextView) findViewById(R.id.tv_time);
    tv_push_integral = (TextView) findViewById(R.id.tv_push_integral);
    rl_header = findViewById(R.id.rl_header);
    fl_push_deplane = findViewById(R.id.fl_push_deplane);
    ll_push_start = findViewById(R.id.ll_push_start);
    ll_push_opt = findViewById(R.id.ll_push_opt);
    ll_push_opt_highlight = findViewById(R.id.ll_push_opt_highlight);
    iv_push_start_highlight = findViewById(R.id.iv_push_start_highlight);
    ll_push_start_highlight = findViewById(R.id.ll_push_start_highlight);
    fl_push_one_highlight = findViewById(R.id.fl_push_one_highlight);
    fl_push_ten_highlight = findViewById(R.id.fl_push_ten_highlight);
    fl_wiper_highlight = findViewById(R.id.fl_wiper_highlight);
    stv_push_deplane = findViewById(R.id.stv_push_deplane);
    tv_one_amount = (TextView) findViewById(R.id.tv_one_amount);
    tv_ten_amount = (TextView) findViewById(R.id.tv_ten_amount);
    tv_push_amount = (TextView) findViewById(R.id.tv_push_amount);
    tv_push_opt_amount = (RollingTextView) findViewById(R.id.tv_push_opt_amount);
    stv_integral_amount = (TextView) findViewById(R.id.stv_integral_amount);
    stv_coin_amount = (RollingTextView) findViewById(R.id.stv_coin_amount);

    tv_look_user = (TextView) findViewById(R.id.tv_look_user);
    tv_one = (TextView) findViewById(R.id.tv_one);
    tv_ten = (TextView) findViewById(R.id.tv_ten);

    // The viewer count, per-push costs and balance are fixed display values; each push of 20 coins
    // shows the ten-coin cost as 200.
    tv_look_user.setText(mContext.getString(R.string.room_people_look_count_input, 17));
    int amount = 20;
    tv_one_amount.setText(getString(R.string.room_push_coin_input, amount));
    tv_ten_amount.setText(getString(R.string.room_push_coin_input, amount*10));
    tv_push_amount.setText(getString(R.string.room_push_coin_count_input, amount));
    String totalIntegral = "39994000";
    tv_push_opt_amount.setText(CoinUtils.getMaxShowCoinStr(totalIntegral));
    stv_integral_amount.setText(CoinUtils.getMaxShowCoinStr(totalIntegral));
    stv_coin_amount.setText(CoinUtils.getMaxShowCoinStr(totalIntegral));

    // The one-coin tap advances only when its tag equals currentStep, so "2" allows it at step 2;
    // step 7 later replaces the tag. The ten-coin tag is not read in this file.
    fl_push_one_highlight.setTag("2");
    fl_push_ten_highlight.setTag("3");
    tv_one.setText(mContext.getString(R.string.room_push_count_input, 1));
    tv_ten.setText(mContext.getString(R.string.room_push_count_input, 10));

    // These values are cached for absolute placement of popups and flying coins.
    screenW = SystemUtil.getScreenWidth(mContext);
    screenH = SystemUtil.getScreenHeight(mContext);

    // Only the pusher video gets a video source and header offsets; the doll path does neither
    // here.
    if (videoType == TYPE_VIDEO_PUSHER) {
      // Records, under a key unique to each user, that this user has played the push guide.
      SPUtil.setBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_GUIDE_PLAYED"), true);
      // Plays the bundled raw resource through an android.resource URI, which the raw-play setting
      // in onCreate allows.
      String urlStr = "android.resource://" + getPackageName() + "/" + R.raw.push_guide;
      videoView.setUp(urlStr, true, "");
      View iv_close = findViewById(R.id.iv_close);
      // Moves the header, close and skip views below the status bar, with 15 to 19 dp of extra
      // spacing.
      int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
      ((ViewGroup.MarginLayoutParams) rl_header.getLayoutParams()).topMargin = DensityUtils.dp2px(15f) + statusBarHeight;
      ((ViewGroup.MarginLayoutParams) iv_close.getLayoutParams()).topMargin = DensityUtils.dp2px(19f) + statusBarHeight;
      ((ViewGroup.MarginLayoutParams) stv_jump.getLayoutParams()).topMargin = DensityUtils.dp2px(15f) + statusBarHeight;
    }

    initListener();
    // The first guide message is posted from onPrepared, so no step runs until the video is ready.
    videoView.startPlayLogic();
    if (videoType == TYPE_VIDEO_DOLL) {
      MediaController.getInstance().playBGMMusic(mContext, R.raw.bgm_1);
    } else {
      MediaController.getInstance().playBGMMusic(mContext, R.raw.bgm_coin);
    }
  }

  private void initListener() {
    stv_jump.setOnClickListener(clickListener);
    iv_push_start_highlight.setOnClickListener(clickListener);
    fl_push_one_highlight.setOnClickListener(clickListener);
    fl_push_ten_highlight.setOnClickListener(clickListener);
    stv_push_deplane.setOnClickListener(clickListener);
    // Video readiness starts the timeline: 600 ms later MSG_NORMAL pauses the video and moves to
    // step 1.
    videoView.setVideoAllCallBack(new GSYSampleCallBack() {
      @Override
      public void onPrepared(String url, Object... objects) {
        if (videoType == TYPE_VIDEO_DOLL) {
          videoView.setBackgroundColor(0);
          setBackFilter(false);
          showPopLocation();
          handler.sendEmptyMessageDelayed(MSG_NORMAL, timeDoll[0]);
        } else {
          videoView.setBackgroundColor(0);
          handler.sendEmptyMessageDelayed(MSG_NORMAL, 600);
        }
      }
    });
  }


  /**
   * Flies a 15 dp coin icon from the bottom centre toward the points header over 800 ms, then
   * removes it.
   */
  public void addCoinAnim(final int coinIndex) {
    // The header position is read once and reused; the later coin targets do not follow the header
    // if it moves.
    if (mIntegralPos == null) {
      mIntegralPos = new int[2];
      mViewIntegralHead.getLocationOnScreen(mIntegralPos);
    }
    final ImageView coinView = new ImageView(mContext);
    coinView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.integral));
    int coinSize = DensityUtils.dp2px(15f);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(coinSize, coinSize);
    // With screenH 2000, 90 dp = 270 px, a 45 px coin and a header y of 200, the margin is 1485,
    // and the Y translation of 200 − 1485 = −1285 ends the coin at y 200.
    int marginTop = screenH - DensityUtils.dp2px(90f) - coinSize - mIntegralPos[1];
    int leftMargin = screenW / 2 - (coinSize / 2) - mIntegralPos[0];
    params.topMargin = marginTop;
    params.leftMargin = leftMargin;
    ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).addView(coinView, params);

    final ObjectAnimator translationX = ObjectAnimator.ofFloat(coinView, "translationX", 0, mIntegralPos[0] - leftMargin);
    ObjectAnimator translationY = ObjectAnimator.ofFloat(coinView, "translationY", 0, mIntegralPos[1] - marginTop);

    final AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(translationX, translationY);
    animatorSet.setDuration(800);
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The view is removed on animation end so that finished coins do not pile up in the
        // content frame.
        ActivityUtils.safeRemoveViewInAnim(coinView);
        if (coinIndex == 1) {
          balanceAnim(sumCoin);
        }
      }
    });
    animatorSet.start();
  }

  /**
   * Adds a bold 10 sp label near the top-left, fades it in while lifting it 15 dp over one second,
   * then writes the total into tv_push_integral and removes the label.
   */
  private void balanceAnim(final int totalCoin) {
    TextView stvCoinView = new TextView(mContext);
    FontsUtils.getInstance(mContext).setTextViewTypeface(stvCoinView, 0);
    stvCoinView.setTextSize(10);
    stvCoinView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF00FF));
    ViewHelper.setTextBold(stvCoinView, true);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    params.topMargin = DensityUtils.dp2px(76f);
    params.leftMargin = DensityUtils.dp2px(12f);
    ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).addView(stvCoinView, params);

    int distance = -DensityUtils.dp2px(15f);
    ObjectAnimator transYAnim = ObjectAnimator.ofFloat(stvCoinView, "translationY", 0, distance);
    ObjectAnimator animTint = ObjectAnimator.ofFloat(stvCoinView, "alpha", 0f, 1f);

    AnimatorSet set = new AnimatorSet();
    set.playTogether(animTint, transYAnim);
    set.setDuration(1000);
    set.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        tv_push_integral.setText("+" + totalCoin);
        ActivityUtils.safeRemoveViewInAnim(stvCoinView);
      }
    });
    set.start();
  }

  private int getCurrentCoin() {
    if (!isStartGame) return 0;
    String stringCoinChange = "";
    if (TextUtils.isEmpty(stringCoinChange))
      return 0;
    else {
      return 0;
    }
  }

  /**
   * Cleared when the MSG_PUSH_COIN countdown reaches zero.
   */
  public boolean isOutCoining;
  /**
   * Handles the five guide taps. Each valid tap hides the dim background, dismisses the tip,
   * resumes the video, and schedules the next transition.
   */
  private OnSingleClickListener clickListener = new OnSingleClickListener() {
    @Override
    protected void onSingleClick(View view) {
      int viewId = view.getId();
      //接受投币事件
      if (viewId == R.id.fl_push_one_highlight) {// 投币
        Log.v(TAG, "iv_push_single===" + currentStep);
        // Taps are ignored while the video is running from an earlier tap, except at step 7, where
        // this button is the reward tap.
        if (isPlaying && currentStep != PUSH_STEP_GET_REWARD_CLICK) return;
        // The button is hidden even when its tag does not match the step, so the tap is consumed
        // either way.
        fl_push_one_highlight.setVisibility(View.INVISIBLE);
        // The tag starts as the String "2" and becomes the Integer 7; converting both sides to
        // text lets step 7 match, since "7" equals "7".
        if (TextUtils.equals(String.valueOf(currentStep), String.valueOf(view.getTag()))) {
          view_shadow_bg.setVisibility(View.GONE);
          setBackFilter(true);
          if (popupWindowPush != null) popupWindowPush.dismiss();
          videoView.getStartButton().performClick();
          isPlaying = true;
          // After the reward tap, the video runs 15 s before step 8; a normal single push runs 2
          // s.
          if (currentStep == PUSH_STEP_GET_REWARD_CLICK) {
            handler.sendEmptyMessageDelayed(MSG_PUSH_POP, 15000);
          } else {
            handler.sendEmptyMessageDelayed(MSG_PUSH_POP, 2000);
          }
        }
      } else if (viewId == R.id.fl_push_ten_highlight) {
        Log.v(TAG, "iv_push_multi===" + currentStep);
        // Blocked at steps 2 and 10 and while the video is playing. Only step 5 queues the next
        // transition; at any other allowed step the tap just resumes the video.
        if (isPlaying || currentStep == 10 || currentStep == 2) return;
        fl_push_ten_highlight.setVisibility(View.INVISIBLE);
        view_shadow_bg.setVisibility(View.GONE);
        setBackFilter(true);
        if (popupWindowPush != null) popupWindowPush.dismiss();
        videoView.getStartButton().performClick();
        isPlaying = true;
        if (currentStep == 5) {
          handler.sendEmptyMessageDelayed(MSG_PUSH_POP, 3600);
        }
      } else if (viewId == R.id.stv_jump) {
        // Skip does nothing before the first pause, because the step counter is still 0 then.
        if (currentStep == 0) {
          return;
        }
        if (videoType == TYPE_VIDEO_PUSHER) {
          BuriedPointUtils.dozer_guide_skip();
        }
        setBackFilter(true);
        // Passing true bypasses deplane's check for step 10 and marks the dialog as reached by
        // skipping.
        deplane(true);
      } else if (viewId == R.id.stv_push_deplane) {
        // This button takes effect only at the final step 10.
        deplane();
      } else if (viewId == R.id.iv_push_start_highlight) {// 开始
        if (currentStep == 0) return;
        // Switches the header to the playing state before the video resumes.
        startPlayingStatus(60);
        view_shadow_bg.setVisibility(View.GONE);
        setBackFilter(true);
        if (popupWindowPush != null) popupWindowPush.dismiss();
        videoView.getStartButton().performClick();
        isPlaying = true;
        // After 1.2 s the video pauses for the wiper demo.
        handler.sendEmptyMessageDelayed(MSG_PUSH_POP_START, 1200);
      }
    }
  };

  private void deplane() {
    deplane(false);
  }

  /**
   * Builds the completion dialog and decides where confirming it leads; isJump is true only when
   * the skip button was used.
   */
  private void deplane(boolean isJump) {
    // Without a skip, the dialog opens only once the guide has reached step 10.
    if (currentStep != 10 && !isJump) return;

    SparklingDialogBean sparklingDialogBean = new SparklingDialogBean();
    sparklingDialogBean.resCenter = R.drawable.doll_catch_success;
    sparklingDialogBean.resTitle = R.drawable.push_guide_complete;
    sparklingDialogBean.resGradient = R.drawable.doll_catch_success_bg;
    // Shows the points gathered so far, for example 9600 after a full run, or less after an early
    // skip.
    sparklingDialogBean.textCenter = getString(R.string.push_coin_mun_guide, String.valueOf(sumCoin));
    sparklingDialogBean.textCenterSize = 16;
    sparklingDialogBean.resCircle = R.drawable.dialog_new_user_reward_bg_push;
    sparklingDialogBean.rightBtnStr = getString(R.string.common_confirm);
    // Sizes the centre image at 180/375 of the screen width; for example, 1080 px gives 518 px
    // square.
    int height = (int) (SystemUtil.getScreenWidth(ApplicationEntrance.getInstance()) * 180f / 375f);
    sparklingDialogBean.imgCenterParams = new ConstraintLayout.LayoutParams(height, height);
    sparklingDialogBean.imgCenterParams.topToTop = R.id.img_base_gradient;
    sparklingDialogBean.imgCenterParams.topMargin = DensityUtils.dp2px(28f);
    sparklingDialogBean.imgCenterParams.startToStart = 0;
    sparklingDialogBean.imgCenterParams.endToEnd = 0;
    sparklingDialogBean.imgGradientRatio = "375:252";

    sparklingDialogBean.rightClickListener = new OnSingleClickListener() {// 确定
      @Override
      protected void onSingleClick(View v) {
        // The completion analytics event fires only for a finished guide, and which event fires
        // depends on where the guide was opened from.
        if (!isJump) {
          if (fromWhere == FROM_ROOM_LIST || fromWhere == FROM_WEB) {
            BuriedPointUtils.dozer_guide_video_gamestart();
          } else {
            BuriedPointUtils.dozer_mathod_video_gamestart();
          }
        }
        // The guide opened from a push room just closes; other sources request a room at
        // jumpRoomLevel first.
        if (fromWhere != FROM_PUSH_ROOM) {
          UserServerAPI.intoRoomWay = 13;
          CommUtils.pushRoomJump(mContext, jumpRoomLevel, new GrabDollApi.GrabDollCallback2() {
            @Override
            public void onFailed(String errorString) {
              finish();
            }

            @Override
            public void onSuccess(String responseString) {
              // On success, the room detail screen opens with jumpTip set when an intent can be
              // built. On failure or success, this screen then finishes.
              RoomDetailEntity mBaseBeanWrap = new Gson().fromJson(responseString, RoomDetailEntity.class);
              Intent intent = CommUtils.grabDollDetailIntent(mContext, mBaseBeanWrap.data);
              if (intent != null) {
                intent.putExtra("jumpTip", true);
                startActivity(intent);
              }
              finish();
            }
          });
        } else {
          finish();
        }
      }
    };
    DialogUtils.showSparklingDialog(mContext, sparklingDialogBean);
  }

  /**
   * Swaps the start panel for the in-game header, the push controls and a timer shown at 59 of 60.
   * The points label is reset to "+0", but sumCoin keeps its value.
   */
  public void startPlayingStatus(int canPlayTime) {
    isStartGame = true;
    tv_name.setText(UserUtils.getNickName(mContext));
    civ_user_header.setUrl(UserUtils.getPortrait(mContext), "");
    tv_play_state.setText(R.string.room_playing_point);
    tv_play_state.setTextColor(Color.parseColor("#fffee202"));
    ll_push_start_highlight.setVisibility(View.GONE);
    ll_push_start.setVisibility(View.GONE);
    ll_push_opt.setVisibility(View.VISIBLE);
    rl_header.getLayoutParams().height = DensityUtils.dp2px(58f);
    fl_play_time.setVisibility(View.VISIBLE);
    progress_time.setMax(60);
    progress_time.setProgress(59);
    tv_time.setText(String.valueOf(59));
    fl_push_deplane.setVisibility(View.VISIBLE);
    tv_push_integral.setText("+0");
  }

  /**
   * Shows the tip popup or popups for the current step and, at some steps, schedules the next
   * timed transition; it acts only for the pusher video.
   */
  private void showPopLocation() {
    if (!ActivityUtils.checkNoFinish(this)) {
      return;
    }
    if (videoType == TYPE_VIDEO_PUSHER) {
      initPopView();
      // Vertical tip position as a fraction of screen height; for example, on a 1524 px screen
      // 1524 × 405 / 762 = 810 px.
      int topY = screenH * 405 / 762;
      Log.v(TAG, "popupWindowPush===="+currentStep);
      if (currentStep == 1) {
        ll_push_start_highlight.setVisibility(View.VISIBLE);
        // A negative y offset of the anchor height plus the popup height, minus 10 dp, places the
        // popup just above the anchor and overlapping it slightly.
        popupWindowPush.showAsDropDown(iv_push_start_highlight, -iv_push_start_highlight.getWidth(), -iv_push_start_highlight.getHeight() - popupHeightPush + DensityUtils.dp2px(mContext, 10));
      } else if (currentStep == 2) {// 推一个币
        fl_push_one_highlight.setVisibility(View.VISIBLE);
        iv_hand.setImageResource(R.drawable.img_guide_push_down_left);
        ((LinearLayout.LayoutParams) iv_hand.getLayoutParams()).gravity = Gravity.START;
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.img_guide_push_single);
        iv_top_tip.setImageDrawable(drawable);
        popupWindowPush.showAsDropDown(fl_push_one_highlight, fl_push_one_highlight.getWidth() / 2, -fl_push_one_highlight.getHeight() - popupHeightPush + DensityUtils.dp2px(mContext, 10));
      } else if (currentStep == 4 || currentStep == 5) {//推十个币
        fl_push_ten_highlight.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.img_guide_push_multi);
        iv_top_tip.setVisibility(View.VISIBLE);
        iv_bottom_tip.setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) iv_hand.getLayoutParams()).gravity = Gravity.END;
        iv_hand.setImageResource(R.drawable.user_guide_doll_hand);
        iv_top_tip.setImageDrawable(drawable);
        popupWindowPush.showAsDropDown(fl_push_ten_highlight, -fl_push_ten_highlight.getWidth() - DensityUtils.dp2px(mContext, 20),
            -fl_push_ten_highlight.getHeight() - popupHeightPush + DensityUtils.dp2px(mContext, 10));
      } else if (currentStep == 3) {
        iv_top_tip.setVisibility(View.GONE);
        iv_bottom_tip.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.img_guide_push_spin);
        iv_bottom_tip.setImageDrawable(drawable);
        iv_hand.setImageResource(R.drawable.img_guide_push_up_right);
        ((LinearLayout.LayoutParams) iv_hand.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        popupWindowPush.showAtLocation(videoView, Gravity.NO_GRAVITY, screenW / 2 - drawable.getIntrinsicWidth() / 2, topY);
        shadowLayout.setVisibility(View.VISIBLE);
        shadowLayout.setPushGuideMargin(2);
        try {
          videoView.getStartButton().performClick();
        } catch (Exception e) {
          e.printStackTrace();
        }
        handler.sendEmptyMessageDelayed(MSG_PUSH_POP_WAITE, 3000);
      } else if (currentStep == PUSH_STEP_GET_REWARD
          || currentStep == PUSH_STEP_GET_REWARD_CLICK
          || currentStep == PUSH_STEP_GET_REWARD_ED) {
        Drawable drawable;
        if (currentStep == PUSH_STEP_GET_REWARD) {
          drawable = ContextCompat.getDrawable(mContext, R.drawable.img_guide_push_roll);
          topY = screenH * 310 / 762;
        } else if (currentStep == PUSH_STEP_GET_REWARD_CLICK) {
          // The popup is dismissed and shown again because it may still be showing from step 6 at
          // another position.
          popupWindowPush.dismiss();
          // Lets the one-coin tap match step 7 through the tag comparison in the click listener.
          fl_push_one_highlight.setTag(currentStep);
          iv_top_tip.setVisibility(View.VISIBLE);
          iv_bottom_tip.setVisibility(View.GONE);
          drawable = ContextCompat.getDrawable(mContext, R.drawable.user_guide_doll_start_game);
          iv_top_tip.setImageDrawable(drawable);
          ((LinearLayout.LayoutParams) iv_hand.getLayoutParams()).gravity = Gravity.START;
          iv_hand.setImageResource(R.drawable.img_guide_push_down_left);
          fl_push_one_highlight.setVisibility(View.VISIBLE);
          popupWindowPush.showAsDropDown(fl_push_one_highlight, fl_push_one_highlight.getWidth() / 2, -fl_push_one_highlight.getHeight() - popupHeightPush + DensityUtils.dp2px(mContext, 10));
        } else {// push get reward
          drawable = ContextCompat.getDrawable(mContext, R.drawable.img_guide_push_reward);
          topY = screenH * 310 / 762;
        }
        if (currentStep != PUSH_STEP_GET_REWARD_CLICK) {
          iv_top_tip.setVisibility(View.GONE);
          iv_bottom_tip.setVisibility(View.VISIBLE);
          iv_bottom_tip.setImageDrawable(drawable);
          ((LinearLayout.LayoutParams) iv_hand.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
          iv_hand.setImageResource(R.drawable.img_guide_push_up_right);
          popupWindowPush.showAtLocation(videoView, Gravity.NO_GRAVITY, videoView.getWidth() / 2 - drawable.getIntrinsicWidth() / 2, topY);
          shadowLayout.setVisibility(View.VISIBLE);
          shadowLayout.setPushGuideMargin(3);
        }
        // Step 6 starts its two coin rounds and closes the tip after 2 s; step 8 starts its rounds
        // and closes after 7 s.
        if (currentStep == PUSH_STEP_GET_REWARD) {
          handler.sendEmptyMessageDelayed(MSG_PUSH_POP_WAITE, 2000);
          handler.sendEmptyMessage(MSG_PUSH_COIN_COUNT);
        } else if (currentStep == PUSH_STEP_GET_REWARD_ED) {
          handler.sendEmptyMessage(MSG_PUSH_COIN_COUNT);
          handler.sendEmptyMessageDelayed(MSG_PUSH_POP_WAITE, 7000);
        }
      } else if (currentStep == 9) {
        iv_bottom_tip.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_guide_push_anim));
        ((LinearLayout.LayoutParams) iv_hand.getLayoutParams()).gravity = Gravity.START;
        iv_hand.setImageResource(R.drawable.img_guide_push_up_left);
        int xOff = -DensityUtils.dp2px(mContext, 15);
        int yOff = DensityUtils.dp2px(mContext, 5);
        popupWindowPush.showAsDropDown(stv_push_deplane, xOff, yOff);
        handler.sendEmptyMessageDelayed(MSG_PUSH_POP_WAITE, 3000);
        shadowLayout.setVisibility(View.VISIBLE);
        int[] outLocation = new int[2];
        stv_push_deplane.getLocationInWindow(outLocation); //获取在当前窗口内的绝对坐标
        // The shadow cut-out starts 16 dp from the left, at the button's window y, and matches the
        // button's size.
        shadowLayout.setPushRewardShadow(DensityUtils.dp2px(16f), outLocation[1], stv_push_deplane.getWidth(), stv_push_deplane.getHeight());
        ll_push_opt.setVisibility(View.GONE);
        iv_top_tip_second.setVisibility(View.VISIBLE);
        iv_bottom_tip_second.setVisibility(View.GONE);
        iv_hand_second.setImageResource(R.drawable.img_guide_push_down_left);
        ((LinearLayout.LayoutParams) iv_hand_second.getLayoutParams()).gravity = Gravity.CENTER;
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.img_guide_push_out_coin);
        iv_top_tip_second.setImageDrawable(drawable);
        popupWindowSecond.showAtLocation(videoView, Gravity.NO_GRAVITY, videoView.getWidth() / 2 - drawable.getIntrinsicWidth() / 2, (int) (screenH * 0.86f));
      } else if (currentStep == 10) {
        BuriedPointUtils.dozer_guide_su();
        iv_hand.setImageResource(R.drawable.img_guide_push_up_left);
        iv_bottom_tip.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_guide_push_over));
        popupWindowPush.showAsDropDown(stv_push_deplane, stv_push_deplane.getWidth(), DensityUtils.dp2px(mContext, 5));
      }
    }
  }

  /**
   * Both popups are created together on the first call, so either one can be used once
   * popupWindowPush exists. Being non-focusable, they leave focus with the activity.
   */
  private void initPopView() {
    if (popupWindowPush == null) {
      View viewPush = LayoutInflater.from(mContext).inflate(R.layout.layout_new_user_tip, null);
      iv_top_tip = (ImageView) viewPush.findViewById(R.id.iv_top_tip);
      iv_bottom_tip = (ImageView) viewPush.findViewById(R.id.iv_bottom_tip);
      iv_hand = (ImageView) viewPush.findViewById(R.id.iv_hand);
      popupWindowPush = new PopupWindow(viewPush, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      popupWindowPush.setFocusable(false);
      popupWindowPush.setOutsideTouchable(false);
      // A measure spec of 0 is UNSPECIFIED, so the height is the layout's natural height before
      // the popup is ever shown.
      viewPush.measure(0, 0);
      popupHeightPush = viewPush.getMeasuredHeight();

      View viewSecond = LayoutInflater.from(mContext).inflate(R.layout.layout_new_user_tip, null);
      iv_top_tip_second = (ImageView) viewSecond.findViewById(R.id.iv_top_tip);
      iv_bottom_tip_second = (ImageView) viewSecond.findViewById(R.id.iv_bottom_tip);
      iv_hand_second = (ImageView) viewSecond.findViewById(R.id.iv_hand);
      popupWindowSecond = new PopupWindow(viewSecond, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      popupWindowSecond.setFocusable(false);
      popupWindowSecond.setOutsideTouchable(false);
    }
  }

  /**
   * Shows two wiper tips at once: one above the wiper highlight and one centred near the top, at
   * 8% of screen height.
   */
  private void showPopWiper() {
    initPopView();
    // New hand animators start on every call, and all of them are registered so that finish can
    // cancel them.
    startHandAnim(iv_hand);
    startHandAnim(iv_hand_second);
    fl_wiper_highlight.setVisibility(View.VISIBLE);
    iv_hand.setImageResource(R.drawable.img_guide_push_down_left);
    ((LinearLayout.LayoutParams) iv_hand.getLayoutParams()).gravity = Gravity.START;
    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.img_guide_push_wiper_bottom);
    iv_top_tip.setImageDrawable(drawable);
    popupWindowPush.showAsDropDown(fl_wiper_highlight, fl_wiper_highlight.getWidth() / 2, -fl_wiper_highlight.getHeight() - popupHeightPush + DensityUtils.dp2px(mContext, 10));

    iv_top_tip_second.setVisibility(View.GONE);
    iv_bottom_tip_second.setVisibility(View.VISIBLE);
    iv_hand_second.setImageResource(R.drawable.img_guide_push_up_left);
    ((LinearLayout.LayoutParams) iv_hand_second.getLayoutParams()).gravity = Gravity.START;
    Drawable drawableSecond = ContextCompat.getDrawable(mContext, R.drawable.img_guide_push_wiper_top);
    iv_bottom_tip_second.setImageDrawable(drawableSecond);
    popupWindowSecond.showAtLocation(videoView, Gravity.NO_GRAVITY, videoView.getWidth() / 2, (int) (screenH * 0.08f));
  }

  /**
   * Each bobbing animator is added to handAnimators so it can be cancelled.
   */
  private void startHandAnim(View view) {
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, 15f, 0);
    // It loops forever; the hand bobs 15 px down and back every 900 ms.
    objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
    objectAnimator.setDuration(900);
    handAnimators.add(objectAnimator);
    objectAnimator.start();
  }

  @Override
  protected void onPause() {
    super.onPause();
    MediaController.getInstance().pause();
    SystemUtil.getDeviceBrand();
  }

  @Override
  protected void onStop() {
    super.onStop();
    MediaController.getInstance().stop();
  }

  @Override
  protected void onResume() {
    super.onResume();
    MediaController.getInstance().resume();
  }

  @Override
  public void finish() {
    MediaController.getInstance().stop();
    MediaController.getInstance().destroy();
    // Dismissing keeps the popup windows from outliving the activity's window.
    if (popupWindowPush != null) popupWindowPush.dismiss();
    if (popupWindowSecond != null) popupWindowSecond.dismiss();
    // The animators repeat forever, so they keep running until cancelled here.
    for (Animator animator : handAnimators) animator.cancel();
    handAnimators.clear();
    super.finish();
  }

  @Override
  protected boolean needBGM() {
    return true;
  }

  private void setBackFilter(boolean isFront) {
  }
}
