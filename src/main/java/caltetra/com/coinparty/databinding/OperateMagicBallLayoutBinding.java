/*
 * Gives typed access to the operate_magic_ball_layout layout, whose only bound child is a
 * Guideline. The inflate overloads inflate the tree and pass it to bind. bind looks up that
 * Guideline and builds the binding from it.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class OperateMagicBallLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required: bind throws NullPointerException naming guide_bottom if the layout has no view
     * with that id.
     */
    @NonNull
    public final Guideline guideBottom;

    private OperateMagicBallLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideBottom) {
        this.rootView = rootView;
        this.guideBottom = guideBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OperateMagicBallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperateMagicBallLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the new root is returned, then added by hand; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.operate_magic_ball_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperateMagicBallLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With a single lookup, id is always R.id.guide_bottom when the block breaks, so the
        // message ends in id/guide_bottom.
        missingId: {
            id = R.id.guide_bottom;
            Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
            if (guideBottom == null) {
                break missingId;
            }

            return new OperateMagicBallLayoutBinding((ConstraintLayout) rootView, guideBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
