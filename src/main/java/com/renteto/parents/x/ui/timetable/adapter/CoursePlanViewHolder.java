/*
 * Holds the two text views of one lesson-plan row: the order label and the lesson time, which
 * ButterKnife fills from their @Bind ids.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

/**
 * 课程表
 */

public class CoursePlanViewHolder extends SimpleViewHolder<GoodsDetailResponse.Result.LessonPlan>{
    @Bind(R.id.tvOrder)
    TextView tvOrder;
    @Bind(R.id.lessonTimePlan)
    TextView lessonTimePlan;

    protected CoursePlanViewHolder() {
        super(null);
    }
}
