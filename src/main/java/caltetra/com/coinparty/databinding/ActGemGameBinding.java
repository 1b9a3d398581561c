/*
 * Binds the act_gem_game layout, whose root is a RelativeLayout, to typed fields for its play
 * frame, close and loading images, loading container and operation layout. inflate creates the
 * tree and passes it to bind. bind yields a binding only when all five views are present, and
 * otherwise throws with the resource name of the first one not found.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.modular.gemGame.view.GemOperationLayout;

public final class ActGemGameBinding implements ViewBinding {
  /**
   * Held for getRoot; bind casts the passed view to RelativeLayout, so another root type fails
   * there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPlayView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final GemOperationLayout operateLayout;

  private ActGemGameBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flPlayView,
      @NonNull ImageView ivClose, @NonNull ImageView ivLoading, @NonNull LinearLayout llLoading,
      @NonNull GemOperationLayout operateLayout) {
    this.rootView = rootView;
    this.flPlayView = flPlayView;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.llLoading = llLoading;
    this.operateLayout = operateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params at inflation and adds the view itself when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.act_gem_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGemGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so breaking out leaves it on the view that was not found.
    // Example: with fl_play_view and iv_close present but iv_loading absent, the search stops at
    // the third step and ll_loading and operate_layout are skipped.
    missingId: {
      id = R.id.fl_play_view;
      FrameLayout flPlayView = ViewBindings.findChildViewById(rootView, id);
      if (flPlayView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.operate_layout;
      GemOperationLayout operateLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateLayout == null) {
        break missingId;
      }

      return new ActGemGameBinding((RelativeLayout) rootView, flPlayView, ivClose, ivLoading,
          llLoading, operateLayout);
    }
    // The resource name of the stored id forms the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
