/*
 * Fills a course row in teacher search results from one goods record. This covers the name,
 * teacher photo, sale price, struck-through original price, date range, an enrolment count or
 * full-class badge, a list of privilege views, a price tag and rule badges. Views are bound by
 * ButterKnife in the constructor, and bindCourse sets them from the record. bindCourseCompact
 * calls bindCourse first, then puts either the teacher or the campus name into the variable field
 * and can collapse the logo area.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.widget.PrivilegeTagTextView;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.PrivilegeTextView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

/**
 * Goods View On Teacher Search
 */
public class TeacherSearchCourseVH extends SimpleRecyclerViewHolder<GoodsResponse.Result.Goods> {
    //课程Logo或教师头像
    @Bind(R.id.logo)
    ImageView logo;
    //课程名称
    @Bind(R.id.name)
    TextView name;
    //课程教师名
    @Bind(R.id.teacherName)
    TextView teacherName;
    //课程价格
    @Bind(R.id.saleMoney)
    TextView saleMoney;
    //课程原价
    @Bind(R.id.originalMoney)
    TextView originalMoney;
    @Bind(R.id.preferentialArea)
    RelativeLayout preferentialArea;
    //课程起始日期
    @Bind(R.id.openDate)
    TextView openDate;
    //已报人数
    @Bind(R.id.saleCounter)
    TextView saleCounter;
    //区域距离
    @Bind(R.id.areaDistance)
    TextView distanceCounter;

    /**
     * Written only by bindCourseCompact; bindCourse leaves its text and enabled state untouched.
     */
    @Bind(R.id.unstableField)
    TextView unstableField;

    @Bind(R.id.infoArea)
    public FrameLayout infoArea;
    @Bind(R.id.logoArea)
    View logoArea;

    //随时退
    @Bind(R.id.exitAnyTime)
    TextView exitAnyTime;
    //随时转
    @Bind(R.id.joinAnyTime)
    TextView joinAnyTime;
    //免费试听
    @Bind(R.id.freeTrail)
    TextView freeTrail;
    //上课星期
    @Bind(R.id.openWeekDay)
    TextView openWeekDay;
    //课程优惠
    @Bind(R.id.privileges)
    LinearLayout privileges;

    @Bind(R.id.privilegePriceTag)
    PrivilegeTagTextView privilegePriceTag;

    @Bind(R.id.ivClassFull)
    ImageView ivClassFull;

    /**
     * Binding happens once here, so every annotated field is set before any bind method runs.
     */
    public TeacherSearchCourseVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    public void bindCourse(GoodsResponse.Result.Goods course, int position) {
        name.setText(course.name);
        ImageLoader.load(ParentApplication.getApplication(), course.teacher_photo, logo, new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment).error(R.mipmap.ic_default_teacher_comment));
        // Only the sale price gets a currency sign; the original price shows the raw cost string.
        saleMoney.setText("￥" + course.mall_cost);
        // INVISIBLE rather than GONE keeps the original price's space in the layout when no cost
        // is given.
        if (TextUtils.isEmpty(course.cost)){
            originalMoney.setVisibility(View.INVISIBLE);
        } else {
            originalMoney.setText(course.cost);
            originalMoney.setVisibility(View.VISIBLE);
        }
        // The strike-through flag is set on every bind, whether or not the original price is
        // visible.
        originalMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        openDate.setText(course.open_date + "至" + course.end_date);
        if ("1".equals(course.is_full_class)){
            saleCounter.setVisibility(View.GONE);
            ivClassFull.setVisibility(View.VISIBLE);
        } else {
            saleCounter.setVisibility(View.VISIBLE);
            ivClassFull.setVisibility(View.GONE);
            // The count is coloured from index 2 up to the slash. With saled "12" and total "30",
            // the text has "12" at indices 2 and 3 and the slash at 4, so the span [2, 4) colours
            // "12".
            String format = "已报%s/%s人";
            String text = String.format(format, course.saled, course.total);
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ParentApplication.getApplication(), R.color.themeColor)), 2, text.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            saleCounter.setText(ss);
        }
        // A null privilege list counts as zero, which removes every existing privilege child
        // below.
        int size = 0;
        if (course.privileges == null) {
            size = 0;
        } else {
            size = course.privileges.size();
        }
        int childSize = privileges.getChildCount();
        // Child views are reused and only the difference is added or removed. A row that had 2
        // privilege views and now needs 5 adds 3; one that had 3 and now needs 1 removes the first
        // 2.
        if (childSize != size) {
            if (size > childSize) {
                for (int i = 0; i < size - childSize; i++) {
                    PrivilegeTextView privilegeTextView = PrivilegeTextView.getFactory().createView(itemView.getContext(), course.privileges.get(i));
                    privileges.addView(privilegeTextView);
                }
            } else {
                privileges.removeViews(0, childSize - size);
            }
        }
        // Every remaining child is then rebound in order, which also overwrites the privilege each
        // new view was created with.
        for (int i = 0; i < size; i++) {
            PrivilegeTextView child = (PrivilegeTextView) privileges.getChildAt(i);
            child.setPrivilege(course.privileges.get(i));
        }

        if ("1".equals(course.panic_buy_existing)) {
        }

        // The price tag shows only when present and isUseful reports true; otherwise it is removed
        // from the layout.
        if (course.privilege_price_tag != null && course.privilege_price_tag.isUseful()) {
            privilegePriceTag.setVisibility(View.VISIBLE);
            privilegePriceTag.setPrivilegeTag(course.privilege_price_tag);
        } else {
            privilegePriceTag.setVisibility(View.GONE);
        }

        // Each rule badge shows only for the string "1"; null or any other value hides it.
        exitAnyTime.setVisibility("1".equals(course.retreat_rule) ? View.VISIBLE : View.GONE);
        joinAnyTime.setVisibility("1".equals(course.is_transfer) ? View.VISIBLE : View.GONE);
        freeTrail.setVisibility("1".equals(course.is_audition) ? View.VISIBLE : View.GONE);

        distanceCounter.setText(course.districtinfo);
        // An empty teacher name falls back to a fixed placeholder text, the same fallback the
        // compact bind uses.
        teacherName.setText(TextUtils.isEmpty(course.teacher_name) ? "待定" : course.teacher_name);
        openWeekDay.setText(course.goods_week);
    }

    /**
     * Runs the full bind first so the changes below override it. hideTeacherName moves the teacher
     * name into the variable field and hides the teacher row. hideLogo collapses the logo area and
     * lets the info area take the full width.
     */
    public void bindCourseCompact(GoodsResponse.Result.Goods course, int position, boolean hideTeacherName, boolean hideLogo) {
        bindCourse(course, position);
        // The variable field is enabled only when it carries the campus name, that is when the
        // teacher row is kept.
        unstableField.setEnabled(!hideTeacherName);
        if (hideTeacherName) {
            teacherName.setVisibility(View.GONE);
        }
        unstableField.setText(hideTeacherName ? (TextUtils.isEmpty(course.teacher_name) ? "待定" : course.teacher_name) : course.campus_name);
        if (hideLogo) {
            logoArea.setVisibility(View.GONE);
            // These params replace any RelativeLayout rules infoArea had, leaving only full width,
            // wrapped height and a zero left margin.
            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            para.leftMargin = 0;
            infoArea.setLayoutParams(para);
        }
    }
}
