/*
 * Wraps the dialog_bind_phone_button layout, whose root is a LinearLayout, and exposes its two
 * MoreLayerTextView children. inflate creates the view tree and hands it to bind, which looks up
 * view_agree and then view_disagree. It returns a binding only when both exist and otherwise
 * throws with the missing id's resource name.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class DialogBindPhoneButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields share one type, so only the id looked up in bind tells them apart.
   */
  @NonNull
  public final MoreLayerTextView viewAgree;

  @NonNull
  public final MoreLayerTextView viewDisagree;

  private DialogBindPhoneButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MoreLayerTextView viewAgree, @NonNull MoreLayerTextView viewDisagree) {
    this.rootView = rootView;
    this.viewAgree = viewAgree;
    this.viewDisagree = viewDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bind_phone_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // view_agree is checked first, so if both ids are missing the exception names view_agree.
      id = R.id.view_agree;
      MoreLayerTextView viewAgree = ViewBindings.findChildViewById(rootView, id);
      if (viewAgree == null) {
        break missingId;
      }

      id = R.id.view_disagree;
      MoreLayerTextView viewDisagree = ViewBindings.findChildViewById(rootView, id);
      if (viewDisagree == null) {
        break missingId;
      }

      // getRoot returns this LinearLayout; the cast throws ClassCastException if the layout's root
      // is any other type.
      return new DialogBindPhoneButtonBinding((LinearLayout) rootView, viewAgree, viewDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
