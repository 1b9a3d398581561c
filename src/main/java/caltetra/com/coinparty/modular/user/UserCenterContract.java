/*
 * Declares the personal-center contract: the presenter runs queryUserCenter and reports back to
 * the view through exactly one of the two fill callbacks.
 */
package caltetra.com.coinparty.modular.user;

import caltetra.com.coinparty.bean.user.UserCenterInfoEntity;
import caltetra.com.coinparty.common.mvp.IBaseView;

/**
 * 个人中心Presenter及View层
 */

public interface UserCenterContract {

    public interface UserCenterView extends IBaseView {

        void fillUserCenterSuccess(UserCenterInfoEntity.DataBean dataBean);

        void fillUserCenterFailed();
    }

    public interface IUserCenter {

        void queryUserCenter();
    }
}
