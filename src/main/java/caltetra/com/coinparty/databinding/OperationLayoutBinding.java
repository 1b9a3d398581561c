/*
 * Holds typed references to the views of the operation_layout resource: the root ConstraintLayout
 * plus sixteen children (three FrameLayouts, two ImageViews, four OptImageViews, four
 * CommonShapeTextViews and three TextViews). Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated tree to bind. Both paths end in bind, which
 * resolves every child id in a fixed order and only then calls the private constructor. The object
 * holds nothing but these final references, set once in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.modular.grabdoll.view.OptImageView;

/**
 * Each instance is built only through bind, so every public field is non-null once an instance
 * exists.
 */
public final class OperationLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so callers reach the tree's top through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDollOpt;

  @NonNull
  public final FrameLayout flDollStart;

  @NonNull
  public final FrameLayout flStartGame;

  @NonNull
  public final ImageView imgGrabOptionBg;

  @NonNull
  public final ImageView ivCatch;

  /**
   * The four directional controls share the OptImageView type; bind checks each id separately, so
   * any one of them being absent stops the binding.
   */
  @NonNull
  public final OptImageView ivCatchDown;

  @NonNull
  public final OptImageView ivCatchLeft;

  @NonNull
  public final OptImageView ivCatchRight;

  @NonNull
  public final OptImageView ivCatchUp;

  @NonNull
  public final CommonShapeTextView stvCoinAmount;

  @NonNull
  public final CommonShapeTextView stvDes;

  @NonNull
  public final CommonShapeTextView stvIntegralAmount;

  @NonNull
  public final CommonShapeTextView stvRecharge;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvRoomAmount;

  @NonNull
  public final TextView tvRoomState;

  /**
   * Private so that no instance can be made with unchecked views; bind is the only caller and
   * passes the views in declaration order.
   */
  private OperationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDollOpt, @NonNull FrameLayout flDollStart,
      @NonNull FrameLayout flStartGame, @NonNull ImageView imgGrabOptionBg,
      @NonNull ImageView ivCatch, @NonNull OptImageView ivCatchDown,
      @NonNull OptImageView ivCatchLeft, @NonNull OptImageView ivCatchRight,
      @NonNull OptImageView ivCatchUp, @NonNull CommonShapeTextView stvCoinAmount,
      @NonNull CommonShapeTextView stvDes, @NonNull CommonShapeTextView stvIntegralAmount,
      @NonNull CommonShapeTextView stvRecharge, @NonNull TextView tvDes,
      @NonNull TextView tvRoomAmount, @NonNull TextView tvRoomState) {
    this.rootView = rootView;
    this.flDollOpt = flDollOpt;
    this.flDollStart = flDollStart;
    this.flStartGame = flStartGame;
    this.imgGrabOptionBg = imgGrabOptionBg;
    this.ivCatch = ivCatch;
    this.ivCatchDown = ivCatchDown;
    this.ivCatchLeft = ivCatchLeft;
    this.ivCatchRight = ivCatchRight;
    this.ivCatchUp = ivCatchUp;
    this.stvCoinAmount = stvCoinAmount;
    this.stvDes = stvDes;
    this.stvIntegralAmount = stvIntegralAmount;
    this.stvRecharge = stvRecharge;
    this.tvDes = tvDes;
    this.tvRoomAmount = tvRoomAmount;
    this.tvRoomState = tvRoomState;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a copy, so adding it to a parent
   * moves this exact tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout params are built for that
    // container; attaching is always deferred by passing false here.
    View root = inflater.inflate(R.layout.operation_layout, parent, false);
    // Attaching by hand after inflating gives the same result as letting the inflater attach,
    // while keeping the root, not the parent, as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, as long as its root is a ConstraintLayout
   * holding all sixteen ids with matching view types.
   */
  @NonNull
  public static OperationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // view that failed; later views are never looked up.
    missingId: {
      id = R.id.fl_doll_opt;
      FrameLayout flDollOpt = ViewBindings.findChildViewById(rootView, id);
      if (flDollOpt == null) {
        break missingId;
      }

      id = R.id.fl_doll_start;
      FrameLayout flDollStart = ViewBindings.findChildViewById(rootView, id);
      if (flDollStart == null) {
        break missingId;
      }

      id = R.id.fl_start_game;
      FrameLayout flStartGame = ViewBindings.findChildViewById(rootView, id);
      if (flStartGame == null) {
        break missingId;
      }

      id = R.id.img_grab_option_bg;
      ImageView imgGrabOptionBg = ViewBindings.findChildViewById(rootView, id);
      if (imgGrabOptionBg == null) {
        break missingId;
      }

      id = R.id.iv_catch;
      ImageView ivCatch = ViewBindings.findChildViewById(rootView, id);
      if (ivCatch == null) {
        break missingId;
      }

      id = R.id.iv_catch_down;
      OptImageView ivCatchDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCatchDown == null) {
        break missingId;
      }

      id = R.id.iv_catch_left;
      OptImageView ivCatchLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCatchLeft == null) {
        break missingId;
      }

      id = R.id.iv_catch_right;
      OptImageView ivCatchRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCatchRight == null) {
        break missingId;
      }

      id = R.id.iv_catch_up;
      OptImageView ivCatchUp = ViewBindings.findChildViewById(rootView, id);
      if (ivCatchUp == null) {
        break missingId;
      }

      id = R.id.stv_coin_amount;
      CommonShapeTextView stvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (stvCoinAmount == null) {
        break missingId;
      }

      id = R.id.stv_des;
      CommonShapeTextView stvDes = ViewBindings.findChildViewById(rootView, id);
      if (stvDes == null) {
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

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_room_amount;
      TextView tvRoomAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomAmount == null) {
        break missingId;
      }

      id = R.id.tv_room_state;
      TextView tvRoomState = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout; this is checked
      // only after all sixteen children were found.
      return new OperationLayoutBinding((ConstraintLayout) rootView, flDollOpt, flDollStart,
          flStartGame, imgGrabOptionBg, ivCatch, ivCatchDown, ivCatchLeft, ivCatchRight, ivCatchUp,
          stvCoinAmount, stvDes, stvIntegralAmount, stvRecharge, tvDes, tvRoomAmount, tvRoomState);
    }
    // getResourceName gives the full name, for example caltetra.com.coinparty:id/tv_des when
    // tv_des is the first id not found, even if tv_room_state is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException so a bad layout fails at bind time rather than later at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
