/*
 * Splits profile saving into a portrait file upload followed by saving the changed fields, each
 * with a view callback that either starts the next step or ends the flow.
 */
package caltetra.com.coinparty.modular.user.edit;

import java.io.File;

import caltetra.com.coinparty.common.mvp.IBaseView;

public interface EditUserInfoContract {

    interface IEditUserInfo {
        void updateUserPerfectInfo(String nickName, String localUrl);

        void updateUserProcessPortrait(File filePath);
    }

    interface EditUserInfoView extends IBaseView {
        void updateUserProcessPortraitSuccessful(String localUrl);

        void updateUserPerfectInfoSuccessful(String nickUrl, String portraitUrl);
    }
}
