/*
 * Gives typed access to the six child views of the item_task_continue_login layout, whose top view
 * is a FrameLayout. Either inflate method creates the view tree and passes its root to bind. bind
 * looks up each child by ID in a fixed order and calls the private constructor only when all are
 * present; otherwise it throws NullPointerException naming the missing ID.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class ItemTaskContinueLoginBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it as a FrameLayout, matching the cast done in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonShapeTextView imgBg;

  @NonNull
  public final ImageView imgComplete;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtGet;

  private ItemTaskContinueLoginBinding(@NonNull FrameLayout rootView,
      @NonNull CommonShapeTextView imgBg, @NonNull ImageView imgComplete, @NonNull ImageView imgGift,
      @NonNull ImageView imgLock, @NonNull TextView txt, @NonNull TextView txtGet) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgComplete = imgComplete;
    this.imgGift = imgGift;
    this.imgLock = imgLock;
    this.txt = txt;
    this.txtGet = txtGet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskContinueLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskContinueLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent, which
    // is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_task_continue_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskContinueLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one not found is reported.
    int id;
    missingId: {
      id = R.id.img_bg;
      CommonShapeTextView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_complete;
      ImageView imgComplete = ViewBindings.findChildViewById(rootView, id);
      if (imgComplete == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txt_get;
      TextView txtGet = ViewBindings.findChildViewById(rootView, id);
      if (txtGet == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemTaskContinueLoginBinding((FrameLayout) rootView, imgBg, imgComplete, imgGift,
          imgLock, txt, txtGet);
    }
    // Reached only through a break; id names the first absent view in lookup order, for example
    // img_gift when img_bg and img_complete were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
