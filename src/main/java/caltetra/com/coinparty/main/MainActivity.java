/*
 * Home screen activity that lays out the header, coin counters, game cards, banner and tab bar,
 * then keeps them current from server replies and EventBus events. initView binds views and
 * registers for events, initData starts the first requests, and onResume calls
 * refreshMainPageInfo, which limits the main-page, user-info, banner and game-list requests to one
 * batch per five seconds. The user-info and main-page replies each bump a shared counter, and the
 * home dialog queue is restarted only once two replies have arrived. A one-second Rx timer counts
 * online seconds for collected coins and reports them through the presenter, which animates the
 * amount and its unit. Room push events drive game status updates, a queue of sliding win banners
 * and a randomly delayed user-info refresh.
 */
package caltetra.com.coinparty.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.banner.BannerPresenter;
import caltetra.com.coinparty.bean.collectioncoin.CollectionCoinBean;
import caltetra.com.coinparty.bean.home.ActivityDialogResultBean;
import caltetra.com.coinparty.bean.home.MainGameBean;
import caltetra.com.coinparty.bean.home.MainPageInfoEntity;
import caltetra.com.coinparty.bean.room.BannerConfigBean;
import caltetra.com.coinparty.common.Api.BaseReturnSubscriber;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.dialog.CommonDialog;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.AndroidUtil;
import caltetra.com.coinparty.common.utils.AnimUtils;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.ConvertUtil;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.GifUtils;
import caltetra.com.coinparty.common.utils.HardWareAnimatorListener;
import caltetra.com.coinparty.common.utils.InputUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.SystemNoticeUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.CoinAmountView;
import caltetra.com.coinparty.common.widget.HomeGameContentView;
import caltetra.com.coinparty.common.widget.HomeTabView;
import caltetra.com.coinparty.common.widget.IntegralView;
import caltetra.com.coinparty.common.widget.SystemNoticeView;
import caltetra.com.coinparty.common.widget.banner.Banner;
import caltetra.com.coinparty.common.widget.notice.NoticeView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.game.RoomListActivity;
import caltetra.com.coinparty.main.game.arcade.ArcadeRoomListActivity;
import caltetra.com.coinparty.main.game.halloween.HalloweenRoomListActivity;
import caltetra.com.coinparty.main.game.levelroom.LevelRoomListAct;
import caltetra.com.coinparty.main.home.HomeAutoFlingAdapter;
import caltetra.com.coinparty.main.home.HomeDialogUtils;
import caltetra.com.coinparty.main.home.dialog.ActivityDialogParamsBean;
import caltetra.com.coinparty.main.home.dialog.HomeShowDialogUtils;
import caltetra.com.coinparty.main.home.event.ActivityDialogUnreadChangeEvent;
import caltetra.com.coinparty.main.home.event.CollectionCoinBeanEvent;
import caltetra.com.coinparty.main.home.event.CollectionCoinBeanTaskEvent;
import caltetra.com.coinparty.main.home.event.GetCollectionCoinEvent;
import caltetra.com.coinparty.main.home.event.MailClearEvent;
import caltetra.com.coinparty.main.home.event.RefreshCollectionCoinEvent;
import caltetra.com.coinparty.main.home.event.SignSuccessEvent;
import caltetra.com.coinparty.main.home.event.SystemNoticeChangeEvent;
import caltetra.com.coinparty.main.home.event.UserTicketDotEvent;
import caltetra.com.coinparty.main.task.center.TaskCenterActivity;
import caltetra.com.coinparty.modular.collectcoin.CollectCoinDialogUtils;
import caltetra.com.coinparty.modular.collectcoin.CollectionCoinParamsBean;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomNotifyEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.UserInfoEntity;
import caltetra.com.coinparty.modular.grabdoll.event.RoomNotifyEvent;
import caltetra.com.coinparty.modular.grabdoll.utils.CommDollViewUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.GameStatusUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.system.utils.ZegoApiManager;
import caltetra.com.coinparty.modular.thirdPart.GTHelper;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.UserCenterActivity;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.FunPlayingInfoBean;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.edit.EditUserInformationEvent;
import caltetra.com.coinparty.modular.user.event.FirstChargeSuccessEvent;
import caltetra.com.coinparty.modular.user.event.RefreshAmountEvent;
import caltetra.com.coinparty.modular.user.event.UserTeenModeChange;
import caltetra.com.coinparty.modular.user.event.VIPLevelChangeEvent;
import caltetra.com.coinparty.modular.user.ui.UserTeenSetAct;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import caltetra.com.coinparty.modular.user.vip.VipPrivilegeFragment;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Description: 首页
 */
