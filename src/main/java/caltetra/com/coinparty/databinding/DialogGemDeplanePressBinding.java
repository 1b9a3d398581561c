/*
 * Binds the dialog_gem_deplane_press layout, whose root is a FrameLayout, to three child views: a
 * close control, a message text and a title text. inflate creates the tree and passes it to bind,
 * which looks up each child by id and either builds the binding or throws naming the first view it
 * could not find.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

/**
 * A view binding for the layout file <code>dialog_gem_deplane_press.xml</code>.
 */
public final class DialogGemDeplanePressBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View rather than a specific widget, so whatever view class the layout uses for
   * iv_close_dialog is accepted.
   */
  @NonNull
  public final View ivCloseDialog;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogGemDeplanePressBinding(@NonNull FrameLayout rootView, @NonNull View ivCloseDialog,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGemDeplanePressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGemDeplanePressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the root to it is left to the addView
    // call, which runs only for a true attachToParent and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gem_deplane_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGemDeplanePressBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Order of checks is iv_close_dialog, tv_message, tv_title; if both text views are missing,
    // the exception names tv_message because the lookup stops there.
    missingId: {
      id = R.id.iv_close_dialog;
      View ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so binding a tree with another root class fails with
      // ClassCastException.
      return new DialogGemDeplanePressBinding((FrameLayout) rootView, ivCloseDialog, tvMessage,
          tvTitle);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
