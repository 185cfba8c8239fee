/*
 * Connects PayOrderConfirmActivity to its layout. bind finds fourteen views by resource id, casts
 * each one to its field's type and stores it on the target. It also attaches click handlers to the
 * Alipay and WeChat rows. unbind clears the same fields, so the activity no longer points at its
 * views.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.CountDownTimerView;
import com.renteto.parents.x.widget.ToolbarWrapper;

public class PayOrderConfirmActivity$$ViewBinder<T extends PayOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the field when the id is missing from source,
   * so every view listed here must exist in the layout. The description string is used only in
   * that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zeroPay, "field 'zeroPay'");
    target.zeroPay = finder.castView(view, R.id.zeroPay, "field 'zeroPay'");
    view = finder.findRequiredView(source, R.id.zeroChecker, "field 'zeroChecker'");
    target.zeroChecker = finder.castView(view, R.id.zeroChecker, "field 'zeroChecker'");
    view = finder.findRequiredView(source, R.id.aLiPayChecker, "field 'aLiPayChecker'");
    target.aLiPayChecker = finder.castView(view, R.id.aLiPayChecker, "field 'aLiPayChecker'");
    view = finder.findRequiredView(source, R.id.weChatChecker, "field 'weChatChecker'");
    target.weChatChecker = finder.castView(view, R.id.weChatChecker, "field 'weChatChecker'");
    // The aliPay and weChatPay rows both send clicks to the same onClickView, which tells them
    // apart by view id. The description names the method too, so an error for a missing view
    // covers both bindings.
    view = finder.findRequiredView(source, R.id.aliPay, "field 'aliPay' and method 'onClickView'");
    target.aliPay = finder.castView(view, R.id.aliPay, "field 'aliPay'");
    // The debouncing listener drops clicks that arrive right after one it has accepted, so a quick
    // double tap changes the selection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClickView(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.weChatPay, "field 'weChatPay' and method 'onClickView'");
    target.weChatPay = finder.castView(view, R.id.weChatPay, "field 'weChatPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClickView(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_pay_cost, "field 'tv_pay_cost'");
    target.tv_pay_cost = finder.castView(view, R.id.tv_pay_cost, "field 'tv_pay_cost'");
    view = finder.findRequiredView(source, R.id.ll_course_list, "field 'll_course_list'");
    target.ll_course_list = finder.castView(view, R.id.ll_course_list, "field 'll_course_list'");
    view = finder.findRequiredView(source, R.id.countDownTimer, "field 'countDownTimer'");
    target.countDownTimer = finder.castView(view, R.id.countDownTimer, "field 'countDownTimer'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    view = finder.findRequiredView(source, R.id.sv_pay_view, "field 'sv_pay_view'");
    target.sv_pay_view = finder.castView(view, R.id.sv_pay_view, "field 'sv_pay_view'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_more_paymethod, "field 'll_more_paymethod'");
    target.ll_more_paymethod = finder.castView(view, R.id.ll_more_paymethod, "field 'll_more_paymethod'");
  }

  /**
   * Only the view fields are nulled. The click listeners stay attached to the views themselves,
   * and the target's other state is left as it was.
   */
  @Override
  public void unbind(T target) {
    target.zeroPay = null;
    target.zeroChecker = null;
    target.aLiPayChecker = null;
    target.weChatChecker = null;
    target.aliPay = null;
    target.weChatPay = null;
    target.tv_order_num = null;
    target.tv_pay_cost = null;
    target.ll_course_list = null;
    target.countDownTimer = null;
    target.btn_pay = null;
    target.sv_pay_view = null;
    target.toolbar = null;
    target.ll_more_paymethod = null;
  }
}
