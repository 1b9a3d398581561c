/*
 * Inflates the dialog_apply_age_tip layout, or wraps an already inflated root, and keeps typed
 * references to its root ConstraintLayout and its single ImageView. Both inflate overloads end in
 * bind, which looks up the child by id and throws if it is absent, so a returned instance never
 * holds a null view.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class DialogApplyAgeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAgeTip;

  private DialogApplyAgeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAgeTip) {
    this.rootView = rootView;
    this.ivAgeTip = ivAgeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyAgeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyAgeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens through the
    // addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_apply_age_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyAgeTipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_age_tip;
      ImageView ivAgeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAgeTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogApplyAgeTipBinding((ConstraintLayout) rootView, ivAgeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
