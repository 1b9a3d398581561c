/*
 * Binds the view_header_push_online_layout tree. inflate builds the tree and passes its root to
 * bind, which finds one GifImageView and three CircleImageView children by id and stores them
 * along with the root. The root LinearLayout is held twice: as the private rootView returned by
 * getRoot, and as the public llPushOnlineHeader field. Both refer to the same object.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;

import pl.droidsonroids.gif.GifImageView;

public final class ViewHeaderPushOnlineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView ivPlayIc;

  @NonNull
  public final CircleImageView ivUser1;

  @NonNull
  public final CircleImageView ivUser3;

  @NonNull
  public final CircleImageView ivUser4;

  @NonNull
  public final LinearLayout llPushOnlineHeader;

  private ViewHeaderPushOnlineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView ivPlayIc, @NonNull CircleImageView ivUser1,
      @NonNull CircleImageView ivUser3, @NonNull CircleImageView ivUser4,
      @NonNull LinearLayout llPushOnlineHeader) {
    this.rootView = rootView;
    this.ivPlayIc = ivPlayIc;
    this.ivUser1 = ivUser1;
    this.ivUser3 = ivUser3;
    this.ivUser4 = ivUser4;
    this.llPushOnlineHeader = llPushOnlineHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderPushOnlineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderPushOnlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done below, so the inflated
    // root is what gets bound.
    View root = inflater.inflate(R.layout.view_header_push_online_layout, parent, false);
    // A true attachToParent needs a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderPushOnlineLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block with id naming that lookup, so the first absent view
    // in the order below is the one reported.
    missingId: {
      id = R.id.iv_play_ic;
      GifImageView ivPlayIc = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIc == null) {
        break missingId;
      }

      id = R.id.iv_user1;
      CircleImageView ivUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser1 == null) {
        break missingId;
      }

      id = R.id.iv_user3;
      CircleImageView ivUser3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser3 == null) {
        break missingId;
      }

      id = R.id.iv_user4;
      CircleImageView ivUser4 = ViewBindings.findChildViewById(rootView, id);
      if (ivUser4 == null) {
        break missingId;
      }

      // No lookup is done for this field: the root itself is used. No missing-view check applies
      // to it, and a root that is not a LinearLayout fails on the cast instead.
      LinearLayout llPushOnlineHeader = (LinearLayout) rootView;

      return new ViewHeaderPushOnlineLayoutBinding((LinearLayout) rootView, ivPlayIc, ivUser1,
          ivUser3, ivUser4, llPushOnlineHeader);
    }
    // Only reached from a break; the message names the resource whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
