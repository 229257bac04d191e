/*
 * Receives the refresh and load-more callbacks. Both methods do nothing by default, so a subclass
 * overrides only what it needs.
 */
package com.cyratro.library.widget.pulltorefresh;

/**
 * RefreshLayout 的刷新与加载更多回调，按需覆写
 */
public class SimpleRefreshListener {

    public void onRefresh(RefreshLayout refreshLayout) {
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
