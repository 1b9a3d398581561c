/*
 * Custom view that draws download progress as a row of 50 rounded cells inside a two-layer rounded
 * frame, for progress given as a fraction from 0 to 1. init creates the paints, empty rectangles
 * and corner radii. onSizeChanged fills the rectangles in from the view size and works out the
 * size of one cell. onDraw stamps that single cell rectangle repeatedly, shifting the canvas by
 * one cell pitch each time. onDraw relies on onSizeChanged having sized the rectangles first.
 */
package caltetra.com.coinparty.modular.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;

public class DownloadProgressBarCC extends View {

    /**
     * Three paints for the outer frame, the inner background and the cells.
     */
    private Paint mPaintBG, mPaintFill, mPaintStroke;

    private RectF mRectFBG, mRectFBGStroke;
    private RectF mRectFFill;

    private int mWidth, mHeight;
    private int mRadius, mRadiusStroke;

    private float mProgress;

    public DownloadProgressBarCC(Context context) {
        this(context, null);
    }

    public DownloadProgressBarCC(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBarCC(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Gap in pixels between neighbouring cells and between the edge cells and the inner
     * background; it is set in onSizeChanged.
     */
    private int mFillMargin;
    /**
     * Width of one cell in pixels; its half is used as the corner radius, so each cell is drawn as
     * a pill.
     */
    private float mWidthFill;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        // The full view area forms the outer frame, and the inner background is inset from it on
        // every side.
        mRectFBGStroke.set(0, 0, w, h);

        int filterMargin = DensityUtils.dp2px(2f);
        mRectFBG.set(filterMargin, filterMargin, mWidth - filterMargin, mHeight - filterMargin);

        mFillMargin = DensityUtils.dp2px(1f);

        // 50 个格子，51 个间隔
        mWidthFill = (float) (mWidth - 2 * filterMargin - 51 * mFillMargin) / 50f;
        // Only the first cell's rectangle is stored. Later cells come from translating the canvas,
        // not from new rectangles.
        mRectFFill.set(filterMargin + mFillMargin, filterMargin + mFillMargin, filterMargin + mFillMargin + mWidthFill, mHeight - filterMargin - mFillMargin);
    }

    private void init(Context context) {
        mPaintBG = new Paint();
        mPaintBG.setStyle(Paint.Style.FILL);
        mPaintBG.setAntiAlias(true);
        mPaintBG.setColor(ContextCompat.getColor(context, R.color.main_bg_color));

        mPaintFill = new Paint();
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setAntiAlias(true);
        mPaintFill.setColor(ContextCompat.getColor(context, R.color.color_FEE202));

        mPaintStroke = new Paint();
        mPaintStroke.setStyle(Paint.Style.FILL);
        mPaintStroke.setAntiAlias(true);
        mPaintStroke.setColor(ContextCompat.getColor(context, R.color.home_bg));

        mRectFBG = new RectF();
        mRectFBGStroke = new RectF();
        mRectFFill = new RectF();

        mRadius = DensityUtils.dp2px(2f);
        mRadiusStroke = DensityUtils.dp2px(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(mRectFBGStroke, mRadiusStroke, mRadiusStroke, mPaintStroke);
        canvas.drawRoundRect(mRectFBG, mRadius, mRadius, mPaintBG);

        // A fraction of 0.5 gives 25 cells. At least one cell is always drawn, even when progress
        // is 0.
        int count = (int) (mProgress * 50f);
        count = Math.max(count, 1);

        // save and restore undo the running translation, so the next frame starts again from the
        // first cell position.
        canvas.save();
        for (int i = 0; i < count; i++) {
            canvas.drawRoundRect(mRectFFill, mWidthFill / 2f, mWidthFill / 2f, mPaintFill);
            canvas.translate(mWidthFill + mFillMargin, 0);
        }
        canvas.restore();
    }

    /**
     * invalidate must be called on the UI thread, so callers on a download thread need to switch
     * threads first.
     */
    public void setProgress(float progress) {
        mProgress = progress;

        invalidate();
    }
}
