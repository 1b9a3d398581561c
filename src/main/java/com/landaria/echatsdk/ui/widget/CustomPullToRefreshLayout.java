package com.landaria.echatsdk.ui.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The refresh layout of the map's list. A vertical drag first moves the panel above the list
 * (MoveCallback.moveNow): a drag up shrinks it, a drag down grows it back once the list is at its
 * top; any other drag goes to the list.
 */
public class CustomPullToRefreshLayout extends SwipeRefreshLayout {

    public interface MoveCallback {
        /** True while the panel is shrunk. */
        boolean isUp();

        /** True when the panel may grow: the list is at its first row. */
        boolean isDown();

        boolean isAnimationMoving();

        void moveNow(boolean up);
    }

    private final int touchSlop;
    private MoveCallback callback;
    private float downY;

    public CustomPullToRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(MoveCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (callback != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !callback.isAnimationMoving()) {
                float dy = ev.getY() - downY;
                if (dy < -touchSlop && !callback.isUp()) {
                    callback.moveNow(true);
                    return true;
                }
                if (dy > touchSlop && callback.isUp() && !callback.isDown()) {
                    callback.moveNow(false);
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
