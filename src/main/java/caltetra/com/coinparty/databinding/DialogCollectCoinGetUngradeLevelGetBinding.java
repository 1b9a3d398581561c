/*
 * Binds the dialog_collect_coin_get_ungrade_level_get layout to its root ConstraintLayout and
 * twelve children: six Guidelines, a Space, a GifImageView, two ImageViews and two TextViews. Both
 * inflate overloads funnel into bind. bind resolves the ids in declaration order and constructs
 * the binding only after all twelve are found; a missing one ends in an exception naming it. The
 * final fields are set once by the private constructor.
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

import pl.droidsonroids.gif.GifImageView;

public final class DialogCollectCoinGetUngradeLevelGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines draw nothing; in a ConstraintLayout they are only positions for other views to
   * constrain to, and exposing them lets code read or change those positions.
   */
  @NonNull
  public final Guideline guideBgEnd;

  @NonNull
  public final Guideline guideBgStart;

  /**
   * Typed as Space rather than Guideline: it takes up its laid-out size while drawing nothing, and
   * Guideline methods are not available on it.
   */
  @NonNull
  public final Space guideCancel;

  @NonNull
  public final Guideline guideContentEnd;

  @NonNull
  public final Guideline guideContentStart;

  @NonNull
  public final Guideline guideContentTop;

  @NonNull
  public final Guideline guideFlashBottom;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library and can play animated GIF drawables;
   * the binding only holds the reference.
   */
  @NonNull
  public final GifImageView imgBg;

  @NonNull
  public final ImageView imgBgRotate;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final TextView txtCoinAll;

  @NonNull
  public final TextView txtCoinAllUnit;

  private DialogCollectCoinGetUngradeLevelGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBgEnd, @NonNull Guideline guideBgStart, @NonNull Space guideCancel,
      @NonNull Guideline guideContentEnd, @NonNull Guideline guideContentStart,
      @NonNull Guideline guideContentTop, @NonNull Guideline guideFlashBottom,
      @NonNull GifImageView imgBg, @NonNull ImageView imgBgRotate, @NonNull ImageView imgStar,
      @NonNull TextView txtCoinAll, @NonNull TextView txtCoinAllUnit) {
    this.rootView = rootView;
    this.guideBgEnd = guideBgEnd;
    this.guideBgStart = guideBgStart;
    this.guideCancel = guideCancel;
    this.guideContentEnd = guideContentEnd;
    this.guideContentStart = guideContentStart;
    this.guideContentTop = guideContentTop;
    this.guideFlashBottom = guideFlashBottom;
    this.imgBg = imgBg;
    this.imgBgRotate = imgBgRotate;
    this.imgStar = imgStar;
    this.txtCoinAll = txtCoinAll;
    this.txtCoinAllUnit = txtCoinAllUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectCoinGetUngradeLevelGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectCoinGetUngradeLevelGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only shapes layout parameters; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_collect_coin_get_ungrade_level_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectCoinGetUngradeLevelGetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run from guide_bg_end to txt_coin_all_unit; with guide_cancel and img_star both
      // missing, the error names guide_cancel because it comes first.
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

      id = R.id.guide_cancel;
      // The lookup result is cast on assignment, so a view at guide_cancel of another class throws
      // ClassCastException rather than the missing-view error.
      Space guideCancel = ViewBindings.findChildViewById(rootView, id);
      if (guideCancel == null) {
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

      id = R.id.guide_flash_bottom;
      Guideline guideFlashBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideFlashBottom == null) {
        break missingId;
      }

      id = R.id.img_bg;
      GifImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_bg_rotate;
      ImageView imgBgRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgBgRotate == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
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

      // Reached only with all twelve views found; the root cast requires a ConstraintLayout at the
      // top of the layout.
      return new DialogCollectCoinGetUngradeLevelGetBinding((ConstraintLayout) rootView,
          guideBgEnd, guideBgStart, guideCancel, guideContentEnd, guideContentStart,
          guideContentTop, guideFlashBottom, imgBg, imgBgRotate, imgStar, txtCoinAll,
          txtCoinAllUnit);
    }
    // id holds the last value assigned, which is the one whose lookup returned null;
    // getResourceName turns it into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
