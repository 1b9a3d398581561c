/*
 * Binds the views of the activity_recharge layout to typed final fields so callers reach them
 * without repeated lookups. An instance comes from one of the inflate overloads, which inflate the
 * layout and hand its root to bind, or from calling bind directly on a root that is already
 * inflated. bind looks up each of the twenty-one required children by ID in a fixed order and
 * builds the instance only when all of them are present. The first absent child aborts with a
 * NullPointerException naming that ID. The instance holds no other state, and its fields never
 * change after construction.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing the
 * concrete binding class.
 */
public final class ActivityRechargeBinding implements ViewBinding {
    /**
     * The layout's root stays private and is exposed only through getRoot with the narrower
     * LinearLayout type; bind casts the given root to this type before storing it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is assigned once in the constructor from a lookup that bind has
     * already checked for null, so users of the binding need no null checks.
     */
    @NonNull
    public final CommonAppTitle comTitle;

    @NonNull
    public final CardView cvChargeFirst;

    @NonNull
    public final CardView cvMonthCard;

    @NonNull
    public final CardView cvWeekCard;

    @NonNull
    public final FrameLayout flChargeItem1;

    @NonNull
    public final GifImageView imgCollectCoin;

    @NonNull
    public final LinearLayout llFirstCharge;

    @NonNull
    public final ConstraintLayout llWeekMonthCard;

    @NonNull
    public final LoadStatusLayout loadStatusLayout;

    @NonNull
    public final RecyclerView recyclerRecharge;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final CommonShapeTextView stvMonthAmount;

    @NonNull
    public final MoreLayerTextView stvMonthMoney;

    @NonNull
    public final CommonShapeTextView stvWeekAmount;

    @NonNull
    public final MoreLayerTextView stvWeekMoney;

    @NonNull
    public final TextView tvFirstAmount;

    @NonNull
    public final TextView tvFirstMoney;

    @NonNull
    public final TextView tvHighLevelDes;

    @NonNull
    public final TextView txtMontyCardLast;

    @NonNull
    public final TextView txtWeekCardLast;

