/*
 * Binds the room_loading_layout hierarchy: a ConstraintLayout root plus five descendant views held
 * in final fields. The inflate overloads create the views and pass the root to bind, which looks
 * up each ID in turn and builds the binding only when every one is present. The first absent ID is
 * reported in a NullPointerException.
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

import pl.droidsonroids.gif.GifImageView;

public final class RoomLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDollLoading;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPushLoading;

  @NonNull
  public final TextView tvRoomDes;

  /**
   * Private, so every instance comes from bind with all five views already checked for null.
   */
  private RoomLoadingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDollLoading, @NonNull GifImageView gifLoading,
      @NonNull ImageView ivClose, @NonNull ImageView ivPushLoading, @NonNull TextView tvRoomDes) {
    this.rootView = rootView;
    this.flDollLoading = flDollLoading;
    this.gifLoading = gifLoading;
    this.ivClose = ivClose;
    this.ivPushLoading = ivPushLoading;
    this.tvRoomDes = tvRoomDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root; parent, when given, only decides the
    // LayoutParams type for the root.
    View root = inflater.inflate(R.layout.room_loading_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id still set. For example, if fl_doll_loading and
    // gif_loading resolve but iv_close does not, id is R.id.iv_close at the break, that name
    // appears in the error, and iv_push_loading is never searched.
    missingId: {
      id = R.id.fl_doll_loading;
      FrameLayout flDollLoading = ViewBindings.findChildViewById(rootView, id);
      if (flDollLoading == null) {
        break missingId;
      }

      id = R.id.gif_loading;
      GifImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_push_loading;
      ImageView ivPushLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPushLoading == null) {
        break missingId;
      }

      id = R.id.tv_room_des;
      TextView tvRoomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound hierarchy is not a
      // ConstraintLayout.
      return new RoomLoadingLayoutBinding((ConstraintLayout) rootView, flDollLoading, gifLoading,
          ivClose, ivPushLoading, tvRoomDes);
    }
    // Reached only through a break; maps the recorded ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
