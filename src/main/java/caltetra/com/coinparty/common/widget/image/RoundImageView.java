/*
 * Draws the current drawable clipped to a rounded rectangle or a circle, with an optional border,
 * a fill colour behind that border and optional squaring of corners. The constructor reads the
 * attributes into fields and builds two Paints from them. onMeasure (circle mode) and
 * onSizeChanged (round mode) work out the geometry. Each onDraw rebuilds a BitmapShader from the
 * drawable, positions it with a matrix chosen by the scale type, then paints shapes with that
 * shader. The public setters change fields or the paint and request a redraw; switching to circle
 * mode also requests a layout.
 */
package caltetra.com.coinparty.common.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import caltetra.com.coinparty.R;

public class RoundImageView extends AppCompatImageView {
    private static final String TAG = "RoundImageView";

    /****** 改变图形模式 */
    private static final int SHAPE_ROUND = 0;
    private static final int SHAPE_CIRCLE = 1;

    /**
     * 该变量确定 用Paint.setShader() 方法参数是 Bitmap 的话 绘制出的drawable大小
     */
    private static final int COLOR_DRAWABLE_DIMENSION = 2;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /****** 关于边框，四个角的绘制 所需的变量 */
    private Paint mBitmapPaint, mBorderPaint;
    /**
     * Border thickness in pixels; zero turns the border off, and the value also insets the image
     * area in both shape modes.
     */
    private float mBorderWidth;
    /**
     * Added to mCornerRadius only for the border's corners, so the border can curve more than the
     * image inside it.
     */
    private float mBorderExtraCorner;
    private final RectF mBorderRect = new RectF();
    private BitmapShader mBitmapShader;
    /**
     * Corner radius in pixels for round mode; in circle mode onMeasure overwrites it with the
     * circle's radius.
     */
    private float mCornerRadius;
    private Context mContext;
    /**
     * Flags for which corners stay rounded; corners are squared only when two adjacent flags are
     * set, as bitmapShaderWay shows.
     */
    private boolean mLeftTopCorner, mRightTopCorner, mRightBottomCorner, mLeftBottomCorner;
    private RectF mBitmapRectF;
    /**
     * Colour painted under the border in round mode; 0 means no fill is drawn.
     */
    private int mCornerFill;
    /**
     * Allocated once and reused by every setBitmapShader call instead of being created per frame.
     */
    private Matrix mShaderMatrix;

    /**
     * Holds SHAPE_ROUND or SHAPE_CIRCLE; with any other value onDraw paints nothing, though the
     * shader is still built.
     */
    private int mShapeMode;
    /**
     * Side of the square measured in circle mode; it stays 0 in round mode.
     */
    private int mWidth;


