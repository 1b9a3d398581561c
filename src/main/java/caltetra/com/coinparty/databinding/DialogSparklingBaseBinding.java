/*
 * Binds ten views of a dialog layout rooted in a ConstraintLayout to typed final fields; among
 * them are a nested ConstraintLayout, a FrameLayout and a Space. inflate builds the view tree from
 * the layout resource and hands its root to bind, and bind can also be called alone on an existing
 * tree. Lookups run in a fixed order, and the first absent id aborts the whole bind with an
 * exception. No partially filled object is ever returned.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class DialogSparklingBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cytBaseContent;

  @NonNull
  public final FrameLayout flBaseContent;

  @NonNull
  public final Space guideTitle;

  @NonNull
  public final ImageView imgBaseBg;

  @NonNull
  public final ImageView imgBaseCenter;

  @NonNull
  public final ImageView imgBaseGradient;

  @NonNull
  public final ImageView imgBaseTitle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView txtBaseCenter;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that every
   * argument is non-null.
   */
  private DialogSparklingBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cytBaseContent, @NonNull FrameLayout flBaseContent,
      @NonNull Space guideTitle, @NonNull ImageView imgBaseBg, @NonNull ImageView imgBaseCenter,
      @NonNull ImageView imgBaseGradient, @NonNull ImageView imgBaseTitle, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView txtBaseCenter) {
    this.rootView = rootView;
    this.cytBaseContent = cytBaseContent;
    this.flBaseContent = flBaseContent;
    this.guideTitle = guideTitle;
    this.imgBaseBg = imgBaseBg;
    this.imgBaseCenter = imgBaseCenter;
    this.imgBaseGradient = imgBaseGradient;
    this.imgBaseTitle = imgBaseTitle;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.txtBaseCenter = txtBaseCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSparklingBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the layout file are not turned into
    // LayoutParams. A default set is created when the caller later adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSparklingBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by addView only when asked, so both paths reach
    // bind with the same view. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_sparkling_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSparklingBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the descendants of rootView through ViewBindings.findChildViewById. A
    // null result breaks out of this labeled block with id still set to the missing view's id, so
    // the constructor call is skipped.
    missingId: {
      id = R.id.cyt_base_content;
      ConstraintLayout cytBaseContent = ViewBindings.findChildViewById(rootView, id);
      if (cytBaseContent == null) {
        break missingId;
      }

      id = R.id.fl_base_content;
      FrameLayout flBaseContent = ViewBindings.findChildViewById(rootView, id);
      if (flBaseContent == null) {
        break missingId;
      }

      id = R.id.guide_title;
      Space guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.img_base_bg;
      ImageView imgBaseBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBaseBg == null) {
        break missingId;
      }

      id = R.id.img_base_center;
      ImageView imgBaseCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgBaseCenter == null) {
        break missingId;
      }

      id = R.id.img_base_gradient;
      ImageView imgBaseGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgBaseGradient == null) {
        break missingId;
      }

      id = R.id.img_base_title;
      ImageView imgBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.txt_base_center;
      TextView txtBaseCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtBaseCenter == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout. Any other root type raises
      // ClassCastException here, after all ten lookups have succeeded.
      return new DialogSparklingBaseBinding((ConstraintLayout) rootView, cytBaseContent,
          flBaseContent, guideTitle, imgBaseBg, imgBaseCenter, imgBaseGradient, imgBaseTitle,
          tvLeft, tvRight, txtBaseCenter);
    }
    // Turns the numeric id into its resource name for the message. For example, a layout that has
    // the first seven views but lacks tv_right yields a message ending in tv_right's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
