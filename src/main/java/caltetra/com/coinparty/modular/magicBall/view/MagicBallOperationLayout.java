/*
 * Bottom control panel of the magic ball room, with play, rule, speak, recharge and deplane
 * buttons. Button taps become operate messages sent through CoreOptionUtil while its client is
 * enabled, or a toast when not. playState, set by setPlayState, decides both what the play button
 * sends and how it looks. Recharge first fetches the package list over HTTP, then shows a
 * countdown or a plain dialog; success from either comes back through rechargeSuccess. Recharges
 * and the coin animations all end by asking the activity's handler to refresh the balance.
 */
package caltetra.com.coinparty.modular.magicBall.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.OSSUploadPicUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.modular.coinCowGame.utils.CoinCowDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DollDialogUtils;
import caltetra.com.coinparty.modular.magicBall.act.MagicBallAct;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.mpush.message.custom.MagicBallOperateMessage;
import caltetra.com.coinparty.modular.recharge.RechargePresenter;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import okhttp3.ResponseBody;

public class MagicBallOperationLayout extends FrameLayout implements PayUtils.RechargeListener {
    private MagicBallAct mContext;
    private View iv_rule, iv_deplane, ll_play, ll_recharge;
    private TextView tv_play, tv_user_amount, tv_price;
    private ImageView iv_speak;
    /**
     * userDeplaneDlg is built once and reshown; rechargeDlg is replaced on every successful
     * package fetch.
     */
    private Dialog rechargeDlg, userDeplaneDlg;
    private List<RoomDetailEntity.DataBean.RechargeAmountModelsBean> rechargeAmountModels;
    /**
     * 1 with isSelfGaming means this user's game, 2 someone else's; 0, or any other value, is
     * treated as start.
     */
    private int playState=0;
    private ViewGroup.MarginLayoutParams speakParams;

