/*
 * Binds the weight_notice layout, a FrameLayout root that contains a tip image and a
 * HorMarqueeTextView from the app's textview widgets. The inflate overloads create the view tree
 * and hand it to bind, which can also be given a view inflated elsewhere. bind looks up the tip
 * image and the marquee text, takes the marquee frame from the root itself, and throws a
 * NullPointerException naming the first missing ID.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.HorMarqueeTextView;

public final class WeightNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final FrameLayout llMarqueeRoot;

  @NonNull
  public final HorMarqueeTextView tvHorMarquee;

  /**
   * Private; bind calls it only once both looked-up views are non-null.
   */
  private WeightNoticeBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgTip,
      @NonNull FrameLayout llMarqueeRoot, @NonNull HorMarqueeTextView tvHorMarquee) {
    this.rootView = rootView;
    this.imgTip = imgTip;
    this.llMarqueeRoot = llMarqueeRoot;
    this.tvHorMarquee = tvHorMarquee;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView runs afterwards only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.weight_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The lookups run in order, and a break leaves id holding the ID that failed, so that ID is
    // the one reported.
    missingId: {
      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      // The root itself carries this ID, so it is taken by casting the root rather than by a
      // lookup, and llMarqueeRoot and getRoot() are the same object; a root of another class
      // throws ClassCastException here.
      FrameLayout llMarqueeRoot = (FrameLayout) rootView;

      id = R.id.tv_hor_marquee;
      HorMarqueeTextView tvHorMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvHorMarquee == null) {
        break missingId;
      }

      return new WeightNoticeBinding((FrameLayout) rootView, imgTip, llMarqueeRoot, tvHorMarquee);
    }
    // Only reached through a break; turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
