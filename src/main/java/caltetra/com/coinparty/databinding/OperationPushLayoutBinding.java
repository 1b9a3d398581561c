/*
 * Holds typed references to the views of the operation_push_layout resource: the root
 * ConstraintLayout and twenty-four children, among them five FrameLayouts named fl plus one more
 * FrameLayout, three LinearLayouts, two RollingTextViews and three CommonShapeTextViews. Either
 * inflate method creates the tree and then calls bind, which looks up the ids one after another in
 * a fixed order. Only when all twenty-four are present does bind pass them, in declaration order,
 * to the private constructor. The first id not found ends the lookup and becomes the message of a
 * NullPointerException.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.mobile.rollingtextview.RollingTextView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

/**
 * Instances exist only after a successful bind, so none of the public fields is ever null.
 */
public final class OperationPushLayoutBinding implements ViewBinding {
  /**
   * Private so that the root is reached only through getRoot, as the ViewBinding interface
   * expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAutoPush;

  @NonNull
  public final FrameLayout flCharge;

  @NonNull
  public final FrameLayout flPushOne;

  @NonNull
  public final FrameLayout flPushTen;

  @NonNull
  public final FrameLayout flWiper;

  @NonNull
  public final ImageView imgCoinAmount;

  @NonNull
  public final ImageView ivPushStart;

  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final LinearLayout llFunPlayingTip;

  @NonNull
  public final LinearLayout llPushOpt;

  /**
   * Typed as FrameLayout despite its ll prefix; the field type, not the name, decides what view
   * bind accepts for ll_push_start.
   */
  @NonNull
  public final FrameLayout llPushStart;

  @NonNull
  public final CommonShapeTextView stvAutoPushCoin;

  /**
   * Uses the same id name as the coin amount field of the sibling operation layout binding but a
   * different type, RollingTextView from the com.yy.mobile.rollingtextview library; code shared
   * between the two bindings cannot treat the fields as one type.
   */
  @NonNull
  public final RollingTextView stvCoinAmount;

  @NonNull
  public final CommonShapeTextView stvIntegralAmount;

  @NonNull
  public final CommonShapeTextView stvRecharge;

  @NonNull
  public final TextView tvAutoPushLess;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvOneAmount;

  @NonNull
  public final TextView tvPushAmount;

  /**
   * The second RollingTextView in this layout; the remaining text fields are plain TextView or
   * CommonShapeTextView.
   */
  @NonNull
  public final RollingTextView tvPushOptAmount;

  @NonNull
  public final TextView tvPushState;

  @NonNull
  public final TextView tvTen;

  @NonNull
  public final TextView tvTenAmount;

  @NonNull
  public final TextView tvWiper;

