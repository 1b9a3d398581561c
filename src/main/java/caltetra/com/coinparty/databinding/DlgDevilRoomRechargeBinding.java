/*
 * Binds the dlg_devil_room_recharge layout, a ConstraintLayout root with eleven required children:
 * an EditText, a RecyclerView, a FrameLayout, a LinearLayout and seven TextViews. Both inflate
 * overloads end in bind. bind resolves each id in field order and assigns id before every lookup,
 * so a failed search leaves that id in place for the exception message. The binding is built only
 * after all eleven lookups return views, and the root is cast to ConstraintLayout at that point.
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

public final class DlgDevilRoomRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etExchangeAmount;

  @NonNull
  public final TextView initFocuseView;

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
   * Private, so instances come only from bind, which has confirmed every argument is non-null
   * before calling.
   */
  private DlgDevilRoomRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etExchangeAmount, @NonNull TextView initFocuseView,
      @NonNull LinearLayout llExchange, @NonNull FrameLayout nsvCharge,
      @NonNull RecyclerView recyclerviewCharge, @NonNull TextView tvExchange,
      @NonNull TextView tvHighLevelDes, @NonNull TextView tvIntegralExchange,
      @NonNull TextView tvRecharge, @NonNull TextView tvSureExchange,
      @NonNull TextView txtExchangeRate) {
    this.rootView = rootView;
    this.etExchangeAmount = etExchangeAmount;
    this.initFocuseView = initFocuseView;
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
  public static DlgDevilRoomRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the root stay unapplied until the caller
    // attaches getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDevilRoomRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params; attachToRoot stays false so
    // the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.dlg_devil_room_recharge, parent, false);
    // Attachment is manual and requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDevilRoomRechargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Example: if et_exchange_amount and initFocuseView are found but ll_exchange is absent, id
      // has moved on to R.id.ll_exchange when the break fires, so the message names ll_exchange.
      id = R.id.et_exchange_amount;
      EditText etExchangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etExchangeAmount == null) {
        break missingId;
      }

      id = R.id.initFocuseView;
      TextView initFocuseView = ViewBindings.findChildViewById(rootView, id);
      if (initFocuseView == null) {
        break missingId;
      }

      id = R.id.ll_exchange;
      LinearLayout llExchange = ViewBindings.findChildViewById(rootView, id);
      if (llExchange == null) {
        break missingId;
      }

      // The lookup result is cast to FrameLayout on assignment, so the view carrying nsv_charge
      // must be a FrameLayout or a subclass of it, or a ClassCastException is thrown here.
      id = R.id.nsv_charge;
      FrameLayout nsvCharge = ViewBindings.findChildViewById(rootView, id);
      if (nsvCharge == null) {
        break missingId;
      }

      id = R.id.recyclerview_charge;
      // The RecyclerView is returned without an adapter or layout manager; bind only locates it.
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

      // The root is cast only here, after every child is found; a root that is not a
      // ConstraintLayout throws ClassCastException instead of the NullPointerException used for
      // absent views.
      return new DlgDevilRoomRechargeBinding((ConstraintLayout) rootView, etExchangeAmount,
          initFocuseView, llExchange, nsvCharge, recyclerviewCharge, tvExchange, tvHighLevelDes,
          tvIntegralExchange, tvRecharge, tvSureExchange, txtExchangeRate);
    }
    // This line is reachable only through a break, and every break follows an assignment to id,
    // which is what lets Java accept id as definitely assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported; the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
