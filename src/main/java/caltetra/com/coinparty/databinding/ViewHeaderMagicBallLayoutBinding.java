/*
 * Wraps the view tree inflated from the view_header_magic_ball_layout resource so callers reach
 * its seventeen child views through typed final fields instead of repeated lookups. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up each child by id, casts the
 * root to ConstraintLayout and calls the private constructor. bind can also be called directly on
 * a tree inflated elsewhere. The fields are set once and never reassigned, so one instance
 * describes exactly one inflated tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.DecorationAvatarImageView;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class ViewHeaderMagicBallLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts it, so the top
   * view of the layout must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field was found beneath the root by bind and checked non-null before
   * construction, which is what the NonNull annotations on these fields rest on.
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
  public final Space guideAvatarY;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final LinearLayout llRoundPeople;

  @NonNull
  public final ProgressBar progressTime;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final CommonShapeTextView stvNetState;

  @NonNull
  public final TextView tvLookUser;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayState;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, which passes views it has already checked to be
   * present; the arguments are stored without further checks.
   */
  private ViewHeaderMagicBallLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civUser1, @NonNull CircleImageView civUser2,
      @NonNull CircleImageView civUser3, @NonNull DecorationAvatarImageView civUserHeader,
      @NonNull CircleImageView civUserHeaderHolder, @NonNull FrameLayout flPlayTime,
      @NonNull Space guideAvatarY, @NonNull ImageView ivClose, @NonNull ImageView ivUserLevel,
      @NonNull LinearLayout llRoundPeople, @NonNull ProgressBar progressTime,
      @NonNull RelativeLayout rlHeader, @NonNull CommonShapeTextView stvNetState,
      @NonNull TextView tvLookUser, @NonNull TextView tvName, @NonNull TextView tvPlayState,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civUser1 = civUser1;
    this.civUser2 = civUser2;
    this.civUser3 = civUser3;
    this.civUserHeader = civUserHeader;
    this.civUserHeaderHolder = civUserHeaderHolder;
    this.flPlayTime = flPlayTime;
    this.guideAvatarY = guideAvatarY;
    this.ivClose = ivClose;
    this.ivUserLevel = ivUserLevel;
    this.llRoundPeople = llRoundPeople;
    this.progressTime = progressTime;
    this.rlHeader = rlHeader;
    this.stvNetState = stvNetState;
    this.tvLookUser = tvLookUser;
    this.tvName = tvName;
    this.tvPlayState = tvPlayState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which lets code that handles any ViewBinding
    // reach the top of this tree.
    return rootView;
  }

  @NonNull
  public static ViewHeaderMagicBallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is attached
    // nowhere; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderMagicBallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it.
    // Attaching is always false here, so the inflated root, not the parent, comes back and can go
    // straight to bind.
    View root = inflater.inflate(R.layout.view_header_magic_ball_layout, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A true attachToParent needs a non-null parent
      // for this call.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws after the root has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ViewHeaderMagicBallLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Labeled block: any lookup that returns null breaks out to the throw below with id still
    // holding that lookup's resource, so the first missing view in this order is the one reported.
    // A complete tree returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.civ_user1;
      // The result is assigned to the declared widget type, so a view that has this id but a
      // different class fails with ClassCastException rather than producing null.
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

      id = R.id.guide_avatar_y;
      Space guideAvatarY = ViewBindings.findChildViewById(rootView, id);
      if (guideAvatarY == null) {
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

      // The root is cast only after all seventeen children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException only for an otherwise complete tree.
      return new ViewHeaderMagicBallLayoutBinding((ConstraintLayout) rootView, civUser1, civUser2,
          civUser3, civUserHeader, civUserHeaderHolder, flPlayTime, guideAvatarY, ivClose,
          ivUserLevel, llRoundPeople, progressTime, rlHeader, stvNetState, tvLookUser, tvName,
          tvPlayState, tvTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing tv_time is reported by name rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull result true whenever the method
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
