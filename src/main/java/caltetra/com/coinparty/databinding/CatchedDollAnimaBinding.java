/*
 * Collects the eight required child views of a FrameLayout-rooted layout into final fields, so
 * callers avoid repeated lookups. Both inflate variants build the tree and hand it to bind. bind
 * looks up each ID in a fixed order and builds an instance only if every view is found. The first
 * ID that is missing stops the lookup, and a NullPointerException reports it by resource name.
 * Once an instance exists, none of its fields is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;

import pl.droidsonroids.gif.GifImageView;

public final class CatchedDollAnimaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civUser;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final GifImageView gifBg;

  @NonNull
  public final GifImageView gifTitle;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView stvContent;

  @NonNull
  public final TextView stvContentEnd;

  /**
   * Private, so every instance comes from bind, which has already checked that all arguments were
   * found.
   */
  private CatchedDollAnimaBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView civUser,
      @NonNull FrameLayout flContent, @NonNull GifImageView gifBg, @NonNull GifImageView gifTitle,
      @NonNull ImageView ivUserLevel, @NonNull LinearLayout llContent, @NonNull TextView stvContent,
      @NonNull TextView stvContentEnd) {
    this.rootView = rootView;
    this.civUser = civUser;
    this.flContent = flContent;
    this.gifBg = gifBg;
    this.gifTitle = gifTitle;
    this.ivUserLevel = ivUserLevel;
    this.llContent = llContent;
    this.stvContent = stvContent;
    this.stvContentEnd = stvContentEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatchedDollAnimaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams for the root element,
    // and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatchedDollAnimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated root rather than the
    // parent. The parent is still used to build LayoutParams from the root element's layout
    // attributes.
    View root = inflater.inflate(R.layout.catched_doll_anima, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatchedDollAnimaBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it names the view that was
    // absent.
    int id;
    // Any break leaves this labeled block, skips the return and falls through to the throw below.
    // This gives all eight lookups a single error path.
    missingId: {
      id = R.id.civ_user;
      // findChildViewById is generic, so a view that has this ID but a different class fails with
      // a ClassCastException at this assignment rather than returning null.
      CircleImageView civUser = ViewBindings.findChildViewById(rootView, id);
      if (civUser == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.gif_bg;
      GifImageView gifBg = ViewBindings.findChildViewById(rootView, id);
      if (gifBg == null) {
        break missingId;
      }

      id = R.id.gif_title;
      GifImageView gifTitle = ViewBindings.findChildViewById(rootView, id);
      if (gifTitle == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.stv_content;
      TextView stvContent = ViewBindings.findChildViewById(rootView, id);
      if (stvContent == null) {
        break missingId;
      }

      id = R.id.stv_content_end;
      TextView stvContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (stvContentEnd == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout. Another root type throws
      // ClassCastException, and only after all eight lookups have succeeded.
      return new CatchedDollAnimaBinding((FrameLayout) rootView, civUser, flContent, gifBg, gifTitle,
          ivUserLevel, llContent, stvContent, stvContentEnd);
    }
    // Turns the numeric ID into its full resource name so the message identifies the view. For
    // example, a missing civ_user gives a name ending in id/civ_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
