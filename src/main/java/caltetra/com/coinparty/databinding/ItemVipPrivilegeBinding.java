/*
 * Binds the item_vip_privilege layout, with a ConstraintLayout root, to five typed child views,
 * among them a MoreLayerTextView. The inflate overloads build the tree and pass its root to bind.
 * bind checks the children by ID in declaration order and creates the instance through the private
 * constructor only when all five are present, throwing NullPointerException otherwise.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

public final class ItemVipPrivilegeBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; never null once bind has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivCollectCoinTip;

  @NonNull
  public final MoreLayerTextView moreLayerBg;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtName;

  /**
   * Called solely from bind, so every argument is a view already found under the root.
   */
  private ItemVipPrivilegeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView ivCollectCoinTip, @NonNull MoreLayerTextView moreLayerBg,
      @NonNull TextView txtDesc, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.ivCollectCoinTip = ivCollectCoinTip;
    this.moreLayerBg = moreLayerBg;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, not the parent, so bind
    // receives the view that owns the listed IDs.
    View root = inflater.inflate(R.layout.item_vip_privilege, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one not found is reported.
    int id;
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.iv_collect_coin_tip;
      ImageView ivCollectCoinTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectCoinTip == null) {
        break missingId;
      }

      id = R.id.more_layer_bg;
      MoreLayerTextView moreLayerBg = ViewBindings.findChildViewById(rootView, id);
      if (moreLayerBg == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemVipPrivilegeBinding((ConstraintLayout) rootView, imgIcon, ivCollectCoinTip,
          moreLayerBg, txtDesc, txtName);
    }
    // id holds whichever lookup failed first; for example, with img_icon present and
    // iv_collect_coin_tip absent, the message names iv_collect_coin_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