  /**
   * Private so that only bind, after checking every view, can create an instance; it stores each
   * argument without further checks.
   */
  private OperationPushLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAutoPush, @NonNull FrameLayout flCharge,
      @NonNull FrameLayout flPushOne, @NonNull FrameLayout flPushTen, @NonNull FrameLayout flWiper,
      @NonNull ImageView imgCoinAmount, @NonNull ImageView ivPushStart,
      @NonNull LinearLayout llCharge, @NonNull LinearLayout llFunPlayingTip,
      @NonNull LinearLayout llPushOpt, @NonNull FrameLayout llPushStart,
      @NonNull CommonShapeTextView stvAutoPushCoin, @NonNull RollingTextView stvCoinAmount,
      @NonNull CommonShapeTextView stvIntegralAmount, @NonNull CommonShapeTextView stvRecharge,
      @NonNull TextView tvAutoPushLess, @NonNull TextView tvOne, @NonNull TextView tvOneAmount,
      @NonNull TextView tvPushAmount, @NonNull RollingTextView tvPushOptAmount,
      @NonNull TextView tvPushState, @NonNull TextView tvTen, @NonNull TextView tvTenAmount,
      @NonNull TextView tvWiper) {
    this.rootView = rootView;
    this.flAutoPush = flAutoPush;
    this.flCharge = flCharge;
    this.flPushOne = flPushOne;
    this.flPushTen = flPushTen;
    this.flWiper = flWiper;
    this.imgCoinAmount = imgCoinAmount;
    this.ivPushStart = ivPushStart;
    this.llCharge = llCharge;
    this.llFunPlayingTip = llFunPlayingTip;
    this.llPushOpt = llPushOpt;
    this.llPushStart = llPushStart;
    this.stvAutoPushCoin = stvAutoPushCoin;
    this.stvCoinAmount = stvCoinAmount;
    this.stvIntegralAmount = stvIntegralAmount;
    this.stvRecharge = stvRecharge;
    this.tvAutoPushLess = tvAutoPushLess;
    this.tvOne = tvOne;
    this.tvOneAmount = tvOneAmount;
    this.tvPushAmount = tvPushAmount;
    this.tvPushOptAmount = tvPushOptAmount;
    this.tvPushState = tvPushState;
    this.tvTen = tvTen;
    this.tvTenAmount = tvTenAmount;
    this.tvWiper = tvWiper;
  }

  /**
   * Hands back the root given to bind, so callers that add it to a container move this same tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationPushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not derived from any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationPushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false keeps the
    // inflater from attaching; attaching is then up to the flag below.
    View root = inflater.inflate(R.layout.operation_push_layout, parent, false);
    if (attachToParent) {
      // Done after inflating so the returned root is the laid-out child itself, which bind needs
      // as the search root.
      parent.addView(root);
    }
    // Both inflate methods finish here, so a layout missing any id fails the same way whether it
    // was inflated here or elsewhere.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout containing all twenty-four ids with the
   * expected view types.
   */
  @NonNull
  public static OperationPushLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets a missing view jump straight to the error path; id always holds the
    // id of the last lookup tried.
    missingId: {
      id = R.id.fl_auto_push;
      // The lookup result is cast to the declared type, so a view found under this id but of
      // another class throws ClassCastException instead of counting as missing.
      FrameLayout flAutoPush = ViewBindings.findChildViewById(rootView, id);
      if (flAutoPush == null) {
        break missingId;
      }

      id = R.id.fl_charge;
      FrameLayout flCharge = ViewBindings.findChildViewById(rootView, id);
      if (flCharge == null) {
        break missingId;
      }

      id = R.id.fl_push_one;
      FrameLayout flPushOne = ViewBindings.findChildViewById(rootView, id);
      if (flPushOne == null) {
        break missingId;
      }

      id = R.id.fl_push_ten;
      FrameLayout flPushTen = ViewBindings.findChildViewById(rootView, id);
      if (flPushTen == null) {
        break missingId;
      }

      id = R.id.fl_wiper;
      FrameLayout flWiper = ViewBindings.findChildViewById(rootView, id);
      if (flWiper == null) {
        break missingId;
      }

      id = R.id.img_coin_amount;
      ImageView imgCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinAmount == null) {
        break missingId;
      }

      id = R.id.iv_push_start;
      ImageView ivPushStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPushStart == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      LinearLayout llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.ll_fun_playing_tip;
      LinearLayout llFunPlayingTip = ViewBindings.findChildViewById(rootView, id);
      if (llFunPlayingTip == null) {
        break missingId;
      }

      id = R.id.ll_push_opt;
      LinearLayout llPushOpt = ViewBindings.findChildViewById(rootView, id);
      if (llPushOpt == null) {
        break missingId;
      }

      id = R.id.ll_push_start;
      FrameLayout llPushStart = ViewBindings.findChildViewById(rootView, id);
      if (llPushStart == null) {
        break missingId;
      }

      id = R.id.stv_auto_push_coin;
      CommonShapeTextView stvAutoPushCoin = ViewBindings.findChildViewById(rootView, id);
      if (stvAutoPushCoin == null) {
        break missingId;
      }

      // Here the view must be a RollingTextView, so a layout variant using a plain text view under
      // stv_coin_amount fails at this line.
      id = R.id.stv_coin_amount;
      RollingTextView stvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (stvCoinAmount == null) {
        break missingId;
      }

      id = R.id.stv_integral_amount;
      CommonShapeTextView stvIntegralAmount = ViewBindings.findChildViewById(rootView, id);
      if (stvIntegralAmount == null) {
        break missingId;
      }

      id = R.id.stv_recharge;
      CommonShapeTextView stvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (stvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_auto_push_less;
      TextView tvAutoPushLess = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPushLess == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_one_amount;
      TextView tvOneAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOneAmount == null) {
        break missingId;
      }

      id = R.id.tv_push_amount;
      TextView tvPushAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPushAmount == null) {
        break missingId;
      }

      id = R.id.tv_push_opt_amount;
      RollingTextView tvPushOptAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPushOptAmount == null) {
        break missingId;
      }

      id = R.id.tv_push_state;
      TextView tvPushState = ViewBindings.findChildViewById(rootView, id);
      if (tvPushState == null) {
        break missingId;
      }

      id = R.id.tv_ten;
      TextView tvTen = ViewBindings.findChildViewById(rootView, id);
      if (tvTen == null) {
        break missingId;
      }

      id = R.id.tv_ten_amount;
      TextView tvTenAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTenAmount == null) {
        break missingId;
      }

      id = R.id.tv_wiper;
      TextView tvWiper = ViewBindings.findChildViewById(rootView, id);
      if (tvWiper == null) {
        break missingId;
      }

      // The root cast happens last, after all children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new OperationPushLayoutBinding((ConstraintLayout) rootView, flAutoPush, flCharge,
          flPushOne, flPushTen, flWiper, imgCoinAmount, ivPushStart, llCharge, llFunPlayingTip,
          llPushOpt, llPushStart, stvAutoPushCoin, stvCoinAmount, stvIntegralAmount, stvRecharge,
          tvAutoPushLess, tvOne, tvOneAmount, tvPushAmount, tvPushOptAmount, tvPushState, tvTen,
          tvTenAmount, tvWiper);
    }
    // If ll_push_start were the first missing id, the message would end with
    // caltetra.com.coinparty:id/ll_push_start; ids listed after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a mismatched layout fails here, at bind time, instead of
    // at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
