/*
 * Binds the view_home_banner_item tree, a FrameLayout root holding one ImageView exposed as
 * ivBanner; inflate creates the tree and bind checks that one child before constructing the
 * binding.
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

import caltetra.com.coinparty.R;

public final class ViewHomeBannerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  private ViewHomeBannerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false yields fitting layout parameters while still returning
    // the item root itself.
    View root = inflater.inflate(R.layout.view_home_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeBannerItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // With only one lookup, id can only be iv_banner when the throw below runs.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The root is cast only after the image is found, so a non-FrameLayout root fails here with
      // ClassCastException.
      return new ViewHomeBannerItemBinding((FrameLayout) rootView, ivBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
