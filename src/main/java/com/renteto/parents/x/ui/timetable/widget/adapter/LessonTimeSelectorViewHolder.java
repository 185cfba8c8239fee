/*
 * Holds one selector row. The row shows a lesson plan's open date or class time depending on the
 * mode set at construction, and it keeps a checkbox and a checkable text view in the same checked
 * state. ButterKnife fills the two annotated fields in the constructor, so both are ready before
 * bindLessonPlan or setCheckedState is called.
 */
package com.renteto.parents.x.ui.timetable.widget.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

/**
 * 开班日期 or 上课时间
 *
 * 选择框
 */
public class LessonTimeSelectorViewHolder extends SimpleViewHolder<GoodsDetailResponse.Result.LessonPlan> {
    @Bind(R.id.checker)
    CheckBox checker;
    @Bind(R.id.time)
    CheckedTextView time;
    private SelectorMode displayMode;

    public LessonTimeSelectorViewHolder(View itemView, SelectorMode mode) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        displayMode = mode;
    }

    /**
     * Only the text changes here. The checked state is set separately by setCheckedState.
     */
    public void bindLessonPlan(GoodsDetailResponse.Result.LessonPlan lessonPlan, int position) {
        switch (displayMode) {
            case Date:
                time.setText(lessonPlan.open_date);
                break;
            case Time:
                time.setText(lessonPlan.class_time);
                break;
        }
    }

    /**
     * Both widgets get the same value so the box and the text always display the same selection.
     */
    public void setCheckedState(boolean checked){
        checker.setChecked(checked);
        time.setChecked(checked);
    }

    /**
     * Date shows open_date and Time shows class_time. The adapter uses the same choice to decide
     * which field to compare.
     */
    public enum SelectorMode {
        Date, Time
    }
}
