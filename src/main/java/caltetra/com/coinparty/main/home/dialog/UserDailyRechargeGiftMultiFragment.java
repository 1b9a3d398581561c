/*
 * Shows a full-screen dialog that sells a daily recharge gift pack, with up to three pack tabs and
 * three gift columns per pack. newInstance stores the packs and callbacks in fields, and
 * onCreateView sizes the window and runs initView and then initEvent. initEvent starts a
 * one-second countdown from the first pack's lessTime, wires the tabs and draws the current tab
 * through selectTab. When the countdown passes zero, or after a paid recharge, refreshCharge
 * reloads the pack list and runs initEvent again. onDestroyView cancels the countdown and any
 * pending refresh.
 */
package caltetra.com.coinparty.main.home.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.home.HomeDailyRechargeGiftPackEntity;
import caltetra.com.coinparty.bean.recharge.RechargeTypeListEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.baseBean.CommonResponse4List;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.AnimUtils;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.common.utils.PayUtils;
import caltetra.com.coinparty.common.utils.ScreenUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.modular.recharge.RechargeDlgUtils;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class UserDailyRechargeGiftMultiFragment extends DialogFragment {

    public static final String TAG = "UserDailyRechargeGiftMultiFragment";

    /**
     * Each of these arrays gets exactly three views in initView; the column arrays are indexed by
     * gift day 0 to 2, and the tab arrays by position in datas.
     */
    private View lyts[];
    private View fytTab[];
    private CommonShapeTextView txtTab[];
    private TextView txtAmounts[];
    private TextView txtStatus[], txtCountDown;
    private View imgSplash[];
    /**
     * Packs drawn as tabs, replaced by refreshCharge; initView hides tabs past its size, and the
     * countdown reads lessTime from element 0 only, so it must be non-null and non-empty.
     */
    public List<HomeDailyRechargeGiftPackEntity.HomeDailyRechargeGiftPackBean> datas;
    /**
     * Selected tab index, starting at 0 and kept across refreshes because initEvent redraws it
     * through selectTab.
     */
    private int mCurrentIndex;
    /**
     * One-second countdown ticker; initEvent replaces it each time it runs.
     */
    private Subscription mSubscription;
    /**
     * Pending pack-list request started by refreshCharge.
     */
    private Subscription mRefreshSubscription;
    private View mView;
    private View[] viewTabTip;
    private View imgClose;
    private Context context;
    private CommonShapeTextView[] txtIndicator, txtIndicatorSelected;
    private View imgIndicator;
    /**
     * onDismissListenerNotRecharge runs when the close button is tapped; onDismissListenerStep
     * runs after the success dialog closes when main is 2 and canShowChargeMain returns false.
     */
    public Runnable onDismissListenerNotRecharge, onDismissListenerStep;
    private View[] lytBGs;
    private TextView[] txtMoreGift;
    private MoreLayerTextView txtGo;
    private View[] viewIndicatorComplete, viewIndicatorCompleteCharge;
    /**
     * from is passed to the analytics calls; main set to 0 makes the close button reset
     * HomeShowDialogUtils, and main set to 2 changes what follows a successful recharge.
     */
    public String from;
    public int main;
    /**
     * True while refreshCharge is waiting for its response; while it is set, taps on the recharge
     * button are ignored.
     */
    private boolean mInRefresh;

    /**
     * Every input is stored only in fields; the argument Bundle set here stays empty.
     */
    public static UserDailyRechargeGiftMultiFragment newInstance(String from, List<HomeDailyRechargeGiftPackEntity
            .HomeDailyRechargeGiftPackBean> datas, Runnable onDismissListenerStep, Runnable onDismissListenerNotRecharge, int main) {

        Bundle args = new Bundle();
        UserDailyRechargeGiftMultiFragment fragment = new UserDailyRechargeGiftMultiFragment();
        fragment.from = from;
        fragment.main = main;
        fragment.onDismissListenerStep = onDismissListenerStep;
        fragment.onDismissListenerNotRecharge = onDismissListenerNotRecharge;
        fragment.datas = datas;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set before the dialog is created, so it is set here and not in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_app);
        // The hosting activity, used for every string, colour and follow-up dialog in this class.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The title feature has to be requested before the content view is added, which is why
        // this runs before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Zero decor padding together with MATCH_PARENT width and height lets the layout cover the
        // whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        View v = inflater.inflate(R.layout.dialog_user_daily_recharge_gift_pack, container);
        mView = v;

        // initView must run before initEvent, because initEvent and selectTab read the view arrays
        // that initView fills.
        initView(mView);
        initEvent();

        return v;
    }

    private void initView(View mView) {
        // Records the recharge source page each time the dialog view is built.
        BuriedPointUtils.recharge_sourcePage("recheck_page_pushroom", "recharge_sourcePage_everyday");
        lyts = new View[]{
                mView.findViewById(R.id.lyt_amount_0),
                mView.findViewById(R.id.lyt_amount_1),
                mView.findViewById(R.id.lyt_amount_2)
        };

        // lytBGs is assigned inside the call, so the same array is both stored and passed to the
        // layer-type helper.
        ViewHelper.setLayerTypeSoftWithAndroidP(lytBGs = new View[]{
                mView.findViewById(R.id.lyt_amount_bg_0),
                mView.findViewById(R.id.lyt_amount_bg_1),
                mView.findViewById(R.id.lyt_amount_bg_2),
        });

        txtAmounts = new TextView[]{
                mView.findViewById(R.id.txt_amount_0),
                mView.findViewById(R.id.txt_amount_1),
                mView.findViewById(R.id.txt_amount_2)
        };

        txtStatus = new TextView[]{
                mView.findViewById(R.id.txt_status_0),
                mView.findViewById(R.id.txt_status_1),
                mView.findViewById(R.id.txt_status_2)
        };

        imgSplash = new View[]{
                mView.findViewById(R.id.img_splash_0),
                mView.findViewById(R.id.img_splash_1),
                mView.findViewById(R.id.img_splash_2)
        };
        txtCountDown = mView.findViewById(R.id.txt_refresh_count_down);

        fytTab = new View[]{
                mView.findViewById(R.id.fyt_tab_0),
                mView.findViewById(R.id.fyt_tab_1),
                mView.findViewById(R.id.fyt_tab_2)
        };

        txtTab = new CommonShapeTextView[]{
                mView.findViewById(R.id.txt_tab_0),
                mView.findViewById(R.id.txt_tab_1),
                mView.findViewById(R.id.txt_tab_2)
        };

        viewTabTip = new View[]{
                mView.findViewById(R.id.img_most_popular),
                mView.findViewById(R.id.img_notice_1),
                mView.findViewById(R.id.img_notice_2)
        };

        // Hides tabs that have no pack; for example, with two packs tab 2 is hidden, and with a
        // single pack every tab tip view is hidden as well.
        for (int i = 0; i < fytTab.length; i++) {
            if (i >= datas.size()) {
                fytTab[i].setVisibility(View.GONE);
            }

            if (datas.size() == 1) {
                viewTabTip[i].setVisibility(View.GONE);
            }
        }

        {
            // The first indicator view is shared by the normal and selected arrays
            CommonShapeTextView txtIndicator0 = mView.findViewById(R.id.txt_indicator_0);
            // Index 0 of txtIndicator and txtIndicatorSelected is the same view, so day 0 has one
            // indicator whether or not it is selected.
            this.txtIndicator = new CommonShapeTextView[]{
                    txtIndicator0,
                    mView.findViewById(R.id.txt_indicator_1),
                    mView.findViewById(R.id.txt_indicator_2)
            };

            this.imgIndicator = mView.findViewById(R.id.img_indicator);

            this.txtIndicatorSelected = new CommonShapeTextView[]{
                    txtIndicator0,
                    mView.findViewById(R.id.txt_indicator_1_selected),
                    mView.findViewById(R.id.txt_indicator_2_selected)
            };

            // Check images for finished days; selectTab shows them for days 0 and 1 only and hides
            // them for day 2.
            viewIndicatorComplete = new View[]{
                    mView.findViewById(R.id.img_indicator_0),
                    mView.findViewById(R.id.img_indicator_1),
                    mView.findViewById(R.id.img_indicator_2),
            };
            viewIndicatorCompleteCharge = new View[]{
                    mView.findViewById(R.id.img_complete_charge_0),
                    mView.findViewById(R.id.img_complete_charge_1),
                    mView.findViewById(R.id.img_complete_charge_2),
            };
        }

        {
            txtMoreGift = new TextView[]{
                    mView.findViewById(R.id.txt_more_gift_0),
                    mView.findViewById(R.id.txt_more_gift_1),
                    mView.findViewById(R.id.txt_more_gift_2),
            };

        }

        imgClose = mView.findViewById(R.id.img_close_base);
        txtGo = mView.findViewById(R.id.more_layer_center_txt_base);

        TextView txtTip = mView.findViewById(R.id.txt_tip);

        // Medium weight for the labels, bold for the day indicators.
        FontsUtils.setTextViewTypefaceMedium(txtTip, txtCountDown);
        FontsUtils.setTextViewTypefaceMedium(txtAmounts);
        FontsUtils.setTextViewTypefaceMedium(txtStatus);
        FontsUtils.setTextViewTypefaceMedium(txtTab);
        FontsUtils.setTextViewTypefaceBold(txtIndicator);

        {
            // The full tip must contain both highlight strings; indexOf locates each one so that
            // only that range is coloured, and a missing string would give -1 and make setSpan
            // throw.
            String tip = context.getString(R.string.daily_recharge_gift_pack_tip_multi);
            String tip1 = context.getString(R.string.daily_recharge_gift_pack_tip_index_0);
            String tip2 = context.getString(R.string.daily_recharge_gift_pack_tip_index_1);

            int tip1Index = tip.indexOf(tip1);
            int tip2Index = tip.indexOf(tip2);

            SpannableString spannableString = new SpannableString(tip);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color
                            .color_D541FF)),
                    tip1Index, tip1Index + tip1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color
                            .color_D541FF)),
                    tip2Index, tip2Index + tip2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            txtTip.setText(spannableString);
        }

    }

    private void initEvent() {
        // interval emits 0, 1, 2 … once a second starting immediately, so each tick n shows
        // lessTime minus n seconds.
        mSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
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

                        // lessTime is in milliseconds; for example, 5500 shows 5 s on tick 0 and 0
                        // s on tick 5, and on tick 6 it gives -500, which stops the ticker and
                        // starts a refresh.
                        long mmLess = datas.get(0).lessTime - aLong * 1000;

                        if (mmLess < 0) {
                            // Unsubscribing first stops further ticks, so one expiry starts only
                            // one refresh.
                            this.unsubscribe();
                            txtCountDown.setText("");
                            refreshCharge();
                        } else {
                            txtCountDown.setText(
                                    context.getString(R.string.task_center_date_refresh, DateUtils.convertSecToHHmmss
                                            (mmLess /
                                                    1000))
                            );
                        }
                    }
                });

        // Each tab selects its own pack index; selectTab ignores indexes past the end of datas.
        for (int i = 0; i < fytTab.length; i++) {
            final int finalI = i;
            fytTab[i].setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    selectTab(finalI);

                }
            });
        }

        // Draws the current tab; when refreshCharge reruns initEvent, this redraws the same tab
        // with the new datas.
        selectTab(mCurrentIndex);

        imgClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // Logs the close tap, runs the not-recharged callback, stops the countdown, and
                // resets HomeShowDialogUtils for main 0 before dismissing; dismiss itself resets
                // it again.
                BuriedPointUtils.addBuriedPointCount("daily_pop1");

                if (onDismissListenerNotRecharge != null) {
                    onDismissListenerNotRecharge.run();
                }
                mSubscription.unsubscribe();

                if (main == 0) {
                    HomeShowDialogUtils.reset();
                }

                dismiss();
            }
        });
    }

    /**
     * Reloads the pack list; on success it stops the old ticker, swaps datas and reruns initEvent,
     * which starts a new countdown, rebinds the tabs and redraws the current tab. On failure or
     * error it only clears mInRefresh and redraws nothing.
     */
    private void refreshCharge() {
        mInRefresh = true;
        mRefreshSubscription = HttpFactory.getHttpApi().dailyGiftPackageListMulti(ParamsUtils.getMapUserIdParams())
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String result) {

                        CommonResponse4List<HomeDailyRechargeGiftPackEntity
                                .HomeDailyRechargeGiftPackBean> commonResponse4List = CommonResponse4List.fromJson
                                (result, HomeDailyRechargeGiftPackEntity.HomeDailyRechargeGiftPackBean.class);

                        // The old ticker may still be running when the refresh came from a
                        // recharge, so it is stopped before initEvent starts a new one.
                        if (mSubscription != null)
                            mSubscription.unsubscribe();

                        datas = commonResponse4List.getData();

                        initEvent();

                        mInRefresh = false;
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        mInRefresh = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mInRefresh = false;
                    }
                });
    }

    /**
     * Draws the pack at current into the tabs, the three gift columns, the progress indicator and
     * the recharge button. An empty list or an index past the end leaves the view unchanged; datas
     * is expected to hold at most three packs, the size of the tab arrays.
     */
    private void selectTab(int current) {

        if (ListUtils.isEmpty(datas) || current > datas.size() - 1) {
            return;
        }
        mCurrentIndex = current;

        HomeDailyRechargeGiftPackEntity.HomeDailyRechargeGiftPackBean data = datas.get(current);

        for (int i = 0; i < datas.size(); i++) {
            HomeDailyRechargeGiftPackEntity.HomeDailyRechargeGiftPackBean childData = datas.get(i);
            // Unselected tabs get 8dp of top padding, which sits them lower than the selected tab.
            fytTab[i].setPadding(0, mCurrentIndex == i ? 0 : DensityUtils.dp2px(8), 0, 0);

            // Tab 0 uses a darker fill when unselected; the selected tab uses color_4543BC and the
            // other unselected tabs use color_9594f2.
            txtTab[i].setFillColor(ContextCompat.getColor(context, i == 0 && mCurrentIndex != i ? R.color
                            .color_131250 :
                    mCurrentIndex == i ? R.color.color_4543BC : R.color.color_9594f2
            ));

            // Tab 0's tip keeps the visibility set in initView; tips on tabs 1 and 2 show only
            // when that pack is past day one, is not yet recharged today, and there is more than
            // one pack.
            if (i != 0) {
                if (childData.rechargeSort > 1 && childData.rechargeFlag != 1) {
                    if (datas.size() > 1) {
                        viewTabTip[i].setVisibility(View.VISIBLE);
                    } else {
                        viewTabTip[i].setVisibility(View.GONE);
                    }
                } else {
                    viewTabTip[i].setVisibility(View.GONE);
                }
            }
            txtTab[i].setText(
                    context.getString
                            (R.string.daily_recharge_gift_pack_tab, NumberUtils.moveLast0
                                    (childData.rechargeAmountModel.rechargeMoney))
            );
        }

        // Coin images for the success dialog, indexed by today's day index.
        int gifts[] = new int[]{
                R.drawable.recharge_coin_38,
                R.drawable.recharge_coin_198,
                R.drawable.recharge_coin_498
        };
        HomeDailyRechargeGiftPackEntity.PackageGiftBean packageGiftBean;

        // rechargeSort is a 1-based day number, so for example sort 2 means column 1 is today;
        // packageModels must hold an entry at that index.
        final int finalTodayIndex = data.rechargeSort - 1;
        final RechargeTypeListEntity.DataBean.AmountListBean rechargeBeanToday = data.rechargeAmountModel;
        final HomeDailyRechargeGiftPackEntity.PackageGiftBean packageGiftBeanToday = data.packageModels.get(finalTodayIndex);

        ViewGroup.LayoutParams layoutParams = imgIndicator.getLayoutParams();
        // Becomes true when today's column is already paid; the button then switches to its done
        // state.
        boolean enableCompleteTodayGift = false;
        // Amount shown on the button when today is still open; it keeps "0" otherwise, but then
        // the button shows other text.
        String tomorrowRechargeAmount = "0";

        // The loop runs at most three times and never past the end of packageModels, so every
        // index stays within the three-element view arrays.
        int max = Math.min(3, data.packageModels.size());
        for (int i = 0; i < max; i++) {
            packageGiftBean = data.packageModels.get(i);
            // desc gets a percent sign appended before it goes into the bonus text.
            txtMoreGift[i].setText(context.getString(R.string.daily_recharge_gift_pack_more_gift, packageGiftBean
                    .desc + "%"));
            txtAmounts[i].setText(context.getString(R.string.common_coin_input_bi, String.valueOf(packageGiftBean.coin)));

            // Earlier days always count as complete, and today counts only once rechargeFlag is 1.
            // For example, sort 2 with flag 0 marks column 0 complete, column 1 open today, and
            // column 2 upcoming.
            boolean isRechargeComplete = i < finalTodayIndex || (i == finalTodayIndex && data.rechargeFlag == 1);
            // Stored on the bean because a later column reads it at index i-1, so columns must be
            // handled in ascending order.
            packageGiftBean.recharged = isRechargeComplete;

            boolean isTodayRecharge = finalTodayIndex == i;
            if (isRechargeComplete) {
                imgSplash[i].setVisibility(View.GONE);
                AnimUtils.cancelAnim(imgSplash[i]);

                if (isTodayRecharge) {
                    enableCompleteTodayGift = true;
                }
                txtStatus[i].setTextColor(ContextCompat.getColor(context, R.color.color_white_trans_50));
                txtStatus[i].setText(R.string.daily_recharge_gift_pack_today_can_not_buy);

                lyts[i].setSelected(true);

                // When today is paid and it is the last column drawn, that column shows the
                // can-buy-tomorrow text on the normal background instead of being dimmed.
                if (isTodayRecharge && i == max - 1) {
                    lytBGs[i].setSelected(false);
                    txtStatus[i].setTextColor(ContextCompat.getColor(context, R.color.white));
                    txtStatus[i].setText(R.string.daily_recharge_gift_pack_today_can_buy_tomorrow);

                    lytBGs[i].setAlpha(1.0f);
                    txtMoreGift[i].setAlpha(1.0f);
                    lytBGs[i].setBackgroundResource(R.drawable.bg_daily_recharge_gift_pack_noraml);
                } else {
                    lytBGs[i].setAlpha(.5f);
                    txtMoreGift[i].setAlpha(.5f);
                    lytBGs[i].setBackgroundResource(R.drawable.shape_f29000_50_stroke_242360_8);
                }

                // Completed columns show the selected indicator with check images; day 3 shows
                // "3+" without checks.
                txtIndicatorSelected[i].setVisibility(View.VISIBLE);
                if (i != 2) {
                    txtIndicatorSelected[i].setText("");
                    viewIndicatorComplete[i].setVisibility(View.VISIBLE);
                    viewIndicatorCompleteCharge[i].setVisibility(View.VISIBLE);
                } else {
                    txtIndicatorSelected[i].setText("3+");
                    viewIndicatorComplete[i].setVisibility(View.GONE);
                    viewIndicatorCompleteCharge[i].setVisibility(View.GONE);
                }
            } else {

                lyts[i].setSelected(false);
                lytBGs[i].setAlpha(1.0f);
                txtMoreGift[i].setAlpha(1.0f);
                lytBGs[i].setBackgroundResource(R.drawable.bg_daily_recharge_gift_pack_noraml);
                viewIndicatorComplete[i].setVisibility(View.GONE);
                viewIndicatorCompleteCharge[i].setVisibility(View.GONE);

                // Today's open column gets a numbered indicator, the can-buy status and a
                // repeating shine that sweeps across its width.
                if (isTodayRecharge) {
                    txtIndicatorSelected[i].setVisibility(View.VISIBLE);
                    txtIndicatorSelected[i].setText((i + 1) + (i == 2 ? "+" : ""));
                    tomorrowRechargeAmount = NumberUtils.moveLast0(rechargeBeanToday.rechargeMoney);
                    lyts[i].setSelected(true);
                    txtStatus[i].setText(R.string.daily_recharge_gift_pack_today_can_buy);
                    txtStatus[i].setTextColor(ContextCompat.getColor(context, R.color.color_FEE202));
                    imgSplash[i].setVisibility(View.VISIBLE);
                    // Width of one gift column, used as the sweep distance of the shine animation
                    int screenWidth = SystemUtil.getScreenWidth(context);
                    int leftAndRightReduce = DensityUtils.dp2px(28 + 48 + 48);
                    // Example on a 1080px screen at density 3: 124dp is 372px, so distance = (1080
                    // - 372) / 3 = 236 and end = 236 + 236*60/80 = 413, using integer division.
                    int distance = (screenWidth - leftAndRightReduce) / 3;
                    int end = distance + distance * 60 / 80;

                    ViewHelper.setLayerTypeSoftWithAndroidP(imgSplash[i]);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(
                            imgSplash[i],
                            View.TRANSLATION_X, new float[]{
                                    0, end
                            });
                    animator.setRepeatMode(ValueAnimator.RESTART);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.setDuration(1600);

                    // Cancelling first keeps a redraw from stacking a second animator on the same
                    // view.
                    AnimUtils.cancelAnim(imgSplash[i]);
                    AnimUtils.startAnim(imgSplash[i], animator);
                } else {
                    imgSplash[i].setVisibility(View.GONE);
                    AnimUtils.cancelAnim(imgSplash[i]);
                    txtIndicatorSelected[i].setVisibility(View.GONE);
                    txtIndicator[i].setText((i + 1) + (i == 2 ? "+" : ""));
                    txtStatus[i].setTextColor(ContextCompat.getColor(context, R.color.white));

                    // This branch is reached only for columns after today, so i is at least 1; if
                    // the previous day is paid, this day unlocks tomorrow, otherwise it asks for
                    // more consecutive days, with its own text for day 3.
                    if (data.packageModels.get(i - 1).recharged) {
                        txtStatus[i].setText(R.string.daily_recharge_gift_pack_today_can_buy_tomorrow);
                    } else {
                        txtStatus[i].setText(context.getString(i + 1 == 3 ? R.string
                                        .daily_recharge_gift_pack_continue_input_three :
                                R.string
                                        .daily_recharge_gift_pack_continue_input, i + 1));
                    }

                }
            }
        }

        // Width of the progress bar in quarter-units of the screen minus 168dp. Day index 2 fills
        // all four units; otherwise each earlier day adds two units and a paid today adds one. For
        // example, sort 2 with flag 1 gives 3 units, and sort 1 with flag 0 gives 0.
        int unit = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(168)) / 4;

        if (finalTodayIndex == 2) {
            layoutParams.width = unit * 4;
        } else {
            layoutParams.width = unit * (finalTodayIndex * 2 + (enableCompleteTodayGift ? 1 : 0));

            if (finalTodayIndex == 0) {
                if (enableCompleteTodayGift) {
                    layoutParams.width += DensityUtils.dp2px(10);
                }
            }
        }

        // The button buys today's pack only while today is unpaid, and it ignores taps while a
        // refresh is pending.
        if (!enableCompleteTodayGift) {
            txtGo.setOnClickListener(new OnSingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    if (mInRefresh) {
                        return;
                    }

                    BuriedPointUtils.addBuriedPointCount("daily_pop0");
                    BuriedPointUtils.everyday_recharge_sourcePage("EverydayCheck_recharge", from);
                    // The purchase uses today's configId and money from rechargeAmountModel and
                    // today's column coin count, with fixed payType and levelFlag values.
                    RechargeTypeListEntity.DataBean.AmountListBean amountBean = new RechargeTypeListEntity.DataBean
                            .AmountListBean();
                    amountBean.configId = rechargeBeanToday.configId;
                    amountBean.rechargeMoney = rechargeBeanToday.rechargeMoney;
                    amountBean.convertAmount = packageGiftBeanToday.coin;
                    amountBean.payType = 1;
                    amountBean.levelFlag = 1;

                    // Today's day number is appended to the source tag passed to the recharge
                    // dialog.
                    RechargeDlgUtils.showRechargeDiscountDlg(context, "recheck_page_pushroom",
                            "recharge_sourcePage_everyday", "_" + data.rechargeSort, amountBean,
                            new PayUtils.RechargeListenerWithSourceListener() {
                                @Override
                                public void rechargeSuccess(String orderId, String rechargeAmount, String s2, int
                                        payType, int sourceType) {

                                    // The pack is marked paid before canShowChargeMain runs, so
                                    // the check sees today's purchase.
                                    data.rechargeFlag = 1;

                                    boolean canShow = HomeDailyRechargeGiftPackEntity.canShowChargeMain(datas);

                                    AppManager.hideProgressDialog();
                                    // In main mode 2 with nothing left to show, this dialog closes
                                    // at once, and the success dialog still opens on the activity
                                    // context.
                                    if (main == 2 && !canShow) {
                                        dismiss();
                                    }

                                    RechargeDlgUtils.showRechargeSucDlg(context, packageGiftBeanToday.coin, gifts
                                            [finalTodayIndex], true, new OnSingleClickListener() {
                                        @Override
                                        protected void onSingleClick(View v) {
                                            BuriedPointUtils.everyday_recharge_sourcePage("EverydayCheck_Succeed",
                                                    from, payType);
                                        }
                                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {

                                            // After the success dialog closes, the list is
                                            // refreshed unless main is 2 with nothing left to
                                            // show, in which case the step callback runs instead.
                                            if (main != 2) {
                                                refreshCharge();
                                            } else {
                                                if (!canShow) {
                                                    if (onDismissListenerStep != null) {
                                                        onDismissListenerStep.run();
                                                    }
                                                } else {
                                                    refreshCharge();
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void rechargeFail() {
                                    AppManager.hideProgressDialog();
                                }

                                @Override
                                public void exchangeSuccess(int level) {

                                }
                            }, new PayUtils.OnClickPayTypeListener() {
                                @Override
                                public void onClickPayType(int payType) {
                                    // Only pay types 3 and 8 log an event, each with its own name;
                                    // other types log nothing.
                                    if (payType == 3) {
                                        BuriedPointUtils.everyday_recharge_sourcePage("Everyday_rechargeB", from);
                                    } else if (payType == 8) {
                                        BuriedPointUtils.everyday_recharge_sourcePage("Everyday_rechargeX", from);
                                    }
                                }
                            });
                }
            });
        } else {
            // Today is already paid, so the button takes no taps.
            txtGo.setOnClickListener(null);
        }

        // Style 2 and the done text mark a paid day; the breathing animation runs only while the
        // purchase is open.
        txtGo.setStyle(enableCompleteTodayGift ? 2 : 1);

        txtGo.setText(enableCompleteTodayGift ? context.getString(R.string
                .daily_recharge_gift_pack_today_can_not_buy_center) :
                context.getString(R.string.daily_recharge_gift_pack_recharge_input, tomorrowRechargeAmount));

        if (enableCompleteTodayGift) {
            AnimUtils.cancelAnim(txtGo);
        } else {
            AnimUtils.startBreathAnim(txtGo);
        }
    }

    @Override
    public void dismiss() {
        // Every close that goes through dismiss resets HomeShowDialogUtils, including the
        // recharge-success path in main mode 2.
        HomeShowDialogUtils.reset();
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown and any pending refresh so neither updates views after they are
        // destroyed, and clears mInRefresh so the button is not left blocked.
        super.onDestroyView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mRefreshSubscription != null) {
            mRefreshSubscription.unsubscribe();
            mInRefresh = false;
        }
    }
}
