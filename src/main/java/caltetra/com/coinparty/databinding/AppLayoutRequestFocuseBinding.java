/*
 * Wraps a layout holding one required TextView so callers reach it as a typed field instead of
 * looking it up by ID. inflate adds the layout's views straight into the given parent and then
 * binds against that parent, so the parent becomes the root that getRoot returns. bind can also be
 * used on a tree that already exists, and throws if the TextView cannot be found under the root.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import caltetra.com.coinparty.R;

public final class AppLayoutRequestFocuseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView initFocuseView;

  private AppLayoutRequestFocuseBinding(@NonNull View rootView,
      @NonNull TextView initFocuseView) {
    this.rootView = rootView;
    this.initFocuseView = initFocuseView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLayoutRequestFocuseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are added to it and it then serves as the
    // binding's root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.app_layout_request_focuse, parent);
    return bind(parent);
  }

  @NonNull
  public static AppLayoutRequestFocuseBinding bind(@NonNull View rootView) {
    // The search covers the descendants of rootView but not rootView itself, so the TextView must
    // sit below the parent.
    TextView initFocuseView = ViewBindings.findChildViewById(rootView, R.id.initFocuseView);
    if (initFocuseView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.initFocuseView)));
    }

    return new AppLayoutRequestFocuseBinding(rootView, initFocuseView);
  }
}
