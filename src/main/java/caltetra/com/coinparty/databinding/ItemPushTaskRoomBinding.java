/*
 * Binds the item_push_task_room layout, rooted at a FrameLayout, to six typed children: two
 * images, a PushRoomTaskProgressView and three text views. inflate creates the tree and passes it
 * to bind, which looks up each child id in a fixed order and constructs the binding only when all
 * are present; otherwise it throws naming the first missing id.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.progress.PushRoomTaskProgressView;

public final class ItemPushTaskRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCoinIntegral;

  @NonNull
  public final ImageView imgCompleteStatus;

  /**
   * Typed as the app's PushRoomTaskProgressView, so the view with this id in the layout must be
   * that class or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final PushRoomTaskProgressView pushTaskProgress;

  @NonNull
  public final TextView txtRewardTip;

  @NonNull
  public final TextView txtTaskName;

  @NonNull
  public final TextView txtTaskReward;

  private ItemPushTaskRoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCoinIntegral,
      @NonNull ImageView imgCompleteStatus, @NonNull PushRoomTaskProgressView pushTaskProgress,
      @NonNull TextView txtRewardTip, @NonNull TextView txtTaskName,
      @NonNull TextView txtTaskReward) {
    this.rootView = rootView;
    this.imgCoinIntegral = imgCoinIntegral;
    this.imgCompleteStatus = imgCompleteStatus;
    this.pushTaskProgress = pushTaskProgress;
    this.txtRewardTip = txtRewardTip;
    this.txtTaskName = txtTaskName;
    this.txtTaskReward = txtTaskReward;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushTaskRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushTaskRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the step below, which adds root to parent only when asked
    // and throws if parent is null.
    View root = inflater.inflate(R.layout.item_push_task_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushTaskRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a null breaks out it still holds the id that
    // failed.
    missingId: {
      id = R.id.img_coin_integral;
      ImageView imgCoinIntegral = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinIntegral == null) {
        break missingId;
      }

      id = R.id.img_complete_status;
      ImageView imgCompleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgCompleteStatus == null) {
        break missingId;
      }

      id = R.id.push_task_progress;
      PushRoomTaskProgressView pushTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (pushTaskProgress == null) {
        break missingId;
      }

      id = R.id.txt_reward_tip;
      TextView txtRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardTip == null) {
        break missingId;
      }

      id = R.id.txt_task_name;
      TextView txtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskName == null) {
        break missingId;
      }

      id = R.id.txt_task_reward;
      TextView txtTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskReward == null) {
        break missingId;
      }

      // The FrameLayout cast requires the view given to bind to be the layout's root type, not
      // just any ancestor of these ids.
      return new ItemPushTaskRoomBinding((FrameLayout) rootView, imgCoinIntegral, imgCompleteStatus,
          pushTaskProgress, txtRewardTip, txtTaskName, txtTaskReward);
    }
    // Resolves the int id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
