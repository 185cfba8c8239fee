/*
 * Adapts hot-course records to RecyclerView rows. createItemViewHolder inflates one row layout for
 * each holder and binds its widgets once. Because holders are recycled between positions,
 * bindItemViewHolder rewrites every widget from the current record. It picks a corner badge from
 * the tag code, fills the teacher, date range, location, price and name text, and loads the
 * teacher photo through the shared image loader with an error drawable. Strings come from the
 * application context.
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

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

/**
 * 热门课程
 */

public class HotGoodsAdapter extends HeaderRecyclerAdapter<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> {


    class HotGoodsViewHolder extends HeaderViewHolder {
        @Bind(R.id.ivRecommendedCourses)
        ImageView ivRecommendedCourses;
        @Bind(R.id.tvLessonTeacher)
        TextView tvLessonTeacher;
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvCourseDate)
        TextView tvCourseDate;
        @Bind(R.id.tvCoursePrice)
        TextView tvCoursePrice;
        @Bind(R.id.tvCourseLocation)
        TextView tvCourseLocation;
        @Bind(R.id.ivTipStatus)
        ImageView ivTipStatus;

        public HotGoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_recommended_courses_templete, parent, false);
        return new HotGoodsViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean bean) {
        HotGoodsViewHolder viewHolder = (HotGoodsViewHolder) holder;
        // Tag codes "1" to "4" each pick a badge image and make the badge visible again, since a
        // recycled holder may have hidden it. A null or any other tag hides it, and putting the
        // literal first means a null tag cannot throw.
        if ("1".equals(bean.tag)) {
            viewHolder.ivTipStatus.setVisibility(View.VISIBLE);
            viewHolder.ivTipStatus.setImageResource(R.mipmap.grab_tip);
        } else if ("2".equals(bean.tag)) {
            viewHolder.ivTipStatus.setVisibility(View.VISIBLE);
            viewHolder.ivTipStatus.setImageResource(R.mipmap.hot_tip);
        } else if ("3".equals(bean.tag)) {
            viewHolder.ivTipStatus.setVisibility(View.VISIBLE);
            viewHolder.ivTipStatus.setImageResource(R.mipmap.recommend_tip);
        } else if ("4".equals(bean.tag)) {
            viewHolder.ivTipStatus.setVisibility(View.VISIBLE);
            viewHolder.ivTipStatus.setImageResource(R.mipmap.new_tip);
        } else {
            viewHolder.ivTipStatus.setVisibility(View.GONE);
        }
        viewHolder.tvCourseLocation.setText(bean.districtinfo);
        String open_date = bean.open_date;
        String end_date = bean.end_date;

        String teacherName = "";
        // A null or empty teacher name falls back to a fixed label, so the prefix is never
        // followed by nothing.
        if (TextUtils.isEmpty(bean.teacher_name)) {
            teacherName = "待定";
        } else {
            teacherName = bean.teacher_name;
        }
        viewHolder.tvLessonTeacher.setText("老师：" + teacherName);
        // The range shows only when both ends are non-empty. Otherwise the text is cleared, so a
        // recycled row does not keep the previous course's dates.
        if (!TextUtils.isEmpty(open_date) && !TextUtils.isEmpty(end_date)) {
            viewHolder.tvCourseDate.setText("时间：" + bean.open_date + "至" + bean.end_date);
        } else {
            viewHolder.tvCourseDate.setText("");
        }
        // mall_cost is formatted into the R.string.mall_cost pattern as its argument.
        viewHolder.tvCoursePrice.setText(ParentApplication.getApplication().getString(R.string.mall_cost, bean.mall_cost));
        viewHolder.tvCourseName.setText(bean.name);
        // Only an error drawable is set here, while the teacher adapter also sets a placeholder.
        ImageLoader.load(ParentApplication.getApplication(), bean.teacher_photo, viewHolder.ivRecommendedCourses, new RequestOptions().error(R.mipmap.ic_default_teacher_comment));

    }
}
