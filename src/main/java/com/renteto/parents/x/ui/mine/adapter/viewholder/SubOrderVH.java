/*
 * Renders one sub-order of a parent order into a row that holds two alternative layouts.
 * lessonLayout serves course and full-time class orders, and otoLayout serves one-to-one and
 * rolling orders. bindData picks a branch by comparing order_type with the AppConstants.ClassType
 * codes. It shows one layout and hides the other, fills the text, and loads images through
 * ImageUtils with a placeholder per branch. It also maps sub_status to a status label. The views
 * come from ButterKnife in the constructor, so every @Bind id must exist in the row layout.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.ImageHolder;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.app.utils.ImageUtils;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

/**
 * The fields stay package-private because SubOrderVH$$ViewBinder assigns them directly.
 */
public class SubOrderVH extends SimpleViewHolder<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> {
    @Bind(R.id.teacherHead)
    ImageView teacherHead;
    @Bind(R.id.goodsName)
    TextView goodsName;
    @Bind(R.id.childName)
    TextView childName;
    @Bind(R.id.courseStartDate)
    TextView courseStartDate;
    @Bind(R.id.campusName)
    TextView campusName;
    @Bind(R.id.info)
    RelativeLayout info;
    @Bind(R.id.payCoins)
    TextView payCoins;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.onLineStatus)
    ImageView onLineStatus;
    @Bind(R.id.lessonLayout)
    RelativeLayout lessonLayout;
    @Bind(R.id.ivSignatrue)
    ImageView ivSignatrue;
    @Bind(R.id.otoLayout)
    RelativeLayout otoLayout;
    @Bind(R.id.otoImage)
    ImageView otoImage;
    @Bind(R.id.otoName)
    TextView otoName;
    @Bind(R.id.otoModel)
    TextView otoModel;
    @Bind(R.id.otoHour)
    TextView otoHour;
    @Bind(R.id.otoPrice)
    TextView otoPrice;
    @Bind(R.id.otoCampus)
    TextView otoCampus;
    @Bind(R.id.otoChild)
    TextView otoChild;
    @Bind(R.id.ivOtoTips)
    ImageView ivOtoTips;

    public SubOrderVH(View itemView) {
        super(itemView);
        // This call fills every @Bind field, and bindData relies on all of them being non-null.
        ButterKnife.bind(this, itemView);
    }

    /**
     * bean is final because the signature click listener below captures it.
     */
    public void bindData(final ParentOrdersResponse.Result.ParentOrder.ParentSubOrder bean, int position) {

        // The online marker is set before branching, so it is refreshed for every order type; only
        // the string "2" shows it.
        boolean isOnl11ine = "2".equals(bean.sub_is_online);
        ViewUtils.setVisibleOrGone(onLineStatus, isOnl11ine);
        // Branches match order_type against the code of each class type. An order_type equal to
        // none of the four codes changes nothing besides the online marker.
        if (AppConstants.ClassType.CourseType.getCode() == bean.order_type) {
            otoLayout.setVisibility(View.GONE);
            lessonLayout.setVisibility(View.VISIBLE);
            // The placeholder and the error image are the same teacher image, so an empty or
            // failing photo URL still fills the view.
            ImageUtils.ImageLoader.load(ParentApplication.getApplication(), bean.sub_teacher_photo, teacherHead, new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment).error(R.mipmap.ic_default_teacher_comment));
            goodsName.setText(bean.sub_goods_name);
            childName.setText("孩子: " + bean.student_name);
            courseStartDate.setText("时间: " + bean.sub_start_date + "至" + bean.sub_end_date);
            campusName.setText("校区: " + bean.sub_campus_name);
            // The amount is formatted by NumberUtils with the BIT_2 pattern and then prefixed with
            // the currency sign.
            payCoins.setText("￥" + NumberUtils.formatDecimal(bean.sub_real_amount, NumberUtils.DecimalPattern.BIT_2));
            // TextUtils.isEmpty treats null and "" alike, so either one shows the pending-teacher
            // label instead of a blank name.
            teacherName.setText(TextUtils.isEmpty(bean.sub_teacher_name) ? "老师:待定" : "老师:" + bean.sub_teacher_name);
            // This is set back to visible explicitly because the full-time branch hides the same
            // view on reused rows.
            teacherName.setVisibility(View.VISIBLE);
            // TextUtils.equals is null-safe; the signature icon shows only when is_signed is
            // exactly "1".
            ViewUtils.setVisibleOrGone(ivSignatrue, TextUtils.equals("1", bean.is_signed));
            // A new listener replaces the old one on each bind. A click therefore posts an
            // ImageHolder carrying this bean's sub_order_id to the EventBus, never the id of a row
            // bound earlier.
            ivSignatrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.post(new ImageHolder(bean.sub_order_id));
                }
            });
            if (!TextUtils.isEmpty(bean.sub_status)) {
                // An empty status is filtered out above, but a non-numeric one makes parseInt
                // throw NumberFormatException.
                int type = Integer.parseInt(bean.sub_status);
                switch (type) {
                    // Status 6 shows the label with no text, so a recycled row drops the text of
                    // an earlier row.
                    case 6:
                        tvOrderStatus.setText("");
                        tvOrderStatus.setVisibility(View.VISIBLE);
                        break;
                    // For example, a sub_status of "3" shows the class-withdrawn label, while "5"
                    // falls to default and hides the label.
                    case 3:
                        tvOrderStatus.setText("已退班");
                        tvOrderStatus.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tvOrderStatus.setText("已转班");
                        tvOrderStatus.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvOrderStatus.setVisibility(View.GONE);
                        break;
                }
            } else {
                tvOrderStatus.setVisibility(View.GONE);
            }

        } else if (AppConstants.ClassType.OtoType.getCode() == bean.order_type) {
            // The one-to-one branch shows otoModel and ivOtoTips, which the rolling branch hides.
            // Both must be set on every bind because holders are reused across order types.
            otoLayout.setVisibility(View.VISIBLE);
            otoModel.setVisibility(View.VISIBLE);
            lessonLayout.setVisibility(View.GONE);
            ivOtoTips.setVisibility(View.VISIBLE);
            ImageUtils.ImageLoader.load(ParentApplication.getApplication(), bean.small_photo, otoImage, new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
            otoName.setText(bean.name);
            otoModel.setText("授课模式：" + bean.student_num);
            otoHour.setText("购买课时：" + bean.buy_class_hour + "课时");
            // The price text comes from the mall_cost string resource, with unit_price as its
            // format argument.
            otoPrice.setText(ParentApplication.getApplication().getString(R.string.mall_cost, bean.unit_price));
            otoCampus.setText("上课校区：" + bean.campus_name);
            otoChild.setText("上课孩子：" + bean.student_name);
        } else if (AppConstants.ClassType.RollingType.getCode() == bean.order_type) {
            // Rolling orders reuse the one-to-one layout without the mode line and the tips icon.
            // otoModel keeps its old text but stays hidden.
            otoModel.setVisibility(View.GONE);
            otoLayout.setVisibility(View.VISIBLE);
            lessonLayout.setVisibility(View.GONE);
            ivOtoTips.setVisibility(View.GONE);
            ImageUtils.ImageLoader.load(ParentApplication.getApplication(), bean.small_photo, otoImage, new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
            otoName.setText(bean.name);
            otoHour.setText("购买课时：" + bean.buy_class_hour + "课时");
            otoPrice.setText(ParentApplication.getApplication().getString(R.string.mall_cost, bean.unit_price));
            otoCampus.setText("上课校区：" + bean.campus_name);
            otoChild.setText("上课孩子：" + bean.student_name);
        } else if (AppConstants.ClassType.FullTimeClassType.getCode() == bean.order_type) {
            // The full-time branch uses the lesson layout but takes its title from bean.name and
            // uses the oto_default placeholder for the teacher image.
            otoLayout.setVisibility(View.GONE);
            lessonLayout.setVisibility(View.VISIBLE);
            ImageUtils.ImageLoader.load(ParentApplication.getApplication(), bean.sub_teacher_photo, teacherHead, new RequestOptions().placeholder(R.mipmap.oto_default).error(R.mipmap.oto_default));
            goodsName.setText(bean.name);
            childName.setText("孩子: " + bean.student_name);
            payCoins.setText("￥" + NumberUtils.formatDecimal(bean.sub_real_amount, NumberUtils.DecimalPattern.BIT_2));
            // Hidden here; the course branch makes it visible again.
            teacherName.setVisibility(View.GONE);
            // This is the same status mapping as in the course branch; change both switches
            // together when statuses change.
            if (!TextUtils.isEmpty(bean.sub_status)) {
                int type = Integer.parseInt(bean.sub_status);
                switch (type) {
                    case 6:
                        tvOrderStatus.setText("");
                        tvOrderStatus.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvOrderStatus.setText("已退班");
                        tvOrderStatus.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tvOrderStatus.setText("已转班");
                        tvOrderStatus.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvOrderStatus.setVisibility(View.GONE);
                        break;
                }
            } else {
                tvOrderStatus.setVisibility(View.GONE);
            }
        }
    }
}
