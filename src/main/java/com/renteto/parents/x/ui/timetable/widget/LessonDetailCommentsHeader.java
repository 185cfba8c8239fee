/*
 * Inflates its own layout into this LinearLayout when constructed and shows the total comment
 * count as one line of text.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * 描述    课节详情列表的头部
 */
public class LessonDetailCommentsHeader extends LinearLayout {
    @Bind(R.id.commentCounter)
    TextView commentCounter;

    public LessonDetailCommentsHeader(Context context) {
        // The shorter constructors chain to the three-argument one, which does the single
        // inflation and bind.
        this(context, null);
    }

    public LessonDetailCommentsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonDetailCommentsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_lesson_detail_comments_header, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Wraps the count in a fixed prefix and suffix; 12 gives "共12条评价". The value is not checked,
     * so 0 or a negative count is shown as given.
     */
    public void setCommentCounter(int count) {
        StringBuilder sb = new StringBuilder();
        sb.append("共").append(count).append("条评价");
        commentCounter.setText(sb.toString());
    }

}
