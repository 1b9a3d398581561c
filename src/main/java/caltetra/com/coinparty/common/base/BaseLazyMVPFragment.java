package caltetra.com.coinparty.common.base;

import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * A BaseMvpFragment for pager pages: onFragmentFirstVisible runs once per view, the first time the
 * page is both created and visible to the user.
 */
public abstract class BaseLazyMVPFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpFragment<V, P> {

    private boolean mViewReady;
    private boolean mFirstVisibleDone;

    public void onFragmentFirstVisible() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewReady = true;
        mFirstVisibleDone = false;
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        if (isVisible && mViewReady && !mFirstVisibleDone && getUserVisibleHint()) {
            mFirstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewReady = false;
    }
}
