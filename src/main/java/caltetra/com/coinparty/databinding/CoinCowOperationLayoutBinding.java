/*
 * Holds typed references to the twenty-three required child views of a ConstraintLayout-rooted
 * layout, including constraint helpers, custom image and text views, and plain Views. inflate
 * builds the tree, attaches it to a parent if asked, and hands it to bind. bind looks up each ID
 * in turn and stops at the first one that is absent, throwing with that ID's resource name.
 * Otherwise it casts the root and passes every view to the private constructor. The public fields
 * are final, so an instance stays tied to the one tree it was bound to.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.mobile.rollingtextview.RollingTextView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.modular.grabdoll.view.LongEventImageView;

public final class CoinCowOperationLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPushStart;

  /**
   * A ConstraintLayout helper object. bind finds it by ID like any other child, so the layout must
   * give it this exact ID or binding fails.
   */
  @NonNull
  public final Group groupOpt;

  /**
   * Also a constraint helper. It is required here just like the visible views, so removing it from
   * the layout breaks bind.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final ImageView imgCoinAmount;

  /**
   * Typed as plain View, so only View methods are available on it without a cast. The same holds
   * for ivCoinBg and viewCantClick.
   */
  @NonNull
  public final View ivBalanceBg;

  @NonNull
  public final ImageView ivCoinAmount;

  @NonNull
  public final View ivCoinBg;

  /**
   * A custom image view class. Because of the generic lookup in bind, the layout must declare this
   * view with that class or one derived from it.
   */
  @NonNull
  public final LongEventImageView ivFire;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPushStart;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final LongEventImageView livScreenClick;

  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final RollingTextView stvCoinAmount;

  @NonNull
  public final CommonShapeTextView stvIntegralAmount;

  @NonNull
  public final CommonShapeTextView stvRecharge;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final RollingTextView tvCoinBalance;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartAmount;

  @NonNull
  public final View viewCantClick;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked all
   * twenty-three references.
   */
  private CoinCowOperationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPushStart, @NonNull Group groupOpt, @NonNull Guideline guideBottom,
      @NonNull ImageView imgCoinAmount, @NonNull View ivBalanceBg, @NonNull ImageView ivCoinAmount,
      @NonNull View ivCoinBg, @NonNull LongEventImageView ivFire, @NonNull ImageView ivLeft,
      @NonNull ImageView ivPushStart, @NonNull ImageView ivRight, @NonNull ImageView ivTarget,
      @NonNull LongEventImageView livScreenClick, @NonNull LinearLayout llCharge,
      @NonNull RollingTextView stvCoinAmount, @NonNull CommonShapeTextView stvIntegralAmount,
      @NonNull CommonShapeTextView stvRecharge, @NonNull TextView tvCoin,
      @NonNull TextView tvCoinAmount, @NonNull RollingTextView tvCoinBalance,
      @NonNull TextView tvStart, @NonNull TextView tvStartAmount, @NonNull View viewCantClick) {
    this.rootView = rootView;
    this.flPushStart = flPushStart;
    this.groupOpt = groupOpt;
    this.guideBottom = guideBottom;
    this.imgCoinAmount = imgCoinAmount;
    this.ivBalanceBg = ivBalanceBg;
    this.ivCoinAmount = ivCoinAmount;
    this.ivCoinBg = ivCoinBg;
    this.ivFire = ivFire;
    this.ivLeft = ivLeft;
    this.ivPushStart = ivPushStart;
    this.ivRight = ivRight;
    this.ivTarget = ivTarget;
    this.livScreenClick = livScreenClick;
    this.llCharge = llCharge;
    this.stvCoinAmount = stvCoinAmount;
    this.stvIntegralAmount = stvIntegralAmount;
    this.stvRecharge = stvRecharge;
    this.tvCoin = tvCoin;
    this.tvCoinAmount = tvCoinAmount;
    this.tvCoinBalance = tvCoinBalance;
    this.tvStart = tvStart;
    this.tvStartAmount = tvStartAmount;
    this.viewCantClick = viewCantClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinCowOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinCowOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the returned root is the layout's own
    // ConstraintLayout. Attaching happens in a separate step below.
    View root = inflater.inflate(R.layout.coin_cow_operation_layout, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinCowOperationLayoutBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup before it runs, so the throw after the block can name
    // whichever view was missing.
    int id;
    // Every failed lookup breaks out of this block. Only when all twenty-three succeed is the
    // return reached.
    missingId: {
      // Lookups run in field order, so when several views are missing, the error names the first
      // one in this sequence.
      id = R.id.fl_push_start;
      FrameLayout flPushStart = ViewBindings.findChildViewById(rootView, id);
      if (flPushStart == null) {
        break missingId;
      }

      id = R.id.group_opt;
      Group groupOpt = ViewBindings.findChildViewById(rootView, id);
      if (groupOpt == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.img_coin_amount;
      ImageView imgCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinAmount == null) {
        break missingId;
      }

      id = R.id.iv_balance_bg;
      View ivBalanceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceBg == null) {
        break missingId;
      }

      id = R.id.iv_coin_amount;
      ImageView ivCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinAmount == null) {
        break missingId;
      }

      id = R.id.iv_coin_bg;
      View ivCoinBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinBg == null) {
        break missingId;
      }

      id = R.id.iv_fire;
      // If a view with this ID is declared with a class other than LongEventImageView, the generic
      // lookup throws ClassCastException here instead of returning null.
      LongEventImageView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_push_start;
      ImageView ivPushStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPushStart == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.liv_screen_click;
      LongEventImageView livScreenClick = ViewBindings.findChildViewById(rootView, id);
      if (livScreenClick == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      LinearLayout llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.stv_coin_amount;
      // RollingTextView comes from an external library and is matched by class just like the
      // platform views.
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

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_amount;
      TextView tvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tv_coin_balance;
      RollingTextView tvCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBalance == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_amount;
      TextView tvStartAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAmount == null) {
        break missingId;
      }

      id = R.id.view_cant_click;
      View viewCantClick = ViewBindings.findChildViewById(rootView, id);
      if (viewCantClick == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Binding a tree with
      // another root type fails here with ClassCastException.
      return new CoinCowOperationLayoutBinding((ConstraintLayout) rootView, flPushStart, groupOpt,
          guideBottom, imgCoinAmount, ivBalanceBg, ivCoinAmount, ivCoinBg, ivFire, ivLeft,
          ivPushStart, ivRight, ivTarget, livScreenClick, llCharge, stvCoinAmount, stvIntegralAmount,
          stvRecharge, tvCoin, tvCoinAmount, tvCoinBalance, tvStart, tvStartAmount, viewCantClick);
    }
    // Resolves the recorded ID to its resource name for the exception message. Any ID that reaches
    // this point is one that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
