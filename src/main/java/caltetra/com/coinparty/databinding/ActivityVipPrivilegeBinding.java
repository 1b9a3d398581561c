/*
 * Binds the activity_vip_privilege layout, rooted in a ConstraintLayout, to typed fields. It
 * covers the header, level display, progress bar, paging arrows and a ViewPager2. Both inflate
 * overloads build the tree and defer to bind, which resolves every child by id before constructing
 * the instance. The first child that cannot be found ends binding with a NullPointerException
 * carrying its resource name, so no partly filled binding is ever returned.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

public final class ActivityVipPrivilegeBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout. cytHead below is a separate ConstraintLayout
   * nested inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civUserHeader;

  @NonNull
  public final CommonAppTitle comTitle;

  @NonNull
  public final ConstraintLayout cytHead;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView ivUserInfoBg;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final ProgressBar progressGroup;

  @NonNull
  public final LinearLayout rlLevel;

  @NonNull
  public final CommonShapeTextView stvStartPress;

  @NonNull
  public final TextView tvLess;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Trusts bind to have resolved every argument; it only stores the references.
   */
  private ActivityVipPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civUserHeader, @NonNull CommonAppTitle comTitle,
      @NonNull ConstraintLayout cytHead, @NonNull ImageView imgNext, @NonNull ImageView imgPre,
      @NonNull ImageView ivUserInfoBg, @NonNull ImageView ivUserLevel,
      @NonNull ProgressBar progressGroup, @NonNull LinearLayout rlLevel,
      @NonNull CommonShapeTextView stvStartPress, @NonNull TextView tvLess,
      @NonNull TextView tvLevelName, @NonNull TextView tvRecharge, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.civUserHeader = civUserHeader;
    this.comTitle = comTitle;
    this.cytHead = cytHead;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.ivUserInfoBg = ivUserInfoBg;
    this.ivUserLevel = ivUserLevel;
    this.progressGroup = progressGroup;
    this.rlLevel = rlLevel;
    this.stvStartPress = stvStartPress;
    this.tvLess = tvLess;
    this.tvLevelName = tvLevelName;
    this.tvRecharge = tvRecharge;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens only through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPrivilegeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // id is updated before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.civ_user_header;
      // The found view is cast to CircleImageView. A different class under civ_user_header throws
      // ClassCastException rather than reaching the missing-view path.
      CircleImageView civUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (civUserHeader == null) {
        break missingId;
      }

      id = R.id.com_title;
      CommonAppTitle comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }

      id = R.id.cyt_head;
      ConstraintLayout cytHead = ViewBindings.findChildViewById(rootView, id);
      if (cytHead == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_pre;
      ImageView imgPre = ViewBindings.findChildViewById(rootView, id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.iv_user_info_bg;
      ImageView ivUserInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoBg == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.progress_group;
      ProgressBar progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.rl_level;
      LinearLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.stv_start_press;
      CommonShapeTextView stvStartPress = ViewBindings.findChildViewById(rootView, id);
      if (stvStartPress == null) {
        break missingId;
      }

      id = R.id.tv_less;
      TextView tvLess = ViewBindings.findChildViewById(rootView, id);
      if (tvLess == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // viewPager is looked up last, so it is reported only when every earlier view is present.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all children were found. A root that is not a ConstraintLayout
      // raises ClassCastException at this point.
      return new ActivityVipPrivilegeBinding((ConstraintLayout) rootView, civUserHeader, comTitle,
          cytHead, imgNext, imgPre, ivUserInfoBg, ivUserLevel, progressGroup, rlLevel,
          stvStartPress, tvLess, tvLevelName, tvRecharge, viewPager);
    }
    // For example, if tv_recharge is missing, id equals R.id.tv_recharge at the break, and the
    // message ends with a name of the form package:id/tv_recharge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
