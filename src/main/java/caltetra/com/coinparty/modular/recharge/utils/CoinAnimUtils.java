/*
 * Plays a coin-collection animation. startCoinAnim turns the centre of a start view and a point
 * inside an end view into offsets below the status bar. It then emits five ticks 50 ms apart, and
 * each tick calls startGetCoinAnim, which adds a 15dp coin image to the container, slides it to
 * the end point over 800 ms and removes it. After the last tick it waits 1000 ms, optionally
 * raises an IntegralView total by coinAdd, waits 500 ms more and fires the callback. Each step
 * first checks ActivityUtils.checkNoFinish and stops when it returns false.
 */
package caltetra.com.coinparty.modular.recharge.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.widget.IntegralView;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoinAnimUtils {

    public static void startGetCoinAnim(BaseActivity context, int[] startXY, int[] endXY,
                                        View view, ViewGroup containerView) {
        if (view == null || containerView == null) {
            return;
        }

        ImageView coinView = new ImageView(context);
        coinView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.integral));
        // The coin is square, and this pixel size is also used below to centre the coin
        // horizontally on the target.
        int size = DensityUtils.dp2px(15);
        int top = startXY[1];
        int left = startXY[0];
        ViewGroup.MarginLayoutParams layoutParams;
        // In a ConstraintLayout the coin is pinned to the container's start and top, so the
        // margins set below act as offsets from its top-left corner. Other containers rely on
        // plain margins.
        if (containerView instanceof ConstraintLayout) {
            layoutParams = new ConstraintLayout.LayoutParams(size, size);
            ((ConstraintLayout.LayoutParams) layoutParams).startToStart = containerView.getId();
            ((ConstraintLayout.LayoutParams) layoutParams).topToTop = containerView.getId();
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(size, size);
        }

        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;
        containerView.addView(coinView, layoutParams);//在父容器中添加飞行的金币view

        // The coin's left edge starts at left, and the X travel subtracts half the coin size so
        // the coin's centre lands on endXY[0]. For example, with left 100, endXY[0] 300 and size
        // 40px, the translation is 180, the left edge ends at 280 and the centre at 300. The Y
        // travel has no such offset, so the top edge lands on endXY[1].
        ObjectAnimator translationX = ObjectAnimator.ofFloat(coinView, View.TRANSLATION_X, 0, endXY[0] - size / 2 - left);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(coinView, View.TRANSLATION_Y, 0, endXY[1] - top);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY);
        animatorSet.setDuration(800);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the view when the animation ends keeps repeated runs from piling coin
                // views into the container.
                ActivityUtils.safeRemoveViewInAnim(coinView);
            }
        });
        animatorSet.start();
    }

    public static void startCoinAnim(BaseActivity context, View start, View end, ViewGroup contentView, int coinAdd, ComDlgCallBack dlgCallBack) {
        if (start == null || end == null || contentView == null) {
            return;
        }

        int position[] = new int[2];
        start.getLocationOnScreen(position);//获取开始按钮坐标
        int position1[] = new int[2];
        end.getLocationOnScreen(position1);//获取结束按钮坐标

        // getLocationOnScreen measures from the top of the screen. Subtracting the status bar
        // height gives offsets that line up with a container whose top sits at the bottom of the
        // status bar.
        int statusBarHeight = SystemUtil.getStatusBarHeight(context);
        // The start point is the centre of the start view.
        position[0] += start.getWidth() / 2;
        position[1] += start.getHeight() / 2 - statusBarHeight;
        // The end point is 10dp in from the end view's left edge, at its vertical centre.
        position1[0] += DensityUtils.dp2px(10);
        position1[1] += end.getHeight() / 2 - statusBarHeight;

        // take(5) gives ticks at about 50, 100, 150, 200 and 250 ms, so five coins fly in a
        // staggered stream. observeOn(mainThread) is required because each tick adds and animates
        // views.
        Observable.interval(50, TimeUnit.MILLISECONDS)
                .take(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs after the fifth tick. The last coin, started at about
                        // 250 ms, finishes at about 1050 ms, before the 1000 ms delay below
                        // expires.
                        if (!ActivityUtils.checkNoFinish(context)) {
                            return;
                        }
                        contentView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!ActivityUtils.checkNoFinish(context)) {
                                    return;
                                }
                                // The new total is the stored bonus points parsed as a long plus
                                // coinAdd. For example, "1200" plus 50 becomes "1250", which is
                                // passed with the flag true.
                                if (end instanceof IntegralView && coinAdd != 0) {
                                    String temp = String.valueOf(NumberUtils.getLongValue(UserUtils.getUserBounsPoint(context)) + coinAdd);
                                    ((IntegralView) end).setIntegral(temp, true);
                                }

                                // The callback fires about 1750 ms after startCoinAnim is called:
                                // 250 ms of ticks, then 1000 ms, then 500 ms.
                                start.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dlgCallBack != null) {
                                            // The dialog callback receives null for both arguments
                                            // and the code 5.
                                            dlgCallBack.onDialogBtnBack(null, null, 5);
                                        }
                                    }
                                }, 500);
                            }
                        }, 1000);
                    }

                    // Errors from the interval stream are ignored, so neither the total update nor
                    // the callback happens in that case.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (!ActivityUtils.checkNoFinish(context)) {
                            return;
                        }
                        // The same two position arrays are reused for every coin. start is passed
                        // as the view argument, which startGetCoinAnim only checks for null.
                        CoinAnimUtils.startGetCoinAnim(context, position, position1, start, contentView);
                    }
                });
    }
}
