/*
 * Loads the current user's badges and turns the response into up to three titled sections for the
 * badge view. queryBadge calls badgeInfo with the user-id params and parses the body into a
 * BadgeResultBean. It builds a BadgeWrapBean for each non-empty list in the fixed order push (0),
 * grab (1), normal (2), and wrapBean2SubItemList splits each section into sub-groups. Success and
 * failure reach the view only through ifViewAttached.
 */
package caltetra.com.coinparty.modular.user.badge;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.bean.badge.BadgeItemBean;
import caltetra.com.coinparty.bean.badge.BadgeResultBean;
import caltetra.com.coinparty.bean.badge.BadgeSubItemBean;
import caltetra.com.coinparty.bean.badge.BadgeWrapBean;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.ListUtils;
import caltetra.com.coinparty.common.utils.ParamsUtils;

import okhttp3.ResponseBody;

public class BadgePresenter extends WrapMvpBasePresenter<BadgeContract.BadgeView> implements BadgeContract.IBadge {

    @Override
    public void queryBadge(boolean showFullScreenLoading) {
        addSubscribe(mApi.badgeInfo(ParamsUtils.getMapUserIdParams())
                .compose(processLoadAndCompleteAndThread(showFullScreenLoading))
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String string) {
                        CommonResponse<BadgeResultBean> badgeCommonResponse = CommonResponse.fromJson(string, BadgeResultBean.class);
                        List<BadgeWrapBean> badgeWrapBeans = new ArrayList<>();//wrap做分组数组
                        // A section whose list is empty is left out entirely, so the view receives
                        // anywhere from zero to three sections.
                        if (!ListUtils.isEmpty(badgeCommonResponse.getData().pushList)) {
                            BadgeWrapBean badgeWrapBean = new BadgeWrapBean(0, R.string.badge_title_push);
                            badgeWrapBean.subItemBeans = wrapBean2SubItemList(badgeCommonResponse.getData().pushList);
                            badgeWrapBeans.add(badgeWrapBean);
                        }

                        if (!ListUtils.isEmpty(badgeCommonResponse.getData().grabList)) {
                            BadgeWrapBean badgeWrapBean = new BadgeWrapBean(1, R.string.badge_title_grab);
                            badgeWrapBean.subItemBeans = wrapBean2SubItemList(badgeCommonResponse.getData().grabList);
                            badgeWrapBeans.add(badgeWrapBean);
                        }

                        if (!ListUtils.isEmpty(badgeCommonResponse.getData().normalList)) {
                            BadgeWrapBean badgeWrapBean = new BadgeWrapBean(2, R.string.badge_title_online);
                            // Normal badges are grouped by badgeCondition. Each parsed bean's
                            // subType is overwritten with it before grouping, while push and grab
                            // beans keep the subType they were parsed with.
                            for (BadgeItemBean bean : badgeCommonResponse.getData().normalList) {
                                bean.subType = bean.badgeCondition;
                            }
                            badgeWrapBean.subItemBeans = wrapBean2SubItemList(badgeCommonResponse.getData().normalList);
                            badgeWrapBeans.add(badgeWrapBean);
                        }

                        ifViewAttached(view -> {
                            view.queryBadgeSuccessful(badgeWrapBeans);
                        });
                    }

                    @Override
                    public void onFailed(String errorCode) {
                        // The base failure handling runs first, then the view is told the query
                        // failed.
                        super.onFailed(errorCode);
                        ifViewAttached(BadgeContract.BadgeView::queryBadgeFailed);
                    }
                }));
    }


    /**
     * Groups beans by subType into one BadgeSubItemBean per distinct value. SparseArray iterates
     * its keys in ascending order, so groups come out sorted by subType rather than by first
     * appearance, while beans inside a group keep their input order. Example: subTypes 3, 1, 3 for
     * beans a, b, c give [type 1: b] then [type 3: a, c]. An empty list gives an empty result, and
     * the list must not be null.
     */
    public List<BadgeSubItemBean> wrapBean2SubItemList(List<BadgeItemBean> badgeItemBeans) {
        List<BadgeSubItemBean> subItemBeans = new ArrayList<>();
        SparseArray<List<BadgeItemBean>> array = new SparseArray<>();
        for (BadgeItemBean bean : badgeItemBeans) {
            if (array.get(bean.subType) == null) {
                array.put(bean.subType, new ArrayList<>());
            }
            array.get(bean.subType).add(bean);
        }

        for (int i = 0; i < array.size(); i++) {
            int itemKey = array.keyAt(i);
            BadgeSubItemBean subItemBean = new BadgeSubItemBean();
            subItemBean.type = itemKey;
            subItemBean.itemLists = array.get(itemKey);
            subItemBeans.add(subItemBean);
        }
        return subItemBeans;
    }

}
