/*
 * Wraps the dialog_input_invitation_code layout and exposes its one child, an EditText; both
 * inflate overloads end in bind, which throws if et_invitation_code is absent.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class DialogInputInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child looked up; the root is reached through getRoot.
   */
  @NonNull
  public final EditText etInvitationCode;

  private DialogInputInvitationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInvitationCode) {
    this.rootView = rootView;
    this.etInvitationCode = etInvitationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching happens below, so bind gets the inflated
    // root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputInvitationCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the view that could not be found.
    int id;
    missingId: {
      id = R.id.et_invitation_code;
      EditText etInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (etInvitationCode == null) {
        break missingId;
      }

      // The root is cast only after the lookup here, so a root that is not a ConstraintLayout
      // throws ClassCastException at this line.
      return new DialogInputInvitationCodeBinding((ConstraintLayout) rootView, etInvitationCode);
    }
    // With a single lookup, id can only be R.id.et_invitation_code at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
