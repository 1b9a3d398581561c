/*
 * Turns taps on the coin-pusher game's control panel into byte commands sent through
 * CoreOptionUtil with the host activity's machine and room ids, and shows the player's coin and
 * point balances. It reads and writes the host activity's fields directly (playState,
 * isSelfGaming, stopPlayStream, roomAmount, userAmount), so it only works when inflated inside
 * CoinCowGameAct. setPlayState switches between the start panel and the operation group, and
 * clickListener branches on the same playState value. videoComplete fills the price labels and
 * balances once the video is connected, and updateUserAmount refreshes only the balances.
 */
package caltetra.com.coinparty.modular.coinCowGame.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.coinCowGame.act.CoinCowGameAct;
import caltetra.com.coinparty.modular.grabdoll.view.LongEventImageView;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * 按钮控制
 */

public class CoinCowOperationLayout extends FrameLayout {

    /**
     * Coin count for the multi-coin push: the push button sends "10@#", and its label shows
     * roomAmount times this value, e.g. roomAmount 5 gives 50 for 10 coins.
     */
    private static final int COIN_TYPE_MULTI = 10;
    /**
     * Host activity, cast from the constructor's context; its fields carry the game state shared
     * with this view.
     */
    CoinCowGameAct mContext;
    private Group group_opt;
    private View iv_balance_bg;
    private RollingTextView tv_coin_balance;
    private View ll_charge;
    private View iv_target;
    private LongEventImageView iv_fire, liv_screen_click;
    private View iv_left, iv_right;
    private View iv_coin_bg;
    private TextView tv_coin;
    private TextView tv_coin_amount;
    /**
     * Tracks only what this view last sent for the slide table: each target tap flips it whatever
     * the send outcome, and start, left and right reset it to false.
     */
    private boolean hasTarget;
    private View view_cant_click;

    private View fl_push_start;
    private ImageView iv_push_start;
    private TextView tv_start;
    private TextView tv_start_amount;
    private TextView stv_integral_amount;
    private RollingTextView stv_coin_amount;

