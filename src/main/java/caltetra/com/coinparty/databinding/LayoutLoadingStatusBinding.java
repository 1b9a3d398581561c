/*
 * Gives typed access to the views of the layout_loading_status layout. The inflate overloads build
 * the tree and pass it to bind, which resolves each required child by id. bind then passes them to
 * the private constructor. A missing child stops bind with a NullPointerException naming that id.
 * getRoot and viewContainer refer to the same ConstraintLayout.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class LayoutLoadingStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtEmptyTip;

    /**
     * Not looked up: bind casts rootView to get it, so it is the root itself and can never be
     * reported missing.
     */
    @NonNull
    public final ConstraintLayout viewContainer;

    @NonNull
    public final LinearLayout viewEmpty;

    @NonNull
    public final LinearLayout viewLoading;

    @NonNull
    public final TextView viewLoadingTxt;

    private LayoutLoadingStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView txtEmptyTip, @NonNull ConstraintLayout viewContainer,
            @NonNull LinearLayout viewEmpty, @NonNull LinearLayout viewLoading,
            @NonNull TextView viewLoadingTxt) {
        this.rootView = rootView;
        this.txtEmptyTip = txtEmptyTip;
        this.viewContainer = viewContainer;
        this.viewEmpty = viewEmpty;
        this.viewLoading = viewLoading;
        this.viewLoadingTxt = viewLoadingTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoadingStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so the return value is the new root, then attaches it by hand;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_loading_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoadingStatusBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order and each sets id first, so the exception below names only the
        // first view missing.
        missingId: {
            id = R.id.txt_empty_tip;
            TextView txtEmptyTip = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyTip == null) {
                break missingId;
            }

            // The cast also means rootView must be a ConstraintLayout, or bind throws
            // ClassCastException rather than the missing-id error.
            ConstraintLayout viewContainer = (ConstraintLayout) rootView;

            id = R.id.view_empty;
            LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }

            id = R.id.view_loading;
            LinearLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            id = R.id.view_loading_txt;
            TextView viewLoadingTxt = ViewBindings.findChildViewById(rootView, id);
            if (viewLoadingTxt == null) {
                break missingId;
            }

            return new LayoutLoadingStatusBinding((ConstraintLayout) rootView, txtEmptyTip,
                    viewContainer, viewEmpty, viewLoading, viewLoadingTxt);
        }
        // Example: if view_loading is absent, id is R.id.view_loading when the block breaks, and
        // the message ends in id/view_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
