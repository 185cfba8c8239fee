/*
 * Attaches each view field of a ChildCourseVH to the view with the matching resource id inside a
 * source, and later detaches them. bind looks up each id with the Finder's required lookup, then
 * casts the result to the field's declared type. unbind sets the same fifteen fields back to null.
 * The two methods must name the same fields, and bind must run before the holder reads any of
 * them.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T extends ChildCourseVH, so this binder also serves subclasses. It writes the target's
 * fields directly, which works because they are package-private or public and this class is in the
 * same package.
 */
public class ChildCourseVH$$ViewBinder<T extends ChildCourseVH> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids. Each description string names the field, so that
   * ButterKnife's failure for a missing view or a wrong view type can say which field it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view until it is cast and stored, and is then reused for the
    // next id.
    View view;
    // childHead is cast to the third-party CircleImageView, so the layout's view with this id must
    // be of that type or the cast fails.
    view = finder.findRequiredView(source, R.id.childHead, "field 'childHead'");
    target.childHead = (CircleImageView) finder.castView(view, R.id.childHead, "field 'childHead'");
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = (TextView) finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.lessonAddress, "field 'lessonAddress'");
    target.lessonAddress = (TextView) finder.castView(view, R.id.lessonAddress, "field 'lessonAddress'");
    view = finder.findRequiredView(source, R.id.lessonStatus, "field 'lessonStatus'");
    target.lessonStatus = (TextView) finder.castView(view, R.id.lessonStatus, "field 'lessonStatus'");
    view = finder.findRequiredView(source, R.id.nextLesson, "field 'nextLesson'");
    target.nextLesson = (TextView) finder.castView(view, R.id.nextLesson, "field 'nextLesson'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = (TextView) finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.attendanceInfo, "field 'attendanceInfo'");
    target.attendanceInfo = (TextView) finder.castView(view, R.id.attendanceInfo, "field 'attendanceInfo'");
    view = finder.findRequiredView(source, R.id.tvStudentName, "field 'tvStudentName'");
    target.tvStudentName = (TextView) finder.castView(view, R.id.tvStudentName, "field 'tvStudentName'");
    view = finder.findRequiredView(source, R.id.classRoom, "field 'classRoom'");
    target.classRoom = (TextView) finder.castView(view, R.id.classRoom, "field 'classRoom'");
    // otoLessonLayout is the only container in the list, cast to LinearLayout; every other field
    // here apart from childHead is a TextView.
    view = finder.findRequiredView(source, R.id.otoLessonLayout, "field 'otoLessonLayout'");
    target.otoLessonLayout = (LinearLayout) finder.castView(view, R.id.otoLessonLayout, "field 'otoLessonLayout'");
    view = finder.findRequiredView(source, R.id.buyClassHour, "field 'buyClassHour'");
    target.buyClassHour = (TextView) finder.castView(view, R.id.buyClassHour, "field 'buyClassHour'");
    view = finder.findRequiredView(source, R.id.useClassHour, "field 'useClassHour'");
    target.useClassHour = (TextView) finder.castView(view, R.id.useClassHour, "field 'useClassHour'");
    view = finder.findRequiredView(source, R.id.surplusClassHour, "field 'surplusClassHour'");
    target.surplusClassHour = (TextView) finder.castView(view, R.id.surplusClassHour, "field 'surplusClassHour'");
    view = finder.findRequiredView(source, R.id.tvOtoTip, "field 'tvOtoTip'");
    target.tvOtoTip = (TextView) finder.castView(view, R.id.tvOtoTip, "field 'tvOtoTip'");
    view = finder.findRequiredView(source, R.id.finishTime, "field 'finishTime'");
    target.finishTime = (TextView) finder.castView(view, R.id.finishTime, "field 'finishTime'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views. Any bindData call after
   * this would hit null fields.
   */
  @Override public void unbind(T target) {
    target.childHead = null;
    target.lessonName = null;
    target.lessonAddress = null;
    target.lessonStatus = null;
    target.nextLesson = null;
    target.comment = null;
    target.attendanceInfo = null;
    target.tvStudentName = null;
    target.classRoom = null;
    target.otoLessonLayout = null;
    target.buyClassHour = null;
    target.useClassHour = null;
    target.surplusClassHour = null;
    target.tvOtoTip = null;
    target.finishTime = null;
  }
}
