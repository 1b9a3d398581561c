/*
 * Gives typed access to the views of the layout_recharge_card_view layout. The inflate overloads
 * build the tree and hand it to bind. bind can also be called on a tree inflated elsewhere. It
 * resolves each required child by id in a fixed order. When all are found, it passes them to the
 * private constructor, which stores them in final fields. getRoot returns the top
 * ConstraintLayout, the same object as llWeekMonthCard.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutRechargeCardViewBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind's cast to ConstraintLayout means a layout with another root
     * type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvMonthCard;

    @NonNull
    public final CardView cvWeekCard;

    /**
     * Not searched for: bind casts rootView, so this is the root and cannot be the missing view.
     */
    @NonNull
    public final ConstraintLayout llWeekMonthCard;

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
     * Only bind calls this, once every lookup has returned a view, so all fields are non-null.
     */
    private LayoutRechargeCardViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvMonthCard, @NonNull CardView cvWeekCard,
            @NonNull ConstraintLayout llWeekMonthCard, @NonNull CommonShapeTextView stvMonthAmount,
            @NonNull MoreLayerTextView stvMonthMoney, @NonNull CommonShapeTextView stvWeekAmount,
            @NonNull MoreLayerTextView stvWeekMoney, @NonNull TextView txtMontyCardLast,
            @NonNull TextView txtWeekCardLast) {
        this.rootView = rootView;
        this.cvMonthCard = cvMonthCard;
        this.cvWeekCard = cvWeekCard;
        this.llWeekMonthCard = llWeekMonthCard;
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
    public static LayoutRechargeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRechargeCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so inflate returns the new root rather than parent; addView then
        // attaches it, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_recharge_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRechargeCardViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step sets id before its lookup, so breaking out leaves id naming the first view not
        // found; the ids after it are not checked.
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

            // Sits between lookups but does not change id, so it cannot affect which id is
            // reported.
            ConstraintLayout llWeekMonthCard = (ConstraintLayout) rootView;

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

            return new LayoutRechargeCardViewBinding((ConstraintLayout) rootView, cvMonthCard,
                    cvWeekCard, llWeekMonthCard, stvMonthAmount, stvMonthMoney, stvWeekAmount,
                    stvWeekMoney, txtMontyCardLast, txtWeekCardLast);
        }
        // Example: if stv_month_money is missing but the views checked before it exist, id is
        // R.id.stv_month_money and the message ends in id/stv_month_money.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
