/*
 * Binds the badge guide layout, a FrameLayout root that holds a LinearLayout and a
 * PushGuideShadowLayout, both found by id. Both inflate overloads end in bind. bind throws, naming
 * the first missing id, if either child lookup fails.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.user.guide.PushGuideShadowLayout;

public final class WeightBadgeGuideUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind sets this from the root itself, so it is the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout fytGuide;

  @NonNull
  public final LinearLayout lytGuide;

  @NonNull
  public final PushGuideShadowLayout shadowLayout;

  private WeightBadgeGuideUserBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fytGuide,
      @NonNull LinearLayout lytGuide, @NonNull PushGuideShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.fytGuide = fytGuide;
    this.lytGuide = lytGuide;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightBadgeGuideUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightBadgeGuideUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it is added at most once, below. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.weight_badge_guide_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightBadgeGuideUserBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a FrameLayout; no id is set here, so this
      // step cannot break out.
      FrameLayout fytGuide = (FrameLayout) rootView;

      id = R.id.lyt_guide;
      LinearLayout lytGuide = ViewBindings.findChildViewById(rootView, id);
      if (lytGuide == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      PushGuideShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      return new WeightBadgeGuideUserBinding((FrameLayout) rootView, fytGuide, lytGuide,
          shadowLayout);
    }
    // id holds whichever of lyt_guide or shadowLayout was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
