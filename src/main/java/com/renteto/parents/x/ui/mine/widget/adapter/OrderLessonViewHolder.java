/*
 * Row holder with four text views for a lesson's open date, period, teacher and finish status, all
 * set by its ViewBinder; its constructor passes null to the base holder.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

public class OrderLessonViewHolder extends SimpleViewHolder<Object>{
    @Bind(R.id.lessonOpenDate)
    TextView lessonOpenDate;
    @Bind(R.id.lessonPeriod)
    TextView lessonPeriod;
    @Bind(R.id.lessonTeacher)
    TextView lessonTeacher;
    @Bind(R.id.finishStatus)
    TextView finishStatus;
    protected OrderLessonViewHolder() {
        super(null);
    }
}
