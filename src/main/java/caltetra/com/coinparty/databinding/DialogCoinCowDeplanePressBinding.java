/*
 * Gives typed access to the dialog_coin_cow_deplane_press layout: a ConstraintLayout root, a close
 * view typed as plain View, and a CommonShapeTextView. bind looks up iv_close_dialog and then
 * stv_deplane and builds the binding only when both are found. Otherwise it throws with the
 * missing id's resource name.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class DialogCoinCowDeplanePressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only the View API and the layout may use any view class at
   * this id.
   */
  @NonNull
  public final View ivCloseDialog;

  @NonNull
  public final CommonShapeTextView stvDeplane;

  private DialogCoinCowDeplanePressBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivCloseDialog, @NonNull CommonShapeTextView stvDeplane) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.stvDeplane = stvDeplane;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinCowDeplanePressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinCowDeplanePressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the root joins the parent only through the addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_coin_cow_deplane_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinCowDeplanePressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_close_dialog;
      View ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.stv_deplane;
      // Assigning the generic lookup result casts it, so a stv_deplane view that is not a
      // CommonShapeTextView throws ClassCastException here, before the null check.
      CommonShapeTextView stvDeplane = ViewBindings.findChildViewById(rootView, id);
      if (stvDeplane == null) {
        break missingId;
      }

      return new DialogCoinCowDeplanePressBinding((ConstraintLayout) rootView, ivCloseDialog,
          stvDeplane);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
