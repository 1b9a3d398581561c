/*
 * Binds the view_push_pool_header tree, a LinearLayout root containing two Banner views and two
 * FrameLayouts, to typed final fields. The root is stored twice: privately as rootView for
 * getRoot, and publicly as cytBanner. Both refer to one object. bind finds the four children in
 * order and throws, naming the first one missing.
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

import com.to.aboomy.pager2banner.Banner;

import caltetra.com.coinparty.R;

public final class ViewPushPoolHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cytBanner;

  @NonNull
  public final Banner firstBanner;

  @NonNull
  public final FrameLayout fytBanner;

  @NonNull
  public final FrameLayout fytBannerPush;

  @NonNull
  public final Banner secondBanner;

  private ViewPushPoolHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cytBanner, @NonNull Banner firstBanner,
      @NonNull FrameLayout fytBanner, @NonNull FrameLayout fytBannerPush,
      @NonNull Banner secondBanner) {
    this.rootView = rootView;
    this.cytBanner = cytBanner;
    this.firstBanner = firstBanner;
    this.fytBanner = fytBanner;
    this.fytBannerPush = fytBannerPush;
    this.secondBanner = secondBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushPoolHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushPoolHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attaching happens afterwards, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_push_pool_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushPoolHeaderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, before any child search. A root that
      // is not a LinearLayout therefore fails here with ClassCastException before any missing-view
      // check runs.
      LinearLayout cytBanner = (LinearLayout) rootView;

      id = R.id.firstBanner;
      // Both banners are assigned as Banner, so a view of another class under either id fails with
      // ClassCastException rather than being reported as missing.
      Banner firstBanner = ViewBindings.findChildViewById(rootView, id);
      if (firstBanner == null) {
        break missingId;
      }

      id = R.id.fyt_banner;
      FrameLayout fytBanner = ViewBindings.findChildViewById(rootView, id);
      if (fytBanner == null) {
        break missingId;
      }

      id = R.id.fyt_banner_push;
      FrameLayout fytBannerPush = ViewBindings.findChildViewById(rootView, id);
      if (fytBannerPush == null) {
        break missingId;
      }

      id = R.id.secondBanner;
      Banner secondBanner = ViewBindings.findChildViewById(rootView, id);
      if (secondBanner == null) {
        break missingId;
      }

      return new ViewPushPoolHeaderBinding((LinearLayout) rootView, cytBanner, firstBanner,
          fytBanner, fytBannerPush, secondBanner);
    }
    // Reached only after a break; the message names the resource of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
