/*
 * Binds the weight_integral layout, a ConstraintLayout root holding an icon, a background image
 * and a RollingTextView that shows text. The inflate overloads inflate the layout and hand it to
 * bind, and bind can also be used on a view inflated elsewhere. bind resolves all three child
 * views in order and throws a NullPointerException naming the first missing ID, so a binding it
 * returns holds no null views.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.mobile.rollingtextview.RollingTextView;

import caltetra.com.coinparty.R;

public final class WeightIntegralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIntegral;

  @NonNull
  public final ImageView imgIntegralBg;

  /**
   * A RollingTextView from the com.yy.mobile.rollingtextview library rather than a plain TextView;
   * bind's generic lookup throws ClassCastException if the layout puts another class under this
   * ID.
   */
  @NonNull
  public final RollingTextView txt;

  /**
   * Private; bind calls it only after all three lookups have found their views.
   */
  private WeightIntegralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIntegral, @NonNull ImageView imgIntegralBg,
      @NonNull RollingTextView txt) {
    this.rootView = rootView;
    this.imgIntegral = imgIntegral;
    this.imgIntegralBg = imgIntegralBg;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added to parent afterwards only when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.weight_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightIntegralBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The order of the lookups decides which ID is reported when several are missing, because id
    // holds the one that failed first.
    missingId: {
      id = R.id.img_integral;
      ImageView imgIntegral = ViewBindings.findChildViewById(rootView, id);
      if (imgIntegral == null) {
        break missingId;
      }

      id = R.id.img_integral_bg;
      ImageView imgIntegralBg = ViewBindings.findChildViewById(rootView, id);
      if (imgIntegralBg == null) {
        break missingId;
      }

      id = R.id.txt;
      RollingTextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new WeightIntegralBinding((ConstraintLayout) rootView, imgIntegral, imgIntegralBg,
          txt);
    }
    // Only a break reaches here; the stored id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
