/*
 * Holds the ConstraintLayout root of the act_teen_set layout and seven required descendants, among
 * them a PwdEditText and a FrameLayout under the app_title id. inflate creates the tree and passes
 * it to bind, which looks each id up in declaration order. The first miss aborts with an
 * exception, so any instance returned has every field set and non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.PwdEditText;

public final class ActTeenSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed FrameLayout here, while the act_teen_forget_pwd binding types its app_title as
   * CommonAppTitle; each binding exposes only its own layout's type.
   */
  @NonNull
  public final FrameLayout appTitle;

  @NonNull
  public final PwdEditText etPwd;

  @NonNull
  public final ImageView ivLeftTitle;

  @NonNull
  public final TextView stvBtn;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once each view is found.
   */
  private ActTeenSetBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout appTitle,
      @NonNull PwdEditText etPwd, @NonNull ImageView ivLeftTitle, @NonNull TextView stvBtn,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.etPwd = etPwd;
    this.ivLeftTitle = ivLeftTitle;
    this.stvBtn = stvBtn;
    this.tvForgetPwd = tvForgetPwd;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTeenSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached and with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTeenSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate, which would return the parent instead of this layout's root.
    // A parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.act_teen_set, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTeenSetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // Only the return at the end of this block succeeds; a break skips it with id holding the
    // missing view's id.
    missingId: {
      id = R.id.app_title;
      FrameLayout appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      // With et_pwd and tv_title both absent, the message names et_pwd, since lookups stop at the
      // first miss.
      PwdEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_left_title;
      ImageView ivLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTitle == null) {
        break missingId;
      }

      id = R.id.stv_btn;
      TextView stvBtn = ViewBindings.findChildViewById(rootView, id);
      if (stvBtn == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // pass.
      return new ActTeenSetBinding((ConstraintLayout) rootView, appTitle, etPwd, ivLeftTitle,
          stvBtn, tvForgetPwd, tvTip, tvTitle);
    }
    // Produces a name such as "caltetra.com.coinparty:id/et_pwd" for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
