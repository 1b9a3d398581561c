/*
 * Keeps final references to the item_arcade_room_list layout's root and its 19 required child
 * views, so a caller can reach them after a single id lookup each. Either inflate overload builds
 * the view tree and passes its root to bind. bind can also wrap a tree built elsewhere; it
 * resolves every child id in a fixed order and hands the results to the private constructor. Each
 * field is set once, so an instance stays tied to the one root it was built from. If any child is
 * absent, construction stops with a NullPointerException that names the first missing id.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.image.RoundImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implementing ViewBinding lets generic code reach the item's root through getRoot without knowing
 * the concrete layout type.
 */
public final class ItemArcadeRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fytPlayer;

  @NonNull
  public final Space guideBg;

  @NonNull
  public final Guideline guideRoomNameX;

  @NonNull
  public final Guideline guideRoomNameX1;

  @NonNull
  public final Guideline guideRoomNameY;

  @NonNull
  public final Guideline guideRoomNameY1;

  @NonNull
  public final Guideline guideUserYStart;

  @NonNull
  public final Guideline guideXEnd;

  @NonNull
  public final Guideline guideXStart;

  @NonNull
  public final Guideline guideYStart;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgCoinAmount;

  @NonNull
  public final RoundImageView imgContent;

  @NonNull
  public final GifImageView imgGif;

  @NonNull
  public final ImageView imgInFix;

  @NonNull
  public final ImageView imgIntegralBg;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtRoomName;

  private ItemArcadeRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fytPlayer, @NonNull Space guideBg, @NonNull Guideline guideRoomNameX,
      @NonNull Guideline guideRoomNameX1, @NonNull Guideline guideRoomNameY,
      @NonNull Guideline guideRoomNameY1, @NonNull Guideline guideUserYStart,
      @NonNull Guideline guideXEnd, @NonNull Guideline guideXStart, @NonNull Guideline guideYStart,
      @NonNull CircleImageView imgAvatar, @NonNull ImageView imgBg,
      @NonNull ImageView imgCoinAmount, @NonNull RoundImageView imgContent,
      @NonNull GifImageView imgGif, @NonNull ImageView imgInFix,
      @NonNull ImageView imgIntegralBg, @NonNull TextView txtCoin,
      @NonNull TextView txtRoomName) {
    this.rootView = rootView;
    this.fytPlayer = fytPlayer;
    this.guideBg = guideBg;
    this.guideRoomNameX = guideRoomNameX;
    this.guideRoomNameX1 = guideRoomNameX1;
    this.guideRoomNameY = guideRoomNameY;
    this.guideRoomNameY1 = guideRoomNameY1;
    this.guideUserYStart = guideUserYStart;
    this.guideXEnd = guideXEnd;
    this.guideXStart = guideXStart;
    this.guideYStart = guideYStart;
    this.imgAvatar = imgAvatar;
    this.imgBg = imgBg;
    this.imgCoinAmount = imgCoinAmount;
    this.imgContent = imgContent;
    this.imgGif = imgGif;
    this.imgInFix = imgInFix;
    this.imgIntegralBg = imgIntegralBg;
    this.txtCoin = txtCoin;
    this.txtRoomName = txtRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArcadeRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root, so whoever later adds the
    // root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArcadeRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams of the parent's kind from the
    // root's layout attributes. Attach is always false because an attached inflate returns the
    // parent rather than the item root, and bind needs the item root.
    View root = inflater.inflate(R.layout.item_arcade_room_list, parent, false);
    // A true attachToParent needs a non-null parent, or parent.addView throws
    // NullPointerException. Attaching happens before bind, so a missing child is only detected
    // after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArcadeRoomListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id whose view was null, and
    // the code after the block reports that id.
    int id;
    // Labelled block: a failed lookup jumps past the return to the throw below, and a binding is
    // returned only if every lookup succeeds.
    missingId: {
      id = R.id.fyt_player;
      // findChildViewById searches under rootView and casts the result to the declared type. A
      // view with this id but a different class fails with ClassCastException here instead of
      // reaching the null check.
      FrameLayout fytPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fytPlayer == null) {
        break missingId;
      }

      // Space and Guideline views are checked exactly like the visible views, so the layout must
      // still contain all of them.
      id = R.id.guide_bg;
      Space guideBg = ViewBindings.findChildViewById(rootView, id);
      if (guideBg == null) {
        break missingId;
      }

      id = R.id.guide_room_name_x;
      Guideline guideRoomNameX = ViewBindings.findChildViewById(rootView, id);
      if (guideRoomNameX == null) {
        break missingId;
      }

      id = R.id.guide_room_name_x_1;
      Guideline guideRoomNameX1 = ViewBindings.findChildViewById(rootView, id);
      if (guideRoomNameX1 == null) {
        break missingId;
      }

      id = R.id.guide_room_name_y;
      Guideline guideRoomNameY = ViewBindings.findChildViewById(rootView, id);
      if (guideRoomNameY == null) {
        break missingId;
      }

      id = R.id.guide_room_name_y_1;
      Guideline guideRoomNameY1 = ViewBindings.findChildViewById(rootView, id);
      if (guideRoomNameY1 == null) {
        break missingId;
      }

      id = R.id.guide_user_y_start;
      Guideline guideUserYStart = ViewBindings.findChildViewById(rootView, id);
      if (guideUserYStart == null) {
        break missingId;
      }

      id = R.id.guide_x_end;
      Guideline guideXEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideXEnd == null) {
        break missingId;
      }

      id = R.id.guide_x_start;
      Guideline guideXStart = ViewBindings.findChildViewById(rootView, id);
      if (guideXStart == null) {
        break missingId;
      }

      id = R.id.guide_y_start;
      Guideline guideYStart = ViewBindings.findChildViewById(rootView, id);
      if (guideYStart == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_coin_amount;
      ImageView imgCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinAmount == null) {
        break missingId;
      }

      id = R.id.img_content;
      RoundImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      // Example: if img_gif is absent but every earlier id resolves, id holds R.id.img_gif at the
      // break, and the exception names img_gif rather than any later view.
      id = R.id.img_gif;
      GifImageView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.img_in_fix;
      ImageView imgInFix = ViewBindings.findChildViewById(rootView, id);
      if (imgInFix == null) {
        break missingId;
      }

      id = R.id.img_integral_bg;
      ImageView imgIntegralBg = ViewBindings.findChildViewById(rootView, id);
      if (imgIntegralBg == null) {
        break missingId;
      }

      id = R.id.txt_coin;
      TextView txtCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      id = R.id.txt_room_name;
      TextView txtRoomName = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomName == null) {
        break missingId;
      }

      // The cast runs only after all children are found; a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemArcadeRoomListBinding((ConstraintLayout) rootView, fytPlayer, guideBg,
          guideRoomNameX, guideRoomNameX1, guideRoomNameY, guideRoomNameY1, guideUserYStart,
          guideXEnd, guideXStart, guideYStart, imgAvatar, imgBg, imgCoinAmount, imgContent, imgGif,
          imgInFix, imgIntegralBg, txtCoin, txtRoomName);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
