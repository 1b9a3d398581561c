/*
 * Gives typed access to the listed views of the dialog_collect_coin_wait_ungrade_level_get layout.
 * Either inflate overload builds the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order and calls the private constructor only when all of them
 * are found. The instance keeps those views in final fields and has no other state. Callers show
 * getRoot(), which is the same root bind received, and reach the children through the fields.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

/**
 * Final, with a private constructor, so every instance has passed the full id check in bind.
 */
public final class DialogCollectCoinWaitUngradeLevelGetBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a root of another class fails with
   * ClassCastException before this field is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor. Since bind stops at the
   * first null lookup, none of them is null in a built instance.
   */
  @NonNull
  public final Guideline guideBgEnd;

  @NonNull
  public final Guideline guideBgStart;

  @NonNull
  public final Guideline guideBtnEnd;

  @NonNull
  public final Guideline guideBtnStart;

  @NonNull
  public final Guideline guideBtnTop;

  /**
   * Unlike the guide fields around it, this id is read as a Space, not a Guideline. Another view
   * class at guide_cancel makes the assignment in bind throw ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final Space guideCancel;

  @NonNull
  public final Guideline guideContentBottom;

  @NonNull
  public final Guideline guideContentEnd;

  @NonNull
  public final Guideline guideContentStart;

  @NonNull
  public final Guideline guideContentTop;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgGo;

  @NonNull
  public final TextView txtCoinAll;

  @NonNull
  public final TextView txtCoinAllUnit;

  @NonNull
  public final TextView txtCoinOther;

  @NonNull
  public final TextView txtGo;

  /**
   * Stores each argument as given, without checks of its own; only bind calls it.
   */
  private DialogCollectCoinWaitUngradeLevelGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBgEnd, @NonNull Guideline guideBgStart,
      @NonNull Guideline guideBtnEnd, @NonNull Guideline guideBtnStart,
      @NonNull Guideline guideBtnTop, @NonNull Space guideCancel,
      @NonNull Guideline guideContentBottom, @NonNull Guideline guideContentEnd,
      @NonNull Guideline guideContentStart, @NonNull Guideline guideContentTop,
      @NonNull ImageView imgBg, @NonNull ImageView imgClose, @NonNull ImageView imgGo,
      @NonNull TextView txtCoinAll, @NonNull TextView txtCoinAllUnit,
      @NonNull TextView txtCoinOther, @NonNull TextView txtGo) {
    this.rootView = rootView;
    this.guideBgEnd = guideBgEnd;
    this.guideBgStart = guideBgStart;
    this.guideBtnEnd = guideBtnEnd;
    this.guideBtnStart = guideBtnStart;
    this.guideBtnTop = guideBtnTop;
    this.guideCancel = guideCancel;
    this.guideContentBottom = guideContentBottom;
    this.guideContentEnd = guideContentEnd;
    this.guideContentStart = guideContentStart;
    this.guideContentTop = guideContentTop;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgGo = imgGo;
    this.txtCoinAll = txtCoinAll;
    this.txtCoinAllUnit = txtCoinAllUnit;
    this.txtCoinOther = txtCoinOther;
    this.txtGo = txtGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no container to supply LayoutParams, and the
   * view is left detached for the caller to place.
   */
  @NonNull
  public static DialogCollectCoinWaitUngradeLevelGetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectCoinWaitUngradeLevelGetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. The parent only supplies the root's LayoutParams type, and
    // inflating with true would return the parent instead of the new view. The view is added by
    // hand below so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_collect_coin_wait_ungrade_level_get, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectCoinWaitUngradeLevelGetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw, with
    // id still holding the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the earliest one in
      // this sequence is reported.
      id = R.id.guide_bg_end;
      Guideline guideBgEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideBgEnd == null) {
        break missingId;
      }

      id = R.id.guide_bg_start;
      Guideline guideBgStart = ViewBindings.findChildViewById(rootView, id);
      if (guideBgStart == null) {
        break missingId;
      }

      id = R.id.guide_btn_end;
      Guideline guideBtnEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideBtnEnd == null) {
        break missingId;
      }

      id = R.id.guide_btn_start;
      Guideline guideBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (guideBtnStart == null) {
        break missingId;
      }

      id = R.id.guide_btn_top;
      Guideline guideBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (guideBtnTop == null) {
        break missingId;
      }

      id = R.id.guide_cancel;
      Space guideCancel = ViewBindings.findChildViewById(rootView, id);
      if (guideCancel == null) {
        break missingId;
      }

      id = R.id.guide_content_bottom;
      Guideline guideContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideContentBottom == null) {
        break missingId;
      }

      id = R.id.guide_content_end;
      Guideline guideContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideContentEnd == null) {
        break missingId;
      }

      id = R.id.guide_content_start;
      Guideline guideContentStart = ViewBindings.findChildViewById(rootView, id);
      if (guideContentStart == null) {
        break missingId;
      }

      id = R.id.guide_content_top;
      Guideline guideContentTop = ViewBindings.findChildViewById(rootView, id);
      if (guideContentTop == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_go;
      ImageView imgGo = ViewBindings.findChildViewById(rootView, id);
      if (imgGo == null) {
        break missingId;
      }

      id = R.id.txt_coin_all;
      TextView txtCoinAll = ViewBindings.findChildViewById(rootView, id);
      if (txtCoinAll == null) {
        break missingId;
      }

      id = R.id.txt_coin_all_unit;
      TextView txtCoinAllUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtCoinAllUnit == null) {
        break missingId;
      }

      id = R.id.txt_coin_other;
      TextView txtCoinOther = ViewBindings.findChildViewById(rootView, id);
      if (txtCoinOther == null) {
        break missingId;
      }

      id = R.id.txt_go;
      TextView txtGo = ViewBindings.findChildViewById(rootView, id);
      if (txtGo == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded.
      return new DialogCollectCoinWaitUngradeLevelGetBinding((ConstraintLayout) rootView,
          guideBgEnd, guideBgStart, guideBtnEnd, guideBtnStart, guideBtnTop, guideCancel,
          guideContentBottom, guideContentEnd, guideContentStart, guideContentTop, imgBg, imgClose,
          imgGo, txtCoinAll, txtCoinAllUnit, txtCoinOther, txtGo);
    }
    // Example: if the first eleven lookups succeed and img_close is absent, id is R.id.img_close
    // here. img_go and the text views are never looked up, and the message ends with the full
    // resource name of img_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
