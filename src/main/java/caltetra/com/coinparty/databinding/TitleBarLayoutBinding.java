/*
 * Wraps the title_bar_layout hierarchy: a RelativeLayout root and eight typed references, one of
 * which, rootLy, is the root itself. inflate builds the views and delegates to bind, which
 * resolves the descendant IDs in order and throws on the first one not found. A child lookup
 * cannot return the root view, so bind reaches it by casting instead of by ID.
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

public final class TitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionLy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRightActionImg;

  /**
   * The same object as the private rootView; both come from casting the view passed to bind.
   */
  @NonNull
  public final RelativeLayout rootLy;

  /**
   * Typed as plain View, so any view class carrying separator_line_ly binds without a cast
   * failure.
   */
  @NonNull
  public final View separatorLineLy;

  @NonNull
  public final TextView tvLeftActionText;

  @NonNull
  public final TextView tvRightActionText;

  @NonNull
  public final TextView tvTitle;

  private TitleBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionLy, @NonNull ImageView ivClose,
      @NonNull ImageView ivRightActionImg, @NonNull RelativeLayout rootLy,
      @NonNull View separatorLineLy, @NonNull TextView tvLeftActionText,
      @NonNull TextView tvRightActionText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionLy = actionLy;
    this.ivClose = ivClose;
    this.ivRightActionImg = ivRightActionImg;
    this.rootLy = rootLy;
    this.separatorLineLy = separatorLineLy;
    this.tvLeftActionText = tvLeftActionText;
    this.tvRightActionText = tvRightActionText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root; parent, if any, only supplies the
    // LayoutParams type.
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below with id still set to that view's ID. For example,
    // a layout lacking only tv_title passes the first six checks and reports R.id.tv_title.
    missingId: {
      id = R.id.action_ly;
      RelativeLayout actionLy = ViewBindings.findChildViewById(rootView, id);
      if (actionLy == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_right_action_img;
      ImageView ivRightActionImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRightActionImg == null) {
        break missingId;
      }

      // The root carries this ID itself, and findChildViewById only looks beneath rootView, so the
      // root is taken by cast. No id is assigned because this step cannot break, though the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLy = (RelativeLayout) rootView;

      id = R.id.separator_line_ly;
      View separatorLineLy = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineLy == null) {
        break missingId;
      }

      id = R.id.tv_left_action_text;
      TextView tvLeftActionText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftActionText == null) {
        break missingId;
      }

      id = R.id.tv_right_action_text;
      TextView tvRightActionText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightActionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TitleBarLayoutBinding((RelativeLayout) rootView, actionLy, ivClose,
          ivRightActionImg, rootLy, separatorLineLy, tvLeftActionText, tvRightActionText, tvTitle);
    }
    // Reached only through a break; resolves the recorded ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
