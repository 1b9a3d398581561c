/*
 * Wraps the dialog_doll_force_recharge layout so callers can use its views through typed fields
 * instead of repeated lookups. inflate builds the view tree and hands it to bind, which looks up
 * fifteen child views by id and stores them, with the ConstraintLayout root, in final fields.
 * Callers reach the root through getRoot and the children through the public fields. The
 * constructor is private and called only from bind, so an instance exists only once every listed
 * view was found; otherwise bind throws before any object is created.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

/**
 * A view binding for the layout file <code>dialog_doll_force_recharge.xml</code>.
 */
public final class DialogDollForceRechargeBinding implements ViewBinding {

  /**
   * Root of the inflated tree, reachable only through getRoot; typed as ConstraintLayout because
   * bind casts the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flChargeItem1;

  @NonNull
  public final FrameLayout flChargeItem2;

  /**
   * A Space has no visible content, yet bind still requires it, so taking guide_title out of the
   * layout makes bind throw like any other missing view.
   */
  @NonNull
  public final Space guideTitle;

  @NonNull
  public final ImageView imgBaseCenter;

  @NonNull
  public final ImageView imgBaseGradient;

  @NonNull
  public final ImageView imgBaseTitle;

  @NonNull
  public final LinearLayout llForceItem;

  @NonNull
  public final LinearLayout llRechargeType;

  @NonNull
  public final TextView tvForceTime;

  @NonNull
  public final TextView tvLaterTry;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvWxRecharge;

  @NonNull
  public final TextView tvZfbRecharge;

  @NonNull
  public final TextView txtBaseCenter;

  /**
   * Only bind calls this, and only after checking each argument against null, so every field here
   * holds a view that was found in the tree.
   */
  private DialogDollForceRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flChargeItem1, @NonNull FrameLayout flChargeItem2,
      @NonNull Space guideTitle, @NonNull ImageView imgBaseCenter,
      @NonNull ImageView imgBaseGradient, @NonNull ImageView imgBaseTitle,
      @NonNull LinearLayout llForceItem, @NonNull LinearLayout llRechargeType,
      @NonNull TextView tvForceTime, @NonNull TextView tvLaterTry, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvWxRecharge, @NonNull TextView tvZfbRecharge,
      @NonNull TextView txtBaseCenter) {
    this.rootView = rootView;
    this.flChargeItem1 = flChargeItem1;
    this.flChargeItem2 = flChargeItem2;
    this.guideTitle = guideTitle;
    this.imgBaseCenter = imgBaseCenter;
    this.imgBaseGradient = imgBaseGradient;
    this.imgBaseTitle = imgBaseTitle;
    this.llForceItem = llForceItem;
    this.llRechargeType = llRechargeType;
    this.tvForceTime = tvForceTime;
    this.tvLaterTry = tvLaterTry;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvWxRecharge = tvWxRecharge;
    this.tvZfbRecharge = tvZfbRecharge;
    this.txtBaseCenter = txtBaseCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDollForceRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDollForceRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the root to it; the addView below attaches it only when asked. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_doll_force_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so views created by inflation get the same id checks as
    // views passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static DialogDollForceRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed.
    // Lookups run in field order and stop at the first miss: if tv_force_time and tv_left are both
    // absent, only tv_force_time is reported.
    missingId: {
      id = R.id.fl_charge_item1;
      FrameLayout flChargeItem1 = ViewBindings.findChildViewById(rootView, id);
      if (flChargeItem1 == null) {
        break missingId;
      }

      id = R.id.fl_charge_item2;
      FrameLayout flChargeItem2 = ViewBindings.findChildViewById(rootView, id);
      if (flChargeItem2 == null) {
        break missingId;
      }

      id = R.id.guide_title;
      Space guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.img_base_center;
      ImageView imgBaseCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgBaseCenter == null) {
        break missingId;
      }

      id = R.id.img_base_gradient;
      ImageView imgBaseGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgBaseGradient == null) {
        break missingId;
      }

      id = R.id.img_base_title;
      ImageView imgBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgBaseTitle == null) {
        break missingId;
      }

      id = R.id.ll_force_item;
      LinearLayout llForceItem = ViewBindings.findChildViewById(rootView, id);
      if (llForceItem == null) {
        break missingId;
      }

      id = R.id.ll_recharge_type;
      LinearLayout llRechargeType = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeType == null) {
        break missingId;
      }

      id = R.id.tv_force_time;
      TextView tvForceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvForceTime == null) {
        break missingId;
      }

      id = R.id.tv_later_try;
      TextView tvLaterTry = ViewBindings.findChildViewById(rootView, id);
      if (tvLaterTry == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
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

      id = R.id.txt_base_center;
      TextView txtBaseCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtBaseCenter == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a ConstraintLayout,
      // even though every child was found.
      return new DialogDollForceRechargeBinding((ConstraintLayout) rootView, flChargeItem1,
          flChargeItem2, guideTitle, imgBaseCenter, imgBaseGradient, imgBaseTitle, llForceItem,
          llRechargeType, tvForceTime, tvLaterTry, tvLeft, tvRight, tvWxRecharge, tvZfbRecharge,
          txtBaseCenter);
    }
    // Turns the numeric id into its resource name so the message says which view is missing, and
    // throws rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
