/*
 * Fetches the user's collected-coin info from the server and, depending on the request options,
 * hands the parsed result to a callback or to EventBus and may show one of two full-screen
 * dialogs. getShowCollectCoinDialogInfo drives the flow: it subscribes to the request, then picks
 * showCollectCoinDialog (a breakdown with a go button that can open RechargeActivity) or
 * showCollectCoinDialogGet (an animated dialog whose tap sends an open request). Two static fields
 * hold the latest subscription and its options, so a newer dialog request can cancel a pending
 * one.
 */
package caltetra.com.coinparty.modular.collectcoin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.collectioncoin.CollectionCoinBean;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.InputUtils;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.home.event.CollectionCoinBeanEvent;
import caltetra.com.coinparty.main.home.event.GetCollectionCoinEvent;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

public class CollectCoinDialogUtils {
    /**
     * Lets a caller receive the parsed bean directly; when set, the result is not posted on
     * EventBus.
     */
    public interface CollectCoinInfoCallBack {
        void onCollectCoinCallBack(CollectionCoinBean bean);
    }


    /**
     * Static, so it is shared by every call; always holds the subscription from the most recent
     * request.
     */
    private static Subscription sSubscriptions;
    /**
     * Options of the most recent request, read by the next call to decide whether to cancel.
     */
    private static CollectionCoinParamsBean sParamsBean;

