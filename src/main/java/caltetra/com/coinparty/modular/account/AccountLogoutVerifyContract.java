/*
 * Declares the two presenter requests (send a deletion code, delete the account) and the three
 * view callbacks that report their outcomes.
 */
package caltetra.com.coinparty.modular.account;

import caltetra.com.coinparty.common.mvp.IBaseView;

public interface AccountLogoutVerifyContract {

    interface IAccountLogoutVerify {

        void requestVerifyCode(String phone);

        void accountLogout(String phone, String verifyCode);

    }

    interface AccountLogoutVerifyView extends IBaseView {


        void logoutSuccess();

        void requestVerifyCodeErrorOverMaxCount();

        void requestVerifyCodeFailed();

    }

}
