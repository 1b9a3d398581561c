/*
 * Binds a game-record list layout. The root is a FrameLayout and the required children are a
 * LoadStatusLayout, a RecyclerView and a SmartRefreshLayout. Callers either inflate the layout
 * resource, which then calls bind, or call bind on a tree they already hold. bind finds every
 * child or throws with the absent ID, so the public fields are never null once an instance exists.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;

public final class FragmentGameRecordItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadStatusLayout loadStatusLayout;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private; it is reached only through bind once all lookups have succeeded.
   */
  private FragmentGameRecordItemBinding(@NonNull FrameLayout rootView,
      @NonNull LoadStatusLayout loadStatusLayout, @NonNull RecyclerView rcv,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.loadStatusLayout = loadStatusLayout;
    this.rcv = rcv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in all cases and then attaches by hand. Passing attachToParent as true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_game_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each step records the ID before searching. A null result breaks out of the block, leaving
      // id pointing at the view that was not found.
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

      // This is the last lookup; reaching the constructor below means all three views were present
      // under rootView.
      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException.
      return new FragmentGameRecordItemBinding((FrameLayout) rootView, loadStatusLayout, rcv,
          smartRefreshLayout);
    }
    // Reports the failed lookup by resource name rather than by numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
