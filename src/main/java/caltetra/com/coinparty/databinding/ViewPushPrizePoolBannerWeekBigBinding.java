/*
 * Binds the larger weekly banner layout. Its ConstraintLayout root holds a circular user image, a
 * reward frame, three guidelines, three images, a name row and two text views. inflate builds the
 * view tree and passes it to bind, which looks up all twelve child ids in declaration order. The
 * binding is built only if every id resolves, so each public field is non-null once an instance
 * exists. A missing id stops the search at once and raises a NullPointerException that carries
 * that id's resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;

public final class ViewPushPrizePoolBannerWeekBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id civ_user_header is assigned to this CircleImageView type, so a different
   * widget under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView civUserHeader;

  @NonNull
  public final FrameLayout flReward;

  /**
   * Guidelines only position other views inside the ConstraintLayout, yet bind still requires all
   * three guideline ids to be present.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView ivIntegral;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoolNum;

  @NonNull
  public final TextView tvTitle;

  private ViewPushPrizePoolBannerWeekBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civUserHeader, @NonNull FrameLayout flReward,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull Guideline guideTop,
      @NonNull ImageView ivIntegral, @NonNull ImageView ivLevel, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llName, @NonNull TextView tvName, @NonNull TextView tvPoolNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.civUserHeader = civUserHeader;
    this.flReward = flReward;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.ivIntegral = ivIntegral;
    this.ivLevel = ivLevel;
    this.ivTitle = ivTitle;
    this.llName = llName;
    this.tvName = tvName;
    this.tvPoolNum = tvPoolNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushPrizePoolBannerWeekBigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushPrizePoolBannerWeekBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false, then adding the view only when asked, keeps parent-derived layout
    // params either way. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_push_prize_pool_banner_week_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushPrizePoolBannerWeekBigBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // The twelve lookups run in a fixed order. For example, if both iv_level and tv_name are
    // absent, the block breaks at iv_level and tv_name is never searched.
    missingId: {
      id = R.id.civ_user_header;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, so an id placed on the root does not pass this check.
      CircleImageView civUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (civUserHeader == null) {
        break missingId;
      }

      id = R.id.fl_reward;
      FrameLayout flReward = ViewBindings.findChildViewById(rootView, id);
      if (flReward == null) {
        break missingId;
      }

      id = R.id.guide_end;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.iv_integral;
      ImageView ivIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegral == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pool_num;
      TextView tvPoolNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPoolNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a ConstraintLayout; otherwise
      // this throws ClassCastException after all lookups have passed.
      return new ViewPushPrizePoolBannerWeekBigBinding((ConstraintLayout) rootView, civUserHeader,
          flReward, guideEnd, guideStart, guideTop, ivIntegral, ivLevel, ivTitle, llName, tvName,
          tvPoolNum, tvTitle);
    }
    // id keeps the value set just before the failing lookup, so the message names exactly that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
