/*
 * Wraps the common_title_layout view tree in a ViewBinding. The inflate overloads build the tree
 * from the layout resource and pass its root to bind. bind looks up each required child by ID,
 * then hands them all to the private constructor. Callers reach each child through a final public
 * field and reach the FrameLayout root through getRoot. Lookup stops at the first ID it cannot
 * find and throws a NullPointerException that names it, so a layout lacking any listed view never
 * yields a partial binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.CoinAmountView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class CommonTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoinAmountView coinAmount;

  @NonNull
  public final FrameLayout fytBg;

  @NonNull
  public final Guideline guideTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLeftTitle;

  @NonNull
  public final ImageView ivRightTitle;

  @NonNull
  public final FrameLayout rlRoot;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final MoreLayerTextView tvRightOpt;

  @NonNull
  public final TextView tvRightTitle;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private CommonTitleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CoinAmountView coinAmount, @NonNull FrameLayout fytBg,
      @NonNull Guideline guideTitle, @NonNull ImageView ivBg, @NonNull ImageView ivLeftTitle,
      @NonNull ImageView ivRightTitle, @NonNull FrameLayout rlRoot,
      @NonNull TextView tvMiddleTitle, @NonNull MoreLayerTextView tvRightOpt,
      @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.coinAmount = coinAmount;
    this.fytBg = fytBg;
    this.guideTitle = guideTitle;
    this.ivBg = ivBg;
    this.ivLeftTitle = ivLeftTitle;
    this.ivRightTitle = ivRightTitle;
    this.rlRoot = rlRoot;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvRightOpt = tvRightOpt;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root.
    // The root's own layout size attributes therefore do not take effect until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can create matching layout params; the view is
    // attached separately below. So parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.common_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Every failed lookup breaks out of this block, and the only normal exit is the return at its
    // end. Reaching the code after the block therefore always means a required view is missing.
    missingId: {
      id = R.id.coin_amount;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // It returns null when rootView is not a ViewGroup, so this first check also fails for a
      // non-group root.
      CoinAmountView coinAmount = ViewBindings.findChildViewById(rootView, id);
      if (coinAmount == null) {
        break missingId;
      }

      id = R.id.fyt_bg;
      FrameLayout fytBg = ViewBindings.findChildViewById(rootView, id);
      if (fytBg == null) {
        break missingId;
      }

      id = R.id.guide_title;
      Guideline guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_left_title;
      ImageView ivLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTitle == null) {
        break missingId;
      }

      id = R.id.iv_right_title;
      ImageView ivRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTitle == null) {
        break missingId;
      }

      // The root itself fills rlRoot with no ID check. A root that is not a FrameLayout fails here
      // with a ClassCastException before the remaining lookups run.
      FrameLayout rlRoot = (FrameLayout) rootView;

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_opt;
      MoreLayerTextView tvRightOpt = ViewBindings.findChildViewById(rootView, id);
      if (tvRightOpt == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      return new CommonTitleLayoutBinding((FrameLayout) rootView, coinAmount, fytBg, guideTitle,
          ivBg, ivLeftTitle, ivRightTitle, rlRoot, tvMiddleTitle, tvRightOpt, tvRightTitle);
    }
    // getResourceName gives the package:type/entry form. For example, a missing tv_right_opt
    // yields a message ending in ":id/tv_right_opt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
