/*
 * Binds the item_badge layout: a ConstraintLayout root plus six required children, including two
 * CircleImageViews and a MoreLayerTextView. Both inflate overloads end in bind, which finds each
 * child by id, breaks out at the first one missing and reports it by resource name. Only a fully
 * resolved tree reaches the private constructor, so every public field is non-null for the life of
 * the binding.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the guide_got id satisfies the lookup.
   */
  @NonNull
  public final View guideGot;

  @NonNull
  public final CircleImageView iv;

  @NonNull
  public final CircleImageView ivShadow;

  @NonNull
  public final MoreLayerTextView moreLayerTv;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private ItemBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull View guideGot,
      @NonNull CircleImageView iv, @NonNull CircleImageView ivShadow,
      @NonNull MoreLayerTextView moreLayerTv, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.guideGot = guideGot;
    this.iv = iv;
    this.ivShadow = ivShadow;
    this.moreLayerTv = moreLayerTv;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but attach stays false so the returned root
    // is the item itself.
    View root = inflater.inflate(R.layout.item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first null ends the search, so a layout missing
      // several views reports only the earliest of them.
      id = R.id.guide_got;
      View guideGot = ViewBindings.findChildViewById(rootView, id);
      if (guideGot == null) {
        break missingId;
      }

      id = R.id.iv;
      CircleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      CircleImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.more_layer_tv;
      // The view with this id must be a MoreLayerTextView; a view of another class throws
      // ClassCastException here.
      MoreLayerTextView moreLayerTv = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerTv == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemBadgeBinding((ConstraintLayout) rootView, guideGot, iv, ivShadow, moreLayerTv,
          tvDate, tvName);
    }
    // The id left over from the failed lookup is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
