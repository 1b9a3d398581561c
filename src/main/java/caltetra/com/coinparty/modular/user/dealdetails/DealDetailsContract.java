/*
 * Pairs the presenter's single paged query with the view's two replies: a list of records on
 * success, or a bare failure notice.
 */
package caltetra.com.coinparty.modular.user.dealdetails;

import java.util.List;

import caltetra.com.coinparty.bean.deal.DollCoinDetailListEntity;
import caltetra.com.coinparty.common.mvp.IBaseView;

public interface DealDetailsContract {

    interface IDealDetails {
        void queryDealDetails(boolean isCoin, int page);
    }

    interface DealDetailsView extends IBaseView {
        void fillDealDetailsSuccess(List<DollCoinDetailListEntity.DataBean> dataList);

        void fillDealDetailsFailed();
    }
}
