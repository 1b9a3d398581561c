/*
 * Draws a one-pixel light grey divider for each child of a RecyclerView: getItemOffsets reserves
 * that pixel beside every item and onDraw paints into the gap, so the line never covers item
 * content.
 */
package com.landaria.echatsdk.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel grey line between the rows of a list: under each row for HORIZONTAL lines, beside
 * each column for VERTICAL ones.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Paint paint = new Paint();
    private final int size = 1;

    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // HORIZONTAL reserves one pixel below each item, and any other value reserves one
            // pixel to its right, including after the last item.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Example: a row whose bottom edge is at 120 gets a rectangle from y 120 to 121,
                // exactly the pixel reserved below it.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
