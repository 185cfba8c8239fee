/*
 * A rating bar of five check-box stars with an optional score label. The constructor inflates the
 * layout and binds the views. displayScore rounds a score to the nearest integer, checks that many
 * stars from the left, and shows or hides the label.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * Description: 评星控件
 */

public class StarLevelBar extends LinearLayout {

    @Bind(R.id.star1)
    CheckBox star1;
    @Bind(R.id.star2)
    CheckBox star2;
    @Bind(R.id.star3)
    CheckBox star3;
    @Bind(R.id.star4)
    CheckBox star4;
    @Bind(R.id.star5)
    CheckBox star5;
    @Bind(R.id.score)
    TextView score;

    public StarLevelBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_star_level, this, true);
        ButterKnife.bind(this);
    }

    public StarLevelBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLevelBar(Context context) {
        this(context, null);
    }

    public void setStarLevel(int starlevel) {
        clearStars();
        fillStars(starlevel);
    }

    private void clearStars() {
        LinearLayout starBar = (LinearLayout) getChildAt(0);
        // Only the first childCount - 1 children of the star row are cast to CheckBox; the last
        // child is left alone.
        int childCount = starBar.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            ((CheckBox) (starBar.getChildAt(i))).setChecked(false);
        }
    }

    private void fillStars(int target) {
        // Capped at 5, matching the five stars; values of zero or below check none.
        target = target > 5 ? 5 : target;
        LinearLayout starBar = (LinearLayout) getChildAt(0);
        for (int i = 0; i < target; i++) {
            ((CheckBox) (starBar.getChildAt(i))).setChecked(true);
        }
    }

    public void setScore(double v) {
        // The score label is always hidden here.
        displayScore(v,false);
    }

    public void displayScore(double v,boolean display) {
        // Adding 0.5 and truncating rounds half up for positive values: 3.5 gives 4 and 3.49 gives
        // 3. Truncation goes toward zero, so -0.7 gives (int) -0.2 = 0.
        int d = (int)(v+0.5);
        setStarLevel(d);
        if (display){
            score.setVisibility(VISIBLE);
            // Shows the rounded value, e.g. 4.6 displays as 5 followed by 分.
            score.setText(String.valueOf(d)+"分");
        }else {
            score.setVisibility(GONE);
        }
    }
}
