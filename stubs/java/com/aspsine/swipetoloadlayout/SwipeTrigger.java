// Stand-in for Aspsine SwipeToLoadLayout's SwipeTrigger (not served by any registry).
package com.aspsine.swipetoloadlayout;

/**
 * The stages a header or footer goes through: the swipe starts, moves by y pixels, is released,
 * its load completes, and it is back at rest.
 */
public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
