/*
 * Shows the coin recharge screen. It asks the presenter for the recharge list, then splits the
 * result into four parts: a first-recharge block, weekly and monthly card tiles, a highlighted
 * lead item and a three-column grid of the remaining amounts. Taps open recharge dialogs through
 * RechargeDlgUtils with this activity as the payment listener. isDiscountLevel records which kind
 * of purchase was started, so rechargeSuccess, onResume and refreshAmount can choose their timing.
 * Claimed cards run a one-second countdown on mRechargeBean.time that reloads the list when it
 * runs out. After a payment or card claim the user info is fetched again, the list is reloaded and
 * RefreshAmountEvent is posted, which this activity also receives to update its balance and level
 * tip.
 */
package caltetra.com.coinparty.modular.recharge;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.base.MBaseRecyclerAdapter;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.GifUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.RechargeUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.SystemNoticeView;
import caltetra.com.coinparty.common.widget.anim.BreatheInterpolator;
import caltetra.com.coinparty.common.widget.recyclerview.GridSpacingItemDecoration;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.event.RefreshBigGiftEvent;
import caltetra.com.coinparty.main.home.event.SystemNoticeChangeEvent;
import caltetra.com.coinparty.modular.collectcoin.CollectCoinDialogUtils;
import caltetra.com.coinparty.modular.collectcoin.CollectionCoinParamsBean;
import caltetra.com.coinparty.modular.grabdoll.entity.UserInfoEntity;
import caltetra.com.coinparty.modular.grabdoll.utils.CountdownDlgUtils;
import caltetra.com.coinparty.modular.recharge.bean.RechargeTicketBean;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.dealdetails.DealDetailsActivity;
import caltetra.com.coinparty.modular.user.event.RefreshAmountEvent;
import caltetra.com.coinparty.modular.user.event.VIPLevelChangeEvent;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import caltetra.com.coinparty.modular.user.vip.VipPrivilegeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class RechargeActivity extends BaseMvpActivity<RechargeContract.RechargeView, RechargePresenter>
        implements RechargeContract.RechargeView, PayUtils.RechargeListenerWithSourceListener {
    /**
     * Intent extra keys. initView reads the page label and the source page, then passes both to
     * analytics and to every recharge dialog.
     */
    public static final String BUNLDE_recharge_page = "recharge_page";
    public static final String BUNLDE_recharge_sourcePage = "recharge_sourcePage";
    /**
     * Breathing animations for the weekly and monthly claim labels. fillCardText builds each one
     * lazily on first use and keeps it, so later binds cancel and restart the same instance
     * instead of stacking new ones.
     */
    private AnimatorSet mAnimWeekReward, mAnimMonthReward;

    private SystemNoticeView mSystemNoticeView;
    private String sourcePage;
    private String page;
    private GifImageView mViewCollectionCoin;

    /**
     * Coupon list passed to recharge dialogs. It is replaced by the server's cardModels on each
     * successful load and cleared after a payment. Dialogs get null instead for first-recharge
     * items and levelFlag 1 items.
     */
    private List<RechargeTicketBean> mTicketList = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private View ll_first_charge;
    private TextView tv_first_amount, tv_first_money;
    private View cv_charge_first;

    private ViewGroup fl_charge_item1;
    private View ll_week_month_card, cv_week_card, cv_month_card;
    private TextView stv_week_amount;
    private MoreLayerTextView stv_week_money, stv_month_money;
    private TextView stv_month_amount;
    private RecyclerView mRecyclerView;
    private RechargeAdapter rechargeAdapter;
    private LoadStatusLayout mLoadStatusLayout;
    /**
     * Content container toggled against mLoadStatusLayout: visible together with showContent, gone
     * together with showEmpty.
     */
    private View mScrollView;
    /**
     * Handle for the per-second card countdown. checkUnSubscribe stops it before a new one starts,
     * so only one runs at a time, and onDestroy stops it as well.
     */
    private Subscription mSubscriber;
    /**
     * True when the last started purchase was a first recharge or a weekly/monthly card, false for
     * a grid item. It selects the longer balance-refresh delay, an immediate refresh in
     * rechargeSuccess, and the loading wait in onResume.
     */
    private boolean isDiscountLevel;
    private TextView mTxtWeekCardLast;
    private TextView mTxtMonthCardLast;
    private TextView tv_high_level_des;

    /**
     * Last successful payload. setRechargeData may remove the lead item from its amountList, and
     * the countdown decrements its time field in place, so it only reflects the server until the
     * next reload.
     */
    private RechargeTypeListEntity.DataBean mRechargeBean;

    /**
     * Both entry points fix the page label to the currency page. The second one also stores the
     * caller string under the plain "fromWhere" key.
     */
    public static void start(Context context, String fromWhere) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra(BUNLDE_recharge_sourcePage, fromWhere);
        intent.putExtra(BUNLDE_recharge_page, "recharge_page_currency");
        context.startActivity(intent);
    }

    public static void start(Context context, String fromWhere, String fromWho) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra(BUNLDE_recharge_sourcePage, fromWhere);
        intent.putExtra(BUNLDE_recharge_page, "recharge_page_currency");
        intent.putExtra("fromWhere", fromWho);
        context.startActivity(intent);
    }

    @Override
    protected void initFromWhere() {
        super.initFromWhere();
        checkFinishOtherRechargeActivity();
    }

    /**
     * 从 VIP 页面跳转过来时，关闭已存在的其他 RechargeActivity
     */
    private void checkFinishOtherRechargeActivity() {
        if (TextUtils.equals(fromWhere, VipPrivilegeActivity.class.getSimpleName())) {
            AppManager.checkFinishOneActivityWithOutSelf(RechargeActivity.class, this);
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; the three @Subscribe handlers at the end
        // depend on it.
        EventBus.getDefault().register(this);
        sourcePage = getIntent().getStringExtra(BUNLDE_recharge_sourcePage);
        page = getIntent().getStringExtra(BUNLDE_recharge_page);

        // Entry-source analytics are sent only when a source page was supplied; a null or empty
        // value sends nothing.
        if (!TextUtils.isEmpty(sourcePage)) {
            BuriedPointUtils.recharge_sourcePage(page, sourcePage);
        }

        mSystemNoticeView = new SystemNoticeView(this);
        mSystemNoticeView.fillRecharge(this);

        mCommonTitle = findViewById(R.id.com_title);
        // Shows the locally cached balance right away; onRefreshAmountEvent updates it again
        // later.
        mCommonTitle.setCoinAmount(String.valueOf(UserUtils.getUserAmount(mContext)));

        refreshLayout = findViewById(R.id.smart_refresh_layout);
        ll_first_charge = findViewById(R.id.ll_first_charge);
        tv_first_amount = findViewById(R.id.tv_first_amount);
        tv_first_money = findViewById(R.id.tv_first_money);
        cv_charge_first = findViewById(R.id.cv_charge_first);

        fl_charge_item1 = findViewById(R.id.fl_charge_item1);

        ll_week_month_card = findViewById(R.id.ll_week_month_card);
        cv_week_card = findViewById(R.id.cv_week_card);
        cv_month_card = findViewById(R.id.cv_month_card);
        stv_week_amount = findViewById(R.id.stv_week_amount);
        stv_week_money = findViewById(R.id.stv_week_money);
        stv_month_amount = findViewById(R.id.stv_month_amount);
        stv_month_money = findViewById(R.id.stv_month_money);

        mLoadStatusLayout = findViewById(R.id.load_status_layout);
        mScrollView = findViewById(R.id.scroll_view);

        mTxtWeekCardLast = (TextView) findViewById(R.id.txt_week_card_last);
        mTxtMonthCardLast = (TextView) findViewById(R.id.txt_monty_card_last);
        tv_high_level_des = (TextView) findViewById(R.id.tv_high_level_des);

        mViewCollectionCoin = findViewById(R.id.img_collect_coin);
        // Sets up the coin-collection gif; onResume and onVIPLevelChangeEvent re-check whether it
        // is shown.
        GifUtils.processCollectionCoinGif(mViewCollectionCoin);
        initAmountView();

        mRecyclerView = findViewById(R.id.recycler_recharge);
        // Three columns. The decoration gets the same span count, with 6 dp and 16 dp gaps
        // converted to pixels.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                DensityUtils.dp2px(6), DensityUtils.dp2px(16), false));

        rechargeAdapter = new RechargeAdapter(mContext);
        mRecyclerView.setAdapter(rechargeAdapter);
    }

    /**
     * Gives the inner text views of both card price labels a bold 14sp numeric face, since they
     * are MoreLayerTextView wrappers rather than plain TextViews.
     */
    private void initAmountView() {
        fillAmount(stv_week_money);
        fillAmount(stv_month_money);
    }

    private void fillAmount(MoreLayerTextView stv_amount) {
        TextView textView = stv_amount.getTextView();
        FontsUtils fontsUtils = FontsUtils.getInstance(this);
        textView.setTextSize(14);
        ViewHelper.setTextBold(textView, true);
        fontsUtils.setTextViewTypeface(textView, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GifUtils.checkShowCollectionCoin(mViewCollectionCoin);
        // Runs on return from a payment started for a first recharge or a card. The pay-pressing
        // flag is reset so this fires once, and a fresh loading dialog replaces any current one
        // for a fixed wait.
        if (isDiscountLevel && PayUtils.isPayPressing) {
            hideProgressDialog();
            PayUtils.isPayPressing = false;
            showProgressDialog(false);
            // interval(5, 1).take(1) emits a single tick after 5 seconds and then completes, so
            // onCompleted hides the dialog about 5 seconds later.
            addSubscribe(rx.Observable.interval(5, 1, TimeUnit.SECONDS)
                    .take(1).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {
                    hideProgressDialog();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {

                }
            }));
        }
    }

    @Override
    protected void initData() {
        // Starts the first load; the answer arrives in fillRechargeMoneyListSuccess or
        // fillRechargeMoneyListFailed.
        presenter.rechargeMoneyList();

        setUserRechargeTipView();
    }

    @Override
    protected void initEvent() {
        // The end image opens the deal details page. onClickCoinAmount is overridden with an empty
        // body, so tapping the balance does nothing on this screen.
        mCommonTitle.setOnCommonTitleClickListener(new CommonAppTitle.OnCommonTitleClickListenerAdapter() {

            @Override
            public void onClickEndImage(View v) {
                super.onClickEndImage(v);
                DealDetailsActivity.start(mContext, 0);
            }

            @Override
            public void onClickCoinAmount(View v) {
            }
        });

        FontsUtils fontsUtils = FontsUtils.getInstance(mContext);
        fontsUtils.setTextViewTypeface(tv_first_amount, 0);
        fontsUtils.setTextViewTypeface(tv_first_money, 0);
        fontsUtils.setTextViewTypeface(stv_week_amount, 0);
        fontsUtils.setTextViewTypeface(stv_month_amount, 0);
        fontsUtils.setTextViewTypeface(mTxtMonthCardLast, 0);
        fontsUtils.setTextViewTypeface(mTxtWeekCardLast, 0);

        // Grid taps. A null item is ignored, and isDiscountLevel is cleared so the ordinary
        // refresh timing applies. levelFlag 1 items open the dialog without coupons.
        rechargeAdapter.setOnItemClickListener(new MBaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                RechargeTypeListEntity.DataBean.AmountListBean amountListBean = rechargeAdapter.getPositionData(position);
                if (amountListBean != null) {
                    isDiscountLevel = false;
                    boolean isDiscountGift = (amountListBean.levelFlag == 1);
                    RechargeDlgUtils.showRechargeDiscountDlg(mContext, page, sourcePage,
                            "", null, amountListBean, (isDiscountGift ? null : mTicketList), false, RechargeActivity.this, null);
                }
            }
        });

        // Pull-to-refresh reloads the list; both result callbacks call finishRefresh to stop the
        // spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.rechargeMoneyList();
            }
        });

        mViewCollectionCoin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Builds the parameters for CollectCoinDialogUtils, including this activity as the
                // base view and the coin gif itself.
                CollectionCoinParamsBean param = new CollectionCoinParamsBean(4);
                param.showInCenter = true;
                param.showDialog = true;
                param.inRechargeActivity = true;
                param.showLoading = true;
                param.iBaseView = RechargeActivity.this;
                param.viewGif = mViewCollectionCoin;
                CollectCoinDialogUtils.getShowCollectCoinDialogInfo(mContext, param);
            }
        });

        // The level tip text opens the VIP privilege page.
        tv_high_level_des.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                skipAct(VipPrivilegeActivity.class);
            }
        });

        //在RechargeActivity开启后，如果成功开启青少年模式，关闭RechargeActivity
        if (!TextUtils.isEmpty(SPUtil.getString(mContext, "SP_OPEN_TEEN_MODE"))) {
            finish();
        }
    }

    @NonNull
    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    public void fillRechargeMoneyListSuccess(RechargeTypeListEntity rechargeTypeListEntity) {
        // The refresh spinner stops first for both outcomes. A response with success false is
        // handled like a failed request and shows the empty state.
        refreshLayout.finishRefresh();
        if (rechargeTypeListEntity.success) {
            // The coupon list is emptied before rendering and then swapped for the server's list
            // after setRechargeData returns.
            mTicketList.clear();
            mRechargeBean = rechargeTypeListEntity.data;
            setRechargeData();
            mTicketList = rechargeTypeListEntity.data.cardModels; // 先放这，点击充值时候再判断是否传
        } else {
            fillRechargeMoneyListFailed();
        }
    }

    /**
     * Renders an owned card's price label. Status 0 shows a next-claim countdown, style 2, no
     * animation, and on tap a toast with the remaining-days text passed as month_last_amount. Any
     * other status shows the daily coins in style 10 (week) or 11 (month), breathes, and claims on
     * tap.
     */
    private void fillCardText(final RechargeTypeListEntity.DataBean.CyclicalCardsBean bean, final MoreLayerTextView stv,
                              final boolean isMonth, final String month_last_amount) {
        final int PURPLE_STYLE = isMonth ? 11 : 10;
        // Status 0 also restarts the shared countdown, so the label ticks down from
        // mRechargeBean.time.
        if (bean.getStatus == 0) {
            checkStartCountDown();
            stv.setText(getString(R.string.recharge_card_get_coin_next, DateUtils.convertSecToHHmmss(bean.expirationTimeNext)));
            stv.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    Toaster.toast(getString(R.string.recharge_card_get_coin_next_toast, String.valueOf(month_last_amount)));
                }
            });
            stv.setStyle(2);

            if (isMonth) {
                if (mAnimMonthReward != null) mAnimMonthReward.cancel();
            } else {
                if (mAnimWeekReward != null) mAnimWeekReward.cancel();
            }
        } else {
            stv.setStyle(PURPLE_STYLE);
            stv.setText(getString(R.string.recharge_card_get_coin, String.valueOf(bean.dayAmount)));
            stv.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The card is marked status 0 before the request, so the rebind shows the
                    // countdown at once and its tap only toasts, blocking a second claim.
                    // getCardCoinFailed sets it back to 1.
                    bean.getStatus = 0;
                    bindCardView(mRechargeBean.cyclicalCards);
                    presenter.getCardCoin(bean.dayAmount, isMonth);
                }
            });

            if (isMonth) {
                // Created once per card type; cancel then start restarts the running loop instead
                // of adding a second one.
                if (mAnimMonthReward == null) mAnimMonthReward = getAnimReward(stv);
                mAnimMonthReward.cancel();
                mAnimMonthReward.start();
            } else {
                if (mAnimWeekReward == null) mAnimWeekReward = getAnimReward(stv);
                mAnimWeekReward.cancel();
                mAnimWeekReward.start();
            }
        }
    }

    /**
     * Pulses the label between full size and 90% on both axes. Each animator repeats forever in
     * reverse, using the set's 1000 ms duration and breathe interpolator, so it runs until cancel
     * is called.
     */
    @NonNull
    private AnimatorSet getAnimReward(MoreLayerTextView stv) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(stv, View.SCALE_X, 1f, 0.9f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(stv, View.SCALE_Y, 1f, 0.9f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        animatorSet.setInterpolator(new BreatheInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        return animatorSet;
    }

    /**
     * Ticks every second, starting at once, and subtracts 1000 ms from mRechargeBean.time each
     * tick. Example: 3500 becomes 2500 and labels show 2 seconds as HH:mm:ss, then 1500 shows 1.
     * The next tick gives 500, which shows 0 and, being below 1000, stops the countdown and
     * reloads the list.
     */
    private void checkStartCountDown() {
        // Cancels any previous countdown, so week and month claims share one timer.
        checkUnSubscribe();
        mSubscriber = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(SchedulersCompat.<Long>applyIoSchedulers())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        presenter.rechargeMoneyList();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (mRechargeBean != null) {
                            mRechargeBean.time = mRechargeBean.time -1000;
                        }
                        List<RechargeTypeListEntity.DataBean.CyclicalCardsBean> cyclicalCardsBeans = mRechargeBean.cyclicalCards;
                        if (!ListUtils.isEmpty(cyclicalCardsBeans)) {
                            // One remaining time serves both cards, so both labels always show the
                            // same countdown.
                            String nextTime = DateUtils.convertSecToHHmmss(mRechargeBean.time/1000);

                            String content = getString(R.string.recharge_card_get_coin_next, nextTime);
                            RechargeTypeListEntity.DataBean.CyclicalCardsBean bean1 = cyclicalCardsBeans.get(0);
                            // Only a card that is owned and in status 0 gets the countdown text;
                            // other labels keep their claim button or price.
                            if (bean1.expirationTime > 0 && bean1.getStatus == 0) {
                                stv_week_money.setText(content);
                            }

                            if (cyclicalCardsBeans.size() > 1) {
                                RechargeTypeListEntity.DataBean.CyclicalCardsBean bean2 = cyclicalCardsBeans.get(1);
                                if (bean2.expirationTime > 0 && bean2.getStatus == 0) {
                                    stv_month_money.setText(content);
                                }
                            }
                        }
                        // With a 1000 ms threshold, the reload happens as soon as no whole second
                        // is left, without waiting for zero or a negative value.
                        if (mRechargeBean.time < 1000) {
                            mSubscriber.unsubscribe();
                            presenter.rechargeMoneyList();
                        }
                    }
                });
    }

    /**
     * Lays out the payload. Cards show when there are cards and either no first-recharge offer or
     * the first card is owned. With a first-recharge offer, the head of amountList is drawn beside
     * it in fl_charge_item1 and the rest fill the grid; without one, the whole list goes to the
     * grid. If no section has data, the empty state appears.
     */
    private void setRechargeData() {
        // A success response with no data is handled as a failure.
        if (mRechargeBean == null) {
            fillRechargeMoneyListFailed();
            return;
        }

        RechargeTypeListEntity.DataBean.AmountListBean first_amount_bean =
                RechargeUtils.getFirstRechargeBean(mRechargeBean.amountList, true);

        boolean isEmpty = true;
        List<RechargeTypeListEntity.DataBean.CyclicalCardsBean> cyclicalCardsBeans
                = mRechargeBean.cyclicalCards;
        if (!ListUtils.isEmpty(cyclicalCardsBeans)
                && (first_amount_bean == null || cyclicalCardsBeans.get(0).expirationTime > 0)) {
            isEmpty = false;
            bindCardView(cyclicalCardsBeans);
        } else {
            ll_week_month_card.setVisibility(View.GONE);
        }
        if (first_amount_bean != null) {
            isEmpty = false;
            // The first-recharge tile adds base, gift and first-recharge bonus; for example 60 +
            // 10 + 30 shows 100.
            tv_first_amount.setText(String.valueOf(first_amount_bean.convertAmount
                    + first_amount_bean.giftAmount + first_amount_bean.firstRechargeGift));
            tv_first_money.setText(getString(R.string.recharge_money_num,
                    NumberUtils.moveLast0(first_amount_bean.rechargeMoney)));
            cv_charge_first.setTag(first_amount_bean);
            cv_charge_first.setOnClickListener(singleClickListener);

            if (!ListUtils.isEmpty(mRechargeBean.amountList)) {
                boolean isRecommendZFB = SPUtil.getBoolean(mContext, "SP_USER_RECOMMEND_ZFB", false);
                int screenWidth = SystemUtil.getScreenWidth(mContext);
                fl_charge_item1.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = fl_charge_item1.getLayoutParams();
                // The lead tile width matches a grid cell: screen width less 50 dp, split in
                // three. On a 1080 px screen at 3x density that is (1080 - 150) / 3 = 310 px.
                params.width = (screenWidth - DensityUtils.dp2px(50)) / 3;

                // Removing the head keeps this item out of the grid adapter below; the next reload
                // brings it back from the server.
                RechargeTypeListEntity.DataBean.AmountListBean activity_amount_bean =
                        mRechargeBean.amountList.remove(0);
                CommonShapeTextView stv_amount = fl_charge_item1.findViewById(R.id.stv_coin_amount);
                View fl_item = fl_charge_item1.findViewById(R.id.fl_item);
                TextView tv_money = fl_charge_item1.findViewById(R.id.tv_money);
                TextView tv_gift_amount = fl_charge_item1.findViewById(R.id.tv_gift_amount);
                ImageView iv_charge_pic = fl_charge_item1.findViewById(R.id.iv_charge_pic);
                ImageView iv_charge_activity = fl_charge_item1.findViewById(R.id.iv_charge_activity);

                // Activity items get the orange theme and badge. levelFlag 1 items get the VIP
                // theme and a level-specific gift label. Other items keep the layout defaults.
                if (activity_amount_bean.isActivity()) {
                    fl_item.setBackgroundResource(R.drawable.round_orange_f29000_4r);
                    stv_amount.setFillColor("#FFAA00");
                    tv_money.setBackgroundResource(R.drawable.comm_pink_btn_2r);
                    tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    iv_charge_activity.setVisibility(View.VISIBLE);
                } else if (activity_amount_bean.levelFlag == 1) {
                    fl_item.setBackgroundResource(R.drawable.recharge_item_vip_bg);
                    tv_gift_amount.setBackground(ContextCompat.getDrawable(mContext, R.drawable.recharge_gift_vip_bg));
                    tv_gift_amount.setTextColor(ContextCompat.getColor(mContext, R.color.color_FEE202));
                    stv_amount.setFillColor("#FFEE91");
                    stv_amount.setTextColor(ContextCompat.getColor(mContext, R.color.text_881C08));
                    tv_money.setBackgroundResource(R.drawable.comm_red_btn_2r);
                    tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tv_gift_amount.setText(mContext.getString(R.string.recharge_high_level_gift_num, UserUtils.getUserLevelStr()));
                }

                int coinRes = RechargeUtils.getRechargeCoinRes(activity_amount_bean.convertAmount);
                iv_charge_pic.setImageResource(coinRes);
                FontsUtils.getInstance(mContext).setTextViewTypeface(stv_amount, 0);
                FontsUtils.getInstance(mContext).setTextViewTypeface(tv_money, 0);
                FontsUtils.getInstance(mContext).setTextViewTypeface(tv_gift_amount, 0);
                tv_money.setText(getString(R.string.recharge_money_num, NumberUtils.moveLast0(activity_amount_bean.rechargeMoney)));

                // 普通用户
                int recommendExtra = NumberUtils.getIntValue(UserUtils.getUserLevelRechargeReward(ApplicationEntrance.getInstance()));
                if (recommendExtra > 0 && activity_amount_bean.levelFlag != 1) {
                    tv_gift_amount.setVisibility(View.VISIBLE);
                    // When the stored ZFB recommendation flag is set and the gift is positive,
                    // only the gift is shown, with the ZFB wording.
                    if (isRecommendZFB && activity_amount_bean.giftAmount > 0) {
                        tv_gift_amount.setText(mContext.getString(R.string.recharge_gift_zfb_num, activity_amount_bean.giftAmount));
                    } else {
                        // Bonus is the percentage of base plus gift, rounded up, and the label
                        // adds the gift. Example: base 600, gift 60, reward 5 gives ceil(660 * 5 /
                        // 100) = 33, so the label shows 93.
                        int extra = (int) Math.ceil((activity_amount_bean.convertAmount + activity_amount_bean.giftAmount) * recommendExtra / 100f);
                        tv_gift_amount.setText(mContext.getString(R.string.recharge_gift_num, extra + activity_amount_bean.giftAmount));
                    }
                } else if (activity_amount_bean.giftAmount > 0) {
                    tv_gift_amount.setVisibility(View.VISIBLE);
                    tv_gift_amount.setText(mContext.getString(isRecommendZFB ?
                            R.string.recharge_gift_zfb_num : R.string.recharge_gift_num, activity_amount_bean.giftAmount));
                }
                // The amount text is drawn with convertAmount emphasised at size 16; the activity
                // case below may redraw it.
                FontsUtils.getInstance(mContext).setTextViewTypeface(stv_amount,
                        getString(R.string.recharge_amount_num_str, String.valueOf(activity_amount_bean.convertAmount)),
                        String.valueOf(activity_amount_bean.convertAmount), 16);
                // For an activity item without the ZFB flag, the gift is folded into the amount
                // and its separate label hidden; base 600 and gift 60 show as 660.
                if (activity_amount_bean.isActivity() && !isRecommendZFB
                        && activity_amount_bean.giftAmount > 0) {
                    tv_gift_amount.setVisibility(View.GONE);
                    FontsUtils.getInstance(mContext).setTextViewTypeface(stv_amount,
                            getString(R.string.recharge_amount_num_str, String.valueOf(
                                    activity_amount_bean.convertAmount + activity_amount_bean.giftAmount)),
                            String.valueOf(activity_amount_bean.convertAmount + activity_amount_bean.giftAmount), 16);
                }

                // The tag carries the item to singleClickListener, which opens the discount dialog
                // for it.
                fl_charge_item1.setTag(activity_amount_bean);
                fl_charge_item1.setOnClickListener(singleClickListener);
            } else {
                // INVISIBLE keeps the empty tile's space in the layout.
                fl_charge_item1.setVisibility(View.INVISIBLE);
            }
        } else {
            ll_first_charge.setVisibility(View.GONE);
        }
        // Whatever amountList still holds after the possible removal above fills the grid.
        if (!ListUtils.isEmpty(mRechargeBean.amountList)) {
            isEmpty = false;
            rechargeAdapter.setData(mRechargeBean.amountList, true);
        }
        // Content shows when at least one section had data.
        if (isEmpty) {
            fillRechargeMoneyListFailed();
        } else {
            mScrollView.setVisibility(View.VISIBLE);
            mLoadStatusLayout.showContent();
        }
    }

    /**
     * Binds the weekly card from index 0 and, if present, the monthly card from index 1. Amount
     * text splits the total into an upfront part plus daily parts: a weekly total of 1000 at 100
     * per day shows 300+100*7, a monthly 3000 at 80 shows 600+80*30. Owned cards (expirationTime >
     * 0) go through fillCardText; others show their price in style 10 or 11.
     */
    private void bindCardView(final List<RechargeTypeListEntity.DataBean.CyclicalCardsBean> cyclicalCardsBeans) {
        ll_week_month_card.setVisibility(View.VISIBLE);
        final RechargeTypeListEntity.DataBean.CyclicalCardsBean bean = cyclicalCardsBeans.get(0);
        int monthly_amount = bean.totalAmount - bean.dayAmount * 7;
        stv_week_amount.setText(monthly_amount + "+" + bean.dayAmount + "*7");
        cv_week_card.setTag(bean);
        cv_week_card.setOnClickListener(singleClickListener);
        // Remaining days are DateUtils.getDays of the expiration time in seconds, plus one.
        final int week_last_amount = DateUtils.getDays(bean.expirationTime / 1000) + 1;
        // Taps on the price labels are forwarded to the card containers; fillCardText replaces
        // these listeners for owned cards.
        stv_week_money.setOnClickListener(view -> cv_week_card.performClick());
        stv_month_money.setOnClickListener(view -> cv_month_card.performClick());
        // Stops any running countdown before rebinding; fillCardText restarts it only for a card
        // in status 0.
        checkUnSubscribe();

        if (bean.expirationTime > 0) {
            mTxtWeekCardLast.setVisibility(View.VISIBLE);
            String month_last_amount = String.valueOf(week_last_amount);
            mTxtWeekCardLast.setText(getString(R.string.recharge_card_day_last, month_last_amount));
            fillCardText(bean, stv_week_money, false, month_last_amount);
        } else {
            if (mAnimWeekReward != null) mAnimWeekReward.cancel();
            stv_week_money.setText(getString(R.string.recharge_money_num, NumberUtils.moveLast0(bean.rechargeMoney)));
            mTxtWeekCardLast.setVisibility(View.INVISIBLE);
            stv_week_money.setStyle(10);
        }

        if (cyclicalCardsBeans.size() > 1) {
            final RechargeTypeListEntity.DataBean.CyclicalCardsBean bean2 = cyclicalCardsBeans.get(1);
            int yearly_amount = bean2.totalAmount - bean2.dayAmount * 30;
            stv_month_amount.setText(yearly_amount + "+" + bean2.dayAmount + "*30");
            cv_month_card.setTag(bean2);
            cv_month_card.setOnClickListener(singleClickListener);

            final int month_last_amount = DateUtils.getDays(bean2.expirationTime / 1000) + 1;
            if (bean2.expirationTime > 0) {
                mTxtMonthCardLast.setVisibility(View.VISIBLE);
                final String year_last_amount = String.valueOf(month_last_amount);
                fillCardText(bean2, stv_month_money, true, year_last_amount);
                mTxtMonthCardLast.setText(getString(R.string.recharge_card_day_last, year_last_amount));
            } else {
                if (mAnimMonthReward != null) mAnimMonthReward.cancel();
                stv_month_money.setText(getString(R.string.recharge_money_num, NumberUtils.moveLast0(bean2.rechargeMoney)));
                stv_month_money.setStyle(11);
                mTxtMonthCardLast.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shared handler for the first-recharge tile, the lead tile and both card containers; each one
     * carries its bean as the view tag.
     */
    OnSingleClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.cv_charge_first:
                case R.id.fl_charge_item1:
                    RechargeTypeListEntity.DataBean.AmountListBean bean = (RechargeTypeListEntity.DataBean.AmountListBean) v.getTag();
                    if (bean != null) {
                        // A first recharge sets isDiscountLevel and withholds coupons; other lead
                        // items pass the current coupon list.
                        isDiscountLevel = bean.isFirstRecharge();
                        List<RechargeTicketBean> cardModels = isDiscountLevel ? null : mTicketList;
                        RechargeDlgUtils.showRechargeDiscountDlg(mContext, page, sourcePage,
                                "", null, bean, cardModels, false, RechargeActivity.this, null);
                    }
                    break;
                case R.id.cv_month_card:
                case R.id.cv_week_card:
                    // Card taps always select the longer post-payment refresh timing.
                    isDiscountLevel = true;
                    RechargeTypeListEntity.DataBean.CyclicalCardsBean cyclicalCardsBean =
                            (RechargeTypeListEntity.DataBean.CyclicalCardsBean) v.getTag();
                    // Only a negative expirationTime opens the purchase dialog; a tap on an owned
                    // card does nothing here.
                    if (cyclicalCardsBean != null && cyclicalCardsBean.expirationTime < 0) { // 周卡 or 月卡购买
                        RechargeDlgUtils.showRechargeDiscountDlg(mContext, page,
                                sourcePage, cyclicalCardsBean, null, false, RechargeActivity.this);
                    }
                    break;
            }
        }
    };

    /**
     * Also reached for a null payload or an unsuccessful response. It stops the spinner, shows the
     * empty layout and hides the content.
     */
    @Override
    public void fillRechargeMoneyListFailed() {
        refreshLayout.finishRefresh();
        mLoadStatusLayout.showEmpty();
        mScrollView.setVisibility(View.GONE);
    }

    @Override
    public void getCardCoinSuccess(int getCoin, boolean isMonthCard) {
        String content = mContext.getString(R.string.user_get_task_suc_coin, String.valueOf(getCoin));

        CountdownDlgUtils.showUserSignScuDlg(mContext, content, true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshAmount();
                    }
                });
    }

    @Override
    public void getCardCoinFailed(int amount, boolean isMonth) {
        if (mRechargeBean != null) {
            List<RechargeTypeListEntity.DataBean.CyclicalCardsBean> cyclicalCardsBeans = mRechargeBean.cyclicalCards;
            if (!ListUtils.isEmpty(cyclicalCardsBeans)) {
                RechargeTypeListEntity.DataBean.CyclicalCardsBean cyclicalCardsBean = null;
                if (isMonth) {
                    if (cyclicalCardsBeans.size() > 1) {
                        cyclicalCardsBean = cyclicalCardsBeans.get(1);
                    }
                } else {
                    cyclicalCardsBean = cyclicalCardsBeans.get(0);
                }

                if (cyclicalCardsBean != null) {
                    cyclicalCardsBean.getStatus = 1;
                    bindCardView(mRechargeBean.cyclicalCards);
                }
            }
        }
    }

    @Override
    public void rechargeSuccess(String errorCode, String msg, String channelCode, int giftM, int giftCoin) {
        // Coupons are cleared here; the reload triggered through refreshAmount fills them again.
        mTicketList.clear();

        Dialog dialog = RechargeDlgUtils.showRechargeSucDlg(mContext, giftCoin, null);
        // First-recharge and card purchases start their refresh at once, with a longer delay; grid
        // purchases wait until the success dialog closes.
        if (isDiscountLevel) {
            refreshAmount();
        } else {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    refreshAmount();
                }
            });
        }

        //充值成功后通知刷新大礼包
        EventBus.getDefault().post(new RefreshBigGiftEvent());
    }

    /**
     * interval(d, 2).take(1) emits one tick after d seconds, 4 for first-recharge or card
     * purchases and 2 otherwise, then stops. That tick fetches user info and reloads the list
     * either way. RefreshAmountEvent is posted only on success.
     */
    private void refreshAmount() {
        addSubscribe(rx.Observable.interval(isDiscountLevel ? 4 : 2, 2, TimeUnit.SECONDS).take(1)
                .compose(processLoadAndComplete()).subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        addSubscribe(UserServerAPI.getUserInfo(mContext, new UserServerAPI.UserInfoCallBack() {

                            @Override
                            public void onSuccess(UserInfoEntity userInfoEntity) {
                                presenter.rechargeMoneyList();

                                EventBus.getDefault().post(new RefreshAmountEvent());
                            }

                            @Override
                            public void onFailed() {
                                presenter.rechargeMoneyList();
                            }
                        }));
                    }
                }));
    }

    @Override
    public void rechargeFail() {

    }

    @Override
    public void exchangeSuccess(int coin) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and stops the countdown, so neither keeps calling into the
        // finished activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        checkUnSubscribe();
    }

    /**
     * Does nothing when no countdown was ever started.
     */
    private void checkUnSubscribe() {
        if (mSubscriber != null) {
            mSubscriber.unsubscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNoticeChangeEvent(SystemNoticeChangeEvent event) {
        mSystemNoticeView.fillRecharge(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAmountEvent(RefreshAmountEvent event) {
        mCommonTitle.setCoinAmount(String.valueOf(UserUtils.getUserAmount(mContext)));

        setUserRechargeTipView();
    }

    /**
     * Picks the tip by level. Level 0 shows the V1 target with the amount from
     * getUserLevelUpperAmount, and level 1 the V2 target. Level 2 or higher shows the current
     * level with its reward percentage, such as "5%".
     */
    private void setUserRechargeTipView() {
        int userLevel = UserUtils.getUserLevel(mContext);
        if (userLevel < 1) {
            tv_high_level_des.setText(mContext.getString(R.string.recharge_v1_des_tip,
                    NumberUtils.moveLast0(UserUtils.getUserLevelUpperAmount(mContext)), "V" + (userLevel + 1)));
        } else if (userLevel < 2) {
            tv_high_level_des.setText(mContext.getString(R.string.recharge_v2_des_tip,
                    NumberUtils.moveLast0(UserUtils.getUserLevelUpperAmount(mContext)), "V" + (userLevel + 1)));
        } else {
            tv_high_level_des.setText(mContext.getString(R.string.recharge_v1_high_des_tip,
                    UserUtils.getUserLevelStr(), UserUtils.getUserLevelRechargeReward(mContext) + "%"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPLevelChangeEvent(VIPLevelChangeEvent event) {
        GifUtils.checkShowCollectionCoin(mViewCollectionCoin);
    }
}
