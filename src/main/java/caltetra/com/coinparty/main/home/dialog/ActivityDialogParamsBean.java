/*
 * Holds the dialog content fetched for the home screen plus flags saying which dialog pages may
 * show. shouldDisplayDialog is true when any flag is set, while hasUnreadDialog also checks
 * rewards, sign-in state and per-banner read marks kept through SPUtil.
 */
package caltetra.com.coinparty.main.home.dialog;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.bean.home.ActivityDialogResultBean;
import caltetra.com.coinparty.bean.home.SignInfoEntity;
import caltetra.com.coinparty.common.bean.BannerBean;
import caltetra.com.coinparty.common.config.Constans;
import caltetra.com.coinparty.common.utils.SPUtil;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

public class ActivityDialogParamsBean {

    public ActivityDialogResultBean contentBean;

    // Params
    public boolean canShowUserGiftEgg;
    public boolean canShowUserBigGift;
    public boolean canShowBackDialog;
    public boolean canShowSignDialog;
    public boolean canShowLimitActivities;

    public boolean shouldDisplayDialog() {
        // 判断dialog是否需要展示
        if (canShowUserGiftEgg ||
                canShowUserBigGift ||
                canShowBackDialog ||
                canShowSignDialog ||
                canShowLimitActivities) {
            return true;
        }
        return false;
    }

    /**
     * contentBean must be non-null once the first flag check fails, and activityModels must be
     * non-null when canShowLimitActivities is set.
     */
    public boolean hasUnreadDialog() {

        if (canShowUserGiftEgg ||
                canShowSignDialog || canShowBackDialog) {
            return true;
        }

        // 有金币领取
        if (canShowUserBigGift
                && contentBean.newUserGiftPacks.canGetReward()) {
            return true;
        }

        // 签到未看
        SignInfoEntity.DataBean userSignModel = contentBean.userSignModel;
        // Counts as unread only in the new-user flow, with sign-in enabled (value 1) and
        // signStatus still false.
        if (contentBean.newUserFlow
                && UserUtils.getSignEnable(ApplicationEntrance.getInstance()) == 1
                && userSignModel != null
                && !userSignModel.signStatus) {
            return true;
        }

        // 有未读活动
        if (canShowLimitActivities) {
            for (BannerBean bean : contentBean.activityModels) {
                // LimitActivityFragment.go sets this same key to true, so a banner stops counting
                // as unread once its page is clicked; a missing entry reads as false, meaning
                // unread.
                String key = "SP_KEY_ACTIVITY_DIALOG_LIMIT_READ_STATUS" + Constans.BARRAGE_SPLITE_REGEX + bean.bannerId;
                if (!SPUtil.getBoolean(ApplicationEntrance.getInstance(), UserUtils.getKeyAppendUserID(key), false)) {
                    return true;
                }
            }
        }

        return false;
    }
}
