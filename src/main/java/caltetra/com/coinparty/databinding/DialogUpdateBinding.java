/*
 * Exposes nine descendant views of a dialog layout rooted in a ConstraintLayout as non-null public
 * fields, including a RecyclerView, a DownloadProgressBarCC and a MoreLayerTextView. inflate
 * builds the tree from the layout resource and delegates to bind, which resolves the ids one by
 * one in a fixed order. The first id that cannot be found ends binding with a NullPointerException
 * carrying its resource name. Either every field is set or no object exists.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;
import caltetra.com.coinparty.modular.update.DownloadProgressBarCC;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final LinearLayout lytProgress;

  @NonNull
  public final LinearLayout lytUpdatePre;

  @NonNull
  public final DownloadProgressBarCC progress;

  /**
   * Only the RecyclerView instance is bound, and this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MoreLayerTextView tvUpdate;

  @NonNull
  public final TextView txtProgress;

  /**
   * Stores the views handed over by bind without checking them again, since bind has already
   * rejected nulls.
   */
  private DialogUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancel,
      @NonNull LinearLayout lytContent, @NonNull LinearLayout lytProgress,
      @NonNull LinearLayout lytUpdatePre, @NonNull DownloadProgressBarCC progress,
      @NonNull RecyclerView rcv, @NonNull TextView tvTitle, @NonNull MoreLayerTextView tvUpdate,
      @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.lytContent = lytContent;
    this.lytProgress = lytProgress;
    this.lytUpdatePre = lytUpdatePre;
    this.progress = progress;
    this.rcv = rcv;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added with addView only if attachToParent is true. A
    // null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id first and breaks on a null result, so the code after this block always
    // knows which view was missing.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lyt_progress;
      LinearLayout lytProgress = ViewBindings.findChildViewById(rootView, id);
      if (lytProgress == null) {
        break missingId;
      }

      id = R.id.lyt_update_pre;
      LinearLayout lytUpdatePre = ViewBindings.findChildViewById(rootView, id);
      if (lytUpdatePre == null) {
        break missingId;
      }

      // The view with id progress must be a DownloadProgressBarCC; a view of another class under
      // that id fails the assignment's cast.
      id = R.id.progress;
      DownloadProgressBarCC progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      MoreLayerTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup has passed.
      return new DialogUpdateBinding((ConstraintLayout) rootView, ivCancel, lytContent, lytProgress,
          lytUpdatePre, progress, rcv, tvTitle, tvUpdate, txtProgress);
    }
    // For example, a layout lacking only txt_progress passes eight lookups, breaks with id set to
    // R.id.txt_progress, and reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
