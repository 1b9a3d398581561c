/*
 * Binds the small weekly banner layout: a ConstraintLayout root with a circular user image, a
 * reward container, three images, a name text and a ScaleSizeTextView for the pool amount. Both
 * inflate overloads pass the inflated root to bind, which checks seven ids in declaration order.
 * An instance exists only once all seven resolve. The first absent id throws a
 * NullPointerException with that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.ScaleSizeTextView;

public final class ViewPushPrizePoolBannerWeekSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civUserHeader;

  /**
   * Here fl_reward is bound as a LinearLayout, unlike the FrameLayout in the week bindings above,
   * so this layout must use a LinearLayout, or a subclass of it, under that id.
   */
  @NonNull
  public final LinearLayout flReward;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final TextView tvName;

  /**
   * As a ScaleSizeTextView, the view under tv_pool_num must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ScaleSizeTextView tvPoolNum;

  private ViewPushPrizePoolBannerWeekSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civUserHeader, @NonNull LinearLayout flReward,
      @NonNull ImageView ivLevel, @NonNull ImageView ivTitle, @NonNull ImageView ivTitleBg,
      @NonNull TextView tvName, @NonNull ScaleSizeTextView tvPoolNum) {
    this.rootView = rootView;
    this.civUserHeader = civUserHeader;
    this.flReward = flReward;
    this.ivLevel = ivLevel;
    this.ivTitle = ivTitle;
    this.ivTitleBg = ivTitleBg;
    this.tvName = tvName;
    this.tvPoolNum = tvPoolNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushPrizePoolBannerWeekSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushPrizePoolBannerWeekSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false, then adding the view on request, keeps parent layout params. A null
    // parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_push_prize_pool_banner_week_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushPrizePoolBannerWeekSmallBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Seven lookups run in declaration order. If iv_title and tv_name are both missing, the error
    // names iv_title only.
    missingId: {
      id = R.id.civ_user_header;
      // Only descendants of rootView are searched, so an id on the root itself does not count as
      // found.
      CircleImageView civUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (civUserHeader == null) {
        break missingId;
      }

      id = R.id.fl_reward;
      LinearLayout flReward = ViewBindings.findChildViewById(rootView, id);
      if (flReward == null) {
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

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pool_num;
      ScaleSizeTextView tvPoolNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPoolNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other type throws
      // ClassCastException after all seven views are found.
      return new ViewPushPrizePoolBannerWeekSmallBinding((ConstraintLayout) rootView,
          civUserHeader, flReward, ivLevel, ivTitle, ivTitleBg, tvName, tvPoolNum);
    }
    // This is reached only through a break, so id is the first unresolved one, turned into its
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
