package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Replacement for EasyRecyclerView 4.4 (com.jude:easyrecyclerview, not served here), written from the app's
 * callers: a RecyclerView inside a SwipeRefreshLayout. Pull-to-refresh is on once a refresh listener is set, and
 * any change of the adapter's data ends a running refresh.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipe;
    private final RecyclerView recycler;
    private final RecyclerView.AdapterDataObserver stopRefresh = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            swipe.setRefreshing(false);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        swipe = new SwipeRefreshLayout(context);
        swipe.setEnabled(false);
        recycler = new RecyclerView(context);
        swipe.addView(recycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(swipe, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    /**
     * A data change only ends a running refresh here. The library's setAdapter also switches
     * between its progress, empty and list views, which this class does not have.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recycler.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(stopRefresh);
        adapter.registerAdapterDataObserver(stopRefresh);
        recycler.setAdapter(adapter);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipe.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colorRes) {
        swipe.setColorSchemeResources(colorRes);
    }
}
