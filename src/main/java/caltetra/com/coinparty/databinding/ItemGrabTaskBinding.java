/*
 * Wraps the item_grab_task layout, a LinearLayout root holding two ImageView children, so callers
 * reach those children through typed fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind, which resolves both children once and fails at once
 * if one is absent.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class ItemGrabTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDoll;

  @NonNull
  public final ImageView ivLine;

  private ItemGrabTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDoll,
      @NonNull ImageView ivLine) {
    this.rootView = rootView;
    this.ivDoll = ivDoll;
    this.ivLine = ivLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrabTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrabTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params; attaching, if asked, is
    // done below, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_grab_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrabTaskBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id still holding that view's id, which
    // the exception below names.
    missingId: {
      id = R.id.iv_doll;
      ImageView ivDoll = ViewBindings.findChildViewById(rootView, id);
      if (ivDoll == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      return new ItemGrabTaskBinding((LinearLayout) rootView, ivDoll, ivLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
