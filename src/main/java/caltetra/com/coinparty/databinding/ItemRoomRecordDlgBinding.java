/*
 * Gives typed access to the avatar view and two text views of the item_room_record_dlg layout,
 * rooted in a RelativeLayout. inflate builds the layout, optionally adds it to a parent, and calls
 * bind. bind resolves the three children by id and builds the instance only when all three are
 * found.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;

public final class ItemRoomRecordDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civUser;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemRoomRecordDlgBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civUser, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.civUser = civUser;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomRecordDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomRecordDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. The root is added to parent only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_room_record_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomRecordDlgBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups go civ_user, tv_name, tv_time. The first one missing ends the block, so a
      // layout missing both names reports civ_user.
      id = R.id.civ_user;
      CircleImageView civUser = ViewBindings.findChildViewById(rootView, id);
      if (civUser == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; bind throws ClassCastException for any other root type.
      return new ItemRoomRecordDlgBinding((RelativeLayout) rootView, civUser, tvName, tvTime);
    }
    // The missing id is turned into its resource name so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
