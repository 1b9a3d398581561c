/*
 * Binds the item_badge_share layout: a FrameLayout root holding two required CircleImageViews.
 * inflate builds the tree and calls bind, which looks up both ids in order and builds the binding
 * only when both are found. Otherwise it throws a NullPointerException naming the missing id.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;

public final class ItemBadgeShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView iv;

  @NonNull
  public final CircleImageView ivBg;

  private ItemBadgeShareBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView iv,
      @NonNull CircleImageView ivBg) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's LayoutParams; attach is false so the item root comes back for
    // bind.
    View root = inflater.inflate(R.layout.item_badge_share, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if iv is found but iv_bg is missing, id is R.id.iv_bg at the break, and the
      // message names iv_bg.
      id = R.id.iv;
      CircleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      CircleImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemBadgeShareBinding((FrameLayout) rootView, iv, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
