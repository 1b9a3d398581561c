/*
 * Text view that builds its own background from styled attributes: a GradientDrawable with a solid
 * fill or a two- or three-stop gradient, a shape, corner radii and a stroke, optionally wrapped in
 * a ripple (API 21+) or a pressed/normal state list for touch feedback. Up to four side drawables,
 * indexed left, top, right and bottom, are sized from attributes or setters. They are either
 * attached as compound drawables (wrap-content mode) or drawn by hand around the centred text,
 * with the canvas shifted so text and icons stay centred as a group. init reads every attribute
 * before setup runs, and every colour, stroke and radius setter re-runs setup, so the background
 * always reflects the current fields. Drawable setters re-attach compound drawables or request a
 * redraw, depending on the mode fixed at construction.
 */
package caltetra.com.coinparty.common.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;

public class CommonShapeTextView extends AppCompatTextView {

    /**
     * NULL marks an unset gradient orientation. The other values match the integer values of the
     * shape and orientation attributes, so OVAL and GRANDIENT_LEFT_RIGHT share 1 but are compared
     * against different fields.
     */
    private static final int NULL = -1;
    private static final int GRADIENT_TOP_BOTTOM = 0;
    private static final int GRANDIENT_LEFT_RIGHT = 1;
    private static final int LINE = 2;
    private static final int RING = 3;
    private static final int OVAL = 1;
    private static final int RECTANGLE = 0;

    /**
     * Indexes into the four side-drawable arrays and the valid position arguments for setDrawable;
     * any other value throws ArrayIndexOutOfBoundsException when the array is written.
     */
    public final static int DRAWABLE_LEFT = 0;
    public final static int DRAWABLE_TOP = 1;
    public final static int DRAWABLE_RIGHT = 2;
    public final static int DRAWABLE_BOTTOM = 3;

    private Context mContext;

    // drawable
    private Drawable[] mDrawables;
    /**
     * Pixel sizes per side, indexed like mDrawables; a size left at 0 gives that drawable empty
     * bounds, so it draws nothing.
     */
    private int[] mDrawableWidths;
    private int[] mDrawableHeights;

    // color:文本内背景色
    private int mPressedColor, mFillColor, mStrokeColor;
    // cornerRadius:圆角半径，strokeWidth:描边宽度
    private float mAllCornerRadius;
    private int mStrokeWidth;
    /**
     * Per-corner radii in pixels, ordered top-left, top-right, bottom-right, bottom-left; they
     * only take effect while mAllCornerRadius is 0 (see getCornerRadius).
     */
    private float[] mCornerRadius;

    /**
     * Refreshed from getCompoundDrawablePadding on every onDraw in manual mode, so translateCanvas
     * and drawDrawable use the same gap.
     */
    private int drawablePadding;

    // gradient:渐变,orientation:方向,startColor:起始颜色,middleColor:中间颜色,endColor:结尾颜色
    private int mGradientOrientation, mStartColor, mEndColor, mMiddleColor;
    // shape: 形状
    private int mShapeMode;

    // 按下状态开关
    private boolean mActiveEnable;

    /**
     * These instances are reused: setup mutates them in place instead of creating new drawables,
     * so repeated setter calls keep the same background objects.
     */
    private GradientDrawable mNormalGradientDrawable = new GradientDrawable();
    private GradientDrawable mPressedGradientDrawable = new GradientDrawable();
    private StateListDrawable mStateListDrawable = new StateListDrawable();
    /**
     * Fixed at construction. True hands the side drawables to the platform as compound drawables,
     * which take layout space; false draws them in onDraw without affecting the view's measured
     * size.
     */
    private boolean isWrapContent;

    public CommonShapeTextView(Context context) {
        this(context, null);
    }

    public CommonShapeTextView(Context context, AttributeSet attrs) {
        // Passes a default style of 0 directly instead of delegating to the three-argument
        // constructor; both paths end in init.
        super(context, attrs, 0);
        init(context, attrs);
    }

    public CommonShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mDrawables = new Drawable[4];
        mDrawableWidths = new int[4];
        mDrawableHeights = new int[4];
        mCornerRadius = new float[4];

