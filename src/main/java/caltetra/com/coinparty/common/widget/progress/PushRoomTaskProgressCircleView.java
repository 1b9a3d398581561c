/*
 * Draws a stroked yellow arc that grows clockwise from the top to show a fraction from 0 to 1.
 * init builds the circle path and measures its length once, from a dimension resource. setProgress
 * then cuts a leading segment of that path into mPathTemp, which onDraw paints. The view's
 * laid-out size never changes the circle.
 */
package caltetra.com.coinparty.common.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;

public class PushRoomTaskProgressCircleView extends View {

    private Paint mPaint;
    private float mLength;
    private Path mPath;
    private PathMeasure mPathMeasure;
    private Path mPathTemp;

    @FloatRange(from = 0d, to = 1d)
    private float mProgress = 0;
    private int mSize;
    private int mStrokeWidth;

    public PushRoomTaskProgressCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PushRoomTaskProgressCircleView(Context context) {
        this(context, null);
    }

    public PushRoomTaskProgressCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {

        mSize = context.getResources().getDimensionPixelOffset(R.dimen.room_push_task_size_progress);
        mStrokeWidth = DensityUtils.dp2px(3f);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_F7DB3E));
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);

        mPath = new Path();

        // The radius subtracts the stroke width so the stroke, which is centred on the path, stays
        // inside the mSize square. With mSize 60 and a 6 px stroke, the radius is 27 and the outer
        // edge reaches 30.
        mPath.addCircle(mSize / 2, mSize / 2, (mSize - mStrokeWidth) / 2, Path.Direction.CW);
        mPathMeasure = new PathMeasure(mPath, false);
        mLength = mPathMeasure.getLength();
        mPathTemp = new Path();

        setProgress(.25f);
    }

    public void setProgress(@FloatRange(from = 0, to = 1) float progress){
        this.mProgress = progress;
        mPathTemp.reset();
        // Takes the first progress × circumference of the path, so 0.25 gives a quarter arc. The
        // reset above stops earlier segments from piling up.
        mPathMeasure.getSegment(0, mLength * progress, mPathTemp, true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Turns the canvas a quarter turn back about the circle's centre, so the segment, which
        // starts at the path's rightmost point, begins at twelve o'clock.
        canvas.rotate(-90, mSize / 2, mSize / 2);
        canvas.drawPath(mPathTemp, mPaint);
        canvas.restore();
    }

}
