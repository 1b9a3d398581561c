/*
 * Runs the task center screen. It has a daily tab and a VIP tab of task lists, a sign-in strip, a
 * consecutive-login strip and a VIP collection-coin panel. initView binds the views and adapters
 * and registers for EventBus. initData asks the presenter for the task list. The presenter answers
 * through filUserTaskListSuccess, which reorders and filters the lists, fills every section and
 * starts a one-second countdown that reloads the list when it runs out. Reward taps call
 * presenter.userGetTaskReward and mark the item claimed at once. userGetTaskRewardSuccess shows a
 * dialog, and userGetTaskRewardFailed undoes the mark. mTaskWrapBean and mCollectionCoinBean are
 * shared by the fill methods, and fillUnGet reads mTaskWrapBean, so it needs a loaded list.
 */
package caltetra.com.coinparty.main.task.center;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.collectioncoin.CollectionCoinBean;
import caltetra.com.coinparty.bean.home.SignInfoEntity;
import caltetra.com.coinparty.bean.task.TaskContinueLoginBean;
import caltetra.com.coinparty.bean.task.TaskProgressBean;
import caltetra.com.coinparty.bean.task.TaskTypeBean;
import caltetra.com.coinparty.bean.task.TaskWrapBean;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.AnimUtils;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.InputUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.common.utils.RecyclerViewUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.recyclerview.LinearTopSmoothScroller;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.main.home.event.CollectionCoinBeanTaskEvent;
import caltetra.com.coinparty.main.home.event.GetCollectionCoinEvent;
import caltetra.com.coinparty.main.home.event.SignSuccessEvent;
import caltetra.com.coinparty.main.task.TaskCenterPresenter;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.recharge.bean.PayParamsBean;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.event.RefreshAmountEvent;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;
import caltetra.com.coinparty.modular.user.utils.UserDialogUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * MVP screen: the presenter from createPresenter does the network calls and reports back through
 * the TaskCenterContract.TaskCenterView callbacks below.
 */
public class TaskCenterActivity extends BaseMvpActivity<TaskCenterContract.TaskCenterView, TaskCenterPresenter> implements TaskCenterContract.TaskCenterView {
    private RecyclerView mRcv;
    private TextView mTxtTaskTitle;
    private TextView mTxtLevel;
    private TextView mTxtTaskCountIn;
    private TextView mTxtTaskCountDone;
    private View mUnreadTaskDone;
    private TextView mTxtBalance;
    private RecyclerView mRcvSign;
    private View mTxtSignGet;
    private View mCytGift;
    private TextView mTxtVipGift;
    private View mCytLogin;
    private Group mGroupSign;
    private TaskCenterAdapter mTaskCenterAdapter;
    private View mViewLoading;
    private TaskSignAdapter mTaskSignAdapter;
    /**
     * One-second countdown shown in the title; replaced on every successful list load and
     * unsubscribed in onDestroy so that only one ticks at a time.
     */
    private Subscription mSubscriptionCountDown;
    private View mViewSignTip;
    private TextView mTxtSignTip;
    private TextView mTxtSignContinue;
    private View mViewContent;
    /**
     * Tab headers; setStyle(1) is given to the tab whose content is shown and setStyle(2) to the
     * other one.
     */
    private MoreLayerTextView mLayerTextViewDaily;
    private MoreLayerTextView mLayerTextViewVip;
    private TextView mTxtViewDaily;
    private TextView mTxtViewVip;
    private View mViewDaily;
    private View mViewVip;
    private RecyclerView mRcvContinueLogin;
    private LinearLayoutManager mLinearLayoutManagerLogin;
    private TaskContinueLoginAdapter mTaskContinueLoginAdapter;
    /**
     * Gift detail popup; the two gift views toggle it, and dispatchTouchEvent hides it on the next
     * touch anywhere.
     */
    private FrameLayout mFytVipGiftDetail;
    /**
     * Lets the first onResume skip a reload, because initData has already requested the list at
     * that point.
     */
    private boolean mFirst = true;
    /**
     * Last list response; filUserTaskListSuccess replaces its two task lists with the filtered and
     * reordered lists, so fillUnGet counts what the adapters show.
     */
    private TaskWrapBean mTaskWrapBean;
    private TextView mTxtContinueLogin;
    private TextView mTxtContinueLoginReward;
    private ImageView mImgContinueLoginReward;
    private TextView mTxtContinueLoginUpgrade;
    /**
     * Read from MainActivity in initView and replaced by CollectionCoinBeanTaskEvent; after a
     * successful claim its fields are zeroed locally. While it is null, claiming and
     * fillCollectionCoinBean do nothing.
     */
    private CollectionCoinBean mCollectionCoinBean;
    private TextView mTxtVipProgress;
    private View mViewVipGiftImg;
    private TextView mTxtVip;
    private TextView mTxtNextLevelTip;
    private View mTxtVipGot;
    private ProgressBar mProgressBar;
    private View mViewVipGift;

    /**
     * Red dots on the daily and VIP tab headers, driven by fillUnGet.
     */
    private View mViewDailyUnGet, mViewVipUnGet;

    @Override
    @NonNull
    public TaskCenterPresenter createPresenter() {
        return new TaskCenterPresenter();
    }

    /**
     * 任务中心 首页列表
     */
    public static void start(Context context) {
        // Plain start with no result expected; the Activity overload below is the one that waits
        // for a result.
        Intent intent = new Intent(context, TaskCenterActivity.class);
        context.startActivity(intent);
    }

