/*
 * Feeds rolling-course entries from RollingCourseListResponse into a HeaderRecyclerAdapter list.
 * createItemViewHolder inflates item_rolling_course and builds a RollingViewHolder, whose
 * constructor binds its views through ButterKnife. bindItemViewHolder then fills those views from
 * one RollingCourse.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class RollingCourseAdapter extends HeaderRecyclerAdapter<RollingCourseListResponse.ResultBean.RollingCourse> {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout parameters but
        // leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rolling_course, parent, false);
        return new RollingViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, RollingCourseListResponse.ResultBean.RollingCourse data) {
        // The cast assumes the holder was made by createItemViewHolder; a holder of another type
        // would throw ClassCastException.
        RollingViewHolder h = (RollingViewHolder) holder;
        // If the course image fails to load, the oto_default mipmap is shown instead; the
        // application context is passed rather than the row's.
        ImageLoader.load(ParentApplication.getApplication(), data.course_imgs, h.image, new RequestOptions().error(R.mipmap.oto_default));
        h.title.setText(data.course_name);
        h.address.setText(data.campus_name);
        h.distanceCounter.setText(data.nearest);
        h.jie.setText(data.unit_price);
    }


    class RollingViewHolder extends HeaderViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.jie)
        TextView jie;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.distanceCounter)
        TextView distanceCounter;

        public RollingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
