/*
 * Loads the current user's personal-center data and hands it to the attached view. queryUserCenter
 * sends the user id params through mApi and composes the call with
 * SchedulersCompat.applyIoSchedulers. It registers the subscription with addSubscribe. On success
 * the body string is parsed by mGson into UserCenterInfoEntity and its data field goes to
 * fillUserCenterSuccess. Both failure callbacks first run BaseSubscriber's handling and then call
 * fillUserCenterFailed.
 */
package caltetra.com.coinparty.modular.user;

import caltetra.com.coinparty.bean.user.UserCenterInfoEntity;
import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;
import caltetra.com.coinparty.common.utils.ParamsUtils;

import okhttp3.ResponseBody;

/**
 * 个人中心信息用户
 */

public class UserInfoPresenter extends WrapMvpBasePresenter<UserCenterContract.UserCenterView> implements
        UserCenterContract.IUserCenter {


    @Override
    public void queryUserCenter() {

        addSubscribe(mApi.getUserCenter(ParamsUtils.getMapUserIdParams())
                .compose(SchedulersCompat.<ResponseBody>applyIoSchedulers())
                .subscribe(new BaseSubscriber<ResponseBody>() {
                    @Override
                    protected void onDone(final String s) {

                        ifViewAttached(view -> {
                            // Parsing happens inside ifViewAttached, so nothing is parsed once the
                            // view is gone; if the JSON has no data field, Gson leaves bean.data
                            // null and that null is what the view receives.
                            UserCenterInfoEntity bean = mGson.fromJson(s, UserCenterInfoEntity.class);
                            view.fillUserCenterSuccess(bean.data);
                        });
                    }

                    // Both failure paths defer to BaseSubscriber, then tell an attached view.
                    @Override
                    public void onFailed(String s) {
                        super.onFailed(s);
                        ifViewAttached(UserCenterContract.UserCenterView::fillUserCenterFailed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ifViewAttached(UserCenterContract.UserCenterView::fillUserCenterFailed);
                    }
                }));
    }
}
