/*
 * Displays a five-star rating by marking star views as selected. The constructor inflates the star
 * layout, whose first child must be a LinearLayout holding the star views. setStarLevel clears all
 * selections and then selects the first stars up to the level, capped at 5.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renteto.parents.x.R;

/**
 * Description: 星级评分控件,只控制5星
 */

public class SmartStarLevelBar extends LinearLayout {

    public SmartStarLevelBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_star_level_smart, this, true);
    }

    public SmartStarLevelBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartStarLevelBar(Context context) {
        this(context, null);
    }

    public void setStarLevel(int starlevel) {
        clearStars();
        fillStars(starlevel);
    }

    private void clearStars() {
        LinearLayout starBar = (LinearLayout) getChildAt(0);
        // The last child of the star row is skipped, e.g. six children clear indices 0 to 4.
        int childCount = starBar.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            ((View) (starBar.getChildAt(i))).setSelected(false);
        }
    }

    private void fillStars(int target) {
        // Levels above 5 are capped at 5; zero or negative levels select nothing.
        target = target > 5 ? 5 : target;
        LinearLayout starBar = (LinearLayout) getChildAt(0);
        for (int i = 0; i < target; i++) {
            ((View) (starBar.getChildAt(i))).setSelected(true);
        }
    }
}
