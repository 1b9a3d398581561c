/*
 * Gives typed access to the views of the layout_devil_recharge_card_view layout. Either inflate
 * overload builds the view tree and passes it to bind. bind can also be called directly on a tree
 * inflated elsewhere. It looks up each required child by id and hands them all to the private
 * constructor, which stores them in final fields. The binding holds no other state. getRoot
 * returns the top ConstraintLayout, which llWeekMonthCard also points at.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class LayoutDevilRechargeCardViewBinding implements ViewBinding {
    /**
     * Top of the tree, exposed only through getRoot; bind casts the root to ConstraintLayout, so a
     * layout whose root is any other type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvMonthCard;

    @NonNull
    public final CardView cvWeekCard;

    @NonNull
    public final FrameLayout flItem;

    /**
     * Same object as the root view: bind takes it by casting rootView rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout llWeekMonthCard;

    @NonNull
    public final CommonShapeTextView stvCoinAmount;

    @NonNull
    public final CommonShapeTextView stvMonthAmount;

    @NonNull
    public final MoreLayerTextView stvMonthMoney;

    @NonNull
    public final CommonShapeTextView stvWeekAmount;

    @NonNull
    public final MoreLayerTextView stvWeekMoney;

    @NonNull
    public final TextView txtMontyCardLast;

    @NonNull
    public final TextView txtWeekCardLast;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so no field is ever
     * null once the binding exists.
     */
    private LayoutDevilRechargeCardViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvMonthCard, @NonNull CardView cvWeekCard,
            @NonNull FrameLayout flItem, @NonNull ConstraintLayout llWeekMonthCard,
            @NonNull CommonShapeTextView stvCoinAmount,
            @NonNull CommonShapeTextView stvMonthAmount,
            @NonNull MoreLayerTextView stvMonthMoney,
            @NonNull CommonShapeTextView stvWeekAmount,
            @NonNull MoreLayerTextView stvWeekMoney, @NonNull TextView txtMontyCardLast,
            @NonNull TextView txtWeekCardLast) {
        this.rootView = rootView;
        this.cvMonthCard = cvMonthCard;
        this.cvWeekCard = cvWeekCard;
        this.flItem = flItem;
        this.llWeekMonthCard = llWeekMonthCard;
        this.stvCoinAmount = stvCoinAmount;
        this.stvMonthAmount = stvMonthAmount;
        this.stvMonthMoney = stvMonthMoney;
        this.stvWeekAmount = stvWeekAmount;
        this.stvWeekMoney = stvWeekMoney;
        this.txtMontyCardLast = txtMontyCardLast;
        this.txtWeekCardLast = txtWeekCardLast;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDevilRechargeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the new root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDevilRechargeCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view below makes inflate return the new root
        // instead of the parent, while a non-null parent still supplies layout params; when
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_devil_recharge_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDevilRechargeCardViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id before searching, so a break out of this block leaves id holding
        // the first view that was not found; the ids after it are never checked.
        missingId: {
            id = R.id.cv_month_card;
            CardView cvMonthCard = ViewBindings.findChildViewById(rootView, id);
            if (cvMonthCard == null) {
                break missingId;
            }

            id = R.id.cv_week_card;
            CardView cvWeekCard = ViewBindings.findChildViewById(rootView, id);
            if (cvWeekCard == null) {
                break missingId;
            }

            id = R.id.fl_item;
            FrameLayout flItem = ViewBindings.findChildViewById(rootView, id);
            if (flItem == null) {
                break missingId;
            }

            // The root itself carries this id, so it needs no lookup and can never be the view
            // reported as missing.
            ConstraintLayout llWeekMonthCard = (ConstraintLayout) rootView;

            id = R.id.stv_coin_amount;
            CommonShapeTextView stvCoinAmount = ViewBindings.findChildViewById(rootView, id);
            if (stvCoinAmount == null) {
                break missingId;
            }

            id = R.id.stv_month_amount;
            CommonShapeTextView stvMonthAmount = ViewBindings.findChildViewById(rootView, id);
            if (stvMonthAmount == null) {
                break missingId;
            }

            id = R.id.stv_month_money;
            MoreLayerTextView stvMonthMoney = ViewBindings.findChildViewById(rootView, id);
            if (stvMonthMoney == null) {
                break missingId;
            }

            id = R.id.stv_week_amount;
            CommonShapeTextView stvWeekAmount = ViewBindings.findChildViewById(rootView, id);
            if (stvWeekAmount == null) {
                break missingId;
            }

            id = R.id.stv_week_money;
            MoreLayerTextView stvWeekMoney = ViewBindings.findChildViewById(rootView, id);
            if (stvWeekMoney == null) {
                break missingId;
            }

            id = R.id.txt_monty_card_last;
            TextView txtMontyCardLast = ViewBindings.findChildViewById(rootView, id);
            if (txtMontyCardLast == null) {
                break missingId;
            }

            id = R.id.txt_week_card_last;
            TextView txtWeekCardLast = ViewBindings.findChildViewById(rootView, id);
            if (txtWeekCardLast == null) {
                break missingId;
            }

            return new LayoutDevilRechargeCardViewBinding((ConstraintLayout) rootView, cvMonthCard,
                    cvWeekCard, flItem, llWeekMonthCard, stvCoinAmount, stvMonthAmount,
                    stvMonthMoney, stvWeekAmount, stvWeekMoney, txtMontyCardLast, txtWeekCardLast);
        }
        // getResourceName turns the int id into its package:type/entry name; for example, if only
        // cv_week_card is absent, the block breaks at the second step with id = R.id.cv_week_card
        // and the message ends in id/cv_week_card.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
