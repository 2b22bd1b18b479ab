package com.scwang.smartrefresh.layout.api;

/** Replacement for SmartRefreshLayout 1.1.0's RefreshLayout (see com.scwang.smartrefresh.layout.SmartRefreshLayout). */
public interface RefreshLayout {
    /** Ends the refresh after `delayed` ms. */
    RefreshLayout finishRefresh(int delayed, boolean success);

    RefreshLayout finishLoadMore(boolean success);
}
