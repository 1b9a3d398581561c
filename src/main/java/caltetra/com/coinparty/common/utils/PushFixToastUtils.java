/*
 * Shows a centred, self-hiding banner over an activity's content, with a main line, a sub line and
 * an optional tip. The constructor inflates the banner once, adds it hidden to the activity's
 * content frame with 45 dp side margins and keeps its three text views. Each toast call replaces
 * the text, shows the banner and starts an RxJava countdown that hides it again; a newer call
 * cancels the earlier countdown first.
 */
package caltetra.com.coinparty.common.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.Api.SchedulersCompat;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class PushFixToastUtils {
    public static final int STATE_FIX_NORMAL = 0;
    public static final int STATE_FIX_FIXER_COMING = 1;
    public static final int STATE_FIX_HAS_CALL_FIXER = 2;
    public static final int STATE_FIX_CALL_FIXER_COMING = 3;
    private View mViewToast;
    private TextView mTxtMain;
    private TextView mTxtSub;
    private TextView mTxtTip;
    /**
     * Countdown for the banner now shown, kept so that a later toast can cancel it.
     */
    private Subscription mSubscription;

    public PushFixToastUtils(Activity activity) {
        // Inflated without a parent, so the layout params are set by hand below.
        mViewToast = LayoutInflater.from(activity).inflate(R.layout.weight_push_fix_toast, null);
        mTxtMain = mViewToast.findViewById(R.id.txt_main);
        mTxtSub = mViewToast.findViewById(R.id.txt_sub);
        mTxtTip = mViewToast.findViewById(R.id.txt_tip);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(DensityUtils.dp2px(45));
        layoutParams.setMarginEnd(DensityUtils.dp2px(45));
        layoutParams.gravity = Gravity.CENTER;
        mViewToast.setLayoutParams(layoutParams);
        mViewToast.setVisibility(View.GONE);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Each instance adds its own banner, so a second instance adds a second banner to the same
        // activity.
        contentView.addView(mViewToast);
    }

    public void toast(String main, String sub, String tip) {
        toast(3, main, sub, tip);
    }

    /**
     * timeSeconds is the number of one-second ticks before the banner hides, e.g. 3 hides it about
     * three seconds after the call. An empty or null tip hides the tip line.
     */
    public void toast(int timeSeconds, String main, String sub, String tip) {
        // Without this, the earlier countdown would hide this newer banner too soon.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mTxtMain.setText(main);
        mTxtSub.setText(sub);
        mTxtTip.setText(tip);
        if (!TextUtils.isEmpty(tip)) {
            mTxtTip.setVisibility(View.VISIBLE);
        } else {
            mTxtTip.setVisibility(View.GONE);
        }
        mViewToast.setVisibility(View.VISIBLE);
        // Raises the banner above views that were added to the content frame after it.
        mViewToast.bringToFront();
        mSubscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                .compose(SchedulersCompat.applyIoSchedulers())
                .take(timeSeconds) // timeSeconds 秒后自动隐藏
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        mSubscription.unsubscribe();
                        mViewToast.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
    }
}
