package caltetra.com.coinparty.modular.grabdoll.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.bean.task.TaskProgressBean;
import caltetra.com.coinparty.bean.task.TaskTypeBean;
import caltetra.com.coinparty.bean.task.TaskWrapBean;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.RecyclerViewUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.DecorationAvatarImageView;
import caltetra.com.coinparty.common.widget.anim.BreatheInterpolator;
import caltetra.com.coinparty.common.widget.progress.PushRoomTaskProgressView;
import caltetra.com.coinparty.common.widget.recyclerview.FlyOutAnimator;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.textview.HorMarqueeTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.WebActivity;
import caltetra.com.coinparty.main.task.TaskCenterPresenter;
import caltetra.com.coinparty.main.task.center.TaskCenterContract;
import caltetra.com.coinparty.modular.grabdoll.api.GrabDollApi;
import caltetra.com.coinparty.modular.grabdoll.bean.DialogSceneBean;
import caltetra.com.coinparty.modular.grabdoll.bean.GrabTaskProgressBean;
import caltetra.com.coinparty.modular.grabdoll.bean.PushCoinLinkInfo;
import caltetra.com.coinparty.modular.grabdoll.bean.PushCoinMsgBean;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomHumensAndPortraitEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomNotifyEntity;
import caltetra.com.coinparty.modular.grabdoll.task.GrabTaskAdapter;
import caltetra.com.coinparty.modular.grabdoll.task.PushTaskAdapter;
import caltetra.com.coinparty.modular.grabdoll.ui.GrabDollDetailActivity;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.DollDialogUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.PushCoinDlgUtils;
import caltetra.com.coinparty.modular.mpush.coreoption.CoreOptionUtil;
import caltetra.com.coinparty.modular.mpush.coreoption.PushCoinOptionEnum;
import caltetra.com.coinparty.modular.recharge.RechargeDlgUtils;
import caltetra.com.coinparty.modular.recharge.bean.PayParamsBean;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the presenter's task-center view so claim results come back into
 * userGetTaskRewardSuccess; the list-loading callbacks are left empty because task lists arrive
 * through refreshTask instead.
 */
public class GrabCommHeaderLayout extends FrameLayout implements TaskCenterContract.TaskCenterView {
    private static final String TAG = "GrabCommHeaderLayout";
    public static final int COUNT_HEADER_ONLINE_MAX = 4;
    /**
     * The constructor casts the context to this activity type, so inflating the layout inside any
     * other context throws ClassCastException.
     */
    private GrabDollDetailActivity mContext;
    /**
     * Holds the last charter dialog opened from the card counter so hideCharterDlg can close it
     * when the card list changes or the game ends.
     */
    private Dialog charterDlg;
    /**
     * Linked-room entries shown in the online strip; set by initPushOnlineHeader and re-sorted in
     * place by dealLinkMessage so entries with a portrait come first. A size of exactly four also
     * shortens the player name in setPlayingUserInfo.
     */
    private List<PushCoinLinkInfo> linkInfoList;
    /**
     * Created and attached in initView before any click can reach it, and detached in onDestroy.
     */
    private TaskCenterPresenter mTaskCenterPresenter;
    /***************************公共***************************************/
    private View iv_close, rl_header;
    private TextView tv_count_down_tip;

    /***************************公共用户相关***************************************/
    private View ll_round_people;
    private DecorationAvatarImageView civ_user_header;
    private View civ_user_header_holder;
    private TextView tv_name;
    private ImageView iv_user_level;
    private TextView tv_play_state;
    private CommonShapeTextView stv_net_state;


    /****************************倒计时  和 勇敢牛牛footer**non*************************/
    private View fl_play_time;
    private ProgressBar progress_time;
    private TextView tv_time;

    /**
     * The outer notice frame receives clicks, the content frame has its gravity flipped by
     * set_fl_push_deplaneVisible, and the arrow shows only when the notice has a usable link.
     */
    private View fl_room_notice, fl_room_notice_content, mImgRoomNoticeGo;
    private HorMarqueeTextView mtv_notice;

    /***************************游戏露出 勇敢牛牛***************************************/
    private View lyt_coin_notice;
    /**
     * Target position for flying coins and the score label while the local user is the player;
     * watchers use lyt_coin_notice instead.
     */
    private View mViewIntegralHead;

    private LinearLayout ll_push_online_header;//勇敢牛牛露出用户头像
    private View stv_push_online_title;
    /**
     * Inflated at most once by initPushOnlineHeader; ll_push_online_header stays null until that
     * happens.
     */
    private ViewStub stub_push_online;//勇敢牛牛露出用户头像 顶部

    private TextView tv_charter_num;
    private View iv_boss_charter_header;

    /***************************推币机属性***************************************/
    private TextView stv_push_deplane;//推币机退币
    private View fl_push_deplane;//推币机退币
    private TextView tv_push_integral;
    private TextView tv_look_user;// 当前在看的用户数量
    private ImageView civ_user1, civ_user2, civ_user3;// 当前在看的用户的头像

    /***************************推币机推币流星任务***************************************/
    private View mViewPushTaskContent;
    /**
     * Two views show the same progress: the first is the mini bar visible while the panel is slid
     * out, the second sits inside the panel.
     */
    private PushRoomTaskProgressView mTaskProgressView, mTaskProgressViewContent;
    private RecyclerView mRcvPushTask;
    /**
     * Visibility of this icon is the test used throughout for whether a pusher task is currently
     * active.
     */
    public ImageView mImgPushTask;
    private View mImgTaskStart;
    private TextView mTxtTaskReward;
    private TextView mTxtTaskName;
    private ImageView mImgCoinIntegral;
    /**
     * Visible while the early-claim offer or the claim state is up; its tag caches the multiCount
     * flag read by checkMultiCount.
     */
    private ImageView mImgTaskGetInAdvanceGuide;
    public ImageView mImgTaskGet;
    public ImageView mImgPushTaskFoldState;
    private ImageView mImgTaskGetFlag;

    /**
     * Width of the active task panel, re-measured before every slide; zero until the first slide,
     * which is when the panel gets parked off-screen.
     */
    private int mViewPushTaskWidth;
    /**
     * Container of the expanded extra-task list; its visibility is the "list expanded" state
     * checked by many task methods.
     */
    private View mViewPushTaskOther;

    public static final String SP_PUSH_ROOM_TASK_ID = "SP_PUSH_ROOM_TASK_ID";
    /**
     * Preference key prefix; an underscore and the user id are appended, and the stored value is
     * the id of the new-user task whose start animation has already played for that user.
     */
    public static final String SP_PUSH_ROOM_TASK_NEW_USER_ID = "SP_PUSH_ROOM_TASK_NEW_USER_ID";
    /**
     * True while the task-start badge animation runs; showTaskDone and
     * checkShowTaskGetInAdvanceGuide return early so the claim button and guide do not appear
     * mid-flight.
     */
    private boolean mInTaskStartAnim;
    /**
     * Latest task list for either room type, with status-2 progress stages already stripped by
     * refreshTask; null until the first response arrives.
     */
    private TaskWrapBean mRoomPushTaskEntity;
    private PushTaskAdapter mPushTaskAdapter;

    /**
     * Slide-out and slide-in animators, created lazily for the panel active on first use and then
     * reused; each one cancels the other before starting, and isTaskAnimRunning checks both.
     */
    private ObjectAnimator mAnimationTaskHide, mAnimationPushTaskShow;
    /**
     * Auto-hide timer for the task panel. Whichever of checkInitSmallTaskHandler (pusher) or
     * showGrabTaskAndCheckDone (grab) runs first creates the runnable, and that runnable is kept
     * for the life of the layout.
     */
    private Handler mHandlerSmallTask;
    private Runnable mRunnableSmallTask;

    /***************************抓娃娃随机模式任务***************************************/
    private boolean mFirstShowGrabTask = true;
    private View mLytGrabTaskContent;
    private TextView mTvGrabCountDown;
    /**
     * mIvGrabTask's visibility is the "grab task active" test, and mViewGrabTaskGetPoint being
     * visible marks the grab early-claim offer.
     */
    private View mIvRandom, mIvGrabTask, mViewGrabTaskGet, mViewGrabTaskGetPoint;
    private PushRoomTaskProgressView mGrabTaskProgress;
    private TextView mTvGrabTaskName;
    private RecyclerView mRcvGrab;
    private GrabTaskAdapter mGrabTaskAdapter;

    /**
     * Time in ms for a slide across the full panel width; hideTaskContent and showTaskContent
     * scale it down for partial distances.
     */
    private static final int DURATION_PUSH_TASK_DAILY = 600;
    private static final int DURATION_PUSH_TASK_NEW_USER = 600;
    /**
     * Auto-hide delays in ms; both pusher values are 4000, so new-user and daily tasks wait the
     * same, while grab mode waits 60000.
     */
    private static final int DURATION_SMALL_PUSH_TASK = 4000;
    private static final int DURATION_SMALL_PUSH_TASK_NORMAL = 4000;
    private static final int DURATION_GRAB = 60000;

    /*************************** 好玩退币***************************************/
    private int curScore = 0;
    /**
     * Together with curScore this is shown as "+sum" in tv_push_integral; curScore alone is also
     * the baseline balanceAnim subtracts to print the gain.
     */
    private int curPoolScore = 0;
    /**
     * Reused buffer filled by getLocationOnScreen with the score target's screen position before
     * each coin or score animation.
     */
    private int[] mIntegralPos = new int[2];
    /**
     * True during the staggered collapse of the expanded task list; list refreshes and adapter
     * updates are skipped while it is set.
     */
    private boolean mInPushTaskFoldAnim;
    private static final int TASK_ADVANCE_SHOW_DURATION = 30 * 60 * 1000;

    /****************************领取奖励***************************/
    private int mLocalPushCount;

    /**
     * Server date string from the first viewer poll in a pusher room; a later poll with a
     * different value makes getRoomHumens reload tasks with the local push count reset.
     */
    private String mDateStr;

