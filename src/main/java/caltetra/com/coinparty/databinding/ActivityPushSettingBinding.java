/*
 * Binds R.layout.activity_push_setting, whose root is a LinearLayout, to typed fields for the
 * push-enable info row, two switch buttons with their ConstraintLayout rows, and a tip text.
 * inflate creates the tree and calls bind. bind resolves the six child IDs in order and builds the
 * object only when all are present; otherwise it throws, naming the first missing ID.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.UserCenterCommonLayout;
import caltetra.com.coinparty.common.widget.switch_btn.SwitchButton;

public final class ActivityPushSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts rootView to LinearLayout only after all six lookups succeed,
   * so a root of another type fails at that final cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserCenterCommonLayout infoUserPushEnable;

  @NonNull
  public final SwitchButton sbActionPushActivity;

  @NonNull
  public final SwitchButton sbActionPushNotice;

  @NonNull
  public final TextView tvPushTip;

  @NonNull
  public final ConstraintLayout viewPushActivity;

  @NonNull
  public final ConstraintLayout viewPushNotice;

  private ActivityPushSettingBinding(@NonNull LinearLayout rootView,
      @NonNull UserCenterCommonLayout infoUserPushEnable,
      @NonNull SwitchButton sbActionPushActivity, @NonNull SwitchButton sbActionPushNotice,
      @NonNull TextView tvPushTip, @NonNull ConstraintLayout viewPushActivity,
      @NonNull ConstraintLayout viewPushNotice) {
    this.rootView = rootView;
    this.infoUserPushEnable = infoUserPushEnable;
    this.sbActionPushActivity = sbActionPushActivity;
    this.sbActionPushNotice = sbActionPushNotice;
    this.tvPushTip = tvPushTip;
    this.viewPushActivity = viewPushActivity;
    this.viewPushNotice = viewPushNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes layout parameters; addView below runs only
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code with id still
    // holding the ID just searched; a missing sb_action_push_notice, for example, leaves id equal
    // to R.id.sb_action_push_notice.
    missingId: {
      id = R.id.info_user_push_enable;
      UserCenterCommonLayout infoUserPushEnable = ViewBindings.findChildViewById(rootView, id);
      if (infoUserPushEnable == null) {
        break missingId;
      }

      id = R.id.sb_action_push_activity;
      SwitchButton sbActionPushActivity = ViewBindings.findChildViewById(rootView, id);
      if (sbActionPushActivity == null) {
        break missingId;
      }

      id = R.id.sb_action_push_notice;
      SwitchButton sbActionPushNotice = ViewBindings.findChildViewById(rootView, id);
      if (sbActionPushNotice == null) {
        break missingId;
      }

      id = R.id.tv_push_tip;
      TextView tvPushTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTip == null) {
        break missingId;
      }

      id = R.id.view_push_activity;
      ConstraintLayout viewPushActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewPushActivity == null) {
        break missingId;
      }

      id = R.id.view_push_notice;
      ConstraintLayout viewPushNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewPushNotice == null) {
        break missingId;
      }

      // All six children are non-null here, which is what the @NonNull fields promise to callers.
      return new ActivityPushSettingBinding((LinearLayout) rootView, infoUserPushEnable,
          sbActionPushActivity, sbActionPushNotice, tvPushTip, viewPushActivity, viewPushNotice);
    }
    // Builds the message from the resource name of the ID rather than its number, so the failing
    // view is readable in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
