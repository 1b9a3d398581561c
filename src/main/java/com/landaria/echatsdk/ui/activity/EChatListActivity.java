/*
 * Shows a list of places in a swipe-to-refresh container that it adds under whatever layout the
 * subclass sets. The subclass supplies the data and the rows: fetchItems runs on the SDK's network
 * executor, its result reaches loadItems on the main thread, and rows come from the abstract
 * create and bind methods. The loading flag stays set from load() until onRefreshComplete runs,
 * and while it is set, scrolling starts no further page. A footer row after the items shows the
 * loading, end or failure view, chosen from the loadingMore and loadFailed flags.
 */
package com.landaria.echatsdk.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.model.MapPoi;
import com.landaria.echatsdk.ui.base.BaseActivity;
import com.landaria.echatsdk.ui.vh.ViewHolder;
import com.landaria.echatsdk.ui.widget.CustomPullToRefreshLayout;
import com.landaria.echatsdk.ui.widget.PullToRefreshMode;
import com.landaria.echatsdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a list of places under its own layout: a refresh layout holding the list and an
 * empty message. fetchItems runs off the main thread; loadItems gets its result on the main thread.
 * With load-more on, reaching the list's end fetches the next page, and a footer row shows the
 * loading, end or failure view.
 */
public abstract class EChatListActivity extends BaseActivity {

    /**
     * View types returned by getItemViewType; the footer (1) is always the last position.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected RecyclerView mRecyclerView;
    /**
     * The group that showFooter fills with the chosen footer view; until it is set, showFooter
     * does nothing.
     */
    protected ViewGroup footerContainer;
    protected View loadingFooterView;
    protected View endFooterView;
    protected View failFooterView;

