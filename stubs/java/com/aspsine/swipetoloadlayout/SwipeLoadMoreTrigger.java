// Stand-in for Aspsine SwipeToLoadLayout's SwipeLoadMoreTrigger (not served by any registry).
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
