/*
 * Holds typed references to the dialog_user_gift_egg layout: a ConstraintLayout root and five
 * children found by id. Inflation passes through bind, which builds the object only when every
 * child is present and otherwise throws with the first missing id.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.image.RoundImageView;

public final class DialogUserGiftEggBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly under this name. getRoot() and contentView
   * always return one view.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final RoundImageView rivPic;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvGet;

  /**
   * Takes the root twice, as rootView and contentView, because bind passes the same
   * ConstraintLayout for both.
   */
  private DialogUserGiftEggBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull RoundImageView rivPic, @NonNull Space spaceBottom,
      @NonNull TextView tvGet) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.rivPic = rivPic;
    this.spaceBottom = spaceBottom;
    this.tvGet = tvGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserGiftEggBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no LayoutParams for the root, so its XML layout_* values go unused
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserGiftEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, with LayoutParams
    // taken from parent when present.
    View root = inflater.inflate(R.layout.dialog_user_gift_egg, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserGiftEggBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Unlike the other bindings, the root is cast before any lookup, so a root that is not a
      // ConstraintLayout throws a ClassCastException even when every child exists.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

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

      id = R.id.riv_pic;
      RoundImageView rivPic = ViewBindings.findChildViewById(rootView, id);
      if (rivPic == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      return new DialogUserGiftEggBinding((ConstraintLayout) rootView, contentView, guideLeft,
          guideRight, rivPic, spaceBottom, tvGet);
    }
    // For a missing tv_get, the message carries its full "package:id/tv_get" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
