package caltetra.com.coinparty.common.Api;

import caltetra.com.coinparty.common.mvp.IBaseView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Rx transformers shared by the requests: work on the io scheduler, results on the main thread.
 */
public class SchedulersCompat {

    public static <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Shows the view's waiting dialog on subscribe and hides it when the stream ends, fails or is
     * unsubscribed. It does not switch threads: callers compose it after applyIoSchedulers.
     */
    public static <T> Observable.Transformer<T, T> processLoadAndComplete(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showProgressDialog();
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.hideProgressDialog();
                            }
                        })
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                view.hideProgressDialog();
                            }
                        })
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                view.hideProgressDialog();
                            }
                        });
            }
        };
    }
}
