/*
 * Binds the dialog_user_sign_suc layout, whose RelativeLayout root is also exposed as dialogView,
 * to two required children: an ImageView and a TextView. The inflate overloads build the tree and
 * hand it to bind. bind looks up iv_top and then tv_content, and throws a NullPointerException
 * naming the first one it cannot find.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class DialogUserSignSucBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvContent;

  private DialogUserSignSucBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogView, @NonNull ImageView ivTop, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.ivTop = ivTop;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSignSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSignSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_sign_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSignSucBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before either child is checked.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView and dialogView receive the same object.
      return new DialogUserSignSucBinding((RelativeLayout) rootView, dialogView, ivTop, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
