/*
 * Custom LinearLayout that inflates widget_lesson_base_info into itself and binds its date, total
 * and plan-list views. Every constructor funnels into the three-argument one, so inflation and
 * binding happen however the view is built. onFinishInflate then installs an item click listener
 * on the plan list, and a ConfirmLessonDelegate can be stored through setConfirmLessonDelegate.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedListView;

public class LessonPlansLayout extends LinearLayout {
    private ConfirmLessonDelegate confirmDelegate;
    @Bind(R.id.lessonOpenDate)
    TextView lessonOpenDate;
    @Bind(R.id.lessonEndDate)
    TextView lessonEndDate;
    @Bind(R.id.totalLessons)
    TextView totalLessons;
    @Bind(R.id.totalLessonTimes)
    TextView totalLessonTimes;
    @Bind(R.id.lessonPlansList)
    FixedListView lessonPlansList;

    public LessonPlansLayout(Context context) {
        this(context,null);
    }

    public LessonPlansLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LessonPlansLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the inflated views as children of this layout, which
        // ButterKnife.bind(this) then searches.
        LayoutInflater.from(context).inflate(R.layout.widget_lesson_base_info,this,true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Relies on lessonPlansList already being bound in the constructor. Android calls
        // onFinishInflate only when this layout is itself inflated from XML, not when it is built
        // in code.
        bindPlansListClick();
    }

    /**bind click event*/
    private void bindPlansListClick() {
        lessonPlansList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * Replaces any delegate stored earlier.
     */
    public void setConfirmLessonDelegate(ConfirmLessonDelegate delegate){
        confirmDelegate=delegate;
    }

    public interface ConfirmLessonDelegate{

    }
}
