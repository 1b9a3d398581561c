/*
 * Paints a rounded track of fixed size, 200 by 6 dp, and a rounded fill over it whose right edge
 * follows a progress fraction. init builds the paints and both rectangles. setProgress clamps the
 * value and recomputes the fill rectangle. setColorFill swaps the fill paint's colour. onDraw only
 * paints the two precomputed rectangles. The rectangles come from the dp constants and not from
 * the measured view size.
 */
package caltetra.com.coinparty.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;

public class BadgeProgressBar extends View {

    private Context mContext;
    private int mWidth;
    private int mHeight;
    private int mRadius;
    private RectF mRectFBG;
    private Paint mPaintBG;
    private Paint mPaintFill;
    private int mColorBG;
    private int mColorFill;
    private int mColorFillRes;
    private RectF mRectFFill;
    private float mProgress;

    public BadgeProgressBar(Context context) {
        this(context, null);
    }

    public BadgeProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 获取Fill右侧点的位置
     */
    private float getFillRight() {
        float fillRight = mWidth * mProgress;
        // The fill is never narrower than one full diameter, so its rounded end stays a whole
        // circle. At a density of 3, the width is 600px and the radius is 9px, so progress 0.005
        // gives 3px, which is raised to 18px.
        if (mProgress == 0 || fillRight < mRadius * 2) {
            fillRight = mRadius * 2;
        }
        return fillRight;
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mColorBG = ContextCompat.getColor(context, R.color.color_black_trans_10);
        mColorFill = ContextCompat.getColor(context, R.color.white);

        mPaintBG = new Paint();
        mPaintBG.setStyle(Paint.Style.FILL);
        mPaintBG.setAntiAlias(true);// 设置画笔的抗锯齿效果
        mPaintBG.setColor(mColorBG);

        mPaintFill = new Paint();
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setAntiAlias(true);// 设置画笔的抗锯齿效果
        mPaintFill.setColor(mColorFill);

        mRectFBG = new RectF();
        mRectFFill = new RectF();

        mWidth = DensityUtils.dp2px(context, 200);
        mHeight = DensityUtils.dp2px(context,6);
        // A radius of half the height gives both bars fully rounded, capsule-shaped ends.
        mRadius = mHeight / 2;

        mRectFBG.set(0, 0, mWidth, mHeight);
        // mProgress is still 0 here, so the fill starts at its minimum width of two radii.
        mRectFFill.set(0, 0, getFillRight(), mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawRoundRect(mRectFBG, mRadius, mRadius, mPaintBG);
        canvas.drawRoundRect(mRectFFill, mRadius, mRadius, mPaintFill);
        canvas.restore();
    }

    /**
     * 设置Fill颜色
     */
    public void setColorFill(@ColorRes int colorFillRes) {
        // The resource id is compared, not the colour. mColorFillRes starts at 0, so the first
        // nonzero id always applies, and passing the same id again skips the redraw.
        if (mColorFillRes != colorFillRes) {
            mColorFillRes = colorFillRes;
            mColorFill = ContextCompat.getColor(mContext, colorFillRes);
            mPaintFill.setColor(mColorFill);
            invalidate();
        }
    }

    /**
     * 设置进度
     */
    public void setProgress(float progress) {
        // The value is clamped to the range 0..1; for example, 1.4 becomes 1 and -0.2 becomes 0.
        if (progress > 1) {
            progress = 1;
        } else if (progress < 0) {
            progress = 0;
        }
        mProgress = progress;
        mRectFFill.set(0, 0, getFillRight(), mHeight);
        invalidate();
    }
}