    /**
     * Handles the command buttons; the start button's action depends on playState as set by
     * setPlayState.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            if(i==R.id.iv_push_start){//开始游戏
                // In state 1 the operation group is showing, so a start tap sends a single push
                // (type 2, "1@#") instead of a new start.
                if(mContext.playState==1){
                    coinCowOptionMessage((byte) 2,"1@#");
                }else if(mContext.playState==2){//被其他人游戏，不能开始游戏
                    Toaster.toast(mContext.getString(R.string.grab_play_tip_other_playing_click));
                }else{
                    UMStatisticsHelper.onEvent(mContext,"legend_go");
                    // A new game starts with the table treated as stopped, so the next target tap
                    // sends the start command 7.
                    hasTarget = false;
                    coinCowOptionMessage((byte) 1);//开始游戏

                }
            }else if(i==R.id.iv_target){//滑台
                UMStatisticsHelper.onEvent(mContext,"legend_move");
                if(hasTarget){//发送停止滑台
                    coinCowOptionMessage((byte) 8);//发送停止滑台指令
                }else{//发送开启滑台
                    coinCowOptionMessage((byte) 7);//发送开启滑台指令
                }
                // Flipped after sending, so the next tap sends the opposite command.
                hasTarget = !hasTarget;
            }else if(i==R.id.iv_fire){//压枪
                UMStatisticsHelper.onEvent(mContext,"legend_fire");//谁开枪
                coinCowOptionMessage((byte) 3);//发送射击指令
            }else if(i==R.id.iv_left){//左移
                UMStatisticsHelper.onEvent(mContext,"legend_move");
                // Moving resets the table flag, so the next target tap sends 7 rather than 8.
                hasTarget = false;
                coinCowOptionMessage((byte) 5);
            }else if(i==R.id.iv_right){//右移
                UMStatisticsHelper.onEvent(mContext,"legend_move");
                hasTarget = false;
                coinCowOptionMessage((byte) 6);
            }else if(i==R.id.iv_coin_bg){//推币
                // Ten-coin push; the "10" matches COIN_TYPE_MULTI used in the price label.
                coinCowOptionMessage((byte) 2,"10@#");
            }
        }
    };


    /**
     * The cast throws ClassCastException if the view is inflated in any other context.
     */
    public CoinCowOperationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = (CoinCowGameAct) context;
        initView();
    }

    private void initView() {
        // Inflates into this layout itself, so the findViewById calls below search these children;
        // it must run before them.
        LayoutInflater.from(mContext).inflate(R.layout.coin_cow_operation_layout,this);

        fl_push_start = findViewById(R.id.fl_push_start);
        group_opt = findViewById(R.id.group_opt);
        iv_push_start = findViewById(R.id.iv_push_start);
        tv_start = findViewById(R.id.tv_start);
        tv_start_amount = findViewById(R.id.tv_start_amount);

        stv_integral_amount = findViewById(R.id.stv_integral_amount);
        stv_coin_amount = findViewById(R.id.stv_coin_amount);
        tv_coin_balance = findViewById(R.id.tv_coin_balance);
        iv_balance_bg = findViewById(R.id.iv_balance_bg);
        ll_charge = findViewById(R.id.ll_charge);
        iv_target = findViewById(R.id.iv_target);
        iv_fire = findViewById(R.id.iv_fire);
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        iv_coin_bg = findViewById(R.id.iv_coin_bg);
        tv_coin = findViewById(R.id.tv_coin);
        tv_coin_amount = findViewById(R.id.tv_coin_amount);
        liv_screen_click = findViewById(R.id.liv_screen_click);
        view_cant_click = findViewById(R.id.view_cant_click);

        ViewHelper.setTextBold(tv_start,true);
        ViewHelper.setTextBold(tv_coin,true);//推一币文本标题

        // Both rolling counters get the same 500 duration, scroll-up strategy, interpolator and
        // typeface type 0, so balance changes animate alike in both places.
        FontsUtils.getInstance(mContext).setTextViewTypeface(stv_integral_amount, 0);
        stv_coin_amount.setAnimationDuration(500);
        stv_coin_amount.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        stv_coin_amount.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        Typeface mContextTypeface = FontsUtils.getInstance(mContext).getTypefaceByType(0);
        stv_coin_amount.setTypeface(mContextTypeface);

        tv_coin_balance.setAnimationDuration(500);
        tv_coin_balance.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        tv_coin_balance.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        tv_coin_balance.setTypeface(mContextTypeface);

        // Listeners are attached only after every view reference above is set.
        initListener();
    }


    /**
     * Recharge entry points, guarded against repeated taps. The wallet entry passes false as the
     * first flag while the other two pass isSelfGaming, and only the points entry passes true as
     * the last argument.
     */
    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            int i = v.getId();
            if(i==R.id.ll_charge){//充值
                mContext.showRoomRechargeDlg(false,mContext.getString(R.string.room_recharge_exchange), "recharge_sourcePage_coincowbalance",false);
            }else if(i==R.id.iv_balance_bg){//游戏币充值
                // Only the coin-recharge entry clears stopPlayStream before opening the dialog.
                mContext.stopPlayStream =false;
                mContext.showRoomRechargeDlg(mContext.isSelfGaming,mContext.getString(R.string.charge_coin),"source",false);
            }else if(i==R.id.stv_integral_amount){//充值积分
                mContext.showRoomRechargeDlg(mContext.isSelfGaming,mContext.getString(R.string.charge_coin),"source",true);
            }
        }
    };

    private void initListener() {
        iv_push_start.setOnClickListener(clickListener);
        iv_target.setOnClickListener(clickListener);
        iv_left.setOnClickListener(clickListener);
        iv_right.setOnClickListener(clickListener);
        iv_coin_bg.setOnClickListener(clickListener);
        iv_balance_bg.setOnClickListener(singleClickListener);
        stv_integral_amount.setOnClickListener(singleClickListener);
        ll_charge.setOnClickListener(singleClickListener);

        // A tap anywhere on the screen overlay fires a shot while this player is gaming. Holding
        // it repeats the shot with interval argument 250, but the repeats log no statistics event.
        liv_screen_click.setPlaySound(false);
        liv_screen_click.setShortClickListener(new LongEventImageView.ShortClickListener() {
            @Override
            public void onClick(View view) {
                if(mContext.isSelfGaming){
                    UMStatisticsHelper.onEvent(mContext,"legend_fire");//谁开枪
                    coinCowOptionMessage((byte) 3);//发送射击指令
                }
            }
        });
        liv_screen_click.setLongClickRepeatListener(new LongEventImageView.LongClickRepeatListener() {
            @Override
            public void repeatAction(View view) {
                if(mContext.isSelfGaming){
                    coinCowOptionMessage((byte) 3);//发送射击指令
                }
            }
        },250);


        // The fire button behaves like the screen overlay but has its click view state enabled and
        // logs an event on every repeated shot too.
        iv_fire.setPlaySound(false);
        iv_fire.setClickViewState(true);
        iv_fire.setShortClickListener(new LongEventImageView.ShortClickListener() {
            @Override
            public void onClick(View view) {
                if(mContext.isSelfGaming){
                    UMStatisticsHelper.onEvent(mContext,"legend_fire");//谁开枪
                    coinCowOptionMessage((byte) 3);//发送射击指令
                }
            }
        });
        iv_fire.setLongClickRepeatListener(new LongEventImageView.LongClickRepeatListener() {
            @Override
            public void repeatAction(View view) {
                if(mContext.isSelfGaming){
                    UMStatisticsHelper.onEvent(mContext,"legend_fire");//谁开枪
                    coinCowOptionMessage((byte) 3);//发送射击指令
                }
            }
        },250);


        // Dims the pressed button to half opacity until up or cancel. Returning false leaves the
        // event unconsumed, so the click listeners still fire.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        view.setAlpha(0.5f);
                        break;
                    }

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        view.setAlpha(1.0f);
                        break;
                }
                return false;
            }
        };
        iv_target.setOnTouchListener(touchListener);
        iv_left.setOnTouchListener(touchListener);
        iv_right.setOnTouchListener(touchListener);
        // An empty click listener makes this view consume taps so they do not reach the views
        // beneath it.
        view_cant_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，不做处理
            }
        });
    }


    /**
     * 发送游戏指令
     */
    public void coinCowOptionMessage(byte type,String num){
        // Commands are only sent while the core client is enabled; otherwise the command is
        // dropped and a network toast is shown.
        if (CoreOptionUtil.getInstance(mContext).isClientEnable()) {
            CoreOptionUtil.getInstance(mContext).coinCowOptionMessage(type,mContext.macId,mContext.roomId,num);
        }else {
            Toaster.toast(mContext.getString(R.string.net_server_broken));
        }
    }

    /**
     * 请求游戏指令
     */
    public void coinCowOptionMessage(byte type){
        // Commands without a count are sent with an empty num string.
        coinCowOptionMessage(type,"");
    }

    /**
     * 视频连接成功
     */
    public void videoComplete() {
        // The start price shows roomAmount; the ten-push label gets roomAmount*COIN_TYPE_MULTI and
        // COIN_TYPE_MULTI, e.g. 3 gives 30 and 10.
        tv_start_amount.setText(mContext.getString(R.string.room_push_coin_count_input,mContext.roomAmount));
        tv_coin_amount.setText(mContext.getString(R.string.coin_cow_push_ten,mContext.roomAmount*COIN_TYPE_MULTI,COIN_TYPE_MULTI));
        updateUserAmount(mContext.userAmount);
    }


    /**
     * Writes the activity's playState first, so later start taps branch on the value shown here.
     * State 1 shows the controls, state 2 shows a disabled start panel for another player, and any
     * other value shows a usable start panel.
     */
    public void setPlayState(int state) {
        mContext.playState = state;

        if(state==1){//显示操作按钮
            fl_push_start.setVisibility(GONE);
            group_opt.setVisibility(VISIBLE);
        }else if(state==2){//机器正在游戏
            fl_push_start.setVisibility(VISIBLE);
            group_opt.setVisibility(GONE);
            tv_start.setText(mContext.getString(R.string.room_other_play));
            iv_push_start.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.push_start_bg_un));
            // The start title and its price always share one text color for each state.
            tv_start.setTextColor(Color.parseColor("#8C79CE"));
            tv_start_amount.setTextColor(Color.parseColor("#8C79CE"));

        }else{//开始游戏
            fl_push_start.setVisibility(VISIBLE);
            group_opt.setVisibility(GONE);
            tv_start.setText(mContext.getString(R.string.room_start_play));
            iv_push_start.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.selector_coin_cow_start));
            tv_start.setTextColor(Color.parseColor("#913200"));
            tv_start_amount.setTextColor(Color.parseColor("#913200"));

        }
    }

    public void updateUserAmount(int amount) {
        // Both rolling counters show the same capped coin value with animation; the points label
        // is set as plain text from the stored bonus points.
        stv_coin_amount.setText(CoinUtils.getMaxShowCoin(amount),true);
        tv_coin_balance.setText(CoinUtils.getMaxShowCoin(amount),true);
        stv_integral_amount.setText(CoinUtils.getMaxShowCoinStr(UserUtils.getUserBounsPoint(mContext)));
    }
}
