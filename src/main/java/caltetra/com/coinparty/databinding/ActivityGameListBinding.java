/*
 * Wraps the activity_game_list layout, whose root is a ConstraintLayout, in a binding with nine
 * public view fields. inflate builds the tree and calls bind, which resolves each child by id and
 * throws on the first one missing. The root also serves as contentView, so that field and getRoot
 * return the same object.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

public final class ActivityGameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonAppTitle commonTitle;

  /**
   * Not looked up by id: bind assigns the root itself here, so any change to contentView affects
   * the whole layout.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final FrameLayout flQuickStart;

  @NonNull
  public final LoadStatusLayout loadStatusLayout;

  @NonNull
  public final NestedScrollView mainContent;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlCatchAnim;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvQuickStartName;

  private ActivityGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonAppTitle commonTitle, @NonNull ConstraintLayout contentView,
      @NonNull FrameLayout flQuickStart, @NonNull LoadStatusLayout loadStatusLayout,
      @NonNull NestedScrollView mainContent, @NonNull RecyclerView rcv,
      @NonNull RelativeLayout rlCatchAnim, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvQuickStartName) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.contentView = contentView;
    this.flQuickStart = flQuickStart;
    this.loadStatusLayout = loadStatusLayout;
    this.mainContent = mainContent;
    this.rcv = rcv;
    this.rlCatchAnim = rlCatchAnim;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvQuickStartName = tvQuickStartName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the result is this layout's ConstraintLayout root.
    // Returning the parent instead would break both casts in bind.
    View root = inflater.inflate(R.layout.activity_game_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow a fixed order, and the first null breaks out with id still set to that
      // lookup; for example, a layout missing both rcv and tv_quick_start_name is reported as
      // missing rcv.
      id = R.id.common_title;
      CommonAppTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      // Unlike the other lookups, the root is cast right after common_title is found. A
      // non-ConstraintLayout root therefore throws ClassCastException here, before the later ids
      // are even checked.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.fl_quick_start;
      FrameLayout flQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (flQuickStart == null) {
        break missingId;
      }

      id = R.id.load_status_layout;
      LoadStatusLayout loadStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadStatusLayout == null) {
        break missingId;
      }

      id = R.id.main_content;
      NestedScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_catch_anim;
      RelativeLayout rlCatchAnim = ViewBindings.findChildViewById(rootView, id);
      if (rlCatchAnim == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_quick_start_name;
      TextView tvQuickStartName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickStartName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentView, so the binding holds
      // two references to one view.
      return new ActivityGameListBinding((ConstraintLayout) rootView, commonTitle, contentView,
          flQuickStart, loadStatusLayout, mainContent, rcv, rlCatchAnim, smartRefreshLayout,
          tvQuickStartName);
    }
    // Only a break from the labeled block reaches this point. getResourceName converts the int id
    // into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
