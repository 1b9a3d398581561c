/*
 * Draws a horizontal pill-shaped progress bar as stacked rounded rectangles. An outer border fills
 * the whole view, a background is inset by one stroke width, and a fill is inset by two stroke
 * widths with its right edge following the progress. onSizeChanged and setProgress both recompute
 * the rectangles, so setProgress may run before layout: onSizeChanged rebuilds the fill from the
 * stored mProgress. Every rectangle uses half the view height as its corner radius.
 */
package caltetra.com.coinparty.common.widget.task;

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

public class TaskProgressView extends View {
    private RectF mRectFFill, mRectFFillStroke;//进度部分的圆角矩形
    private RectF mRectFBG;//背景的圆角矩形
    private RectF mRectFBGStroke;//背景描边的圆角矩形
    private Paint mPaintFill;
    private Paint mPaintStroke;
    private Paint mPaintBG;

    private int mRadius;
    private int mWidth;
    private int mHeight;

    private int mColorFill;
    private int mColorStroke;

    private int mColorBG;
    /**
     * Resource id of the last color passed to setColorBG. It starts at 0, so the first call with
     * any non-zero id applies. The initial background comes from init, not from this field.
     */
    private int mColorBGRes;
    private int mStrokeWidth;

    private float mProgress;

    private Context mContext;

    public TaskProgressView(Context context) {
        this(context,null);
    }

    public TaskProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TaskProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Integer division: an odd height of 21 gives radius 10.
        mRadius = mHeight / 2;

        mRectFBGStroke.set(0, 0, w , h);
        mRectFFillStroke.set(0, 0, getFillRight() , h);
        mRectFBG.set(mStrokeWidth, mStrokeWidth, mWidth - mStrokeWidth, mHeight - mStrokeWidth);
        mRectFFill.set(mStrokeWidth * 2, mStrokeWidth * 2, getFillRight() - mStrokeWidth * 2, mHeight - mStrokeWidth * 2);
    }

    /**
     * Right edge of the fill: width times progress, but never less than twice the radius, so
     * progress 0 still draws a round dot. Example: width 300, height 20 and progress 0.05 give 15,
     * which is raised to 20. If one dp is 3px, the fill then spans 6 to 14 px in both directions,
     * which makes a circle.
     */
    private float getFillRight() {
        float mFillRight = mWidth * mProgress;

        if (mProgress == 0 || mFillRight < mRadius * 2) {
            mFillRight = mRadius * 2;
        }

        return mFillRight;
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mColorBG = ContextCompat.getColor(context, R.color.color_E0E0FF);
        mColorStroke = ContextCompat.getColor(context, R.color.home_bg);
        mColorFill = ContextCompat.getColor(context, R.color.home_bg);
        mPaintBG = new Paint();
        mPaintBG.setStyle(Paint.Style.FILL);
        mPaintBG.setAntiAlias(true);
        mPaintBG.setColor(mColorBG);

        mPaintFill = new Paint();
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setAntiAlias(true);
        mPaintFill.setColor(mColorFill);

        mPaintStroke = new Paint();
        mPaintStroke.setStyle(Paint.Style.FILL);
        mPaintStroke.setAntiAlias(true);
        mPaintStroke.setColor(mColorStroke);

        mRectFBG = new RectF();
        mRectFBGStroke = new RectF();
        mRectFFill = new RectF();
        mRectFFillStroke = new RectF();
        // One dp in pixels; both the background inset and the fill inset are multiples of it.
        mStrokeWidth = DensityUtils.dp2px(mContext, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn back to front: the border first, then the background over all but a one-stroke
        // rim, then the fill on top.
        canvas.save();
        canvas.drawRoundRect(mRectFBGStroke, mRadius, mRadius, mPaintStroke);
        canvas.drawRoundRect(mRectFBG, mRadius, mRadius, mPaintBG);
        canvas.drawRoundRect(mRectFFill, mRadius, mRadius, mPaintFill);
        canvas.restore();
    }

    public void setColorBG(@ColorRes int color) {

        // Skips the color lookup and redraw when the same resource id is passed again.
        if (mColorBGRes != color) {
            mColorBGRes = color;
            mColorBG = ContextCompat.getColor(mContext, mColorBGRes);
            mPaintBG.setColor(mColorBG);
            invalidate();
        }

    }

    public void setProgress(float progress) {
        // Clamps to [0, 1] so the fill never extends past the view width.
        if (progress > 1) {
            progress = 1;
        } else if(progress < 0){
            progress = 0;
        }
        mProgress = progress;
        // Recomputed here because onSizeChanged runs only on resize. Before the first layout,
        // mWidth and mHeight are 0, so this rectangle is only provisional until onSizeChanged
        // rebuilds it.
        mRectFFill.set(mStrokeWidth * 2, mStrokeWidth * 2, getFillRight() - mStrokeWidth * 2, mHeight - mStrokeWidth * 2);
        mRectFFillStroke.set(0, 0, getFillRight() , mHeight);
        invalidate();
    }
}
