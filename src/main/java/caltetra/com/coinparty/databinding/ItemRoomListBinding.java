/*
 * Gives typed access to the twelve child views of the item_room_list layout, so callers do not
 * look each one up by id. Both inflate overloads build the layout and pass its root to bind. bind
 * finds every child by id in a fixed order and hands them all to the private constructor; it can
 * also be called on a view inflated elsewhere. The object holds only final view references and
 * nothing else, so each field points at the same view for as long as the binding lives.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.image.RoundImageView;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

import pl.droidsonroids.gif.GifImageView;

public final class ItemRoomListBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, whose return type
   * is narrowed to FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Space guidePrice;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final GifImageView imgGif;

  @NonNull
  public final ImageView imgInMaintenance;

  @NonNull
  public final ImageView imgPrice;

  @NonNull
  public final ImageView imgPriceBg;

  @NonNull
  public final RoundImageView imgRoom;

  @NonNull
  public final ImageView ivBossCharterHeader;

  @NonNull
  public final ImageView ivRoomListInside;

  @NonNull
  public final CommonShapeTextView stvPushLink;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRoomName;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so no
   * instance ever holds a null view.
   */
  private ItemRoomListBinding(@NonNull FrameLayout rootView, @NonNull Space guidePrice,
      @NonNull CircleImageView imgAvatar, @NonNull GifImageView imgGif,
      @NonNull ImageView imgInMaintenance, @NonNull ImageView imgPrice, @NonNull ImageView imgPriceBg,
      @NonNull RoundImageView imgRoom, @NonNull ImageView ivBossCharterHeader,
      @NonNull ImageView ivRoomListInside, @NonNull CommonShapeTextView stvPushLink,
      @NonNull TextView txtPrice, @NonNull TextView txtRoomName) {
    this.rootView = rootView;
    this.guidePrice = guidePrice;
    this.imgAvatar = imgAvatar;
    this.imgGif = imgGif;
    this.imgInMaintenance = imgInMaintenance;
    this.imgPrice = imgPrice;
    this.imgPriceBg = imgPriceBg;
    this.imgRoom = imgRoom;
    this.ivBossCharterHeader = ivBossCharterHeader;
    this.ivRoomListInside = ivRoomListInside;
    this.stvPushLink = stvPushLink;
    this.txtPrice = txtPrice;
    this.txtRoomName = txtRoomName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from. The layout's
    // root size attributes therefore take effect only once some container adds the view and
    // assigns its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies layout params
    // here. Attaching separately below lets this method return the layout's own root instead of
    // the parent, which a true flag would return.
    View root = inflater.inflate(R.layout.item_room_list, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. If a child is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemRoomListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if both img_avatar and
      // txt_price are absent, the error names only img_avatar.
      id = R.id.guide_price;
      Space guidePrice = ViewBindings.findChildViewById(rootView, id);
      if (guidePrice == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_gif;
      GifImageView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.img_in_maintenance;
      ImageView imgInMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (imgInMaintenance == null) {
        break missingId;
      }

      id = R.id.img_price;
      ImageView imgPrice = ViewBindings.findChildViewById(rootView, id);
      if (imgPrice == null) {
        break missingId;
      }

      id = R.id.img_price_bg;
      ImageView imgPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (imgPriceBg == null) {
        break missingId;
      }

      id = R.id.img_room;
      RoundImageView imgRoom = ViewBindings.findChildViewById(rootView, id);
      if (imgRoom == null) {
        break missingId;
      }

      id = R.id.iv_boss_charter_header;
      ImageView ivBossCharterHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivBossCharterHeader == null) {
        break missingId;
      }

      id = R.id.iv_room_list_inside;
      ImageView ivRoomListInside = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomListInside == null) {
        break missingId;
      }

      id = R.id.stv_push_link;
      CommonShapeTextView stvPushLink = ViewBindings.findChildViewById(rootView, id);
      if (stvPushLink == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_room_name;
      TextView txtRoomName = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomName == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a FrameLayout. Any other root type throws
      // ClassCastException even when all twelve children are found.
      return new ItemRoomListBinding((FrameLayout) rootView, guidePrice, imgAvatar, imgGif,
          imgInMaintenance, imgPrice, imgPriceBg, imgRoom, ivBossCharterHeader, ivRoomListInside,
          stvPushLink, txtPrice, txtRoomName);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
