/*
 * Binds the room loading layout: the inflate methods inflate it and pass it to bind, which looks
 * up five child views by id in order and builds an instance only if all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id. The root view is held
 * twice, as rootView and as rlLoadingRoot.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

import pl.droidsonroids.gif.GifImageView;

public final class ViewRoomLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gifLoading;

  /**
   * A Guideline is an invisible ConstraintLayout positioning helper; it is bound like any other
   * child, and its absence fails bind the same way.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivLoadingClose;

  @NonNull
  public final ImageView ivPushLoading;

  /**
   * Refers to the same object as rootView, so any change made through it also applies to the view
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rlLoadingRoot;

  @NonNull
  public final TextView tvRoomDes;

  private ViewRoomLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView gifLoading, @NonNull Guideline guidelineTop,
      @NonNull ImageView ivLoadingClose, @NonNull ImageView ivPushLoading,
      @NonNull ConstraintLayout rlLoadingRoot, @NonNull TextView tvRoomDes) {
    this.rootView = rootView;
    this.gifLoading = gifLoading;
    this.guidelineTop = guidelineTop;
    this.ivLoadingClose = ivLoadingClose;
    this.ivPushLoading = ivPushLoading;
    this.rlLoadingRoot = rlLoadingRoot;
    this.tvRoomDes = tvRoomDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached below so the returned view is the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_room_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomLoadingBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.gif_loading;
      GifImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_loading_close;
      ImageView ivLoadingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingClose == null) {
        break missingId;
      }

      id = R.id.iv_push_loading;
      ImageView ivPushLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPushLoading == null) {
        break missingId;
      }

      // The root layout itself is the rl_loading_root view.
      ConstraintLayout rlLoadingRoot = (ConstraintLayout) rootView;

      // This lookup follows the rlLoadingRoot cast, so a root that is not a ConstraintLayout
      // throws ClassCastException before tv_room_des is checked.
      id = R.id.tv_room_des;
      TextView tvRoomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomDes == null) {
        break missingId;
      }

      // Passes rootView twice, once as the private root and once as rlLoadingRoot.
      return new ViewRoomLoadingBinding((ConstraintLayout) rootView, gifLoading, guidelineTop,
          ivLoadingClose, ivPushLoading, rlLoadingRoot, tvRoomDes);
    }
    // Runs only after a break; id then names the failed lookup, for example R.id.iv_push_loading
    // when the first three views exist and that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
