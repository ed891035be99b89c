// Stand-in for Aspsine SwipeToLoadLayout's SwipeRefreshTrigger (not served by any registry).
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
