/*
 * Paints a rounded, layered background as three stacked rounded rectangles. The outer one fills
 * the view, the inner one is inset on every side by mStrokeWidth, and the center one has the same
 * inset but a larger bottom inset, so the inner color shows as a thin border with a thicker band
 * along the bottom. Colors are kept as resource ids and resolved into three fill paints.
 * onSizeChanged fixes the rectangles, and onDraw paints outer to center so each layer covers the
 * one before.
 */
package caltetra.com.coinparty.common.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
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

/**
 * Rounded background drawn as outer, inner and center layers.
 */
public class MoreLayerBGView extends View {

    private Context mContext;
    /**
     * Color resource ids, not resolved colors; the matching paint holds the resolved value.
     */
    private int colorOut;
    private int colorIn;
    private int colorContent;
    private RectF mRectFOut;
    private RectF mRectFIn;
    private RectF mRectFCenter;
    private Paint mPaintOut;
    private Paint mPaintIn;
    private Paint mPaintCenter;
    /**
     * Inset of the inner and center layers from the view's edges, in px.
     */
    private int mStrokeWidth;
    private int mCornerRadius;//矩形边角
    private int mWidth;
    private int mHeight;
    /**
     * True when the corner radius, converted back through px2dp, exceeds 6; it decides how much
     * onDraw trims from the inner radius.
     */
    private boolean mBigRadius;

    public MoreLayerBGView(Context context) {
        this(context, null);
    }

    public MoreLayerBGView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreLayerBGView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context, attrs);
    }

    private void initContext(Context context, AttributeSet attrs) {
        this.mContext = context;
        colorOut = R.color.home_bg;
        colorIn = R.color.color_B097FA;
        colorContent = R.color.color_CAB7FF;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoreLayerTextView);
            colorOut = typedArray.getResourceId(R.styleable.MoreLayerTextView_layerColorOut, R.color.home_bg);
            colorIn = typedArray.getResourceId(R.styleable.MoreLayerTextView_layerColorIn, R.color.color_B097FA);
            colorContent = typedArray.getResourceId(R.styleable.MoreLayerTextView_layerColorContent, R.color.color_CAB7FF);
            // Read only when attrs is present, so a view built from code keeps mCornerRadius at 0
            // until setCornerRadius is called.
            mCornerRadius = typedArray.getDimensionPixelSize(R.styleable.MoreLayerTextView_layerCornerRadius, DensityUtils.dp2px(mContext, 8));
            typedArray.recycle();
        }
        mRectFOut = new RectF();
        mRectFIn = new RectF();
        mRectFCenter = new RectF();
        mPaintOut = new Paint();
        mPaintOut.setStyle(Paint.Style.FILL);
        mPaintOut.setAntiAlias(true);
        mPaintOut.setColor(ContextCompat.getColor(mContext, colorOut));
        mPaintIn = new Paint();
        mPaintIn.setStyle(Paint.Style.FILL);
        mPaintIn.setAntiAlias(true);
        mPaintIn.setColor(ContextCompat.getColor(mContext, colorIn));
        mPaintCenter = new Paint();
        mPaintCenter.setStyle(Paint.Style.FILL);
        mPaintCenter.setAntiAlias(true);
        mPaintCenter.setColor(ContextCompat.getColor(mContext, colorContent));
        mStrokeWidth = DensityUtils.dp2px(mContext, 2);
        mBigRadius = DensityUtils.px2dp(mContext, mCornerRadius) > 6;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldh) {
        super.onSizeChanged(w, h, oldW, oldh);
        mWidth = w;
        mHeight = h;
        mRectFOut.set(0, 0, w, h);
        mRectFIn.set(mStrokeWidth, mStrokeWidth, w - mStrokeWidth, h - mStrokeWidth);
        setRectFCenter();
    }

    /**
     * Keeps the side and top insets but raises the bottom edge by dp2px(4) when the radius
     * converts to exactly 2 dp, and by dp2px(6) otherwise. It reads mWidth and mHeight, so a call
     * made before the first onSizeChanged builds a rect from zero size, and onSizeChanged calls it
     * again with the real size.
     */
    private void setRectFCenter() {
        mRectFCenter.set(mStrokeWidth, mStrokeWidth, mWidth - mStrokeWidth,
                mHeight - DensityUtils.dp2px(mContext, DensityUtils.px2dp(mContext, mCornerRadius)==2?4:6));
    }

    /**
     * Takes the radius in px and recomputes mBigRadius and the center rect, which both depend on
     * it, before redrawing.
     */
    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
        mBigRadius = DensityUtils.px2dp(mContext, mCornerRadius) > 6;
        setRectFCenter();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.drawRoundRect(mRectFOut, mCornerRadius, mCornerRadius, mPaintOut);

        // The inner and center layers use a smaller radius so their corners follow the inset. With
        // mStrokeWidth 6, a big radius of 24 gives 24-6=18; otherwise a radius of 12 gives
        // 12-6/2=9, using integer division on the stroke.
        float radius ;
        if (mBigRadius){
            radius = mCornerRadius - mStrokeWidth;
        }else{
            radius = mCornerRadius - mStrokeWidth/2;
        }
        canvas.drawRoundRect(mRectFIn, radius,  radius, mPaintIn);
        canvas.drawRoundRect(mRectFCenter, radius, radius, mPaintCenter);
        canvas.restore();
    }

    public void setColorOut(@ColorRes int colorOut) {
        this.colorOut = colorOut;
        mPaintOut.setColor(ContextCompat.getColor(mContext, colorOut));
        invalidate();
    }

    public void setColorIn(@ColorRes int colorIn) {
        this.colorIn = colorIn;
        mPaintIn.setColor(ContextCompat.getColor(mContext, colorIn));
        invalidate();
    }

    public void setColorContent(@ColorRes int colorContent) {
        this.colorContent = colorContent;
        mPaintCenter.setColor(ContextCompat.getColor(mContext, colorContent));
        invalidate();
    }
}