    public static void start(Activity activity) {
        // Started for result with request code 117; onBackPressed returns the unclaimed count
        // under the "bundle_all" extra.
        Intent intent = new Intent(activity, TaskCenterActivity.class);
        activity.startActivityForResult(intent, 117);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initView() {
        //接收刷新页面event
        EventBus.getDefault().register(this);
        //记录下用户任务已经查看过
        SPUtil.setBoolean(mContext, "user_task_show_" + UserUtils.getUserId(mContext), true);
        // 用户当天任务红点
        SPUtil.setString(mContext, "user_task_show_today_" + UserUtils.getUserId(mContext), DateUtils.getCurrentYYMMDD());
        // Views are looked up only after the two SP marks above, which are keyed by user id so
        // each account has its own flags.
        mRcv = findViewById(R.id.rcv);
        mTxtTaskTitle = findViewById(R.id.txt_task_title);
        FontsUtils.setTextViewTypefaceBold(mTxtTaskTitle);
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        // The constructor flag tells the daily adapter apart from the VIP adapter, which is built
        // with false further down.
        mTaskCenterAdapter = new TaskCenterAdapter(true);
        mRcv.setAdapter(mTaskCenterAdapter);
        mTxtLevel = findViewById(R.id.txt_vip);
        mTxtTaskCountIn = findViewById(R.id.txt_task_in);
        mTxtTaskCountDone = findViewById(R.id.txt_task_done);
        mUnreadTaskDone = findViewById(R.id.txt_task_done_unread);
        mTxtBalance = findViewById(R.id.txt_my_coin);
        mViewLoading = findViewById(R.id.gif_loading);
        mGroupSign = findViewById(R.id.group_sign_in);
        mTxtSignContinue = findViewById(R.id.txt_continue_sign);
        mTxtSignTip = findViewById(R.id.txt_sign_tip);
        mViewSignTip = findViewById(R.id.img_sign_tip);
        mRcvSign = findViewById(R.id.rcv_sign);
        mTxtSignGet = findViewById(R.id.txt_sign_get);
        mCytGift = findViewById(R.id.cyt_vip_gift);
        mTxtVipGift = findViewById(R.id.txt_vip_gift_detail);
        mCytLogin = findViewById(R.id.cyt_vip_continue_login);
        mViewContent = findViewById(R.id.task_content);
        mLayerTextViewDaily = findViewById(R.id.txt_tab_daily);
        mLayerTextViewVip = findViewById(R.id.txt_tab_vip);
        mTxtViewDaily = findViewById(R.id.txt_tab_daily_txt);
        mTxtViewVip = findViewById(R.id.txt_tab_vip_txt);
        mViewDaily = findViewById(R.id.fyt_content_daily);
        mViewVip = findViewById(R.id.fyt_content_vip);
        mRcvContinueLogin = findViewById(R.id.rcv_vip_continue_login);
        mFytVipGiftDetail = findViewById(R.id.fyt_vip_gift_detail);
        mTxtContinueLogin = findViewById(R.id.txt_vip_continue_login);
        mTxtContinueLoginReward = findViewById(R.id.txt_vip_login_reward);
        mImgContinueLoginReward = findViewById(R.id.img_vip_sign_reward);
        mTxtContinueLoginUpgrade = findViewById(R.id.txt_continue_login_upgrade);
        mTxtVipProgress = findViewById(R.id.txt_vip_progress);
        mViewVipGiftImg = findViewById(R.id.img_level_gift);
        mTxtVip = findViewById(R.id.txt_next_level);
        mTxtNextLevelTip = findViewById(R.id.txt_next_level_tip);
        mTxtVipGot = findViewById(R.id.txt_vip_gift_got);
        mProgressBar = findViewById(R.id.vip_progress);
        mViewVipGift = findViewById(R.id.img_gift_detail);
        mViewDailyUnGet = findViewById(R.id.img_tab_daily_unread);
        mViewVipUnGet = findViewById(R.id.img_tab_vip_unread);
        FontsUtils.setTextViewTypefaceBold(mTxtSignTip, mTxtBalance, mTxtTaskCountIn, mTxtTaskCountDone);
        FontsUtils.setTextViewTypefaceMedium(mTxtSignContinue, mTxtVip, mTxtViewVip, mTxtContinueLogin, mTxtContinueLoginUpgrade, mTxtVipProgress);
        //去除 Change 效果
        RecyclerViewUtils.setNoSupportsChangeAnimations(mRcvSign);
        // Sign-in days scroll horizontally; change animations are off, so notifyItemChanged after
        // a sign or claim redraws without a fade.
        mRcvSign.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerViewUtils.setNoSupportsChangeAnimations(mRcvContinueLogin);
        mLinearLayoutManagerLogin = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRcvContinueLogin.setLayoutManager(mLinearLayoutManagerLogin);
        // mRcvVipTask and mTaskVipAdapter are declared lower in the class, next to mDialogSuccess.
        mRcvVipTask = findViewById(R.id.rcv_vip_task);
        mRcvVipTask.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewUtils.setNoSupportsChangeAnimations(mRcvVipTask);
        RecyclerViewUtils.setNoSupportsChangeAnimations(mRcv);
        mTaskVipAdapter = new TaskCenterAdapter(false);
        mRcvVipTask.setAdapter(mTaskVipAdapter);
        mTaskContinueLoginAdapter = new TaskContinueLoginAdapter();
        mRcvContinueLogin.setAdapter(mTaskContinueLoginAdapter);
        // Borrows the collection-coin data from a running MainActivity through AppManager; if none
        // is found, the field stays null until a CollectionCoinBeanTaskEvent arrives.
        Activity activity = AppManager.getActivity(MainActivity.class);
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mCollectionCoinBean = mainActivity.getCollectionCoinBean();
        }
    }

