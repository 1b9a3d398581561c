/*
 * Binds the share-picture layout, whose root is a ScrollView, to typed references for eight child
 * views plus the root itself. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or pass an already inflated root straight to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when every lookup succeeds.
 * Otherwise it throws, naming the first id it failed to find.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.InvitationCodeView;

public final class ViewSharePictureLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as llShareRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CircleImageView civUserHeader;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivTitle;

  /**
   * bind fills this by casting the root view rather than by an id lookup, so it refers to the same
   * ScrollView as rootView.
   */
  @NonNull
  public final ScrollView llShareRoot;

  @NonNull
  public final InvitationCodeView shareInvitationCode;

  @NonNull
  public final TextView tvBottomInviteAmount;

  @NonNull
  public final TextView tvInviteCoin;

  @NonNull
  public final TextView tvUserName;

  private ViewSharePictureLayoutBinding(@NonNull ScrollView rootView,
      @NonNull CircleImageView civUserHeader, @NonNull ImageView ivDownload,
      @NonNull ImageView ivMain, @NonNull ImageView ivTitle, @NonNull ScrollView llShareRoot,
      @NonNull InvitationCodeView shareInvitationCode, @NonNull TextView tvBottomInviteAmount,
      @NonNull TextView tvInviteCoin, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.civUserHeader = civUserHeader;
    this.ivDownload = ivDownload;
    this.ivMain = ivMain;
    this.ivTitle = ivTitle;
    this.llShareRoot = llShareRoot;
    this.shareInvitationCode = shareInvitationCode;
    this.tvBottomInviteAmount = tvBottomInviteAmount;
    this.tvInviteCoin = tvInviteCoin;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSharePictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSharePictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the step below. With attachToParent true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_share_picture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSharePictureLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each step stores the id before its lookup, so after a break id still names the view that was
    // not found. For example, if iv_main is absent, id holds R.id.iv_main and the message below
    // carries its resource name.
    missingId: {
      id = R.id.civ_user_header;
      CircleImageView civUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (civUserHeader == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ScrollView; this step has no id and
      // cannot break out.
      ScrollView llShareRoot = (ScrollView) rootView;

      id = R.id.share_invitation_code;
      InvitationCodeView shareInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (shareInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_bottom_invite_amount;
      TextView tvBottomInviteAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomInviteAmount == null) {
        break missingId;
      }

      id = R.id.tv_invite_coin;
      TextView tvInviteCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCoin == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ViewSharePictureLayoutBinding((ScrollView) rootView, civUserHeader, ivDownload,
          ivMain, ivTitle, llShareRoot, shareInvitationCode, tvBottomInviteAmount, tvInviteCoin,
          tvUserName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
