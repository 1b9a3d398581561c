/*
 * Gives typed access to the four child views of the layout_new_user_tip layout. The inflate
 * overloads create the tree and pass it to bind. bind finds each child by id and passes them to
 * the private constructor. getRoot returns the top LinearLayout.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class LayoutNewUserTipBinding implements ViewBinding {
    /**
     * bind casts rootView to LinearLayout, so a root of another type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBottomTip;

    @NonNull
    public final ImageView ivHand;

    @NonNull
    public final ImageView ivTopTip;

    /**
     * A separate child found by id, not the root, although both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout llHandDown;

    private LayoutNewUserTipBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivBottomTip, @NonNull ImageView ivHand, @NonNull ImageView ivTopTip,
            @NonNull LinearLayout llHandDown) {
        this.rootView = rootView;
        this.ivBottomTip = ivBottomTip;
        this.ivHand = ivHand;
        this.ivTopTip = ivTopTip;
        this.llHandDown = llHandDown;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNewUserTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewUserTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the new root is returned, then added by hand when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_new_user_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNewUserTipBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is assigned before each search, so a break leaves it naming the first child not
        // found.
        missingId: {
            id = R.id.iv_bottom_tip;
            ImageView ivBottomTip = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomTip == null) {
                break missingId;
            }

            id = R.id.iv_hand;
            ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
            if (ivHand == null) {
                break missingId;
            }

            id = R.id.iv_top_tip;
            ImageView ivTopTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTopTip == null) {
                break missingId;
            }

            id = R.id.ll_hand_down;
            LinearLayout llHandDown = ViewBindings.findChildViewById(rootView, id);
            if (llHandDown == null) {
                break missingId;
            }

            return new LayoutNewUserTipBinding((LinearLayout) rootView, ivBottomTip, ivHand,
                    ivTopTip, llHandDown);
        }
        // Example: with iv_hand absent, the block breaks at the second lookup and the message ends
        // in id/iv_hand.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
