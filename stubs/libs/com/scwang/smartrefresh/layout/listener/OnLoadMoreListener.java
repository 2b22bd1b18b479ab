package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Replacement for SmartRefreshLayout 1.1.0's load-more listener (see com.scwang.smartrefresh.layout.SmartRefreshLayout). */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshlayout);
}
