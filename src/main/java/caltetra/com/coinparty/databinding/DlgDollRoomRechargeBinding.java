/*
 * Binds the recharge and exchange dialog layout, whose root is a ConstraintLayout, to twelve typed
 * child references. These include an amount EditText, a RecyclerView, two LinearLayouts, a
 * FrameLayout and several text views. inflate turns the layout resource into a view tree and hands
 * it to bind. bind resolves every child in a fixed order and builds the binding only when all of
 * them are found. The fields are final and set once in the private constructor, so each one keeps
 * pointing at the same view for the life of the binding.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class DlgDollRoomRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etExchangeAmount;

  @NonNull
  public final TextView initFocuseView;

  @NonNull
  public final LinearLayout llChargeView;

  @NonNull
  public final LinearLayout llExchange;

  @NonNull
  public final FrameLayout nsvCharge;

  @NonNull
  public final RecyclerView recyclerviewCharge;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvHighLevelDes;

  @NonNull
  public final TextView tvIntegralExchange;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSureExchange;

  @NonNull
  public final TextView txtExchangeRate;

  /**
   * Takes the views in the same order that bind finds them; only bind calls this, after every
   * lookup has returned non-null.
   */
  private DlgDollRoomRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etExchangeAmount, @NonNull TextView initFocuseView,
      @NonNull LinearLayout llChargeView, @NonNull LinearLayout llExchange,
      @NonNull FrameLayout nsvCharge, @NonNull RecyclerView recyclerviewCharge,
      @NonNull TextView tvExchange, @NonNull TextView tvHighLevelDes,
      @NonNull TextView tvIntegralExchange, @NonNull TextView tvRecharge,
      @NonNull TextView tvSureExchange, @NonNull TextView txtExchangeRate) {
    this.rootView = rootView;
    this.etExchangeAmount = etExchangeAmount;
    this.initFocuseView = initFocuseView;
    this.llChargeView = llChargeView;
    this.llExchange = llExchange;
    this.nsvCharge = nsvCharge;
    this.recyclerviewCharge = recyclerviewCharge;
    this.tvExchange = tvExchange;
    this.tvHighLevelDes = tvHighLevelDes;
    this.tvIntegralExchange = tvIntegralExchange;
    this.tvRecharge = tvRecharge;
    this.tvSureExchange = tvSureExchange;
    this.txtExchangeRate = txtExchangeRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDollRoomRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root view is left detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDollRoomRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true it is then added with
    // addView, which fails if parent is null, so a parent must be given in that case.
    View root = inflater.inflate(R.layout.dlg_doll_room_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDollRoomRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups run in declaration order; if several views are missing, only the first one in
      // this sequence is reported. For example, a tree lacking both tv_recharge and
      // txt_exchange_rate fails naming tv_recharge.
      id = R.id.et_exchange_amount;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup; in that case this first lookup fails at once.
      EditText etExchangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etExchangeAmount == null) {
        break missingId;
      }

      id = R.id.initFocuseView;
      TextView initFocuseView = ViewBindings.findChildViewById(rootView, id);
      if (initFocuseView == null) {
        break missingId;
      }

      id = R.id.ll_charge_view;
      LinearLayout llChargeView = ViewBindings.findChildViewById(rootView, id);
      if (llChargeView == null) {
        break missingId;
      }

      id = R.id.ll_exchange;
      LinearLayout llExchange = ViewBindings.findChildViewById(rootView, id);
      if (llExchange == null) {
        break missingId;
      }

      id = R.id.nsv_charge;
      FrameLayout nsvCharge = ViewBindings.findChildViewById(rootView, id);
      if (nsvCharge == null) {
        break missingId;
      }

      id = R.id.recyclerview_charge;
      RecyclerView recyclerviewCharge = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCharge == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_high_level_des;
      TextView tvHighLevelDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHighLevelDes == null) {
        break missingId;
      }

      id = R.id.tv_integral_exchange;
      TextView tvIntegralExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralExchange == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_sure_exchange;
      TextView tvSureExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvSureExchange == null) {
        break missingId;
      }

      id = R.id.txt_exchange_rate;
      TextView txtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (txtExchangeRate == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root is some other view type.
      return new DlgDollRoomRechargeBinding((ConstraintLayout) rootView, etExchangeAmount,
          initFocuseView, llChargeView, llExchange, nsvCharge, recyclerviewCharge, tvExchange,
          tvHighLevelDes, tvIntegralExchange, tvRecharge, tvSureExchange, txtExchangeRate);
    }
    // Turns the numeric ID of the failed lookup into its resource name, so the exception message
    // points at the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
