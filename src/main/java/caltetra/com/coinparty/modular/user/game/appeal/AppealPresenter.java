/*
 * Runs the appeal screen's two network calls through mApi and registers each subscription with
 * addSubscribe. Only the success path is handled here: the body is delivered as a string to
 * onDone, and the view is called only if still attached. The reason query parses the body into
 * AppealListEntity and passes its data list on. The submit call sends user-id params plus grabId,
 * type and remark, passed through ApiConfig.getParamMap. Success then needs no parsing and
 * triggers commitAppealSuccess.
 */
package caltetra.com.coinparty.modular.user.game.appeal;

import android.annotation.SuppressLint;

import com.google.gson.Gson;

import java.util.Map;

import caltetra.com.coinparty.bean.appeal.AppealListEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.ParamsUtils;

import okhttp3.ResponseBody;

public class AppealPresenter extends WrapMvpBasePresenter<AppealContract.AppealView> implements AppealContract.IAppeal {
    @Override
    public void queryAppealReasonList() {
        Map<String, String> params = ParamsUtils.getMapUserIdParams();
        // Uses plain IO schedulers, unlike the submit call, which uses
        // processLoadAndCompleteAndThread.
        addSubscribe(mApi.getAppealList(params)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(String response) {
                        // A fresh Gson parses the body, and appealListEntity.data goes to the view
                        // unchanged.
                        AppealListEntity appealListEntity = new Gson().fromJson(response, AppealListEntity.class);
                        ifViewAttached(view -> view.fillAppealReasonListSuccess(appealListEntity.data));
                    }
                }));
    }

    @Override
    public void commitAppeal(String grabId, String type, String remark) {
        Map<String, String> params = ParamsUtils.getUserIDParams();
        params.put("grabId", grabId);
        params.put("type", type);
        params.put("remark", remark);
        // The whole map, not just the appeal fields, goes through getParamMap before submitAppeal.
        Map<String, String> paramMap = ApiConfig.getParamMap(mApplication, params);
        addSubscribe(mApi.submitAppeal(paramMap)
                .compose(processLoadAndCompleteAndThread())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @SuppressLint("NewApi")
                    @Override
                    protected void onDone(String response) {
                        // Nothing in the response is read, because reaching onDone is treated as
                        // success.
                        ifViewAttached(view -> view.commitAppealSuccess());
                    }
                }));
    }
}
