/*
 * On a change notice, scrolls recyclerView2 to the top and turns on the refresh state, and does
 * neither while a refresh is already running.
 */
package com.bravevia.eth.base.fragments;

import com.bravevia.eth.listener.Listener;

public abstract class BaseRefreshFragment<T> extends BaseSwipeRecyclerFragment<T> implements Listener {

    @Override
    public final void onChanged() {
        if (recyclerView2 != null && !refreshing) {
            recyclerView2.scrollToPosition(0);
            swipeLayout.setRefreshing(true);
            // setRefreshing(true) runs onRefresh through the layout's listener
        }
    }
}
