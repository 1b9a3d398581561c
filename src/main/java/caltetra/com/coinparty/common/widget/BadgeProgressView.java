/*
 * Pairs a BadgeProgressBar with a text label inflated from a layout. setValues turns current and
 * maximum coins into a fraction, hands it to the bar and slides the label along so it follows the
 * fill.
 */
package caltetra.com.coinparty.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.CoinUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.InputUtils;

/**
 * 进度带分数的view
 */
public class BadgeProgressView extends LinearLayout {

    private BadgeProgressBar mBadgeProgressBar;
    private TextView mTxt;
    private int mWidth;

    public BadgeProgressView(Context context) {
        this(context, null);
    }

    public BadgeProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // This must match the bar's fixed 200dp width for the label's offset to line up with the
        // fill.
        mWidth = DensityUtils.dp2px(context, 200);
        LayoutInflater.from(context).inflate(R.layout.weight_badge_progress, this);
        mTxt = findViewById(R.id.txt);
        mBadgeProgressBar = findViewById(R.id.progress);
    }

    /**
     * 设置当前值&总值
     */
    public void setValues(long currentCoin, long maxCoin) {
        // Dividing by 1f forces float division. A maxCoin of 0 with a positive current gives
        // Infinity, which the bar clamps to 1.
        float progress = (currentCoin / 1f) / maxCoin;
        mBadgeProgressBar.setProgress(progress);
        mTxt.setText(CoinUtils.getMaxShowCoinStr(String.valueOf(currentCoin)));
        int txtWidth = InputUtils.measureTextWidth(mTxt);
        float ratio = (txtWidth / 1f) / mWidth;
        // The label moves so that it lines up with the fill edge. For example, a width of 600 with
        // a text width of 60 gives a ratio of 0.1, and progress 0.55 gives 540 × (0.45 / 0.9) =
        // 270. At progress 1 the label ends flush with the bar. The local progress is not clamped
        // by the bar, hence the min here.
        float distance = (mWidth - txtWidth) * ((Math.min(progress, 1f) - ratio) / (1 - ratio));
        if (distance < 0) {
            distance = 0;
        }
        mTxt.setTranslationX(distance);
    }
}