    /**
     * The constructor is private so instances come only from bind, which guarantees every argument
     * was found; the parameters follow the same order as the lookups.
     */
    private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull CommonAppTitle comTitle,
            @NonNull CardView cvChargeFirst, @NonNull CardView cvMonthCard,
            @NonNull CardView cvWeekCard, @NonNull FrameLayout flChargeItem1,
            @NonNull GifImageView imgCollectCoin, @NonNull LinearLayout llFirstCharge,
            @NonNull ConstraintLayout llWeekMonthCard, @NonNull LoadStatusLayout loadStatusLayout,
            @NonNull RecyclerView recyclerRecharge, @NonNull NestedScrollView scrollView,
            @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull CommonShapeTextView stvMonthAmount, @NonNull MoreLayerTextView stvMonthMoney,
            @NonNull CommonShapeTextView stvWeekAmount, @NonNull MoreLayerTextView stvWeekMoney,
            @NonNull TextView tvFirstAmount, @NonNull TextView tvFirstMoney,
            @NonNull TextView tvHighLevelDes, @NonNull TextView txtMontyCardLast,
            @NonNull TextView txtWeekCardLast) {
        this.rootView = rootView;
        this.comTitle = comTitle;
        this.cvChargeFirst = cvChargeFirst;
        this.cvMonthCard = cvMonthCard;
        this.cvWeekCard = cvWeekCard;
        this.flChargeItem1 = flChargeItem1;
        this.imgCollectCoin = imgCollectCoin;
        this.llFirstCharge = llFirstCharge;
        this.llWeekMonthCard = llWeekMonthCard;
        this.loadStatusLayout = loadStatusLayout;
        this.recyclerRecharge = recyclerRecharge;
        this.scrollView = scrollView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.stvMonthAmount = stvMonthAmount;
        this.stvMonthMoney = stvMonthMoney;
        this.stvWeekAmount = stvWeekAmount;
        this.stvWeekMoney = stvWeekMoney;
        this.tvFirstAmount = tvFirstAmount;
        this.tvFirstMoney = tvFirstMoney;
        this.tvHighLevelDes = tvHighLevelDes;
        this.txtMontyCardLast = txtMontyCardLast;
        this.txtWeekCardLast = txtWeekCardLast;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root object that was passed to bind, not a new inflation.
        return rootView;
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached, and the inflater generates no container layout
        // parameters for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout
        // parameters for the parent's type without adding the view; attaching is done below, and
        // only when asked.
        View root = inflater.inflate(R.layout.activity_recharge, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs immediately on the fresh root, so a layout missing any required ID fails
        // here rather than later, on first use of a field.
        return bind(root);
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so the failure message can name the missing view.
        int id;
        // The labeled block acts as a single exit: each null lookup breaks out to the error path
        // after the block, and only a pass in which every lookup succeeds reaches the return
        // inside it.
        missingId: {
            id = R.id.com_title;
            // findChildViewById searches below rootView and returns a generic type, so a view of
            // the wrong class under this ID fails with ClassCastException at this assignment
            // instead of taking the null path.
            CommonAppTitle comTitle = ViewBindings.findChildViewById(rootView, id);
            if (comTitle == null) {
                break missingId;
            }

            // Lookups run in field order, so the first absent ID wins: if cv_charge_first and
            // cv_month_card were both missing, id would still hold R.id.cv_charge_first at this
            // break, and only that name would appear in the message.
            id = R.id.cv_charge_first;
            CardView cvChargeFirst = ViewBindings.findChildViewById(rootView, id);
            if (cvChargeFirst == null) {
                break missingId;
            }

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

            id = R.id.fl_charge_item1;
            FrameLayout flChargeItem1 = ViewBindings.findChildViewById(rootView, id);
            if (flChargeItem1 == null) {
                break missingId;
            }

            id = R.id.img_collect_coin;
            GifImageView imgCollectCoin = ViewBindings.findChildViewById(rootView, id);
            if (imgCollectCoin == null) {
                break missingId;
            }

            id = R.id.ll_first_charge;
            LinearLayout llFirstCharge = ViewBindings.findChildViewById(rootView, id);
            if (llFirstCharge == null) {
                break missingId;
            }

            id = R.id.ll_week_month_card;
            ConstraintLayout llWeekMonthCard = ViewBindings.findChildViewById(rootView, id);
            if (llWeekMonthCard == null) {
                break missingId;
            }

            // Custom widget types such as LoadStatusLayout are found the same way as framework
            // views; only the declared type of the local variable differs.
            id = R.id.load_status_layout;
            LoadStatusLayout loadStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadStatusLayout == null) {
                break missingId;
            }

            id = R.id.recycler_recharge;
            RecyclerView recyclerRecharge = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRecharge == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            // A library widget such as SmartRefreshLayout is also a required child, so a layout
            // variant that drops it cannot be bound.
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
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

            id = R.id.tv_first_amount;
            TextView tvFirstAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstAmount == null) {
                break missingId;
            }

            id = R.id.tv_first_money;
            TextView tvFirstMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstMoney == null) {
                break missingId;
            }

            id = R.id.tv_high_level_des;
            TextView tvHighLevelDes = ViewBindings.findChildViewById(rootView, id);
            if (tvHighLevelDes == null) {
                break missingId;
            }

            id = R.id.txt_monty_card_last;
            TextView txtMontyCardLast = ViewBindings.findChildViewById(rootView, id);
            if (txtMontyCardLast == null) {
                break missingId;
            }

            id = R.id.txt_week_card_last;
            // This is the last check; reaching the return below means all twenty-one lookups
            // returned non-null views.
            TextView txtWeekCardLast = ViewBindings.findChildViewById(rootView, id);
            if (txtWeekCardLast == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type raises
            // ClassCastException here, after all the lookups have already succeeded.
            return new ActivityRechargeBinding((LinearLayout) rootView, comTitle, cvChargeFirst,
                    cvMonthCard, cvWeekCard, flChargeItem1, imgCollectCoin, llFirstCharge,
                    llWeekMonthCard, loadStatusLayout, recyclerRecharge, scrollView,
                    smartRefreshLayout, stvMonthAmount, stvMonthMoney, stvWeekAmount, stvWeekMoney,
                    tvFirstAmount, tvFirstMoney, tvHighLevelDes, txtMontyCardLast, txtWeekCardLast);
        }
        // This point is reached only through a break, so id holds the ID that returned null, and
        // getResourceName turns it into the readable package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception propagates to the caller of bind or inflate, so a partially filled binding
        // is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
