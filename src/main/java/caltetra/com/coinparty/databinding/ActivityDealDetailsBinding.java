/*
 * Wraps the deal details layout, rooted in a LinearLayout, and exposes four children: the app's
 * CommonAppTitle, a LoadStatusLayout, a RecyclerView named rcv and a SmartRefreshLayout. The
 * inflate overloads inflate the layout and call bind. bind resolves each child by id in sequence
 * and passes them to the private constructor, so all fields are non-null. The first missing child
 * ends bind with a NullPointerException carrying its resource name.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

public final class ActivityDealDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set only by the constructor, from views that bind has already
   * found under their ids.
   */
  @NonNull
  public final CommonAppTitle commonTitle;

  @NonNull
  public final LoadStatusLayout loadStatusLayout;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityDealDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonAppTitle commonTitle, @NonNull LoadStatusLayout loadStatusLayout,
      @NonNull RecyclerView rcv, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.loadStatusLayout = loadStatusLayout;
    this.rcv = rcv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root itself for bind. Manual
    // addView then honours attachToParent, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_deal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is then reported below.
    int id;
    // Lookups go common_title, load_status_layout, rcv, smart_refresh_layout. If
    // load_status_layout is absent, common_title passes, and the break leaves id set to
    // load_status_layout, so rcv and smart_refresh_layout are not checked.
    missingId: {
      id = R.id.common_title;
      CommonAppTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.load_status_layout;
      LoadStatusLayout loadStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadStatusLayout == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and the argument order must match the constructor's
      // parameter order.
      return new ActivityDealDetailsBinding((LinearLayout) rootView, commonTitle, loadStatusLayout,
          rcv, smartRefreshLayout);
    }
    // The failing id is turned into its resource name so the exception message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
