/*
 * Binds a dialog layout whose root is a FrameLayout and exposes eleven descendant views as typed
 * non-null fields, two of them app widget classes. inflate creates the tree from the layout
 * resource and passes the root to bind. bind resolves every id in a fixed order, and if one is
 * absent it throws with that id's resource name instead of returning. Callers get either a fully
 * populated object or an exception.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.DecorationAvatarImageView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class DialogUnlockBadgeBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot. Its FrameLayout type must match the cast applied
   * in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout Group controls only the visibility and elevation of the views it
   * references. Setting its visibility here changes those members together.
   */
  @NonNull
  public final Group groupDecoration;

  @NonNull
  public final Space guideStar;

  @NonNull
  public final DecorationAvatarImageView imgAvatar;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final CircleImageView iv;

  @NonNull
  public final TextView txtDecoration;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final MoreLayerTextView viewGo;

  /**
   * Private, so every instance passes through bind's null checks before these assignments run.
   */
  private DialogUnlockBadgeBinding(@NonNull FrameLayout rootView, @NonNull Group groupDecoration,
      @NonNull Space guideStar, @NonNull DecorationAvatarImageView imgAvatar,
      @NonNull ImageView imgSplash, @NonNull ImageView imgStar, @NonNull ImageView imgTitle,
      @NonNull CircleImageView iv, @NonNull TextView txtDecoration, @NonNull TextView txtName,
      @NonNull TextView txtTip, @NonNull MoreLayerTextView viewGo) {
    this.rootView = rootView;
    this.groupDecoration = groupDecoration;
    this.guideStar = guideStar;
    this.imgAvatar = imgAvatar;
    this.imgSplash = imgSplash;
    this.imgStar = imgStar;
    this.imgTitle = imgTitle;
    this.iv = iv;
    this.txtDecoration = txtDecoration;
    this.txtName = txtName;
    this.txtTip = txtTip;
    this.viewGo = viewGo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so bind sees the same root
    // either way. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_unlock_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. With img_splash absent, group_decoration, guide_star and
    // img_avatar are found and id is left as R.id.img_splash. The remaining seven ids are never
    // searched.
    missingId: {
      id = R.id.group_decoration;
      Group groupDecoration = ViewBindings.findChildViewById(rootView, id);
      if (groupDecoration == null) {
        break missingId;
      }

      id = R.id.guide_star;
      Space guideStar = ViewBindings.findChildViewById(rootView, id);
      if (guideStar == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      // findChildViewById returns a generic type, so the cast happens at this assignment. A view
      // with this id but of another class fails here with ClassCastException, not with the
      // missing-view message.
      DecorationAvatarImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_splash;
      ImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.iv;
      CircleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.txt_decoration;
      TextView txtDecoration = ViewBindings.findChildViewById(rootView, id);
      if (txtDecoration == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.view_go;
      MoreLayerTextView viewGo = ViewBindings.findChildViewById(rootView, id);
      if (viewGo == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout runs only after all eleven lookups succeed. A
      // different root type raises ClassCastException at this point.
      return new DialogUnlockBadgeBinding((FrameLayout) rootView, groupDecoration, guideStar,
          imgAvatar, imgSplash, imgStar, imgTitle, iv, txtDecoration, txtName, txtTip, viewGo);
    }
    // Only a break reaches here, so id is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
