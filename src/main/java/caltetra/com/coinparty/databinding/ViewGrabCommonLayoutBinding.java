/*
 * Holds typed references to every required view of the view_grab_common_layout layout, so callers
 * reach children through fields instead of repeated id lookups. Both inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind looks up each child by id,
 * stops at the first one that is absent and throws, and otherwise hands the whole set to the
 * private constructor. getRoot returns the same root view that bind received, so one binding
 * instance stands for one inflated tree.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.DecorationAvatarImageView;
import caltetra.com.coinparty.common.widget.progress.PushRoomTaskProgressView;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.textview.HorMarqueeTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every public field is final and set once, so a binding never changes which views it points at.
 */
public final class ViewGrabCommonLayoutBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot; bind casts it to ConstraintLayout, so a
   * layout whose top element is any other type fails with a ClassCastException before an instance
   * exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The user and header avatar fields are typed by the class each lookup assigns to, so a layout
   * element of an unrelated class fails the cast inside bind rather than here.
   */
  @NonNull
  public final CircleImageView civUser1;

  @NonNull
  public final CircleImageView civUser2;

  @NonNull
  public final CircleImageView civUser3;

  @NonNull
  public final DecorationAvatarImageView civUserHeader;

  @NonNull
  public final CircleImageView civUserHeaderHolder;

  @NonNull
  public final FrameLayout flPlayTime;

  @NonNull
  public final FrameLayout flPushDeplane;

  @NonNull
  public final FrameLayout flRoomNotice;

  @NonNull
  public final FrameLayout flRoomNoticeContent;

  @NonNull
  public final FrameLayout fytPushTaskOther;

  @NonNull
  public final PushRoomTaskProgressView grabTaskProgress;

  /**
   * Space views take part in layout but draw nothing, so these fields carry position and size
   * only, not content.
   */
  @NonNull
  public final Space guideAvatarY;

  @NonNull
  public final Space guideGrabRandom;

  @NonNull
  public final Space guideGrabTaskBottom;

  @NonNull
  public final Space guideGrabTaskTop;

  @NonNull
  public final Space guideTaskBottom;

  @NonNull
  public final Space guideTaskGetFlagStart;

  @NonNull
  public final Space guideTaskGetFlagTop;

  @NonNull
  public final Space guideTaskTop;

  @NonNull
  public final ImageView imgCoinIntegral;

  @NonNull
  public final ImageView imgGrabTask;

  @NonNull
  public final ImageView imgGrabTaskGet;

  @NonNull
  public final ImageView imgGrabTaskGetInAdvanceGuide;

  @NonNull
  public final ImageView imgIntegralHead;

  @NonNull
  public final ImageView imgPusTask;

  @NonNull
  public final ImageView imgPushTaskFoldState;

  @NonNull
  public final ImageView imgRandom;

  @NonNull
  public final ImageView imgRoomNoticeGo;

  @NonNull
  public final ImageView imgTaskGet;

  @NonNull
  public final ImageView imgTaskGetFlag;

  @NonNull
  public final ImageView imgTaskGetInAdvanceGuide;

  @NonNull
  public final ImageView imgTaskStart;

  @NonNull
  public final ImageView ivBossCharterHeader;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final LinearLayout llRoundPeople;

  @NonNull
  public final LinearLayout lytCoinNotice;

  @NonNull
  public final LinearLayout lytGrabTaskContent;

  @NonNull
  public final LinearLayout lytPushTaskContent;

  @NonNull
  public final LinearLayout lytPushTaskReward;

  @NonNull
  public final HorMarqueeTextView mtvNotice;

  @NonNull
  public final ProgressBar progressTime;

  /**
   * pushTaskProgress, pushTaskProgressContent and grabTaskProgress share one class but are three
   * separate views, each found under its own id.
   */
  @NonNull
  public final PushRoomTaskProgressView pushTaskProgress;

  @NonNull
  public final PushRoomTaskProgressView pushTaskProgressContent;

  @NonNull
  public final RecyclerView rcvPushTask;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvGrabTask;

  @NonNull
  public final Space spCharter;

  /**
   * This field keeps pointing at the ViewStub object itself; once the stub is inflated it leaves
   * the hierarchy, so the view it produces is not reachable through this field.
   */
  @NonNull
  public final ViewStub stubPushOnline;

  @NonNull
  public final CommonShapeTextView stvNetState;

  /**
   * Typed as a plain TextView even though its neighbours stvNetState and stvPushOnlineTitle use
   * CommonShapeTextView, so only TextView members are available through it.
   */
  @NonNull
  public final TextView stvPushDeplane;

  @NonNull
  public final CommonShapeTextView stvPushOnlineTitle;

  @NonNull
  public final TextView tvCharterNum;

  @NonNull
  public final TextView tvCountDownTip;

  @NonNull
  public final TextView tvGrabTaskCountDown;

  @NonNull
  public final TextView tvLookUser;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayState;

  @NonNull
  public final TextView tvPushIntegral;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtGrabTaskName;

  @NonNull
  public final TextView txtTaskName;

  @NonNull
  public final TextView txtTaskReward;

  /**
   * Typed as plain View, so whatever element carries this id is accepted by bind without a
   * narrower cast.
   */
  @NonNull
  public final View viewGuideFoldState;

  /**
   * Takes the views in the same order as the field declarations and the call in bind; because
   * several parameters share a type, swapping two arguments of the same type would compile and
   * silently mislabel views.
   */
  private ViewGrabCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civUser1, @NonNull CircleImageView civUser2,
      @NonNull CircleImageView civUser3, @NonNull DecorationAvatarImageView civUserHeader,
      @NonNull CircleImageView civUserHeaderHolder, @NonNull FrameLayout flPlayTime,
      @NonNull FrameLayout flPushDeplane, @NonNull FrameLayout flRoomNotice,
      @NonNull FrameLayout flRoomNoticeContent, @NonNull FrameLayout fytPushTaskOther,
      @NonNull PushRoomTaskProgressView grabTaskProgress, @NonNull Space guideAvatarY,
      @NonNull Space guideGrabRandom, @NonNull Space guideGrabTaskBottom,
      @NonNull Space guideGrabTaskTop, @NonNull Space guideTaskBottom,
      @NonNull Space guideTaskGetFlagStart, @NonNull Space guideTaskGetFlagTop,
      @NonNull Space guideTaskTop, @NonNull ImageView imgCoinIntegral,
      @NonNull ImageView imgGrabTask, @NonNull ImageView imgGrabTaskGet,
      @NonNull ImageView imgGrabTaskGetInAdvanceGuide, @NonNull ImageView imgIntegralHead,
      @NonNull ImageView imgPusTask, @NonNull ImageView imgPushTaskFoldState,
      @NonNull ImageView imgRandom, @NonNull ImageView imgRoomNoticeGo,
      @NonNull ImageView imgTaskGet, @NonNull ImageView imgTaskGetFlag,
      @NonNull ImageView imgTaskGetInAdvanceGuide, @NonNull ImageView imgTaskStart,
      @NonNull ImageView ivBossCharterHeader, @NonNull ImageView ivClose,
      @NonNull ImageView ivUserLevel, @NonNull LinearLayout llRoundPeople,
      @NonNull LinearLayout lytCoinNotice, @NonNull LinearLayout lytGrabTaskContent,
      @NonNull LinearLayout lytPushTaskContent, @NonNull LinearLayout lytPushTaskReward,
      @NonNull HorMarqueeTextView mtvNotice, @NonNull ProgressBar progressTime,
      @NonNull PushRoomTaskProgressView pushTaskProgress,
      @NonNull PushRoomTaskProgressView pushTaskProgressContent, @NonNull RecyclerView rcvPushTask,
      @NonNull RelativeLayout rlHeader, @NonNull RecyclerView rvGrabTask, @NonNull Space spCharter,
      @NonNull ViewStub stubPushOnline, @NonNull CommonShapeTextView stvNetState,
      @NonNull TextView stvPushDeplane, @NonNull CommonShapeTextView stvPushOnlineTitle,
      @NonNull TextView tvCharterNum, @NonNull TextView tvCountDownTip,
      @NonNull TextView tvGrabTaskCountDown, @NonNull TextView tvLookUser,
      @NonNull TextView tvName, @NonNull TextView tvPlayState, @NonNull TextView tvPushIntegral,
      @NonNull TextView tvTime, @NonNull TextView txtGrabTaskName, @NonNull TextView txtTaskName,
      @NonNull TextView txtTaskReward, @NonNull View viewGuideFoldState) {
    // Plain reference assignments with no checks; bind has already rejected every null, which is
    // what makes the NonNull annotations on these fields hold.
    this.rootView = rootView;
    this.civUser1 = civUser1;
    this.civUser2 = civUser2;
    this.civUser3 = civUser3;
    this.civUserHeader = civUserHeader;
    this.civUserHeaderHolder = civUserHeaderHolder;
    this.flPlayTime = flPlayTime;
    this.flPushDeplane = flPushDeplane;
    this.flRoomNotice = flRoomNotice;
    this.flRoomNoticeContent = flRoomNoticeContent;
    this.fytPushTaskOther = fytPushTaskOther;
    this.grabTaskProgress = grabTaskProgress;
    this.guideAvatarY = guideAvatarY;
    this.guideGrabRandom = guideGrabRandom;
    this.guideGrabTaskBottom = guideGrabTaskBottom;
    this.guideGrabTaskTop = guideGrabTaskTop;
    this.guideTaskBottom = guideTaskBottom;
    this.guideTaskGetFlagStart = guideTaskGetFlagStart;
    this.guideTaskGetFlagTop = guideTaskGetFlagTop;
    this.guideTaskTop = guideTaskTop;
    this.imgCoinIntegral = imgCoinIntegral;
    this.imgGrabTask = imgGrabTask;
    this.imgGrabTaskGet = imgGrabTaskGet;
    this.imgGrabTaskGetInAdvanceGuide = imgGrabTaskGetInAdvanceGuide;
    this.imgIntegralHead = imgIntegralHead;
    this.imgPusTask = imgPusTask;
    this.imgPushTaskFoldState = imgPushTaskFoldState;
    this.imgRandom = imgRandom;
    this.imgRoomNoticeGo = imgRoomNoticeGo;
    this.imgTaskGet = imgTaskGet;
    this.imgTaskGetFlag = imgTaskGetFlag;
    this.imgTaskGetInAdvanceGuide = imgTaskGetInAdvanceGuide;
    this.imgTaskStart = imgTaskStart;
    this.ivBossCharterHeader = ivBossCharterHeader;
    this.ivClose = ivClose;
    this.ivUserLevel = ivUserLevel;
    this.llRoundPeople = llRoundPeople;
    this.lytCoinNotice = lytCoinNotice;
    this.lytGrabTaskContent = lytGrabTaskContent;
    this.lytPushTaskContent = lytPushTaskContent;
    this.lytPushTaskReward = lytPushTaskReward;
    this.mtvNotice = mtvNotice;
    this.progressTime = progressTime;
    this.pushTaskProgress = pushTaskProgress;
    this.pushTaskProgressContent = pushTaskProgressContent;
    this.rcvPushTask = rcvPushTask;
    this.rlHeader = rlHeader;
    this.rvGrabTask = rvGrabTask;
    this.spCharter = spCharter;
    this.stubPushOnline = stubPushOnline;
    this.stvNetState = stvNetState;
    this.stvPushDeplane = stvPushDeplane;
    this.stvPushOnlineTitle = stvPushOnlineTitle;
    this.tvCharterNum = tvCharterNum;
    this.tvCountDownTip = tvCountDownTip;
    this.tvGrabTaskCountDown = tvGrabTaskCountDown;
    this.tvLookUser = tvLookUser;
    this.tvName = tvName;
    this.tvPlayState = tvPlayState;
    this.tvPushIntegral = tvPushIntegral;
    this.tvTime = tvTime;
    this.txtGrabTaskName = txtGrabTaskName;
    this.txtTaskName = txtTaskName;
    this.txtTaskReward = txtTaskReward;
    this.viewGuideFoldState = viewGuideFoldState;
  }

  /**
   * Returns the exact object bind was given, which for an inflate call is the freshly inflated
   * layout root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root receives no layout params from a parent
   * and the caller must add it to a container itself.
   */
  @NonNull
  public static ViewGrabCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added to it with
   * addView; with false, parent may be null and is only used by the inflater to build layout
   * params.
   */
  @NonNull
  public static ViewGrabCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.view_grab_common_layout, parent, false);
    // Attaching by hand after inflating keeps the returned root the layout root while still
    // placing it in the parent when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child or wrong root type surfaces here as an exception from bind, after the view
    // may already have been added to the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, for example one built by an include or by a list adapter,
   * as long as rootView is the ConstraintLayout at the top of this layout.
   */
  @NonNull
  public static ViewGrabCommonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, without nesting all the checks.
    missingId: {
      // The id is stored before each lookup so that after a break the variable still holds the id
      // that was not found; if civ_user1 is present but civ_user2 is not, id equals R.id.civ_user2
      // when control leaves the block and later ids are never tried.
      id = R.id.civ_user1;
      // ViewBindings.findChildViewById searches the descendants of rootView by id and returns null
      // when rootView is not a ViewGroup or nothing matches; the generic return is cast to the
      // declared local type, so a view of the wrong class throws ClassCastException here instead
      // of reaching the null check.
      CircleImageView civUser1 = ViewBindings.findChildViewById(rootView, id);
      if (civUser1 == null) {
        break missingId;
      }

      id = R.id.civ_user2;
      CircleImageView civUser2 = ViewBindings.findChildViewById(rootView, id);
      if (civUser2 == null) {
        break missingId;
      }

      id = R.id.civ_user3;
      CircleImageView civUser3 = ViewBindings.findChildViewById(rootView, id);
      if (civUser3 == null) {
        break missingId;
      }

      id = R.id.civ_user_header;
      DecorationAvatarImageView civUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (civUserHeader == null) {
        break missingId;
      }

      id = R.id.civ_user_header_holder;
      CircleImageView civUserHeaderHolder = ViewBindings.findChildViewById(rootView, id);
      if (civUserHeaderHolder == null) {
        break missingId;
      }

      id = R.id.fl_play_time;
      FrameLayout flPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (flPlayTime == null) {
        break missingId;
      }

      id = R.id.fl_push_deplane;
      FrameLayout flPushDeplane = ViewBindings.findChildViewById(rootView, id);
      if (flPushDeplane == null) {
        break missingId;
      }

      id = R.id.fl_room_notice;
      FrameLayout flRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (flRoomNotice == null) {
        break missingId;
      }

      id = R.id.fl_room_notice_content;
      FrameLayout flRoomNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (flRoomNoticeContent == null) {
        break missingId;
      }

      id = R.id.fyt_push_task_other;
      FrameLayout fytPushTaskOther = ViewBindings.findChildViewById(rootView, id);
      if (fytPushTaskOther == null) {
        break missingId;
      }

      // The same custom progress class is looked up three times under different ids;
      // grabTaskProgress is checked before the pushTaskProgress pair, so a tree missing all three
      // reports grab_task_progress.
      id = R.id.grab_task_progress;
      PushRoomTaskProgressView grabTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (grabTaskProgress == null) {
        break missingId;
      }

      // Space lookups are required like any other view; a layout variant that drops one of these
      // guides fails bind even though nothing visible is lost.
      id = R.id.guide_avatar_y;
      Space guideAvatarY = ViewBindings.findChildViewById(rootView, id);
      if (guideAvatarY == null) {
        break missingId;
      }

      id = R.id.guide_grab_random;
      Space guideGrabRandom = ViewBindings.findChildViewById(rootView, id);
      if (guideGrabRandom == null) {
        break missingId;
      }

      id = R.id.guide_grab_task_bottom;
      Space guideGrabTaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideGrabTaskBottom == null) {
        break missingId;
      }

      id = R.id.guide_grab_task_top;
      Space guideGrabTaskTop = ViewBindings.findChildViewById(rootView, id);
      if (guideGrabTaskTop == null) {
        break missingId;
      }

      id = R.id.guide_task_bottom;
      Space guideTaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideTaskBottom == null) {
        break missingId;
      }

      id = R.id.guide_task_get_flag_start;
      Space guideTaskGetFlagStart = ViewBindings.findChildViewById(rootView, id);
      if (guideTaskGetFlagStart == null) {
        break missingId;
      }

      id = R.id.guide_task_get_flag_top;
      Space guideTaskGetFlagTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTaskGetFlagTop == null) {
        break missingId;
      }

      id = R.id.guide_task_top;
      Space guideTaskTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTaskTop == null) {
        break missingId;
      }

      id = R.id.img_coin_integral;
      ImageView imgCoinIntegral = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinIntegral == null) {
        break missingId;
      }

      id = R.id.img_grab_task;
      ImageView imgGrabTask = ViewBindings.findChildViewById(rootView, id);
      if (imgGrabTask == null) {
        break missingId;
      }

      id = R.id.img_grab_task_get;
      ImageView imgGrabTaskGet = ViewBindings.findChildViewById(rootView, id);
      if (imgGrabTaskGet == null) {
        break missingId;
      }

      id = R.id.img_grab_task_get_in_advance_guide;
      ImageView imgGrabTaskGetInAdvanceGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGrabTaskGetInAdvanceGuide == null) {
        break missingId;
      }

      id = R.id.img_integral_head;
      ImageView imgIntegralHead = ViewBindings.findChildViewById(rootView, id);
      if (imgIntegralHead == null) {
        break missingId;
      }

      id = R.id.img_pus_task;
      ImageView imgPusTask = ViewBindings.findChildViewById(rootView, id);
      if (imgPusTask == null) {
        break missingId;
      }

      id = R.id.img_push_task_fold_state;
      ImageView imgPushTaskFoldState = ViewBindings.findChildViewById(rootView, id);
      if (imgPushTaskFoldState == null) {
        break missingId;
      }

      id = R.id.img_random;
      ImageView imgRandom = ViewBindings.findChildViewById(rootView, id);
      if (imgRandom == null) {
        break missingId;
      }

      id = R.id.img_room_notice_go;
      ImageView imgRoomNoticeGo = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomNoticeGo == null) {
        break missingId;
      }

      id = R.id.img_task_get;
      ImageView imgTaskGet = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskGet == null) {
        break missingId;
      }

      id = R.id.img_task_get_flag;
      ImageView imgTaskGetFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskGetFlag == null) {
        break missingId;
      }

      id = R.id.img_task_get_in_advance_guide;
      ImageView imgTaskGetInAdvanceGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskGetInAdvanceGuide == null) {
        break missingId;
      }

      id = R.id.img_task_start;
      ImageView imgTaskStart = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskStart == null) {
        break missingId;
      }

      id = R.id.iv_boss_charter_header;
      ImageView ivBossCharterHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivBossCharterHeader == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.ll_round_people;
      LinearLayout llRoundPeople = ViewBindings.findChildViewById(rootView, id);
      if (llRoundPeople == null) {
        break missingId;
      }

      id = R.id.lyt_coin_notice;
      LinearLayout lytCoinNotice = ViewBindings.findChildViewById(rootView, id);
      if (lytCoinNotice == null) {
        break missingId;
      }

      id = R.id.lyt_grab_task_content;
      LinearLayout lytGrabTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (lytGrabTaskContent == null) {
        break missingId;
      }

      id = R.id.lyt_push_task_content;
      LinearLayout lytPushTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (lytPushTaskContent == null) {
        break missingId;
      }

      id = R.id.lyt_push_task_reward;
      LinearLayout lytPushTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (lytPushTaskReward == null) {
        break missingId;
      }

      // HorMarqueeTextView is a custom class, so the element with id mtv_notice must be that class
      // or a subclass, not a plain TextView, or the assignment cast fails.
      id = R.id.mtv_notice;
      HorMarqueeTextView mtvNotice = ViewBindings.findChildViewById(rootView, id);
      if (mtvNotice == null) {
        break missingId;
      }

      id = R.id.progress_time;
      ProgressBar progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.push_task_progress;
      PushRoomTaskProgressView pushTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (pushTaskProgress == null) {
        break missingId;
      }

      id = R.id.push_task_progress_content;
      PushRoomTaskProgressView pushTaskProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (pushTaskProgressContent == null) {
        break missingId;
      }

      id = R.id.rcv_push_task;
      RecyclerView rcvPushTask = ViewBindings.findChildViewById(rootView, id);
      if (rcvPushTask == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_grab_task;
      RecyclerView rvGrabTask = ViewBindings.findChildViewById(rootView, id);
      if (rvGrabTask == null) {
        break missingId;
      }

      id = R.id.sp_charter;
      Space spCharter = ViewBindings.findChildViewById(rootView, id);
      if (spCharter == null) {
        break missingId;
      }

      // The stub is found only while it is still uninflated and in the tree; calling bind again on
      // a root whose stub has already been inflated finds nothing under this id and throws.
      id = R.id.stub_push_online;
      ViewStub stubPushOnline = ViewBindings.findChildViewById(rootView, id);
      if (stubPushOnline == null) {
        break missingId;
      }

      id = R.id.stv_net_state;
      CommonShapeTextView stvNetState = ViewBindings.findChildViewById(rootView, id);
      if (stvNetState == null) {
        break missingId;
      }

      // Only TextView is required here, so a CommonShapeTextView or any other TextView subclass
      // under this id binds without error.
      id = R.id.stv_push_deplane;
      TextView stvPushDeplane = ViewBindings.findChildViewById(rootView, id);
      if (stvPushDeplane == null) {
        break missingId;
      }

      id = R.id.stv_push_online_title;
      CommonShapeTextView stvPushOnlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (stvPushOnlineTitle == null) {
        break missingId;
      }

      id = R.id.tv_charter_num;
      TextView tvCharterNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCharterNum == null) {
        break missingId;
      }

      id = R.id.tv_count_down_tip;
      TextView tvCountDownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTip == null) {
        break missingId;
      }

      id = R.id.tv_grab_task_count_down;
      TextView tvGrabTaskCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabTaskCountDown == null) {
        break missingId;
      }

      id = R.id.tv_look_user;
      TextView tvLookUser = ViewBindings.findChildViewById(rootView, id);
      if (tvLookUser == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_state;
      TextView tvPlayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayState == null) {
        break missingId;
      }

      id = R.id.tv_push_integral;
      TextView tvPushIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvPushIntegral == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.txt_grab_task_name;
      TextView txtGrabTaskName = ViewBindings.findChildViewById(rootView, id);
      if (txtGrabTaskName == null) {
        break missingId;
      }

      id = R.id.txt_task_name;
      TextView txtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskName == null) {
        break missingId;
      }

      id = R.id.txt_task_reward;
      TextView txtTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskReward == null) {
        break missingId;
      }

      // Last lookup; with a plain View type the only way this step fails is the id being absent
      // from the tree.
      id = R.id.view_guide_fold_state;
      View viewGuideFoldState = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideFoldState == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast of rootView to
      // ConstraintLayout happens here, after all children were found.
      return new ViewGrabCommonLayoutBinding((ConstraintLayout) rootView, civUser1, civUser2,
          civUser3, civUserHeader, civUserHeaderHolder, flPlayTime, flPushDeplane, flRoomNotice,
          flRoomNoticeContent, fytPushTaskOther, grabTaskProgress, guideAvatarY, guideGrabRandom,
          guideGrabTaskBottom, guideGrabTaskTop, guideTaskBottom, guideTaskGetFlagStart,
          guideTaskGetFlagTop, guideTaskTop, imgCoinIntegral, imgGrabTask, imgGrabTaskGet,
          imgGrabTaskGetInAdvanceGuide, imgIntegralHead, imgPusTask, imgPushTaskFoldState,
          imgRandom, imgRoomNoticeGo, imgTaskGet, imgTaskGetFlag, imgTaskGetInAdvanceGuide,
          imgTaskStart, ivBossCharterHeader, ivClose, ivUserLevel, llRoundPeople, lytCoinNotice,
          lytGrabTaskContent, lytPushTaskContent, lytPushTaskReward, mtvNotice, progressTime,
          pushTaskProgress, pushTaskProgressContent, rcvPushTask, rlHeader, rvGrabTask, spCharter,
          stubPushOnline, stvNetState, stvPushDeplane, stvPushOnlineTitle, tvCharterNum,
          tvCountDownTip, tvGrabTaskCountDown, tvLookUser, tvName, tvPlayState, tvPushIntegral,
          tvTime, txtGrabTaskName, txtTaskName, txtTaskReward, viewGuideFoldState);
    }
    // Reached only through a break, so id is the first missing one in lookup order;
    // getResourceName turns it into its full package, type and entry name so the message is
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so a partial binding with
    // null fields is never returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
