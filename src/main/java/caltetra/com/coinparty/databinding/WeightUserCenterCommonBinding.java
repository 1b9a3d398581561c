/*
 * Holds a ConstraintLayout-rooted layout with two background views, three images and two text
 * views, exposing each as a public final field. bind looks up the seven children in a fixed order
 * and builds the instance only if every one is present, while the inflate overloads just create
 * the view tree and delegate to bind. getRoot returns the same root that bind received, and that
 * is the view callers place in their hierarchy.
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
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class WeightUserCenterCommonBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as MoreLayerTextView, so the element with id bg_base must be that class or a subclass;
     * otherwise the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final MoreLayerTextView bgBase;
    /**
     * Held only as a plain View, so callers get no type-specific methods on it.
     */
    @NonNull
    public final View bgBaseNormal;
    @NonNull
    public final ImageView imgBaseGo;
    @NonNull
    public final ImageView imgHeader;
    @NonNull
    public final TextView txtBaseEnd;
    @NonNull
    public final TextView txtBaseStart;
    @NonNull
    public final ImageView viewUnread;

    private WeightUserCenterCommonBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull MoreLayerTextView bgBase, @NonNull View bgBaseNormal, @NonNull ImageView imgBaseGo,
                                          @NonNull ImageView imgHeader, @NonNull TextView txtBaseEnd, @NonNull TextView txtBaseStart,
                                          @NonNull ImageView viewUnread) {
        this.rootView = rootView;
        this.bgBase = bgBase;
        this.bgBaseNormal = bgBaseNormal;
        this.imgBaseGo = imgBaseGo;
        this.imgHeader = imgHeader;
        this.txtBaseEnd = txtBaseEnd;
        this.txtBaseStart = txtBaseStart;
        this.viewUnread = viewUnread;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no container to build the root's layout params
     * from.
     */
    @NonNull
    public static WeightUserCenterCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is applied with addView after inflation, not by the inflater itself. A true
     * flag with a null parent throws NullPointerException.
     */
    @NonNull
    public static WeightUserCenterCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.weight_user_center_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every one of the seven lookups must succeed. The first null ends the search, so later ids
     * are never checked, and the final cast assumes the root is a ConstraintLayout.
     */
    @NonNull
    public static WeightUserCenterCommonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bg_base;
            MoreLayerTextView bgBase = ViewBindings.findChildViewById(rootView, id);
            if (bgBase == null) {
                break missingId;
            }

            id = R.id.bg_base_normal;
            View bgBaseNormal = ViewBindings.findChildViewById(rootView, id);
            if (bgBaseNormal == null) {
                break missingId;
            }

            id = R.id.img_base_go;
            ImageView imgBaseGo = ViewBindings.findChildViewById(rootView, id);
            if (imgBaseGo == null) {
                break missingId;
            }

            id = R.id.img_header;
            ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgHeader == null) {
                break missingId;
            }

            id = R.id.txt_base_end;
            TextView txtBaseEnd = ViewBindings.findChildViewById(rootView, id);
            if (txtBaseEnd == null) {
                break missingId;
            }

            id = R.id.txt_base_start;
            TextView txtBaseStart = ViewBindings.findChildViewById(rootView, id);
            if (txtBaseStart == null) {
                break missingId;
            }

            id = R.id.view_unread;
            ImageView viewUnread = ViewBindings.findChildViewById(rootView, id);
            if (viewUnread == null) {
                break missingId;
            }

            return new WeightUserCenterCommonBinding((ConstraintLayout) rootView, bgBase, bgBaseNormal,
                    imgBaseGo, imgHeader, txtBaseEnd, txtBaseStart, viewUnread);
        }
        // With bg_base and bg_base_normal present but img_base_go absent, the block exits after
        // the third lookup with id equal to R.id.img_base_go, and that resource name is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
