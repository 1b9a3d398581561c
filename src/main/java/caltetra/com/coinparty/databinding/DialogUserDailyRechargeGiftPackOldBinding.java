/*
 * Holds typed references to the sixteen child views of the
 * dialog_user_daily_recharge_gift_pack_old layout, under a NestedScrollView root. Either inflate
 * method creates the view tree and passes it to bind. bind looks up every child by id and builds
 * the object only when all sixteen are present. Otherwise it throws, naming the first id that is
 * absent. After construction the fields never change, so a caller can keep the object for as long
 * as the inflated views live.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class DialogUserDailyRechargeGiftPackOldBinding implements ViewBinding {
  /**
   * The same object that was handed to bind. The dialog can show this view directly.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The suffixes 0, 1 and 2 repeat across five view kinds (splash image, amount layout, amount
   * background layout, amount text, status text). That gives fifteen views, plus txtTip, for
   * sixteen children in all.
   */
  @NonNull
  public final ImageView imgSplash0;

  @NonNull
  public final ImageView imgSplash1;

  @NonNull
  public final ImageView imgSplash2;

  @NonNull
  public final LinearLayout lytAmount0;

  @NonNull
  public final LinearLayout lytAmount1;

  @NonNull
  public final LinearLayout lytAmount2;

  @NonNull
  public final LinearLayout lytAmountBg0;

  @NonNull
  public final LinearLayout lytAmountBg1;

  @NonNull
  public final LinearLayout lytAmountBg2;

  @NonNull
  public final TextView txtAmount0;

  @NonNull
  public final TextView txtAmount1;

  @NonNull
  public final TextView txtAmount2;

  @NonNull
  public final TextView txtStatus0;

  @NonNull
  public final TextView txtStatus1;

  @NonNull
  public final TextView txtStatus2;

  @NonNull
  public final TextView txtTip;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has returned a non-null view.
   */
  private DialogUserDailyRechargeGiftPackOldBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imgSplash0, @NonNull ImageView imgSplash1, @NonNull ImageView imgSplash2,
      @NonNull LinearLayout lytAmount0, @NonNull LinearLayout lytAmount1,
      @NonNull LinearLayout lytAmount2, @NonNull LinearLayout lytAmountBg0,
      @NonNull LinearLayout lytAmountBg1, @NonNull LinearLayout lytAmountBg2,
      @NonNull TextView txtAmount0, @NonNull TextView txtAmount1, @NonNull TextView txtAmount2,
      @NonNull TextView txtStatus0, @NonNull TextView txtStatus1, @NonNull TextView txtStatus2,
      @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.imgSplash0 = imgSplash0;
    this.imgSplash1 = imgSplash1;
    this.imgSplash2 = imgSplash2;
    this.lytAmount0 = lytAmount0;
    this.lytAmount1 = lytAmount1;
    this.lytAmount2 = lytAmount2;
    this.lytAmountBg0 = lytAmountBg0;
    this.lytAmountBg1 = lytAmountBg1;
    this.lytAmountBg2 = lytAmountBg2;
    this.txtAmount0 = txtAmount0;
    this.txtAmount1 = txtAmount1;
    this.txtAmount2 = txtAmount2;
    this.txtStatus0 = txtStatus0;
    this.txtStatus1 = txtStatus1;
    this.txtStatus2 = txtStatus2;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the inflated root itself, not a copy, so adding it to a window or dialog attaches
    // all the referenced children too.
    return rootView;
  }

  @NonNull
  public static DialogUserDailyRechargeGiftPackOldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserDailyRechargeGiftPackOldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only supplies LayoutParams. Attaching is done
    // separately below, which keeps root as the returned view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_user_daily_recharge_gift_pack_old, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserDailyRechargeGiftPackOldBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block with its id.
    int id;
    // The sixteen lookups run in declaration order. If, for example, lyt_amount_0 and txt_tip are
    // both absent, id still holds lyt_amount_0 when the block is left, so only that name is
    // reported.
    missingId: {
      id = R.id.img_splash_0;
      ImageView imgSplash0 = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash0 == null) {
        break missingId;
      }

      id = R.id.img_splash_1;
      ImageView imgSplash1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash1 == null) {
        break missingId;
      }

      id = R.id.img_splash_2;
      ImageView imgSplash2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash2 == null) {
        break missingId;
      }

      id = R.id.lyt_amount_0;
      LinearLayout lytAmount0 = ViewBindings.findChildViewById(rootView, id);
      if (lytAmount0 == null) {
        break missingId;
      }

      id = R.id.lyt_amount_1;
      LinearLayout lytAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (lytAmount1 == null) {
        break missingId;
      }

      id = R.id.lyt_amount_2;
      LinearLayout lytAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (lytAmount2 == null) {
        break missingId;
      }

      id = R.id.lyt_amount_bg_0;
      LinearLayout lytAmountBg0 = ViewBindings.findChildViewById(rootView, id);
      if (lytAmountBg0 == null) {
        break missingId;
      }

      id = R.id.lyt_amount_bg_1;
      LinearLayout lytAmountBg1 = ViewBindings.findChildViewById(rootView, id);
      if (lytAmountBg1 == null) {
        break missingId;
      }

      id = R.id.lyt_amount_bg_2;
      LinearLayout lytAmountBg2 = ViewBindings.findChildViewById(rootView, id);
      if (lytAmountBg2 == null) {
        break missingId;
      }

      id = R.id.txt_amount_0;
      TextView txtAmount0 = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount0 == null) {
        break missingId;
      }

      id = R.id.txt_amount_1;
      TextView txtAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount1 == null) {
        break missingId;
      }

      id = R.id.txt_amount_2;
      TextView txtAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount2 == null) {
        break missingId;
      }

      id = R.id.txt_status_0;
      TextView txtStatus0 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus0 == null) {
        break missingId;
      }

      id = R.id.txt_status_1;
      TextView txtStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus1 == null) {
        break missingId;
      }

      id = R.id.txt_status_2;
      TextView txtStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus2 == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A layout whose root is not a
      // NestedScrollView fails here with a ClassCastException rather than the missing-view error.
      return new DialogUserDailyRechargeGiftPackOldBinding((NestedScrollView) rootView, imgSplash0,
          imgSplash1, imgSplash2, lytAmount0, lytAmount1, lytAmount2, lytAmountBg0, lytAmountBg1,
          lytAmountBg2, txtAmount0, txtAmount1, txtAmount2, txtStatus0, txtStatus1, txtStatus2,
          txtTip);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form, so a missing
    // txt_tip is reported by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
