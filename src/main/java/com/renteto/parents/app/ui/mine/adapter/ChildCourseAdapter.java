/*
 * Shows a student's course details through SimpleListAdapter, with one ChildCourseVH per row. Taps
 * on a row's comment view and attendance view go to a ChildCourseActionListener. hasOrderId scans
 * the same items list to tell whether any course carries a given order id.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.ChildCourseVH;

import java.util.List;

public class ChildCourseAdapter extends SimpleListAdapter {
    /**
     * May be null, in which case both kinds of tap do nothing.
     */
    private ChildCourseActionListener listener;

    public ChildCourseAdapter(List<StudentCourseResponse.Result.CourseDetail> list, ChildCourseActionListener listener) {
        super(list);
        this.listener = listener;
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createChildCourseViewHolder(inflater,position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder viewHolder, int position) {
        bindChildCourse((ChildCourseVH) viewHolder, position);
    }

    protected ChildCourseVH createChildCourseViewHolder(LayoutInflater inflater, int position) {
        return new ChildCourseVH(inflater.inflate(R.layout.widget_child_course, null));
    }

    /**
     * Each bind sets fresh click listeners, replacing any left on a reused holder by an earlier
     * row. Both handlers look up the item by position when tapped, so they report the entry at
     * that position at click time.
     */
    protected void bindChildCourse(ChildCourseVH viewHolder, final int position) {
        viewHolder.bindData((StudentCourseResponse.Result.CourseDetail) getItem(position), position);
        viewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick((StudentCourseResponse.Result.CourseDetail) getItem(position));
                }
            }
        });

        viewHolder.attendanceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAttendanceClick((StudentCourseResponse.Result.CourseDetail) getItem(position));
                }
            }
        });
    }

    /**
     * Returns true at the first item whose order_id equals orderId. A null orderId or an empty
     * adapter returns false before the loop. An item with a null order_id never matches, because
     * equals is called on orderId. Example: items with order_id A and B give true for B and false
     * for C.
     */
    public boolean hasOrderId(String orderId) {
        if (orderId == null) {
            return false;
        }
        if (getCount() == 0) {
            return false;
        }
        for (StudentCourseResponse.Result.CourseDetail courseDetail : (List<StudentCourseResponse.Result.CourseDetail>) items) {
            if (orderId.equals(courseDetail.order_id)) {
                return true;
            }
        }
        return false;
    }

    public interface ChildCourseActionListener {
        void onCommentClick(StudentCourseResponse.Result.CourseDetail courseDetail);

        void onAttendanceClick(StudentCourseResponse.Result.CourseDetail courseDetail);
    }
}
