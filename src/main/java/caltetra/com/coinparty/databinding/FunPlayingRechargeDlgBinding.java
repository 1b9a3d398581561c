/*
 * Binds the views of the fun_playing_recharge_dlg layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up sixteen child views by id in a fixed order and stops at the first one it
 * cannot find. bind can also be called directly on a root that was inflated elsewhere. The object
 * holds only final references into one view tree and keeps no other state.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.webview.FixBugBridgeWebView;

public final class FunPlayingRechargeDlgBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and exposed only through getRoot, and each public field
   * below is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslItem1;

  @NonNull
  public final ConstraintLayout cslItem2;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to all the views it
   * references at once; which views those are is set in the layout.
   */
  @NonNull
  public final Group groupRecharge;

  @NonNull
  public final CommonShapeTextView stvCoin1;

  @NonNull
  public final CommonShapeTextView stvCoin2;

  @NonNull
  public final TextView tvItem1Money;

  @NonNull
  public final TextView tvItem1Title;

  @NonNull
  public final TextView tvItem2Money;

  @NonNull
  public final TextView tvItem2Title;

  @NonNull
  public final TextView tvLowest;

  @NonNull
  public final TextView tvLowest2;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewItem1;

  @NonNull
  public final View viewItem2;

  @NonNull
  public final FixBugBridgeWebView webView;

  /**
   * Private, so instances come only from bind, which passes every argument only after checking it
   * is non-null.
   */
  private FunPlayingRechargeDlgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslItem1, @NonNull ConstraintLayout cslItem2,
      @NonNull Group groupRecharge, @NonNull CommonShapeTextView stvCoin1,
      @NonNull CommonShapeTextView stvCoin2, @NonNull TextView tvItem1Money,
      @NonNull TextView tvItem1Title, @NonNull TextView tvItem2Money,
      @NonNull TextView tvItem2Title, @NonNull TextView tvLowest, @NonNull TextView tvLowest2,
      @NonNull TextView tvRule, @NonNull TextView tvTitle, @NonNull View viewItem1,
      @NonNull View viewItem2, @NonNull FixBugBridgeWebView webView) {
    this.rootView = rootView;
    this.cslItem1 = cslItem1;
    this.cslItem2 = cslItem2;
    this.groupRecharge = groupRecharge;
    this.stvCoin1 = stvCoin1;
    this.stvCoin2 = stvCoin2;
    this.tvItem1Money = tvItem1Money;
    this.tvItem1Title = tvItem1Title;
    this.tvItem2Money = tvItem2Money;
    this.tvItem2Title = tvItem2Title;
    this.tvLowest = tvLowest;
    this.tvLowest2 = tvLowest2;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
    this.viewItem1 = viewItem1;
    this.viewItem2 = viewItem2;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunPlayingRechargeDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunPlayingRechargeDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // while the parent still supplies layout params for that root. Attaching is done separately
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fun_playing_recharge_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FunPlayingRechargeDlgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The labeled block is the single failure exit. Each failed lookup breaks out with id still
    // holding the id it was searching for, and only a pass in which all sixteen lookups succeed
    // reaches the return inside the block.
    missingId: {
      id = R.id.csl_item1;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // rather than throwing when nothing matches.
      ConstraintLayout cslItem1 = ViewBindings.findChildViewById(rootView, id);
      if (cslItem1 == null) {
        break missingId;
      }

      id = R.id.csl_item2;
      ConstraintLayout cslItem2 = ViewBindings.findChildViewById(rootView, id);
      if (cslItem2 == null) {
        break missingId;
      }

      id = R.id.group_recharge;
      Group groupRecharge = ViewBindings.findChildViewById(rootView, id);
      if (groupRecharge == null) {
        break missingId;
      }

      id = R.id.stv_coin1;
      CommonShapeTextView stvCoin1 = ViewBindings.findChildViewById(rootView, id);
      if (stvCoin1 == null) {
        break missingId;
      }

      id = R.id.stv_coin2;
      CommonShapeTextView stvCoin2 = ViewBindings.findChildViewById(rootView, id);
      if (stvCoin2 == null) {
        break missingId;
      }

      id = R.id.tv_item1_money;
      TextView tvItem1Money = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Money == null) {
        break missingId;
      }

      id = R.id.tv_item1_title;
      TextView tvItem1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1Title == null) {
        break missingId;
      }

      id = R.id.tv_item2_money;
      TextView tvItem2Money = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Money == null) {
        break missingId;
      }

      id = R.id.tv_item2_title;
      TextView tvItem2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2Title == null) {
        break missingId;
      }

      id = R.id.tv_lowest;
      TextView tvLowest = ViewBindings.findChildViewById(rootView, id);
      if (tvLowest == null) {
        break missingId;
      }

      id = R.id.tv_lowest2;
      TextView tvLowest2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowest2 == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_item1;
      View viewItem1 = ViewBindings.findChildViewById(rootView, id);
      if (viewItem1 == null) {
        break missingId;
      }

      id = R.id.view_item2;
      View viewItem2 = ViewBindings.findChildViewById(rootView, id);
      if (viewItem2 == null) {
        break missingId;
      }

      id = R.id.webView;
      FixBugBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new FunPlayingRechargeDlgBinding((ConstraintLayout) rootView, cslItem1, cslItem2,
          groupRecharge, stvCoin1, stvCoin2, tvItem1Money, tvItem1Title, tvItem2Money, tvItem2Title,
          tvLowest, tvLowest2, tvRule, tvTitle, viewItem1, viewItem2, webView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, so a
    // missing tv_title gives a message ending in a name of the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
