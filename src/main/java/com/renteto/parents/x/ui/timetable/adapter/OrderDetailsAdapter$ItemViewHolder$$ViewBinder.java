/*
 * Fills the sixteen view fields of an order-detail item row holder by looking up each id in the
 * source and casting the view to the field's declared type. unbind nulls the same sixteen fields.
 * bind must run before the adapter reads any field, and after unbind the holder keeps no view
 * references.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderDetailsAdapter$ItemViewHolder$$ViewBinder<T extends OrderDetailsAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first asks the finder for a required view by id, passing a field
   * description it can use in its error if the id is missing. It then casts that view to the type
   * of the field it is assigned to, so a layout view of a different class makes the cast fail
   * instead of storing a mismatched view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivCourse, "field 'ivCourse'");
    target.ivCourse = finder.castView(view, R.id.ivCourse, "field 'ivCourse'");
    view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tvCourseTitle, "field 'tvCourseTitle'");
    target.tvCourseTitle = finder.castView(view, R.id.tvCourseTitle, "field 'tvCourseTitle'");
    view = finder.findRequiredView(source, R.id.tvRealPrice, "field 'tvRealPrice'");
    target.tvRealPrice = finder.castView(view, R.id.tvRealPrice, "field 'tvRealPrice'");
    view = finder.findRequiredView(source, R.id.tvBookPrice, "field 'tvBookPrice'");
    target.tvBookPrice = finder.castView(view, R.id.tvBookPrice, "field 'tvBookPrice'");
    view = finder.findRequiredView(source, R.id.tvChildName, "field 'tvChildName'");
    target.tvChildName = finder.castView(view, R.id.tvChildName, "field 'tvChildName'");
    view = finder.findRequiredView(source, R.id.tvCourseData, "field 'tvCourseData'");
    target.tvCourseData = finder.castView(view, R.id.tvCourseData, "field 'tvCourseData'");
    view = finder.findRequiredView(source, R.id.tvCourseStatus, "field 'tvCourseStatus'");
    target.tvCourseStatus = finder.castView(view, R.id.tvCourseStatus, "field 'tvCourseStatus'");
    view = finder.findRequiredView(source, R.id.rlActionLayout, "field 'rlActionLayout'");
    target.rlActionLayout = finder.castView(view, R.id.rlActionLayout, "field 'rlActionLayout'");
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder'");
    target.tvCancelOrder = finder.castView(view, R.id.tvCancelOrder, "field 'tvCancelOrder'");
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.viewRefundDetails, "field 'viewRefundDetails'");
    target.viewRefundDetails = finder.castView(view, R.id.viewRefundDetails, "field 'viewRefundDetails'");
    // refundLayout is cast to LinearLayout while rlActionLayout, itemLayout and viewRefundDetails
    // are RelativeLayout, so each id must point at a view of exactly the class its field declares.
    view = finder.findRequiredView(source, R.id.refundLayout, "field 'refundLayout'");
    target.refundLayout = finder.castView(view, R.id.refundLayout, "field 'refundLayout'");
    view = finder.findRequiredView(source, R.id.tvServiceNum, "field 'tvServiceNum'");
    target.tvServiceNum = finder.castView(view, R.id.tvServiceNum, "field 'tvServiceNum'");
    view = finder.findRequiredView(source, R.id.refundTime, "field 'refundTime'");
    target.refundTime = finder.castView(view, R.id.refundTime, "field 'refundTime'");
  }

  /**
   * Clears every field that bind set, in the same order, so the holder no longer keeps the row's
   * views alive; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivCourse = null;
    target.tvTeacherName = null;
    target.tvCourseTitle = null;
    target.tvRealPrice = null;
    target.tvBookPrice = null;
    target.tvChildName = null;
    target.tvCourseData = null;
    target.tvCourseStatus = null;
    target.rlActionLayout = null;
    target.tvEvaluate = null;
    target.tvCancelOrder = null;
    target.itemLayout = null;
    target.viewRefundDetails = null;
    target.refundLayout = null;
    target.tvServiceNum = null;
    target.refundTime = null;
  }
}
