/*
 * Builds a row of five tappable text stars; a tap sets the grade to that star's place, and
 * setStars redraws every star as lit or unlit.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Five stars to tap for a grade of 1 to 5; the stars up to the grade are lit. */
public class GradeStar extends LinearLayout {
    private static final int STARS = 5;
    private int currentStars;

    public GradeStar(Context context) {
        this(context, null);
    }

    public GradeStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STARS; i++) {
            // Captured for each star, so the first star sets 1 and the fifth sets 5.
            final int stars = i + 1;
            TextView star = new TextView(context);
            star.setTextSize(22);
            star.setPadding(6, 0, 6, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStars(stars);
                }
            });
            addView(star);
        }
        // Runs only after all five children exist, since setStars casts each child to TextView;
        // the row starts with no star lit.
        setStars(0);
    }

    public void setStars(int stars) {
        // Clamped to 0..5, so setStars(7) gives 5 and setStars(-2) gives 0; star i is lit when i
        // is below the grade.
        currentStars = Math.max(0, Math.min(STARS, stars));
        for (int i = 0; i < STARS; i++) {
            TextView star = (TextView) getChildAt(i);
            star.setText(i < currentStars ? "★" : "☆");
            star.setTextColor(i < currentStars ? 0xffffb400 : 0xffcccccc);
        }
    }

    public int getCurrentStars() {
        return currentStars;
    }
}
