/*
 * Binds the item_recharge layout, whose root is a FrameLayout, to six typed children: an inner
 * FrameLayout, two images, a CommonShapeTextView and two text views. Callers normally get an
 * instance from inflate, which delegates to bind; bind verifies every child exists before building
 * the object, so all public fields are non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class ItemRechargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout child distinct from rootView, which getRoot returns; the two are separate
   * objects even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final ImageView ivChargeActivity;

  @NonNull
  public final ImageView ivChargePic;

  /**
   * The app's own CommonShapeTextView; bind's lookup casts to it, so the layout must use that
   * class for stv_coin_amount.
   */
  @NonNull
  public final CommonShapeTextView stvCoinAmount;

  @NonNull
  public final TextView tvGiftAmount;

  @NonNull
  public final TextView tvMoney;

  private ItemRechargeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItem,
      @NonNull ImageView ivChargeActivity, @NonNull ImageView ivChargePic,
      @NonNull CommonShapeTextView stvCoinAmount, @NonNull TextView tvGiftAmount,
      @NonNull TextView tvMoney) {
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater; it happens in the next step only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order fl_item, iv_charge_activity, iv_charge_pic, stv_coin_amount,
    // tv_gift_amount, tv_money; the first null breaks out here with id set to that entry.
    missingId: {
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
      ImageView ivChargePic = ViewBindings.findChildViewById(rootView, id);
      if (ivChargePic == null) {
        break missingId;
      }

      id = R.id.stv_coin_amount;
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

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // bind was given a view that is not a FrameLayout.
      return new ItemRechargeBinding((FrameLayout) rootView, flItem, ivChargeActivity, ivChargePic,
          stvCoinAmount, tvGiftAmount, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