    private int mBorderColor;



    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTypeArray(context, attrs);
    }



    private void initTypeArray(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        mShapeMode = ta.getInt(R.styleable.RoundImageView_rivShapeMode, SHAPE_ROUND);
        mCornerRadius = ta.getDimension(R.styleable.RoundImageView_rivCornerRadius, 0);
        mBorderColor = ta.getColor(R.styleable.RoundImageView_rivBorderColor, 0);
        mCornerFill = ta.getColor(R.styleable.RoundImageView_rivCornerFill, 0);
        mBorderWidth = ta.getDimensionPixelSize(R.styleable.RoundImageView_rivBorderWidth,0);
        mBorderExtraCorner = ta.getDimensionPixelSize(R.styleable.RoundImageView_rivBorderExtraCorner,0);
        mLeftTopCorner = ta.getBoolean(R.styleable.RoundImageView_rivLeftTopCorner, false);
        mLeftBottomCorner = ta.getBoolean(R.styleable.RoundImageView_rivLeftBottomCorner, false);
        mRightTopCorner = ta.getBoolean(R.styleable.RoundImageView_rivRightTopCorner, false);
        mRightBottomCorner = ta.getBoolean(R.styleable.RoundImageView_rivRightBottomCorner, false);
        ta.recycle();

        // initPaint reads mBorderColor and mBorderWidth, so it must run after the attributes are
        // loaded.
        initPaint();
    }

    private void initPaint() {
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setStyle(Paint.Style.FILL);

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setFilterBitmap(true);

        mShaderMatrix = new Matrix();
        mBitmapRectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Circle mode forces a square of the smaller measured side and leaves room for the border
        // in the radius. For example, 81x120 gives a width of 81, and 81/2 is 40 in integer
        // division, so a 4px border leaves a radius of 36.
        if (mShapeMode == SHAPE_CIRCLE) {
            final int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
            mWidth = width;
            mCornerRadius = width / 2 - mBorderWidth;
            setMeasuredDimension(width, width);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on its path, so the border rectangle is inset by half the border
        // width and the image by the full width. For example, 100x60 with a 4px border gives a
        // border rectangle of (2,2,98,58) and an image rectangle of (4,4,96,56).
        if (mShapeMode == SHAPE_ROUND) {
            float halfBorderWidth = mBorderWidth / 2;
            mBorderRect.set(halfBorderWidth, halfBorderWidth, getWidth() - halfBorderWidth, getHeight() - halfBorderWidth);
            mBitmapRectF.set(mBorderWidth, mBorderWidth, mBorderRect.width(), mBorderRect.height());
        }

    }


    @Override
    protected void onDraw(Canvas canvas) {
        bitmapShaderWay(canvas);
    }



    private void bitmapShaderWay(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) return;

        // The shader is rebuilt on every draw, so a new drawable or scale type appears on the next
        // frame with no extra state.
        setBitmapShader();
        if (mShapeMode == SHAPE_ROUND) {
            //绘制边框
            if (mBorderWidth > 0) {
                // The fill is drawn first, and the paint is then put back to stroke and the border
                // colour, so the stroke below draws over it.
                if (mCornerFill != 0) {
                    mBorderPaint.setStyle(Paint.Style.FILL);
                    mBorderPaint.setColor(mCornerFill);
                    canvas.drawRoundRect(mBorderRect, mCornerRadius + mBorderExtraCorner, mCornerRadius + mBorderExtraCorner, mBorderPaint);
                    mBorderPaint.setStyle(Paint.Style.STROKE);
                    mBorderPaint.setColor(mBorderColor);
                }

                // The border uses the larger radius mCornerRadius + mBorderExtraCorner; the image
                // below uses the plain radius.
                canvas.drawRoundRect(mBorderRect, mCornerRadius + mBorderExtraCorner, mCornerRadius + mBorderExtraCorner, mBorderPaint);

            }
            canvas.drawRoundRect(mBitmapRectF, mCornerRadius, mCornerRadius, mBitmapPaint);
            //绘制四周圆角
            if(mLeftTopCorner && mRightTopCorner &&  mRightBottomCorner &&  mLeftBottomCorner){
                return ;
            }else{
                //用直角矩形覆盖不需要圆角的角
                if(mLeftTopCorner && mRightTopCorner){
                    // Each pair test covers the other two corners with squares painted by the same
                    // shader, so the image shows there with a sharp corner. With the default
                    // all-false flags no pair matches, and all four corners stay round.
                    drawRightBottomRectF(canvas);
                    drawLeftBottomRectF(canvas);
                }
                if(mLeftBottomCorner && mRightBottomCorner){
                    drawLeftTopRectF(canvas);
                    drawRightTopRectF(canvas);
                }if(mLeftTopCorner && mLeftBottomCorner){
                    drawRightTopRectF(canvas);
                    drawRightBottomRectF(canvas);
                }
                if(mRightTopCorner && mRightBottomCorner){
                    drawLeftTopRectF(canvas);
                    drawLeftBottomRectF(canvas);
                }

            }

        } else if (mShapeMode == SHAPE_CIRCLE) {
            //绘制内容
            canvas.drawCircle(mWidth / 2f, mWidth / 2f, mCornerRadius, mBitmapPaint);
            //绘制边框
            if (mBorderWidth > 0) {
                // The stroke lies just outside the image, its outer edge on the view's edge. With
                // r=36 and a 4px border, the path is at 38 and the stroke spans 36..40.
                canvas.drawCircle(mWidth / 2f, mWidth / 2f, mCornerRadius + mBorderWidth / 2, mBorderPaint);
            }
        }
    }

    /**
     * These four squares have side mCornerRadius and sit at the view's own corners, measured from
     * the view edges rather than from the inset image rectangle.
     */
    private void drawLeftTopRectF(Canvas canvas) {
        canvas.drawRect(0,0, mCornerRadius,mCornerRadius,mBitmapPaint);
    }
    private void drawRightTopRectF(Canvas canvas) {
        canvas.drawRect(getWidth() - mCornerRadius,0, getWidth(),mCornerRadius,mBitmapPaint);
    }

    private void drawRightBottomRectF(Canvas canvas) {
        canvas.drawRect(getWidth() - mCornerRadius,getHeight() - mCornerRadius, getWidth(),getHeight(),mBitmapPaint);
    }
    private void drawLeftBottomRectF(Canvas canvas) {
        canvas.drawRect(0,getHeight() - mCornerRadius, mCornerRadius,getHeight(),mBitmapPaint);
    }


    /**
     * If the drawable yields no bitmap, the method returns before touching the paint, so the
     * previous shader stays on mBitmapPaint.
     */
    private void setBitmapShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;

        Bitmap bitmap = getBitmapFromDrawable(drawable);
        if (bitmap == null) return;
        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        int dWidth = getWidth();
        int dHeight = getHeight();
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        float scale = 0;

        //按图形模式计算缩放比例
        if (mShapeMode == SHAPE_CIRCLE) {
            // 图片长宽比较
            int desMin = Math.min(bWidth, bHeight);
            // Scales the bitmap's shorter side to the circle's side; for example, a 200x100 bitmap
            // in an 80 square gives a scale of 0.8.
            scale = mWidth * 1.0f / desMin;
        } else if (mShapeMode == SHAPE_ROUND) {
            // Cover scale, the larger of the two ratios; for example, a 200x100 bitmap in a
            // 100x100 view gives max(0.5, 1) = 1.
            scale = Math.max(dWidth * 1.0f / bWidth, dHeight * 1.0f / bHeight);
        }
        // A bitmap with no pixel size skips the matrix step, so the matrix keeps what it held from
        // the previous draw.
        if (bWidth <= 0 || bHeight <= 0) {

            drawable.setBounds(0, 0, dWidth, dHeight);
        } else {
            drawable.setBounds(0,0,bWidth,bHeight);

            float dx = 0.0f;
            float dy = 0.0f;
            if (ImageView.ScaleType.CENTER == getScaleType()) {
                mShaderMatrix.setScale(scale, scale);
                mShaderMatrix.setTranslate(Math.round((dWidth - bWidth) * 0.5f), Math.round((dHeight - bHeight) * 0.5f));
            } else if (ImageView.ScaleType.CENTER_CROP == getScaleType()) {
                // Cross-multiplying compares aspect ratios without division, and the wider side is
                // centred. With the 200x100 bitmap, a 100x100 view and scale 1, dx is -50, and
                // (int)(-49.5) truncates toward zero to -49.
                if (bWidth * dHeight > dWidth * bHeight) {
                    dx = (dWidth - bWidth * scale) * 0.5f;
                } else {
                    dy = (dHeight - bHeight * scale) * 0.5f;
                }
                mShaderMatrix.setScale(scale, scale);
                mShaderMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
            } else if (ImageView.ScaleType.CENTER_INSIDE == getScaleType()) {
                // Shrinks the bitmap only when it is larger than the view; for example, 200x100 in
                // 100x100 gives scale 0.5, dx 0 and dy 25.
                if (bWidth > dWidth || bHeight > dHeight) {
                    scale = Math.min(dWidth * 1f / bWidth, dHeight * 1f / bHeight);
                } else {
                    scale = 1.0f;
                }
                dx = Math.round((dWidth - bWidth * scale) * 0.5f);
                dy = Math.round((dHeight - bHeight * scale) * 0.5f);

                mShaderMatrix.setScale(scale, scale);
                mShaderMatrix.postTranslate(dx, dy);
            } else{
                // FIT_XY stretches each axis on its own and ignores the aspect ratio.
                if (ImageView.ScaleType.FIT_XY == getScaleType() && mShaderMatrix != null) {
                    mShaderMatrix.setScale(dWidth * 1.0f / bWidth, dHeight * 1.0f / bHeight);
                } else {
                    // All other scale types fall back to the cover scale, centred the same way as
                    // CENTER_CROP.
                    if (bWidth * dHeight > dWidth * bHeight) {
                        dx = (dWidth - bWidth * scale) * 0.5f;
                    } else {
                        dy = (dHeight - bHeight * scale) * 0.5f;
                    }

                    mShaderMatrix.setScale(scale, scale);
                    mShaderMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
                }
            }

        }

        // The local matrix maps the bitmap into view coordinates, so the rounded rectangle, the
        // circle and the corner squares all sample the same positioned image.
        mBitmapShader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(mBitmapShader);

    }

    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as it is; any other drawable is rendered into
        // a new bitmap.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            //创建一个2*2的bitmap
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable reports no intrinsic size, so a small bitmap holds its colour,
                // and CLAMP tiling spreads that colour over the shape.
                bitmap = Bitmap.createBitmap(COLOR_DRAWABLE_DIMENSION, COLOR_DRAWABLE_DIMENSION, BITMAP_CONFIG);
            } else {
                // Bitmap.createBitmap throws when a width or height is zero or less, as with a
                // drawable that reports -1; the catch then returns null.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * The radius is set in onMeasure, not here, so a layout is requested for it.
     */
    public void setCircleImage(int borderColor,int borderWidth) {
        mShapeMode = SHAPE_CIRCLE;
        mBorderColor = borderColor;
        mBorderWidth = borderWidth;
        mBorderPaint.setColor(mBorderColor);// 这里只考虑了一种边框
        mBorderPaint.setStrokeWidth(mBorderWidth);
        requestLayout();
        invalidate();
    }

    /**
     * @param borderColor 单独设置 边框颜色
     */
    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        if (mBorderPaint != null) {
            mBorderPaint.setColor(mBorderColor); // 更新边框颜色
        }

        invalidate();
    }


    /**
     * @param cornerFill 图片四周填充颜色
     */
    public void setCornerFill(int cornerFill) {
        mCornerFill = cornerFill;
        if (mBorderPaint != null) {
            // onDraw sets the fill color for the fill alone, so the paint keeps the border color.
            mBorderPaint.setColor(mBorderColor);
        }

        invalidate();
    }


    /**
     * @param radius 单独位置 设置 一个值（全圆角）
     */
    public void setRadius(int radius) {
        // The argument is in dp and is truncated to whole pixels; for example, 10dp at density
        // 2.75 is 27.5 and is stored as 27. An equal value skips the redraw, and in circle mode
        // the next measure replaces the radius.
        radius = dp2px(mContext, radius);
        if (mCornerRadius == radius) {
            return;
        }
        mCornerRadius = radius;
        invalidate();
    }

    /**
     * 分别设置哪几个角显示为圆角
     */
    public void setCorner(boolean leftTopCorner,boolean rightTopCorner, boolean rightBottomCorner, boolean leftBottomCorner){
        // Takes effect on the next draw; only adjacent pairs of flags change the output.
        mLeftTopCorner = leftTopCorner;
        mRightTopCorner = rightTopCorner;
        mRightBottomCorner = rightBottomCorner;
        mLeftBottomCorner = leftBottomCorner;
        invalidate();

    }

    public static int dp2px(Context context, int dip) {
        // The float from applyDimension is cast to int, so fractions are truncated, not rounded.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
}
