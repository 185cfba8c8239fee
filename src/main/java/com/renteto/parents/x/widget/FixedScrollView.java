/*
 * Stops a ScrollView from scrolling by itself to show a child's rectangle, such as when a child
 * inside it takes focus.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView that keeps its position when a child takes focus. */
public class FixedScrollView extends ScrollView {
    public FixedScrollView(Context context) {
        super(context);
    }

    public FixedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ScrollView scrolls by this delta to bring the rectangle on screen; zero means no such jump.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(android.graphics.Rect rect) {
        return 0;
    }
}
