/*
 * Holds typed references to four required children of the dialog_weight_new_user_reward layout,
 * whose root is a LinearLayout. The single-argument inflate delegates to the three-argument one,
 * which always ends in bind. bind checks lyt_contract, txt_accept, txt_contract and view_contract
 * in that order and stops at the first absent id with a NullPointerException carrying its resource
 * name. The root is reachable only through getRoot; lytContract is a separate child found by id.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class DialogWeightNewUserRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytContract;

  @NonNull
  public final MoreLayerTextView txtAccept;

  @NonNull
  public final TextView txtContract;

  @NonNull
  public final ImageView viewContract;

  private DialogWeightNewUserRewardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytContract, @NonNull MoreLayerTextView txtAccept,
      @NonNull TextView txtContract, @NonNull ImageView viewContract) {
    this.rootView = rootView;
    this.lytContract = lytContract;
    this.txtAccept = txtAccept;
    this.txtContract = txtContract;
    this.viewContract = viewContract;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeightNewUserRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes take effect only once the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeightNewUserRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; attaching to
    // parent, when asked, happens afterwards.
    View root = inflater.inflate(R.layout.dialog_weight_new_user_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightNewUserRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves the failing id for the message at the
      // end.
      id = R.id.lyt_contract;
      LinearLayout lytContract = ViewBindings.findChildViewById(rootView, id);
      if (lytContract == null) {
        break missingId;
      }

      id = R.id.txt_accept;
      // The generic return of findChildViewById is cast on assignment, so the view carrying
      // txt_accept must be a MoreLayerTextView or a ClassCastException is thrown.
      MoreLayerTextView txtAccept = ViewBindings.findChildViewById(rootView, id);
      if (txtAccept == null) {
        break missingId;
      }

      id = R.id.txt_contract;
      TextView txtContract = ViewBindings.findChildViewById(rootView, id);
      if (txtContract == null) {
        break missingId;
      }

      id = R.id.view_contract;
      ImageView viewContract = ViewBindings.findChildViewById(rootView, id);
      if (viewContract == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed; a root of any other type
      // throws ClassCastException rather than the NullPointerException used for absent views.
      return new DialogWeightNewUserRewardBinding((LinearLayout) rootView, lytContract, txtAccept,
          txtContract, viewContract);
    }
    // Reached only through a break, and id has been assigned before every break, so the name
    // always belongs to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
