/*
 * Scrolls a RecyclerView so that a given adapter position ends up at the top, and turns off change
 * animations.
 */
package caltetra.com.coinparty.common.utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewUtils {

    /**
     * Target and pending flag for the second scroll step; they live on the instance, so one
     * instance should drive one scroll at a time.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    /**
     * 滑动到指定位置
     */
    public void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                // The child index equals the offset from the first visible child, and scrolling by
                // that child's top brings it to the top edge.
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
            // A smooth scroll to a position below the screen stops once the item is just visible
            // at the bottom, so a second pass is queued for when scrolling goes idle; by then the
            // item is on screen and the smoothScrollBy branch lifts it to the top.
            mToPosition = position;
            mShouldScroll = true;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Removed first, so the listener handles a single idle state for each
                        // queued scroll.
                        recyclerView.removeOnScrollListener(this);
                        if (mShouldScroll) {
                            mShouldScroll = false;
                            smoothMoveToPosition(recyclerView, mToPosition);
                        }
                    }
                }
            });
        }
    }

    public static void addOnScrollPauseGlideLoadListener(RecyclerView mRecyclerView) {
    }

    /**
     * Stops the default animator from cross-fading updated items; an animator, if set, must be a
     * SimpleItemAnimator or the cast throws.
     */
    public static void setNoSupportsChangeAnimations(RecyclerView recyclerView){
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
    }
}
