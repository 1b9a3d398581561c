/*
 * Binds the view_home_banner tree, whose root must be a FrameLayout, to four typed children: a
 * GalleryIndicator, a RelativeLayout, an AutoFlingPager and a TextView. inflate creates the tree
 * and hands it to bind. bind looks up each child by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.banner.AutoFlingPager;
import caltetra.com.coinparty.common.widget.banner.GalleryIndicator;

public final class ViewHomeBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the tree's top view to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalleryIndicator indicator;

  @NonNull
  public final RelativeLayout indicatorLayout;

  @NonNull
  public final AutoFlingPager pagerAdbanner;

  @NonNull
  public final TextView tvTitle;

  private ViewHomeBannerBinding(@NonNull FrameLayout rootView, @NonNull GalleryIndicator indicator,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The manual addView that follows keeps the
    // returned view as the inflated root.
    View root = inflater.inflate(R.layout.view_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeBannerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A break leaves the block with id set to the first lookup that failed, so the message can
    // name it. A full set of children returns from inside the block.
    missingId: {
      id = R.id.indicator;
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

      // The root is cast only after all four children are found, so a wrong root type surfaces
      // only for an otherwise complete tree.
      return new ViewHomeBannerBinding((FrameLayout) rootView, indicator, indicatorLayout,
          pagerAdbanner, tvTitle);
    }
    // getResourceName converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
