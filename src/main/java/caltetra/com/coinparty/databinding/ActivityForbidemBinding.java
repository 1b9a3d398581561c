/*
 * Binds the activity_forbidem layout, a LinearLayout root holding thirteen required views, into
 * one object with a public final field per view. inflate creates the view tree and delegates to
 * bind. bind resolves each id in a fixed order and either returns a fully populated binding or
 * throws NullPointerException naming the first id it could not find. All fields are set once in
 * the private constructor and never change, so callers can read them without null checks.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

public final class ActivityForbidemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editRemark;

  @NonNull
  public final CircleImageView ivUserIcon;

  @NonNull
  public final LinearLayout rlUser;

  @NonNull
  public final CommonAppTitle title;

  @NonNull
  public final TextView tvForbidemGame;

  @NonNull
  public final TextView tvForbidemSpeak;

  @NonNull
  public final TextView tvRegistTime;

  @NonNull
  public final TextView tvSealed;

  @NonNull
  public final TextView tvTotalRecharge;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserUid;

  @NonNull
  public final TextView tvValidAmount;

  @NonNull
  public final TextView tvValidIntegral;

  private ActivityForbidemBinding(@NonNull LinearLayout rootView, @NonNull EditText editRemark,
      @NonNull CircleImageView ivUserIcon, @NonNull LinearLayout rlUser,
      @NonNull CommonAppTitle title, @NonNull TextView tvForbidemGame,
      @NonNull TextView tvForbidemSpeak, @NonNull TextView tvRegistTime,
      @NonNull TextView tvSealed, @NonNull TextView tvTotalRecharge, @NonNull TextView tvUserName,
      @NonNull TextView tvUserUid, @NonNull TextView tvValidAmount,
      @NonNull TextView tvValidIntegral) {
    this.rootView = rootView;
    this.editRemark = editRemark;
    this.ivUserIcon = ivUserIcon;
    this.rlUser = rlUser;
    this.title = title;
    this.tvForbidemGame = tvForbidemGame;
    this.tvForbidemSpeak = tvForbidemSpeak;
    this.tvRegistTime = tvRegistTime;
    this.tvSealed = tvSealed;
    this.tvTotalRecharge = tvTotalRecharge;
    this.tvUserName = tvUserName;
    this.tvUserUid = tvUserUid;
    this.tvValidAmount = tvValidAmount;
    this.tvValidIntegral = tvValidIntegral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForbidemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForbidemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. That matters
    // because bind below casts it to LinearLayout, and a returned parent would not match.
    View root = inflater.inflate(R.layout.activity_forbidem, parent, false);
    // parent may be null only when this flag is false; otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForbidemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before the lookup, so whichever check breaks out leaves id pointing at
      // the view that was not found. The order of these blocks decides which id is reported when
      // several are missing.
      id = R.id.edit_remark;
      EditText editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      CircleImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.rl_user;
      LinearLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.title;
      CommonAppTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_forbidem_game;
      TextView tvForbidemGame = ViewBindings.findChildViewById(rootView, id);
      if (tvForbidemGame == null) {
        break missingId;
      }

      id = R.id.tv_forbidem_speak;
      TextView tvForbidemSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvForbidemSpeak == null) {
        break missingId;
      }

      id = R.id.tv_regist_time;
      TextView tvRegistTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistTime == null) {
        break missingId;
      }

      id = R.id.tv_sealed;
      TextView tvSealed = ViewBindings.findChildViewById(rootView, id);
      if (tvSealed == null) {
        break missingId;
      }

      id = R.id.tv_total_recharge;
      TextView tvTotalRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRecharge == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_uid;
      TextView tvUserUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserUid == null) {
        break missingId;
      }

      id = R.id.tv_valid_amount;
      TextView tvValidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvValidAmount == null) {
        break missingId;
      }

      id = R.id.tv_valid_integral;
      TextView tvValidIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvValidIntegral == null) {
        break missingId;
      }

      // The (LinearLayout) cast is the last check. A layout whose root is another type passes
      // every lookup and then throws ClassCastException here.
      return new ActivityForbidemBinding((LinearLayout) rootView, editRemark, ivUserIcon, rlUser,
          title, tvForbidemGame, tvForbidemSpeak, tvRegistTime, tvSealed, tvTotalRecharge,
          tvUserName, tvUserUid, tvValidAmount, tvValidIntegral);
    }
    // Java keeps labels and local variables in separate namespaces, so this String can share the
    // block label's name. getResourceName expands the int id into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
