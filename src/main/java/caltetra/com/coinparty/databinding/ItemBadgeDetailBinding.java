/*
 * Binds the item_badge_detail layout, whose root is a FrameLayout, to final fields for a Space, a
 * star ImageView, two CircleImageViews and two TextViews. inflate creates the tree, optionally
 * adds it to a parent, and delegates to bind. bind resolves the six ids one after another and
 * throws a NullPointerException naming the first id with no matching view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;

public final class ItemBadgeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Space rather than a visible view, yet bind still requires it to be present.
   */
  @NonNull
  public final Space guideStar;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final CircleImageView iv;

  @NonNull
  public final CircleImageView ivShadow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private ItemBadgeDetailBinding(@NonNull FrameLayout rootView, @NonNull Space guideStar,
      @NonNull ImageView imgStar, @NonNull CircleImageView iv,
      @NonNull CircleImageView ivShadow, @NonNull TextView tvDate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.guideStar = guideStar;
    this.imgStar = imgStar;
    this.iv = iv;
    this.ivShadow = ivShadow;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root then gets no LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the item root; adding the root to the parent is done
    // separately and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_badge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if the layout lacks guide_star, the very first lookup fails, id holds
      // R.id.guide_star, and no other view is searched.
      id = R.id.guide_star;
      Space guideStar = ViewBindings.findChildViewById(rootView, id);
      if (guideStar == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.iv;
      CircleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // iv_shadow must be a CircleImageView, the same class as iv, or the cast in
      // findChildViewById fails.
      id = R.id.iv_shadow;
      CircleImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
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

      // Casting the root to FrameLayout throws ClassCastException if the layout's top-level view
      // has another type.
      return new ItemBadgeDetailBinding((FrameLayout) rootView, guideStar, imgStar, iv, ivShadow,
          tvDate, tvName);
    }
    // Converts the id held at the break into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
