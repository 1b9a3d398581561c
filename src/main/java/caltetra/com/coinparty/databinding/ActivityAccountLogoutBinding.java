/*
 * Gives typed access to the activity_account_logout layout: a root LinearLayout holding a
 * CommonAppTitle, four TextViews and one ImageView. Inflating passes the new root to bind, which
 * resolves the six children by id one after another. It builds the binding only when all of them
 * exist, and otherwise throws with the resource name of the first id not found.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

public final class ActivityAccountLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonAppTitle title;

  @NonNull
  public final TextView txtConfirm;

  @NonNull
  public final TextView txtContent0;

  @NonNull
  public final ImageView viewAgree;

  @NonNull
  public final TextView viewContractUser;

  @NonNull
  public final TextView viewContractUserPrivate;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ActivityAccountLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull CommonAppTitle title, @NonNull TextView txtConfirm, @NonNull TextView txtContent0,
      @NonNull ImageView viewAgree, @NonNull TextView viewContractUser,
      @NonNull TextView viewContractUserPrivate) {
    this.rootView = rootView;
    this.title = title;
    this.txtConfirm = txtConfirm;
    this.txtContent0 = txtContent0;
    this.viewAgree = viewAgree;
    this.viewContractUser = viewContractUser;
    this.viewContractUserPrivate = viewContractUserPrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching because inflate would then return parent instead of this layout's
    // root; parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_account_logout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLogoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.title;
      // The local's declared type adds a cast, so a view under R.id.title that is not a
      // CommonAppTitle throws ClassCastException here rather than breaking out of the block.
      CommonAppTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_confirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      id = R.id.txt_content_0;
      TextView txtContent0 = ViewBindings.findChildViewById(rootView, id);
      if (txtContent0 == null) {
        break missingId;
      }

      id = R.id.view_agree;
      ImageView viewAgree = ViewBindings.findChildViewById(rootView, id);
      if (viewAgree == null) {
        break missingId;
      }

      id = R.id.view_contract_user;
      TextView viewContractUser = ViewBindings.findChildViewById(rootView, id);
      if (viewContractUser == null) {
        break missingId;
      }

      id = R.id.view_contract_user_private;
      TextView viewContractUserPrivate = ViewBindings.findChildViewById(rootView, id);
      if (viewContractUserPrivate == null) {
        break missingId;
      }

      // All six views were found; the root must be a LinearLayout for this cast to succeed.
      return new ActivityAccountLogoutBinding((LinearLayout) rootView, title, txtConfirm,
          txtContent0, viewAgree, viewContractUser, viewContractUserPrivate);
    }
    // If view_agree were the first absent view, id would be R.id.view_agree and the message would
    // name it; getResourceName itself throws if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
