/*
 * Holds typed references to the root ConstraintLayout of the room_danmu_layout resource and
 * eighteen of its descendant views, so callers reach each view through a final field instead of
 * repeated lookups. Both inflate overloads build the hierarchy and hand its root to bind, and bind
 * can also wrap a hierarchy that was inflated elsewhere. bind resolves every ID in a fixed order
 * and constructs the binding only when all are found; otherwise it throws, naming the first absent
 * ID. The fields never change after construction.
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

import master.flame.danmaku.ui.widget.DanmakuView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

import pl.droidsonroids.gif.GifImageView;

public final class RoomDanmuLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final RecyclerView danmuRecyclerview;

  @NonNull
  public final FrameLayout flBigLevelIn;

  @NonNull
  public final GifImageView imgCollectCoin;

  @NonNull
  public final GifImageView imgDailyRechargeFloating;

  @NonNull
  public final ImageView ivAnimUserLv7;

  @NonNull
  public final ImageView ivAutoCoin;

  @NonNull
  public final GifImageView ivFunPlaying;

  @NonNull
  public final ImageView ivPushDes;

  @NonNull
  public final GifImageView ivPushFix;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final RelativeLayout rlCatchAnim;

  /**
   * Refers to the ViewStub placeholder itself, not to what it later inflates; ViewStub.inflate
   * removes the stub from its parent, so code that needs the inflated content must keep the view
   * that inflate returns.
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

  @NonNull
  public final TextView tvSpeakNum;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before this runs.
   */
  private RoomDanmuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DanmakuView danmakuView, @NonNull RecyclerView danmuRecyclerview,
      @NonNull FrameLayout flBigLevelIn, @NonNull GifImageView imgCollectCoin,
      @NonNull GifImageView imgDailyRechargeFloating, @NonNull ImageView ivAnimUserLv7,
      @NonNull ImageView ivAutoCoin, @NonNull GifImageView ivFunPlaying,
      @NonNull ImageView ivPushDes, @NonNull GifImageView ivPushFix, @NonNull ImageView ivRecord,
      @NonNull RelativeLayout rlCatchAnim, @NonNull ViewStub stubHighAnim,
      @NonNull TextView stvBigLevelTip, @NonNull TextView stvHighLevelTip,
      @NonNull CommonShapeTextView tvGameComment, @NonNull CommonShapeTextView tvHideDanmu,
      @NonNull TextView tvSpeakNum) {
    this.rootView = rootView;
    this.danmakuView = danmakuView;
    this.danmuRecyclerview = danmuRecyclerview;
    this.flBigLevelIn = flBigLevelIn;
    this.imgCollectCoin = imgCollectCoin;
    this.imgDailyRechargeFloating = imgDailyRechargeFloating;
    this.ivAnimUserLv7 = ivAnimUserLv7;
    this.ivAutoCoin = ivAutoCoin;
    this.ivFunPlaying = ivFunPlaying;
    this.ivPushDes = ivPushDes;
    this.ivPushFix = ivPushFix;
    this.ivRecord = ivRecord;
    this.rlCatchAnim = rlCatchAnim;
    this.stubHighAnim = stubHighAnim;
    this.stvBigLevelTip = stvBigLevelTip;
    this.stvHighLevelTip = stvHighLevelTip;
    this.tvGameComment = tvGameComment;
    this.tvHideDanmu = tvHideDanmu;
    this.tvSpeakNum = tvSpeakNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDanmuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams for any
    // container, and the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDanmuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent; a
    // non-null parent still supplies the LayoutParams type for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.room_danmu_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDanmuLayoutBinding bind(@NonNull View rootView) {
    // Each step assigns the ID before its lookup, so after a break this variable names the view
    // that was missing.
    int id;
    // Any null lookup breaks out of this labeled block, skips the return and falls through to the
    // throw below. For example, if danmaku_view is found but danmu_recyclerview is not, id still
    // holds R.id.danmu_recyclerview when the block exits, so the message names that ID and no
    // later ID is checked.
    missingId: {
      id = R.id.danmaku_view;
      // ViewBindings.findChildViewById searches beneath the children of rootView and returns null
      // when rootView is not a ViewGroup, so a non-group root fails at this first ID.
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.danmu_recyclerview;
      RecyclerView danmuRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (danmuRecyclerview == null) {
        break missingId;
      }

      id = R.id.fl_big_level_in;
      FrameLayout flBigLevelIn = ViewBindings.findChildViewById(rootView, id);
      if (flBigLevelIn == null) {
        break missingId;
      }

      id = R.id.img_collect_coin;
      GifImageView imgCollectCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCollectCoin == null) {
        break missingId;
      }

      id = R.id.img_daily_recharge_floating;
      GifImageView imgDailyRechargeFloating = ViewBindings.findChildViewById(rootView, id);
      if (imgDailyRechargeFloating == null) {
        break missingId;
      }

      id = R.id.iv_anim_user_lv7;
      ImageView ivAnimUserLv7 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimUserLv7 == null) {
        break missingId;
      }

      id = R.id.iv_auto_coin;
      ImageView ivAutoCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoCoin == null) {
        break missingId;
      }

      id = R.id.iv_fun_playing;
      GifImageView ivFunPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivFunPlaying == null) {
        break missingId;
      }

      id = R.id.iv_push_des;
      ImageView ivPushDes = ViewBindings.findChildViewById(rootView, id);
      if (ivPushDes == null) {
        break missingId;
      }

      id = R.id.iv_push_fix;
      GifImageView ivPushFix = ViewBindings.findChildViewById(rootView, id);
      if (ivPushFix == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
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

      id = R.id.tv_speak_num;
      TextView tvSpeakNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakNum == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new RoomDanmuLayoutBinding((ConstraintLayout) rootView, danmakuView, danmuRecyclerview,
          flBigLevelIn, imgCollectCoin, imgDailyRechargeFloating, ivAnimUserLv7, ivAutoCoin,
          ivFunPlaying, ivPushDes, ivPushFix, ivRecord, rlCatchAnim, stubHighAnim, stvBigLevelTip,
          stvHighLevelTip, tvGameComment, tvHideDanmu, tvSpeakNum);
    }
    // Turns the numeric ID into its resource name so the error is readable; this is reached only
    // through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
