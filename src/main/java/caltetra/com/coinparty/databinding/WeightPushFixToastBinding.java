/*
 * Binds the weight_push_fix_toast layout, a LinearLayout root holding three TextViews. The inflate
 * overloads inflate the layout and pass it to bind, and bind can also be applied to a view
 * inflated elsewhere. bind finds all three texts in order and throws a NullPointerException naming
 * the first one missing, so a binding it returns has no null fields.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class WeightPushFixToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMain;

  @NonNull
  public final TextView txtSub;

  @NonNull
  public final TextView txtTip;

  /**
   * Private; bind is the only caller, and it calls only after all three lookups succeed.
   */
  private WeightPushFixToastBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMain,
      @NonNull TextView txtSub, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.txtMain = txtMain;
    this.txtSub = txtSub;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightPushFixToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightPushFixToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added afterwards only when attachToParent is true,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.weight_push_fix_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightPushFixToastBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // txtMain is checked first, then txtSub, then txtTip, and id keeps whichever one failed first
    // for the report below.
    missingId: {
      id = R.id.txt_main;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      id = R.id.txt_sub;
      TextView txtSub = ViewBindings.findChildViewById(rootView, id);
      if (txtSub == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout root is of
      // another class.
      return new WeightPushFixToastBinding((LinearLayout) rootView, txtMain, txtSub, txtTip);
    }
    // Resolves the missing id to a name such as caltetra.com.coinparty:id/txt_tip for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