    public MagicBallOperationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException unless the hosting context is a MagicBallAct.
        mContext = (MagicBallAct) context;

        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.operate_magic_ball_layout, this);

        iv_rule = findViewById(R.id.iv_rule);
        iv_deplane = findViewById(R.id.iv_deplane);
        ll_play = findViewById(R.id.ll_play);
        ll_recharge = findViewById(R.id.ll_recharge);
        tv_play = findViewById(R.id.tv_play);
        tv_user_amount = findViewById(R.id.tv_user_amount);
        tv_price = findViewById(R.id.tv_price);
        iv_speak = findViewById(R.id.iv_speak);

        // Kept so setPlayState can change the speak button's left margin by writing into this same
        // object.
        speakParams = (ViewGroup.MarginLayoutParams) iv_speak.getLayoutParams();

        ViewHelper.setTextBold(tv_play, true);

        initListener();
    }

    private void initListener() {
        ll_play.setOnClickListener(clickListener);
        iv_rule.setOnClickListener(clickListener);
        iv_speak.setOnClickListener(clickListener);
        ll_recharge.setOnClickListener(clickListener);
        iv_deplane.setOnClickListener(clickListener);
    }

    private OnSingleClickListener clickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            int i = v.getId();
            if (i == R.id.ll_play) {
                // the same three states setPlayState shows: add a ball, someone else plays, start
                if (mContext.isSelfGaming && playState == 1) {
                    magicBallOptionMessage(MagicBallOperateMessage.MAGIC_BALL_OPTION_ADD);
                } else if (playState == 2) {
                    Toaster.toast(mContext.getString(R.string.grab_play_tip_other_playing_click));
                } else {
                    magicBallOptionMessage(MagicBallOperateMessage.MAGIC_BALL_OPTION_START);
                }
            } else if (i == R.id.iv_rule) {
                // The rule page address comes from the activity, not from this layout.
                CoinCowDlgUtils.showRuleDlg(mContext, mContext.ruleUrl);
            } else if (i == R.id.iv_speak) {
                mContext.danmuLayout.onHideSpeakClick();
            } else if (i == R.id.ll_recharge) {
                showRechargeDlg(0);
            } else if (i == R.id.iv_deplane) {
                onUserDeplane();
            }
        }
    };

    public void videoComplete() {
        tv_price.setText(mContext.getString(R.string.room_push_coin_count_input, mContext.roomAmount));
    }

    /**
     * Sends one operation byte for this machine and room with an empty last argument. If the push
     * client is not enabled nothing is sent and a server-broken toast shows instead; callers get
     * no result either way.
     */
    public void magicBallOptionMessage(byte state) {
        boolean isClientEnable = CoreOptionUtil.getInstance(mContext).isClientEnable();
        if (isClientEnable) {
            CoreOptionUtil.getInstance(mContext).magicBallOptionMessage(state, mContext.macId, mContext.mRoomId, "");
        } else {
            Toaster.toast(mContext.getString(R.string.net_server_broken));
        }
    }

    public void setRechargeAmountModels(List<RoomDetailEntity.DataBean.RechargeAmountModelsBean> rechargeAmountModels) {
        this.rechargeAmountModels = rechargeAmountModels;
    }

    public void setCountDownTime(int countDownTime) {
    }

    public void showRechargeDlg(int rechargeCoin) {
        // 26: recharge source of the magic ball room
        RechargeSourceBean.getInstance().onStateStart(26);
        // the packages first, then the dialog, as in the other rooms: with the countdown while
        // this user's game has 5 seconds or more to run
        mContext.showProgressDialog();
        // The request is registered with the activity through addSubscribe, and the progress
        // dialog shown above stays up until the response arrives.
        mContext.addSubscribe(HttpFactory.getHttpApi().rechargeMoneyList(RechargePresenter.getRechargeParams(1)).compose(SchedulersCompat.applyIoSchedulers()).subscribe(new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String response) {
                // The response can arrive after the activity has started finishing; then nothing
                // runs, so neither the progress dialog nor the new dialog is touched.
                if (ActivityUtils.checkNoFinish(mContext)) {
                    mContext.hideProgressDialog();
                    RechargeTypeListEntity bean = new Gson().fromJson(response, RechargeTypeListEntity.class);
                    String title = mContext.getString(R.string.charge_coin);
                    // For example, playCountTime 12 with isSelfGaming opens the countdown dialog
                    // starting from 12; playCountTime 4, or any time while not playing, opens the
                    // plain dialog.
                    if (mContext.isSelfGaming && mContext.playCountTime >= 5) {
                        rechargeDlg = CountdownDlgUtils.showRoomRechargeDlg(mContext, "recharge_page_magicball", "source", mContext.playCountTime, title, bean.data, rechargeListener);
                    } else {
                        rechargeDlg = DollDialogUtils.showRoomRechargeDlg(mContext, "recharge_page_magicball", "source", title, false, bean.data, false, rechargeListener);
                    }
                }
            }
        }));
    }

    /**
     * What the recharge dialogs report, handed on to this layout's RechargeListener: a recharge or
     * an exchange of points both bring coins.
     */
    private final PayUtils.RechargeListenerWithSourceListener rechargeListener = new PayUtils.RechargeListenerWithSourceListener() {
        @Override
        public void rechargeSuccess(String page, String source, String payAmount, int payType, int reward) {
            MagicBallOperationLayout.this.rechargeSuccess(reward);
        }

        @Override
        public void exchangeSuccess(int coin) {
            MagicBallOperationLayout.this.rechargeSuccess(coin);
        }

        @Override
        public void rechargeFail() {
            MagicBallOperationLayout.this.rechargeFail();
        }
    };

    public void updateUserAmount( int totalCount) {
        tv_user_amount.setText(CoinUtils.getMaxShowCoin(totalCount));
    }

    public void setPlayState(int state) {
        playState = state;
        // 1: playing, 2: someone else is playing
        if(mContext.isSelfGaming && playState==1){
            // Only this user's own game shows the deplane button and moves the speak button to a
            // 45dp left margin; every other state hides deplane and uses 33dp.
            iv_deplane.setVisibility(View.VISIBLE);
            tv_play.setText("投币");
            tv_play.setTextColor(Color.parseColor("#844700"));
            tv_price.setTextColor(Color.parseColor("#603400"));
            speakParams.leftMargin=DensityUtils.dp2px(45);
        }else{
            iv_deplane.setVisibility(View.GONE);
            speakParams.leftMargin=DensityUtils.dp2px(33);
            // State 2 shows the someone-is-playing label in purple; 0, or any other value, shows
            // the start label in green.
            if(state==2){
                tv_play.setText("有人在玩");
                tv_play.setTextColor(Color.parseColor("#733DB5"));
                tv_price.setTextColor(Color.parseColor("#733DB5"));

            }else{
                tv_play.setText("开始游戏");
                tv_play.setTextColor(Color.parseColor("#09624E"));
                tv_price.setTextColor(Color.parseColor("#004B3A"));
            }
        }
    }

    /**
     * Same as passing state 0, so speak and deplane simply follow enable.
     */
    public void setAddCoinEnable(boolean enable){
        setAddCoinEnable(enable, (byte) 0);
    }

    public void setAddCoinEnable(boolean enable, byte state) {
        // speak and deplane stay enabled for state 1
        boolean speakEnable = enable||state==1;
        iv_speak.setEnabled(speakEnable);
        iv_deplane.setEnabled(speakEnable);
        ll_play.setEnabled(enable);

        // Colours follow only enable, overriding what setPlayState painted: true gives the
        // own-game brown pair, false the purple pair. For example, enable false with state 1 keeps
        // speak and deplane clickable, disables play and paints it purple.
        tv_play.setTextColor(Color.parseColor(enable ? "#844700" : "#733DB5"));
        tv_price.setTextColor(Color.parseColor(enable ? "#603400" :"#733DB5"));
    }

    /**
     * Built once, with a confirm button that sends operation byte 4 and uploads an image keyed
     * "mb-" plus the room id; later calls only reshow it when hidden.
     */
    public void onUserDeplane() {
        if (userDeplaneDlg == null) {
            String title = mContext.getString(R.string.magic_ball_sure_deplane_title);

            userDeplaneDlg = new CommonDialog.Builder(mContext).setTitle(title)
                    .setPositiveButton(mContext.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Unlike the header's exit dialog, this confirm does not leave the
                            // room, and the upload takes no callback.
                            magicBallOptionMessage((byte) 4);
                            OSSUploadPicUtils.getInstance(mContext).upLoadDevilImg("mb-" + mContext.mRoomId);
                        }
                    })
                    .setNegativeButton(mContext.getString(R.string.continue_play), null)
                    .create();
            userDeplaneDlg.show();
        } else if (!userDeplaneDlg.isShowing()) {
            userDeplaneDlg.show();
        }
    }

    /**
     * Sends the deplane request without asking: a showing confirm dialog is dismissed first so it
     * cannot send the same request again, then byte 4 and the upload go out exactly as from its
     * confirm button.
     */
    public void onUserOverTimeDeplane() {
        if (userDeplaneDlg != null && userDeplaneDlg.isShowing()) {
            userDeplaneDlg.dismiss();
        }

        magicBallOptionMessage((byte) 4);
        OSSUploadPicUtils.getInstance(mContext).upLoadDevilImg("mb-" + mContext.mRoomId);
    }

    /**
     * If the countdown dialog's shared countTime is above zero it is reset rather than closed;
     * otherwise a showing rechargeDlg is dismissed. Either way the activity's handler is asked to
     * refresh the balance 2000 ms later.
     */
    @Override
    public void rechargeSuccess(int gold) {
        if(CountdownDlgUtils.countTime>0){
            CountdownDlgUtils.reset();
        }else{
            if (rechargeDlg != null && rechargeDlg.isShowing()) {
                rechargeDlg.dismiss();
            }
        }

        mContext.myHandler.sendEmptyMessageDelayed(MagicBallAct.MESSAGE_WHAT_UPDATE_USER_BALANCE,2000);
    }

    @Override
    public void rechargeFail() {

    }

    /**
     * Flies a coin icon from 156dp above the bottom and 60dp from the right, moving 45dp right and
     * 110dp down over 500 ms, then removes it. Only a call with count 1 goes on to the balance
     * label; with count 3, for example, the coin just disappears.
     */
    public void addCoinAnim(int count,int balanceCount) {
        CommonShapeTextView stvCoinView = new CommonShapeTextView(mContext);
        stvCoinView.setText(" ");
        stvCoinView.setDrawable(0, R.drawable.integral, 26, 26);
        stvCoinView.setTextSize(22);
        stvCoinView.setTextColor(ContextCompat.getColor(mContext, R.color.orange_fee84b));
        // An alpha of zero leaves the shape fill fully transparent, so only the icon shows.
        stvCoinView.setFillColor("#00000000");
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.bottomMargin = DensityUtils.dp2px(156);
        layoutParams.rightMargin = DensityUtils.dp2px(60);
        addView(stvCoinView, layoutParams);

        int transX = DensityUtils.dp2px(45);
        int transY = DensityUtils.dp2px(110);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(stvCoinView, View.TRANSLATION_X, 0, transX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(stvCoinView, View.TRANSLATION_Y, 0, transY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY
        );
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The coin view is removed in the end callback, so one view is added and removed
                // per animation instead of piling up.
                ActivityUtils.safeRemoveViewInAnim(stvCoinView, MagicBallOperationLayout.this);

                if(count==1){
                    balanceAnim(balanceCount);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Fades in a "+count" label near the bottom right while raising it over one second, removes
     * it, then asks the activity's handler to refresh the balance at once.
     */
    private void balanceAnim(int count){
        TextView textView = new TextView(mContext);
        textView.setText("+"+count);
        textView.setTextSize(22);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.orange_fee84b));

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.bottomMargin = DensityUtils.dp2px(40);
        layoutParams.rightMargin = DensityUtils.dp2px(10);
        addView(textView, layoutParams);

        // Negative, so the label moves up 30dp from where it was placed.
        int transY = -DensityUtils.dp2px(30);
        ObjectAnimator animationY = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, 0, transY);
        ObjectAnimator animationA = ObjectAnimator.ofFloat(textView, View.ALPHA, 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animationA,
                animationY
        );
        animatorSet.setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                ActivityUtils.safeRemoveViewInAnim(textView, MagicBallOperationLayout.this);
                mContext.myHandler.sendEmptyMessage(MagicBallAct.MESSAGE_WHAT_UPDATE_USER_BALANCE);
            }
        });
        animatorSet.start();
    }
}
