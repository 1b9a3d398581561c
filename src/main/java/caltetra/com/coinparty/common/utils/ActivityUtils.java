package caltetra.com.coinparty.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ActivityUtils {

    /**
     * True while the activity can still show things: not null, not finishing, not destroyed.
     */
    public static boolean checkNoFinish(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The activity the view's context wraps, or null.
     */
    public static Activity getActivityFromView(View view) {
        if (view == null) return null;
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Removes a view whose animation just ended from its own parent. The removal is posted, as a
     * view may not be removed while its parent is drawing it.
     */
    public static void safeRemoveViewInAnim(final View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            safeRemoveViewInAnim(view, (ViewGroup) parent);
        }
    }

    public static void safeRemoveViewInAnim(final View view, final ViewGroup parent) {
        if (view == null || parent == null) return;
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() == parent) {
                    view.clearAnimation();
                    parent.removeView(view);
                }
            }
        });
    }
}
