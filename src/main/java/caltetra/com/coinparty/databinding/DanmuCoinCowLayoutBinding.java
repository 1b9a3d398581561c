/*
 * Binds the danmu_coin_cow_layout tree, whose root is a ConstraintLayout, to typed fields. inflate
 * creates the views from the layout resource, bind resolves ten children by ID in a fixed order,
 * and the private constructor stores them. Callers use the public fields for the children and
 * getRoot for the container. If any single lookup comes back null, bind throws a
 * NullPointerException naming that ID instead of returning a binding.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class DanmuCoinCowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView danmuRecyclerview;

  @NonNull
  public final FrameLayout flBigLevelIn;

  @NonNull
  public final ImageView ivAnimUserLv7;

  @NonNull
  public final ImageView ivHowPlay;

  @NonNull
  public final RelativeLayout rlCatchAnim;

  /**
   * Points at the ViewStub as found when bind ran. Once the stub is inflated it removes itself
   * from the hierarchy, but this field keeps referring to the stub, not to the view that replaced
   * it.
   */
  @NonNull
  public final ViewStub stubHighAnim;

  @NonNull
  public final TextView stvBigLevelTip;

  @NonNull
  public final TextView stvHighLevelTip;

  @NonNull
  public final CommonShapeTextView tvGameComment;

  @NonNull
  public final CommonShapeTextView tvHideDanmu;

  /**
   * Reached only from bind once all ten lookups have succeeded, so every field holds a real view.
   */
  private DanmuCoinCowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView danmuRecyclerview, @NonNull FrameLayout flBigLevelIn,
      @NonNull ImageView ivAnimUserLv7, @NonNull ImageView ivHowPlay,
      @NonNull RelativeLayout rlCatchAnim, @NonNull ViewStub stubHighAnim,
      @NonNull TextView stvBigLevelTip, @NonNull TextView stvHighLevelTip,
      @NonNull CommonShapeTextView tvGameComment, @NonNull CommonShapeTextView tvHideDanmu) {
    this.rootView = rootView;
    this.danmuRecyclerview = danmuRecyclerview;
    this.flBigLevelIn = flBigLevelIn;
    this.ivAnimUserLv7 = ivAnimUserLv7;
    this.ivHowPlay = ivHowPlay;
    this.rlCatchAnim = rlCatchAnim;
    this.stubHighAnim = stubHighAnim;
    this.stvBigLevelTip = stvBigLevelTip;
    this.stvHighLevelTip = stvHighLevelTip;
    this.tvGameComment = tvGameComment;
    this.tvHideDanmu = tvHideDanmu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmuCoinCowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmuCoinCowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater; attaching happens through addView
    // below. That call needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.danmu_coin_cow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmuCoinCowLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved, so the error after the block can name exactly the
    // view that was absent.
    int id;
    // Any null result jumps past the return to the throw below; falling out of this block only
    // ever happens on a missing view.
    missingId: {
      id = R.id.danmu_recyclerview;
      // The lookup's generic result is cast to the declared type on assignment. A view that has
      // the right ID but the wrong class throws ClassCastException here instead of breaking to the
      // missing-ID error.
      RecyclerView danmuRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (danmuRecyclerview == null) {
        break missingId;
      }

      id = R.id.fl_big_level_in;
      FrameLayout flBigLevelIn = ViewBindings.findChildViewById(rootView, id);
      if (flBigLevelIn == null) {
        break missingId;
      }

      id = R.id.iv_anim_user_lv7;
      ImageView ivAnimUserLv7 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimUserLv7 == null) {
        break missingId;
      }

      id = R.id.iv_how_play;
      ImageView ivHowPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivHowPlay == null) {
        break missingId;
      }

      id = R.id.rl_catch_anim;
      RelativeLayout rlCatchAnim = ViewBindings.findChildViewById(rootView, id);
      if (rlCatchAnim == null) {
        break missingId;
      }

      id = R.id.stub_high_anim;
      ViewStub stubHighAnim = ViewBindings.findChildViewById(rootView, id);
      if (stubHighAnim == null) {
        break missingId;
      }

      id = R.id.stv_big_level_tip;
      TextView stvBigLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (stvBigLevelTip == null) {
        break missingId;
      }

      id = R.id.stv_high_level_tip;
      TextView stvHighLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (stvHighLevelTip == null) {
        break missingId;
      }

      id = R.id.tv_game_comment;
      CommonShapeTextView tvGameComment = ViewBindings.findChildViewById(rootView, id);
      if (tvGameComment == null) {
        break missingId;
      }

      id = R.id.tv_hide_danmu;
      CommonShapeTextView tvHideDanmu = ViewBindings.findChildViewById(rootView, id);
      if (tvHideDanmu == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new DanmuCoinCowLayoutBinding((ConstraintLayout) rootView, danmuRecyclerview,
          flBigLevelIn, ivAnimUserLv7, ivHowPlay, rlCatchAnim, stubHighAnim, stvBigLevelTip,
          stvHighLevelTip, tvGameComment, tvHideDanmu);
    }
    // Converts the failing int ID to its package:type/entry name. For example, a layout without
    // tv_hide_danmu produces a message ending in ":id/tv_hide_danmu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
