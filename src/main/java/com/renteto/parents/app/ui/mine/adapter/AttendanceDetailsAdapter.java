/*
 * Shows attendance records as RecyclerView rows, one DataBean per lesson, with date, time,
 * teacher, classroom and a status label. The adapter starts with an empty list, so the list can be
 * drawn before any data arrive. setItems swaps in a new list and redraws all rows.
 * onBindViewHolder maps one bean's fields and status code onto the holder's text views.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.AttendanceDetailsResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

public class AttendanceDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AttendanceDetailsResponse.ResultBean.DataBean> items;
    private Context context;

    public AttendanceDetailsAdapter(Context context) {
        // An empty list makes getItemCount return zero until setItems is called.
        this.items = new ArrayList<>();
        this.context = context;
    }

    public void setItems(List<AttendanceDetailsResponse.ResultBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttendanceDetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attendance_details, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttendanceDetailsViewHolder viewHolder = (AttendanceDetailsViewHolder) holder;
        // position indexes the list passed to the most recent setItems, so it must lie within that
        // list's size.
        AttendanceDetailsResponse.ResultBean.DataBean dataBean = items.get(position);
        viewHolder.tvLessonData.setText(dataBean.open_date);
        // Title and class time are joined with no separator, so a title "A" and a class time
        // "9:00" show as "A9:00".
        viewHolder.tvLessonTime.setText(dataBean.title + dataBean.class_time);
        // TextUtils.isEmpty treats null and "" alike, so either one shows the fixed prefix with
        // the placeholder instead of a name; the classroom check below works the same way.
        if (TextUtils.isEmpty(dataBean.teacher_name)) {
            viewHolder.tvLessonTeacher.setText("主讲：待定");
        } else {
            viewHolder.tvLessonTeacher.setText("主讲：" + dataBean.teacher_name);
        }
        if (TextUtils.isEmpty(dataBean.classroom_name)) {
            viewHolder.tvLessonRoom.setText("教室：待定");
        } else {
            viewHolder.tvLessonRoom.setText("教室：" + dataBean.classroom_name);
        }

        // The status code picks both the label and the background. Codes 2 and 3 have their own
        // backgrounds, while 1, 4, 5 and 6 share attendance_no_bg and differ only in text. Any
        // other code matches no case and sets neither.
        switch (dataBean.status) {
            case 1:
                viewHolder.tvAttendanceStatus.setText("未考勤");
                viewHolder.tvAttendanceStatus.setBackgroundResource(R.drawable.attendance_no_bg);
                break;
            case 2:
                viewHolder.tvAttendanceStatus.setText("出勤");
                viewHolder.tvAttendanceStatus.setBackgroundResource(R.drawable.attendance_arrive_bg);
                break;
            case 3:
                viewHolder.tvAttendanceStatus.setText("缺勤");
                viewHolder.tvAttendanceStatus.setBackgroundResource(R.drawable.attendance_absence_bg);
                break;
            case 4:
                viewHolder.tvAttendanceStatus.setText("退班");
                viewHolder.tvAttendanceStatus.setBackgroundResource(R.drawable.attendance_no_bg);
                break;

            case 5:
                viewHolder.tvAttendanceStatus.setText("转班");
                viewHolder.tvAttendanceStatus.setBackgroundResource(R.drawable.attendance_no_bg);
                break;
            case 6:
                viewHolder.tvAttendanceStatus.setText("退费中");
                viewHolder.tvAttendanceStatus.setBackgroundResource(R.drawable.attendance_no_bg);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    static class AttendanceDetailsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvLessonData)
        TextView tvLessonData;
        @Bind(R.id.tvLessonTime)
        TextView tvLessonTime;
        @Bind(R.id.tvLessonTeacher)
        TextView tvLessonTeacher;
        @Bind(R.id.tvLessonRoom)
        TextView tvLessonRoom;
        @Bind(R.id.tvAttendanceStatus)
        TextView tvAttendanceStatus;

        public AttendanceDetailsViewHolder(View view) {
            super(view);
            // Fills the annotated fields once, when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
