/*
 * Gives typed access to the views of the layout_home_teen_mode layout. Either inflate overload
 * creates the tree and forwards it to bind, which checks for each required child by id in a fixed
 * order. When every child is present, bind passes them to the private constructor. The references
 * are final and set once. getRoot returns the same ConstraintLayout that cslTeenMode holds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.HomeTabView;

public final class LayoutHomeTeenModeBinding implements ViewBinding {
    /**
     * Reached through getRoot; bind casts rootView to ConstraintLayout, so any other root type
     * throws ClassCastException before any id is checked.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root view, because bind casts rootView instead of searching for a child.
     */
    @NonNull
    public final ConstraintLayout cslTeenMode;

    @NonNull
    public final Space guideTeenTab;

    @NonNull
    public final HomeTabView homeTeenTabHelp;

    @NonNull
    public final HomeTabView homeTeenTabMessage;

    @NonNull
    public final ImageView imgTeenBgTab;

    @NonNull
    public final LinearLayout lytTeenTab;

    @NonNull
    public final TextView stvBtn;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind after all eight child lookups succeed, so every field is non-null.
     */
    private LayoutHomeTeenModeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cslTeenMode, @NonNull Space guideTeenTab,
            @NonNull HomeTabView homeTeenTabHelp, @NonNull HomeTabView homeTeenTabMessage,
            @NonNull ImageView imgTeenBgTab, @NonNull LinearLayout lytTeenTab,
            @NonNull TextView stvBtn, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cslTeenMode = cslTeenMode;
        this.guideTeenTab = guideTeenTab;
        this.homeTeenTabHelp = homeTeenTabHelp;
        this.homeTeenTabMessage = homeTeenTabMessage;
        this.imgTeenBgTab = imgTeenBgTab;
        this.lytTeenTab = lytTeenTab;
        this.stvBtn = stvBtn;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeTeenModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here so inflate returns the new root; the manual addView then
        // attaches it, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_home_teen_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeTeenModeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this block skips the return and falls through to the throw, with id
        // still set to the lookup that returned null.
        missingId: {
            // Taken first and without setting id; the first lookup below always assigns id before
            // any break can happen.
            ConstraintLayout cslTeenMode = (ConstraintLayout) rootView;

            id = R.id.guide_teen_tab;
            Space guideTeenTab = ViewBindings.findChildViewById(rootView, id);
            if (guideTeenTab == null) {
                break missingId;
            }

            id = R.id.home_teen_tab_help;
            HomeTabView homeTeenTabHelp = ViewBindings.findChildViewById(rootView, id);
            if (homeTeenTabHelp == null) {
                break missingId;
            }

            id = R.id.home_teen_tab_message;
            HomeTabView homeTeenTabMessage = ViewBindings.findChildViewById(rootView, id);
            if (homeTeenTabMessage == null) {
                break missingId;
            }

            id = R.id.img_teen_bg_tab;
            ImageView imgTeenBgTab = ViewBindings.findChildViewById(rootView, id);
            if (imgTeenBgTab == null) {
                break missingId;
            }

            id = R.id.lyt_teen_tab;
            LinearLayout lytTeenTab = ViewBindings.findChildViewById(rootView, id);
            if (lytTeenTab == null) {
                break missingId;
            }

            id = R.id.stv_btn;
            TextView stvBtn = ViewBindings.findChildViewById(rootView, id);
            if (stvBtn == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutHomeTeenModeBinding((ConstraintLayout) rootView, cslTeenMode,
                    guideTeenTab, homeTeenTabHelp, homeTeenTabMessage, imgTeenBgTab, lytTeenTab,
                    stvBtn, tvTip, tvTitle);
        }
        // Example: if img_teen_bg_tab is absent but the three views checked before it exist, id is
        // R.id.img_teen_bg_tab and the exception message ends in id/img_teen_bg_tab.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
