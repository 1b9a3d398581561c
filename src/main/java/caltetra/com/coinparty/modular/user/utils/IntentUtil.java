package caltetra.com.coinparty.modular.user.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.home.ActivityDialogResultBean;
import caltetra.com.coinparty.bean.home.MainPageInfoEntity;
import caltetra.com.coinparty.bean.home.SignInfoEntity;
import caltetra.com.coinparty.common.base.BaseActivity;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.BuriedPointUtils;
import caltetra.com.coinparty.common.utils.CustomerUtils;
import caltetra.com.coinparty.common.utils.StringUtil;
import caltetra.com.coinparty.main.MainActivity;
import caltetra.com.coinparty.main.WebActivity;
import caltetra.com.coinparty.main.game.RoomListActivity;
import caltetra.com.coinparty.main.game.halloween.HalloweenRoomListActivity;
import caltetra.com.coinparty.main.home.HomeDialogUtils;
import caltetra.com.coinparty.main.home.dialog.ActivityDialogParamsBean;
import caltetra.com.coinparty.main.home.dialog.HomeShowDialogUtils;
import caltetra.com.coinparty.main.task.center.TaskCenterActivity;
import caltetra.com.coinparty.modular.grabdoll.utils.CommUtils;
import caltetra.com.coinparty.modular.recharge.RechargeActivity;
import caltetra.com.coinparty.modular.system.utils.SystemUtil;
import caltetra.com.coinparty.modular.user.bean.RechargeSourceBean;
import caltetra.com.coinparty.modular.user.dealdetails.DealDetailsActivity;
import caltetra.com.coinparty.modular.user.exchange.UserExchangeIntegralAct;
import caltetra.com.coinparty.modular.user.guide.NewUserVideoPlayerAct;

/**
 * 广告跳转link工具类，
 * 特有字段使用bannerTitle与bannerLinkUrl组成
 */
public class IntentUtil {

    public static final String SCHEME_SUB = "forward://";
    public static final String SCHEME = "Forward://";
    public static final String FORWARD_INVITE_FRIENDS = SCHEME_SUB + "InviteFriends";
    public static final String FORWARD_TASK_LIST = SCHEME_SUB + "TaskList";
    public static final String FORWARD_SIGN_IN = SCHEME_SUB + "HomePageSignIn";
    public static final String FORWARD_DAILY_GIFT_PAK_LIST = SCHEME_SUB + "DailyGiftPkgList";
    public static final String FORWARD_RECHARGE = SCHEME_SUB + "RechargeConfig";
    public static final String FORWARD_PUSH_LIST = SCHEME_SUB + "PushList";
    public static final String FORWARD_GOAL_DETAIL = SCHEME_SUB + "GoldDetail";
    public static final String FORWARD_INTEGRAL_DETAIL = SCHEME_SUB + "BonusPointDetail";
    public static final String FORWARD_PUSH_COIN_GUIDE = SCHEME_SUB + "PushCoinGuideVideo";
    public static final String FORWARD_POINT_EXCHANGE = SCHEME_SUB + "BonusPointExchange";
    public static final String FORWARD_COMMON_PROBLEM = SCHEME_SUB + "CommonProblem";
    public static final String FORWARD_SYSTEM_MESSAGE = SCHEME_SUB + "SystemMessageCenter";
    public static final String FORWARD_GRAB_LIST = SCHEME_SUB + "GrabList";
    public static final String FORWARD_ECHAT = SCHEME_SUB + "EchatPushMessage";
    public static final String FORWARD_DEVIL_LIST = SCHEME_SUB + "DevilList";
    public static final String FORWARD_ACTIVITY_LIST = SCHEME_SUB + "ActivityList";


