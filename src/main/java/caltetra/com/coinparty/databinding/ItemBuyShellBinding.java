/*
 * Inflates the item_buy_shell layout, or wraps a copy that is already inflated, and exposes its
 * root ConstraintLayout and three required child views as final fields. Both inflate overloads end
 * in bind. Bind looks each child up by id in a fixed order and passes them to the private
 * constructor, so bind is the only way an instance is created. If any child is absent, binding
 * stops with a NullPointerException that names that id, so a returned holder never has a null
 * field.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class ItemBuyShellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFire;

    @NonNull
    public final TextView tvCoinCount;

    @NonNull
    public final CommonShapeTextView tvFireCount;

    private ItemBuyShellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFire,
            @NonNull TextView tvCoinCount, @NonNull CommonShapeTextView tvFireCount) {
        this.rootView = rootView;
        this.ivFire = ivFire;
        this.tvCoinCount = tvCoinCount;
        this.tvFireCount = tvFireCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBuyShellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBuyShellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always left to the step below, so both choices share one path.
        View root = inflater.inflate(R.layout.item_buy_shell, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws a
            // NullPointerException. The one-argument inflate avoids that by always passing false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBuyShellBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.iv_fire;
            ImageView ivFire = ViewBindings.findChildViewById(rootView, id);
            if (ivFire == null) {
                break missingId;
            }

            id = R.id.tv_coin_count;
            TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinCount == null) {
                break missingId;
            }

            id = R.id.tv_fire_count;
            // tv_fire_count must be a CommonShapeTextView. A view of another type under this id
            // fails at this assignment with a ClassCastException instead of taking the
            // missing-view path.
            CommonShapeTextView tvFireCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFireCount == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. Binding a root view of any
            // other type throws a ClassCastException here.
            return new ItemBuyShellBinding((ConstraintLayout) rootView, ivFire, tvCoinCount,
                    tvFireCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
