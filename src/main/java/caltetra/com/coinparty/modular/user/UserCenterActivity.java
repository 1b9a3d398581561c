/*
 * Shows the signed-in user's profile screen: avatar, nickname, ID, coin and points balances, VIP
 * entry and a list of setting and feature rows. initView binds the views, registers for EventBus
 * and may schedule a one-time badge guide overlay; initData first fills the screen from locally
 * stored user values. Each onResume asks the presenter for fresh data, and fillUserCenterSuccess
 * saves part of the reply locally and fills the screen again through fillUserInfo. Every clickable
 * view shares one listener that dispatches on the view id. Teen mode, read from a stored string,
 * hides most rows each time the screen is filled.
 */
package caltetra.com.coinparty.modular.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.user.UserCenterInfoEntity;
import caltetra.com.coinparty.common.base.BaseMvpActivity;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.listener.OnSingleClickListener;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.CustomerUtils;
import caltetra.com.coinparty.common.utils.DensityUtils;
import caltetra.com.coinparty.common.utils.FontsUtils;
import caltetra.com.coinparty.common.utils.GifUtils;
import caltetra.com.coinparty.common.utils.H5AddressUtils;
import caltetra.com.coinparty.common.utils.NumberUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.common.utils.ViewHelper;
import caltetra.com.coinparty.common.utils.ViewUtils;
import caltetra.com.coinparty.common.widget.IntegralView;
import caltetra.com.coinparty.common.widget.UserCenterCommonLayout;
import caltetra.com.coinparty.common.widget.toast.Toaster;
import caltetra.com.coinparty.main.WebActivity;
import caltetra.com.coinparty.main.home.HomeDialogUtils;
import caltetra.com.coinparty.modular.collectcoin.CollectCoinDialogUtils;
import caltetra.com.coinparty.modular.collectcoin.CollectionCoinParamsBean;
import caltetra.com.coinparty.modular.grabdoll.entity.UserInfoEntity;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.thirdPart.UMStatisticsHelper;
import caltetra.com.coinparty.modular.user.aboutus.AboutUsActivity;
import caltetra.com.coinparty.modular.user.api.UserServerAPI;
import caltetra.com.coinparty.modular.user.badge.BadgeActivity;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.card.CardListActivity;
import caltetra.com.coinparty.modular.user.edit.EditUserInfoActivity;
import caltetra.com.coinparty.modular.user.edit.EditUserInformationEvent;
import caltetra.com.coinparty.modular.user.exchange.UserExchangeIntegralAct;
import caltetra.com.coinparty.modular.user.game.GameRecordActivity;
import caltetra.com.coinparty.modular.user.guide.PushGuideShadowLayout;
import caltetra.com.coinparty.modular.user.set.SettingActivity;
import caltetra.com.coinparty.modular.user.ui.UserTeenSetAct;
import caltetra.com.coinparty.modular.user.utils.IntentUtil;
import caltetra.com.coinparty.modular.user.utils.UserDialogUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;
import caltetra.com.coinparty.modular.user.vip.VipPrivilegeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class UserCenterActivity extends BaseMvpActivity<UserCenterContract.UserCenterView, UserInfoPresenter> implements UserCenterContract.UserCenterView {
    private ImageView mImgAvatar;
    private TextView mTxtNickName, mTxtID;
    private View iv_copy_id;
    private View mViewVip;//vip开通
    private View mViewCoin, mViewIntegral;
    private TextView mTxtCoin, mTxtIntegral;

    private UserCenterCommonLayout mCommonInfoRecord, mCommonInfoVerify, mCommonInfoAboutUs,
            mCommonInfoService, mCommonInfoPrivate, mCommonInfoPhone, mCommonInfoSet,
            mCommonInfoInvite, mCommonInfoCard, mCommonInfoBadge, common_teen_mode;
    /**
     * Latest server reply; stays null until the first successful query, so the copy-ID, edit and
     * service handlers check it before use.
     */
    private UserCenterInfoEntity.DataBean mCenterEntity;

    private TextView mTxtVipOpen, mTxtVipGo;
    private GifImageView mViewCollectionCoin;

    /**
     * Guide overlay container, looked up only when the badge guide is shown.
     */
    private View mFytGuide;
    /**
     * Copied from the launch extra in initView; decides whether the badge guide is scheduled.
     */
    private boolean mShowGuide;
    private View mViewEdit;

    /**
     * Puts showGuide under the "bundle_all" key, which initView reads back with a false default
     * when the extra is missing.
     */
    public static void start(Context context, boolean showGuide) {
        Intent sIntent = new Intent(context, UserCenterActivity.class);
        sIntent.putExtra("bundle_all", showGuide);
        context.startActivity(sIntent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onEvent receives edit events only
        // while this screen exists.
        EventBus.getDefault().register(this);

        mShowGuide = getIntent().getBooleanExtra("bundle_all", false);

        mImgAvatar = findViewById(R.id.img_avatar);
        mTxtNickName = findViewById(R.id.txt_nickname);
        mTxtID = findViewById(R.id.txt_id);

        mViewVip = findViewById(R.id.view_vip);
        mCommonInfoInvite = findViewById(R.id.common_invite);
        mCommonInfoRecord = findViewById(R.id.common_record);
        mCommonInfoVerify = findViewById(R.id.common_verify);
        mCommonInfoAboutUs = findViewById(R.id.common_about_us);
        mCommonInfoService = findViewById(R.id.common_service);
        mCommonInfoPrivate = findViewById(R.id.common_private);
        mCommonInfoPhone = findViewById(R.id.common_phone);
        mCommonInfoSet = findViewById(R.id.common_set);
        mCommonInfoCard = findViewById(R.id.common_card_list);
        common_teen_mode = findViewById(R.id.common_teen_mode);

        mViewCoin = findViewById(R.id.lyt_amount);
        mViewIntegral = findViewById(R.id.lyt_integral);
        mTxtCoin = findViewById(R.id.txt_amount);
        mTxtIntegral = findViewById(R.id.txt_integral);

        iv_copy_id = findViewById(R.id.iv_copy_id);

        mTxtVipOpen = findViewById(R.id.txt_vip);
        mTxtVipGo = findViewById(R.id.txt_vip_go);
        mViewCollectionCoin = findViewById(R.id.img_collect_coin);

        mCommonInfoBadge = findViewById(R.id.common_badge);
        mViewEdit = findViewById(R.id.img_edit);

        GifUtils.processCollectionCoinGif(mViewCollectionCoin);

        FontsUtils.setTextViewTypefaceMedium(mTxtID);
        FontsUtils.setTextViewTypefaceBold(mTxtCoin, mTxtIntegral);

        // Sets the flag to true the first time this screen opens; on later visits it is already
        // true and nothing is written.
        if (!SPUtil.getBoolean(mContext, "shouldToastPushTip", false)) {
            SPUtil.setBoolean(mContext, "shouldToastPushTip", true);
        }
        // One-shot flag: it is cleared as soon as it is read, so the card row's unread dot appears
        // on one visit only, and tapping the row hides it.
        if (SPUtil.getBoolean(mContext, "shouldShowCenterTicketDot", false)) {
            SPUtil.setBoolean(mContext, "shouldShowCenterTicketDot", false);
            mCommonInfoCard.setShowUnread(true);
        }
        // While in apply mode the badge row is hidden and the guide is never scheduled; otherwise
        // the guide is posted so it runs after the badge row has been measured and placed, since
        // its size and window position are needed.
        if (UserUtils.isInApply(mContext)) {
            mCommonInfoBadge.setVisibility(View.GONE);
        } else {
            if (mShowGuide) {
                mCommonInfoBadge.post(this::showBadgeGuide);
            }
        }
    }

    /**
     * Draws a dimmed overlay with a cut-out over the badge row and places the guide text just
     * below it.
     */
    private void showBadgeGuide() {
        mFytGuide = findViewById(R.id.fyt_guide);
        View viewLytGuide = mFytGuide.findViewById(R.id.lyt_guide);
        PushGuideShadowLayout shadowLayout = mFytGuide.findViewById(R.id.shadowLayout);
        //写入控件的位置信息
        int[] location = new int[2];
        // location[1] is the badge row's top edge in window coordinates; it sets the top of the
        // cut-out and is the base of the text offset.
        mCommonInfoBadge.getLocationInWindow(location);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewLytGuide.getLayoutParams();
        int mTopBarHeight = location[1];
        // Example: a row top of 800px, a row height of 150px and 10dp that converts to 30px at 3x
        // density give a topMargin of 980px.
        params.topMargin = mTopBarHeight + mCommonInfoBadge.getHeight() + DensityUtils.dp2px(10);

        //动态设置镂空区域的颜色
        shadowLayout.setColor(ContextCompat.getColor(this, R.color.color_black_trans_70));
        //动态设置镂空区域的位置、宽高
        shadowLayout.setGuideMargin(0, location[1], mCommonInfoBadge.getWidth(), mCommonInfoBadge.getHeight());
        //设置点击事件
        mFytGuide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is checked, and only a press inside the badge row's bounds
                // opens the badge screen and removes the overlay.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (ViewUtils.inRangeOfView(mCommonInfoBadge, event)) {
                        skipAct(BadgeActivity.class);
                        mFytGuide.setVisibility(View.GONE);
                        ActivityUtils.safeRemoveViewInAnim(mFytGuide);
                    }
                }
                // Returning true for every event keeps touches from reaching the views under the
                // overlay, so a press outside the row does nothing and the overlay stays.
                return true;
            }
        });
        mFytGuide.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the screen from values kept on the device, so content shows before the server replies;
     * onEvent calls it again after an edit event.
     */
    @Override
    protected void initData() {
        fillUserInfo(UserUtils.getPortrait(mContext), UserUtils.getNickName(mContext),
                UserUtils.getUserUid(mContext), String.valueOf(UserUtils.getUserAmount(mContext)),
                String.valueOf(UserUtils.getUserBounsPoint(mContext)), UserUtils.getPhone(mContext), UserUtils.getUserLevel(mContext));
    }


    /**
     * All these views share mOnSingleClickListener, which tells them apart by view id, so a new
     * clickable view needs both a line here and a case in its switch.
     */
    @Override
    protected void initEvent() {
        mViewVip.setOnClickListener(mOnSingleClickListener);
        mViewCoin.setOnClickListener(mOnSingleClickListener);
        mViewIntegral.setOnClickListener(mOnSingleClickListener);
        mCommonInfoVerify.setOnClickListener(mOnSingleClickListener);
        mCommonInfoAboutUs.setOnClickListener(mOnSingleClickListener);
        mCommonInfoRecord.setOnClickListener(mOnSingleClickListener);
        mCommonInfoService.setOnClickListener(mOnSingleClickListener);
        mCommonInfoSet.setOnClickListener(mOnSingleClickListener);
        mTxtID.setOnClickListener(mOnSingleClickListener);
        mCommonInfoPrivate.setOnClickListener(mOnSingleClickListener);
        mCommonInfoInvite.setOnClickListener(mOnSingleClickListener);
        iv_copy_id.setOnClickListener(mOnSingleClickListener);
        mCommonInfoPhone.setOnClickListener(mOnSingleClickListener);
        mCommonInfoCard.setOnClickListener(mOnSingleClickListener);
        mViewCollectionCoin.setOnClickListener(mOnSingleClickListener);
        mCommonInfoBadge.setOnClickListener(mOnSingleClickListener);
        common_teen_mode.setOnClickListener(mOnSingleClickListener);
        mViewEdit.setOnClickListener(mOnSingleClickListener);

    }

    @NonNull
    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * The body is empty, so after a failed query the screen keeps whatever initData or the last
     * success put on it.
     */
    @Override
    public void fillUserCenterFailed() {

    }

    @Override
    public void fillUserCenterSuccess(UserCenterInfoEntity.DataBean mCenterEntity) {
        // Kept for the click handlers, which read uid, hasNewService and the update statuses from
        // it.
        this.mCenterEntity = mCenterEntity;
        SPUtil.setInt(this, "SP_KEY_BIND_PHONE_GIFT_COIN", mCenterEntity.bindingPhoneAmount);

        //检查是否有等级变更
        UserServerAPI.checkUserLevelChangeAndSendEvent(mContext, mCenterEntity.userLevel);

        //状态信息的存下
        UserUtils.setUserAmount(mContext, mCenterEntity.balance);
        UserUtils.setUserBounsPoint(mContext, String.valueOf(mCenterEntity.bonusPoint));
        UserUtils.setUserPhone(mContext, mCenterEntity.mobileNum);


        fillUserInfo(mCenterEntity.portrait, mCenterEntity.nickName, mCenterEntity.uid,
                String.valueOf(mCenterEntity.balance), String.valueOf(mCenterEntity.bonusPoint), mCenterEntity.mobileNum, mCenterEntity.userLevel);
        //初始化推送开关
        if (mCenterEntity.activitySwitch != null) {
            SPUtil.setBoolean(mContext, "SP_USER_PUSH_GET", true);
            SPUtil.setInt(mContext, "SP_USER_PUSH_ACTIVITY", NumberUtils.getIntValue(mCenterEntity.activitySwitch));
            SPUtil.setInt(mContext, "SP_USER_PUSH_MESSAGE", mCenterEntity.systemSwitch);
        }
        // The bind-phone reward text is set only when no phone is bound. Example:
        // bindingPhoneAmount 50 formats 50 into the tip, and 0 clears the text.
        if (TextUtils.isEmpty(mCenterEntity.mobileNum)) {
            if (mCenterEntity.bindingPhoneAmount > 0) {
                mCommonInfoPhone.setTextEnd(getString(R.string.user_center_phone_tip, mCenterEntity.bindingPhoneAmount));
            } else {
                mCommonInfoPhone.setTextEnd("");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the screen refreshes after returning from recharge, editing
        // or binding; the reply comes back through fillUserCenterSuccess.
        GifUtils.checkShowCollectionCoin(mViewCollectionCoin);
        presenter.queryUserCenter();
    }

    /**
     * Shared by initData (stored values) and fillUserCenterSuccess (server values); the userLevel
     * parameter only picks the VIP texts, while frame, logo and the VIP level number use the
     * stored level.
     */
    private void fillUserInfo(String userPortrait, String nickName, String uid,
                              String balance, String bounsPoint, String mobileNum, int userLevel) {
        int level = UserUtils.getUserLevel(mContext);
        // Level 7 gets 2dp padding, the frame from getUserHeaderBg(7) and the logo from
        // getUserLogo(7); level 3 gets the logo but no frame; level 0 gets neither.
        if (level > 5) {
            int imgPadding = DensityUtils.dp2px(2);
            mImgAvatar.setPadding(imgPadding, imgPadding, imgPadding, imgPadding);
            int resID = UserUtils.getUserHeaderBg(level);
            mImgAvatar.setBackground(ContextCompat.getDrawable(mContext, resID));
        } else {
            // Padding and background are reset as well, so a view that showed a frame from an
            // earlier fill does not keep it.
            mImgAvatar.setPadding(0, 0, 0, 0);
            mImgAvatar.setBackground(null);
        }
        if (level > 0) {
            Drawable drawableWin = ContextCompat.getDrawable(mContext, UserUtils.getUserLogo(level));
            mTxtNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableWin, null);
        } else {
            mTxtNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        GifUtils.checkShowCollectionCoin(mViewCollectionCoin);
        //设置头像
        ViewHelper.display(userPortrait, mImgAvatar, R.drawable.holder_avatar);
        //名字
        try {
            // The nickname is cut to 16 characters with an ellipsis; if that throws, the old name
            // stays and the rest of the fill still runs.
            mTxtNickName.setText(NumberUtils.getStartStr(nickName, 16, "…", true));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //ID
        mTxtID.setText(getString(R.string.user_center_id_input, uid));
        //游戏币
        mTxtCoin.setText(IntegralView.getIntegralShowCount(balance));
        //积分
        mTxtIntegral.setText(IntegralView.getIntegralShowCount(bounsPoint));
        // The verified text is set only when the stored status is 1; other statuses leave the row
        // text unchanged.
        if (UserUtils.getIdentityStatus(mContext) == 1) {//身份验证已验证
            mCommonInfoVerify.setRightTextCheck(mContext.getString(R.string.verified_tip));
        }
        if (!TextUtils.isEmpty(mobileNum)) {
            mCommonInfoPhone.setRightTextCheck(getString(R.string.bind_phone_always_bind));
        }
        // A level above 0 shows the upgrade texts with the stored level number; level 0 shows the
        // open-VIP texts.
        if (userLevel > 0) {
            mTxtVipOpen.setText(R.string.user_center_vip_upgrade);
            mTxtVipGo.setText(getString(R.string.user_center_vip_upgrade_go, String.valueOf(level)));
        } else {
            mTxtVipOpen.setText(R.string.user_center_vip_open);
            mTxtVipGo.setText(R.string.user_center_vip_open_go);
        }
        if (SPUtil.getBoolean(mContext, "SP_KEY_INVITE_URL_SWITCH", false)) {
            mCommonInfoInvite.setTextEnd(getString(R.string.user_center_invite_tip));
        }
        // Called last so that teen mode visibility overrides the rows shown above.
        setInfoTeenView();
    }

    /**
     * Teen mode counts as on when the stored SP_OPEN_TEEN_MODE string is non-empty.
     */
    private void setInfoTeenView(){
        // When on, the feature rows, balances and VIP entry are hidden, while the settings and
        // teen-mode rows stay as they are.
        if (!TextUtils.isEmpty(SPUtil.getString(mContext, "SP_OPEN_TEEN_MODE"))){
            mCommonInfoVerify.setVisibility(View.GONE);
            mCommonInfoAboutUs.setVisibility(View.GONE);
            mCommonInfoRecord.setVisibility(View.GONE);
            mCommonInfoService.setVisibility(View.GONE);
            mCommonInfoPrivate.setVisibility(View.GONE);
            mCommonInfoInvite.setVisibility(View.GONE);
            mCommonInfoPhone.setVisibility(View.GONE);
            mCommonInfoCard.setVisibility(View.GONE);
            mCommonInfoBadge.setVisibility(View.GONE);

            mViewCoin.setVisibility(View.GONE);
            mViewIntegral.setVisibility(View.GONE);
            mViewVip.setVisibility(View.GONE);

            common_teen_mode.setTextEnd(mContext.getString(R.string.teen_set_lock_setting));
        } else {
            mCommonInfoVerify.setVisibility(View.VISIBLE);
            mCommonInfoAboutUs.setVisibility(View.VISIBLE);
            mCommonInfoRecord.setVisibility(View.VISIBLE);
            mCommonInfoService.setVisibility(View.VISIBLE);
            mCommonInfoPrivate.setVisibility(View.VISIBLE);
            mCommonInfoPhone.setVisibility(View.VISIBLE);
            mCommonInfoCard.setVisibility(View.VISIBLE);

            mViewCoin.setVisibility(View.VISIBLE);
            mViewIntegral.setVisibility(View.VISIBLE);
            mViewVip.setVisibility(View.VISIBLE);

            //邀请与荣耀徽章
            common_teen_mode.setTextEnd(mContext.getString(R.string.teen_set_unlock_setting));
            // Invite and badge rows are shown only when their own conditions hold; otherwise they
            // keep their current visibility, so the badge row hidden in initView during apply mode
            // stays hidden.
            if (SPUtil.getBoolean(this, "SP_KEY_INVITE_SWITCH", true)){
                mCommonInfoInvite.setVisibility(View.VISIBLE);
            }
            if (!UserUtils.isInApply(mContext)) {
                mCommonInfoBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    private OnSingleClickListener mOnSingleClickListener = new OnSingleClickListener() {
        @Override
        protected void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.lyt_amount:
                    BuriedPointUtils.user_recharge();
                    RechargeActivity.start(mContext, "recharge_sourcePage_user");
                    // Records a recharge source state alongside the source-page tag passed to
                    // RechargeActivity.
                    RechargeSourceBean.getInstance().onStateStart(19);
                    break;
                case R.id.lyt_integral:
                    UserExchangeIntegralAct.start(mContext);
                    break;
                case R.id.common_invite:
                    BuriedPointUtils.user_invite();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mContext.getString(R.string.invite_user));
                    // The invite link comes from UserUtils and is opened in WebActivity under the
                    // invite title.
                    bundle.putString("url", UserUtils.getInviteUrl(mContext));
                    skipAct(WebActivity.class, bundle, 5);
                    break;

                case R.id.common_verify:
                    BuriedPointUtils.user_certification();
                    // Only status 0 opens the verification dialog; any other status only shows a
                    // toast.
                    if (UserUtils.getIdentityStatus(mContext) == 0) {
                        UserInfoEntity sUserInfoEntity = HomeDialogUtils.getsUserInfoEntity();
                        boolean identityCheck = HomeDialogUtils.isAmountIdentityCheck(sUserInfoEntity);
                        // The SMS check is required only when the home user entity exists, its
                        // verifiedPhoneNumberFlag is 1 and neither the server nor the stored phone
                        // number is set.
                        boolean isCheckSMS = sUserInfoEntity != null && sUserInfoEntity.data.verifiedPhoneNumberFlag == 1
                                && (TextUtils.isEmpty(sUserInfoEntity.data.mobileNum) & TextUtils.isEmpty(UserUtils.getPhone(mContext)));

                        UserDialogUtils.showUserVerifiedDialog(mContext,
                                false, false, identityCheck, isCheckSMS
                        ).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // Queries again when the dialog closes so that a new verification
                                // status reaches the screen.
                                presenter.queryUserCenter();
                            }
                        });
                    } else {
                        Toaster.toast(R.string.user_center_item_verify_ed_tip);
                    }
                    break;
                case R.id.common_about_us:
                    BuriedPointUtils.user_about();
                    AboutUsActivity.start(mContext);
                    break;
                case R.id.common_record:
                    BuriedPointUtils.user_record();
                    GameRecordActivity.start(mContext);
                    break;
                case R.id.common_service:
                    BuriedPointUtils.user_service();
                    // A pending service message (hasNewService 1) is marked read locally, its dot
                    // hidden, and customer service opened; otherwise the common-problem page
                    // opens.
                    if (mCenterEntity != null && mCenterEntity.hasNewService == 1) {
                        mCenterEntity.hasNewService = 0;
                        mCommonInfoService.setShowUnread(false);
                        CustomerUtils.goCustomer(mContext, UserCenterActivity.this, "");
                    } else {
                        BannerBean commonProblemBanner = new BannerBean();
                        commonProblemBanner.bannerTitle = getString(R.string.about_us_question);
                        String url = UserUtils.getCommonProblemUrl(mContext);
                        // Uses Constans.COMMON_PROBLEM_URL when no stored URL is available.
                        if (StringUtil.isEmpty(url)) {
                            url = Constans.COMMON_PROBLEM_URL;
                        }
                        commonProblemBanner.bannerLinkUrl = url;
                        IntentUtil.skipAction(mContext, commonProblemBanner, false);
                    }
                    break;
                case R.id.common_set:
                    BuriedPointUtils.user_set();
                    SettingActivity.start(mContext);
                    break;
                case R.id.common_teen_mode:
                    UMStatisticsHelper.onEvent(mContext, "teenage");
                    String openTeenMode = SPUtil.getString(mContext, "SP_OPEN_TEEN_MODE");
                    // Passes 1 when teen mode is on and 0 when it is off, using the same stored
                    // string that setInfoTeenView checks.
                    UserTeenSetAct.start(mContext, TextUtils.isEmpty(openTeenMode) ?  0 : 1);

                    break;
                // The copy icon and the ID text copy the same uid; before the first successful
                // query nothing is copied.
                case R.id.iv_copy_id:
                case R.id.txt_id:
                    if (mCenterEntity != null) {
                        ViewHelper.copyTextClipboard(mContext, mCenterEntity.uid, "ID");
                    }
                    break;
                case R.id.common_private:
                    WebActivity.start(mContext, mContext.getString(R.string.login_contract_private),
                            H5AddressUtils.getPrivacyPolicyUrl(mContext));
                    break;
                case R.id.common_phone:
                    UMStatisticsHelper.onEvent(mContext, "user_number");
                    // The stored phone decides: with none, the bind dialog opens and its
                    // completion callback logs an event and queries again; with one, a toast says
                    // it is already bound.
                    if (TextUtils.isEmpty(UserUtils.getPhone(mContext))) {
                        UserDialogUtils.showBindPhoneDlg(mContext, new Runnable() {
                            @Override
                            public void run() {
                                UMStatisticsHelper.onEvent(mContext, "user_number_complete");
                                presenter.queryUserCenter();
                            }
                        });
                    } else {
                        Toaster.toast(R.string.bind_phone_always_bind_toast);
                    }
                    break;
                case R.id.view_vip:
                    BuriedPointUtils.user_vip();
                    skipAct(VipPrivilegeActivity.class);
                    break;
                case R.id.common_card_list:
                    BuriedPointUtils.user_coupon();
                    // Clears the dot that the one-shot ticket flag turned on in initView.
                    mCommonInfoCard.setShowUnread(false);
                    skipAct(CardListActivity.class);
                    break;
                case R.id.img_collect_coin:
                    // The request marks that it comes from this screen, with dialog and loading
                    // shown, and gets this activity and the GIF view to work with.
                    CollectionCoinParamsBean paramsBean = new CollectionCoinParamsBean(1);
                    paramsBean.showInCenter = true;
                    paramsBean.showDialog = true;
                    paramsBean.showLoading = true;
                    paramsBean.iBaseView = UserCenterActivity.this;
                    paramsBean.viewGif = mViewCollectionCoin;
                    CollectCoinDialogUtils.getShowCollectCoinDialogInfo(mContext, paramsBean);
                    break;
                case R.id.common_badge:
                    BuriedPointUtils.addBuriedPointCount("user_badge");
                    skipAct(BadgeActivity.class);
                    break;
                case R.id.img_edit:
                    // Both edit permissions come from the server reply, so editing is unavailable
                    // until a query has succeeded.
                    if (mCenterEntity != null) {
                        BuriedPointUtils.addBuriedPointCount("user_edit");
                        EditUserInfoActivity.start(
                                mContext,
                                mCenterEntity.nickNameUpdateStatus == 1,
                                mCenterEntity.portraitUpdateStatus == 1
                        );
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because initData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditUserInformationEvent event) {
        // Refills from locally stored values, not from a new query; the server copy is fetched
        // again at the next onResume.
        initData();
    }
}
