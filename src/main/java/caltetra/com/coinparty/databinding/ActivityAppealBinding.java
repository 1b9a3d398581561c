/*
 * Gives typed access to the activity_appeal layout: sixteen child views of mixed types under a
 * root LinearLayout. They include a CommonAppTitle, an EditText, a RoundImageView, a
 * MoreLayerTextView, frame and linear layouts and several TextViews. Inflation creates the tree
 * and passes its root to bind, which resolves each id in turn and returns a binding only when
 * every one is present. If any lookup returns null, bind stops at that point and throws with that
 * id's resource name, so no binding is ever built with a missing view.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.image.RoundImageView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

public final class ActivityAppealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonAppTitle comTitle;

  @NonNull
  public final EditText edtAppealRemark;

  /**
   * Typed as LinearLayout while fytPushDuration and fytPushReward are FrameLayouts, so each id
   * must point to a view of its declared type or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout fytAppealReason;

  @NonNull
  public final FrameLayout fytPushDuration;

  @NonNull
  public final FrameLayout fytPushReward;

  /**
   * RoundImageView and MoreLayerTextView come from the app's common widget packages; bind only
   * requires that views of those types sit under their ids.
   */
  @NonNull
  public final RoundImageView imgRoom;

  @NonNull
  public final TextView txtAppealReason;

  @NonNull
  public final TextView txtCatchNum;

  @NonNull
  public final TextView txtCatchNumType;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPushDuration;

  @NonNull
  public final TextView txtPushReward;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtTipContent;

  @NonNull
  public final MoreLayerTextView viewCommit;

  /**
   * Private; only bind constructs instances, after all sixteen views have been found.
   */
  private ActivityAppealBinding(@NonNull LinearLayout rootView, @NonNull CommonAppTitle comTitle,
      @NonNull EditText edtAppealRemark, @NonNull LinearLayout fytAppealReason,
      @NonNull FrameLayout fytPushDuration, @NonNull FrameLayout fytPushReward,
      @NonNull RoundImageView imgRoom, @NonNull TextView txtAppealReason,
      @NonNull TextView txtCatchNum, @NonNull TextView txtCatchNumType, @NonNull TextView txtDate,
      @NonNull TextView txtName, @NonNull TextView txtPushDuration,
      @NonNull TextView txtPushReward, @NonNull TextView txtResult, @NonNull TextView txtTipContent,
      @NonNull MoreLayerTextView viewCommit) {
    this.rootView = rootView;
    this.comTitle = comTitle;
    this.edtAppealRemark = edtAppealRemark;
    this.fytAppealReason = fytAppealReason;
    this.fytPushDuration = fytPushDuration;
    this.fytPushReward = fytPushReward;
    this.imgRoom = imgRoom;
    this.txtAppealReason = txtAppealReason;
    this.txtCatchNum = txtCatchNum;
    this.txtCatchNumType = txtCatchNumType;
    this.txtDate = txtDate;
    this.txtName = txtName;
    this.txtPushDuration = txtPushDuration;
    this.txtPushReward = txtPushReward;
    this.txtResult = txtResult;
    this.txtTipContent = txtTipContent;
    this.viewCommit = viewCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, which is the inflated layout root when built
    // through inflate.
    return rootView;
  }

  @NonNull
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach because it would then return parent rather than the layout
    // root; parent is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.activity_appeal, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.com_title;
      // Lookups follow alphabetical order of id names, from com_title to view_commit; the first
      // missing one ends the block.
      CommonAppTitle comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }

      id = R.id.edt_appeal_remark;
      EditText edtAppealRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtAppealRemark == null) {
        break missingId;
      }

      id = R.id.fyt_appeal_reason;
      LinearLayout fytAppealReason = ViewBindings.findChildViewById(rootView, id);
      if (fytAppealReason == null) {
        break missingId;
      }

      id = R.id.fyt_push_duration;
      FrameLayout fytPushDuration = ViewBindings.findChildViewById(rootView, id);
      if (fytPushDuration == null) {
        break missingId;
      }

      id = R.id.fyt_push_reward;
      FrameLayout fytPushReward = ViewBindings.findChildViewById(rootView, id);
      if (fytPushReward == null) {
        break missingId;
      }

      id = R.id.img_room;
      RoundImageView imgRoom = ViewBindings.findChildViewById(rootView, id);
      if (imgRoom == null) {
        break missingId;
      }

      id = R.id.txt_appeal_reason;
      TextView txtAppealReason = ViewBindings.findChildViewById(rootView, id);
      if (txtAppealReason == null) {
        break missingId;
      }

      id = R.id.txt_catch_num;
      TextView txtCatchNum = ViewBindings.findChildViewById(rootView, id);
      if (txtCatchNum == null) {
        break missingId;
      }

      // txt_catch_num is checked before txt_catch_num_type, so if both are missing the error names
      // txt_catch_num.
      id = R.id.txt_catch_num_type;
      TextView txtCatchNumType = ViewBindings.findChildViewById(rootView, id);
      if (txtCatchNumType == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_push_duration;
      TextView txtPushDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtPushDuration == null) {
        break missingId;
      }

      id = R.id.txt_push_reward;
      TextView txtPushReward = ViewBindings.findChildViewById(rootView, id);
      if (txtPushReward == null) {
        break missingId;
      }

      id = R.id.txt_result;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txt_tip_content;
      TextView txtTipContent = ViewBindings.findChildViewById(rootView, id);
      if (txtTipContent == null) {
        break missingId;
      }

      id = R.id.view_commit;
      MoreLayerTextView viewCommit = ViewBindings.findChildViewById(rootView, id);
      if (viewCommit == null) {
        break missingId;
      }

      // Only reached with all sixteen views non-null; the cast requires the root to be a
      // LinearLayout.
      return new ActivityAppealBinding((LinearLayout) rootView, comTitle, edtAppealRemark,
          fytAppealReason, fytPushDuration, fytPushReward, imgRoom, txtAppealReason, txtCatchNum,
          txtCatchNumType, txtDate, txtName, txtPushDuration, txtPushReward, txtResult,
          txtTipContent, viewCommit);
    }
    // For example, if only view_commit is missing, the fifteen earlier lookups pass, id ends as
    // R.id.view_commit, and that resource's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
