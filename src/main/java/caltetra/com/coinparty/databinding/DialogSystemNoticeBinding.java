/*
 * Wraps a dialog layout rooted in a ConstraintLayout and exposes five of its views as non-null
 * fields, including a ConstraintLayout Guideline and a Space. inflate creates the tree and
 * delegates to bind. bind finds each view by id in declaration order and throws, naming the first
 * id it cannot find.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class DialogSystemNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final Space guideTitle;

  /**
   * A Guideline only positions constrained siblings and draws nothing itself. Holding it lets
   * callers move it through its own setters, such as setGuidelineBegin.
   */
  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txt;

  private DialogSystemNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull Space guideTitle, @NonNull Guideline guideTop,
      @NonNull ImageView imgClose, @NonNull TextView txt) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.guideTitle = guideTitle;
    this.guideTop = guideTop;
    this.imgClose = imgClose;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps attaching in one place. If attachToParent
    // is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // For a tree missing only img_close, the first three lookups succeed and id becomes
    // R.id.img_close. The null result then breaks out, and txt is never searched.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.guide_title;
      Space guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all five child lookups have passed.
      return new DialogSystemNoticeBinding((ConstraintLayout) rootView, flContent, guideTitle,
          guideTop, imgClose, txt);
    }
    // getResourceName turns the int id back into a package:type/entry string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
