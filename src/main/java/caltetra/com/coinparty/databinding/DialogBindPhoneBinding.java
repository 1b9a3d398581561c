/*
 * Holds typed references to the dialog_bind_phone layout: its root ConstraintLayout, two EditText
 * fields, a LinearLayout, a MoreLayerTextView and a TextView. Both inflate overloads go through
 * bind, which resolves the five child ids in a set order and throws, naming the first absent one.
 * As a result, callers never see a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class DialogBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only hands out this EditText; it neither reads nor checks the text typed into it.
   */
  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final MoreLayerTextView moreLayerSendCode;

  @NonNull
  public final TextView txtTip;

  private DialogBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtCode,
      @NonNull EditText edtPhone, @NonNull LinearLayout lytContent,
      @NonNull MoreLayerTextView moreLayerSendCode, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.lytContent = lytContent;
    this.moreLayerSendCode = moreLayerSendCode;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the parent only as the source of layout parameters; the
    // manual addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookup order is edt_code, edt_phone, lyt_content, more_layer_send_code, txt_tip; if
      // edt_phone and txt_tip were both missing, the error would name edt_phone.
      id = R.id.edt_code;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.more_layer_send_code;
      MoreLayerTextView moreLayerSendCode = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerSendCode == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new DialogBindPhoneBinding((ConstraintLayout) rootView, edtCode, edtPhone, lytContent,
          moreLayerSendCode, txtTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
