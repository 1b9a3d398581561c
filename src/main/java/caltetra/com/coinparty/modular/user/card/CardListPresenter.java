/*
 * Fetches one page of the user's cards for a tab and filters it before handing it to the view.
 * queryCardList turns the tab position into a server status and sends a ten-item page request on
 * IO schedulers. On success it drops expired cards from the used tab and, when UserUtils.isInApply
 * is true, the push-coin trial and push-charter types. Failures and errors both end in
 * fillCardListFailed. Every view call goes through ifViewAttached, so a detached view receives
 * nothing.
 */
package caltetra.com.coinparty.modular.user.card;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.modular.user.bean.MyTicketEntity;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.ResponseBody;

public class CardListPresenter extends WrapMvpBasePresenter<CardListContract.CardListView> implements CardListContract.ICardList {
    /**
     * Status values compared with each card's status from the server. The request status is also
     * derived from these: tab positions 0, 1 and 2 become UNUSED, USED and EXPIRED.
     */
    public static final int NOT_IN_FORCE = 0;//未生效
    public static final int UNUSED       = 1;//未使用
    public static final int USED         = 2;//已使用
    public static final int EXPIRED      = 3;//已过期
    public static final int ACTIVE      = 4;//已激活

    /**
     * Type values compared with DataBean.cardConfigType.
     */
    public static final int TYPE_TICKET_DISCOUNT              = 1;//折扣券
    public static final int TYPE_TICKET_BAOYOU                = 2;//包邮券
    public static final int TYPE_TICKET_WAWA                  = 3;//娃娃券
    public static final int TYPE_TICKET_BAOSONG               = 4;//包送券
    public static final int TYPE_TICKET_DISCOUNT_YUANQI       = 5;//元气币抵用券
    public static final int TYPE_TICKET_PUSH_COIN_TRY         = 6;//推币试玩券
    public static final int TYPE_TICKET_SHAKE_EGG_TRY         = 7;//蛋仔试玩券
    public static final int TYPE_TICKET_RECHARGE_FULL_DISCOUNT= 8;//充值满送券
    public static final int TYPE_TICKET_EGG_DISCOUNT          = 9;//复活蛋
    public static final int TYPE_TICKET_PUSH_CHARTER          = 10;//推币包分钟卡券

    @Override
    public void queryCardList(int pageNum, int pos) {
        // Example: the used tab (pos 1) sends status 2, and the expired tab (pos 2) sends status
        // 3.
        int status = pos+1;
        Map<String, String> params = ParamsUtils.getUserIDParams();
        params.put("pageSize", "10");
        params.put("pageNum", String.valueOf(pageNum));
        params.put("status", String.valueOf(status));
        Map<String, String> map = ApiConfig.getParamMap(mApplication, params);
        addSubscribe(mApi.myTicketList(map)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String result) {
                        MyTicketEntity myTicketEntity = new Gson().fromJson(result, MyTicketEntity.class);
                        // A null data list makes size() throw inside this try. The exception is
                        // caught, and the unfiltered result still goes on to the view.
                        try {
                            //删除服务端返回的过期:3张卡券
                            if (status == USED) {
                                // Walks backwards so that removing index i does not shift the
                                // entries still to be checked. For statuses [3, 2, 3] it removes
                                // index 2, keeps index 1, removes index 0 and leaves [2].
                                for (int i = myTicketEntity.data.size() - 1; i >= 0; i--) {
                                    if (myTicketEntity.data.get(i).status == EXPIRED) {
                                        myTicketEntity.data.remove(i);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (UserUtils.isInApply(mApplication)) {
                            List<MyTicketEntity.DataBean> list = myTicketEntity.data;
                            if (list != null && !list.isEmpty()) {
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    MyTicketEntity.DataBean bean = list.get(i);
                                    // Removal is by object, and this loop also runs backwards, so
                                    // adjacent matching cards are all dropped.
                                    if (bean.cardConfigType == TYPE_TICKET_PUSH_COIN_TRY || bean.cardConfigType == TYPE_TICKET_PUSH_CHARTER) {
                                        list.remove(bean);
                                    }
                                }
                            }
                        }

                        // The filtered list is passed on as is, even when it is empty or null.
                        ifViewAttached(v -> v.fillCardListSuccess(myTicketEntity.data));
                    }

                    @Override
                    public void onFailed(String message) {
                        super.onFailed(message);
                        ifViewAttached(CardListContract.CardListView::fillCardListFailed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ifViewAttached(CardListContract.CardListView::fillCardListFailed);
                    }
                }));
    }

}
