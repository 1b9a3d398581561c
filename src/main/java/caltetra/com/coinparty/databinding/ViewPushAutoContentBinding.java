/*
 * Binds the view_push_auto_content tree, a ConstraintLayout root with two MoreLayerTextView
 * controls, two SeekBars and three TextViews, to typed final fields. inflate builds the tree and
 * hands it to bind. bind looks up the seven children in a fixed order and stops at the first
 * absent one, throwing with its resource name. Otherwise it casts the root and constructs the
 * binding. The binding only holds references; listeners, progress values and texts are left to the
 * caller.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class ViewPushAutoContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MoreLayerTextView mtvNeg;

  @NonNull
  public final MoreLayerTextView mtvSure;

  /**
   * The SeekBars are only referenced here. Their range and progress come from the layout or the
   * caller, since nothing in this class reads or sets them.
   */
  @NonNull
  public final SeekBar seekAutoNum;

  @NonNull
  public final SeekBar seekAutoSpeed;

  @NonNull
  public final TextView tvAutoNum;

  @NonNull
  public final TextView tvAutoSpeed;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so a binding exists only after bind has confirmed every view; the references are
   * stored as given.
   */
  private ViewPushAutoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MoreLayerTextView mtvNeg, @NonNull MoreLayerTextView mtvSure,
      @NonNull SeekBar seekAutoNum, @NonNull SeekBar seekAutoSpeed, @NonNull TextView tvAutoNum,
      @NonNull TextView tvAutoSpeed, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.mtvNeg = mtvNeg;
    this.mtvSure = mtvSure;
    this.seekAutoNum = seekAutoNum;
    this.seekAutoSpeed = seekAutoSpeed;
    this.tvAutoNum = tvAutoNum;
    this.tvAutoSpeed = tvAutoSpeed;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushAutoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushAutoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but never attaches. The view returned is
    // therefore always the ConstraintLayout root that bind expects.
    View root = inflater.inflate(R.layout.view_push_auto_content, parent, false);
    // A true attachToParent needs a non-null parent for this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushAutoContentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each null result breaks here with id still naming that lookup. For example, if both seek
    // bars are absent, seek_auto_num is reported because it is searched first.
    missingId: {
      id = R.id.mtv_neg;
      MoreLayerTextView mtvNeg = ViewBindings.findChildViewById(rootView, id);
      if (mtvNeg == null) {
        break missingId;
      }

      id = R.id.mtv_sure;
      MoreLayerTextView mtvSure = ViewBindings.findChildViewById(rootView, id);
      if (mtvSure == null) {
        break missingId;
      }

      id = R.id.seek_auto_num;
      SeekBar seekAutoNum = ViewBindings.findChildViewById(rootView, id);
      if (seekAutoNum == null) {
        break missingId;
      }

      id = R.id.seek_auto_speed;
      SeekBar seekAutoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekAutoSpeed == null) {
        break missingId;
      }

      id = R.id.tv_auto_num;
      TextView tvAutoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoNum == null) {
        break missingId;
      }

      id = R.id.tv_auto_speed;
      TextView tvAutoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSpeed == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast runs after all seven lookups, so a root of another type throws ClassCastException
      // only once every child is found.
      return new ViewPushAutoContentBinding((ConstraintLayout) rootView, mtvNeg, mtvSure,
          seekAutoNum, seekAutoSpeed, tvAutoNum, tvAutoSpeed, tvTip);
    }
    // Converts the numeric id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
