/*
 * Fills a purple rectangle from the left edge whose width is the progress fraction of the view
 * width. Both onSizeChanged and setProgress rebuild the path. The last progress is therefore
 * reapplied once the size is known, and a progress set before layout is not lost.
 */
package caltetra.com.coinparty.common.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;

public class PushRoomTaskProgressRoundProgressView extends View {

    private int mWidth;
    private int mHeight;
    private Paint mPaint;

    private float mProgress;

    // 最小进度，宽度至少为高度的一半
    private float mMinProgress;

    private Path mPath;

    public PushRoomTaskProgressRoundProgressView(Context context) {
        this(context, null);
    }

    public PushRoomTaskProgressRoundProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PushRoomTaskProgressRoundProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;

        // Half the height as a fraction of the width. For w 200 and h 20 this gives 0.05, so the
        // fill is never narrower than 10 px.
        mMinProgress = (h / 2f) / w;

        resetPath();
    }

    /**
     * 注意这里的进度，最小只为height / 2
     * @param progress
     */
    public void setProgress(@FloatRange(from = 0, to = 1) float progress){
        this.mProgress = progress;
        resetPath();
    }

    private void resetPath(){
        mPath.reset();
        // Before the first onSizeChanged, mWidth is 0 and the rectangle has no width. Progress 0.5
        // on a 200 px view gives 100 px.
        float progresswidth = Math.max(mMinProgress, mProgress) * mWidth;

        mPath.moveTo(0, 0);
        mPath.lineTo(progresswidth, 0);
        mPath.lineTo(progresswidth, mHeight);
        mPath.lineTo(0, mHeight);

        mPath.close();
        invalidate();
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_D541FF));

        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Returns the raw value last set, not the raised minimum used for drawing.
     */
    public float getProgress() {
        return mProgress;
    }
}
