/*
 * Draws a row of dot indicators over a RecyclerView, one dot per adapter item, and paints the dot
 * for the first visible item in the selected color on top. onDrawOver works out the row's size and
 * position from the parent view and the shared radius, padding and margin fields. It paints every
 * dot grey through drawInactiveIndicators, then asks the LinearLayoutManager for the first visible
 * position and hands it to drawHighlights. setGravity and setIndicatorItemPadding only change
 * fields that the next draw reads.
 */
package caltetra.com.coinparty.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltetra.com.coinparty.common.utils.DensityUtils;

public class IndicatorItemRectDecoration extends RecyclerView.ItemDecoration {
    private final Interpolator mInterpolator = new DecelerateInterpolator();
    /**
     * CENTER centers the row horizontally; any other value puts the row's left edge at
     * mMarginStart.
     */
    private int mGravity = Gravity.CENTER;
    private int mIndicatorItemPadding;
    private int mMarginStart;
    private int mMarginBottom;
    private Paint mPaint;
    private int mColorNormal;
    private int mColorSelected;
    /**
     * Dot radius in pixels, converted from the dp value given to the constructor; each dot is 2 *
     * mRadius wide.
     */
    private int mRadius;
    private float indicatorTotalWidth;

    public IndicatorItemRectDecoration(Context context, @ColorRes int normalColor, @ColorRes int selectedColor, float radius) {
        mColorNormal = ContextCompat.getColor(context, normalColor);
        mColorSelected = ContextCompat.getColor(context, selectedColor);
        mRadius = DensityUtils.dp2px(context, radius);
        init(context);
    }

    private void init(Context context) {
        // The default gap between dots passes the pixel radius as the dp input;
        // setIndicatorItemPadding replaces it.
        mIndicatorItemPadding = DensityUtils.dp2px(context, mRadius);
        // The default bottom margin is four radii; setGravity replaces it.
        mMarginBottom = mRadius * 4;
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    public void setIndicatorItemPadding(int indicatorItemPadding) {
        this.mIndicatorItemPadding = indicatorItemPadding;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // With no adapter there is no item count to size the row from, so nothing is drawn.
        if (parent.getAdapter() == null) return;
        int itemCount = parent.getAdapter().getItemCount();
        // The width is one diameter per dot plus one gap between each pair of neighbours. For
        // example, radius 4, padding 8 and 5 items give 2*4*5 + 4*8 = 72 px. Math.max keeps the
        // gap count at zero when there are no items.
        indicatorTotalWidth = 2 * mRadius * itemCount + Math.max(0, itemCount - 1) * mIndicatorItemPadding;
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2f;
        // This is the top of the dot row; the draw helpers add mRadius again to reach each
        // circle's centre.
        float indicatorPosY = parent.getHeight() - mMarginBottom - mRadius;
        indicatorStartX = mGravity == Gravity.CENTER ? indicatorStartX : mMarginStart;
        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);
        // The cast requires a LinearLayoutManager or a subclass; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // NO_POSITION means nothing is laid out, so only the grey dots are drawn.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View firstVisibleItem = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
        int itemWidth = firstVisibleItem.getWidth();
        int itemLeft = firstVisibleItem.getLeft();
        float highlightOffset = 0f;
        // The highlight index is the first visible position modulo the item count, drawn with
        // offset 0, so the selected dot sits exactly over a grey dot.
        drawHighlights(c, indicatorStartX, indicatorPosY, firstVisibleItemPosition % itemCount, itemCount, highlightOffset);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }


    // 绘制灰色的为高亮状态的背景点
    private void drawInactiveIndicators(Canvas canvas, float indicatorStartX, float indicatorPosY, int itemCount) {
        mPaint.setColor(mColorNormal);
        // The step between the left edges of neighbouring dots is one diameter plus one gap.
        float itemWidth = 2 * mRadius + mIndicatorItemPadding;
        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            // Each circle is centred one radius right of, and one radius below, the top-left
            // corner of its slot.
            canvas.drawCircle(start + mRadius, indicatorPosY + mRadius, mRadius, mPaint);
            start += itemWidth;
        }
    }

    // 绘制选中状态的高亮点
    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, int itemCount, float mOffset) {
        mPaint.setColor(mColorSelected);
        float itemWidth = 2 * mRadius + mIndicatorItemPadding;
        // This is the left edge of the selected slot. For example, position 2 with a 16 px step
        // and a start x of 10 gives 42.
        float highLightStart = indicatorStartX + highlightPosition * itemWidth;
        float len;
        // For the last dot, offsets below 0.5 move the highlight right at twice the normal rate.
        // Offsets of 0.5 or more place it one step left of the first slot and slide it back to
        // that slot by offset 1, so the highlight wraps from the end of the row to the start.
        if (highlightPosition == itemCount - 1) {
            if (mOffset < 0.5) {
                len = highLightStart + 2 * itemWidth * mOffset;
            } else {
                len = indicatorStartX - 2 * itemWidth * (1 - mOffset);
            }
        } else {
            // For any other dot, the highlight moves toward the next slot in proportion to the
            // offset; an offset of 1 lands exactly on the next dot.
            len = highLightStart + itemWidth * mOffset;
        }

        c.drawCircle(len + mRadius, indicatorPosY + mRadius, mRadius, mPaint);
    }


    /**
     * A gravity other than CENTER uses marginStart as the row's left x, and marginBottom replaces
     * the default of four radii.
     */
    public void setGravity(int mGravity, int mMarginStart, int mMarginBottom) {
        this.mGravity = mGravity;
        this.mMarginStart = mMarginStart;
        this.mMarginBottom = mMarginBottom;
    }
}
