package caltetra.com.coinparty.common.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Looping view animations. The running animator is kept per view, so cancelAnim stops it and a
 * new start first ends the old one.
 */
public class AnimUtils {

    private static final Map<View, Animator> sAnimators = new WeakHashMap<>();

    /**
     * Grows to 1.1x and back every 1.2 s, forever.
     */
    public static void startBreathAnim(View view) {
        if (view == null) return;
        PropertyValuesHolder x = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f);
        PropertyValuesHolder y = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, x, y);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        startAnim(view, animator);
    }

    public static void startAnim(View view, Animator animator) {
        if (view == null || animator == null) return;
        cancelAnim(view);
        sAnimators.put(view, animator);
        animator.start();
    }

    /**
     * Stops the view's animator, if any, and puts the view back to its normal scale.
     */
    public static void cancelAnim(View view) {
        if (view == null) return;
        Animator animator = sAnimators.remove(view);
        if (animator != null) {
            animator.cancel();
        }
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
