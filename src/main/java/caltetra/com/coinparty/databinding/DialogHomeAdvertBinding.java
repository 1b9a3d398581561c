/*
 * Binds the dialog_home_advert layout, a LinearLayout root holding a close image and a ScaleBanner
 * widget from the app's common widget package. inflate builds the tree and bind looks up both
 * children by id, returning a binding only when both exist and throwing otherwise.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.ScaleBanner.ScaleBanner;

/**
 * A view binding for the layout file <code>dialog_home_advert.xml</code>.
 */
public final class DialogHomeAdvertBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * findChildViewById is generic, so assigning its result to this type means a different view
   * class at scale_banner fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final ScaleBanner scaleBanner;

  private DialogHomeAdvertBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ScaleBanner scaleBanner) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.scaleBanner = scaleBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by addView when attachToParent
    // is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeAdvertBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // iv_close is checked before scale_banner, so when both are missing the error names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scale_banner;
      ScaleBanner scaleBanner = ViewBindings.findChildViewById(rootView, id);
      if (scaleBanner == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast throws ClassCastException for any other
      // root class.
      return new DialogHomeAdvertBinding((LinearLayout) rootView, ivClose, scaleBanner);
    }
    // The message carries the resource name of the missing view, taken from the id left by the
    // last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
