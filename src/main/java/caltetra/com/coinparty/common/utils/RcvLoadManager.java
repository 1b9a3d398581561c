/*
 * Tracks the page number for a SmartRefreshLayout list and applies each loaded page to the
 * adapter. Pull-to-refresh resets the page to 1 and load-more increments it, each then asking the
 * callback for that page; the caller answers with fillData or fillDataError. Page 1 replaces the
 * adapter data and switches between empty and content state, later pages append and mark no more
 * data when empty, and an error on a later page rolls the counter back. Both answers return early
 * when the layout has no activity that passes ActivityUtils.checkNoFinish.
 */
package caltetra.com.coinparty.common.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import caltetra.com.coinparty.common.base.BaseRecycleViewHolderAdapter;
import caltetra.com.coinparty.common.widget.recyclerview.LoadStatusLayout;

public class RcvLoadManager<T> {
    private int mPage = 1;
    private SmartRefreshLayout mSmartRefreshLayout;
    private BaseRecycleViewHolderAdapter mAdapter;
    private RcvLoadCallBack mRcvLoadCallBack;
    /**
     * When false, a non-empty first page does not turn load-more back on.
     */
    private boolean mLoadMoreEnable = true;
    private LoadStatusLayout mLoadStatusLayout;

    public interface RcvLoadCallBack<T> {
        void onLoadData(RcvLoadManager<T> rcvLoadManager, int page);
    }

    public RcvLoadManager(SmartRefreshLayout smartRefreshLayout, BaseRecycleViewHolderAdapter adapter, RcvLoadCallBack<T> rcvLoadCallBack) {
        this(smartRefreshLayout, adapter, null, rcvLoadCallBack);
    }

    public RcvLoadManager(SmartRefreshLayout smartRefreshLayout, BaseRecycleViewHolderAdapter adapter, LoadStatusLayout loadStatusLayout, RcvLoadCallBack<T> rcvLoadCallBack) {
        mSmartRefreshLayout = smartRefreshLayout;
        mAdapter = adapter;
        mRcvLoadCallBack = rcvLoadCallBack;
        mLoadStatusLayout = loadStatusLayout;
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so the callback asks for the next page;
                // fillDataError undoes it if that page fails.
                mPage++;
                if (rcvLoadCallBack != null) {
                    rcvLoadCallBack.onLoadData(RcvLoadManager.this, mPage);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                if (rcvLoadCallBack != null) {
                    rcvLoadCallBack.onLoadData(RcvLoadManager.this, mPage);
                }
            }
        });
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.mLoadMoreEnable = loadMoreEnable;
    }

    /**
     * Passed to adapter.addData with each appended page.
     */
    public boolean needRefreshLastItem = false;

    public void fillData(List<T> list) {
        if (checkCanNotUse()) {
            return;
        }
        finishLoad();
        // A null list is handled as an empty page.
        if (ListUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        // mPage is read at answer time, so each answer must arrive before the next refresh or
        // load-more changes it.
        if (mPage == 1) {
            mAdapter.setData(list);
            if (list.size() == 0) {
                showEmpty();
            } else {
                if (mLoadStatusLayout != null) {
                    mLoadStatusLayout.showContent();
                }
                if (mLoadMoreEnable) {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
            }
        } else {
            mAdapter.addData(list, needRefreshLastItem);
            if (list.size() == 0) {
                // An empty later page is taken as the end of the list.
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }
    }

    private boolean checkCanNotUse() {
        if (mSmartRefreshLayout == null) {
            return true;
        }
        Activity activity = ActivityUtils.getActivityFromView(mSmartRefreshLayout);
        if (!ActivityUtils.checkNoFinish(activity)) {
            return true;
        }
        return false;
    }

    private void showEmpty() {
        mSmartRefreshLayout.setEnableLoadMore(false);
        if (mLoadStatusLayout != null) {
            mLoadStatusLayout.showEmpty();
        }
    }

    public void fillDataError() {
        if (checkCanNotUse()) {
            return;
        }
        finishLoad();
        // A failed first page shows the empty state; a failed later page steps mPage back, e.g. a
        // failed page 3 leaves mPage at 2, so the next load-more asks for page 3 again.
        if (mPage == 1) {
            showEmpty();
        } else {
            mPage--;
        }
    }

    /**
     * Ends the refresh animation for page 1 and the load-more animation otherwise; it runs before
     * fillDataError rolls mPage back, so it matches the request that just finished.
     */
    private void finishLoad() {
        if (mPage == 1) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            mSmartRefreshLayout.finishLoadMore();
        }
    }
}
