/*
 * Binds the gem_operation_layout views to twenty-five typed fields plus the root, so callers use
 * fields instead of repeated id lookups. The inflate overloads create the layout and hand its root
 * to bind. bind can also be applied to a root inflated by other code. bind resolves each child in
 * a fixed order and either returns a fully populated binding or throws on the first id it cannot
 * find, so a caller never receives a partial binding. Instances only hold references into that one
 * view tree.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class GemOperationLayoutBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; every field below refers to a view nested
   * under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinAmountAdd;

  /**
   * Declared as a ConstraintLayout, and the bind lookup uses the same type. The view under fl_coin
   * must therefore be a ConstraintLayout or a subclass, or the typed assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flCoin;

  @NonNull
  public final FrameLayout flFinalTime;

  @NonNull
  public final FrameLayout flScore;

  /**
   * groupOpt and groupStart are ConstraintLayout Groups, which set visibility and elevation for
   * all their referenced views together; their membership comes from the layout.
   */
  @NonNull
  public final Group groupOpt;

  @NonNull
  public final Group groupStart;

  @NonNull
  public final ImageView imgCoinAmount;

  @NonNull
  public final ImageView imgIntegralBg;

  @NonNull
  public final ImageView ivCloseOpt;

  @NonNull
  public final ImageView ivDeplane;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivHowPlay;

  /**
   * A CircleImageView from the hdodenhof library, so the lookup in bind requires that exact view
   * class, or a subclass, under iv_playing_user_portrait.
   */
  @NonNull
  public final CircleImageView ivPlayingUserPortrait;

  @NonNull
  public final ImageView ivSetScore;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RelativeLayout rlPlayingUser;

  @NonNull
  public final CommonShapeTextView stvNetState;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvFinalCountdown;

  @NonNull
  public final TextView tvGameTime;

  @NonNull
  public final CommonShapeTextView tvPlayingUserName;

  @NonNull
  public final TextView tvPlayingUserStatus;

  @NonNull
  public final TextView tvRoomAmount;

  @NonNull
  public final TextView tvStartPlay;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after it has confirmed that every lookup returned a view, so none of the
   * final fields can hold null.
   */
  private GemOperationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinAmountAdd, @NonNull ConstraintLayout flCoin,
      @NonNull FrameLayout flFinalTime, @NonNull FrameLayout flScore, @NonNull Group groupOpt,
      @NonNull Group groupStart, @NonNull ImageView imgCoinAmount, @NonNull ImageView imgIntegralBg,
      @NonNull ImageView ivCloseOpt, @NonNull ImageView ivDeplane, @NonNull ImageView ivGo,
      @NonNull ImageView ivHowPlay, @NonNull CircleImageView ivPlayingUserPortrait,
      @NonNull ImageView ivSetScore, @NonNull ImageView ivStart,
      @NonNull RelativeLayout rlPlayingUser, @NonNull CommonShapeTextView stvNetState,
      @NonNull TextView tvCoin, @NonNull TextView tvFinalCountdown, @NonNull TextView tvGameTime,
      @NonNull CommonShapeTextView tvPlayingUserName, @NonNull TextView tvPlayingUserStatus,
      @NonNull TextView tvRoomAmount, @NonNull TextView tvStartPlay, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.coinAmountAdd = coinAmountAdd;
    this.flCoin = flCoin;
    this.flFinalTime = flFinalTime;
    this.flScore = flScore;
    this.groupOpt = groupOpt;
    this.groupStart = groupStart;
    this.imgCoinAmount = imgCoinAmount;
    this.imgIntegralBg = imgIntegralBg;
    this.ivCloseOpt = ivCloseOpt;
    this.ivDeplane = ivDeplane;
    this.ivGo = ivGo;
    this.ivHowPlay = ivHowPlay;
    this.ivPlayingUserPortrait = ivPlayingUserPortrait;
    this.ivSetScore = ivSetScore;
    this.ivStart = ivStart;
    this.rlPlayingUser = rlPlayingUser;
    this.stvNetState = stvNetState;
    this.tvCoin = tvCoin;
    this.tvFinalCountdown = tvFinalCountdown;
    this.tvGameTime = tvGameTime;
    this.tvPlayingUserName = tvPlayingUserName;
    this.tvPlayingUserStatus = tvPlayingUserStatus;
    this.tvRoomAmount = tvRoomAmount;
    this.tvStartPlay = tvStartPlay;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GemOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GemOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params; attachToRoot stays false so the call
    // returns this layout's root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.gem_operation_layout, parent, false);
    // Attaching is a separate step. With attachToParent true the parent must be non-null, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GemOperationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Uses a labeled block instead of one check per field. id is overwritten before each lookup,
    // so when a lookup returns null and the code breaks out, id names exactly the view that was
    // not found.
    missingId: {
      id = R.id.coin_amount_add;
      // findChildViewById looks only beneath rootView, never at rootView itself, and yields null
      // when no view has the id.
      ImageView coinAmountAdd = ViewBindings.findChildViewById(rootView, id);
      if (coinAmountAdd == null) {
        break missingId;
      }

      id = R.id.fl_coin;
      // The found view is cast to the declared type by this assignment, so a view under a matching
      // id but of the wrong class fails with ClassCastException rather than the missing-view
      // error.
      ConstraintLayout flCoin = ViewBindings.findChildViewById(rootView, id);
      if (flCoin == null) {
        break missingId;
      }

      id = R.id.fl_final_time;
      FrameLayout flFinalTime = ViewBindings.findChildViewById(rootView, id);
      if (flFinalTime == null) {
        break missingId;
      }

      id = R.id.fl_score;
      FrameLayout flScore = ViewBindings.findChildViewById(rootView, id);
      if (flScore == null) {
        break missingId;
      }

      id = R.id.group_opt;
      Group groupOpt = ViewBindings.findChildViewById(rootView, id);
      if (groupOpt == null) {
        break missingId;
      }

      id = R.id.group_start;
      Group groupStart = ViewBindings.findChildViewById(rootView, id);
      if (groupStart == null) {
        break missingId;
      }

      id = R.id.img_coin_amount;
      ImageView imgCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinAmount == null) {
        break missingId;
      }

      id = R.id.img_integral_bg;
      ImageView imgIntegralBg = ViewBindings.findChildViewById(rootView, id);
      if (imgIntegralBg == null) {
        break missingId;
      }

      id = R.id.iv_close_opt;
      ImageView ivCloseOpt = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseOpt == null) {
        break missingId;
      }

      id = R.id.iv_deplane;
      ImageView ivDeplane = ViewBindings.findChildViewById(rootView, id);
      if (ivDeplane == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_how_play;
      ImageView ivHowPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivHowPlay == null) {
        break missingId;
      }

      id = R.id.iv_playing_user_portrait;
      CircleImageView ivPlayingUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingUserPortrait == null) {
        break missingId;
      }

      id = R.id.iv_set_score;
      ImageView ivSetScore = ViewBindings.findChildViewById(rootView, id);
      if (ivSetScore == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.rl_playing_user;
      RelativeLayout rlPlayingUser = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayingUser == null) {
        break missingId;
      }

      id = R.id.stv_net_state;
      CommonShapeTextView stvNetState = ViewBindings.findChildViewById(rootView, id);
      if (stvNetState == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_final_countdown;
      TextView tvFinalCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalCountdown == null) {
        break missingId;
      }

      id = R.id.tv_game_time;
      TextView tvGameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTime == null) {
        break missingId;
      }

      id = R.id.tv_playing_user_name;
      CommonShapeTextView tvPlayingUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingUserName == null) {
        break missingId;
      }

      id = R.id.tv_playing_user_status;
      TextView tvPlayingUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingUserStatus == null) {
        break missingId;
      }

      id = R.id.tv_room_amount;
      TextView tvRoomAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomAmount == null) {
        break missingId;
      }

      id = R.id.tv_start_play;
      TextView tvStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The root cast requires the layout's
      // top element to be a ConstraintLayout.
      return new GemOperationLayoutBinding((ConstraintLayout) rootView, coinAmountAdd, flCoin,
          flFinalTime, flScore, groupOpt, groupStart, imgCoinAmount, imgIntegralBg, ivCloseOpt,
          ivDeplane, ivGo, ivHowPlay, ivPlayingUserPortrait, ivSetScore, ivStart, rlPlayingUser,
          stvNetState, tvCoin, tvFinalCountdown, tvGameTime, tvPlayingUserName, tvPlayingUserStatus,
          tvRoomAmount, tvStartPlay, tvTime);
    }
    // Only a failed lookup leads here. The message carries the resource name rather than the
    // number; a missing tv_time, for example, produces a name of the form package:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
