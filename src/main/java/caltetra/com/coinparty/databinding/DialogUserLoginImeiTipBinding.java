/*
 * Holds typed references to the five children of the dialog_user_login_imei_tip layout under a
 * ConstraintLayout root. The inflate methods create the views and then call bind, which checks
 * each child id in turn. The object is built only if all five exist; otherwise bind throws with
 * the first missing id. Fields are final and point at views inside the one inflated tree.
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
import caltetra.com.coinparty.common.widget.image.RoundImageView;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class DialogUserLoginImeiTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivLogo;

  /**
   * Both stv fields are typed as the app's CommonShapeTextView, so the layout must use that class
   * at these ids or the lookup assignment throws a ClassCastException.
   */
  @NonNull
  public final CommonShapeTextView stvJump;

  @NonNull
  public final CommonShapeTextView stvKnow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DialogUserLoginImeiTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivLogo, @NonNull CommonShapeTextView stvJump,
      @NonNull CommonShapeTextView stvKnow, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.stvJump = stvJump;
    this.stvKnow = stvKnow;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserLoginImeiTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not applied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserLoginImeiTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and addView below attaches it, so the method returns
    // this layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_user_login_imei_tip, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserLoginImeiTipBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block with its id.
    int id;
    // Five lookups in fixed order. If stv_know and tv_title are both absent, only stv_know is
    // reported, because id stops changing at the first miss.
    missingId: {
      id = R.id.iv_logo;
      RoundImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.stv_jump;
      CommonShapeTextView stvJump = ViewBindings.findChildViewById(rootView, id);
      if (stvJump == null) {
        break missingId;
      }

      id = R.id.stv_know;
      CommonShapeTextView stvKnow = ViewBindings.findChildViewById(rootView, id);
      if (stvKnow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout root fails here with a ClassCastException
      // after all children were found.
      return new DialogUserLoginImeiTipBinding((ConstraintLayout) rootView, ivLogo, stvJump,
          stvKnow, tvContent, tvTitle);
    }
    // Resolves the id to its "package:id/name" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
