/*
 * Exposes the view_header_coin_cow_layout tree, with its ConstraintLayout root, through
 * twenty-five typed references to its children. These include the project widgets
 * DecorationAvatarImageView, HorMarqueeTextView and CommonShapeTextView and the layout helpers
 * Space and Guideline. Both inflate overloads create the tree and hand the root to bind, the only
 * caller of the private constructor. bind resolves all twenty-five ids sorted by id name and stops
 * at the first one that is absent. It then throws a NullPointerException carrying that id's
 * resource name, so a binding is never built with a missing view.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.DecorationAvatarImageView;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.textview.HorMarqueeTextView;

public final class ViewHeaderCoinCowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civUser1;

  @NonNull
  public final CircleImageView civUser2;

  @NonNull
  public final CircleImageView civUser3;

  /**
   * Typed as the project's DecorationAvatarImageView, unlike the CircleImageView held in
   * civUserHeaderHolder; both ids must be present for bind to succeed.
   */
  @NonNull
  public final DecorationAvatarImageView civUserHeader;

  @NonNull
  public final CircleImageView civUserHeaderHolder;

  @NonNull
  public final FrameLayout flPlayTime;

  @NonNull
  public final FrameLayout flRoomNotice;

  @NonNull
  public final FrameLayout flRoomNoticeContent;

  /**
   * guideAvatarY is a plain Space and guidelineTop a ConstraintLayout Guideline; neither draws
   * content, yet bind treats both as required like every other child.
   */
  @NonNull
  public final Space guideAvatarY;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imgRoomNoticeGo;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as TextView, so the iv_deplane element in the layout must be a TextView or a subclass
   * of it.
   */
  @NonNull
  public final TextView ivDeplane;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final LinearLayout llRoundPeople;

  @NonNull
  public final LinearLayout lytCoinNotice;

  @NonNull
  public final HorMarqueeTextView mtvNotice;

  @NonNull
  public final ProgressBar progressTime;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final CommonShapeTextView stvNetState;

  @NonNull
  public final TextView tvCountDownTip;

  @NonNull
  public final TextView tvLookUser;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayState;

  @NonNull
  public final TextView tvTime;

  private ViewHeaderCoinCowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civUser1, @NonNull CircleImageView civUser2,
      @NonNull CircleImageView civUser3, @NonNull DecorationAvatarImageView civUserHeader,
      @NonNull CircleImageView civUserHeaderHolder, @NonNull FrameLayout flPlayTime,
      @NonNull FrameLayout flRoomNotice, @NonNull FrameLayout flRoomNoticeContent,
      @NonNull Space guideAvatarY, @NonNull Guideline guidelineTop,
      @NonNull ImageView imgRoomNoticeGo, @NonNull ImageView ivClose, @NonNull TextView ivDeplane,
      @NonNull ImageView ivUserLevel, @NonNull LinearLayout llRoundPeople,
      @NonNull LinearLayout lytCoinNotice, @NonNull HorMarqueeTextView mtvNotice,
      @NonNull ProgressBar progressTime, @NonNull RelativeLayout rlHeader,
      @NonNull CommonShapeTextView stvNetState, @NonNull TextView tvCountDownTip,
      @NonNull TextView tvLookUser, @NonNull TextView tvName, @NonNull TextView tvPlayState,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civUser1 = civUser1;
    this.civUser2 = civUser2;
    this.civUser3 = civUser3;
    this.civUserHeader = civUserHeader;
    this.civUserHeaderHolder = civUserHeaderHolder;
    this.flPlayTime = flPlayTime;
    this.flRoomNotice = flRoomNotice;
    this.flRoomNoticeContent = flRoomNoticeContent;
    this.guideAvatarY = guideAvatarY;
    this.guidelineTop = guidelineTop;
    this.imgRoomNoticeGo = imgRoomNoticeGo;
    this.ivClose = ivClose;
    this.ivDeplane = ivDeplane;
    this.ivUserLevel = ivUserLevel;
    this.llRoundPeople = llRoundPeople;
    this.lytCoinNotice = lytCoinNotice;
    this.mtvNotice = mtvNotice;
    this.progressTime = progressTime;
    this.rlHeader = rlHeader;
    this.stvNetState = stvNetState;
    this.tvCountDownTip = tvCountDownTip;
    this.tvLookUser = tvLookUser;
    this.tvName = tvName;
    this.tvPlayState = tvPlayState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed through bind, the same ConstraintLayout that was inflated here or
    // supplied by the caller.
    return rootView;
  }

  @NonNull
  public static ViewHeaderCoinCowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent-derived
    // layout params and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderCoinCowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. The attach flag is always false
    // here, so attaching goes through the single addView call below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_header_coin_cow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderCoinCowLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block and skips the constructor call; id is left at the
    // failed lookup, which is what the error path reports.
    missingId: {
      // Lookups run in id-name order, so when several views are missing only the earliest in this
      // sequence is named, for example civ_user1 rather than tv_time.
      id = R.id.civ_user1;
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
      // findChildViewById is generic, so the result is cast to DecorationAvatarImageView on
      // assignment; a view of a different class under this id throws ClassCastException here
      // instead of taking the missing-id path.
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

      id = R.id.guide_avatar_y;
      Space guideAvatarY = ViewBindings.findChildViewById(rootView, id);
      if (guideAvatarY == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      // A Guideline is looked up and null-checked like any visible view, so removing it from the
      // layout makes bind throw with guideline_top in the message.
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.img_room_notice_go;
      ImageView imgRoomNoticeGo = ViewBindings.findChildViewById(rootView, id);
      if (imgRoomNoticeGo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_deplane;
      // Bound as TextView to match the field type; an ImageView under iv_deplane would fail the
      // cast on assignment.
      TextView ivDeplane = ViewBindings.findChildViewById(rootView, id);
      if (ivDeplane == null) {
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

      id = R.id.mtv_notice;
      // HorMarqueeTextView is a project widget; the null check tests only for presence, while the
      // assignment cast enforces the class.
      HorMarqueeTextView mtvNotice = ViewBindings.findChildViewById(rootView, id);
      if (mtvNotice == null) {
        break missingId;
      }

      id = R.id.progress_time;
      ProgressBar progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.stv_net_state;
      CommonShapeTextView stvNetState = ViewBindings.findChildViewById(rootView, id);
      if (stvNetState == null) {
        break missingId;
      }

      id = R.id.tv_count_down_tip;
      TextView tvCountDownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTip == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires the top element of view_header_coin_cow_layout to be a
      // ConstraintLayout; any other root type throws ClassCastException even when all children
      // were found.
      return new ViewHeaderCoinCowLayoutBinding((ConstraintLayout) rootView, civUser1, civUser2,
          civUser3, civUserHeader, civUserHeaderHolder, flPlayTime, flRoomNotice,
          flRoomNoticeContent, guideAvatarY, guidelineTop, imgRoomNoticeGo, ivClose, ivDeplane,
          ivUserLevel, llRoundPeople, lytCoinNotice, mtvNotice, progressTime, rlHeader, stvNetState,
          tvCountDownTip, tvLookUser, tvName, tvPlayState, tvTime);
    }
    // Example: if fl_room_notice and tv_time are both absent, six lookups succeed, the seventh
    // (fl_room_notice) breaks, and the message ends with package:id/fl_room_notice; tv_time is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
