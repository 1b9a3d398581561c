/*
 * Binds the scale banner layout, whose root is a LinearLayout, to its two children: a
 * GalleryIndicator from the project's widgets and a ViewPager. inflate inflates the layout and
 * passes it to bind, which looks up the indicator first and the ViewPager second. It builds the
 * instance only when both exist and otherwise throws a NullPointerException naming the missing id.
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
import androidx.viewpager.widget.ViewPager;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.banner.GalleryIndicator;

public final class ViewScaleBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GalleryIndicator indicator;

  @NonNull
  public final ViewPager viewpager;

  private ViewScaleBannerBinding(@NonNull LinearLayout rootView,
      @NonNull GalleryIndicator indicator, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScaleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScaleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_scale_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScaleBannerBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id set.
    int id;
    // If indicator is missing, the error names R.id.indicator even when viewpager is missing too,
    // because the lookups stop at the first failure.
    missingId: {
      id = R.id.indicator;
      GalleryIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a root of the wrong type shows up as
      // ClassCastException only when both children were found.
      return new ViewScaleBannerBinding((LinearLayout) rootView, indicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
