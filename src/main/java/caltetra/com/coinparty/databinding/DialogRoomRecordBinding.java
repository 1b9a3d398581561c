/*
 * Inflates the dialog_room_record layout and binds its FrameLayout root together with a
 * LoadStatusLayout, a RecyclerView and a SmartRefreshLayout found by ID. inflate creates the view
 * without attaching it, bind resolves the three children in order and builds the object, and
 * getRoot returns the root.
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

public final class DialogRoomRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadStatusLayout loadStatusLayout;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private DialogRoomRecordBinding(@NonNull FrameLayout rootView,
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
  public static DialogRoomRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must then
   * be non-null.
   */
  @NonNull
  public static DialogRoomRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three IDs are tried in the order load_status_layout, rcv, smart_refresh_layout. The
    // first one that is absent ends the search and is the only one reported.
    missingId: {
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
      // findChildViewById takes its result type from this variable, so a view with this ID of
      // another class throws ClassCastException here instead of returning null.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, after all three children have been
      // found.
      return new DialogRoomRecordBinding((FrameLayout) rootView, loadStatusLayout, rcv,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
