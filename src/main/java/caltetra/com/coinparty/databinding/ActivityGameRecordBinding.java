/*
 * Exposes the seven required views of the activity_game_record layout on a LinearLayout root as
 * typed final fields. inflate produces the view tree, and bind checks each id in turn before
 * constructing the binding in one step. If any view is absent, bind throws NullPointerException
 * whose message holds that view's resource name. Five of the fields share the MoreLayerTextView
 * type and differ only by id.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class ActivityGameRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView lytTab;

  @NonNull
  public final MoreLayerTextView moreLayerCoincow;

  @NonNull
  public final MoreLayerTextView moreLayerDevil;

  @NonNull
  public final MoreLayerTextView moreLayerGem;

  @NonNull
  public final MoreLayerTextView moreLayerGrab;

  @NonNull
  public final MoreLayerTextView moreLayerPush;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGameRecordBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView lytTab, @NonNull MoreLayerTextView moreLayerCoincow,
      @NonNull MoreLayerTextView moreLayerDevil, @NonNull MoreLayerTextView moreLayerGem,
      @NonNull MoreLayerTextView moreLayerGrab, @NonNull MoreLayerTextView moreLayerPush,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.lytTab = lytTab;
    this.moreLayerCoincow = moreLayerCoincow;
    this.moreLayerDevil = moreLayerDevil;
    this.moreLayerGem = moreLayerGem;
    this.moreLayerGrab = moreLayerGrab;
    this.moreLayerPush = moreLayerPush;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false; nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used, when present, only for layout params; passing false keeps the returned
    // view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_game_record, parent, false);
    // A null parent combined with attachToParent true fails at addView, before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every lookup first stores its id, so on a break the reported id is the first one found
      // missing. For example, if more_layer_gem and view_pager are both absent, only
      // more_layer_gem is named.
      id = R.id.lyt_tab;
      HorizontalScrollView lytTab = ViewBindings.findChildViewById(rootView, id);
      if (lytTab == null) {
        break missingId;
      }

      id = R.id.more_layer_coincow;
      MoreLayerTextView moreLayerCoincow = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerCoincow == null) {
        break missingId;
      }

      id = R.id.more_layer_devil;
      MoreLayerTextView moreLayerDevil = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerDevil == null) {
        break missingId;
      }

      id = R.id.more_layer_gem;
      MoreLayerTextView moreLayerGem = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerGem == null) {
        break missingId;
      }

      id = R.id.more_layer_grab;
      MoreLayerTextView moreLayerGrab = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerGrab == null) {
        break missingId;
      }

      id = R.id.more_layer_push;
      MoreLayerTextView moreLayerPush = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerPush == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all seven lookups, so a root of another type passes
      // the id checks and then throws ClassCastException instead.
      return new ActivityGameRecordBinding((LinearLayout) rootView, lytTab, moreLayerCoincow,
          moreLayerDevil, moreLayerGem, moreLayerGrab, moreLayerPush, viewPager);
    }
    // Reached solely via break. getResourceName maps the numeric id to its package:type/name
    // string, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
