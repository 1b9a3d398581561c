/*
 * Gives typed, non-null access to the views of the activity_edit_userinfo layout, whose root must
 * be a LinearLayout. Both inflate overloads load the layout and pass the new root to bind. bind
 * looks up eight required child views by id and builds the binding only when all of them are
 * found. Otherwise it throws, naming the first missing id. The private constructor means bind is
 * the only way to get an instance.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

public final class ActivityEditUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonAppTitle commonTitle;

  @NonNull
  public final EditText et;

  @NonNull
  public final Space guideEdit;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final View viewEtClick;

  private ActivityEditUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull CommonAppTitle commonTitle, @NonNull EditText et, @NonNull Space guideEdit,
      @NonNull ImageView imgEdit, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivClear,
      @NonNull TextView tvLimit, @NonNull View viewEtClick) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.et = et;
    this.guideEdit = guideEdit;
    this.imgEdit = imgEdit;
    this.ivAvatar = ivAvatar;
    this.ivClear = ivClear;
    this.tvLimit = tvLimit;
    this.viewEtClick = viewEtClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A non-null parent only supplies layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_edit_userinfo, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are absent only the first is
      // reported; for example, if both et and tv_limit are missing, the message names et.
      id = R.id.common_title;
      CommonAppTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.guide_edit;
      Space guideEdit = ViewBindings.findChildViewById(rootView, id);
      if (guideEdit == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.view_et_click;
      View viewEtClick = ViewBindings.findChildViewById(rootView, id);
      if (viewEtClick == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // fails with ClassCastException, not with the missing-view message.
      return new ActivityEditUserinfoBinding((LinearLayout) rootView, commonTitle, et, guideEdit,
          imgEdit, ivAvatar, ivClear, tvLimit, viewEtClick);
    }
    // Reached only through a break. id still holds the failed lookup's value, and getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
