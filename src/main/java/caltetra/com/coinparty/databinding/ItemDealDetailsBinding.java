/*
 * Inflates the item_deal_details layout, or binds an existing copy, and exposes its root
 * ConstraintLayout and three required text views as final fields. The inflate overloads both end
 * in bind. Bind checks txt_content, txt_date and txt_deal in that order and constructs the holder
 * only when all three resolve. The first absent id is turned into its resource name and thrown in
 * a NullPointerException, so callers never see a partly filled holder.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class ItemDealDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtDeal;

    private ItemDealDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView txtContent, @NonNull TextView txtDate, @NonNull TextView txtDeal) {
        this.rootView = rootView;
        this.txtContent = txtContent;
        this.txtDate = txtDate;
        this.txtDeal = txtDeal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDealDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDealDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. Attaching is deferred to the branch below,
        // which throws a NullPointerException if asked to attach to a null parent.
        View root = inflater.inflate(R.layout.item_deal_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDealDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Order matters only for the error. If txt_content and txt_deal are both missing, the
            // message names txt_content and the other two are never checked.
            id = R.id.txt_content;
            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.txt_date;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txt_deal;
            TextView txtDeal = ViewBindings.findChildViewById(rootView, id);
            if (txtDeal == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. Any other root type fails with a
            // ClassCastException.
            return new ItemDealDetailsBinding((ConstraintLayout) rootView, txtContent, txtDate,
                    txtDeal);
        }
        // Produces a name in the package:id/entry form, so a missing txt_deal is reported by name
        // rather than as its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
