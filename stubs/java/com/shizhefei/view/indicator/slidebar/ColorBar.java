// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.slidebar.ColorBar): a bar of one
// colour and height (in pixels) along the bottom of the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class ColorBar implements ScrollBar {
    private final Paint paint = new Paint();
    private final int height;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, View tab) {
        canvas.drawRect(tab.getLeft(), tab.getBottom() - height, tab.getRight(), tab.getBottom(), paint);
    }
}
