/*
 * Simpler base subscriber that reads a ResponseBody as text and passes it to onDone without
 * checking any success flag; errors reach onFailed with null.
 */
package caltetra.com.coinparty.common.Api;

import android.annotation.SuppressLint;

import caltetra.com.coinparty.common.utils.StringUtil;

import okhttp3.ResponseBody;

import rx.Subscriber;

public abstract class BaseReturnSubscriber<T> extends Subscriber<T> {

    public BaseReturnSubscriber(){
    }

    @Override
    public void onCompleted() {
    }

    @Override
    @SuppressLint("NewApi")
    public void onNext(T t) {
        // A body that is not a ResponseBody, or a read failure, is caught, printed and reported
        // through onFailed.
        try {

            ResponseBody responseBody = (ResponseBody) t;
            String result = new String(responseBody.bytes());


            // An empty body calls neither onDone nor onFailed.
            if(!StringUtil.isEmpty(result)){
                onDone(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailed(null);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is dropped, so subclasses get only null, as in the catch above.
        onFailed(null);
    }

    protected abstract void onDone(String result);

    public void onFailed(String s) {
    }
}
