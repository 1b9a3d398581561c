/*
 * Inflates the dialog_recharge_discount layout and resolves its RelativeLayout root plus thirteen
 * child views by ID into final public fields. inflate hands the new view to bind. bind performs
 * all thirteen lookups and calls the private constructor only when every one succeeds, and getRoot
 * later returns that root. No state is kept besides these references, which never change after
 * construction.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.MultiTextLayout;

public final class DialogRechargeDiscountBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the top element of any tree passed in must be
   * one, or a ClassCastException results.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTicket;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llChargeBottom;

  @NonNull
  public final LinearLayout llChargeMoney;

  @NonNull
  public final LinearLayout llRechargeType;

  @NonNull
  public final TextView tvChargeMoney;

  @NonNull
  public final TextView tvChargeMoneyDes;

  @NonNull
  public final TextView tvChargeOriginMoney;

  /**
   * Declared as the project's MultiTextLayout rather than a TextView, so the lookup for
   * tv_content_des succeeds only if the view found there is of that class.
   */
  @NonNull
  public final MultiTextLayout tvContentDes;

  @NonNull
  public final TextView tvTicketName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWxRecharge;

  @NonNull
  public final TextView tvZfbRecharge;

  private DialogRechargeDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTicket, @NonNull ImageView ivClose,
      @NonNull LinearLayout llChargeBottom, @NonNull LinearLayout llChargeMoney,
      @NonNull LinearLayout llRechargeType, @NonNull TextView tvChargeMoney,
      @NonNull TextView tvChargeMoneyDes, @NonNull TextView tvChargeOriginMoney,
      @NonNull MultiTextLayout tvContentDes, @NonNull TextView tvTicketName,
      @NonNull TextView tvTitle, @NonNull TextView tvWxRecharge, @NonNull TextView tvZfbRecharge) {
    this.rootView = rootView;
    this.flTicket = flTicket;
    this.ivClose = ivClose;
    this.llChargeBottom = llChargeBottom;
    this.llChargeMoney = llChargeMoney;
    this.llRechargeType = llRechargeType;
    this.tvChargeMoney = tvChargeMoney;
    this.tvChargeMoneyDes = tvChargeMoneyDes;
    this.tvChargeOriginMoney = tvChargeOriginMoney;
    this.tvContentDes = tvContentDes;
    this.tvTicketName = tvTicketName;
    this.tvTitle = tvTitle;
    this.tvWxRecharge = tvWxRecharge;
    this.tvZfbRecharge = tvZfbRecharge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other overload, parent may be null only when attachToParent is false; otherwise
   * addView is called on null.
   */
  @NonNull
  public static DialogRechargeDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach fixed at false, this call returns the layout's own root, which bind requires,
    // while parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.dialog_recharge_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeDiscountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the shared error path with id still set to the failing ID, and
    // later IDs are not searched. When several views are absent, only the first in this order is
    // reported; for example, fl_ticket is reported ahead of iv_close.
    missingId: {
      id = R.id.fl_ticket;
      FrameLayout flTicket = ViewBindings.findChildViewById(rootView, id);
      if (flTicket == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_charge_bottom;
      LinearLayout llChargeBottom = ViewBindings.findChildViewById(rootView, id);
      if (llChargeBottom == null) {
        break missingId;
      }

      id = R.id.ll_charge_money;
      LinearLayout llChargeMoney = ViewBindings.findChildViewById(rootView, id);
      if (llChargeMoney == null) {
        break missingId;
      }

      id = R.id.ll_recharge_type;
      LinearLayout llRechargeType = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeType == null) {
        break missingId;
      }

      id = R.id.tv_charge_money;
      TextView tvChargeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeMoney == null) {
        break missingId;
      }

      id = R.id.tv_charge_money_des;
      TextView tvChargeMoneyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeMoneyDes == null) {
        break missingId;
      }

      id = R.id.tv_charge_origin_money;
      TextView tvChargeOriginMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOriginMoney == null) {
        break missingId;
      }

      id = R.id.tv_content_des;
      MultiTextLayout tvContentDes = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDes == null) {
        break missingId;
      }

      id = R.id.tv_ticket_name;
      TextView tvTicketName = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wx_recharge;
      TextView tvWxRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvWxRecharge == null) {
        break missingId;
      }

      id = R.id.tv_zfb_recharge;
      TextView tvZfbRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvZfbRecharge == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. A root of the wrong class surfaces
      // here, at the cast.
      return new DialogRechargeDiscountBinding((RelativeLayout) rootView, flTicket, ivClose,
          llChargeBottom, llChargeMoney, llRechargeType, tvChargeMoney, tvChargeMoneyDes,
          tvChargeOriginMoney, tvContentDes, tvTicketName, tvTitle, tvWxRecharge, tvZfbRecharge);
    }
    // Converts the integer in id to its full resource name so the exception message identifies the
    // entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
