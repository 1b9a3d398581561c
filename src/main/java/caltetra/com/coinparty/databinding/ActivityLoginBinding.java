/*
 * Binds R.layout.activity_login to typed fields for the login screen's background image,
 * guidelines, protocol checkbox and text, test-login texts and login view. inflate builds the tree
 * and defers to bind, which checks the eight child IDs in order and throws naming the first one
 * absent. The root is exposed twice: getRoot and cytContainer are the same ConstraintLayout.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cytContainer;

  @NonNull
  public final Guideline guideLineBg;

  @NonNull
  public final Guideline guideLineContract;

  @NonNull
  public final Guideline guideLineLogin;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView ivProtocolCheck;

  @NonNull
  public final TextView testLogin;

  @NonNull
  public final TextView testLoginCq;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final MoreLayerTextView viewLogin;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cytContainer, @NonNull Guideline guideLineBg,
      @NonNull Guideline guideLineContract, @NonNull Guideline guideLineLogin,
      @NonNull ImageView imgBg, @NonNull ImageView ivProtocolCheck, @NonNull TextView testLogin,
      @NonNull TextView testLoginCq, @NonNull TextView tvProtocol,
      @NonNull MoreLayerTextView viewLogin) {
    this.rootView = rootView;
    this.cytContainer = cytContainer;
    this.guideLineBg = guideLineBg;
    this.guideLineContract = guideLineContract;
    this.guideLineLogin = guideLineLogin;
    this.imgBg = imgBg;
    this.ivProtocolCheck = ivProtocolCheck;
    this.testLogin = testLogin;
    this.testLoginCq = testLoginCq;
    this.tvProtocol = tvProtocol;
    this.viewLogin = viewLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent; the returned root is left detached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only provides layout parameters; attaching waits for the check below, and
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the eight looked-up children is absent. Throws
   * ClassCastException if rootView is not a ConstraintLayout, or if a found view's class does not
   * match its field.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cytContainer is the root itself rather than a lookup, so it needs no ID check. This cast
      // runs before any child is searched, so a non-ConstraintLayout root fails immediately.
      ConstraintLayout cytContainer = (ConstraintLayout) rootView;

      // id is set before each search so that after a break it identifies the missing child; for
      // example, if img_bg is absent, the block exits there with id equal to R.id.img_bg, after
      // the three guidelines have passed.
      id = R.id.guide_line_bg;
      Guideline guideLineBg = ViewBindings.findChildViewById(rootView, id);
      if (guideLineBg == null) {
        break missingId;
      }

      id = R.id.guide_line_contract;
      Guideline guideLineContract = ViewBindings.findChildViewById(rootView, id);
      if (guideLineContract == null) {
        break missingId;
      }

      id = R.id.guide_line_login;
      Guideline guideLineLogin = ViewBindings.findChildViewById(rootView, id);
      if (guideLineLogin == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_protocol_check;
      ImageView ivProtocolCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocolCheck == null) {
        break missingId;
      }

      id = R.id.test_login;
      TextView testLogin = ViewBindings.findChildViewById(rootView, id);
      if (testLogin == null) {
        break missingId;
      }

      id = R.id.test_login_cq;
      TextView testLoginCq = ViewBindings.findChildViewById(rootView, id);
      if (testLoginCq == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.view_login;
      MoreLayerTextView viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }

      // Repeats the cast already made for cytContainer, so rootView and cytContainer refer to the
      // same object.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cytContainer, guideLineBg,
          guideLineContract, guideLineLogin, imgBg, ivProtocolCheck, testLogin, testLoginCq,
          tvProtocol, viewLogin);
    }
    // Turns the numeric ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
