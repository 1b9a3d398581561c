/*
 * Binds the item_halloween_room_list layout, whose root is a ConstraintLayout, to typed fields for
 * its guide lines, images, four circular user avatars, the users row and three text views. Both
 * inflate overloads end in bind, which looks up every id in a fixed order and stops at the first
 * one that is absent. Only a tree that holds all twenty-one children yields an instance, so each
 * public field is non-null for the life of the binding and callers may use any of them without
 * checks.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ItemHalloweenRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a Space, unlike the eight Guideline fields that follow, so only the View API applies
   * to it.
   */
  @NonNull
  public final Space guideBg;

  /**
   * Guideline is a ConstraintLayout helper that is not drawn; it only gives other children a
   * position to constrain against, so changing its position through its layout params moves
   * whatever the layout ties to it.
   */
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
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgCoinAmount;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView imgIntegralBg;

  /**
   * CircleImageView draws its image clipped to a circle; the four avatars are separate fields
   * indexed 0 to 3 rather than an array.
   */
  @NonNull
  public final CircleImageView imgUser0;

  @NonNull
  public final CircleImageView imgUser1;

  @NonNull
  public final CircleImageView imgUser2;

  @NonNull
  public final CircleImageView imgUser3;

  @NonNull
  public final LinearLayout lytUsers;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtRoomName;

  @NonNull
  public final TextView txtUsers;

  private ItemHalloweenRoomListBinding(@NonNull ConstraintLayout rootView, @NonNull Space guideBg,
      @NonNull Guideline guideRoomNameX, @NonNull Guideline guideRoomNameX1,
      @NonNull Guideline guideRoomNameY, @NonNull Guideline guideRoomNameY1,
      @NonNull Guideline guideUserYStart, @NonNull Guideline guideXEnd,
      @NonNull Guideline guideXStart, @NonNull Guideline guideYStart, @NonNull ImageView imgBg,
      @NonNull ImageView imgCoinAmount, @NonNull ImageView imgContent,
      @NonNull ImageView imgIntegralBg, @NonNull CircleImageView imgUser0,
      @NonNull CircleImageView imgUser1, @NonNull CircleImageView imgUser2,
      @NonNull CircleImageView imgUser3, @NonNull LinearLayout lytUsers, @NonNull TextView txtCoin,
      @NonNull TextView txtRoomName, @NonNull TextView txtUsers) {
    this.rootView = rootView;
    this.guideBg = guideBg;
    this.guideRoomNameX = guideRoomNameX;
    this.guideRoomNameX1 = guideRoomNameX1;
    this.guideRoomNameY = guideRoomNameY;
    this.guideRoomNameY1 = guideRoomNameY1;
    this.guideUserYStart = guideUserYStart;
    this.guideXEnd = guideXEnd;
    this.guideXStart = guideXStart;
    this.guideYStart = guideYStart;
    this.imgBg = imgBg;
    this.imgCoinAmount = imgCoinAmount;
    this.imgContent = imgContent;
    this.imgIntegralBg = imgIntegralBg;
    this.imgUser0 = imgUser0;
    this.imgUser1 = imgUser1;
    this.imgUser2 = imgUser2;
    this.imgUser3 = imgUser3;
    this.lytUsers = lytUsers;
    this.txtCoin = txtCoin;
    this.txtRoomName = txtRoomName;
    this.txtUsers = txtUsers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHalloweenRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHalloweenRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching while parent still supplies layout params; when
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_halloween_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHalloweenRoomListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it names the view that was missing.
    int id;
    // Each step looks up one id and breaks out of this labeled block on null, skipping the
    // constructor; for example if img_user_2 is absent, id equals R.id.img_user_2 at the break and
    // only that name is reported even if later ids are missing too.
    missingId: {
      id = R.id.guide_bg;
      // findChildViewById returns a generic type, so the assignment casts to Space; a view that
      // has this id but another class throws ClassCastException rather than counting as missing.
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
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.img_integral_bg;
      ImageView imgIntegralBg = ViewBindings.findChildViewById(rootView, id);
      if (imgIntegralBg == null) {
        break missingId;
      }

      id = R.id.img_user_0;
      CircleImageView imgUser0 = ViewBindings.findChildViewById(rootView, id);
      if (imgUser0 == null) {
        break missingId;
      }

      id = R.id.img_user_1;
      CircleImageView imgUser1 = ViewBindings.findChildViewById(rootView, id);
      if (imgUser1 == null) {
        break missingId;
      }

      id = R.id.img_user_2;
      CircleImageView imgUser2 = ViewBindings.findChildViewById(rootView, id);
      if (imgUser2 == null) {
        break missingId;
      }

      id = R.id.img_user_3;
      CircleImageView imgUser3 = ViewBindings.findChildViewById(rootView, id);
      if (imgUser3 == null) {
        break missingId;
      }

      id = R.id.lyt_users;
      LinearLayout lytUsers = ViewBindings.findChildViewById(rootView, id);
      if (lytUsers == null) {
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

      id = R.id.txt_users;
      TextView txtUsers = ViewBindings.findChildViewById(rootView, id);
      if (txtUsers == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout, even when every child was found.
      return new ItemHalloweenRoomListBinding((ConstraintLayout) rootView, guideBg, guideRoomNameX,
          guideRoomNameX1, guideRoomNameY, guideRoomNameY1, guideUserYStart, guideXEnd,
          guideXStart, guideYStart, imgBg, imgCoinAmount, imgContent, imgIntegralBg, imgUser0,
          imgUser1, imgUser2, imgUser3, lytUsers, txtCoin, txtRoomName, txtUsers);
    }
    // Reached only after a break; getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, not as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
