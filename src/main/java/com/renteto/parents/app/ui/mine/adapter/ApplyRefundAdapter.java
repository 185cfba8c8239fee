/*
 * Shows the sub-orders of a refund detail as RecyclerView rows, one row per SubOrderBean. The list
 * comes from the constructor or from setItems, which redraws every row. onCreateViewHolder
 * inflates the row layout into a holder whose views ButterKnife binds. onBindViewHolder then
 * copies one bean's fields into those views and starts loading the teacher photo.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ApplyRefundAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as given; getItemCount treats a null list as empty.
     */
    private List<OrderRefundDetailsResponse.ResultBean.DataBean.SubOrderBean> items;
    private Context context;

    public ApplyRefundAdapter(Context context, List<OrderRefundDetailsResponse.ResultBean.DataBean.SubOrderBean> items) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<OrderRefundDetailsResponse.ResultBean.DataBean.SubOrderBean> items) {
        this.items = items;
        // notifyDataSetChanged tells RecyclerView that any row may have changed, so every visible
        // row is bound again.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached (false), so the parent's layout params
        // apply while RecyclerView adds the row itself.
        return new ApplyRefundViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_quitapply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ApplyRefundViewHolder viewHolder = (ApplyRefundViewHolder) holder;
        OrderRefundDetailsResponse.ResultBean.DataBean.SubOrderBean subOrderBean = items.get(position);
        viewHolder.tvTeacherName.setBackgroundColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        viewHolder.tvCourseTitle.setText(subOrderBean.goods_name);
        viewHolder.tvCourseData.setText(subOrderBean.date);
        viewHolder.tvChildName.setText(subOrderBean.student_name);
        viewHolder.tvTeacherName.setText(subOrderBean.teacher_name);
        // The amount is the format argument of the mall_cost string resource, so its placement and
        // any currency sign come from that resource.
        viewHolder.tvLessonPrice.setText(context.getString(R.string.mall_cost, subOrderBean.real_amount));

        RequestOptions options = new RequestOptions().error(R.mipmap.ic_default_teacher_comment);
        // Loading through the application context ties the request to the application rather than
        // to this screen. If the photo fails to load, the error image from the options is shown.
        Glide.with(ParentApplication.getApplication()).load(subOrderBean.teacher_photo).apply(options).into(viewHolder.ivCourse);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ApplyRefundViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivCourse)
        ImageView ivCourse;
        @Bind(R.id.tvTeacherName)
        TextView tvTeacherName;
        @Bind(R.id.tvCourseTitle)
        TextView tvCourseTitle;
        @Bind(R.id.tvChildName)
        TextView tvChildName;
        @Bind(R.id.tvCourseData)
        TextView tvCourseData;
        @Bind(R.id.tvLessonPrice)
        TextView tvLessonPrice;
        @Bind(R.id.itemLayout)
        LinearLayout itemLayout;

        /**
         * Binding in the constructor fills every annotated field once per holder, before any
         * onBindViewHolder call reads them.
         */
        public ApplyRefundViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
