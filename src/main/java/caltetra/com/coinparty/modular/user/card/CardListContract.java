/*
 * Pairs the list view callbacks, which receive one page of cards or a failure, with the presenter
 * call that requests a page for a tab position.
 */
package caltetra.com.coinparty.modular.user.card;

import java.util.List;

import caltetra.com.coinparty.common.mvp.IBaseView;
import caltetra.com.coinparty.modular.user.bean.MyTicketEntity;

public interface CardListContract {
    public interface CardListView extends IBaseView {
        void fillCardListSuccess(List<MyTicketEntity.DataBean> dataBeans);

        void fillCardListFailed();
    }

    public interface ICardList {
        void queryCardList(int pageNum, int pos);
    }
}
