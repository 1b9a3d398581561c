/*
 * Ties one Mosby presenter to each view the fragment builds. onCreateView makes and attaches a new
 * presenter, and onDestroyView detaches and destroys it, so a fragment whose view is rebuilt gets
 * a fresh presenter each time. Subclasses supply the layout id, the presenter and the init steps.
 * The progress-dialog calls of IBaseView go to mContext, and toasts go to the shared Toaster.
 */
package caltetra.com.coinparty.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;

import caltetra.com.coinparty.common.mvp.IBaseView;

/**
 * A BaseFragment with a Mosby presenter, the fragment form of BaseMvpActivity. The presenter is
 * created and attached with the view (onCreateViewResId, then initView) and detached and destroyed
 * with it; initData and initEvent follow once the view is created.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment
        implements MvpDelegateCallback<V, P>, IBaseView {

    protected P presenter;

    protected abstract int onCreateViewResId();

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void initEvent();

    @NonNull
    @Override
    public abstract P createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is attached before inflation, so it already holds its view when initView
        // runs.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(getMvpView());
        }
        View view = inflater.inflate(onCreateViewResId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, so data loading and listener setup are redone whenever
        // the view is rebuilt.
        initData();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This null check matches onCreateView, which skips attaching when createPresenter returns
        // null.
        if (presenter != null) {
            presenter.detachView();
            presenter.destroy();
        }
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public V getMvpView() {
        return (V) this;
    }

    public void showProgressDialog() {
        // When mContext is null the call does nothing, so no dialog is shown or hidden.
        if (mContext != null) mContext.showProgressDialog();
    }

    public void hideProgressDialog() {
        if (mContext != null) mContext.hideProgressDialog();
    }

    public void showToast(String msg) {
        caltetra.com.coinparty.common.widget.toast.Toaster.toast(msg);
    }
}
