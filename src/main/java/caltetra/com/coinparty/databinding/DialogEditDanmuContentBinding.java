/*
 * Binds the dialog_edit_danmu_content layout: inflate builds a LinearLayout tree and passes it to
 * bind, which finds five children by id and keeps them in final fields. Those children are the
 * text field, the recycler view, the send text, and two plain views. Since the constructor is
 * private and used only by bind, every field of an instance refers to a view that was actually
 * found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

/**
 * A view binding for the layout file <code>dialog_edit_danmu_content.xml</code>.
 */
public final class DialogEditDanmuContentBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvSend;

  /**
   * Declared as plain View, so any view class placed at v_line passes the lookup; viewClick below
   * works the same way.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View viewClick;

  private DialogEditDanmuContentBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvSend, @NonNull View vLine,
      @NonNull View viewClick) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.recyclerview = recyclerview;
    this.tvSend = tvSend;
    this.vLine = vLine;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDanmuContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDanmuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; attaching happens
    // through addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_danmu_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDanmuContentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Lookups run as et_content, recyclerview, tv_send, v_line, view_click; id still holds the
    // last one tried when a break leaves the block, so only the first missing view is named.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root class raises ClassCastException here,
      // after all children have been found.
      return new DialogEditDanmuContentBinding((LinearLayout) rootView, etContent, recyclerview,
          tvSend, vLine, viewClick);
    }
    // The resource name, rather than the raw integer id, goes into the message so the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
