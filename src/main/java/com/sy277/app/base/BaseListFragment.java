/*
 * List page base: initView wires the SwipeRefreshLayout to onRefresh and a RecyclerView to the
 * adapter from createAdapter. A scroll listener calls onLoadMore when the list hits bottom.
 * Subclasses fill data with addData or addAllData. After each load they must call
 * refreshAndLoadMoreComplete, which clears the busy flag and redraws.
 */
package com.sy277.app.base;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sy277.app.R;

import java.util.List;

/**
 * A list page: pull to refresh and load more (at the list's end) on one RecyclerView.
 */
@SuppressWarnings("unchecked")
public abstract class BaseListFragment<T> extends BaseFragment<T> {
    protected BaseRecyclerAdapter<Object> mDelegateAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private boolean loadingMoreEnabled = true;
    private boolean noMore;
    /**
     * Set when onLoadMore fires and cleared only by refreshAndLoadMoreComplete, so no second load
     * starts in between.
     */
    private boolean loading;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    protected abstract BaseRecyclerAdapter<?> createAdapter();

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        mRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager());
        mDelegateAdapter = (BaseRecyclerAdapter<Object>) createAdapter();
        recyclerView.setAdapter(mDelegateAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 means a downward scroll, and canScrollVertically(1) false means the end
                // is reached. For example, with noMore true, reaching the end loads nothing until
                // onRefresh clears the flag.
                if (dy > 0 && loadingMoreEnabled && !noMore && !loading && !rv.canScrollVertically(1)) {
                    loading = true;
                    onLoadMore();
                }
            }
        });
    }

    public void onRefresh() {
        // Overrides should call super so that a refresh lets load-more run again.
        noMore = false;
    }

    public void onLoadMore() {
    }

    public void setPullRefreshEnabled(boolean enabled) {
        // Usable only after initView has set mRefreshLayout.
        mRefreshLayout.setEnabled(enabled);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setListNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    /** Ends refresh and load-more, and shows the rows added so far. */
    public void refreshAndLoadMoreComplete() {
        mRefreshLayout.setRefreshing(false);
        loading = false;
        notifyData();
    }

    public void addData(Object data) {
        // Adds to the adapter's list without notifying; call notifyData or
        // refreshAndLoadMoreComplete to show the change. clearData behaves the same way.
        mDelegateAdapter.getData().add(data);
    }

    public void addAllData(List<?> list) {
        mDelegateAdapter.addAllData(list);
    }

    public void clearData() {
        mDelegateAdapter.clear();
    }

    public void notifyData() {
        mDelegateAdapter.notifyDataSetChanged();
    }
}
