/*
 * Connects ApplyRefundActivity's layout to its fields. All six views are looked up by id as
 * required and cast to their field types. The reason row and the submit button forward their
 * clicks to onViewClick, which separates them by id, and unbind clears the six fields.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;

public class ApplyRefundActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.ApplyRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another class fails here with the quoted description, so the
    // layout must contain every one of these ids with a matching type.
    view = (View) finder.findRequiredView(source, R.id.rlChooseReason, "field 'rlChooseReason' and method 'onViewClick'");
    target.rlChooseReason = (RelativeLayout) finder.castView(view, R.id.rlChooseReason, "field 'rlChooseReason'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The remaining four views are only for display or input and get no listener.
    view = (View) finder.findRequiredView(source, R.id.refundLesson, "field 'refundLesson'");
    target.refundLesson = (RecyclerView) finder.castView(view, R.id.refundLesson, "field 'refundLesson'");
    view = (View) finder.findRequiredView(source, R.id.reasonFlowLayout, "field 'reasonFlowLayout'");
    target.reasonFlowLayout = (FlowLayout) finder.castView(view, R.id.reasonFlowLayout, "field 'reasonFlowLayout'");
    view = (View) finder.findRequiredView(source, R.id.tvRefundAmount, "field 'tvRefundAmount'");
    target.tvRefundAmount = (TextView) finder.castView(view, R.id.tvRefundAmount, "field 'tvRefundAmount'");
    view = (View) finder.findRequiredView(source, R.id.commentContentBox, "field 'commentContentBox'");
    target.commentContentBox = (EditText) finder.castView(view, R.id.commentContentBox, "field 'commentContentBox'");
  }

  @Override
  public void unbind(T target) {
    target.rlChooseReason = null;
    target.tvSubmit = null;
    target.refundLesson = null;
    target.reasonFlowLayout = null;
    target.tvRefundAmount = null;
    target.commentContentBox = null;
  }
}
