/*
 * Holds typed references to the views of the push prize pool layout so callers can use fields
 * instead of repeated id lookups. An instance comes from one of the inflate methods, which inflate
 * the layout and then call bind, or from bind called directly on a view that is already inflated.
 * bind looks up each required child by id in a fixed order and calls the private constructor only
 * once every lookup has succeeded. The first missing id stops the lookups and raises a
 * NullPointerException naming that id. All fields are final and set once in the constructor, so an
 * instance never changes which views it points at.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * None of the public fields can be null, because bind builds an instance only after every lookup
 * has returned a view.
 */
public final class ViewPushPrizePoolLayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind fills it by casting the view it was given, so the
   * top element of the layout must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gifGetReward;

  /**
   * The four Group fields are ConstraintLayout helpers; setting visibility on a Group applies it
   * to each view the Group references, so toggling one can hide views that are bound by separate
   * fields here.
   */
  @NonNull
  public final Group groupReward;

  @NonNull
  public final Group groupRewardAnim;

  @NonNull
  public final Group groupRewardGet;

  @NonNull
  public final Group groupRewardPress;

  @NonNull
  public final ImageView ivIntegral;

  /**
   * The six numbered anim ImageViews are bound one by one with no array, so adding or removing one
   * means changing its field, the constructor parameter, the bind lookup and the constructor call
   * together, with argument order kept aligned.
   */
  @NonNull
  public final ImageView ivIntegralAnim1;

  @NonNull
  public final ImageView ivIntegralAnim2;

  @NonNull
  public final ImageView ivIntegralAnim3;

  @NonNull
  public final ImageView ivIntegralAnim4;

  @NonNull
  public final ImageView ivIntegralAnim5;

  @NonNull
  public final ImageView ivIntegralAnim6;

  @NonNull
  public final ImageView ivLinkFirst;

  @NonNull
  public final ImageView ivLinkLast;

  @NonNull
  public final ImageView ivPrizePoolBg;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Declared with the project's own CommonShapeTextView type; the generic lookup casts to it at
   * assignment, so a view of another class under stv_reward fails with ClassCastException rather
   * than being treated as missing.
   */
  @NonNull
  public final CommonShapeTextView stvReward;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvCurReward;

  @NonNull
  public final TextView tvGetRewardTip;

  @NonNull
  public final TextView tvNextReward;

  @NonNull
  public final TextView tvPoolTopTip;

  @NonNull
  public final TextView tvRewardTip;

  /**
   * The six time TextViews come in first and last pairs, tv_time_min_*, tv_time_msecd_* and
   * tv_time_send_*, and bind looks up each pair first then last.
   */
  @NonNull
  public final TextView tvTimeMinFirst;

  @NonNull
  public final TextView tvTimeMinLast;

  @NonNull
  public final TextView tvTimeMsecdFirst;

  @NonNull
  public final TextView tvTimeMsecdLast;

  @NonNull
  public final TextView tvTimeSendFirst;

  @NonNull
  public final TextView tvTimeSendLast;

  /**
   * Private, so only bind creates instances; two parameters of the same type swapped in the call
   * would still compile and would bind the wrong view to a field.
   */
  private ViewPushPrizePoolLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView gifGetReward, @NonNull Group groupReward, @NonNull Group groupRewardAnim,
      @NonNull Group groupRewardGet, @NonNull Group groupRewardPress, @NonNull ImageView ivIntegral,
      @NonNull ImageView ivIntegralAnim1, @NonNull ImageView ivIntegralAnim2,
      @NonNull ImageView ivIntegralAnim3, @NonNull ImageView ivIntegralAnim4,
      @NonNull ImageView ivIntegralAnim5, @NonNull ImageView ivIntegralAnim6,
      @NonNull ImageView ivLinkFirst, @NonNull ImageView ivLinkLast,
      @NonNull ImageView ivPrizePoolBg, @NonNull ImageView ivTip, @NonNull LinearLayout llReward,
      @NonNull LinearLayout llTime, @NonNull CommonShapeTextView stvReward,
      @NonNull TextView tvAddTime, @NonNull TextView tvCurReward, @NonNull TextView tvGetRewardTip,
      @NonNull TextView tvNextReward, @NonNull TextView tvPoolTopTip, @NonNull TextView tvRewardTip,
      @NonNull TextView tvTimeMinFirst, @NonNull TextView tvTimeMinLast,
      @NonNull TextView tvTimeMsecdFirst, @NonNull TextView tvTimeMsecdLast,
      @NonNull TextView tvTimeSendFirst, @NonNull TextView tvTimeSendLast) {
    this.rootView = rootView;
    this.gifGetReward = gifGetReward;
    this.groupReward = groupReward;
    this.groupRewardAnim = groupRewardAnim;
    this.groupRewardGet = groupRewardGet;
    this.groupRewardPress = groupRewardPress;
    this.ivIntegral = ivIntegral;
    this.ivIntegralAnim1 = ivIntegralAnim1;
    this.ivIntegralAnim2 = ivIntegralAnim2;
    this.ivIntegralAnim3 = ivIntegralAnim3;
    this.ivIntegralAnim4 = ivIntegralAnim4;
    this.ivIntegralAnim5 = ivIntegralAnim5;
    this.ivIntegralAnim6 = ivIntegralAnim6;
    this.ivLinkFirst = ivLinkFirst;
    this.ivLinkLast = ivLinkLast;
    this.ivPrizePoolBg = ivPrizePoolBg;
    this.ivTip = ivTip;
    this.llReward = llReward;
    this.llTime = llTime;
    this.stvReward = stvReward;
    this.tvAddTime = tvAddTime;
    this.tvCurReward = tvCurReward;
    this.tvGetRewardTip = tvGetRewardTip;
    this.tvNextReward = tvNextReward;
    this.tvPoolTopTip = tvPoolTopTip;
    this.tvRewardTip = tvRewardTip;
    this.tvTimeMinFirst = tvTimeMinFirst;
    this.tvTimeMinLast = tvTimeMinLast;
    this.tvTimeMsecdFirst = tvTimeMsecdFirst;
    this.tvTimeMsecdLast = tvTimeMsecdLast;
    this.tvTimeSendFirst = tvTimeSendFirst;
    this.tvTimeSendLast = tvTimeSendLast;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout to satisfy the ViewBinding
   * contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ViewPushPrizePoolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static ViewPushPrizePoolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching separately keeps the returned view as the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.view_push_prize_pool_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id throws after the view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated view of this layout; it builds the result only if all 31 children are
   * found beneath rootView.
   */
  @NonNull
  public static ViewPushPrizePoolLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id set.
    int id;
    // Each break jumps past the return to the error code below, with id still holding the id whose
    // lookup failed. Example: if every view up to ll_time is present but stv_reward is absent,
    // eighteen lookups pass, id is R.id.stv_reward at the break, and the message names that
    // resource.
    missingId: {
      // id has to be assigned before each lookup; if the assignment came after the null check, the
      // error would name the previous id.
      id = R.id.gif_get_reward;
      GifImageView gifGetReward = ViewBindings.findChildViewById(rootView, id);
      if (gifGetReward == null) {
        break missingId;
      }

      id = R.id.group_reward;
      Group groupReward = ViewBindings.findChildViewById(rootView, id);
      if (groupReward == null) {
        break missingId;
      }

      id = R.id.group_reward_anim;
      Group groupRewardAnim = ViewBindings.findChildViewById(rootView, id);
      if (groupRewardAnim == null) {
        break missingId;
      }

      id = R.id.group_reward_get;
      Group groupRewardGet = ViewBindings.findChildViewById(rootView, id);
      if (groupRewardGet == null) {
        break missingId;
      }

      id = R.id.group_reward_press;
      Group groupRewardPress = ViewBindings.findChildViewById(rootView, id);
      if (groupRewardPress == null) {
        break missingId;
      }

      id = R.id.iv_integral;
      ImageView ivIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegral == null) {
        break missingId;
      }

      id = R.id.iv_integral_anim1;
      ImageView ivIntegralAnim1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegralAnim1 == null) {
        break missingId;
      }

      id = R.id.iv_integral_anim2;
      ImageView ivIntegralAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegralAnim2 == null) {
        break missingId;
      }

      id = R.id.iv_integral_anim3;
      ImageView ivIntegralAnim3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegralAnim3 == null) {
        break missingId;
      }

      id = R.id.iv_integral_anim4;
      ImageView ivIntegralAnim4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegralAnim4 == null) {
        break missingId;
      }

      id = R.id.iv_integral_anim5;
      ImageView ivIntegralAnim5 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegralAnim5 == null) {
        break missingId;
      }

      id = R.id.iv_integral_anim6;
      ImageView ivIntegralAnim6 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegralAnim6 == null) {
        break missingId;
      }

      id = R.id.iv_link_first;
      ImageView ivLinkFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkFirst == null) {
        break missingId;
      }

      id = R.id.iv_link_last;
      ImageView ivLinkLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkLast == null) {
        break missingId;
      }

      id = R.id.iv_prize_pool_bg;
      ImageView ivPrizePoolBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizePoolBg == null) {
        break missingId;
      }

      // A missing iv_tip is reported only if all fifteen earlier views were found, since only the
      // first failure is reported.
      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.stv_reward;
      CommonShapeTextView stvReward = ViewBindings.findChildViewById(rootView, id);
      if (stvReward == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      TextView tvAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_cur_reward;
      TextView tvCurReward = ViewBindings.findChildViewById(rootView, id);
      if (tvCurReward == null) {
        break missingId;
      }

      id = R.id.tv_get_reward_tip;
      TextView tvGetRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGetRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_next_reward;
      TextView tvNextReward = ViewBindings.findChildViewById(rootView, id);
      if (tvNextReward == null) {
        break missingId;
      }

      id = R.id.tv_pool_top_tip;
      TextView tvPoolTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPoolTopTip == null) {
        break missingId;
      }

      id = R.id.tv_reward_tip;
      TextView tvRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_time_min_first;
      TextView tvTimeMinFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMinFirst == null) {
        break missingId;
      }

      id = R.id.tv_time_min_last;
      TextView tvTimeMinLast = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMinLast == null) {
        break missingId;
      }

      id = R.id.tv_time_msecd_first;
      TextView tvTimeMsecdFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMsecdFirst == null) {
        break missingId;
      }

      id = R.id.tv_time_msecd_last;
      TextView tvTimeMsecdLast = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMsecdLast == null) {
        break missingId;
      }

      id = R.id.tv_time_send_first;
      TextView tvTimeSendFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSendFirst == null) {
        break missingId;
      }

      id = R.id.tv_time_send_last;
      TextView tvTimeSendLast = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSendLast == null) {
        break missingId;
      }

      // Reached only when all 31 lookups have succeeded; the ConstraintLayout cast of rootView
      // happens here, so a root of another type throws ClassCastException only after every child
      // was found.
      return new ViewPushPrizePoolLayoutBinding((ConstraintLayout) rootView, gifGetReward,
          groupReward, groupRewardAnim, groupRewardGet, groupRewardPress, ivIntegral,
          ivIntegralAnim1, ivIntegralAnim2, ivIntegralAnim3, ivIntegralAnim4, ivIntegralAnim5,
          ivIntegralAnim6, ivLinkFirst, ivLinkLast, ivPrizePoolBg, ivTip, llReward, llTime,
          stvReward, tvAddTime, tvCurReward, tvGetRewardTip, tvNextReward, tvPoolTopTip,
          tvRewardTip, tvTimeMinFirst, tvTimeMinLast, tvTimeMsecdFirst, tvTimeMsecdLast,
          tvTimeSendFirst, tvTimeSendLast);
    }
    // Runs only after a break, since the return exits the method otherwise; getResourceName gives
    // the full package:type/entry name of id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced, so code that
    // handles failures from bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
