/*
 * Runs the home screen's chain of popups after login, one numbered step at a time from 1 to 11,
 * with the current step held in the static step field of a single shared instance. startShowDlg
 * handles each step in one of three ways: it shows a dialog and arms MDismissListener with the
 * step to run next, it moves straight on by calling itself with step + 1, or, for network-backed
 * steps, it moves on from the subscriber callbacks. A dismissal posts MSG_DLG_ONRESUME, and the
 * Handler reruns startShowDlg(step) 300 ms later, but only while the screen is visible; onResume
 * posts the same message again if the chain was cut off. Teen mode ends the chain after step 2,
 * the isInApply state switches to a separate three-step chain, and step 11 marks the whole chain
 * finished.
 */
package caltetra.com.coinparty.main.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.badge.BadgeItemBean;
import caltetra.com.coinparty.bean.home.ActivityDialogResultBean;
import caltetra.com.coinparty.bean.home.HomeDailyRechargeGiftPackEntity;
import caltetra.com.coinparty.bean.home.MainPageInfoEntity;
import caltetra.com.coinparty.bean.home.UpdateBean;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.baseBean.CommonResponse4List;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.utils.ActivityUtils;
import caltetra.com.coinparty.common.utils.AppManager;
import caltetra.com.coinparty.common.utils.ComDlgCallBack;
import caltetra.com.coinparty.common.utils.DateUtils;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.Log;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.main.home.dialog.ActivityDialogParamsBean;
import caltetra.com.coinparty.main.home.dialog.HomeShowDialogUtils;
import caltetra.com.coinparty.modular.grabdoll.bean.CenterInsideDialogBean;
import caltetra.com.coinparty.modular.grabdoll.entity.UserInfoEntity;
import caltetra.com.coinparty.modular.grabdoll.utils.DialogUtils;
import caltetra.com.coinparty.modular.grabdoll.utils.PushCoinDlgUtils;
import caltetra.com.coinparty.modular.recharge.bean.FirstRechargeDlgBean;
import caltetra.com.coinparty.modular.recharge.bean.PayParamsBean;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.update.AppUpdateManager;
import caltetra.com.coinparty.modular.update.UpdateDialogUtils;
import caltetra.com.coinparty.modular.user.badge.BadgeUtils;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.bean.UserVerifyParamsBean;
import caltetra.com.coinparty.modular.user.utils.UserDialogUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe:home页面弹窗流程调用展示
 */
public class HomeDialogUtils {

