/*
 * Gives typed access to the fourteen child views of the item_task_center layout, rooted in a
 * ConstraintLayout. inflate builds the layout, adds it to parent only when asked, and passes the
 * root to bind. bind looks up every child by id in a fixed order and stops at the first one
 * missing; otherwise it passes all of them to the private constructor. The instance keeps only
 * these final references, so callers share the same view objects through its public fields and
 * getRoot.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.task.TaskProgressView;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class ItemTaskCenterBinding implements ViewBinding {
  /**
   * Root of the layout. getRoot returns it typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cytContent;

  @NonNull
  public final ConstraintLayout cytRcv;

  /**
   * Typed as a plain View, so any view with the guide_indicator id satisfies the lookup whatever
   * its class.
   */
  @NonNull
  public final View guideIndicator;

  @NonNull
  public final HorizontalScrollView hslRcv;

  @NonNull
  public final ImageView imgTaskRewardType;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final CommonShapeTextView moreLayerBg;

  @NonNull
  public final MoreLayerTextView moreLayerOption;

  @NonNull
  public final RecyclerView rcvLevelProgress;

  @NonNull
  public final TaskProgressView taskProgressView;

  @NonNull
  public final TextView txtNoComplete;

  @NonNull
  public final TextView txtTaskName;

  @NonNull
  public final TextView txtTaskProgress;

  @NonNull
  public final TextView txtTaskReward;

  /**
   * Private, so bind is the only way to get an instance. Every argument has already been checked
   * for null there.
   */
  private ItemTaskCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cytContent, @NonNull ConstraintLayout cytRcv,
      @NonNull View guideIndicator, @NonNull HorizontalScrollView hslRcv,
      @NonNull ImageView imgTaskRewardType, @NonNull ImageView imgTip,
      @NonNull CommonShapeTextView moreLayerBg, @NonNull MoreLayerTextView moreLayerOption,
      @NonNull RecyclerView rcvLevelProgress, @NonNull TaskProgressView taskProgressView,
      @NonNull TextView txtNoComplete, @NonNull TextView txtTaskName,
      @NonNull TextView txtTaskProgress, @NonNull TextView txtTaskReward) {
    this.rootView = rootView;
    this.cytContent = cytContent;
    this.cytRcv = cytRcv;
    this.guideIndicator = guideIndicator;
    this.hslRcv = hslRcv;
    this.imgTaskRewardType = imgTaskRewardType;
    this.imgTip = imgTip;
    this.moreLayerBg = moreLayerBg;
    this.moreLayerOption = moreLayerOption;
    this.rcvLevelProgress = rcvLevelProgress;
    this.taskProgressView = taskProgressView;
    this.txtNoComplete = txtNoComplete;
    this.txtTaskName = txtTaskName;
    this.txtTaskProgress = txtTaskProgress;
    this.txtTaskReward = txtTaskReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. If attachToParent is true, parent must
    // be non-null, since the root is then added with addView.
    View root = inflater.inflate(R.layout.item_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A missing child therefore throws while the root is already a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static ItemTaskCenterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The fourteen lookups run in field order. The first one missing ends the block, so a layout
      // lacking both hsl_rcv and txt_task_reward reports hsl_rcv.
      id = R.id.cyt_content;
      ConstraintLayout cytContent = ViewBindings.findChildViewById(rootView, id);
      if (cytContent == null) {
        break missingId;
      }

      id = R.id.cyt_rcv;
      ConstraintLayout cytRcv = ViewBindings.findChildViewById(rootView, id);
      if (cytRcv == null) {
        break missingId;
      }

      id = R.id.guide_indicator;
      View guideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guideIndicator == null) {
        break missingId;
      }

      id = R.id.hsl_rcv;
      HorizontalScrollView hslRcv = ViewBindings.findChildViewById(rootView, id);
      if (hslRcv == null) {
        break missingId;
      }

      id = R.id.img_task_reward_type;
      ImageView imgTaskRewardType = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskRewardType == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.more_layer_bg;
      CommonShapeTextView moreLayerBg = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerBg == null) {
        break missingId;
      }

      id = R.id.more_layer_option;
      MoreLayerTextView moreLayerOption = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerOption == null) {
        break missingId;
      }

      id = R.id.rcv_level_progress;
      // The view stored under rcv_level_progress must be a RecyclerView. A view of another class
      // under that id fails at this assignment with ClassCastException rather than being reported
      // as missing.
      RecyclerView rcvLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (rcvLevelProgress == null) {
        break missingId;
      }

      id = R.id.task_progress_view;
      TaskProgressView taskProgressView = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressView == null) {
        break missingId;
      }

      id = R.id.txt_no_complete;
      TextView txtNoComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtNoComplete == null) {
        break missingId;
      }

      id = R.id.txt_task_name;
      TextView txtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskName == null) {
        break missingId;
      }

      id = R.id.txt_task_progress;
      TextView txtTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskProgress == null) {
        break missingId;
      }

      id = R.id.txt_task_reward;
      TextView txtTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskReward == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout, even when all fourteen
      // children are found.
      return new ItemTaskCenterBinding((ConstraintLayout) rootView, cytContent, cytRcv,
          guideIndicator, hslRcv, imgTaskRewardType, imgTip, moreLayerBg, moreLayerOption,
          rcvLevelProgress, taskProgressView, txtNoComplete, txtTaskName, txtTaskProgress,
          txtTaskReward);
    }
    // id holds the failed lookup, and getResourceName gives its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
