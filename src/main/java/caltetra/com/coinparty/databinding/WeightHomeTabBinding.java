/*
 * Binds the weight_home_tab layout, a ConstraintLayout root holding a FrameLayout tab container, a
 * GIF image, an unread-marker image and a Space used as a layout anchor for that marker. The
 * inflate overloads inflate the layout and pass the result to bind, which looks up the four child
 * views in order. If any lookup returns null, bind throws a NullPointerException carrying the
 * missing ID's resource name, so a returned binding never has a null field.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

import pl.droidsonroids.gif.GifImageView;

public final class WeightHomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fytTab;

  /**
   * A Space, which draws nothing, yet it is still required by bind like the visible views.
   */
  @NonNull
  public final Space guideUnread;

  @NonNull
  public final GifImageView img;

  @NonNull
  public final ImageView imgUnread;

  /**
   * Private; only bind builds instances, after every lookup has succeeded.
   */
  private WeightHomeTabBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fytTab,
      @NonNull Space guideUnread, @NonNull GifImageView img, @NonNull ImageView imgUnread) {
    this.rootView = rootView;
    this.fytTab = fytTab;
    this.guideUnread = guideUnread;
    this.img = img;
    this.imgUnread = imgUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching; the manual addView that follows runs only
    // when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.weight_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightHomeTabBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id still set to the ID being searched, so the view
    // reported is the first one missing in this order.
    missingId: {
      id = R.id.fyt_tab;
      FrameLayout fytTab = ViewBindings.findChildViewById(rootView, id);
      if (fytTab == null) {
        break missingId;
      }

      id = R.id.guide_unread;
      Space guideUnread = ViewBindings.findChildViewById(rootView, id);
      if (guideUnread == null) {
        break missingId;
      }

      id = R.id.img;
      GifImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_unread;
      ImageView imgUnread = ViewBindings.findChildViewById(rootView, id);
      if (imgUnread == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout root
      // is of another class.
      return new WeightHomeTabBinding((ConstraintLayout) rootView, fytTab, guideUnread, img,
          imgUnread);
    }
    // Converts the ID into its package:id/name string, such as
    // caltetra.com.coinparty:id/img_unread, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
