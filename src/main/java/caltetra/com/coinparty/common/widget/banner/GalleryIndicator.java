/*
 * Row of dot bitmaps marking which carousel page is shown, aligned to the centre or the right.
 * init reads the dot drawables, size, spacing, count and alignment from XML attributes and turns
 * the drawables into bitmaps. measureWidth and measureHeight size the view around those bitmaps,
 * and onDraw lays out the dots, drawing the selected index with the selected bitmap. setCount,
 * next, previous and setSeletion change the count or selection and then call invalidate so the row
 * is redrawn.
 */
package caltetra.com.coinparty.common.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.utils.BitmapUtil;

public class GalleryIndicator extends View {

    private static final String TAG = "GalleryIndicator";
    /**
     * Width in pixels; onMeasure uses measureWidth instead.
     */
    private int defaultSize = 600;

    private Bitmap mNormalBitmap;
    private Bitmap mSeletedBitmap;

    private float mSpace;
    /**
     * Selected dot index. setSeletion clamps it to the dot range, and next and previous wrap it.
     */
    private int mSeleted = 0;
    private int mCount;
    private Paint mPaint;

    /**
     * Values of the giGravity attribute; onDraw draws nothing for any other value.
     */
    private static final int CENTER = 1;
    private static final int RIGHT = 2;

    private int gravity;

    /**
     * Dot size in pixels; 0 or less means each bitmap's own width or height is used.
     */
    private int pointSize;

    public GalleryIndicator(Context context) {
        this(context, null);
    }

