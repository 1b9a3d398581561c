/*
 * Binds the dialog_badge_details layout to fourteen typed child references plus its root
 * ConstraintLayout, so dialog code can reach each view without its own lookups. The inflate
 * overloads produce the root view and pass it to bind. bind resolves the ids one by one in a fixed
 * order and constructs the binding only when all fourteen are found. The fields are final and set
 * once in the private constructor, so a binding stays tied to the views found at bind time.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.BadgeIndicatorView;
import caltetra.com.coinparty.common.widget.BadgeProgressView;
import caltetra.com.coinparty.common.widget.DecorationAvatarImageView;
import caltetra.com.coinparty.common.widget.image.RoundImageView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class DialogBadgeDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgeIndicatorView badgeIndicator;

  @NonNull
  public final BadgeProgressView badgeProgress;

  @NonNull
  public final ConstraintLayout cytBg;

  @NonNull
  public final FrameLayout fyt;

  /**
   * A ConstraintLayout Guideline draws nothing and only serves as an anchor that other views are
   * constrained to.
   */
  @NonNull
  public final Guideline guideBg;

  @NonNull
  public final DecorationAvatarImageView imgAvatar;

  @NonNull
  public final RoundImageView imgBg;

  @NonNull
  public final ImageView imgBgNoGet;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final FrameLayout lytGoAndDate;

  @NonNull
  public final TextView tvDecoration;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final MoreLayerTextView viewGo;

  /**
   * The binding only finds this ViewPager2; it shows no pages until an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private DialogBadgeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeIndicatorView badgeIndicator, @NonNull BadgeProgressView badgeProgress,
      @NonNull ConstraintLayout cytBg, @NonNull FrameLayout fyt, @NonNull Guideline guideBg,
      @NonNull DecorationAvatarImageView imgAvatar, @NonNull RoundImageView imgBg,
      @NonNull ImageView imgBgNoGet, @NonNull ImageView imgClose,
      @NonNull FrameLayout lytGoAndDate, @NonNull TextView tvDecoration, @NonNull TextView txtDate,
      @NonNull MoreLayerTextView viewGo, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.badgeIndicator = badgeIndicator;
    this.badgeProgress = badgeProgress;
    this.cytBg = cytBg;
    this.fyt = fyt;
    this.guideBg = guideBg;
    this.imgAvatar = imgAvatar;
    this.imgBg = imgBg;
    this.imgBgNoGet = imgBgNoGet;
    this.imgClose = imgClose;
    this.lytGoAndDate = lytGoAndDate;
    this.tvDecoration = tvDecoration;
    this.txtDate = txtDate;
    this.viewGo = viewGo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBadgeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBadgeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only shapes layout parameters; attaching is
    // done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_badge_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBadgeDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Ids are checked in the order below, so when several are missing the exception names the
      // earliest one; for example, with both img_close and txt_date absent, the message names
      // img_close.
      id = R.id.badge_indicator;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but of another class throws ClassCastException here instead of reaching the null check.
      BadgeIndicatorView badgeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (badgeIndicator == null) {
        break missingId;
      }

      id = R.id.badge_progress;
      BadgeProgressView badgeProgress = ViewBindings.findChildViewById(rootView, id);
      if (badgeProgress == null) {
        break missingId;
      }

      id = R.id.cyt_bg;
      ConstraintLayout cytBg = ViewBindings.findChildViewById(rootView, id);
      if (cytBg == null) {
        break missingId;
      }

      id = R.id.fyt;
      FrameLayout fyt = ViewBindings.findChildViewById(rootView, id);
      if (fyt == null) {
        break missingId;
      }

      id = R.id.guide_bg;
      Guideline guideBg = ViewBindings.findChildViewById(rootView, id);
      if (guideBg == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      DecorationAvatarImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_bg;
      RoundImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_bg_no_get;
      ImageView imgBgNoGet = ViewBindings.findChildViewById(rootView, id);
      if (imgBgNoGet == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lyt_go_and_date;
      FrameLayout lytGoAndDate = ViewBindings.findChildViewById(rootView, id);
      if (lytGoAndDate == null) {
        break missingId;
      }

      id = R.id.tv_decoration;
      TextView tvDecoration = ViewBindings.findChildViewById(rootView, id);
      if (tvDecoration == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.view_go;
      MoreLayerTextView viewGo = ViewBindings.findChildViewById(rootView, id);
      if (viewGo == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups succeed; the root cast requires the layout's top
      // element to be a ConstraintLayout, or it throws ClassCastException.
      return new DialogBadgeDetailsBinding((ConstraintLayout) rootView, badgeIndicator,
          badgeProgress, cytBg, fyt, guideBg, imgAvatar, imgBg, imgBgNoGet, imgClose, lytGoAndDate,
          tvDecoration, txtDate, viewGo, viewPager);
    }
    // id still holds the value that failed, because each step assigns it just before its own
    // lookup; getResourceName turns it into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
