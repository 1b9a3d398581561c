/*
 * Sends the two account-deletion requests. Each is built from ParamsUtils.getUserIDParams plus
 * loginOutPhone, and for deletion also the code, then wrapped by ApiConfig.getParamMap. Each Rx
 * call is registered with addSubscribe and composed with processLoadAndCompleteAndThread. Outcomes
 * go back to AccountLogoutVerifyView through ifViewAttached.
 */
package caltetra.com.coinparty.modular.account;

import java.util.Map;

import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.ParamsUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLogoutVerifyPresenter extends WrapMvpBasePresenter<AccountLogoutVerifyContract.AccountLogoutVerifyView> implements AccountLogoutVerifyContract.IAccountLogoutVerify {


    @Override
    public void requestVerifyCode(String phone) {
        Map<String, String> map = ParamsUtils.getUserIDParams();
        map.put("loginOutPhone", phone);
        addSubscribe(mApi.logoutRequestCode(ApiConfig.getParamMap(mApplication, map))
                .compose(processLoadAndCompleteAndThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String responseJsonStr) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseJsonStr);
                            // Only data.status is read, and the value 2 means the send limit was
                            // reached; any other status leaves the view's countdown running. A
                            // missing data or status field throws JSONException, which is only
                            // printed, so the view gets no callback.
                            jsonObject = jsonObject.getJSONObject("data");
                            int status = jsonObject.getInt("status");
                            if (status == 2) {
                                ifViewAttached(AccountLogoutVerifyContract.AccountLogoutVerifyView::requestVerifyCodeErrorOverMaxCount);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        // Keeps the base failure handling, then tells the view to stop its
                        // countdown and allow sending again.
                        super.onFailed(errorMessage);
                        ifViewAttached(AccountLogoutVerifyContract.AccountLogoutVerifyView::requestVerifyCodeFailed);
                    }
                }));
    }

    @Override
    public void accountLogout(String phone, String verifyCode) {
        Map<String, String> map = ParamsUtils.getUserIDParams();
        map.put("loginOutPhone", phone);
        map.put("code", verifyCode);
        addSubscribe(mApi.accountLogout(ApiConfig.getParamMap(mApplication, map))
                .compose(processLoadAndCompleteAndThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String responseJsonStr) {
                        // The response body is not examined; reaching onDone is treated as a
                        // successful deletion.
                        ifViewAttached(AccountLogoutVerifyContract.AccountLogoutVerifyView::logoutSuccess);
                    }
                }));
    }

}
