// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout.SwipeTrigger), the older trigger API:
// what a header or footer is told as it is pulled, released, completed and reset.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onSwipe(int y, boolean isComplete);

    void onRelease();

    void complete();

    void onReset();
}
