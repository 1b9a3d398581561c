/*
 * Binds the weight_more_layer_text layout, a FrameLayout root holding a MoreLayerBGView from the
 * app's textview widgets and a TextView. The inflate overloads inflate the layout and pass it to
 * bind, which looks up both children in order. A missing child makes bind throw a
 * NullPointerException that names its ID, so a returned binding has both fields set.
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
import caltetra.com.coinparty.common.widget.textview.MoreLayerBGView;

public final class WeightMoreLayerTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MoreLayerBGView moreLayerBgView;

  @NonNull
  public final TextView txt;

  /**
   * Private; instances come only from bind, after both views have been found.
   */
  private WeightMoreLayerTextBinding(@NonNull FrameLayout rootView,
      @NonNull MoreLayerBGView moreLayerBgView, @NonNull TextView txt) {
    this.rootView = rootView;
    this.moreLayerBgView = moreLayerBgView;
    this.txt = txt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightMoreLayerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightMoreLayerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand only when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.weight_more_layer_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightMoreLayerTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found,
    // the background view being checked first.
    missingId: {
      id = R.id.more_layer_bg_view;
      MoreLayerBGView moreLayerBgView = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerBgView == null) {
        break missingId;
      }

      // R.id.txt also names a view in other layouts; the lookup only searches under this root, so
      // it binds this layout's own view.
      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new WeightMoreLayerTextBinding((FrameLayout) rootView, moreLayerBgView, txt);
    }
    // Resolves the failed ID to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
