// Stand-in for Aspsine SwipeToLoadLayout's OnLoadMoreListener (not served by any registry).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
