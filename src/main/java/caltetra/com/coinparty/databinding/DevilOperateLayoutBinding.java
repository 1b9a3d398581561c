/*
 * Wraps the view tree of the devil_operate_layout resource in one object, with a typed, final
 * field for each view by id that the code uses. Callers either inflate the layout through one of
 * the inflate methods or hand an already built tree to bind. Both paths end in bind, which looks
 * up every id in a fixed order and throws on the first one it cannot find. A returned binding
 * therefore always has every field set, and the constructor is private, so bind is the only way
 * one is made. Nothing here is shared between instances, and each binding holds its own references
 * to one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.modular.gameDevilCastle.view.RockerView;
import caltetra.com.coinparty.modular.grabdoll.view.LongEventImageView;

/**
 * Holds references only and adds no behaviour. It keeps views attached to the tree it was bound
 * to, so a binding outlives that tree only if its owner keeps it longer.
 */
public final class DevilOperateLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot. bind casts the incoming root to
   * RelativeLayout, so a layout whose top element is some other type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four civUser fields are looked up in the same order as their numbers. The same holds for
   * the other numbered groups (fytContinuePlayer, stvAddFire, stvContinuePlayer,
   * stvPlayerNDeplane, stvStartGamePlayer, stvUser), with four members each, numbered 1 to 4.
   */
  @NonNull
  public final CircleImageView civUser1;

  @NonNull
  public final CircleImageView civUser2;

  @NonNull
  public final CircleImageView civUser3;

  @NonNull
  public final CircleImageView civUser4;

  /**
   * Declared as a plain ImageView. Any subtype found under coin_amount_add passes the cast in
   * bind; only a view that is not an ImageView fails there.
   */
  @NonNull
  public final ImageView coinAmountAdd;

  /**
   * The four eventIv fields are separate lookups (eventIv_down, eventIv_left, eventIv_right,
   * eventIv_up). The ids mix camel case and underscores, so a renamed id must be matched exactly
   * in bind.
   */
  @NonNull
  public final ImageView eventIvDown;

  @NonNull
  public final ImageView eventIvLeft;

  @NonNull
  public final ImageView eventIvRight;

  @NonNull
  public final ImageView eventIvUp;

  @NonNull
  public final FrameLayout flFinalTime;

  @NonNull
  public final FrameLayout fytContinuePlayer1;

  @NonNull
  public final FrameLayout fytContinuePlayer2;

  @NonNull
  public final FrameLayout fytContinuePlayer3;

  @NonNull
  public final FrameLayout fytContinuePlayer4;

  /**
   * Declared as ConstraintLayout, so the view under fyt_doll_coin must be one, whatever its name
   * prefix suggests.
   */
  @NonNull
  public final ConstraintLayout fytDollCoin;

  @NonNull
  public final ImageView imgCoinAmount;

  @NonNull
  public final ImageView imgIntegralBg;

  @NonNull
  public final ImageView ivAutoFire;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the app's own LongEventImageView rather than ImageView, so callers can reach its
   * extra members without a cast; the same goes for ivDoubleFire.
   */
  @NonNull
  public final LongEventImageView ivDevilFire;

  /**
   * Despite the iv prefix this field is a TextView, and bind casts the view under
   * iv_devil_fire_tip to TextView.
   */
  @NonNull
  public final TextView ivDevilFireTip;

  @NonNull
  public final LongEventImageView ivDoubleFire;

  @NonNull
  public final ImageView ivHowPlay;

  @NonNull
  public final LinearLayout llAddFire;

  @NonNull
  public final LinearLayout llContinuePlay;

  @NonNull
  public final LinearLayout llDeplanePress;

  @NonNull
  public final LinearLayout llPlayers;

  @NonNull
  public final LinearLayout llStartPlay;

  @NonNull
  public final RelativeLayout rlArrow;

  /**
   * Despite the rl prefix this field is a FrameLayout, unlike rlArrow, which is a RelativeLayout.
   */
  @NonNull
  public final FrameLayout rlFire;

  /**
   * Typed as the app's RockerView. Its id in R.id is rockerView, in camel case, unlike most ids
   * here.
   */
  @NonNull
  public final RockerView rockerView;

  /**
   * The stvAddFire fields are ImageViews and the stvPlayerNDeplane fields likewise, while stvUser
   * and stvNetState are CommonShapeTextView. The stv prefix alone does not tell the type.
   */
  @NonNull
  public final ImageView stvAddFire1;

  @NonNull
  public final ImageView stvAddFire2;

  @NonNull
  public final ImageView stvAddFire3;

  @NonNull
  public final ImageView stvAddFire4;

  @NonNull
  public final TextView stvContinuePlayer1;

  @NonNull
  public final TextView stvContinuePlayer2;

  @NonNull
  public final TextView stvContinuePlayer3;

  @NonNull
  public final TextView stvContinuePlayer4;

  @NonNull
  public final CommonShapeTextView stvNetState;

  @NonNull
  public final ImageView stvPlayer1Deplane;

  @NonNull
  public final ImageView stvPlayer2Deplane;

  @NonNull
  public final ImageView stvPlayer3Deplane;

  @NonNull
  public final ImageView stvPlayer4Deplane;

  @NonNull
  public final TextView stvStartGamePlayer1;

  @NonNull
  public final TextView stvStartGamePlayer2;

  @NonNull
  public final TextView stvStartGamePlayer3;

  @NonNull
  public final TextView stvStartGamePlayer4;

  @NonNull
  public final CommonShapeTextView stvUser1;

  @NonNull
  public final CommonShapeTextView stvUser2;

  @NonNull
  public final CommonShapeTextView stvUser3;

  @NonNull
  public final CommonShapeTextView stvUser4;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDollCoin;

  @NonNull
  public final TextView tvFinalCountdown;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which passes a non-null view for each parameter.
   * Parameters follow the field order, and bind's call must match it position by position, since
   * many share a type and a swap would still compile.
   */
  private DevilOperateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civUser1, @NonNull CircleImageView civUser2,
      @NonNull CircleImageView civUser3, @NonNull CircleImageView civUser4,
      @NonNull ImageView coinAmountAdd, @NonNull ImageView eventIvDown,
      @NonNull ImageView eventIvLeft, @NonNull ImageView eventIvRight,
      @NonNull ImageView eventIvUp, @NonNull FrameLayout flFinalTime,
      @NonNull FrameLayout fytContinuePlayer1, @NonNull FrameLayout fytContinuePlayer2,
      @NonNull FrameLayout fytContinuePlayer3, @NonNull FrameLayout fytContinuePlayer4,
      @NonNull ConstraintLayout fytDollCoin, @NonNull ImageView imgCoinAmount,
      @NonNull ImageView imgIntegralBg, @NonNull ImageView ivAutoFire, @NonNull ImageView ivClose,
      @NonNull LongEventImageView ivDevilFire, @NonNull TextView ivDevilFireTip,
      @NonNull LongEventImageView ivDoubleFire, @NonNull ImageView ivHowPlay,
      @NonNull LinearLayout llAddFire,
      @NonNull LinearLayout llContinuePlay, @NonNull LinearLayout llDeplanePress,
      @NonNull LinearLayout llPlayers, @NonNull LinearLayout llStartPlay,
      @NonNull RelativeLayout rlArrow, @NonNull FrameLayout rlFire,
      @NonNull RockerView rockerView, @NonNull ImageView stvAddFire1,
      @NonNull ImageView stvAddFire2, @NonNull ImageView stvAddFire3, @NonNull ImageView stvAddFire4,
      @NonNull TextView stvContinuePlayer1, @NonNull TextView stvContinuePlayer2,
      @NonNull TextView stvContinuePlayer3, @NonNull TextView stvContinuePlayer4,
      @NonNull CommonShapeTextView stvNetState, @NonNull ImageView stvPlayer1Deplane,
      @NonNull ImageView stvPlayer2Deplane, @NonNull ImageView stvPlayer3Deplane,
      @NonNull ImageView stvPlayer4Deplane, @NonNull TextView stvStartGamePlayer1,
      @NonNull TextView stvStartGamePlayer2, @NonNull TextView stvStartGamePlayer3,
      @NonNull TextView stvStartGamePlayer4, @NonNull CommonShapeTextView stvUser1,
      @NonNull CommonShapeTextView stvUser2, @NonNull CommonShapeTextView stvUser3,
      @NonNull CommonShapeTextView stvUser4, @NonNull TextView tvCountdown,
      @NonNull TextView tvDollCoin, @NonNull TextView tvFinalCountdown,
      @NonNull TextView tvTime) {
    // Plain assignment of every parameter, with no checks; the null checks have already happened
    // in bind before this runs.
    this.rootView = rootView;
    this.civUser1 = civUser1;
    this.civUser2 = civUser2;
    this.civUser3 = civUser3;
    this.civUser4 = civUser4;
    this.coinAmountAdd = coinAmountAdd;
    this.eventIvDown = eventIvDown;
    this.eventIvLeft = eventIvLeft;
    this.eventIvRight = eventIvRight;
    this.eventIvUp = eventIvUp;
    this.flFinalTime = flFinalTime;
    this.fytContinuePlayer1 = fytContinuePlayer1;
    this.fytContinuePlayer2 = fytContinuePlayer2;
    this.fytContinuePlayer3 = fytContinuePlayer3;
    this.fytContinuePlayer4 = fytContinuePlayer4;
    this.fytDollCoin = fytDollCoin;
    this.imgCoinAmount = imgCoinAmount;
    this.imgIntegralBg = imgIntegralBg;
    this.ivAutoFire = ivAutoFire;
    this.ivClose = ivClose;
    this.ivDevilFire = ivDevilFire;
    this.ivDevilFireTip = ivDevilFireTip;
    this.ivDoubleFire = ivDoubleFire;
    this.ivHowPlay = ivHowPlay;
    this.llAddFire = llAddFire;
    this.llContinuePlay = llContinuePlay;
    this.llDeplanePress = llDeplanePress;
    this.llPlayers = llPlayers;
    this.llStartPlay = llStartPlay;
    this.rlArrow = rlArrow;
    this.rlFire = rlFire;
    this.rockerView = rockerView;
    this.stvAddFire1 = stvAddFire1;
    this.stvAddFire2 = stvAddFire2;
    this.stvAddFire3 = stvAddFire3;
    this.stvAddFire4 = stvAddFire4;
    this.stvContinuePlayer1 = stvContinuePlayer1;
    this.stvContinuePlayer2 = stvContinuePlayer2;
    this.stvContinuePlayer3 = stvContinuePlayer3;
    this.stvContinuePlayer4 = stvContinuePlayer4;
    this.stvNetState = stvNetState;
    this.stvPlayer1Deplane = stvPlayer1Deplane;
    this.stvPlayer2Deplane = stvPlayer2Deplane;
    this.stvPlayer3Deplane = stvPlayer3Deplane;
    this.stvPlayer4Deplane = stvPlayer4Deplane;
    this.stvStartGamePlayer1 = stvStartGamePlayer1;
    this.stvStartGamePlayer2 = stvStartGamePlayer2;
    this.stvStartGamePlayer3 = stvStartGamePlayer3;
    this.stvStartGamePlayer4 = stvStartGamePlayer4;
    this.stvUser1 = stvUser1;
    this.stvUser2 = stvUser2;
    this.stvUser3 = stvUser3;
    this.stvUser4 = stvUser4;
    this.tvCountdown = tvCountdown;
    this.tvDollCoin = tvDollCoin;
    this.tvFinalCountdown = tvFinalCountdown;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static DevilOperateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches the root to parent only when attachToParent is true, and binds
   * it. The result is the binding, never the parent.
   */
  @NonNull
  public static DevilOperateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent. bind needs that root, and parent still supplies layout params when it is
    // non-null.
    View root = inflater.inflate(R.layout.devil_operate_layout, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated trees go through the same checks as trees supplied from outside, so a layout file
    // that lacks one of the ids fails here too.
    return bind(root);
  }

  @NonNull
  public static DevilOperateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view leaves the block with the id to report.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path below with a
    // single break, instead of repeating the throw after each lookup.
    missingId: {
      id = R.id.civ_user1;
      // Lookups go through ViewBindings.findChildViewById under rootView. If a view exists under
      // the id but has another type, assigning the result to this typed local throws
      // ClassCastException rather than taking the missing-view path.
      CircleImageView civUser1 = ViewBindings.findChildViewById(rootView, id);
      if (civUser1 == null) {
        break missingId;
      }

      id = R.id.civ_user2;
      CircleImageView civUser2 = ViewBindings.findChildViewById(rootView, id);
      if (civUser2 == null) {
        break missingId;
      }

      id = R.id.civ_user3;
      CircleImageView civUser3 = ViewBindings.findChildViewById(rootView, id);
      if (civUser3 == null) {
        break missingId;
      }

      id = R.id.civ_user4;
      CircleImageView civUser4 = ViewBindings.findChildViewById(rootView, id);
      if (civUser4 == null) {
        break missingId;
      }

      // From here on, each step has the same three parts: set id, look up, and break on null. A
      // new view field needs all three, and a matching constructor argument.
      id = R.id.coin_amount_add;
      ImageView coinAmountAdd = ViewBindings.findChildViewById(rootView, id);
      if (coinAmountAdd == null) {
        break missingId;
      }

      id = R.id.eventIv_down;
      ImageView eventIvDown = ViewBindings.findChildViewById(rootView, id);
      if (eventIvDown == null) {
        break missingId;
      }

      id = R.id.eventIv_left;
      ImageView eventIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (eventIvLeft == null) {
        break missingId;
      }

      id = R.id.eventIv_right;
      ImageView eventIvRight = ViewBindings.findChildViewById(rootView, id);
      if (eventIvRight == null) {
        break missingId;
      }

      id = R.id.eventIv_up;
      ImageView eventIvUp = ViewBindings.findChildViewById(rootView, id);
      if (eventIvUp == null) {
        break missingId;
      }

      id = R.id.fl_final_time;
      FrameLayout flFinalTime = ViewBindings.findChildViewById(rootView, id);
      if (flFinalTime == null) {
        break missingId;
      }

      id = R.id.fyt_continue_player1;
      FrameLayout fytContinuePlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (fytContinuePlayer1 == null) {
        break missingId;
      }

      id = R.id.fyt_continue_player2;
      FrameLayout fytContinuePlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (fytContinuePlayer2 == null) {
        break missingId;
      }

      id = R.id.fyt_continue_player3;
      FrameLayout fytContinuePlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (fytContinuePlayer3 == null) {
        break missingId;
      }

      id = R.id.fyt_continue_player4;
      FrameLayout fytContinuePlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (fytContinuePlayer4 == null) {
        break missingId;
      }

      id = R.id.fyt_doll_coin;
      ConstraintLayout fytDollCoin = ViewBindings.findChildViewById(rootView, id);
      if (fytDollCoin == null) {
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

      id = R.id.iv_auto_fire;
      ImageView ivAutoFire = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoFire == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_devil_fire;
      // A view under iv_devil_fire that is a plain ImageView fails the LongEventImageView cast
      // here, even though the id exists.
      LongEventImageView ivDevilFire = ViewBindings.findChildViewById(rootView, id);
      if (ivDevilFire == null) {
        break missingId;
      }

      id = R.id.iv_devil_fire_tip;
      TextView ivDevilFireTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDevilFireTip == null) {
        break missingId;
      }

      id = R.id.iv_double_fire;
      LongEventImageView ivDoubleFire = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleFire == null) {
        break missingId;
      }

      id = R.id.iv_how_play;
      ImageView ivHowPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivHowPlay == null) {
        break missingId;
      }

      id = R.id.ll_add_fire;
      LinearLayout llAddFire = ViewBindings.findChildViewById(rootView, id);
      if (llAddFire == null) {
        break missingId;
      }

      id = R.id.ll_continue_play;
      LinearLayout llContinuePlay = ViewBindings.findChildViewById(rootView, id);
      if (llContinuePlay == null) {
        break missingId;
      }

      id = R.id.ll_deplane_press;
      LinearLayout llDeplanePress = ViewBindings.findChildViewById(rootView, id);
      if (llDeplanePress == null) {
        break missingId;
      }

      id = R.id.ll_players;
      LinearLayout llPlayers = ViewBindings.findChildViewById(rootView, id);
      if (llPlayers == null) {
        break missingId;
      }

      id = R.id.ll_start_play;
      LinearLayout llStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (llStartPlay == null) {
        break missingId;
      }

      id = R.id.rl_arrow;
      RelativeLayout rlArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlArrow == null) {
        break missingId;
      }

      id = R.id.rl_fire;
      FrameLayout rlFire = ViewBindings.findChildViewById(rootView, id);
      if (rlFire == null) {
        break missingId;
      }

      id = R.id.rockerView;
      // Looked up by the camel case id rockerView, matching the field name exactly, unlike its
      // neighbours.
      RockerView rockerView = ViewBindings.findChildViewById(rootView, id);
      if (rockerView == null) {
        break missingId;
      }

      id = R.id.stv_add_fire1;
      ImageView stvAddFire1 = ViewBindings.findChildViewById(rootView, id);
      if (stvAddFire1 == null) {
        break missingId;
      }

      id = R.id.stv_add_fire2;
      ImageView stvAddFire2 = ViewBindings.findChildViewById(rootView, id);
      if (stvAddFire2 == null) {
        break missingId;
      }

      id = R.id.stv_add_fire3;
      ImageView stvAddFire3 = ViewBindings.findChildViewById(rootView, id);
      if (stvAddFire3 == null) {
        break missingId;
      }

      id = R.id.stv_add_fire4;
      ImageView stvAddFire4 = ViewBindings.findChildViewById(rootView, id);
      if (stvAddFire4 == null) {
        break missingId;
      }

      id = R.id.stv_continue_player1;
      TextView stvContinuePlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (stvContinuePlayer1 == null) {
        break missingId;
      }

      id = R.id.stv_continue_player2;
      TextView stvContinuePlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (stvContinuePlayer2 == null) {
        break missingId;
      }

      id = R.id.stv_continue_player3;
      TextView stvContinuePlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (stvContinuePlayer3 == null) {
        break missingId;
      }

      id = R.id.stv_continue_player4;
      TextView stvContinuePlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (stvContinuePlayer4 == null) {
        break missingId;
      }

      id = R.id.stv_net_state;
      CommonShapeTextView stvNetState = ViewBindings.findChildViewById(rootView, id);
      if (stvNetState == null) {
        break missingId;
      }

      id = R.id.stv_player1_deplane;
      ImageView stvPlayer1Deplane = ViewBindings.findChildViewById(rootView, id);
      if (stvPlayer1Deplane == null) {
        break missingId;
      }

      id = R.id.stv_player2_deplane;
      ImageView stvPlayer2Deplane = ViewBindings.findChildViewById(rootView, id);
      if (stvPlayer2Deplane == null) {
        break missingId;
      }

      id = R.id.stv_player3_deplane;
      ImageView stvPlayer3Deplane = ViewBindings.findChildViewById(rootView, id);
      if (stvPlayer3Deplane == null) {
        break missingId;
      }

      id = R.id.stv_player4_deplane;
      ImageView stvPlayer4Deplane = ViewBindings.findChildViewById(rootView, id);
      if (stvPlayer4Deplane == null) {
        break missingId;
      }

      id = R.id.stv_start_game_player1;
      TextView stvStartGamePlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (stvStartGamePlayer1 == null) {
        break missingId;
      }

      id = R.id.stv_start_game_player2;
      TextView stvStartGamePlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (stvStartGamePlayer2 == null) {
        break missingId;
      }

      id = R.id.stv_start_game_player3;
      TextView stvStartGamePlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (stvStartGamePlayer3 == null) {
        break missingId;
      }

      id = R.id.stv_start_game_player4;
      TextView stvStartGamePlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (stvStartGamePlayer4 == null) {
        break missingId;
      }

      id = R.id.stv_user1;
      CommonShapeTextView stvUser1 = ViewBindings.findChildViewById(rootView, id);
      if (stvUser1 == null) {
        break missingId;
      }

      id = R.id.stv_user2;
      CommonShapeTextView stvUser2 = ViewBindings.findChildViewById(rootView, id);
      if (stvUser2 == null) {
        break missingId;
      }

      id = R.id.stv_user3;
      CommonShapeTextView stvUser3 = ViewBindings.findChildViewById(rootView, id);
      if (stvUser3 == null) {
        break missingId;
      }

      id = R.id.stv_user4;
      CommonShapeTextView stvUser4 = ViewBindings.findChildViewById(rootView, id);
      if (stvUser4 == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_doll_coin;
      TextView tvDollCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvDollCoin == null) {
        break missingId;
      }

      id = R.id.tv_final_countdown;
      TextView tvFinalCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalCountdown == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // The last lookup. Only when it succeeds does control reach the constructor call, so
      // reaching that line means no local is null.
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed. A wrong root type thus
      // fails with ClassCastException, not with the missing-view error, and only once every id has
      // been found.
      return new DevilOperateLayoutBinding((RelativeLayout) rootView, civUser1, civUser2, civUser3,
          civUser4, coinAmountAdd, eventIvDown, eventIvLeft, eventIvRight, eventIvUp, flFinalTime,
          fytContinuePlayer1, fytContinuePlayer2, fytContinuePlayer3, fytContinuePlayer4,
          fytDollCoin, imgCoinAmount, imgIntegralBg, ivAutoFire, ivClose, ivDevilFire,
          ivDevilFireTip, ivDoubleFire, ivHowPlay, llAddFire,
          llContinuePlay, llDeplanePress, llPlayers, llStartPlay, rlArrow, rlFire, rockerView,
          stvAddFire1, stvAddFire2, stvAddFire3, stvAddFire4, stvContinuePlayer1,
          stvContinuePlayer2, stvContinuePlayer3, stvContinuePlayer4, stvNetState,
          stvPlayer1Deplane, stvPlayer2Deplane, stvPlayer3Deplane, stvPlayer4Deplane,
          stvStartGamePlayer1, stvStartGamePlayer2, stvStartGamePlayer3, stvStartGamePlayer4,
          stvUser1, stvUser2, stvUser3, stvUser4, tvCountdown, tvDollCoin, tvFinalCountdown,
          tvTime);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // it into the full name, for example package:id/tv_time when tv_time alone was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers of bind and inflate never
    // receive a partly bound object. The message carries the resource name, not the number, so it
    // can be searched for in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
