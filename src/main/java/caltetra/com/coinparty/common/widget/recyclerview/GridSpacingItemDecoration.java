/*
 * Sets offsets for each RecyclerView grid cell so columns stay equal in width with even gaps, plus
 * outer margins when includeEdge is set. The offsets depend on the cell's column (position modulo
 * spanCount) and on whether it sits in the first row. When setHasHead is on, position 0 gets no
 * offsets.
 */
package caltetra.com.coinparty.common.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int space;
    private int spaceBottom;
    private boolean includeEdge;

    private boolean mHasHead;

    public void setHasHead(boolean hasHead) {
        mHasHead = hasHead;
    }

    public GridSpacingItemDecoration(int spanCount, int space, boolean includeEdge) {
        this(spanCount, space, space, includeEdge);
    }

    public GridSpacingItemDecoration(int spanCount, int space, int spaceBottom, boolean includeEdge) {
        this.spanCount = spanCount;
        this.space = space;
        this.spaceBottom = spaceBottom;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        int h = mHasHead ? 1 : 0;
        if (h == 1 && position == 0) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
            return;
        }

        if (includeEdge) {
            // Each gap is split between the two neighbours. With spanCount 3 and space 30, the
            // columns get left/right offsets of 30/10, 20/20 and 10/30, so every gap and both
            // edges measure 30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            // h shifts the first-row check so the row after the head gets the top edge space.
            if (position - h < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // The same split with no outer edges gives 0/20, 10/10 and 20/0, which is still 30
            // between columns.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // Every row after the first gets spaceBottom above it, so spaceBottom sets the
            // vertical gap between rows.
            if (position - h >= spanCount) {
                outRect.top = spaceBottom;
            }
        }
    }
}
