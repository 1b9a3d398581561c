/*
 * Holds typed references to the ConstraintLayout root of the act_magic_ball layout and to ten
 * required descendant views, so callers reach them without repeated lookups. Both inflate
 * overloads funnel into bind. bind resolves each view by id in a fixed order, then either builds
 * the instance or throws on the first id it cannot find. Every field is final and set once by the
 * private constructor, so a returned instance never changes and never holds a null view.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.modular.magicBall.view.MagicBallDanmuLayout;
import caltetra.com.coinparty.modular.magicBall.view.MagicBallHeaderLayout;
import caltetra.com.coinparty.modular.magicBall.view.MagicBallOperationLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ActMagicBallBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicBallDanmuLayout danmuLayout;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final MagicBallHeaderLayout headLayout;

  @NonNull
  public final ImageView ivLoadingClose;

  @NonNull
  public final ImageView ivPushLoading;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final MagicBallOperationLayout operateLayout;

  @NonNull
  public final CommonShapeTextView stvComTip;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final TextView tvRoomDes;

  /**
   * Private so that bind is its only caller. The non-null marks on the fields hold because bind
   * checks each reference before getting here, not because this constructor tests anything.
   */
  private ActMagicBallBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicBallDanmuLayout danmuLayout, @NonNull GifImageView gifLoading,
      @NonNull MagicBallHeaderLayout headLayout, @NonNull ImageView ivLoadingClose,
      @NonNull ImageView ivPushLoading, @NonNull ConstraintLayout loadingLayout,
      @NonNull MagicBallOperationLayout operateLayout,
      @NonNull CommonShapeTextView stvComTip, @NonNull SurfaceView surface,
      @NonNull TextView tvRoomDes) {
    this.rootView = rootView;
    this.danmuLayout = danmuLayout;
    this.gifLoading = gifLoading;
    this.headLayout = headLayout;
    this.ivLoadingClose = ivLoadingClose;
    this.ivPushLoading = ivPushLoading;
    this.loadingLayout = loadingLayout;
    this.operateLayout = operateLayout;
    this.stvComTip = stvComTip;
    this.surface = surface;
    this.tvRoomDes = tvRoomDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container. The caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static ActMagicBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMagicBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because an attaching
    // inflate returns the parent instead of the inflated root. A non-null parent still lends its
    // layout params to the root.
    View root = inflater.inflate(R.layout.act_magic_ball, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMagicBallBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // The block is left either by the return below with a complete binding or by a break with id
    // naming the failed lookup, so the code after it runs only on failure.
    missingId: {
      id = R.id.danmu_layout;
      // findChildViewById searches the descendants of rootView and never matches rootView itself;
      // null means no descendant carries the id.
      MagicBallDanmuLayout danmuLayout = ViewBindings.findChildViewById(rootView, id);
      if (danmuLayout == null) {
        break missingId;
      }

      // Lookups run in this fixed order. When gif_loading and tv_room_des are both absent, the
      // error names gif_loading, the earlier one.
      id = R.id.gif_loading;
      GifImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.head_layout;
      MagicBallHeaderLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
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

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.operate_layout;
      MagicBallOperationLayout operateLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateLayout == null) {
        break missingId;
      }

      id = R.id.stv_com_tip;
      CommonShapeTextView stvComTip = ViewBindings.findChildViewById(rootView, id);
      if (stvComTip == null) {
        break missingId;
      }

      id = R.id.surface;
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.tv_room_des;
      TextView tvRoomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomDes == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast then assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActMagicBallBinding((ConstraintLayout) rootView, danmuLayout, gifLoading,
          headLayout, ivLoadingClose, ivPushLoading, loadingLayout, operateLayout, stvComTip,
          surface, tvRoomDes);
    }
    // Yields the full resource name, such as "caltetra.com.coinparty:id/danmu_layout", so the
    // message names the layout entry instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a single missing view aborts the whole bind with this
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
