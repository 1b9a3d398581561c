/*
 * Holds typed references to the views of the dialog_home_user_back layout. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up 13 children by id in a fixed order
 * and passes them to the private constructor, or throws on the first child it cannot find.
 * contentView and the private rootView are the same ConstraintLayout.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class DialogHomeUserBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled with the root itself rather than found by id, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * A Space, not a Guideline: it takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space guideContentTop;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivIntegral;

  @NonNull
  public final ImageView ivTicket;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvGiftIntegral;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any view type with id view_content passes bind; callers cast it to use
   * subclass methods.
   */
  @NonNull
  public final View viewContent;

  /**
   * Private, so every instance comes from bind with all arguments already checked for null.
   */
  private DialogHomeUserBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull Space guideContentTop,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull ImageView imgTop,
      @NonNull ImageView ivAccept, @NonNull ImageView ivIntegral, @NonNull ImageView ivTicket,
      @NonNull LinearLayout llName, @NonNull Space spaceBottom, @NonNull TextView tvGiftIntegral,
      @NonNull TextView tvIntegral, @NonNull TextView tvName, @NonNull View viewContent) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.guideContentTop = guideContentTop;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.imgTop = imgTop;
    this.ivAccept = ivAccept;
    this.ivIntegral = ivIntegral;
    this.ivTicket = ivTicket;
    this.llName = llName;
    this.spaceBottom = spaceBottom;
    this.tvGiftIntegral = tvGiftIntegral;
    this.tvIntegral = tvIntegral;
    this.tvName = tvName;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeUserBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeUserBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done separately so bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_home_user_back, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeUserBackBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
      // any child is looked up.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.guide_content_top;
      // Null when no descendant of rootView has this id. A view of the wrong type fails the cast
      // on assignment instead.
      Space guideContentTop = ViewBindings.findChildViewById(rootView, id);
      if (guideContentTop == null) {
        break missingId;
      }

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

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.iv_accept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_integral;
      ImageView ivIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegral == null) {
        break missingId;
      }

      id = R.id.iv_ticket;
      ImageView ivTicket = ViewBindings.findChildViewById(rootView, id);
      if (ivTicket == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_gift_integral;
      TextView tvGiftIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftIntegral == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_content;
      View viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Reached only when all 13 lookups returned non-null. The argument order must follow the
      // constructor's parameters; tvGiftIntegral, tvIntegral and tvName share a type, so swapping
      // them would compile but bind the wrong views.
      return new DialogHomeUserBackBinding((ConstraintLayout) rootView, contentView,
          guideContentTop, guideLeft, guideRight, imgTop, ivAccept, ivIntegral, ivTicket, llName,
          spaceBottom, tvGiftIntegral, tvIntegral, tvName, viewContent);
    }
    // Names the first missing child. For example, if iv_ticket is absent, id equals
    // R.id.iv_ticket, the message ends in id/iv_ticket, and ll_name and the views after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
