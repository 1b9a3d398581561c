/*
 * Gives typed access to the views of the activity_about_us layout: a root LinearLayout and four
 * UserCenterCommonLayout children. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up the four children by id and returns a binding only if every one is found;
 * otherwise it throws, naming the first id that was missing. Instances hold only final view
 * references fixed at construction.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.UserCenterCommonLayout;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserCenterCommonLayout commonContract;

  @NonNull
  public final UserCenterCommonLayout commonContractMinor;

  @NonNull
  public final UserCenterCommonLayout commonQuestion;

  @NonNull
  public final UserCenterCommonLayout commonVersion;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull UserCenterCommonLayout commonContract,
      @NonNull UserCenterCommonLayout commonContractMinor,
      @NonNull UserCenterCommonLayout commonQuestion,
      @NonNull UserCenterCommonLayout commonVersion) {
    this.rootView = rootView;
    this.commonContract = commonContract;
    this.commonContractMinor = commonContractMinor;
    this.commonQuestion = commonQuestion;
    this.commonVersion = commonVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false because LayoutInflater.inflate returns the parent rather than
    // the layout root when it attaches; parent is still passed so layout params can be taken from
    // it.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.common_contract;
      UserCenterCommonLayout commonContract = ViewBindings.findChildViewById(rootView, id);
      if (commonContract == null) {
        break missingId;
      }

      id = R.id.common_contract_minor;
      UserCenterCommonLayout commonContractMinor = ViewBindings.findChildViewById(rootView, id);
      if (commonContractMinor == null) {
        break missingId;
      }

      id = R.id.common_question;
      UserCenterCommonLayout commonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (commonQuestion == null) {
        break missingId;
      }

      id = R.id.common_version;
      UserCenterCommonLayout commonVersion = ViewBindings.findChildViewById(rootView, id);
      if (commonVersion == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAboutUsBinding((LinearLayout) rootView, commonContract,
          commonContractMinor, commonQuestion, commonVersion);
    }
    // For example, if common_question is absent, id still holds R.id.common_question, and the
    // message ends with its full resource name in package:id/common_question form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
