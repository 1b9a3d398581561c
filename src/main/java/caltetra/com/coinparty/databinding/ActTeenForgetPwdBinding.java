/*
 * Holds the ConstraintLayout root of the act_teen_forget_pwd layout and seven required descendant
 * views: one CommonAppTitle and six TextViews. Either inflate overload builds the tree and hands
 * it to bind. bind resolves the descendants by id in declaration order and throws on the first one
 * absent, so a returned instance carries only non-null, final references.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

public final class ActTeenForgetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonAppTitle appTitle;

  @NonNull
  public final TextView tvCopyEmail;

  @NonNull
  public final TextView tvCopyUid;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUid;

  /**
   * Private; bind is the sole caller and has already null-checked every argument.
   */
  private ActTeenForgetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonAppTitle appTitle, @NonNull TextView tvCopyEmail,
      @NonNull TextView tvCopyUid, @NonNull TextView tvEmail, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.tvCopyEmail = tvCopyEmail;
    this.tvCopyUid = tvCopyUid;
    this.tvEmail = tvEmail;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTeenForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without container layout params; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTeenForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated layout rather than the parent. A given
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.act_teen_forget_pwd, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTeenForgetPwdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // The return inside is the only successful exit; any break leaves id naming the failed lookup
    // for the message below.
    missingId: {
      id = R.id.app_title;
      // Searches descendants only. With app_title and tv_uid both absent, the error reports
      // app_title, the first one checked.
      CommonAppTitle appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.tv_copy_email;
      TextView tvCopyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyEmail == null) {
        break missingId;
      }

      id = R.id.tv_copy_uid;
      TextView tvCopyUid = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUid == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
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

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException otherwise, reached
      // only after all seven lookups pass.
      return new ActTeenForgetPwdBinding((ConstraintLayout) rootView, appTitle, tvCopyEmail,
          tvCopyUid, tvEmail, tvTip, tvTitle, tvUid);
    }
    // Gives a name such as "caltetra.com.coinparty:id/tv_copy_email" for the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
