/*
 * Holds the LinearLayout root of the act_user_exchange_integral layout and five required
 * descendants, including the EditText etExchangeAmount. The inflate overloads build the tree and
 * call bind. bind resolves each id in declaration order and throws on the first one absent, so
 * every public field of a returned instance is non-null and final.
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

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

public final class ActUserExchangeIntegralBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the ConstraintLayout roots of the other bindings; getRoot returns
   * this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonAppTitle commonTitle;

  @NonNull
  public final EditText etExchangeAmount;

  @NonNull
  public final TextView tvIntegralExchange;

  @NonNull
  public final TextView tvSureExchange;

  @NonNull
  public final TextView txtExchangeRate;

  /**
   * Only bind constructs instances, after checking each argument for null.
   */
  private ActUserExchangeIntegralBinding(@NonNull LinearLayout rootView,
      @NonNull CommonAppTitle commonTitle, @NonNull EditText etExchangeAmount,
      @NonNull TextView tvIntegralExchange, @NonNull TextView tvSureExchange,
      @NonNull TextView txtExchangeRate) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.etExchangeAmount = etExchangeAmount;
    this.tvIntegralExchange = tvIntegralExchange;
    this.tvSureExchange = tvSureExchange;
    this.txtExchangeRate = txtExchangeRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserExchangeIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserExchangeIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflated root, not the parent, is bound. A
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.act_user_exchange_integral, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserExchangeIntegralBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing required view.
    int id;
    // Success leaves through the return inside; a break carries the id of the failed lookup to the
    // code below.
    missingId: {
      id = R.id.common_title;
      CommonAppTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.et_exchange_amount;
      // With et_exchange_amount and txt_exchange_rate both missing, the error names
      // et_exchange_amount, which is checked first.
      EditText etExchangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etExchangeAmount == null) {
        break missingId;
      }

      id = R.id.tv_integral_exchange;
      TextView tvIntegralExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralExchange == null) {
        break missingId;
      }

      id = R.id.tv_sure_exchange;
      TextView tvSureExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvSureExchange == null) {
        break missingId;
      }

      id = R.id.txt_exchange_rate;
      TextView txtExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (txtExchangeRate == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException once all
      // five lookups pass.
      return new ActUserExchangeIntegralBinding((LinearLayout) rootView, commonTitle,
          etExchangeAmount, tvIntegralExchange, tvSureExchange, txtExchangeRate);
    }
    // Gives a name such as "caltetra.com.coinparty:id/common_title" for the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
