/*
 * Binds the item_badge_wrap layout, a LinearLayout root holding a RecyclerView and a title
 * TextView, to two final fields. The inflate overloads create the tree and pass it to bind. bind
 * resolves both ids in order and fails with a NullPointerException on the first one it cannot
 * find.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

public final class ItemBadgeWrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView txtTitle;

  private ItemBadgeWrapBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.rv = rv;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this item's root rather than the parent.
    View root = inflater.inflate(R.layout.item_badge_wrap, parent, false);
    // Attaching after inflation requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeWrapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      // rv must be a RecyclerView; a view of another class with this id throws ClassCastException.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout for this cast.
      return new ItemBadgeWrapBinding((LinearLayout) rootView, rv, txtTitle);
    }
    // id still holds whichever of the two lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
