/*
 * Shows a points count in a rolling-digit text view that can scroll its digits upward between
 * values, and opens a screen when tapped. init inflates the layout, sets up the animation and
 * font, and installs a click handler that reads mFromHome at tap time. Because of that,
 * setFromHome decides the destination whether it is called before or after the handler exists.
 * Both setIntegral overloads format the string through getIntegralShowCount before showing it.
 */
package caltetra.com.coinparty.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.modular.user.dealdetails.DealDetailsActivity;
import caltetra.com.coinparty.modular.user.exchange.UserExchangeIntegralAct;

public class IntegralView extends ConstraintLayout {
    /**
     * Read on every tap: true records a tracking event and opens the exchange screen, while false
     * opens the deal details screen.
     */
    public boolean mFromHome;
    private RollingTextView mTxtIntegral;

    public IntegralView(@NonNull Context context) {
        this(context, null);
    }

    public IntegralView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntegralView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.weight_integral, this);
        mTxtIntegral = (RollingTextView) findViewById(R.id.txt);
        // Each animated change rolls the digits upward over 500 ms on an
        // accelerate-then-decelerate curve.
        mTxtIntegral.setAnimationDuration(500L);
        mTxtIntegral.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_UP));
        mTxtIntegral.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        Typeface mTypeface = FontsUtils.getInstance(context).getTypefaceByType(0);
        mTxtIntegral.setTypeface(mTypeface);

        // The context captured here is the one used to start whichever activity the tap leads to.
        setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mFromHome) {
                    BuriedPointUtils.index_score();
                    UserExchangeIntegralAct.start(context);
                } else {
                    DealDetailsActivity.start(context, 1);
                }
            }
        });
    }

    public void setFromHome(boolean from) {
        mFromHome = from;
    }

    public void setIntegral(String integralStr) {
        // Passes false, so the new value appears at once without rolling.
        mTxtIntegral.setText(getIntegralShowCount(integralStr), false);
    }

    public void setIntegral(String integralStr, boolean animation) {
        mTxtIntegral.setText(getIntegralShowCount(integralStr), animation);
    }

    /**
     * Static so other code can format a value exactly as this view shows it; the formatting itself
     * is done in CoinUtils.
     */
    public static String getIntegralShowCount(String integralStr) {
        return CoinUtils.getMaxShowCoinStr(integralStr);
    }
}
