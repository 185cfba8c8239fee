/*
 * Shows one sub-order of a refund order as a list row. It fills in the course title, the date
 * span, the child's name, the formatted amount and the teacher's name, and loads the teacher's
 * photo into ivCourse. The constructor binds the views once, and bindData refills them for every
 * item, so a recycled row only shows what the latest bindData set.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.ImageUtils;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

public class QuitApplyItemVH extends SimpleViewHolder<OrderRefundListResponse.ResultBean.DataBean.SubOrderBean> {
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

    public QuitApplyItemVH(View itemView) {
        super(itemView);
        // Fills the annotated fields above. bindData dereferences them, so this binding has to
        // happen before any bindData call.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(OrderRefundListResponse.ResultBean.DataBean.SubOrderBean subOrderBean, int position) {
        this.tvCourseTitle.setText(subOrderBean.goods_name);
        // Joins the two dates with 至, so an open_date A and an end_date B show as A至B. A null date
        // shows up as the text null through string concatenation.
        this.tvCourseData.setText(subOrderBean.open_date + "至" + subOrderBean.end_date);
        this.tvChildName.setText(subOrderBean.student_name);
        // real_amount is passed as the format argument of the mall_cost string resource.
        this.tvLessonPrice.setText(ParentApplication.getApplication().getString(R.string.mall_cost, subOrderBean.real_amount));
        this.tvTeacherName.setText(subOrderBean.teacher_name);
        this.tvTeacherName.setBackgroundColor(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor));
        // An order_type of 1 or 2 tints the row #fff6f6. Any other value, null included, resets it
        // to white, which also clears a tint left over from an earlier item in a recycled row.
        if (TextUtils.equals("1", subOrderBean.order_type) || TextUtils.equals("2", subOrderBean.order_type)) {
            itemLayout.setBackgroundColor(Color.parseColor("#fff6f6"));
        } else {
            itemLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The same default teacher image shows while the photo loads and stays in place if the
        // load fails.
        ImageUtils.ImageLoader.loadImage(ParentApplication.getApplication(), subOrderBean.teacher_photo, ivCourse, new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment).error(R.mipmap.ic_default_teacher_comment));

    }
}
