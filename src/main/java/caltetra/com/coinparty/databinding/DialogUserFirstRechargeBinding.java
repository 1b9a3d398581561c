/*
 * Holds typed references to the twenty child views of the dialog_user_first_recharge layout, under
 * a ConstraintLayout root. Twelve of the children are Guidelines and eight are content views,
 * among them a GifImageView from the droidsonroids gif library and the app's RoundImageView.
 * Inflation always goes through bind, which looks up each child by id in a fixed order. bind
 * returns a filled object only if every id resolves, and otherwise throws with the name of the
 * first absent one. All fields are final and set once.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.image.RoundImageView;

import pl.droidsonroids.gif.GifImageView;

public final class DialogUserFirstRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The twelve Guideline fields are invisible anchors that position the other children inside the
   * ConstraintLayout. Being typed as Guideline, they allow runtime calls such as
   * setGuidelinePercent to shift the coin, off, price and edge regions.
   */
  @NonNull
  public final Guideline guideCoinBottom;

  @NonNull
  public final Guideline guideCoinEnd;

  @NonNull
  public final Guideline guideCoinStart;

  @NonNull
  public final Guideline guideCoinTop;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideOffBottom;

  @NonNull
  public final Guideline guideOffEnd;

  @NonNull
  public final Guideline guideOffTop;

  @NonNull
  public final Guideline guidePriceEnd;

  @NonNull
  public final Guideline guidePriceStart;

  @NonNull
  public final Guideline guidePriceTop;

  @NonNull
  public final Guideline guideRight;

  /**
   * Typed as the gif library's GifImageView rather than plain ImageView, so a caller can use its
   * animated-drawable methods without a cast.
   */
  @NonNull
  public final GifImageView imgGif;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundImageView rivPic;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvPrice;

  private DialogUserFirstRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideCoinBottom, @NonNull Guideline guideCoinEnd,
      @NonNull Guideline guideCoinStart, @NonNull Guideline guideCoinTop,
      @NonNull Guideline guideLeft, @NonNull Guideline guideOffBottom,
      @NonNull Guideline guideOffEnd, @NonNull Guideline guideOffTop,
      @NonNull Guideline guidePriceEnd, @NonNull Guideline guidePriceStart,
      @NonNull Guideline guidePriceTop, @NonNull Guideline guideRight,
      @NonNull GifImageView imgGif, @NonNull ImageView ivClose, @NonNull RoundImageView rivPic,
      @NonNull Space spaceBottom, @NonNull TextView tvBuy, @NonNull TextView tvCoin,
      @NonNull TextView tvOff, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.guideCoinBottom = guideCoinBottom;
    this.guideCoinEnd = guideCoinEnd;
    this.guideCoinStart = guideCoinStart;
    this.guideCoinTop = guideCoinTop;
    this.guideLeft = guideLeft;
    this.guideOffBottom = guideOffBottom;
    this.guideOffEnd = guideOffEnd;
    this.guideOffTop = guideOffTop;
    this.guidePriceEnd = guidePriceEnd;
    this.guidePriceStart = guidePriceStart;
    this.guidePriceTop = guidePriceTop;
    this.guideRight = guideRight;
    this.imgGif = imgGif;
    this.ivClose = ivClose;
    this.rivPic = rivPic;
    this.spaceBottom = spaceBottom;
    this.tvBuy = tvBuy;
    this.tvCoin = tvCoin;
    this.tvOff = tvOff;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind, the top of the whole tree held by this
    // object.
    return rootView;
  }

  @NonNull
  public static DialogUserFirstRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container, and its XML
    // layout_* values are ignored until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets LayoutInflater return the layout root itself, with
    // LayoutParams made by parent when one is given.
    View root = inflater.inflate(R.layout.dialog_user_first_recharge, parent, false);
    // Attaching is a separate addView step. Calling with attachToParent true and a null parent
    // fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserFirstRechargeBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block with its id.
    int id;
    // All twenty children are required, the Guidelines included. Removing any of the twelve guide
    // ids from the layout makes bind throw even though Guidelines draw nothing.
    missingId: {
      id = R.id.guide_coin_bottom;
      Guideline guideCoinBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideCoinBottom == null) {
        break missingId;
      }

      id = R.id.guide_coin_end;
      Guideline guideCoinEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideCoinEnd == null) {
        break missingId;
      }

      id = R.id.guide_coin_start;
      Guideline guideCoinStart = ViewBindings.findChildViewById(rootView, id);
      if (guideCoinStart == null) {
        break missingId;
      }

      id = R.id.guide_coin_top;
      Guideline guideCoinTop = ViewBindings.findChildViewById(rootView, id);
      if (guideCoinTop == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_off_bottom;
      Guideline guideOffBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideOffBottom == null) {
        break missingId;
      }

      id = R.id.guide_off_end;
      Guideline guideOffEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideOffEnd == null) {
        break missingId;
      }

      id = R.id.guide_off_top;
      Guideline guideOffTop = ViewBindings.findChildViewById(rootView, id);
      if (guideOffTop == null) {
        break missingId;
      }

      id = R.id.guide_price_end;
      Guideline guidePriceEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidePriceEnd == null) {
        break missingId;
      }

      id = R.id.guide_price_start;
      Guideline guidePriceStart = ViewBindings.findChildViewById(rootView, id);
      if (guidePriceStart == null) {
        break missingId;
      }

      id = R.id.guide_price_top;
      Guideline guidePriceTop = ViewBindings.findChildViewById(rootView, id);
      if (guidePriceTop == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      // The lookup is typed as GifImageView, so the view with this id in the layout has to be that
      // class; another view type fails at this assignment with a ClassCastException.
      id = R.id.img_gif;
      GifImageView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.riv_pic;
      RoundImageView rivPic = ViewBindings.findChildViewById(rootView, id);
      if (rivPic == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root cast comes last, after every child is found. A root that is not a
      // ConstraintLayout gives a ClassCastException here, not the missing-view message.
      return new DialogUserFirstRechargeBinding((ConstraintLayout) rootView, guideCoinBottom,
          guideCoinEnd, guideCoinStart, guideCoinTop, guideLeft, guideOffBottom, guideOffEnd,
          guideOffTop, guidePriceEnd, guidePriceStart, guidePriceTop, guideRight, imgGif, ivClose,
          rivPic, spaceBottom, tvBuy, tvCoin, tvOff, tvPrice);
    }
    // getResourceName gives a name such as "package:id/tv_price" for the first absent child, which
    // makes the message point to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so that a missing required view surfaces immediately at
    // bind time rather than later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