    public static Subscription getShowCollectCoinDialogInfo(final Context context, final CollectionCoinParamsBean param) {
        // Cancel a still running dialog request before starting a new one
        if (sParamsBean != null && sParamsBean.showDialog && param.showDialog && sSubscriptions != null && !sSubscriptions.isUnsubscribed()) {
            sSubscriptions.unsubscribe();
        }
        // Kept so a later request can tell whether this pending one asked for a dialog.
        sParamsBean = param;
        // Both the plain and loading variants share this request, sent with the user id parameters
        // on the io schedulers.
        final Observable<ResponseBody> observable = HttpFactory.getHttpApi().savingPortInfo(ParamsUtils.getMapUserIdParams()).compose(SchedulersCompat.applyIoSchedulers());
        // With showLoading, the loading state is driven through param.iBaseView for the request's
        // lifetime.
        sSubscriptions = (param.showLoading ? observable.compose(SchedulersCompat.processLoadAndComplete(param.iBaseView)) : observable).subscribe(new BaseSubscriber<ResponseBody>() {
            @Override
            protected void onDone(String value) {
                CommonResponse<CollectionCoinBean> commonResponse = CommonResponse.fromJson(value, CollectionCoinBean.class);
                CollectionCoinBean collectionCoinBean = commonResponse.getData();
                // Copied onto the bean so the go button in showCollectCoinDialog can skip opening
                // RechargeActivity when the user is already there.
                collectionCoinBean.inRechargeActivity = param.inRechargeActivity;
                // Exactly one consumer gets the result: the callback if present, otherwise an
                // EventBus post.
                if (param.callBack != null) {
                    param.callBack.onCollectCoinCallBack(collectionCoinBean);
                } else {
                    EventBus.getDefault().post(new CollectionCoinBeanEvent(collectionCoinBean));
                }

                // Delivery above happens first either way; this block only adds tracking and the
                // dialog.
                if (param.showDialog) {
                    // Tracked with -1 as soon as the dialog path is entered, even when the zero
                    // check below ends it.
                    BuriedPointUtils.polycoinbeastMap(param.userSource, -1);
                    // A total of exactly "0" gives a toast and no dialog; the gif is not paused in
                    // that case.
                    if (TextUtils.equals(collectionCoinBean.totalCoin, "0")) {
                        Toaster.toast(R.string.collect_coin_got_null);
                        return;
                    }
                    // The gif is paused while a dialog is up and resumed by the dismiss listener
                    // below.
                    if (param.viewGif != null) {
                        ViewHelper.pauseGif(param.viewGif);
                    }
                    // canOpenFlag 1 chooses the animated open dialog; any other value chooses the
                    // breakdown dialog.
                    Dialog dialog = collectionCoinBean.canOpenFlag == 1 ?
                            showCollectCoinDialogGet(context, param, collectionCoinBean) :
                            showCollectCoinDialog(context, param, commonResponse.getData());
                    // Both dialog methods have already called show(); the listener still fires on
                    // the later dismiss.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (param.viewGif != null) {
                                ViewHelper.startGif(param.viewGif);
                            }
                        }
                    });
                }
            }
        });
        // Returned so the caller can cancel it; it is the same object stored in sSubscriptions.
        return sSubscriptions;
    }

    public static Dialog showCollectCoinDialog(Context context, CollectionCoinParamsBean param, final CollectionCoinBean coinRecharge) {
        RechargeSourceBean.getInstance().onStateStart(17);
        final Dialog dialog = new Dialog(context, R.style.translate_dialog);
        ViewGroup view = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.dialog_collect_coin_wait_ungrade_level_get, null);
        final Window window = dialog.getWindow();
        // Zero padding and a MATCH_PARENT layout make the dialog fill the screen. On API 28+ it
        // also extends into the cutout.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Dims the content behind the full-screen window to 60%.
        lp.dimAmount = 0.6F;
        // showInCenter selects the center enter/exit animation style instead of the default one.
        window.setWindowAnimations(param.showInCenter ? R.style.anim_collection_coin_center : R.style.anim_collection_coin);
        window.setAttributes(lp);
        // Back and outside touches are ignored, so only the close button or the go button dismiss
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        view.findViewById(R.id.img_close).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
        final TextView txtCoinAll = view.findViewById(R.id.txt_coin_all);
        final TextView txtCoinAllUnit = view.findViewById(R.id.txt_coin_all_unit);
        final TextView txtCoinOther = view.findViewById(R.id.txt_coin_other);
        final TextView txtGo = view.findViewById(R.id.txt_go);
        int userLevel = UserUtils.getUserLevel(context);
        // Shows the next level, but never below 2: level 0 gives 2, level 3 gives 4.
        txtGo.setText(context.getString(R.string.collect_coin_go_input, String.valueOf(Math.max(userLevel + 1, 2))));
        FontsUtils.setTextViewTypefaceMedium(txtCoinAll, txtCoinOther);
        FontsUtils.setTextViewTypefaceBold(txtGo);
        // Element 0 is the number text and element 1 its unit, used separately so each gets its
        // own view.
        String[] coinStrWithUnit = CoinUtils.getMaxShowCoinStrWithUnit(coinRecharge.totalCoin);
        txtCoinAll.setText(coinStrWithUnit[0]);
        String unit = context.getString(R.string.collect_coin_unit_coin, coinStrWithUnit[1]);
        txtCoinAllUnit.setText(unit);
        // Width budget is 31.1% of screen width, truncated to int, minus the measured unit text:
        // 1080 px gives 335, and a 60 px unit leaves 275 for the number.
        float maxTextSize = (int) (SystemUtil.getScreenWidth(context) * 0.311);
        maxTextSize -= txtCoinAllUnit.getPaint().measureText(unit);
        // Picks a text size that keeps the number within that remaining width, set in pixels
        // below.
        float textSize = InputUtils.getMaxTextSizeWithMaxWidth(coinStrWithUnit[0], txtCoinAll.getPaint(), maxTextSize);
        txtCoinAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Splits the total into three parts: cost, recharge and online coins.
        txtCoinOther.setText(context.getString(R.string.collect_coin_get_other_input,
                CoinUtils.getMaxShowCoinStr(coinRecharge.ttlCostCoin),
                CoinUtils.getMaxShowCoinStr(coinRecharge.ttlRechargeCoin),
                CoinUtils.getMaxShowCoinStr(coinRecharge.ttlOnlineCoin)));
        ImageView imgGo = view.findViewById(R.id.img_go);
        imgGo.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Tracked with 1 for a go tap.
                BuriedPointUtils.polycoinbeastMap(param.userSource, 1);
                // A clickGoCallBack replaces the default; with none, RechargeActivity is opened
                // unless the bean says the user is already in it, and the dialog is dismissed in
                // every case.
                if (param.clickGoCallBack != null) {
                    param.clickGoCallBack.run();
                } else if (!coinRecharge.inRechargeActivity) {
                    RechargeActivity.start(context, "recharge_sourcePage_index");
                    UMStatisticsHelper.onEventChargeStart(context, "Recharge_Currency",
                            "polycoinbeast",
                            UserUtils.getUserLevel(context));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }


    public static Dialog showCollectCoinDialogGet(Context context, CollectionCoinParamsBean param,
                                                  final CollectionCoinBean coinRecharge) {
        RechargeSourceBean.getInstance().onStateStart(17);
        final Dialog dialog = new Dialog(context, R.style.translate_dialog);
        ViewGroup view = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.dialog_collect_coin_get_ungrade_level_get, null);
        final Window window = dialog.getWindow();
        // Centered, unlike the breakdown dialog, which keeps the default gravity.
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        attributes.dimAmount = 0.6F;
        window.setWindowAnimations(param.showInCenter ? R.style.anim_collection_coin_center : R.style.anim_collection_coin);
        window.setAttributes(attributes);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);

        final TextView txtCoinAll = view.findViewById(R.id.txt_coin_all);
        FontsUtils.setTextViewTypefaceMedium(txtCoinAll);
        TextView txtCoinAllUnit = view.findViewById(R.id.txt_coin_all_unit);
        String[] coinStrWithUnit = CoinUtils.getMaxShowCoinStrWithUnit(coinRecharge.totalCoin);
        txtCoinAll.setText(coinStrWithUnit[0]);
        String unit = context.getString(R.string.collect_coin_unit_coin, coinStrWithUnit[1]);
        txtCoinAllUnit.setText(unit);
        // Same fitting as the breakdown dialog but with a 28.1% budget and no int truncation: 1080
        // px gives about 303.5 before the unit width is taken off.
        float maxTextSize = SystemUtil.getScreenWidth(context) * 0.28100002F;
        maxTextSize -= txtCoinAllUnit.getPaint().measureText(unit);
        float textSize = InputUtils.getMaxTextSizeWithMaxWidth(coinStrWithUnit[0], txtCoinAll.getPaint(), maxTextSize);
        txtCoinAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The background turns one full circle every 3000 ms around its own center, forever.
        View viewImgBgRotate = view.findViewById(R.id.img_bg_rotate);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(3000);//设置动画持续周期
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);//执行前的等待时间
        viewImgBgRotate.startAnimation(rotateAnimation);
        view.findViewById(R.id.img_bg).setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // Tracked with 0 for a tap on the open area.
                        BuriedPointUtils.polycoinbeastMap(param.userSource, 0);

                        // Repeats the zero check for callers that reach this dialog without
                        // getShowCollectCoinDialogInfo.
                        if (TextUtils.equals(coinRecharge.totalCoin, "0")) {
                            Toaster.toast(R.string.collect_coin_got_null);
                            dialog.dismiss();
                            return;
                        }

                        // The progress dialog is hidden, and this dialog dismissed, in each of the
                        // three outcomes below.
                        AppManager.showProgressDialog();
                        HttpFactory.getHttpApi().openSavingPort(ParamsUtils.getMapUserIdParams()).compose(SchedulersCompat.applyIoSchedulers())
                                .subscribe(new BaseSubscriber<ResponseBody>() {
                                    @Override
                                    protected void onDone(String value) {
                                        Toaster.toast(R.string.collect_coin_got_wait);
                                        AppManager.hideProgressDialog();
                                        dialog.dismiss();
                                        // Only a successful open posts GetCollectionCoinEvent.
                                        EventBus.getDefault().post(new GetCollectionCoinEvent());
                                    }

                                    @Override
                                    public void onFailed(String errCode) {
                                        // Base failure handling runs before the progress dialog is
                                        // hidden.
                                        super.onFailed(errCode);
                                        AppManager.hideProgressDialog();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        AppManager.hideProgressDialog();
                                        dialog.dismiss();
                                    }
                                });
                    }
                });

        final ImageView imgStar = (ImageView) view.findViewById(R.id.img_star);

        // Shown before the star animation starts, so the delay counts from the visible dialog.
        dialog.show();

        // Scale the star in from nothing after the dialog is shown
        AnimatorSet set = new AnimatorSet();
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(imgStar, "scaleX", 0, 1);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(imgStar, "scaleY", 0, 1);
        // The star becomes visible only when the set actually starts, after the 300 ms delay, then
        // grows from 0 to full size over 500 ms on both axes.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imgStar.setVisibility(View.VISIBLE);
            }
        });
        set.playTogether(scaleX, scaleY);
        set.setDuration(500);
        set.setStartDelay(300);
        set.start();
        return dialog;
    }
}
