/*
 * Links PayPanel's seven view fields to views found by id in the source. Clicks from six views
 * (the three checkboxes, the balance row and the wechatPay and aliPay rows) are routed to the
 * panel's single onClick. Each listener is a ButterKnife DebouncingOnClickListener, which drops
 * further clicks until a runnable posted after the first one has run. Unbind nulls the fields but
 * leaves the click listeners on the views.
 */
package com.renteto.parents.x.widget;

import android.view.View;

import com.renteto.parents.x.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class PayPanel$$ViewBinder<T extends PayPanel> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the exception message when the id is missing. castView
    // then converts the view to the field's type and fails on a mismatch.
    view = finder.findRequiredView(source, R.id.wechatPayChecker, "field 'wechatPayChecker' and method 'onClick'");
    target.wechatPayChecker = finder.castView(view, R.id.wechatPayChecker, "field 'wechatPayChecker'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aliPayChecker, "field 'aliPayChecker' and method 'onClick'");
    target.aliPayChecker = finder.castView(view, R.id.aliPayChecker, "field 'aliPayChecker'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // balancePayTag and balancePayExtras are bound without a listener.
    view = finder.findRequiredView(source, R.id.balancePayTag, "field 'balancePayTag'");
    target.balancePayTag = finder.castView(view, R.id.balancePayTag, "field 'balancePayTag'");
    view = finder.findRequiredView(source, R.id.balancePayExtras, "field 'balancePayExtras'");
    target.balancePayExtras = finder.castView(view, R.id.balancePayExtras, "field 'balancePayExtras'");
    view = finder.findRequiredView(source, R.id.balancePayChecker, "field 'balancePayChecker' and method 'onClick'");
    target.balancePayChecker = finder.castView(view, R.id.balancePayChecker, "field 'balancePayChecker'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.balancePayDivider, "field 'balancePayDivider'");
    // balancePayDivider and balancePay are plain View fields, so the found view is assigned
    // without a cast.
    target.balancePayDivider = view;
    view = finder.findRequiredView(source, R.id.balancePay, "field 'balancePay' and method 'onClick'");
    target.balancePay = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // wechatPay and aliPay have no field, so only the listener is installed and unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.wechatPay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aliPay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.wechatPayChecker = null;
    target.aliPayChecker = null;
    target.balancePayTag = null;
    target.balancePayExtras = null;
    target.balancePayChecker = null;
    target.balancePayDivider = null;
    target.balancePay = null;
  }
}
