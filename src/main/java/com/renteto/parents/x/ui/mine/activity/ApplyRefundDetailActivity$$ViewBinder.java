/*
 * Wires ApplyRefundDetailActivity's annotated view fields to the views of its inflated layout and
 * attaches click handling. bind looks up each id through the ButterKnife Finder, which fails with
 * the quoted field description when a view is absent. It then casts the view to the field's
 * declared type and stores it on the target. The callService, reSubmit and cancelApply views also
 * get a debouncing listener that forwards to target.onViewClick. unbind sets every field assigned
 * in bind back to null, so the activity no longer references its views.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

/**
 * The type bound lets bind and unbind write the activity's package-visible fields directly, which
 * is why those fields are not private.
 */
public class ApplyRefundDetailActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.ApplyRefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is not found in source and uses the quoted text to name
    // the field; castView then casts to the field's declared type, a TextView for orderNumber.
    target.orderNumber = finder.castView((View) finder.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'"), R.id.orderNumber, "field 'orderNumber'");
    target.refundMethod = finder.castView((View) finder.findRequiredView(source, R.id.refundMethod, "field 'refundMethod'"), R.id.refundMethod, "field 'refundMethod'");
    target.refundReasonLayout = finder.castView((View) finder.findRequiredView(source, R.id.refundReasonLayout, "field 'refundReasonLayout'"), R.id.refundReasonLayout, "field 'refundReasonLayout'");
    target.specify = finder.castView((View) finder.findRequiredView(source, R.id.specify, "field 'specify'"), R.id.specify, "field 'specify'");
    target.tvApplyInstruction = finder.castView((View) finder.findRequiredView(source, R.id.tvApplyInstruction, "field 'tvApplyInstruction'"), R.id.tvApplyInstruction, "field 'tvApplyInstruction'");
    target.ivApplyLine = finder.castView((View) finder.findRequiredView(source, R.id.ivApplyLine, "field 'ivApplyLine'"), R.id.ivApplyLine, "field 'ivApplyLine'");
    target.tvApplyDate = finder.castView((View) finder.findRequiredView(source, R.id.tvApplyDate, "field 'tvApplyDate'"), R.id.tvApplyDate, "field 'tvApplyDate'");
    target.ivVerifyDate = finder.castView((View) finder.findRequiredView(source, R.id.ivVerifyDate, "field 'ivVerifyDate'"), R.id.ivVerifyDate, "field 'ivVerifyDate'");
    target.ivVerifyLine = finder.castView((View) finder.findRequiredView(source, R.id.ivVerifyLine, "field 'ivVerifyLine'"), R.id.ivVerifyLine, "field 'ivVerifyLine'");
    target.tvVerifyInstruction = finder.castView((View) finder.findRequiredView(source, R.id.tvVerifyInstruction, "field 'tvVerifyInstruction'"), R.id.tvVerifyInstruction, "field 'tvVerifyInstruction'");
    target.tvVerifyDate = finder.castView((View) finder.findRequiredView(source, R.id.tvVerifyDate, "field 'tvVerifyDate'"), R.id.tvVerifyDate, "field 'tvVerifyDate'");
    target.ivArriveDate = finder.castView((View) finder.findRequiredView(source, R.id.ivArriveDate, "field 'ivArriveDate'"), R.id.ivArriveDate, "field 'ivArriveDate'");
    target.tvArriveInstruction = finder.castView((View) finder.findRequiredView(source, R.id.tvArriveInstruction, "field 'tvArriveInstruction'"), R.id.tvArriveInstruction, "field 'tvArriveInstruction'");
    target.tvArriveDate = finder.castView((View) finder.findRequiredView(source, R.id.tvArriveDate, "field 'tvArriveDate'"), R.id.tvArriveDate, "field 'tvArriveDate'");
    target.bottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'"), R.id.bottomLayout, "field 'bottomLayout'");
    // Reused for each clickable view, because the same lookup result must be both stored in a
    // field and given a listener.
    View view;
    // The description names both the field and the method, since this id serves both; a missing
    // view fails here before any listener is set.
    view = (View) finder.findRequiredView(source, R.id.callService, "field 'callService' and method 'onViewClick'");
    target.callService = finder.castView(view, R.id.callService, "field 'callService'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
    // previous one, so a quick double tap runs onViewClick once; the clicked view is passed on so
    // onViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same pattern as callService: reSubmit shares the single onViewClick handler, which tells the
    // buttons apart only by view id.
    view = (View) finder.findRequiredView(source, R.id.reSubmit, "field 'reSubmit' and method 'onViewClick'");
    target.reSubmit = finder.castView(view, R.id.reSubmit, "field 'reSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refundMoney = finder.castView((View) finder.findRequiredView(source, R.id.refundMoney, "field 'refundMoney'"), R.id.refundMoney, "field 'refundMoney'");
    target.courseNameLayout = finder.castView((View) finder.findRequiredView(source, R.id.courseNameLayout, "field 'courseNameLayout'"), R.id.courseNameLayout, "field 'courseNameLayout'");
    // cancelApply is the third and last view routed to onViewClick; all other bindings here are
    // plain field lookups.
    view = (View) finder.findRequiredView(source, R.id.cancelApply, "field 'cancelApply' and method 'onViewClick'");
    target.cancelApply = finder.castView(view, R.id.cancelApply, "field 'cancelApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bottomLinearLayout = finder.castView((View) finder.findRequiredView(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'"), R.id.bottomLinearLayout, "field 'bottomLinearLayout'");
    target.lastLayout = finder.castView((View) finder.findRequiredView(source, R.id.lastLayout, "field 'lastLayout'"), R.id.lastLayout, "field 'lastLayout'");
  }

  /**
   * Releases every view reference set in bind, including the three clickable ones; the listeners
   * stay attached to the views themselves because nothing here removes them.
   */
  @Override
  public void unbind(T target) {
    target.orderNumber = null;
    target.refundMethod = null;
    target.refundReasonLayout = null;
    target.specify = null;
    target.tvApplyInstruction = null;
    target.ivApplyLine = null;
    target.tvApplyDate = null;
    target.ivVerifyDate = null;
    target.ivVerifyLine = null;
    target.tvVerifyInstruction = null;
    target.tvVerifyDate = null;
    target.ivArriveDate = null;
    target.tvArriveInstruction = null;
    target.tvArriveDate = null;
    target.bottomLayout = null;
    target.callService = null;
    target.reSubmit = null;
    target.refundMoney = null;
    target.courseNameLayout = null;
    target.cancelApply = null;
    target.bottomLinearLayout = null;
    target.lastLayout = null;
  }
}
