/*
 * Wraps the inflated dialog_user_sign layout in a holder that gives callers typed final fields for
 * its root and sixteen child views, so they need no repeated id lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind resolves every required id under the root,
 * casts the root to ConstraintLayout and passes everything to the private constructor. If any id
 * is not found, bind stops at the first one and throws a NullPointerException naming that
 * resource. A binding object therefore exists only when every field holds a view.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class DialogUserSignBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind stores the same object here and in
   * contentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardCenterBtnBase;

  @NonNull
  public final CardView cardNormalBase;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final FrameLayout fytCenterBtnBase;

  @NonNull
  public final FrameLayout fytCenterTxtBase;

  @NonNull
  public final FrameLayout fytNormalBase;

  @NonNull
  public final Space guideCenterBaseTxt;

  @NonNull
  public final Space guideCloseEnd;

  @NonNull
  public final Space guideTitleBase;

  @NonNull
  public final RoundImageView imgInSideBase;

  @NonNull
  public final RoundImageView imgOutSideBase;

  @NonNull
  public final ImageView imgTitleBgBase;

  @NonNull
  public final LinearLayout lytSignDailyBottom;

  @NonNull
  public final LinearLayout lytSignDailyBottomStart;

  @NonNull
  public final LinearLayout lytSignDailyTop;

  @NonNull
  public final MoreLayerTextView moreLayerCenterTxtBase;

  @NonNull
  public final TextView txtTitleBase;

  /**
   * Private, so instances come only from bind, which has already checked each child for null; the
   * constructor just stores them.
   */
  private DialogUserSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardCenterBtnBase, @NonNull CardView cardNormalBase,
      @NonNull ConstraintLayout contentView, @NonNull FrameLayout fytCenterBtnBase,
      @NonNull FrameLayout fytCenterTxtBase, @NonNull FrameLayout fytNormalBase,
      @NonNull Space guideCenterBaseTxt, @NonNull Space guideCloseEnd, @NonNull Space guideTitleBase,
      @NonNull RoundImageView imgInSideBase, @NonNull RoundImageView imgOutSideBase,
      @NonNull ImageView imgTitleBgBase, @NonNull LinearLayout lytSignDailyBottom,
      @NonNull LinearLayout lytSignDailyBottomStart, @NonNull LinearLayout lytSignDailyTop,
      @NonNull MoreLayerTextView moreLayerCenterTxtBase, @NonNull TextView txtTitleBase) {
    this.rootView = rootView;
    this.cardCenterBtnBase = cardCenterBtnBase;
    this.cardNormalBase = cardNormalBase;
    this.contentView = contentView;
    this.fytCenterBtnBase = fytCenterBtnBase;
    this.fytCenterTxtBase = fytCenterTxtBase;
    this.fytNormalBase = fytNormalBase;
    this.guideCenterBaseTxt = guideCenterBaseTxt;
    this.guideCloseEnd = guideCloseEnd;
    this.guideTitleBase = guideTitleBase;
    this.imgInSideBase = imgInSideBase;
    this.imgOutSideBase = imgOutSideBase;
    this.imgTitleBgBase = imgTitleBgBase;
    this.lytSignDailyBottom = lytSignDailyBottom;
    this.lytSignDailyBottomStart = lytSignDailyBottomStart;
    this.lytSignDailyTop = lytSignDailyTop;
    this.moreLayerCenterTxtBase = moreLayerCenterTxtBase;
    this.txtTitleBase = txtTitleBase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root are not applied until the caller adds
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the call returns the
    // layout root rather than parent; passing parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_user_sign, parent, false);
    // Attaching is done by hand after inflation, so a caller passing true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id in place; if
      // card_normal_base is absent, id equals R.id.card_normal_base when control reaches the
      // throw.
      id = R.id.card_center_btn_base;
      // findChildViewById searches the descendants of rootView but never rootView itself, which is
      // why the root is taken by cast further down.
      CardView cardCenterBtnBase = ViewBindings.findChildViewById(rootView, id);
      if (cardCenterBtnBase == null) {
        break missingId;
      }

      id = R.id.card_normal_base;
      CardView cardNormalBase = ViewBindings.findChildViewById(rootView, id);
      if (cardNormalBase == null) {
        break missingId;
      }

      // This cast is the first point where a root that is not a ConstraintLayout fails, and it
      // only runs after the first two lookups succeed.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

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

      id = R.id.lyt_sign_daily_bottom;
      LinearLayout lytSignDailyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytSignDailyBottom == null) {
        break missingId;
      }

      id = R.id.lyt_sign_daily_bottom_start;
      LinearLayout lytSignDailyBottomStart = ViewBindings.findChildViewById(rootView, id);
      if (lytSignDailyBottomStart == null) {
        break missingId;
      }

      id = R.id.lyt_sign_daily_top;
      LinearLayout lytSignDailyTop = ViewBindings.findChildViewById(rootView, id);
      if (lytSignDailyTop == null) {
        break missingId;
      }

      id = R.id.more_layer_center_txt_base;
      MoreLayerTextView moreLayerCenterTxtBase = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerCenterTxtBase == null) {
        break missingId;
      }

      id = R.id.txt_title_base;
      TextView txtTitleBase = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBase == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the root is cast again for the
      // private rootView field.
      return new DialogUserSignBinding((ConstraintLayout) rootView, cardCenterBtnBase,
          cardNormalBase, contentView, fytCenterBtnBase, fytCenterTxtBase, fytNormalBase,
          guideCenterBaseTxt, guideCloseEnd, guideTitleBase, imgInSideBase, imgOutSideBase,
          imgTitleBgBase, lytSignDailyBottom, lytSignDailyBottomStart, lytSignDailyTop,
          moreLayerCenterTxtBase, txtTitleBase);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported; lookups after it are never run, so other absent ids
    // stay unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
