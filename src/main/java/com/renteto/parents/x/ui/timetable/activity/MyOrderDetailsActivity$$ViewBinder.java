/*
 * Connects the order-details screen's views to the activity's fields and sends taps on the pay and
 * cancel views to the activity's onViewClick. bind finds each view by id in the source, casts it
 * to the field's declared type and stores it on the target. unbind later sets the same fields back
 * to null, so the activity must not read them after unbinding.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class MyOrderDetailsActivity$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.activity.MyOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view only needs to live long enough to be cast,
    // stored and, for the two clickable ones, given a listener.
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id bound
    // here must exist in the layout the activity inflates, or binding stops at the first missing
    // one.
    view = finder.findRequiredView(source, R.id.rcyCourseView, "field 'rcyCourseView'");
    target.rcyCourseView = finder.castView(view, R.id.rcyCourseView, "field 'rcyCourseView'");
    view = finder.findRequiredView(source, R.id.tv_quit_query, "field 'tv_quit_query'");
    target.tv_quit_query = finder.castView(view, R.id.tv_quit_query, "field 'tv_quit_query'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view = finder.findRequiredView(source, R.id.orderHeader, "field 'orderHeader'");
    target.orderHeader = finder.castView(view, R.id.orderHeader, "field 'orderHeader'");
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tv_order_create_time'");
    target.tv_order_create_time = finder.castView(view, R.id.tv_order_create_time, "field 'tv_order_create_time'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_method, "field 'tv_order_pay_method'");
    target.tv_order_pay_method = finder.castView(view, R.id.tv_order_pay_method, "field 'tv_order_pay_method'");
    view = finder.findRequiredView(source, R.id.tv_order_tradeNo, "field 'tv_order_tradeNo'");
    target.tv_order_tradeNo = finder.castView(view, R.id.tv_order_tradeNo, "field 'tv_order_tradeNo'");
    view = finder.findRequiredView(source, R.id.tvOriPrice, "field 'tvOriPrice'");
    target.tvOriPrice = finder.castView(view, R.id.tvOriPrice, "field 'tvOriPrice'");
    view = finder.findRequiredView(source, R.id.tvBookPrice, "field 'tvBookPrice'");
    target.tvBookPrice = finder.castView(view, R.id.tvBookPrice, "field 'tvBookPrice'");
    view = finder.findRequiredView(source, R.id.tvDisPrice, "field 'tvDisPrice'");
    target.tvDisPrice = finder.castView(view, R.id.tvDisPrice, "field 'tvDisPrice'");
    view = finder.findRequiredView(source, R.id.tvRealPrice, "field 'tvRealPrice'");
    target.tvRealPrice = finder.castView(view, R.id.tvRealPrice, "field 'tvRealPrice'");
    view = finder.findRequiredView(source, R.id.ll_actionBar, "field 'll_actionBar'");
    target.ll_actionBar = finder.castView(view, R.id.ll_actionBar, "field 'll_actionBar'");
    view = finder.findRequiredView(source, R.id.actionLayout, "field 'actionLayout'");
    target.actionLayout = finder.castView(view, R.id.actionLayout, "field 'actionLayout'");
    // The description names both the field and the click method, because this one lookup serves
    // both of them.
    view = finder.findRequiredView(source, R.id.tvPayOrder, "field 'tvPayOrder' and method 'onViewClick'");
    target.tvPayOrder = finder.castView(view, R.id.tvPayOrder, "field 'tvPayOrder'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled, so a quick double tap calls onViewClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // The cancel view shares onViewClick with the pay view, and the handler tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tvCancelOrder, "field 'tvCancelOrder' and method 'onViewClick'");
    target.tvCancelOrder = finder.castView(view, R.id.tvCancelOrder, "field 'tvCancelOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views, and through them the
    // views still reach the target until the views themselves are released.
    target.rcyCourseView = null;
    target.tv_quit_query = null;
    target.tv_evaluate = null;
    target.orderHeader = null;
    target.tv_order_create_time = null;
    target.tv_order_pay_method = null;
    target.tv_order_tradeNo = null;
    target.tvOriPrice = null;
    target.tvBookPrice = null;
    target.tvDisPrice = null;
    target.tvRealPrice = null;
    target.ll_actionBar = null;
    target.actionLayout = null;
    target.tvPayOrder = null;
    target.tvCancelOrder = null;
  }
}
