/*
 * Wraps the item_task_sign layout, rooted in a ConstraintLayout, and exposes two Space views, four
 * ImageViews and one CommonShapeTextView as non-null fields. Inflation produces the view tree,
 * bind resolves the seven children by ID in the order the fields are declared, and the private
 * constructor stores them. bind throws if any ID has no matching child, so it never returns a
 * partly filled instance.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;

public final class ItemTaskSignBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; set from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space guideEnd;

  @NonNull
  public final Space guideStart;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgGot;

  @NonNull
  public final ImageView lineEnd;

  @NonNull
  public final ImageView lineStart;

  @NonNull
  public final CommonShapeTextView txt;

  /**
   * Only bind calls this, after each lookup has succeeded.
   */
  private ItemTaskSignBinding(@NonNull ConstraintLayout rootView, @NonNull Space guideEnd,
      @NonNull Space guideStart, @NonNull ImageView imgGift, @NonNull ImageView imgGot,
      @NonNull ImageView lineEnd, @NonNull ImageView lineStart, @NonNull CommonShapeTextView txt) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imgGift = imgGift;
    this.imgGot = imgGot;
    this.lineEnd = lineEnd;
    this.lineStart = lineStart;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is created detached and without layout parameters taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root, not the parent; the parent only shapes
    // the root's layout parameters here.
    View root = inflater.inflate(R.layout.item_task_sign, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSignBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one not found is reported.
    int id;
    missingId: {
      id = R.id.guide_end;
      Space guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guide_start;
      Space guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.img_got;
      ImageView imgGot = ViewBindings.findChildViewById(rootView, id);
      if (imgGot == null) {
        break missingId;
      }

      id = R.id.line_end;
      ImageView lineEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineEnd == null) {
        break missingId;
      }

      id = R.id.line_start;
      ImageView lineStart = ViewBindings.findChildViewById(rootView, id);
      if (lineStart == null) {
        break missingId;
      }

      id = R.id.txt;
      CommonShapeTextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new ItemTaskSignBinding((ConstraintLayout) rootView, guideEnd, guideStart, imgGift,
          imgGot, lineEnd, lineStart, txt);
    }
    // id holds the ID of the lookup that broke out; for example, if only line_start is missing,
    // the message names R.id.line_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
