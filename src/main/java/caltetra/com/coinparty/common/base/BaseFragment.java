/*
 * Base fragment that caches its host as a BaseActivity and delegates navigation to it. It reports
 * page start and end to MobclickAgent on resume and pause. lazyLoad runs once the view is created
 * and setUserVisibleHint(true) has arrived, in either order. onVisibleChange is a hook fed by
 * resume and pause, hidden changes and visibility hints. Subscriptions added through addSubscribe
 * are released when the view is destroyed.
 */
package caltetra.com.coinparty.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseFragment extends Fragment {
    public BaseActivity mContext;
    private CompositeSubscription mCompositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity, and the skipAct
        // helpers need this field, which is set only here.
        mContext = getBaseActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before fetchData, so a visibility hint that arrived earlier triggers the
        // load at this point.
        isViewCreated = true;
        fetchData();
    }

    public void skipAct(Class c) {
        mContext.skipAct(c);
    }

    public void skipAct(Class c, int flagId) {
        mContext.skipAct(c, flagId);
    }

    public void skipAct(Class c, Bundle bundle) {
        mContext.skipAct(c, bundle);
    }

    public void skipAct(Class c, Bundle bundle, int flagId) {
        mContext.skipAct(c, bundle, flagId);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }


    private boolean isViewCreated;  //界面是否已创建完成
    private boolean isViewVisiable;  //界面是否可见


    /**
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     */
    private void fetchData() {
        // Both flags must be true. If the hint arrives first, the load runs from onViewCreated,
        // and if the view exists first, the load runs from setUserVisibleHint. Resetting both
        // flags means only a new view together with a new true hint loads again.
        if (isViewCreated && isViewVisiable) {
            lazyLoad();
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isViewVisiable = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isViewVisiable = true;
            fetchData();
        } else {
            isViewVisiable = false;
        }
        // Runs for every hint, including hints that arrive before the view exists.
        onVisibleChange(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibleChange(!hidden);
    }

    /**
     * 子类复写此方法实现懒加载
     */
    public void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fully qualified class name is used as the page name, and onPause ends the same page.
        MobclickAgent.onPageStart(getClass().getName());
        onVisibleChange(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        onVisibleChange(false);
    }


    @CallSuper
    protected void onVisibleChange(boolean isVisible) {
    }

    public void onCurrentFragmentResume() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeDisposable != null) {
            // The field is nulled because an unsubscribed CompositeSubscription immediately
            // unsubscribes anything added later. A recreated view therefore gets a fresh composite
            // from addSubscribe.
            mCompositeDisposable.unsubscribe();
            mCompositeDisposable = null;
        }
    }

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeSubscription();
        }
        mCompositeDisposable.add(subscription);
    }

}
