/*
 * Pull-to-refresh container that calls refreshData on a pull and loadMore when its RecyclerView
 * child stops scrolling at the bottom. It registers itself as its own refresh listener and finds
 * the RecyclerView on its first layout. Callers end the spinner with finishRefresh.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新，并在内部RecyclerView滑到底部时加载更多
 */
public class RecyclerRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set through setSuperRefreshLayoutListener. While it is null, pulls and stops at the bottom
     * call nothing.
     */
    private RefreshListener listener;
    private RecyclerView recyclerView;

    public RecyclerRefreshLayout(Context context) {
        // Delegates so the refresh listener is also registered when the view is built in code.
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    public void setSuperRefreshLayoutListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.refreshData();
        }
    }

    /**
     * 结束刷新或加载更多
     */
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The scroll listener is attached once, to the first RecyclerView child; every later
        // layout returns here.
        if (recyclerView != null) {
            return;
        }
        // If no direct child is a RecyclerView, the search runs again on each layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                recyclerView = (RecyclerView) child;
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView view, int newState) {
                        // canScrollVertically(1) false means the end is reached. Requiring the
                        // idle state and no pull refresh keeps loadMore from firing mid-fling or
                        // during a refresh. Each idle stop at the bottom fires loadMore again.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)
                                && !isRefreshing() && listener != null) {
                            listener.loadMore();
                        }
                    }
                });
                break;
            }
        }
    }

    public interface RefreshListener {
        void refreshData();

        void loadMore();
    }
}