    /**
     * 处理广告跳转事件
     */
    @SuppressLint("WrongConstant")
    public static void skipAction(Context context, BannerBean uri, boolean isCallStart) {
        Intent intent = getAction(isCallStart);
        // A null or empty bannerLinkUrl skips everything and nothing starts; uri itself must be
        // non-null.
        if (!TextUtils.isEmpty(uri.bannerLinkUrl)) {
            // Order matters because matching is by substring: the http(s) test comes after the
            // forward targets, so a web URL that embeds a forward string takes the forward route.
            if (uri.bannerLinkUrl.contains(FORWARD_RECHARGE)) {
                intent.setClass(context, RechargeActivity.class);
                // Source extras are added only when a source page was attached, for example by
                // fillRechargeSourcePageBean.
                if (!TextUtils.isEmpty(uri.rechargeSourcePage)) {// 充值渠道
                    intent.putExtra("recharge_page", "recharge_page_currency");
                    intent.putExtra("recharge_sourcePage", uri.rechargeSourcePage);
                }
            } else if (uri.bannerLinkUrl.contains("forward://FeedbackProblem")) {
                // 问题反馈：不跳转
            } else if (uri.bannerLinkUrl.contains(FORWARD_TASK_LIST)) {
                intent.setClass(context, TaskCenterActivity.class);
            } else if (uri.bannerLinkUrl.contains(FORWARD_SIGN_IN)) {
                // The sign dialog is shown only when the sign flag is 1, the home info is loaded
                // and userSignModel.signStatus is false; otherwise a tracking point is logged and
                // the task center opens. context must be a FragmentActivity here, or the cast
                // throws ClassCastException. No class is set on intent, so the final launch is
                // skipped.
                int signEnable = UserUtils.getSignEnable(context);

                MainPageInfoEntity.DataBean mainInfo = HomeDialogUtils.mMainInfoEntity;
                if (signEnable == 1 && mainInfo != null) {
                    SignInfoEntity.DataBean userSignModel = mainInfo.userSignModel;
                    if (userSignModel != null && !userSignModel.signStatus) {
                        ActivityDialogParamsBean dialogParams = new ActivityDialogParamsBean();
                        dialogParams.canShowSignDialog = true;
                        dialogParams.contentBean = new ActivityDialogResultBean();
                        dialogParams.contentBean.userSignModel = userSignModel;
                        HomeShowDialogUtils.showActivityDialog((FragmentActivity) context, dialogParams);
                    } else {
                        BuriedPointUtils.index_top_task();
                        TaskCenterActivity.start(context);
                    }
                } else {
                    BuriedPointUtils.index_top_task();
                    TaskCenterActivity.start(context);
                }
            } else if (uri.bannerLinkUrl.contains(FORWARD_PUSH_LIST)) {
                // Returns without navigating when UserUtils.isInApply reports true; the coin guide
                // branch does the same.
                if (UserUtils.isInApply(context)) return;

                intent.setClass(context, RoomListActivity.class);
                // bundle_all differs per target: 5 here and 3 for GrabList, while
                // DealDetailsActivity gets 0 for GoldDetail and 1 for BonusPointDetail.
                intent.putExtra("roomLevel", CommUtils.comPushJumpLevel);
                intent.putExtra("bundle_all", 5);
            } else if (uri.bannerLinkUrl.contains(FORWARD_GRAB_LIST)) {
                intent.setClass(context, RoomListActivity.class);
                intent.putExtra("bundle_all", 3);
            } else if (uri.bannerLinkUrl.contains(FORWARD_GOAL_DETAIL)) {
                intent.setClass(context, DealDetailsActivity.class);
                intent.putExtra("bundle_all", 0);
            } else if (uri.bannerLinkUrl.contains(FORWARD_INTEGRAL_DETAIL)) {
                intent.setClass(context, DealDetailsActivity.class);
                intent.putExtra("bundle_all", 1);
            } else if (uri.bannerLinkUrl.contains(FORWARD_POINT_EXCHANGE)) {
                intent.setClass(context, UserExchangeIntegralAct.class);
            } else if (uri.bannerLinkUrl.contains(FORWARD_COMMON_PROBLEM)) {
                intent.putExtra("title", context.getString(R.string.about_us_question));
                String commonProblemUrl = UserUtils.getCommonProblemUrl(context);
                // Falls back to the constant URL when no common-problem URL is configured.
                intent.putExtra("url", StringUtil.isEmpty(commonProblemUrl) ? Constans.COMMON_PROBLEM_URL : commonProblemUrl);
                intent.setClass(context, WebActivity.class);
            } else if (uri.bannerLinkUrl.contains(FORWARD_PUSH_COIN_GUIDE)) {
                if (UserUtils.isInApply(context)) return;

                intent.setClass(context, NewUserVideoPlayerAct.class);
                intent.putExtra("videoType", 2);
                intent.putExtra("fromWhere", 1);
            } else if (uri.bannerLinkUrl.contains("forward://QqGroup")) {//加QQ群
                // A key in params is used and remembered; without one, the last remembered key is
                // used.
                if (!TextUtils.isEmpty(uri.params)) {
                    SystemUtil.joinQQGroup(context, uri.params);
                    UserUtils.setQQGroupKey(context, uri.params);
                } else {
                    SystemUtil.joinQQGroup(context, UserUtils.getQQGroupKey(context));
                }
                return;
            } else if (uri.bannerLinkUrl.contains(FORWARD_ECHAT)) { // 跳转在线客服
                CustomerUtils.goCustomer(context, null, "");
                return;
            } else if (uri.bannerLinkUrl.contains(FORWARD_DEVIL_LIST)) { // 魔鬼派对-列表
                // Self-navigating branches return early. DevilList and DailyGiftPkgList need a
                // BaseActivity context and ActivityList a MainActivity; otherwise the cast throws
                // ClassCastException.
                HalloweenRoomListActivity.start((BaseActivity) context, 6);
                return;
            } else if (uri.bannerLinkUrl.contains(FORWARD_SYSTEM_MESSAGE)) {
                HomeShowDialogUtils.showSystemMessageDialog(context);
                return;
            }else if(uri.bannerLinkUrl.contains(FORWARD_DAILY_GIFT_PAK_LIST)){
                BuriedPointUtils.everyday_recharge_sourcePage("Everyday_recharge","index");
                BuriedPointUtils.index_everyday_recharge();
                HomeShowDialogUtils.showUserDailyRechargeGiftPack((BaseActivity) context);
                RechargeSourceBean.getInstance().onStateStart(2);
                return;
            } else if (uri.bannerLinkUrl.contains(FORWARD_INVITE_FRIENDS)) {
                intent.putExtra("title", ApplicationEntrance.getInstance().getString(R.string.invite_user));
                intent.putExtra("url", UserUtils.getInviteUrl(context));
                BaseActivity.fillFlagIntent(intent, 5);
                intent.setClass(context, WebActivity.class);
            } else if(uri.bannerLinkUrl.contains(FORWARD_ACTIVITY_LIST)){
                // 跳转活动中心
                HomeDialogUtils.getInstance(context).showActivityDialog((MainActivity) context,-1,false);
                return;
            }else if (uri.bannerLinkUrl.contains("http://") || uri.bannerLinkUrl.contains("https://")) {
                intent.putExtra("title", uri.bannerTitle);
                intent.putExtra("url", uri.bannerLinkUrl);
                intent.setClass(context, WebActivity.class);
            } else {
                intent.setClass(context, MainActivity.class);
            }

            // A null component means the branch chose not to launch, as FeedbackProblem and
            // HomePageSignIn do.
            if (intent.getComponent() != null) {
                if (TextUtils.equals(intent.getComponent().getClassName(), MainActivity.class.getName()))
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //FLAG_ACTIVITY_CLEAR_TOP   跳转到已经创建的activity实例并清除其上的activity

                // Exceptions from startActivity, such as ActivityNotFoundException, are caught and
                // dropped so a bad link does not crash the caller.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 根据ruler 跳转方向
     */
    public static void starActByRule(Context context, String rulerStr) {
        // An empty rule does nothing. Otherwise it becomes the link of a fresh BannerBean with no
        // title, params or source page, launched without NEW_TASK.
        if (StringUtil.isEmpty(rulerStr)) return;

        BannerBean uri = new BannerBean();
        uri.bannerLinkUrl = rulerStr;
        skipAction(context, uri, false);
    }

    // 创建跳转Intent，isCallStart为true时添加NEW_TASK标志
    public static Intent getAction(boolean isCallStart) {
        Intent mIntent = new Intent();
        // Android requires NEW_TASK when an activity is started from a non-Activity context such
        // as an Application or a Service.
        if (isCallStart) {
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return mIntent;
    }

    /**
     * @return 填充bean中充值来源页
     */
    public static BannerBean fillRechargeSourcePageBean(BannerBean bannerBean, String rechargeSourcePage) {
        // bannerLinkUrl must be non-null; other links come back unchanged, and the same bean is
        // returned, mutated in place.
        if (bannerBean.bannerLinkUrl.contains(FORWARD_RECHARGE)) {
            bannerBean.rechargeSourcePage = rechargeSourcePage;
        }
        return bannerBean;
    }

    /**
     * @return 填充bean中每日礼包的充值来源页
     */
    public static BannerBean fillRechargeSourcePageBeanDaily(BannerBean bannerBean, String rechargeSourcePage) {
        // Same rule as above, applied to the daily gift pack link.
        if (bannerBean.bannerLinkUrl.contains(FORWARD_DAILY_GIFT_PAK_LIST)) {
            bannerBean.rechargeSourcePage = rechargeSourcePage;
        }
        return bannerBean;
    }

    public static boolean isRechargeIntent(String bannerLinkUrl){
        // A null or empty link gives false.
        if (!TextUtils.isEmpty(bannerLinkUrl) && bannerLinkUrl.contains(FORWARD_RECHARGE)){
            return true;
        }
        return false;
    }
}
