/*
 * Binds the badge progress layout: a LinearLayout root holding a BadgeProgressBar and a TextView,
 * both found by id. The inflate overloads inflate the layout and then call bind. bind returns a
 * binding only when both views exist; otherwise it throws NullPointerException naming the missing
 * id.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.BadgeProgressBar;

public final class WeightBadgeProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BadgeProgressBar progress;

  @NonNull
  public final TextView txt;

  private WeightBadgeProgressBinding(@NonNull LinearLayout rootView,
      @NonNull BadgeProgressBar progress, @NonNull TextView txt) {
    this.rootView = rootView;
    this.progress = progress;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightBadgeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightBadgeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params come from parent while the explicit addView
    // below does the attaching. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.weight_badge_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightBadgeProgressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // progress is checked before txt, so if both views are missing the message names progress.
    missingId: {
      id = R.id.progress;
      BadgeProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after both lookups
      // succeed.
      return new WeightBadgeProgressBinding((LinearLayout) rootView, progress, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
