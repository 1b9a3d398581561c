/*
 * Gives typed access to the view_banner layout's LinearLayout root and four required children,
 * including the project's AutoFlingPager and GalleryIndicator widgets. Either inflate method
 * builds the tree and passes it to bind. bind resolves the children by id in a fixed order and
 * either returns a populated binding or throws a NullPointerException naming the first id it
 * cannot find.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.banner.AutoFlingPager;
import caltetra.com.coinparty.common.widget.banner.GalleryIndicator;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GalleryIndicator indicator;

  @NonNull
  public final RelativeLayout indicatorLayout;

  @NonNull
  public final AutoFlingPager pagerAdbanner;

  @NonNull
  public final TextView tvTitle;

  private ViewBannerBinding(@NonNull LinearLayout rootView, @NonNull GalleryIndicator indicator,
      @NonNull RelativeLayout indicatorLayout, @NonNull AutoFlingPager pagerAdbanner,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.pagerAdbanner = pagerAdbanner;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload; the result is detached and built without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens only through the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indicator;
      // The found view is returned as GalleryIndicator, so a view of another class under this id
      // fails with a ClassCastException rather than breaking to the error path.
      GalleryIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      RelativeLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.pager_adbanner;
      AutoFlingPager pagerAdbanner = ViewBindings.findChildViewById(rootView, id);
      if (pagerAdbanner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, matching the type getRoot
      // returns.
      return new ViewBannerBinding((LinearLayout) rootView, indicator, indicatorLayout,
          pagerAdbanner, tvTitle);
    }
    // Reached only through a break, so id is the first of the four lookups that came back null,
    // for example R.id.tv_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
