/*
 * Shows one timetable course row. The row contains the lesson name, the start and end times, the
 * child's name and avatar, and the campus name and address. The fields are bound with ButterKnife
 * when the holder is built, and bindCourse then fills them from a TimeTableCourse.
 */
package com.renteto.parents.x.ui.timetable.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

/********************************************
 * 功能：课程表中item ViewHolder
 *******************************************/
public class TimeTableViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.lessonName)
    TextView lessonName;
    @Bind(R.id.lessonDate)
    TextView lessonDate;
    @Bind(R.id.childHead)
    CircleImageView childHead;
    @Bind(R.id.childName)
    TextView childName;
    @Bind(R.id.schoolName)
    TextView schoolName;
    @Bind(R.id.schoolAddr)
    TextView schoolAddr;

    public TimeTableViewHolder(View itemView) {
        super(itemView);
        // Sets RecyclerView layout params so the row spans the full width and wraps its height,
        // whatever params it was inflated with.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, itemView);
    }

    public void bindCourse(TimeTableResponse.ResultBean.TimeTableCourse course, int position) {
        lessonName.setText(course.goods_name);
        // Labels are joined directly to the values. For example, start "8:00" and end "9:30" give
        // "开始:8:00   结束:9:30", and a null time would appear as "null".
        lessonDate.setText("开始:" + course.start_time + "   结束:" + course.end_time);
        childName.setText(course.name);
        schoolName.setText(course.campus_name);
        // Java string concatenation shows a null address as "null" after the label.
        schoolAddr.setText("地址:" + course.address);
        // The default child image appears while the avatar loads and also if loading fails.
        ImageLoader.load(ParentApplication.getApplication(), course.avatar, childHead, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
    }
}
