/*
 * Binds the item_level_room layout, rooted at a ConstraintLayout, to eight typed children: a lock
 * Group, two images, a LinearLayout, three text views and a plain View. Both inflate overloads end
 * in bind, which resolves each child by id in declaration order and throws on the first absent
 * one, so a returned instance has every field set.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class ItemLevelRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; setting its visibility applies to the views it references in the
   * layout rather than to a single child.
   */
  @NonNull
  public final Group groupLock;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout llMidPool;

  @NonNull
  public final TextView tvLockNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoolNum;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLock;

  private ItemLevelRoomBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupLock,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLock, @NonNull LinearLayout llMidPool,
      @NonNull TextView tvLockNum, @NonNull TextView tvName, @NonNull TextView tvPoolNum,
      @NonNull View viewLock) {
    this.rootView = rootView;
    this.groupLock = groupLock;
    this.ivIcon = ivIcon;
    this.ivLock = ivLock;
    this.llMidPool = llMidPool;
    this.tvLockNum = tvLockNum;
    this.tvName = tvName;
    this.tvPoolNum = tvPoolNum;
    this.viewLock = viewLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_level_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelRoomBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup control jumps past the return to the throw with id naming that
    // view; for example a missing iv_lock reports iv_lock and never checks ll_mid_pool or later
    // ids.
    missingId: {
      id = R.id.group_lock;
      Group groupLock = ViewBindings.findChildViewById(rootView, id);
      if (groupLock == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ll_mid_pool;
      LinearLayout llMidPool = ViewBindings.findChildViewById(rootView, id);
      if (llMidPool == null) {
        break missingId;
      }

      id = R.id.tv_lock_num;
      TextView tvLockNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLockNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pool_num;
      TextView tvPoolNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPoolNum == null) {
        break missingId;
      }

      id = R.id.view_lock;
      // Any view type matches here, so this lookup fails only when no view carries view_lock at
      // all.
      View viewLock = ViewBindings.findChildViewById(rootView, id);
      if (viewLock == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new ItemLevelRoomBinding((ConstraintLayout) rootView, groupLock, ivIcon, ivLock,
          llMidPool, tvLockNum, tvName, tvPoolNum, viewLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
