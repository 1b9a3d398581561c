/*
 * Inflates the item_danmu_list layout, or binds an existing copy, and exposes its root
 * RelativeLayout together with a text view and a second required child. Both inflate overloads
 * funnel into bind. Bind finds tv_content and then view_admin_click and passes them to the private
 * constructor. The first missing id ends binding with a NullPointerException that carries that
 * id's resource name.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class ItemDanmuListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final View viewAdminClick;

    private ItemDanmuListBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvContent,
            @NonNull View viewAdminClick) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.viewAdminClick = viewAdminClick;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDanmuListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDanmuListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself. The parent only shapes its layout
        // params, and the branch below decides whether to call addView.
        View root = inflater.inflate(R.layout.item_danmu_list, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDanmuListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.view_admin_click;
            // Typed as a plain View, so any widget under this id satisfies the lookup. Only its
            // absence makes binding fail.
            View viewAdminClick = ViewBindings.findChildViewById(rootView, id);
            if (viewAdminClick == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout, or this cast throws a ClassCastException.
            return new ItemDanmuListBinding((RelativeLayout) rootView, tvContent, viewAdminClick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
