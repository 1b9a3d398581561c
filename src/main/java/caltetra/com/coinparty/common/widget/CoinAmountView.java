/*
 * Shows a coin balance with an optional add button. Clicking either the whole view or the button
 * opens RechargeActivity. XML attributes choose between two layouts and set the button's
 * visibility and the text padding. mFromHome decides which source tag the recharge screen receives
 * and whether the home-page tracking call runs.
 */
package caltetra.com.coinparty.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.recharge.bean.PayParamsBean;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;

public class CoinAmountView extends ConstraintLayout {

    private TextView mTxt;
    private View mViewAdd;
    /**
     * Set through setFromHome or directly; it is read at click time, so changing it after
     * inflation still takes effect.
     */
    public boolean mFromHome;

    public CoinAmountView(@NonNull Context context) {
        this(context, null);
    }

    public CoinAmountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoinAmountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int layoutId = R.layout.weight_coin_amout;
        // These defaults hold when there are no attributes, as when the view is built in code: the
        // plain layout, the button shown and no padding.
        boolean touchMode = false;
        boolean showAdd = true;
        int txtPadingLeft = 0;
        int txtPadingRight = 0;
        if (null != attrs) {
            // 按CoinAmountView属性集中的下标读取
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CoinAmountView);
            touchMode = typedArray.getBoolean(R.styleable.CoinAmountView_coinTouchMode, false);
            // In touch mode the wrap layout is used. The padding attributes are applied only in
            // this mode, further down.
            if (touchMode) {
                layoutId = R.layout.weight_coin_amount_wrap;
            }
            showAdd = typedArray.getBoolean(R.styleable.CoinAmountView_coinShowAdd, true);
            txtPadingLeft = typedArray.getDimensionPixelSize(R.styleable.CoinAmountView_coinPaddingLeft, 0);
            txtPadingRight = typedArray.getDimensionPixelSize(R.styleable.CoinAmountView_coinPaddingRight, 0);
            // A TypedArray must be recycled after reading; every value is already copied into
            // locals.
            typedArray.recycle();
        }
        // Inflating with this as root attaches the children, so the findViewById calls below find
        // them.
        LayoutInflater.from(context).inflate(layoutId, this);
        mTxt = findViewById(R.id.txt);
        if (touchMode) {
            mTxt.setPadding(txtPadingLeft, 0, txtPadingRight, 0);
        }
        mViewAdd = findViewById(R.id.coin_amount_add);
        mViewAdd.setVisibility(showAdd ? VISIBLE : GONE);
        FontsUtils.getInstance(context).setTextViewTypeface(mTxt, 0);
        // The view and the button each get their own single-click listener, both running
        // goRecharge. The button's listener takes its own clicks, so they do not also reach the
        // parent.
        this.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                goRecharge(context);
            }
        });
        mViewAdd.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                goRecharge(context);
            }
        });
    }

    private void goRecharge(Context context) {
        // This static field is set before every launch, whichever branch follows.
        PayParamsBean.rechargeSource = 1;
        if (mFromHome) {
            BuriedPointUtils.index_recharge();
            // The home path runs the tracking call, passes the home source tag and marks the
            // recharge-source state as started with 0. The other path passes an empty tag.
            RechargeActivity.start(context, "recharge_sourcePage_index");
            RechargeSourceBean.getInstance().onStateStart(0);
        } else {
            RechargeActivity.start(context, "");
        }
    }

    public void setFromHome(boolean isFromHome) {
        this.mFromHome = isFromHome;
    }

    /**
     * The raw amount string is formatted by IntegralView.getIntegralShowCount before it is shown.
     */
    public void setCoinAmount(String amount) {
        mTxt.setText(IntegralView.getIntegralShowCount(amount));
    }

    public void setAddVisible(boolean isShow) {
        mViewAdd.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * This applies in either layout, unlike the attribute padding, which is used only in touch
     * mode.
     */
    public void setTxtPadding(int txtPadingLeft, int txtPadingRight) {
        mTxt.setPadding(txtPadingLeft, 0, txtPadingRight, 0);
    }
}
