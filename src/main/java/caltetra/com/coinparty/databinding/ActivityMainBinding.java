/*
 * Binds the views of the activity_main layout to typed final fields, so callers reach each view
 * without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind looks up every required child by its R.id in a fixed order and casts each one to its field
 * type. Only when all of them are found does it hand them to the private constructor, which just
 * stores them. If any lookup returns null, bind stops at that ID and throws a NullPointerException
 * naming it, so a partly filled binding is never returned.
 */
package caltetra.com.coinparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yy.mobile.rollingtextview.RollingTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.widget.CoinAmountView;
import caltetra.com.coinparty.common.widget.HomeGameContentView;
import caltetra.com.coinparty.common.widget.HomeTabView;
import caltetra.com.coinparty.common.widget.IntegralView;
import caltetra.com.coinparty.common.widget.banner.Banner;
import caltetra.com.coinparty.common.widget.notice.NoticeView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds one reference per bound view. Every field is final and is set once by the constructor, so
 * a binding never changes after bind returns, though the views it points to stay mutable.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind requires it
   * to be a ConstraintLayout and casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civHeaderDot;

  /**
   * Not looked up by ID. bind assigns the root itself here, so this is the same object as rootView
   * and as the result of getRoot().
   */
  @NonNull
  public final ConstraintLayout cytContainer;

  @NonNull
  public final ConstraintLayout cytTitle;

  @NonNull
  public final FrameLayout fytActivity;

  @NonNull
  public final FrameLayout fytBanner;

  /**
   * Typed as ConstraintLayout despite its fyt prefix, so the layout must place a ConstraintLayout
   * under fyt_collect_coin_online_tip or the cast in bind fails.
   */
  @NonNull
  public final ConstraintLayout fytCollectCoinOnlineTip;

  /**
   * GifImageView comes from the android-gif-drawable library. The view under gif_collect_coin must
   * be of that class to pass the cast in bind.
   */
  @NonNull
  public final GifImageView gifCollectCoin;

  /**
   * Guideline fields hold ConstraintLayout guidelines. They are bound like any other view, so bind
   * fails if one of these IDs is absent.
   */
  @NonNull
  public final Guideline gudeBgPushX;

  @NonNull
  public final Guideline guideActivity;

  @NonNull
  public final Guideline guideBanner;

  @NonNull
  public final Guideline guideContent;

  @NonNull
  public final Guideline guideContentGame;

  @NonNull
  public final Guideline guideIntegral;

  /**
   * Declared as android.widget.Space despite the guide prefix, so the layout must use a Space, not
   * a Guideline, under guide_tab. The same holds for the two guideUnread fields below.
   */
  @NonNull
  public final Space guideTab;

  @NonNull
  public final Space guideUnreadActivity;

  @NonNull
  public final Space guideUnreadRecharge;

  /**
   * App widget from the common.widget.banner package. bind needs the view under home_banner to be
   * this exact class or a subclass of it.
   */
  @NonNull
  public final Banner homeBanner;

  /**
   * The four homeContentGame fields share one widget class and differ only in the ID that bind
   * looks up for each.
   */
  @NonNull
  public final HomeGameContentView homeContentGameArcade;

  @NonNull
  public final HomeGameContentView homeContentGameGrab;

  @NonNull
  public final HomeGameContentView homeContentGameHalloween;

  @NonNull
  public final HomeGameContentView homeContentGamePush;

  /**
   * The five HomeTabView fields (help, invitation, message, recharge, task) each have a matching
   * Space field typed as plain View. The message and task tabs also have a SpaceCenter field.
   */
  @NonNull
  public final HomeTabView homeTabHelp;

  /**
   * Typed as plain View, so bind accepts a view of any class under this ID. This applies to every
   * field declared as View.
   */
  @NonNull
  public final View homeTabHelpSpace;

  @NonNull
  public final HomeTabView homeTabInvitation;

  @NonNull
  public final View homeTabInvitationSpace;

  @NonNull
  public final HomeTabView homeTabMessage;

  @NonNull
  public final View homeTabMessageSpace;

  @NonNull
  public final View homeTabMessageSpaceCenter;

  @NonNull
  public final HomeTabView homeTabRecharge;

  @NonNull
  public final View homeTabRechargeSpace;

  @NonNull
  public final HomeTabView homeTabTask;

  @NonNull
  public final View homeTabTaskSpace;

  @NonNull
  public final View homeTabTaskSpaceCenter;

  /**
   * CircleImageView comes from the hdodenhof library, as do civHeaderDot and viewUnreadCardReward.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final ImageView imgBgTab;

  @NonNull
  public final ImageView imgCharge;

  @NonNull
  public final ImageView imgFirstChargeTip;

  @NonNull
  public final GifImageView imgGifLevelUpPoint;

  @NonNull
  public final ImageView imgOther;

  @NonNull
  public final ImageView imgRechargeActivity;

  @NonNull
  public final ImageView imgTitleBg;

  @NonNull
  public final View imgTitleBgSpace;

  @NonNull
  public final ImageView imgUnreadActivity;

  @NonNull
  public final ImageView imgUnreadCharge;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final LinearLayout lytAmount;

  @NonNull
  public final LinearLayout lytCollectCoin;

  @NonNull
  public final LinearLayout lytCollectCoinOnlineTip;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final LinearLayout lytShadowBadge;

  @NonNull
  public final LinearLayout lytTab;

  @NonNull
  public final NoticeView noticeView;

  /**
   * SmartRefreshLayout comes from the scwang refresh library. The view under refresh_layout must
   * be that class to pass the cast in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCatchAnim;

  @NonNull
  public final View shadowBadgeBottom;

  @NonNull
  public final View shadowBadgeTop;

  /**
   * Holds the ViewStub itself. After ViewStub.inflate runs, the stub is removed from the
   * hierarchy, and this field keeps pointing at the detached stub rather than at the view that
   * replaced it.
   */
  @NonNull
  public final ViewStub stubTeenMode;

  @NonNull
  public final TextView textUnreadMail;

  /**
   * Typed as the library's RollingTextView rather than TextView, so the view under
   * txt_collect_coin must be that class.
   */
  @NonNull
  public final RollingTextView txtCollectCoin;

  @NonNull
  public final TextView txtCollectCoinChange;

  @NonNull
  public final TextView txtCollectCoinName;

  @NonNull
  public final TextView txtCollectCoinTopTipEnd;

  @NonNull
  public final TextView txtCollectCoinTopTipStart;

  @NonNull
  public final TextView txtCollectUnit;

  @NonNull
  public final TextView txtNickname;

  /**
   * viewCoinAmount and viewIntegral are app widgets from common.widget. Each is bound under its
   * own ID like the other fields.
   */
  @NonNull
  public final CoinAmountView viewCoinAmount;

  @NonNull
  public final IntegralView viewIntegral;

  @NonNull
  public final CircleImageView viewUnreadCardReward;

  @NonNull
  public final View viewUserCenter;

  /**
   * Private, so bindings come only from bind, which has already checked every argument against
   * null. The body stores each argument in the field of the same name, one for one.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civHeaderDot, @NonNull ConstraintLayout cytContainer,
      @NonNull ConstraintLayout cytTitle, @NonNull FrameLayout fytActivity,
      @NonNull FrameLayout fytBanner, @NonNull ConstraintLayout fytCollectCoinOnlineTip,
      @NonNull GifImageView gifCollectCoin, @NonNull Guideline gudeBgPushX,
      @NonNull Guideline guideActivity, @NonNull Guideline guideBanner,
      @NonNull Guideline guideContent, @NonNull Guideline guideContentGame,
      @NonNull Guideline guideIntegral, @NonNull Space guideTab, @NonNull Space guideUnreadActivity,
      @NonNull Space guideUnreadRecharge, @NonNull Banner homeBanner,
      @NonNull HomeGameContentView homeContentGameArcade,
      @NonNull HomeGameContentView homeContentGameGrab,
      @NonNull HomeGameContentView homeContentGameHalloween,
      @NonNull HomeGameContentView homeContentGamePush, @NonNull HomeTabView homeTabHelp,
      @NonNull View homeTabHelpSpace, @NonNull HomeTabView homeTabInvitation,
      @NonNull View homeTabInvitationSpace, @NonNull HomeTabView homeTabMessage,
      @NonNull View homeTabMessageSpace, @NonNull View homeTabMessageSpaceCenter,
      @NonNull HomeTabView homeTabRecharge, @NonNull View homeTabRechargeSpace,
      @NonNull HomeTabView homeTabTask, @NonNull View homeTabTaskSpace,
      @NonNull View homeTabTaskSpaceCenter, @NonNull CircleImageView imgAvatar,
      @NonNull ImageView imgBgTab, @NonNull ImageView imgCharge,
      @NonNull ImageView imgFirstChargeTip, @NonNull GifImageView imgGifLevelUpPoint,
      @NonNull ImageView imgOther, @NonNull ImageView imgRechargeActivity,
      @NonNull ImageView imgTitleBg, @NonNull View imgTitleBgSpace,
      @NonNull ImageView imgUnreadActivity, @NonNull ImageView imgUnreadCharge,
      @NonNull ImageView ivUserLevel, @NonNull LinearLayout lytAmount,
      @NonNull LinearLayout lytCollectCoin, @NonNull LinearLayout lytCollectCoinOnlineTip,
      @NonNull LinearLayout lytContent, @NonNull LinearLayout lytShadowBadge,
      @NonNull LinearLayout lytTab, @NonNull NoticeView noticeView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlCatchAnim,
      @NonNull View shadowBadgeBottom, @NonNull View shadowBadgeTop,
      @NonNull ViewStub stubTeenMode, @NonNull TextView textUnreadMail,
      @NonNull RollingTextView txtCollectCoin, @NonNull TextView txtCollectCoinChange,
      @NonNull TextView txtCollectCoinName, @NonNull TextView txtCollectCoinTopTipEnd,
      @NonNull TextView txtCollectCoinTopTipStart, @NonNull TextView txtCollectUnit,
      @NonNull TextView txtNickname, @NonNull CoinAmountView viewCoinAmount,
      @NonNull IntegralView viewIntegral, @NonNull CircleImageView viewUnreadCardReward,
      @NonNull View viewUserCenter) {
    this.rootView = rootView;
    this.civHeaderDot = civHeaderDot;
    this.cytContainer = cytContainer;
    this.cytTitle = cytTitle;
    this.fytActivity = fytActivity;
    this.fytBanner = fytBanner;
    this.fytCollectCoinOnlineTip = fytCollectCoinOnlineTip;
    this.gifCollectCoin = gifCollectCoin;
    this.gudeBgPushX = gudeBgPushX;
    this.guideActivity = guideActivity;
    this.guideBanner = guideBanner;
    this.guideContent = guideContent;
    this.guideContentGame = guideContentGame;
    this.guideIntegral = guideIntegral;
    this.guideTab = guideTab;
    this.guideUnreadActivity = guideUnreadActivity;
    this.guideUnreadRecharge = guideUnreadRecharge;
    this.homeBanner = homeBanner;
    this.homeContentGameArcade = homeContentGameArcade;
    this.homeContentGameGrab = homeContentGameGrab;
    this.homeContentGameHalloween = homeContentGameHalloween;
    this.homeContentGamePush = homeContentGamePush;
    this.homeTabHelp = homeTabHelp;
    this.homeTabHelpSpace = homeTabHelpSpace;
    this.homeTabInvitation = homeTabInvitation;
    this.homeTabInvitationSpace = homeTabInvitationSpace;
    this.homeTabMessage = homeTabMessage;
    this.homeTabMessageSpace = homeTabMessageSpace;
    this.homeTabMessageSpaceCenter = homeTabMessageSpaceCenter;
    this.homeTabRecharge = homeTabRecharge;
    this.homeTabRechargeSpace = homeTabRechargeSpace;
    this.homeTabTask = homeTabTask;
    this.homeTabTaskSpace = homeTabTaskSpace;
    this.homeTabTaskSpaceCenter = homeTabTaskSpaceCenter;
    this.imgAvatar = imgAvatar;
    this.imgBgTab = imgBgTab;
    this.imgCharge = imgCharge;
    this.imgFirstChargeTip = imgFirstChargeTip;
    this.imgGifLevelUpPoint = imgGifLevelUpPoint;
    this.imgOther = imgOther;
    this.imgRechargeActivity = imgRechargeActivity;
    this.imgTitleBg = imgTitleBg;
    this.imgTitleBgSpace = imgTitleBgSpace;
    this.imgUnreadActivity = imgUnreadActivity;
    this.imgUnreadCharge = imgUnreadCharge;
    this.ivUserLevel = ivUserLevel;
    this.lytAmount = lytAmount;
    this.lytCollectCoin = lytCollectCoin;
    this.lytCollectCoinOnlineTip = lytCollectCoinOnlineTip;
    this.lytContent = lytContent;
    this.lytShadowBadge = lytShadowBadge;
    this.lytTab = lytTab;
    this.noticeView = noticeView;
    this.refreshLayout = refreshLayout;
    this.rlCatchAnim = rlCatchAnim;
    this.shadowBadgeBottom = shadowBadgeBottom;
    this.shadowBadgeTop = shadowBadgeTop;
    this.stubTeenMode = stubTeenMode;
    this.textUnreadMail = textUnreadMail;
    this.txtCollectCoin = txtCollectCoin;
    this.txtCollectCoinChange = txtCollectCoinChange;
    this.txtCollectCoinName = txtCollectCoinName;
    this.txtCollectCoinTopTipEnd = txtCollectCoinTopTipEnd;
    this.txtCollectCoinTopTipStart = txtCollectCoinTopTipStart;
    this.txtCollectUnit = txtCollectUnit;
    this.txtNickname = txtNickname;
    this.viewCoinAmount = viewCoinAmount;
    this.viewIntegral = viewIntegral;
    this.viewUnreadCardReward = viewUnreadCardReward;
    this.viewUserCenter = viewUserCenter;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout. The returned instance
   * is the same one held in cytContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned tree is attached to nothing. The root element's
   * layout attributes also have no parent to turn them into layout params. The caller places
   * getRoot() afterwards, for example with setContentView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The three-argument overload then skips addView, so
    // it never touches the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used only to build the root's layout params during inflation.
   * Attaching happens separately through addView below, so attachToParent being true requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as the last argument makes inflate return the layout's own root instead of the
    // parent. bind expects that root, because it searches its children for the required IDs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. This runs before bind, so if bind then throws
      // for a missing view, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout and contains every
   * required ID; otherwise it throws. Both inflate overloads reach the result through this same
   * path.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any required view that is not found leaves the block and reports its ID.
    int id;
    // The labelled block acts as a jump target. Each failed lookup breaks out to the throw after
    // the block, and the only normal exit is the return at its end. id is set just before each
    // lookup, so when the block is left it holds the ID that was not found.
    missingId: {
      id = R.id.civ_header_dot;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast on assignment, so a view with this ID but the wrong class throws
      // ClassCastException here instead of breaking out.
      CircleImageView civHeaderDot = ViewBindings.findChildViewById(rootView, id);
      if (civHeaderDot == null) {
        break missingId;
      }

      // The container is the root itself, cast without a lookup. If rootView is not a
      // ConstraintLayout, this throws ClassCastException, but only after civ_header_dot has been
      // found.
      ConstraintLayout cytContainer = (ConstraintLayout) rootView;

      // From here each lookup follows the same pattern in a fixed order. When several views are
      // absent, only the first one in this order is reported, so reordering these steps changes
      // which ID appears in the error.
      id = R.id.cyt_title;
      ConstraintLayout cytTitle = ViewBindings.findChildViewById(rootView, id);
      if (cytTitle == null) {
        break missingId;
      }

      id = R.id.fyt_activity;
      FrameLayout fytActivity = ViewBindings.findChildViewById(rootView, id);
      if (fytActivity == null) {
        break missingId;
      }

      id = R.id.fyt_banner;
      FrameLayout fytBanner = ViewBindings.findChildViewById(rootView, id);
      if (fytBanner == null) {
        break missingId;
      }

      id = R.id.fyt_collect_coin_online_tip;
      ConstraintLayout fytCollectCoinOnlineTip = ViewBindings.findChildViewById(rootView, id);
      if (fytCollectCoinOnlineTip == null) {
        break missingId;
      }

      id = R.id.gif_collect_coin;
      GifImageView gifCollectCoin = ViewBindings.findChildViewById(rootView, id);
      if (gifCollectCoin == null) {
        break missingId;
      }

      id = R.id.gude_bg_push_x;
      Guideline gudeBgPushX = ViewBindings.findChildViewById(rootView, id);
      if (gudeBgPushX == null) {
        break missingId;
      }

      id = R.id.guide_activity;
      Guideline guideActivity = ViewBindings.findChildViewById(rootView, id);
      if (guideActivity == null) {
        break missingId;
      }

      id = R.id.guide_banner;
      Guideline guideBanner = ViewBindings.findChildViewById(rootView, id);
      if (guideBanner == null) {
        break missingId;
      }

      id = R.id.guide_content;
      Guideline guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guide_content_game;
      Guideline guideContentGame = ViewBindings.findChildViewById(rootView, id);
      if (guideContentGame == null) {
        break missingId;
      }

      id = R.id.guide_integral;
      Guideline guideIntegral = ViewBindings.findChildViewById(rootView, id);
      if (guideIntegral == null) {
        break missingId;
      }

      id = R.id.guide_tab;
      // guide_tab, guide_unread_activity and guide_unread_recharge must resolve to Space views,
      // matching their field types. A Guideline under any of these IDs fails the cast instead of
      // reaching missingId.
      Space guideTab = ViewBindings.findChildViewById(rootView, id);
      if (guideTab == null) {
        break missingId;
      }

      id = R.id.guide_unread_activity;
      Space guideUnreadActivity = ViewBindings.findChildViewById(rootView, id);
      if (guideUnreadActivity == null) {
        break missingId;
      }

      id = R.id.guide_unread_recharge;
      Space guideUnreadRecharge = ViewBindings.findChildViewById(rootView, id);
      if (guideUnreadRecharge == null) {
        break missingId;
      }

      id = R.id.home_banner;
      Banner homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.home_content_game_arcade;
      HomeGameContentView homeContentGameArcade = ViewBindings.findChildViewById(rootView, id);
      if (homeContentGameArcade == null) {
        break missingId;
      }

      id = R.id.home_content_game_grab;
      HomeGameContentView homeContentGameGrab = ViewBindings.findChildViewById(rootView, id);
      if (homeContentGameGrab == null) {
        break missingId;
      }

      id = R.id.home_content_game_halloween;
      HomeGameContentView homeContentGameHalloween = ViewBindings.findChildViewById(rootView, id);
      if (homeContentGameHalloween == null) {
        break missingId;
      }

      id = R.id.home_content_game_push;
      HomeGameContentView homeContentGamePush = ViewBindings.findChildViewById(rootView, id);
      if (homeContentGamePush == null) {
        break missingId;
      }

      id = R.id.home_tab_help;
      HomeTabView homeTabHelp = ViewBindings.findChildViewById(rootView, id);
      if (homeTabHelp == null) {
        break missingId;
      }

      id = R.id.home_tab_help_space;
      // The *_space and *_space_center IDs are bound as plain View, so only their presence is
      // checked, not their class.
      View homeTabHelpSpace = ViewBindings.findChildViewById(rootView, id);
      if (homeTabHelpSpace == null) {
        break missingId;
      }

      id = R.id.home_tab_invitation;
      HomeTabView homeTabInvitation = ViewBindings.findChildViewById(rootView, id);
      if (homeTabInvitation == null) {
        break missingId;
      }

      id = R.id.home_tab_invitation_space;
      View homeTabInvitationSpace = ViewBindings.findChildViewById(rootView, id);
      if (homeTabInvitationSpace == null) {
        break missingId;
      }

      id = R.id.home_tab_message;
      HomeTabView homeTabMessage = ViewBindings.findChildViewById(rootView, id);
      if (homeTabMessage == null) {
        break missingId;
      }

      id = R.id.home_tab_message_space;
      View homeTabMessageSpace = ViewBindings.findChildViewById(rootView, id);
      if (homeTabMessageSpace == null) {
        break missingId;
      }

      id = R.id.home_tab_message_space_center;
      View homeTabMessageSpaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (homeTabMessageSpaceCenter == null) {
        break missingId;
      }

      id = R.id.home_tab_recharge;
      HomeTabView homeTabRecharge = ViewBindings.findChildViewById(rootView, id);
      if (homeTabRecharge == null) {
        break missingId;
      }

      id = R.id.home_tab_recharge_space;
      View homeTabRechargeSpace = ViewBindings.findChildViewById(rootView, id);
      if (homeTabRechargeSpace == null) {
        break missingId;
      }

      id = R.id.home_tab_task;
      HomeTabView homeTabTask = ViewBindings.findChildViewById(rootView, id);
      if (homeTabTask == null) {
        break missingId;
      }

      id = R.id.home_tab_task_space;
      View homeTabTaskSpace = ViewBindings.findChildViewById(rootView, id);
      if (homeTabTaskSpace == null) {
        break missingId;
      }

      id = R.id.home_tab_task_space_center;
      View homeTabTaskSpaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (homeTabTaskSpaceCenter == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_bg_tab;
      ImageView imgBgTab = ViewBindings.findChildViewById(rootView, id);
      if (imgBgTab == null) {
        break missingId;
      }

      id = R.id.img_charge;
      ImageView imgCharge = ViewBindings.findChildViewById(rootView, id);
      if (imgCharge == null) {
        break missingId;
      }

      id = R.id.img_first_charge_tip;
      ImageView imgFirstChargeTip = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstChargeTip == null) {
        break missingId;
      }

      id = R.id.img_gif_level_up_point;
      GifImageView imgGifLevelUpPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgGifLevelUpPoint == null) {
        break missingId;
      }

      id = R.id.img_other;
      ImageView imgOther = ViewBindings.findChildViewById(rootView, id);
      if (imgOther == null) {
        break missingId;
      }

      id = R.id.img_recharge_activity;
      ImageView imgRechargeActivity = ViewBindings.findChildViewById(rootView, id);
      if (imgRechargeActivity == null) {
        break missingId;
      }

      id = R.id.img_title_bg;
      ImageView imgTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleBg == null) {
        break missingId;
      }

      id = R.id.img_title_bg_space;
      View imgTitleBgSpace = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleBgSpace == null) {
        break missingId;
      }

      id = R.id.img_unread_activity;
      ImageView imgUnreadActivity = ViewBindings.findChildViewById(rootView, id);
      if (imgUnreadActivity == null) {
        break missingId;
      }

      id = R.id.img_unread_charge;
      ImageView imgUnreadCharge = ViewBindings.findChildViewById(rootView, id);
      if (imgUnreadCharge == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.lyt_amount;
      LinearLayout lytAmount = ViewBindings.findChildViewById(rootView, id);
      if (lytAmount == null) {
        break missingId;
      }

      id = R.id.lyt_collect_coin;
      LinearLayout lytCollectCoin = ViewBindings.findChildViewById(rootView, id);
      if (lytCollectCoin == null) {
        break missingId;
      }

      id = R.id.lyt_collect_coin_online_tip;
      LinearLayout lytCollectCoinOnlineTip = ViewBindings.findChildViewById(rootView, id);
      if (lytCollectCoinOnlineTip == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lyt_shadow_badge;
      LinearLayout lytShadowBadge = ViewBindings.findChildViewById(rootView, id);
      if (lytShadowBadge == null) {
        break missingId;
      }

      id = R.id.lyt_tab;
      LinearLayout lytTab = ViewBindings.findChildViewById(rootView, id);
      if (lytTab == null) {
        break missingId;
      }

      id = R.id.notice_view;
      NoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_catch_anim;
      RelativeLayout rlCatchAnim = ViewBindings.findChildViewById(rootView, id);
      if (rlCatchAnim == null) {
        break missingId;
      }

      id = R.id.shadow_badge_bottom;
      View shadowBadgeBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBadgeBottom == null) {
        break missingId;
      }

      id = R.id.shadow_badge_top;
      View shadowBadgeTop = ViewBindings.findChildViewById(rootView, id);
      if (shadowBadgeTop == null) {
        break missingId;
      }

      id = R.id.stub_teen_mode;
      // The stub must still be in place when bind runs. After ViewStub.inflate removes it, this
      // lookup finds either nothing, which leads to the throw, or whatever view now carries the
      // ID, which must then also be a ViewStub to pass the cast.
      ViewStub stubTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (stubTeenMode == null) {
        break missingId;
      }

      id = R.id.text_unread_mail;
      TextView textUnreadMail = ViewBindings.findChildViewById(rootView, id);
      if (textUnreadMail == null) {
        break missingId;
      }

      id = R.id.txt_collect_coin;
      // The cast to RollingTextView means a plain TextView under txt_collect_coin throws
      // ClassCastException, not the missing-view exception.
      RollingTextView txtCollectCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCollectCoin == null) {
        break missingId;
      }

      id = R.id.txt_collect_coin_change;
      TextView txtCollectCoinChange = ViewBindings.findChildViewById(rootView, id);
      if (txtCollectCoinChange == null) {
        break missingId;
      }

      id = R.id.txt_collect_coin_name;
      TextView txtCollectCoinName = ViewBindings.findChildViewById(rootView, id);
      if (txtCollectCoinName == null) {
        break missingId;
      }

      id = R.id.txt_collect_coin_top_tip_end;
      TextView txtCollectCoinTopTipEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtCollectCoinTopTipEnd == null) {
        break missingId;
      }

      id = R.id.txt_collect_coin_top_tip_start;
      TextView txtCollectCoinTopTipStart = ViewBindings.findChildViewById(rootView, id);
      if (txtCollectCoinTopTipStart == null) {
        break missingId;
      }

      id = R.id.txt_collect_unit;
      TextView txtCollectUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtCollectUnit == null) {
        break missingId;
      }

      id = R.id.txt_nickname;
      TextView txtNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtNickname == null) {
        break missingId;
      }

      id = R.id.view_coin_amount;
      CoinAmountView viewCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewCoinAmount == null) {
        break missingId;
      }

      id = R.id.view_integral;
      IntegralView viewIntegral = ViewBindings.findChildViewById(rootView, id);
      if (viewIntegral == null) {
        break missingId;
      }

      id = R.id.view_unread_card_reward;
      CircleImageView viewUnreadCardReward = ViewBindings.findChildViewById(rootView, id);
      if (viewUnreadCardReward == null) {
        break missingId;
      }

      id = R.id.view_user_center;
      // This is the last required lookup. Reaching the return below means every lookup before it
      // found a view.
      View viewUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewUserCenter == null) {
        break missingId;
      }

      // The same root object goes in twice: once cast as the root and once as cytContainer. No
      // view is looked up a second time while the binding is built.
      return new ActivityMainBinding((ConstraintLayout) rootView, civHeaderDot, cytContainer,
          cytTitle, fytActivity, fytBanner, fytCollectCoinOnlineTip, gifCollectCoin, gudeBgPushX,
          guideActivity, guideBanner, guideContent, guideContentGame, guideIntegral, guideTab,
          guideUnreadActivity, guideUnreadRecharge, homeBanner, homeContentGameArcade,
          homeContentGameGrab, homeContentGameHalloween, homeContentGamePush, homeTabHelp,
          homeTabHelpSpace, homeTabInvitation, homeTabInvitationSpace, homeTabMessage,
          homeTabMessageSpace, homeTabMessageSpaceCenter, homeTabRecharge, homeTabRechargeSpace,
          homeTabTask, homeTabTaskSpace, homeTabTaskSpaceCenter, imgAvatar, imgBgTab, imgCharge,
          imgFirstChargeTip, imgGifLevelUpPoint, imgOther, imgRechargeActivity, imgTitleBg,
          imgTitleBgSpace, imgUnreadActivity, imgUnreadCharge, ivUserLevel, lytAmount, lytCollectCoin,
          lytCollectCoinOnlineTip, lytContent, lytShadowBadge, lytTab, noticeView, refreshLayout,
          rlCatchAnim, shadowBadgeBottom, shadowBadgeTop, stubTeenMode, textUnreadMail,
          txtCollectCoin, txtCollectCoinChange, txtCollectCoinName, txtCollectCoinTopTipEnd,
          txtCollectCoinTopTipStart, txtCollectUnit, txtNickname, viewCoinAmount, viewIntegral,
          viewUnreadCardReward, viewUserCenter);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, of the form package:id/entry. For example, if lyt_tab is absent but every view before
    // it in the order is present, id was last set to R.id.lyt_tab, so the message ends with the
    // name for id/lyt_tab.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to the caller of bind or inflate. Nothing is caught here, and no
    // binding object exists for the failed call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
