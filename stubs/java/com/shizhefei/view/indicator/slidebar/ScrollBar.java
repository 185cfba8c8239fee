// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.slidebar.ScrollBar): what an
// indicator draws under its selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.view.View;

public interface ScrollBar {
    void draw(Canvas canvas, View selectedTab);
}
