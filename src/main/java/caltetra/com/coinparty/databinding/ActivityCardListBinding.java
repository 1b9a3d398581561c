/*
 * Wraps the card list layout, rooted in a LinearLayout, and exposes five children: a tab row,
 * three MoreLayerTextView tabs (expired, unused, used) and a ViewPager. Either inflate overload
 * inflates the layout and passes the root to bind. bind finds each child by id in order and builds
 * the binding through the private constructor, or throws a NullPointerException naming the first
 * id that is absent.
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
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class ActivityCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytTab;

  /**
   * All three MoreLayerTextView fields come from ids under the same root. Their types come from
   * the app's own textview package, so a view of another class under these ids fails the cast in
   * bind.
   */
  @NonNull
  public final MoreLayerTextView moreLayerExpired;

  @NonNull
  public final MoreLayerTextView moreLayerUnused;

  @NonNull
  public final MoreLayerTextView moreLayerUsed;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCardListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytTab,
      @NonNull MoreLayerTextView moreLayerExpired, @NonNull MoreLayerTextView moreLayerUnused,
      @NonNull MoreLayerTextView moreLayerUsed, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.lytTab = lytTab;
    this.moreLayerExpired = moreLayerExpired;
    this.moreLayerUnused = moreLayerUnused;
    this.moreLayerUsed = moreLayerUsed;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the LinearLayout root is returned. parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is then reported below.
    int id;
    // The lookups run in the order lyt_tab, more_layer_expired, more_layer_unused,
    // more_layer_used, view_pager. If only view_pager is missing, four lookups succeed, and the
    // fifth breaks out with id still set to view_pager.
    missingId: {
      id = R.id.lyt_tab;
      LinearLayout lytTab = ViewBindings.findChildViewById(rootView, id);
      if (lytTab == null) {
        break missingId;
      }

      id = R.id.more_layer_expired;
      MoreLayerTextView moreLayerExpired = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerExpired == null) {
        break missingId;
      }

      id = R.id.more_layer_unused;
      MoreLayerTextView moreLayerUnused = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerUnused == null) {
        break missingId;
      }

      id = R.id.more_layer_used;
      MoreLayerTextView moreLayerUsed = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerUsed == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivityCardListBinding((LinearLayout) rootView, lytTab, moreLayerExpired,
          moreLayerUnused, moreLayerUsed, viewPager);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
