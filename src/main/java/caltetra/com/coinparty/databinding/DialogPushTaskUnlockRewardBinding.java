/*
 * Inflates the dialog_push_task_unlock_reward layout and resolves its root plus twenty-five child
 * views by ID into final public fields, so callers reach each view without calling findViewById.
 * Control runs from inflate to bind to the private constructor. bind performs every lookup and
 * builds the object only if all of them succeed; otherwise it throws, naming the first ID that was
 * not found. The instance keeps no state beyond these references, each assigned once, and getRoot
 * hands back the top view.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class DialogPushTaskUnlockRewardBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it receives to ConstraintLayout, so binding a tree
   * whose root is of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fourteen Guideline fields from here through guideX1 are looked up like every other field,
   * so a layout that lacks any one of them makes bind throw, even if no caller ever reads that
   * field.
   */
  @NonNull
  public final Guideline guideBottomX;

  @NonNull
  public final Guideline guideBottomX1;

  @NonNull
  public final Guideline guideBottomY;

  @NonNull
  public final Guideline guideBottomY1;

  @NonNull
  public final Guideline guideCenterX;

  @NonNull
  public final Guideline guideCenterX1;

  @NonNull
  public final Guideline guideCenterY;

  @NonNull
  public final Guideline guideCenterY1;

  @NonNull
  public final Guideline guideCountDownX;

  @NonNull
  public final Guideline guideCountDownX1;

  @NonNull
  public final Guideline guideCountDownY;

  @NonNull
  public final Guideline guideCountDownY1;

  @NonNull
  public final Guideline guideX;

  @NonNull
  public final Guideline guideX1;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountDownUnit;

  @NonNull
  public final TextView tvOnly;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final MoreLayerTextView viewUnlock;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private DialogPushTaskUnlockRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBottomX, @NonNull Guideline guideBottomX1,
      @NonNull Guideline guideBottomY, @NonNull Guideline guideBottomY1,
      @NonNull Guideline guideCenterX, @NonNull Guideline guideCenterX1,
      @NonNull Guideline guideCenterY, @NonNull Guideline guideCenterY1,
      @NonNull Guideline guideCountDownX, @NonNull Guideline guideCountDownX1,
      @NonNull Guideline guideCountDownY, @NonNull Guideline guideCountDownY1,
      @NonNull Guideline guideX, @NonNull Guideline guideX1, @NonNull ImageView imgBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivCoin, @NonNull ImageView ivPrice,
      @NonNull TextView tvCoin, @NonNull TextView tvCountDown, @NonNull TextView tvCountDownUnit,
      @NonNull TextView tvOnly, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull MoreLayerTextView viewUnlock) {
    this.rootView = rootView;
    this.guideBottomX = guideBottomX;
    this.guideBottomX1 = guideBottomX1;
    this.guideBottomY = guideBottomY;
    this.guideBottomY1 = guideBottomY1;
    this.guideCenterX = guideCenterX;
    this.guideCenterX1 = guideCenterX1;
    this.guideCenterY = guideCenterY;
    this.guideCenterY1 = guideCenterY1;
    this.guideCountDownX = guideCountDownX;
    this.guideCountDownX1 = guideCountDownX1;
    this.guideCountDownY = guideCountDownY;
    this.guideCountDownY1 = guideCountDownY1;
    this.guideX = guideX;
    this.guideX1 = guideX1;
    this.imgBg = imgBg;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.ivPrice = ivPrice;
    this.tvCoin = tvCoin;
    this.tvCountDown = tvCountDown;
    this.tvCountDownUnit = tvCountDownUnit;
    this.tvOnly = tvOnly;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.viewUnlock = viewUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root are not resolved against
   * any container, and the view is left detached for the caller to add somewhere.
   */
  @NonNull
  public static DialogPushTaskUnlockRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static DialogPushTaskUnlockRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and parent is passed only so that the root gets layout params
    // generated by that parent. If LayoutInflater were asked to attach, it would return parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_push_task_unlock_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that already holds this layout, not only one from inflate. IDs are
   * resolved in a fixed order that matches the constructor's parameter order, and the result is
   * either a fully populated binding or an exception.
   */
  @NonNull
  public static DialogPushTaskUnlockRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sits inside this labeled block. A null result breaks out past the constructor
    // call to the error path, and a normal pass returns from inside the block, so the code after
    // it runs only on failure.
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the ID that just failed.
      // For example, if guide_bottom_x and guide_bottom_x_1 are found but guide_bottom_y is not,
      // the error names guide_bottom_y and the remaining IDs are never searched.
      id = R.id.guide_bottom_x;
      Guideline guideBottomX = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomX == null) {
        break missingId;
      }

      id = R.id.guide_bottom_x_1;
      Guideline guideBottomX1 = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomX1 == null) {
        break missingId;
      }

      id = R.id.guide_bottom_y;
      Guideline guideBottomY = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomY == null) {
        break missingId;
      }

      id = R.id.guide_bottom_y_1;
      Guideline guideBottomY1 = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomY1 == null) {
        break missingId;
      }

      id = R.id.guide_center_x;
      Guideline guideCenterX = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterX == null) {
        break missingId;
      }

      id = R.id.guide_center_x_1;
      Guideline guideCenterX1 = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterX1 == null) {
        break missingId;
      }

      id = R.id.guide_center_y;
      Guideline guideCenterY = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterY == null) {
        break missingId;
      }

      id = R.id.guide_center_y_1;
      Guideline guideCenterY1 = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterY1 == null) {
        break missingId;
      }

      id = R.id.guide_count_down_x;
      Guideline guideCountDownX = ViewBindings.findChildViewById(rootView, id);
      if (guideCountDownX == null) {
        break missingId;
      }

      id = R.id.guide_count_down_x_1;
      Guideline guideCountDownX1 = ViewBindings.findChildViewById(rootView, id);
      if (guideCountDownX1 == null) {
        break missingId;
      }

      id = R.id.guide_count_down_y;
      Guideline guideCountDownY = ViewBindings.findChildViewById(rootView, id);
      if (guideCountDownY == null) {
        break missingId;
      }

      id = R.id.guide_count_down_y_1;
      Guideline guideCountDownY1 = ViewBindings.findChildViewById(rootView, id);
      if (guideCountDownY1 == null) {
        break missingId;
      }

      id = R.id.guide_x;
      Guideline guideX = ViewBindings.findChildViewById(rootView, id);
      if (guideX == null) {
        break missingId;
      }

      id = R.id.guide_x_1;
      Guideline guideX1 = ViewBindings.findChildViewById(rootView, id);
      if (guideX1 == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down_unit;
      TextView tvCountDownUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownUnit == null) {
        break missingId;
      }

      id = R.id.tv_only;
      TextView tvOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvOnly == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.view_unlock;
      // findChildViewById takes its return type from this variable, so a view with ID view_unlock
      // that is not a MoreLayerTextView throws ClassCastException here instead of reaching the
      // null check.
      MoreLayerTextView viewUnlock = ViewBindings.findChildViewById(rootView, id);
      if (viewUnlock == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned views. The cast of rootView is the one
      // place where the root's class is checked.
      return new DialogPushTaskUnlockRewardBinding((ConstraintLayout) rootView, guideBottomX,
          guideBottomX1, guideBottomY, guideBottomY1, guideCenterX, guideCenterX1, guideCenterY,
          guideCenterY1, guideCountDownX, guideCountDownX1, guideCountDownY, guideCountDownY1,
          guideX, guideX1, imgBg, ivClose, ivCoin, ivPrice, tvCoin, tvCountDown, tvCountDownUnit,
          tvOnly, tvPrice, tvPriceUnit, viewUnlock);
    }
    // getResourceName turns the integer in id into its package:type/entry form, so the message
    // identifies the layout entry instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException, so a layout that drops or renames any
    // required view fails at bind time, not at some later access of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
