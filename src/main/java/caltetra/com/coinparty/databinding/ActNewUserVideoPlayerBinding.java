/*
 * Binds the act_new_user_video_player layout: its ConstraintLayout root and thirteen required
 * descendant views. The root is exposed both through getRoot and as cytActivityContent. inflate
 * builds the view tree and passes it to bind, which first takes the root as cytActivityContent and
 * then resolves each descendant by id in a fixed order. A single absent id stops bind with an
 * exception naming it. Otherwise the private constructor stores every reference in a final field,
 * so each public field of a returned instance is non-null and never reassigned.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.video.OnlyContentVideoPlayer;
import caltetra.com.coinparty.modular.user.guide.PushGuideShadowLayout;

public final class ActNewUserVideoPlayerBinding implements ViewBinding {
  /**
   * Same object as cytActivityContent; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound without a lookup: bind assigns the root itself here, since findChildViewById never
   * matches the root view.
   */
  @NonNull
  public final ConstraintLayout cytActivityContent;

  @NonNull
  public final FrameLayout flPushOneHighlight;

  @NonNull
  public final FrameLayout flPushTenHighlight;

  @NonNull
  public final FrameLayout flWiperHighlight;

  @NonNull
  public final ImageView ivPushStartHighlight;

  @NonNull
  public final LinearLayout llPushOptHighlight;

  @NonNull
  public final FrameLayout llPushStartHighlight;

  @NonNull
  public final PushGuideShadowLayout shadowLayout;

  @NonNull
  public final TextView stvJump;

  @NonNull
  public final TextView tvOneAmountHighlight;

  @NonNull
  public final TextView tvPushAmountHighlight;

  @NonNull
  public final TextView tvTenAmountHighlight;

  @NonNull
  public final OnlyContentVideoPlayer videoView;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View viewShadowBg;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActNewUserVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cytActivityContent, @NonNull FrameLayout flPushOneHighlight,
      @NonNull FrameLayout flPushTenHighlight, @NonNull FrameLayout flWiperHighlight,
      @NonNull ImageView ivPushStartHighlight, @NonNull LinearLayout llPushOptHighlight,
      @NonNull FrameLayout llPushStartHighlight, @NonNull PushGuideShadowLayout shadowLayout,
      @NonNull TextView stvJump, @NonNull TextView tvOneAmountHighlight,
      @NonNull TextView tvPushAmountHighlight, @NonNull TextView tvTenAmountHighlight,
      @NonNull OnlyContentVideoPlayer videoView, @NonNull View viewShadowBg) {
    this.rootView = rootView;
    this.cytActivityContent = cytActivityContent;
    this.flPushOneHighlight = flPushOneHighlight;
    this.flPushTenHighlight = flPushTenHighlight;
    this.flWiperHighlight = flWiperHighlight;
    this.ivPushStartHighlight = ivPushStartHighlight;
    this.llPushOptHighlight = llPushOptHighlight;
    this.llPushStartHighlight = llPushStartHighlight;
    this.shadowLayout = shadowLayout;
    this.stvJump = stvJump;
    this.tvOneAmountHighlight = tvOneAmountHighlight;
    this.tvPushAmountHighlight = tvPushAmountHighlight;
    this.tvTenAmountHighlight = tvTenAmountHighlight;
    this.videoView = videoView;
    this.viewShadowBg = viewShadowBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is returned detached and without container layout
   * params.
   */
  @NonNull
  public static ActNewUserVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewUserVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false in every case so that the returned view is the layout's own
    // root. When a parent is given it still supplies layout params, and attachment happens on the
    // next lines.
    View root = inflater.inflate(R.layout.act_new_user_video_player, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNewUserVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // A break out of this block leaves id set to the first lookup that returned null; the
    // statements after the block run only then.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException even if every child is present, and the cast at the return below
      // cannot fail.
      ConstraintLayout cytActivityContent = (ConstraintLayout) rootView;

      id = R.id.fl_push_one_highlight;
      // Order matters for the error: with fl_push_one_highlight and videoView both missing, the
      // message names fl_push_one_highlight because it is checked first.
      FrameLayout flPushOneHighlight = ViewBindings.findChildViewById(rootView, id);
      if (flPushOneHighlight == null) {
        break missingId;
      }

      id = R.id.fl_push_ten_highlight;
      FrameLayout flPushTenHighlight = ViewBindings.findChildViewById(rootView, id);
      if (flPushTenHighlight == null) {
        break missingId;
      }

      id = R.id.fl_wiper_highlight;
      FrameLayout flWiperHighlight = ViewBindings.findChildViewById(rootView, id);
      if (flWiperHighlight == null) {
        break missingId;
      }

      id = R.id.iv_push_start_highlight;
      ImageView ivPushStartHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivPushStartHighlight == null) {
        break missingId;
      }

      id = R.id.ll_push_opt_highlight;
      LinearLayout llPushOptHighlight = ViewBindings.findChildViewById(rootView, id);
      if (llPushOptHighlight == null) {
        break missingId;
      }

      id = R.id.ll_push_start_highlight;
      FrameLayout llPushStartHighlight = ViewBindings.findChildViewById(rootView, id);
      if (llPushStartHighlight == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      PushGuideShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.stv_jump;
      TextView stvJump = ViewBindings.findChildViewById(rootView, id);
      if (stvJump == null) {
        break missingId;
      }

      id = R.id.tv_one_amount_highlight;
      TextView tvOneAmountHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvOneAmountHighlight == null) {
        break missingId;
      }

      id = R.id.tv_push_amount_highlight;
      TextView tvPushAmountHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvPushAmountHighlight == null) {
        break missingId;
      }

      id = R.id.tv_ten_amount_highlight;
      TextView tvTenAmountHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvTenAmountHighlight == null) {
        break missingId;
      }

      id = R.id.videoView;
      OnlyContentVideoPlayer videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_shadow_bg;
      View viewShadowBg = ViewBindings.findChildViewById(rootView, id);
      if (viewShadowBg == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, and the root is passed twice in effect: once as
      // rootView and once as cytActivityContent.
      return new ActNewUserVideoPlayerBinding((ConstraintLayout) rootView, cytActivityContent,
          flPushOneHighlight, flPushTenHighlight, flWiperHighlight, ivPushStartHighlight,
          llPushOptHighlight, llPushStartHighlight, shadowLayout, stvJump, tvOneAmountHighlight,
          tvPushAmountHighlight, tvTenAmountHighlight, videoView, viewShadowBg);
    }
    // The message carries the full name, such as "caltetra.com.coinparty:id/fl_push_one_highlight".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so a missing view surfaces at bind time
    // rather than on first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
