/*
 * Compound view that inflates the lesson-detail layout into itself. It exposes the
 * remaining-lessons and refund-coins TextViews to callers through ButterKnife-bound fields.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * 退课模块 课程信息
 */
public class RetreatLessonLayout extends LinearLayout {
    @Bind(R.id.restLessons)
    TextView restLessons;
    @Bind(R.id.refundCoins)
    TextView refundCoins;

    public RetreatLessonLayout(Context context) {
        // Each shorter constructor delegates to the three-argument one, so inflation and binding
        // run once, whichever constructor is used.
        this(context,null);
    }

    public RetreatLessonLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RetreatLessonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // so the bind that follows can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_exit_lesson_detail,this,true);
        ButterKnife.bind(this);
    }
}
