/*
 * Gives typed access to the activity_account_logout_verify layout under a root LinearLayout. The
 * layout's children are two EditTexts, two LinearLayouts, a CommonShapeTextView, a CommonAppTitle
 * and six TextViews. The inflate overloads create the tree and hand its root to bind, which checks
 * the twelve ids in turn. It either returns a binding holding every view or throws, naming the
 * first id it failed to find. The fields are final and are never reassigned after construction.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

public final class ActivityAccountLogoutVerifyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtVerifyCode;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llNoPhone;

  @NonNull
  public final TextView stvCallService;

  /**
   * Declared as CommonShapeTextView, unlike the TextView fields around it, so the view under
   * stv_copy must be that type or bind fails with ClassCastException.
   */
  @NonNull
  public final CommonShapeTextView stvCopy;

  @NonNull
  public final CommonAppTitle title;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtGetVerifyCode;

  @NonNull
  public final TextView txtLogout;

  private ActivityAccountLogoutVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtPhone, @NonNull EditText edtVerifyCode, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llNoPhone, @NonNull TextView stvCallService,
      @NonNull CommonShapeTextView stvCopy, @NonNull CommonAppTitle title,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvId, @NonNull TextView txtCancel,
      @NonNull TextView txtGetVerifyCode, @NonNull TextView txtLogout) {
    this.rootView = rootView;
    this.edtPhone = edtPhone;
    this.edtVerifyCode = edtVerifyCode;
    this.llLogout = llLogout;
    this.llNoPhone = llNoPhone;
    this.stvCallService = stvCallService;
    this.stvCopy = stvCopy;
    this.title = title;
    this.tvEmailTitle = tvEmailTitle;
    this.tvId = tvId;
    this.txtCancel = txtCancel;
    this.txtGetVerifyCode = txtGetVerifyCode;
    this.txtLogout = txtLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLogoutVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLogoutVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false because inflate would otherwise return parent, not the layout root
    // that bind needs; parent is still passed for layout params.
    View root = inflater.inflate(R.layout.activity_account_logout_verify, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLogoutVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.edt_phone;
      // Ids are checked in alphabetical order of their names, from edt_phone through txt_logout,
      // so if both tv_id and txt_cancel are missing the message names tv_id.
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_verify_code;
      EditText edtVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_no_phone;
      LinearLayout llNoPhone = ViewBindings.findChildViewById(rootView, id);
      if (llNoPhone == null) {
        break missingId;
      }

      id = R.id.stv_call_service;
      TextView stvCallService = ViewBindings.findChildViewById(rootView, id);
      if (stvCallService == null) {
        break missingId;
      }

      id = R.id.stv_copy;
      CommonShapeTextView stvCopy = ViewBindings.findChildViewById(rootView, id);
      if (stvCopy == null) {
        break missingId;
      }

      // title comes after the stv_ ids and before the tv_ ids, matching that alphabetical order.
      id = R.id.title;
      CommonAppTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_get_verify_code;
      TextView txtGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (txtGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.txt_logout;
      TextView txtLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtLogout == null) {
        break missingId;
      }

      // Only reached when all twelve lookups returned non-null views; the root must be a
      // LinearLayout for the cast.
      return new ActivityAccountLogoutVerifyBinding((LinearLayout) rootView, edtPhone, edtVerifyCode,
          llLogout, llNoPhone, stvCallService, stvCopy, title, tvEmailTitle, tvId, txtCancel,
          txtGetVerifyCode, txtLogout);
    }
    // id still holds the value from the failed step, so getResourceName turns it into the full
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
