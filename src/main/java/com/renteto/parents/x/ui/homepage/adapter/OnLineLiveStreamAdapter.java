/*
 * Renders online live-stream course entries in a RecyclerView through HeaderRecyclerAdapter, which
 * supplies the data item for each position. createItemViewHolder inflates one row.
 * bindItemViewHolder fills the teacher photo, names, schedule and start time, styles the classroom
 * button from the live status, and wires both buttons to listeners. The two listeners are set
 * through their setters and are read only when a button is clicked, so they can be set after
 * binding as long as it happens before any click.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnLineLiveStreamAdapter extends HeaderRecyclerAdapter<OnLineLiveStreamResponse.Result.Data> {

    private SeeCourseListener seeCourseListener;
    /**
     * Like seeCourseListener, this is invoked from a click handler and stays null until
     * setGotoClassroomListener is called.
     */
    private GotoClassroomListener gotoClassroomListener;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.widget_online_livestream_item,
                        parent, false);
        return new OnLineLiveStreamViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final OnLineLiveStreamResponse.Result.Data data) {
        OnLineLiveStreamViewHolder onLineLiveStream = ((OnLineLiveStreamViewHolder) holder);
        ImageLoader.load(ParentApplication.getApplication(), data.getTeacher_photo(), onLineLiveStream.imgTeacherPhoto, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        onLineLiveStream.tvTeacherName.setText(data.getTeacher_name());
        onLineLiveStream.tvCourseName.setText(data.getGoods_name());
        // Joins week and time with a space; for example, week "Friday" and time "19:00" give
        // "Friday 19:00".
        onLineLiveStream.tvPlanTime.setText(data.getWeek()+ " "+data.getTime());
        onLineLiveStream.tvStartTime.setText("开课时间：" + data.getOpen_data_section());
        if (data != null && !TextUtils.isEmpty(data.getLive_status()) ) {
            // Status "2" gives the not-started background and text, and "1" gives the
            // enter-classroom look. Any other or empty status leaves the button's background and
            // text as the view last had them.
            if ("2".equals(data.getLive_status())) {
                onLineLiveStream.tvGotoClassroom.setBackgroundResource(R.drawable.online_livestream_btn_notstart);
                onLineLiveStream.tvGotoClassroom.setText("课程未开始");
            } else if ("1".equals(data.getLive_status())) {
                onLineLiveStream.tvGotoClassroom.setBackgroundResource(R.drawable.online_livestream_btn_gotocr);
                onLineLiveStream.tvGotoClassroom.setText("进入教室");

            }
        }
        // A new listener is set on every bind and replaces the one from the holder's previous row,
        // so each click passes the data bound last.
        onLineLiveStream.tvSeeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws if setSeeCourseListener was never called; the listener is read at click
                // time, not at bind time.
                seeCourseListener.onSeeCourse(data);
            }
        });

        // Fires for every live status, including "2", and hands the row's data to the listener.
        onLineLiveStream.tvGotoClassroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoClassroomListener.onGotoClassroom(data);
            }
        });
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to the adapter.
     * ButterKnife.bind fills its annotated fields from the row view.
     */
    class OnLineLiveStreamViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_teacher_photo)
        CircleImageView imgTeacherPhoto;
        @Bind(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @Bind(R.id.tv_course_name)
        TextView tvCourseName;
        @Bind(R.id.tv_plan_time)
        TextView tvPlanTime;
        @Bind(R.id.tv_start_time)
        TextView tvStartTime;
        @Bind(R.id.tv_see_course)
        TextView tvSeeCourse;
        @Bind(R.id.tv_goto_classroom)
        TextView tvGotoClassroom;

        public OnLineLiveStreamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface SeeCourseListener {
        void onSeeCourse(OnLineLiveStreamResponse.Result.Data data);
    }

    public void setSeeCourseListener(SeeCourseListener listener) {
        this.seeCourseListener = listener;
    }

    public interface GotoClassroomListener {
        void onGotoClassroom(OnLineLiveStreamResponse.Result.Data data);
    }

    public void setGotoClassroomListener(GotoClassroomListener listener) {
        this.gotoClassroomListener = listener;
    }
}
