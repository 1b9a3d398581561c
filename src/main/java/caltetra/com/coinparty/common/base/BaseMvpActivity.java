package caltetra.com.coinparty.common.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.common.mvp.IBaseView;
import caltetra.com.coinparty.common.widget.titlebar.CommonAppTitle;

/**
 * A BaseActivity with a Mosby presenter: createPresenter runs in onCreate and the presenter is
 * attached to this activity before the layout is set; it is detached and destroyed in onDestroy.
 * onCreate then sets getContentView(), finds the layout's title bar (common_title, if it has one)
 * and calls initView, initData and initEvent in that order.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity
        implements MvpDelegateCallback<V, P>, IBaseView {

    protected P presenter;
    protected CommonAppTitle mCommonTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(getMvpView());
        }
        setContentView(getContentView());
        mCommonTitle = findViewById(R.id.common_title);
        initView();
        initData();
        initEvent();
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    @NonNull
    @Override
    public abstract P createPresenter();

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

    public void showToast(String msg) {
        caltetra.com.coinparty.common.widget.toast.Toaster.toast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter.destroy();
        }
    }
}
