/*
 * Gives typed access to the six child views of the item_room_recharge_dlg layout. inflate builds
 * the layout and, if asked, adds it to a parent, then calls bind. bind finds each child by id,
 * stops at the first one missing, and otherwise passes them all to the private constructor. The
 * object holds only these final references, and getRoot returns the root FrameLayout.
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

import pl.droidsonroids.gif.GifImageView;

public final class ItemRoomRechargeDlgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  private ItemRoomRechargeDlgBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItem,
      @NonNull ImageView ivChargeActivity, @NonNull GifImageView ivChargePic,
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
  public static ItemRoomRechargeDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomRechargeDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true it must be non-null,
    // since the root is then added with addView, and a missing child is reported only after that
    // add.
    View root = inflater.inflate(R.layout.item_room_recharge_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomRechargeDlgBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.fl_item;
      // fl_item is looked up among the root's descendants, so it is a separate nested FrameLayout
      // and not the root itself.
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
      GifImageView ivChargePic = ViewBindings.findChildViewById(rootView, id);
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

      // The root must itself be a FrameLayout or this cast throws, even when all six children are
      // present.
      return new ItemRoomRechargeDlgBinding((FrameLayout) rootView, flItem, ivChargeActivity,
          ivChargePic, stvCoinAmount, tvGiftAmount, tvMoney);
    }
    // id still names the view whose lookup failed. For example, if only tv_money is absent, every
    // earlier check passes and the message names tv_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
