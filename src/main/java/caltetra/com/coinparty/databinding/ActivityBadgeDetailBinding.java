/*
 * Wraps the badge detail layout, whose root is a ConstraintLayout and which exposes no child
 * views. The inflate overloads inflate that layout and hand its root to bind, which wraps it after
 * a null check.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import caltetra.com.coinparty.R;

public final class ActivityBadgeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityBadgeDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_badge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBadgeDetailBinding bind(@NonNull View rootView) {
    // An explicit check is used here, unlike the other bindings, because this binding makes no
    // child lookups that would fail on a null root first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
    return new ActivityBadgeDetailBinding((ConstraintLayout) rootView);
  }
}
