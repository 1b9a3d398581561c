/*
 * Inflates the item_card_list layout, or binds a copy that is already inflated, and gives typed
 * access to its root ConstraintLayout and sixteen required descendants. The descendants include
 * two Guideline helpers and a Space alongside the images, linear layouts and text views. Both
 * inflate overloads delegate to bind. Bind checks the sixteen ids in the order the fields are
 * declared and builds the holder through the private constructor only when all sixteen are found.
 * The fields are public and final: callers read and change the views through them, but never
 * replace the references.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class ItemCardListBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather
     * than a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines and the Space draw nothing, yet they are checked like every other child. Removing
     * one from the layout makes bind throw even though nothing visible changes.
     */
    @NonNull
    public final Guideline guideContentStart;

    @NonNull
    public final Space guideFold;

    @NonNull
    public final Guideline guideLimitEnd;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgFold;

    @NonNull
    public final ImageView imgStatus;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout lytGoUse;

    @NonNull
    public final LinearLayout lytUnfold;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtDetail;

    @NonNull
    public final TextView txtLimit;

    @NonNull
    public final TextView txtLimitUnit;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtTip0;

    @NonNull
    public final TextView txtTip1;

    private ItemCardListBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideContentStart, @NonNull Space guideFold,
            @NonNull Guideline guideLimitEnd, @NonNull ImageView imgBg, @NonNull ImageView imgFold,
            @NonNull ImageView imgStatus, @NonNull LinearLayout llHeader,
            @NonNull LinearLayout lytGoUse, @NonNull LinearLayout lytUnfold,
            @NonNull TextView txtDate, @NonNull TextView txtDetail, @NonNull TextView txtLimit,
            @NonNull TextView txtLimitUnit, @NonNull TextView txtName, @NonNull TextView txtTip0,
            @NonNull TextView txtTip1) {
        this.rootView = rootView;
        this.guideContentStart = guideContentStart;
        this.guideFold = guideFold;
        this.guideLimitEnd = guideLimitEnd;
        this.imgBg = imgBg;
        this.imgFold = imgFold;
        this.imgStatus = imgStatus;
        this.llHeader = llHeader;
        this.lytGoUse = lytGoUse;
        this.lytUnfold = lytUnfold;
        this.txtDate = txtDate;
        this.txtDetail = txtDetail;
        this.txtLimit = txtLimit;
        this.txtLimitUnit = txtLimitUnit;
        this.txtName = txtName;
        this.txtTip0 = txtTip0;
        this.txtTip1 = txtTip1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater apply the parent's layout
        // params to the root without attaching it. Attaching happens separately below.
        View root = inflater.inflate(R.layout.item_card_list, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Lookups run in the same order as the constructor parameters. When several ids are
            // missing, only the first one in this order is reported. Example: if txt_date (tenth
            // lookup) and txt_name (fourteenth) are both absent, the exception names txt_date, and
            // txt_name is never reached.
            id = R.id.guide_content_start;
            Guideline guideContentStart = ViewBindings.findChildViewById(rootView, id);
            if (guideContentStart == null) {
                break missingId;
            }

            id = R.id.guide_fold;
            // guide_fold is bound as a Space, not a Guideline. If the layout declares a different
            // view type under this id, the assignment throws a ClassCastException rather than
            // breaking out to the missing-view message.
            Space guideFold = ViewBindings.findChildViewById(rootView, id);
            if (guideFold == null) {
                break missingId;
            }

            id = R.id.guide_limit_end;
            Guideline guideLimitEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideLimitEnd == null) {
                break missingId;
            }

            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_fold;
            ImageView imgFold = ViewBindings.findChildViewById(rootView, id);
            if (imgFold == null) {
                break missingId;
            }

            id = R.id.img_status;
            ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgStatus == null) {
                break missingId;
            }

            id = R.id.ll_header;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.lyt_go_use;
            LinearLayout lytGoUse = ViewBindings.findChildViewById(rootView, id);
            if (lytGoUse == null) {
                break missingId;
            }

            id = R.id.lyt_unfold;
            LinearLayout lytUnfold = ViewBindings.findChildViewById(rootView, id);
            if (lytUnfold == null) {
                break missingId;
            }

            id = R.id.txt_date;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txt_detail;
            TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
            if (txtDetail == null) {
                break missingId;
            }

            id = R.id.txt_limit;
            TextView txtLimit = ViewBindings.findChildViewById(rootView, id);
            if (txtLimit == null) {
                break missingId;
            }

            id = R.id.txt_limit_unit;
            TextView txtLimitUnit = ViewBindings.findChildViewById(rootView, id);
            if (txtLimitUnit == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txt_tip_0;
            TextView txtTip0 = ViewBindings.findChildViewById(rootView, id);
            if (txtTip0 == null) {
                break missingId;
            }

            id = R.id.txt_tip_1;
            TextView txtTip1 = ViewBindings.findChildViewById(rootView, id);
            if (txtTip1 == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. Any other root type
            // throws a ClassCastException here, after all sixteen lookups have already succeeded.
            return new ItemCardListBinding((ConstraintLayout) rootView, guideContentStart,
                    guideFold, guideLimitEnd, imgBg, imgFold, imgStatus, llHeader, lytGoUse,
                    lytUnfold, txtDate, txtDetail, txtLimit, txtLimitUnit, txtName, txtTip0,
                    txtTip1);
        }
        // getResourceName turns the numeric id into the package:type/entry form, so the message
        // ends in text such as id/txt_date rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
