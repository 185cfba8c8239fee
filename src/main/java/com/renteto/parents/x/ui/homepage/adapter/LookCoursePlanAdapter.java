/*
 * Adapts course-plan entries to RecyclerView rows, each showing a sequence number, the course and
 * unit names, and a status label. statusLabels maps status codes to label texts.
 * bindItemViewHolder writes these and wires a click on the status view to the PlaybackListener
 * field, which setPlaybackListener must fill before any row is tapped.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.TipView;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

public class LookCoursePlanAdapter extends HeaderRecyclerAdapter<LookCoursePlanResponse.Result> {


    /**
     * The map is public and static, so it is shared by every instance and callers can read or
     * change it. Codes "1" to "4" are put in once, when the class loads.
     */
    public static Map<String,String> statusLabels=new HashMap<>();
    static {
        statusLabels.put("1", "进入教室");
        statusLabels.put("2", "未开始");
        statusLabels.put("3", "课程回放");
        statusLabels.put("4", "已退费");
    }

    class LookCoursePlanAdapterViewHolder extends HeaderViewHolder  {

        @Bind(R.id.tip_lookcourse_count)
        TipView tipLookcourseCount;
        @Bind(R.id.tv_course_name)
        TextView tvCourseName;
        @Bind(R.id.tv_unit_name)
        TextView tvUnitName;
        @Bind(R.id.tv_course_playback)
        TextView tvCoursePlayback;

        public LookCoursePlanAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_look_courseplan_item, parent, false);
        return new LookCoursePlanAdapterViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, final LookCoursePlanResponse.Result result) {
        LookCoursePlanAdapterViewHolder viewHolder = (LookCoursePlanAdapterViewHolder) holder;
        //课序+1
        viewHolder.tipLookcourseCount.setText(position + 1);
        //课程名称
        viewHolder.tvCourseName.setText(result.getLive_category());
        //单元名称
        viewHolder.tvUnitName.setText(result.getUnit_name());
        //状态
        if (statusLabels.containsKey(result.getLive_status())) {
            // Codes missing from statusLabels, including null, leave the view's current text
            // unchanged.
            viewHolder.tvCoursePlayback.setText(statusLabels.get(result.getLive_status()));
        }
        // Each bind attaches a new listener that replaces the previous one, so a recycled row
        // reports the entry it currently shows. result is final so that the anonymous class can
        // capture it.
        viewHolder.tvCoursePlayback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playbackListener.onPlaybackClick(result);
            }
        });
    }

    /**
     * The listener is read when a row is clicked, not when it is bound, so setting it after rows
     * are bound still takes effect.
     */
    private LookCoursePlanAdapter.PlaybackListener playbackListener;

    public void setPlaybackListener(LookCoursePlanAdapter.PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public interface PlaybackListener {
        void onPlaybackClick(LookCoursePlanResponse.Result result);
    }
}
