/*
 * Lists lesson offers in a list view, one row per entry. Each row shows a title, a coloured
 * summary of the course count and total price, and a submit view. Tapping the submit view reports
 * the row position to the listener passed to the constructor. Rows are inflated once and reused
 * through a tag that holds their views.
 */
package com.renteto.parents.x.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.common.util.HighlightTextBuilder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.entity.LessonInfo;

import java.util.ArrayList;
import java.util.List;

public class SubOrderAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * It starts empty so that getCount works before setItems. setItems then replaces it with the
     * caller's list.
     */
    private List<LessonInfo> items = new ArrayList<>();

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

    private OnPositionClickListener listener;

    public SubOrderAdapter2(Context context, OnPositionClickListener listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<LessonInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the LessonInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubOrderViewHolder holder;
        // The layout is inflated and its views are looked up only for a new row; a recycled row
        // gets them back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_suborder_pop, parent, false);
            holder = new SubOrderViewHolder();
            holder.submitView = convertView.findViewById(R.id.tv_submit);
            holder.courseNameView = convertView.findViewById(R.id.tv_course_name);
            holder.courseDetailsView = convertView.findViewById(R.id.tv_course_details);
            convertView.setTag(holder);
        } else {
            holder = (SubOrderViewHolder) convertView.getTag();
        }
        LessonInfo lessonInfo = items.get(position);
        holder.courseNameView.setText(lessonInfo.title);
        // The course count is the number of tags. For example, 3 tags and a price of 99 give the
        // text 共3门课程 ,合计：￥99, with 3 and ￥99 highlighted.
        int courseCount = lessonInfo.tags.size();
        // text inside "{}" is drawn in the highlight colour
        CharSequence details = HighlightTextBuilder
                .from((CharSequence) ("共{" + courseCount + "}门课程 ,合计：{￥" + lessonInfo.price + "}"))
                .markers("{}")
                .highlightColor(Color.parseColor("#ef4040"))
                .normalColor(Color.parseColor("#666666"))
                .build();
        holder.courseDetailsView.setText(details);
        // The listener is set again on every bind, so a recycled row reports the position it
        // currently shows. The constructor's listener is called directly on each tap.
        holder.submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositionClick(position);
            }
        });
        return convertView;
    }


    static class SubOrderViewHolder {
        TextView courseNameView;
        TextView courseDetailsView;
        TextView submitView;
    }
}
