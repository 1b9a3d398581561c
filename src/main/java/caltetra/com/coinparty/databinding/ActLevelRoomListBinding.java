/*
 * Binds the act_level_room_list layout, whose root is a ConstraintLayout, to typed fields for its
 * title bar, quick-start frame and label, list, refresh layout, catch-animation container and
 * state view. inflate creates the tree and passes it to bind. bind builds the binding only when
 * all seven views are found below the root, and otherwise throws naming the first missing one.
 * getRoot returns the root that was bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.base.BaseLoadingRefreshLayout;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

public final class ActLevelRoomListBinding implements ViewBinding {
  /**
   * Unlike the other screen bindings, this root is a ConstraintLayout; bind casts to that type, so
   * a different root throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonAppTitle commonTitle;

  @NonNull
  public final FrameLayout flQuickStart;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCatchAnim;

  @NonNull
  public final BaseLoadingRefreshLayout stateView;

  @NonNull
  public final TextView tvQuickStartName;

  private ActLevelRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonAppTitle commonTitle, @NonNull FrameLayout flQuickStart,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlCatchAnim, @NonNull BaseLoadingRefreshLayout stateView,
      @NonNull TextView tvQuickStartName) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.flQuickStart = flQuickStart;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rlCatchAnim = rlCatchAnim;
    this.stateView = stateView;
    this.tvQuickStartName = tvQuickStartName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLevelRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLevelRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent produce layout params; the view is
    // added only when attachToParent is true, and that case needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.act_level_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLevelRoomListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The seven lookups run in order, each writing its ID to id first and breaking at the first
    // miss. Example: if the first six are found but tv_quick_start_name is absent, all six earlier
    // results are discarded and the exception names tv_quick_start_name.
    missingId: {
      id = R.id.common_title;
      CommonAppTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.fl_quick_start;
      FrameLayout flQuickStart = ViewBindings.findChildViewById(rootView, id);
      if (flQuickStart == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_catch_anim;
      RelativeLayout rlCatchAnim = ViewBindings.findChildViewById(rootView, id);
      if (rlCatchAnim == null) {
        break missingId;
      }

      id = R.id.stateView;
      BaseLoadingRefreshLayout stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tv_quick_start_name;
      TextView tvQuickStartName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickStartName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all the fields are non-null.
      return new ActLevelRoomListBinding((ConstraintLayout) rootView, commonTitle, flQuickStart,
          recyclerview, refreshLayout, rlCatchAnim, stateView, tvQuickStartName);
    }
    // getResourceName gives the full name of the missing ID for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
