/*
 * Inflates or wraps a dialog layout whose root is a ConstraintLayout and exposes seven of its
 * descendant views as non-null public fields. Callers either call inflate, which inflates the
 * layout resource and passes the new root to bind, or call bind directly on a view tree they
 * already hold. bind looks each view up by id in a fixed order and stops at the first one not
 * found, throwing with that id's resource name. A returned object therefore never holds a null
 * field.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

/**
 * Instances come only from bind, after every lookup has succeeded. The fields are final, so they
 * keep pointing at the views found at bind time even if the tree changes later.
 */
public final class DialogShareBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCloseBase;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout lytSavePic;

  @NonNull
  public final LinearLayout lytWechatCircle;

  @NonNull
  public final LinearLayout lytWechatFriends;

  @NonNull
  public final TextView tvBoardTitle;

  @NonNull
  public final TextView tvBottomTip;

  private DialogShareBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCloseBase, @NonNull LinearLayout llShare,
      @NonNull LinearLayout lytSavePic, @NonNull LinearLayout lytWechatCircle,
      @NonNull LinearLayout lytWechatFriends, @NonNull TextView tvBoardTitle,
      @NonNull TextView tvBottomTip) {
    this.rootView = rootView;
    this.imgCloseBase = imgCloseBase;
    this.llShare = llShare;
    this.lytSavePic = lytSavePic;
    this.lytWechatCircle = lytWechatCircle;
    this.lytWechatFriends = lytWechatFriends;
    this.tvBoardTitle = tvBoardTitle;
    this.tvBottomTip = tvBottomTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, cast to ConstraintLayout; nothing is inflated again.
    return rootView;
  }

  @NonNull
  public static DialogShareBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to build LayoutParams from. The root's own layout
    // attributes in the layout file are therefore dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so a given parent only supplies
    // layout parameters for the root. Attaching is done by addView below. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_share_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup. When a lookup returns null and the block is left, id
      // still holds the id of the missing view.
      id = R.id.img_close_base;
      ImageView imgCloseBase = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseBase == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.lyt_save_pic;
      LinearLayout lytSavePic = ViewBindings.findChildViewById(rootView, id);
      if (lytSavePic == null) {
        break missingId;
      }

      id = R.id.lyt_wechat_circle;
      LinearLayout lytWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (lytWechatCircle == null) {
        break missingId;
      }

      id = R.id.lyt_wechat_friends;
      LinearLayout lytWechatFriends = ViewBindings.findChildViewById(rootView, id);
      if (lytWechatFriends == null) {
        break missingId;
      }

      id = R.id.tv_board_title;
      TextView tvBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      return new DialogShareBoardBinding((ConstraintLayout) rootView, imgCloseBase, llShare,
          lytSavePic, lytWechatCircle, lytWechatFriends, tvBoardTitle, tvBottomTip);
    }
    // Reached only through a break. For example, if img_close_base is found but ll_share is not,
    // id equals R.id.ll_share and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
