/*
 * Uploads a new portrait image and updates the nickname and portrait on the server, then reports
 * the outcome to the attached edit view. updateUserProcessPortrait wraps the file as a multipart
 * part named "file" and builds a userId, t, token and portrait map plus an auth entry computed
 * from that map. It sends these fields to mApi.avatarUploadImage and passes the response's data
 * string to the view. updateUserPerfectInfo sends only the non-null fields and, on success, echoes
 * its own arguments back. Both requests use applyIoSchedulers and are registered with
 * addSubscribe, and on failure or error each hides the progress dialog after the base handling.
 */
package caltetra.com.coinparty.modular.user.edit;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.baseBean.CommonResponse;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.IBaseView;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.ParamsUtils;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class EditUserInfoPresenter extends WrapMvpBasePresenter<EditUserInfoContract.EditUserInfoView> implements EditUserInfoContract.IEditUserInfo {

    @Override
    public void updateUserProcessPortrait(File image) {
        // The part is built from image.getName(), so image must be non-null.
        RequestBody fileData = RequestBody.create(MediaType.parse("multipart/form-data"), image);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", image.getName(), fileData);

        // LinkedHashMap keeps insertion order, so the map handed to getAuth iterates as userId, t,
        // token, portrait.
        Map<String, String> bodyMap = new LinkedHashMap<>();
        bodyMap.put("userId", UserUtils.getUserId(mApplication));
        // Milliseconds since the epoch as a decimal string; the same value is sent as the t
        // argument below.
        bodyMap.put("t", String.valueOf(System.currentTimeMillis()));
        bodyMap.put("token", UserUtils.getUserToken(mApplication));
        bodyMap.put("portrait", UserUtils.getPortrait(mApplication));

        // auth must be added only after the other four entries are in place, because getAuth
        // receives this map; the request then sends the very t value that auth was computed from.
        bodyMap.put("auth", ApiConfig.getAuth(mApplication, bodyMap));

        addSubscribe(
                mApi.avatarUploadImage(bodyMap.get("auth"), bodyMap.get("t"), bodyMap.get("userId")
                        , bodyMap.get("portrait"), multipartBody, bodyMap.get("token"))
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
                            @Override
                            protected void onDone(String msg) {

                                // The body is parsed as a CommonResponse whose data is a plain
                                // String, and that string is what the view receives.
                                CommonResponse<String> rpBean = CommonResponse.fromJson(msg, String.class);

                                ifViewAttached(v -> v.updateUserProcessPortraitSuccessful(rpBean.getData()));
                            }

                            @Override
                            public void onFailed(String msg) {
                                super.onFailed(msg);
                                // Only the dialog is hidden; no success callback runs, so the view
                                // keeps its previous portrait.
                                ifViewAttached(IBaseView::hideProgressDialog);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ifViewAttached(IBaseView::hideProgressDialog);
                            }
                        }));
    }

    @Override
    public void updateUserPerfectInfo(String nickName, String portrait) {
        // Starts from the common user-id parameters; a null argument is skipped, so one field can
        // be updated alone, and if both are null only the base parameters are sent.
        Map<String, String> paramMap = ParamsUtils.getUserIDParams();
        if (nickName != null) {
            paramMap.put("nickName", nickName);
        }
        if (portrait != null) {
            paramMap.put("portrait", portrait);
        }

        addSubscribe(
                mApi.updateUserinfo(ApiConfig.getParamMap(mApplication, paramMap))
                        .compose(SchedulersCompat.applyIoSchedulers())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
                            @Override
                            protected void onDone(String t) {
                                // The response body is not parsed; the view gets back the
                                // arguments passed in, nulls included.
                                ifViewAttached(v -> v.updateUserPerfectInfoSuccessful(nickName, portrait));
                            }

                            @Override
                            public void onFailed(String msg) {
                                super.onFailed(msg);
                                ifViewAttached(IBaseView::hideProgressDialog);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ifViewAttached(IBaseView::hideProgressDialog);
                            }
                        }));
    }
}
