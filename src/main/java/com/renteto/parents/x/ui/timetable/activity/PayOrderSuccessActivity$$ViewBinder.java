/*
 * Binds the five views of PayOrderSuccessActivity's layout to its fields and hooks the
 * order-detail view's clicks to viewOnclick. bind looks up each id in the source, casts the view
 * to the field's declared type and assigns it; findRequiredView throws if an id is absent, and the
 * description string names the field in that error. unbind sets the same five fields back to null.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class PayOrderSuccessActivity$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.activity.PayOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payCoins, "field 'payCoins'");
    target.payCoins = finder.castView(view, R.id.payCoins, "field 'payCoins'");
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.browserOrderDetail, "field 'browserOrderDetail' and method 'viewOnclick'");
    target.browserOrderDetail = finder.castView(view, R.id.browserOrderDetail, "field 'browserOrderDetail'");
    // The debouncing listener drops rapid repeat taps and passes the clicked view on to
    // viewOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.viewOnclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvInHand, "field 'tvInHand'");
    target.tvInHand = finder.castView(view, R.id.tvInHand, "field 'tvInHand'");
    view = finder.findRequiredView(source, R.id.ivOrderStatus, "field 'ivOrderStatus'");
    target.ivOrderStatus = finder.castView(view, R.id.ivOrderStatus, "field 'ivOrderStatus'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the activity must not read these fields until bind runs again.
    target.payCoins = null;
    target.browserOrderDetail = null;
    target.tvStatus = null;
    target.tvInHand = null;
    target.ivOrderStatus = null;
  }
}
