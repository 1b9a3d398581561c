/*
 * Claims a mail reward by sending the message id and receive type, along with the common
 * authenticated parameters, to the email-gift endpoint. The request is registered with
 * addSubscribe and composed through processLoadAndCompleteAndThread.
 */
package caltetra.com.coinparty.main.home.mail;

import java.util.TreeMap;

import caltetra.com.coinparty.common.Api.BaseSubscriber;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.common.mvp.WrapMvpBasePresenter;

import okhttp3.ResponseBody;

public class MailPresenter extends WrapMvpBasePresenter<MailContract.MailView> implements MailContract.IMail {



    @Override
    public void getMailSystemNoticeReward() {

    }

    @Override
    public void getMailReward(String reward_id,String receiveType,int position) {
        TreeMap<String, String> paramMap = ApiConfig.getCommParamAuthMap(mApplication,"messageId", reward_id,"receiveType",receiveType);
        addSubscribe(HttpFactory.getHttpApi().getEmailGift (paramMap)
                .compose(processLoadAndCompleteAndThread())
                .subscribe(new BaseSubscriber<ResponseBody>(){
                    @Override
                    protected void onDone(String result) {
                        // On success, the raw result and the caller's receiveType and position go
                        // to the view only if one is still attached, so the right row can update.
                        ifViewAttached(view -> {
                            view.getMailRewardSuccess(result,receiveType,position);
                        });
                    }
                }));
    }
}
