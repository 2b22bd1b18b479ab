package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Replacement for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh, not served here), written from the app's
 * callers: it wraps one content view (only its first child is laid out). Pulling down at the content's top refreshes (SwipeRefreshLayout's gesture
 * and spinner); dragging up while the content is scrolled to its end loads more, once until finishLoadMore.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Until a refresh listener is set, a pull has no one to end it, so it ends at once.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setRefreshing(false);
            }
        });
    }

    // Fully qualified: inside this class the simple name means SwipeRefreshLayout.OnRefreshListener.
    public void setOnRefreshListener(final com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY - ev.getY() > touchSlop && contentAtEnd()
                && loadMoreListener != null && !loadingMore && !isRefreshing()) {
            loadingMore = true;
            loadMoreListener.onLoadMore(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean contentAtEnd() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child is SwipeRefreshLayout's own spinner; the content is the first view that is not.
            if (!child.getClass().getName().equals("android.support.v4.widget.CircleImageView")) return !child.canScrollVertically(1);
        }
        return false;
    }

    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    /**
     * The success flag is ignored and only the spinner stops. SmartRefreshLayout passes the flag
     * to its header, which shows whether the refresh worked.
     */
    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, delayed);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    /**
     * The success flag is ignored here, and there is no footer to show a failed load, as
     * SmartRefreshLayout's own footer does.
     */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }
}