    /**
     * Only the attribute-set constructor exists, so the layout is built by XML inflation.
     */
    public GrabCommHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = (GrabDollDetailActivity) context;
        initView();
    }

    /**
     * Order matters here: the presenter and CompositeSubscription must exist before any request,
     * and the XML must be inflated before the findViewById calls. The view is left GONE until
     * videoComplete.
     */
    private void initView() {
        mTaskCenterPresenter = new TaskCenterPresenter();
        mTaskCenterPresenter.attachView(this);
        mCompositeSubscription = new CompositeSubscription();
        LayoutInflater.from(mContext).inflate(R.layout.view_grab_common_layout, this);
        iv_close = findViewById(R.id.iv_close);
        rl_header = findViewById(R.id.rl_header);

        ll_round_people = findViewById(R.id.ll_round_people);
        civ_user_header = findViewById(R.id.civ_user_header);
        civ_user_header_holder = findViewById(R.id.civ_user_header_holder);
        tv_name = findViewById(R.id.tv_name);//用户title
        iv_user_level = findViewById(R.id.iv_user_level);
        tv_play_state = findViewById(R.id.tv_play_state);
        stv_net_state = findViewById(R.id.stv_net_state);

        civ_user1 = findViewById(R.id.civ_user1);
        civ_user2 = findViewById(R.id.civ_user2);
        civ_user3 = findViewById(R.id.civ_user3);
        tv_look_user = findViewById(R.id.tv_look_user);

        fl_play_time = findViewById(R.id.fl_play_time);
        progress_time = findViewById(R.id.progress_time);
        tv_time = findViewById(R.id.tv_time);
        tv_count_down_tip = findViewById(R.id.tv_count_down_tip);

        lyt_coin_notice = findViewById(R.id.lyt_coin_notice);
        stub_push_online = findViewById(R.id.stub_push_online);
        stv_push_online_title = findViewById(R.id.stv_push_online_title);
        fl_push_deplane = findViewById(R.id.fl_push_deplane);
        stv_push_deplane = findViewById(R.id.stv_push_deplane);
        tv_push_integral = findViewById(R.id.tv_push_integral);

        fl_room_notice = findViewById(R.id.fl_room_notice);
        fl_room_notice_content = findViewById(R.id.fl_room_notice_content);
        mImgRoomNoticeGo = findViewById(R.id.img_room_notice_go);
        mtv_notice = findViewById(R.id.mtv_notice);

        mViewIntegralHead = findViewById(R.id.img_integral_head);
        iv_boss_charter_header = findViewById(R.id.iv_boss_charter_header);
        tv_charter_num = findViewById(R.id.tv_charter_num);
        FontsUtils.setTextViewTypefaceBold(tv_charter_num);

        mViewPushTaskContent = findViewById(R.id.lyt_push_task_content);
        mImgPushTask = findViewById(R.id.img_pus_task);

        mTaskProgressView = findViewById(R.id.push_task_progress);
        mTaskProgressViewContent = findViewById(R.id.push_task_progress_content);

        mImgTaskStart = findViewById(R.id.img_task_start);
        mTxtTaskReward = findViewById(R.id.txt_task_reward);
        mTxtTaskName = findViewById(R.id.txt_task_name);
        mImgCoinIntegral = findViewById(R.id.img_coin_integral);
        mImgTaskGet = findViewById(R.id.img_task_get);
        mImgTaskGetInAdvanceGuide = findViewById(R.id.img_task_get_in_advance_guide);
        mImgTaskGetFlag = findViewById(R.id.img_task_get_flag);
        mImgPushTaskFoldState = findViewById(R.id.img_push_task_fold_state);

        mRcvPushTask = findViewById(R.id.rcv_push_task);
        mViewPushTaskOther = findViewById(R.id.fyt_push_task_other);
        // The extra-task list gets a vertical manager and a fly-out item animator now, but the
        // adapter is only attached when the list is expanded.
        mRcvPushTask.setLayoutManager(new LinearLayoutManager(mContext));
        mPushTaskAdapter = new PushTaskAdapter();
        mRcvPushTask.setItemAnimator(new FlyOutAnimator());
        FontsUtils.setTextViewTypefaceBold(mTxtTaskReward);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_time, 0);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_count_down_tip, 0);
        FontsUtils.getInstance(mContext).setTextViewTypeface(tv_push_integral, 0);

        /*******************随机模式****************/
        mIvGrabTask = findViewById(R.id.img_grab_task);
        mIvRandom = findViewById(R.id.img_random);
        mViewGrabTaskGet = findViewById(R.id.img_grab_task_get);
        mViewGrabTaskGetPoint = findViewById(R.id.img_grab_task_get_in_advance_guide);
        mLytGrabTaskContent = findViewById(R.id.lyt_grab_task_content);
        mTvGrabCountDown = findViewById(R.id.tv_grab_task_count_down);
        mTvGrabTaskName = findViewById(R.id.txt_grab_task_name);
        mGrabTaskProgress = findViewById(R.id.grab_task_progress);
        mRcvGrab = findViewById(R.id.rv_grab_task);
        initListener();
        setVisibility(GONE);

        // The cached screen width is used by addCoinAnim to start each coin near the horizontal
        // centre.
        screenW = SystemUtil.getScreenWidth(mContext);
        screenH = SystemUtil.getScreenHeight(mContext);
    }

    /**
     * All task and header buttons share the single debounced listener below, which dispatches by
     * view id.
     */
    private void initListener() {
        iv_close.setOnClickListener(singleClickListener);
        stv_push_deplane.setOnClickListener(singleClickListener);
        mViewPushTaskContent.setOnClickListener(singleClickListener);
        mImgPushTask.setOnClickListener(singleClickListener);
        mTaskProgressView.setOnClickListener(singleClickListener);
        mImgPushTaskFoldState.setOnClickListener(singleClickListener);

        mLytGrabTaskContent.setOnClickListener(singleClickListener);
        mViewGrabTaskGetPoint.setOnClickListener(singleClickListener);
        mViewGrabTaskGet.setOnClickListener(singleClickListener);
        mIvGrabTask.setOnClickListener(singleClickListener);

        // Every scroll of the expanded list tells the adapter the direction (negative dy means
        // upward) and restarts the 5 s collapse timer. The timer's Handler is created by the
        // fold-arrow click before the list is first attached.
        mRcvPushTask.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean scrollingUp = dy < 0;
                mPushTaskAdapter.setScrollingUp(scrollingUp);
                resetHideOtherPushTask();
            }
        });

        // Rows in the expanded list claim their reward only when the row's complete-task stage has
        // status 1; a position of -1 or past the end is ignored.
        mPushTaskAdapter.setBaseOnItemClickListener(position -> {
            if (position == -1 || position >= mPushTaskAdapter.getItemCount())
                return;
            TaskTypeBean taskTypeBean = mPushTaskAdapter.getItem(position);
            if (taskTypeBean != null && taskTypeBean.getCompleteTask().status == 1) {
                mTaskCenterPresenter.userGetTaskReward(position, taskTypeBean);
            }
        });
    }

    /**
     * Grab-mode tap on the task icon, panel or a progress cell. With the early-claim dot up the
     * recharge flow is tried first; then a claimable task is claimed. If nothing was claimed, a
     * visible panel outside the early-claim path slides out, otherwise it slides in and the
     * auto-hide timer restarts. Animation state is checked again after the early-claim call.
     */
    private void onClickGrabTask() {
        if (mIvGrabTask.getVisibility() == VISIBLE) {
            if (isTaskAnimRunning())
                return;
            boolean advance = false;
            if (mViewGrabTaskGetPoint.getVisibility() == VISIBLE) {
                checkShowPushTaskGetInAdvanceDialog();
                advance = true;
            }
            if (isTaskAnimRunning()) {
                return;
            }
            if (!checkGetCoin()) {
                if (mLytGrabTaskContent.getVisibility() == VISIBLE && !advance) {
                    hideAllTask();
                } else {
                    resetSmallTaskFloatingPopTask();
                }
            }
        }
    }

    /**
     * For the pusher an expanded list is collapsed first, and the panel is then hidden by
     * hideOtherPushTask's cleanup; without the list the panel hides at once. Grab mode applies its
     * own guards.
     */
    private void hideAllTask() {
        if (isCoinPusher()) {
            if (mViewPushTaskOther.getVisibility() == VISIBLE) {
                hideOtherPushTask(true);
            } else {
                checkHidePushTaskContent(true);
            }
        } else {
            checkHideGrabTaskContent();
        }
    }

    /**
     * Used as a tap debounce: while either slide runs, task clicks are ignored so a second slide
     * does not start from the middle of the first.
     */
    private boolean isTaskAnimRunning() {
        return (mAnimationTaskHide != null && mAnimationTaskHide.isRunning())
                || (mAnimationPushTaskShow != null && mAnimationPushTaskShow.isRunning());
    }

    private OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.iv_close) {
                // Leaving the room is handed to the activity.
                mContext.goBack(true);
            } else if (viewId == R.id.stv_push_deplane) {
                // In fun-play mode the button exchanges score once checkFunPlayingBtn reports
                // enough; otherwise it opens the leave-machine confirmation.
                if (checkFunPlayingBtn()) {
                    onFunPlayingEx();
                    UMStatisticsHelper.onEvent(mContext, "dozer_allplay_exchange");
                } else {
                    BuriedPointUtils.dozer_quit();
                    deplane();
                }
            } else if (viewId == R.id.lyt_push_task_content || viewId == R.id.img_pus_task || viewId == R.id.push_task_progress) {
                // Tap on the task icon, panel or mini bar: a claimable stage is claimed first,
                // else a visible guide dot opens the early-claim flow. Only when neither happened
                // and the panel is visible does it slide out; otherwise it slides in and the
                // auto-hide timer restarts.
                if (mImgPushTask.getVisibility() == VISIBLE) {
                    if (isTaskAnimRunning()) {
                        return;
                    }
                    boolean checkAdvance = checkGetCoin();
                    if (!checkAdvance) {
                        if (mImgTaskGetInAdvanceGuide.getVisibility() == VISIBLE) {
                            checkShowPushTaskGetInAdvanceDialog();
                            checkAdvance = true;
                        }
                    }
                    if (isTaskAnimRunning()) {
                        return;
                    }
                    if (mViewPushTaskContent.getVisibility() == VISIBLE && !checkAdvance) {
                        hideAllTask();
                    } else {
                        resetSmallTaskFloatingPopTask();
                    }
                }
            } else if (viewId == R.id.img_task_get) {
                // The claim button restarts the auto-hide timer and logs whether the shown task is
                // new-user or daily. With the guide dot visible it tries the early-claim dialog;
                // otherwise it claims a finished stage and only falls back to the dialog check
                // when nothing was claimable.
                if (isTaskAnimRunning()) {
                    return;
                }
                resetSmallTaskFloatingPopTask();
                TaskTypeBean firstTaskModel = getFirstTaskModel(mRoomPushTaskEntity);
                if (firstTaskModel != null && firstTaskModel.newUserTask) {
                    BuriedPointUtils.dozer_beginner_task();
                } else {
                    BuriedPointUtils.dozer_everyday_task();
                }
                if (mImgTaskGetInAdvanceGuide.getVisibility() == VISIBLE) {
                    checkShowPushTaskGetInAdvanceDialog();
                } else {
                    if (checkGetCoin()) {
                        return;
                    } else {
                        checkShowPushTaskGetInAdvanceDialog();
                    }
                }
            } else if (viewId == R.id.img_task_get_in_advance_guide) {
                // The guide dot claims a finished stage if possible, otherwise it tries the
                // early-claim dialog.
                if (isTaskAnimRunning()) {
                    return;
                }
                resetSmallTaskFloatingPopTask();
                if (!checkGetCoin()) {
                    checkShowPushTaskGetInAdvanceDialog();
                }
            } else if (viewId == R.id.img_push_task_fold_state) {
                // Expands the extra daily-task list. It is skipped when already expanded or when a
                // new-user task exists. The collapse Handler is built on first use, a fresh layout
                // manager starts the list from the top, and the panel is redrawn before the
                // adapter is attached. Once the list has rows the panel's own auto-hide is
                // cancelled so only the 5 s collapse timer runs.
                if (isTaskAnimRunning()) {
                    return;
                }
                mImgPushTaskFoldState.setVisibility(GONE);
                resetSmallTaskFloatingPopTask();
                if (mViewPushTaskOther.getVisibility() != VISIBLE && !isNewUserTask()) {
                    if (mHandlerHideOtherTask == null) {
                        mHandlerHideOtherTask = new Handler();
                        mRunnableHideOtherTask = new Runnable() {
                            @Override
                            public void run() {
                                hideAllTask();
                            }
                        };
                    }
                    resetHideOtherPushTask();
                    mRcvPushTask.setLayoutManager(new LinearLayoutManager(mContext));
                    mViewPushTaskOther.setVisibility(VISIBLE);
                    TaskTypeBean firstTaskModel = getFirstTaskModel(mRoomPushTaskEntity);
                    if (firstTaskModel != null) {
                        showPushTaskAndCheckDone(firstTaskModel, false);
                    }
                    setPushTaskList(true);
                    mRcvPushTask.setAdapter(mPushTaskAdapter);
                    if (mPushTaskAdapter.getItemCount() > 0) {
                        mHandlerSmallTask.removeCallbacks(mRunnableSmallTask);
                    }
                }
            } else if (viewId == R.id.img_grab_task_get || viewId == R.id.img_grab_task_get_in_advance_guide) {
                // Both grab claim views only try the early-claim dialog; claiming a finished grab
                // stage goes through onClickGrabTask.
                checkShowPushTaskGetInAdvanceDialog();
            } else if (viewId == R.id.lyt_grab_task_content || viewId == R.id.img_grab_task || viewId == R.id.grab_task_progress) {
                // Grab panel, icon and progress bar share one tap handler.
                onClickGrabTask();
            }
        }
    };


    /**
     * Collapse timer for the expanded list: posted for 5 s by resetHideOtherPushTask and removed
     * by hideOtherPushTask and onDestroy.
     */
    private Handler mHandlerHideOtherTask;
    private Runnable mRunnableHideOtherTask;

    private int screenW;
    private int screenH;

    /**
     * 当所有数据加载完成后调用显示房间数据
     */
    public void videoComplete() {
        setVisibility(VISIBLE);
        // Full-screen crane rooms only hide the close icon; every other room pushes the header,
        // close icon and countdown tip below the status bar using the activity's statusH plus
        // fixed dp offsets.
        if (!isCoinPusher() && mContext.isWholeScreen) {
            iv_close.setVisibility(GONE);
        } else {
            ((MarginLayoutParams) rl_header.getLayoutParams()).topMargin = mContext.statusH + DensityUtils.dp2px(15);
            ((MarginLayoutParams) iv_close.getLayoutParams()).topMargin = mContext.statusH + DensityUtils.dp2px(19);
            ((MarginLayoutParams) tv_count_down_tip.getLayoutParams()).topMargin = mContext.statusH + DensityUtils.dp2px(113);
            if (mContext.roomLevel == 2 && isCoinPusher()) {
                stv_push_deplane.setBackgroundResource(R.drawable.push_deplane_mid_bg);
            }
        }
        // The first task request after the room loads goes out without the early-claim flag.
        refreshTask(false);
    }

    /**
     * Grab progress shows the server counts only; no local count is added here.
     */
    private void setGrabTaskProgress(TaskTypeBean taskTypeBean) {
        int finishNum = taskTypeBean.getCurrentShowTask().finishNum;
        int progressNum = taskTypeBean.getCurrentShowTask().progressNum;
        mGrabTaskProgress.setValue(finishNum, progressNum, true);
    }

    /**
     * Counting tasks add mLocalPushCount (coins pushed since the last server refresh) to the
     * server's finishNum so the bar moves on every push; win-reward tasks use server counts only.
     * Example: finishNum 7, local count 2, progressNum 10 shows 9 of 10. Win-reward tasks call the
     * mini bar overload that also receives the task type.
     */
    private void setPushTaskProgress(TaskTypeBean taskTypeBean) {
        TaskProgressBean currentShowTask = taskTypeBean.getCurrentShowTask();
        int finishNum = currentShowTask.finishNum;
        if (!taskTypeBean.isWinReward()) {
            finishNum += mLocalPushCount;
        }
        int progressNum = currentShowTask.progressNum;
        if (taskTypeBean.isWinReward()) {
            mTaskProgressView.setValue(String.valueOf(taskTypeBean.taskType), finishNum, progressNum);
            mTaskProgressViewContent.setValue(finishNum, progressNum, false);
        } else {
            mTaskProgressView.setValue(finishNum, progressNum, true);
            mTaskProgressViewContent.setValue(finishNum, progressNum, false);
        }
    }

    /**
     * Shorthand for redraws outside a fresh server response: content may slide in, no recharge
     * dialog, single-push coin check.
     */
    private void showPushTaskAndCheckDone(TaskTypeBean taskTypeBean, boolean showDialog) {
        showPushTaskAndCheckDone(taskTypeBean, showDialog, true, false, false);
    }

    /**
     * Draws the task, then switches to the claim state when the current stage is claimable (status
     * 1).
     */
    private void showPushTaskAndCheckDone(TaskTypeBean taskTypeBean, boolean showDialog, boolean showContent, boolean autoRecharge, boolean multiCount) {
        showPushTask(taskTypeBean, showDialog, showContent, autoRecharge, multiCount);
        if (taskTypeBean.getCurrentShowTask().status == 1) {
            showTaskDone();
        }
    }

    /**
     * Grab early-claim test: icon shown, dot not already up, coins short, bar below full, no
     * recharge this session or ever, task unexpired, and a recharge config on the stage. The user
     * must also be playing, or the caller passes autoPush, or the stored flag shows the guide was
     * offered before. inTaskCountDown returns false for a missing first task, which keeps the last
     * check from reading null. A true result stores that flag, so later the guide can appear while
     * only watching.
     */
    private boolean shouldShowGrabTaskGetInAdvanceGuide(boolean autoPush) {
        if (mIvGrabTask.getVisibility() == VISIBLE && mViewGrabTaskGetPoint.getVisibility() == GONE
                && noEnoughCoinToPush() && mGrabTaskProgress.getProgress() < 1
                && !mContext.isRechargeSuccess && inTaskCountDown()
                && (GrabDollDetailActivity.isSelfGaming || autoPush || SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_CRANE_MACHINE_SHOW_ADVANCE_DIALOG"), false))
                && UserUtils.noRecharge(mContext) && getFirstTaskModel(mRoomPushTaskEntity).getCurrentShowTask().configId > 0) {
            SPUtil.setBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_CRANE_MACHINE_SHOW_ADVANCE_DIALOG"), true);
            return true;
        }
        return false;
    }

    /**
     * Coin sufficiency always comes from the activity; this layout keeps no balance of its own.
     */
    private boolean noEnoughCoinToPush() {
        return noEnoughCoinToPush(false);
    }

    private boolean noEnoughCoinToPush(boolean multiCount) {
        return mContext.noEnoughCoinToPush(multiCount);
    }

    /**
     * Reads the flag cached on the guide dot's tag by shouldShowPushTaskGetInAdvanceGuide; a
     * missing tag counts as false. The tag is cleared only once coins become sufficient.
     */
    public boolean checkMultiCount() {
        return mImgTaskGetInAdvanceGuide.getTag() != null && (boolean) mImgTaskGetInAdvanceGuide.getTag();
    }

    /**
     * Ignores its argument and checks the stored first task: true only when that task exists and
     * its current stage is unfinished (status 0).
     */
    private boolean shouldShowGetInAdvanceGuide(TaskTypeBean firstTaskModel) {
        return mRoomPushTaskEntity != null && getFirstTaskModel(mRoomPushTaskEntity) != null
                && getFirstTaskModel(mRoomPushTaskEntity).getCurrentShowTask().status == 0;
    }

    /**
     * The fold arrow and the mini bar share one spot; showing the arrow hides the bar, while
     * hiding the arrow leaves the bar as it is.
     */
    private void setPusTaskFoldStateVisible(boolean visible) {
        mImgPushTaskFoldState.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            mTaskProgressView.setVisibility(GONE);
        }
    }

    /**
     * Clears the claim and guide markers, fills progress, name, reward and icon, then decides
     * whether to slide in. When the caller asks for no content and no guide is due it returns
     * before touching the auto-hide timer.
     */
    private void showPushTask(TaskTypeBean taskTypeBean, boolean showDialog, boolean showContent, boolean autoRecharge, boolean multiCount) {
        mImgPushTask.setVisibility(VISIBLE);
        mImgTaskGetInAdvanceGuide.setVisibility(GONE);

        mImgTaskGet.setVisibility(GONE);
        mImgTaskGetFlag.setVisibility(GONE);

        if (mViewPushTaskContent.getVisibility() != VISIBLE) {
            mTaskProgressView.setVisibility(VISIBLE);
        }
        setPushTaskProgress(taskTypeBean);
        mTxtTaskName.setText(taskTypeBean.taskDesc);
        if (isNewUserTask()) {
            mImgPushTask.setImageResource(R.drawable.push_task_new_user);
        } else {
            mImgPushTask.setImageResource(R.drawable.push_task_normal);
            if (mViewPushTaskContent.getVisibility() == VISIBLE && mViewPushTaskOther.getVisibility() != VISIBLE) {
                setPusTaskFoldStateVisible(shouldSowFoldState());
            }
        }
        TaskProgressBean currentShowTask = taskTypeBean.getCurrentShowTask();
        // The reward shows coins when coin is non-zero and integration points otherwise; e.g. coin
        // 0 and integrate 50 shows 50 with the points icon.
        mTxtTaskReward.setText(CoinUtils.getMaxShowCoinStr(String.valueOf(currentShowTask.coin == 0 ? currentShowTask.integrate : currentShowTask.coin)));
        mImgCoinIntegral.setImageResource(currentShowTask.coin != 0 ? R.drawable.coin_amount : R.drawable.integral);
        // The guide needs an unfinished stage and the full coin and recharge test; that test also
        // caches multiCount on the guide tag as a side effect.
        boolean showGetInAdvanceGuide = shouldShowGetInAdvanceGuide(taskTypeBean)
                && shouldShowPushTaskGetInAdvanceGuide(multiCount);
        if (!showContent && !showGetInAdvanceGuide) {
            return;
        }

        checkInitSmallTaskHandler();

        // 未完成的中奖任务且不是主动展示时，保持当前展示状态
        boolean windReward = !showDialog && taskTypeBean.isWinReward() && currentShowTask.status == 0;
        // Precedence groups this as (not a held win-reward AND status 0 AND (playing OR
        // showDialog)) OR guide due, so a due guide slides the panel in regardless of the other
        // flags.
        if (!windReward && currentShowTask.status == 0 && (GrabDollDetailActivity.isSelfGaming || showDialog) || showGetInAdvanceGuide) {
            showTaskContent();
            // The guide is rechecked only when some daily win-reward stage is claimable or the
            // guide is due; the recharge dialog opens only when autoRecharge is also set and the
            // guide check passes.
            if (hadCompletedRewardTask() || showGetInAdvanceGuide) {
                if (showGetInAdvanceGuide) {
                    if (checkShowTaskGetInAdvanceGuide(GrabDollDetailActivity.isSelfGaming, multiCount) && autoRecharge) {
                        // 任务提醒充值弹框
                        showTaskGetInAdvanceDialog();
                    }
                } else {
                    checkHideTaskGetInAdvanceGuide();
                }
            }
        }
        // The hide timer is restarted without forcing a slide-in, so it counts down from the
        // current state.
        if (!windReward) {
            resetSmallTaskFloatingPopTask(false);
        }
    }

    /**
     * Creates the pusher auto-hide runnable once; if grab setup created it first, that grab
     * runnable stays.
     */
    private void checkInitSmallTaskHandler() {
        if (mHandlerSmallTask == null) {
            mHandlerSmallTask = new Handler();
            mRunnableSmallTask = new Runnable() {
                @Override
                public void run() {
                    checkHidePushTaskContent(false);
                }
            };
        }
    }

    /**
     * Scans daily tasks for a win-reward whose shown stage is claimable; false for missing or
     * empty data.
     */
    private boolean hadCompletedRewardTask() {
        if (mRoomPushTaskEntity != null && !ListUtils.isEmpty(mRoomPushTaskEntity.taskModelList)) {
            for (TaskTypeBean taskTypeBean : mRoomPushTaskEntity.getDailyTask()) {
                if (taskTypeBean.isWinReward() && taskTypeBean.getCurrentShowTask().status == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Slides the grab panel out only when it is visible, task data exists, the first stage is
     * unfinished, the claim view is hidden and no slide is running.
     */
    private void checkHideGrabTaskContent() {
        TaskTypeBean firstTaskModel = getFirstTaskModel(mRoomPushTaskEntity);
        if (mLytGrabTaskContent.getVisibility() == VISIBLE && mRoomPushTaskEntity != null &&
                mTaskProgressView.getProgress() < 1 && firstTaskModel != null && firstTaskModel.getCurrentShowTask().status == 0
                && mViewGrabTaskGet.getVisibility() != VISIBLE
                && !isTaskAnimRunning()) {
            hideTaskContent();
        }
    }

    /**
     * Slides the pusher panel out only for an unfinished stage with no claim button showing.
     * Without immediately it also needs the list collapsed and no slide running; immediately skips
     * those two, which the hide-all and collapse paths rely on.
     */
    private void checkHidePushTaskContent(boolean immediately) {
        TaskTypeBean firstTaskModel = getFirstTaskModel(mRoomPushTaskEntity);
        if (mViewPushTaskContent.getVisibility() == VISIBLE && mRoomPushTaskEntity != null &&
                mTaskProgressView.getProgress() < 1 && firstTaskModel != null && firstTaskModel.getCurrentShowTask().status == 0
                && mImgTaskGet.getVisibility() != VISIBLE
                && ((mViewPushTaskOther.getVisibility() != VISIBLE && !isTaskAnimRunning()) || immediately)) {
            hideTaskContent();
        }
    }

    /**
     * Cancels a running slide-in and animates translationX from its current value to the panel
     * width, with duration scaled by the distance left. Example: width 300 px, translationX 0,
     * daily task: (300 - 0) / 300 * 600 = 600 ms; from 150 it takes 300 ms. A panel already at the
     * width is just set GONE.
     */
    private void hideTaskContent() {
        checkInitPushTaskWidth();
        if (mAnimationPushTaskShow != null) {
            mAnimationPushTaskShow.cancel();
        }
        View content;
        if (isCoinPusher()) {
            content = mViewPushTaskContent;
        } else {
            content = mLytGrabTaskContent;
        }
        // Built once and bound to the panel chosen on first use; later calls only change its
        // values and duration. Its end listener also fires when the slide is cancelled, so an
        // interrupting slide-in briefly sets the panel GONE before its own start listener shows it
        // again.
        if (mAnimationTaskHide == null) {
            mAnimationTaskHide = ObjectAnimator.ofFloat(content, View.TRANSLATION_X,
                    content.getTranslationX(), -mViewPushTaskWidth);
            mAnimationTaskHide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    content.setVisibility(GONE);
                    if (isCoinPusher()) {
                        mImgPushTaskFoldState.setVisibility(GONE);
                        mTaskProgressView.setVisibility(VISIBLE);
                    } else {
                        mGrabTaskProgress.setVisibility(VISIBLE);
                    }
                }
            });
            mAnimationTaskHide.setDuration(getPushTaskShowDuration());
        }
        if (mAnimationTaskHide.isRunning()) {
            return;
        }

        float translationX = content.getTranslationX();
        if (translationX == mViewPushTaskWidth) {
            content.setVisibility(GONE);
            return;
        }
        mAnimationTaskHide.setFloatValues(translationX, mViewPushTaskWidth);
        mAnimationTaskHide.setDuration((long) ((mViewPushTaskWidth - Math.abs(translationX)) / mViewPushTaskWidth * getPushTaskShowDuration()));
        mAnimationTaskHide.start();
    }

    /**
     * Both branches yield 600 ms.
     */
    private long getPushTaskShowDuration() {
        return mRoomPushTaskEntity != null && isNewUserTask() ?
                DURATION_PUSH_TASK_NEW_USER : DURATION_PUSH_TASK_DAILY;
    }

    /**
     * True when any task has taskShowType 0, the same marker getFirstTaskModel uses to pick the
     * new-user task.
     */
    private boolean isNewUserTask() {
        if (mRoomPushTaskEntity != null && !ListUtils.isEmpty(mRoomPushTaskEntity.taskModelList)) {
            for (TaskTypeBean taskTypeBean : mRoomPushTaskEntity.taskModelList) {
                if (taskTypeBean.taskShowType == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirror of hideTaskContent: cancels the slide-out and animates translationX back to 0, with
     * duration proportional to the distance; from 300 of 300 px it takes the full 600 ms. The
     * start listener makes the panel visible, hides the mini bar and sets the fold arrow for daily
     * pusher tasks. At translationX 0 it only makes the panel visible.
     */
    private void showTaskContent() {
        checkInitPushTaskWidth();
        if (mAnimationTaskHide != null) {
            mAnimationTaskHide.cancel();
        }
        View content;
        if (isCoinPusher()) {
            content = mViewPushTaskContent;
        } else {
            content = mLytGrabTaskContent;
        }
        if (mAnimationPushTaskShow == null) {
            mAnimationPushTaskShow = ObjectAnimator.ofFloat(content, View.TRANSLATION_X,
                    content.getTranslationX(), 0);
            mAnimationPushTaskShow.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    content.setVisibility(VISIBLE);
                    if (isCoinPusher()) {
                        if (!isNewUserTask()) {
                            setPusTaskFoldStateVisible(shouldSowFoldState());
                        }
                        mTaskProgressView.setVisibility(GONE);
                    } else {
                        mGrabTaskProgress.setVisibility(GONE);
                    }
                }
            });
            mAnimationPushTaskShow.setDuration(getPushTaskShowDuration());
        }
        if (mAnimationPushTaskShow.isRunning()) {
            return;
        }

        float translationX = content.getTranslationX();
        if (translationX == 0) {
            content.setVisibility(VISIBLE);
            return;
        }
        mAnimationPushTaskShow.setFloatValues(translationX, 0);
        mAnimationPushTaskShow.setDuration((long) (Math.abs(translationX) / mViewPushTaskWidth * getPushTaskShowDuration()));
        mAnimationPushTaskShow.start();
    }


    /**
     * Re-measures the active panel before each slide. On the first call (old width 0) the panel is
     * parked at translationX equal to its width, so the first slide-in has a distance to cover.
     */
    private void checkInitPushTaskWidth() {
        int oldWidth = mViewPushTaskWidth;
        View mViewPushTaskContent;
        if (isCoinPusher()) {
            mViewPushTaskContent = this.mViewPushTaskContent;
        } else {
            mViewPushTaskContent = mLytGrabTaskContent;
        }
        mViewPushTaskWidth = mViewPushTaskContent.getWidth();
        if (oldWidth == 0) {
            mViewPushTaskContent.setTranslationX(mViewPushTaskWidth);
        }
    }


    /**
     * Restarts the auto-hide timer and slides the panel in if it is hidden.
     */
    public void resetSmallTaskFloatingPopTask() {
        resetSmallTaskFloatingPopTask(true);
    }

    private static long mLastResetPushContentTime;

    /**
     * Slides the panel in when hidden and checkShow is set, then reposts the auto-hide runnable.
     * Pusher delay: 4000 ms, minus 1000 when this call started a slide-in, so a fresh slide gets
     * 3000 ms before hiding begins. Grab mode waits 60000 ms.
     */
    public void resetSmallTaskFloatingPopTask(boolean checkShow) {
        mLastResetPushContentTime = System.currentTimeMillis();
        View currentContent = isCoinPusher() ? mViewPushTaskContent : mLytGrabTaskContent;
        boolean showTask = false;
        if (currentContent.getVisibility() != VISIBLE && checkShow) {
            showTaskContent();
            showTask = true;
        }
        checkInitSmallTaskHandler();
        mHandlerSmallTask.removeCallbacks(mRunnableSmallTask);
        long durationSmallTask;
        if (isCoinPusher()) {
            long durationSmallTaskNormal = isNewUserTask() ? DURATION_SMALL_PUSH_TASK_NORMAL : DURATION_SMALL_PUSH_TASK;
            durationSmallTask = durationSmallTaskNormal - (showTask ? 1000 : 0);
        } else {
            durationSmallTask = DURATION_GRAB;
        }
        mHandlerSmallTask.postDelayed(mRunnableSmallTask, durationSmallTask);
    }

    /**
     * Restarts the 5 s collapse timer; the Handler must already exist, which the fold-arrow click
     * ensures before the list is shown.
     */
    public void resetHideOtherPushTask() {
        mHandlerHideOtherTask.removeCallbacks(mRunnableHideOtherTask);
        mHandlerHideOtherTask.postDelayed(mRunnableHideOtherTask, 5000);
    }

    private boolean mHadShowStartAnim;

    /**
     * Plays the task-start badge at most once per new-user task id per user (remembered in
     * preferences) and once per layout for daily tasks. Repeat calls only restore state: a full
     * new-user task shows the claim state, and a repeat daily call shows the guide or claim state
     * depending on the bar. Nothing happens without a visible task icon or task data.
     */
    private void checkShowPushTaskStartAnim() {
        if (mImgPushTask.getVisibility() != VISIBLE) return;
        if (mRoomPushTaskEntity == null) return;
        TaskTypeBean newUserTask = null;
        for (TaskTypeBean taskTypeBean : mRoomPushTaskEntity.taskModelList) {
            if (taskTypeBean.taskShowType == 0) {
                newUserTask = taskTypeBean;
                break;
            }
        }
        if (newUserTask != null) {
            String taskNewUserId = SPUtil.getString(mContext,
                    SP_PUSH_ROOM_TASK_NEW_USER_ID + "_" + UserUtils.getUserId(mContext));
            // Already played for this id: only a full stage is switched to the claim state.
            if (TextUtils.equals(taskNewUserId, String.valueOf(newUserTask.taskId))) {
                if (mRoomPushTaskEntity.getTaskNewUser().getCurrentShowTask().progressNum ==
                        mRoomPushTaskEntity.getTaskNewUser().getCurrentShowTask().finishNum) {
                    showTaskDone();
                }
                // 已经领取完
                return;
            }
            //未领取保存领取
            SPUtil.setString(mContext, SP_PUSH_ROOM_TASK_NEW_USER_ID + "_" + UserUtils.getUserId(mContext),
                    String.valueOf(newUserTask.taskId));
        } else {
            if (ListUtils.isEmpty(mRoomPushTaskEntity.getDailyTask())) {
                return; // 米有日常礼包
            }
            if (mHadShowStartAnim) {// 非第一次展示
                if (mTaskProgressView.getProgress() < 1) {
                    checkShowTaskGetInAdvanceGuide(GrabDollDetailActivity.isSelfGaming);
                } else {
                    showTaskDone();
                }
                return;
            } else {
                mHadShowStartAnim = true;
            }
        }
        /*- ============================task start============================ -*/
        mInTaskStartAnim = true;
        // From here the badge animation runs, and mInTaskStartAnim blocks claim and guide display
        // until it ends.
        if (mViewPushTaskContent.getVisibility() != VISIBLE) {
            mTaskProgressView.setVisibility(VISIBLE);
        }
        mImgTaskStart.setVisibility(View.VISIBLE);
        // Queued on the badge's message queue after it is made visible, then started after a 2 s
        // delay.
        mImgTaskStart.post(new Runnable() {
            @Override
            public void run() {
                int imgWidth = DensityUtils.dp2px(215);
                int imgHeight = DensityUtils.dp2px(36);
                int translationX = DensityUtils.dp2px(40);
                int translationY = DensityUtils.dp2px(10);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mImgTaskStart,
                        View.ALPHA, 1f, 0.3f);
                // The badge shrinks from 215 x 36 dp toward 40 x 10 dp: scaleX = 40 / 215 ≈ 0.186,
                // scaleY = 10 / 36 ≈ 0.278. It rises 36 + 10 = 46 dp and moves right by half the
                // screen width minus 20 dp, fading to 0.3 over 1 s.
                float scaleX = translationX / 1f / imgWidth;
                float scaleY = translationY / 1f / imgHeight;
                ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(mImgTaskStart,
                        View.TRANSLATION_Y, 0, -(imgHeight + imgHeight * scaleY));
                ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(mImgTaskStart,
                        View.TRANSLATION_X, 0, SystemUtil.getScreenWidth(mContext) / 2 - imgWidth * scaleX / 2);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mImgTaskStart, View.SCALE_X, 1, scaleX);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mImgTaskStart, View.SCALE_Y, 1, scaleY);
                animatorSet.setDuration(1000);
                animatorSet.playTogether(alphaAnimator, translationYAnimator,
                        translationXAnimator, scaleXAnimator, scaleYAnimator);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Restores every transform for the next run, clears the flag, then shows
                        // the guide or claim state and slides the panel in if hidden.
                        mImgTaskStart.setVisibility(View.GONE);
                        mImgTaskStart.setAlpha(1f);
                        mImgTaskStart.setScaleX(1f);
                        mImgTaskStart.setScaleY(1f);
                        mImgTaskStart.setTranslationX(0);
                        mImgTaskStart.setTranslationY(0);
                        mInTaskStartAnim = false;
                        if (mTaskProgressView.getProgress() < 1) {
                            checkShowTaskGetInAdvanceGuide(GrabDollDetailActivity.isSelfGaming);
                        } else {
                            showTaskDone();
                        }
                        if (mViewPushTaskContent.getVisibility() != VISIBLE) {
                            showTaskContent();
                        }
                    }
                });
                animatorSet.setStartDelay(2000);
                animatorSet.start();
            }
        });
    }

    /**
     * Removes the early-claim guide only while the bar is below full, so a finished task's claim
     * state is left alone; the pusher claim button also gets its normal image back.
     */
    public void checkHideTaskGetInAdvanceGuide() {
        if (isCoinPusher()) {
            if (mImgPushTask.getVisibility() == VISIBLE && mImgTaskGetInAdvanceGuide.getVisibility() == VISIBLE
                    && mTaskProgressView.getProgress() < 1) {
                mImgTaskGetInAdvanceGuide.setVisibility(GONE);
                mImgTaskGet.setVisibility(GONE);
                mImgTaskGet.setImageResource(R.drawable.push_room_task_get);
            }
        } else {
            if (mIvGrabTask.getVisibility() == VISIBLE && mViewGrabTaskGetPoint.getVisibility() == VISIBLE
                    && mGrabTaskProgress.getProgress() < 1) {
                mViewGrabTaskGetPoint.setVisibility(GONE);
                mViewGrabTaskGet.setVisibility(GONE);
            }
        }
    }

    private boolean shouldShowPushTaskGetInAdvanceGuide() {
        return shouldShowPushTaskGetInAdvanceGuide(false);
    }

    /**
     * Pusher early-claim test: icon visible, coins short, bar below full, no recharge this session
     * or ever, task unexpired and a recharge config present. The user must be playing or have been
     * offered the guide before (stored flag). On success the first multiCount seen is cached on
     * the guide tag and the flag is stored; once coins suffice the tag is cleared.
     */
    private boolean shouldShowPushTaskGetInAdvanceGuide(boolean multiCount) {
        boolean noEnoughCoin = noEnoughCoinToPush(multiCount);
        TaskTypeBean firstTaskModel = getFirstTaskModel(mRoomPushTaskEntity);
        if (mImgPushTask.getVisibility() == VISIBLE
                && noEnoughCoin
                && mTaskProgressView.getProgress() < 1
                && !mContext.isRechargeSuccess && inTaskCountDown()
                && (GrabDollDetailActivity.isSelfGaming || SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_SHOW_ADVANCE_DIALOG"), false))
                && UserUtils.noRecharge(mContext) && firstTaskModel != null && firstTaskModel.getCurrentShowTask().configId > 0) {
            if (mImgTaskGetInAdvanceGuide.getTag() == null) {
                mImgTaskGetInAdvanceGuide.setTag(multiCount);
            }
            SPUtil.setBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_SHOW_ADVANCE_DIALOG"), true);
            return true;
        }
        if (!noEnoughCoin) {
            mImgTaskGetInAdvanceGuide.setTag(null);
        }
        return false;
    }

    /**
     * A null expireTime means no limit; otherwise the task counts as live while positive. The
     * dialog countdown decrements this same field, so expiry is tracked locally between refreshes.
     */
    private boolean inTaskCountDown() {
        TaskTypeBean firstTaskModel = getFirstTaskModel(mRoomPushTaskEntity);
        if (firstTaskModel == null)
            return false;
        return firstTaskModel.expireTime == null || firstTaskModel.expireTime > 0;
    }


    public boolean checkShowTaskGetInAdvanceGuide(boolean autoRecharge) {
        return checkShowTaskGetInAdvanceGuide(autoRecharge, false);
    }

    /**
     * Shows the early-claim guide: claim button in its early-claim look, pulsing dot, breathing
     * button and a restarted hide timer. Returns whether the guide applies.
     */
    public boolean checkShowTaskGetInAdvanceGuide(boolean autoRecharge, boolean multiCount) {
        if (isCoinPusher()) {
            if (shouldShowPushTaskGetInAdvanceGuide(multiCount)) {
                // During the start badge it reports true without touching views; the badge's end
                // listener calls the check again.
                if (mInTaskStartAnim) {
                    return true;
                }
                resetSmallTaskFloatingPopTask();
                mImgTaskGet.setVisibility(VISIBLE);
                mImgTaskGet.setImageResource(R.drawable.push_room_task_get_in_advance);
                mImgTaskGetInAdvanceGuide.setVisibility(VISIBLE);
                startBreathAnim();
                startPointAmin();
                return true;
            }
        } else {
            if (shouldShowGrabTaskGetInAdvanceGuide(autoRecharge)) {
                if (mInTaskStartAnim) {
                    return true;
                }
                resetSmallTaskFloatingPopTask();
                mViewGrabTaskGet.setVisibility(VISIBLE);
                mViewGrabTaskGetPoint.setVisibility(VISIBLE);
                startBreathAnim();
                startPointAmin();
                return true;
            }
        }
        return false;
    }


    /**
     * Endless pulse for the guide dot, bound to the dot of the room type active on first use.
     */
    private AnimatorSet mAnimatorPoint;

    /**
     * The dot scales 1 -> 0.8 -> 1 each second and reverses on repeat; a running pulse is not
     * restarted, so repeated guide checks keep one steady animation.
     */
    private void startPointAmin() {
        View pointView;
        if (isCoinPusher()) {
            pointView = mImgTaskGetInAdvanceGuide;
        } else {
            pointView = mViewGrabTaskGetPoint;
        }
        if (mAnimatorPoint == null) {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(pointView, View.SCALE_X, 1, 0.8f, 1);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(pointView, View.SCALE_Y, 1, 0.8f, 1);
            mAnimatorPoint = new AnimatorSet();
            mAnimatorPoint.setDuration(1000);
            animatorX.setRepeatCount(ObjectAnimator.INFINITE);
            animatorX.setRepeatMode(ObjectAnimator.REVERSE);
            animatorY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorY.setRepeatMode(ObjectAnimator.REVERSE);
            mAnimatorPoint.setInterpolator(new BreatheInterpolator());
            mAnimatorPoint.playTogether(animatorX, animatorY);
        }
        if (!mAnimatorPoint.isRunning()) {
            mAnimatorPoint.start();
        }
    }


    public boolean checkShowPushTaskGetInAdvanceDialog() {
        return checkShowPushTaskGetInAdvanceDialog(false);
    }

    /**
     * Entry point to the early-claim recharge dialog. When the visible guide's conditions still
     * hold it logs the event and re-requests tasks with showDialog and autoRecharge set; the
     * dialog itself opens when that response reaches showPushTask or showGrabTaskAndCheckDone.
     * Returns false when there is no first task.
     */
    public boolean checkShowPushTaskGetInAdvanceDialog(boolean multiCount) {
        TaskTypeBean firstTaskModel = getFirstTaskModel(mRoomPushTaskEntity);
        if (firstTaskModel == null)
            return false;
        if (isCoinPusher()) {
            if (mImgPushTask.getVisibility() == VISIBLE && mImgTaskGetInAdvanceGuide.getVisibility() == VISIBLE
                    && mRoomPushTaskEntity != null && !ListUtils.isEmpty(mRoomPushTaskEntity.taskModelList)
                    && noEnoughCoinToPush(multiCount)
                    && !mContext.isRechargeSuccess && UserUtils.noRecharge(mContext)
                    && (GrabDollDetailActivity.isSelfGaming || SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_SHOW_ADVANCE_DIALOG"), false))
                    && inTaskCountDown() && firstTaskModel.getCurrentShowTask().status == 0
                    && firstTaskModel.getCurrentShowTask().configId > 0) {
                BuriedPointUtils.dozer_task_pre_get();
                // checkAdvance is false but autoRecharge is true, so the request still carries
                // flag 1 when coins are short.
                refreshTask(false, false, true, true, multiCount);
                return true;
            }
        } else {
            if (mIvGrabTask.getVisibility() == VISIBLE && mViewGrabTaskGetPoint.getVisibility() == VISIBLE
                    && mRoomPushTaskEntity != null && !ListUtils.isEmpty(mRoomPushTaskEntity.taskModelList)
                    && !mContext.isRechargeSuccess && noEnoughCoinToPush()
                    && UserUtils.noRecharge(mContext) && inTaskCountDown() &&
                    (GrabDollDetailActivity.isSelfGaming || SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_CRANE_MACHINE_SHOW_ADVANCE_DIALOG"), false))
                    && firstTaskModel.getCurrentShowTask().status == 0) {
                BuriedPointUtils.dozer_task_pre_get();
                refreshTask(true, false, true, true, multiCount);
                return true;
            }
        }
        return false;
    }

    /**
     * Per-second countdown behind the early-claim dialog and the text it updates; the recharge
     * dialog's dismiss and failure paths check whether this subscription has ended.
     */
    private Subscription mSubscriptionGrabCountDownDialog;
    private TextView mTxtCountDown;

    /**
     * Opens the early-claim recharge dialog for the first task and starts a 1 s countdown that
     * decrements that task's expireTime.
     */
    private void showTaskGetInAdvanceDialog() {
        TaskTypeBean firstTaskModel = getFirstTaskModel(mRoomPushTaskEntity);
        if (firstTaskModel == null)
            return;
        TaskProgressBean taskProgressBean = firstTaskModel.getCurrentShowTask();
        // Gift value is giftAmount plus amount parsed as ints, e.g. "100" and "20" give 120; a
        // non-numeric string throws NumberFormatException before any dialog opens.
        int giftValue = Integer.parseInt(taskProgressBean.giftAmount) + Integer.parseInt(taskProgressBean.amount);
        PayParamsBean.rechargeSource = 12;
        Dialog dialogPushTaskGetInAdvanceDialog = DollDialogUtils.showPushTaskGetInAdvanceDialog(mContext, giftValue,
                taskProgressBean.money, new DialogUtils.DialogNoticeCallbackWithView() {
                    @Override
                    public void positive(Dialog dialog, View view) {
                        // The positive button builds a one-off recharge item from the stage's
                        // config id and price and opens the discount recharge dialog; a configId
                        // of 0 makes it do nothing.
                        if (taskProgressBean.configId == 0)
                            return;
                        RechargeTypeListEntity.DataBean.AmountListBean amountListBean = new RechargeTypeListEntity.DataBean.AmountListBean();
                        amountListBean.giftAmount += giftValue;
                        amountListBean.configId = taskProgressBean.configId;
                        amountListBean.rechargeMoney = taskProgressBean.money;
                        amountListBean.payType = 1;
                        amountListBean.levelFlag = 1;
                        amountListBean.showRechargeContent = false;
                        Dialog dialogRechargeDiscountDlg = RechargeDlgUtils.showRechargeDiscountDlg(mContext,
                                "recheck_page_pushroom", "recharge_sourcePage_everyday",
                                "", amountListBean, new PayUtils.RechargeListenerWithSourceListener() {
                                    @Override
                                    public void rechargeSuccess(String tradeNo, String rechargeMoney, String type, int packageType, final int giftAmount) {
                                        // On success the session flag blocks further guides and
                                        // the guide is removed. After 3 s of spinner, if the
                                        // activity is alive and task data exists, the early-claim
                                        // dialog closes and a success dialog opens; confirming it
                                        // reloads tasks with the local count reset and refreshes
                                        // the user info.
                                        mContext.isRechargeSuccess = true;
                                        checkHideTaskGetInAdvanceGuide();
                                        mContext.showProgressDialog(false);
                                        postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mContext.hideProgressDialog();
                                                if (ActivityUtils.checkNoFinish(mContext) && mRoomPushTaskEntity != null) {
                                                    dialog.dismiss();
                                                    RechargeDlgUtils.showRechargeSucDlg(mContext, giftValue, String.valueOf(giftValue),
                                                            R.string.room_task_recharge_input, R.string.common_confirm, R.drawable.recharge_suc_title, new OnSingleClickListener() {
                                                                @Override
                                                                protected void onSingleClick(View v) {
                                                                    refreshTask(false, true);
                                                                    mContext.updateUserInfo(true);
                                                                }
                                                            });
                                                }
                                            }
                                        }, 3000);
                                    }

                                    @Override
                                    public void exchangeSuccess(int exchangeAmount) {

                                    }

                                    @Override
                                    public void rechargeFail() {
                                    }
                                });
                        // Closing the recharge dialog also closes the early-claim dialog, but only
                        // once the countdown subscription has been unsubscribed.
                        dialogRechargeDiscountDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (mSubscriptionGrabCountDownDialog != null
                                        && mSubscriptionGrabCountDownDialog.isUnsubscribed()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        // A failed recharge closes the recharge dialog under the same condition.
                        RechargeDlgUtils.setsOnRechargeFailedListener(() -> {
                            if (mSubscriptionGrabCountDownDialog != null
                                    && mSubscriptionGrabCountDownDialog.isUnsubscribed()) {
                                dialogRechargeDiscountDlg.dismiss();
                            }
                        });
                        // The recorded recharge source state differs between pusher and grab
                        // rooms.
                        if (isCoinPusher()) {
                            RechargeSourceBean.getInstance().onStateStart(22);
                        } else {
                            RechargeSourceBean.getInstance().onStateStart(15);
                        }
                    }


                    @Override
                    public void negative(Dialog dialog, View view) {

                    }
                });
        // The dialog helper may return null; the countdown then still runs and only the task's
        // expireTime changes.
        if (dialogPushTaskGetInAdvanceDialog != null) {
            mTxtCountDown = dialogPushTaskGetInAdvanceDialog.findViewById(R.id.tv_count_down);
        }
        // Any earlier countdown stops first, so two timers never decrement expireTime together.
        if (mSubscriptionGrabCountDownDialog != null) {
            mSubscriptionGrabCountDownDialog.unsubscribe();
        }
        mSubscriptionGrabCountDownDialog = Observable.interval(0, 1, TimeUnit.SECONDS)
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
                        // Each tick, the first included (interval starts at 0), subtracts 1000 ms
                        // from the live first task's expireTime and shows it through
                        // convertSecTommss; 65000 becomes 64000 before the first display. At zero
                        // or below it is clamped to 0, the timer stops, the guide is removed and
                        // the panel restarts its auto-hide cycle.
                        TaskTypeBean firstTaskModel1 = getFirstTaskModel(mRoomPushTaskEntity);
                        if (firstTaskModel1 == null)
                            return;
                        firstTaskModel1.expireTime -= 1000;
                        if (mTxtCountDown != null) {
                            mTxtCountDown.setText(DateUtils.convertSecTommss(firstTaskModel1.expireTime / 1000));
                        }
                        if (firstTaskModel1.expireTime <= 0) {
                            firstTaskModel1.expireTime = 0L;
                            mSubscriptionGrabCountDownDialog.unsubscribe();
                            checkHideTaskGetInAdvanceGuide();
                            resetSmallTaskFloatingPopTask();
                        }
                    }
                });
    }

    /**
     * Endless animators kept as fields so onDestroy can cancel them.
     */
    private AnimatorSet mAnimatorBreathe;
    private AnimatorSet mBossCharterAnim;
    /**
     * Reward blink per badge view, so restarting or clearing a badge cancels its earlier blink.
     */
    private final Map<View, ObjectAnimator> mOnlineRewardAnims = new HashMap<>();

    /**
     * The claim button shrinks 1 -> 0.9 under BreatheInterpolator each second, repeating forever;
     * a running animation is not restarted.
     */
    private void startBreathAnim() {
        View breatheView;
        if (isCoinPusher()) {
            breatheView = mImgTaskGet;
        } else {
            breatheView = mViewGrabTaskGet;
        }
        if (mAnimatorBreathe == null) {
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(breatheView, View.SCALE_Y, 1, 0.9f);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(breatheView, View.SCALE_X, 1, 0.9f);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mAnimatorBreathe = new AnimatorSet();
            mAnimatorBreathe.playTogether(scaleXAnimator, scaleYAnimator);
            mAnimatorBreathe.setInterpolator(new BreatheInterpolator());
            mAnimatorBreathe.setDuration(1000);
        }
        if (!mAnimatorBreathe.isRunning()) {
            mAnimatorBreathe.start();
        }
    }

    /**
     * Grab end-time countdown, plus the container that holds every task-list request for onDestroy
     * to unsubscribe.
     */
    private Subscription mSubscriptionGrabCountDownShow;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Reloads only while a grab task is shown; a hidden grab task is not fetched again by this
     * call.
     */
    public void checkRefreshGrabTask() {
        if (mIvGrabTask.getVisibility() == VISIBLE) {
            refreshTask(false);
        }
    }

    /**
     * Plain reload without a local count reset or dialog flags.
     */
    private void refreshTask(boolean checkAdvance) {
        refreshTask(checkAdvance, false);
    }

    public boolean isCoinPusher() {
        return mContext.isCoinPusher();
    }

    /**
     * Builds the task-list request: flag is 1 only when the early-claim check is wanted and coins
     * are short, and position is "1" for pusher rooms and "2" otherwise; the remaining parameters
     * come from the user id params.
     */
    private Observable<ResponseBody> getTaskObservable(boolean checkAdvance, boolean multiCount) {
        Map<String, String> userIDParams = ParamsUtils.getUserIDParams();
        userIDParams.put("flag", String.valueOf(noEnoughCoinToPush(multiCount) && checkAdvance ? 1 : 0));
        if (isCoinPusher()) {
            userIDParams.put("position", "1");
            return HttpFactory.getHttpApi().taskList(ApiConfig.getParamMap(mContext, userIDParams));
        } else {
            userIDParams.put("position", "2");
            return HttpFactory.getHttpApi().taskList(ApiConfig.getParamMap(mContext, userIDParams));
        }
    }

    private void refreshTask(boolean checkAdvance, boolean needReset) {
        refreshTask(checkAdvance, needReset, false, false, false);
    }

    /**
     * Central task reload. needReset zeroes the local push count in pusher rooms, while grab rooms
     * hide the pusher task views before the request. autoPush captures whether the user was
     * playing when the request started, and the grab guide test uses that value on response.
     */
    private void refreshTask(boolean checkAdvance, boolean needReset, boolean showDialog, boolean autoRecharge, boolean multiCount) {
        if (isCoinPusher()) {
            if (needReset) {
                mLocalPushCount = 0;
            }
        } else {
            hidePushTask();
        }
        boolean autoPush = GrabDollDetailActivity.isSelfGaming;
        // checkAdvance or autoRecharge turns on the early-claim flag check.
        mCompositeSubscription.add(getTaskObservable(checkAdvance || autoRecharge, multiCount)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String json) {
                        mContext.hideProgressDialog();
                        TaskWrapBean taskWrapBeans = CommonResponse.fromJson(json, TaskWrapBean.class).getData();
                        List<TaskTypeBean> taskTypeBeanList = new ArrayList<>();
                        if (!ListUtils.isEmpty(taskWrapBeans.taskModelList)) {
                            for (TaskTypeBean taskTypeBean : taskWrapBeans.taskModelList) {
                                // Walks backwards so removals do not shift indexes still to be
                                // visited. Example: stages with status [1, 2, 0] become [1, 0],
                                // and a task left with no stages is dropped.
                                for (int i = taskTypeBean.progressModelList.size() - 1; i >= 0; i--) {
                                    if (taskTypeBean.progressModelList.get(i).status == 2)
                                        taskTypeBean.progressModelList.remove(i);
                                }
                                if (taskTypeBean.progressModelList.size() != 0) {
                                    taskTypeBeanList.add(taskTypeBean);
                                }
                            }
                            // The filtered list replaces the server list only when the server list
                            // was non-empty; an empty or null list passes through as is.
                            taskWrapBeans.taskModelList = taskTypeBeanList;
                        }
                        if (isCoinPusher()) {
                            refreshRoomPushTask(taskWrapBeans, checkAdvance, false, showDialog, multiCount);
                        } else {
                            refreshRoomGrabTask(taskWrapBeans, showDialog, autoPush);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failures only close the spinner; the previous task data and views stay
                        // as they were.
                        super.onFailed(message);
                        mContext.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mContext.hideProgressDialog();
                    }
                }));
    }

    /**
     * Called when a round starts: zeroes local pushes and the start-animation flag, reloads pusher
     * tasks with the early-claim check, grows the header to 58 dp and shows the play timer with
     * margins for fun-play or normal mode.
     */
    public void startPlayingStatus(int time) {
        mLocalPushCount = 0;
        mInTaskStartAnim = false;
        if (isCoinPusher()) {
            refreshTask(true);
        }
        rl_header.getLayoutParams().height = DensityUtils.dp2px(58);//更改高度

        fl_play_time.setVisibility(VISIBLE);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fl_play_time.getLayoutParams();
        //需要根据是否好玩退币做适当的调整
        if (mContext.isFunPlaying) {
            lp.rightMargin = DensityUtils.dp2px(18);
            ((MarginLayoutParams) progress_time.getLayoutParams()).rightMargin = DensityUtils.dp2px(55);
            stv_push_deplane.setText(R.string.room_recharge_exchange_title);
            progress_time.setMax(mContext.funPlayingTime);
            // A time outside 0..max leaves the bar where it was but still updates the text.
            if (time >= 0
                    && time <= mContext.funPlayingTime) {
                progress_time.setProgress(time);
            }
            tv_time.setText(DateUtils.convertSecTommss(time));
        } else {
            lp.rightMargin = DensityUtils.dp2px(40);
            ((MarginLayoutParams) progress_time.getLayoutParams()).rightMargin = DensityUtils.dp2px(30);

            if (mContext.mGameTimeLimit > 0) {
                progress_time.setMax(mContext.mGameTimeLimit);
            }
            if (time >= 0
                    && time <= mContext.mGameTimeLimit) {
                progress_time.setProgress(time);
            }
            tv_time.setText(String.valueOf(time));
            stv_push_deplane.setText(R.string.push_deplane);
        }
        // Pusher rooms show the deplane button and seed the score; the pool score is only
        // refreshed outside fun-play, so fun-play keeps the last pool value.
        if (isCoinPusher()) {
            set_fl_push_deplaneVisible(true);
            curScore = mContext.curScore;
            if (!mContext.isFunPlaying) {
                curPoolScore = mContext.totalPoolScore;
            }
            tv_push_integral.setText("+" + (curScore + curPoolScore));
        }
    }

    /**
     * Per-second tick. Fun-play accepts any non-negative time and shows it through
     * convertSecTommss; normal mode needs 0..mGameTimeLimit. The large centre countdown appears
     * only for the last 5 seconds and only for the player. Any other value (negative, or above the
     * limit in normal mode) collapses the header to 40 dp and hides the timer.
     */
    public void setTimeCount(int time) {
        if (time >= 0
                && mContext.isFunPlaying) {
            progress_time.setProgress(time);
            tv_time.setText(DateUtils.convertSecTommss(time));

            if (time <= 5 && GrabDollDetailActivity.isSelfGaming) {
                tv_count_down_tip.setVisibility(VISIBLE);
                tv_count_down_tip.setText(String.valueOf(time));
            } else {
                tv_count_down_tip.setVisibility(GONE);
            }
        } else if (time >= 0
                && time <= mContext.mGameTimeLimit) {
            progress_time.setProgress(time);
            //不足两位已：0补全
            tv_time.setText(String.format(Locale.getDefault(), "%02d", time));

            if (time <= 5 && GrabDollDetailActivity.isSelfGaming) {
                tv_count_down_tip.setVisibility(VISIBLE);
                tv_count_down_tip.setText(String.valueOf(time));
            } else {
                tv_count_down_tip.setVisibility(GONE);
            }
        } else {
            // Out-of-range time ends the countdown display the same way gameOver does.
            tv_count_down_tip.setVisibility(GONE);
            rl_header.getLayoutParams().height = DensityUtils.dp2px(40);//更改高度
            fl_play_time.setVisibility(GONE);
        }
    }

    /**
     * Collapses the timer and header and, in pusher rooms, hides the deplane button and any
     * charter dialog.
     */
    public void gameOver() {
        tv_count_down_tip.setVisibility(GONE);
        rl_header.getLayoutParams().height = DensityUtils.dp2px(40);//更改高度
        fl_play_time.setVisibility(GONE);

        // The level badge and avatar background are kept while bossCharterTime is positive.
        if (mContext.bossCharterTime <= 0) {
            iv_user_level.setVisibility(GONE);
            civ_user_header.resetHighLevelBG();
        }
        tvPlayingUserStatus(false);
        if (isCoinPusher()) {
            set_fl_push_deplaneVisible(false);
            hideCharterDlg();
        }
    }

    /**
     * The notice moves to the end side when the deplane button shows and back to the start when it
     * hides.
     */
    public void set_fl_push_deplaneVisible(boolean visible) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fl_room_notice_content.getLayoutParams();
        if (visible) {
            lp.gravity = Gravity.END;
            fl_push_deplane.setVisibility(VISIBLE);
        } else {
            lp.gravity = Gravity.START;
            fl_push_deplane.setVisibility(GONE);
        }
    }

    public void tvPlayingUserStatus(boolean hadPlayingUser) {
        // While a boss charter runs nothing changes, so the charter countdown text is kept. With a
        // player it shows force-recharge or playing text, replaced by the fun-play text in fun
        // mode; without one it resets name, avatar and level.
        if (mContext.bossCharterTime > 0) {
            return;
        }
        if (GrabDollDetailActivity.isSelfGaming || hadPlayingUser) {
            tv_play_state.setText(mContext.isForcibiling ? R.string.room_force_recharging : R.string.room_playing_point);
            tv_play_state.setTextColor(Color.parseColor(mContext.isForcibiling ? "#ffca00" : "#fffee202"));
            if (mContext.isFunPlaying) {
                tv_play_state.setText(R.string.fun_playing_head_txt);
            }
        } else {// 当前房间无人玩耍
            tv_play_state.setText(R.string.room_no_player_point);
            tv_name.setText(R.string.room_no_player_wait_point);
            tv_play_state.setTextColor(Color.parseColor("#ffffff"));
            civ_user_header.reset();
            iv_user_level.setVisibility(GONE);
        }
    }

    /**
     * 龙王的流星是否在持卡时间
     *
     * @param charterTime 龙王持卡时间
     */
    public void setBossCharterTime(long charterTime, int status) {
        // A positive time starts the pulsing charter icon only when it was hidden, so repeated
        // ticks do not stack animators, and writes the remaining time through convertSecToHHmmss.
        // Zero or less stops the pulse, hides the icon and restores the normal status, treating
        // status != 0 as someone playing.
        if (charterTime > 0) {
            if (iv_boss_charter_header.getVisibility() != VISIBLE) {
                iv_boss_charter_header.setVisibility(VISIBLE);
                //创建动画
                ObjectAnimator objAnim1 = ObjectAnimator.ofFloat(iv_boss_charter_header,
                        "scaleX", 1.0f, 1.1f, 1f);
                ObjectAnimator objAnim2 = ObjectAnimator.ofFloat(iv_boss_charter_header,
                        "scaleY", 1.0f, 1.1f, 1f);
                objAnim1.setDuration(1000);
                objAnim2.setDuration(1000);
                objAnim1.setRepeatCount(ObjectAnimator.INFINITE);
                objAnim2.setRepeatCount(ObjectAnimator.INFINITE);
                //设置动画集合
                AnimatorSet animSet = new AnimatorSet();
                animSet.playTogether(objAnim1, objAnim2);
                //开启动画
                animSet.start();
                mBossCharterAnim = animSet;
                tv_play_state.setTextColor(Color.parseColor("#ffca00"));
            }
            tv_play_state.setText(mContext.isFunPlaying ? mContext.getString(R.string.fun_playing_head_txt) : mContext.getString(R.string.room_playing_boss_num, DateUtils.convertSecToHHmmss(charterTime)));
        } else {
            tv_play_state.setText(mContext.isFunPlaying ? R.string.fun_playing_head_txt : R.string.room_playing_point);
            if (mBossCharterAnim != null) {
                mBossCharterAnim.cancel();
                mBossCharterAnim = null;
            }
            iv_boss_charter_header.setVisibility(GONE);
            tvPlayingUserStatus(status != 0);
        }
    }

    /**
     * 增加查看龙王卡持卡时间
     *
     * @param cardIds
     */
    public void initPushBossView(String cardIds) {
        // The card count is the number of comma-separated ids, e.g. "3,7,9" shows x3. Tapping
        // opens the charter dialog only for the current player; watchers get a toast.
        if (isCoinPusher()) {
            if (!StringUtil.isEmpty(cardIds)) {
                tv_charter_num.setVisibility(VISIBLE);
                String[] split = cardIds.split(",");
                tv_charter_num.setText("x" + split.length);
                tv_charter_num.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        BuriedPointUtils.dozer_allbook();
                        if (GrabDollDetailActivity.isSelfGaming) {
                            charterDlg = PushCoinDlgUtils.showPushBossCharterDlg(mContext, mContext.pushLimitCardIds, String.valueOf(mContext.mRoomId));
                        } else {
                            Toaster.toast(mContext.getString(R.string.push_charter_use_tip));
                        }
                    }
                });
            }
        }
    }

    /**
     * 更新龙王卡数量
     *
     * @param cardIds
     */
    public void updateLimitCardsView(String cardIds) {
        // Empty ids hide the count; every update also closes an open charter dialog so it does not
        // keep showing the old list.
        if (tv_charter_num != null) {
            if (StringUtil.isEmpty(cardIds)) {
                tv_charter_num.setVisibility(GONE);
            } else {
                tv_charter_num.setVisibility(VISIBLE);
                String[] split = cardIds.split(",");
                tv_charter_num.setText("x" + split.length);
            }
            hideCharterDlg();
        }
    }

    public void hideCharterDlg() {
        if (charterDlg != null && charterDlg.isShowing()) {
            charterDlg.dismiss();
        }
    }

    /**
     * 房间网络状态
     *
     * @param state 0 流畅  1正常 2 卡顿
     */
    public void setNetState(int state) {
        // Values outside 0..2 leave the label unchanged.
        switch (state) {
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
     * Polls viewers and shows the count plus up to three avatars; slots beyond the returned list
     * keep their previous images.
     */
    public void getRoomHumens(int roomId) {
        GrabDollApi.getRoomHumens(mContext, roomId, mContext.mRoomType,
                mContext.mMac, new GrabDollApi.GrabDollCallback() {
                    @Override
                    public void onSuccess(String result) {
                        RoomHumensAndPortraitEntity profileS = new Gson().fromJson(result, RoomHumensAndPortraitEntity.class);
                        if (isCoinPusher()) {
                            // In pusher rooms the first response records dateStr; a later
                            // different value reloads tasks with the local count reset, but only
                            // once task data exists.
                            if (TextUtils.isEmpty(mDateStr)) {
                                mDateStr = profileS.data.dateStr;
                            } else if (!TextUtils.equals(mDateStr, profileS.data.dateStr)) {
                                if (mRoomPushTaskEntity != null)
                                    refreshTask(false, true);
                            }
                        }
                        tv_look_user.setText(mContext.getString(R.string.room_people_look_count_input, profileS.data.count));
                        List<String> portrait = profileS.data.portrait;
                        if (portrait != null && !portrait.isEmpty()) {
                            ViewHelper.display(portrait.get(0), civ_user1, R.drawable.holder_avatar);
                            if (portrait.size() > 1) {
                                ViewHelper.display(portrait.get(1), civ_user2, R.drawable.holder_avatar);
                            }
                            if (portrait.size() > 2) {
                                ViewHelper.display(portrait.get(2), civ_user3, R.drawable.holder_avatar);
                            }
                        }
                    }
                });
    }

    /**
     * A blank name falls back to the activity's stored player name.
     */
    public void setPlayingUserInfo(int level, int userId, String portrait, String decorationPortrait, String nickName, long grabRoomUserId) {
        nickName = StringUtil.isEmpty(nickName) ? mContext.mPlayingUserName : nickName;
        if (level > 0) {
            iv_user_level.setVisibility(VISIBLE);
            iv_user_level.setImageDrawable(ContextCompat.getDrawable(mContext, UserUtils.getUserLogo(level)));
            // Levelled players get the level badge and a name shortened by getShowUserName, to 4
            // when exactly four linked rooms are listed and 6 otherwise.
            if (linkInfoList != null && linkInfoList.size() == 4) {
                tv_name.setText(UserUtils.getShowUserName(nickName, 4));
            } else {
                tv_name.setText(UserUtils.getShowUserName(nickName, 6));
            }
        } else {
            iv_user_level.setVisibility(GONE);
            tv_name.setText(nickName);
        }

        // Above level 5 without a decoration frame the avatar gets the high-level background; the
        // avatar click is bound to grabRoomUserId.
        if (level > 5 && StringUtil.isEmpty(decorationPortrait)) {
            civ_user_header.setHighLevelBG(level);
        } else {
            civ_user_header.resetHighLevelBG();
        }
        civ_user_header.setUrl(portrait, decorationPortrait);
        UserUtils.setUserHeadClick(civ_user_header, String.valueOf(grabRoomUserId));
        tvPlayingUserStatus(true);
    }

    /**
     * Adds the local user's own level decoration when they are the player; it never removes
     * decoration.
     */
    public void updateUserPlayHeadView() {
        int userLever = UserUtils.getUserLevel(mContext);
        if (GrabDollDetailActivity.isSelfGaming && userLever > 5 && !civ_user_header.isHasDecorationAvatar()) {
            civ_user_header.setHighLevelBG(userLever);
        }
        if (GrabDollDetailActivity.isSelfGaming && userLever > 0) {
            iv_user_level.setVisibility(VISIBLE);
            iv_user_level.setImageDrawable(ContextCompat.getDrawable(mContext, UserUtils.getUserLogo(userLever)));
        }
    }

    /**
     * 初始化勇敢牛牛联机后 用户头像数据
     *
     * @param linkInfoList
     */
    public void initPushOnlineHeader(List<PushCoinLinkInfo> linkInfoList) {
        // Works only for roomTypeTry 3 and a non-null list.
        if (mContext.roomTypeTry != 3) {
            return;
        }
        if (linkInfoList == null)
            return;
        this.linkInfoList = linkInfoList;
        // A ViewStub has a parent only until inflated, so only the first call draws; later calls
        // just store the new list and return.
        if (stub_push_online.getParent() != null) {
            stub_push_online.inflate();
            ll_push_online_header = findViewById(R.id.ll_push_online_header);
        } else {
            return;
        }
        // Entries with a portrait are ordered first before the slots are filled.
        Collections.sort(linkInfoList, new Comparator<PushCoinLinkInfo>() {
            @Override
            public int compare(PushCoinLinkInfo o1, PushCoinLinkInfo o2) {
                return StringUtil.isEmpty(o1.portrait) ? 1 : -1;
            }
        });
        setHeaderViewChange(linkInfoList, true);
        ((MarginLayoutParams) civ_user_header_holder.getLayoutParams()).leftMargin = DensityUtils.dp2px(mContext, 20);
        ((MarginLayoutParams) civ_user_header.getLayoutParams()).leftMargin = DensityUtils.dp2px(14);
        // The strip is 110 dp wide for four entries and 87 dp otherwise, and the viewer row is
        // hidden in its place.
        if (linkInfoList.size() == 4) {
            ll_push_online_header.getLayoutParams().width = DensityUtils.dp2px(110);
        } else {
            ll_push_online_header.getLayoutParams().width = DensityUtils.dp2px(87);
        }
        stv_push_online_title.setVisibility(VISIBLE);
        ll_round_people.setVisibility(GONE);
    }

    /**
     * Fills the four child slots in list order. Each slot holds an avatar image (child 0), an
     * occupied marker (child 1) and a reward badge (child 2). Slots past the end of the list are
     * set GONE.
     */
    private void setHeaderViewChange(List<PushCoinLinkInfo> list, boolean needSetOnClick) {
        if (list == null || list.isEmpty()) return;
        for (int i = 0; i < 4; i++) {
            FrameLayout frameLayout = (FrameLayout) ll_push_online_header.getChildAt(i);
            // A non-empty portrait loads the avatar and shows the marker; an empty one shows the
            // default avatar without the marker.
            if (list.size() > i) {
                PushCoinLinkInfo onlineUserInfo = list.get(i);
                ImageView imageView = (ImageView) frameLayout.getChildAt(0);
                View view = frameLayout.getChildAt(1);
                frameLayout.setTag(onlineUserInfo);
                if (!StringUtil.isEmpty(onlineUserInfo.portrait)) {
                    ViewHelper.display(onlineUserInfo.portrait, imageView, R.drawable.push_online_user_default);
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(GONE);
                    imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.push_online_user_default));
                }
                // Reward types 1 to 4 show and blink the badge; any other value hides it and stops
                // its blink.
                int rewardType = onlineUserInfo.rewardType;
                ImageView idImage = (ImageView) ((ViewGroup) frameLayout).getChildAt(2);
                if (rewardType > 0 && rewardType <= 4) {
                    setOnlineRewardAnimView(idImage, rewardType);
                } else {
                    idImage.setVisibility(GONE);
                    idImage.clearAnimation();
                    stopOnlineRewardAnim(idImage);
                }
                // Click handlers are attached only on the first fill; they read the entry from the
                // slot's tag, so after a re-sort each slot still opens the room it now shows.
                if (needSetOnClick) {
                    frameLayout.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            // The player cannot jump rooms mid-game; watchers switch to the linked
                            // room and this room exits in the callback.
                            if (GrabDollDetailActivity.isSelfGaming)
                                return;
                            PushCoinLinkInfo onlineUserInfo = (PushCoinLinkInfo) v.getTag();
                            if (onlineUserInfo == null)
                                return;
                            UserServerAPI.intoRoomWay = 10;
                            CommUtils.jumpToRoom(mContext, 5, onlineUserInfo.roomId, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    mContext.exitRoom(true);
                                    return false;
                                }
                            });
                        }
                    });
                }
            } else {
                frameLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Type 1 clears the matching slot's user and type 2 fills it from the message; other types are
     * ignored.
     */
    public void onOnlinePushHeaderChange(RoomNotifyEntity originalEntity) {
        final byte type = originalEntity.getType();
        String message = originalEntity.getMessage();
        int roomId = originalEntity.getRoomId();
        if (type == 1) {
            dealLinkMessage(roomId, true, message);
        } else if (type == 2) {
            dealLinkMessage(roomId, false, message);
        }
    }

    /**
     * For a reward start the badge type is the sixth field of the system message split by
     * BARRAGE_SPLITE_REGEX; fewer than six fields, or no message, leave it 0.
     */
    public void onOnlinePushRewardChange(boolean multiReward, int roomIdInt, String systemMessage) {
        int roomType = 0;
        if (multiReward && !StringUtil.isEmpty(systemMessage)) {
            String[] messages = systemMessage.split(Constans.BARRAGE_SPLITE_REGEX);
            if (messages.length >= 6) {
                roomType = NumberUtils.getIntValue(messages[5]);
            }
        }
        // A reward of a type outside 1 to 4 has no badge; a reward end hides the badge.
        if (multiReward && (roomType == 0 || roomType > 4)) {
            return;
        }
        if (linkInfoList == null || linkInfoList.isEmpty()) return;
        int size = linkInfoList.size();
        for (int i = 0; i < size; i++) {
            PushCoinLinkInfo pushCoinLinkInfo = linkInfoList.get(i);
            if (roomIdInt == pushCoinLinkInfo.roomId) {
                // Slot index equals list index because slots were filled in list order; a match
                // past the fourth entry has no slot but still ends the search.
                if (i < 4) {
                    ViewGroup frameLayout = (ViewGroup) ll_push_online_header.getChildAt(i);
                    if (frameLayout != null) {
                        ImageView idImage = (ImageView) frameLayout.getChildAt(2);
                        if (multiReward) {
                            setOnlineRewardAnimView(idImage, roomType);
                        } else {
                            idImage.setVisibility(GONE);
                            idImage.clearAnimation();
                            stopOnlineRewardAnim(idImage);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Types 1 to 3 and type 4 pick different badge images; any other type keeps the current image
     * but still shows and blinks. The blink fades 1 -> 0 -> 1 each second forever, replacing any
     * earlier blink on the same view.
     */
    private void setOnlineRewardAnimView(ImageView imageView, int roomType) {
        if (imageView != null) {
            imageView.setVisibility(VISIBLE);
            if (roomType == 1) {
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.push_online_reward_jp1));
            } else if (roomType == 2) {
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.push_online_reward_jp2));
            } else if (roomType == 3) {
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.push_online_reward_jp3));
            } else if (roomType == 4) {
                imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.push_online_reward_all));
            }
            stopOnlineRewardAnim(imageView);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1, 0, 1);
            alpha.setDuration(1000);
            alpha.setRepeatCount(ObjectAnimator.INFINITE);
            alpha.start();
            mOnlineRewardAnims.put(imageView, alpha);
        }
    }

    /**
     * Cancels the tracked blink and restores full alpha so a cancelled fade does not leave the
     * badge half transparent.
     */
    private void stopOnlineRewardAnim(View imageView) {
        ObjectAnimator animator = mOnlineRewardAnims.remove(imageView);
        if (animator != null) {
            animator.cancel();
        }
        imageView.setAlpha(1f);
    }

    /**
     * Updates the first entry whose roomId matches: removal clears portrait and reward so the slot
     * shows the default avatar, and an arrival takes the portrait from the second message field.
     * No match leaves everything unchanged.
     */
    private void dealLinkMessage(int roomId, boolean removeUser, String message) {
        if (linkInfoList == null || linkInfoList.isEmpty()) return;
        boolean changed = false;
        for (int i = 0, size = linkInfoList.size(); i < size; i++) {
            PushCoinLinkInfo onlineUserInfo = linkInfoList.get(i);
            if (roomId == onlineUserInfo.roomId) {
                if (removeUser) {
                    onlineUserInfo.portrait = null;
                    onlineUserInfo.rewardType = 0;
                } else {
                    if (!StringUtil.isEmpty(message)) {
                        String[] messages = message.split(Constans.BARRAGE_SPLITE_REGEX);
                        if (messages.length >= 2) {
                            onlineUserInfo.portrait = messages[1];
                        }
                    }
                }
                changed = true;
                break;
            }
        }
        // After a change the list is re-sorted portraits-first and the slots are redrawn without
        // new click handlers.
        if (changed) {
            Collections.sort(linkInfoList, new Comparator<PushCoinLinkInfo>() {
                @Override
                public int compare(PushCoinLinkInfo o1, PushCoinLinkInfo o2) {
                    return StringUtil.isEmpty(o1.portrait) ? 1 : -1;
                }
            });
            setHeaderViewChange(linkInfoList, false);
        }
    }

    /**
     * Fills the activity's shared scene bean for the leave dialog, choosing the text for
     * roomTypeTry 2, fun-play or a normal room. Continue only logs; the leave button clears the
     * activity's close flag and sends the deplane command.
     */
    private void deplane() {
        DialogSceneBean SceneBean = mContext.mSceneBean;
        SceneBean.sceneEnum = 30;
        if (mContext.roomTypeTry == 2) {
            SceneBean.noticeContent = mContext.
                    getString(R.string.push_exitroom_try_content_tip);
        } else {
            SceneBean.noticeContent = mContext.
                    getString(mContext.isFunPlaying ? R.string.fun_playing_exit_content : R.string.push_exitroom_tip);
        }

        mContext.mSceneBean.positiveText = mContext.getString(R.string.continue_play);
        mContext.mSceneBean.negativeText = mContext
                .getString(mContext.isFunPlaying ? R.string.fun_playing_exit_neg : R.string.push_deplane);
        DialogUtils.showCommonNoticeDialog(mContext, mContext.mSceneBean, new DialogUtils.DialogNoticeCallback() {
            @Override
            public void positive() {
                UMStatisticsHelper.onEvent(mContext, "pushcoins_continue");
            }

            @Override
            public void negative() {
                mContext.mClickClose = false;
                confirmDeplane();
            }
        });
    }

    /**
     * Ends fun-play locally before sending OPTION_DEPLANE through CoreOptionUtil; the mac string
     * is converted to a long by NumberUtils.
     */
    public void confirmDeplane() {
        UMStatisticsHelper.onEvent(mContext, "pushcoins_quit");
        mContext.isFunPlaying = false;
        CoreOptionUtil.getInstance(mContext).pushCoinOptionMachine(
                PushCoinOptionEnum.OPTION_DEPLANE.cmd, mContext.mRoomId, NumberUtils.getLongValue(mContext.mMac), mContext.mGameId, (byte) 0,
                0, "", 0, mContext.mSessionID);
    }

    /**
     * Shows the notice strip and scrolls its text; a null message does nothing.
     */
    public void setPushCoinMsg(final PushCoinMsgBean.DataBean pushCoinMsg) {
        if (pushCoinMsg != null) {
            fl_room_notice.setVisibility(VISIBLE);
            final String urlStr;
            String noticeUrl = pushCoinMsg.getPushNoticeUrl();
            urlStr = noticeUrl;
            String noticeText = pushCoinMsg.getPushNoticeText();
            // Empty text returns after the strip is already visible, keeping any earlier text and
            // click listener.
            if (!StringUtil.isEmpty(noticeText)) {
                mtv_notice.setShowText(noticeText);
                mtv_notice.startScroll();
            } else {
                return;
            }
            // Link type 1 or an empty URL hides the arrow; otherwise type 3 routes the URL through
            // the banner skip action and any other type opens it in a web page.
            if (StringUtil.isEmpty(urlStr) || pushCoinMsg.pushNoticeLinkType == 1) {
                mImgRoomNoticeGo.setVisibility(GONE);
            } else {
                mImgRoomNoticeGo.setVisibility(VISIBLE);
                fl_room_notice.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        if (pushCoinMsg.pushNoticeLinkType == 3) {
                            BannerBean bannerBean = new BannerBean();
                            bannerBean.bannerLinkUrl = urlStr;
                            IntentUtil.skipAction(mContext, bannerBean, false);
                        } else {
                            WebActivity.start(mContext, mContext.getString(R.string.room_push_activity),
                                    urlStr);
                        }
                    }
                });

            }
        }
    }


    /**
     * Flies a 15 dp point icon to the score target: the header for the player, the coin notice for
     * watchers.
     */
    public void addCoinAnim(final int index, final int balance) {
        if (!GrabDollDetailActivity.isSelfGaming) {
            lyt_coin_notice.getLocationOnScreen(mIntegralPos);
        } else {
            mViewIntegralHead.getLocationOnScreen(mIntegralPos);
        }
        final ImageView imageView = new ImageView(mContext);
        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.integral));
        int coinWidth = DensityUtils.dp2px(15);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(coinWidth, coinWidth);
        // The coin starts 90 dp plus its size above the bottom and 10 dp right of centre.
        int topMargin = ApplicationEntrance.sScreenHeight - DensityUtils.dp2px(90) - coinWidth;
        int leftMargin = screenW / 2 - coinWidth / 2 + DensityUtils.dp2px(10);
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        addView(imageView, layoutParams);
        // Translation is the target minus the start margin, e.g. target x 40 and margin 550 gives
        // -510 px.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, 0, mIntegralPos[0] - leftMargin);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, 0, mIntegralPos[1] - topMargin);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY);
        animatorSet.setDuration(800);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ActivityUtils.safeRemoveViewInAnim(imageView, GrabCommHeaderLayout.this);
                // Only the index 1 call runs balanceAnim, so a batch of coins updates the total
                // once.
                if (index == 1) {
                    balanceAnim(balance);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Shows a "+gain" label rising 15 dp while fading in over 1 s, then refreshes the total and
     * re-evaluates the fun-play button.
     */
    private void balanceAnim(int balance) {
        final TextView stvCoinView = new TextView(mContext);
        FontsUtils.getInstance(mContext).setTextViewTypeface(stvCoinView, 0);
        // The gain is balance minus the previous curScore, e.g. 120 after 100 shows +20; no gain
        // leaves the label empty.
        if (balance > curScore) {
            stvCoinView.setText("+" + (balance - curScore));
        }
        stvCoinView.setTextSize(10);
        stvCoinView.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF00FF));
        ViewHelper.setTextBold(stvCoinView, true);
        if (!GrabDollDetailActivity.isSelfGaming) {
            lyt_coin_notice.getLocationOnScreen(mIntegralPos);
        } else {
            mViewIntegralHead.getLocationOnScreen(mIntegralPos);
        }
        // curScore takes the new balance before the animation, so the end listener shows the new
        // total.
        curScore = balance;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = mIntegralPos[1] - DensityUtils.dp2px(12);
        layoutParams.leftMargin = DensityUtils.dp2px(12);
        addView(stvCoinView, layoutParams);
        int trax = -DensityUtils.dp2px(15);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(stvCoinView, View.TRANSLATION_Y, 0, trax);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(stvCoinView, View.ALPHA, 0, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, translationY);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_push_integral.setText("+" + (curScore + curPoolScore));
                ActivityUtils.safeRemoveViewInAnim(stvCoinView, GrabCommHeaderLayout.this);
                checkFunPlayingBtn();
            }
        });
        animatorSet.start();
    }

    /**
     * Replaces the pool part of the score and redraws the total at once.
     */
    public void setPoolScore(int poolScore) {
        curPoolScore = poolScore;
        tv_push_integral.setText("+" + (curScore + curPoolScore));
    }

    /**
     * Stops the auto-hide timers, pending requests, the presenter link, both countdowns and the
     * endless animators.
     */
    public void onDestroy() {
        if (mHandlerSmallTask != null) {
            mHandlerSmallTask.removeCallbacks(mRunnableSmallTask);
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (mTaskCenterPresenter != null) {
            mTaskCenterPresenter.detachView();
        }
        if (mSubscriptionGrabCountDownShow != null) {
            mSubscriptionGrabCountDownShow.unsubscribe();
        }
        if (mSubscriptionGrabCountDownDialog != null) {
            mSubscriptionGrabCountDownDialog.unsubscribe();
        }
        if (mAnimatorBreathe != null) {
            mAnimatorBreathe.cancel();
        }
        if (mAnimatorPoint != null) {
            mAnimatorPoint.cancel();
        }
        if (mBossCharterAnim != null) {
            mBossCharterAnim.cancel();
        }
        // Online reward blinks repeat forever and are only stopped here or when a badge is
        // cleared.
        for (ObjectAnimator animator : mOnlineRewardAnims.values()) {
            animator.cancel();
        }
        if (mHandlerHideOtherTask != null) {
            mHandlerHideOtherTask.removeCallbacks(mRunnableHideOtherTask);
        }
    }

    /**
     * Picks the task the panel shows. Pusher: the new-user task (taskShowType 0) marked
     * newUserTask; otherwise, while the list is collapsed, the first claimable daily task, else
     * the first daily task, marked not new-user. Grab: simply the first task. Returns null for
     * null or empty data.
     */
    private TaskTypeBean getFirstTaskModel(TaskWrapBean taskWrapBean) {

        TaskTypeBean taskTypeBean = null;
        if (taskWrapBean == null) {
            return null;
        }
        if (isCoinPusher()) {
            if (ListUtils.isEmpty(taskWrapBean.taskModelList)) {
                return null;
            }

            for (TaskTypeBean typeBean : taskWrapBean.taskModelList) {
                if (typeBean.taskShowType == 0) {
                    taskTypeBean = typeBean;
                    break;
                }
            }
            if (taskTypeBean == null) {
                List<TaskTypeBean> dailyTask = taskWrapBean.getDailyTask();
                if (!ListUtils.isEmpty(dailyTask)) {
                    if (mViewPushTaskOther.getVisibility() != VISIBLE) {
                        for (final TaskTypeBean daily : dailyTask) {
                            if (daily.getCurrentShowTask().status == 1) {//已完成可领取
                                taskTypeBean = daily;
                                break;
                            }
                        }
                    }
                    if (taskTypeBean == null) {
                        taskTypeBean = dailyTask.get(0);
                        taskTypeBean.newUserTask = false;
                    }
                }
            } else {
                taskTypeBean.newUserTask = true;
            }
        } else {
            if (!ListUtils.isEmpty(taskWrapBean.taskModelList)) {
                taskTypeBean = taskWrapBean.taskModelList.get(0);
            }
        }
        return taskTypeBean;
    }

    /**
     * refreshRoomGrabTask
     *
     * @param taskWrapBean
     * @param showDialog           显示领取任务弹窗
     * @param autoWindRechargeOnly 发起请求时是否自己在玩
     */
    private void refreshRoomGrabTask(TaskWrapBean taskWrapBean, boolean showDialog, boolean autoWindRechargeOnly) {
        // Both grab claim markers are cleared before the new data is applied.
        mViewGrabTaskGet.setVisibility(GONE);
        mViewGrabTaskGetPoint.setVisibility(GONE);

        if (taskWrapBean == null || ListUtils.isEmpty(taskWrapBean.taskModelList)) {
            hideGrabTask();
            return;
        }
        if (mSubscriptionGrabCountDownShow != null) {
            mSubscriptionGrabCountDownShow.unsubscribe();
        }
        // The panel slides in again only when the first task's finishNum differs from the previous
        // response, e.g. 2 -> 3 after a catch; the first response has nothing to compare with.
        boolean needShowAnimator = mRoomPushTaskEntity != null
                && !ListUtils.isEmpty(mRoomPushTaskEntity.taskModelList)
                && mRoomPushTaskEntity.taskModelList.get(0) != null
                && mRoomPushTaskEntity.taskModelList.get(0).getCurrentShowTask().finishNum != taskWrapBean.taskModelList.get(0).getCurrentShowTask().finishNum;
        mRoomPushTaskEntity = taskWrapBean;
        TaskTypeBean taskTypeBean = taskWrapBean.taskModelList.get(0);
        // A complete-task status of 2 hides the whole grab task.
        if (taskTypeBean.getCompleteTask().status == 2) {
            hideGrabTask();
            return;
        }

        // The adapter is set up on first data, and tapping any cell acts like tapping the panel.
        if (mGrabTaskAdapter == null) {
            mGrabTaskAdapter = new GrabTaskAdapter();
            mRcvGrab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRcvGrab.setAdapter(mGrabTaskAdapter);
            mGrabTaskAdapter.setBaseOnItemClickListener(position -> onClickGrabTask());
            RecyclerViewUtils.setNoSupportsChangeAnimations(mRcvGrab);
            FontsUtils.setTextViewTypefaceBold(mTvGrabTaskName);
        }
        // One cell per required catch with the first finishNum marked done: progressNum 5 and
        // finishNum 2 give cells 0-1 done and 2-4 open.
        List<GrabTaskProgressBean> mData = new ArrayList<>();
        for (int i = 0; i < taskTypeBean.getCurrentShowTask().progressNum; i++) {
            GrabTaskProgressBean dateBean = new GrabTaskProgressBean(i, i < taskTypeBean.getCurrentShowTask().finishNum);
            mData.add(dateBean);
        }
        mGrabTaskAdapter.setData(mData);
        showGrabTaskAndCheckDone(taskTypeBean, needShowAnimator, showDialog, autoWindRechargeOnly);

        // A claimable stage shows the claim state and stops any dialog countdown; no end-time
        // countdown is started.
        if (taskTypeBean.getCurrentShowTask().status == 1) {
            showTaskDone();
            if (mSubscriptionGrabCountDownDialog != null) {
                mSubscriptionGrabCountDownDialog.unsubscribe();
            }
            return;
        }
        // endTime is read as milliseconds remaining at response time; each second the text shows
        // that value in seconds minus elapsed ticks, e.g. endTime 7200000 shows 7200 s, then 7199.
        // When elapsed reaches it, the grab task hides.
        mSubscriptionGrabCountDownShow = Observable.interval(0, 1, TimeUnit.SECONDS)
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
                        if (mRoomPushTaskEntity.taskModelList.get(0).endTime / 1000 <= aLong) {
                            hideGrabTask();
                            mSubscriptionGrabCountDownShow.unsubscribe();
                            return;
                        }
                        mTvGrabCountDown.setText(DateUtils.convertSecToHHmmss(mRoomPushTaskEntity.taskModelList.get(0).endTime / 1000 - aLong));
                    }
                });
    }

    /**
     * Shows the grab icons and fills progress and name, then continues only for the first showing,
     * a due guide or a changed finish count.
     */
    private void showGrabTaskAndCheckDone(TaskTypeBean taskTypeBean, boolean needShowAnimator, boolean showDialog, boolean autoRecharge) {
        mIvGrabTask.setVisibility(VISIBLE);
        mIvRandom.setVisibility(VISIBLE);

        mViewGrabTaskGetPoint.setVisibility(GONE);
        mViewGrabTaskGet.setVisibility(GONE);

        if (mLytGrabTaskContent.getVisibility() != VISIBLE) {
            mGrabTaskProgress.setVisibility(VISIBLE);
        }
        setGrabTaskProgress(taskTypeBean);
        mTvGrabTaskName.setText(taskTypeBean.taskDesc);// 抓娃娃任务
        boolean showGetInAdvanceGuide = shouldShowGrabTaskGetInAdvanceGuide(autoRecharge); // 展示预领取状态中
        if (!mFirstShowGrabTask && !showGetInAdvanceGuide && !needShowAnimator) return;

        // After the first showing, later results only redraw progress unless the guide is due or
        // the count changed.
        mFirstShowGrabTask = false;
        // If the pusher path has not created the timer yet, the runnable here targets the grab
        // panel.
        if (mHandlerSmallTask == null) {
            mHandlerSmallTask = new Handler();
            mRunnableSmallTask = this::checkHideGrabTaskContent;
        }

        if (taskTypeBean.getCurrentShowTask().status == 0 || showGetInAdvanceGuide) {
            showTaskContent();
            if (taskTypeBean.getCurrentShowTask().status != 1 || showGetInAdvanceGuide) {
                if (showGetInAdvanceGuide) {
                    if (checkShowTaskGetInAdvanceGuide(autoRecharge) && showDialog) { // 任务提醒充值弹框
                        showTaskGetInAdvanceDialog();
                    }
                } else {
                    checkHideTaskGetInAdvanceGuide();
                }
            }
        }
        // The 60 s auto-hide restarts without forcing a slide-in, except while the guide or claim
        // state is up.
        if (!showGetInAdvanceGuide && taskTypeBean.getCurrentShowTask().status != 1) {
            resetSmallTaskFloatingPopTask(false);
        }
    }

    /**
     * No-op when the icon is already hidden; otherwise hides every grab task view including the
     * countdown.
     */
    private void hideGrabTask() {
        if (mIvGrabTask.getVisibility() != VISIBLE) return;
        mIvGrabTask.setVisibility(GONE);
        mIvRandom.setVisibility(GONE);

        mViewGrabTaskGetPoint.setVisibility(GONE);
        mViewGrabTaskGet.setVisibility(GONE);

        mLytGrabTaskContent.setVisibility(GONE);
        mTvGrabCountDown.setVisibility(GONE);
        mGrabTaskProgress.setVisibility(GONE);
    }


    /**
     * Applies pusher task data. Server data (localTask false) zeroes the local count and replaces
     * the stored entity; local updates keep the entity and only redraw progress. Parameter order
     * shifts here: startAnimation becomes showPushTask's showDialog, and showDialog becomes its
     * autoRecharge.
     */
    public void refreshRoomPushTask(TaskWrapBean taskWrapBeans, boolean startAnimation, boolean localTask, boolean showDialog, boolean multiCount) {
        mImgTaskStart.setVisibility(GONE);
        mImgTaskGet.setVisibility(GONE);
        mImgTaskGetInAdvanceGuide.setVisibility(GONE);
        mImgTaskGetFlag.setVisibility(GONE);
        if (!localTask) {
            mLocalPushCount = 0;
            // While playing, a changed new-user task id replays the start badge right away with
            // the new data.
            if (mRoomPushTaskEntity != null && GrabDollDetailActivity.isSelfGaming && !startAnimation &&
                    mRoomPushTaskEntity.getTaskNewUser() != null && taskWrapBeans.getTaskNewUser() != null &&
                    !TextUtils.equals(mRoomPushTaskEntity.getTaskNewUser().taskId, taskWrapBeans.getTaskNewUser().taskId)) {
                mRoomPushTaskEntity = taskWrapBeans;
                checkShowPushTaskStartAnim(); // show task start animator
            }
            mRoomPushTaskEntity = taskWrapBeans;
        }
        TaskTypeBean taskTypeBean = getFirstTaskModel(mRoomPushTaskEntity);
        if (mViewPushTaskOther.getVisibility() == VISIBLE
                && !mInPushTaskFoldAnim) {
            setPushTaskList(false);
        }
        if (taskTypeBean == null) {
            hidePushTask();
            return;
        }

        TaskProgressBean currentShowTask = taskTypeBean.getCurrentShowTask();
        // The local count is dropped when the server shows no progress or the stage is exactly
        // full, e.g. 10 of 10 resets a local count of 3 to 0.
        if (currentShowTask.finishNum == 0 && !localTask) {
            mLocalPushCount = 0;
        }
        if (currentShowTask.finishNum == currentShowTask.progressNum) {
            mLocalPushCount = 0;
        }
        if (currentShowTask.status == 2) {
            hidePushTask();
        } else {
            // Records that this user has seen a pusher task; the key joins a fixed name, the split
            // separator and the user id.
            SPUtil.setBoolean(mContext, "SP_KEY_PUSH_TASK_SHOWED"
                    + Constans.BARRAGE_SPLITE_REGEX + UserUtils.getUserId(mContext), true);
            boolean autoRecharge = shouldShowGetInAdvanceGuide(taskTypeBean)
                    && shouldShowPushTaskGetInAdvanceGuide(multiCount);
            // Local updates do not slide the panel in unless the task is new-user, the stage is
            // claimable or the guide is due.
            showPushTaskAndCheckDone(taskTypeBean, startAnimation,
                    !(localTask && !taskTypeBean.newUserTask && currentShowTask.status != 1 && !autoRecharge),
                    showDialog, multiCount);
        }
        if (startAnimation)
            checkShowPushTaskStartAnim(); //show task start animator
    }

    /**
     * The expanded list shows every task except index 0; a single task collapses the list and no
     * tasks hide the panel. The adapter is told whether it is newly attached and given the panel
     * width.
     */
    private void setPushTaskList(boolean dailyTaskUpdateWithAnim) {
        if (mRoomPushTaskEntity != null && !ListUtils.isEmpty(mRoomPushTaskEntity.taskModelList)) {
            if (mRoomPushTaskEntity.taskModelList.size() > 1) {
                List<TaskTypeBean> taskTypeBeans = new ArrayList<TaskTypeBean>();
                for (int i = 1, size = mRoomPushTaskEntity.taskModelList.size(); i < size; i++) {
                    taskTypeBeans.add(mRoomPushTaskEntity.taskModelList.get(i));
                }
                mPushTaskAdapter.setData(taskTypeBeans, mRcvPushTask.getAdapter() == null, dailyTaskUpdateWithAnim, mViewPushTaskWidth);
            } else {
                hideOtherPushTask();
            }
        } else {
            hideAllTask();
        }
    }

    /**
     * 任务完成，展示领取状态
     */
    private void showTaskDone() {

        // The claim state is not shown during the start badge, and a running slide-out is reversed
        // into a slide-in first.
        if (mInTaskStartAnim) {//动画中
            return;
        }

        if (mAnimationTaskHide != null && mAnimationTaskHide.isRunning()) {// 隐藏动画中
            showTaskContent();
        }
        resetSmallTaskFloatingPopTask();
        // The pusher shows the claim button, pulsing dot and flag; the animation checks on the
        // views pass control to start methods that skip already-running animators.
        if (isCoinPusher()) {
            mImgTaskGet.setVisibility(VISIBLE);
            mImgTaskGet.setImageResource(R.drawable.push_room_task_get);
            if (mImgTaskGet.getAnimation() == null) {
                startBreathAnim();
            }

            mImgTaskGetInAdvanceGuide.setVisibility(VISIBLE);

            if (mImgTaskGetInAdvanceGuide.getAnimation() == null) {
                startPointAmin();
            }

            mImgTaskGetFlag.setVisibility(VISIBLE);
        } else {
            // Grab mode instead hides its panel and bar and writes the claim text into the
            // countdown view.
            mViewGrabTaskGet.setVisibility(GONE);
            mViewGrabTaskGetPoint.setVisibility(GONE);
            mTvGrabCountDown.setText(R.string.grab_task_get);
            mLytGrabTaskContent.setVisibility(GONE);
            mGrabTaskProgress.setVisibility(GONE);
        }
    }

    /**
     * Only acts while the icon is shown; the mini bar and fold arrow keep their state.
     */
    public void hidePushTask() {
        if (mImgPushTask.getVisibility() == VISIBLE) {
            mImgPushTask.setVisibility(GONE);
            mImgTaskGet.setVisibility(GONE);
            mImgTaskStart.setVisibility(GONE);
            mImgTaskGetInAdvanceGuide.setVisibility(GONE);
            mImgTaskGetFlag.setVisibility(GONE);
            mViewPushTaskContent.setVisibility(GONE);
        }
    }

    /**
     * mLocalPushCount counts pushes since the last server refresh.
     */
    public void pushCoinSuccess(int pushCoinCount) {
        mLocalPushCount += pushCoinCount;
        if (mRoomPushTaskEntity != null) {
            // If the shown task is missing or a win-reward, the count goes to the first other
            // non-win-reward task, and the expanded list updates that row.
            TaskTypeBean firstTaskModel = getFirstTaskModel(mRoomPushTaskEntity);
            if (firstTaskModel == null
                    || firstTaskModel.isWinReward()
                    ) {
                if (ListUtils.isEmpty(mRoomPushTaskEntity.taskModelList)) {
                    return;
                }
                for (TaskTypeBean item : mRoomPushTaskEntity.taskModelList) {
                    if (item == firstTaskModel || item.isWinReward())
                        continue;
                    item.localCount = mLocalPushCount;
                    if (mViewPushTaskOther.getVisibility() == VISIBLE && !mInPushTaskFoldAnim) {
                        mPushTaskAdapter.changeItem(item);
                    }
                    break;
                }
            } else {
                // For a counting task, local plus server finishNum reaching progressNum asks the
                // server, e.g. 8 + 2 of 10 reloads while 8 + 1 redraws locally.
                int finishNum = mLocalPushCount + firstTaskModel.getCurrentShowTask().finishNum;
                if (finishNum >= firstTaskModel.getCurrentShowTask().progressNum) {
                    refreshTask(false);
                } else {
                    refreshRoomPushTask(mRoomPushTaskEntity, false, true, false, false);
                }
            }
        }
    }

    @Override
    public void filUserTaskListFailed() {

    }

    @Override
    public void filUserTaskListSuccess(TaskWrapBean taskWrapBean) {

    }

    @Override
    public void userGetTaskRewardSuccess(int position, TaskTypeBean taskTypeBean, TaskProgressBean reward) {
        // Plays the reward animation (points when coin is 0). Any new-user task forces a reload; a
        // single-stage win-reward claimed while the list is expanded is removed locally. Position
        // -1 marks a panel claim: the panel redraws and the list drops the task now shown in the
        // panel, while a row claim removes that row. Grab claims hide the grab task and show a
        // success dialog.
        if (mRoomPushTaskEntity != null) {
            if (isCoinPusher()) {
                TaskProgressBean currentShowTask = taskTypeBean.getCurrentShowTask();
                mContext.showGetTaskRewardAnim(0, currentShowTask.coin == 0);
                if (mRoomPushTaskEntity.getTaskNewUser() != null) {
                    refreshTask(false);
                } else if (mViewPushTaskOther.getVisibility() == VISIBLE && taskTypeBean.isWinReward()) {
                    if (taskTypeBean.progressModelList.size() == 1) {
                        mRoomPushTaskEntity.taskModelList.remove(taskTypeBean);
                        int taskListSize = mRoomPushTaskEntity.taskModelList.size();
                        if (taskListSize > 0) {
                            TaskTypeBean firstTaskModel = getFirstTaskModel(mRoomPushTaskEntity);
                            if (position == -1 && firstTaskModel != null) {
                                showPushTaskAndCheckDone(firstTaskModel, false);
                            }
                            if (taskListSize == 1) {
                                hideOtherPushTask();
                            } else {
                                if (position != -1) {
                                    mPushTaskAdapter.removeData(taskTypeBean);
                                } else if (mViewPushTaskOther.getVisibility() == VISIBLE && !mInPushTaskFoldAnim) {
                                    mPushTaskAdapter.removeData(firstTaskModel);
                                }
                            }
                        } else {
                            hidePushTask();
                        }
                    } else {
                        refreshTask(false);
                    }
                } else {
                    refreshTask(false);
                }
            } else {
                hideGrabTask();
                DollDialogUtils.showGrabTaskGetSuccessDialog(mContext, taskTypeBean);
            }
        }
    }

    @Override
    public void userGetTaskRewardFailed(int position, TaskTypeBean taskTypeBean, TaskProgressBean reward) {
    }

    @Override
    public void showProgressDialog() {
        mContext.showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        mContext.hideProgressDialog();
    }

    @Override
    public void showToast(String s) {
        mContext.showProgressDialog(s);
    }

    /**
     * Leaving the machine discards uncounted local pushes.
     */
    public void fillDeplaneUI() {
        mLocalPushCount = 0;
    }

    public View getTaskView() {
        return mViewPushTaskContent;
    }

    /**
     * After a reward, reloads tasks half a second later with the local count reset, but only while
     * a task is shown and the data reports a reward.
     */
    public void pushReward() {
        if (mImgPushTask.getVisibility() == View.VISIBLE && mRoomPushTaskEntity != null) {
            if (hasRewardTask()) { //  刷新日常礼包
                new Handler().postDelayed(() -> refreshTask(false, true), 500);
            }
        }
    }

    /**
     * Assumes task data exists; pushReward checks that before calling.
     */
    private boolean hasRewardTask() {
        return mRoomPushTaskEntity.taskModelList != null &&
                mRoomPushTaskEntity.hadReward();
    }

    /**
     * Whether the last ACTION_DOWN landed in the task list; a gesture that started there and
     * lifted elsewhere does not collapse the list.
     */
    private boolean mLastDoneViewIsRcv;

    /**
     * Examines raw touches while a pusher task is shown. Returns true when a lift outside the task
     * views collapsed the list or found it already collapsing, and false otherwise.
     */
    public boolean checkHideOtherPushTask(MotionEvent mEvent) {
        if (mImgPushTask.getVisibility() == VISIBLE) {
            //有活动任务才处理
            if (mEvent.getAction() == MotionEvent.ACTION_UP) {
                //当所有列表展开的时候，判断用户点击点击范围
                if (mViewPushTaskOther.getVisibility() == VISIBLE && !isTaskAnimRunning()) {
                    // Lifts on the panel, claim views, list, flag, guide dot or the two push
                    // buttons keep the list open.
                    if (ViewHelper.isClickCurrentView(mViewPushTaskContent, mEvent)
                            || ViewHelper.isClickCurrentView(mImgTaskGet, mEvent)
                            || ViewHelper.isClickCurrentView(mRcvPushTask, mEvent)
                            || ViewHelper.isClickCurrentView(mImgTaskGetFlag, mEvent)
                            || ViewHelper.isClickCurrentView(mImgTaskGetInAdvanceGuide, mEvent)
                            || ViewHelper.isClickCurrentView(mContext.getOperationPushLayout().fl_push_ten, mEvent)
                            || ViewHelper.isClickCurrentView(mContext.getOperationPushLayout().fl_push_one, mEvent)
                            || mLastDoneViewIsRcv) {
                        return false;
                    }
                    if (!mInPushTaskFoldAnim)
                        hideOtherPushTask();
                    return true;
                }
            } else if (mEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Only the down position is remembered; moves are ignored.
                mLastDoneViewIsRcv = ViewHelper.isClickCurrentView(mRcvPushTask, mEvent);
            }
        }
        return false;
    }


    private void hideOtherPushTask() {
        hideOtherPushTask(false);
    }

    /**
     * Collapses the list bottom-up: visible rows slide left 100 ms apart, then cleanup detaches
     * and empties the list.
     */
    private void hideOtherPushTask(boolean checkHideTaskContent) {
        if (mHandlerHideOtherTask != null) {
            mHandlerHideOtherTask.removeCallbacks(mRunnableHideOtherTask);
        }
        // Set before the row animations so list refreshes during the fold are skipped.
        mInPushTaskFoldAnim = true;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRcvPushTask.getLayoutManager();
        int end = layoutManager.findLastVisibleItemPosition();
        int begin = layoutManager.findFirstVisibleItemPosition();
        int index = 0;
        for (int i = end; i >= begin; i--) {
            View item = layoutManager.findViewByPosition(i);
            showPushTaskHideAnim(index, item);
            index++;
        }
        // Cleanup waits 500 ms plus 100 ms per extra row; three rows get delays 0, 100 and 200 and
        // cleanup at 700 ms.
        int delay = 500 + 100 * Math.max(index - 1, 0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With checkHideTaskContent the fold arrow stays hidden because the panel is about
                // to slide out.
                setPusTaskFoldStateVisible(shouldSowFoldState() && !checkHideTaskContent);
                mViewPushTaskOther.setVisibility(GONE);
                mRcvPushTask.setAdapter(null);
                mPushTaskAdapter.setData(new ArrayList<>());
                mInPushTaskFoldAnim = false;
                TaskTypeBean firstTaskModel = getFirstTaskModel(mRoomPushTaskEntity);
                // Groups as (not hiding) OR claimable OR (guide due): the panel is redrawn when
                // any holds, otherwise it slides out immediately.
                if (!checkHideTaskContent || firstTaskModel.getCurrentShowTask().status == 1
                        || shouldShowGetInAdvanceGuide(firstTaskModel)
                        && shouldShowPushTaskGetInAdvanceGuide()) {
                    showPushTaskAndCheckDone(getFirstTaskModel(mRoomPushTaskEntity),
                            false, !checkHideTaskContent, false, false);
                } else {
                    checkHidePushTaskContent(true);
                }
            }
        }, delay);
    }

    /**
     * The fold arrow needs at least two daily tasks.
     */
    private boolean shouldSowFoldState() {
        return mRoomPushTaskEntity != null && !ListUtils.isEmpty(mRoomPushTaskEntity.getDailyTask())
                && mRoomPushTaskEntity.getDailyTask().size() > 1;
    }

    /**
     * Delays each row's slide-left by 100 ms per index and sets the row GONE when the XML
     * animation ends, so it does not reappear at its old place; a row with no view is skipped.
     */
    private void showPushTaskHideAnim(final int index, View item) {
        final Animation loadAnimation = AnimationUtils.loadAnimation(ApplicationEntrance.getInstance(), R.anim.item_animation_to_left);
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (item != null) {
                            item.startAnimation(loadAnimation);
                            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    item.setVisibility(GONE);
                                    loadAnimation.setAnimationListener(null);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                    }
                }, 100 * index);
    }

    /**
     * Claims the shown task when its stage is claimable (status 1) and returns true once a claim
     * request is sent; the pusher also logs new-user or daily.
     */
    private boolean checkGetCoin() {
        TaskTypeBean firstTaskModel = getFirstTaskModel(mRoomPushTaskEntity);
        if (isCoinPusher()) {
            if (firstTaskModel.getCurrentShowTask().status == 1) {
                if (firstTaskModel.newUserTask) {
                    BuriedPointUtils.dozer_beginner_task_get();
                } else {
                    BuriedPointUtils.dozer_everyday_task_get();
                }
                // Position -1 is the value userGetTaskRewardSuccess treats as a panel claim.
                mTaskCenterPresenter.userGetTaskReward(-1, firstTaskModel);
                return true;
            }
        } else {
            if (firstTaskModel.getCurrentShowTask().status == 1) {
                RechargeSourceBean.getInstance().onStateStart(16);
                // Grab claims use -2 and record a recharge source state first.
                mTaskCenterPresenter.userGetTaskReward(-2, firstTaskModel);
                return true;
            }
        }
        return false;
    }

    /**
     * Converts score to coins at the stored bonus rate, floored, plus coins already won in
     * fun-play. Example: score 250, rate 100, funPlayingCoin 3 gives floor(2.5) + 3 = 5. Returns
     * false outside fun-play.
     */
    public boolean checkFunPlayingBtn() {
        if (mContext.isFunPlaying) {
            int sp_bonusRate = UserUtils.getSP_bonusRate(mContext);
            int exchange = (int) Math.floor(NumberUtils
                    .mul(mContext.curScore, 1f / sp_bonusRate, 1));
            exchange += mContext.funPlayingCoin;
            // The label switches to exchange at >= mRoomAmount, while the return value needs
            // strictly greater.
            if (exchange >= mContext.mRoomAmount) {
                stv_push_deplane.setText(R.string.room_recharge_exchange_title);
            } else {
                stv_push_deplane.setText(R.string.push_deplane);
            }
            tv_push_integral.setText("+" + (mContext.curScore + curPoolScore));
            if (mContext.funPlayingTime != progress_time.getMax()) {
                progress_time.setMax(mContext.funPlayingTime);
            }
            return exchange > mContext.mRoomAmount;
        }
        return false;
    }

    /**
     * Fires the activity's reward fly animation three times, at 0, 50 and 100 ms, from the score
     * header to the coin amount view; the delayed runs are skipped once the activity is finishing.
     */
    public void funPlayingExAnim() {
        final int[] integralPos = new int[2];
        final int[] posAmount = new int[2];
        final View amountView = mContext.getOperationPushLayout().getAmountView(false);
        amountView.getLocationOnScreen(posAmount);
        mViewIntegralHead.getLocationInWindow(integralPos);
        mContext.startGetReawrdAnim(integralPos, posAmount, amountView, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.checkNoFinish(mContext))
                    mContext.startGetReawrdAnim(integralPos, posAmount, amountView, false);
            }
        }, 50);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.checkNoFinish(mContext))
                    mContext.startGetReawrdAnim(integralPos, posAmount, amountView, false);
            }
        }, 100);
    }

    /**
     * Exchanges floor(score / rate) coins and keeps the remainder; score 250 at rate 100 exchanges
     * 2 and leaves 50. With nothing exchangeable it only shows a toast.
     */
    public void onFunPlayingEx() {
        int sp_bonusRate = UserUtils.getSP_bonusRate(mContext);
        int exchange = (int) Math.floor(NumberUtils.mul(mContext.curScore, 1f / sp_bonusRate, 1));
        if (exchange > 0) {
            // The remainder is computed before the request, so the reset uses the score at tap
            // time.
            final int leftScore = mContext.curScore % sp_bonusRate;
            showProgressDialog();
            UserServerAPI.funPlayingExchange(mContext, exchange + "", "3", mContext.mGameId + "",
                    new BaseSubscriber<ResponseBody>() {
                        @Override
                        protected void onDone(String json) {
                            if (ActivityUtils.checkNoFinish(mContext)) {
                                funPlayingExAnim();
                                // Both score copies drop to the remainder, and auto-push is
                                // refreshed with the exchanged count.
                                mContext.curScore = leftScore;
                                curScore = leftScore;
                                tv_push_integral.setText("+" + (leftScore + curPoolScore));
                                mContext.getOperationPushLayout().refreshAutoPush(exchange);
                                mContext.updateUserInfo();
                            }
                        }

                        @Override
                        public void onFinish() {
                            // The spinner closes in onFinish, guarded against a finishing
                            // activity.
                            if (ActivityUtils.checkNoFinish(mContext))
                                hideProgressDialog();
                        }
                    });
        } else {
            Toaster.toast(R.string.fun_playing_not_enough_score_tip);
        }
    }
}
