/*
 * Wraps the item_auto_fire layout, whose root is a FrameLayout, and keeps final references to its
 * three required text views. The inflate overloads build the tree and pass its root to bind. bind
 * looks up each child in order and throws a NullPointerException that names the first id it cannot
 * find.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class ItemAutoFireBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonShapeTextView tvCoinCount;

  @NonNull
  public final TextView tvFireCount;

  @NonNull
  public final TextView tvTime;

  private ItemAutoFireBinding(@NonNull FrameLayout rootView,
      @NonNull CommonShapeTextView tvCoinCount, @NonNull TextView tvFireCount,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvCoinCount = tvCoinCount;
    this.tvFireCount = tvFireCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoFireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the item root for bind; attaching, if
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_auto_fire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoFireBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvCoinCount is looked up as CommonShapeTextView, so a plain TextView with this id would
      // fail the cast rather than return null.
      id = R.id.tv_coin_count;
      CommonShapeTextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.tv_fire_count;
      TextView tvFireCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFireCount == null) {
        break missingId;
      }

      // Example: if tv_coin_count and tv_fire_count are found but tv_time is not, id is
      // R.id.tv_time when the break happens, and the message names tv_time.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemAutoFireBinding((FrameLayout) rootView, tvCoinCount, tvFireCount, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
