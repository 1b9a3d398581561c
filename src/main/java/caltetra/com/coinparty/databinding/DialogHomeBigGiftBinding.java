/*
 * Holds typed references to the views of the dialog_home_big_gift layout, so callers reach each
 * child through a field instead of looking it up by id. Both inflate overloads end in bind, which
 * finds every required child by id in a fixed order and passes them all to the private
 * constructor. If any child is absent, bind stops at that child and throws. Each field is final
 * and is set once, so a binding never changes after bind returns. contentView and the private
 * rootView hold the same ConstraintLayout, because bind casts the root for both.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class DialogHomeBigGiftBinding implements ViewBinding {
  /**
   * Reachable from outside only through getRoot; it is the same object as contentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind fills it with the root itself, so changes made through it apply to the
   * whole view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Typed as plain View, so a view of any type with id fl_content passes bind, and callers must
   * cast it to use any subclass methods.
   */
  @NonNull
  public final View flContent;

  @NonNull
  public final FrameLayout flWeekCard;

  @NonNull
  public final FrameLayout flWeekCardFree;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references;
   * the layout sets which views those are, not this class.
   */
  @NonNull
  public final Group groupWeekCard;

  /**
   * A Space, not a Guideline, despite its prefix: it takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space guideContinueUnread;

  /**
   * Guidelines are never drawn; they only anchor constraints, so moving one shifts the views
   * constrained to it.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final ImageView imgContinueUnread;

  @NonNull
  public final ImageView ivCardFreeTitle;

  @NonNull
  public final ImageView ivCardTitle;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final ImageView ivTabRechargeReward;

  @NonNull
  public final ImageView ivTabWeekCard;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llRechargeReward;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final CommonShapeTextView stvCardDayAmount;

  @NonNull
  public final CommonShapeTextView stvCardTotalAmount;

  @NonNull
  public final TextView tvCardGet;

  @NonNull
  public final TextView tvFreeCardGet;

  @NonNull
  public final CommonShapeTextView tvFreeCardIntegral;

  @NonNull
  public final CommonShapeTextView tvTime;

  /**
   * Private, so bind is the only way to build an instance, and by then every argument has passed
   * its null check.
   */
  private DialogHomeBigGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull View flContent,
      @NonNull FrameLayout flWeekCard, @NonNull FrameLayout flWeekCardFree,
      @NonNull Group groupWeekCard, @NonNull Space guideContinueUnread,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight,
      @NonNull ImageView imgContinueUnread, @NonNull ImageView ivCardFreeTitle,
      @NonNull ImageView ivCardTitle, @NonNull ImageView ivFree,
      @NonNull ImageView ivTabRechargeReward, @NonNull ImageView ivTabWeekCard,
      @NonNull ImageView ivTop, @NonNull LinearLayout llRechargeReward, @NonNull Space spaceTop,
      @NonNull CommonShapeTextView stvCardDayAmount,
      @NonNull CommonShapeTextView stvCardTotalAmount, @NonNull TextView tvCardGet,
      @NonNull TextView tvFreeCardGet, @NonNull CommonShapeTextView tvFreeCardIntegral,
      @NonNull CommonShapeTextView tvTime) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.flContent = flContent;
    this.flWeekCard = flWeekCard;
    this.flWeekCardFree = flWeekCardFree;
    this.groupWeekCard = groupWeekCard;
    this.guideContinueUnread = guideContinueUnread;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.imgContinueUnread = imgContinueUnread;
    this.ivCardFreeTitle = ivCardFreeTitle;
    this.ivCardTitle = ivCardTitle;
    this.ivFree = ivFree;
    this.ivTabRechargeReward = ivTabRechargeReward;
    this.ivTabWeekCard = ivTabWeekCard;
    this.ivTop = ivTop;
    this.llRechargeReward = llRechargeReward;
    this.spaceTop = spaceTop;
    this.stvCardDayAmount = stvCardDayAmount;
    this.stvCardTotalAmount = stvCardTotalAmount;
    this.tvCardGet = tvCardGet;
    this.tvFreeCardGet = tvFreeCardGet;
    this.tvFreeCardIntegral = tvFreeCardIntegral;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated layout root, the view a dialog or container should show.
    return rootView;
  }

  @NonNull
  public static DialogHomeBigGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_width and layout_height are not turned into
    // LayoutParams; the container that later adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeBigGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become matching LayoutParams.
    // Attaching is done below instead, because LayoutInflater.inflate with attach set to true
    // returns the parent rather than the inflated view, and bind needs the inflated view.
    View root = inflater.inflate(R.layout.dialog_home_big_gift, parent, false);
    if (attachToParent) {
      // Callers that pass true must also pass a non-null parent; with null this call throws.
      parent.addView(root);
    }
    // Runs after the view is attached, so a missing child throws with the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static DialogHomeBigGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Every break jumps past the return below to the throw; reaching the return means all 22
    // lookups succeeded.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view exception.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.fl_content;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id.
      View flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_week_card;
      // The result is cast to FrameLayout on assignment, so a view with this id but of another
      // type raises ClassCastException here instead of breaking out.
      FrameLayout flWeekCard = ViewBindings.findChildViewById(rootView, id);
      if (flWeekCard == null) {
        break missingId;
      }

      id = R.id.fl_week_card_free;
      FrameLayout flWeekCardFree = ViewBindings.findChildViewById(rootView, id);
      if (flWeekCardFree == null) {
        break missingId;
      }

      id = R.id.group_week_card;
      Group groupWeekCard = ViewBindings.findChildViewById(rootView, id);
      if (groupWeekCard == null) {
        break missingId;
      }

      id = R.id.guide_continue_unread;
      Space guideContinueUnread = ViewBindings.findChildViewById(rootView, id);
      if (guideContinueUnread == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.img_continue_unread;
      ImageView imgContinueUnread = ViewBindings.findChildViewById(rootView, id);
      if (imgContinueUnread == null) {
        break missingId;
      }

      id = R.id.iv_card_free_title;
      ImageView ivCardFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCardFreeTitle == null) {
        break missingId;
      }

      id = R.id.iv_card_title;
      ImageView ivCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCardTitle == null) {
        break missingId;
      }

      id = R.id.iv_free;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.iv_tab_recharge_reward;
      ImageView ivTabRechargeReward = ViewBindings.findChildViewById(rootView, id);
      if (ivTabRechargeReward == null) {
        break missingId;
      }

      id = R.id.iv_tab_week_card;
      ImageView ivTabWeekCard = ViewBindings.findChildViewById(rootView, id);
      if (ivTabWeekCard == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_recharge_reward;
      LinearLayout llRechargeReward = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeReward == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.stv_card_day_amount;
      CommonShapeTextView stvCardDayAmount = ViewBindings.findChildViewById(rootView, id);
      if (stvCardDayAmount == null) {
        break missingId;
      }

      id = R.id.stv_card_total_amount;
      CommonShapeTextView stvCardTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (stvCardTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_card_get;
      TextView tvCardGet = ViewBindings.findChildViewById(rootView, id);
      if (tvCardGet == null) {
        break missingId;
      }

      id = R.id.tv_free_card_get;
      TextView tvFreeCardGet = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCardGet == null) {
        break missingId;
      }

      id = R.id.tv_free_card_integral;
      CommonShapeTextView tvFreeCardIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCardIntegral == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CommonShapeTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Many neighbours share a
      // type, such as the ImageViews and the CommonShapeTextViews, so swapping two of them would
      // still compile but would bind the wrong views.
      return new DialogHomeBigGiftBinding((ConstraintLayout) rootView, contentView, flContent,
          flWeekCard, flWeekCardFree, groupWeekCard, guideContinueUnread, guideLeft, guideRight,
          imgContinueUnread, ivCardFreeTitle, ivCardTitle, ivFree, ivTabRechargeReward,
          ivTabWeekCard, ivTop, llRechargeReward, spaceTop, stvCardDayAmount, stvCardTotalAmount,
          tvCardGet, tvFreeCardGet, tvFreeCardIntegral, tvTime);
    }
    // id holds the first id that failed. For example, if fl_content is found but fl_week_card is
    // not, id equals R.id.fl_week_card, the later views are never looked up, and getResourceName
    // returns a name of the form package:id/fl_week_card.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of inflate or bind to whoever built the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
