/*
 * Maps the dialog_activity layout, rooted in a ConstraintLayout, to typed fields. inflate loads
 * the layout resource and passes the root to bind, which resolves seven children by ID before
 * constructing the binding. The root is available through getRoot, and each child through a public
 * final field. A child ID that cannot be found makes bind throw a NullPointerException with that
 * ID's name instead of returning anything.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import caltetra.com.coinparty.R;

public final class DialogActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  /**
   * Typed as plain View, so whatever widget class carries guide_space satisfies the lookup.
   */
  @NonNull
  public final View guideSpace;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout lytNoDisplayedToday;

  @NonNull
  public final RecyclerView rcvIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Constructed only by bind after all seven lookups have produced views.
   */
  private DialogActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull View guideSpace, @NonNull ImageView ivClose,
      @NonNull LinearLayout lytNoDisplayedToday, @NonNull RecyclerView rcvIndicator,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideSpace = guideSpace;
    this.ivClose = ivClose;
    this.lytNoDisplayedToday = lytNoDisplayedToday;
    this.rcvIndicator = rcvIndicator;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; adding the root to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attachment is done by addView,
    // so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityBinding bind(@NonNull View rootView) {
    // Always equals the ID of the most recent lookup, which is the one reported if the block is
    // left by a break.
    int id;
    // A null from any lookup skips the return and lands on the throw. No other path reaches it.
    missingId: {
      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.guide_space;
      View guideSpace = ViewBindings.findChildViewById(rootView, id);
      if (guideSpace == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lyt_no_displayed_today;
      LinearLayout lytNoDisplayedToday = ViewBindings.findChildViewById(rootView, id);
      if (lytNoDisplayedToday == null) {
        break missingId;
      }

      id = R.id.rcv_indicator;
      RecyclerView rcvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rcvIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      // A view with this ID that is not a ViewPager2 fails the implicit cast with
      // ClassCastException rather than the missing-view error.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws after all children were already
      // found.
      return new DialogActivityBinding((ConstraintLayout) rootView, guideLeft, guideRight,
          guideSpace, ivClose, lytNoDisplayedToday, rcvIndicator, viewPager2);
    }
    // getResourceName yields the package:type/entry form, so a missing iv_close ends the message
    // with ":id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
