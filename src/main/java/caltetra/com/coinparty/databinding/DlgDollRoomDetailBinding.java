/*
 * Holds typed references to the three children of a dialog layout whose root is a
 * ConstraintLayout: an image, a shaped text view and a title text. An instance comes either from
 * inflate, which builds the view tree and passes it to bind, or from bind on a tree that already
 * exists. bind finds each child once, so callers read the public fields with no further lookups.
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
import caltetra.com.coinparty.common.widget.image.RoundImageView;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class DlgDollRoomDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView rivPic;

  @NonNull
  public final CommonShapeTextView stvIntegralReward;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind, which has already checked that every reference is
   * non-null.
   */
  private DlgDollRoomDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView rivPic, @NonNull CommonShapeTextView stvIntegralReward,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rivPic = rivPic;
    this.stvIntegralReward = stvIntegralReward;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDollRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDollRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params here; the addView below does the
    // attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_doll_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDollRoomDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.riv_pic;
      RoundImageView rivPic = ViewBindings.findChildViewById(rootView, id);
      if (rivPic == null) {
        break missingId;
      }

      id = R.id.stv_integral_reward;
      CommonShapeTextView stvIntegralReward = ViewBindings.findChildViewById(rootView, id);
      if (stvIntegralReward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new DlgDollRoomDetailBinding((ConstraintLayout) rootView, rivPic, stvIntegralReward,
          tvTitle);
    }
    // id still holds the ID of the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