    private CustomPullToRefreshLayout pullToRefreshLayout;
    private TextView emptyView;
    private final List<MapPoi> items = new ArrayList<>();
    private boolean loadMoreEnabled;
    private boolean footerEnabled;
    /**
     * True from load() until onRefreshComplete; it blocks any load-more started by scrolling.
     */
    private boolean loading;
    /**
     * True for a page started by scrolling, false for a refresh; it picks the loading footer over
     * the end footer.
     */
    private boolean loadingMore;
    /**
     * Set only when fetchItems threw, and cleared again when the next load starts.
     */
    private boolean loadFailed;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            // The footer is the row just past the last item: with 10 items it sits at position 10.
            return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both view types go to the subclass, so its onCreateViewHolder must also build the
            // footer row (type 1).
            return EChatListActivity.this.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                // Binding the footer row binds no data; it refills footerContainer with the view
                // for the current state.
                showFooter();
            } else {
                EChatListActivity.this.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // The footer row exists only when it is enabled and there is at least one item: 10
            // items give 11 rows, and 0 items give 0 rows.
            return items.size() + (footerEnabled && !items.isEmpty() ? 1 : 0);
        }
    };

    /** Loads the next items; runs off the main thread. */
    public abstract Object fetchItems();

    /** Takes what fetchItems returned, on the main thread. */
    public abstract void loadItems(Object result);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type);

    public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i);

    /** Row type 0 is an item, 1 the footer. */
    public abstract ViewHolder createMapViewHolder(@NonNull ViewGroup viewGroup, int type);

    @Override
    public void onContentChanged() {
        // onContentChanged runs after each setContentView; the null check builds the views only
        // once.
        super.onContentChanged();
        if (pullToRefreshLayout != null) {
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        // A content view must already be set and its root must be a ViewGroup; otherwise nothing
        // is built, and the fields that the setters below use stay null.
        if (content == null || !(content.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        pullToRefreshLayout = new CustomPullToRefreshLayout(this);
        pullToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EChatListActivity.this.onRefresh();
            }
        });
        FrameLayout frame = new FrameLayout(this);
        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Passes the offset before this scroll: an offset of 300 after dy 40 gives oldTop
                // 260 and h 40.
                onScrollChanged(recyclerView.computeVerticalScrollOffset() - dy, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A page is fetched only when scrolling down with the last row in view. With 10
                // items and a footer, that means position 10 is visible out of 11 rows.
                if (loadMoreEnabled && !loading && dy > 0
                        && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // Set before load() so that the showFooter call inside it shows the loading
                    // footer.
                    loadingMore = true;
                    load();
                }
            }
        });
        frame.addView(mRecyclerView);
        emptyView = new TextView(this);
        emptyView.setVisibility(View.GONE);
        frame.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        pullToRefreshLayout.addView(frame);
        if (root instanceof LinearLayout) {
            // In a LinearLayout, height 0 with weight 1 makes the list take the space left by its
            // siblings.
            root.addView(pullToRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        } else {
            root.addView(pullToRefreshLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getPullToRefreshLayout() {
        return pullToRefreshLayout;
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * Returns the backing list itself; after changing it, notify getAdapter().
     */
    public List<MapPoi> getItemsSource() {
        return items;
    }

    /** PULL_FROM_END: pulling at the start does not refresh; the list loads at its end. */
    public void setPullToRefreshMode(PullToRefreshMode mode) {
        pullToRefreshLayout.setEnabled(mode == PullToRefreshMode.PULL_FROM_START);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
    }

    public void setLoadingFooterLayout(int layout) {
        // Inflated without a parent so that showFooter can add it to footerContainer later.
        loadingFooterView = LayoutInflater.from(this).inflate(layout, null);
    }

    public void setEndFooterLayout(int layout) {
        endFooterView = LayoutInflater.from(this).inflate(layout, null);
    }

    public void setFailFooterLayout(int layout) {
        failFooterView = LayoutInflater.from(this).inflate(layout, null);
    }

    public void setEmptyMessage(String message) {
        emptyView.setText(message);
    }

    public void showEmptyView(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRefreshing(boolean refreshing) {
        pullToRefreshLayout.setRefreshing(refreshing);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Starts the first load. */
    public void initLoader() {
        // Shows the spinner at once, since a refresh started in code does not show it by itself.
        setRefreshing(true);
        onRefresh();
    }

    /** A load is starting. */
    public void onLoadStart() {
    }

    /** The list scrolled by h pixels from the offset oldTop. */
    public void onScrollChanged(int oldTop, int h) {
    }

    /** Loads the list again from its first page. */
    public void onRefresh() {
        // A refresh is not a load-more, so the footer shows the end view while it runs.
        loadingMore = false;
        load();
    }

    /** Ends a load: the spinner stops and the footer shows the end (or failure) view. */
    public void onRefreshComplete() {
        loading = false;
        loadingMore = false;
        setRefreshing(false);
        showFooter();
    }

    private void load() {
        loading = true;
        loadFailed = false;
        onLoadStart();
        showFooter();
        // fetchItems runs on this executor's thread; only the calls posted with runOnUiThread
        // touch the views.
        EChatCore.getExecutors().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Object result = fetchItems();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // loading is still true at this point; only onRefreshComplete clears
                            // it.
                            loadItems(result);
                        }
                    });
                } catch (final RuntimeException e) {
                    // Only a RuntimeException is caught here; it marks the load as failed.
                    LogUtils.eTag("EChat_UI", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Set before onRefreshComplete so that its showFooter picks the
                            // failure view.
                            loadFailed = true;
                            onRefreshComplete();
                        }
                    });
                }
            }
        });
    }

    private void showFooter() {
        if (footerContainer == null) {
            return;
        }
        // Failure wins over loading-more, and the end view is the fallback.
        View footer = loadFailed ? failFooterView : loadingMore ? loadingFooterView : endFooterView;
        // Cleared first so that the container holds at most one footer view.
        footerContainer.removeAllViews();
        if (footer != null) {
            // A View can have only one parent, and addView throws if it still has one, so the view
            // is first detached from any earlier container.
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            footerContainer.addView(footer);
        }
    }
}
