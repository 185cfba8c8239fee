/*
 * Inflates its own layout into this RelativeLayout when constructed and shows a comment-count line
 * built from a number.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

/**
 * 描述    课节详情列表的脚部
 */
public class LessonDetailCommentsFooter extends RelativeLayout {
    @Bind(R.id.commentCounterDetail)
    TextView commentCounterDetail;

    public LessonDetailCommentsFooter(Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and binding
        // happen exactly once whichever constructor is used.
        this(context,null);
    }

    public LessonDetailCommentsFooter(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LessonDetailCommentsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_lesson_detail_comments_footer,this,true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The text is a fixed prefix, then the count, then a fixed suffix; 12 gives "查看全部12条评价". Zero
     * and negative counts are shown as they are.
     */
    public void setCommentCounterDetail(int commentSize) {
        StringBuilder sb = new StringBuilder();
        sb.append("查看全部").append(commentSize).append("条评价");
        commentCounterDetail.setText(sb.toString());
    }
}
