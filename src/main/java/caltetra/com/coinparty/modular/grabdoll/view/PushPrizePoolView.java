/*
 * Shows the pusher game's linked-reward panel: a mm:ss countdown with two sub-second digits, a
 * link-count badge, reward figures, a claim button and six coins that fly to the activity's score
 * head. Server strings split on Constans.BARRAGE_SPLITE_REGEX come in through startInRoomState on
 * reconnect, startLinkReward when a link starts and endLinkReward when it ends. These set
 * linkCount, curReward, totalReward and timeLess, then drive startTime, startLinkAnim and
 * checkReward. When the countdown ends, checkReward offers a positive reward for five seconds
 * before claiming it through startGetRewardAnim, which a tap on the pool background also runs.
 */
package caltetra.com.coinparty.modular.grabdoll.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.modular.grabdoll.event.PushPrizePoolEvent;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import caltetra.com.coinparty.modular.grabdoll.utils.MediaController;
import caltetra.com.coinparty.modular.grabdoll.utils.VibratorUtils;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The Rx timers observe on AndroidSchedulers.mainThread, the event handler uses ThreadMode.MAIN
 * and animator callbacks run on the main thread, so fields and views are updated there.
 */
public class PushPrizePoolView extends FrameLayout {

    /**
     * Cast from the constructor's context, so the view only works inside GrabDollDetailActivity
     * and any other context fails the cast. Its isPushFix, isFunPlaying and setCurPoolScore steer
     * the timer and reward flow below.
     */
    private GrabDollDetailActivity mContext;

    /**
     * One TextView per countdown digit: two for minutes, two for seconds and two sub-second digits
     * written by startTimeMiniSecondAnim.
     */
    private TextView tv_time_min_first, tv_time_min_last,
            tv_time_send_first, tv_time_send_last, tv_time_msecd_first, tv_time_msecd_last;

    private View ll_time, group_reward, group_reward_press, group_reward_get, iv_prize_pool_bg,
            group_reward_anim;

    /**
     * startLinkAnim swaps iv_link_first and iv_link_last after each step, so the names track the
     * visible badge and the next one, not fixed layout positions.
     */
    private ImageView iv_link_first, iv_link_last, iv_tip;

    private TextView tv_pool_top_tip, tv_cur_reward, tv_next_reward, tv_add_time, stv_reward, tv_get_reward_tip;

    /**
     * subscription is the one-second countdown from startTime, and getRewardSubscription is the
     * five-second auto-claim from checkReward. Each is unsubscribed before it is replaced, and
     * both are unsubscribed on detach.
     */
    private Subscription subscription, getRewardSubscription;

    /**
     * The looping millisecond-digit animator; resetTime and detaching cancel it.
     */
    private ValueAnimator animator;

    /**
     * Seconds left on the countdown, from server milliseconds divided by 1000 (15999 ms gives 15).
     * startTime uses it as the tick count and decrements it on each tick, and resetTime(true) sets
     * it to 0.
     */
    public int timeLess;

    /**
     * 连接次数
     */
    private int linkCount;

    /**
     * 当前奖励积分
     */
    private int curReward;

    /**
     * 领取奖励后的新积分
     */
    private int totalReward;

    /**
     * Shared by the sub-second animator so those digits fall at an even rate.
     */
    private LinearInterpolator interpolator;

    /**
     * 是否可以点击领取奖励
     */
    private boolean canClickReward;

    /**
     * True while the first-run tip from startGame is on its ten-second timer. While it is true,
     * taps on the tip icon do not toggle the tip.
     */
    private boolean hasShowTopTip = false;

    /**
     * Top link reward, shown in the tip text set by startGame.
     */
    public static final int POOL_MAX_LINK_REWARD = 12800;

    /**
     * The six coin views for the claim animation, in the order added in initView. An index into
     * this list is the tick number used in startGetRewardAnim.
     */
    private List<View> integralAnimList;
    /**
     * Screen x,y pairs for the coins. Coin k sits at indices 2k and 2k+1, so twelve slots cover
     * six coins.
     */
    private int[] startPos = null;
    /**
     * Screen position of the activity's img_integral_head. It is measured on the first coin flight
     * and reused after that, and stays 0,0 if that view is not found.
     */
    private int[] endPos = null;

