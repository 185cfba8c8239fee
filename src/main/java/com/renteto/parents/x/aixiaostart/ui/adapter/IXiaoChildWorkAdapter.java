/*
 * Shows a child's homework entries in a RecyclerView that also supports headers. Each entry goes
 * into an item_main_childwork row with its start and end periods, lesson, student name and avatar.
 * The base HeaderRecyclerAdapter calls createItemViewHolder for data rows and bindItemViewHolder
 * with each row's HomeWork entry.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.bumptech.glide.request.RequestOptions;

public class IXiaoChildWorkAdapter extends HeaderRecyclerAdapter<ChildWorkResponse.ResultBean.HomeWork> {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_childwork, parent, false);
        return new HotGoodsViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int realPosition, ChildWorkResponse.ResultBean.HomeWork data) {
        HotGoodsViewHolder heatGoodHolder = (HotGoodsViewHolder) holder;
        //开始时间
        heatGoodHolder.tvStartTime.setText(ParentApplication.getApplication().getString(R.string.start_time,data.start_period));
        heatGoodHolder.tvEndTime.setText(ParentApplication.getApplication().getString(R.string.end_time,data.end_period));
        //科目及课程名称
        heatGoodHolder.tvCourseName.setText(data.lesson);
        heatGoodHolder.tvChildName.setText(data.student_name);
        //宝贝头像
        ImageLoader.load(ParentApplication.getApplication(), data.student_avatar, heatGoodHolder.ivChildPhoto, new RequestOptions().error(R.mipmap.ic_default_teacher_comment));
    }

    class HotGoodsViewHolder extends HeaderViewHolder {
        @Bind(R.id.ivChildPhoto)
        ImageView ivChildPhoto;
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvStartTime)
        TextView tvStartTime;
        @Bind(R.id.tvEndTime)
        TextView tvEndTime;
        @Bind(R.id.tvChildName)
        TextView tvChildName;

        /**
         * The views are bound here once per holder, so each bind only sets their contents.
         */
        public HotGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
