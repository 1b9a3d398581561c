/*
 * Holds typed references to the views of the weight_game_list_head layout, whose LinearLayout root
 * holds two Banner pagers, each inside its own FrameLayout. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or pass an already inflated view
 * straight to bind. bind resolves every view up front and throws a NullPointerException naming the
 * first missing ID, so a binding it returns has every field set.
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

public final class WeightGameListHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bannerPush;

  @NonNull
  public final LinearLayout cytBanner;

  @NonNull
  public final FrameLayout fytBanner;

  @NonNull
  public final FrameLayout fytBannerPush;

  /**
   * Private so that bind is the only way in, and bind reaches it only after every view has passed
   * its null check.
   */
  private WeightGameListHeadBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull Banner bannerPush, @NonNull LinearLayout cytBanner, @NonNull FrameLayout fytBanner,
      @NonNull FrameLayout fytBannerPush) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerPush = bannerPush;
    this.cytBanner = cytBanner;
    this.fytBanner = fytBanner;
    this.fytBannerPush = fytBannerPush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightGameListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightGameListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params; the
    // view is then added by hand when asked, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.weight_game_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightGameListHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first missing ID breaks out of the block with id still
    // holding it for the report below.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_push;
      Banner bannerPush = ViewBindings.findChildViewById(rootView, id);
      if (bannerPush == null) {
        break missingId;
      }

      // The root view itself carries this ID, so it is taken by casting the root rather than by a
      // child lookup; cytBanner and getRoot() are the same object.
      LinearLayout cytBanner = (LinearLayout) rootView;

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

      return new WeightGameListHeadBinding((LinearLayout) rootView, banner, bannerPush, cytBanner,
          fytBanner, fytBannerPush);
    }
    // Turns the numeric ID into its package:id/name form, such as
    // caltetra.com.coinparty:id/fyt_banner, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
