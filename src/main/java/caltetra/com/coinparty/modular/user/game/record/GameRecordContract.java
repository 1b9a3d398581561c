/*
 * Declares the game record page request that a presenter serves and the success and failure
 * callbacks its view receives for each page.
 */
package caltetra.com.coinparty.modular.user.game.record;

import caltetra.com.coinparty.bean.game.record.GameRecordListEntity;
import caltetra.com.coinparty.common.mvp.IBaseView;

public interface GameRecordContract {

    interface IGameRecord {

        void getGameRecord(int status, int pageNum);



    }

    interface GameRecordView extends IBaseView {

        void fillGameRecordSuccess(GameRecordListEntity entity);

        void fillGameRecordFailed();
    }


}
