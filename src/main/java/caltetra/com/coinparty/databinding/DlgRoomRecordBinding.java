/*
 * Binds a dialog layout whose root view is itself a RecyclerView, so there are no child lookups.
 * bind only checks for null and casts the root, and both fields then refer to that one view.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import caltetra.com.coinparty.R;

public final class DlgRoomRecordBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerviewRecord;

  private DlgRoomRecordBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerviewRecord) {
    this.rootView = rootView;
    this.recyclerviewRecord = recyclerviewRecord;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgRoomRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRoomRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_room_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRoomRecordBinding bind(@NonNull View rootView) {
    // An explicit check, because this path does no lookup that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the list are the same object. A root that is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView recyclerviewRecord = (RecyclerView) rootView;

    return new DlgRoomRecordBinding((RecyclerView) rootView, recyclerviewRecord);
  }
}
