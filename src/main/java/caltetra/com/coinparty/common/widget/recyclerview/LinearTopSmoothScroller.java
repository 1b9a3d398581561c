/*
 * Smooth-scrolls a RecyclerView so the target item lines up with the list's start edge, top or
 * left, rather than just coming into view.
 */
package caltetra.com.coinparty.common.widget.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearTopSmoothScroller extends LinearSmoothScroller {
    public LinearTopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
