/*
 * Inflates the item_devil_recharge_dlg layout, or binds an existing copy, and exposes its root
 * ConstraintLayout plus six required descendants as final fields. The descendants mix platform
 * widgets, a GifImageView from the pl.droidsonroids.gif library, and the project's
 * CommonShapeTextView. Both inflate overloads call bind. Bind resolves the six ids in declaration
 * order and feeds them to the private constructor, which is the only place the fields are
 * assigned. The first missing id aborts binding with a NullPointerException naming it.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

import pl.droidsonroids.gif.GifImageView;

public final class ItemDevilRechargeDlgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flItem;

    @NonNull
    public final ImageView ivChargeActivity;

    @NonNull
    public final GifImageView ivChargePic;

    @NonNull
    public final CommonShapeTextView stvCoinAmount;

    @NonNull
    public final TextView tvGiftAmount;

    @NonNull
    public final TextView tvMoney;

    private ItemDevilRechargeDlgBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flItem, @NonNull ImageView ivChargeActivity,
            @NonNull GifImageView ivChargePic, @NonNull CommonShapeTextView stvCoinAmount,
            @NonNull TextView tvGiftAmount, @NonNull TextView tvMoney) {
        this.rootView = rootView;
        this.flItem = flItem;
        this.ivChargeActivity = ivChargeActivity;
        this.ivChargePic = ivChargePic;
        this.stvCoinAmount = stvCoinAmount;
        this.tvGiftAmount = tvGiftAmount;
        this.tvMoney = tvMoney;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDevilRechargeDlgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDevilRechargeDlgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to build the root's layout params. The root is
        // attached, if at all, by the explicit addView below.
        View root = inflater.inflate(R.layout.item_devil_recharge_dlg, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or a
            // NullPointerException is thrown here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDevilRechargeDlgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Six lookups run in a fixed sequence. If fl_item (first) and tv_money (sixth) are
            // both missing, the message names fl_item and the search stops there.
            id = R.id.fl_item;
            FrameLayout flItem = ViewBindings.findChildViewById(rootView, id);
            if (flItem == null) {
                break missingId;
            }

            id = R.id.iv_charge_activity;
            ImageView ivChargeActivity = ViewBindings.findChildViewById(rootView, id);
            if (ivChargeActivity == null) {
                break missingId;
            }

            id = R.id.iv_charge_pic;
            // iv_charge_pic must be a GifImageView. A plain ImageView under this id passes the
            // null check inside the lookup but fails at this assignment with a ClassCastException,
            // not the missing-view message.
            GifImageView ivChargePic = ViewBindings.findChildViewById(rootView, id);
            if (ivChargePic == null) {
                break missingId;
            }

            id = R.id.stv_coin_amount;
            // Like iv_charge_pic, a view of another type under stv_coin_amount fails with a
            // ClassCastException rather than reaching the error below.
            CommonShapeTextView stvCoinAmount = ViewBindings.findChildViewById(rootView, id);
            if (stvCoinAmount == null) {
                break missingId;
            }

            id = R.id.tv_gift_amount;
            TextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftAmount == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            // Binding a root that is not a ConstraintLayout throws a ClassCastException at this
            // cast, after all six children have been found.
            return new ItemDevilRechargeDlgBinding((ConstraintLayout) rootView, flItem,
                    ivChargeActivity, ivChargePic, stvCoinAmount, tvGiftAmount, tvMoney);
        }
        // Converts the saved id into its package:id/entry resource name, so the error identifies
        // the view instead of reporting a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
