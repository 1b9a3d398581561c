/*
 * Binds the dialog_grab_task_reward layout, whose root is a LinearLayout, to three images and one
 * text view. inflate creates the tree and hands it to bind, which fetches each child by id in a
 * fixed order. It builds the binding only if all four views are present and otherwise throws with
 * the name of the first missing one.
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

/**
 * A view binding for the layout file <code>dialog_grab_task_reward.xml</code>.
 */
public final class DialogGrabTaskRewardBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgIntegral;

  @NonNull
  public final ImageView imgPlus;

  /**
   * Looked up by R.id.txt, the only text view in this binding.
   */
  @NonNull
  public final TextView txt;

  private DialogGrabTaskRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCoin,
      @NonNull ImageView imgIntegral, @NonNull ImageView imgPlus, @NonNull TextView txt) {
    this.rootView = rootView;
    this.imgCoin = imgCoin;
    this.imgIntegral = imgIntegral;
    this.imgPlus = imgPlus;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrabTaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrabTaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the new root without taking it as a child; when attachToParent
    // is true, addView attaches it, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_grab_task_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrabTaskRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Checks go img_coin, img_integral, img_plus, txt; with img_plus and txt both absent, id ends
    // on img_plus and that is the view reported.
    missingId: {
      id = R.id.img_coin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.img_integral;
      ImageView imgIntegral = ViewBindings.findChildViewById(rootView, id);
      if (imgIntegral == null) {
        break missingId;
      }

      id = R.id.img_plus;
      ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's root class
      // differs.
      return new DialogGrabTaskRewardBinding((LinearLayout) rootView, imgCoin, imgIntegral,
          imgPlus, txt);
    }
    // The id still set from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
