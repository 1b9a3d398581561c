/*
 * Wraps the badge screen's layout, whose root is a ConstraintLayout, and holds direct references
 * to its 31 identified child views so callers need no id lookups of their own. Control runs from
 * either inflate overload into bind, which looks up every child by id in a fixed order and passes
 * them all to the private constructor. The constructor stores each view in a final field, so each
 * field is set once and is non-null whenever a binding object exists. A missing child stops bind
 * with a NullPointerException naming the first absent id, and no binding is returned.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;

public final class ActivityBadgeBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field; it holds the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field holds the descendant that bind found under the matching id. None can be
   * null, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageView bgBottom;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final ConstraintLayout cytShare;

  @NonNull
  public final FrameLayout fytNumber;

  @NonNull
  public final Guideline guideCountY;

  @NonNull
  public final Guideline guideCountY1;

  @NonNull
  public final Guideline guideLightLeft;

  @NonNull
  public final Guideline guideLightRight;

  @NonNull
  public final Guideline guideTitleX;

  @NonNull
  public final Guideline guideTitleX1;

  /**
   * Declared as CircleImageView, so the view found under img_avatar must be that class. Any other
   * view type fails the cast inside bind rather than being stored.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final ImageView imgRectLeftBottom;

  @NonNull
  public final ImageView imgRectLeftTop;

  @NonNull
  public final ImageView imgRectRightBottom;

  @NonNull
  public final ImageView imgRectRightTop;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RecyclerView rcvShare;

  @NonNull
  public final ScrollView slShare;

  @NonNull
  public final ImageView strokeBottom;

  @NonNull
  public final ImageView strokeLeft;

  @NonNull
  public final ImageView strokeRight;

  @NonNull
  public final ImageView strokeTop;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtBadgeCount;

  @NonNull
  public final TextView txtNickname;

  @NonNull
  public final TextView txtTipGo;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every argument
   * has already passed bind's null check.
   */
  private ActivityBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgBottom,
      @NonNull ImageView bgTop, @NonNull ConstraintLayout cytShare, @NonNull FrameLayout fytNumber,
      @NonNull Guideline guideCountY, @NonNull Guideline guideCountY1,
      @NonNull Guideline guideLightLeft, @NonNull Guideline guideLightRight,
      @NonNull Guideline guideTitleX, @NonNull Guideline guideTitleX1,
      @NonNull CircleImageView imgAvatar, @NonNull ImageView imgBack, @NonNull ImageView imgQrcode,
      @NonNull ImageView imgRectLeftBottom, @NonNull ImageView imgRectLeftTop,
      @NonNull ImageView imgRectRightBottom, @NonNull ImageView imgRectRightTop,
      @NonNull ImageView imgShare, @NonNull ImageView ivTitle, @NonNull RecyclerView rcv,
      @NonNull RecyclerView rcvShare, @NonNull ScrollView slShare,
      @NonNull ImageView strokeBottom, @NonNull ImageView strokeLeft,
      @NonNull ImageView strokeRight, @NonNull ImageView strokeTop, @NonNull TextView tvCount,
      @NonNull TextView txtAppName, @NonNull TextView txtBadgeCount, @NonNull TextView txtNickname,
      @NonNull TextView txtTipGo) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.cytShare = cytShare;
    this.fytNumber = fytNumber;
    this.guideCountY = guideCountY;
    this.guideCountY1 = guideCountY1;
    this.guideLightLeft = guideLightLeft;
    this.guideLightRight = guideLightRight;
    this.guideTitleX = guideTitleX;
    this.guideTitleX1 = guideTitleX1;
    this.imgAvatar = imgAvatar;
    this.imgBack = imgBack;
    this.imgQrcode = imgQrcode;
    this.imgRectLeftBottom = imgRectLeftBottom;
    this.imgRectLeftTop = imgRectLeftTop;
    this.imgRectRightBottom = imgRectRightBottom;
    this.imgRectRightTop = imgRectRightTop;
    this.imgShare = imgShare;
    this.ivTitle = ivTitle;
    this.rcv = rcv;
    this.rcvShare = rcvShare;
    this.slShare = slShare;
    this.strokeBottom = strokeBottom;
    this.strokeLeft = strokeLeft;
    this.strokeRight = strokeRight;
    this.strokeTop = strokeTop;
    this.tvCount = tvCount;
    this.txtAppName = txtAppName;
    this.txtBadgeCount = txtBadgeCount;
    this.txtNickname = txtNickname;
    this.txtTipGo = txtTipGo;
  }

  /**
   * Returns the stored root on every call without inflating again, so repeated calls give the same
   * view instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. The returned root is therefore detached,
   * and the caller must add it to a view hierarchy.
   */
  @NonNull
  public static ActivityBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers must pass a non-null parent whenever attachToParent is true, because the root is added
   * with parent.addView. A null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static ActivityBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller wants attachment. This way the
    // layout's own root comes back rather than the parent, and bind can cast it to
    // ConstraintLayout. Passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment, if requested, happens before bind, so a bind failure leaves the inflated root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the 31 ids. The root itself must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityBadgeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is then reported below.
    int id;
    // The variable id always holds the id most recently tried, so it names the failing lookup. For
    // example, if both bg_top and rcv are absent, the bg_bottom lookup succeeds and bg_top breaks
    // out second. The message then names bg_top, and rcv is never checked.
    missingId: {
      id = R.id.bg_bottom;
      ImageView bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.cyt_share;
      ConstraintLayout cytShare = ViewBindings.findChildViewById(rootView, id);
      if (cytShare == null) {
        break missingId;
      }

      id = R.id.fyt_number;
      FrameLayout fytNumber = ViewBindings.findChildViewById(rootView, id);
      if (fytNumber == null) {
        break missingId;
      }

      id = R.id.guide_count_y;
      Guideline guideCountY = ViewBindings.findChildViewById(rootView, id);
      if (guideCountY == null) {
        break missingId;
      }

      id = R.id.guide_count_y_1;
      Guideline guideCountY1 = ViewBindings.findChildViewById(rootView, id);
      if (guideCountY1 == null) {
        break missingId;
      }

      id = R.id.guide_light_left;
      Guideline guideLightLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLightLeft == null) {
        break missingId;
      }

      id = R.id.guide_light_right;
      Guideline guideLightRight = ViewBindings.findChildViewById(rootView, id);
      if (guideLightRight == null) {
        break missingId;
      }

      id = R.id.guide_title_x;
      Guideline guideTitleX = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleX == null) {
        break missingId;
      }

      id = R.id.guide_title_x_1;
      Guideline guideTitleX1 = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleX1 == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView imgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.img_rect_left_bottom;
      ImageView imgRectLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgRectLeftBottom == null) {
        break missingId;
      }

      id = R.id.img_rect_left_top;
      ImageView imgRectLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (imgRectLeftTop == null) {
        break missingId;
      }

      id = R.id.img_rect_right_bottom;
      ImageView imgRectRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgRectRightBottom == null) {
        break missingId;
      }

      id = R.id.img_rect_right_top;
      ImageView imgRectRightTop = ViewBindings.findChildViewById(rootView, id);
      if (imgRectRightTop == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rcv_share;
      RecyclerView rcvShare = ViewBindings.findChildViewById(rootView, id);
      if (rcvShare == null) {
        break missingId;
      }

      id = R.id.sl_share;
      ScrollView slShare = ViewBindings.findChildViewById(rootView, id);
      if (slShare == null) {
        break missingId;
      }

      id = R.id.stroke_bottom;
      ImageView strokeBottom = ViewBindings.findChildViewById(rootView, id);
      if (strokeBottom == null) {
        break missingId;
      }

      id = R.id.stroke_left;
      ImageView strokeLeft = ViewBindings.findChildViewById(rootView, id);
      if (strokeLeft == null) {
        break missingId;
      }

      id = R.id.stroke_right;
      ImageView strokeRight = ViewBindings.findChildViewById(rootView, id);
      if (strokeRight == null) {
        break missingId;
      }

      id = R.id.stroke_top;
      ImageView strokeTop = ViewBindings.findChildViewById(rootView, id);
      if (strokeTop == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.txt_app_name;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txt_badge_count;
      TextView txtBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeCount == null) {
        break missingId;
      }

      id = R.id.txt_nickname;
      TextView txtNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtNickname == null) {
        break missingId;
      }

      id = R.id.txt_tip_go;
      TextView txtTipGo = ViewBindings.findChildViewById(rootView, id);
      if (txtTipGo == null) {
        break missingId;
      }

      // Reached only after all 31 lookups return non-null. The arguments follow the constructor's
      // parameter order, so reordering either list would assign views to the wrong fields.
      return new ActivityBadgeBinding((ConstraintLayout) rootView, bgBottom, bgTop, cytShare,
          fytNumber, guideCountY, guideCountY1, guideLightLeft, guideLightRight, guideTitleX,
          guideTitleX1, imgAvatar, imgBack, imgQrcode, imgRectLeftBottom, imgRectLeftTop,
          imgRectRightBottom, imgRectRightTop, imgShare, ivTitle, rcv, rcvShare, slShare,
          strokeBottom, strokeLeft, strokeRight, strokeTop, tvCount, txtAppName, txtBadgeCount,
          txtNickname, txtTipGo);
    }
    // getResourceName turns the numeric id into a package:type/entry name such as one ending in
    // id/txt_tip_go. This makes the failure message readable; the lookup throws if the id has no
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
