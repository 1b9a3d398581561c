/*
 * Shows push-coin level rooms in a two-column grid, plus a banner area, a quick-start button and a
 * queue of sliding win notices. On resume and on pull-to-refresh it asks the presenter for banner
 * config and the room list. A banner config success stores both banner lists and chains a
 * prize-pool request; only that pool callback, success or failure, reaches fillBannerData, which
 * picks a full-width or side layout and merges the pool beans into the lists. The list callback
 * fills the grid, picks the room that quick start will open, and may show a one-time unlock
 * dialog. EventBus messages arrive on the main thread while the screen is visible; they are queued
 * in mCatchUserNames and played one at a time by catchDollAnim.
 */
package caltetra.com.coinparty.main.game.levelroom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.to.aboomy.pager2banner.Banner;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.banner.BannerPresenter;
import caltetra.com.coinparty.bean.room.BannerConfigBean;
import caltetra.com.coinparty.common.base.BaseLoadingRefreshLayout;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.HardWareAnimatorListener;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.recyclerview.GridSpacingItemDecoration;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.WebActivity;
import caltetra.com.coinparty.main.game.RoomListActivity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomNotifyEntity;
import caltetra.com.coinparty.modular.grabdoll.event.RoomNotifyEvent;
import caltetra.com.coinparty.modular.grabdoll.utils.CommDollViewUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.PushCoinDlgUtils;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.event.RefreshAmountEvent;
import caltetra.com.coinparty.modular.user.guide.NewUserVideoPlayerAct;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LevelRoomListAct extends BaseMvpActivity<LevelRoomListContract.LevelRoomListView, LevelRoomListPresenter>
        implements LevelRoomListContract.LevelRoomListView {

    private static final String TAG = "LevelRoomListAct";

    /**
     * 是否直接跳转房间列表
     */
    private boolean isSkip = false;

    /**
     * 跳转选择房间类型
     */
    private int skipRoomType = 0;

    /**
     * 跳转房间类型
     */
    private int jumpRoomType = 0;

    private BaseLoadingRefreshLayout stateView;
    private SmartRefreshLayout refresh_layout;
    private RecyclerView recyclerview;
    private LevelRoomItemAdapter itemAdapter;
    private View fl_quick_start;
    private TextView tv_quick_start_name;
    public RelativeLayout mRlCatchAnim;

    protected View mCytBanner;
    protected View mFytBannerPush;
    protected View mFytBanner;
    /**
     * Banner-area height for full-width mode, computed once in initData and read by
     * fillFullStartBanner.
     */
    protected int mBannerFullHeight;
    private Banner firstBanner;
    private List<BannerBean> bannerFirsts;
    private BannerItemAdapter bannerFirstAdapter;
    private Banner secondBanner;
    private List<BannerBean> bannerSeconds;
    private BannerItemAdapter bannerSecondAdapter;

    /**
     * poolBannerBean is built once, on the first pool success, with filterType 4 and is appended
     * to the left list; poolWeekBannerBean is the latest pool response that carries a ranking
     * user, set to filterType 2 and appended to the right list.
     */
    private PushPoolBannerBean poolBannerBean, poolWeekBannerBean;

    /**
     * True between onResume and onPause; onEvent drops every notice while it is false rather than
     * queueing it.
     */
    private boolean isUiVisible;

    /**
     * The extras are read back in initView; with isSkip true this screen opens the room list of
     * the given type straight away.
     */
    public static void start(Context context, boolean isSkip, int skipRoomType) {
        Intent intent = new Intent(context, LevelRoomListAct.class);
        intent.putExtra("isSkip", isSkip);
        intent.putExtra("skipRoomType", skipRoomType);
        context.startActivity(intent);
    }

    /**
     * Stores both lists as received and defers drawing: banners are laid out only when the chained
     * pool request answers, in pushPrizePoolSuc or pushPrizePoolFail.
     */
    @Override
    public void fillBannerSuccess(BannerConfigBean bannerConfigBean) {
        bannerFirsts = bannerConfigBean.bannerRedisModels;
        bannerSeconds = bannerConfigBean.pushOtherBannerModels;
        presenter.pushPrizePoolInfo();
    }

    /**
     * Banner请求失败
     */
    @Override
    public void fillBannerFailed() {
        // No pool request follows this path, so the whole banner area stays hidden until a later
        // refresh succeeds.
        mCytBanner.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onRefreshAmountEvent and onEvent live
        // for the whole screen lifetime.
        EventBus.getDefault().register(this);
        isSkip = getIntent().getBooleanExtra("isSkip", false);
        skipRoomType = getIntent().getIntExtra("skipRoomType", 0);
        stateView = findViewById(R.id.stateView);
        refresh_layout = findViewById(R.id.refresh_layout);
        mCytBanner = findViewById(R.id.cyt_banner);
        mFytBannerPush = findViewById(R.id.fyt_banner_push);
        mFytBanner = findViewById(R.id.fyt_banner);
        firstBanner = findViewById(R.id.firstBanner);
        secondBanner = findViewById(R.id.secondBanner);
        recyclerview = findViewById(R.id.recyclerview);
        fl_quick_start = findViewById(R.id.fl_quick_start);
        tv_quick_start_name = findViewById(R.id.tv_quick_start_name);
        mRlCatchAnim = findViewById(R.id.rl_catch_anim);
        // The room list opens on top of this screen; onResume then sees isSkip and skips the first
        // load once, clearing the flag so that the next resume loads.
        if (isSkip) {
            RoomListActivity.start(mContext, 5, skipRoomType);
        }
    }

    @Override
    protected void initData() {
        mCommonTitle.setShowCoinAmountAdd(true);
        mCommonTitle.setCoinAmountTxtPadding(DensityUtils.dp2px(4f), DensityUtils.dp2px(4f));
        mCommonTitle.setMiddleTitle(getString(R.string.room_name_push));
        FontsUtils.setTextViewTypefaceBold(tv_quick_start_name);

        firstBanner.setAutoTurningTime(3000);
        secondBanner.setAutoTurningTime(3000);
        // Full-width banner at a 335:144 aspect over the screen width minus 40dp; e.g. a 1080px
        // screen where 40dp is 120px gives (1080 - 120) * 144 / 335 = 412.6, truncated to 412px.
        mBannerFullHeight = (int) ((SystemUtil.getScreenWidth(mContext) - DensityUtils.dp2px(40f)) * 144f / 335f);
        bannerFirstAdapter = new BannerItemAdapter();
        bannerSecondAdapter = new BannerItemAdapter();

        itemAdapter = new LevelRoomItemAdapter();
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, DensityUtils.dp2px(mContext, 17), false);
        recyclerview.addItemDecoration(decoration);
        recyclerview.setAdapter(itemAdapter);
        firstBanner.setAdapter(bannerFirstAdapter);
        secondBanner.setAdapter(bannerSecondAdapter);

        // Analytics event recorded once per initData call.
        UMStatisticsHelper.onEvent(mContext, "dozer_level");
    }

    @Override
    protected void initEvent() {
        mCommonTitle.setOnCommonTitleClickListener(new CommonAppTitle.OnCommonTitleClickListenerAdapter() {
            @Override
            public void onClickCoinAmount(View view) {
                skipAct(RechargeActivity.class);
            }
        });
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the same two queries that onResume makes; finishRefresh
                // is called from fillLevelListSuccess or fillLevelListError.
                presenter.queryBannerConfig(5, BannerPresenter.LOCATION_TYPE_PUSH);
                presenter.queryList(0);
            }
        });
        itemAdapter.setOnItemClickListener(new MBaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // An open room (status 1) opens the room list for its type; a locked one shows a
                // tip chosen by type: 1 primary, 2 middle with the required push-out count, any
                // other value the high-level tip. A null entry is ignored.
                LevelRoomListEntity item = itemAdapter.getPositionData(position);
                if (item != null) {
                    UMStatisticsHelper.onEvent(mContext, "dozer_level" + item.type);
                    if (item.status == 1) {
                        RoomListActivity.start(mContext, 5, item.type);
                    } else {
                        if (item.type == 1) {
                            Toaster.toast(mContext.getString(R.string.push_level_room_primary_lock_tip));
                        } else if (item.type == 2) {
                            Toaster.toast(mContext.getString(R.string.push_level_room_mid_lock_tip, item.enterMiddleLevelShouldPushOutNum));
                        } else {
                            Toaster.toast(mContext.getString(R.string.push_level_room_high_lock_tip));
                        }
                    }
                }
            }

        });
        bannerFirstAdapter.setOnItemClickListener(new MBaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The bean is looked up by the banner's current page, not by the clicked position;
                // the position only goes into the analytics event name.
                int currentPosition = firstBanner.getCurrentPager();
                BannerBean bannerBean = bannerFirstAdapter.getPositionData(currentPosition);
                if (bannerBean != null) {
                    onBannerClick(bannerBean);
                    UMStatisticsHelper.onEvent(mContext, "dozer0_lbanner" + position);

                }
            }
        });
        bannerSecondAdapter.setOnItemClickListener(new MBaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                int currentPosition = secondBanner.getCurrentPager();
                BannerBean bannerBean = bannerSecondAdapter.getPositionData(currentPosition);
                if (bannerBean != null) {
                    onBannerClick(bannerBean);
                    UMStatisticsHelper.onEvent(mContext, "dozer0_rbanner" + position);
                }
            }
        });
        fl_quick_start.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                UMStatisticsHelper.onEvent(mContext, "dozer_quickstart_level");
                // If neither the per-user guide flag nor the global push-played flag is set, the
                // intro video plays instead and no jump is requested; otherwise the presenter
                // resolves jumpRoomType, as chosen by setQuickStartName, and replies through
                // pushRoomJumpSuc or pushRoomJumpFail.
                boolean isPlayGuide = SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_GUIDE_PLAYED"), false);
                boolean isPush = SPUtil.getBoolean(mContext, "SP_KEY_PUSH_PLAYED", false);
                if (!isPlayGuide && !isPush) {
                    NewUserVideoPlayerAct.start(mContext, 2);
                    return;
                } else {
                    presenter.pushRoomJump(jumpRoomType);
                }
            }
        });
    }

    /**
     * filterType 0 passes a copy holding only link, title and params to IntentUtil, and a recharge
     * link also records recharge source state 10. Any other filterType is handled only for
     * PushPoolBannerBean: 4 opens the pool page, every other value, such as the 2 set on the
     * weekly bean, opens the ranking page; other bean classes with a nonzero filterType do
     * nothing.
     */
    private void onBannerClick(BannerBean bannerBean) {
        if (bannerBean.filterType == 0) {
            BannerBean newBean = new BannerBean();
            newBean.bannerLinkUrl = bannerBean.bannerLinkUrl;
            newBean.bannerTitle = bannerBean.bannerTitle;
            newBean.params = bannerBean.params;
            IntentUtil.skipAction(mContext, newBean, false);
            if (IntentUtil.isRechargeIntent(bannerBean.bannerLinkUrl)) {
                RechargeSourceBean.getInstance().onStateStart(10);
            }
        } else {
            if (bannerBean instanceof PushPoolBannerBean) {
                PushPoolBannerBean poolBannerBean = (PushPoolBannerBean) bannerBean;
                if (poolBannerBean.filterType == 4) {
                    WebActivity.start(mContext, mContext.getString(R.string.push_prize_pool_web_title),
                            ((PushPoolBannerBean) bannerBean).jump2PoolLinkUrl);
                } else {
                    WebActivity.start(mContext, mContext.getString(R.string.push_prize_pool_web_title),
                            ((PushPoolBannerBean) bannerBean).jump2RankingLinkUrl);
                }
            }
        }
    }

    /**
     * With the pool bean present: a weekly bean means side mode with pool appended left and weekly
     * appended right; no weekly and an empty right list means full mode with pool appended left
     * only; no weekly and a non-empty right list means side mode with the right list as is.
     * Without the pool bean: an empty left list hides the area, and otherwise the right list
     * decides full or side mode. The contains checks use equals and keep repeated calls, e.g.
     * after each pool update, from adding the same bean twice.
     */
    private void fillBannerData() {
        // pushPrizePoolSuc always sets poolBannerBean before calling here, so the else branch runs
        // only when pushPrizePoolFail comes before any pool success.
        if (poolBannerBean != null) {
            mCytBanner.setVisibility(View.VISIBLE);
            if (poolWeekBannerBean != null) {
                fillSideStartBanner();
                if (bannerFirsts == null) {
                    bannerFirsts = new ArrayList<>();
                }
                if (!bannerFirsts.contains(poolBannerBean)) {
                    bannerFirsts.add(poolBannerBean);
                }
                bannerFirstAdapter.setData(bannerFirsts, true);
                if (bannerSeconds == null) {
                    bannerSeconds = new ArrayList<>();
                }
                if (!bannerSeconds.contains(poolWeekBannerBean)) {
                    bannerSeconds.add(poolWeekBannerBean);
                }
                bannerSecondAdapter.setData(bannerSeconds, true);
            } else {
                if (ListUtils.isEmpty(bannerSeconds)) {
                    fillFullStartBanner();
                    if (bannerFirsts == null) {
                        bannerFirsts = new ArrayList<>();
                    }
                    if (!bannerFirsts.contains(poolBannerBean)) {
                        bannerFirsts.add(poolBannerBean);
                    }
                    bannerFirstAdapter.setData(bannerFirsts, true);
                } else {
                    fillSideStartBanner();
                    if (bannerFirsts == null) {
                        bannerFirsts = new ArrayList<>();
                    }
                    if (!bannerFirsts.contains(poolBannerBean)) {
                        bannerFirsts.add(poolBannerBean);
                    }
                    bannerFirstAdapter.setData(bannerFirsts, true);
                    bannerSecondAdapter.setData(bannerSeconds, true);
                }
            }
        } else {
            if (ListUtils.isEmpty(bannerFirsts)) {
                mCytBanner.setVisibility(View.GONE);
            } else {
                mCytBanner.setVisibility(View.VISIBLE);
                if (ListUtils.isEmpty(bannerSeconds)) {
                    fillFullStartBanner();
                    bannerFirstAdapter.setData(bannerFirsts, true);
                } else {
                    fillSideStartBanner();
                    bannerFirstAdapter.setData(bannerFirsts, true);
                    bannerSecondAdapter.setData(bannerSeconds, true);
                }
            }
        }
    }

    /**
     * 直接就显示Banner滚动
     */
    private void fillFullStartBanner() {
        // Full mode hides the side area and gives the banner the precomputed height and the full
        // width minus 40dp.
        mFytBannerPush.setVisibility(View.GONE);
        mCytBanner.getLayoutParams().height = mBannerFullHeight;
        mFytBanner.getLayoutParams().width = SystemUtil.getScreenWidth(mContext) - DensityUtils.dp2px(40f);
    }

    /**
     * 侧边Banner模式
     */
    private void fillSideStartBanner() {
        mFytBannerPush.setVisibility(View.VISIBLE);
        // Side mode gives the banner 63.1% of the available width at a 210:90 aspect; e.g. 960px
        // available gives 605px wide and 605 * 90 / 210 = 259px high.
        int widthDw = (int) ((SystemUtil.getScreenWidth(mContext) - DensityUtils.dp2px(40f)) * 0.631);
        mCytBanner.getLayoutParams().height = (int) (widthDw * 90f / 210);
        mFytBanner.getLayoutParams().width = widthDw;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the carousels and the pool animations in both adapters while hidden; the flag
        // makes onEvent ignore notices until the next resume.
        isUiVisible = false;
        if (firstBanner != null) {
            firstBanner.stopTurning();
        }
        if (secondBanner != null) {
            secondBanner.stopTurning();
        }
        if (bannerFirstAdapter != null) {
            bannerFirstAdapter.resetPoolAnim();
        }
        if (itemAdapter != null) {
            itemAdapter.resetPoolAnim();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUiVisible = true;
        // The coin label is redrawn from the locally stored amount each time;
        // updateUserInfoBalance then refreshes that amount from the server.
        mCommonTitle.setCoinAmount(String.valueOf(UserUtils.getUserAmount(this)));
        if (!isSkip) {
            presenter.queryBannerConfig(5, BannerPresenter.LOCATION_TYPE_PUSH);
            presenter.queryList(0);
            UserServerAPI.updateUserInfoBalance(mContext);
        } else {
            isSkip = false;
        }
    }

    /**
     * Redraws the coin label from the stored amount whenever any sender posts a
     * RefreshAmountEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAmountEvent(RefreshAmountEvent bean) {
        mCommonTitle.setCoinAmount(String.valueOf(UserUtils.getUserAmount(mContext)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomNotifyEvent event) {
        RoomNotifyEntity data = event.roomNotifyEntity;
        Log.v(TAG, "中奖: " + data.toString());
        // Each accepted case appends a tag-prefixed message and calls catchDollAnim with the queue
        // head; if an animation is already running that call returns at once and the new entry
        // waits its turn. Case 39 also requires isInApply to be false and the message to pass
        // isPushJpReward; case 104 also reloads the pool info, which rebuilds the banners.
        switch (data.getType()) {
            case 22://抓中
                if (isUiVisible) {
                    mCatchUserNames.add("TAG_CATCH_DOLL" + data.getMessage());
                    catchDollAnim(mCatchUserNames.get(0));
                }
                break;
            case 39:
                if (!UserUtils.isInApply(mContext) && isUiVisible) {
                    String jpMsg = data.getMessage();
                    if (CommDollViewUtils.isPushJpReward(jpMsg)) {
                        mCatchUserNames.add("TAG_PUSH_JP_PRIZE" + jpMsg);
                        catchDollAnim(mCatchUserNames.get(0));
                    }
                }
                break;
            case 104://奖池更新
                if (isUiVisible) {
                    mCatchUserNames.add("TAG_PUSH_POOL_PRIZE" + data.getMessage());
                    catchDollAnim(mCatchUserNames.get(0));
                    presenter.pushPrizePoolInfo();
                }
                break;
        }
    }

    @Override
    public LevelRoomListPresenter createPresenter() {
        return new LevelRoomListPresenter();
    }

    @Override
    public void fillLevelListSuccess(List<LevelRoomListEntity> levelList) {
        // A non-empty list replaces the grid and shows quick start; an empty list shows state 4
        // only when nothing is on screen yet, so earlier rooms stay visible.
        refresh_layout.finishRefresh();
        if (!ListUtils.isEmpty(levelList)) {
            itemAdapter.setData(levelList, true);
            fl_quick_start.setVisibility(View.VISIBLE);
            stateView.showStateView(2);
        } else if (itemAdapter.getItemCount() <= 0) {
            stateView.showStateView(4);
        }
        setQuickStartName(levelList);
        // The per-user flag is saved before the dialog is shown, so the unlock dialog appears at
        // most once per user key, for the first entry with type 2 and status 1; a button type of 1
        // opens the type 2 room list.
        boolean isGuideInfoShow = SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_LEVEL_ROOM_MID_UNLOCK"), false);
        if (!isGuideInfoShow && !ListUtils.isEmpty(levelList)) {
            for (int i = 0; i < levelList.size(); i++) {
                LevelRoomListEntity data = levelList.get(i);
                if (data.type == 2 && data.status == 1) {
                    SPUtil.setBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_LEVEL_ROOM_MID_UNLOCK"), true);
                    PushCoinDlgUtils.showPushLevelUnlockDlg(mContext, false, new ComDlgCallBack() {
                        @Override
                        public void onDialogBtnBack(Dialog dialog, View view, int type) {
                            if (type == 1) {
                                RoomListActivity.start(mContext, 5, 2);
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Sets no text: it only picks jumpRoomType, and sometimes CommUtils.comPushJumpLevel, for the
     * quick-start button. With both flags unset nothing changes. With only the guide flag set, any
     * entry of type 0 sets jumpRoomType to 0. With the push flag set, the last open entry wins:
     * types [0, 1, 2] with statuses [1, 1, 0] pick type 1.
     */
    private void setQuickStartName(List<LevelRoomListEntity> levelList) {
        boolean isPlayGuide = SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_GUIDE_PLAYED"), false);
        boolean isPush = SPUtil.getBoolean(mContext, "SP_KEY_PUSH_PLAYED", false);
        if (!isPlayGuide && !isPush) {
            return;
        } else {
            if (!isPush) {
                if (!ListUtils.isEmpty(levelList)) {
                    for (int i = 0; i < levelList.size(); i++) {
                        LevelRoomListEntity levelRoomListEntity = levelList.get(i);
                        if (levelRoomListEntity.type == 0) {
                            jumpRoomType = 0;
                            break;
                        }
                    }
                }
            } else {
                if (!ListUtils.isEmpty(levelList)) {
                    for (int i = levelList.size() - 1; i >= 0; i--) {
                        LevelRoomListEntity levelRoomListEntity = levelList.get(i);
                        if (levelRoomListEntity.status == 1) {
                            CommUtils.comPushJumpLevel = levelRoomListEntity.type;
                            jumpRoomType = levelRoomListEntity.type;
                            break;
                        }
                    }
                }
            }
        }


    }

    /**
     * Ends the refresh animation; existing grid items stay, and the empty state shows only if
     * there are none.
     */
    @Override
    public void fillLevelListError() {
        refresh_layout.finishRefresh();
        if (itemAdapter.getItemCount() <= 0) {
            stateView.showStateView(4);
        }
    }


    @Override
    public void pushPrizePoolSuc(PushPoolBannerBean data) {
        // Stores the pool total in a static field that the grid items read, then redraws the grid
        // to show it.
        PushPoolNumUpdateListener.poolSumNumber = data.poolAmount;
        itemAdapter.notifyDataSetChanged();
        // Created only once, so only the first response's pool link is ever used; later link
        // changes are not applied.
        if (poolBannerBean == null) {
            poolBannerBean = new PushPoolBannerBean();
            poolBannerBean.jump2PoolLinkUrl = data.jump2PoolLinkUrl;
            poolBannerBean.filterType = 4;
        }
        // The previous weekly bean is removed before being replaced, so the right list never keeps
        // an outdated one; the response itself becomes the new weekly bean only when it names a
        // ranking user.
        if (bannerSeconds != null && poolWeekBannerBean != null) {
            bannerSeconds.remove(poolWeekBannerBean);
        }
        if (data.rankModel != null && !StringUtil.isEmpty(data.rankModel.userId)) {
            poolWeekBannerBean = data;
            poolWeekBannerBean.filterType = 2;
        } else {
            poolWeekBannerBean = null;
        }
        fillBannerData();
    }

    @Override
    public void pushPrizePoolFail() {
        fillBannerData();
    }

    @Override
    public void pushRoomJumpSuc(RoomDetailEntity entity) {
        // A null intent from grabDollDetailIntent means nothing opens; otherwise the detail screen
        // is started with the jumpTip extra set.
        Intent intent = CommUtils.grabDollDetailIntent(mContext, entity.data);
        if (intent != null) {
            intent.putExtra("jumpTip", true);
            startActivity(intent);
        }
    }

    @Override
    public void pushRoomJumpFail(int errCode) {
        // The toast is posted through runOnUiThread, so it shows on the main thread whichever
        // thread delivers the failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toaster.toast(mContext.getString(R.string.net_server_query_error));
            }
        });
    }

    /**
     * FIFO of tagged messages: index 0 is the notice on screen, and it is removed only once its
     * exit animation ends.
     */
    public List<String> mCatchUserNames = new ArrayList<>();
    protected boolean isCatchAnim;

    /**
     * One notice at a time: it slides in from the right edge over 1000 ms, holds 3000 ms, then
     * slides out left over 3000 ms, about 7 s in all. If no view can be built, the head entry is
     * dropped and the queue does not advance until the next call.
     */
    public void catchDollAnim(String userName) {
        if (isCatchAnim) {
            return;
        }
        View catchDollAnim = CommDollViewUtils.getCatchDollAnim(mContext, userName, "from_home");
        if (catchDollAnim == null) {
            if (!mCatchUserNames.isEmpty()) {
                mCatchUserNames.remove(0);
            }
            return;
        }
        isCatchAnim = true;
        mRlCatchAnim.addView(catchDollAnim);
        ObjectAnimator oaIn = ObjectAnimator.ofFloat(catchDollAnim, View.TRANSLATION_X, SystemUtil.getScreenWidth(mContext), 0);
        oaIn.setDuration(1000);
        oaIn.addListener(new HardWareAnimatorListener(catchDollAnim));
        oaIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRlCatchAnim.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator oaOut = ObjectAnimator.ofFloat(catchDollAnim, View.TRANSLATION_X, 0, -SystemUtil.getScreenWidth(mContext));
                        oaOut.setDuration(3000);
                        oaOut.addListener(new HardWareAnimatorListener(catchDollAnim));
                        oaOut.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // After the exit, the view is removed, the guard is cleared, and
                                // the finished head is dropped before the next entry starts, so
                                // the queue drains in arrival order.
                                ActivityUtils.safeRemoveViewInAnim(catchDollAnim, mRlCatchAnim);
                                isCatchAnim = false;
                                if (!mCatchUserNames.isEmpty()) {
                                    mCatchUserNames.remove(0);
                                }
                                if (!mCatchUserNames.isEmpty()) {
                                    catchDollAnim(mCatchUserNames.get(0));
                                }
                            }
                        });
                        oaOut.start();
                    }
                }, 3000);
            }
        });
        oaIn.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_level_room_list;
    }
}
