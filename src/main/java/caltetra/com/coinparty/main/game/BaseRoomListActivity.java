/*
 * Abstract lobby screen that lists the rooms of one game type, shows up to two banner carousels
 * above the list, and launches the chosen room. The game type and level come from the launching
 * intent; subclasses build the row adapter in initAdapter, which initData calls before it attaches
 * that adapter and starts the room and banner queries. Presenter callbacks fill the list and
 * banners: fillBannerSuccess stores both banner lists, then either fetches the prize pool (push
 * type 5 at level 2) or goes straight to fillBannerData. Room notifications arrive over EventBus,
 * registered in initView and unregistered in onDestroy; they patch list rows in place or queue
 * sliding marquee messages.
 */
package caltetra.com.coinparty.main.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.to.aboomy.pager2banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.banner.BannerPresenter;
import caltetra.com.coinparty.bean.room.BannerConfigBean;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.HardWareAnimatorListener;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.WebActivity;
import caltetra.com.coinparty.main.game.levelroom.BannerItemAdapter;
import caltetra.com.coinparty.main.game.levelroom.LevelRoomListEntity;
import caltetra.com.coinparty.main.game.levelroom.PushPoolBannerBean;
import caltetra.com.coinparty.main.game.levelroom.PushPoolNumUpdateListener;
import caltetra.com.coinparty.main.game.list.RoomListContract;
import caltetra.com.coinparty.main.game.list.RoomListPresenter;
import caltetra.com.coinparty.modular.coinCowGame.act.CoinCowGameAct;
import caltetra.com.coinparty.modular.gameDevilCastle.ui.DevilCastleMainAct;
import caltetra.com.coinparty.modular.gemGame.act.GemGameAct;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomDetailEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomListEntity;
import caltetra.com.coinparty.modular.grabdoll.entity.RoomNotifyEntity;
import caltetra.com.coinparty.modular.grabdoll.event.RoomNotifyEvent;
import caltetra.com.coinparty.modular.grabdoll.utils.CommDollViewUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.PushCoinDlgUtils;
import caltetra.com.coinparty.modular.magicBall.act.MagicBallAct;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.recharge.RechargeApi;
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

public abstract class BaseRoomListActivity extends BaseMvpActivity<RoomListContract.RoomListView, RoomListPresenter> implements RoomListContract.RoomListView {
    public static final String TAG = "RoomListActivity";
    /**
     * Assigned by the subclass in initAdapter; its getData list is edited in place by the
     * notification handlers, which then fire the matching notify calls.
     */
    protected BaseRecycleViewHolderAdapter<RoomListEntity.DataBean, ? extends BaseRecycleViewHolderAdapter.BaseViewHolder> mRoomListAdapter;
    protected SmartRefreshLayout mSmartRefreshLayout;
    protected RecyclerView mRcv;
    protected BannerItemAdapter mBannerAdapter;
    protected BannerItemAdapter mBannerAdapterPush;
    /**
     * Game type from the intent, 3 when absent; the values 3, 5, 6 and 7 pick the title, banner
     * location, analytics events and room launch path.
     */
    protected int mGameType;
    /**
     * True until the first onResume, which skips the refresh because initData has just queried;
     * later resumes reload the list and banners.
     */
    protected boolean mFirst = true;
    /**
     * Height of the single full-width banner layout, worked out once in initData from the screen
     * width.
     */
    protected int mBannerFullHeight;
    protected Banner mBanner;
    protected Banner mBannerPush;
    protected LoadStatusLayout mLoadStatusLayout;
    protected View mCytBanner;
    protected View mFytBannerPush;
    protected View mFytBanner;
    public RelativeLayout mRlCatchAnim;
    /**
     * FIFO queue of tagged marquee messages; the head is the one on screen, and it is removed only
     * when its animation ends or no view can be built for it.
     */
    public List<String> mCatchUserNames = new ArrayList<>();
    /**
     * Set while a marquee view is sliding so that only one runs at a time; new messages wait in
     * mCatchUserNames.
     */
    protected boolean isCatchAnim;
    /**
     * True between onResume and onPause; notification types 22, 39 and 104 are dropped while
     * false, so nothing queues while the screen is hidden.
     */
    private boolean isUiVisible;
    /**
     * Room level from the intent, 0 by default; 1 and 2 change the push title, and 2 also changes
     * the backgrounds and enables the prize-pool banners.
     */
    protected int levelRoomType = 0;
    /**
     * Created once in pushPrizePoolSuc and reused, so the contains check in fillBannerData finds
     * the same object on later refreshes.
     */
    private PushPoolBannerBean poolBannerBean;//奖池
    /**
     * Weekly ranking bean, kept only when the server returns a ranked user; replaced (and removed
     * from bannerSeconds) on each pool update.
     */
    private PushPoolBannerBean poolWeekBannerBean;//推币周榜
    /**
     * Banner list for the first carousel, replaced on each fillBannerSuccess; the pool bean is
     * appended to it.
     */
    private List<BannerBean> bannerFirsts;
    /**
     * Banner list for the second carousel; whether it is empty decides between the full and the
     * side-by-side layouts.
     */
    private List<BannerBean> bannerSeconds;
    protected View fl_quick_start;
    protected TextView tv_quick_start_name;
    /**
     * Set when a push or type 6 room is opened; the next onResume clears it and calls
     * RechargeApi.roomBackHome exactly once.
     */
    private boolean checkFirstRecharge;

