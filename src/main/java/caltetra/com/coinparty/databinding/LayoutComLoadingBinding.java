/*
 * Binds the layout_com_loading layout, a ConstraintLayout holding a GifImageView from the
 * pl.droidsonroids.gif library and a TextView. Inflation passes the root to bind, which resolves
 * both children by ID and constructs the binding. If a child is not found, bind throws
 * NullPointerException naming the first missing ID.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutComLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final TextView tvRoomTip;

  private LayoutComLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView gifLoading, @NonNull TextView tvRoomTip) {
    this.rootView = rootView;
    this.gifLoading = gifLoading;
    this.tvRoomTip = tvRoomTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_com_loading, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one not found is reported.
    int id;
    missingId: {
      id = R.id.gif_loading;
      GifImageView gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.tv_room_tip;
      TextView tvRoomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutComLoadingBinding((ConstraintLayout) rootView, gifLoading, tvRoomTip);
    }
    // If gif_loading is absent, id stays R.id.gif_loading and tv_room_tip is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
