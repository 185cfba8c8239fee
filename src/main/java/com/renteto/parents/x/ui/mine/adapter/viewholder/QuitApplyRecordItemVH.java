/*
 * Shows one sub-good of a refund record as a list row. It fills in the course title, the date
 * span, the child's name, the formatted amount and the teacher's name, and loads the teacher's
 * photo. The views are bound once in the constructor, and bindData overwrites them for every item
 * the row is reused for.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.ImageUtils;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class QuitApplyRecordItemVH extends SimpleViewHolder<OrderRefundRecordListResponse.ResultBean.DataBean.SubGoodsBean> {
    @Bind(R.id.ivCourse)
    ImageView ivCourse;
    @Bind(R.id.tvTeacherName)
    TextView tvTeacherName;
    @Bind(R.id.tvCourseTitle)
    TextView tvCourseTitle;
    @Bind(R.id.tvCourseData)
    TextView tvCourseData;
    @Bind(R.id.tvChildName)
    TextView tvChildName;
    @Bind(R.id.tvLessonPrice)
    TextView tvLessonPrice;
    @Bind(R.id.itemLayout)
    LinearLayout itemLayout;

    public QuitApplyRecordItemVH(View itemView) {
        super(itemView);
        // Must run before bindData, which reads the annotated fields without any null check.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(OrderRefundRecordListResponse.ResultBean.DataBean.SubGoodsBean goodsBean, int position) {
        this.tvCourseTitle.setText(goodsBean.goods_name);
        // Produces A至B from an open_date A and an end_date B. Null dates appear as the literal
        // text null.
        this.tvCourseData.setText(goodsBean.open_date + "至" + goodsBean.end_date);
        this.tvChildName.setText(goodsBean.student_name);
        // Uses the amount field here, formatted through the mall_cost string resource.
        this.tvLessonPrice.setText(ParentApplication.getApplication().getString(R.string.mall_cost, goodsBean.amount));
        this.tvTeacherName.setText(goodsBean.teacher_name);
        // An order_type of 1 or 2 gives the #fff6f6 tint. Every other value, null included, sets
        // white, so a reused row never keeps an earlier tint.
        if (TextUtils.equals("1", goodsBean.order_type) || TextUtils.equals("2", goodsBean.order_type)) {
            itemLayout.setBackgroundColor(Color.parseColor("#fff6f6"));
        } else {
            itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The default teacher image is both the placeholder while loading and the image shown on
        // failure.
        ImageUtils.ImageLoader.loadImage(ParentApplication.getApplication(), goodsBean.teacher_photo, ivCourse, new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment).error(R.mipmap.ic_default_teacher_comment));
    }
}
