/*
 * Fills one list row describing a child's course: avatar, course name, address, classroom, student
 * name, lesson-hour figures and a status line. The constructor binds the view fields once.
 * bindData then runs for each item shown, picking which blocks are visible from order_type and
 * branching on the is_enforce code into one of four helpers. Each of those helpers writes both
 * lessonStatus and nextLesson, so a reused row never keeps the previous item's status.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.ChineseDateNames;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildCourseVH extends SimpleViewHolder<StudentCourseResponse.Result.CourseDetail> {
    @Bind(R.id.childHead)
    CircleImageView childHead;
    @Bind(R.id.lessonName)
    TextView lessonName;
    @Bind(R.id.lessonAddress)
    TextView lessonAddress;
    @Bind(R.id.lessonStatus)
    TextView lessonStatus;
    @Bind(R.id.nextLesson)
    TextView nextLesson;
    @Bind(R.id.comment)
    public TextView comment;
    @Bind(R.id.attendanceInfo)
    public TextView attendanceInfo;
    @Bind(R.id.tvStudentName)
    TextView tvStudentName;
    @Bind(R.id.classRoom)
    TextView classRoom;
    @Bind(R.id.otoLessonLayout)
    LinearLayout otoLessonLayout;
    @Bind(R.id.buyClassHour)
    TextView buyClassHour;
    @Bind(R.id.useClassHour)
    TextView useClassHour;
    @Bind(R.id.surplusClassHour)
    TextView surplusClassHour;
    @Bind(R.id.tvOtoTip)
    TextView tvOtoTip;
    @Bind(R.id.finishTime)
    TextView finishTime;

    /**
     * Binding in the constructor fills every view field before any bindData call can read them.
     */
    public ChildCourseVH(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(StudentCourseResponse.Result.CourseDetail data, int position) {
        // The default child image serves as both placeholder and error image, so an empty or
        // failing avatar still shows a picture.
        ImageLoader.load(ParentApplication.getApplication(), data.avatar, childHead, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
        // order_type is compared with the codes of two ClassType constants. For any other value
        // both flags are false: otoLessonLayout, tvOtoTip and finishTime are hidden, and
        // attendanceInfo is shown.
        boolean isRolling = AppConstants.ClassType.RollingClassType.getCode() == data.order_type;
        boolean isOto = AppConstants.ClassType.OtoType.getCode() == data.order_type;
        // Worked cases: oto shows the hour layout and the tip and hides attendance and finish
        // time; rolling shows the hour layout, attendance and finish time and hides the tip.
        ViewUtils.setVisibleOrGone(otoLessonLayout, isRolling || isOto);
        ViewUtils.setVisibleOrGone(tvOtoTip, isOto);
        ViewUtils.setVisibleOrGone(attendanceInfo, !isOto);
        ViewUtils.setVisibleOrGone(finishTime, isRolling);
        if (isOto) {
            // The oto format string takes two arguments, bought and finished lessons; the rolling
            // one adds turned-out lessons as a third.
            buyClassHour.setText(ParentApplication.getApplication().getString(R.string.text_oto_lesson, data.buy_lesson, data.finish_lesson));
            useClassHour.setText(data.surplus_lesson);
            // The unit text shown next to the remaining count differs by class type.
            surplusClassHour.setText("节");
        } else if (isRolling) {
            buyClassHour.setText(ParentApplication.getApplication().getString(R.string.text_rolling_lesson, data.buy_lesson, data.finish_lesson, data.turn_out_lesson));
            useClassHour.setText(data.surplus_lesson);
            finishTime.setText("结课时间: " + data.end_class_time);
            surplusClassHour.setText("课时");
        }
        lessonName.setText(data.course_name);
        // TextUtils.isEmpty treats null and "" alike, so either one shows the fallback text in
        // place of the address or classroom.
        String address = TextUtils.isEmpty(data.address) ? "待定" : data.address;
        String classroom = TextUtils.isEmpty(data.classroom_name) ? "待定" : data.classroom_name;
        lessonAddress.setText("地址: " + address);
        classRoom.setText("教室: " + classroom);
        tvStudentName.setText(data.student_name);
        // Comparing with the literal first keeps a null flag from throwing. The comment view is
        // shown only when the flag is "1" and the course is not oto.
        if ("1".equals(data.is_allow_comment)) {
            if (!isOto) {
                comment.setVisibility(View.VISIBLE);
            } else {
                comment.setVisibility(View.GONE);
            }
        } else {
            comment.setVisibility(View.GONE);
        }
        // is_enforce is matched as a string. A null or unknown value falls through to
        // showNoStatus.
        if ("1".equals(data.is_enforce)) {
            //正常开课
            showNormalLesson(data);
        } else if ("2".equals(data.is_enforce)) {
            //已经停课
            showSuspended();
        } else if ("3".equals(data.is_enforce)) {
            //已经结课
            showFinished();
        } else {
            showNoStatus();
        }
    }


    /**
     * The next-lesson line reads "none" when next_lesson is null or its open_date is empty.
     * Otherwise it joins open_date, the weekday name derived from week and class_time, separated
     * by spaces.
     */
    private void showNormalLesson(StudentCourseResponse.Result.CourseDetail data) {
        lessonStatus.setText("正常开课");
        if (data.next_lesson != null) {
            if (TextUtils.isEmpty(data.next_lesson.open_date)) {
                nextLesson.setText("下节: 无");
            } else {
                nextLesson.setText("下节: " + data.next_lesson.open_date + " " + ChineseDateNames.getWeekdayNameFromString(data.next_lesson.week, false) + " " + data.next_lesson.class_time);
            }
        } else {
            nextLesson.setText("下节: 无");
        }
    }

    private void showSuspended() {
        lessonStatus.setText("已经停课");
        nextLesson.setText("下节: 已停课");
    }

    private void showFinished() {
        lessonStatus.setText("已经结课");
        nextLesson.setText("下节: 已结课");
    }

    /**
     * Clearing lessonStatus removes any status left over from the row's previous item.
     */
    private void showNoStatus() {
        lessonStatus.setText("");
        nextLesson.setText("下节: 无");
    }
}
