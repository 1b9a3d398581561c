/*
 * Binds the toast_title_content layout: a FrameLayout root that doubles as dialogView, plus a
 * message TextView and a title TextView. inflate builds the views and passes the root to bind,
 * which casts the root, then looks up the message before the title and throws on the first missing
 * one.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class ToastTitleContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the private rootView.
   */
  @NonNull
  public final FrameLayout dialogView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView txtTitle;

  private ToastTitleContentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogView,
      @NonNull TextView message, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.message = message;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastTitleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the root; attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toast_title_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastTitleContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than looked up, because findChildViewById searches only beneath rootView; this
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout dialogView = (FrameLayout) rootView;

      // Uses the platform message ID; if it is missing, the error names it and txt_title is never
      // searched.
      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ToastTitleContentBinding((FrameLayout) rootView, dialogView, message, txtTitle);
    }
    // Reached only through a break; the recorded ID identifies which of the two text views was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
