/*
 * Pairs the appeal presenter's two requests with the view callback each one ends in on success:
 * loading the reasons fills the list, and submitting an appeal reports success.
 */
package caltetra.com.coinparty.modular.user.game.appeal;

import java.util.List;

import caltetra.com.coinparty.bean.appeal.AppealListEntity;
import caltetra.com.coinparty.common.mvp.IBaseView;

public interface AppealContract {
    interface IAppeal {
        void queryAppealReasonList();  // 查询申诉原因列表

        /**
         * All three values travel as strings, and type carries the chosen reason's code.
         */
        void commitAppeal(String grabId,String type,String remark);   // 提交申诉
    }

    interface AppealView extends IBaseView {
        void fillAppealReasonListSuccess(List<AppealListEntity.DataBean> list);  // 查询申诉原因列表成功

        void commitAppealSuccess();   // 提交申诉成功
    }
}
