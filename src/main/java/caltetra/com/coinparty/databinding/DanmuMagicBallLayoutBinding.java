/*
 * Holds typed references into the danmu_magic_ball_layout tree, which has a ConstraintLayout root.
 * The two inflate methods turn the layout resource into views and delegate to bind, which finds
 * ten children by ID one after another. The private constructor then stores those children
 * together with the root. The first absent ID aborts the whole binding with a NullPointerException
 * carrying that ID's resource name.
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

public final class DanmuMagicBallLayoutBinding implements ViewBinding {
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
   * Refers to the stub object itself. After the stub is inflated it leaves the view tree, and this
   * field does not follow to the inflated content.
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
   * bind is the only caller and invokes it solely when every child lookup returned non-null.
   */
  private DanmuMagicBallLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static DanmuMagicBallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmuMagicBallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false lets the inflater build layout params for the root
    // from that parent. Adding the view is left to the branch below, which throws on a null parent
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.danmu_magic_ball_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmuMagicBallLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the missing view for the
    // error message.
    int id;
    // Each check breaks to the throw below on null. Only the return at the block's end leaves
    // normally.
    missingId: {
      id = R.id.danmu_recyclerview;
      // Children are searched below the root, not at the root itself. If rootView is not a
      // ViewGroup, the result is null and binding fails at this first ID.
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

      // Casting rootView here requires the inflated or supplied root to be a ConstraintLayout; any
      // other class throws ClassCastException.
      return new DanmuMagicBallLayoutBinding((ConstraintLayout) rootView, danmuRecyclerview,
          flBigLevelIn, ivAnimUserLv7, ivHowPlay, rlCatchAnim, stubHighAnim, stvBigLevelTip,
          stvHighLevelTip, tvGameComment, tvHideDanmu);
    }
    // Builds the message from the last ID attempted. For example, a tree lacking rl_catch_anim
    // reports ":id/rl_catch_anim" at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
