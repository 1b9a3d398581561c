/*
 * Binds the coin amount wrap layout, a ConstraintLayout root with three ImageViews, a Space and a
 * TextView, each required and found by id. Both inflate overloads inflate the layout and pass the
 * root to bind. bind checks the five ids in field order and builds the binding only if all are
 * present; otherwise it throws with the name of the first one missing.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class WeightCoinAmountWrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinAmountAdd;

  /**
   * A Space draws nothing, but bind still treats it as required, like the other children.
   */
  @NonNull
  public final Space guideBg;

  @NonNull
  public final ImageView imgCoinAmount;

  @NonNull
  public final ImageView imgIntegralBg;

  @NonNull
  public final TextView txt;

  private WeightCoinAmountWrapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinAmountAdd, @NonNull Space guideBg, @NonNull ImageView imgCoinAmount,
      @NonNull ImageView imgIntegralBg, @NonNull TextView txt) {
    this.rootView = rootView;
    this.coinAmountAdd = coinAmountAdd;
    this.guideBg = guideBg;
    this.imgCoinAmount = imgCoinAmount;
    this.imgIntegralBg = imgIntegralBg;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightCoinAmountWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightCoinAmountWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches the view. attachToParent
    // true with a null parent fails at the addView call.
    View root = inflater.inflate(R.layout.weight_coin_amount_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightCoinAmountWrapBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // The lookup order decides which id is reported. With both img_coin_amount and txt absent,
    // bind breaks at img_coin_amount and that name goes into the exception.
    missingId: {
      id = R.id.coin_amount_add;
      ImageView coinAmountAdd = ViewBindings.findChildViewById(rootView, id);
      if (coinAmountAdd == null) {
        break missingId;
      }

      id = R.id.guide_bg;
      Space guideBg = ViewBindings.findChildViewById(rootView, id);
      if (guideBg == null) {
        break missingId;
      }

      id = R.id.img_coin_amount;
      ImageView imgCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinAmount == null) {
        break missingId;
      }

      id = R.id.img_integral_bg;
      ImageView imgIntegralBg = ViewBindings.findChildViewById(rootView, id);
      if (imgIntegralBg == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root is cast only at the end, so a root of the wrong type shows up as
      // ClassCastException after all five lookups pass.
      return new WeightCoinAmountWrapBinding((ConstraintLayout) rootView, coinAmountAdd, guideBg,
          imgCoinAmount, imgIntegralBg, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
