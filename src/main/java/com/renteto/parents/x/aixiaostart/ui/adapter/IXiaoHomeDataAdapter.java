/*
 * Lists hot recommended courses in a RecyclerView that also supports headers, using one
 * item_ixiaostar_home_data row per course. bindItemViewHolder fills the row from a HotGoodsBean: a
 * badge image chosen from the tag, the location, the teacher, the date range, the price, the name
 * and the teacher photo. The base HeaderRecyclerAdapter creates data rows through
 * createItemViewHolder and passes each row's entry to bindItemViewHolder.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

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
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.bumptech.glide.request.RequestOptions;

public class IXiaoHomeDataAdapter extends HeaderRecyclerAdapter<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> {
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ixiaostar_home_data, parent, false);
        return new HotGoodsViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int realPosition, DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean data) {
        // The cast holds because createItemViewHolder always returns a HotGoodsViewHolder.
        HotGoodsViewHolder heatGoodHolder = (HotGoodsViewHolder) holder;
        //根据 tag 显示角标，其它值隐藏
        if ("1".equals(data.tag)) {
            heatGoodHolder.ivTipStatus.setVisibility(View.VISIBLE);
            heatGoodHolder.ivTipStatus.setImageResource(R.mipmap.grab_tip);
        } else if ("2".equals(data.tag)) {
            heatGoodHolder.ivTipStatus.setVisibility(View.VISIBLE);
            heatGoodHolder.ivTipStatus.setImageResource(R.mipmap.hot_tip);
        } else if ("3".equals(data.tag)) {
            heatGoodHolder.ivTipStatus.setVisibility(View.VISIBLE);
            heatGoodHolder.ivTipStatus.setImageResource(R.mipmap.recommend_tip);
        } else if ("4".equals(data.tag)) {
            heatGoodHolder.ivTipStatus.setVisibility(View.VISIBLE);
            heatGoodHolder.ivTipStatus.setImageResource(R.mipmap.new_tip);
        } else {
            heatGoodHolder.ivTipStatus.setVisibility(View.GONE);
        }
        heatGoodHolder.tvCourseLocation.setText(data.districtinfo);
        String open_date = data.open_date;
        String end_date = data.end_date;
        // An empty or null teacher name is replaced with a fixed placeholder text, so the label
        // never ends in a blank.
        String teacherName = TextUtils.isEmpty(data.teacher_name) ? "待定" : data.teacher_name;
        heatGoodHolder.tvLessonTeacher.setText("老师：" + teacherName);
        // The date line is shown only when both dates are present. For example, open_date "A" and
        // end_date "B" give the prefix, "A", the joining text and "B".
        if (!TextUtils.isEmpty(open_date) && !TextUtils.isEmpty(end_date)) {
            heatGoodHolder.tvCourseDate.setText("时间：" + data.open_date + "至" + data.end_date);
        } else {
            // Clearing the text is needed because rows are recycled and would otherwise keep an
            // earlier course's dates.
            heatGoodHolder.tvCourseDate.setText("");
        }
        // The price goes through the mall_cost format string, so its currency and wording come
        // from the resource.
        heatGoodHolder.tvCoursePrice.setText(ParentApplication.getApplication().getString(R.string.mall_cost, data.mall_cost));
        heatGoodHolder.tvCourseName.setText(data.name);
        // The teacher photo fills the course image, falling back to the default comment image on
        // error.
        ImageLoader.load(ParentApplication.getApplication(), data.teacher_photo, heatGoodHolder.ivRecommendedCourses, new RequestOptions().error(R.mipmap.ic_default_teacher_comment));
    }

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

        public HotGoodsViewHolder(View itemView) {
            super(itemView);
            // The views are bound once when the holder is created, and later binds only update
            // their contents.
            ButterKnife.bind(this, itemView);
        }


    }
}