    private void fillUserInfo() {
        // Level 0 gets the plain label; any higher level is formatted into task_vip with a smaller
        // tail.
        int vipLevel = UserUtils.getUserLevel(this);
        if (vipLevel == 0) {
            mTxtViewVip.setText(R.string.task_vip_v);
        } else {
            String vip = getString(R.string.task_vip, vipLevel);
            SpannableString spannableString = new SpannableString(vip);
            // dip=false means the size is in pixels, so sp2px converts 12sp first.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(this, 12), false);
            // Characters from index 4 to the end are drawn at 12sp, and the first four keep the
            // view's own size; the formatted string must be at least four characters long or
            // setSpan throws.
            spannableString.setSpan(absoluteSizeSpan, 4, vip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTxtViewVip.setText(spannableString);
        }
    }

    @Override
    protected void initData() {
        // First load; the result comes back through filUserTaskListSuccess or
        // filUserTaskListFailed. onResume does not repeat it, because of mFirst.
        presenter.userTaskList(false);
    }

    //签到
    private void fillContinueLogin() {
        // Posted so the scroll runs after the strip has laid out the data just set;
        // LinearTopSmoothScroller brings today's entry into view.
        mRcvContinueLogin.post(() -> {
            RecyclerView.SmoothScroller smoothScroller = new LinearTopSmoothScroller(TaskCenterActivity.this);
            smoothScroller.setTargetPosition(mTaskContinueLoginAdapter.getTodayScrollIndex());
            mLinearLayoutManagerLogin.startSmoothScroll(smoothScroller);
        });
        TaskProgressBean currentShowTask = mTaskContinueLoginAdapter.getTaskTypeBean().getCurrentShowTask(true);
        int currentFinish = currentShowTask.finishNum;
        // 当前等级小于领取等级时，使用另一个任务的完成数
        if (UserUtils.getUserLevel(this) < currentShowTask.limitLevel) {
            currentFinish = mTaskContinueLoginAdapter.getTaskTypeBean().getCurrentShowTask(false).finishNum;
        }
        // Arguments are progressNum, the finish count picked above and progressNum again, filling
        // the placeholders of task_continue_login.
        mTxtContinueLogin.setText(getString(R.string.task_continue_login, currentShowTask.progressNum, currentFinish, currentShowTask.progressNum));
        // Below the required level, the reward icon and amount are hidden and an upgrade hint with
        // the adapter's upgrade level is shown instead.
        if (UserUtils.getUserLevel(this) < currentShowTask.limitLevel) {
            mImgContinueLoginReward.setVisibility(View.GONE);
            mTxtContinueLoginReward.setVisibility(View.GONE);
            mTxtContinueLoginUpgrade.setVisibility(View.VISIBLE);
            mTxtContinueLoginUpgrade.setText(getString(R.string.task_coin_get_sign_tip, mTaskContinueLoginAdapter.getUpgradeLevel()));
        } else {
            // A nonzero coin wins over integrate. For example, coin 0 and integrate 50 show the
            // integral icon and "50".
            if (currentShowTask.coin != 0) {
                mImgContinueLoginReward.setImageResource(R.drawable.coin_amount);
            } else {
                mImgContinueLoginReward.setImageResource(R.drawable.integral);
            }
            mTxtContinueLoginReward.setText(getString(R.string.task_continue_login_reward, String.valueOf(currentShowTask.coin != 0 ? currentShowTask.coin : currentShowTask.integrate)));
            mTxtContinueLoginReward.setVisibility(View.VISIBLE);
            mImgContinueLoginReward.setVisibility(View.VISIBLE);
            mTxtContinueLoginUpgrade.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        // Top gap of each daily row: the last row and rows listed by getChangeTypeIndex get 24dp,
        // and the rest get 16dp. With 5 rows and index list [2], rows 0, 1 and 3 get 16dp, and
        // rows 2 and 4 get 24dp.
        mRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                outRect.top = 0;
                List<Integer> needBlockIndex = mTaskCenterAdapter.getChangeTypeIndex();
                if (position == mTaskCenterAdapter.getItemCount() - 1) {
                    outRect.top = DensityUtils.dp2px(24);
                } else {
                    if (needBlockIndex.contains(position)) {
                        outRect.top = DensityUtils.dp2px(24);
                    } else {
                        outRect.top = DensityUtils.dp2px(16);
                    }
                }
            }
        });
        // Same spacing rule as the daily list, but it reads the VIP adapter's type-change indices
        // and count.
        mRcvVipTask.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                outRect.top = 0;
                List<Integer> needBlockIndex = mTaskVipAdapter.getChangeTypeIndex();
                if (position == mTaskVipAdapter.getItemCount() - 1) {
                    outRect.top = DensityUtils.dp2px(24);
                } else {
                    if (needBlockIndex.contains(position)) {
                        outRect.top = DensityUtils.dp2px(24);
                    } else {
                        outRect.top = DensityUtils.dp2px(16);
                    }
                }
            }
        });
        // Only the first login day gets a 6dp left inset; the others sit flush against each other.
        mRcvContinueLogin.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);

                if (position == 0) {
                    outRect.left = DensityUtils.dp2px(6);
                } else {
                    outRect.left = DensityUtils.dp2px(0);
                }
            }
        });

        // VIP tab taps. Only status 1 starts a claim. The row is set to 2 at once, before the
        // server replies, so it cannot be claimed twice, and userGetTaskRewardFailed sets it back
        // to 1.
        mTaskVipAdapter.setOnClickOptionListener(new TaskCenterAdapter.OnClickOptionListener() {
            @Override
            public void OnClickOption(int position, TaskTypeBean data, TaskProgressBean mTaskProgressBean) {
                if (data.getCurrentShowTask().status == 1) {
                    //点击领取 VIP任务
                    data.vipTask = true;
                    // Event name by taskType: 0 and 1 have their own names, and any other type is
                    // counted as a recharge task.
                    int taskType = data.taskType;
                    if (taskType == 0) {
                        BuriedPointUtils.addBuriedPointCount("viptask_coincost_receive");
                    } else if (taskType == 1) {
                        BuriedPointUtils.addBuriedPointCount("viptask_getscore_receive");
                    } else {
                        BuriedPointUtils.addBuriedPointCount("viptask_rechargetask_receive");
                    }

                    // 当前任务需要获得奖励。
                    presenter.userGetTaskReward(position, data, mTaskProgressBean);
                    // The status is checked on getCurrentShowTask() of the clicked data, but the
                    // claim sends mTaskProgressBean, and the mark is written on the adapter item's
                    // current show task.
                    mTaskVipAdapter.getItem(position).getCurrentShowTask().status = 2;
                    mTaskVipAdapter.notifyItemChanged(position);
                    if (!StringUtil.isEmpty(data.taskJumpUrl)) {
                        if (data.taskJumpUrl.contains("forward://RechargeConfig")) {
                            RechargeSourceBean.getInstance().onStateStart(14);
                        }
                    }
                    // Recomputed after the optimistic mark, so the tab dot drops as soon as the
                    // last claimable item is tapped.
                    fillUnGet();
                }
            }

            @Override
            public void OnClickOptionLevel(int position, TaskTypeBean data, TaskProgressBean progressBean) {
                if (progressBean.status == 1) {
                    data.vipTask = true;
                    int taskType = data.taskType;
                    if (taskType == 0) {
                        BuriedPointUtils.addBuriedPointCount("viptask_coincost_receive");
                    } else if (taskType == 1) {
                        BuriedPointUtils.addBuriedPointCount("viptask_getscore_receive");
                    } else {
                        BuriedPointUtils.addBuriedPointCount("viptask_rechargetask_receive");
                    }
                    // 当前任务需要获得奖励。
                    presenter.userGetTaskReward(position, data, progressBean);
                    progressBean.status = 2;
                    mTaskVipAdapter.notifyItemChanged(position);
                    if (!StringUtil.isEmpty(data.taskJumpUrl)) {
                        if (data.taskJumpUrl.contains("forward://RechargeConfig")) {
                            RechargeSourceBean.getInstance().onStateStart(14);
                        }
                    }
                    fillUnGet();
                }
            }
        });


        // Daily tab taps: status 1 claims the reward, and any other status leads the user to the
        // place where the task is done.
        mTaskCenterAdapter.setOnClickOptionListener(new TaskCenterAdapter.OnClickOptionListener() {
            @Override
            public void OnClickOption(int position, TaskTypeBean data, TaskProgressBean mTaskProgressBean) {
                if (mTaskProgressBean.status == 1) {
                    //点击领取 daily任务
                    data.vipTask = false;
                    // Event naming applies only when there is a jump URL: PushCoinGuideVideo tasks
                    // are split by isWinReward, and every other URL counts as recharge.
                    if (!TextUtils.isEmpty(data.taskJumpUrl)) {
                        if (data.taskJumpUrl.contains("forward://PushCoinGuideVideo")) {
                            if (data.isWinReward()) {
                                BuriedPointUtils.addBuriedPointCount("daily_winprize_received");
                            } else {
                                BuriedPointUtils.addBuriedPointCount("daily_dozer_received");
                            }
                        } else {
                            BuriedPointUtils.addBuriedPointCount("daily_recharge_receive");
                        }
                    }
                    // 当前任务需要获得奖励。
                    presenter.userGetTaskReward(position, data, mTaskProgressBean);
                    // Optimistic claim mark, undone by userGetTaskRewardFailed because
                    // data.vipTask is false here.
                    mTaskProgressBean.status = 2;
                    mTaskCenterAdapter.notifyItemChanged(position);
                    if (!StringUtil.isEmpty(data.taskJumpUrl)) {
                        if (data.taskJumpUrl.contains("forward://RechargeConfig")) {
                            RechargeSourceBean.getInstance().onStateStart(14);
                        }
                    }
                    fillUnGet();
                } else {
                    // 任务未完成
                    if (data.taskType == 4) {
                        BuriedPointUtils.addBuriedPointCount("daily_bindphone_go");
                        SPUtil.setInt(mContext, "SP_KEY_BIND_PHONE_GIFT_COIN", (int) mTaskProgressBean.coin);
                        UserDialogUtils.showBindPhoneDlg(mContext, new Runnable() {
                            @Override
                            public void run() {
                                presenter.userTaskList(true);
                            }
                        });
                        return;
                    }
                    // Builds a BannerBean so that the shared banner navigation in
                    // IntentUtil.skipAction can open the task's target page.
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.bannerLinkUrl = data.taskJumpUrl;
                    bannerBean.bannerTitle = data.taskName;
                    // PushList URLs go to the push list, with params "2" when the task name
                    // contains "体验" and "0" otherwise. Every other URL, even an empty one, takes
                    // the recharge branch.
                    if (!StringUtil.isEmpty(bannerBean.bannerLinkUrl) && data.taskJumpUrl.contains("forward://PushList")) {
                        if (data.isWinReward()) {
                            BuriedPointUtils.addBuriedPointCount("daily_winprize_go");
                        } else {
                            BuriedPointUtils.addBuriedPointCount("daily_dozer_go");
                        }
                        bannerBean.params = data.taskName.contains("体验") ? "2" : "0";
                    } else {
                        // 充值列表
                        BuriedPointUtils.addBuriedPointCount("daily_recharge_go");
                        PayParamsBean.rechargeSource = 15;
                        RechargeSourceBean.getInstance().onStateStart(13);
                    }
                    // The recharge source page is set on the bean before navigation, in both
                    // branches.
                    IntentUtil.fillRechargeSourcePageBean(bannerBean, "recharge_sourcePage_task");
                    IntentUtil.skipAction(mContext, bannerBean, false);
                }
            }

            @Override
            public void OnClickOptionLevel(int position, TaskTypeBean data, TaskProgressBean progressBean) {
                // Level claim from the daily list; it uses the same event names and optimistic
                // mark as the VIP level claim, and it leaves data.vipTask unchanged.
                if (progressBean.status == 1) {
                    int taskType = data.taskType;
                    if (taskType == 0) {
                        BuriedPointUtils.addBuriedPointCount("viptask_coincost_receive");
                    } else if (taskType == 1) {
                        BuriedPointUtils.addBuriedPointCount("viptask_getscore_receive");
                    } else {
                        BuriedPointUtils.addBuriedPointCount("viptask_rechargetask_receive");
                    }
                    // 当前任务需要获得奖励。
                    presenter.userGetTaskReward(position, data, progressBean);
                    progressBean.status = 2;
                    mTaskCenterAdapter.notifyItemChanged(position);
                    if (!StringUtil.isEmpty(data.taskJumpUrl)) {
                        if (data.taskJumpUrl.contains("forward://RechargeConfig")) {
                            RechargeSourceBean.getInstance().onStateStart(14);
                        }
                    }
                    fillUnGet();
                }
            }
        });


        // Sign-in button; it is visible only when today is unsigned, see filUserTaskListSuccess.
        mTxtSignGet.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mTaskSignAdapter.getSignInfoEntity() != null) {
                    BuriedPointUtils.addBuriedPointCount("task_signin_receive");
                    showProgressDialog();
                    UserServerAPI.userSign(mContext, new BaseSubscriber() {
                        @Override
                        protected void onDone(String data) {
                            UMStatisticsHelper.onEvent(TaskCenterActivity.this.mContext, "sign");
                            UserServerAPI.updateUserInfoBalance(TaskCenterActivity.this.mContext);
                            if (ActivityUtils.checkNoFinish(TaskCenterActivity.this.mContext)) {
                                TaskCenterActivity.this.hideProgressDialog();
                                AnimUtils.cancelAnim(mTxtSignGet);
                                mTxtSignGet.setVisibility(View.GONE);
                                // The reply is not reread. The first signable day is marked signed
                                // locally, the signed flags are set, the count goes up by one, and
                                // only that cell is redrawn.
                                SignInfoEntity.DataBean mSignInfoEntity = mTaskSignAdapter.getSignInfoEntity();
                                int index = mTaskSignAdapter.getFirstCanSignIndex();
                                mSignInfoEntity.rewardList.get(index).status = 1;
                                mSignInfoEntity.isSignStatus = 1;
                                mSignInfoEntity.signStatus = true;
                                mSignInfoEntity.signNum += 1;
                                mTaskSignAdapter.notifyItemChanged(index);
                                fillSignTip();
                                // Notifies other screens of the sign so they can refresh their own
                                // sign state.
                                EventBus.getDefault().post(new SignSuccessEvent());
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            super.onFailed(error);
                            // On failure only the progress dialog is closed; the button stays
                            // visible, so the user can retry.
                            if (ActivityUtils.checkNoFinish(TaskCenterActivity.this.mContext)) {
                                TaskCenterActivity.this.hideProgressDialog();
                            }
                        }
                    });
                }
            }
        });

        // Shows the daily content, hides the VIP content and swaps the two header styles and text
        // colors.
        mLayerTextViewDaily.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BuriedPointUtils.addBuriedPointCount("dailytask_go");
                mLayerTextViewDaily.setStyle(1);
                mLayerTextViewVip.setStyle(2);
                mViewVip.setVisibility(View.GONE);
                mViewDaily.setVisibility(View.VISIBLE);

                mTxtViewDaily.setTextColor(ContextCompat.getColor(mContext, R.color.color_A95407));
                mTxtViewVip.setTextColor(ContextCompat.getColor(mContext, R.color.color_8C79CE));
            }
        });

        // Mirror of the daily tab handler: the VIP content and header become the active ones.
        mLayerTextViewVip.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                BuriedPointUtils.addBuriedPointCount("viptask_go");
                mLayerTextViewDaily.setStyle(2);
                mLayerTextViewVip.setStyle(1);
                mViewDaily.setVisibility(View.GONE);
                mViewVip.setVisibility(View.VISIBLE);

                mTxtViewDaily.setTextColor(ContextCompat.getColor(mContext, R.color.color_8C79CE));
                mTxtViewVip.setTextColor(ContextCompat.getColor(mContext, R.color.color_A95407));
            }
        });
        // Consecutive-login cell tap: users below the cell's vipLimit get an upgrade toast.
        // Otherwise only finishStatus 1 claims, with position -3 as the marker that
        // userGetTaskRewardSuccess and userGetTaskRewardFailed check.
        mTaskContinueLoginAdapter.setBaseOnItemClickListener(position -> {
            TaskContinueLoginBean bean = mTaskContinueLoginAdapter.getItem(position);
            int currentVip = UserUtils.getUserLevel(mContext);
            if (currentVip < bean.vipLimit) {
                Toaster.toast(getString(R.string.task_upgrade_level_get, bean.vipLimit));
            } else {
                if (bean.finishStatus == 1) {
                    BuriedPointUtils.addBuriedPointCount("task_signin_receive");
                    presenter.userGetTaskReward(-3, mTaskContinueLoginAdapter.getTaskTypeBean(), bean.mTaskProgressBean);
                }
            }
        });
        // Toggles the gift detail popup; the image below does the same, so both open and close it.
        mViewVipGift.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mFytVipGiftDetail.getVisibility() == View.VISIBLE) {
                    mFytVipGiftDetail.setVisibility(View.GONE);
                } else {
                    mFytVipGiftDetail.setVisibility(View.VISIBLE);
                }
            }
        });
        mViewVipGiftImg.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mFytVipGiftDetail.getVisibility() == View.VISIBLE) {
                    mFytVipGiftDetail.setVisibility(View.GONE);
                } else {
                    mFytVipGiftDetail.setVisibility(View.VISIBLE);
                }
            }
        });

        mTxtVipGot.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mCollectionCoinBean == null) {
                    return;
                }
                BuriedPointUtils.addBuriedPointCount("viptask_upgradevip_receive");
                if (TextUtils.equals(mCollectionCoinBean.totalCoin, "0")) {
                    Toaster.toast(R.string.collect_coin_got_null);
                    return;
                }
                showProgressDialog();
                HttpFactory.getHttpApi().openSavingPort(ParamsUtils.getMapUserIdParams()).compose(SchedulersCompat.applyIoSchedulers())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
                            @Override
                            protected void onDone(String data) {
                                mTxtVipGot.setVisibility(View.GONE);
                                mCollectionCoinBean.canOpenFlag = 0;
                                mCollectionCoinBean.totalCoin = "0";
                                TaskCenterActivity.this.hideProgressDialog();
                                Toaster.toast(R.string.collect_coin_got_wait);
                                //通知收藏币已领取
                                EventBus.getDefault().post(new GetCollectionCoinEvent());
                                fillUnGet();
                            }

                            @Override
                            public void onFailed(String error) {
                                super.onFailed(error);
                                TaskCenterActivity.this.hideProgressDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                TaskCenterActivity.this.hideProgressDialog();
                            }
                        });
            }
        });

        // Claims the collection coin only when canOpenFlag is 1 and totalCoin is not "0"; a zero
        // total shows a toast and makes no request.
        mTxtVipGot.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mCollectionCoinBean != null && mCollectionCoinBean.canOpenFlag == 1) {
                    if (TextUtils.equals(mCollectionCoinBean.totalCoin, "0")) {
                        Toaster.toast(R.string.collect_coin_got_null);
                        return;
                    }
                    AppManager.showProgressDialog();
                    HttpFactory.getHttpApi().openSavingPort(ParamsUtils.getMapUserIdParams()).compose(SchedulersCompat.applyIoSchedulers())
                            .subscribe(new BaseSubscriber<ResponseBody>() {
                                @Override
                                protected void onDone(String data) {
                                    Toaster.toast(R.string.collect_coin_got_wait);
                                    AppManager.hideProgressDialog();
                                    //通知收藏币已领取
                                    EventBus.getDefault().post(new GetCollectionCoinEvent());
                                    mCollectionCoinBean.totalCoin = "0";
                                    mCollectionCoinBean.canOpenFlag = 0;
                                    fillCollectionCoinBean();
                                    fillUnGet();
                                }

                                @Override
                                public void onFailed(String error) {
                                    // Failures and errors only close the progress dialog; the bean
                                    // keeps canOpenFlag 1, so the claim can be tried again.
                                    super.onFailed(error);
                                    AppManager.hideProgressDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    AppManager.hideProgressDialog();
                                }
                            });
                }
            }
        });
    }

    private void fillUnGet() {
        // Daily dot: any unclaimed reward in the daily list. VIP dot: any in the VIP list, or a
        // claimable collection coin. For example, if nothing is unclaimed but canOpenFlag is 1,
        // only the VIP dot shows.
        mViewDailyUnGet.setVisibility(TaskWrapBean.hadUnGetCoin(mTaskWrapBean.taskModelList) ? View.VISIBLE : View.GONE);
        mViewVipUnGet.setVisibility(TaskWrapBean.hadUnGetCoin(mTaskWrapBean.vipTaskModelList) || (mCollectionCoinBean != null && mCollectionCoinBean.canOpenFlag == 1) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The level label is refreshed on every resume, because the level can change on other
        // screens.
        fillUserInfo();
        if (mFirst) {
            mFirst = false;
            // The first resume leaves the VIP content INVISIBLE, so it keeps its layout space but
            // is not drawn until the VIP tab is tapped. Later resumes reload the list to pick up
            // changes made elsewhere.
            mViewVip.setVisibility(View.INVISIBLE);
        } else {
            presenter.userTaskList(false);
        }
    }

    private boolean canShowCollectionCoin() {
        // The collection-coin panel is for VIP level 1 and up; level 0 hides it in
        // filUserTaskListSuccess.
        return UserUtils.getUserLevel(mContext) >= 1;
    }

    private void checkFilterBindPhone(List<TaskTypeBean> taskTypeBeanList) {
        // With no saved phone the list is left as it is; with one, the bind-phone task (type 4) is
        // no longer shown.
        String phone = UserUtils.getPhone(this);
        if (!TextUtils.isEmpty(phone)) {
            for (TaskTypeBean taskTypeBean : taskTypeBeanList) {
                if (taskTypeBean.taskType == 4) {
                    // Only the first type-4 entry is removed. The break right after the remove
                    // also keeps the for-each loop from touching the changed list again.
                    taskTypeBeanList.remove(taskTypeBean);
                    break;
                }
            }
        }
    }

    @Override
    public void filUserTaskListSuccess(TaskWrapBean data) {
        // data and mTaskWrapBean are the same object from here on, so writes to mTaskWrapBean's
        // lists below are also seen through data.
        mTaskWrapBean = data;
        UserServerAPI.checkUserRechargeChangeAndSendEvent(this, mTaskWrapBean.userLevel);
        fillUserInfo();
        if (canShowCollectionCoin()) {
            mCytGift.setVisibility(View.VISIBLE);
        } else {
            mCytGift.setVisibility(View.GONE);
        }
        fillCollectionCoinBean();
        List<TaskTypeBean> taskModelList = data.taskModelList;
        List<TaskTypeBean> vipTaskModelList = data.vipTaskModelList;
        // A missing VIP list becomes an empty one and is stored back, so the loops below and
        // hadUnGetCoin always get a list.
        if (vipTaskModelList == null) {
            vipTaskModelList = new ArrayList<>();
            data.vipTaskModelList = vipTaskModelList;
        }
        // 增加过滤
        if (UserUtils.isInApply(mContext)) {
            // 剔除 推币任务
            taskModelList = new ArrayList<>();
            for (TaskTypeBean taskTypeBean : data.taskModelList) {
                if (!taskTypeBean.taskName.contains("推币")) {
                    taskModelList.add(taskTypeBean);
                }
            }
            vipTaskModelList = new ArrayList<>();
            for (TaskTypeBean taskTypeBean : data.vipTaskModelList) {
                if (!taskTypeBean.taskName.contains("推币")) {
                    vipTaskModelList.add(taskTypeBean);
                }
            }
        }
        // Splits the daily tasks: tasks whose progress entries are all status 2 go last, and the
        // others go first, each group in its old order. [A(1,2), B(2,2), C(0)] becomes [A, C, B].
        // A task with no progress entries counts as finished.
        List<TaskTypeBean> needFilterList = new ArrayList<>();
        List<TaskTypeBean> finishList = new ArrayList<>();
        for (TaskTypeBean taskTypeBean : taskModelList) {
            boolean taskFinish = true;
            for (TaskProgressBean bean : taskTypeBean.progressModelList) {
                if (bean.status != 2) {
                    taskFinish = false;
                    break;
                }
            }
            if (taskFinish) {
                finishList.add(taskTypeBean);
            } else {
                needFilterList.add(taskTypeBean);
            }
        }
        List<TaskTypeBean> newCompleteList = new ArrayList<>();
        newCompleteList.addAll(needFilterList);
        newCompleteList.addAll(finishList);
        //过滤绑定手机号任务
        checkFilterBindPhone(newCompleteList);
        checkFilterBindPhone(vipTaskModelList);
        // Stored back so that fillUnGet counts exactly the lists the adapters receive.
        mTaskWrapBean.taskModelList = newCompleteList;
        mTaskWrapBean.vipTaskModelList = vipTaskModelList;
        // Copy for the VIP adapter. Removing the login task from it leaves
        // mTaskWrapBean.vipTaskModelList whole, so the VIP dot still counts the login rewards.
        List<TaskTypeBean> vipList = new ArrayList<>();
        vipList.addAll(mTaskWrapBean.vipTaskModelList);
        boolean hadLogin = false;
        // data.vipTaskModelList is already the filtered list set just above. The first type-16
        // task feeds the consecutive-login strip and is left out of the VIP rows.
        for (TaskTypeBean taskTypeBean : data.vipTaskModelList) {
            if (taskTypeBean.taskType == 16) {
                vipList.remove(taskTypeBean);
                mTaskContinueLoginAdapter.setData(taskTypeBean);
                fillContinueLogin();
                hadLogin = true;
                break;
            }
        }
        if (hadLogin) {
            mCytLogin.setVisibility(View.VISIBLE);
        } else {
            mCytLogin.setVisibility(View.GONE);
        }
        SignInfoEntity.DataBean signList = data.signList;
        // No sign data: the whole sign group and button are hidden, and goneTopMargin 0 lets the
        // daily tab header sit with no top margin while the view it is constrained to is gone.
        if (signList == null || ListUtils.isEmpty(signList.rewardList)) {
            AnimUtils.cancelAnim(mTxtSignGet);
            mTxtSignGet.setVisibility(View.GONE);
            mGroupSign.setVisibility(View.GONE);
            ((ConstraintLayout.LayoutParams) mLayerTextViewDaily.getLayoutParams()).goneTopMargin = 0;
        } else {
            mGroupSign.setVisibility(View.VISIBLE);
            // isSignStatus 0 means not yet signed today, so the claim button shows with a
            // breathing animation; any other value hides it.
            if (data.signList.isSignStatus == 0) {
                mTxtSignGet.setVisibility(View.VISIBLE);
                AnimUtils.startBreathAnim(mTxtSignGet);
            } else {
                AnimUtils.cancelAnim(mTxtSignGet);
                mTxtSignGet.setVisibility(View.GONE);
            }
            // The sign adapter is created on the first load with sign data and only updated later;
            // fillSignTip needs it.
            if (mTaskSignAdapter == null) {
                mTaskSignAdapter = new TaskSignAdapter(data.signList);
                mRcvSign.setAdapter(mTaskSignAdapter);
            } else {
                mTaskSignAdapter.setSignInfoEntity(data.signList);
            }
            mTaskSignAdapter.setData(data.signList.rewardList);
            fillSignTip();
        }

        mTaskCenterAdapter.setData(newCompleteList);
        mTaskVipAdapter.setData(vipList);

        mViewLoading.setVisibility(View.GONE);
        mViewContent.setVisibility(View.VISIBLE);
        mViewDailyUnGet.setVisibility(TaskWrapBean.hadUnGetCoin(mTaskCenterAdapter.getData()) ? View.VISIBLE : View.GONE);
        // The previous countdown is stopped first, so reloads do not stack up several tickers.
        if (mSubscriptionCountDown != null) {
            mSubscriptionCountDown.unsubscribe();
        }
        // Ticks start at 0 right away, then once a second; aLong counts ticks, and data.time is
        // read in milliseconds. data.time 5000 shows 5, 4, 3, 2, 1 and 0 seconds, then on tick 6
        // the value is -1000, the title is cleared and the list is reloaded.
        mSubscriptionCountDown = Observable.interval(0, 1, TimeUnit.SECONDS)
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
                        long time = data.time - aLong * 1000;
                        if (time < 0) {
                            mTxtTaskTitle.setText("");
                            presenter.userTaskList(true);
                        } else {
                            mTxtTaskTitle.setText(getString(R.string.task_center_date_refresh, DateUtils.convertSecToHHmmss(time / 1000)));
                        }
                    }
                });
        // Sets both tab dots from the final lists; this runs after the daily-only update above.
        fillUnGet();
    }

    private void fillSignTip() {
        // An empty tip hides the bubble and its arrow; otherwise the bubble is placed under the
        // sign day at the adapter's margin.
        String signTipText = mTaskSignAdapter.getTipText();
        if (TextUtils.isEmpty(signTipText)) {
            mViewSignTip.setVisibility(View.GONE);
            mTxtSignTip.setVisibility(View.GONE);
        } else {
            mViewSignTip.setVisibility(View.VISIBLE);
            mTxtSignTip.setVisibility(View.VISIBLE);
            int margin = mTaskSignAdapter.getTipMargin();
            int recycleViewWidth = mTaskSignAdapter.getRcvWidth();
            int sizeText = mTaskSignAdapter.getSizeText();
            mTxtSignTip.setText(signTipText);
            // Bubble width is the measured text plus 4dp padding on each side.
            int measureViewWidth = InputUtils.measureTextWidth(mTxtSignTip) + DensityUtils.dp2px(4) * 2;
            mTaskSignAdapter.getSignDays();
            String signContinue = getString(R.string.task_continue_sign_end);
            SpannableString sb = new SpannableString(signContinue);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D541FF));
            // Colors the first "7" in task_continue_sign_end; that string must contain a "7", or
            // indexOf returns -1 and setSpan throws.
            sb.setSpan(foregroundColorSpan, signContinue.indexOf("7"), signContinue.indexOf("7") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTxtSignContinue.setText(sb);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTxtSignTip.getLayoutParams();
            // The bubble is normally centered on the day (margin - sizeText/2). If that would go
            // past the strip width, its right edge is placed at margin + sizeText/2. Margin 300,
            // sizeText 40, width 120, strip 380: 400 > 380, so the left margin is 200.
            if (margin + measureViewWidth - sizeText / 2 > recycleViewWidth) {
                layoutParams.setMargins(margin + sizeText / 2 - measureViewWidth, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            } else {
                layoutParams.setMargins(margin - sizeText / 2, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            }

            ConstraintLayout.LayoutParams imgLayoutParams = (ConstraintLayout.LayoutParams) mViewSignTip.getLayoutParams();
            // The arrow stays at the day's margin minus 5dp, whichever way the bubble is placed.
            imgLayoutParams.setMargins(margin - DensityUtils.dp2px(5), imgLayoutParams.topMargin, imgLayoutParams.rightMargin, imgLayoutParams.bottomMargin);
        }
    }

    @Override
    public void filUserTaskListFailed() {
        // Only the loading view is hidden; mViewContent stays as it was, so a failed first load
        // leaves the content hidden.
        mViewLoading.setVisibility(View.GONE);
    }

    /**
     * Kept so that a new reward dialog first dismisses the one still open.
     */
    private Dialog mDialogSuccess;
    private RecyclerView mRcvVipTask;
    private TaskCenterAdapter mTaskVipAdapter;

    @Override
    public void userGetTaskRewardSuccess(int position, TaskTypeBean taskTypeBean, TaskProgressBean taskProgressBean) {
        // -3 marks a consecutive-login claim; that strip is updated through its adapter and its
        // header is redrawn.
        if (position == -3) {
            // 当前登陆领取
            mTaskContinueLoginAdapter.getLoginCoinSuccess(taskProgressBean);
            fillContinueLogin();
        }
        // coin 0 means the reward is points, so the integral text is used; otherwise the coin text
        // is used.
        String mGetCoinSuccess = taskProgressBean.coin == 0 ? mContext.getString(R.string.user_get_task_suc_integral, String.valueOf(taskProgressBean.integrate)) : mContext.getString(R.string.user_get_task_suc_coin, String.valueOf(taskProgressBean.coin));
        // 初始化成功弹窗值
        if (mDialogSuccess != null) {
            mDialogSuccess.dismiss();
        }
        mDialogSuccess = CountdownDlgUtils.showUserSignScuDlg(mContext, mGetCoinSuccess, true);
        fillUnGet();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Returns the unclaimed reward count to the caller started with code 117, or 0 when the
        // daily list is empty; finish is called directly, not super.onBackPressed.
        intent.putExtra("bundle_all", mTaskCenterAdapter.getItemCount() > 0 ? mTaskCenterAdapter.getUnGetCoin() : 0);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void userGetTaskRewardFailed(int position, TaskTypeBean taskTypeBean, TaskProgressBean taskProgressBean) {
        // Negative positions (the -3 login claim) have no row to undo. Otherwise the claimed mark
        // goes back to 1 in the adapter chosen by vipTask, so the user can tap again.
        if (position >= 0) {
            if (taskTypeBean.vipTask) {
                // VIP任务领取失败
                taskProgressBean.status = 1;
                mTaskVipAdapter.notifyItemChanged(position);
            } else {
                taskProgressBean.status = 1;
                mTaskCenterAdapter.notifyItemChanged(position);
            }
        }
        fillUnGet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the event and countdown callbacks that would otherwise reach this finished
        // Activity.
        EventBus.getDefault().unregister(this);
        if (mSubscriptionCountDown != null) {
            mSubscriptionCountDown.unsubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAmountEvent(RefreshAmountEvent event) {
        // Balance text comes from the locally stored amount, not from the event, shortened by
        // getMaxShowCoinStr.
        mTxtBalance.setText(CoinUtils.getMaxShowCoinStr(String.valueOf(UserUtils.getUserAmount(this))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAmountEvent(CollectionCoinBeanTaskEvent event) {
        mCollectionCoinBean = event.mCollectionCoinBean;
        fillCollectionCoinBean();
    }

    private void fillCollectionCoinBean() {
        // Needs both the coin data and a loaded list; each of them can arrive first, and the
        // second one to arrive fills the panel.
        if (mCollectionCoinBean == null || mTaskWrapBean == null) {
            return;
        }
        mTxtVipGift.setText("x" + CoinUtils.getMaxShowCoinStr(mCollectionCoinBean.totalCoin));
        int userLevel = UserUtils.getUserLevel(this);
        // Progress is (levelAmount - upperLevelLimitAmount) / levelAmount as a percentage, and the
        // 1.0f keeps it from being integer division. levelAmount 1000 and upper 250 give 75.
        mProgressBar.setProgress((int) (((mTaskWrapBean.levelAmount - mTaskWrapBean.upperLevelLimitAmount) / 1.0f / mTaskWrapBean.levelAmount) * 100));
        // 提示领取
        if (mCollectionCoinBean.canOpenFlag == 1) {
            mTxtVip.setText(getString(R.string.task_coin_get_vip_tip, userLevel));
            mTxtNextLevelTip.setText(getString(R.string.task_coin_get_tip));
            mTxtVipGot.setVisibility(View.VISIBLE);
            AnimUtils.startBreathAnim(mTxtVipGot);
        } else {
            // Level 10 and above is treated as the top level: a full bar and the max-level texts;
            // below that the next level's target and remaining amount are shown.
            if (userLevel >= 10) {
                mProgressBar.setProgress(100);
                mTxtVip.setText(R.string.task_vip_level_max);
                mTxtNextLevelTip.setText(R.string.task_vip_level_max_tip);
            } else {
                mTxtVip.setText(getString(R.string.task_vip_upgrade_get, userLevel + 1));
                mTxtNextLevelTip.setText(getString(R.string.task_vip_next_less, mTaskWrapBean.upperLevelLimitAmount, userLevel + 1));
            }
            mTxtVipGot.setVisibility(View.GONE);
            AnimUtils.cancelAnim(mTxtVipGot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the gift popup is open, any touch closes it and is consumed. A touch on the gift
        // button is not passed on, because its click would reopen the popup at once; other touches
        // still reach their views.
        if (mFytVipGiftDetail.getVisibility() == View.VISIBLE) {
            mFytVipGiftDetail.setVisibility(View.GONE);
            if (!ViewHelper.isClickCurrentView(mViewVipGift, ev)) {
                super.dispatchTouchEvent(ev);
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