    @Override
    protected int getContentView() {
        return R.layout.activity_game_list;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers only run while
        // the activity exists.
        EventBus.getDefault().register(this);

        // Missing extras fall back to game type 3 and room level 0.
        mGameType = getIntent().getIntExtra("bundle_all", 3);
        levelRoomType = getIntent().getIntExtra("roomLevel", 0);

        mCommonTitle.setShowCoinAmountAdd(true);
        mCommonTitle.setCoinAmountTxtPadding(DensityUtils.dp2px(4), DensityUtils.dp2px(4));
        final View contentView = findViewById(R.id.contentView);
        // The mid-level push list (level 2) swaps in its own title and content backgrounds; other
        // levels keep the layout defaults.
        if(levelRoomType == 2){
            mCommonTitle.setBgSource(R.drawable.push_level_room_title_bg);
            contentView.setBackgroundResource(R.drawable.push_room_list_mid_bg);
        }

        // Entry analytics: type 5 and type 3 have dedicated calls, and every other type logs the
        // "ghosts" event.
        if (mGameType == 5) {
            BuriedPointUtils.dozer();
        }else if(mGameType == 3){
            BuriedPointUtils.claw();
        } else {
            UMStatisticsHelper.onEvent(mContext, "ghosts");//鬼屋模式 进入大厅自定义事件
        }

        mBanner = findViewById(R.id.banner);
        mBannerPush = findViewById(R.id.banner_push);
        mFytBannerPush = findViewById(R.id.fyt_banner_push);
        mFytBanner = findViewById(R.id.fyt_banner);
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        // The list is not paged; only pull-to-refresh is enabled, and the refresh listener's
        // onLoadMore is empty.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mRcv = findViewById(R.id.rcv);
        mLoadStatusLayout = findViewById(R.id.load_status_layout);
        mCytBanner = findViewById(R.id.cyt_banner);
        mRlCatchAnim = findViewById(R.id.rl_catch_anim);
        fl_quick_start = findViewById(R.id.fl_quick_start);
        tv_quick_start_name = findViewById(R.id.tv_quick_start_name);
        FontsUtils.setTextViewTypefaceBold(tv_quick_start_name);
        // Both carousels auto-advance every 3000 ms; turning is stopped in onPause.
        mBanner.setAutoTurningTime(3000);
        mBannerPush.setAutoTurningTime(3000);
    }

    @Override
    protected void initData() {
        // Must come first: mRoomListAdapter is null until the subclass sets it here, and every
        // later use of the list relies on it.
        initAdapter();
        mRcv.setAdapter(mRoomListAdapter);

        // Keeps a 335:144 aspect on the screen width minus 40dp; for example, with a 1080 px
        // screen and a 40dp margin of 120 px, (1080 - 120) * 144 / 335 = 412.6, truncated to 412.
        mBannerFullHeight = (int) ((SystemUtil.getScreenWidth(mContext) - DensityUtils.dp2px(40)) * 144.f / 335);
        mBannerAdapter = new BannerItemAdapter();
        mBannerAdapterPush = new BannerItemAdapter();
        setTitleText();
        mBanner.setAdapter(mBannerAdapter);
        mBannerPush.setAdapter(mBannerAdapterPush);

        // Both queries return asynchronously through fillGameListSuccess/Error and
        // fillBannerSuccess/Failed.
        queryGameList();
        queryBanner();
    }

    /**
     * Protected so subclasses can reuse the same presenter call; it is also run on refresh and on
     * every resume after the first.
     */
    protected void queryGameList() {
        getPresenter().queryGameList(mGameType, levelRoomType);
    }

    private void setTitleText() {
        int titleResId = -1;
        switch (mGameType) {
            case 3:
                titleResId = R.string.room_name_grab;
                break;
            case 5:
                // Push titles follow the level: 1 primary, 2 mid, any other value the new-player
                // title.
                titleResId = levelRoomType == 1 ? R.string.push_level_room_primary : (levelRoomType == 2 ? R.string.push_level_room_mid : R.string.push_level_room_new);
                break;
            case 6:
                titleResId = R.string.room_name_halloween;
                break;
            case 7:
                titleResId = R.string.room_name_arcade;
                break;
        }
        mCommonTitle.setMiddleTitle(getString(titleResId));
    }

