/*
 * Holds direct references to eight child views of the inflated user_room_anim_layout tree, so
 * callers need no findViewById calls. The static inflate methods inflate the layout and hand the
 * root to bind, and bind can also be called on a tree inflated elsewhere. The private constructor
 * is reached only from bind. bind looks up every required child by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find, so any returned binding has all its
 * fields set.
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

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;

import pl.droidsonroids.gif.GifImageView;

public final class UserRoomAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civUserHeader;

  @NonNull
  public final GifImageView gifLv10;

  @NonNull
  public final GifImageView gifLv8;

  @NonNull
  public final GifImageView gifLv9;

  @NonNull
  public final ImageView ivLevelBg;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ConstraintLayout userRoomHighAnim;

  private UserRoomAnimLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civUserHeader, @NonNull GifImageView gifLv10,
      @NonNull GifImageView gifLv8, @NonNull GifImageView gifLv9, @NonNull ImageView ivLevelBg,
      @NonNull ImageView ivUserLevel, @NonNull TextView tvName,
      @NonNull ConstraintLayout userRoomHighAnim) {
    this.rootView = rootView;
    this.civUserHeader = civUserHeader;
    this.gifLv10 = gifLv10;
    this.gifLv8 = gifLv8;
    this.gifLv9 = gifLv9;
    this.ivLevelBg = ivLevelBg;
    this.ivUserLevel = ivUserLevel;
    this.tvName = tvName;
    this.userRoomHighAnim = userRoomHighAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRoomAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, and
    // the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRoomAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the layout params match the parent's type and
    // leaves attaching to the explicit addView below; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.user_room_anim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRoomAnimLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the id of the lookup that failed.
    missingId: {
      id = R.id.civ_user_header;
      CircleImageView civUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (civUserHeader == null) {
        break missingId;
      }

      id = R.id.gif_lv10;
      GifImageView gifLv10 = ViewBindings.findChildViewById(rootView, id);
      if (gifLv10 == null) {
        break missingId;
      }

      id = R.id.gif_lv8;
      GifImageView gifLv8 = ViewBindings.findChildViewById(rootView, id);
      if (gifLv8 == null) {
        break missingId;
      }

      id = R.id.gif_lv9;
      GifImageView gifLv9 = ViewBindings.findChildViewById(rootView, id);
      if (gifLv9 == null) {
        break missingId;
      }

      id = R.id.iv_level_bg;
      ImageView ivLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBg == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.user_room_high_anim;
      ConstraintLayout userRoomHighAnim = ViewBindings.findChildViewById(rootView, id);
      if (userRoomHighAnim == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, which getRoot then
      // returns as that type.
      return new UserRoomAnimLayoutBinding((FrameLayout) rootView, civUserHeader, gifLv10, gifLv8,
          gifLv9, ivLevelBg, ivUserLevel, tvName, userRoomHighAnim);
    }
    // Example: if only tv_name is absent, six lookups succeed, id holds R.id.tv_name, and the
    // message carries its full name in package:id/tv_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
