/*
 * Binds the item_activity_dialog_indicator layout, whose root is itself the single exposed view.
 * bind does no child lookup: it checks for null and casts the root.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import caltetra.com.coinparty.R;

public final class ItemActivityDialogIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fyt;

  /**
   * Both parameters receive the same object from bind.
   */
  private ItemActivityDialogIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fyt) {
    this.rootView = rootView;
    this.fyt = fyt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityDialogIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityDialogIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_dialog_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityDialogIndicatorBinding bind(@NonNull View rootView) {
    // Explicit null check despite the annotation, so a null root fails with the message rootView
    // instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fyt is the root itself; the cast requires the layout's root to be a FrameLayout, otherwise
    // ClassCastException is thrown.
    FrameLayout fyt = (FrameLayout) rootView;

    return new ItemActivityDialogIndicatorBinding((FrameLayout) rootView, fyt);
  }
}
