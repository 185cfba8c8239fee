/*
 * Fills a list view with the lesson plan entries of a goods detail response, one row per entry.
 * Each row is inflated once and then reused through a tag that holds its three text views. A row
 * shows the one-based lesson number twice, once in a label and once in a badge, plus a line with
 * the date, weekday and class time. The row is drawn disabled when the entry's finished flag
 * equals "1".
 */
package com.renteto.parents.x.widget.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.CollectionUtils;

import java.util.List;

public class LessonsPlanAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * This stays null until setLessonPlans is called, and getCount goes through
     * CollectionUtils.sizeOf instead of calling size directly.
     */
    private List<GoodsDetailResponse.Result.LessonPlan> lessonPlans;

    public LessonsPlanAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> lessonPlans) {
        this.lessonPlans = lessonPlans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOf(lessonPlans);
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the lesson plan at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GoodsDetailResponse.Result.LessonPlan lessonPlan = lessonPlans.get(position);
        LessonViewHolder holder;
        // A new row is inflated and its views are looked up once; a recycled row gets them back
        // from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.widget_lesson_plan_item, parent, false);
            holder = new LessonViewHolder();
            holder.lessonOrderView = convertView.findViewById(R.id.lessonOrder);
            holder.lessonTimeView = convertView.findViewById(R.id.lessonTimePlan);
            holder.orderView = convertView.findViewById(R.id.tvOrder);
            convertView.setTag(holder);
        } else {
            holder = (LessonViewHolder) convertView.getTag();
        }
        // The badge text shrinks as the number gets longer. Position 8 shows "9" at 12sp, position
        // 9 shows "10" at 9sp, and position 99 shows "100" at 6sp.
        if (position < 9) {
            holder.orderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.f);
        } else if (position < 99) {
            holder.orderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.f);
        } else {
            holder.orderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6.f);
        }
        // Numbering starts at 1, so position 0 is labelled as lesson 1.
        holder.lessonOrderView.setText("第" + (position + 1) + "课时");
        holder.orderView.setText(String.valueOf(position + 1));
        // Both branches set all three views, so a recycled row never keeps the enabled state of
        // the entry it showed before.
        if ("1".equals(lessonPlan.is_finished)) {
            holder.lessonTimeView.setEnabled(false);
            holder.lessonOrderView.setEnabled(false);
            holder.orderView.setEnabled(false);
        } else {
            holder.orderView.setEnabled(true);
            holder.lessonOrderView.setEnabled(true);
            holder.lessonTimeView.setEnabled(true);
        }
        // The open date, the weekday value placed after 周, and the class time are joined by two
        // spaces each.
        holder.lessonTimeView.setText(String.format("%s  周%s  %s", lessonPlan.open_date, lessonPlan.goods_week, lessonPlan.class_time));
        return convertView;
    }


    static class LessonViewHolder {
        TextView lessonOrderView;
        TextView lessonTimeView;
        TextView orderView;
    }
}
