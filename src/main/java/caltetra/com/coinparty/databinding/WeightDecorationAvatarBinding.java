/*
 * Binds the decorated avatar layout: a FrameLayout root holding a CircleImageView and an
 * ImageView, both required. inflate ends in bind, which finds the two views by id. If either is
 * absent, bind throws NullPointerException naming the first missing id.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;

public final class WeightDecorationAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView baseImgAvatar;

  @NonNull
  public final ImageView baseImgDecoration;

  private WeightDecorationAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView baseImgAvatar, @NonNull ImageView baseImgDecoration) {
    this.rootView = rootView;
    this.baseImgAvatar = baseImgAvatar;
    this.baseImgDecoration = baseImgDecoration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightDecorationAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightDecorationAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching happens only in the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.weight_decoration_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightDecorationAvatarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // base_img_avatar is looked up before base_img_decoration, so when both are missing the avatar
    // id is the one reported.
    missingId: {
      id = R.id.base_img_avatar;
      CircleImageView baseImgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (baseImgAvatar == null) {
        break missingId;
      }

      id = R.id.base_img_decoration;
      ImageView baseImgDecoration = ViewBindings.findChildViewById(rootView, id);
      if (baseImgDecoration == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new WeightDecorationAvatarBinding((FrameLayout) rootView, baseImgAvatar,
          baseImgDecoration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
