/*
 * Binds the views of the item_task_center_level layout to typed, non-null fields, so callers can
 * reach them without their own lookups. The inflate methods build the view tree from the layout
 * resource and hand its root to bind. bind finds nine child views by ID and builds the instance
 * through the private constructor. Since bind is the only way to reach the constructor, a returned
 * object has every field set; a layout lacking any of the IDs makes bind throw instead.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class ItemTaskCenterLevelBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot. bind casts it to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fytBg;

  @NonNull
  public final CommonShapeTextView imgBg;

  @NonNull
  public final ImageView imgComplete;

  @NonNull
  public final ImageView imgLocked;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final TextView txtCanGet;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtReward;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ItemTaskCenterLevelBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fytBg,
      @NonNull CommonShapeTextView imgBg, @NonNull ImageView imgComplete,
      @NonNull ImageView imgLocked, @NonNull ImageView imgNext, @NonNull ImageView imgType,
      @NonNull TextView txtCanGet, @NonNull TextView txtLevel, @NonNull TextView txtReward) {
    this.rootView = rootView;
    this.fytBg = fytBg;
    this.imgBg = imgBg;
    this.imgComplete = imgComplete;
    this.imgLocked = imgLocked;
    this.imgNext = imgNext;
    this.imgType = imgType;
    this.txtCanGet = txtCanGet;
    this.txtLevel = txtLevel;
    this.txtReward = txtReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCenterLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout parameters from any
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCenterLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. With
    // false, inflate returns the layout's own top view rather than the parent, which is the view
    // bind needs; attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_task_center_level, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCenterLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one not found is reported.
    int id;
    // Labeled block: each break skips the return and lands on the throw below, with id still set
    // to the ID whose lookup failed.
    missingId: {
      id = R.id.fyt_bg;
      FrameLayout fytBg = ViewBindings.findChildViewById(rootView, id);
      if (fytBg == null) {
        break missingId;
      }

      id = R.id.img_bg;
      CommonShapeTextView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_complete;
      ImageView imgComplete = ViewBindings.findChildViewById(rootView, id);
      if (imgComplete == null) {
        break missingId;
      }

      id = R.id.img_locked;
      ImageView imgLocked = ViewBindings.findChildViewById(rootView, id);
      if (imgLocked == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.txt_can_get;
      TextView txtCanGet = ViewBindings.findChildViewById(rootView, id);
      if (txtCanGet == null) {
        break missingId;
      }

      id = R.id.txt_level;
      TextView txtLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtLevel == null) {
        break missingId;
      }

      id = R.id.txt_reward;
      TextView txtReward = ViewBindings.findChildViewById(rootView, id);
      if (txtReward == null) {
        break missingId;
      }

      return new ItemTaskCenterLevelBinding((ConstraintLayout) rootView, fytBg, imgBg, imgComplete,
          imgLocked, imgNext, imgType, txtCanGet, txtLevel, txtReward);
    }
    // Worked case: if fyt_bg is found but img_bg is not, id is R.id.img_bg and the message ends
    // with that ID's full resource name; the lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