    private void queryBanner() {
        // Types not listed below, such as 7, fall back to the arcade banner location.
        int locationType = BannerPresenter.LOCATION_TYPE_ARCADE;
        switch (mGameType) {
            case 3:
                locationType = BannerPresenter.LOCATION_TYPE_GRAB;
                break;
            case 5:
                locationType = BannerPresenter.LOCATION_TYPE_PUSH;
                break;
            case 6:
                locationType = BannerPresenter.LOCATION_TYPE_HALLOWEEN;
                break;
        }
        getPresenter().queryBannerConfig(mGameType, locationType);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mGameType == 5) {
            //首次进入推币机列表时弹出引导
            String userUid = UserUtils.getUserUid(mContext);
            // The push guide opens only if it has never been shown to this user uid and no push
            // play or per-user guide-played flag is stored; the flag is written before the dialog
            // opens, so it shows at most once.
            if (!SPUtil.getBoolean(mContext, "push_coin_guide_dlg" + userUid, false)
                    && !SPUtil.getBoolean(mContext, "SP_KEY_PUSH_PLAYED", false)
                    && !SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_GUIDE_PLAYED"), false)) {
                SPUtil.setBoolean(mContext, "push_coin_guide_dlg" + userUid, true);
                BuriedPointUtils.DozerGuide_Pop();
                PushCoinDlgUtils.showPushGuideDlg(mContext);
            }
            // The mid-level unlock dialog opens once per user on first entry to the level 2 list,
            // guarded by a per-user flag written first.
            if (levelRoomType == 2 && !SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_LEVEL_ROOM_MID_FIRST"), false)) {
                SPUtil.setBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_LEVEL_ROOM_MID_FIRST"), true);
                PushCoinDlgUtils.showPushLevelUnlockDlg(mContext, true, null);
            }
        }
    }

    @Override
    protected void initEvent() {
        mRoomListAdapter.setBaseOnItemClickListener(new BaseRecycleViewHolderAdapter.BaseOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards clicks that land during a layout change, when the adapter position is not
                // yet resolved.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                RoomListEntity.DataBean dataBean = mRoomListAdapter.getItem(position);
                if (dataBean == null) {
                    return;
                }
                // Status "2" blocks entry with a toast; the socket handlers set status to "0" or
                // "1", so only a server refresh can put a room back into "2".
                if ("2".equals(dataBean.status)) {
                    Toaster.toast(R.string.room_in_replenishment);
                    return;
                }

                // The list's game type is written into the row bean before it is passed to the
                // launch helpers.
                dataBean.roomType = mGameType;
                UserServerAPI.intoRoomWay = 1;
                if (mGameType == 3) {
                    BuriedPointUtils.claw_room();
                    goGrab(dataBean);
                } else if (mGameType == 5) {
                    BuriedPointUtils.dozer_room();
                    checkFirstRecharge = true;
                    goPush(dataBean);
                } else if (mGameType == 6) {
                    UMStatisticsHelper.onEvent(mContext, "ghosts_room");//鬼屋进入普通房间自定义事件
                    checkFirstRecharge = true;
                    DevilCastleMainAct.start(mContext, dataBean.roomId, NumberUtils.getIntValue(dataBean.amount), dataBean.videoType, dataBean.videoPullUrl);
                } else if (mGameType == 7) {
                    // Type 7 rows branch by room type: 4 opens the gem game, TYPE_ROOM_MAGIC_BALL
                    // the magic ball game, and anything else the coin cow game.
                    if(dataBean.type == 4){
                        UMStatisticsHelper.onEvent(mContext, "stone_room");
                        GemGameAct.start(mContext,dataBean);
                    }else if(dataBean.type == RoomListEntity.TYPE_ROOM_MAGIC_BALL){
                        MagicBallAct.start(mContext, dataBean.roomId, NumberUtils.getIntValue(dataBean.amount), dataBean.mac);
                    }else {
                        UMStatisticsHelper.onEvent(mContext, "legend_room");
                        CoinCowGameAct.start(mContext, dataBean);
                    }
                }
            }
        });

        // Refresh reloads both the room list and the banners; fillGameListSuccess or
        // fillGameListError ends the spinner.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryGameList();
                queryBanner();
            }
        });

        mCommonTitle.setOnCommonTitleClickListener(new CommonAppTitle.OnCommonTitleClickListenerAdapter() {
            @Override
            public void onClickCoinAmount(View v) {
                // Only type 3 reports the claw source page; every other type reports the dozer
                // source.
                RechargeActivity.start(v.getContext(), mGameType == 3 ? "recharge_sourcePage_claw" : "recharge_sourcePage_dozer");
            }
        });

        mBannerAdapter.setOnItemClickListener(new MBaseRecyclerAdapter.OnItemClick() {

            @Override
            public void onItemClick(View view, int position) {
                // Data is read from the carousel's current pager, not from the adapter position;
                // the position only feeds the analytics event name.
                int currentPager = mBanner.getCurrentPager();
                BannerBean bannerBean = mBannerAdapter.getPositionData(currentPager);
                if (bannerBean == null) {
                    return;
                }
                // filterType 0 marks an ordinary configured banner; the pool banners use 4 and 2
                // and skip these events.
                if (bannerBean.filterType == 0) {
                    if (mGameType == 3) {
                        BuriedPointUtils.claw_banner();
                        UMStatisticsHelper.onEvent(mContext, "doll_banner" + position);
                    } else if (mGameType == 5) {
                        BuriedPointUtils.dozer_banner();
                        // The level is offset by one in the event name; for example, level 1 at
                        // position 0 logs "dozer2_lbanner0".
                        UMStatisticsHelper.onEvent(mContext, "dozer"+(levelRoomType + 1) + "_lbanner" + position);
                    } else if (mGameType == 6) {
                        UMStatisticsHelper.onEvent(mContext, "ghosts_banner");
                        UMStatisticsHelper.onEvent(mContext, "devil_banner" + position);
                    } else {
                        UMStatisticsHelper.onEvent(mContext, "arcade_banner" + position);
                    }
                }
                onBannerClick(bannerBean, currentPager);
            }
        });
        if (mBannerAdapterPush != null) {
            mBannerAdapterPush.setOnItemClickListener(new MBaseRecyclerAdapter.OnItemClick() {

                @Override
                public void onItemClick(View view, int position) {
                    int currentPager = mBannerPush.getCurrentPager();
                    BannerBean bannerBean = mBannerAdapterPush.getPositionData(currentPager);
                    if (bannerBean == null) {
                        return;
                    }
                    if (bannerBean.filterType == 0) {
                        BuriedPointUtils.dozer_guide();
                    }
                    onBannerClick(bannerBean, currentPager);
                }
            });
        }

        // Push lists fetch the level list at once; its result goes to fillLevelListSuccess, which
        // may show the mid-level unlock dialog.
        if (mGameType == 5) {
            presenter.queryList(0);
            fl_quick_start.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    UMStatisticsHelper.onEvent(mContext, "dozer_quickstart" + levelRoomType);
                    // Quick start jumps straight in at level 2; other levels first need the
                    // per-user guide-played flag, or else the intro video plays.
                    if (levelRoomType == 2) {
                        presenter.pushRoomJump(levelRoomType);
                    } else {
                        boolean pushGuidePlayed4User = SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_GUIDE_PLAYED"), false);
                        if (pushGuidePlayed4User) {
                            presenter.pushRoomJump(levelRoomType);
                        } else {
                            NewUserVideoPlayerAct.start(mContext, 2, levelRoomType, 1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shared by both carousels; ordinary banners go through the generic link handler, and pool
     * banners open a web page.
     */
    private void onBannerClick(BannerBean bannerBean, int currentPager) {
        if (bannerBean.filterType == 0) {
            // A copy is built so the 1-based carousel position and the banner source page tag can
            // be attached without changing the shown bean; pager 0 reports position 1.
            BannerBean rechargeSource = new BannerBean();
            rechargeSource.bannerLinkUrl = bannerBean.bannerLinkUrl;
            rechargeSource.bannerTitle = bannerBean.bannerTitle;
            rechargeSource.bannerPosition = currentPager + 1;
            rechargeSource.params = bannerBean.params;
            IntentUtil.fillRechargeSourcePageBean(rechargeSource, "recharge_sourcePage_banner");
            IntentUtil.skipAction(mContext, rechargeSource, false);

            // When the link is a recharge link, the recharge source state starts with a code
            // chosen by game type: 10, 12 and 11 for types 5, 3 and 6, and 28 for the rest.
            if (IntentUtil.isRechargeIntent(bannerBean.bannerLinkUrl)) {
                //跳充值页时增加点位参数
                if (mGameType == 5) {
                    RechargeSourceBean.getInstance().onStateStart(10);
                } else if (mGameType == 3) {
                    RechargeSourceBean.getInstance().onStateStart(12);
                } else if (mGameType == 6) {
                    RechargeSourceBean.getInstance().onStateStart(11);
                } else {
                    RechargeSourceBean.getInstance().onStateStart(28);
                }
            }
        } else if (bannerBean instanceof PushPoolBannerBean) {
            PushPoolBannerBean poolBannerBean = (PushPoolBannerBean) bannerBean;
            // filterType 4 is the pool banner made in pushPrizePoolSuc and opens the pool URL; the
            // weekly bean (filterType 2) opens the ranking URL.
            if (poolBannerBean.filterType == 4) {
                WebActivity.start(mContext, mContext.getString(R.string.push_prize_pool_web_title), poolBannerBean.jump2PoolLinkUrl);
            } else {
                WebActivity.start(mContext, mContext.getString(R.string.push_prize_pool_web_title), poolBannerBean.jump2RankingLinkUrl);
            }
        }
    }

    private void goPush(RoomListEntity.DataBean dataBean) {
        // Type 1 rows are link entries rather than rooms; their link fields are copied into a
        // BannerBean and opened like a banner.
        if (dataBean.type == 1) {
            BannerBean banner = new BannerBean();
            banner.bannerLinkUrl = dataBean.bannerLinkUrl;
            banner.bannerPic = dataBean.bannerPic;
            banner.params = dataBean.params;
            IntentUtil.skipAction(mContext, banner, false);
        } else {
            UMStatisticsHelper.onEvent(mContext, "Pushcoin_ALLRoom");
            if (NumberUtils.getIntValue(dataBean.useType) == 2) {
                UMStatisticsHelper.onEvent(mContext, "Pushcoin_TestRoom");
            } else {
                UMStatisticsHelper.onEvent(mContext, "Pushcoin_Room");
            }
            Intent intent = CommUtils.grabDollIntent(mContext, dataBean, false);
            // Request code 104 comes back to onActivityResult, which only acts on it for type 3.
            startActivityForResult(intent, 104);
        }
    }

    private void goGrab(RoomListEntity.DataBean dataBean) {
        if (dataBean.type == 1) {
            BannerBean banner = new BannerBean();
            banner.bannerLinkUrl = dataBean.bannerLinkUrl;
            banner.bannerPic = dataBean.bannerPic;
            banner.params = dataBean.params;
            IntentUtil.skipAction(mContext, banner, false);
        } else {
            // When CommUtils.checkJumpDollRoom returns true, the room is not opened from here.
            if (CommUtils.checkJumpDollRoom(mContext)) {
                return;
            }
            Intent intent = CommUtils.grabDollIntent(mContext, dataBean, false);
            startActivityForResult(intent, 104);
        }
    }

    /**
     * Picks the banner layout. With a pool bean the container is shown: a weekly bean, or a
     * non-empty second list, gives the side-by-side layout, and otherwise the first carousel fills
     * the width. Without a pool bean the container hides when the first list is empty; it uses
     * full width when the second list is empty or the type is 3, 6 or 7, and side by side for
     * other types.
     */
    private void fillBannerData() {
        if (poolBannerBean != null) {
            mCytBanner.setVisibility(View.VISIBLE);
            if (poolWeekBannerBean != null) {
                fillSideStartBanner();
                // The config response may carry no first list, so an empty one is created to hold
                // the pool bean.
                if (bannerFirsts == null) {
                    bannerFirsts = new ArrayList<>();
                }
                // The contains checks stop the same pool bean from being added twice when
                // fillBannerData runs again on the same lists, for example after a type 104
                // notification.
                if (!bannerFirsts.contains(poolBannerBean)) {
                    bannerFirsts.add(poolBannerBean);
                }
                mBannerAdapter.setData(bannerFirsts, true);
                if (bannerSeconds == null) {
                    bannerSeconds = new ArrayList<>();
                }
                if (!bannerSeconds.contains(poolWeekBannerBean)) {
                    bannerSeconds.add(poolWeekBannerBean);
                }
                mBannerAdapterPush.setData(bannerSeconds, true);
            } else {
                if (ListUtils.isEmpty(bannerSeconds)) {
                    fillFullStartBanner();
                    if (bannerFirsts == null) {
                        bannerFirsts = new ArrayList<>();
                    }
                    if (!bannerFirsts.contains(poolBannerBean)) {
                        bannerFirsts.add(poolBannerBean);
                    }
                    mBannerAdapter.setData(bannerFirsts, true);
                } else {
                    fillSideStartBanner();
                    if (bannerFirsts == null) {
                        bannerFirsts = new ArrayList<>();
                    }
                    if (!bannerFirsts.contains(poolBannerBean)) {
                        bannerFirsts.add(poolBannerBean);
                    }
                    mBannerAdapter.setData(bannerFirsts, true);
                    mBannerAdapterPush.setData(bannerSeconds, true);
                }
            }
        } else {
            if (ListUtils.isEmpty(bannerFirsts)) {
                mCytBanner.setVisibility(View.GONE);
            } else {
                mCytBanner.setVisibility(View.VISIBLE);
                if (ListUtils.isEmpty(bannerSeconds)) {
                    fillFullStartBanner();
                    mBannerAdapter.setData(bannerFirsts, true);
                } else {
                    if(mGameType == 3
                            || mGameType == 6 || mGameType == 7){
                        fillFullStartBanner();
                        mBannerAdapter.setData(bannerFirsts, true);
                    }else {
                        fillSideStartBanner();
                        mBannerAdapter.setData(bannerFirsts, true);
                        mBannerAdapterPush.setData(bannerSeconds, true);
                    }
                }
            }
        }
    }

    private void fillFullStartBanner() {
        mFytBannerPush.setVisibility(View.GONE);
        // The container height and the first banner width change in place on the existing layout
        // params; the second carousel is hidden.
        mCytBanner.getLayoutParams().height = mBannerFullHeight;
        mFytBanner.getLayoutParams().width = SystemUtil.getScreenWidth(mContext) - DensityUtils.dp2px(40);
    }

    private void fillSideStartBanner() {
        mFytBannerPush.setVisibility(View.VISIBLE);
        // Side layout: h = (screen - 40dp) * 0.631 sets the first banner's width, and the
        // container height is h * 90 / 210; for example, 960 px gives h = 605 and a height of 259.
        int height = (int) ((SystemUtil.getScreenWidth(mContext) - DensityUtils.dp2px(40)) * 0.631);
        mCytBanner.getLayoutParams().height = (int) (height * 90.f / 210);
        mFytBanner.getLayoutParams().width = height;
    }

    @Override
    public void onBackPressed() {
        // Returns the game type under "bundle_all", the same key initView reads, before finishing.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("bundle_all", mGameType);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Subclasses must assign mRoomListAdapter here; initData calls it before it uses the adapter.
     */
    public abstract void initAdapter();

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing this makes the notification handlers drop marquee events until the next resume.
        isUiVisible = false;
        if (mBanner != null) {
            // Carousels stop turning and the pool banner animation resets while the screen is
            // hidden.
            mBannerAdapter.resetPoolAnim();
            mBanner.stopTurning();
        }
        if (mBannerPush != null) {
            mBannerPush.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUiVisible = true;
        // The balance is redrawn from the locally stored amount; updateUserInfoBalance below
        // refreshes it from the server on later resumes.
        mCommonTitle.setCoinAmount(String.valueOf(UserUtils.getUserAmount(this)));
        // initData has already queried on first entry, so only later resumes reload rooms, banners
        // and balance, and check for the mid-level unlock.
        if (mFirst) {
            mFirst = false;
        } else {
            queryGameList();//房间状态及推币机的顶部图
            queryBanner();
            UserServerAPI.updateUserInfoBalance(mContext);//返回时更新下余额
            checkMidUnlockDlg();
        }
        // Runs once after returning from a push or type 6 room, then resets.
        if(checkFirstRecharge){
            checkFirstRecharge = false;
           RechargeApi.roomBackHome(mContext,mGameType);
        }
    }

    @NonNull
    @Override
    public RoomListPresenter createPresenter() {
        return new RoomListPresenter();
    }

    @Override
    public void fillGameListSuccess(List<RoomListEntity.DataBean> dataBeanList) {
        mSmartRefreshLayout.finishRefresh();
        mRoomListAdapter.setData(dataBeanList);
        if (ListUtils.isEmpty(dataBeanList)) {
            showEmpty();
        } else {
            mRcv.setVisibility(View.VISIBLE);
            mLoadStatusLayout.showContent();
        }
        // Quick start is shown for push lists only, and only after a successful load.
        if (mGameType == 5) {
            fl_quick_start.setVisibility(View.VISIBLE);
        }
    }

    private void showEmpty() {
        mRcv.setVisibility(View.GONE);
        mLoadStatusLayout.showEmpty();
    }

    @Override
    public void fillGameListError() {
        mSmartRefreshLayout.finishRefresh();
        showEmpty();
    }

    @Override
    public void fillBannerSuccess(BannerConfigBean bannerConfigBean) {
        bannerFirsts = bannerConfigBean.bannerRedisModels;
        bannerSeconds = bannerConfigBean.pushOtherBannerModels;
        queryBannerPool();
    }

    @Override
    public void fillBannerFailed() {
        mCytBanner.setVisibility(View.GONE);
    }

    private void queryBannerPool() {
        // Only the level 2 push list has the prize pool; every other list goes straight to
        // fillBannerData.
        if (mGameType == 5 && levelRoomType == 2) {
            getPresenter().pushPrizePoolInfo();
        } else {
            fillBannerData();
        }
    }

    @Override
    public void pushPrizePoolSuc(PushPoolBannerBean poolWeekBannerBean) {
        PushPoolNumUpdateListener.poolSumNumber = poolWeekBannerBean.poolAmount;
        // Made only once, so later updates keep the first jump2PoolLinkUrl and the same object
        // stays in bannerFirsts.
        if (poolBannerBean == null) {
            poolBannerBean = new PushPoolBannerBean();
            poolBannerBean.jump2PoolLinkUrl = poolWeekBannerBean.jump2PoolLinkUrl;
            poolBannerBean.filterType = 4;//4 房间-奖池
        }
        // The previous weekly bean is taken out of the second list before the new one may be
        // added, so at most one weekly bean is there.
        if (bannerSeconds != null && this.poolWeekBannerBean != null) {
            bannerSeconds.remove(this.poolWeekBannerBean);
        }
        PushPoolBannerBean.RankModelBean rankModel = poolWeekBannerBean.rankModel;
        // With no ranked user the weekly banner is dropped, and fillBannerData then decides the
        // layout from the second list alone.
        if (rankModel == null || StringUtil.isEmpty(rankModel.userId)) {
            this.poolWeekBannerBean = null;
        } else {
            this.poolWeekBannerBean = poolWeekBannerBean;
            poolWeekBannerBean.filterType = 2;//2 币财富周榜
        }
        fillBannerData();
    }

    @Override
    public void pushPrizePoolFail() {
        fillBannerData();
    }

    @Override
    public void fillLevelListSuccess(List<LevelRoomListEntity> levelRoomListEntities) {
        setQuickStartName(levelRoomListEntities);
        if(!SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_LEVEL_ROOM_MID_UNLOCK"), false)
                && levelRoomType == 1
                && !ListUtils.isEmpty(levelRoomListEntities)){
            for (int i = 0; i < levelRoomListEntities.size(); i++) {
                LevelRoomListEntity entity = levelRoomListEntities.get(i);
                if(entity.type == 2 && entity.status == 1){
                    CommUtils.comPushJumpLevel = 2;
                    SPUtil.setBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_LEVEL_ROOM_MID_UNLOCK"), true);
                    PushCoinDlgUtils.showPushLevelUnlockDlg(mContext, false, new ComDlgCallBack() {
                        @Override
                        public void onDialogBtnBack(Dialog dialog, View v, int which) {
                            // which == 1 reopens the list as push type 5 at level 2.
                            if(which == 1){
                                RoomListActivity.start(mContext, 5, 2);
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    @Override
    public void pushRoomJumpSuc(RoomDetailEntity roomDetailEntity, int mode) {
        Intent intent = CommUtils.grabDollDetailIntent(mContext, roomDetailEntity.data);
        if(intent != null){
            intent.putExtra("jumpTip", true);
            if(mode == 1){
                intent.putExtra("jumpLoadingTip", mContext.getString(R.string.push_level_room_jump_loading_tip1));
            }else if(mode == 2){
                String tip = mContext.getString(R.string.push_level_room_tip_new_name);
                if(levelRoomType == 1){
                    tip = mContext.getString(R.string.push_level_room_tip_primary_name);
                }else if(levelRoomType == 2){
                    tip = mContext.getString(R.string.push_level_room_tip_mid_name);
                }
                intent.putExtra("jumpLoadingTip", mContext.getString(R.string.push_level_room_jump_loading_tip2, tip));
            }
            startActivity(intent);
        }
    }

    @Override
    public void pushRoomJumpFail() {
        // Posted to the UI thread so the toast is safe whichever thread the presenter reports
        // from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toaster.toast(mContext.getString(R.string.net_server_query_error));
            }
        });
    }

    private void checkMidUnlockDlg(){
        // Re-fetches the level list on each later resume while a level 1 push user lacks the
        // unlock flag, so the unlock dialog can appear after returning from a room.
        if(mGameType == 5 && levelRoomType == 1
                && !SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_LEVEL_ROOM_MID_UNLOCK"), false)){
            getPresenter().queryList(0);
        }
    }

    private void setQuickStartName(List<LevelRoomListEntity> levelRoomListEntities) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAmountEvent(RefreshAmountEvent event) {
        mCommonTitle.setCoinAmount(String.valueOf(UserUtils.getUserAmount(mContext)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomNotifyEvent event) {
        RoomNotifyEntity roomNotifyEntity = event.roomNotifyEntity;
        Log.v(TAG, "房间列表状态监听 onEvent: " + roomNotifyEntity.toString());
        switch (roomNotifyEntity.getType()) {
            case 39:
                // Type 39 is ignored in apply mode or when hidden, and only messages
                // CommDollViewUtils.isPushJpReward accepts are queued.
                if (UserUtils.isInApply(mContext)) {
                    return;
                }
                if (!isUiVisible) {
                    return;
                }
                String jpMessage = roomNotifyEntity.getMessage();
                if (CommDollViewUtils.isPushJpReward(jpMessage)) {
                    //推币系统奖池中奖跑马灯
                    mCatchUserNames.add("TAG_PUSH_JP_PRIZE" + jpMessage);
                    catchDollAnim(mCatchUserNames.get(0));
                }
                break;
            case 2:
                String message = roomNotifyEntity.getMessage();
                if (StringUtil.isEmpty(message)) {
                    return;
                }
                // Type 2 fields are split by Constans.BARRAGE_SPLITE_REGEX; the second field
                // becomes the portrait and the room status becomes "1". A message with one field
                // is ignored.
                String[] msg = message.split(Constans.BARRAGE_SPLITE_REGEX);
                if (msg.length > 1) {
                    String statusNew = msg[1];
                    updateRoomStatus(roomNotifyEntity.getRoomId(), "1", statusNew);
                }
                break;
            case 1:
                // Type 1 resets the room to status "0" and clears its portrait.
                updateRoomStatus(roomNotifyEntity.getRoomId(), "0", "");
                break;
            case 27:
                onRoomRemove(roomNotifyEntity.getMessage());
                break;
            case 22:
                if (!isUiVisible) {
                    return;
                }
                mCatchUserNames.add("TAG_CATCH_DOLL" + roomNotifyEntity.getMessage());
                catchDollAnim(mCatchUserNames.get(0));
                break;
            case 104:
                if (!isUiVisible) {
                    return;
                }
                // Type 104 also reloads the pool amount on the level 2 push list, which re-runs
                // fillBannerData.
                mCatchUserNames.add("TAG_PUSH_POOL_PRIZE" + roomNotifyEntity.getMessage());//复用跑马灯
                catchDollAnim(mCatchUserNames.get(0));
                if (mGameType == 5 && levelRoomType == 2) {
                    presenter.pushPrizePoolInfo();
                }
                break;
            case 100:
                message = roomNotifyEntity.getMessage();
                if(StringUtil.isEmpty(message)){
                    return;
                }
                msg = message.split(Constans.BARRAGE_SPLITE_REGEX);
                // Type 100 needs at least three fields: room id, status and avatar; the avatar is
                // used only when the status is 1 and is cleared otherwise.
                if(msg.length > 2){
                    int status = NumberUtils.getIntValue(msg[1]);
                    String avatar = "";
                    if(status == 1){
                        avatar = msg[2];
                    }
                    updateBossRoomStatus(NumberUtils.getIntValue(msg[0]), avatar);
                }
                break;
        }
    }


    /**
     * Linear search by room id; only the first match changes, and the "socket" payload asks the
     * adapter for a partial rebind.
     */
    private void updateRoomStatus(int roomId, String status, String portrait) {
        for (int i = 0; i < mRoomListAdapter.getData().size(); i++) {
            RoomListEntity.DataBean dataBean = mRoomListAdapter.getData().get(i);
            if (dataBean.roomId == roomId) {
                dataBean.portrait = portrait;
                dataBean.status = status;
                mRoomListAdapter.notifyItemChanged(i, "socket");
                break;
            }
        }
    }

    /**
     * 首领房间状态更新
     */
    private void updateBossRoomStatus(int roomId, String avatar) {
        for (int i = 0; i < mRoomListAdapter.getData().size(); i++) {
            RoomListEntity.DataBean dataBean = mRoomListAdapter.getData().get(i);
            if (dataBean.roomId == roomId) {
                if(!StringUtil.isEmpty(avatar)){
                    // The avatar is JSON-quoted and wrapped in brackets, then parsed back as a
                    // one-element array; for example, avatar a.png gives ["a.png"]. An empty
                    // avatar sets portraits to null.
                    dataBean.portraits = JSON.parseArray("[" + JSON.toJSONString(avatar) + "]");
                }else {
                    dataBean.portraits = null;
                }
                mRoomListAdapter.notifyItemChanged(i, "socket");
                break;
            }
        }
    }

    private void onRoomRemove(String roomIds) {
        if (StringUtil.isEmpty(roomIds)) {
            return;
        }
        List<RoomListEntity.DataBean> data = mRoomListAdapter.getData();
        // Any run of non-digits splits the ids, so "12,15" and "12 15" both give "12" and "15".
        List<String> removedIds = Arrays.asList(roomIds.split("\\D+"));
        int startPos = -1;
        // Walking backwards keeps the lower indices valid while rows are removed; each removal is
        // reported at the row's index before it was taken out.
        for (int i = data.size() - 1; i >= 0; i--) {
            RoomListEntity.DataBean dataBean = data.get(i);
            if (removedIds.contains(String.valueOf(dataBean.roomId))) {
                data.remove(dataBean);
                mRoomListAdapter.notifyItemRemoved(i);
                startPos = i;
            }
        }
        // startPos ends at the lowest removed index, and every row from there to the end is
        // rebound. For example, removing rows 1 and 3 of 5 leaves 3 rows and rebinds 2 rows from
        // index 1.
        if (startPos >= 0) {
            mRoomListAdapter.notifyItemRangeChanged(startPos, data.size() - startPos);
        }
    }

    /**
     * Shows one marquee message: it slides in from the right edge over 1000 ms, holds for 3000 ms,
     * then slides left over 3000 ms. When it ends, the view is removed, the flag cleared, the head
     * dropped and the next queued message started.
     */
    public void catchDollAnim(String tag) {
        // While a message is on screen the call returns at once; the new message stays queued and
        // plays when the current one ends.
        if (isCatchAnim) {
            return;
        }
        View catchDollView = CommDollViewUtils.getCatchDollAnim(mContext, tag, "from_home");
        // When no view can be built, the head message is dropped so it does not block the queue.
        if (catchDollView == null) {
            if (!mCatchUserNames.isEmpty()) {
                mCatchUserNames.remove(0);
            }
            return;
        }
        isCatchAnim = true;
        mRlCatchAnim.addView(catchDollView);
        ObjectAnimator animator = ObjectAnimator.ofFloat(catchDollView, View.TRANSLATION_X, SystemUtil.getScreenWidth(mContext), 0);
        animator.setDuration(1000);
        animator.addListener(new HardWareAnimatorListener(catchDollView));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRlCatchAnim.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(catchDollView, View.TRANSLATION_X, 0, -SystemUtil.getScreenWidth(mContext));
                        animator.setDuration(3000);
                        animator.addListener(new HardWareAnimatorListener(catchDollView));
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                ActivityUtils.safeRemoveViewInAnim(catchDollView, mRlCatchAnim);
                                isCatchAnim = false;
                                if (!mCatchUserNames.isEmpty()) {
                                    mCatchUserNames.remove(0);
                                }
                                if (!mCatchUserNames.isEmpty()) {
                                    catchDollAnim(mCatchUserNames.get(0));
                                }
                            }
                        });
                        animator.start();
                    }
                }, 3000);

            }
        });
        animator.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 104: {
                if(UserUtils.isInApply(mContext)){
                    return;
                }
                if(mGameType == 3){
                    boolean pushGuideResult = SPUtil.getBoolean(mContext, "SP_KEY_PUSH_GUIDE_GRAB_ROOM_SWITCH", false);
                    boolean pushPlayed = SPUtil.getBoolean(mContext, "SP_KEY_PUSH_PLAYED", false);
                    boolean pushGuidePlayed4User = SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_GUIDE_PLAYED"), false);
                    boolean isShowed = SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_GUIDE_GRAB_ROOM_SWITCH_SHOW"), false);
                    if(UserUtils.getUserAmount(mContext) < 60 && pushGuideResult && !pushPlayed && !pushGuidePlayed4User && !isShowed){
                        // Marked as shown before opening, so the grab return guide appears at most
                        // once per user.
                        SPUtil.setBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_GUIDE_GRAB_ROOM_SWITCH_SHOW"), true);
                        // roomBackHome waits until the guide dialog is dismissed; without the
                        // dialog it runs at once.
                        PushCoinDlgUtils.showPushGuideDlg(mContext, 3).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                               RechargeApi.roomBackHome(mContext,3);
                            }
                        });
                    }else {
                        RechargeApi.roomBackHome(mContext,3);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so no events arrive at a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
