/*
 * Binds the dialog_weight_verified layout, whose FrameLayout root is kept as rootView and also
 * exposed as fytWeb, around a single FixBugBridgeWebView child. inflate builds the tree and calls
 * bind. bind casts the root and looks up web_view, then either builds the binding or throws a
 * NullPointerException naming web_view.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.webview.FixBugBridgeWebView;

public final class DialogWeightVerifiedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fytWeb;

  @NonNull
  public final FixBugBridgeWebView webView;

  private DialogWeightVerifiedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fytWeb,
      @NonNull FixBugBridgeWebView webView) {
    this.rootView = rootView;
    this.fytWeb = fytWeb;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeightVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeightVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned; adding it to parent is done
    // separately when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_weight_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightVerifiedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type fails with ClassCastException
      // even when web_view is present.
      FrameLayout fytWeb = (FrameLayout) rootView;
      id = R.id.web_view;
      // Only descendants of the root are searched, so the root itself can never satisfy this id.
      FixBugBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogWeightVerifiedBinding((FrameLayout) rootView, fytWeb, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