    public GalleryIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GalleryIndicator);

        // 圆点图片大小
        pointSize = (int) array.getDimension(R.styleable.GalleryIndicator_giPointSize, 0);

        Drawable d1 = array.getDrawable(R.styleable.GalleryIndicator_giNormalDrawable);
        Drawable d2 = array.getDrawable(R.styleable.GalleryIndicator_giSelectedDrawable);

        if (d1 instanceof BitmapDrawable) {
            mNormalBitmap = ((BitmapDrawable) d1).getBitmap();
        } else {
            // Drawables that are not bitmaps, such as vectors, are rendered to a bitmap through
            // BitmapUtil at pointSize.
            mNormalBitmap = BitmapUtil.getBitmapFromVectorDrawable(d1, pointSize);
        }

        if (d2 instanceof BitmapDrawable) {
            mSeletedBitmap = ((BitmapDrawable) d2).getBitmap();
        } else {
            mSeletedBitmap = BitmapUtil.getBitmapFromVectorDrawable(d2, pointSize);
        }

        // Only the normal bitmap is checked; when it is missing, both bitmaps fall back to the
        // bundled point images so the pair stays matched.
        if (mNormalBitmap == null) {
            mNormalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.iv_point_normal);
            mSeletedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.iv_point_select);
        }

        // position 1:[居中显示] 2:[居右显示]
        gravity = array.getInt(R.styleable.GalleryIndicator_giGravity, CENTER);

        // The count defaults to 0. The gap defaults to 8 raw pixels, because getDimension returns
        // its default unconverted.
        mCount = array.getInteger(R.styleable.GalleryIndicator_giCount, 0);

        // 间隙
        mSpace = array.getDimension(R.styleable.GalleryIndicator_giSpace, 8);

        // The TypedArray must not be read after recycling, so every attribute is read above.
        array.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows measureWidth. Height follows measureHeight.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 若没有指定图片大小,默认取原图大小
        int p = pointSize > 0 ? pointSize : mNormalBitmap.getWidth();

        // Horizontal step from one normal dot's left edge to the next.
        float itemWidth = p + mSpace;

        // 居右显示
        if (gravity == RIGHT) {
            float y = getPaddingTop();
            for (int i = mCount - 1; i >= 0; i--) {
                // Dots are placed from the right edge inward: dot i has mCount-i dot widths and
                // mCount-i-1 gaps to its right. Example: width 200, no right padding, 3 dots of 10
                // px and gap 8 put i=2 at 190, i=1 at 172 and i=0 at 154.
                float x = getWidth() - getPaddingRight() - (mCount - i) * p - (mCount - i - 1) * mSpace;
                if (i == mSeleted) {
                    canvas.drawBitmap(mSeletedBitmap, x, y, mPaint);
                } else {
                    canvas.drawBitmap(mNormalBitmap, x, y, mPaint);
                }
            }
        }

        // 居中显示
        else if (gravity == CENTER) {

            // Width of the selected dot, which can differ from the normal one when pointSize is
            // unset.
            int p2;
            if (pointSize <= 0) {
                p2 = mSeletedBitmap.getWidth();
            } else {
                p2 = pointSize;
            }

            // Leftover width after the whole row (mCount-1 steps plus one selected dot); half of
            // it becomes the left margin that centres the row.
            float allWidth = getWidth() - (itemWidth * (mCount - 1) + p2);
            float mWidth = allWidth / 2;
            float y_;

            for (int i = 0; i < mCount; i++) {
                // 圆点Y轴
                y_ = getPaddingTop();
                // 选中的圆点
                if (i == mSeleted) {
                    float x = (mWidth + getPaddingLeft()) + i * itemWidth;
                    canvas.drawBitmap(mSeletedBitmap, x, y_, mPaint);
                }
                // 未选中的圆点
                else {
                    if (i < mSeleted) {
                        // Dots before the selection are all normal width, so one step per index
                        // reaches them.
                        float x = (mWidth + getPaddingLeft()) + i * itemWidth;
                        canvas.drawBitmap(mNormalBitmap, x, y_, mPaint);
                    } else {
                        // Dots after the selection swap one normal width for the selected width
                        // p2. Example: with p 10, p2 20, gap 8 and selection 0, dot 1 starts 8 + 0
                        // + 20 = 28 px after the row start.
                        float x = (mWidth + getPaddingLeft()) + i * mSpace + (i - 1) * p + p2;
                        canvas.drawBitmap(mNormalBitmap, x, y_, mPaint);
                    }
                }
            }
        }
    }


    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY returns the parent's size unchanged. Otherwise the content width is one selected
        // dot plus mCount-1 normal dots with their gaps, plus padding. Example: 3 dots, normal 10,
        // selected 20, gap 8 and no padding give 20 + 2 × 18 = 56, clamped to size under AT_MOST.
        if (mode != MeasureSpec.EXACTLY) {

            int nw, sw;
            if (pointSize <= 0) {
                nw = mNormalBitmap.getWidth();
            } else {
                nw = pointSize;
            }

            if (pointSize <= 0) {
                sw = mSeletedBitmap.getWidth();
            } else {
                sw = pointSize;
            }

            int specWidth = (int) (getPaddingLeft() + getPaddingRight() + sw + (mCount - 1) * (nw + mSpace));
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(specWidth, size);
            } else {
                size = specWidth;
            }
        }
        return size;
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int nh;
            if (pointSize <= 0) {
                nh = mNormalBitmap.getHeight();
            } else {
                nh = pointSize;
            }
            // Height comes from the normal dot only, plus padding and one extra pixel.
            int specHeight = nh + getPaddingTop() + getPaddingBottom() + 1;
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(specHeight, size);
            } else {
                size = specHeight;
            }
        }
        return size;
    }

    /**
     * 设置轮播图片数量
     *
     * @param count 图片数量
     */
    public void setCount(int count) {
        this.mCount = count;
        // A new count restarts the selection at the first dot.
        this.mSeleted = 0;
        invalidate();
    }


    /**
     * 获取轮播图片数量
     *
     * @return 图片数量
     */
    public int getCount() {
        return mCount;
    }

    /**
     * 向右滑
     */
    public void next() {
        // Past the last dot, the selection wraps to the first.
        if (mSeleted < mCount - 1) {
            mSeleted += 1;
        } else {
            mSeleted = 0;
        }
        invalidate();
    }

    /**
     * 向左滑
     */
    public void previous() {
        if (mSeleted > 0) {
            mSeleted -= 1;
        } else {
            // Before the first dot, the selection wraps to the last.
            mSeleted = mCount - 1;
        }
        invalidate();
    }

    public int getSeletion() {
        return mSeleted;
    }

    public void setSeletion(int selection) {
        // Example: with 3 dots, 7 becomes 2 and -1 becomes 0; with 0 dots the result is 0.
        mSeleted = Math.max(Math.min(selection, mCount - 1), 0);
        invalidate();
    }
}
