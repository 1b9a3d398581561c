/*
 * Binds the toast_center_round_and_image layout: a FrameLayout root, an image view and a text
 * view. dialogView is the root itself, reached by cast, while the other two are looked up beneath
 * it. The image is checked before the text, and the first one missing is named in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class ToastCenterRoundAndImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the private rootView, exposed under the dialog_view name.
   */
  @NonNull
  public final FrameLayout dialogView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView message;

  private ToastCenterRoundAndImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogView, @NonNull ImageView ivTop, @NonNull TextView message) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.ivTop = ivTop;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCenterRoundAndImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCenterRoundAndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the root; attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toast_center_round_and_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCenterRoundAndImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cannot be found by a child lookup, so it is cast directly. No id is assigned
      // because this step cannot break, but it throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout dialogView = (FrameLayout) rootView;

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // The platform message ID, not an app ID; if iv_top was already missing, the block exited
      // before this line and the error names iv_top.
      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ToastCenterRoundAndImageBinding((FrameLayout) rootView, dialogView, ivTop,
          message);
    }
    // Reached only through a break; converts the recorded ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