public class MainActivity extends BaseMvpActivity<MainContract.MainView, MainPresenter> implements
    MainContract.MainView {

    private static final String TAG = "MainActivity";

    /**
     * Minimum gap in milliseconds between two full refreshes in refreshMainPageInfo; a call inside
     * this window only closes the pull-to-refresh header.
     */
    private static final long TIME_ONRESUME_REQUEST = 5000;
    /**
     * Queue of pending floating banners for catchDollAnim. Each entry is a type prefix joined to
     * the push message, index 0 is the one on screen, and entries are removed when their animation
     * ends or when their view cannot be built.
     */
    public List<String> mCatchUserNames = new ArrayList<>();
    public RelativeLayout mRlCatchAnim;
    /**
     * Time of the previous title tap, used by the four-tap gesture in checkUploadLog.
     */
    private long mLastTime;
    /**
     * True until the first onResume, which reveals the coin and content views and schedules the
     * startup dialog exactly once.
     */
    private boolean mFirst = true;

    /**
     * Taps still needed before checkUploadLog uploads the log; it counts down from 4 to 0 and is
     * reset to 4.
     */
    private long clickCount = 4;

    protected HomeAutoFlingAdapter mBannerAdapter;

    private SmartRefreshLayout refresh_layout;
    
    /**
     * Milliseconds for the rolling digits and the unit slide. It is also the delay before the "+N"
     * float starts, so the float begins as the digit roll ends.
     */
    private int mCoinAnimDuration = 600;
    /**
     * Milliseconds for the "+N" label to rise and fade out in showChangeCoin.
     */
    private int mCoinAnimDurationChange = 1000;
    /**
     * Created once and reused by setUnitMargin to slide the unit label after the amount changes.
     */
    private AnimatorSet mAnimatorCoinUnit;
    /**
     * Rise-and-fade set for the "+N" label, built on first use in showChangeCoin and restarted for
     * each later change.
     */
    private AnimatorSet mAnimatorChangeCoin;
    /**
     * Becomes true once the VIP welcome tip has finished or was skipped. fillCollectionCoinBean
     * plays the level-up tip only after this, so the two tips do not overlap in the shared bubble.
     */
    private boolean mOnlineChecked = false;

    /**
     * True while a type-52 push is waiting out its random delay. initUserInfo clears it, so a
     * refresh that happens during the wait cancels the delayed one.
     */
    private boolean mInWaitNextCheck = false;
    /**
     * One-second timer that counts online time for collected coins. checkInitSubscription starts
     * and stops it; savePortOnlineOverLimit and onDestroy unsubscribe it.
     */
    private Subscription mSubscription;
    /**
     * Makes the body of checkShowVipOnlineTip run only on its first call.
     */
    private boolean mFirstCheckWelcome = true;
    /**
     * Set to 3 or 5 when the grab or push card is tapped; startActivityForResult resets it to -1
     * for any request code other than 118.
     */
    public int mFromRoomListType = -1;//进入的房间列表类型

    private HomeGameContentView mHomeGameContentPush,mHomeGameContentHalloween;
    /**
     * Posts mRunnableStartDialog one second after the first onResume; showDialog and onDestroy
     * remove the same pending runnable from it.
     */
    private Handler mHandlerStartDialog;
    private Runnable mRunnableStartDialog;

    protected Banner home_banner;

    private View mViewContent, mViewUnreadMailWaitGet,mViewBadgeShadowTop,mViewBadgeShadowBottom,mViewBadgeGuide,mViewUnreadActivity;

    private ImageView mImgAvatar,iv_user_level;//用户头像
    private TextView mTxtName;//用户姓名
    private IntegralView mIntegralView;//积分
    private ImageView mViewCollectCoin;
    private TextView mTxtCollectCoinNickName, mTxtCollectCoinTopTipStart, mTxtCollectCoinTopTipEnd;//金币title
    private View mViewFirstChargeTip, mViewCollectCoinWelcome, mViewCollectCoinAmount, mViewCollectCoinLevelUpPoint, mViewUserCenter ,mViewOther,lyt_amount;
    private TextView mTxtCollectCoinAmountUnit, mTxtCollectCoinAmounChange;//金币单位，升级后变化数量
    private RollingTextView mTxtCollectCoinAmount;//金币数量

    /**
     * Grow-in animation for the welcome bubble, built once in checkInitVipTipAnim. The welcome and
     * level-up tips share it and replace its listeners before each start.
     */
    private AnimatorSet mAnimatorSetShowVipTip;
    private SystemNoticeView mSystemNoticeView;//通知栏
    private CoinAmountView mCoinAmountView;//金币数量

    /**
     * Resting x offset of the unit label, 32 dp. setUnitMargin adds the measured width of the
     * amount text to this value.
     */
    private int mCoinUnitTranslationX;
    /**
     * Paint given the amount text's typeface at 18 sp. setUnitMargin uses it to measure the amount
     * string when placing the unit and "+N" labels.
     */
    private Paint mPaintCoin;

    private ImageView mImgActivityDialog, mImgCharge, mImgBGTab, mImgBGTitle;
    private NoticeView mNoticeView;//系统消息
    private HomeTabView mHomeTabRecharge,mHomeTabMessage,mHomeTabTask,mHomeTabInvitation,mHomeTabHelper,mHomeTeenTabHelper,mHomeTeenTabMessage;
    private HomeGameContentView mHomeGameContentGrab,mHomeGameContentArcade;
    private View mFytBanner, mViewActivity,civ_header_dot,csl_teen_mode,mHomeTabInvitationSpace;//活动
    private View mLytTab, mViewUnreadCardReward, mViewUnreadCharge;
    /**
     * Shared dialog sequencer, reset in initData and forwarded the activity's resume, pause and
     * destroy calls.
     */
    private HomeDialogUtils mHomeDialogUtils;
    private ViewStub stub_teen_mode;

    /**
     * 用户信息和首页信息的加载计数
     */
    public int mUserInfoMainPageInfoLoadStatus;

    /**
     * Last banner config received in fillBannerSuccess.
     */
    private BannerConfigBean mBannerConfigBean;

    /**
     * Latest collection-coin data. It stays null until the first reply, which makes the first
     * display appear without animation and without a "+N" float.
     */
    private CollectionCoinBean mCollectionCoinBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    /**
     * Binds every view, sets up the rolling amount text and its measuring paint, applies the
     * screen-size layout in fillUI and registers with EventBus. initData and initEvent read these
     * fields, so they depend on this having run.
     */
    @Override
    protected void initView() {
        // Starts the reply counter from zero, so checkRefreshHomeDialogUtils needs two fresh
        // replies before it restarts the dialog queue.
        mUserInfoMainPageInfoLoadStatus = 0;
        Log.checkUploadCmdLog();
        BuriedPointUtils.index();
        SystemNoticeUtils.resetCloseSystemNoticeFlag();
        mSystemNoticeView = new SystemNoticeView(this);

        refresh_layout = findViewById(R.id.refresh_layout);

        mImgAvatar = findViewById(R.id.img_avatar);//用户头像
        iv_user_level = findViewById(R.id.iv_user_level);
        mViewUserCenter = findViewById(R.id.view_user_center);
        mTxtName = findViewById(R.id.txt_nickname);//用户姓名
        mIntegralView = findViewById(R.id.view_integral);//积分
        mCoinAmountView = findViewById(R.id.view_coin_amount);//钻石
        mIntegralView.setFromHome(true);
        mCoinAmountView.setFromHome(true);

        mHomeTabRecharge = findViewById(R.id.home_tab_recharge);
        mFytBanner = findViewById(R.id.fyt_banner);
        mHomeTabHelper = findViewById(R.id.home_tab_help);
        mHomeTabMessage = findViewById(R.id.home_tab_message);
        mHomeTabTask = findViewById(R.id.home_tab_task);
        mHomeTabInvitation = findViewById(R.id.home_tab_invitation);
        mHomeTabInvitationSpace = findViewById(R.id.home_tab_invitation_space);
        // 邀请入口默认隐藏
        mHomeTabInvitation.setVisibility(View.GONE);
        mHomeTabInvitationSpace.setVisibility(View.GONE);

        home_banner = findViewById(R.id.home_banner);
        home_banner.setShowInficator(false);
        mHomeGameContentPush = findViewById(R.id.home_content_game_push);
        mHomeGameContentHalloween = findViewById(R.id.home_content_game_halloween);
        mHomeGameContentArcade    = findViewById(R.id.home_content_game_arcade);
        mHomeGameContentGrab = findViewById(R.id.home_content_game_grab);

        mNoticeView = findViewById(R.id.notice_view);
        mViewActivity = findViewById(R.id.fyt_activity);//活动

        mImgActivityDialog = findViewById(R.id.img_recharge_activity);

        mViewOther = findViewById(R.id.img_other);//其他游戏
        mImgBGTab = findViewById(R.id.img_bg_tab);
        mImgBGTitle = findViewById(R.id.img_title_bg);
        mRlCatchAnim = findViewById(R.id.rl_catch_anim);
        mLytTab = findViewById(R.id.lyt_tab);
        mViewUnreadCardReward = findViewById(R.id.view_unread_card_reward);
        civ_header_dot = findViewById(R.id.civ_header_dot);

        mTxtCollectCoinAmount = findViewById(R.id.txt_collect_coin);//金币数量
        // The amount scrolls upward over mCoinAnimDuration with an accelerate-decelerate curve.
        // setText(text, true) in checkInitCollectionCoin and savePortOnlineSuccess uses these
        // settings.
        mTxtCollectCoinAmount.setAnimationDuration(mCoinAnimDuration);
        mTxtCollectCoinAmount.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        mTxtCollectCoinAmount.setAnimationInterpolator(new AccelerateDecelerateInterpolator());

        Typeface typeface = FontsUtils.getInstance(mContext).getTypefaceByType(0);
        mTxtCollectCoinAmount.setTypeface(typeface);
        // The measuring paint gets the same typeface as the amount text, so widths measured in
        // setUnitMargin match the drawn digits.
        mPaintCoin = new TextPaint();
        mPaintCoin.setTextSize(DensityUtils.sp2px(mContext, 18));
        mPaintCoin.setTypeface(typeface);

        mTxtCollectCoinAmountUnit = findViewById(R.id.txt_collect_unit);
        mTxtCollectCoinAmounChange = findViewById(R.id.txt_collect_coin_change);

        // The unit label starts 32 dp to the right; setUnitMargin later moves it to this offset
        // plus the amount width.
        mCoinUnitTranslationX = DensityUtils.dp2px(32);
        mTxtCollectCoinAmountUnit.setTranslationX(mCoinUnitTranslationX);

        mTxtCollectCoinNickName = findViewById(R.id.txt_collect_coin_name);
        mViewCollectCoinWelcome = findViewById(R.id.fyt_collect_coin_online_tip);
        mViewCollectCoinAmount = findViewById(R.id.lyt_collect_coin);

        mTxtCollectCoinTopTipStart = findViewById(R.id.txt_collect_coin_top_tip_start);
        mTxtCollectCoinTopTipEnd = findViewById(R.id.txt_collect_coin_top_tip_end);
        mViewCollectCoinLevelUpPoint = findViewById(R.id.img_gif_level_up_point);
        mViewCollectCoin = findViewById(R.id.gif_collect_coin);

        mViewContent = findViewById(R.id.lyt_content);
        mViewUnreadMailWaitGet = findViewById(R.id.text_unread_mail);

        mViewBadgeShadowTop = findViewById(R.id.shadow_badge_top);
        mViewBadgeShadowBottom = findViewById(R.id.shadow_badge_bottom);
        mViewBadgeGuide = findViewById(R.id.lyt_shadow_badge);

        stub_teen_mode = findViewById(R.id.stub_teen_mode);
        lyt_amount = findViewById(R.id.lyt_amount);

        mViewUnreadActivity = findViewById(R.id.img_unread_activity);

        mViewUnreadCharge = findViewById(R.id.img_unread_charge);
        mViewFirstChargeTip = findViewById(R.id.img_first_charge_tip);
        mImgCharge = findViewById(R.id.img_charge);
        // fillUI changes the layout params of the views bound above, so it must follow every
        // findViewById call.
        fillUI();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ViewHelper.setLayerTypeSoftWithAndroidP(
            mFytBanner,
            mImgBGTitle,
            mHomeGameContentPush,
            mHomeGameContentHalloween,
            mHomeGameContentGrab,
            mHomeGameContentArcade,
            mViewOther,
            mImgBGTab,
            mHomeTabHelper,
            mCoinAmountView,
            mIntegralView,
            mHomeTabMessage,
            mHomeTabTask,
            mHomeTabInvitation);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String pushTitle = intent.getStringExtra("push_title");
        String pushUrl = intent.getStringExtra("push_url");
        Log.e(TAG, "onNewIntent===" + pushUrl);
        if (!StringUtil.isEmpty(pushUrl)) {//获取广播消息
            BannerBean bannerBean = new BannerBean();
            bannerBean.bannerTitle = pushTitle;
            bannerBean.bannerLinkUrl = pushUrl;
            IntentUtil.skipAction(mContext, bannerBean, false);
        } else {
            String messageBody = intent.getStringExtra("msgBody");//获取消息体内的数据
            if (!StringUtil.isEmpty(messageBody)) {
                try {
                    JSONObject jsonObject = new JSONObject(messageBody);
                    // optString returns an empty string for a missing key, which the isEmpty check
                    // below turns into a no-op.
                    String url = jsonObject.optString("url");
                    String title = jsonObject.optString("title");
                    if (!StringUtil.isEmpty(url)) {
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.bannerTitle = title;
                        bannerBean.bannerLinkUrl = url;
                        IntentUtil.skipAction(mContext, bannerBean, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Estimates the height left for the game cards from the screen width and the full height
     * including the navigation bar. When more than 216 dp is left, it switches to the tall layout:
     * full title art, the activity strip and content anchored to guide_activity, 10 dp gaps above
     * the grab card and the other-games view, and a 60 dp tab background. Otherwise the XML layout
     * stays as it is.
     */
    private void fillUI() {
        int screenWidth = SystemUtil.getScreenWidth(mContext);
        int totalHeight = SystemUtil.getScreenHeight(mContext) + AndroidUtil.getNavigationBarHeight(MainActivity.this);

        // Scale factor for the title height. For example, a 1080 px wide screen gives rate 2.88,
        // so titleHeight is about 299.5 px.
        float rate = screenWidth * 1.0f / 375;

        float titleHeight = rate * 104;
        float logoCardHeight = 0.68f * screenWidth - DensityUtils.dp2px(20);
        float logoCardTop = DensityUtils.dp2px(20);
        // Bottom edge of the title block, taken as 1.92 times the logo card height plus its 20 dp
        // top offset.
        float titleBottom = logoCardHeight * 1.92f + logoCardTop;

        float bannerHeight = 0.61f * screenWidth - DensityUtils.dp2px(20);
        float bannerTop = DensityUtils.dp2px(32);
        // Visible part of the banner below the title block: 92/210 of the banner height plus its
        // 32 dp top offset.
        float bannerBottom = bannerHeight * 92 / 210f + bannerTop;
        // Worked example at 3 px per dp, 1080 px wide and 2340 px total: titleHeight ≈ 299.5,
        // titleBottom = 674.4 × 1.92 + 60 ≈ 1354.8, bannerBottom = 598.8 × 92 / 210 + 96 ≈ 358.3,
        // so contentHeight ≈ 327 px. That is below 648 px (216 dp), so the compact layout is kept.
        float contentHeight = totalHeight - titleHeight - bannerBottom - titleBottom;

        if (contentHeight > DensityUtils.dp2px(216)) {
            ((ConstraintLayout.LayoutParams)mImgBGTitle.getLayoutParams()).dimensionRatio = "375:104";
            mImgBGTitle.setImageResource(R.drawable.main_title_bg_full);
            mViewActivity.setPadding(0, 0, 0, 0);

            ((ConstraintLayout.LayoutParams)mViewActivity.getLayoutParams()).bottomToTop = R.id.guide_activity;
            ((ConstraintLayout.LayoutParams)mViewContent.getLayoutParams()).topToBottom = R.id.guide_activity;


             ((ViewGroup.MarginLayoutParams)mHomeGameContentGrab.getLayoutParams()).setMargins(
                     0,
                     DensityUtils.dp2px(10),
                     0,
                     0);
             ((ViewGroup.MarginLayoutParams)mViewOther.getLayoutParams()).setMargins(
                     0,
                     DensityUtils.dp2px(10),
                     0,
                     0);

            mImgBGTab.getLayoutParams().height = DensityUtils.dp2px(60);
            mImgBGTab.setImageResource(R.drawable.home_bg_tab_large);
        }

        // Teen mode may hide the amount area and resize the activity marker, so it is applied
        // after the size-dependent layout.
        checkTeenMode();
    }

    @Override
    protected void initData() {
        // Runs first so funPlayingRoomId can be set before showDialog fires one second after the
        // first onResume. A reply that arrives later is ignored by that decision, and the normal
        // dialog queue is shown instead.
        checkFunPlayingState();

        mHomeDialogUtils = HomeDialogUtils.getInstance(this);
        mHomeDialogUtils.resetData();
        HomeShowDialogUtils.reset();

        mBannerAdapter = new HomeAutoFlingAdapter();
        mBannerAdapter.setType(0);
        home_banner.setAdapter(mBannerAdapter);

        // The nickname is shortened by InputUtils.getMaxEmxLengthText with a limit of 8; the same
        // call repeats wherever the name is refreshed.
        mTxtName.setText(InputUtils.getMaxEmxLengthText(UserUtils.getNickName(this), 8, true));//用户姓名
        ViewHelper.display(UserUtils.getPortrait(this), mImgAvatar, R.drawable.holder_avatar);//用户头像：
        //初始化
        initHandler();

        // mLastRequest is still 0 here, so this first call always passes the five-second throttle.
        refreshMainPageInfo();

        fillAmount();

        UserServerAPI.userInitApp(mContext);

        if (!SPUtil.getBoolean(mContext, "hasToastLoginPermission", false)) {
            GTHelper.init(mContext);
            try {
                ZegoApiManager.getInstance().initSDK(mContext.getApplication());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * For users at level 1 or higher, quietly fetches collection-coin data without a dialog and
     * routes the reply to fillCollectionCoinBean. Below level 1, canShowCollectionCoin only
     * updates the coin image.
     */
    private void refreshCollectionCoin() {
        if (canShowCollectionCoin()) {
            CollectionCoinParamsBean collectionCoinParamsBean = new CollectionCoinParamsBean(0);
            collectionCoinParamsBean.showDialog = false;
            collectionCoinParamsBean.callBack = new CollectCoinDialogUtils.CollectCoinInfoCallBack() {
                @Override
                public void onCollectCoinCallBack(CollectionCoinBean bean) {
                    fillCollectionCoinBean(bean);
                }
            };
            addSubscribe(CollectCoinDialogUtils.getShowCollectCoinDialogInfo(mContext, collectionCoinParamsBean));
        }
    }

    /**
     * Returns whether the user level is at least 1 and, as a side effect, picks the matching coin
     * background. The chosen drawable id is kept in the view tag, so the image is reset only when
     * the result flips between the two drawables.
     */
    private boolean canShowCollectionCoin() {
        boolean canCopyShow = UserUtils.getUserLevel(mContext) >= 1;
        int imgDrawable = canCopyShow ? R.drawable.home_bg_push : R.drawable.home_bg_push_normal;
        if (mViewCollectCoin.getTag() == null || (Integer) mViewCollectCoin.getTag() != imgDrawable) {
            mViewCollectCoin.setImageResource(imgDrawable);
            mViewCollectCoin.setTag(imgDrawable);
        }

        return canCopyShow;
    }

    /**
     * Shows the new total split into number and unit. The first bean (mCollectionCoinBean still
     * null) is set without animation and with an empty change. Later beans roll the digits and
     * pass the difference, so totals of 1200 then 1250 give the change "50". The bean is stored
     * before checkInitSubscription so the timer sees the new flags.
     */
    private void checkInitCollectionCoin(CollectionCoinBean bean) {
        if (canShowCollectionCoin()) {
            String[] coinStr = CoinUtils.getMaxShowCoinStrWithUnit(bean.totalCoin);
            boolean animate = mCollectionCoinBean != null;
            mTxtCollectCoinAmount.setText(coinStr[0], animate);
            // Both totals are parsed with Long.parseLong, so totalCoin must be a plain integer
            // string whenever a previous bean exists.
            setUnitMargin(coinStr[1], mCollectionCoinBean == null ? "" : String.valueOf(Long.parseLong(bean.totalCoin) - (mCollectionCoinBean == null ? 0 : Long.parseLong(mCollectionCoinBean.totalCoin))), animate);

            mCollectionCoinBean = bean;
            checkInitSubscription(false);

            mViewCollectCoinAmount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Places the unit label right after the amount text: x = 32 dp + measured amount width. The
     * "+N" label is centred over the amount at 32 dp + amountWidth/2 − labelWidth/2. For example,
     * with 32 dp = 96 px, an amount 60 px wide and "+50" 30 px wide, the unit goes to 156 and the
     * float to 111. With hasChange the unit slides there; otherwise it jumps.
     */
    private void setUnitMargin(String unit, String changeNum, boolean hasChange) {
        mTxtCollectCoinAmountUnit.setText(unit);

        String changeText = "+" + changeNum;

        float curX = mCoinUnitTranslationX + mPaintCoin.measureText(mTxtCollectCoinAmount.getText().toString());
        float changeX = mCoinUnitTranslationX + (mPaintCoin.measureText(mTxtCollectCoinAmount.getText().toString()) / 2 - mTxtCollectCoinAmounChange.getPaint().measureText(changeText) / 2);
        mTxtCollectCoinAmountUnit.getPaint().measureText(unit);


        // An empty change (first fill) or "0" shows no float. Integer.parseInt also requires the
        // change to fit in an int.
        if (!TextUtils.isEmpty(changeNum) && !TextUtils.equals("0", changeNum) && Integer.parseInt(changeNum) > 0) {
            mTxtCollectCoinAmounChange.setTranslationX(changeX);
            showChangeCoin(changeText);
        }

        if (hasChange) {
            ObjectAnimator coinAnim = ObjectAnimator.ofFloat(mTxtCollectCoinAmountUnit, View.TRANSLATION_X, mTxtCollectCoinAmountUnit.getTranslationX(), curX);
            if (mAnimatorCoinUnit == null) {
                mAnimatorCoinUnit = new AnimatorSet();
                mAnimatorCoinUnit.setDuration(mCoinAnimDuration);
            }
            mAnimatorCoinUnit.playTogether(coinAnim);
            mAnimatorCoinUnit.start();
        } else {
            mTxtCollectCoinAmountUnit.setTranslationX(curX);
        }
    }

    /**
     * Shows "+N" and, after mCoinAnimDuration ms, floats it up 25 dp while it fades out. The
     * animator is built once; its end listener restores alpha and offset and hides the label, so
     * every run starts from the same state.
     */
    private void showChangeCoin(String changeNum) {
        mTxtCollectCoinAmounChange.setText(changeNum);
        mTxtCollectCoinAmounChange.setVisibility(View.VISIBLE);
        if (mAnimatorChangeCoin == null) {
            mAnimatorChangeCoin = new AnimatorSet();
            ObjectAnimator translationY = ObjectAnimator.ofFloat(mTxtCollectCoinAmounChange, View.TRANSLATION_Y, 0, -DensityUtils.dp2px(25));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mTxtCollectCoinAmounChange, View.ALPHA, 1, 0);

            mAnimatorChangeCoin.playTogether(translationY, alpha);
            mAnimatorChangeCoin.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mTxtCollectCoinAmounChange.setAlpha(1);
                    mTxtCollectCoinAmounChange.setTranslationY(0);
                    mTxtCollectCoinAmounChange.setVisibility(View.INVISIBLE);
                }
            });
            mAnimatorChangeCoin.setDuration(mCoinAnimDurationChange);
        }
        // The delay lines the float up with the end of the digit roll, which uses the same
        // duration.
        mTxtCollectCoinAmounChange.postDelayed(() -> mAnimatorChangeCoin.start(), mCoinAnimDuration);
    }

    /**
     * Switches the tip bubble to the level-up text with the current level and hides the nickname
     * and trailing text. checkShowLevelUpGetCoin reads the nickname visibility before calling
     * this.
     */
    private void showLevelUPUI() {
        mTxtCollectCoinNickName.setVisibility(View.GONE);

        mTxtCollectCoinTopTipStart.setText(getString(R.string.collect_coin_online_tip_level_up, String.valueOf(UserUtils.getUserLevel(mContext))));

        mTxtCollectCoinTopTipEnd.setVisibility(View.GONE);
    }

    /**
     * Returns the bubble to its hidden state: nickname visible, bubble and level-up point gone.
     */
    private void hideLevelUPUI() {
        hideWelcome();
    }

    /**
     * 填充钻石，小钻
     */
    private void fillAmount() {
        fillAmount(false);
    }

    /**
     * 填充钻石，小钻
     */
    private void fillAmount(boolean integralAnim) {
        mIntegralView.setIntegral(UserUtils.getUserBounsPoint(this), integralAnim);//积分/金豆/小钻
        mCoinAmountView.setCoinAmount(String.valueOf(UserUtils.getUserAmount(this)));//金币/大钻

        int level = UserUtils.getUserLevel(mContext);
        if (level > 5) {
            int padding = DensityUtils.dp2px(2);
            mImgAvatar.setPadding(padding, padding, padding, padding);
            mImgAvatar.setBackground(ContextCompat.getDrawable(mContext, UserUtils.getUserHeaderBg(level)));
        } else {
            mImgAvatar.setPadding(0, 0, 0, 0);
            mImgAvatar.setBackground(null);
        }

        if (level > 0) {
            iv_user_level.setVisibility(View.VISIBLE);
            iv_user_level.setImageDrawable(ContextCompat.getDrawable(mContext, UserUtils.getUserLogo(level)));
        } else {
            iv_user_level.setVisibility(View.GONE);
        }

    }


    /**
     * Creates the handler and runnable once, so showDialog and onDestroy can remove exactly the
     * callback that onResume posted.
     */
    private void initHandler() {
        mHandlerStartDialog = new Handler();
        mRunnableStartDialog = new Runnable() {
            @Override
            public void run() {
                showDialog();
            }
        };
    }

    /**
     * 开机时显示弹窗，弹窗尽可能显示一个
     */
    private void showDialog() {
        // Hops to the UI thread and stops if the activity is finishing. Otherwise it removes any
        // still-queued copy of the runnable and shows the resume-room dialog when a fun-playing
        // room was found, or starts the home dialog queue with 1 (checkRefreshHomeDialogUtils
        // passes 2).
        runOnUiThread(() -> {
            if (!ActivityUtils.checkNoFinish(mContext)) {
                return;
            }
            mHandlerStartDialog.removeCallbacks(mRunnableStartDialog);
            if (funPlayingRoomId > 0) {
                showFunPlayingEnterDlg();
            } else {
                mHomeDialogUtils.startShowDlg(1);
            }
        });
    }

    /**
     * 填充banner
     *
     * @param bannerBeans
     */
    private void fillBanner(List<BannerBean> bannerBeans) {
        // When UserUtils.isInApply is true, walks the list backwards and removes every banner
        // whose title is empty or lacks the keyword. Going from the end keeps the remaining
        // indices valid during removal. The caller's list is modified in place.
        if (UserUtils.isInApply(mContext) && !ListUtils.isEmpty(bannerBeans)) {
            //只保留标题含客服的广告
            for (int i = bannerBeans.size() -1; i >=0; i--) {
                BannerBean bannerBean = bannerBeans.get(i);
                if (!TextUtils.isEmpty(bannerBean.bannerTitle) && (bannerBean.bannerTitle.contains("客服"))) {
                    continue;
                }
                bannerBeans.remove(bannerBean);
            }
        }
        // Any non-empty list replaces the adapter data and restarts scrolling; an empty or null
        // list hides the carousel.
        if (!ListUtils.isEmpty(bannerBeans)) {
            mBannerAdapter.setData(bannerBeans);
            showBanner();
        } else {
            home_banner.setVisibility(View.GONE);
        }
    }

    private void showBanner() {
        home_banner.setVisibility(View.VISIBLE);
        home_banner.start();
    }

    /**
     * True from onResume until onPause; it gates the floating win banners and the VIP welcome tip.
     */
    private boolean isUiVisiable;
    @Override
    protected void onPause() {
        pauseGameGif();
        super.onPause();
        isUiVisiable = false;
        HomeDialogUtils.getInstance(mContext).onPause();
    }

    /**
     * Stops the coin GIF, every game card animation and banner scrolling; startGameGif undoes this
     * on resume.
     */
    public void pauseGameGif() {
        ViewHelper.pauseGif(mViewCollectCoin);
        mHomeGameContentPush.pauseGameGif();
        mHomeGameContentHalloween.pauseGameGif();
        mHomeGameContentGrab.pauseGameGif();
        mHomeGameContentArcade.pauseGameGif();

        if (home_banner != null) {
            home_banner.stop();
        }
    }


    /**
     * Restarts what pauseGameGif stopped; showBanner also sets the carousel visible.
     */
    public void startGameGif() {
        ViewHelper.startGif(mViewCollectCoin);
        mHomeGameContentHalloween.startGameGif();
        mHomeGameContentPush.startGameGif();
        mHomeGameContentGrab.startGameGif();
        mHomeGameContentArcade.startGameGif();

        if (home_banner != null) {
            showBanner();
        }
    }

    private MainPageInfoEntity mMainInfoEntity;

    /**
     * Returns at once until HomeDialogUtils reports the startup dialog flow done. Otherwise it
     * requests main-page info. On success it stores switches and rates through UserUtils and
     * SPUtil, sets the payment list, fills the game cards' online users, sets the mail badges,
     * hands the entity to HomeDialogUtils and counts one reply for checkRefreshHomeDialogUtils. A
     * failed request changes nothing here.
     */
    private void mainPageInfo() {
        if (!HomeDialogUtils.isShowDlgDone) {
            return;
        }
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userId", UserUtils.getUserId(mContext));
        map.put("clientUserId", UserUtils.getTencentUid(mContext));
        Map<String, String> params = ApiConfig.getParamMap(mContext, map);
        addSubscribe(HttpFactory.getHttpApi().mainPageInfo(params).compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String response) {
                        // The parsed entity is kept in mMainInfoEntity, where taskDotState,
                        // checkCanSignIn and fillActiveUser read it later.
                        mMainInfoEntity = new Gson().fromJson(response, MainPageInfoEntity.class);
                        if (mMainInfoEntity != null && mMainInfoEntity.success) {
                            // The card-reward dot shows only when getStatusShow is 1.
                            mViewUnreadCardReward.setVisibility(mMainInfoEntity.data.getStatusShow == 1 ? View.VISIBLE : View.GONE);
                            UserUtils.setSP_bonusRate(mContext, mMainInfoEntity.data.bonusRate);
                            UserUtils.setShowVoice(mContext, mMainInfoEntity.data.voiceSwitch);
                            UserUtils.setShowFriendOnline(mContext, mMainInfoEntity.data.onlinePushSwitch);
                            ApplicationEntrance.setPayTypeList(mMainInfoEntity.data.payMethodList);
                            UserUtils.setMsgCenterNotice(mContext, mMainInfoEntity.data.msgUnreadCount > 0);
                            SPUtil.setBoolean(mContext, "SP_USER_RECOMMEND_ZFB", mMainInfoEntity.data.abcDiscount == 1);
                            SPUtil.setBoolean(mContext, "manyDailyPkgSwitch", mMainInfoEntity.data.manyDailyPkgSwitch == 1);
                            SPUtil.setBoolean(mContext, "SP_KEY_INVITE_URL_SWITCH", mMainInfoEntity.data.invitationAddressSwitch == 1);
                            UserUtils.setTencentSig(mContext, mMainInfoEntity.data.sig);

                            /*活跃用户*/
                            fillActiveUser();

                            //有待领取的邮件
                            if (mMainInfoEntity.data.msgUnGetCount > 0) {
                                mViewUnreadMailWaitGet.setVisibility(View.VISIBLE);
                                //有未读邮件
                            } else if (mMainInfoEntity.data.msgUnreadCount > 0) {
                                mViewUnreadMailWaitGet.setVisibility(View.GONE);
                                mHomeTabMessage.setShowUnread(true);
                            } else {
                                mViewUnreadMailWaitGet.setVisibility(View.GONE);
                                mHomeTabMessage.setShowUnread(false);
                            }
                            HomeDialogUtils.setMainInfoEntity(mMainInfoEntity);
                            // Counts this reply; the dialog queue restarts only after the
                            // user-info reply has also been counted.
                            checkRefreshHomeDialogUtils();
                            taskDotState();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        super.onFailed(message);
                    }
                }));
    }

    /**
     * 活跃用户
     */
    private void fillActiveUser() {
        List<String> allAvatar = new ArrayList<>();
        List<String> pushAvatar = new ArrayList<>();
        List<String> hallowinAvatar = new ArrayList<>();
        List<String> arcadeAvatar = new ArrayList<>();
        if(mMainInfoEntity!=null){
            //总活跃用户
            if(!ListUtils.isEmpty(mMainInfoEntity.data.activeUserModels)){
                for(MainPageInfoEntity.DataBean.ActiveUserBean activeuser:mMainInfoEntity.data.activeUserModels){
                    allAvatar.add(activeuser.portrait);
                }
            }
            //推币活跃用户
            if(!ListUtils.isEmpty(mMainInfoEntity.data.pushActiveUserModels)){
                for(MainPageInfoEntity.DataBean.ActiveUserBean activeuser:mMainInfoEntity.data.pushActiveUserModels){
                    pushAvatar.add(activeuser.portrait);
                }
            }
            //万圣节活跃用户
            if(!ListUtils.isEmpty(mMainInfoEntity.data.devilActiveUserModels)){
                for(MainPageInfoEntity.DataBean.ActiveUserBean activeuser:mMainInfoEntity.data.devilActiveUserModels){
                    hallowinAvatar.add(activeuser.portrait);
                }
            }
            //其他游戏活跃用户
            if(!ListUtils.isEmpty(mMainInfoEntity.data.otherActiveUserModels)){
                for(MainPageInfoEntity.DataBean.ActiveUserBean activeuser:mMainInfoEntity.data.otherActiveUserModels){
                    arcadeAvatar.add(activeuser.portrait);
                }
            }
            mHomeGameContentPush.setOnlineAvatar(pushAvatar);
            mHomeGameContentPush.setOnlineCount(mMainInfoEntity.data.pushActiveUserCount);

            mHomeGameContentGrab.setOnlineAvatar(allAvatar);
            mHomeGameContentGrab.setOnlineCount(mMainInfoEntity.data.activeUserCount);

            mHomeGameContentHalloween.setOnlineAvatar(hallowinAvatar);
            mHomeGameContentHalloween.setOnlineCount(mMainInfoEntity.data.devilActiveUserCount);

            mHomeGameContentArcade.setOnlineAvatar(arcadeAvatar);
            mHomeGameContentArcade.setOnlineCount(mMainInfoEntity.data.otherActiveUserCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditUserInformationEvent event) {
        mTxtName.setText(InputUtils.getMaxEmxLengthText(UserUtils.getNickName(mContext), 8, true));//用户姓名
        ViewHelper.display(UserUtils.getPortrait(this), mImgAvatar, R.drawable.holder_avatar);//用户头像：
    }

    /**
     * Fetches user info and first clears mInWaitNextCheck, so a pending type-52 delayed refresh
     * does not call this again. Both success and failure end the pull-to-refresh animation.
     */
    public void initUserInfo() {
        mInWaitNextCheck = false;
        UserServerAPI.getUserInfo(mContext, new UserServerAPI.UserInfoCallBack() {
            @Override
            public void onSuccess(UserInfoEntity infoEntity) {
                /**
                 * 通知显示
                 */
                mSystemNoticeView.fillMain(mContext);
                mTxtName.setText(InputUtils.getMaxEmxLengthText(UserUtils.getNickName(mContext), 8, true));
                mHomeGameContentPush.setPushTaskRewardVisible(infoEntity.data.finishNewTaskV2 != 0);
                String teenModePwd = infoEntity.data.teenModePwd;
                String localTeenModePwd = SPUtil.getString(mContext, "SP_OPEN_TEEN_MODE");
                // Teen mode is re-checked only when the stored value switches between empty and
                // non-empty. A change from one non-empty value to another is just saved. A null
                // password is saved as an empty string.
                if ((TextUtils.isEmpty(localTeenModePwd) && !TextUtils.isEmpty(teenModePwd)) || (!TextUtils.isEmpty(localTeenModePwd) && TextUtils.isEmpty(teenModePwd))) {
                    SPUtil.setString(mContext, "SP_OPEN_TEEN_MODE", ConvertUtil.NVL(teenModePwd, ""));
                    checkTeenMode();
                } else {
                    SPUtil.setString(mContext, "SP_OPEN_TEEN_MODE", ConvertUtil.NVL(teenModePwd, ""));
                }
                CommUtils.commentSwitch = infoEntity.data.commentStatus;
                HomeDialogUtils.setsUserInfoEntity(infoEntity);
                checkRefreshHomeDialogUtils();

                checkBannerSpecialRechargeUnread();

                /**
                 * 钻石
                 */
                fillAmount();
                // While the startup dialog flow or its update check is unfinished, coin data is
                // refreshed quietly; afterwards the VIP welcome check runs, and that check
                // refreshes coin data when it finishes.
                if (!HomeDialogUtils.isShowDlgDone || !HomeDialogUtils.hasCheckUpdateDlg) {
                    refreshCollectionCoin();
                } else {
                    checkShowVipOnlineTip();
                }
                refresh_layout.finishRefresh();
            }

            @Override
            public void onFailed() {
                // Marks the user-info step as failed in HomeDialogUtils; the reply counter is not
                // raised.
                HomeDialogUtils.setUserInfoInfoError();
                refresh_layout.finishRefresh();
            }
        });
    }

    /**
     * Runs its body only once. For a user at level 3 or higher who has not seen the tip, while the
     * screen is visible, it marks the tip as shown, fills the greeting, grows the bubble in, waits
     * 3 s, then shrinks it toward its bottom over 200 ms. After that it hides the bubble, sets
     * mOnlineChecked and refreshes coin data. In any other case it sets mOnlineChecked and
     * refreshes at once.
     */
    private void checkShowVipOnlineTip() {
        // Held false while the tip may still play, so fillCollectionCoinBean does not start the
        // level-up tip on top of it.
        mOnlineChecked = false;
        if (mFirstCheckWelcome) {
            mFirstCheckWelcome = false;
            if (UserUtils.getUserLevel(mContext) >= 3 && !UserUtils.hasShowVipOnlineTip(mContext) && isUiVisiable) {
                UserUtils.setHasShowVipOnlineTip(mContext, true);
                mTxtCollectCoinNickName.setVisibility(View.VISIBLE);
                mTxtCollectCoinTopTipStart.setText(R.string.collect_coin_online_tip_hi);
                mTxtCollectCoinTopTipEnd.setVisibility(View.VISIBLE);
                mViewCollectCoinLevelUpPoint.setVisibility(View.GONE);
                mTxtCollectCoinNickName.setText(InputUtils.getMaxEmxLengthText(UserUtils.getNickName(mContext), 10, true));
                // post waits for layout so that getHeight is real. checkInitVipTipAnim also builds
                // the shared grow animation with that height.
                mViewCollectCoinWelcome.post(() -> {
                    checkInitVipTipAnim();

                    int height = mViewCollectCoinWelcome.getHeight();

                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(mViewCollectCoinWelcome, View.SCALE_X, 1, 0.2f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(mViewCollectCoinWelcome, View.SCALE_Y, 1, 0.2f);
                    ObjectAnimator translateY = ObjectAnimator.ofFloat(mViewCollectCoinWelcome, View.TRANSLATION_Y, 0, height);

                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(scaleX, scaleY, translateY);
                    set.setDuration(200);
                    set.setStartDelay(3000);
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            hideWelcome();
                            mOnlineChecked = true;
                            refreshCollectionCoin();
                        }
                    });

                    // Listeners are replaced because checkShowLevelUpGetCoin reuses the same
                    // animator with its own listeners.
                    mAnimatorSetShowVipTip.removeAllListeners();
                    mAnimatorSetShowVipTip.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            mViewCollectCoinWelcome.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            set.start();
                        }
                    });
                    mAnimatorSetShowVipTip.start();
                });
                return;
            }
        }
        mOnlineChecked = true;
        refreshCollectionCoin();
    }

    /**
     * Resets the bubble: nickname back to visible, bubble and level-up point hidden.
     */
    private void hideWelcome() {
        mTxtCollectCoinNickName.setVisibility(View.VISIBLE);
        mViewCollectCoinWelcome.setVisibility(View.GONE);
        mViewCollectCoinLevelUpPoint.setVisibility(View.GONE);
    }

    /**
     * Above level 1, when coins can be opened, switches the bubble to level-up text. The grow
     * animation with the bubble and level-up point plays only if the nickname was visible, that
     * is, the bubble was in its reset state. If the level-up text was already showing, only the
     * text changes.
     */
    private void checkShowLevelUpGetCoin() {
        if (UserUtils.getUserLevel(mContext) > 1 && mCollectionCoinBean != null && mCollectionCoinBean.canOpenFlag == 1) {
            boolean fromTop = mTxtCollectCoinNickName.getVisibility() != View.GONE;
            showLevelUPUI();

            checkInitVipTipAnim();
            if (fromTop) {
                mAnimatorSetShowVipTip.removeAllListeners();
                mAnimatorSetShowVipTip.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mViewCollectCoinWelcome.setVisibility(View.VISIBLE);
                        mViewCollectCoinLevelUpPoint.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                mAnimatorSetShowVipTip.start();
            }
        }
    }

    /**
     * Builds the grow-in set once: scale from 0.2 to 1 and a slide up from the view's height to 0
     * over 200 ms. The height is read at creation, so the first call must come after layout.
     */
    private void checkInitVipTipAnim() {
        if (mAnimatorSetShowVipTip == null) {
            int height = mViewCollectCoinWelcome.getHeight();

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mViewCollectCoinWelcome, View.SCALE_X, 0.2f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mViewCollectCoinWelcome, View.SCALE_Y, 0.2f, 1f);
            ObjectAnimator translateY = ObjectAnimator.ofFloat(mViewCollectCoinWelcome, View.TRANSLATION_Y, height, 0);

            mAnimatorSetShowVipTip = new AnimatorSet();
            mAnimatorSetShowVipTip.playTogether(scaleX, scaleY, translateY);
            mAnimatorSetShowVipTip.setDuration(200);
        }
    }
    /**
     * Recomputes the task tab dot without the forced state.
     */
    private void taskDotState() {
        taskDotState(false);
    }

    /**
     * The task tab dot shows if any of these holds: a finished task was reported (isRelease), the
     * server sets taskFinishPoint, coins can be opened, the per-user "visited" flag is missing,
     * today's per-user visit date is not stored, or a sign-in is pending. The dot is cleared only
     * when none of them applies.
     */
    private void taskDotState(boolean isRelease) {
        // 任务入口小红点
        if (isRelease || (mMainInfoEntity != null && mMainInfoEntity.data.taskFinishPoint == 1)
                || (mCollectionCoinBean != null && mCollectionCoinBean.canOpenFlag == 1)) {
            mHomeTabTask.setShowUnread(true);
        } else if (!SPUtil.getBoolean(mContext, "user_task_show_" + UserUtils.getUserId(mContext), false)) {
            mHomeTabTask.setShowUnread(true);
        } else if (!TextUtils.equals(SPUtil.getString(mContext, "user_task_show_today_" + UserUtils.getUserId(mContext)), DateUtils.getCurrentYYMMDD())) {
            mHomeTabTask.setShowUnread(true);
        } else if (checkCanSignIn()) {
            mHomeTabTask.setShowUnread(true);
        } else {
            mHomeTabTask.setShowUnread(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startGameGif();
        refreshMainPageInfo();
        if (mFirst) {
            mViewCollectCoin.setVisibility(View.VISIBLE);
            mViewContent.setVisibility(View.VISIBLE);
            mFirst = false;
            mHandlerStartDialog.postDelayed(mRunnableStartDialog, 1000);
        }
        //邀请按钮开关
        if (SPUtil.getBoolean(this,"SP_KEY_INVITE_SWITCH",true)) {
            mHomeTabInvitation.setVisibility(View.VISIBLE);
            mHomeTabInvitationSpace.setVisibility(View.VISIBLE);
        } else {
            mHomeTabInvitation.setVisibility(View.GONE);
            mHomeTabInvitationSpace.setVisibility(View.GONE);
        }
        mHomeDialogUtils.onResume();
        isUiVisiable = true;
        //刷新余额
        fillAmount();
        //邀请按钮小红点
        mHomeTabInvitation.setShowUnread(!SPUtil.getBoolean(mContext, "invite_user_dot_" + UserUtils.getUserUid(mContext), false));
        checkPushNotice();
    }

    /**
     * Runs a full refresh (main page, user info, push-jump level, banner config, game list) at
     * most once per 5000 ms. A call inside the window only finishes the pull header after 500 ms.
     * For example, a resume at t=0 refreshes, a pull at t=3000 just closes the header, and a pull
     * at t=6000 refreshes again.
     */
    private void refreshMainPageInfo() {
        if (System.currentTimeMillis() - mLastRequest >= TIME_ONRESUME_REQUEST) {
            // The timestamp is taken before the requests, so triggers arriving while they are in
            // flight are throttled too.
            mLastRequest = System.currentTimeMillis();
            mainPageInfo();
            initUserInfo();
            UserServerAPI.setUserPushJumpLevel();
            presenter.queryBannerConfig(BannerPresenter.BANNER_TYPE_HOME, BannerPresenter.LOCATION_TYPE_OTHER);
            presenter.queryMainGameList();
        } else {
            refresh_layout.finishRefresh(500);
        }
    }

    /**
     * Start time of the last full refresh; 0 before the first one.
     */
    private long mLastRequest;

    @Override
    protected void initEvent() {
        mHomeTabRecharge.setOnClickListener(mOnSingleClickListener);
        mHomeTabHelper.setOnClickListener(mOnSingleClickListener);
        mHomeTabMessage.setOnClickListener(mOnSingleClickListener);
        mHomeTabTask.setOnClickListener(mOnSingleClickListener);
        mHomeTabInvitation.setOnClickListener(mOnSingleClickListener);
        mHomeGameContentPush.setOnClickListener(mOnSingleClickListener);
        mHomeGameContentArcade.setOnClickListener(mOnSingleClickListener);
        mHomeGameContentGrab.setOnClickListener(mOnSingleClickListener);
        mHomeGameContentHalloween.setOnClickListener(mOnSingleClickListener);
        mViewUserCenter.setOnClickListener(mOnSingleClickListener);
        mViewOther.setOnClickListener(mOnSingleClickListener);
        mViewCollectCoin.setOnClickListener(mOnSingleClickListener);

        mImgBGTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUploadLog();
            }
        });

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshMainPageInfo();
            }
        });

        refresh_layout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Moves the activity unread marker by the header's pull offset, so it travels with
                // the content while pulling.
                mViewUnreadActivity.setTranslationY(offset);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }
        });
        CoreOptionUtil.getInstance(mContext).checkMpush(mContext);
        UMStatisticsHelper.init(mContext);
    }

    @Override
    @NonNull
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }


    @Override
    protected void onDestroy() {
        mHomeDialogUtils.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
        mHandlerStartDialog.removeCallbacks(mRunnableStartDialog);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the one-second online timer in step with mCollectionCoinBean. forceReset (used on a
     * VIP change) first checks whether a report is due at the current level, then stops the timer.
     * A missing bean or a canAddOnlineFlag of 0 also stops it. A new timer starts only when none
     * is running and canAddOnlineFlag is 1.
     */
    private void checkInitSubscription(boolean forceReset) {
        if (mSubscription != null) {
            if (forceReset) {
                checkGetCoin();
                mSubscription.unsubscribe();
            }
            if (mCollectionCoinBean == null || mCollectionCoinBean.canAddOnlineFlag == 0) {
                mSubscription.unsubscribe();
            }
        }
        if (mSubscription == null || mSubscription.isUnsubscribed()) {
            if (mCollectionCoinBean != null && mCollectionCoinBean.canAddOnlineFlag == 1) {
                mSubscription = Observable.interval(1, TimeUnit.SECONDS)
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Only foreground seconds are counted; each counted tick may
                                // trigger a report through checkGetCoin.
                                if (ApplicationEntrance.isAppForeground()) {
                                    mCurrentOnlineDuration++;
                                    checkGetCoin();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Seconds counted since the last report. Restarting the timer does not reset it; only a report
     * does.
     */
    private long mCurrentOnlineDuration;

    /**
     * Looks up the threshold for the user level in
     * VipPrivilegeFragment.LEVEL_COLLECTION_COIN_ONLINE_DURATION. When the counted seconds reach
     * it, the counter returns to 0 and the presenter reports onlineReturnCoin. For example, with a
     * threshold of 60, the 60th tick reports and counting starts again. It requires
     * mCollectionCoinBean to be set and the level to be a valid index.
     */
    private void checkGetCoin() {
        int userLevel = UserUtils.getUserLevel(mContext);
        if (mCurrentOnlineDuration >= VipPrivilegeFragment.LEVEL_COLLECTION_COIN_ONLINE_DURATION[userLevel]) {
            mCurrentOnlineDuration = 0;
            presenter.savePortOnline(String.valueOf(mCollectionCoinBean.onlineReturnCoin));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipLevelChangeEvent(VIPLevelChangeEvent event) {
        refreshCollectionCoin();
        checkInitSubscription(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MailClearEvent event) {
        mainPageInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignSuccessEvent(SignSuccessEvent event) {
        presenter.queryBannerConfig(BannerPresenter.BANNER_TYPE_HOME, BannerPresenter.LOCATION_TYPE_OTHER);
        taskDotState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCollectionCoinEvent(RefreshCollectionCoinEvent event) {
        mInWaitNextCheck = false;
        initUserInfo();
    }

    @Override
    public void onBackPressed() {
        backAgainExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAmountEvent(RefreshAmountEvent event) {
        fillAmount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstChargeSuccessEvent(FirstChargeSuccessEvent event) {
        /*首充成功*/
        fillAmount();
        presenter.queryBannerConfig(BannerPresenter.BANNER_TYPE_HOME, BannerPresenter.LOCATION_TYPE_OTHER);
    }

    //监听房间状态推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomNotifyEvent roomNotifyEvent) {
        RoomNotifyEntity roomNotifyEntity = roomNotifyEvent.roomNotifyEntity;
        Log.v(TAG, "房间列表状态监听 onEvent: " + roomNotifyEntity.toString());
        switch (roomNotifyEntity.getType()) {
            case 2:
            case 29://游戏开始
                String message = roomNotifyEntity.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    // The message must split into more than two parts, or more than three for
                    // type 29. The count read from it falls back to 0 when not a number, and an
                    // empty message uses 2.
                    String[] info = message.split(Constans.BARRAGE_SPLITE_REGEX);
                    if (info.length > (roomNotifyEntity.getType() == 29 ? 3 : 2)) {
                        int count = 2;
                        if (roomNotifyEntity.getType() == 29) {
                            count = 3;
                        }
                        GameStatusUtils.gameStart(info[0], roomNotifyEntity, NumberUtils.getIntValue(info[count], 0));
                    }
                } else {
                    GameStatusUtils.gameStart("", roomNotifyEntity, 2);
                }
                break;
            case 1:
            case 30://游戏结束
                GameStatusUtils.gameOver("", roomNotifyEntity);
                break;
            case 44:
                final String msg = roomNotifyEntity.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    // A non-empty message restarts the app flow by opening SplashActivity and
                    // finishing every other activity.
                    SplashActivity.start(mContext);
                    AppManager.getInstance().finishAllActivityWithOutOneActivity(SplashActivity.class);
                }
                break;
            case 22:
                if (isUiVisiable) {
                    // The entry is queued and catchDollAnim is asked to show the head. If a banner
                    // is already sliding, catchDollAnim returns and the entry waits for the
                    // current animation to end.
                    mCatchUserNames.add("TAG_CATCH_DOLL" + roomNotifyEntity.getMessage());
                    catchDollAnim(mCatchUserNames.get(0));
                }
                break;
            case 52://随机延迟后刷新用户信息
                // Skipped while the online timer is running.
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    break;
                }
                // nextInt(15) gives 0–14, and take(delaySeconds + 1) waits that many plus one
                // ticks, so the refresh fires 1 to 15 seconds later. For example, 4 gives five
                // ticks and completes after about 5 s. If initUserInfo runs first, it clears
                // mInWaitNextCheck and onCompleted does nothing.
                int delaySeconds = new Random().nextInt(15);
                mInWaitNextCheck = true;
                addSubscribe(Observable.interval(1, TimeUnit.SECONDS)
                        .take(delaySeconds + 1)
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {
                                if (mInWaitNextCheck) {
                                    mInWaitNextCheck = false;
                                    initUserInfo();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                mInWaitNextCheck = false;
                            }

                            @Override
                            public void onNext(Long aLong) {

                            }
                        }));
                break;
            case 104://摇奖 中奖
                if (isUiVisiable) {
                    mCatchUserNames.add("TAG_PUSH_POOL_PRIZE" + roomNotifyEntity.getMessage());
                    catchDollAnim(mCatchUserNames.get(0));
                }
                break;
            case 39://房间JP下推币中奖
                // Shown only outside the isInApply state and only when CommDollViewUtils
                // recognises the message as a push JP reward.
                if (!UserUtils.isInApply(mContext) && isUiVisiable) {
                    String messageInfo = roomNotifyEntity.getMessage();
                    if (CommDollViewUtils.isPushJpReward(messageInfo)) {
                        mCatchUserNames.add("TAG_PUSH_JP_PRIZE" + messageInfo);
                        catchDollAnim(mCatchUserNames.get(0));
                    }
                }
                break;
            case 38://首页跑马灯
                String top = roomNotifyEntity.getMessage();
                if (!TextUtils.isEmpty(top)) {
                    // Stores the marquee text, then posts an event so onSystemNoticeChangeEvent
                    // redraws the notice bar.
                    SystemNoticeUtils.fillSystemNotice(top);
                    EventBus.getDefault().post(new SystemNoticeChangeEvent());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNoticeChangeEvent(SystemNoticeChangeEvent event) {
        mSystemNoticeView.fillMain(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCollectionCoinEvent(GetCollectionCoinEvent event) {
        initUserInfo();
        refreshCollectionCoin();
    }

    /**
     * True while a floating banner is sliding; catchDollAnim returns early while it is set.
     */
    boolean isCatchAnim;

    //抓中娃娃或中奖后的飘屏动画
    public void catchDollAnim(String catchUserName) {
        if (isCatchAnim) {
            return;
        }
        String fromType = "from_home";
        View catchAnim = CommDollViewUtils.getCatchDollAnim(mContext, catchUserName, fromType);
        if (catchAnim == null) {
            if (!mCatchUserNames.isEmpty()) {
                mCatchUserNames.remove(0);
            }
            return;
        }
        isCatchAnim = true;
        mRlCatchAnim.addView(catchAnim);
        ObjectAnimator translation = ObjectAnimator.ofFloat
                (
                 catchAnim,
                 View.TRANSLATION_X,
                 SystemUtil.getScreenWidth(mContext), 0);
        translation.setDuration(1000);
        translation.addListener(new HardWareAnimatorListener(catchAnim));
        translation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isCatchAnim = false;
                if (!mCatchUserNames.isEmpty()) {
                    mCatchUserNames.remove(0);
                    if (!mCatchUserNames.isEmpty()) {
                        mRlCatchAnim.removeView(catchAnim);
                        catchDollAnim(mCatchUserNames.get(0));
                    } else {
                        mRlCatchAnim.postDelayed(() -> mRlCatchAnim.removeView(catchAnim), 200);
                    }
                } else {
                    mRlCatchAnim.removeView(catchAnim);
                }
            }
        });
        translation.start();
    }

    @Override
    public void fillBannerSuccess(BannerConfigBean bannerConfigBean) {
        mBannerConfigBean = bannerConfigBean;
        HomeDialogUtils.getInstance(mContext).activityDialogModels = bannerConfigBean.activityDialogModels;
        // 轮播图广告数据
        fillBanner(bannerConfigBean.bannerRedisModels);
        // 系统公告
        BannerConfigBean.HomeActivityModelBean contentModel = bannerConfigBean.contentModel;
        if (contentModel != null && !TextUtils.isEmpty(contentModel.content)) {
            mViewActivity.setVisibility(View.VISIBLE);
            mNoticeView.fillText(bannerConfigBean.contentModel.content);
            mNoticeView.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // The notice strip opens its link only when one is set, tagged as the discount
                    // recharge source.
                    if (!TextUtils.isEmpty(bannerConfigBean.contentModel.activityLinkUrl)) {
                        BannerBean bean = new BannerBean();
                        bean.bannerLinkUrl = bannerConfigBean.contentModel.activityLinkUrl;
                        bean.bannerTitle = bannerConfigBean.contentModel.content;
                        IntentUtil.fillRechargeSourcePageBean(bean, "recharge_sourcePage_discount");
                        IntentUtil.skipAction(mContext, bean, false);
                    }
                }
            });
        } else {
            if (mViewActivity != null) {
                mViewActivity.setVisibility(View.INVISIBLE);
            }
        }

        // 中部
        if (!ListUtils.isEmpty(bannerConfigBean.mainPageActivityModels)) {
            ViewHelper.display(bannerConfigBean.mainPageActivityModels.get(0).bannerPic, mImgActivityDialog, R.drawable.iv_room_holder);
            mImgActivityDialog.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    BuriedPointUtils.addBuriedPointCount("act_pop0");
                    IntentUtil.skipAction(mContext, bannerConfigBean.mainPageActivityModels.get(0), false);
                    UMStatisticsHelper.onEvent(mContext, "index1_banner0");
                }
            });
            // A second request decides the activity unread marker: it shows when
            // ActivityDialogParamsBean.hasUnreadDialog reports any flag set below.
            addSubscribe(HttpFactory.getHttpApi().mainActivityDialog(ParamsUtils.getMapUserIdParams())
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .subscribe(new BaseSubscriber<ResponseBody>() {

                        @Override
                        protected void onDone(String response) {

                            ActivityDialogResultBean resultBean = CommonResponse.fromJson(response, ActivityDialogResultBean.class).getData();
                            ActivityDialogParamsBean activityDialogParamsBean = new ActivityDialogParamsBean();
                            activityDialogParamsBean.contentBean = resultBean;

                            /**
                             * 新用户礼包
                             */
                            if (resultBean.newUserGift == 1 && ApplicationEntrance.getInstance().hasGoOtherPage && resultBean.newUserGiftAmount > 0) {
                                activityDialogParamsBean.canShowUserGiftEgg = true;
                            }
                            /**
                             * 回归礼
                             */
                            MainPageInfoEntity.DataBean mainInfo = HomeDialogUtils.getmMainInfoEntity();
                            if (mainInfo != null) {
                                resultBean.returnBonus = mainInfo.returnBonus;
                                resultBean.returnUser = mainInfo.returnUser;
                            }
                            if (resultBean.returnUser == 1 && resultBean.returnBonus > 0) {
                                activityDialogParamsBean.canShowBackDialog = true;
                            }

                            /**
                             * 限时活动
                             */
                            if (!ListUtils.isEmpty(resultBean.activityModels) && UserUtils.isInApply(mContext)) {
                                for (int i = resultBean.activityModels.size() - 1; i >= 0; i--) {
                                    String bannerUrl = resultBean.activityModels.get(i).bannerLinkUrl;
                                    if (StringUtil.isEmpty(bannerUrl)) {
                                        continue;
                                    }
                                    if (bannerUrl.contains("InviteFriends")) {
                                        continue;
                                    }
                                    resultBean.activityModels.remove(i);
                                }
                            }
                            if (!ListUtils.isEmpty(resultBean.activityModels)) {
                                activityDialogParamsBean.canShowLimitActivities = true;
                            }

                            if (resultBean.newUserGiftPacksSwitch == 1 && resultBean.newUserGiftPacks != null) {
                                activityDialogParamsBean.canShowUserBigGift = true;
                            }

                            // The sign-in flag needs loaded user info, sign-in enabled and an
                            // unsigned sign model in this reply.
                            if (HomeDialogUtils.sUserInfoEntity != null && UserUtils.getSignEnable(mContext) == 1 && resultBean.userSignModel != null && !resultBean.userSignModel.signStatus) {
                                activityDialogParamsBean.canShowSignDialog = true;
                            }

                            if (activityDialogParamsBean.hasUnreadDialog()) {
                                mViewUnreadActivity.setVisibility(View.VISIBLE);
                            } else {
                                mViewUnreadActivity.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            super.onFailed(message);
                        }

                        @Override
                        public void onError(Throwable error) {
                            super.onError(error);
                        }
                    }));
        } else {
            mViewUnreadActivity.setVisibility(View.GONE);
            mImgActivityDialog.setOnClickListener(null);
        }
        if (!ListUtils.isEmpty(bannerConfigBean.mainPageFirstRechargeModels)) {
            // Clearing mShowSpecialCharge stops checkBannerSpecialRechargeUnread from touching the
            // charge marker in this mode.
            mShowSpecialCharge = false;
            // The breathing first-charge tip shows at most once per day per user. Tapping stores
            // today's date under a per-user key, and a matching date keeps the tip hidden.
            boolean hasShow = TextUtils.equals(DateUtils.getCurrentYYMMDD(), SPUtil.getString(mContext, UserUtils.getKeyAppendUserID("SP_KEY_MAIN_BANNER_CHARGE_FIRST")));
            mViewFirstChargeTip.setVisibility(hasShow ? View.GONE : View.VISIBLE);
            if (hasShow) {
                AnimUtils.cancelAnim(mViewFirstChargeTip);
            } else {
                AnimUtils.startBreathAnim(mViewFirstChargeTip);
            }
            mViewUnreadCharge.setVisibility(View.VISIBLE);
            ViewHelper.display(bannerConfigBean.mainPageFirstRechargeModels.get(0).bannerPic, mImgCharge, R.drawable.iv_room_holder);
            mImgCharge.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    AnimUtils.cancelAnim(mViewFirstChargeTip);
                    mViewFirstChargeTip.setVisibility(View.GONE);

                    SPUtil.setString(mContext, UserUtils.getKeyAppendUserID("SP_KEY_MAIN_BANNER_CHARGE_FIRST"), DateUtils.getCurrentYYMMDD());
                    mHomeDialogUtils.checkUserFirstRecharge(-1);
                }
            });
        } else if (!ListUtils.isEmpty(bannerConfigBean.mainPageDailyGiftPkgModels)) {
            mShowSpecialCharge = false;
            mViewFirstChargeTip.setVisibility(View.GONE);
            mViewUnreadCharge.setVisibility(View.VISIBLE);
            ViewHelper.display(bannerConfigBean.mainPageDailyGiftPkgModels.get(0).bannerPic, mImgCharge, R.drawable.iv_room_holder);
            mImgCharge.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    BuriedPointUtils.addBuriedPointCount("index_first");
                    // Dismissing the gift pack hides the charge marker and reuses
                    // onFirstChargeSuccessEvent to reload balances and banner config.
                    HomeShowDialogUtils.showUserDailyRechargeGiftPack(MainActivity.this, "index", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mViewUnreadCharge.setVisibility(View.GONE);
                            MainActivity.this.onFirstChargeSuccessEvent(new FirstChargeSuccessEvent());
                        }
                    }, false);
                    RechargeSourceBean.getInstance().onStateStart(2);
                }
            });
        } else if (!ListUtils.isEmpty(bannerConfigBean.mainPageRechargeModels)) {
            // In this mode the charge marker follows the user's rechargeNormalFlag through
            // checkBannerSpecialRechargeUnread.
            mShowSpecialCharge = true;
            mViewFirstChargeTip.setVisibility(View.GONE);

            checkBannerSpecialRechargeUnread();

            ViewHelper.display(bannerConfigBean.mainPageRechargeModels.get(0).bannerPic, mImgCharge, R.drawable.iv_room_holder);
            mImgCharge.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    IntentUtil.skipAction(mContext, bannerConfigBean.mainPageRechargeModels.get(0), false);
                }
            });
        } else {
            // With no charge entry at all, the marker is hidden and taps on the image do nothing.
            mViewUnreadCharge.setVisibility(View.GONE);
            mImgCharge.setOnClickListener(null);
        }
    }

    /**
     * True only when sign-in is enabled and main-page data reports an unsigned sign model; any
     * missing piece gives false.
     */
    private boolean checkCanSignIn() {
        return UserUtils.getSignEnable(mContext) == 1 && mMainInfoEntity != null && mMainInfoEntity.data != null && mMainInfoEntity.data.userSignModel != null && !mMainInfoEntity.data.userSignModel.signStatus;
    }

    @Override
    public void fillBannerFailed() {
        if (mViewActivity != null) {
            mViewActivity.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 117:
                if (data != null) {
                    int isTaskFinish = data.getIntExtra("bundle_all", -1);
                    if (isTaskFinish > 0) {
                        taskDotState(true);
                    }
                }
                break;
        }
    }



    /**
     * Hidden gesture: four taps on the title art, each within 800 ms of the one before, upload the
     * command log and show DONE. On the first tap clickCount is 4, so mLastTime is set and the
     * zero gap drops it to 3; quick taps two, three and four bring it to 2, 1 and 0, which
     * triggers the upload. Any gap of 800 ms or more resets it to 4.
     */
    private void checkUploadLog() {
        long currentTimeMillis = System.currentTimeMillis();
        if (clickCount == 4) {
            mLastTime = currentTimeMillis;
        }
        if ((currentTimeMillis - mLastTime) < 800) {
            clickCount--;
            mLastTime = currentTimeMillis;
            if (clickCount == 0) {
                Toaster.toast("DONE");
                clickCount = 4;
                if (mContext != null) {
                    Log.uploadCmdFile();
                }
            }
        } else {
            clickCount = 4;
            mLastTime = currentTimeMillis;
        }
    }

    @Override
    public void savePortOnlineSuccess() {
        int onlineCoin = mCollectionCoinBean.onlineReturnCoin;
        mCollectionCoinBean.totalCoin = String.valueOf(Long.parseLong(mCollectionCoinBean.totalCoin) + onlineCoin);
        String[] coinStr = CoinUtils.getMaxShowCoinStrWithUnit(mCollectionCoinBean.totalCoin);
        mTxtCollectCoinAmount.setText(coinStr[0], true);
        setUnitMargin(coinStr[1], String.valueOf(onlineCoin), false);
    }

    @Override
    public void savePortOnlineOverLimit() {
        savePortOnlineSuccess();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * 游戏状态
     */
    @Override
    public void queryMainGameListSuccess(List<MainGameBean> list) {
        /**
         * banner下方显示的游戏:  3: 娃娃机   5: 推币机    7: 万圣节   8: 街机
         */
        mHomeGameContentGrab.setVisibility(View.GONE);
        mHomeGameContentPush.setVisibility(View.GONE);
        mHomeGameContentHalloween.setVisibility(View.GONE);
        mHomeGameContentArcade.setVisibility(View.GONE);

        for (MainGameBean gameBean : list) {
            int value = gameBean.value;
            switch (value) {
                case 3:
                    mHomeGameContentGrab.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mHomeGameContentPush.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    mHomeGameContentHalloween.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    mHomeGameContentArcade.setVisibility(View.VISIBLE);
                    break;
            }
        }

        if (UserUtils.isInApply(mContext)) {
            mHomeGameContentGrab.setVisibility(View.GONE);
            mHomeGameContentPush.setVisibility(View.GONE);
            mHomeGameContentHalloween.setVisibility(View.VISIBLE);
            mHomeGameContentArcade.setVisibility(View.GONE);
        }

    }

    /**
     * Single click handler shared by the tabs, game cards, user area and coin view, dispatched on
     * view id; the teen-mode tabs added in checkTeenMode use it too.
     */
    private OnSingleClickListener mOnSingleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.gif_collect_coin:
                    // Opens the coin dialog with a loading state; the reply goes through
                    // fillCollectionCoinBean like the quiet refresh.
                    if (GifUtils.checkShowCollectionCoin(null)) {
                        BuriedPointUtils.index_polycoinbeast();
                        CollectionCoinParamsBean collectionCoinParamsBean = new CollectionCoinParamsBean(0);
                        collectionCoinParamsBean.showDialog = true;
                        collectionCoinParamsBean.showLoading = true;
                        collectionCoinParamsBean.iBaseView = MainActivity.this;
                        collectionCoinParamsBean.callBack = new CollectCoinDialogUtils.CollectCoinInfoCallBack() {
                            @Override
                            public void onCollectCoinCallBack(CollectionCoinBean bean) {
                                fillCollectionCoinBean(bean);
                            }
                        };
                        addSubscribe(CollectCoinDialogUtils.getShowCollectCoinDialogInfo(mContext, collectionCoinParamsBean));
                    }
                    break;
                case R.id.home_tab_help:
                case R.id.home_teen_tab_help:
                    BuriedPointUtils.index_tab_help();
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.bannerTitle = getString(R.string.about_us_question);
                    String commonUrl = UserUtils.getCommonProblemUrl(mContext);
                    // Falls back to Constans.COMMON_PROBLEM_URL when no help URL is stored for the
                    // user.
                    bannerBean.bannerLinkUrl = StringUtil.isEmpty(commonUrl) ? Constans.COMMON_PROBLEM_URL : commonUrl;
                    IntentUtil.skipAction(mContext, bannerBean, false);
                    break;
                case R.id.home_tab_message:
                case R.id.home_teen_tab_message:
                    UMStatisticsHelper.onEvent(mContext, "index_tab_mailbox");
                    HomeShowDialogUtils.showSystemMessageDialog(mContext);
                    mHomeTabMessage.setShowUnread(false);
                    break;
                case R.id.home_tab_recharge:
                    BuriedPointUtils.index_tab_recharge();
                    RechargeActivity.start(mContext, "recharge_sourcePage_index");
                    RechargeSourceBean.getInstance().onStateStart(3);
                    break;
                case R.id.home_tab_task:
                    BuriedPointUtils.index_tab_task();
                    TaskCenterActivity.start(mContext);
                    break;
                case R.id.home_tab_invitation:
                    BuriedPointUtils.addBuriedPointCount("index_tab_invite");
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.invite_user));
                    bundle.putString("url", UserUtils.getInviteUrl(mContext));
                    skipAct(WebActivity.class, bundle, 5);
                    mHomeTabInvitation.setShowUnread(false);
                    break;
                case R.id.home_content_game_grab:
                    BuriedPointUtils.index_doll();
                    mFromRoomListType = 3;
                    RoomListActivity.start(mContext, 3);
                    break;
                case R.id.home_content_game_push:
                    mFromRoomListType = 5;
                    BuriedPointUtils.index_pushcoin();
                    // An SP_KEY_PUSH_MID_FLAG of 1 takes priority; otherwise whether the user has
                    // played the push game chooses the boolean argument.
                    if (SPUtil.getInt(mContext, "SP_KEY_PUSH_MID_FLAG") == 1) {
                        LevelRoomListAct.start(mContext, true, 2);
                    } else if (!SPUtil.getBoolean(mContext, "SP_KEY_PUSH_PLAYED", false)) {
                        LevelRoomListAct.start(mContext, true, 0);
                    } else {
                        LevelRoomListAct.start(mContext, false, 0);
                    }
                    break;
                case R.id.home_content_game_halloween:
                    UMStatisticsHelper.onEvent(mContext, "index_ghosts");
                    HalloweenRoomListActivity.start(mContext, 6);
                    break;
                case R.id.home_content_game_arcade:
                    ArcadeRoomListActivity.start(mContext, 7);
                    break;
                case R.id.view_user_center:
                    BuriedPointUtils.index_user();
                    civ_header_dot.setVisibility(View.GONE);
                    // If the badge guide is showing, the tap also closes it and moves the home
                    // dialog sequence to its next step.
                    boolean isGuide = mViewBadgeGuide.getVisibility() == View.VISIBLE;
                    UserCenterActivity.start(mContext, isGuide);
                    if (isGuide) {
                        hideBadgeGuide();
                        mHomeDialogUtils.nextStep();
                    }
                    break;
                case R.id.img_other:
                    BuriedPointUtils.index_more();
                    Toaster.toast(R.string.wait_develop);
                    break;
            }
        }
    };

    /**
     * True only when the special-recharge entry is the one chosen in fillBannerSuccess.
     */
    private boolean mShowSpecialCharge = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionCoinBeanEvent(CollectionCoinBeanEvent event) {
        fillCollectionCoinBean(event.mCollectionCoinBean);
    }

    /**
     * 活动弹窗未读状态变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityDialogUnreadChangeEvent(ActivityDialogUnreadChangeEvent event) {
        if (event.hasUnread) {
            mViewUnreadActivity.setVisibility(View.VISIBLE);
        } else {
            mViewUnreadActivity.setVisibility(View.GONE);
        }
    }

    /**
     * Central handler for coin data from refreshCollectionCoin, the coin dialog and
     * CollectionCoinBeanEvent. It always forwards the bean to the task page over EventBus. At
     * level 1 or higher it updates the amount, the timer and the tip, then the task dot; below
     * that it hides the amount area.
     */
    private void fillCollectionCoinBean(CollectionCoinBean collectionCoinBean) {
        EventBus.getDefault().post(new CollectionCoinBeanTaskEvent(collectionCoinBean));
        if (canShowCollectionCoin()) {
            checkInitCollectionCoin(collectionCoinBean);
            checkInitSubscription(false);

            // The level-up tip waits for mOnlineChecked so it never starts while the welcome tip
            // is still playing; a bean with canOpenFlag other than 1 resets the bubble.
            if (mCollectionCoinBean.canOpenFlag == 1) {
                if (mOnlineChecked) {
                    checkShowLevelUpGetCoin();
                }
            } else {
                hideLevelUPUI();
            }
            taskDotState();
        } else {
            mViewCollectCoinAmount.setVisibility(View.GONE);
        }
    }

    /**
     * Makes setShowDlgDone schedule the VIP welcome check only once.
     */
    private boolean mFirstCheckDlgDoneWithOnline = false;

    /**
     * 首页弹窗流程结束后检查在线提示
     */
    public void setShowDlgDone() {
        // Once per activity, and only after user info has loaded, runs checkShowVipOnlineTip one
        // second later.
        if (HomeDialogUtils.sUserInfoEntity != null && !mFirstCheckDlgDoneWithOnline) {
            mFirstCheckDlgDoneWithOnline = true;
            mViewCollectCoinWelcome.postDelayed(this::checkShowVipOnlineTip, 1000);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        ApplicationEntrance.getInstance().hasGoOtherPage = true;
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Request code 118 keeps the recorded room-list type; any other code clears it to -1.
        if (requestCode != 118) {
            mFromRoomListType = -1;
        }
        ApplicationEntrance.getInstance().hasGoOtherPage = true;
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the notification-permission dialog at most once, as recorded by hasToastPushTip, only
     * after shouldToastPushTip is set and only while notifications are disabled. The flag is saved
     * before showing, so later resumes skip the dialog.
     */
    private void checkPushNotice() {
        if (!SPUtil.getBoolean(mContext, "shouldToastPushTip", false)) {
            return;
        }
        if (SPUtil.getBoolean(mContext, "hasToastPushTip", false)) {
            return;
        }
        if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            return;
        }
        SPUtil.setBoolean(mContext, "hasToastPushTip", true);
        new CommonDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.push_notice_title))
                .setMessage(mContext.getString(R.string.push_notice_content))
                .setPositiveButton(mContext.getString(R.string.push_notice_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SystemUtil.goToPushSetting(mContext);
                    }
                })
                .setNegativeButton(mContext.getString(R.string.push_notice_cancel), null)
                .create().show();
    }

    /**
     * Shows the badge guide and its two shadows; tapping the user area hides them again.
     */
    public void showBadgeGuide() {
        mViewBadgeGuide.setVisibility(View.VISIBLE);
        mViewBadgeShadowTop.setVisibility(View.VISIBLE);
        mViewBadgeShadowBottom.setVisibility(View.VISIBLE);
    }

    private void hideBadgeGuide() {
        mViewBadgeGuide.setVisibility(View.GONE);
        mViewBadgeShadowTop.setVisibility(View.GONE);
        mViewBadgeShadowBottom.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserTeenModeChange event) {
        checkTeenMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserTicketDotEvent event) {
        SPUtil.setBoolean(mContext, "shouldShowCenterTicketDot", true);
        if (civ_header_dot != null) {
            civ_header_dot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-empty stored teen-mode value means teen mode is on. The amount area is hidden, the
     * ViewStub is inflated on first use with its tabs wired to the shared listener, and the
     * activity marker shrinks to 0×0. When it is off, the amount area returns, the teen panel is
     * hidden and the marker gets a 30 dp square. The width checks make each resize happen only on
     * a real switch.
     */
    private void checkTeenMode() {
        String time = SPUtil.getString(mContext, "SP_OPEN_TEEN_MODE");
        //青少年模式已开启
        ViewGroup.LayoutParams layoutParams = mViewUnreadActivity.getLayoutParams();
        if (!TextUtils.isEmpty(time)) {
            lyt_amount.setVisibility(View.INVISIBLE);
            // After inflation the stub has no parent, so this block runs only once per activity.
            if (stub_teen_mode.getParent() != null) {
                stub_teen_mode.inflate();
                View stv_btn = findViewById(R.id.stv_btn);//切换按钮
                csl_teen_mode = findViewById(R.id.csl_teen_mode);//按钮区域
                mHomeTeenTabMessage = (HomeTabView) findViewById(R.id.home_teen_tab_message);//消息
                mHomeTeenTabHelper = findViewById(R.id.home_teen_tab_help);//帮助

                // An empty listener makes the panel clickable, so taps on it do not reach the
                // views underneath.
                csl_teen_mode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                stv_btn.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        UMStatisticsHelper.onEvent(mContext,"teenage");
                        UserTeenSetAct.start(mContext,5);
                    }
                });
                mHomeTeenTabMessage.setOnClickListener(mOnSingleClickListener);
                mHomeTeenTabHelper.setOnClickListener(mOnSingleClickListener);
            }
            //当活动区显示的时候
            if (layoutParams.width != 0) {
                layoutParams.height = 0;
                layoutParams.width = 0;
            }

            if (csl_teen_mode != null) {
                csl_teen_mode.setVisibility(View.VISIBLE);
            }
        } else {
            lyt_amount.setVisibility(View.VISIBLE);
            if (csl_teen_mode != null) {
                csl_teen_mode.setVisibility(View.GONE);
            }
            if (layoutParams.width == 0) {
                layoutParams.height = layoutParams.width = DensityUtils.dp2px(30);
            }
        }
    }

    /**
     * Counts replies from mainPageInfo and initUserInfo. On the second one it resets to 0 and
     * restarts the dialog queue with 2, if the startup flow is done, nothing is showing, the
     * update check is done and neither special dialog is open. The counter does not track which
     * call replied, so two user-info replies also reach 2.
     */
    private void checkRefreshHomeDialogUtils() {
        mUserInfoMainPageInfoLoadStatus++;
        if (mUserInfoMainPageInfoLoadStatus >= 2) {
            mUserInfoMainPageInfoLoadStatus = 0;
            boolean hasSpecialDialog = HomeShowDialogUtils.sDialogUserDailyRechargeGiftPackMulti != null || HomeShowDialogUtils.sDialogActivity != null;
            if (HomeDialogUtils.isShowDlgDone && !HomeDialogUtils.isCurrentShow() & HomeDialogUtils.hasCheckUpdateDlg && !hasSpecialDialog) {
                HomeDialogUtils.getInstance(mContext).startShowDlg(2);
            }
        }
    }

    /**
     * Acts only in special-recharge mode. The marker shows when user info has loaded and its
     * rechargeNormalFlag is 0; otherwise it is hidden, including before user info arrives. Both
     * fillBannerSuccess and initUserInfo call this, so whichever finishes last decides the marker.
     */
    private void checkBannerSpecialRechargeUnread() {
        if (mShowSpecialCharge) {
            if (HomeDialogUtils.sUserInfoEntity == null || HomeDialogUtils.sUserInfoEntity.data.rechargeNormalFlag != 0) {
                mViewUnreadCharge.setVisibility(View.GONE);
            } else {
                mViewUnreadCharge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Room of an active fun-playing session; 0 means none, and showDialog then starts the normal
     * queue.
     */
    private long funPlayingRoomId;

    /**
     * Asks the server whether a fun-playing session is active and stores its room id when status
     * is 1. An empty, failed or null reply, or a finishing activity, leaves the id at 0.
     */
    private void checkFunPlayingState() {
        UserServerAPI.funPlayingInfo(mContext, "", "", new BaseReturnSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String data) {
                if (!ActivityUtils.checkNoFinish(mContext) || StringUtil.isEmpty(data)) {
                    return;
                }
                CommonResponse response = CommonResponse.fromJson(data, FunPlayingInfoBean.class);
                if (response == null || !response.success) {
                    return;
                }
                FunPlayingInfoBean bean = (FunPlayingInfoBean) response.getData();
                if (bean == null) {
                    return;
                }
                if (bean.status == 1) {
                    funPlayingRoomId = bean.roomId;
                }
            }
        });
    }

    private void showFunPlayingEnterDlg() {
        // The dialog cannot be cancelled and has only a confirm button, which jumps to the stored
        // room with its id cast to int.
        new CommonDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.common_tip))
                .setMessage(mContext.getString(R.string.fun_playing_home_dlg_content))
                .setCancelAble(false)
                .setPositiveButton(mContext.getString(R.string.fun_playing_home_dlg_pos), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommUtils.jumpToRoom(((BaseActivity) mContext), 5, (int) funPlayingRoomId, true, null);
                    }
                }).create().show();
    }

    /**
     * Exposes the latest coin data, which stays null until the first reply.
     */
    public CollectionCoinBean getCollectionCoinBean() {
        return mCollectionCoinBean;
    }
}