    private static final String TAG = "HomeDialogUtils";
    /**
     * Step 2 is the user-info step and step 11 is the last one. Step 8 shows new-user sign-in. Any
     * step above HOME_STEP_TEEN_MODE is skipped while the teen-mode preference is set.
     */
    public static final int HOME_INFO_STEP = 2;
    public static final int HOME_INFO_STEP_LAST = 11;
    public static final int HOME_INFO_FIRST_IN_SHOW_SIGN = 8;
    public static final int HOME_STEP_TEEN_MODE = 2;
    /**
     * Singleton created lazily by getInstance and set back to null in onDestroy.
     */
    private static HomeDialogUtils homeDialogUtils;
    /**
     * 当前弹窗流程步骤
     */
    private static int step = 1;
    /**
     * Static flag that is false while a chain is running. It becomes true when the chain finishes,
     * is cut short, or is reset. onResume only restarts the chain while this is false.
     */
    public static boolean isShowDlgDone = true;
    /**
     * Set only by setShowDlgDone. At step 9 and in showActivityDialog, a new-user chain that has
     * not yet finished once is blocked from showing the new-user gift egg.
     */
    boolean hasCheckFirstTime;
    public boolean hasShowAdDlg;
    public List<BannerBean> activityDialogModels;
    /**
     * Set whenever step 1 runs and cleared by resetData.
     */
    public static boolean hasCheckUpdateDlg;
    boolean hasShowFirstChargeDlg;
    private AppUpdateManager mUpdateManager;
    /**
     * 当前展示的弹窗
     */
    private Dialog currDlg;
    /**
     * Holds the context given to the first getInstance call. Badge and first-charge callbacks cast
     * it to BaseActivity, and setShowDlgDone casts it to MainActivity.
     */
    private final Context mContext;
    private final MDismissListener dismissListener;
    /**
     * Set by onResume and onPause. While false, the Handler drops MSG_DLG_ONRESUME, so a dismissal
     * in the background does not advance the chain until onResume posts the message again.
     */
    private boolean isUIVisible = false;
    /**
     * The only message the Handler acts on; posting it reruns startShowDlg with whatever the
     * static step holds at that moment.
     */
    public static final int MSG_DLG_ONRESUME = 0;
    public static final int MSG_DLG_DELAY = 1;
    /**
     * 已显示实名对话框
     */
    private boolean mShowRechargeAmountDialog = false;
    /**
     * Keeps step 7 from fetching and showing the daily gift packs more than once until resetData
     * runs. Step 7 arms the listener with step 7 itself, so this flag is what makes the rerun move
     * on to step 8.
     */
    private boolean thisStartShowDailyDialog = false;
    /**
     * 已显示用户协议对话框
     */
    private boolean mShowUserTreatyDialog = false;
    /**
     * 已显示实名活体对话框
     */
    private boolean mShowRechargeAmountActiveDialog = false;
    /**
     * 已显示未成年提示对话框
     */
    private boolean hasShowTeenDlg = false;
    /**
     * 已显示活动对话框
     */
    private boolean hasShowActivityDlg = false;
    /**
     * 已展示新人蛋
     */
    private boolean hasShowNewUserEggDlg = false;
    /**
     * 已展示新人签到
     */
    private boolean hasShowNewUserSignDlg = false;
    /**
     * Set from outside through setsUserInfoEntity. While it is null, step 2 does nothing and the
     * chain stalls there until setUserInfoInfoError retries it.
     */
    public static UserInfoEntity sUserInfoEntity;
    /**
     * Main-page data read by steps 3, 5, 7 and 9. setMainInfoEntity ignores a null wrapper, so an
     * earlier value stays in place.
     */
    public static MainPageInfoEntity.DataBean mMainInfoEntity;
    /**
     * 是否是新用户流程
     */
    private boolean newUserFlow;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops the message while paused. The step itself is already stored, so onResume can
            // post the message again and resume the chain.
            if (!isUIVisible) return;
            switch (msg.what) {
                case MSG_DLG_ONRESUME:
                    // Uses the static step, which setStep or nextStep wrote before the message was
                    // posted.
                    startShowDlg(step);
                    break;
            }
        }
    };


    /**
     * Private so that getInstance is the only way to create the instance. A single
     * MDismissListener is reused for every dialog in the chain.
     */
    private HomeDialogUtils(Context ctx) {
        this.mContext = ctx;
        dismissListener = new MDismissListener();
    }

    /**
     * Returns the existing instance and ignores ctx whenever one already exists. A new instance
     * with a new context is only built after onDestroy clears the field.
     */
    public static HomeDialogUtils getInstance(Context ctx) {
        if (homeDialogUtils == null) {
            homeDialogUtils = new HomeDialogUtils(ctx);
        }
        return homeDialogUtils;
    }


    /**
     * Runs one step of the chain and either stops on a shown dialog or falls through to the next
     * step by calling itself. If no dialog is shown, a chain of skipped steps runs synchronously.
     * For example, with no update, no teen reminder, no push guide and no badge mark, steps 1 to 5
     * all pass in a single call.
     */
    public void startShowDlg(int thisStep) {
        Log.e(TAG, "startShowDlg====" + thisStep);
        // When not logged in it returns before touching isShowDlgDone or step, so the chain state
        // stays as it was.
        if (!UserUtils.hasLogin(mContext)) {
            return;
        }
        // Every step needs a live MainActivity. If none exists, the step is simply abandoned.
        MainActivity activity = (MainActivity) AppManager.getActivity(MainActivity.class);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        boolean isShowPhoneGuideDlg = false;
        // Marks the chain as running and records the step before any branch, so onResume can
        // resume from this step if the app is backgrounded.
        isShowDlgDone = false;
        step = thisStep;
        //青少年模式下直接跳过后续弹框
        String teenMode = SPUtil.getString(mContext, "SP_OPEN_TEEN_MODE");
        // Steps 1 and 2 still run in teen mode. Reaching step 3 with the preference set ends the
        // chain and marks it done.
        if (!TextUtils.isEmpty(teenMode) && step > HOME_STEP_TEEN_MODE) {
            isShowDlgDone = true;
            return;
        }
        // In the apply state, the whole normal chain is replaced, step number for step number, by
        // startApplyDlg.
        if (UserUtils.isInApply(mContext)) {
            startApplyDlg(step);
            return;
        }
        if (1 == thisStep) {
            //检查 版本更新弹框
            hasCheckUpdateDlg = true;
            UpdateBean updateBean = ApplicationEntrance.getSystemInfoBean().getUpdateBean();
            // A non-forced update dialog moves to step 2 when dismissed. A forced one marks the
            // chain done at once, so none of the later steps run behind it.
            if (updateBean != null && updateBean.update) {
                Log.e(TAG, "updateBean.version====" + updateBean.version);
                mUpdateManager = AppUpdateManager.getInstance(mContext.getApplicationContext());
                mUpdateManager.updateManagerInit();
                mUpdateManager.cancel();
                currDlg = UpdateDialogUtils.showUpdateDialog(mContext, mUpdateManager, updateBean);
                if (!updateBean.force) {
                    dismissListener.setStep(thisStep + 1);
                    currDlg.setOnDismissListener(dismissListener);
                } else {
                    setShowDlgDone();
                }
            } else {
                // No update is pending, so the chain runs step 2 directly. Either way, checkInit
                // below runs on every pass through step 1.
                startShowDlg(thisStep + 1);
            }
            /**
             * 检查注入
             */
            checkInit();
        } else if (HOME_INFO_STEP == thisStep) {
            // Shows new-user, treaty or verification dialogs. It advances itself or, when user
            // info is still missing, does nothing.
            onUserInfoCheck(thisStep, activity);
        } else if (3 == thisStep) {
            // The teen reminder is skipped if any of these hold. It appears only when user info
            // and main info exist, the face check is not done, the identity status is not 1,
            // teenMode is 1, teen mode is off, and this is not a new-user chain.
            boolean hasShowTeen = newUserFlow || hasShowTeenDlg || !TextUtils.isEmpty(teenMode)
                    || UserUtils.getIdentityStatus(mContext) == 1
                    || sUserInfoEntity == null || sUserInfoEntity.data == null || sUserInfoEntity.data.faceChecked()
                    || (mMainInfoEntity == null || mMainInfoEntity.teenMode != 1);
            if (!hasShowTeen) {
                long showTime = SPUtil.getLong(mContext, "key_teen_show_time");
                // Shown when no time has ever been saved (0), or when DateUtils.getGapCount
                // between now and the saved time is greater than 6. A gap of 6 skips the reminder;
                // a gap of 7 shows it.
                if (showTime == 0 || (DateUtils.getGapCount(new Date(),
                        new Date(showTime)) > 6)) {
                    hasShowTeenDlg = true;
                    // The show time is saved before the dialog opens, so the seven-gap wait counts
                    // from this display.
                    SPUtil.setLong(mContext, "key_teen_show_time", System.currentTimeMillis());
                    currDlg = UserDialogUtils.showTeenUserDlg(mContext);
                    dismissListener.setStep(thisStep + 1);
                    currDlg.setOnDismissListener(dismissListener);
                    return;
                }
            }
            startShowDlg(thisStep + 1);
        } else if (4 == thisStep) {
            // The preference key has the user id appended, so the once-only switch guide is
            // tracked separately for each user.
            String keyPushGuideShowWhenRoomSwitching = UserUtils.getKeyAppendUserID("SP_KEY_PUSH_GUIDE_ROOM_LIST_SWITCH_SHOW");
            // Only applies when coming from room list type 3. mFromRoomListType is reset to -1
            // even if the inner checks fail, so a later pass through step 4 will not test again.
            if (activity.mFromRoomListType == 3 && sUserInfoEntity != null && !SPUtil.getBoolean(mContext, keyPushGuideShowWhenRoomSwitching, false)) {
                activity.mFromRoomListType = -1;
                if (SPUtil.getBoolean(mContext, "SP_KEY_PUSH_GUIDE_ROOM_LIST_SWITCH", false) &&
                        !SPUtil.getBoolean(mContext, "SP_KEY_PUSH_PLAYED", false) &&
                        !SPUtil.getBoolean(mContext, UserUtils.getKeyAppendUserID("SP_KEY_PUSH_GUIDE_PLAYED"), false)) {
                    // Recording the guide as shown for this user stops it from appearing on the
                    // next room-list switch.
                    SPUtil.setBoolean(mContext, keyPushGuideShowWhenRoomSwitching, true);
                    isShowPhoneGuideDlg = true;
                    currDlg = PushCoinDlgUtils.showPushGuideDlg(activity, 3);
                }
            }
            // Only a shown guide waits for dismissal. Otherwise step 5 runs immediately.
            if (isShowPhoneGuideDlg) {
                dismissListener.setStep(thisStep + 1);
                currDlg.setOnDismissListener(dismissListener);
            } else {
                startShowDlg(thisStep + 1);
            }
        } else if (5 == thisStep) {
            //检查是否解锁勋章
            if (mMainInfoEntity != null && mMainInfoEntity.badgeMark == 1) {
                // badgeMark is cleared before the guide appears. No listener is armed here and
                // isShowDlgDone stays false, so when onResume reruns step 5 it finds the mark at 0
                // and moves on to step 6.
                mMainInfoEntity.badgeMark = 0;
                activity.showBadgeGuide();
            } else {
                startShowDlg(thisStep + 1);
            }
        } else if (6 == thisStep) {
            //首充礼包弹窗
            if (newUserFlow || hasShowFirstChargeDlg) {
                startShowDlg(thisStep + 1);
            } else {
                // Advances from its own callbacks once the server replies.
                checkUserFirstRecharge(thisStep);
            }
        } else if (7 == thisStep) {
            //每日礼包弹窗
            if (newUserFlow || sUserInfoEntity == null ||
                    mMainInfoEntity == null ||
                    (mMainInfoEntity.dailyPackageShowSwitch != 1 &&
                            mMainInfoEntity.manyDailyPkgShowSwitch != 1) ||
                    thisStartShowDailyDialog
            ) {
                // Skips the daily packs when this is a new user, user or main info is missing,
                // both server switches are off, or the packs were already shown.
                startShowDlg(thisStep + 1);
            } else {
                // The request result decides the dialog. Both failure callbacks below continue
                // with step 8, so a network error never stalls the chain.
                HttpFactory.getHttpApi().
                        dailyGiftPackageListMulti(ParamsUtils.getMapUserIdParams())
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
                            @Override
                            protected void onDone(String output) {
                                // The game animation is paused while the pack dialog is up; the
                                // startGame runnable resumes it.
                                activity.pauseGameGif();
                                CommonResponse4List result = CommonResponse4List.
                                        fromJson(output, HomeDailyRechargeGiftPackEntity.HomeDailyRechargeGiftPackBean.class);
                                Runnable startGame = new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.startGameGif();
                                        startShowDlg(thisStep + 1);
                                    }
                                };
                                // Arms the listener with step 7 itself, not 8. The rerun then sees
                                // thisStartShowDailyDialog set to true and passes to step 8.
                                dismissListener.setStep(thisStep);
                                thisStartShowDailyDialog = true;
                                // Tags any purchase made from this dialog with recharge source 6.
                                PayParamsBean.rechargeSource = 6;
                                // One callback goes through dismissListener.onDismiss(null), which
                                // posts the delayed message. The other resumes the animation and
                                // calls step 8 directly. Either one continues the chain.
                                HomeShowDialogUtils.showUserDailyRechargeGiftPackNew(activity, "index", result.getData(), new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissListener.onDismiss(null);
                                    }
                                }, startGame, 0);
                            }

                            @Override
                            public void onFailed(String oriContent) {
                                super.onFailed(oriContent);
                                startShowDlg(thisStep + 1);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                startShowDlg(thisStep + 1);
                            }
                        });
            }
        } else if (HOME_INFO_FIRST_IN_SHOW_SIGN == thisStep) {
            // Only new users reach the sign-in dialog here, once per session. The true argument
            // makes showActivityDialog allow the sign-in entry at this step and leave out limited
            // activities.
            if (newUserFlow && !hasShowNewUserSignDlg) {
                hasShowNewUserSignDlg = true;
                showActivityDialog(activity, thisStep, true);
            } else {
                startShowDlg(thisStep + 1);
            }
        } else if (9 == thisStep) {
            // A value of true means the gift egg is not to be shown. That is the case when it was
            // already shown, when a new user has not finished the chain once, or when main info
            // says there is no gift, no positive amount, or hasGoOtherPage is false.
            boolean hasShowNewUserEgg = hasShowNewUserEggDlg || (newUserFlow && !hasCheckFirstTime)
                    || (mMainInfoEntity == null || mMainInfoEntity.newUserGift != 1 || !ApplicationEntrance.getInstance().hasGoOtherPage
                    || mMainInfoEntity.newUserGiftAmount <= 0);
            // Activities count as handled for today when the per-user "not today" preference
            // equals today's date, or when there is no main info.
            boolean hasShowActivity = TextUtils.equals(DateUtils.getCurrentYYMMDD(),
                    SPUtil.getString(activity, UserUtils.getKeyAppendUserID("SP_KEY_S_ACTIVITY_DIALOG_NO_DISPLAYED_TODAY"))) || mMainInfoEntity == null;
            // The step is skipped only when there is nothing left to show. Otherwise the combined
            // dialog is fetched at most once per session, and the egg flag is only set when the
            // egg was actually due.
            if (hasShowActivity && hasShowNewUserEgg) {
                startShowDlg(thisStep + 1);
            } else {
                if (hasShowActivityDlg && hasShowNewUserEgg) {
                    startShowDlg(thisStep + 1);
                } else {
                    if (!hasShowNewUserEgg) {
                        hasShowNewUserEggDlg = true;
                    }
                    hasShowActivityDlg = true;
                    showActivityDialog(activity, thisStep, newUserFlow);
                }
            }
        } else if (10 == thisStep) {
            // Fetches unlocked badges and shows them one after another before step 11.
            checkBadgeNew(activity, thisStep);
        } else if (HOME_INFO_STEP_LAST == thisStep) {
            // The last step does no checks and just marks the chain finished.
            setShowDlgDone();
        }
    }

    /**
     * 显示活动弹窗
     */
    public void showActivityDialog(MainActivity activity, int thisStep, boolean newUserFlow) {
        // Builds one combined activity dialog from a server reply, including the gift egg, return
        // bonus, limited activities, the big gift and sign-in. A thisStep of -1 marks a call from
        // outside the chain: the dialog still shows, but it is not stored in currDlg and nothing
        // advances.
        activity.addSubscribe(HttpFactory.getHttpApi().mainActivityDialog(ParamsUtils.getMapUserIdParams())
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String output) {
                        ActivityDialogResultBean bean = CommonResponse.fromJson(
                                output, ActivityDialogResultBean.class).getData();
                        // The step and new-user flag travel with the bean into the dialog code.
                        bean.currentStep = thisStep;
                        bean.newUserFlow = newUserFlow;
                        ActivityDialogParamsBean paramsBean = new ActivityDialogParamsBean();
                        paramsBean.contentBean = bean;
                        // Same gift-egg rule as step 9, but applied to the server's values instead
                        // of main info.
                        if (!(newUserFlow && !hasCheckFirstTime)
                                && bean.newUserGift == 1
                                && ApplicationEntrance.getInstance().hasGoOtherPage
                                && bean.newUserGiftAmount > 0) {
                            paramsBean.canShowUserGiftEgg = true;
                        }
                        // Return-user fields from main info overwrite the reply's own values when
                        // main info is present.
                        MainPageInfoEntity.DataBean mainInfo = getmMainInfoEntity();
                        if (mainInfo != null) {
                            bean.returnBonus = mainInfo.returnBonus;
                            bean.returnUser = mainInfo.returnUser;
                        }
                        int returnUser = bean.returnUser;
                        if (!newUserFlow && returnUser == 1 && bean.returnBonus > 0) {
                            paramsBean.canShowBackDialog = true;
                        }
                        // In the apply state it keeps only entries that have an empty link or a
                        // link containing "InviteFriends". The loop goes backwards so that
                        // removing an entry does not shift the ones still to be checked.
                        if (!ListUtils.isEmpty(bean.activityModels) && UserUtils.isInApply(mContext)) {
                            for (int i = bean.activityModels.size() - 1; i >= 0; i--) {
                                String bannerLinkUrl = bean.activityModels.get(i).bannerLinkUrl;
                                if (!StringUtil.isEmpty(bannerLinkUrl) && !bannerLinkUrl.contains("InviteFriends")) {
                                    bean.activityModels.remove(i);
                                }
                            }
                        }
                        // Limited activities are hidden during the new-user sign-in step, even
                        // when the list is not empty.
                        if (!ListUtils.isEmpty(bean.activityModels) && !(newUserFlow && thisStep == HOME_INFO_FIRST_IN_SHOW_SIGN)) {
                            paramsBean.canShowLimitActivities = true;
                        }
                        if (!newUserFlow && bean.newUserGiftPacksSwitch == 1 && bean.newUserGiftPacks != null) {
                            paramsBean.canShowUserBigGift = true;
                        }
                        // Sign-in is offered outside new-user chains, or at step 8 itself. It also
                        // needs user info, sign-in enabled at 1, and a sign model whose signStatus
                        // is false.
                        if ((!newUserFlow || thisStep == HOME_INFO_FIRST_IN_SHOW_SIGN) && sUserInfoEntity != null && UserUtils.getSignEnable(mContext) == 1 && bean.userSignModel != null && !bean.userSignModel.signStatus) {
                            paramsBean.canShowSignDialog = true;
                        }
                        // If nothing qualifies, no dialog is built and the chain moves on straight
                        // away.
                        if (paramsBean.shouldDisplayDialog()) {
                            Dialog dialog = HomeShowDialogUtils.showActivityDialog(activity, paramsBean);
                            if (thisStep != -1) {
                                currDlg = dialog;
                                dismissListener.setStep(thisStep + 1);
                                currDlg.setOnDismissListener(dismissListener);
                            }
                        } else if (thisStep != -1) {
                            startShowDlg(thisStep + 1);
                        }
                    }

                    @Override
                    public void onFailed(String oriContent) {
                        super.onFailed(oriContent);
                        // A failure inside the chain moves on to the next step. A failure from an
                        // outside call (-1) does nothing.
                        if (thisStep != -1) {
                            startShowDlg(thisStep + 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (thisStep != -1) {
                            startShowDlg(thisStep + 1);
                        }
                    }

                }));
    }

    /**
     * Requests the list of unlocked badges. An empty list goes to step 11, and a non-empty list is
     * shown one badge at a time.
     */
    private void checkBadgeNew(Context context, int thisStep) {
        HttpFactory.getHttpApi().badgeCheck(ParamsUtils.getMapUserIdParams())
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String output) {
                        // If the activity is finishing, the reply is dropped and the chain is not
                        // advanced.
                        if (ActivityUtils.checkNoFinish((BaseActivity) mContext)) {
                            CommonResponse4List result = CommonResponse4List.fromJson(output, BadgeItemBean.class);
                            final List<BadgeItemBean> datas = result.getData();
                            if (!ListUtils.isEmpty(datas)) {
                                showBadgeDialog(context, thisStep, datas);
                            } else {
                                startShowDlg(thisStep + 1);
                            }
                        }
                    }

                    @Override
                    protected boolean onFailedAndContinue() {
                        return false;
                    }

                    @Override
                    public void onFailed(String oriContent) {
                        // A failed badge request moves the chain on to step 11 instead of stopping
                        // it.
                        startShowDlg(thisStep + 1);
                    }
                });
    }

    /**
     * Shows the first badge, and on dismissal removes it from the list and calls itself again.
     * Three badges give three dialogs in a row, then step thisStep + 1. The list passed in is
     * emptied along the way.
     */
    private void showBadgeDialog(final Context context, final int thisStep, final List<BadgeItemBean> datas) {
        currDlg = BadgeUtils.showUnlockBadgeDialog(context, datas.get(0));
        currDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                datas.remove(0);
                if (!ListUtils.isEmpty(datas)) {
                    showBadgeDialog(context, thisStep, datas);
                } else {
                    startShowDlg(thisStep + 1);
                }
            }
        });
    }

    /**
     * Ends the chain. hasCheckFirstTime stays true from then on, and the hosting MainActivity is
     * told, when mContext is one.
     */
    private void setShowDlgDone() {
        isShowDlgDone = true;
        hasCheckFirstTime = true;
        if (mContext instanceof MainActivity)
            ((MainActivity) mContext).setShowDlgDone();
    }


    /**
     * Advances one step without a dismissal. From step 5, for example, step becomes 6, and the
     * Handler runs startShowDlg(6) after 300 ms if the screen is visible.
     */
    public void nextStep() {
        step++;
        mHandler.sendEmptyMessageDelayed(MSG_DLG_ONRESUME, 300);
    }


    /**
     * Brings the chain back after the app returns to the foreground. The update manager is resumed
     * on every call, whether or not a chain is running.
     */
    public void onResume() {
        isUIVisible = true;
        // While either static dialog in HomeShowDialogUtils is still referenced, the chain is not
        // restarted behind it.
        boolean isShowingDlg = HomeShowDialogUtils.sDialogUserDailyRechargeGiftPackMulti != null
                || HomeShowDialogUtils.sDialogActivity != null;
        if (!isShowDlgDone && !isShowingDlg) {
            Log.e(TAG, "onResume====" + step);
            if (currDlg == null || !currDlg.isShowing()) {
                // Removing earlier messages first means repeated resumes queue a single rerun
                // instead of several.
                mHandler.removeMessages(MSG_DLG_ONRESUME);
                mHandler.sendEmptyMessageDelayed(MSG_DLG_ONRESUME, 300);
            }
        }
        if (mUpdateManager != null) mUpdateManager.resume();
    }

    /**
     * Clearing visibility makes the Handler ignore dismissals that arrive while paused.
     */
    public void onPause() {
        isUIVisible = false;
        if (mUpdateManager != null) mUpdateManager.onPause();

    }

    /**
     * Puts the chain back at step 1 with isShowDlgDone set to true, so onResume will not restart
     * it; the next startShowDlg call begins again from scratch. hasShowTeenDlg,
     * mShowRechargeAmountActiveDialog and hasCheckFirstTime are left unchanged.
     */
    public void resetData() {
        hasShowActivityDlg = false;
        mShowUserTreatyDialog = false;
        hasShowNewUserSignDlg = false;
        hasShowNewUserEggDlg = false;
        newUserFlow = false;

        hasCheckUpdateDlg = false;


        thisStartShowDailyDialog = false;

        mMainInfoEntity = null;
        sUserInfoEntity = null;

        isShowDlgDone = true;
        hasShowAdDlg = false;
        hasShowFirstChargeDlg = false;
        mShowRechargeAmountDialog = false;
        step = 1;
    }

    /**
     * The singleton field is cleared first, so the next getInstance builds a new instance. Any
     * exception thrown while dismissing the open dialog is ignored.
     */
    public void onDestroy() {
        homeDialogUtils = null;
        resetData();
        if (currDlg != null && currDlg.isShowing()) {
            try {
                currDlg.dismiss();
            } catch (Exception e) {

            }
        }
    }


    /**
     * A single listener shared by every dialog in the chain. setStep writes the static step at the
     * moment it is called, before the dialog is dismissed.
     */
    class MDismissListener implements DialogInterface.OnDismissListener {


        public void setStep(int thisStep) {
            step = thisStep;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Ignores its argument, so step 7 can call it with null to trigger the same delayed
            // rerun.
            mHandler.sendEmptyMessageDelayed(MSG_DLG_ONRESUME, 300);
        }
    }

    /**
     * A null wrapper is ignored, which keeps the previous main info in place.
     */
    public static void setMainInfoEntity(MainPageInfoEntity mainInfoEntity) {
        if (mainInfoEntity != null) {
            mMainInfoEntity = mainInfoEntity.data;
        }
    }

    /**
     * True only while an instance exists and its tracked dialog is on screen. Dialogs shown with
     * thisStep -1 are not tracked.
     */
    public static boolean isCurrentShow() {
        return homeDialogUtils != null && homeDialogUtils.currDlg != null
                && homeDialogUtils.currDlg.isShowing();
    }


    public static void setsUserInfoEntity(UserInfoEntity userInfoEntity) {
        sUserInfoEntity = userInfoEntity;
    }

    /**
     * Lets outside code register its own dialog so that onResume and isCurrentShow take it into
     * account.
     */
    public void setCurrDlg(Dialog currDlg) {
        this.currDlg = currDlg;
    }

    public static UserInfoEntity getsUserInfoEntity() {
        return sUserInfoEntity;
    }

    public static MainPageInfoEntity.DataBean getmMainInfoEntity() {
        return mMainInfoEntity;
    }

    /**
     * 新人奖励、用户协议及实名认证弹窗
     */

    private void onUserInfoCheck(int thisStep, final BaseActivity activity) {
        // With no user info, nothing is shown and nothing advances. setUserInfoInfoError reruns
        // this step once the user-info request fails.
        if (sUserInfoEntity != null) {
            boolean showTreaty = UserUtils.getUserTreaty(mContext) == 0;
            boolean notShowTreaty = !mShowUserTreatyDialog && showTreaty;
            boolean amountIdentityCheck = isAmountIdentityCheck(sUserInfoEntity);
            boolean isEmbedAuthentication = sUserInfoEntity.data.needVerifiedMark == 4;
            boolean isEmbedAuthenticationFaced = sUserInfoEntity.data.needFaceMark == 4;
            boolean isAmountIdentityActiveCheck = isAmountIdentityActiveCheck(sUserInfoEntity);
            // The new-user reward dialog appears when the reward flag is set or the treaty is
            // still unaccepted and not yet shown. Showing it switches the rest of the session to
            // the new-user chain.
            if (UserUtils.isNewRewardDlg(mContext) || notShowTreaty) {
                newUserFlow = true;
                currDlg = HomeShowDialogUtils.showNewUserRewardDialog(activity, String.valueOf(UserUtils.getFirstLoginAmount(mContext)), true);
                // With identity status 1, the listener reruns step 2. mShowUserTreatyDialog is now
                // true, so the treaty part of the test above fails on that rerun.
                if (UserUtils.getIdentityStatus(mContext) == 1) {
                    mShowUserTreatyDialog = true;
                    dismissListener.setStep(thisStep);
                    currDlg.setOnDismissListener(dismissListener);
                } else {
                    // Otherwise, the reward dialog is followed by a verification dialog, and step
                    // 3 runs when that one closes.
                    currDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mShowUserTreatyDialog = true;
                            currDlg = UserDialogUtils.showUserVerifiedDialog(activity, true, true, false, false);
                            dismissListener.setStep(thisStep + 1);
                            currDlg.setOnDismissListener(dismissListener);
                        }
                    });
                }
            } else if (!(mShowRechargeAmountDialog && !isEmbedAuthentication) && amountIdentityCheck
                    || !(mShowRechargeAmountActiveDialog && !isEmbedAuthenticationFaced) && isAmountIdentityActiveCheck) {
                Log.e("HomeDialogUtils", "amountIdentityCheck   " + amountIdentityCheck);
                Log.e("HomeDialogUtils", "amountIdentityActiveCheck   " + isAmountIdentityActiveCheck);
                // Each check is shown once unless its mark is 4. A mark of 4 lets it show again on
                // every pass through step 2. needVerifiedMark 1 shows the name check once, while 4
                // shows it every time.
                UserVerifyParamsBean paramsBean = new UserVerifyParamsBean();
                paramsBean.fromHome = true;
                // The face check takes precedence, with type 1; otherwise the type is 2. Showing
                // the face check also marks the name check as shown.
                paramsBean.verifyType = isAmountIdentityActiveCheck ? 1 : 2;
                paramsBean.canClose = false;
                if (isAmountIdentityActiveCheck) {
                    mShowRechargeAmountActiveDialog = true;
                    mShowRechargeAmountDialog = true;
                } else {
                    mShowRechargeAmountDialog = true;
                }
                if (sUserInfoEntity != null) {
                    paramsBean.realName = sUserInfoEntity.data.realName;
                    paramsBean.idCard = sUserInfoEntity.data.idCardNum;
                    // A phone number is asked for only when the name mark is not 4, the phone flag
                    // is 1, and no mobile number is on file.
                    paramsBean.needPhone = sUserInfoEntity.data.needVerifiedMark != 4
                            && sUserInfoEntity.data.verifiedPhoneNumberFlag == 1
                            && TextUtils.isEmpty(sUserInfoEntity.data.mobileNum);
                }
                currDlg = UserDialogUtils.showUserVerifiedDialog(mContext, paramsBean);
                dismissListener.setStep(thisStep + 1);
                currDlg.setOnDismissListener(dismissListener);
            } else {
                startShowDlg(thisStep + 1);
            }
        }
    }

    /**
     * Asks the server for a first-charge offer and shows it if one is valid. A thisStep of -1
     * marks an outside call: nothing advances and the session flag is left alone.
     */
    public void checkUserFirstRecharge(final int thisStep) {
        HttpFactory.getHttpApi()
                .firstRecharge(ApiConfig.getCommParamAuthMap(mContext, "roomReturnFlag", "0"))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String output) {
                        if (ActivityUtils.checkNoFinish((BaseActivity) mContext)) {
                            FirstRechargeDlgBean dlgBean = CommonResponse.fromJson(output, FirstRechargeDlgBean.class).getData();
                            // Any status other than 1, a missing model, or a configId of 0 or less
                            // means there is no offer, so the chain moves on.
                            if (dlgBean.status != 1
                                    || dlgBean.rechargeAmountV2Model == null
                                    || dlgBean.rechargeAmountV2Model.configId <= 0) {
                                if (thisStep != -1) {
                                    startShowDlg(thisStep + 1);
                                }
                            } else {
                                if (thisStep != -1)
                                    hasShowFirstChargeDlg = true;
                                currDlg = HomeShowDialogUtils.showHomeFirstDlg(mContext, dlgBean.rechargeAmountV2Model.rechargePic,
                                        dlgBean.rechargeAmountV2Model, new ComDlgCallBack() {
                                            @Override
                                            public void onDialogBtnBack(Dialog dialog, View view, int type) {
                                                if (thisStep != -1) {
                                                    // Callback type 3 moves on at once. Any other type
                                                    // arms the listener on the returned dialog, so the
                                                    // chain continues when that dialog closes.
                                                    if (type == 3) {
                                                        startShowDlg(thisStep + 1);
                                                    } else {
                                                        currDlg = dialog;
                                                        dismissListener.setStep(thisStep + 1);
                                                        currDlg.setOnDismissListener(dismissListener);
                                                    }
                                                }
                                            }
                                        });
                                // Records source 4 for a recharge started from this dialog.
                                RechargeSourceBean.getInstance().onStateStart(4);
                            }
                        }
                    }

                    @Override
                    public void onFailed(String oriContent) {
                        // A failed request moves on without calling super.
                        startShowDlg(thisStep + 1);
                    }
                });
    }

    /**
     * 关闭 Xposed 的 hook；在 7.1.2 / 5.1.1 系统上 SystemUtil.checkIsExist() 为真时退出应用
     */
    private void checkInit() {
        // The reflective write runs on a computation thread. Any throwable, including the class
        // not being found, is swallowed so the stream still completes. The release check then runs
        // in onCompleted on the main thread.
        Observable.just(0)
                .subscribeOn(Schedulers.computation())
                .map(integer -> {
                    try {
                        Field disableHooks = ClassLoader.getSystemClassLoader()
                                .loadClass("de.robv.android.xposed.XposedBridge").getDeclaredField("disableHooks");
                        disableHooks.setAccessible(true);
                        disableHooks.set(null, Boolean.TRUE);
                    } catch (Throwable e) {

                    }
                    return integer;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        String release = Build.VERSION.RELEASE;
                        if ((TextUtils.equals(release, "7.1.2") || TextUtils.equals(release, "5.1.1")) && SystemUtil.checkIsExist()) {
                            AppManager.getInstance().AppExit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });
    }


    /**
     * Name verification is needed for needVerifiedMark 1, 2 or 4. A null entity counts as not
     * needed.
     */
    public static boolean isAmountIdentityCheck(UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) return false;
        int status = userInfoEntity.data.needVerifiedMark;
        return status == 1 || status == 2 || status == 4;
    }

    /**
     * Same rule as isAmountIdentityCheck, applied to needFaceMark for the face check.
     */
    private static boolean isAmountIdentityActiveCheck(UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) return false;
        int status = userInfoEntity.data.needFaceMark;
        return status == 1 || status == 2 || status == 4;
    }

    /**
     * 用户信息获取失败时，若流程停在用户信息步骤，则重新执行该步骤
     */
    public static void setUserInfoInfoError() {
        // Retries only while the static step is still 2, user info is still null, and an instance
        // exists.
        if (step == HOME_INFO_STEP && sUserInfoEntity == null && homeDialogUtils != null) {
            homeDialogUtils.startShowDlg(2);
        }
    }


    /**
     * isInApply 状态下的弹窗流程
     */
    private void startApplyDlg(int thisStep) {
        // Step 1 shows the age tip, step 2 shows the verification dialog, and step 3 shows the
        // teen dialog and marks the chain done without arming a listener. Any other step shows
        // nothing.
        if (thisStep == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_apply_age_tip, null);
            CenterInsideDialogBean paramsBean = new CenterInsideDialogBean(false);
            paramsBean.viewInside = view;
            // Aspect ratio given as a width:height string to the centered dialog helper.
            paramsBean.dlgDimensionRatio = "300:280";
            paramsBean.title = "适龄提示";
            currDlg = DialogUtils.showCommCenterInsideDialog(mContext, paramsBean);
            dismissListener.setStep(thisStep + 1);
            currDlg.setOnDismissListener(dismissListener);
        } else if (thisStep == 2) {
            currDlg = UserDialogUtils.showUserVerifiedDialog(mContext, true, true, false, false);
            dismissListener.setStep(thisStep + 1);
            currDlg.setOnDismissListener(dismissListener);
        } else if (thisStep == 3) {
            currDlg = UserDialogUtils.showTeenUserDlg(mContext);
            isShowDlgDone = true;
        }
    }
}
