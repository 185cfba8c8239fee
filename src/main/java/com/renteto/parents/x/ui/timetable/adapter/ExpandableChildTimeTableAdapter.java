/*
 * Backs an ExpandableListView in which each course in courses is one group, and each group always
 * has exactly one child describing the same course. The group row shows the child's avatar and
 * name, the course name, time and teacher, and an arrow that follows the expanded state. The child
 * row shows classroom and address. Each row holder is stored in its view's tag on first inflation
 * and fetched back when the list passes that view in again, and taps on the group's detail area go
 * to the CourseClickListener.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 课程表
 */

public class ExpandableChildTimeTableAdapter extends BaseExpandableListAdapter {
    /**
     * Handed to the group holder on every bind; it must be set before a detail area is tapped,
     * since the click handler calls it without a null check.
     */
    private CourseClickListener listener;

    public interface CourseClickListener{
        void onCourseClick(TimeTableResponse.ResultBean.TimeTableCourse course);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getCourse(groupPosition,childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCourse(groupPosition);
    }

    /**
     * Returns the adapter itself so the call can be chained after the constructor.
     */
    public ExpandableChildTimeTableAdapter setOnCourseClickListener(CourseClickListener listener) {
        this.listener=listener;
        return this;
    }

    /**
     * The constructor stores this list without notifying, while setCourses also refreshes the list
     * view.
     */
    public List<TimeTableResponse.ResultBean.TimeTableCourse> courses;

    public ExpandableChildTimeTableAdapter(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        this.courses = courses;
    }

    public void setCourses(List<TimeTableResponse.ResultBean.TimeTableCourse> courses) {
        this.courses=courses;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups; getCourse and the view methods index the list without
        // this check.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the classroom and address row of the same course.
        return 1;
    }

    public TimeTableResponse.ResultBean.TimeTableCourse getCourse(int position) {
        return courses.get(position);
    }

    /**
     * childPosition is ignored because the only child shows the group's own course.
     */
    public TimeTableResponse.ResultBean.TimeTableCourse getCourse(int groupPosition, int childPosition) {
        return courses.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0 in practice, since each group has only child position 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when setCourses replaces the list.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GVH holder = null;
        // First use inflates the layout, and the holder constructor puts itself in the view's tag;
        // a recycled convertView gives that holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_expand_tt_group, null);
            holder = new GVH(convertView);
        } else {
            holder = (GVH) convertView.getTag();
        }
        // Runs for new and recycled views alike, so text, arrow and click handler are all
        // overwritten for the current course.
        holder.bindCourse(courses.get(groupPosition),isExpanded,listener);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        VH holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_expand_tt_item, null);
            holder = new VH(convertView);
        } else {
            holder = (VH) convertView.getTag();
        }
        // The child reads the group's course, matching getChild.
        holder.bindCourse(courses.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static class GVH {
        @Bind(R.id.childHead)
        CircleImageView childHead;
        @Bind(R.id.childName)
        TextView childName;
        @Bind(R.id.courseName)
        TextView courseName;
        @Bind(R.id.courseTime)
        TextView courseTime;
        @Bind(R.id.expandArrow)
        ImageView expandArrow;
        @Bind(R.id.courseDetailArea)
        View courseDetailArea;
        @Bind(R.id.courseTeacher)
        TextView courseTeacher;

        /**
         * Binds the annotated fields from groupView and stores this holder in its tag, where
         * getGroupView looks for it on reuse.
         */
        public GVH(View groupView) {
            ButterKnife.bind(this, groupView);
            groupView.setTag(this);
        }

        public void bindCourse(final TimeTableResponse.ResultBean.TimeTableCourse course,boolean isExpanded,final CourseClickListener listener) {
            // The default child image is shown both while loading and when loading fails.
            ImageLoader.load(ParentApplication.getApplication(), course.avatar, childHead
                    , new com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.mipmap.ic_default_child)
                            .error(R.mipmap.ic_default_child));
            courseName.setText(course.goods_name);
            courseDetailArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCourseClick(course);
                }
            });
            // Values are concatenated as given: start_time "9:00" and end_time "10:30" give
            // "时间：9:00-10:30", and a null field prints as "null".
            courseTime.setText("时间："+course.start_time+"-"+course.end_time);
            courseTeacher.setText("主讲："+course.teacher_name);
            childName.setText(course.name);
            // Both branches set the arrow image, so a reused view never keeps the previous group's
            // arrow.
            if (isExpanded) {
                expandArrow.setImageResource(R.mipmap.mine_next_up);
            } else {
                expandArrow.setImageResource(R.mipmap.mine_next_down);
            }
        }
    }

    static class VH {
        @Bind(R.id.merchant)
        TextView merchant;
        @Bind(R.id.address)
        TextView address;

        /**
         * Like GVH, binds the fields and stores itself in the view's tag for getChildView to
         * reuse.
         */
        public VH(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        public void bindCourse(TimeTableResponse.ResultBean.TimeTableCourse course) {
            merchant.setText("教室："+course.classroom_name);
            address.setText("地址："+course.address);
        }
    }
}
