/*
 * A lazily started fragment base for paged lists. When the fragment first starts, onLazyStart
 * shows a loading indicator and calls requestData. onRefresh resets paging and requests again, and
 * onLoadMore asks loadData for the next page. The loading flag blocks overlapping refresh and
 * load-more requests until finishRefresh clears it, and adapterDataObserver keeps the empty view
 * in step with the adapter's data count.
 */
package com.solnorio.android.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.solnorio.android.support.library.WeLazyFragment;
import com.solnorio.android.views.EmptyViewInfo;

import app.resources.AppConstants;
import app.resources.ListItem;
import app.resources.MessageAdapter;
import app.resources.RefreshableLayout;

public abstract class BaseEnjoyListFragment<T extends ListItem> extends WeLazyFragment {

    public MessageAdapter<T> adapter;
    public RecyclerView recyclerView;
    public RefreshableLayout refreshLayout;

    /**
     * Paging starts at 0 here, and onRefresh resets it to 0.
     */
    public int page = 0;
    public int pageSize = 10;
    public boolean loading = false;
    public boolean refreshing = false;
    public EmptyViewInfo emptyViewInfo;

    @Override
    public void onLazyStart() {
        showLoadingFor(AppConstants.LOADING);
        requestData();
    }

    public abstract void requestData();

    /**
     * 更新空View的状态
     */
    public void updateEmptyView() {
        // Adds the empty view only when there is no data and none is attached yet, and removes it
        // once items exist.
        if (emptyViewInfo != null && adapter != null) {
            boolean empty = adapter.getDataCount() == 0;
            if (empty) {
                if (adapter.getEmptyViewCount() == 0) {
                    adapter.addEmptyView(emptyViewInfo);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            } else {
                adapter.removeEmptyView(emptyViewInfo);
            }
        }
    }

    /**
     * Each insert, remove, move or full change re-runs updateEmptyView. Item-content changes keep
     * the default empty handler.
     */
    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateEmptyView();
        }
    };

    /**
     * 刷新
     */
    public void onRefresh() {
        // A refresh is dropped while a refresh or load-more is still running.
        if (loading) return;
        page = 0;
        loading = true;
        if (null != recyclerView) {
            // Posting waits until the RecyclerView handles its queued work before showing the
            // spinner. canRefresh lets a subclass hide it.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (canRefresh()) {
                        refreshLayout.setRefreshing(true);
                    }
                }
            });
        }
        requestData();
    }

    /**
     * 加载更多
     */
    public void onLoadMore(int offset, int maxPage) {
        if (loading) return;
        loading = true;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // page itself is not advanced here. With page 2, loadData receives 3.
        loadData(page + 1);
    }

    /**
     * 刷新时是否显示Loading动画
     */
    public boolean canRefresh() {
        return true;
    }

    public abstract void loadData(int page);

    /**
     * 刷新结束
     */
    public void finishRefresh() {
        // Clearing loading at the end re-enables onRefresh and onLoadMore.
        dismissLoading();
        if (null != refreshLayout) {
            refreshLayout.finishRefresh(100);
            refreshLayout.finishLoadMore(100);
        }
        loading = false;
    }

    @Override
    public void onUserInvisible() {
    }
}
