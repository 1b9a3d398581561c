/*
 * Binds the weight_home_content layout, a FrameLayout root holding a push area, a go button frame,
 * background, name and reward images, two GIF views and an online-avatar block with a count text.
 * inflate creates the view tree and hands it to bind, and bind can also be called directly on a
 * view inflated elsewhere. bind looks up each of the twelve child views in turn and keeps them in
 * final public fields. If any one is absent it throws before a binding exists, so holders never
 * have to null-check these fields.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;

import pl.droidsonroids.gif.GifImageView;

public final class WeightHomeContentBinding implements ViewBinding {
  /**
   * The inflated FrameLayout root, exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cytPush;

  @NonNull
  public final FrameLayout fytGo;

  /**
   * A ConstraintLayout Guideline, bound like any other view, so a layout that lacks it fails in
   * bind as well.
   */
  @NonNull
  public final Guideline guideNameX;

  @NonNull
  public final ImageView imgBg;

  /**
   * imgContent and imgGif come from the pl.droidsonroids.gif library rather than being plain
   * ImageViews; findChildViewById is generic, so a view of another class under this ID fails with
   * a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final GifImageView imgContent;

  @NonNull
  public final GifImageView imgGif;

  @NonNull
  public final ImageView imgName;

  @NonNull
  public final ImageView ivPushTaskReward;

  @NonNull
  public final FrameLayout lytOnlineAvatar;

  @NonNull
  public final RelativeLayout lytOnlineAvatarGif;

  @NonNull
  public final LinearLayout lytOnlineContent;

  @NonNull
  public final TextView txtCount;

  /**
   * Private; reached only from bind once all twelve lookups have succeeded.
   */
  private WeightHomeContentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cytPush, @NonNull FrameLayout fytGo,
      @NonNull Guideline guideNameX, @NonNull ImageView imgBg, @NonNull GifImageView imgContent,
      @NonNull GifImageView imgGif, @NonNull ImageView imgName,
      @NonNull ImageView ivPushTaskReward, @NonNull FrameLayout lytOnlineAvatar,
      @NonNull RelativeLayout lytOnlineAvatarGif, @NonNull LinearLayout lytOnlineContent,
      @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.cytPush = cytPush;
    this.fytGo = fytGo;
    this.guideNameX = guideNameX;
    this.imgBg = imgBg;
    this.imgContent = imgContent;
    this.imgGif = imgGif;
    this.imgName = imgName;
    this.ivPushTaskReward = ivPushTaskReward;
    this.lytOnlineAvatar = lytOnlineAvatar;
    this.lytOnlineAvatarGif = lytOnlineAvatarGif;
    this.lytOnlineContent = lytOnlineContent;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; the view is added to parent afterwards only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.weight_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightHomeContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The lookups follow field order, and id is updated before each one, so when several views are
    // missing the exception names the first, for example cyt_push before txt_count.
    missingId: {
      id = R.id.cyt_push;
      ConstraintLayout cytPush = ViewBindings.findChildViewById(rootView, id);
      if (cytPush == null) {
        break missingId;
      }

      id = R.id.fyt_go;
      FrameLayout fytGo = ViewBindings.findChildViewById(rootView, id);
      if (fytGo == null) {
        break missingId;
      }

      id = R.id.guide_name_x;
      Guideline guideNameX = ViewBindings.findChildViewById(rootView, id);
      if (guideNameX == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_content;
      GifImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.img_gif;
      GifImageView imgGif = ViewBindings.findChildViewById(rootView, id);
      if (imgGif == null) {
        break missingId;
      }

      id = R.id.img_name;
      ImageView imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.iv_push_task_reward;
      ImageView ivPushTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (ivPushTaskReward == null) {
        break missingId;
      }

      id = R.id.lyt_online_avatar;
      FrameLayout lytOnlineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lytOnlineAvatar == null) {
        break missingId;
      }

      id = R.id.lyt_online_avatar_gif;
      RelativeLayout lytOnlineAvatarGif = ViewBindings.findChildViewById(rootView, id);
      if (lytOnlineAvatarGif == null) {
        break missingId;
      }

      id = R.id.lyt_online_content;
      LinearLayout lytOnlineContent = ViewBindings.findChildViewById(rootView, id);
      if (lytOnlineContent == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another class fails here with a
      // ClassCastException rather than in the lookups.
      return new WeightHomeContentBinding((FrameLayout) rootView, cytPush, fytGo, guideNameX, imgBg,
          imgContent, imgGif, imgName, ivPushTaskReward, lytOnlineAvatar, lytOnlineAvatarGif,
          lytOnlineContent, txtCount);
    }
    // Reached only by a break; id still holds the ID that was not found, and it is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
