/*
 * Binds the activity_user_center layout to typed view fields. inflate builds the view tree from
 * that layout and passes the root to bind. bind finds each required child by id and hands them all
 * to the private constructor. If any child is absent, binding stops with a NullPointerException
 * that names that id, so a returned instance has every field set. The root must be a FrameLayout,
 * and the fields are final, so a binding stays tied to the hierarchy it was built from.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.UserCenterCommonLayout;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

import pl.droidsonroids.gif.GifImageView;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads also
 * finish in bind.
 */
public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Private because getRoot exposes it. It is the same object passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The user-center rows are held as UserCenterCommonLayout; commonTitle is the one
   * common-prefixed field of a different type.
   */
  @NonNull
  public final UserCenterCommonLayout commonAboutUs;

  @NonNull
  public final UserCenterCommonLayout commonBadge;

  @NonNull
  public final UserCenterCommonLayout commonCardList;

  @NonNull
  public final UserCenterCommonLayout commonInvite;

  @NonNull
  public final UserCenterCommonLayout commonPhone;

  @NonNull
  public final UserCenterCommonLayout commonPrivate;

  @NonNull
  public final UserCenterCommonLayout commonRecord;

  @NonNull
  public final UserCenterCommonLayout commonService;

  @NonNull
  public final UserCenterCommonLayout commonSet;

  @NonNull
  public final UserCenterCommonLayout commonTeenMode;

  @NonNull
  public final CommonAppTitle commonTitle;

  @NonNull
  public final UserCenterCommonLayout commonVerify;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final GifImageView imgCollectCoin;

  /**
   * Declared as plain View, so the layout may use any view class for img_edit. Callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View imgEdit;

  @NonNull
  public final ImageView ivCopyId;

  @NonNull
  public final LinearLayout lytAmount;

  @NonNull
  public final LinearLayout lytIntegral;

  @NonNull
  public final LinearLayout lytVip;

  @NonNull
  public final LinearLayout lytVipGo;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtIntegral;

  @NonNull
  public final TextView txtNickname;

  @NonNull
  public final TextView txtVip;

  @NonNull
  public final TextView txtVipGo;

  @NonNull
  public final ConstraintLayout viewVip;

  /**
   * Takes the views bind found, in the same order as its lookups. It does no checking of its own,
   * so the non-null guarantee on every field rests on bind.
   */
  private ActivityUserCenterBinding(@NonNull FrameLayout rootView,
      @NonNull UserCenterCommonLayout commonAboutUs, @NonNull UserCenterCommonLayout commonBadge,
      @NonNull UserCenterCommonLayout commonCardList, @NonNull UserCenterCommonLayout commonInvite,
      @NonNull UserCenterCommonLayout commonPhone, @NonNull UserCenterCommonLayout commonPrivate,
      @NonNull UserCenterCommonLayout commonRecord, @NonNull UserCenterCommonLayout commonService,
      @NonNull UserCenterCommonLayout commonSet, @NonNull UserCenterCommonLayout commonTeenMode,
      @NonNull CommonAppTitle commonTitle, @NonNull UserCenterCommonLayout commonVerify,
      @NonNull CircleImageView imgAvatar, @NonNull GifImageView imgCollectCoin,
      @NonNull View imgEdit, @NonNull ImageView ivCopyId, @NonNull LinearLayout lytAmount,
      @NonNull LinearLayout lytIntegral, @NonNull LinearLayout lytVip,
      @NonNull LinearLayout lytVipGo, @NonNull TextView txtAmount, @NonNull TextView txtId,
      @NonNull TextView txtIntegral, @NonNull TextView txtNickname, @NonNull TextView txtVip,
      @NonNull TextView txtVipGo, @NonNull ConstraintLayout viewVip) {
    this.rootView = rootView;
    this.commonAboutUs = commonAboutUs;
    this.commonBadge = commonBadge;
    this.commonCardList = commonCardList;
    this.commonInvite = commonInvite;
    this.commonPhone = commonPhone;
    this.commonPrivate = commonPrivate;
    this.commonRecord = commonRecord;
    this.commonService = commonService;
    this.commonSet = commonSet;
    this.commonTeenMode = commonTeenMode;
    this.commonTitle = commonTitle;
    this.commonVerify = commonVerify;
    this.imgAvatar = imgAvatar;
    this.imgCollectCoin = imgCollectCoin;
    this.imgEdit = imgEdit;
    this.ivCopyId = ivCopyId;
    this.lytAmount = lytAmount;
    this.lytIntegral = lytIntegral;
    this.lytVip = lytVip;
    this.lytVipGo = lytVipGo;
    this.txtAmount = txtAmount;
    this.txtId = txtId;
    this.txtIntegral = txtIntegral;
    this.txtNickname = txtNickname;
    this.txtVip = txtVip;
    this.txtVipGo = txtVipGo;
    this.viewVip = viewVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the top of the bound hierarchy; all public fields are descendants found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is always left to the explicit addView below, so attachToParent true with a null
    // parent throws from parent.addView.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A successful run returns from inside this block. Control reaches the code after the block
    // only through a break, with id holding the id that failed.
    missingId: {
      // Lookups run in a fixed sequence. If several views are missing, only the first one in this
      // sequence is reported.
      id = R.id.common_about_us;
      // The result is cast to the variable's type. A view that has this id but a different class
      // throws ClassCastException here instead of breaking out.
      UserCenterCommonLayout commonAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (commonAboutUs == null) {
        break missingId;
      }

      id = R.id.common_badge;
      UserCenterCommonLayout commonBadge = ViewBindings.findChildViewById(rootView, id);
      if (commonBadge == null) {
        break missingId;
      }

      id = R.id.common_card_list;
      UserCenterCommonLayout commonCardList = ViewBindings.findChildViewById(rootView, id);
      if (commonCardList == null) {
        break missingId;
      }

      id = R.id.common_invite;
      UserCenterCommonLayout commonInvite = ViewBindings.findChildViewById(rootView, id);
      if (commonInvite == null) {
        break missingId;
      }

      id = R.id.common_phone;
      UserCenterCommonLayout commonPhone = ViewBindings.findChildViewById(rootView, id);
      if (commonPhone == null) {
        break missingId;
      }

      id = R.id.common_private;
      UserCenterCommonLayout commonPrivate = ViewBindings.findChildViewById(rootView, id);
      if (commonPrivate == null) {
        break missingId;
      }

      id = R.id.common_record;
      UserCenterCommonLayout commonRecord = ViewBindings.findChildViewById(rootView, id);
      if (commonRecord == null) {
        break missingId;
      }

      id = R.id.common_service;
      UserCenterCommonLayout commonService = ViewBindings.findChildViewById(rootView, id);
      if (commonService == null) {
        break missingId;
      }

      id = R.id.common_set;
      UserCenterCommonLayout commonSet = ViewBindings.findChildViewById(rootView, id);
      if (commonSet == null) {
        break missingId;
      }

      id = R.id.common_teen_mode;
      UserCenterCommonLayout commonTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (commonTeenMode == null) {
        break missingId;
      }

      id = R.id.common_title;
      CommonAppTitle commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_verify;
      UserCenterCommonLayout commonVerify = ViewBindings.findChildViewById(rootView, id);
      if (commonVerify == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_collect_coin;
      GifImageView imgCollectCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCollectCoin == null) {
        break missingId;
      }

      id = R.id.img_edit;
      View imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.iv_copy_id;
      ImageView ivCopyId = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyId == null) {
        break missingId;
      }

      id = R.id.lyt_amount;
      LinearLayout lytAmount = ViewBindings.findChildViewById(rootView, id);
      if (lytAmount == null) {
        break missingId;
      }

      id = R.id.lyt_integral;
      LinearLayout lytIntegral = ViewBindings.findChildViewById(rootView, id);
      if (lytIntegral == null) {
        break missingId;
      }

      id = R.id.lyt_vip;
      LinearLayout lytVip = ViewBindings.findChildViewById(rootView, id);
      if (lytVip == null) {
        break missingId;
      }

      id = R.id.lyt_vip_go;
      LinearLayout lytVipGo = ViewBindings.findChildViewById(rootView, id);
      if (lytVipGo == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_id;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txt_integral;
      TextView txtIntegral = ViewBindings.findChildViewById(rootView, id);
      if (txtIntegral == null) {
        break missingId;
      }

      id = R.id.txt_nickname;
      TextView txtNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtNickname == null) {
        break missingId;
      }

      id = R.id.txt_vip;
      TextView txtVip = ViewBindings.findChildViewById(rootView, id);
      if (txtVip == null) {
        break missingId;
      }

      id = R.id.txt_vip_go;
      TextView txtVipGo = ViewBindings.findChildViewById(rootView, id);
      if (txtVipGo == null) {
        break missingId;
      }

      id = R.id.view_vip;
      ConstraintLayout viewVip = ViewBindings.findChildViewById(rootView, id);
      if (viewVip == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a FrameLayout
      // therefore fails with ClassCastException only when all children were found.
      return new ActivityUserCenterBinding((FrameLayout) rootView, commonAboutUs, commonBadge,
          commonCardList, commonInvite, commonPhone, commonPrivate, commonRecord, commonService,
          commonSet, commonTeenMode, commonTitle, commonVerify, imgAvatar, imgCollectCoin, imgEdit,
          ivCopyId, lytAmount, lytIntegral, lytVip, lytVipGo, txtAmount, txtId, txtIntegral,
          txtNickname, txtVip, txtVipGo, viewVip);
    }
    // For example, if common_badge is absent, id still equals R.id.common_badge. getResourceName
    // then yields a name of the form package:id/common_badge, which becomes the end of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not a lookup-specific exception. The
    // message carries the full resource name rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
