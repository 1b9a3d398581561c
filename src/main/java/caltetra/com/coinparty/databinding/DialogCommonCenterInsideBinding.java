/*
 * Binds the dialog_common_center_inside layout to typed, non-null fields. The inflate overloads
 * build the view tree and pass its root to bind. bind resolves sixteen required ids in order and
 * calls the private constructor only when every one is present. Besides platform widgets, two
 * fields are RoundImageView and one is MoreLayerTextView, so the layout must put views of those
 * classes, or subclasses, at those ids. getRoot returns the exact root that bind was given.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.image.RoundImageView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

/**
 * bind is the only way to get an instance, because the constructor is private.
 */
public final class DialogCommonCenterInsideBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot hands back this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public view fields are final, set once by the constructor, and never null in an instance,
   * since bind gives up on the first absent id.
   */
  @NonNull
  public final CardView cardCenterBtnBase;

  @NonNull
  public final CardView cardNormalBase;

  @NonNull
  public final FrameLayout fytCenterBtnBase;

  @NonNull
  public final FrameLayout fytCenterTxtBase;

  @NonNull
  public final FrameLayout fytNormalBase;

  /**
   * The three guide ids are read as plain Space views. A different class at any of them makes the
   * assignment in bind throw ClassCastException rather than report a missing view.
   */
  @NonNull
  public final Space guideCenterBaseTxt;

  @NonNull
  public final Space guideCloseEnd;

  @NonNull
  public final Space guideTitleBase;

  @NonNull
  public final ImageView imgCloseBase;

  /**
   * Declared as RoundImageView rather than ImageView, so callers can use that class's own members
   * without casting.
   */
  @NonNull
  public final RoundImageView imgInSideBase;

  @NonNull
  public final RoundImageView imgOutSideBase;

  @NonNull
  public final ImageView imgTitleBgBase;

  /**
   * The lookup for this field expects MoreLayerTextView at its id, so a plain TextView there fails
   * at assignment.
   */
  @NonNull
  public final MoreLayerTextView moreLayerCenterTxtBase;

  @NonNull
  public final TextView tvDownTimeTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtTitleBase;

  /**
   * Assigns every argument unchanged; no argument is checked here.
   */
  private DialogCommonCenterInsideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCenterBtnBase, @NonNull CardView cardNormalBase,
      @NonNull FrameLayout fytCenterBtnBase, @NonNull FrameLayout fytCenterTxtBase,
      @NonNull FrameLayout fytNormalBase, @NonNull Space guideCenterBaseTxt,
      @NonNull Space guideCloseEnd, @NonNull Space guideTitleBase, @NonNull ImageView imgCloseBase,
      @NonNull RoundImageView imgInSideBase, @NonNull RoundImageView imgOutSideBase,
      @NonNull ImageView imgTitleBgBase, @NonNull MoreLayerTextView moreLayerCenterTxtBase,
      @NonNull TextView tvDownTimeTip, @NonNull TextView tvTime, @NonNull TextView txtTitleBase) {
    this.rootView = rootView;
    this.cardCenterBtnBase = cardCenterBtnBase;
    this.cardNormalBase = cardNormalBase;
    this.fytCenterBtnBase = fytCenterBtnBase;
    this.fytCenterTxtBase = fytCenterTxtBase;
    this.fytNormalBase = fytNormalBase;
    this.guideCenterBaseTxt = guideCenterBaseTxt;
    this.guideCloseEnd = guideCloseEnd;
    this.guideTitleBase = guideTitleBase;
    this.imgCloseBase = imgCloseBase;
    this.imgInSideBase = imgInSideBase;
    this.imgOutSideBase = imgOutSideBase;
    this.imgTitleBgBase = imgTitleBgBase;
    this.moreLayerCenterTxtBase = moreLayerCenterTxtBase;
    this.tvDownTimeTip = tvDownTimeTip;
    this.tvTime = tvTime;
    this.txtTitleBase = txtTitleBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left detached and takes no LayoutParams from a
   * container.
   */
  @NonNull
  public static DialogCommonCenterInsideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonCenterInsideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams. Attaching is done separately so
    // the value handed to bind is the new root, not the parent that inflate would return if
    // attachToRoot were true.
    View root = inflater.inflate(R.layout.dialog_common_center_inside, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonCenterInsideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break here jumps past the return to the exception code, with id set to the id whose lookup
    // returned null.
    missingId: {
      // The order below decides which id is named when more than one is absent: the first in this
      // sequence wins.
      id = R.id.card_center_btn_base;
      CardView cardCenterBtnBase = ViewBindings.findChildViewById(rootView, id);
      if (cardCenterBtnBase == null) {
        break missingId;
      }

      id = R.id.card_normal_base;
      CardView cardNormalBase = ViewBindings.findChildViewById(rootView, id);
      if (cardNormalBase == null) {
        break missingId;
      }

      id = R.id.fyt_center_btn_base;
      FrameLayout fytCenterBtnBase = ViewBindings.findChildViewById(rootView, id);
      if (fytCenterBtnBase == null) {
        break missingId;
      }

      id = R.id.fyt_center_txt_base;
      FrameLayout fytCenterTxtBase = ViewBindings.findChildViewById(rootView, id);
      if (fytCenterTxtBase == null) {
        break missingId;
      }

      id = R.id.fyt_normal_base;
      FrameLayout fytNormalBase = ViewBindings.findChildViewById(rootView, id);
      if (fytNormalBase == null) {
        break missingId;
      }

      id = R.id.guide_center_base_txt;
      Space guideCenterBaseTxt = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterBaseTxt == null) {
        break missingId;
      }

      id = R.id.guide_close_end;
      Space guideCloseEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideCloseEnd == null) {
        break missingId;
      }

      id = R.id.guide_title_base;
      Space guideTitleBase = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleBase == null) {
        break missingId;
      }

      id = R.id.img_close_base;
      ImageView imgCloseBase = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseBase == null) {
        break missingId;
      }

      id = R.id.img_in_side_base;
      RoundImageView imgInSideBase = ViewBindings.findChildViewById(rootView, id);
      if (imgInSideBase == null) {
        break missingId;
      }

      id = R.id.img_out_side_base;
      RoundImageView imgOutSideBase = ViewBindings.findChildViewById(rootView, id);
      if (imgOutSideBase == null) {
        break missingId;
      }

      id = R.id.img_title_bg_base;
      ImageView imgTitleBgBase = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleBgBase == null) {
        break missingId;
      }

      id = R.id.more_layer_center_txt_base;
      MoreLayerTextView moreLayerCenterTxtBase = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerCenterTxtBase == null) {
        break missingId;
      }

      id = R.id.tv_down_time_tip;
      TextView tvDownTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txt_title_base;
      TextView txtTitleBase = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBase == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found.
      return new DialogCommonCenterInsideBinding((ConstraintLayout) rootView, cardCenterBtnBase,
          cardNormalBase, fytCenterBtnBase, fytCenterTxtBase, fytNormalBase, guideCenterBaseTxt,
          guideCloseEnd, guideTitleBase, imgCloseBase, imgInSideBase, imgOutSideBase,
          imgTitleBgBase, moreLayerCenterTxtBase, tvDownTimeTip, tvTime, txtTitleBase);
    }
    // Example: if every lookup before tv_time succeeds and tv_time is absent, id stays
    // R.id.tv_time. txt_title_base is never checked, and the message carries tv_time's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
