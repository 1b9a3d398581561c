/*
 * Switches a view to a hardware layer when an animation starts and back to no layer when it ends,
 * so the view is drawn from a cached layer while it animates. The view is held through a
 * SoftReference, and once that has been cleared both callbacks do nothing.
 */
package caltetra.com.coinparty.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.SoftReference;

/**简化动画监听的类，同时作为软引用持有，避免内存泄漏
 *
 */

public class HardWareAnimatorListener extends AnimatorListenerAdapter {
    private SoftReference<View> mReference;
    public HardWareAnimatorListener(View view){
        mReference = new SoftReference<View>(view);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (mReference.get() != null){
            mReference.get().setLayerType(View.LAYER_TYPE_NONE,null);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (mReference.get() != null){
            mReference.get().setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }
    }
}
