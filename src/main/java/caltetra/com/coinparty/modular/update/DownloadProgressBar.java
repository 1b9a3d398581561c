/*
 * Custom view that draws a horizontal download bar with its percentage text, for progress given on
 * a 0 to 100 scale. init sets up three paints once from color resources; onSizeChanged turns the
 * view size into the bar length, vertical center and text position; onDraw uses those cached
 * values with the current progress. setProgress stores the value and asks for a redraw, and onDraw
 * reads it from the progress field. onDraw needs onSizeChanged to have run first, because before
 * that every cached size is zero.
 */
package caltetra.com.coinparty.modular.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.DensityUtils;

/**
 * 带进度的进度条
 */
public class DownloadProgressBar extends View {
    private static final String TAG = "DownloadProgressBar";

    private int paintTextSize = 10;//文字大小
    private int paintProgressColor = 0xFFFF80A8; //进度颜色
    private int paintBackgroundColor = Color.WHITE;//背景颜色
    private int paintTextColor = 0xFFFF80A8;//文字颜色
    private Shader mShader;

    private Rect rect = new Rect();
    private Paint paintProgress = new Paint();
    private Paint paintBackground = new Paint();
    private Paint paintText = new Paint();

    private float progress;
    // 进度条总位移 = 宽 - 10dp
    private int totalMovedLength;
    private int viewWidth;
    private int viewCenterY;
    private int textWidth;
    private float textBottomY;
    private Context mContext;

    private int[] graditProgress;

    public DownloadProgressBar(Context context) {
        super(context);
        init(context);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DownloadProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Colors are read from resources here, so they replace the field defaults. Stroke widths are
     * converted to pixels with the context stored just above. The progress stroke (8dp) is thinner
     * than the background stroke (14dp), so the filled line sits inside the track, and round caps
     * give both lines rounded ends.
     */
    private void init(Context context) {
        paintBackgroundColor = ContextCompat.getColor(context, R.color.update_progress_bar_bg);
        paintProgressColor = ContextCompat.getColor(context, R.color.update_confirm); //进度颜色
        paintTextColor = ContextCompat.getColor(context, R.color.color_txt_primary_color); //文字颜色
        paintTextSize = 13; //字体大小
        graditProgress = new int[]{paintProgressColor};
        mContext = context;

        paintProgress.setColor(paintProgressColor);
        paintProgress.setStrokeWidth(DensityUtils.dp2px(mContext, 8));//设置描边的宽度
        paintProgress.setAntiAlias(true); //消除锯齿
        paintProgress.setStyle(Paint.Style.FILL); //设置进度条为实心
        paintProgress.setStrokeCap(Paint.Cap.ROUND);

        paintBackground.setColor(paintBackgroundColor);
        paintBackground.setStrokeWidth(DensityUtils.dp2px(mContext, 14));//设置描边的宽度
        paintBackground.setAntiAlias(true); //消除锯齿
        paintBackground.setStyle(Paint.Style.FILL); //设置进度条为实心
        paintBackground.setStrokeCap(Paint.Cap.ROUND);

        paintText.setColor(paintTextColor);
        paintText.setTextSize(DensityUtils.sp2px(mContext, paintTextSize));//设置字体大小
        paintText.setAntiAlias(true); //消除锯齿
        paintText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewCenterY = h / 2;
        totalMovedLength = w - DensityUtils.dp2px(mContext, 10);
        paintText.getTextBounds("00%", 0, 3, rect);
        textWidth = rect.width();
        textBottomY = viewCenterY + rect.height() / 2;//根据文字高度计算基线位置
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //当前进度占总进度的比例 * 总位移 = 进度线长度
        float progressLength = totalMovedLength * (progress / 100f);

        // Integer division centers the text horizontally by its sample width, not by the width of
        // the text actually drawn.
        float textStartX = viewWidth / 2 - textWidth / 2;

        //绘制背景线
        canvas.drawLine(DensityUtils.dp2px(mContext, 10), viewCenterY, totalMovedLength, viewCenterY, paintBackground);
        //绘制普通进度线
        if (progress < 10){
            canvas.drawLine(DensityUtils.dp2px(mContext, 10), viewCenterY, DensityUtils.dp2px(mContext, 10) + progressLength, viewCenterY, paintProgress);
        } else {
            canvas.drawLine(DensityUtils.dp2px(mContext, 8), viewCenterY, progressLength, viewCenterY, paintProgress);
        }


        // The percentage is truncated, so 99.9 shows "99%". It is drawn 24dp below the computed
        // baseline, which places it under the bar.
        canvas.drawText(((int) progress) + "%", textStartX, textBottomY + DensityUtils.dp2px(mContext, 24), paintText);
    }

    /**
     * 更改进度
     *
     * @param progress 新进度
     */
    public void setProgress(float progress) {
        // postInvalidate queues the redraw through the view's message queue, so this setter can be
        // called from a background download thread.
        this.progress = progress;
        postInvalidate();  //刷新View
    }
}
