/*
 * Binds the system message dialog layout: a LinearLayout root with a FrameLayout, a
 * LoadStatusLayout, a RecyclerView, a SmartRefreshLayout and a TextView, each found by id below
 * the root. The inflate overloads inflate the layout and call bind. bind checks the five ids in a
 * fixed order and returns a binding only when all resolve. The first missing id ends the lookups
 * and becomes the exception message.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;

public final class WeightDialogSystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fytNotice;

  @NonNull
  public final LoadStatusLayout loadStatusLayout;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView txtNoticeReward;

  private WeightDialogSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fytNotice, @NonNull LoadStatusLayout loadStatusLayout,
      @NonNull RecyclerView rcv, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView txtNoticeReward) {
    this.rootView = rootView;
    this.fytNotice = fytNotice;
    this.loadStatusLayout = loadStatusLayout;
    this.rcv = rcv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.txtNoticeReward = txtNoticeReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightDialogSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightDialogSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the inflater does not attach. The addView below attaches
    // the view when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.weight_dialog_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightDialogSystemMessageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each lookup writes id first, so a break carries the id of the view that failed. For example,
    // a layout lacking rcv breaks on the third lookup with id set to R.id.rcv, and
    // smart_refresh_layout and txt_notice_reward are never checked.
    missingId: {
      id = R.id.fyt_notice;
      FrameLayout fytNotice = ViewBindings.findChildViewById(rootView, id);
      if (fytNotice == null) {
        break missingId;
      }

      id = R.id.load_status_layout;
      LoadStatusLayout loadStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadStatusLayout == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_notice_reward;
      TextView txtNoticeReward = ViewBindings.findChildViewById(rootView, id);
      if (txtNoticeReward == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all five children have
      // been found.
      return new WeightDialogSystemMessageBinding((LinearLayout) rootView, fytNotice,
          loadStatusLayout, rcv, smartRefreshLayout, txtNoticeReward);
    }
    // getResourceName yields the package-qualified name of the id left over from the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
