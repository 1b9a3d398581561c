/*
 * Overrides only removal. The item slides right by its own width while fading. Its translation and
 * alpha are then reset before dispatchRemoveFinished, so a recycled holder comes back looking
 * normal. Returning false tells RecyclerView this animation has already started and needs no
 * runPendingAnimations call.
 */
package caltetra.com.coinparty.common.widget.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Removed items fly out to the right while fading; the rest animate as DefaultItemAnimator's do.
 */
public class FlyOutAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        dispatchRemoveStarting(holder);
        view.animate().translationX(view.getWidth()).alpha(0f).setDuration(getRemoveDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is cleared first so it cannot fire again on a later
                        // animation of the same recycled view.
                        view.animate().setListener(null);
                        view.setTranslationX(0f);
                        view.setAlpha(1f);
                        dispatchRemoveFinished(holder);
                    }
                }).start();
        return false;
    }
}
