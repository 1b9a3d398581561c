/*
 * Binds the act_devile_castle layout, whose root is a RelativeLayout, to typed fields for its
 * loading image and container, operation layout, PanoVideoView, first-tip text and SurfaceView.
 * inflate builds the tree and passes it to bind. bind returns a binding only when all six children
 * exist below the root, and otherwise throws naming the first one missing.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.modular.gameDevilCastle.view.DevilOperationLayout;

import video.pano.liveplayer.api.PanoVideoView;

public final class ActDevileCastleBinding implements ViewBinding {
  /**
   * The cast in bind requires a RelativeLayout here; any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final DevilOperationLayout operationLayout;

  @NonNull
  public final PanoVideoView panoVideoView;

  @NonNull
  public final CommonShapeTextView stvFirstTip;

  @NonNull
  public final SurfaceView surface;

  private ActDevileCastleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLoading,
      @NonNull LinearLayout llLoading, @NonNull DevilOperationLayout operationLayout,
      @NonNull PanoVideoView panoVideoView, @NonNull CommonShapeTextView stvFirstTip,
      @NonNull SurfaceView surface) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.llLoading = llLoading;
    this.operationLayout = operationLayout;
    this.panoVideoView = panoVideoView;
    this.stvFirstTip = stvFirstTip;
    this.surface = surface;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDevileCastleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDevileCastleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes the layout params, and the view is added
    // by hand afterwards; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.act_devile_castle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDevileCastleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six lookups run in a fixed order and stop at the first miss, with id holding that view's
    // ID. For example, if iv_loading is absent, the search ends at the first step and
    // panoVideoView and surface are never looked up.
    missingId: {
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

      id = R.id.operation_layout;
      DevilOperationLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.panoVideoView;
      PanoVideoView panoVideoView = ViewBindings.findChildViewById(rootView, id);
      if (panoVideoView == null) {
        break missingId;
      }

      id = R.id.stv_first_tip;
      CommonShapeTextView stvFirstTip = ViewBindings.findChildViewById(rootView, id);
      if (stvFirstTip == null) {
        break missingId;
      }

      id = R.id.surface;
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      return new ActDevileCastleBinding((RelativeLayout) rootView, ivLoading, llLoading,
          operationLayout, panoVideoView, stvFirstTip, surface);
    }
    // Reports the missing view by resource name rather than by its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
