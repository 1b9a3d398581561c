/*
 * Gives typed access to the eleven required children of a RelativeLayout-rooted layout: image
 * views, a LinearLayout and two text views. inflate creates the tree, optionally adds it to a
 * parent, and passes it to bind. bind looks up every ID in a fixed order and either builds the
 * instance or throws with the name of the first missing ID. The fields are final and set only in
 * the private constructor, so they keep pointing at the views of the tree that was bound.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class CommonInfoLayoutBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot as a RelativeLayout without needing a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgMiddle;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivLineBottomLong;

  @NonNull
  public final ImageView ivLineBottomShort;

  @NonNull
  public final ImageView ivLineTopLong;

  @NonNull
  public final ImageView ivLineTopShort;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final LinearLayout lytRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Reached only from bind, after every reference has been checked as non-null.
   */
  private CommonInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLeft,
      @NonNull ImageView imgMiddle, @NonNull ImageView imgRight,
      @NonNull ImageView ivLineBottomLong, @NonNull ImageView ivLineBottomShort,
      @NonNull ImageView ivLineTopLong, @NonNull ImageView ivLineTopShort,
      @NonNull ImageView ivUnread, @NonNull LinearLayout lytRight, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.imgMiddle = imgMiddle;
    this.imgRight = imgRight;
    this.ivLineBottomLong = ivLineBottomLong;
    this.ivLineBottomShort = ivLineBottomShort;
    this.ivLineTopLong = ivLineTopLong;
    this.ivLineTopShort = ivLineTopShort;
    this.ivUnread = ivUnread;
    this.lytRight = lytRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the root
    // element while still returning the inflated root itself.
    View root = inflater.inflate(R.layout.common_info_layout, parent, false);
    if (attachToParent) {
      // parent must not be null in this case, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInfoLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that failed.
    int id;
    // A break from any of the eleven checks jumps past the return to the single throw that follows
    // the block.
    missingId: {
      id = R.id.img_left;
      // The search covers the descendants of rootView but not rootView itself. An ID placed on the
      // root element would therefore not be found and would trigger the exception.
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_middle;
      ImageView imgMiddle = ViewBindings.findChildViewById(rootView, id);
      if (imgMiddle == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.iv_line_bottom_long;
      ImageView ivLineBottomLong = ViewBindings.findChildViewById(rootView, id);
      if (ivLineBottomLong == null) {
        break missingId;
      }

      id = R.id.iv_line_bottom_short;
      ImageView ivLineBottomShort = ViewBindings.findChildViewById(rootView, id);
      if (ivLineBottomShort == null) {
        break missingId;
      }

      id = R.id.iv_line_top_long;
      ImageView ivLineTopLong = ViewBindings.findChildViewById(rootView, id);
      if (ivLineTopLong == null) {
        break missingId;
      }

      id = R.id.iv_line_top_short;
      ImageView ivLineTopShort = ViewBindings.findChildViewById(rootView, id);
      if (ivLineTopShort == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.lyt_right;
      LinearLayout lytRight = ViewBindings.findChildViewById(rootView, id);
      if (lytRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all eleven views were found.
      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Any other root type
      // throws ClassCastException.
      return new CommonInfoLayoutBinding((RelativeLayout) rootView, imgLeft, imgMiddle, imgRight,
          ivLineBottomLong, ivLineBottomShort, ivLineTopLong, ivLineTopShort, ivUnread, lytRight,
          tvLeft, tvRight);
    }
    // Converts the numeric ID into its resource name so the exception message names the view that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
