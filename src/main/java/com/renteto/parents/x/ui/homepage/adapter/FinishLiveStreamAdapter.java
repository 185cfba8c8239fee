/*
 * Shows finished live-stream courses as RecyclerView rows through a header-aware base adapter.
 * createItemViewHolder inflates the row layout and wraps it in a holder whose fields ButterKnife
 * fills. bindItemViewHolder then fills those fields from one response item and wires the
 * see-course tap to a listener held by the adapter. The listener is read only when a tap happens,
 * so it can be replaced after rows are bound.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinishLiveStreamAdapter extends HeaderRecyclerAdapter<FinishLiveStreamResponse.Result.Data> {

    /**
     * Set through setSeeCourseListener; it must be set before any row is tapped, because the click
     * handler calls it directly.
     */
    private OnSeeCourseListener seeCourseListener;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout params without adding the
        // view to the list yet.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_finish_livestream_item, parent, false);
        return new FinishLiveStreamViewHolder(contentView);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final FinishLiveStreamResponse.Result.Data data) {
        FinishLiveStreamViewHolder viewHolder = (FinishLiveStreamViewHolder) holder;

        // Loads the teacher photo with the application context, showing the default child image
        // while loading and on failure.
        ImageLoader.load(ParentApplication.getApplication(),data.getTeacher_photo(),viewHolder.imgTeacherPhoto,new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        viewHolder.tvTeacherName.setText(data.getTeacher_name());
        viewHolder.tvCourseName.setText(data.getGoods_name());
        // Joins week and time with one space, e.g. week "Mon" and time "18:00" give "Mon 18:00".
        viewHolder.tvPlanTime.setText(data.getWeek() + " " + data.getTime());
        viewHolder.tvStartTime.setText("开课时间：" + data.getOpen_data_section());
        // Hidden on every bind because holders are reused; only the status "4" branch below shows
        // it again, so a reused row does not keep an earlier item's refund line.
        viewHolder.tvRetureMoney.setVisibility(View.GONE);

        viewHolder.tvSeeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is captured as final, so each tap reports the item from that row's latest
                // bind.
                seeCourseListener.onSeeCourse(data);
            }
        });

        // Status "4" shows the refund line with the quit time and the refund icon; status "3"
        // shows the finished-course icon.
        if (data != null && !TextUtils.isEmpty(data.getLive_status()) && "4".equals(data.getLive_status())) {
            viewHolder.tvRetureMoney.setVisibility(View.VISIBLE);
            viewHolder.tvRetureMoney.setText("退费时间："+data.getQuit_time());
            viewHolder.imgSign.setImageResource(R.mipmap.return_money_icon);
        }else if(data != null && !TextUtils.isEmpty(data.getLive_status()) && "3".equals(data.getLive_status())){
            viewHolder.imgSign.setImageResource(R.mipmap.finish_course_icon);
        }
    }

    public void setSeeCourseListener(OnSeeCourseListener seeCourseListener) {
        this.seeCourseListener = seeCourseListener;
    }

    class FinishLiveStreamViewHolder extends HeaderRecyclerAdapter.HeaderViewHolder {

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
        @Bind(R.id.tv_reture_money)
        TextView tvRetureMoney;
        @Bind(R.id.img_sign)
        ImageView imgSign;

        public FinishLiveStreamViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSeeCourseListener{
        void onSeeCourse(FinishLiveStreamResponse.Result.Data data);
    }

}
