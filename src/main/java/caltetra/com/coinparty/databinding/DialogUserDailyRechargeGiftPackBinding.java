/*
 * Wraps the inflated dialog_user_daily_recharge_gift_pack layout in an object whose final fields
 * point directly at its child views, so callers can skip repeated findViewById calls. Control
 * enters through inflate, which builds the view tree from the layout resource, or through bind
 * when a tree already exists. Both paths end in bind, which looks up every required child id in a
 * fixed order and passes the results to the private constructor. The object holds only view
 * references, and each field is set once in the constructor. Any id that cannot be found stops
 * construction with a NullPointerException naming the missing resource, so no partly filled
 * binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.image.RoundImageView;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

/**
 * Holds one reference per required child view plus the root. All fields are final and set only by
 * the constructor. Callers read the child fields directly, while the root is private and exposed
 * through getRoot as ViewBinding requires.
 */
public final class DialogUserDailyRechargeGiftPackBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the view it is given to FrameLayout. This is the single
   * object getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardCenterBtnBase;

  @NonNull
  public final FrameLayout fytCenterBtnBase;

  @NonNull
  public final FrameLayout fytCenterTxtBase;

  @NonNull
  public final FrameLayout fytTab0;

  @NonNull
  public final FrameLayout fytTab1;

  @NonNull
  public final FrameLayout fytTab2;

  /**
   * The six Space fields are bound like any other view, so removing any of them from the layout
   * makes bind throw, just as removing a visible view would.
   */
  @NonNull
  public final Space guideCenterBaseTxt;

  @NonNull
  public final Space guideCloseEnd;

  @NonNull
  public final Space guideContentBottom;

  @NonNull
  public final Space guideContentTop;

  @NonNull
  public final Space guideTitleBase;

  @NonNull
  public final Space guideTitleImg;

  @NonNull
  public final ImageView imgCloseBase;

  @NonNull
  public final ImageView imgCompleteCharge0;

  @NonNull
  public final ImageView imgCompleteCharge1;

  @NonNull
  public final ImageView imgCompleteCharge2;

  /**
   * imgInSideBase and imgOutSideBase are typed RoundImageView, so the layout must declare these
   * ids with that class or a subclass. A plain ImageView under the same id would be returned by
   * the generic lookup and then fail with ClassCastException when assigned inside bind.
   */
  @NonNull
  public final RoundImageView imgInSideBase;

  /**
   * imgIndicator has no suffix and is a separate view from imgIndicator0, so it is not the index-0
   * member of that set.
   */
  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final ImageView imgIndicator0;

  @NonNull
  public final ImageView imgIndicator1;

  @NonNull
  public final ImageView imgIndicator2;

  @NonNull
  public final ImageView imgMostPopular;

  @NonNull
  public final ImageView imgNotice1;

  @NonNull
  public final ImageView imgNotice2;

  @NonNull
  public final RoundImageView imgOutSideBase;

  @NonNull
  public final ImageView imgSplash0;

  @NonNull
  public final ImageView imgSplash1;

  @NonNull
  public final ImageView imgSplash2;

  /**
   * Fields suffixed 0, 1 and 2 form parallel sets with no array grouping them. Code that addresses
   * one index by number must pick each field with the same suffix by hand.
   */
  @NonNull
  public final LinearLayout lytAmount0;

  @NonNull
  public final LinearLayout lytAmount1;

  @NonNull
  public final LinearLayout lytAmount2;

  @NonNull
  public final LinearLayout lytAmountBg0;

  @NonNull
  public final LinearLayout lytAmountBg1;

  @NonNull
  public final LinearLayout lytAmountBg2;

  /**
   * As with the RoundImageView fields, the layout must declare this id as a MoreLayerTextView; the
   * same applies to every CommonShapeTextView field below.
   */
  @NonNull
  public final MoreLayerTextView moreLayerCenterTxtBase;

  @NonNull
  public final TextView txtAmount0;

  @NonNull
  public final TextView txtAmount1;

  @NonNull
  public final TextView txtAmount2;

  /**
   * Only indices 1 and 2 have a Selected twin; there is no txtIndicator0Selected. Any code that
   * loops over 0 to 2 and touches the Selected views must treat index 0 separately.
   */
  @NonNull
  public final CommonShapeTextView txtIndicator0;

  @NonNull
  public final CommonShapeTextView txtIndicator1;

  @NonNull
  public final CommonShapeTextView txtIndicator1Selected;

  @NonNull
  public final CommonShapeTextView txtIndicator2;

  @NonNull
  public final CommonShapeTextView txtIndicator2Selected;

  @NonNull
  public final CommonShapeTextView txtMoreGift0;

  @NonNull
  public final CommonShapeTextView txtMoreGift1;

  @NonNull
  public final CommonShapeTextView txtMoreGift2;

  @NonNull
  public final CommonShapeTextView txtRefreshCountDown;

  @NonNull
  public final TextView txtStatus0;

  @NonNull
  public final TextView txtStatus1;

  @NonNull
  public final TextView txtStatus2;

  @NonNull
  public final CommonShapeTextView txtTab0;

  @NonNull
  public final CommonShapeTextView txtTab1;

  @NonNull
  public final CommonShapeTextView txtTab2;

  @NonNull
  public final TextView txtTip;

  private DialogUserDailyRechargeGiftPackBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardCenterBtnBase, @NonNull FrameLayout fytCenterBtnBase,
      @NonNull FrameLayout fytCenterTxtBase, @NonNull FrameLayout fytTab0,
      @NonNull FrameLayout fytTab1, @NonNull FrameLayout fytTab2,
      @NonNull Space guideCenterBaseTxt, @NonNull Space guideCloseEnd,
      @NonNull Space guideContentBottom, @NonNull Space guideContentTop,
      @NonNull Space guideTitleBase, @NonNull Space guideTitleImg, @NonNull ImageView imgCloseBase,
      @NonNull ImageView imgCompleteCharge0, @NonNull ImageView imgCompleteCharge1,
      @NonNull ImageView imgCompleteCharge2, @NonNull RoundImageView imgInSideBase,
      @NonNull ImageView imgIndicator, @NonNull ImageView imgIndicator0,
      @NonNull ImageView imgIndicator1, @NonNull ImageView imgIndicator2,
      @NonNull ImageView imgMostPopular, @NonNull ImageView imgNotice1,
      @NonNull ImageView imgNotice2, @NonNull RoundImageView imgOutSideBase,
      @NonNull ImageView imgSplash0, @NonNull ImageView imgSplash1, @NonNull ImageView imgSplash2,
      @NonNull LinearLayout lytAmount0, @NonNull LinearLayout lytAmount1,
      @NonNull LinearLayout lytAmount2, @NonNull LinearLayout lytAmountBg0,
      @NonNull LinearLayout lytAmountBg1, @NonNull LinearLayout lytAmountBg2,
      @NonNull MoreLayerTextView moreLayerCenterTxtBase, @NonNull TextView txtAmount0,
      @NonNull TextView txtAmount1, @NonNull TextView txtAmount2,
      @NonNull CommonShapeTextView txtIndicator0, @NonNull CommonShapeTextView txtIndicator1,
      @NonNull CommonShapeTextView txtIndicator1Selected, @NonNull CommonShapeTextView txtIndicator2,
      @NonNull CommonShapeTextView txtIndicator2Selected, @NonNull CommonShapeTextView txtMoreGift0,
      @NonNull CommonShapeTextView txtMoreGift1, @NonNull CommonShapeTextView txtMoreGift2,
      @NonNull CommonShapeTextView txtRefreshCountDown, @NonNull TextView txtStatus0,
      @NonNull TextView txtStatus1, @NonNull TextView txtStatus2,
      @NonNull CommonShapeTextView txtTab0, @NonNull CommonShapeTextView txtTab1,
      @NonNull CommonShapeTextView txtTab2, @NonNull TextView txtTip) {
    // Each parameter is stored unchanged in the field of the same name, so field and parameter
    // order must stay matched with the call in bind.
    this.rootView = rootView;
    this.cardCenterBtnBase = cardCenterBtnBase;
    this.fytCenterBtnBase = fytCenterBtnBase;
    this.fytCenterTxtBase = fytCenterTxtBase;
    this.fytTab0 = fytTab0;
    this.fytTab1 = fytTab1;
    this.fytTab2 = fytTab2;
    this.guideCenterBaseTxt = guideCenterBaseTxt;
    this.guideCloseEnd = guideCloseEnd;
    this.guideContentBottom = guideContentBottom;
    this.guideContentTop = guideContentTop;
    this.guideTitleBase = guideTitleBase;
    this.guideTitleImg = guideTitleImg;
    this.imgCloseBase = imgCloseBase;
    this.imgCompleteCharge0 = imgCompleteCharge0;
    this.imgCompleteCharge1 = imgCompleteCharge1;
    this.imgCompleteCharge2 = imgCompleteCharge2;
    this.imgInSideBase = imgInSideBase;
    this.imgIndicator = imgIndicator;
    this.imgIndicator0 = imgIndicator0;
    this.imgIndicator1 = imgIndicator1;
    this.imgIndicator2 = imgIndicator2;
    this.imgMostPopular = imgMostPopular;
    this.imgNotice1 = imgNotice1;
    this.imgNotice2 = imgNotice2;
    this.imgOutSideBase = imgOutSideBase;
    this.imgSplash0 = imgSplash0;
    this.imgSplash1 = imgSplash1;
    this.imgSplash2 = imgSplash2;
    this.lytAmount0 = lytAmount0;
    this.lytAmount1 = lytAmount1;
    this.lytAmount2 = lytAmount2;
    this.lytAmountBg0 = lytAmountBg0;
    this.lytAmountBg1 = lytAmountBg1;
    this.lytAmountBg2 = lytAmountBg2;
    this.moreLayerCenterTxtBase = moreLayerCenterTxtBase;
    this.txtAmount0 = txtAmount0;
    this.txtAmount1 = txtAmount1;
    this.txtAmount2 = txtAmount2;
    this.txtIndicator0 = txtIndicator0;
    this.txtIndicator1 = txtIndicator1;
    this.txtIndicator1Selected = txtIndicator1Selected;
    this.txtIndicator2 = txtIndicator2;
    this.txtIndicator2Selected = txtIndicator2Selected;
    this.txtMoreGift0 = txtMoreGift0;
    this.txtMoreGift1 = txtMoreGift1;
    this.txtMoreGift2 = txtMoreGift2;
    this.txtRefreshCountDown = txtRefreshCountDown;
    this.txtStatus0 = txtStatus0;
    this.txtStatus1 = txtStatus1;
    this.txtStatus2 = txtStatus2;
    this.txtTab0 = txtTab0;
    this.txtTab1 = txtTab1;
    this.txtTab2 = txtTab2;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root view that was passed to bind. Attaching it elsewhere moves the one
    // tree that all these fields point into.
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater does not resolve the root element's layout params
   * against a container, and the caller must attach getRoot itself.
   */
  @NonNull
  public static DialogUserDailyRechargeGiftPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the attach branch below is skipped and the null
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserDailyRechargeGiftPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false rather than attachToParent because, with true, LayoutInflater.inflate returns
    // the parent instead of the inflated root, and bind could not use that. The parent is still
    // passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.dialog_user_daily_recharge_gift_pack, parent, false);
    // Attaching is done by hand afterward. With attachToParent true and a null parent, the next
    // line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so a layout that lacks a required id fails here even
    // though inflation itself succeeded.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated. rootView must be a FrameLayout and must contain
   * every listed id among its descendants, or the call throws instead of returning.
   */
  @NonNull
  public static DialogUserDailyRechargeGiftPackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path with one
    // break. The locals declared inside are therefore never read after one of them turns out null.
    missingId: {
      // Lookups run in alphabetical order of id name, not in layout order, so when several ids are
      // absent the error names the first one alphabetically. For example, if both img_notice_2 and
      // txt_tip are missing, id still holds R.id.img_notice_2 at the break, and that name is
      // reported.
      id = R.id.card_center_btn_base;
      // findChildViewById searches the root's descendants for the id, so the view may sit at any
      // depth. If the id appears more than once, only one match is bound.
      CardView cardCenterBtnBase = ViewBindings.findChildViewById(rootView, id);
      if (cardCenterBtnBase == null) {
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

      id = R.id.fyt_tab_0;
      FrameLayout fytTab0 = ViewBindings.findChildViewById(rootView, id);
      if (fytTab0 == null) {
        break missingId;
      }

      id = R.id.fyt_tab_1;
      FrameLayout fytTab1 = ViewBindings.findChildViewById(rootView, id);
      if (fytTab1 == null) {
        break missingId;
      }

      id = R.id.fyt_tab_2;
      FrameLayout fytTab2 = ViewBindings.findChildViewById(rootView, id);
      if (fytTab2 == null) {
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

      id = R.id.guide_content_bottom;
      Space guideContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideContentBottom == null) {
        break missingId;
      }

      id = R.id.guide_content_top;
      Space guideContentTop = ViewBindings.findChildViewById(rootView, id);
      if (guideContentTop == null) {
        break missingId;
      }

      id = R.id.guide_title_base;
      Space guideTitleBase = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleBase == null) {
        break missingId;
      }

      id = R.id.guide_title_img;
      Space guideTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleImg == null) {
        break missingId;
      }

      id = R.id.img_close_base;
      ImageView imgCloseBase = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseBase == null) {
        break missingId;
      }

      id = R.id.img_complete_charge_0;
      ImageView imgCompleteCharge0 = ViewBindings.findChildViewById(rootView, id);
      if (imgCompleteCharge0 == null) {
        break missingId;
      }

      id = R.id.img_complete_charge_1;
      ImageView imgCompleteCharge1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCompleteCharge1 == null) {
        break missingId;
      }

      id = R.id.img_complete_charge_2;
      ImageView imgCompleteCharge2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCompleteCharge2 == null) {
        break missingId;
      }

      id = R.id.img_in_side_base;
      RoundImageView imgInSideBase = ViewBindings.findChildViewById(rootView, id);
      if (imgInSideBase == null) {
        break missingId;
      }

      id = R.id.img_indicator;
      ImageView imgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.img_indicator_0;
      ImageView imgIndicator0 = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator0 == null) {
        break missingId;
      }

      id = R.id.img_indicator_1;
      ImageView imgIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator1 == null) {
        break missingId;
      }

      id = R.id.img_indicator_2;
      ImageView imgIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator2 == null) {
        break missingId;
      }

      id = R.id.img_most_popular;
      ImageView imgMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (imgMostPopular == null) {
        break missingId;
      }

      id = R.id.img_notice_1;
      ImageView imgNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (imgNotice1 == null) {
        break missingId;
      }

      id = R.id.img_notice_2;
      ImageView imgNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (imgNotice2 == null) {
        break missingId;
      }

      id = R.id.img_out_side_base;
      RoundImageView imgOutSideBase = ViewBindings.findChildViewById(rootView, id);
      if (imgOutSideBase == null) {
        break missingId;
      }

      id = R.id.img_splash_0;
      ImageView imgSplash0 = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash0 == null) {
        break missingId;
      }

      id = R.id.img_splash_1;
      ImageView imgSplash1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash1 == null) {
        break missingId;
      }

      id = R.id.img_splash_2;
      ImageView imgSplash2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash2 == null) {
        break missingId;
      }

      id = R.id.lyt_amount_0;
      LinearLayout lytAmount0 = ViewBindings.findChildViewById(rootView, id);
      if (lytAmount0 == null) {
        break missingId;
      }

      id = R.id.lyt_amount_1;
      LinearLayout lytAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (lytAmount1 == null) {
        break missingId;
      }

      id = R.id.lyt_amount_2;
      LinearLayout lytAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (lytAmount2 == null) {
        break missingId;
      }

      id = R.id.lyt_amount_bg_0;
      LinearLayout lytAmountBg0 = ViewBindings.findChildViewById(rootView, id);
      if (lytAmountBg0 == null) {
        break missingId;
      }

      id = R.id.lyt_amount_bg_1;
      LinearLayout lytAmountBg1 = ViewBindings.findChildViewById(rootView, id);
      if (lytAmountBg1 == null) {
        break missingId;
      }

      id = R.id.lyt_amount_bg_2;
      LinearLayout lytAmountBg2 = ViewBindings.findChildViewById(rootView, id);
      if (lytAmountBg2 == null) {
        break missingId;
      }

      id = R.id.more_layer_center_txt_base;
      MoreLayerTextView moreLayerCenterTxtBase = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerCenterTxtBase == null) {
        break missingId;
      }

      id = R.id.txt_amount_0;
      TextView txtAmount0 = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount0 == null) {
        break missingId;
      }

      id = R.id.txt_amount_1;
      TextView txtAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount1 == null) {
        break missingId;
      }

      id = R.id.txt_amount_2;
      TextView txtAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount2 == null) {
        break missingId;
      }

      id = R.id.txt_indicator_0;
      CommonShapeTextView txtIndicator0 = ViewBindings.findChildViewById(rootView, id);
      if (txtIndicator0 == null) {
        break missingId;
      }

      id = R.id.txt_indicator_1;
      CommonShapeTextView txtIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (txtIndicator1 == null) {
        break missingId;
      }

      id = R.id.txt_indicator_1_selected;
      CommonShapeTextView txtIndicator1Selected = ViewBindings.findChildViewById(rootView, id);
      if (txtIndicator1Selected == null) {
        break missingId;
      }

      id = R.id.txt_indicator_2;
      CommonShapeTextView txtIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (txtIndicator2 == null) {
        break missingId;
      }

      id = R.id.txt_indicator_2_selected;
      CommonShapeTextView txtIndicator2Selected = ViewBindings.findChildViewById(rootView, id);
      if (txtIndicator2Selected == null) {
        break missingId;
      }

      id = R.id.txt_more_gift_0;
      CommonShapeTextView txtMoreGift0 = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreGift0 == null) {
        break missingId;
      }

      id = R.id.txt_more_gift_1;
      CommonShapeTextView txtMoreGift1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreGift1 == null) {
        break missingId;
      }

      id = R.id.txt_more_gift_2;
      CommonShapeTextView txtMoreGift2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreGift2 == null) {
        break missingId;
      }

      id = R.id.txt_refresh_count_down;
      CommonShapeTextView txtRefreshCountDown = ViewBindings.findChildViewById(rootView, id);
      if (txtRefreshCountDown == null) {
        break missingId;
      }

      id = R.id.txt_status_0;
      TextView txtStatus0 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus0 == null) {
        break missingId;
      }

      id = R.id.txt_status_1;
      TextView txtStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus1 == null) {
        break missingId;
      }

      id = R.id.txt_status_2;
      TextView txtStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus2 == null) {
        break missingId;
      }

      id = R.id.txt_tab_0;
      CommonShapeTextView txtTab0 = ViewBindings.findChildViewById(rootView, id);
      if (txtTab0 == null) {
        break missingId;
      }

      id = R.id.txt_tab_1;
      CommonShapeTextView txtTab1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTab1 == null) {
        break missingId;
      }

      id = R.id.txt_tab_2;
      CommonShapeTextView txtTab2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTab2 == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast assumes the top element is a
      // FrameLayout; any other root type throws ClassCastException here rather than the
      // missing-view error.
      return new DialogUserDailyRechargeGiftPackBinding((FrameLayout) rootView, cardCenterBtnBase,
          fytCenterBtnBase, fytCenterTxtBase, fytTab0, fytTab1, fytTab2, guideCenterBaseTxt,
          guideCloseEnd, guideContentBottom, guideContentTop, guideTitleBase, guideTitleImg,
          imgCloseBase, imgCompleteCharge0, imgCompleteCharge1, imgCompleteCharge2, imgInSideBase,
          imgIndicator, imgIndicator0, imgIndicator1, imgIndicator2, imgMostPopular, imgNotice1,
          imgNotice2, imgOutSideBase, imgSplash0, imgSplash1, imgSplash2, lytAmount0, lytAmount1,
          lytAmount2, lytAmountBg0, lytAmountBg1, lytAmountBg2, moreLayerCenterTxtBase, txtAmount0,
          txtAmount1, txtAmount2, txtIndicator0, txtIndicator1, txtIndicator1Selected, txtIndicator2,
          txtIndicator2Selected, txtMoreGift0, txtMoreGift1, txtMoreGift2, txtRefreshCountDown,
          txtStatus0, txtStatus1, txtStatus2, txtTab0, txtTab1, txtTab2, txtTip);
    }
    // Runs only after a break, when id holds the id whose lookup failed. getResourceName turns it
    // into a full name of the form package:id/entry, and throws Resources.NotFoundException
    // instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a broken layout fails when the
    // binding is built rather than through a null field later. For example, a missing txt_tip
    // gives a message ending in id/txt_tip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
