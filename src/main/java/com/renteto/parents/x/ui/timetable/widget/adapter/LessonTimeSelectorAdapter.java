/*
 * Backs a list where the user picks one lesson plan, shown either by open date or by class time
 * depending on the mode. The adapter keeps one selected plan, and it marks as checked every row
 * whose date or time, according to the mode, equals that plan's. selectPosition changes the
 * selection and refreshes the list so that getView recomputes every row's checked state.
 */
package com.renteto.parents.x.ui.timetable.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

import java.util.List;

/**
 * 开班日期 or 上课时间 选择器适配器
 */
public class LessonTimeSelectorAdapter extends SimpleListAdapter {

    /**
     * Shared with each created view holder, so rows and comparisons use the same field.
     */
    private LessonTimeSelectorViewHolder.SelectorMode viewMode;
    //选中了哪一个
    private GoodsDetailResponse.Result.LessonPlan selectedPlan;

    /**
     * The first plan starts out selected, so an empty list throws IndexOutOfBoundsException here.
     */
    public LessonTimeSelectorAdapter(List<GoodsDetailResponse.Result.LessonPlan> datas, LessonTimeSelectorViewHolder.SelectorMode mode) {
        super(datas);
        viewMode = mode;
        selectedPlan = datas.get(0);
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return newLessonTimeViewHolder(inflater,viewType);
    }

    protected LessonTimeSelectorViewHolder newLessonTimeViewHolder(LayoutInflater inflater, int viewType){
        // The inflated row gets no parent, so its root layout params are not taken from the list.
        return new LessonTimeSelectorViewHolder(inflater.inflate(R.layout.widget_appoint_time,null),viewMode);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder viewHolder, int position) {
        bindLessonTimeViewHolder((LessonTimeSelectorViewHolder) viewHolder,position);
    }

    protected void bindLessonTimeViewHolder(LessonTimeSelectorViewHolder viewHolder, int position){
       viewHolder.bindLessonPlan((GoodsDetailResponse.Result.LessonPlan) getItem(position), position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // After super.getView, the view's tag is expected to hold the
        // LessonTimeSelectorViewHolder.
        View view = super.getView(position, convertView, parent);
        LessonTimeSelectorViewHolder viewHolder = (LessonTimeSelectorViewHolder) view.getTag();
        boolean checked = isSameSelection((GoodsDetailResponse.Result.LessonPlan) getItem(position));
        viewHolder.setCheckedState(checked);
        return view;
    }

    /**
     * Compares field values and not plan identity, so in Date mode every plan sharing the selected
     * open_date shows as checked. An unmatched mode leaves the result false.
     */
    private boolean  isSameSelection(GoodsDetailResponse.Result.LessonPlan plan){
        boolean result = false;
        switch (viewMode) {
            case Date:
                result = plan.open_date.equals(selectedPlan.open_date);
                break;
            case Time:
                result = plan.class_time.equals(selectedPlan.class_time);
                break;
        }
        return result;
    }

    /**
     * notifyDataSetChanged makes each visible row run getView again and update its checked state.
     */
    public void selectPosition(int position){
        selectedPlan = (GoodsDetailResponse.Result.LessonPlan) getItem(position);
        notifyDataSetChanged();
    }
}
