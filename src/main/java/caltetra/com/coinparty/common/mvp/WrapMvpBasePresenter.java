/*
 * Base presenter that holds a shared HttpApi, Gson and application instance. It forwards
 * attachView and detachView to registered child presenters, and it collects Rx subscriptions so
 * that detachView can cancel them. The processLoadAndComplete transformers show the progress
 * dialog on subscribe and hide it on completion, error or unsubscribe, but only while a view is
 * attached. Helpers build LinkedHashMap request parameters with userId and paging keys. Child
 * presenters must be added before attachView to receive the view.
 */
package caltetra.com.coinparty.common.mvp;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.Api.HttpApi;
import caltetra.com.coinparty.common.Api.HttpFactory;
import caltetra.com.coinparty.common.Api.SchedulersCompat;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 类描述：SchedulersCompat.applyIoSchedulers() 切换线程
 */

public class WrapMvpBasePresenter<V extends IBaseView> extends MvpBasePresenter<V> {
    /**
     * Child presenters that follow this presenter's attach and detach calls in insertion order; a
     * presenter added twice gets each call twice.
     */
    private List<MvpBasePresenter> mMvpBasePresenters;
    /**
     * Holds subscriptions from addSubscribe; it is cancelled and replaced on detachView, so the
     * presenter can be reattached and reused.
     */
    private CompositeSubscription mCompositeDisposable;
    protected ApplicationEntrance mApplication;
    protected HttpApi mApi;
    protected Gson mGson;

    /**
     * Uses the HttpApi from HttpFactory; the other constructor lets a caller pass its own.
     */
    public WrapMvpBasePresenter() {
        this(HttpFactory.getHttpApi());
    }

    public WrapMvpBasePresenter(HttpApi api) {
        this.mApi = api;
        mMvpBasePresenters = new ArrayList<>();
        mCompositeDisposable = new CompositeSubscription();
        mApplication = ApplicationEntrance.getInstance();
        // Reads Gson from the application instance, so that instance must exist before any
        // presenter is created.
        mGson = mApplication.getGson();
    }

    protected void addRequestPresenter(MvpBasePresenter presenter) {
        mMvpBasePresenters.add(presenter);
    }

    protected void addRequestPresenter(MvpBasePresenter... presenters) {
        for (MvpBasePresenter presenter : presenters) {
            mMvpBasePresenters.add(presenter);
        }
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        for (MvpBasePresenter presenter : mMvpBasePresenters) {
            presenter.attachView(view);
        }

    }

    @Override
    public void detachView() {
        super.detachView();
        for (MvpBasePresenter presenter : mMvpBasePresenters) {
            presenter.detachView();
        }
        // The base detaches first, then the children, then pending subscriptions are cancelled. A
        // fresh composite is needed because an unsubscribed CompositeSubscription immediately
        // unsubscribes anything added later.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.unsubscribe();
            mCompositeDisposable = new CompositeSubscription();
        }
    }

    /******************处理预加载******************/
    public <T> Observable.Transformer<T, T> processLoadAndComplete() {
        return processLoadAndComplete(true);
    }

    /**
     * With showLoading false the hooks still run but touch no view. The dialog can be hidden more
     * than once, for example on completion and again on unsubscribe, so hideProgressDialog must
     * tolerate repeated calls.
     */
    public <T> Observable.Transformer<T, T> processLoadAndComplete(final boolean showLoading) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // ifViewAttached skips the action when no view is attached, so a request
                        // that outlives its screen touches nothing.
                        ifViewAttached(new ViewAction<V>() {
                            @Override
                            public void run(@NonNull V view) {
                                if (showLoading) {
                                    view.showProgressDialog();
                                }
                            }
                        });
                    }
                }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        ifViewAttached(new ViewAction<V>() {
                            @Override
                            public void run(@NonNull V view) {
                                if (showLoading) {
                                    view.hideProgressDialog();
                                }
                            }
                        });
                    }
                }).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        ifViewAttached(new ViewAction<V>() {
                            @Override
                            public void run(@NonNull V view) {
                                if (showLoading) {
                                    view.hideProgressDialog();
                                }
                            }
                        });
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ifViewAttached(new ViewAction<V>() {
                            @Override
                            public void run(@NonNull V view) {
                                if (showLoading) {
                                    view.hideProgressDialog();
                                }
                            }
                        });

                    }
                });
            }
        };
    }


    public <T> Observable.Transformer<T, T> processLoadAndCompleteAndThread() {
        return processLoadAndCompleteAndThread(true);
    }

    public <T> Observable.Transformer<T, T> processLoadAndCompleteAndThread(final boolean showLoading) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // The scheduler transformer from SchedulersCompat is composed before the loading
                // hooks, so the hooks wrap the already thread-switched stream.
                return observable.compose(SchedulersCompat.<T>applyIoSchedulers()).compose(WrapMvpBasePresenter.this.<T>processLoadAndComplete(showLoading));
            }
        };
    }

    /******************处理预加载******************/

    /******************解决内存泄露******************/
    protected void addSubscribe(Subscription d) {
        // Recreates the composite if it is null, although the constructor and detachView always
        // leave one set.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeSubscription();
        }
        mCompositeDisposable.add(d);
    }


    /**
     * Takes userId from UserUtils for the current application.
     */
    protected Map<String, String> getUserIDParams() {
        return getUserIDParams(UserUtils.getUserId(mApplication));
    }

    protected Map<String, String> getUserIDParams(String userId) {
        // LinkedHashMap keeps insertion order, so userId precedes any paging keys added later.
        Map<String, String> parms = new LinkedHashMap<>();
        parms.put("userId", userId);
        return parms;
    }

    /**
     * Writes both values as strings; page 2 with size 20 gives pageSize="20" and pageNum="2",
     * overwriting any existing keys.
     */
    public static void fillPageAndPageSize(Map<String, String> parms, int page, int pageSize) {
        parms.put("pageSize", String.valueOf(pageSize));
        parms.put("pageNum", String.valueOf(page));
    }

}
