/*
 * Gives typed access to the 50 views of the task center layout that have ids, so callers avoid
 * repeated lookups by id. The two inflate methods build the tree from
 * R.layout.activity_task_center and pass its root to bind. bind looks up each required id under
 * that root in a fixed order. If every view is found, it hands them all to the private
 * constructor; otherwise it throws, naming the first id it could not find. The object only stores
 * references and never changes the views; getRoot returns the LinearLayout at the top of the tree.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.textview.CommonShapeTextView;
import caltetra.com.coinparty.common.widget.textview.MoreLayerTextView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding holds the views that existed when bind ran. It is not refreshed if views are
 * later removed or replaced in the hierarchy.
 */
public final class ActivityTaskCenterBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout. It is kept private and
   * exposed only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MoreLayerTextView bgSign;

  @NonNull
  public final ConstraintLayout cytVipContinueLogin;

  @NonNull
  public final ConstraintLayout cytVipGift;

  @NonNull
  public final FrameLayout fytContentDaily;

  @NonNull
  public final FrameLayout fytContentVip;

  @NonNull
  public final FrameLayout fytVipGiftDetail;

  @NonNull
  public final LinearLayout gifLoading;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies its visibility and elevation to the
   * views it references, so changing this one changes all of them together.
   */
  @NonNull
  public final Group groupSignIn;

  /**
   * Space views occupy layout room but draw nothing, so these two exist only as positions within
   * the layout.
   */
  @NonNull
  public final Space guideSignBg;

  @NonNull
  public final Space guideVip;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final ImageView imgGiftDetail;

  @NonNull
  public final ImageView imgLevelGift;

  @NonNull
  public final ImageView imgSignTip;

  @NonNull
  public final ImageView imgTabDailyUnread;

  @NonNull
  public final ImageView imgTabVipUnread;

  @NonNull
  public final ImageView imgVipSignReward;

  @NonNull
  public final LinearLayout lytDaily;

  @NonNull
  public final LinearLayout lytHead;

  @NonNull
  public final FrameLayout lytTaskDone;

  @NonNull
  public final LinearLayout lytTaskIn;

  @NonNull
  public final ConstraintLayout lytVip;

  /**
   * Like the other RecyclerViews here, this one gets neither an adapter nor a layout manager from
   * this class. The caller must set both before any items appear.
   */
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RecyclerView rcvSign;

  @NonNull
  public final RecyclerView rcvVipContinueLogin;

  @NonNull
  public final RecyclerView rcvVipTask;

  @NonNull
  public final NestedScrollView taskContent;

  @NonNull
  public final CommonShapeTextView txtContinueLoginUpgrade;

  @NonNull
  public final TextView txtContinueSign;

  @NonNull
  public final TextView txtMyCoin;

  @NonNull
  public final TextView txtNextLevel;

  @NonNull
  public final TextView txtNextLevelTip;

  @NonNull
  public final MoreLayerTextView txtSignGet;

  @NonNull
  public final TextView txtSignTip;

  @NonNull
  public final MoreLayerTextView txtTabDaily;

  @NonNull
  public final TextView txtTabDailyTxt;

  @NonNull
  public final MoreLayerTextView txtTabVip;

  @NonNull
  public final TextView txtTabVipTxt;

  @NonNull
  public final TextView txtTaskDone;

  /**
   * Despite its txt prefix, this is declared as an ImageView, so only ImageView methods apply.
   * bind requires the view with id txt_task_done_unread to be assignable to ImageView.
   */
  @NonNull
  public final ImageView txtTaskDoneUnread;

  @NonNull
  public final TextView txtTaskIn;

  @NonNull
  public final TextView txtTaskTitle;

  @NonNull
  public final TextView txtVip;

  @NonNull
  public final TextView txtVipContinueLogin;

  @NonNull
  public final TextView txtVipGiftDetail;

  @NonNull
  public final MoreLayerTextView txtVipGiftGot;

  @NonNull
  public final TextView txtVipLoginReward;

  @NonNull
  public final TextView txtVipProgress;

  @NonNull
  public final TextView viewLoadingTxt;

  /**
   * A plain ProgressBar. Its range and current value come from the layout or from the caller; this
   * class never sets them.
   */
  @NonNull
  public final ProgressBar vipProgress;

  private ActivityTaskCenterBinding(@NonNull LinearLayout rootView,
      @NonNull MoreLayerTextView bgSign, @NonNull ConstraintLayout cytVipContinueLogin,
      @NonNull ConstraintLayout cytVipGift, @NonNull FrameLayout fytContentDaily,
      @NonNull FrameLayout fytContentVip, @NonNull FrameLayout fytVipGiftDetail,
      @NonNull LinearLayout gifLoading, @NonNull Group groupSignIn, @NonNull Space guideSignBg,
      @NonNull Space guideVip, @NonNull ImageView imgBadge, @NonNull ImageView imgGiftDetail,
      @NonNull ImageView imgLevelGift, @NonNull ImageView imgSignTip,
      @NonNull ImageView imgTabDailyUnread, @NonNull ImageView imgTabVipUnread,
      @NonNull ImageView imgVipSignReward, @NonNull LinearLayout lytDaily,
      @NonNull LinearLayout lytHead, @NonNull FrameLayout lytTaskDone,
      @NonNull LinearLayout lytTaskIn, @NonNull ConstraintLayout lytVip,
      @NonNull RecyclerView rcv, @NonNull RecyclerView rcvSign,
      @NonNull RecyclerView rcvVipContinueLogin, @NonNull RecyclerView rcvVipTask,
      @NonNull NestedScrollView taskContent, @NonNull CommonShapeTextView txtContinueLoginUpgrade,
      @NonNull TextView txtContinueSign, @NonNull TextView txtMyCoin, @NonNull TextView txtNextLevel,
      @NonNull TextView txtNextLevelTip, @NonNull MoreLayerTextView txtSignGet,
      @NonNull TextView txtSignTip, @NonNull MoreLayerTextView txtTabDaily,
      @NonNull TextView txtTabDailyTxt, @NonNull MoreLayerTextView txtTabVip,
      @NonNull TextView txtTabVipTxt, @NonNull TextView txtTaskDone,
      @NonNull ImageView txtTaskDoneUnread, @NonNull TextView txtTaskIn,
      @NonNull TextView txtTaskTitle, @NonNull TextView txtVip,
      @NonNull TextView txtVipContinueLogin, @NonNull TextView txtVipGiftDetail,
      @NonNull MoreLayerTextView txtVipGiftGot, @NonNull TextView txtVipLoginReward,
      @NonNull TextView txtVipProgress, @NonNull TextView viewLoadingTxt,
      @NonNull ProgressBar vipProgress) {
    this.rootView = rootView;
    this.bgSign = bgSign;
    this.cytVipContinueLogin = cytVipContinueLogin;
    this.cytVipGift = cytVipGift;
    this.fytContentDaily = fytContentDaily;
    this.fytContentVip = fytContentVip;
    this.fytVipGiftDetail = fytVipGiftDetail;
    this.gifLoading = gifLoading;
    this.groupSignIn = groupSignIn;
    this.guideSignBg = guideSignBg;
    this.guideVip = guideVip;
    this.imgBadge = imgBadge;
    this.imgGiftDetail = imgGiftDetail;
    this.imgLevelGift = imgLevelGift;
    this.imgSignTip = imgSignTip;
    this.imgTabDailyUnread = imgTabDailyUnread;
    this.imgTabVipUnread = imgTabVipUnread;
    this.imgVipSignReward = imgVipSignReward;
    this.lytDaily = lytDaily;
    this.lytHead = lytHead;
    this.lytTaskDone = lytTaskDone;
    this.lytTaskIn = lytTaskIn;
    this.lytVip = lytVip;
    this.rcv = rcv;
    this.rcvSign = rcvSign;
    this.rcvVipContinueLogin = rcvVipContinueLogin;
    this.rcvVipTask = rcvVipTask;
    this.taskContent = taskContent;
    this.txtContinueLoginUpgrade = txtContinueLoginUpgrade;
    this.txtContinueSign = txtContinueSign;
    this.txtMyCoin = txtMyCoin;
    this.txtNextLevel = txtNextLevel;
    this.txtNextLevelTip = txtNextLevelTip;
    this.txtSignGet = txtSignGet;
    this.txtSignTip = txtSignTip;
    this.txtTabDaily = txtTabDaily;
    this.txtTabDailyTxt = txtTabDailyTxt;
    this.txtTabVip = txtTabVip;
    this.txtTabVipTxt = txtTabVipTxt;
    this.txtTaskDone = txtTaskDone;
    this.txtTaskDoneUnread = txtTaskDoneUnread;
    this.txtTaskIn = txtTaskIn;
    this.txtTaskTitle = txtTaskTitle;
    this.txtVip = txtVip;
    this.txtVipContinueLogin = txtVipContinueLogin;
    this.txtVipGiftDetail = txtVipGiftDetail;
    this.txtVipGiftGot = txtVipGiftGot;
    this.txtVipLoginReward = txtVipLoginReward;
    this.txtVipProgress = txtVipProgress;
    this.viewLoadingTxt = viewLoadingTxt;
    this.vipProgress = vipProgress;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The inflater then has no parent type to build LayoutParams from, so
   * layout_ attributes on the layout's root element are not applied. Use the three-argument form
   * when the eventual parent is known.
   */
  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is the view bind needs. Passing parent still lets the inflater create
    // LayoutParams that suit parent's type.
    View root = inflater.inflate(R.layout.activity_task_center, parent, false);
    // Attaching is done here by hand, after inflation. When attachToParent is true, parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to parent. A missing id therefore throws with the
    // inflated tree already attached.
    return bind(root);
  }

  /**
   * Searches rootView for 50 ids in a fixed alphabetical order and stops at the first one that is
   * absent. On success it returns a binding whose fields are all non-null, so callers either get a
   * complete binding or an exception, never a partly filled object. rootView must itself be a
   * LinearLayout, or the cast before construction fails.
   */
  @NonNull
  public static ActivityTaskCenterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // break missingId leaves only this labeled block and lands on the statements after it, which
    // are reached only through a failed lookup. The label and the later String variable share a
    // name, but Java keeps label names apart from variable names, so they do not clash.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that failed.
      // The code after the block relies on that value to build the message.
      id = R.id.bg_sign;
      // findChildViewById is generic, and the result is cast to the declared type of the variable.
      // If a view exists but has an incompatible type, a ClassCastException is thrown here instead
      // of the NullPointerException below.
      MoreLayerTextView bgSign = ViewBindings.findChildViewById(rootView, id);
      if (bgSign == null) {
        break missingId;
      }

      id = R.id.cyt_vip_continue_login;
      ConstraintLayout cytVipContinueLogin = ViewBindings.findChildViewById(rootView, id);
      if (cytVipContinueLogin == null) {
        break missingId;
      }

      id = R.id.cyt_vip_gift;
      ConstraintLayout cytVipGift = ViewBindings.findChildViewById(rootView, id);
      if (cytVipGift == null) {
        break missingId;
      }

      id = R.id.fyt_content_daily;
      FrameLayout fytContentDaily = ViewBindings.findChildViewById(rootView, id);
      if (fytContentDaily == null) {
        break missingId;
      }

      id = R.id.fyt_content_vip;
      FrameLayout fytContentVip = ViewBindings.findChildViewById(rootView, id);
      if (fytContentVip == null) {
        break missingId;
      }

      id = R.id.fyt_vip_gift_detail;
      FrameLayout fytVipGiftDetail = ViewBindings.findChildViewById(rootView, id);
      if (fytVipGiftDetail == null) {
        break missingId;
      }

      id = R.id.gif_loading;
      LinearLayout gifLoading = ViewBindings.findChildViewById(rootView, id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.group_sign_in;
      Group groupSignIn = ViewBindings.findChildViewById(rootView, id);
      if (groupSignIn == null) {
        break missingId;
      }

      id = R.id.guide_sign_bg;
      Space guideSignBg = ViewBindings.findChildViewById(rootView, id);
      if (guideSignBg == null) {
        break missingId;
      }

      id = R.id.guide_vip;
      Space guideVip = ViewBindings.findChildViewById(rootView, id);
      if (guideVip == null) {
        break missingId;
      }

      id = R.id.img_badge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.img_gift_detail;
      ImageView imgGiftDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftDetail == null) {
        break missingId;
      }

      id = R.id.img_level_gift;
      ImageView imgLevelGift = ViewBindings.findChildViewById(rootView, id);
      if (imgLevelGift == null) {
        break missingId;
      }

      id = R.id.img_sign_tip;
      ImageView imgSignTip = ViewBindings.findChildViewById(rootView, id);
      if (imgSignTip == null) {
        break missingId;
      }

      id = R.id.img_tab_daily_unread;
      ImageView imgTabDailyUnread = ViewBindings.findChildViewById(rootView, id);
      if (imgTabDailyUnread == null) {
        break missingId;
      }

      id = R.id.img_tab_vip_unread;
      ImageView imgTabVipUnread = ViewBindings.findChildViewById(rootView, id);
      if (imgTabVipUnread == null) {
        break missingId;
      }

      id = R.id.img_vip_sign_reward;
      ImageView imgVipSignReward = ViewBindings.findChildViewById(rootView, id);
      if (imgVipSignReward == null) {
        break missingId;
      }

      // Lookups continue in the same pattern. Each later id is only searched for if every earlier
      // one was found, so a single missing view hides whether any ids after it are also absent.
      id = R.id.lyt_daily;
      LinearLayout lytDaily = ViewBindings.findChildViewById(rootView, id);
      if (lytDaily == null) {
        break missingId;
      }

      id = R.id.lyt_head;
      LinearLayout lytHead = ViewBindings.findChildViewById(rootView, id);
      if (lytHead == null) {
        break missingId;
      }

      id = R.id.lyt_task_done;
      FrameLayout lytTaskDone = ViewBindings.findChildViewById(rootView, id);
      if (lytTaskDone == null) {
        break missingId;
      }

      id = R.id.lyt_task_in;
      LinearLayout lytTaskIn = ViewBindings.findChildViewById(rootView, id);
      if (lytTaskIn == null) {
        break missingId;
      }

      id = R.id.lyt_vip;
      ConstraintLayout lytVip = ViewBindings.findChildViewById(rootView, id);
      if (lytVip == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rcv_sign;
      RecyclerView rcvSign = ViewBindings.findChildViewById(rootView, id);
      if (rcvSign == null) {
        break missingId;
      }

      id = R.id.rcv_vip_continue_login;
      RecyclerView rcvVipContinueLogin = ViewBindings.findChildViewById(rootView, id);
      if (rcvVipContinueLogin == null) {
        break missingId;
      }

      id = R.id.rcv_vip_task;
      RecyclerView rcvVipTask = ViewBindings.findChildViewById(rootView, id);
      if (rcvVipTask == null) {
        break missingId;
      }

      // The NestedScrollView is looked up by its own id, just like its descendants. Finding it
      // does not guarantee that the views inside it are present, so each of them is still checked
      // on its own.
      id = R.id.task_content;
      NestedScrollView taskContent = ViewBindings.findChildViewById(rootView, id);
      if (taskContent == null) {
        break missingId;
      }

      id = R.id.txt_continue_login_upgrade;
      CommonShapeTextView txtContinueLoginUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (txtContinueLoginUpgrade == null) {
        break missingId;
      }

      id = R.id.txt_continue_sign;
      TextView txtContinueSign = ViewBindings.findChildViewById(rootView, id);
      if (txtContinueSign == null) {
        break missingId;
      }

      id = R.id.txt_my_coin;
      TextView txtMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtMyCoin == null) {
        break missingId;
      }

      id = R.id.txt_next_level;
      TextView txtNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtNextLevel == null) {
        break missingId;
      }

      id = R.id.txt_next_level_tip;
      TextView txtNextLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (txtNextLevelTip == null) {
        break missingId;
      }

      id = R.id.txt_sign_get;
      MoreLayerTextView txtSignGet = ViewBindings.findChildViewById(rootView, id);
      if (txtSignGet == null) {
        break missingId;
      }

      id = R.id.txt_sign_tip;
      TextView txtSignTip = ViewBindings.findChildViewById(rootView, id);
      if (txtSignTip == null) {
        break missingId;
      }

      id = R.id.txt_tab_daily;
      MoreLayerTextView txtTabDaily = ViewBindings.findChildViewById(rootView, id);
      if (txtTabDaily == null) {
        break missingId;
      }

      id = R.id.txt_tab_daily_txt;
      TextView txtTabDailyTxt = ViewBindings.findChildViewById(rootView, id);
      if (txtTabDailyTxt == null) {
        break missingId;
      }

      id = R.id.txt_tab_vip;
      MoreLayerTextView txtTabVip = ViewBindings.findChildViewById(rootView, id);
      if (txtTabVip == null) {
        break missingId;
      }

      id = R.id.txt_tab_vip_txt;
      TextView txtTabVipTxt = ViewBindings.findChildViewById(rootView, id);
      if (txtTabVipTxt == null) {
        break missingId;
      }

      id = R.id.txt_task_done;
      TextView txtTaskDone = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskDone == null) {
        break missingId;
      }

      // The id is searched for as given; the variable's ImageView type is what decides which view
      // class is accepted at this step.
      id = R.id.txt_task_done_unread;
      ImageView txtTaskDoneUnread = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskDoneUnread == null) {
        break missingId;
      }

      id = R.id.txt_task_in;
      TextView txtTaskIn = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskIn == null) {
        break missingId;
      }

      id = R.id.txt_task_title;
      TextView txtTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskTitle == null) {
        break missingId;
      }

      id = R.id.txt_vip;
      TextView txtVip = ViewBindings.findChildViewById(rootView, id);
      if (txtVip == null) {
        break missingId;
      }

      id = R.id.txt_vip_continue_login;
      TextView txtVipContinueLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtVipContinueLogin == null) {
        break missingId;
      }

      id = R.id.txt_vip_gift_detail;
      TextView txtVipGiftDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtVipGiftDetail == null) {
        break missingId;
      }

      id = R.id.txt_vip_gift_got;
      MoreLayerTextView txtVipGiftGot = ViewBindings.findChildViewById(rootView, id);
      if (txtVipGiftGot == null) {
        break missingId;
      }

      id = R.id.txt_vip_login_reward;
      TextView txtVipLoginReward = ViewBindings.findChildViewById(rootView, id);
      if (txtVipLoginReward == null) {
        break missingId;
      }

      id = R.id.txt_vip_progress;
      TextView txtVipProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtVipProgress == null) {
        break missingId;
      }

      id = R.id.view_loading_txt;
      TextView viewLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingTxt == null) {
        break missingId;
      }

      // This is the last check. Getting past it means all 50 views were found, so the block
      // returns below and the throw after the block is never reached.
      id = R.id.vip_progress;
      ProgressBar vipProgress = ViewBindings.findChildViewById(rootView, id);
      if (vipProgress == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout. For any other root, a
      // ClassCastException is thrown here even though every child lookup succeeded.
      return new ActivityTaskCenterBinding((LinearLayout) rootView, bgSign, cytVipContinueLogin,
          cytVipGift, fytContentDaily, fytContentVip, fytVipGiftDetail, gifLoading, groupSignIn,
          guideSignBg, guideVip, imgBadge, imgGiftDetail, imgLevelGift, imgSignTip,
          imgTabDailyUnread, imgTabVipUnread, imgVipSignReward, lytDaily, lytHead, lytTaskDone,
          lytTaskIn, lytVip, rcv, rcvSign, rcvVipContinueLogin, rcvVipTask, taskContent,
          txtContinueLoginUpgrade, txtContinueSign, txtMyCoin, txtNextLevel, txtNextLevelTip,
          txtSignGet, txtSignTip, txtTabDaily, txtTabDailyTxt, txtTabVip, txtTabVipTxt, txtTaskDone,
          txtTaskDoneUnread, txtTaskIn, txtTaskTitle, txtVip, txtVipContinueLogin, txtVipGiftDetail,
          txtVipGiftGot, txtVipLoginReward, txtVipProgress, viewLoadingTxt, vipProgress);
    }
    // Reached only by a break. getResourceName turns the int id into its full name in
    // package:type/entry form. For example, if txt_my_coin were the first absent id, the 29
    // lookups before it would have succeeded, id would hold R.id.txt_my_coin, and the name would
    // end in id/txt_my_coin.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so call sites never need a null
    // check on the binding. The message names only the first missing id, even if later ones are
    // missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