        // Centre gravity matters because the manual drawing in drawDrawable and the shift in
        // translateCanvas both assume the text sits in the middle of the padded area.
        setGravity(Gravity.CENTER);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonShapeTextView);
        // Attribute defaults: wrap-content mode on, press effect off, rectangle shape, white fill,
        // grey pressed colour, and fully transparent (zero) stroke and gradient colours, which
        // setup treats as unset.
        isWrapContent = array.getBoolean(R.styleable.CommonShapeTextView_stvWrapContent, true);
        mActiveEnable = array.getBoolean(R.styleable.CommonShapeTextView_stvActiveEnable, false);
        mShapeMode = array.getInt(R.styleable.CommonShapeTextView_stvShapeMode, 0);
        mPressedColor = array.getColor(R.styleable.CommonShapeTextView_stvPressedColor, 0xff666666);
        mFillColor = array.getColor(R.styleable.CommonShapeTextView_stvFillColor, 0xffffffff);
        mStrokeColor = array.getColor(R.styleable.CommonShapeTextView_stvStrokeColor, 0x00000000);
        mStrokeWidth = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvStrokeWidth, 0);
        mStartColor = array.getColor(R.styleable.CommonShapeTextView_stvStartColor, 0x00000000);
        mMiddleColor = array.getColor(R.styleable.CommonShapeTextView_stvMiddleColor, 0x00000000);
        mEndColor = array.getColor(R.styleable.CommonShapeTextView_stvEndColor, 0x00000000);
        mGradientOrientation = array.getInt(R.styleable.CommonShapeTextView_stvOrientation, NULL);
        mDrawables[DRAWABLE_LEFT] = array.getDrawable(R.styleable.CommonShapeTextView_stvLeftDrawable);
        mDrawables[DRAWABLE_TOP] = array.getDrawable(R.styleable.CommonShapeTextView_stvTopDrawable);
        mDrawables[DRAWABLE_RIGHT] = array.getDrawable(R.styleable.CommonShapeTextView_stvRightDrawable);
        mDrawables[DRAWABLE_BOTTOM] = array.getDrawable(R.styleable.CommonShapeTextView_stvBottomDrawable);
        mDrawableWidths[DRAWABLE_LEFT] = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvLeftDrawableWidth, 0);
        mDrawableWidths[DRAWABLE_TOP] = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvTopDrawableWidth, 0);
        mDrawableWidths[DRAWABLE_RIGHT] = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvRightDrawableWidth, 0);
        mDrawableWidths[DRAWABLE_BOTTOM] = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvBottomDrawableWidth, 0);
        mDrawableHeights[DRAWABLE_LEFT] = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvLeftDrawableHeight, 0);
        mDrawableHeights[DRAWABLE_TOP] = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvTopDrawableHeight, 0);
        mDrawableHeights[DRAWABLE_RIGHT] = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvRightDrawableHeight, 0);
        mDrawableHeights[DRAWABLE_BOTTOM] = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvBottomDrawableHeight, 0);
        // Radii are read as whole pixels and widened to float; a non-zero uniform radius later
        // overrides all four per-corner values.
        mAllCornerRadius = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvCornerRadius, 0);
        mCornerRadius[0] = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvLeftTopRadius, 0);
        mCornerRadius[1] = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvRightTopRadius, 0);
        mCornerRadius[2] = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvRightBottomRadius, 0);
        mCornerRadius[3] = array.getDimensionPixelSize(R.styleable.CommonShapeTextView_stvLeftBottomRadius, 0);
        // Recycling must come after the last read, because the TypedArray cannot be used
        // afterwards.
        array.recycle();

        // compound drawable
        if (isWrapContent) {
            compoundDrawable();
        }

        // 图层
        setup();
    }

    /**
     * Suppresses the API lint check because RippleDrawable is only created behind the SDK_INT
     * check below.
     */
    @SuppressLint("NewApi")
    private void setup() {
        // 是否填充渐变色
        if (mStartColor != 0 && mEndColor != 0) {
            if (mMiddleColor == 0) {
                mNormalGradientDrawable.setColors(new int[]{mStartColor, mEndColor});
            } else {
                mNormalGradientDrawable.setColors(new int[]{mStartColor, mMiddleColor, mEndColor});
            }
            // With the orientation left at NULL (-1), neither branch runs and the drawable keeps
            // whatever orientation it already has.
            if (mGradientOrientation == GRADIENT_TOP_BOTTOM) {
                mNormalGradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            } else if (mGradientOrientation == GRANDIENT_LEFT_RIGHT) {
                mNormalGradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            }
        } else {
            mNormalGradientDrawable.setColor(mFillColor);
        }

        // 填充具体显示的形状
        if (mShapeMode == RECTANGLE) {
            mNormalGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        } else if (mShapeMode == OVAL) {
            mNormalGradientDrawable.setShape(GradientDrawable.OVAL);
        } else if (mShapeMode == LINE) {
            mNormalGradientDrawable.setShape(GradientDrawable.LINE);
        } else if (mShapeMode == RING) {
            mNormalGradientDrawable.setShape(GradientDrawable.RING);
        }

        // 是否自定义圆角大小
        mNormalGradientDrawable.setCornerRadii(getCornerRadius());

        // 是否描边
        if (mStrokeColor != 0) {
            mNormalGradientDrawable.setStroke(mStrokeWidth, mStrokeColor);
        } else {
            mNormalGradientDrawable.setStroke(0, Color.TRANSPARENT);
        }

        // 设置效果
        if (mActiveEnable) {
            // 分版本处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The ripple uses the pressed colour with the normal shape drawable as its content
                // and no mask layer, so the ripple is limited to that content.
                RippleDrawable rippleDrawable = new RippleDrawable(ColorStateList.valueOf(mPressedColor), mNormalGradientDrawable, null);
                setBackground(rippleDrawable);
            } else {
                // Below API 21 a separate solid pressed drawable is built. It copies the shape and
                // stroke but takes only the uniform radius, so per-corner radii do not apply to
                // the pressed state.
                mPressedGradientDrawable.setColor(mPressedColor);
                if (mShapeMode == RECTANGLE) {
                    mPressedGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                } else if (mShapeMode == OVAL) {
                    mPressedGradientDrawable.setShape(GradientDrawable.OVAL);
                } else if (mShapeMode == LINE) {
                    mPressedGradientDrawable.setShape(GradientDrawable.LINE);
                } else if (mShapeMode == RING) {
                    mPressedGradientDrawable.setShape(GradientDrawable.RING);
                }
                mPressedGradientDrawable.setCornerRadius(mAllCornerRadius);
                mPressedGradientDrawable.setStroke(mStrokeWidth, mStrokeColor);
                // The pressed state must be added before the empty state set. StateListDrawable
                // picks the first matching entry, and the empty set matches every state.
                if (mStateListDrawable != null) {
                    // 设置点击状态drawable
                    mStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, mPressedGradientDrawable);
                    // 设置默认状态drawable
                    mStateListDrawable.addState(new int[]{}, mNormalGradientDrawable);
                    setBackground(mStateListDrawable);
                }
            }
        } else {
            // 如果不需要按压效果
            setBackground(mNormalGradientDrawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In manual mode the canvas is shifted before the text is drawn. The same shift is still
        // in effect when drawDrawable runs, so text and side drawables move together.
        if (!isWrapContent) {
            drawablePadding = getCompoundDrawablePadding();
            translateCanvas(canvas, drawablePadding);
        }
        super.onDraw(canvas);
        if (!isWrapContent) {
            drawDrawable(canvas);
        }
    }

    private void drawDrawable(Canvas canvas) {
        // Centre of the padded content area. Example: width 200, paddingLeft 10 and paddingRight
        // 30 give (200 + 10 - 30) / 2 = 90.
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        // The hint is measured when the text is empty, so the icons sit around whatever the view
        // displays; textWidth and textHeight are half sizes.
        CharSequence shownText = !getText().toString().isEmpty() ? getText() : getHint();
        float textWidth = getPaint().measureText(shownText == null ? "" : shownText.toString()) / 2f;
        float textHeight = getTextHeight() / 2f;
        if (mDrawables[0] != null) {
            // The left drawable's right edge sits drawablePadding to the left of the text.
            // Example: centerX 90, half text width 30, padding 8 and width 20 give left = 90 - 8 -
            // 30 - 20 = 32, so the drawable spans 32 to 52.
            int left = (int) (centerX - drawablePadding - textWidth - mDrawableWidths[0]);
            int top = (int) (centerY - (mDrawableHeights[0] / 2));
            mDrawables[0].setBounds(left, top, left + mDrawableWidths[0], top + mDrawableHeights[0]);
            canvas.save();
            mDrawables[0].draw(canvas);
            canvas.restore();
        }
        if (mDrawables[2] != null) {
            // The right drawable starts drawablePadding after the text's right edge and is
            // vertically centred on centerY, like the left one.
            int left = (int) (centerX + textWidth + drawablePadding);
            int top = (int) (centerY - (mDrawableHeights[2] / 2));
            mDrawables[2].setBounds(left, top, left + mDrawableWidths[2], top + mDrawableHeights[2]);
            canvas.save();
            mDrawables[2].draw(canvas);
            canvas.restore();
        }
        if (mDrawables[1] != null) {
            int left = (int) (centerX - (mDrawableWidths[1] / 2));
            // The top drawable's bottom edge is drawablePadding above the text block, measured
            // with getTextHeight so that multi-line text is cleared.
            int bottom = (int) (centerY - textHeight - drawablePadding);
            mDrawables[1].setBounds(left, bottom - mDrawableHeights[1], left + mDrawableWidths[1], bottom);
            canvas.save();
            mDrawables[1].draw(canvas);
            canvas.restore();
        }
        if (mDrawables[3] != null) {
            int left = (int) (centerX - (mDrawableWidths[3] / 2));
            // The bottom drawable starts drawablePadding below the lower edge of the text block.
            int top = (int) (centerY + textHeight + drawablePadding);
            mDrawables[3].setBounds(left, top, left + mDrawableWidths[3], top + mDrawableHeights[3]);
            canvas.save();
            mDrawables[3].draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Each line counts as the rounded-up ascent-to-descent height, and extra spacing is added only
     * between lines. Example: 3 lines of height 20 with 4 extra give 20 * 3 + 2 * 4 = 68.
     */
    private float getTextHeight() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float lineHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        float lineSpace = (getLineCount() - 1) * getLineSpacingExtra();
        return lineHeight * getLineCount() + lineSpace;
    }

    /**
     * Shifts the canvas by half the space the side drawables add, so the text and icons are
     * centred as one group.
     */
    private void translateCanvas(Canvas canvas, int drawablePadding) {
        int dx = 0;
        int dy = 0;
        // With both left and right drawables, the padding cancels and only half the width
        // difference matters: widths 30 and 10 give dx = 10. With only a left drawable, width 20
        // and padding 8 give dx = (20 + 8) / 2 = 14. A right-only drawable shifts left by the same
        // rule, and integer division drops odd halves.
        if (mDrawables[0] != null && mDrawables[2] != null) {
            // 处理左右
            dx = (mDrawableWidths[0] - mDrawableWidths[2]) / 2;
        } else {
            if (mDrawables[0] != null) {
                dx = (mDrawableWidths[0] + drawablePadding) / 2;
            }
            if (mDrawables[2] != null) {
                dx = -(mDrawableWidths[2] + drawablePadding) / 2;
            }
        }
        // The vertical shift follows the same rule, using the top and bottom heights.
        if (mDrawables[1] != null && mDrawables[3] != null) {
            // 处理上下
            dy = (mDrawableHeights[1] - mDrawableHeights[3]) / 2;
        } else {
            if (mDrawables[1] != null) {
                dy = (mDrawableHeights[1] + drawablePadding) / 2;
            }
            if (mDrawables[3] != null) {
                dy = -(mDrawableHeights[3] + drawablePadding) / 2;
            }
        }
        canvas.translate(dx, dy);
    }

    /**
     * 获取圆角半径
     * 先判断是否拥有统一圆角半径值，
     * 后判断是否存在个别圆角半径值
     */
    private float[] getCornerRadius() {
        // topLeft, topRight, bottomRight, bottomLeft；四个角的x,y参数
        float[] radius = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        // A positive uniform radius wins. Otherwise each per-corner value fills both the x and y
        // entry of its corner, in the order top-left, top-right, bottom-right, bottom-left that
        // GradientDrawable.setCornerRadii expects.
        if (mAllCornerRadius > 0) {
            radius[0] = radius[1] = mAllCornerRadius;
            radius[2] = radius[3] = mAllCornerRadius;
            radius[4] = radius[5] = mAllCornerRadius;
            radius[6] = radius[7] = mAllCornerRadius;
        } else {
            radius[0] = radius[1] = mCornerRadius[0];
            radius[2] = radius[3] = mCornerRadius[1];
            radius[4] = radius[5] = mCornerRadius[2];
            radius[6] = radius[7] = mCornerRadius[3];
        }
        return radius;
    }

    /**
     * Bounds start at the origin because the TextView positions compound drawables itself; only
     * the width and height matter here.
     */
    private void compoundDrawable() {
        if (mDrawables[0] != null) {
            mDrawables[0].setBounds(0, 0, mDrawableWidths[0], mDrawableHeights[0]);
        }
        if (mDrawables[1] != null) {
            mDrawables[1].setBounds(0, 0, mDrawableWidths[1], mDrawableHeights[1]);
        }
        if (mDrawables[2] != null) {
            mDrawables[2].setBounds(0, 0, mDrawableWidths[2], mDrawableHeights[2]);
        }
        if (mDrawables[3] != null) {
            mDrawables[3].setBounds(0, 0, mDrawableWidths[3], mDrawableHeights[3]);
        }
        // Null slots are passed as null, which leaves that side without a compound drawable.
        setCompoundDrawables(mDrawables[0], mDrawables[1], mDrawables[2], mDrawables[3]);
    }

    /**
     * A drawableId of 0 clears the slot, and the stored width and height for that position are
     * kept for later use. Wrap-content mode re-attaches the compound drawables; manual mode only
     * posts a redraw.
     */
    public void setDrawable(int position, int drawableId) {
        Drawable drawable;
        if (drawableId == 0) {
            drawable = null;
        } else {
            drawable = ContextCompat.getDrawable(mContext, drawableId);
        }
        mDrawables[position] = drawable;
        if (isWrapContent) {
            compoundDrawable();
        } else {
            postInvalidate();
        }
    }

    /**
     * Width and height are given in dp and converted to whole pixels with dp2px before they are
     * stored.
     */
    public void setDrawable(int position, int drawableId, int drawableWidth, int drawableHeight) {
        Drawable drawable;
        if (drawableId == 0) {
            drawable = null;
        } else {
            drawable = ContextCompat.getDrawable(mContext, drawableId);
        }
        mDrawables[position] = drawable;
        mDrawableWidths[position] = dp2px(mContext, drawableWidth);
        mDrawableHeights[position] = dp2px(mContext, drawableHeight);
        if (isWrapContent) {
            compoundDrawable();
        } else {
            postInvalidate();
        }
    }

    /**
     * Takes the Drawable directly instead of a resource id; a null drawable clears the slot.
     */
    public void setDrawable(int position, Drawable drawable, int drawableWidth, int drawableHeight) {
        mDrawables[position] = drawable;
        mDrawableWidths[position] = dp2px(mContext, drawableWidth);
        mDrawableHeights[position] = dp2px(mContext, drawableHeight);
        if (isWrapContent) {
            compoundDrawable();
        } else {
            postInvalidate();
        }
    }

    /**
     * Each array must have at least four entries, or the call returns without changing anything.
     * The caller's arrays are stored as they are, so later edits to them change what this view
     * draws.
     */
    public void setDrawables(Drawable[] drawables, int[] drawableWidths, int[] drawablesHeights) {
        if (drawables == null || drawables.length < 4) {
            return;
        }
        if (drawableWidths == null || drawableWidths.length < 4) {
            return;
        }
        if (drawablesHeights == null || drawablesHeights.length < 4) {
            return;
        }
        mDrawables = drawables;
        mDrawableWidths = drawableWidths;
        mDrawableHeights = drawablesHeights;
        if (isWrapContent) {
            compoundDrawable();
        } else {
            postInvalidate();
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognised colour string, before
     * any field is changed.
     */
    public void setFillColor(String colorStr) {
        mFillColor = Color.parseColor(colorStr);
        setup();
    }

    /**
     * If the stroke string fails to parse, the fill colour has already been replaced, but setup
     * does not run.
     */
    public void setFillStrokeColor(String fillColorStr, String strokeColorStr) {
        mFillColor = Color.parseColor(fillColorStr);
        mStrokeColor = Color.parseColor(strokeColorStr);
        setup();
    }

    public void setFillStrokeColor(int fillColor, int strokeColor) {
        mFillColor = fillColor;
        mStrokeColor = strokeColor;
        setup();
    }

    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
        setup();
    }

    public void setStrokeColor(String colorStr) {
        mStrokeColor = Color.parseColor(colorStr);
        setup();
    }

    /**
     * Passing 0 removes the border, because setup treats a zero stroke colour as no stroke.
     */
    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        setup();
    }

    /**
     * Example: 2 dp at a density of 1.5 gives a 3 px stroke.
     */
    public void setStrokeWidth(int widthDp) {
        mStrokeWidth = dp2px(mContext, widthDp);
        setup();
    }

    /**
     * While positive, this overrides all per-corner radii; passing 0 hands control back to the
     * per-corner values.
     */
    public void setCornerRadius(int cornerRadius) {
        mAllCornerRadius = dp2px(mContext, cornerRadius);
        setup();
    }

    /**
     * The four values fill top-left, top-right, bottom-right and bottom-left in that order. They
     * are ignored while a positive uniform radius is set.
     */
    public void setCornerRadius(int leftCornerRadius, int topCornerRadius, int rightCornerRadius, int bottomCornerRadius) {
        mCornerRadius[0] = dp2px(mContext, leftCornerRadius);
        mCornerRadius[1] = dp2px(mContext, topCornerRadius);
        mCornerRadius[2] = dp2px(mContext, rightCornerRadius);
        mCornerRadius[3] = dp2px(mContext, bottomCornerRadius);
        setup();
    }

    /**
     * The float result is truncated toward zero. Example: 5 dp at density 1.5 is 7.5, returned as
     * 7.
     */
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