    /**
     * Registration with EventBus here is undone in onDetachedFromWindow.
     */
    public PushPrizePoolView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        integralAnimList = new ArrayList<>();
        mContext = (GrabDollDetailActivity) context;
        initView();

        EventBus.getDefault().register(this);
    }

    /**
     * Inflates the layout, caches the views, wires the three click handlers and leaves the panel
     * GONE until startGame or startInRoomState shows it.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_push_prize_pool_layout, this);

        tv_time_min_first = findViewById(R.id.tv_time_min_first);
        tv_time_min_last = findViewById(R.id.tv_time_min_last);
        tv_time_send_first = findViewById(R.id.tv_time_send_first);
        tv_time_send_last = findViewById(R.id.tv_time_send_last);
        tv_time_msecd_first = findViewById(R.id.tv_time_msecd_first);
        tv_time_msecd_last = findViewById(R.id.tv_time_msecd_last);
        ll_time = findViewById(R.id.ll_time);
        group_reward = findViewById(R.id.group_reward);
        group_reward_press = findViewById(R.id.group_reward_press);
        group_reward_get = findViewById(R.id.group_reward_get);
        group_reward_anim = findViewById(R.id.group_reward_anim);
        iv_link_first = findViewById(R.id.iv_link_first);
        iv_link_last = findViewById(R.id.iv_link_last);
        iv_tip = findViewById(R.id.iv_tip);
        iv_prize_pool_bg = findViewById(R.id.iv_prize_pool_bg);
        tv_pool_top_tip = findViewById(R.id.tv_pool_top_tip);
        tv_cur_reward = findViewById(R.id.tv_cur_reward);
        tv_next_reward = findViewById(R.id.tv_next_reward);
        tv_add_time = findViewById(R.id.tv_add_time);
        stv_reward = findViewById(R.id.stv_reward);
        tv_get_reward_tip = findViewById(R.id.tv_get_reward_tip);
        View iv_integral_anim1 = findViewById(R.id.iv_integral_anim1);
        View iv_integral_anim2 = findViewById(R.id.iv_integral_anim2);
        View iv_integral_anim3 = findViewById(R.id.iv_integral_anim3);
        View iv_integral_anim4 = findViewById(R.id.iv_integral_anim4);
        View iv_integral_anim5 = findViewById(R.id.iv_integral_anim5);
        View iv_integral_anim6 = findViewById(R.id.iv_integral_anim6);

        interpolator = new LinearInterpolator();

        iv_tip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UMStatisticsHelper.onEvent(mContext, "dozer_jackpot_declaration");
                //显示 or 隐藏
                if (!hasShowTopTip) {
                    // Skipped while the first-run tip is counting down, so a tap cannot toggle it
                    // during those ten seconds.
                    int visibility = tv_pool_top_tip.getVisibility();
                    tv_pool_top_tip.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
                }
            }
        });
        iv_prize_pool_bg.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // True only while checkReward's claim offer is open. startGetRewardAnim clears it,
                // so a second tap does nothing.
                if (canClickReward) {
                    // Stops the auto-claim countdown so its completion does not claim the reward a
                    // second time.
                    if (getRewardSubscription != null) {
                        getRewardSubscription.unsubscribe();
                    }

                    group_reward.setVisibility(INVISIBLE);
                    group_reward_anim.setVisibility(INVISIBLE);
                    group_reward_press.setVisibility(GONE);
                    group_reward_get.setVisibility(GONE);
                    iv_link_first.setImageResource(R.drawable.trans);
                    iv_link_last.setImageResource(R.drawable.trans);

                    // With true, linkCount and curReward are cleared and totalReward goes to the
                    // activity once the last coin has launched.
                    startGetRewardAnim(true);

                    UMStatisticsHelper.onEvent(mContext, "dozer_jackpot_go");
                }
            }
        });

        //禁止穿透点击
        ll_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // With isStart true only the fade-out of iv_link_first runs, so the badge starts hidden
        // and no drawable is loaded.
        startLinkAnim(true);


        setVisibility(View.GONE);

        // Two ints for each of the six coin views added below.
        startPos = new int[12];
        integralAnimList.add(iv_integral_anim1);
        integralAnimList.add(iv_integral_anim2);
        integralAnimList.add(iv_integral_anim3);
        integralAnimList.add(iv_integral_anim4);
        integralAnimList.add(iv_integral_anim5);
        integralAnimList.add(iv_integral_anim6);

        FontsUtils.setTextViewTypefaceMedium(tv_pool_top_tip);
        FontsUtils.setTextViewTypefaceBold(tv_cur_reward, tv_next_reward, stv_reward,
                tv_get_reward_tip, tv_time_min_first, tv_time_min_last, tv_time_send_first,
                tv_time_send_last, tv_time_msecd_first, tv_time_msecd_last);

    }

    /**
     * Shows the panel for a new round and clears the link count and reward. When the stored
     * SP_KEY_PUSH_POOL_TIP flag is unset, it also shows the rules tip for ten seconds.
     */
    public void startGame() {
        setVisibility(View.VISIBLE);
        group_reward_anim.setVisibility(VISIBLE);
        //第一次进入提示
        if (!SPUtil.getBoolean(mContext, "SP_KEY_PUSH_POOL_TIP", false)) {
            // The flag is stored before the tip is shown, so later rounds skip it.
            SPUtil.setBoolean(mContext, "SP_KEY_PUSH_POOL_TIP", true);

            tv_pool_top_tip.setVisibility(VISIBLE);
            hasShowTopTip = true;
            //10s后消失
            Observable.interval(10, TimeUnit.SECONDS)
                    .take(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            // interval(10 s).take(1) completes right after its single tick, ten
                            // seconds in. The check skips the view update if the activity is
                            // finishing.
                            if (ActivityUtils.checkNoFinish(mContext)) {
                                hasShowTopTip = false;
                                tv_pool_top_tip.setVisibility(GONE);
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

        // The HTML text uses the pool maximum formatted by StringUtil.forNumber. It is set even
        // when the tip is hidden, so a later tap on the tip icon shows it filled in.
        tv_pool_top_tip.setText(Html.fromHtml(mContext.getString(R.string.push_prize_pool_top_tip, StringUtil.forNumber(POOL_MAX_LINK_REWARD))));
        curReward = 0;
        linkCount = 0;
    }

    /**
     * Ends a round: stops and zeroes the countdown, hides every reward group and the tip, blanks
     * both badges and clears linkCount and curReward.
     */
    public void gameOver() {
        resetTime(true);
        group_reward.setVisibility(INVISIBLE);
        group_reward_anim.setVisibility(INVISIBLE);
        group_reward_press.setVisibility(GONE);
        group_reward_get.setVisibility(GONE);
        tv_pool_top_tip.setVisibility(GONE);
        iv_link_first.setImageResource(R.drawable.trans);
        iv_link_last.setImageResource(R.drawable.trans);

        curReward = 0;
        linkCount = 0;

    }

    /**
     * 接口返回结束
     *
     * @param isTimer 定时器 / 接口
     */
    public void setPushFix(boolean isTimer) {
        // Acts only while time is left. resetTime(false) stops the countdown and sub-second
        // animation but keeps the digits on screen. A call with isTimer false then restarts
        // startTime from the remaining timeLess, while a timer call leaves the countdown paused.
        if (timeLess > 0) {
            resetTime(false);
            if (!isTimer) {
                //修复时间
                startTime();
            }
        }
    }

    /**
     * 重连玩法数据
     *
     * @param msg       接口返回msg
     * @param setNewPos 修复手机端小球数值
     */
    public void startInRoomState(String msg, boolean setNewPos) {
        // Restores the panel on reconnect when the current user is playing. It needs at least 14
        // fields, with field 2 equal to the user id. Field 13 is the link count, 9 the remaining
        // milliseconds, 10 the value put in tv_next_reward and 11 the text put in tv_cur_reward.
        if (!StringUtil.isEmpty(msg)) {
            String[] datas = msg.split(Constans.BARRAGE_SPLITE_REGEX);
            if (datas.length >= 14 && GrabDollDetailActivity.isSelfGaming && datas[2].equals(UserUtils.getUserId(mContext))) {

                linkCount = NumberUtils.getIntValue(datas[13]);
                // Integer division drops the sub-second part, so 9500 ms becomes 9 s.
                timeLess = NumberUtils.getIntValue(datas[9]) / 1000;
                curReward = NumberUtils.getIntValue(datas[10]);

                setVisibility(View.VISIBLE);
                group_reward_anim.setVisibility(VISIBLE);
                group_reward.setVisibility(View.VISIBLE);
                group_reward_press.setVisibility(VISIBLE);
                ll_time.setAlpha(1f);

                //重连修复
                tv_next_reward.setText(String.valueOf(curReward));
                tv_cur_reward.setText(datas[11]);

                // setNewPos only draws the remaining time without running it. Otherwise the
                // countdown restarts from timeLess.
                if (setNewPos) {
                    // Splits timeLess into minutes and seconds, and % 3600 drops any hours. For 75
                    // s, mim is 1 and second is 15, drawn as 0 1 : 1 5 because a single digit gets
                    // a leading 0.
                    int mim = timeLess % 3600 / 60;
                    int second = timeLess % 60;

                    String timeMin = String.valueOf(mim);
                    String timeSend = String.valueOf(second);

                    tv_time_min_first.setText(timeMin.length() == 1 ? "0" : timeMin.substring(0, 1));
                    tv_time_min_last.setText(timeMin.length() == 1 ? timeMin.substring(0, 1) : timeMin.substring(1, 2));
                    tv_time_send_first.setText(timeSend.length() == 1 ? "0" : timeSend.substring(0, 1));
                    tv_time_send_last.setText(timeSend.length() == 1 ? timeSend.substring(0, 1) : timeSend.substring(1, 2));
                } else {
                    startTime();
                }

                // Badges start at two links, so with one link or none no badge is drawn.
                if (linkCount >= 2) {
                    startLinkAnim(false);
                }

            }
        }
    }

    /**
     * 抓取结束时候，红包界面数据
     *
     * @param pushInfo
     */
    public void endLinkReward(String pushInfo) {
        // Applies the server result at the end of a link. It needs at least 9 fields, with field 0
        // equal to the user id. Field 7 is the link count, 8 the new total, 4 the current reward
        // and 5 the pool figure. Field 2 is the added time and field 3 the claim time, both in
        // milliseconds.
        if (!StringUtil.isEmpty(pushInfo)) {
            String[] strings = pushInfo.split(Constans.BARRAGE_SPLITE_REGEX);
            if (strings.length >= 9 && GrabDollDetailActivity.isSelfGaming && UserUtils.getUserId(mContext).equals(strings[0])) {

                linkCount = NumberUtils.getIntValue(strings[7]);
                totalReward = NumberUtils.getIntValue(strings[8]);
                curReward = NumberUtils.getIntValue(strings[4]);

                // A claim offer still open from the last countdown is claimed here. Its auto-claim
                // timer stops and the coins fly with resetScore false, so the counters just read
                // stay set. setCurPoolScore gets 1 on this path and 0 otherwise.
                if (canClickReward) {

                    if (getRewardSubscription != null) {
                        getRewardSubscription.unsubscribe();
                    }
                    group_reward_get.setVisibility(GONE);
                    iv_link_first.setImageResource(R.drawable.trans);
                    iv_link_last.setImageResource(R.drawable.trans);

                    mContext.setCurPoolScore(1, totalReward);
                    startGetRewardAnim(false);
                } else {
                    mContext.setCurPoolScore(0, totalReward);
                }

                //满10次，积分不增加
                if (linkCount == 10) {
                    // At ten links the badge moves to its last image, checkReward opens any claim
                    // offer and the countdown is zeroed. The return skips the added-time and label
                    // updates below.
                    startLinkAnim(false);
                    checkReward();
                    resetTime(true);
                    return;
                }


                //领取时间
                int getTime = (NumberUtils.getIntValue(strings[3]) / 1000);
                //增加时间
                int addTime = (NumberUtils.getIntValue(strings[2]) / 1000);

                // A positive added time restarts the countdown with that many seconds. Zero or
                // less ends the chain and clears the counters.
                if (addTime > 0) {
                    if (linkCount >= 2) {
                        //加时间再播放积分重新开始
                        startLinkAnim(false);
                    }

                    // Replaces whatever time was left; it does not add to it.
                    timeLess = addTime;

                    //没有处于修复状态中
                    if (!mContext.isPushFix) {
                        // In fix state the countdown stays paused here, and a later
                        // setPushFix(false) starts it from this timeLess.
                        startTime();
                    }
                    ll_time.setAlpha(1f);

                    group_reward.setVisibility(View.VISIBLE);
                    group_reward_press.setVisibility(VISIBLE);

                    MediaController.getInstance().playActionMediaMusic(mContext, R.raw.push_pool_link_reward);
                    VibratorUtils.startAppVibrator();
                } else {
                    // The chain ends without checkReward on this path, so no claim offer opens.
                    linkCount = 0;
                    curReward = 0;
                    resetTime(true);
                }

                //奖池积分
                tv_next_reward.setText(strings[5]);
                //当前奖励积分
                tv_cur_reward.setText(strings[4]);

                //增加时间
                if (getTime > 0) {
                    // Unlike the countdown digits, this label pads minutes and seconds to two
                    // digits and ends in a fixed .00. A getTime of 65 gives "+01:05.00".
                    int mim = getTime % 3600 / 60;
                    int second = getTime % 60;

                    String timeMin = String.valueOf(mim);
                    String timeSend = String.valueOf(second);

                    if (timeMin.length() == 1) {
                        timeMin = "0" + timeMin;
                    }
                    if (timeSend.length() == 1) {
                        timeSend = "0" + timeSend;
                    }

                    tv_add_time.setText("+" + timeMin + ":" + timeSend + ".00");

                    // This local shadows the field, so resetTime does not cancel it. It fades the
                    // label in and back out once over three seconds.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tv_add_time, "alpha", 0, 1, 0);
                    animator.setDuration(3000);
                    animator.start();
                }
            }
        }
    }

    /**
     * 开始连接
     *
     * @param pushInfo
     */
    public void startLinkReward(String pushInfo) {
        // Runs when a link starts for the current user (field 1 equals the user id, at least 2
        // fields) and the activity is not in fix state. It only freezes the countdown and
        // sub-second digits, keeping the shown time until endLinkReward sets a new one.
        if (!StringUtil.isEmpty(pushInfo) && !mContext.isPushFix) {
            String[] strings = pushInfo.split(Constans.BARRAGE_SPLITE_REGEX);
            if (strings.length >= 2 && GrabDollDetailActivity.isSelfGaming && UserUtils.getUserId(mContext).equals(strings[1])) {
                //关闭前一次
                resetTime(false);
            }
        }
    }

    /**
     * Runs the countdown for the current timeLess seconds and replaces any earlier run. Each tick
     * decrements timeLess and redraws mm:ss, so from 3 the ticks show 00:02, 00:01 and 00:00. On
     * completion, checkReward offers any reward and the display is zeroed.
     */
    private void startTime() {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .take(timeLess)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        //判断是否获得延迟奖励
                        checkReward();

                        //时间结束
                        resetTime(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        //动画显示
                        if (aLong == 0) {
                            // The first tick comes one second in. Only then does the sub-second
                            // animation start, and it runs until resetTime cancels it.
                            startTimeMiniSecondAnim();
                        }

                        timeLess--;
                        // Skips drawing once the decrement takes timeLess below zero.
                        if (timeLess >= 0) {
                            int mim = timeLess % 3600 / 60;
                            int second = timeLess % 60;

                            String timeMin = String.valueOf(mim);
                            String timeSend = String.valueOf(second);

                            tv_time_min_first.setText(timeMin.length() == 1 ? "0" : timeMin.substring(0, 1));
                            tv_time_min_last.setText(timeMin.length() == 1 ? timeMin.substring(0, 1) : timeMin.substring(1, 2));
                            tv_time_send_first.setText(timeSend.length() == 1 ? "0" : timeSend.substring(0, 1));
                            tv_time_send_last.setText(timeSend.length() == 1 ? timeSend.substring(0, 1) : timeSend.substring(1, 2));
                        }
                    }
                });
    }

    /**
     * Animates from 1000 down to 0 over each second, repeating, and draws two digits from the
     * value. Each call makes a new animator and stores it in the field that resetTime and
     * onDetachedFromWindow cancel.
     */
    private void startTimeMiniSecondAnim() {
        animator = ValueAnimator.ofFloat(1000, 0);
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);
        // Repeats without end; resetTime and detaching stop it, through the animator field.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String str = animation.getAnimatedValue().toString();
                //去除小数点
                if (str.contains(".")) {
                    String[] strings = str.split("\\.");
                    str = strings[0];
                }
                int length = str.length();

                String firstChar = "0";
                String lastChar = "0";

                // lastChar is the second-to-last character, the tens digit. A value of 734.5
                // becomes "734" and shows 7 3, "57" shows 0 5, and a single digit or 1000 shows 0
                // 0.
                if (length == 3) {
                    firstChar = str.substring(0, 1);
                    lastChar = str.substring(length - 2, length - 1);
                } else if (length == 2) {
                    lastChar = str.substring(length - 2, length - 1);
                }

                tv_time_msecd_first.setText(firstChar);
                tv_time_msecd_last.setText(lastChar);

            }
        });
        animator.start();
    }

    /**
     * 恢复时间
     *
     * @param reset 是否恢复到刚加载的样式
     */
    private void resetTime(boolean reset) {
        //重置时间
        if (animator != null) {
            // Cancelling stops the endless sub-second animator. The digits keep the values they
            // last had.
            animator.cancel();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // With reset true, timeLess goes to 0, the timer dims to half alpha and all six digits
        // read 0. With false, the display freezes as it is.
        if (reset) {
            timeLess = 0;
            ll_time.setAlpha(0.5f);
            tv_time_msecd_first.setText("0");
            tv_time_msecd_last.setText("0");
            tv_time_min_first.setText("0");
            tv_time_min_last.setText("0");
            tv_time_send_first.setText("0");
            tv_time_send_last.setText("0");
        }
    }

    /**
     * 开始连接动画
     *
     * @param isStart 是否重新开始
     */
    private void startLinkAnim(boolean isStart) {
        // Two ImageViews take turns. The next image goes on iv_link_last and grows in from 1.5x
        // over 200 ms, then the references swap so iv_link_first names the visible badge. At two
        // links or fewer nothing is faded out first. Otherwise the visible badge fades out while
        // growing to 1.5x, and the next one follows only when isStart is false.
        if (linkCount <= 2 && !isStart) {

            iv_link_last.setImageDrawable(ContextCompat.getDrawable(mContext, getLinkDrawable()));

            ObjectAnimator anim = ObjectAnimator.ofFloat(iv_link_last, "alpha", 0f, 1f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(iv_link_last, "scaleX", 1.5f, 1f);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(iv_link_last, "scaleY", 1.5f, 1f);
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(anim, anim2, anim3);
            animSet.setDuration(200);
            animSet.start();
            //从隐藏的小球开始
            ImageView temp = iv_link_first;
            iv_link_first = iv_link_last;
            iv_link_last = temp;

        } else {
            //隐藏前一个
            ObjectAnimator anim = ObjectAnimator.ofFloat(iv_link_first, "alpha", 1f, 0f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(iv_link_first, "scaleX", 1.0f, 1.5f);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(iv_link_first, "scaleY", 1.0f, 1.5f);
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(anim, anim2, anim3);
            animSet.setDuration(200);
            // With isStart true only the fade-out runs, which leaves no badge visible.
            if (!isStart) {
                animSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // linkCount is read when the fade-out ends, 200 ms after the call, so a
                        // change in between shows the newer image.
                        iv_link_last.setImageDrawable(ContextCompat.getDrawable(mContext, getLinkDrawable()));
                        ObjectAnimator anim = ObjectAnimator.ofFloat(iv_link_last, "alpha", 0f, 1f);
                        ObjectAnimator anim2 = ObjectAnimator.ofFloat(iv_link_last, "scaleX", 1.5f, 1f);
                        ObjectAnimator anim3 = ObjectAnimator.ofFloat(iv_link_last, "scaleY", 1.5f, 1f);
                        AnimatorSet animSet = new AnimatorSet();
                        animSet.playTogether(anim, anim2, anim3);
                        animSet.setDuration(200);
                        animSet.start();
                        //从隐藏的小球开始
                        ImageView temp = iv_link_first;
                        iv_link_first = iv_link_last;
                        iv_link_last = temp;
                    }
                });
            }
            animSet.start();
        }

    }

    /**
     * Maps link counts 3 to 10 to their images. A count of 2, or any other value, falls back to
     * push_prize_pool_link2.
     */
    private int getLinkDrawable() {
        int res = R.drawable.push_prize_pool_link2;
        switch (linkCount) {
            case 3:
                res = R.drawable.push_prize_pool_link3;
                break;
            case 4:
                res = R.drawable.push_prize_pool_link4;
                break;
            case 5:
                res = R.drawable.push_prize_pool_link5;
                break;
            case 6:
                res = R.drawable.push_prize_pool_link6;
                break;
            case 7:
                res = R.drawable.push_prize_pool_link7;
                break;
            case 8:
                res = R.drawable.push_prize_pool_link8;
                break;
            case 9:
                res = R.drawable.push_prize_pool_link9;
                break;
            case 10:
                res = R.drawable.push_prize_pool_link10;
                break;
        }
        return res;
    }

    /**
     * Runs when a countdown ends or at ten links. A positive curReward opens a five-second claim
     * offer: canClickReward becomes true, the amount is shown and a timer counts the tip down.
     * With no reward, the chain is cleared and the reward groups are hidden.
     */
    private void checkReward() {
        if (curReward > 0) {
            canClickReward = true;
            group_reward_get.setVisibility(View.VISIBLE);
            group_reward_press.setVisibility(GONE);
            stv_reward.setText(String.valueOf(curReward));
            tv_get_reward_tip.setText(mContext.getString(R.string.push_prize_pool_get_reward, 5));

            // Ticks 0 to 4 show 4, 3, 2, 1 and 0 seconds left through 5 - tick - 1. Completion
            // after the fifth second claims automatically, just as a tap on the pool background
            // does.
            getRewardSubscription = Observable.interval(1, TimeUnit.SECONDS)
                    .take(5)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            if (ActivityUtils.checkNoFinish(mContext)) {
                                group_reward.setVisibility(INVISIBLE);
                                group_reward_anim.setVisibility(INVISIBLE);
                                group_reward_press.setVisibility(GONE);
                                group_reward_get.setVisibility(GONE);
                                iv_link_first.setImageResource(R.drawable.trans);
                                iv_link_last.setImageResource(R.drawable.trans);

                                startGetRewardAnim(true);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (ActivityUtils.checkNoFinish(mContext)) {
                                int mCurrent = aLong.intValue();
                                tv_get_reward_tip.setText(mContext.getString(R.string.push_prize_pool_get_reward, 5 - mCurrent - 1));
                            }
                        }
                    });
        } else {
            // linkCount is cleared so the next chain starts from no badge.
            canClickReward = false;
            linkCount = 0;
            group_reward.setVisibility(INVISIBLE);
            group_reward_press.setVisibility(GONE);
            group_reward_get.setVisibility(GONE);
        }
    }

    /**
     * 领取奖励动画
     *
     * @param resetScore 是否重新初始化积分
     */
    private void startGetRewardAnim(final boolean resetScore) {

        //抓取中弹幕 这里不播放了
        if (mContext.isFunPlaying) {
            // When the activity's isFunPlaying flag is set, the coin flight is skipped. The claim
            // still closes, and with resetScore the counters clear and totalReward goes to the
            // activity at once.
            canClickReward = false;
            group_reward_anim.setVisibility(View.VISIBLE);
            if (resetScore) {
                linkCount = 0;
                curReward = 0;
                mContext.setCurPoolScore(1, totalReward);
            }
            return;
        }

        // Stores each coin's screen position as an x,y pair (coin k at 2k and 2k+1) and makes the
        // coin visible before its flight.
        int i = 0;
        for (View view : integralAnimList) {
            int[] pos = new int[2];
            view.getLocationOnScreen(pos);
            startPos[i] = pos[0];
            i++;
            startPos[i] = pos[1];
            i++;
            view.setVisibility(View.VISIBLE);
        }

        // Measured once. Later calls reuse the cached position.
        if (endPos == null) {
            endPos = new int[2];
            View iv_integral_head = mContext.findViewById(R.id.img_integral_head);
            if (iv_integral_head != null) {
                iv_integral_head.getLocationOnScreen(endPos);
            }
        }

        // Cleared before the timer starts, so a tap during the flight cannot start a second claim.
        canClickReward = false;

        // The first coin leaves after 800 ms and the rest follow every 50 ms, so tick k (0 to 5)
        // launches coin k at 800 + 50k ms. Completion comes with the last launch, before the
        // flights finish.
        Observable.interval(800, 50, TimeUnit.MILLISECONDS)
                .take(6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        if (ActivityUtils.checkNoFinish(mContext)) {
                            group_reward_anim.setVisibility(View.VISIBLE);
                            // resetScore is true for a tap or an auto-claim. It is false when
                            // endLinkReward claims a pending reward with counters it has just
                            // read.
                            if (resetScore) {
                                linkCount = 0;
                                curReward = 0;
                                mContext.setCurPoolScore(1, totalReward);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (ActivityUtils.checkNoFinish(mContext)) {
                            int id = aLong.intValue();

                            // Tick 2, for example, reads startPos[4] and startPos[5] for coin 2.
                            int startY = startPos[id * 2 + 1];
                            int startX = startPos[id * 2];

                            // Both positions are screen coordinates, so the difference is the
                            // translation that carries the coin onto the score head.
                            int deltaX = endPos[0] - startX;
                            int deltaY = endPos[1] - startY;

                            final View curView = integralAnimList.get(id);
                            ObjectAnimator objAnim1 = ObjectAnimator.ofFloat(curView, "translationX", 0f, deltaX);
                            ObjectAnimator objAnim2 = ObjectAnimator.ofFloat(curView, "translationY", 0f, deltaY);
                            AnimatorSet animSet = new AnimatorSet();
                            animSet.playTogether(objAnim1, objAnim2);
                            animSet.setDuration(800);
                            animSet.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // After its 800 ms flight, each coin hides and goes back to
                                    // its layout spot, ready for the next claim.
                                    if (ActivityUtils.checkNoFinish(mContext)) {
                                        curView.setVisibility(View.INVISIBLE);
                                        curView.setTranslationX(0);
                                        curView.setTranslationY(0);
                                    }
                                }
                            });
                            animSet.start();
                        }
                    }
                });

    }

    /**
     * Moves the pool background when the barrage area is toggled: 115 dp from the bottom when it
     * is hidden, 245 dp when it is shown. The layout params must be MarginLayoutParams, or the
     * cast fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushPrizePoolEvent event) {
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) iv_prize_pool_bg.getLayoutParams();
        //隐藏弹幕
        params.bottomMargin = DensityUtils.dp2px(event.isHideDanmu ? 115f : 245f);
        iv_prize_pool_bg.setLayoutParams(params);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown and auto-collect timers and the millisecond animator so they no
        // longer touch this view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (getRewardSubscription != null) {
            getRewardSubscription.unsubscribe();
        }
        if (animator != null) {
            animator.cancel();
        }

        // Balances the register call in the constructor, so EventBus stops delivering events to
        // this view once it leaves the window.
        EventBus.getDefault().unregister(this);
    }

}
